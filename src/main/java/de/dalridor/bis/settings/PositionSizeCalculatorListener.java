package de.dalridor.bis.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards position size calculator actions unchanged to BisApp.onPositionSizeCalculator; holds no
 * own state.
 */
class PositionSizeCalculatorListener implements ActionListener {

    final BisApp app;

    PositionSizeCalculatorListener(final BisApp app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onPositionSizeCalculator(e);
    }
}
