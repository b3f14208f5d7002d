/*
 * Offers two independent choices as radio buttons in a 2x2 grid: count of trades or result in the
 * standard currency in the first row, vertical or horizontal chart in the second. Each pair has
 * its own ButtonGroup, so one button per row stays selected, and the getters turn that choice into
 * 0 or 1.
 */
package de.dalridor.bis.report;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Bericht-Parameter der Strategie-/Signalauswertung: Wertangabe und Ausrichtung des Charts.
 */
public class ParameterPanel extends JPanel {

    private final JRadioButton countRadio = new JRadioButton("Anzahl Trades", true);
    private final JRadioButton resultRadio = new JRadioButton("Ergebnis in Standardw\u00e4hrung");
    private final JRadioButton verticalRadio = new JRadioButton("Vertikal", true);
    private final JRadioButton horizontalRadio = new JRadioButton("Horizontal");

    public ParameterPanel() {
        setLayout(new GridLayout(2, 2));
        ButtonGroup valueGroup = new ButtonGroup();
        valueGroup.add(countRadio);
        valueGroup.add(resultRadio);
        ButtonGroup orientationGroup = new ButtonGroup();
        orientationGroup.add(verticalRadio);
        orientationGroup.add(horizontalRadio);
        add(countRadio);
        add(resultRadio);
        add(verticalRadio);
        add(horizontalRadio);
    }

    /** 0 = Anzahl Trades, 1 = Ergebnis in Standardwährung. */
    public int getValueMode() {
        // Any state other than the count button being selected yields 1; the group makes that mean
        // the result button.
        return countRadio.isSelected() ? 0 : 1;
    }

    /** 0 = vertikale Balken (*v.jasper), 1 = horizontale Balken (*h.jasper). */
    public int getOrientation() {
        return verticalRadio.isSelected() ? 0 : 1;
    }
}
