/*
 * Dialog with the search criteria above and a security result panel below a vertical split. The
 * criteria panel's property changes are registered through a SucheEventForwarder built with this
 * dialog, and onSearchPropertyChange hands a new result model to the result panel. Both
 * constructors run an initial search once layout is complete.
 */
package de.dalridor.bis.stamm;

import de.dalridor.ui.KeyModel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JSplitPane;

/**
 * Modaler Dialog zur Wertpapier-Suche; die gewählte ISIN geht über das KeyModel zurück.
 */
public class DlgWpSuche extends JDialog {
  private JSplitPane splitPane;
  private SecurityPanel resultPanel;
  private WpSearchPanel criteriaPanel;

  public DlgWpSuche(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
    // The search runs after initComponents, so the panels and the listener exist before any
    // results are produced.
    criteriaPanel.search();
  }

  public DlgWpSuche(Frame parent, boolean modal, KeyModel keyModel) {
    super(parent, modal);
    initComponents();
    // Only this constructor gives the result panel a KeyModel and activates it; the two-argument
    // form leaves both unset.
    resultPanel.setSelectionTarget(keyModel);
    resultPanel.setActive(true);
    criteriaPanel.search();
  }

  private void initComponents() {
    splitPane = new JSplitPane();
    criteriaPanel = new WpSearchPanel();
    resultPanel = new SecurityPanel();
    resultPanel.setDialog(this);

    setTitle("Wertpapier-Suche");
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    criteriaPanel.addPropertyChangeListener(new SucheEventForwarder(this));
    splitPane.setTopComponent(criteriaPanel);
    // In a vertical split the right component is the bottom one.
    splitPane.setRightComponent(resultPanel);

    getContentPane().add(splitPane, BorderLayout.CENTER);

    pack();
    // Placed after pack so the final size is known when the dialog is positioned.
    setLocationRelativeTo(getParent());
  }

  /**
   * Only an event named tableModel is acted on, and it hands over the criteria panel's current
   * result model; every other property name is ignored.
   */
  void onSearchPropertyChange(PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("tableModel")) {
      resultPanel.setTableModel(criteriaPanel.getResultModel());
    }
  }
}
