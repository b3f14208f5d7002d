/*
 * Runnable that reloads the listener's owning panel when it runs on the event thread.
 */
package de.dalridor.bis.depotdate;

class DateRefreshTask implements Runnable {
	final DateChangeListener listener;

	DateRefreshTask(DateChangeListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.owner.loadData();
	}
}
