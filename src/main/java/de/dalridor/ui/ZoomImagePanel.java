/*
 * Draws an image centred in the panel and scaled by a zoom level. The mouse wheel, zoomIn and
 * zoomOut change that level by a constant factor, and it is clamped between zoomMin and zoomMax.
 * The zoom, factor, bounds and image setters fire bound property changes. setZoom ends in
 * updateSize, which recomputes the scaled size used by getPreferredSize and paintComponent and
 * revalidates, so an enclosing scroll pane follows. The no-argument constructor only builds a
 * layout, so wheel zoom stays off until setZoomEnabled(true) is called.
 */
package de.dalridor.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.RenderingHints;
import java.awt.event.MouseWheelListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class ZoomImagePanel extends JPanel {
	// bound properties
    public static final String PROP_ZOOM_LEVEL = "zoom_level";
    public static final String PROP_ZOOM_FACTOR = "zoom_factor";
    public static final String PROP_ZOOM_MAX = "zoom_max";
    public static final String PROP_ZOOM_MIN = "zoom_min";
    public static final String PROP_IMAGE = "image";

    /**
     * By default zoom starts at 1.0 and each step multiplies or divides it by 1.1, staying within
     * 0.1 to 1.9.
     */
    private double zoom = 1.0;
    private double zoomMax = 1.9;
    private double zoomMin = 0.1;
    private double zoomFactor = 1.1;

    private Image image = null;
    /**
     * Scaled size used for painting and for the preferred size, not the image's own size.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;

    /**
     * Non-null exactly while wheel zoom is enabled; isZoomEnabled tests this.
     */
    MouseWheelListener wheelListener = null;

    public ZoomImagePanel() {
        initLayout();
    }

    public ZoomImagePanel(LayoutManager layout) {
        this(null, layout);
    }

    public ZoomImagePanel(Image image, LayoutManager layout) {
        super(layout);

        this.setZoomEnabled(true);
        this.setOpaque(false);
        this.setImage(image);
    }

    public boolean isZoomEnabled() {
        return this.wheelListener != null;
    }

    public void setZoomEnabled(boolean value) {
        if (value && this.wheelListener == null) {
        	this.wheelListener = new ZoomWheelListener(this);
            this.addMouseWheelListener(this.wheelListener);
        } else if (!value && this.wheelListener != null) {
            this.removeMouseWheelListener(this.wheelListener);
            this.wheelListener = null;
        }
    }

    public double getZoom() {
        return this.zoom;
    }

    public void setZoom(double zoom) {
        // This test sees the unclamped request. At the 1.9 ceiling another zoomIn asks for 2.09,
        // is clamped back to 1.9 and fires nothing, because firePropertyChange skips equal values.
        if (zoom == this.zoom) {
            return;
        }

        Double oldValue = new Double(this.zoom);
        this.zoom = zoom;

        if (this.zoom > this.zoomMax) {
            this.zoom = this.zoomMax;
        } else if (this.zoom < this.zoomMin) {
            this.zoom = this.zoomMin;
        }

        this.firePropertyChange(ZoomImagePanel.PROP_ZOOM_LEVEL, oldValue, new Double(this.zoom));
        this.updateSize();
    }

    public void zoomOut() {
        // From 1.0 with factor 1.1, zoomIn steps through 1.1, 1.21, 1.331 and so on until the 1.9
        // cap.
        this.setZoom(this.zoom / this.zoomFactor);
    }

    public void zoomIn() {
        this.setZoom(this.zoom * this.zoomFactor);
    }

    public double getZoomFactor() {
        return this.zoomFactor;
    }

    public void setZoomFactor(double zoomFactor) {
        if (zoomFactor <= 0) {
            throw new java.lang.IllegalArgumentException("zoomFactor cannot be < 0.0");
        }

        Double oldValue = new Double(this.zoomFactor);
        this.zoomFactor = zoomFactor;
        this.firePropertyChange(ZoomImagePanel.PROP_ZOOM_FACTOR, oldValue, new Double(this.zoomFactor));
    }

    public double getZoomMax() {
        return this.zoomMax;
    }

    public void setZoomMax(double max) {
        if (max <= 0) {
            throw new java.lang.IllegalArgumentException("zoomMax cannot be <= 0.0");
        }

        if (max < this.zoomMin) {
            throw new java.lang.IllegalArgumentException("zoomMax cannot be lower than zoomMin");
        }

        if (max == this.zoomMax) {
            return;
        }

        Double oldValue = new Double(this.zoomMax);
        this.zoomMax = max;
        this.firePropertyChange(ZoomImagePanel.PROP_ZOOM_MAX, oldValue, new Double(this.zoomMax));
        // For example, with zoom at 1.5, setZoomMax(1.2) brings the zoom down to 1.2.
        this.setZoom(Math.min(this.zoom, this.zoomMax));  // make sure the current zoom value is still between min and max
    }

    public double getZoomMin() {
        return this.zoomMin;
    }

    public void setZoomMin(double min) {
        if (min <= 0) {
            throw new java.lang.IllegalArgumentException("zoomMin cannot be <= 0.0");
        }

        if (min > this.zoomMax) {
            throw new java.lang.IllegalArgumentException("zoomMin cannot be greater than zoomMax");
        }

        if (min == this.zoomMin) {
            return;
        }

        Double oldValue = new Double(this.zoomMin);
        this.zoomMin = min;
        this.firePropertyChange(ZoomImagePanel.PROP_ZOOM_MIN, oldValue, new Double(this.zoomMin));
        this.setZoom(Math.max(this.zoom, this.zoomMin));  // make sure the zoom level is still between min and max
    }

    public Image getImage() {
        return this.image;
    }

    public void setImage(Image value) {
        Image oldValue = this.image;
        this.image = value;

        if (this.image != null) {
            // getWidth and getHeight report -1 while the image size is not yet known; passing this
            // component as observer lets it repaint as loading proceeds.
            this.imageWidth = this.image.getWidth(this);
            this.imageHeight = this.image.getHeight(this);
            this.updateSize();
        }
        this.firePropertyChange(ZoomImagePanel.PROP_IMAGE, oldValue, this.image);
        this.repaint();
    }

    public Dimension getPreferredSize() {
    	return new Dimension(this.imageWidth, this.imageHeight);
    }

    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        if (this.image != null) {
        	// Centres the scaled image. If the image is larger than the panel the offset goes
        	// negative and it overflows evenly on both sides; a panel 400 wide with an image 242
        	// wide gives x 79.
        	int x = (this.getWidth() - imageWidth) / 2;
            int y = (this.getHeight() - imageHeight) / 2;

            Graphics2D g = (Graphics2D) graphics;
            // Bilinear interpolation smooths the scaling that drawImage does.
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(this.image, x, y, this.imageWidth, this.imageHeight, this);
        }
    }

    final void updateSize() {
        if (this.image instanceof Image) {
            int oldWidth = this.image.getWidth(this);
            int oldHeight = this.image.getHeight(this);
            // Scales from the image's own size and truncates, so 200 pixels at zoom 1.21 gives
            // 242.
            int width = (int) (oldWidth * this.zoom);
            int height = (int) (oldHeight * this.zoom);

            if (width != this.imageWidth || height != this.imageHeight) {
                this.imageWidth = width;
                this.imageHeight = height;

                // revalidate lets the new preferred size reach the parent layout; it runs only
                // when the size actually changed.
                this.revalidate();
                this.repaint();
            }
        }
    }

    private void initLayout() {
        // The layout holds no components, only flexible gaps of 400 by 300.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }
}
