/*
 * Reacts to any property change of the frame's key model by copying the trimmed key into the path
 * field and reloading the chart.
 */
package de.dalridor.ttb.chart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CsvChangeListener implements PropertyChangeListener {

    final QuoteViewerFrame owner;

    CsvChangeListener(QuoteViewerFrame f) {
        owner = f;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        refresh(evt);

    }

    private void refresh(PropertyChangeEvent evt) {

        // The field is set first because loadCsv reads its path from pathField.
        owner.pathField.setText(owner.keyModel.getKey().trim());
        owner.loadCsv();

    }
}
