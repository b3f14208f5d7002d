/*
 * Panel that shows an image file in a zoomable view, with a path field, open and delete buttons,
 * and a vertical zoom slider. A path reaches loadImage through setPath, the file chooser's
 * KeyModel, or editing the field and then leaving it. Zoom is kept in step both ways: slider moves
 * set the view's zoom, and zoom property changes in the view move the slider through a queued task
 * that raises sliderUpdating so the update does not feed back. Property changes named by
 * imageChangedProperty and imageRemovedProperty tell outside listeners that the image or its zoom
 * changed.
 */
package de.dalridor.bis.diary;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.export.FileChooserFrame;
import de.dalridor.ui.ActionButton;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.KeyModel;
import de.dalridor.ui.ZoomImagePanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

public class ImageViewerPanel extends JPanel implements PropertyChangeListener {

    /**
     * Created fresh by each chooseFile call and read by onImageChanged, so chooseFile must have
     * run before onImageChanged is called.
     */
    private KeyModel pathModel;
    /**
     * Vector whose slots 3 to 6 hold the image index, path, scale X and scale Y, as setImageData
     * reads them.
     */
    private Vector imageData;
    private Integer imageIndex;

    /**
     * Raised by ZoomSliderUpdateTask while it moves the slider, so that onZoomSliderChanged does
     * not push the same value back into the view.
     */
    boolean sliderUpdating = false;

    public static String imageChangedProperty = "image_changed";
    public static String imageRemovedProperty = "image_removed";

    /**
     * Set by propertyChange whenever the path field reports a value change, and cleared by
     * onPathFocusLost once that edit has been handled.
     */
    private boolean pathEdited = false;

    public ImageViewerPanel() {
        initComponents();
        // This listener keeps the slider following zoom changes that originate inside the view.
        imageView.addPropertyChangeListener(new ZoomPropertyListener(this));

        pathField.addValueChangeListener(this);
    }

    void applyZoom(Double value) {
        // Converts the view's zoom factor to the slider's percent scale; for example, 1.25 becomes
        // 125.0.
        Double updateValue = value * 100;
        SwingUtilities.invokeLater(new ZoomSliderUpdateTask(this, updateValue));
    }

    /**
     * The image loads directly here, without firing imageChangedProperty and without moving the
     * slider.
     */
    public void setPath(String path) {
        pathField.setText(path);
        loadImage(path);
    }

    public Vector getImageData() {
        return imageData;
    }

    /**
     * A null vector skips the restore because instanceof is false. Otherwise the slots must hold
     * an Integer, a String and two Doubles, or the casts throw. For example, slots {…, 2, "a.png",
     * 1.5, 1.0} set index 2, load a.png and put the slider at 150.
     */
    public void setImageData(Vector imageData) {
        this.imageData = imageData;

        if (this.imageData instanceof Vector) {
            imageIndex = (Integer) this.imageData.get(3);
            this.applyImageState((String) this.imageData.get(4), (Double) this.imageData.get(5), (Double) this.imageData.get(6));
        }
    }

    public Integer getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(Integer imageIndex) {
        this.imageIndex = imageIndex;
    }

    public String getPath() {
        // Returns the field text trimmed, so surrounding spaces never reach callers.
        return pathField.getText().trim();
    }

    public double getScaleX() {
        // Scale X maps to the view's zoom and scale Y to its zoom factor, the same pairing that
        // applyImageState restores.
        return this.imageView.getZoom();
    }

    public double getScaleY() {
        return this.imageView.getZoomFactor();
    }

    public void applyImageState(String path, double scaleX, double scaleY) {
        this.setPath(path);
        // The slider change event still fires here and sets the view's zoom to the slider value
        // divided by 100. The slider clamps to its range of 10 to 190, so a scaleX of 2.5 leaves
        // the slider at 190.
        this.zoomSlider.setValueIsAdjusting(true);
        this.zoomSlider.setValue(Double.valueOf(scaleX * 100).intValue());
        this.zoomSlider.setValueIsAdjusting(false);

        // Setting the exact zoom after the slider overrides the truncated or clamped value that
        // the slider event applied. For example, 1.234 puts the slider at 123, but the view keeps
        // 1.234.
        this.imageView.setZoom(scaleX);
        this.imageView.setZoomFactor(scaleY);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pathLabel = new CustomLabel();
        pathField = new FormattedInputField();
        openButton = new ActionButton();
        imageScroll = new JScrollPane();
        imageView = new ZoomImagePanel();
        deleteButton = new ActionButton();
        zoomSlider = new JSlider();

        pathLabel.setText("Pfad:");

        // Focus loss on the path field is what applies a manually typed path.
        pathField.addFocusListener(new PathFocusAdapter(this));

        openButton.setIcon(new ImageIcon(getClass().getResource("/de/dalridor/bis/om/images/Open16.gif"))); // NOI18N
        // Both button tooltips come from this resource bundle; a missing key makes getString
        // throw.
        ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp"); // NOI18N
        openButton.setToolTipText(bundle.getString("PnlImageViewer.btn.tooltip.chart-auswaehlen")); // NOI18N
        openButton.addActionListener(new OpenImageActionListener(this));

        imageScroll.setAutoscrolls(true);

        imageView.setAutoscrolls(true);

        GroupLayout imageViewLayout = new GroupLayout(imageView);
        imageView.setLayout(imageViewLayout);
        imageViewLayout.setHorizontalGroup(
                imageViewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 527, Short.MAX_VALUE)
        );
        imageViewLayout.setVerticalGroup(
                imageViewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 240, Short.MAX_VALUE)
        );

        imageScroll.setViewportView(imageView);

        deleteButton.setIcon(new ImageIcon(getClass().getResource("/de/dalridor/bis/om/images/Delete16.gif"))); // NOI18N
        deleteButton.setToolTipText(bundle.getString("PnlImageViewer.btn.tooltip.chart-entfernen")); // NOI18N
        deleteButton.addActionListener(new ClearImageActionListener(this));

        // The range 10 to 190 in steps of 10 maps to zoom factors 0.1 to 1.9 once
        // onZoomSliderChanged divides by 100.
        zoomSlider.setMaximum(190);
        zoomSlider.setMinimum(10);
        zoomSlider.setMinorTickSpacing(10);
        zoomSlider.setOrientation(SwingConstants.VERTICAL);
        zoomSlider.setPaintTicks(true);
        zoomSlider.setSnapToTicks(true);
        zoomSlider.setToolTipText("Zoom-Schieberegler");
        // The start value of 100 (zoom 1.0) is set before the change listener is attached, so
        // building the panel does not touch the view's zoom.
        zoomSlider.setValue(100);
        zoomSlider.addChangeListener(new ZoomSliderChangeListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(pathLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(pathField, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(openButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                                .addComponent(imageScroll, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(zoomSlider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, Short.MAX_VALUE))
                        .addContainerGap())
        );

        // Links the widths of the delete and open buttons so the two match.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{deleteButton, openButton});

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(pathLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addComponent(openButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(imageScroll, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
                                .addComponent(zoomSlider, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE))
                        .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    void chooseFile(ActionEvent e) {
        // ActionListener:actionPerformed()
        this.pathModel = new KeyModel();
        // The length check uses the untrimmed text, so a field holding only spaces seeds the model
        // with an empty key instead of the default path.
        if (pathField.getText().length() > 0) {
            this.pathModel.setKey(pathField.getText().trim());
        } else {
            // The default path is a static value that onImageChanged updates to the folder of the
            // last chosen file, so each chooser opens there.
            this.pathModel.setKey(AppConfig.defaultImagePath);
        }
        // Registering this listener before showing the chooser lets a selection reach
        // onImageChanged through the model.
        this.pathModel.addChangeListener(new ImageChangeListener(this));
        FileChooserFrame filePanel = new FileChooserFrame(this.pathModel, javax.swing.JFileChooser.FILES_ONLY);
        // The trailing true is passed to showDialogFrame together with the chooser frame and its
        // title.
        AppConfig2.getInstance().showDialogFrame(filePanel, "Bild-Datei ausw\ufffdhlen", true);
    }

    void clearImage(ActionEvent e) {
        // ActionListener:actionPerformed()
        this.pathField.setText("");
        this.imageView.setImage(null);
        // Old false and new true always differ, so every clear notifies listeners, even when no
        // image was shown.
        this.firePropertyChange(imageRemovedProperty, false, true);

    }

    void onZoomSliderChanged(ChangeEvent e) {
        // ChangeListener:stateChanged()
        if (!this.sliderUpdating) {
            // Slider percent becomes a zoom factor; for example, 150 becomes 1.5. This is skipped
            // while ZoomSliderUpdateTask is setting the value.
            int value = ((JSlider) e.getSource()).getValue();
            double v = value / 100d;
            this.imageView.setZoom(v);
        }
    }

    /**
     * FocusListener:focusLost()
     */
    void onPathFocusLost(FocusEvent e) {

        // Focus loss without an edit since the last one does nothing. An edited but empty field
        // leaves the current image in place, yet still clears the flag.
        if (this.pathEdited) {
            if (!pathField.getText().isEmpty()) {
                this.loadImage(pathField.getText().trim());
                // Moves the slider to the view's zoom after loading; for example, zoom 0.8 gives
                // 80.
                this.zoomSlider.setValue(((Double) (imageView.getZoom() * 100)).intValue());
                this.firePropertyChange(imageChangedProperty, false, true);
            }

            // clears flag
            this.pathEdited = false;
        }

    }

    /**
     * PropertyChangeListener:propertyChange() update image from model
     *
     * @param evt
     */
    public void onImageChanged(PropertyChangeEvent evt) {

        // Mirrors the model's trimmed key into the path field; an empty key leaves everything else
        // untouched.
        pathField.setText(pathModel.getKey().trim());
        if (!pathField.getText().isEmpty()) {
            String p = pathField.getText().trim();
            this.loadImage(p);

            File f = new File(p);

            // getParent is null for a bare file name such as "chart.png", and in that case the
            // remembered folder is kept.
            String parentPath = f.getParent();
            if (parentPath != null && parentPath.length() > 0) {
                AppConfig.defaultImagePath = parentPath;
            }

            // As with a typed path, the slider is synced and listeners are told that the image
            // changed.
            this.zoomSlider.setValue(((Double) (imageView.getZoom() * 100)).intValue());
            this.firePropertyChange(imageChangedProperty, false, true);
        }
    }

    /**
     * Loads an image
     *
     * @param path absolute path to image file
     */
    private void loadImage(String path) {

        try {
            // ImageIO.read returns null when no installed reader accepts the file. In that case a
            // warning is logged, but null is still passed to the view, which clears it.
            BufferedImage img = ImageIO.read(new File(path));

            if (img == null) {
                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Bild konnte nicht dekodiert werden!");
            }

            imageView.setZoomEnabled(true);
            imageView.setAutoscrolls(true);
            imageView.setImage(img);
            imageView.updateUI();

        } catch (IOException ex) {
            // When reading throws, only a warning is logged and the view keeps whatever it showed
            // before.
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Datei konnte nicht geladen werden!", ex);
        }
    }

    /**
     * PropertyChangeListener:propertyChange() handle changes of path field for
     * textual editing
     *
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // sets flag for FocusListener if path field gets edited manually
        this.pathEdited = true;
    }

    public void reset() {
        // Clears the path field and the view like clearImage, but fires no property change.
        this.pathField.setText("");
        this.imageView.setImage(null);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ActionButton deleteButton;
    private JScrollPane imageScroll;
    private ZoomImagePanel imageView;
    private FormattedInputField pathField;
    private CustomLabel pathLabel;
    private ActionButton openButton;
    /**
     * Package-visible so that ZoomSliderUpdateTask can move the slider.
     */
    JSlider zoomSlider;
    // End of variables declaration//GEN-END:variables
}
