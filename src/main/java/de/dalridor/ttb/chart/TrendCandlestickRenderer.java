/*
 * Colours each candle by its own direction. The item's close is compared with its open in the
 * plot's primary dataset, which must be an OHLCDataset, and only a strictly higher close gets the
 * up paint.
 */
package de.dalridor.ttb.chart;

import java.awt.Paint;

import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.data.xy.OHLCDataset;

public class TrendCandlestickRenderer extends CandlestickRenderer {
    
    @Override
    public Paint getItemPaint(int series, int item) {
        
        OHLCDataset dataset = (OHLCDataset) getPlot().getDataset();
        
        int s = series;
        int i = item;
        
        Number open = dataset.getOpen(s, i);
        Number close = dataset.getClose(s, i);
        
        // A close equal to the open counts as down, so open 10.0 with close 10.0 returns
        // getDownPaint().
        boolean upPaint = (close.doubleValue() > open.doubleValue());
        
        return upPaint ? getUpPaint() : getDownPaint();
        
    }
    
}
