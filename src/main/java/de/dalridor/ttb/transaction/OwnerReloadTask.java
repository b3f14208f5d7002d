/*
 * A Runnable that calls the panel's openOpenPositionDialog when run.
 */
package de.dalridor.ttb.transaction;

class OwnerReloadTask implements Runnable {

    final TransactionPanel owner;

    OwnerReloadTask(TransactionPanel f) {

        owner = f;
    }

    @Override
    public void run() {

        owner.openOpenPositionDialog();

    }

}
