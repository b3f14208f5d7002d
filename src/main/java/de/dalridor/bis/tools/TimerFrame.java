/*
 * Runs a breathing timer in an internal frame. Start creates a fresh BreathWorker, whose progress
 * values move the vertical bar through propertyChange. Stop, or closing the frame, clears the
 * running flag that ends the worker's loop. The worker reads and writes the package-private flags,
 * buttons, status label, progress bar and tone generator directly, so these fields are the state
 * both sides share.
 */
package de.dalridor.bis.tools;

import de.dalridor.omUtil.ToneGenerator;
import de.dalridor.ui.EditableInternalFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;

/**
 * Universeller Timer fuer Atemuebungen
 */
public class TimerFrame extends EditableInternalFrame  implements PropertyChangeListener {
    private BreathWorker worker;
    /**
     * Checked by the worker's loop on each pass; stopTimer and closing the frame set it to false.
     */
    boolean running=true;
    /**
     * Set again by startTimer, so a restarted cycle begins rising as the first one does.
     */
    boolean rising=true;
    /**
     * Shared generator the worker plays its phase tones on.
     */
    ToneGenerator tone=new ToneGenerator();

    /** Creates new form TimerFrame */
    public TimerFrame() {
        initComponents();
    }



    //startet den Timer als Hintergrundprozess
    void startTimer(ActionEvent evt) {
        // Both flags are reset first, because a stopped cycle leaves running false and rising at
        // whatever phase it stopped in.
        running = true;
        rising = true;
        // A new worker each time, since a SwingWorker runs only once; the listener is added before
        // execute so that no progress event is missed.
        worker= new BreathWorker(this);
        worker.addPropertyChangeListener(this);
        worker.execute();
    }

    //stoppt den Timer
    void stopTimer(ActionEvent evt) {
        running = false;
    }

    //zeigt Konfigurationsdialog
    void openSettings(ActionEvent evt) {
        // Opens FrmBreathCfg with JOptionPane's root frame as its owner.
        new FrmBreathCfg(JOptionPane.getRootFrame(), true).setVisible(true);
    }



    public void propertyChange(PropertyChangeEvent evt) {
        // SwingWorker also fires state events; only progress events, which carry an Integer, move
        // the bar.
        if ("progress".equalsIgnoreCase(evt.getPropertyName())) {
            int progress = (Integer) evt.getNewValue();
            progressBar.setValue(progress);
        }
    }



    private void initComponents() {

        progressBar = new JProgressBar();
        startButton = new JButton();
        stopButton = new JButton();
        statusLabel = new JLabel();
        settingsButton = new JButton();

        setClosable(true);
        setTitle("Universal-Timer");
        // closing the frame ends the worker's cycle
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent e) {
                // Without this, the worker would keep cycling after the frame is gone.
                running = false;
            }
        });

        // The bar keeps JProgressBar's default range of 0 to 100. The worker counts up to
        // getMaximum and passes each step to setProgress, which accepts only 0 to 100.
        progressBar.setOrientation(JProgressBar.VERTICAL);
        progressBar.setName("progress");

        startButton.setText("Start");
        startButton.addActionListener(new StartListener(this));

        stopButton.setText("Stopp");
        stopButton.addActionListener(new StopListener(this));

        statusLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);

        settingsButton.setText("Einstellungen");
        settingsButton.setToolTipText("Einstellungen f\ufffdr den Universaltimer");
        settingsButton.addActionListener(new SettingsListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(settingsButton, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(startButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(stopButton))
                    .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(startButton)
                    .addComponent(stopButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(settingsButton)
                .addContainerGap())
        );
        pack();
    }


    /**
     * Package-private so the worker can lock Start and Settings while running and release them
     * when the loop ends.
     */
    JButton settingsButton;
    JButton startButton;
    JButton stopButton;
    JLabel statusLabel;
    JProgressBar progressBar;




}
