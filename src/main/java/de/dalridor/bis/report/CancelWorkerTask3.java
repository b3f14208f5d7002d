/*
 * Runnable that cancels the owning StrategyReportPanel's worker, allowing it to be interrupted.
 */
package de.dalridor.bis.report;

class CancelWorkerTask3 implements Runnable
	{
    final StrategyReportPanel owner;

    CancelWorkerTask3( StrategyReportPanel owner ) { this.owner = owner; }

    public void run() {
		owner.worker.cancel( true );
		}
}
