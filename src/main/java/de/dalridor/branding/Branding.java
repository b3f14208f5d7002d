/*
 * Lazily created singleton that picks a BaseBranding variant by AppConfig2's license level and
 * answers the application's appearance queries by forwarding them to that variant. The constructor
 * creates FlatBranding for every level. It then runs initTitle, loadIconFont and setupLookAndFeel,
 * so the title, icon font, UI defaults and theme paints are in place when the first getInstance
 * call returns. The alias getters at the end map many caller-facing names onto the same few stored
 * values.
 */
package de.dalridor.branding;

import de.dalridor.bis.settings.AppConfig2;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Paint;

public class Branding {
    
    /**
     * Null until the first getInstance call builds the single instance.
     */
    private static Branding instance;
    private final BaseBranding branding;
    private int index = -1;

    private Branding() {
        // All four branches, including default, build FlatBranding, so the license level does not
        // change which variant is used.
        switch (AppConfig2.getLicenseLevel()) {
            case 1:
                branding = new FlatBranding();
                break;
            case 2:
                branding = new FlatBranding();
                break;
            case 3:
                branding = new FlatBranding();
                break;
            default:
                branding = new FlatBranding();
                break;
        }
        
        // setupLookAndFeel runs last and reads AppConfig.lookAndFeelTheme. The paints and accent
        // colour therefore reflect the theme that was set when the singleton was built.
        branding.initTitle();   //Set Application Title depending on edition
        branding.loadIconFont(); //Load Icon Font

        if (branding instanceof BaseBranding) {
            branding.setupLookAndFeel();
        }
    }

    public static Branding getInstance() {
        // instanceof is false for null, so this is the first-call check. Later calls return the
        // same object.
        if( instance instanceof Branding ) 
        {
            return instance;
        }
        else
        {
            instance = new Branding();
            return instance;
        }
    }

    public String getTitle() {
        return branding.getTitle();
    }

    public Image getIcon() {
        return branding.getIcon();
    }

    public boolean isDecorated() {
        return branding.isDecorated();
    }
    /**
     * Crosses over: this returns BaseBranding's lookAndFeelClass field, which defaults to the
     * Metal class name.
     */
    public String getLookAndFeelClass() {
        return branding.getThemeName();
    }

    /**
     * Returns the themeName field, which holds the image path that FlatBranding's constructor
     * sets.
     */
    public String getThemeName() {
        return branding.getLookAndFeelClass();
    }

    /**
     * Re-runs the variant's setup, for example after AppConfig.lookAndFeelTheme has changed, which
     * recomputes the UI defaults and paints.
     */
    public void applyLookAndFeel() {
        branding.setupLookAndFeel();
    }

    /**
     * Reads the field directly. It is null only if loadIconFont never ran, and the constructor
     * always runs it.
     */
    public Font getIconFont() {
        return branding.iconFont;
    }

    public Color getAccentColor() {
        return branding.accentColor;
    }

    public int getIconSize() {
        return branding.iconSize;
    }

    public int getFontSize() {
        return branding.fontSize;
    }

    public Paint getBackgroundPaint() {
        return branding.getBackgroundPaint();
    }

    public Paint getForegroundPaint() {
        return branding.getForegroundPaint();
    }

    public Paint getBorderPaint() {
        return branding.getBorderPaint();
    }

    public Paint getHighlightPaint() {
        return branding.getHighlightPaint();
    }

    // Names the callers use for the getters above.
    public String getAppTitle() { return getTitle(); }
    public Image getAppIcon() { return getIcon(); }
    public Image getIconImage() { return getIcon(); }
    /**
     * Returns the themeName image path through getThemeName.
     */
    public String getLogoPath() { return getThemeName(); }
    public Color getIconColor() { return getAccentColor(); }
    public Color getPrimaryColor() { return getAccentColor(); }
    public Color getForeground() { return getAccentColor(); }
    public Color getIconForeground() { return getAccentColor(); }
    /**
     * Despite the name, this returns the accent Color.
     */
    public Color getIconPath() { return getAccentColor(); }
    public Font getSecondaryColor() { return getIconFont(); }
    public Font getBackground() { return getIconFont(); }
    public Font getIconBackground() { return getIconFont(); }
    public Font getIconFile() { return getIconFont(); }
    public Font getIconName() { return getIconFont(); }
    /**
     * The menu size comes from fontSize (16 by default), and the toolbar size comes from iconSize
     * (24).
     */
    public int getMenuIconSize() { return getFontSize(); }
    public int getToolBarIconSize() { return getIconSize(); }
    /**
     * Under the dark themes, chart background becomes GRAY, plot background lightGray, and both
     * gridline paints white.
     */
    public Paint getChartBackground() { return getBackgroundPaint(); }
    public Paint getPlotBackground() { return getForegroundPaint(); }
    public Paint getDomainGridlinePaint() { return getBorderPaint(); }
    public Paint getRangeGridlinePaint() { return getHighlightPaint(); }
}
