/*
 * A Runnable that, when run, asks the shared AppConfig2 instance to refresh its diary frames.
 */
package de.dalridor.ttb.transaction;

import de.dalridor.bis.settings.AppConfig2;

class CommitTask implements Runnable {

    final TransactionPanel owner;

    CommitTask(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void run() {
        AppConfig2.getInstance().refreshDiaryFrames();
    }
}
