/*
 * Forwards every action event it receives, unchanged, to saveSettings of the FrmBreathCfg given at
 * construction.
 */
package de.dalridor.bis.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigListener implements ActionListener {
    final FrmBreathCfg config;

    ConfigListener(final FrmBreathCfg cfg) {
        config = cfg;
    }

 public void actionPerformed(ActionEvent e) {
                config.saveSettings(e);
            }
}
