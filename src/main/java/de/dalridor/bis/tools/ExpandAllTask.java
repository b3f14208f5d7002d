/*
 * Runnable that expands every node of the frame's goal tree table when run.
 */
package de.dalridor.bis.tools;

class ExpandAllTask implements Runnable {
    final TargetManagerFrame frame;

    ExpandAllTask( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.targetTable.expandAll();
    }
}
