/*
 * Hosts a FileChooserPanel that fills an internal frame's content pane. The two-argument
 * constructor builds the layout first and then sets the panel's selection mode and, optionally,
 * its path holder.
 */
package de.dalridor.bis.export;

import de.dalridor.ui.FileChooserPanel;
import de.dalridor.ui.KeyModel;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

public class FileChooserFrame extends JInternalFrame
{
	public FileChooserFrame()
	{
		initComponents();
	}

	public FileChooserFrame(KeyModel keyModel, int selectionMode)
	{
		// Must run first, because chooserPanel stays null until initComponents creates it.
		initComponents();
		chooserPanel.setSelectionMode(selectionMode);
		// A null keyModel leaves the panel's path holder at whatever FileChooserPanel sets by
		// default.
		if (keyModel != null)
		{
			chooserPanel.setPathHolder(keyModel);
		}
	}

	private void initComponents()
	{
		chooserPanel = new FileChooserPanel();
		// ======== this ========
		GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(contentPaneLayout);
		// The panel's preferred size is 624 by 430, and it can grow without limit.
		contentPaneLayout.setHorizontalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(
					chooserPanel,
					GroupLayout.DEFAULT_SIZE,
					624,
					Short.MAX_VALUE));
		contentPaneLayout.setVerticalGroup(
			contentPaneLayout.createParallelGroup()
				.addComponent(
					chooserPanel,
					GroupLayout.DEFAULT_SIZE,
					430,
					Short.MAX_VALUE));
		pack();
	}

	private FileChooserPanel chooserPanel;
}
