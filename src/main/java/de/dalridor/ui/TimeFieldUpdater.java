package de.dalridor.ui;

import java.text.ParseException;

/**
 * Turns six typed digits "hhmmss" into "hh:mm:ss" in the spinner's text field and commits them.
 */
class TimeFieldUpdater implements Runnable {
    private final TimeSpinner spinner;
    private final String digits;

    TimeFieldUpdater(TimeSpinner spinner, String digits) {
        this.spinner = spinner;
        this.digits = digits;
    }

    public void run() {
        // Only exactly six digits are converted: "093015" becomes "09:30:15", while "93015" leaves
        // the field as it is.
        if (!digits.matches("\\d{6}")) {
            return;
        }
        spinner.getTextField2().setText(digits.substring(0, 2) + ":" + digits.substring(2, 4) + ":" + digits.substring(4, 6));
        try {
            // Committing moves the typed text into the spinner's value.
            spinner.getTextField2().commitEdit();
        } catch (ParseException e) {
            // invalid time stays in the field for the user to correct
        }
    }
}
