package de.dalridor.bis.report;

/** Bricht den SwingWorker des Panels im Event-Dispatch-Thread ab. */
class CancelWorkerTask implements Runnable {

    final ReportPreviewPanel owner;

    CancelWorkerTask(final ReportPreviewPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Passing true interrupts the worker if it is running.
        owner.worker.cancel(true);
    }
}
