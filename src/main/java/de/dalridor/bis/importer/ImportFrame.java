/*
 * Internal frame whose content pane holds a single ImportPanel. The frame can be closed,
 * iconified, maximized and resized. Since the layout prefers 610 by 324 for the panel, pack makes
 * the content area about that size.
 */
package de.dalridor.bis.importer;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

/**
 * JInternalFrame für das ImportPanel.
 */
public class ImportFrame extends JInternalFrame
{
	public ImportFrame()
	{
		initComponents();
	}

	private void initComponents()
	{
		importPanel = new ImportPanel();

		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		setTitle("Import");
		GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(contentPaneLayout);
		// The default minimum and the unbounded maximum let the panel follow every resize of the
		// frame in both directions.
		contentPaneLayout.setHorizontalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(importPanel, GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE));
		contentPaneLayout.setVerticalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(importPanel, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE));
		pack();
	}

	private ImportPanel importPanel;
}
