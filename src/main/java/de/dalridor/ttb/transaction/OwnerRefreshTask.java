/*
 * A Runnable that calls the panel's startNewEntry when run.
 */
package de.dalridor.ttb.transaction;

class OwnerRefreshTask implements Runnable {

    final TransactionPanel owner;

    OwnerRefreshTask(TransactionPanel f) {
        owner = f;
    }

    @Override
    public void run() {

        owner.startNewEntry();

    }

}
