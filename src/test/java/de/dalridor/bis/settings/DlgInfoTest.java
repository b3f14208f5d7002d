/*
 * Builds DlgInfo on the event thread and then samples its continue button from the test thread
 * with real sleeps. The button is still disabled after 3 seconds and enabled with the text
 * 'Weiter' after 8, so the countdown must end between those two points.
 */
package de.dalridor.bis.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;

import org.junit.Test;

/**
 * The licence notice shown for quarterIndex 0: "Weiter" stays disabled until the countdown ends.
 */
public class DlgInfoTest {

    private DlgInfo dialog;

    @Test
    public void continueButtonIsEnabledOnlyAfterCountdown() throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                dialog = new DlgInfo(null, false);
            }
        });
        Thread.sleep(3000);
        assertFalse(dialog.continueButton.isEnabled());
        Thread.sleep(5000);
        assertTrue(dialog.continueButton.isEnabled());
        assertEquals("Weiter", dialog.continueButton.getText());
        dialog.dispose();
    }
}
