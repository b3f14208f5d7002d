/*
 * Modal dialog for editing HTML source in a syntax-highlighting text area, with OK and cancel
 * buttons. A caller binds a JTextPane through setSourcePane, which also copies that pane's text
 * into the area. OK writes the area's text back into the bound pane and hides the dialog, while
 * cancel only hides it. setSourceText replaces the area's text without binding a pane, so
 * setSourcePane must have been called before OK, or sourcePane is still null when applyAndClose
 * uses it. main selects Nimbus when it is installed and shows the dialog from the event queue.
 */
package de.dalridor.html.editor;

import de.dalridor.branding.Branding;
import de.dalridor.omUtil.OmUtil;

import javax.swing.JTextPane;

import org.fife.ui.rsyntaxtextarea.SyntaxConstants;

public class DlgHtmlEditor extends javax.swing.JDialog {

    /**
     * The pane that OK writes back into. Only setSourcePane assigns it, and it stays null until
     * then.
     */
    private JTextPane sourcePane;

    private javax.swing.JButton cancelButton;
    private javax.swing.JButton okButton;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JPanel buttonPanel;
    private org.fife.ui.rsyntaxtextarea.RSyntaxTextArea sourceArea;


    public DlgHtmlEditor(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setIconImage(Branding.getInstance().getIcon());
        OmUtil.centerOnScreen(this);
    }

    /**
     * Builds the widgets and wires the two buttons through DialogOkListener and
     * DialogCancelListener. It lays out the scroll pane above the button panel, and the final pack
     * sizes the dialog from the preferred sizes.
     */
    private void initComponents() {
        scrollPane = new javax.swing.JScrollPane();
        sourceArea = new org.fife.ui.rsyntaxtextarea.RSyntaxTextArea();
        // The HTML style gives tag highlighting, and folding lets nested blocks collapse.
        sourceArea.setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_HTML);
        sourceArea.setCodeFoldingEnabled(true);
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing from the title bar disposes the dialog, and nothing is copied back into the
        // bound pane in that case.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Html Source Editor");

        // The 20 columns by 5 rows only feed the area's preferred size. The layout below still
        // lets the scroll pane grow past it.
        sourceArea.setColumns(20);
        sourceArea.setRows(5);
        scrollPane.setViewportView(sourceArea);

        okButton.setText("Ok");
        okButton.addActionListener(new DialogOkListener(this));
        buttonPanel.add(okButton);

        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new DialogCancelListener(this));
        buttonPanel.add(cancelButton);

        	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both the button panel and the scroll pane span the full width. 663 is the button panel's
        // preferred width, and Short.MAX_VALUE lets it stretch with the dialog.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            	.addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 663, Short.MAX_VALUE)
            	.addComponent(scrollPane)
        );
        // Vertically the scroll pane takes all spare height, with a preferred height of 380 and no
        // maximum. The button panel stays at its preferred height below a related gap.
        layout.setVerticalGroup(
        	layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        	.addGroup(layout.createSequentialGroup()
        		.addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
        		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        		.addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 
        			javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        pack();
    }

    /**
     * Replaces the bound pane's whole content with the area's text, then hides the dialog rather
     * than disposing it. The event argument is not read.
     */
    void applyAndClose(final java.awt.event.ActionEvent evt) {                                     
        sourcePane.setText(sourceArea.getText());
        setVisible(false);
    }             
    
    /**
     * Hides the dialog and leaves the bound pane unchanged. The edits stay in the area until the
     * text is set again.
     */
    final void cancel(final java.awt.event.ActionEvent evt) {                                     
        setVisible(false);
    }                                    

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Matches installed look-and-feels by display name. If none is called Nimbus, the
            // default look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures is only logged, and startup continues with whatever look
            // and feel is already active.
            java.util.logging.Logger.getLogger(DlgHtmlEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(DlgHtmlEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(DlgHtmlEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(DlgHtmlEditor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new DialogRunnable());
    }

	/**
	 * Replaces the area's text directly. Unlike setSourcePane, it does not bind a target pane for
	 * OK.
	 */
	void setSourceText(String domain) {
		sourceArea.setText(domain);
	}

	/**
	 * Binds the pane that OK writes back into and loads that pane's current text into the area. A
	 * null argument throws NullPointerException when getText is called.
	 */
	public void setSourcePane(final JTextPane sourcePane) {
		this.sourcePane = sourcePane;
		sourceArea.setText(this.sourcePane.getText());
	}
}
