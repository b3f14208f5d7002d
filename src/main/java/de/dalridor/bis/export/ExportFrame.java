/*
 * Wraps an ExportPanel in an internal frame titled "Export" that the user can close, iconify,
 * maximize and resize, with the panel filling the whole content pane.
 */
package de.dalridor.bis.export;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

/**
 * JInternalFrame für das ExportPanel.
 */
public class ExportFrame extends JInternalFrame
{
	public ExportFrame()
	{
		initComponents();
	}

	private void initComponents()
	{
		exportPanel = new ExportPanel();

		//========== this ==========
		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle("Export");
		GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(contentPaneLayout);
		// The panel's preferred size is 610 by 324, and Short.MAX_VALUE lets it stretch without
		// limit when the frame is resized.
		contentPaneLayout.setHorizontalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(
					exportPanel,
					GroupLayout.DEFAULT_SIZE,
					610,
					Short.MAX_VALUE));
		contentPaneLayout.setVerticalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(
					exportPanel,
					GroupLayout.DEFAULT_SIZE,
					324,
					Short.MAX_VALUE));
		// Sizes the frame to fit the panel's preferred size.
		pack();
	}

	private ExportPanel exportPanel;
}
