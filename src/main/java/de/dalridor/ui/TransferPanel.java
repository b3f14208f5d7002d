/*
 * Provides a two-list picker: items move between a left and a right JXList, each backed by a
 * DefaultListModel, through four buttons. Each button has its own listener, and every listener
 * runs the same dispatch on the event source, so a press runs only the move that matches that
 * button. The move methods cast both models to DefaultListModel. That cast holds as long as models
 * come from the constructor, the reset methods or the setters here, which all install
 * DefaultListModel instances. Callers fill the lists through setLeftModel, setRightModel or
 * setTemplateModel and read the left side back through getLeftModel.
 */
package de.dalridor.ui;

import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXList;

public class TransferPanel extends JPanel {

    private JPanel buttonPanel;
    /**
     * These four are package-visible; the listeners compare the event source against them by
     * identity.
     */
    JButton addAllButton;
    JButton removeAllButton;
    JButton addButton;
    JButton removeButton;
    private JScrollPane leftScrollPane;
    private JScrollPane rightScrollPane;
    private JLabel leftLabel;
    private JLabel rightLabel;
    private JXList leftList;
    private JXList rightList;

    /**
     * Creates new form TransferPanel
     */
    public TransferPanel() {
        initComponents();
        // The source check picks the move. This listener is registered only on addButton, so it
        // always takes the first branch.
        addButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JButton button = (JButton) evt.getSource();
                if (button == addButton) {
                    moveSelectedLeftToRight();
                } else if (button == removeButton) {
                    moveSelectedRightToLeft();
                } else if (button == removeAllButton) {
                    moveAllRightToLeft();
                } else if (button == addAllButton) {
                    moveAllLeftToRight();
                }
                
            }
        });
        
        // Registered only on removeButton, so the second branch always runs.
        removeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JButton button = (JButton) evt.getSource();
                if (button == addButton) {
                    moveSelectedLeftToRight();
                } else if (button == removeButton) {
                    moveSelectedRightToLeft();
                } else if (button == removeAllButton) {
                    moveAllRightToLeft();
                } else if (button == addAllButton) {
                    moveAllLeftToRight();
                }
                
            }
        });
        // Registered only on addAllButton, so the last branch always runs.
        addAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JButton button = (JButton) evt.getSource();
                if (button == addButton) {
                    moveSelectedLeftToRight();
                } else if (button == removeButton) {
                    moveSelectedRightToLeft();
                } else if (button == removeAllButton) {
                    moveAllRightToLeft();
                } else if (button == addAllButton) {
                    moveAllLeftToRight();
                }
                
            }
        });
        // Registered only on removeAllButton, so the third branch always runs.
        removeAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                JButton button = (JButton) evt.getSource();
                if (button == addButton) {
                    moveSelectedLeftToRight();
                } else if (button == removeButton) {
                    moveSelectedRightToLeft();
                } else if (button == removeAllButton) {
                    moveAllRightToLeft();
                } else if (button == addAllButton) {
                    moveAllLeftToRight();
                }
                
                
            }
        });
        // Installs empty DefaultListModels on both lists, so the move methods' casts succeed
        // before any caller sets a model.
        resetLeftModel();
        resetRightModel();
        
    }

    public void setLeftLabelText(String text) {
        leftLabel.setText(text);
    }

    public void setRightLabelText(String text) {
        rightLabel.setText(text);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        leftScrollPane = new JScrollPane();
        leftList = new JXList();
        rightScrollPane = new JScrollPane();
        rightList = new JXList();
        buttonPanel = new JPanel();
        addAllButton = new JButton();
        addButton = new JButton();
        removeButton = new JButton();
        removeAllButton = new JButton();
        leftLabel = new JLabel();
        rightLabel = new JLabel();

        leftScrollPane.setViewportView(leftList);

        rightScrollPane.setViewportView(rightList);

        addAllButton.setText(">>");

        addButton.setText(">");

        removeButton.setText("<");

        removeAllButton.setText("<<");

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(Alignment.LEADING).addComponent(addAllButton).addComponent(removeButton).addComponent(removeAllButton).addComponent(addButton));

        // linkSize gives all four buttons the same width: the largest of their preferred widths.
        buttonPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[]{addAllButton, removeAllButton, addButton, removeButton});

        // The buttons are stacked with fixed gaps of 17, 16 and 18 pixels; the bottom gap is at
        // least 113 pixels and absorbs any extra height.
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(Alignment.LEADING).addGroup(buttonPanelLayout.createSequentialGroup().addContainerGap().addComponent(addAllButton).addGap(17, 17, 17).addComponent(addButton).addGap(16, 16, 16).addComponent(removeButton).addGap(18, 18, 18).addComponent(removeAllButton).addContainerGap(113, Short.MAX_VALUE)));

        leftLabel.setText("Links");

        rightLabel.setText("Rechts");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(leftLabel, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE).addGap(107, 107, 107)).addGroup(layout.createSequentialGroup().addComponent(leftScrollPane, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED))).addGap(6, 6, 6).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(rightLabel, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE).addComponent(rightScrollPane, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)).addContainerGap()));

        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(rightLabel).addComponent(leftLabel)).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(leftScrollPane, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE).addComponent(buttonPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(rightScrollPane, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)).addContainerGap()));
    }

    /**
     * Moves only the first selected value from getSelectedValue, even when several rows are
     * selected. With no selection, the index is -1 and nothing happens.
     */
    final void moveSelectedLeftToRight() {
        if (leftList.getSelectedIndex() == -1) {
            return;
        }
        // removeElement drops the first element equal to obj, so with duplicate entries an earlier
        // equal entry may go instead of the selected row. The item is appended at the end of the
        // right list.
        Object obj = leftList.getSelectedValue();
        ((DefaultListModel)leftList.getModel()).removeElement(obj);
        ((DefaultListModel)rightList.getModel()).addElement(obj);

    }
    /**
     * Mirror of moveSelectedLeftToRight: moves the first selected right value to the end of the
     * left list, or does nothing with no selection.
     */
    final void moveSelectedRightToLeft() {
        if (rightList.getSelectedIndex() == -1) {
            return;
        }
        Object obj = rightList.getSelectedValue();
        ((DefaultListModel)rightList.getModel()).removeElement(obj);
        ((DefaultListModel)leftList.getModel()).addElement(obj);
    }
    /**
     * Appends every left entry to the right list in their current order, then empties the left
     * list. For example, left [A, B] and right [C] become left [] and right [C, A, B]. An empty
     * left list returns at once.
     */
    final void moveAllLeftToRight() {
        if (leftList.getModel().getSize() <= 0) {
            return;
        }
        DefaultListModel dfl = (DefaultListModel) leftList.getModel();
        DefaultListModel dfr = (DefaultListModel) rightList.getModel();
        java.util.Enumeration elements = dfl.elements();
        Object obj;

        while (elements.hasMoreElements()) {
            obj = elements.nextElement();
            dfr.addElement(obj);
        }
        dfl.removeAllElements();
    }

    /**
     * Here dfl is the right model and dfr the left one, that is, the source and the target rather
     * than the sides. Entries are appended to the left list in their current order, and an empty
     * right list returns at once.
     */
    final void moveAllRightToLeft() {
        if (rightList.getModel().getSize() <= 0) {
            return;
        }
        DefaultListModel dfl = (DefaultListModel) rightList.getModel();
        DefaultListModel dfr = (DefaultListModel) leftList.getModel();
        java.util.Enumeration elements = dfl.elements();
        Object obj;

        while (elements.hasMoreElements()) {
            obj = elements.nextElement();
            dfr.addElement(obj);
        }
        dfl.removeAllElements();
    }

    /**
     * The list keeps the caller's model itself, so later moves change the same object the caller
     * holds.
     */
    public void setLeftModel(DefaultListModel lModel) {
        leftList.setModel(lModel);
    }

    public void resetLeftModel() {
        DefaultListModel model = new DefaultListModel();
        leftList.setModel(model);
    }

    public void resetRightModel() {
        DefaultListModel model = new DefaultListModel();
        rightList.setModel(model);
    }

    /**
     * Replaces the left list with a new model holding two fixed entries; the right list is left as
     * it is.
     */
    public void setTemplateModel() {
        DefaultListModel model = new DefaultListModel();
        model.addElement("Vorlage 1");
        model.addElement("Vorlage 2");
        leftList.setModel(model);


    }

    public void setRightModel(DefaultListModel rModel) {
        rightList.setModel(rModel);
    }

    /**
     * Returns the live model, so it reflects every move made since it was installed.
     */
    public DefaultListModel getLeftModel() {
        return (DefaultListModel)leftList.getModel();
    }

    /**
     * The renderer changes only how entries are drawn; the moves still work on the model objects
     * themselves.
     */
    public void setLeftCellRenderer(ListCellRenderer rList) {
        leftList.setCellRenderer(rList);
    }

    public void setRightCellRenderer(ListCellRenderer rList) {
        rightList.setCellRenderer(rList);
    }
}
