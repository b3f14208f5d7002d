package de.dalridor.bis.chart;

import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer;

/**
 * A class to inspect when an item paint is fetched from the color palette
 */
public class DebugBarRenderer extends BarRenderer{
    
    private Paint[] palette;
    
    public DebugBarRenderer(Paint[] palette) {
        super();
        this.palette = palette;
    }
    
    /**
     * Unlike the palette renderers this colors by column (category), printing each column index as
     * it is fetched.
     */
    @Override
    public Paint getItemPaint(int row, int col) {
        System.out.println(col);
        // Column 10 with an 8-color palette gets color 2.
        return palette[col % palette.length];
    }
    
}
