/*
 * Runnable that reloads a panel; the panel queues it when the depot selection changes.
 */
package de.dalridor.bis.depotdate;

class RefreshTask implements Runnable {

	final DepotPanel panel;
	
	RefreshTask(DepotPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.loadData();
	}
	
}
