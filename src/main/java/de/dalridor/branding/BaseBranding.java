/*
 * Holds the appearance settings that the branding variants share: title, icon, window decoration,
 * look-and-feel and theme strings, icon font, sizes, accent colour and four paints. Subclasses
 * fill these in their constructors and override setupLookAndFeel. Branding then calls initTitle,
 * loadIconFont and setupLookAndFeel on the new object in that order. initTitle replaces the
 * constructor's title with an edition-specific text from a resource bundle named after the
 * concrete class, and loadIconFont reads a TrueType font from the classpath.
 */
package de.dalridor.branding;

import de.dalridor.bis.settings.AppConfig2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Image;
import java.awt.Paint;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public abstract class BaseBranding {

    protected String title;
    protected Image icon;
    protected boolean decorated = false;
    protected String themeName;
    /**
     * Stays at this default unless setThemeName changes it.
     */
    protected String lookAndFeelClass = "javax.swing.plaf.metal.MetalLookAndFeel"; // Default to cross-platform

    /**
     * Absolute classpath resource that loadIconFont reads.
     */
    protected String fontPath = "/de/dalridor/resources/fontawesome-webfont.ttf";
    protected Font iconFont;
    /**
     * Branding exposes fontSize as getFontSize and getMenuIconSize, and iconSize as getIconSize
     * and getToolBarIconSize.
     */
    protected int fontSize = 16;
    protected int iconSize = 24;

    protected Color accentColor = Color.GRAY;

    protected Paint backgroundPaint = Color.white;
    protected Paint foregroundPaint = Color.white;
    protected Paint borderPaint = Color.lightGray;
    protected Paint highlightPaint = Color.lightGray;

    // --- Getters & Setters ---
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Image getIcon() { return icon; }
    public void setIcon(Image icon) { this.icon = icon; }

    public boolean isDecorated() { return decorated; }
    public void setDecorated(boolean decorated) { this.decorated = decorated; }

    /**
     * getThemeName and setThemeName work on the lookAndFeelClass field. The themeName field is
     * reached only through the get/setLookAndFeelClass pair below.
     */
    public String getThemeName() { return lookAndFeelClass; }
    public void setThemeName(String lookAndFeelClass) { this.lookAndFeelClass = lookAndFeelClass; } 

    /**
     * Returns themeName. The subclass constructors store an image resource path here through
     * setLookAndFeelClass.
     */
    public String getLookAndFeelClass() { return themeName; }
    public void setLookAndFeelClass(String themeName) { this.themeName = themeName; }

    /**
     * This default does nothing. Both subclasses override it, and Branding calls it during
     * construction and from applyLookAndFeel.
     */
    void setupLookAndFeel() {
    }

    public java.awt.Paint getBackgroundPaint() { return backgroundPaint; }
    public void setBackgroundPaint(java.awt.Paint backgroundPaint) { this.backgroundPaint = backgroundPaint; }

    public java.awt.Paint getForegroundPaint() { return foregroundPaint; }
    public void setForegroundPaint(java.awt.Paint foregroundPaint) { this.foregroundPaint = foregroundPaint; }

    public java.awt.Paint getBorderPaint() { return borderPaint; }
    public void setBorderPaint(java.awt.Paint borderPaint) { this.borderPaint = borderPaint; }

    public java.awt.Paint getHighlightPaint() { return highlightPaint; }
    public void setHighlightPaint(java.awt.Paint highlightPaint) { this.highlightPaint = highlightPaint; }

    public Color getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(Color accentColor) {
        this.accentColor = accentColor;
    }   


    /**
     * Sets the application title for the current edition from the resource
     * bundle named after the concrete branding class.
     */
    public void initTitle() {
        // The bundle name is the simple class name. For de.dalridor.branding.FlatBranding it is
        // "FlatBranding", giving "de.dalridor.language/FlatBranding".
        String pfad = this.getClass().getName();
        // split takes a regular expression, so the dot is quoted. An unquoted "." would match
        // every character and leave no parts.
        String[] split = pfad.split(Pattern.quote("."));

        if( split.length > 0 ) {
            String klasse = split[split.length - 1]; 
            try 
            {
                ResourceBundle rb = ResourceBundle.getBundle("de.dalridor.language" + "/" + klasse);
    
                // If the edition matches none of the three names, title keeps its constructor
                // value. A missing bundle or key is caught below and also leaves title unchanged.
                if (AppConfig2.getEdition().equalsIgnoreCase(AppConfig2.freeEdition)) {
                    this.title = rb.getString("applicationTitleFreeEdition");
                } else if (AppConfig2.getEdition().equalsIgnoreCase(AppConfig2.standardEdition)) {
                    this.title = rb.getString("applicationTitleStandardEdition");
                } else if (AppConfig2.getEdition().equalsIgnoreCase(AppConfig2.professionalEdition)) {
                    this.title = rb.getString("applicationTitleProfessionalEdition");
                }

            } catch (Exception ex) {
                Logger.getLogger(pfad).log(Level.WARNING, ex.getMessage());
            }
        }
    }


    void loadIconFont() {
        try {
            // The path is resolved from the classpath root. Font or I/O failures become an
            // unchecked exception, which aborts Branding's constructor.
            this.iconFont = Font.createFont(Font.TRUETYPE_FONT,
                    de.dalridor.branding.BaseBranding.class.getResourceAsStream(this.fontPath));
        } catch (FontFormatException | IOException e) {
            throw new RuntimeException(e);
        }
    }

}
