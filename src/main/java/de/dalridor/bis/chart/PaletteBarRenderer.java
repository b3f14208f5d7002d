/*
 * Bar renderer that colors each bar by its series row, wrapping around the palette: with 8 colors,
 * row 10 gets color 2.
 */
package de.dalridor.bis.chart;

import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer;

/**
 * Bar renderer with custom color palette
 */
public class PaletteBarRenderer extends BarRenderer{
    
    private Paint[] palette;
    
    public PaletteBarRenderer(Paint[] palette) {
        super();
        this.palette = palette;
    }
    
    @Override
    public Paint getItemPaint(int row, int col) {
        return palette[row % palette.length];
    }
    
}
