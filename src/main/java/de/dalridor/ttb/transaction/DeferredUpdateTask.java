/*
 * Holds an index, a label and a value fixed at construction, and passes them to the panel's
 * startPositionEntry when run.
 */
package de.dalridor.ttb.transaction;

class DeferredUpdateTask implements Runnable {

    final TransactionPanel owner;

    final int index;
    final String label;
    final double value;

    DeferredUpdateTask(TransactionPanel f, int i, String s, double d) {
        owner = f;
        index = i;
        label = s;
        value = d;
    }

    @Override
    public void run() {

        owner.startPositionEntry(index, label, value);

    }

}
