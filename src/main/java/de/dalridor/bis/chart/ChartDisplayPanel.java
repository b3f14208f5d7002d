/*
 * Swing panel that shows one JFreeChart at a time in a BorderLayout. Each show method stores its
 * title and labels in fields and removes the chart panel shown before. It then builds a chart
 * through a create method that reads those fields and applies the Branding colors, swaps in a
 * palette renderer and adds a new zoomable ChartPanel. The time series path needs setDataset
 * first, because both the chart and applyXYPalette read the dataset field. Title, labels and the
 * legend flag persist between calls, so the legend choice of a candlestick call carries over into
 * later time series charts.
 */
package de.dalridor.bis.chart;

import de.dalridor.branding.Branding;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.chart.renderer.xy.StandardXYBarPainter;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.statistics.HistogramDataset;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultHighLowDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * A panel to display charts
 */
public class ChartDisplayPanel extends JPanel{
    
    /** The dataset for the time series chart */
    private XYDataset dataset = null;
    /**
     * The chart currently shown. Every show method replaces it, the demos excepted, and getChart
     * returns it.
     */
    private JFreeChart chart = null;
    /**
     * The ChartPanel currently added to this panel. Show methods remove it before adding a new
     * one, and redraw needs it to be non-null.
     */
    private ChartPanel chartPanel = null;
    
    /**
     * Read by the create methods when a chart is built. Show methods overwrite the title and
     * labels; tooltips and urls are only used for time series charts.
     */
    private String title = "Relative Performance";
    private String yLabel = "Punkte";
    private String xLabel = "";
    /**
     * Used by the time series and candlestick charts; showCandlestick overwrites it with its
     * volume argument.
     */
    private boolean legend = true;
    private boolean tooltips = true;
    private boolean urls = false;
    
    /**
     * Set only by createTimeSeriesChart, so setDateFormat works only after a time series chart has
     * been built.
     */
    private DateAxis dateAxis = null;
    
    /** Creates a ChartDisplayPanel */
    public ChartDisplayPanel() {
        initLayout();
    }
    
    /**
     * Demo chart from fixed sample data. It is not stored in chartPanel, so later show calls do
     * not remove it.
     */
    public void showDemoTimeSeries() {
        JFreeChart chart = createTimeSeriesChart(sampleTimeSeriesData());
        ChartPanel cp = new ChartPanel(chart, false);
        // Enables drag zooming with an outlined, unfilled zoom rectangle.
        cp.setMouseZoomable(true, false);
        this.add(cp);
    }
    
    public void showDemoBar() {
        JFreeChart chart = createBarChart(sampleBarData());
        ChartPanel cp = new ChartPanel(chart, false);
        cp.setMouseZoomable(true, false);
        this.add(cp);
    }
    
    /**
     * Shows a time series chart of the current dataset
     */
    public void showTimeSeries() {
        // The instanceof test also works as a null check. Removing the old panel first matters:
        // under BorderLayout, a second add to the center only replaces it in the layout, and the
        // old chart would stay a child of this panel.
        if(chartPanel instanceof ChartPanel) {
            this.remove(chartPanel);
            chart = null;
            chartPanel = null;
        }
        // Reads the dataset field, so setDataset must be called before this.
        chart = createTimeSeriesChart(this.dataset);
        applyXYPalette(chart.getXYPlot());
        chartPanel = new ChartPanel(chart, false);
        chartPanel.setMouseZoomable(true, false);
        this.add(chartPanel);
    }
    
    /**
     * Colors each series of the dataset with the palette
     */
    private void applyXYPalette(XYPlot plot) {
        // Counts the series of the dataset field, which is the same dataset showTimeSeries just
        // plotted. Series i gets palette color i % 8, so series 9 gets color 1.
        int seriesCount = dataset.getSeriesCount();
        XYItemRenderer renderer = plot.getRenderer();
        for(int i = 0; i < seriesCount; i++) {
            renderer.setSeriesPaint(i, ChartPalette.getPalette()[i%ChartPalette.paletteSize]);
        }
    }
    
    /**
     * Shows a bar chart with custom palette
     * @param dataset CategoryDataset
     */
    public void showPaletteBarChart(CategoryDataset dataset, String title, String xLabel, String yLabel) {
        // The fields are set before createBarChart because it reads the title and labels from them
        // rather than from the arguments.
        this.title = title;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        if (chartPanel instanceof ChartPanel) {
            this.remove(chartPanel);
            chart = null;
            chartPanel = null;
        }
        chart = createBarChart(dataset);
        // Replaces the factory renderer with one that picks each bar color by series row.
        applyPaletteRenderer(chart.getCategoryPlot());
        chartPanel = new ChartPanel(chart, false);
        chartPanel.setMouseZoomable(true, false);
        this.add(chartPanel);
    }
    
    /**
     * Shows a simple bar chart
     * @param dataset 
     */
    public void showBarChart(CategoryDataset dataset, String title, String xLabel, String yLabel) {
        this.title = title;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        if (chartPanel instanceof ChartPanel) {
            this.remove(chartPanel);
            chart = null;
            chartPanel = null;
        }
        chart = createBarChart(dataset);
        // Uses DebugBarRenderer, which picks bar colors by column (category) instead of by series.
        applyDebugRenderer(chart.getCategoryPlot());
        chartPanel = new ChartPanel(chart, false);
        chartPanel.setMouseZoomable(true, false);
        this.add(chartPanel);
    }
    
    /**
     * Sets a renderer that colors the bars by column
     */
    private void applyDebugRenderer(CategoryPlot plot) {
        DebugBarRenderer renderer = new DebugBarRenderer(ChartPalette.getPalette());
        renderer.setBarPainter(new StandardBarPainter());
        renderer.setShadowVisible(false);
        // Sets one series paint for each category index, cycling through the 8 palette colors.
        for(int i = 0; i < plot.getCategories().size(); i++) {
            renderer.setSeriesPaint(i, ChartPalette.getPalette()[i%ChartPalette.paletteSize]);
        }
        plot.setRenderer(renderer);
    }
    
    /**
     * Shows a histogram as JFreeChart component
     * @param dataset 
     */
    public void showHistogram(HistogramDataset dataset, String title, String xLabel, String yLabel) {
        this.title = title;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        if (chartPanel instanceof ChartPanel) {
            this.remove(chartPanel);
            chart = null;
            chartPanel = null;
        }
        chart = createHistogram(dataset);
        // Replaces the factory renderer so that each histogram series takes its color from the
        // palette.
        applyXYRenderer(chart.getXYPlot());
        chartPanel = new ChartPanel(chart, false);
        chartPanel.setMouseZoomable(true, false);
        this.add(chartPanel);
    }
    
    /**
     * Builds a flat-painted bar renderer with no shadow that colors XY series from the palette.
     */
    private void applyXYRenderer(XYPlot plot) {
        PaletteXYBarRenderer renderer = new PaletteXYBarRenderer(ChartPalette.getPalette());
        renderer.setBarPainter(new StandardXYBarPainter());
        renderer.setShadowVisible(false);
        plot.setRenderer(renderer);
    }
    
    /**
     * Category counterpart of applyXYRenderer, giving flat, shadowless bars colored by series row.
     */
    private void applyPaletteRenderer(CategoryPlot plot) {
        PaletteBarRenderer renderer = new PaletteBarRenderer(ChartPalette.getPalette());
        renderer.setBarPainter(new StandardBarPainter());
        renderer.setShadowVisible(false);
        plot.setRenderer(renderer);
    }
    
    /** 
     * shows a candlestick chart
     */
    public void showCandlestick(DefaultHighLowDataset dataset, String title, String xLabel, String yLabel, boolean volume) {
        this.title = title;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
        // The volume flag becomes the legend flag for this chart and for any later chart that
        // reads legend.
        this.legend = volume;
        if(chartPanel instanceof ChartPanel) {
            this.remove(chartPanel);
            chart = null;
            chartPanel = null;
        }
        chart = createCandlestickChart(dataset);
        XYPlot xyPlot = (XYPlot) chart.getXYPlot();
        // Replaces the factory renderer. The CandlestickRenderer cast below requires this renderer
        // to be one.
        xyPlot.setRenderer(new de.dalridor.ttb.chart.TrendCandlestickRenderer());
        xyPlot.setDomainPannable(true);
        NumberAxis vn = (NumberAxis) xyPlot.getRangeAxis();
        // Lets the price axis start near the data instead of at zero.
        vn.setAutoRangeIncludesZero(false);
        
        CandlestickRenderer renderer = (CandlestickRenderer) xyPlot.getRenderer();
        // Rising candles are green and falling candles red; volume bars are turned off.
        renderer.setUpPaint(new Color(59, 187, 8));
        renderer.setDownPaint(new Color(219, 4, 4));
        renderer.setDrawVolume(false);
        
        chartPanel = new ChartPanel(chart, false);
        chartPanel.setMouseZoomable(true, false);
        // Adds mouse wheel zoom on top of the drag zoom and the domain panning enabled above.
        chartPanel.setMouseWheelEnabled(true);
        this.add(chartPanel);
    }
    
    /**
     * Creates a time series chart.
     * @param dataset  a dataset.
     * @return The chart.
     */
    private JFreeChart createTimeSeriesChart(XYDataset dataset) {
        // The x axis label is fixed to "Zeit" here, and the xLabel field is not used for time
        // series.
        JFreeChart chart = ChartFactory.createTimeSeriesChart(title,
                "Zeit", getYLabel(), dataset, legend, tooltips, urls);
        
        chart.setBackgroundPaint(Branding.getInstance().getChartBackground());
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Branding.getInstance().getPlotBackground());
        plot.setDomainGridlinePaint(Branding.getInstance().getDomainGridlinePaint());
        plot.setRangeGridlinePaint(Branding.getInstance().getRangeGridlinePaint());
        plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
        plot.setDomainCrosshairVisible(true);
        plot.setRangeCrosshairVisible(true);
        XYItemRenderer r = plot.getRenderer();
        // Visible, filled point shapes are only turned on when the factory renderer is a
        // line-and-shape renderer.
        if (r instanceof XYLineAndShapeRenderer) {
            XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) r;
            renderer.setBaseShapesVisible(true);
            renderer.setBaseShapesFilled(true);
        }
        // Keeps the date axis so that setDateFormat can change its format later. The default
        // pattern shows day, month, two-digit year and time, as in 05.03.02 14:30.
        dateAxis = (DateAxis) plot.getDomainAxis();
        dateAxis.setVerticalTickLabels(true);
        dateAxis.setDateFormatOverride(new SimpleDateFormat("dd.MM.yy HH:mm"));
        return chart;
    }
    
    /**
     * Creates a bar chart.
     * @param dataset  a dataset.
     * @return The chart.
     */
    private JFreeChart createBarChart(CategoryDataset dataset) {
        // Legend and tooltips are always on and URLs always off here, whatever the fields hold.
        JFreeChart chart = ChartFactory.createBarChart(title,
                getXLabel(), getYLabel(), dataset, PlotOrientation.VERTICAL, true, true, false);
        
        chart.setBackgroundPaint(Branding.getInstance().getChartBackground());
        CategoryPlot plot = (CategoryPlot) chart.getPlot();
        plot.setBackgroundPaint(Branding.getInstance().getPlotBackground());
        plot.setDomainGridlinePaint(Branding.getInstance().getDomainGridlinePaint());
        plot.setRangeGridlinePaint(Branding.getInstance().getRangeGridlinePaint());
        return chart;
    }
    
    /**
     * Returns a sample dataset.
     * @return The dataset.
     */
    private static XYDataset sampleTimeSeriesData() {
        
        // Two sample series of eighteen consecutive monthly values each.
        TimeSeries s1 = new TimeSeries("Depot 1", Month.class);
        s1.add(new Month(2, 2001), 181.8);
        s1.add(new Month(3, 2001), 167.3);
        s1.add(new Month(4, 2001), 153.8);
        s1.add(new Month(5, 2001), 167.6);
        s1.add(new Month(6, 2001), 158.8);
        s1.add(new Month(7, 2001), 148.3);
        s1.add(new Month(8, 2001), 153.9);
        s1.add(new Month(9, 2001), 142.7);
        s1.add(new Month(10, 2001), 123.2);
        s1.add(new Month(11, 2001), 131.8);
        s1.add(new Month(12, 2001), 139.6);
        s1.add(new Month(1, 2002), 142.9);
        s1.add(new Month(2, 2002), 138.7);
        s1.add(new Month(3, 2002), 137.3);
        s1.add(new Month(4, 2002), 143.9);
        s1.add(new Month(5, 2002), 139.8);
        s1.add(new Month(6, 2002), 137.0);
        s1.add(new Month(7, 2002), 132.8);
        
        TimeSeries s2 = new TimeSeries("Depot 2", Month.class);
        s2.add(new Month(2, 2001), 129.6);
        s2.add(new Month(3, 2001), 123.2);
        s2.add(new Month(4, 2001), 117.2);
        s2.add(new Month(5, 2001), 124.1);
        s2.add(new Month(6, 2001), 122.6);
        s2.add(new Month(7, 2001), 119.2);
        s2.add(new Month(8, 2001), 116.5);
        s2.add(new Month(9, 2001), 112.7);
        s2.add(new Month(10, 2001), 101.5);
        s2.add(new Month(11, 2001), 106.1);
        s2.add(new Month(12, 2001), 110.3);
        s2.add(new Month(1, 2002), 111.7);
        s2.add(new Month(2, 2002), 111.0);
        s2.add(new Month(3, 2002), 109.6);
        s2.add(new Month(4, 2002), 113.2);
        s2.add(new Month(5, 2002), 111.6);
        s2.add(new Month(6, 2002), 108.8);
        s2.add(new Month(7, 2002), 101.6);

        TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(s1);
        dataset.addSeries(s2);
        dataset.setDomainIsPointsInTime(true);

        return dataset;
        
    }
    
    /**
     * Returns a sample dataset.
     * @return The dataset.
     */
    private static DefaultCategoryDataset sampleBarData() {
        
        // Two series across three categories, giving six values.
        DefaultCategoryDataset result = new DefaultCategoryDataset();
        
        String series1 = "Row 1";
        String series2 = "Row 2";
        
        String type1 = "Column 1";
        String type2 = "Column 2";
        String type3 = "Column 3";
        
        result.addValue(1.0, series1, type1);
        result.addValue(5.0, series1, type2);
        result.addValue(3.0, series1, type3);
        result.addValue(2.0, series2, type1);
        result.addValue(3.0, series2, type2);
        result.addValue(2.0, series2, type3);
        
        return result;
    }
    
    
    /**
     * Sets a dataset for the chart panel
     */
    public void setDataset(XYDataset dataset) {
        this.dataset = dataset;
    }
    
    private void initLayout() {
        this.setLayout(new BorderLayout());
        // Minimum and preferred size are the same fixed 496 by 250 pixels.
        this.setMinimumSize(new Dimension(496, 250));
        this.setPreferredSize(new Dimension(496, 250));
    }
    
    public void redraw() {
        // chartPanel is null until a non-demo show method has run.
        chartPanel.updateUI();
    }
    
    public String getYLabel() {
        return yLabel;
    }
    
    public void setYLabel(String yLabel) {
        this.yLabel = yLabel;
    }
    
    public String getXLabel() {
        return xLabel;
    }
    
    public void setXLabel(String xLabel) {
        this.xLabel = xLabel;
    }
    
    /**
     * Sets the date format for the dateAxis
     */
    public void setDateFormat(String pattern) {
        // Needs dateAxis, which exists only after showTimeSeries has built a chart.
        this.dateAxis.setDateFormatOverride(new SimpleDateFormat(pattern));
    }
    
    /**
     * Creates a histogram
     * @param dataset
     */
    private JFreeChart createHistogram(HistogramDataset dataset) {
        // Histograms get no legend, tooltips or URLs.
        JFreeChart chart = ChartFactory.createHistogram(title, getXLabel(), getYLabel(), dataset, PlotOrientation.VERTICAL, false, false, false);
        chart.setBackgroundPaint(Branding.getInstance().getChartBackground());
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Branding.getInstance().getPlotBackground());
        plot.setDomainGridlinePaint(Branding.getInstance().getDomainGridlinePaint());
        plot.setRangeGridlinePaint(Branding.getInstance().getRangeGridlinePaint());
        return chart;
    }
    
    /**
     * Creates a candlestick chart
     */
    private JFreeChart createCandlestickChart(DefaultHighLowDataset dataset) {
        // The legend field, which showCandlestick sets from its volume flag, is passed as the
        // legend argument.
        JFreeChart chart = ChartFactory.createCandlestickChart(title, getXLabel(), getYLabel(), dataset, legend);
        chart.setBackgroundPaint(Branding.getInstance().getChartBackground());
        XYPlot plot = (XYPlot) chart.getPlot();
        plot.setBackgroundPaint(Branding.getInstance().getPlotBackground());
        plot.setDomainGridlinePaint(Branding.getInstance().getDomainGridlinePaint());
        plot.setRangeGridlinePaint(Branding.getInstance().getRangeGridlinePaint());
        return chart;
    }
    
    /**
     * Returns null until a non-demo show method has run.
     */
    public JFreeChart getChart() {
        return chart;
    }
    
    
}
