/*
 * Supplies the eight colors the chart renderers cycle through. Each call parses the colors into a
 * new array, so a caller changing its array does not affect other callers. paletteSize has to
 * match the array length, because callers index with i % paletteSize.
 */
package de.dalridor.bis.chart;

import de.dalridor.omUtil.HexColor;

import java.awt.Paint;

public class ChartPalette {
    
    public static final int paletteSize = 8;
    
    /**
     * Returns a Paint array with 8 colors
     * @return Paint[]
     */
    public static Paint[] getPalette() {
        Paint[] p = new Paint[8];
        p[0] = HexColor.parseHexColor("#f3622d;");
        p[1] = HexColor.parseHexColor("#fba71b;");
        p[2] = HexColor.parseHexColor("#57b757;");
        p[3] = HexColor.parseHexColor("#41a9c9;");
        p[4] = HexColor.parseHexColor("#4258c9;");
        p[5] = HexColor.parseHexColor("#9a42c8;");
        p[6] = HexColor.parseHexColor("#c84164;");
        p[7] = HexColor.parseHexColor("#888888;");
        return p;
    }
    
}
