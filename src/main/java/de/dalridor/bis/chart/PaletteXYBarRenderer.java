/*
 * XY bar renderer that colors items by series index, wrapping around the palette: with 8 colors,
 * series 10 gets color 2.
 */
package de.dalridor.bis.chart;

import java.awt.Paint;

import org.jfree.chart.renderer.xy.XYBarRenderer;

/**
 * Bar renderer with custom color palette
 */
public class PaletteXYBarRenderer extends XYBarRenderer{
    
    private Paint[] palette;
    
    public PaletteXYBarRenderer(Paint[] palette) {
        super();
        this.palette = palette;
    }
    
    @Override
    public Paint getItemPaint(int row, int col) {
        return palette[row % palette.length];
    }
    
}
