package de.dalridor.bis.tools;

import de.dalridor.bis.settings.AppConfig;

import java.awt.Toolkit;

import javax.swing.SwingWorker;

/**
 * Erzeugt Zeitzyklen in einem separaten Thread.
 */
class BreathWorker extends SwingWorker {
    /**
     * The worker reads the frame's running and rising flags and writes to its buttons, label and
     * tone generator directly.
     */
    final TimerFrame timerFrame;

    BreathWorker(final TimerFrame timerframe) {
        timerFrame = timerframe;
    }

    //Dauerschleife, die das Auf- und Absteigen der Balkenanzeige steuert
    public Void runBreathCycle () {
        // Aktuelle Balkenposition
        int prog=0;

        //maximale Zeiteinheit
        int max =timerFrame.progressBar.getMaximum();

        // Wartezeit zwischen zwei Abtastschritten in Millisekunden
        int timerInt = 1000 / (100/ AppConfig.timerInterval);

        // Pausenlänge in Millisekunden
        int timerPause = AppConfig.timerPause * 1000;

        //Knopfsperren setzen
        timerFrame.startButton.setEnabled(false);
        // Start and settings stay disabled while the cycle runs, so only one worker changes the
        // flags at a time.
        timerFrame.stopButton.setEnabled(true);
        timerFrame.settingsButton.setEnabled(false);

        //Balkenanzeige auf Anfangsposition setzen
        setProgress(0);

//Zyklus ausfuehren, bis running auf false gesetzt wird
        while (timerFrame.running) {
            //wartet bis das Zeitintervall abgelaufen ist
            try {
                // One bar step per sleep. With integer division, timerInterval 5 gives 1000 / (100
                // / 5) = 50 ms, and 3 gives 1000 / 33 = 30 ms.
                Thread.sleep(timerInt);
            }
            catch (InterruptedException e) {
            }
            //erst hochzaehlen, waehrend rising true ist
            if (timerFrame.rising && prog < max) {
                // The inhale tone sounds on the second step, because prog is still 0 on the first
                // step.
                if (prog == 1 && AppConfig.tonesEnabled) {
                    //Ton beim Einatmen
                    timerFrame.tone.playShort(AppConfig.tone1Frequency);
                }
                timerFrame.statusLabel.setText("ein");
                // Pre-increment, so the bar reaches max after max steps. The continue skips the
                // pause and the descent logic while inhaling.
                setProgress(++prog);
                continue;
            }
//danach Pause - wird nur bei true ausgefuehrt
            if (timerFrame.rising) {
                // Reached once, at the top of the breath. The hold pause is timerPause seconds.
                try {
                    if (prog == max && AppConfig.tonesEnabled) {
                        //Ton am Ende des Einatmens
                        timerFrame.tone.playShort(AppConfig.tone2Frequency);
                    }
                    timerFrame.statusLabel.setText("halten");
                    Thread.sleep(timerPause);
                }
                catch (InterruptedException e) {
                }
            }

            // Only the first descending step starts at max, so the exhale tone plays once per
            // breath.
            if (prog == max && AppConfig.tonesEnabled) {
                timerFrame.tone.playShort(AppConfig.tone1Frequency);
            }
            timerFrame.statusLabel.setText("aus");
//rising auf false setzen, damit das Zaehlen nach unten geht
            timerFrame.rising = false;
//dann herunterzaehlen
            setProgress(--prog);
            // Rising turns true again only at 0. Until then each pass skips both pause blocks and
            // simply counts down one step.
            timerFrame.rising = prog == 0;
            if (timerFrame.rising) {
                try {
                    // prog is always 0 inside this block, so the tone plays whenever tones are
                    // enabled.
                    if (prog == 0 && AppConfig.tonesEnabled) {
                        timerFrame.tone.playShort(AppConfig.tone2Frequency);
                    }
                    timerFrame.statusLabel.setText("halten");
                    Thread.sleep(timerPause);
                }
                catch (InterruptedException e) {
                }
            }
        }

        //Knoepfe freigeben und Balkenanzeige resetten
        timerFrame.startButton.setEnabled(true);
        timerFrame.stopButton.setEnabled(false);
        timerFrame.settingsButton.setEnabled(true);
        // Resets the bar after stop, so a restart begins from an empty bar.
        setProgress(0);
        timerFrame.statusLabel.setText("");
        return null;
    }

    /**
     * Runs on the event thread after runBreathCycle has returned.
     */
    public void done() {
        Toolkit.getDefaultToolkit().beep();
//Start-Knopf wieder aktivieren
        timerFrame.startButton.setEnabled(true);
    }

    /**
     * Executed on the SwingWorker background thread.
     */
    public Object doInBackground() {
        return runBreathCycle();
    }

}
