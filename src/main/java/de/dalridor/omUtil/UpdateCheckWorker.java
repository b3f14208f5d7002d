/*
 * Calls checkForUpdate off the event thread and, once it finishes, shows the returned text in an
 * information dialog on the event thread.
 */
package de.dalridor.omUtil;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/** Runs the update check in the background and shows its message. */
public class UpdateCheckWorker extends SwingWorker<String, Void> {
	private final VersionCheck versionCheck;

	public UpdateCheckWorker(VersionCheck versionCheck) {
		this.versionCheck = versionCheck;
	}

	@Override
	protected String doInBackground() {
		return versionCheck.checkForUpdate();
	}

	@Override
	protected void done() {
		try {
			// get() yields the text from doInBackground. If that threw, the ExecutionException is
			// logged and no dialog appears.
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), get(), "Programmaktualisierung", JOptionPane.INFORMATION_MESSAGE);
		} catch (InterruptedException | ExecutionException e) {
			Logger.getLogger(UpdateCheckWorker.class.getName()).log(Level.SEVERE, null, e);
		}
	}
}
