/*
 * Internal frame that holds a single SollPanel filling the whole content pane, and that can be
 * closed, iconified, maximized and resized.
 */
package de.dalridor.bis.soll;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

/**
 * JInternalFrame für das SollPanel.
 */
public class SollplanungFrame extends JInternalFrame
{
	public SollplanungFrame()
	{
		initComponents();
	}

	private void initComponents()
	{
		sollPanel = new SollPanel();

		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(contentPaneLayout);
		// Each axis has one parallel group with one component, so the panel prefers 760 by 440
		// pixels and stretches without limit; pack sizes the frame to that.
		contentPaneLayout.setHorizontalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(sollPanel, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE));
		contentPaneLayout.setVerticalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(sollPanel, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE));
		pack();
	}

	private SollPanel sollPanel;
}
