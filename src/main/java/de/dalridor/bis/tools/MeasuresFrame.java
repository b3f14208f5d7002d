/*
 * Internal frame whose whole content pane holds one MeasurePanel; buildUi sets title and tooltip,
 * lays the panel out and packs the frame.
 */
package de.dalridor.bis.tools;

import javax.swing.GroupLayout;
import javax.swing.JInternalFrame;

public class MeasuresFrame extends JInternalFrame {
    private MeasurePanel measurePanel;

    public MeasuresFrame() {
        this.buildUi();
    }

    private void buildUi() {
        this.measurePanel = new MeasurePanel();
        this.setTitle( "Ma\ufffdnahmen" );
        this.setToolTipText( "Ma\ufffdnahmen verwalten" );
        GroupLayout layout = new GroupLayout( this.getContentPane() );
        this.getContentPane().setLayout( layout );
        // DEFAULT_SIZE (-1) as minimum, a preferred 790 by 569 and a Short.MAX_VALUE maximum let
        // the panel grow with the frame.
        layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( this.measurePanel, -1, 790, 32767 ) );
        layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( this.measurePanel, -1, 569, 32767 ) );
        this.pack();
    }
}
