/*
 * Top-level window that holds one HtmlEditorPanel filling its content pane and uses the panel's
 * menu bar as its own. Closing the window exits the application, and main only schedules
 * FrmLauncher on the event queue.
 */
package de.dalridor.html.editor;

public class FrmHtmlEditor extends javax.swing.JFrame {
	
	/** Creates new form frmHtmlEditor */
	public FrmHtmlEditor() {
		initComponents();
		// This must come after initComponents, because editor is created there and is still null
		// before that.
		setJMenuBar(editor.getMenuBar());
	}
	
	private void initComponents() {
		editor = new HtmlEditorPanel();
		
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("HTML-Editor");
		
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// 573 by 270 is the panel's preferred size. Short.MAX_VALUE in both directions lets the
		// panel grow with the frame.
		layout.setHorizontalGroup(
		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addComponent(editor, javax.swing.GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addComponent(editor, javax.swing.GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
		);
		
		pack();
	}                      
	
	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new FrmLauncher());
	}
	
	private HtmlEditorPanel editor;
	
}
