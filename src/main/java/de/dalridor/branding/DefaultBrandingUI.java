/*
 * Branding variant built on TinyLookAndFeel. The constructor sets the title, icon, decorated
 * windows and an image path stored as themeName. setupLookAndFeel defaults
 * AppConfig.lookAndFeelTheme to "dark.theme" when it is empty, installs TinyLookAndFeel and then
 * calls applyTheme, which sets JXMonthView UI defaults and the inherited paints according to the
 * theme name. Any exception during setup is logged as a warning and not rethrown, so construction
 * still finishes.
 */
package de.dalridor.branding;

import de.dalridor.bis.settings.AppConfig;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class DefaultBrandingUI extends BaseBranding {
    
    public DefaultBrandingUI() {
        title = "Tradingtagebuch";
      
        // Stores the image path in themeName, because BaseBranding's setter pairs are crossed.
        setLookAndFeelClass("/de/dalridor/images/ttb/bisintro.jpg");      
        setIcon(new ImageIcon(getClass().getResource("/de/dalridor/images/def/spirale_15x14.png")).getImage());
        setDecorated(true);
    }
    
    @Override
    final protected void setupLookAndFeel() {
        try {
            ClassLoader cl = AppConfig.class.getClassLoader();

            // The default is written back into the shared AppConfig field, so later readers,
            // including applyTheme, see "dark.theme".
            if (AppConfig.lookAndFeelTheme.isEmpty()) {
                AppConfig.lookAndFeelTheme = "dark.theme";
            }

            cl.getResource(AppConfig.lookAndFeelTheme);
            UIManager.setLookAndFeel("de.muntjak.tinylookandfeel.TinyLookAndFeel");
            applyTheme();

            // These flags affect only frames and dialogs created after this call.
            JFrame.setDefaultLookAndFeelDecorated(true);
            JDialog.setDefaultLookAndFeelDecorated(true);
            
            
        } catch (Exception ex) {
            Logger.getLogger(DefaultBrandingUI.class.getName()).log(Level.WARNING, ex.getMessage());
        }
    }
    
    private void applyTheme() {
        // Names are compared ignoring case. A name outside both groups leaves the UI defaults and
        // the paints unchanged.
        if( (AppConfig.lookAndFeelTheme.equalsIgnoreCase("dark.theme")) || 
            (AppConfig.lookAndFeelTheme.equalsIgnoreCase("dark-12.theme")) || 
            (AppConfig.lookAndFeelTheme.equalsIgnoreCase("dark-14.theme")) ) 
        { 
            UIManager.put("JXMonthView.background", new Color(24, 24, 24));
            UIManager.put("JXMonthView.monthStringBackground", new Color(24, 24, 24));
            UIManager.put("JXMonthView.monthStringForeground", Color.LIGHT_GRAY);          
            UIManager.put("JXMonthView.foreground", Color.LIGHT_GRAY);
            UIManager.put("JXMonthView.selectedBackground", Color.GRAY);

            setBackgroundPaint(Color.GRAY);
            setForegroundPaint(Color.lightGray);
            setBorderPaint(Color.white);
            setHighlightPaint(Color.white);
            setAccentColor(Color.lightGray);
        }
        else if( (AppConfig.lookAndFeelTheme.equalsIgnoreCase("light.theme")) || 
                 (AppConfig.lookAndFeelTheme.equalsIgnoreCase("light-12.theme")) || 
                 (AppConfig.lookAndFeelTheme.equalsIgnoreCase("light-14.theme")) ) 
        { 
            // The light branch sets only two month-view keys. The paints keep BaseBranding's
            // defaults: white background and foreground, lightGray border and highlight.
            UIManager.put("JXMonthView.monthStringBackground", new Color(255, 255, 255));
            UIManager.put("JXMonthView.selectedBackground", new Color(220, 220, 220));
        }
    }
}
