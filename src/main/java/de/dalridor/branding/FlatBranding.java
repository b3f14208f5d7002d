/*
 * FlatLaf-based branding, which Branding uses for every license level. The constructor sets a
 * fallback title, the icon, decorated windows and an image path stored as themeName.
 * setupLookAndFeel installs FlatLightLaf or FlatDarkLaf according to AppConfig.lookAndFeelTheme,
 * then applyTheme adjusts JXMonthView defaults and the inherited paints, and finally decorated
 * frames and dialogs are enabled. Exceptions are logged as warnings and not rethrown.
 */
package de.dalridor.branding;

import com.formdev.flatlaf.FlatDarkLaf;
import com.formdev.flatlaf.FlatLightLaf;

import de.dalridor.bis.settings.AppConfig;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class FlatBranding extends BaseBranding {
    
    public FlatBranding() {
        // This title stays only if initTitle cannot find a bundle entry for the current edition.
        title = "Tradingtagebuch f\u00fcr Trader";
      
        // Stores the image path in themeName, because BaseBranding's setter pairs are crossed.
        setLookAndFeelClass("/de/dalridor/images/ttb/bisintro.jpg");      
        setIcon(new ImageIcon(getClass().getResource("/de/dalridor/images/def/spirale_15x14.png")).getImage());
        setDecorated(true);
    }
    
    @Override
    final protected void setupLookAndFeel() {
        try {

            // FlatLightLaf is installed for the light theme names; all other names install FlatDarkLaf.
            if( (AppConfig.lookAndFeelTheme.equalsIgnoreCase("light.theme")) || 
                (AppConfig.lookAndFeelTheme.equalsIgnoreCase("light-12.theme")) || 
                (AppConfig.lookAndFeelTheme.equalsIgnoreCase("light-14.theme")) ) {
                FlatLightLaf.setup();
            } else {
                UIManager.setLookAndFeel(new FlatDarkLaf());
            }
            // applyTheme runs after the look and feel is installed and sets the paints that
            // Branding's getters return.
            applyTheme();

            JFrame.setDefaultLookAndFeelDecorated(true);
            JDialog.setDefaultLookAndFeelDecorated(true);            
        } catch (Exception ex) {
            Logger.getLogger(FlatBranding.class.getName()).log(Level.WARNING, ex.getMessage());
        }
    }
       
    private void applyTheme() {
        // The dark branch also accepts the FlatDarkLaf class name. An empty or unknown name still
        // gets FlatDarkLaf installed but skips both branches, so the paints keep BaseBranding's
        // defaults.
        if( (AppConfig.lookAndFeelTheme.equalsIgnoreCase("dark.theme")) || 
            (AppConfig.lookAndFeelTheme.equalsIgnoreCase("dark-12.theme")) || 
            (AppConfig.lookAndFeelTheme.equalsIgnoreCase("dark-14.theme")) ||
            (AppConfig.lookAndFeelTheme.equalsIgnoreCase("com.formdev.flatlaf.FlatDarkLaf")) ) 
        { 
            UIManager.put("JXMonthView.background", new Color(48, 50, 51));
            UIManager.put("JXMonthView.monthStringBackground", new Color(48, 50, 51));
            UIManager.put("JXMonthView.monthStringForeground", Color.LIGHT_GRAY);          
            UIManager.put("JXMonthView.foreground", Color.LIGHT_GRAY);
            UIManager.put("JXMonthView.selectedBackground", Color.GRAY);
            UIManager.put("JXMonthView.daysOfTheWeekForeground", Color.LIGHT_GRAY);
            UIManager.put("JXMonthView.weekOfTheYearForeground", Color.LIGHT_GRAY);

            // These setters update the fields behind Branding's paint getters. For example,
            // getChartBackground returns GRAY after this.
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
            // Only two month-view keys change here, and the paints keep their white and lightGray
            // defaults.
            UIManager.put("JXMonthView.monthStringBackground", new Color(255, 255, 255));
            UIManager.put("JXMonthView.selectedBackground", new Color(220, 220, 220));
        }
    }
}
