/*
 * Cancels the owning report panel's worker, allowing interruption, when run on the event thread
 * from cancelWorker.
 */
package de.dalridor.bis.report;

class CancelWorkerTask2 implements Runnable
{
    final ReportPanel2 owner;

    CancelWorkerTask2(ReportPanel2 rPanel)
    {
        owner = rPanel;
    }

    public void run()
    {
        owner.worker.cancel(true);
    }
}
