/*
 * When run, puts the search dialog's trimmed selection into the instrument field, and moves focus
 * there only if that selection is non-empty.
 */
package de.dalridor.ttb.transaction;

class FieldRefreshTask implements Runnable {

    final TransactionPanel owner;

    FieldRefreshTask(TransactionPanel f) {

        owner = f;

    }

    @Override
    public void run() {

        owner.instrumentField.setText(owner.searchDialog.getSelectedValue().trim());
        if (owner.searchDialog.getSelectedValue().trim().length() != 0) {
            owner.instrumentField.requestFocus();
        }

    }
}
