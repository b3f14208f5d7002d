/*
 * A security search frame with search criteria in the top half of a vertical split and the
 * matching securities in the bottom half. When the criteria panel fires a tableModel property
 * change, its result model is handed to the results panel. Given a KeyModel, the frame clears its
 * key, makes it the results panel's selection target and runs a first search at once.
 */
package de.dalridor.bis.stamm;

import de.dalridor.ui.EditableInternalFrame;
import de.dalridor.ui.KeyModel;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

public class SecuritySearchFrame extends EditableInternalFrame implements PropertyChangeListener{
  private JSplitPane splitPane;
  private SecurityPanel resultPanel;    
  private WpSearchPanel criteriaPanel;
    
  /**
   * A null keyModel still runs the initial search, only without a selection target.
   */
  public SecuritySearchFrame(KeyModel keyModel) {
    initComponents();

    //set the link model if there's any
    if(keyModel != null) {
      keyModel.setKey("");
      resultPanel.setSelectionTarget(keyModel);
      resultPanel.setActive(true);
    }

    criteriaPanel.search();   
  }

  /**
   * Builds the frame without a selection target and without an initial search.
   */
  public SecuritySearchFrame() {
    initComponents();
  }

  private void initComponents() {
  
    splitPane = new JSplitPane();
    criteriaPanel = new WpSearchPanel();
    resultPanel = new SecurityPanel();

    setTitle("Wertpapier-Suche");

    splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

    criteriaPanel.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent event) {
        refreshResults(event);
      }
    });
    
    splitPane.setTopComponent(criteriaPanel);
    // In a vertical split the right component is the bottom one.
    splitPane.setRightComponent(resultPanel);

    getContentPane().add(splitPane, BorderLayout.CENTER);

    pack();
  }
  
  private void refreshResults(PropertyChangeEvent evt) {
    // Only tableModel changes are acted on; other property changes from the panel are ignored.
    if(evt.getPropertyName().equals("tableModel")) {
      resultPanel.setTableModel(criteriaPanel.getResultModel());
    }
  }

  public void propertyChange(PropertyChangeEvent evt) {
  }

}
