/*
 * Runnable that calls collapseAll on the given frame's target table each time it runs.
 */
package de.dalridor.bis.tools;

class CollapseAllTask implements Runnable {
    final TargetManagerFrame frame;

    CollapseAllTask( TargetManagerFrame frame ) {
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.targetTable.collapseAll();
    }
}
