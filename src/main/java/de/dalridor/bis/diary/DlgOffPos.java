/*
 * Dialog that wraps a PositionListPanel for choosing an open position. Both constructors build the
 * layout and center the dialog. The three-argument form also sets the branding icon and, when
 * given a ValueHolder, connects it to the panel. close hides and disposes the dialog, and main
 * queues a DlgOffPosStarter on the event thread.
 */
package de.dalridor.bis.diary;

import de.dalridor.branding.Branding;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.ui.ValueHolder;

import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.JDialog;

public class DlgOffPos extends JDialog {

    private PositionListPanel positionPanel;

    /**
     * Creates new form DlgOffPos
     *
     * @param parent
     * @param modal
     */
    public DlgOffPos(Frame parent, boolean modal) {
        super(parent, modal);
        buildUi();

        OmUtil.centerOnScreen(this);
    }

    public DlgOffPos(Frame parent, boolean modal, ValueHolder keyHolder) {
        super(parent, modal);
        buildUi();
        setIconImage(Branding.getInstance().getIconImage());

        // Given a holder, this clears its value to an empty string, hands the holder to the panel
        // as its selection target, locks the panel and passes it this dialog. Without a holder,
        // none of these steps run.
        if (keyHolder != null) {
            keyHolder.setValue("");
            positionPanel.setSelectedItem(keyHolder);
            positionPanel.setLocked2(true);
            positionPanel.setDialog(this);
        }
        OmUtil.centerOnScreen(this);
    }

    private void buildUi() {
        positionPanel = new PositionListPanel();

        // DISPOSE_ON_CLOSE releases the dialog when the user closes the window, which gives the
        // same end state as calling close().
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Offene Position ausw\ufffdhlen");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(positionPanel, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(positionPanel, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE)
        );
        pack();
    }

    public void close() {
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the dialog */
        EventQueue.invokeLater(new DlgOffPosStarter()
        );
    }

}
