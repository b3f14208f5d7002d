/*
 * Shows a candlestick chart of daily quotes read from a CSV file whose path is in the path field.
 * Each key release in that field reloads the chart at once. The browse button opens a
 * FileSelectionDialog on a fresh KeyModel seeded with the field's text; when that model changes,
 * CsvChangeListener copies its key into the field and calls loadCsv. loadCsv reads the rows into
 * five TimeSeries keyed by Day, copies them into parallel arrays with a sorted date array, and
 * hands a DefaultHighLowDataset to the chart panel. Nothing is drawn until the path names an
 * existing file.
 */
package de.dalridor.ttb.chart;

import de.dalridor.bis.chart.ChartDisplayPanel;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.settings.FileSelectionDialog;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.KeyModel;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.xy.DefaultHighLowDataset;

public class QuoteViewerFrame extends JInternalFrame {

    /**
     * Null until the first browse and replaced by each later one; it is package-private because
     * CsvChangeListener reads its key.
     */
    KeyModel keyModel;
    private JButton browseButton;
    private JPanel formPanel;
    private JLabel pathLabel;
    private ChartDisplayPanel chartPanel;
    /**
     * Holds the CSV path; loadCsv reads it untrimmed, and CsvChangeListener writes into it.
     */
    FormattedInputField pathField;

    public QuoteViewerFrame() {

        initComponents();

    }

    /**
     * Builds a two-row layout: the path label, field and browse button on top, with the chart
     * filling the rest.
     */
    private void initComponents() {

        chartPanel = new ChartDisplayPanel();
        formPanel = new JPanel();
        pathLabel = new JLabel();
        pathField = new FormattedInputField();
        browseButton = new JButton();

        setTitle("CSV Chart-Viewer");

        {

            pathLabel.setText("Pfad");

            // Every key release triggers a full reload, so partial paths are tried while the user
            // is still typing.
            pathField.addKeyListener(new CsvKeyAdapter(this));

            browseButton.setText("...");
            browseButton.setToolTipText("CSV-Datei auswählen");
            browseButton.addActionListener(new CsvBrowseListener(this));

            GroupLayout formPanelLayout = new GroupLayout(formPanel);
            formPanel.setLayout(formPanelLayout);
            formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(pathLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pathField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(browseButton)
                        .addContainerGap())
            );
            formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(pathLabel)
                            .addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(browseButton))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
        }

        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        // The chart prefers 429 pixels of width and, in the vertical group below, 272 pixels of
        // height, and it may grow in both directions; the form row keeps its preferred height.
        contentPaneLayout.setHorizontalGroup(
            contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(chartPanel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 429, Short.MAX_VALUE)
        );
        contentPaneLayout.setVerticalGroup(
            contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup()
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE))
        );
        pack();

    }

    /**
     * A new KeyModel is built on each call, so the listener attached here is the only one on it
     * and the previous model is dropped.
     */
    void browse(ActionEvent e) {
        keyModel = new KeyModel();

        // Non-empty text is trimmed before seeding, so " q.csv " becomes "q.csv"; empty text seeds
        // "".
        if (pathField.getText().length() > 0) {
            keyModel.setKey((pathField.getText().trim()));
        } else {
            keyModel.setKey("");
        }
        // The listener is registered after setKey, so seeding the model cannot notify it.
        keyModel.addChangeListener(new CsvChangeListener(this));

        FileSelectionDialog fs = new FileSelectionDialog(keyModel, "csv", "Quotes");
        AppConfig2.getInstance().showDialogFrame(fs, "CSV Datei auswählen", true);

    }

    /**
     * The event is ignored; any key, even an arrow key, reloads the chart.
     */
    void pathKeyTyped(KeyEvent e) {

        loadCsv();

    }

    public void loadCsv() {

        TimeSeries sOpen = new TimeSeries("Open Price", Day.class);
        TimeSeries sClose = new TimeSeries("Close Price", Day.class);
        TimeSeries sHigh = new TimeSeries("High", Day.class);
        TimeSeries sLow = new TimeSeries("Low", Day.class);
        TimeSeries sVolume = new TimeSeries("Volume", Day.class);

        BufferedReader reader = null;
        File csv = new File(pathField.getText());
        String line;

        try {

            // A missing path, a directory or a half-typed name fails this test and leaves the
            // previous chart as it is.
            if (csv.isFile()) {

                reader = new BufferedReader(new FileReader(csv));
                // get rid of header line
                reader.readLine();

                List<Date> listDate = new ArrayList<Date>();

                // Reading stops at end of file or at the first line beginning with "<!--", and
                // anything after it is ignored. A file that holds only the header, or nothing at
                // all, yields zero rows and an empty dataset.
                for (line = reader.readLine(); (line != null) && (line.startsWith("<!--") == false); line = reader.readLine()) {

                    // skip lines with undefined fields
                    if (line.contains("null")) {
                        continue;
                    }

                    // a row with a malformed date or value is skipped like one with undefined fields
                    try {
                        StringTokenizer token;

                        // The columns are date, open, high, low, close, an extra number and
                        // volume, so "<date>,10.5,11.0,10.1,10.8,10.7,1200" gives open 10.5, high
                        // 11.0, low 10.1, close 10.8 and volume 1200.
                        token = new StringTokenizer(line, ",", false);

                        Day day = parseDay(token.nextToken());
                        double open = Double.parseDouble(token.nextToken());
                        double high = Double.parseDouble(token.nextToken());
                        double low = Double.parseDouble(token.nextToken());

                        double close = Double.parseDouble(token.nextToken());
                        // this column is parsed but not used
                        Double.parseDouble(token.nextToken());
                        // Volume must be a whole number within int range; "1200.0" throws
                        // NumberFormatException, which is an IllegalArgumentException, so the row
                        // is skipped.
                        double volume = Integer.parseInt(token.nextToken());

                        // TimeSeries keeps one value per Day and orders items by day; listDate is
                        // sorted after the loop to match.
                        sOpen.add(day, open);
                        sClose.add(day, close);
                        sHigh.add(day, high);
                        sLow.add(day, low);
                        sVolume.add(day, volume);

                        // Each added row contributes the first millisecond of its day, keeping one
                        // date per series item.
                        listDate.add(new Date(day.getFirstMillisecond()));
                    } catch (IllegalArgumentException ex) {
                        Logger.getLogger(QuoteViewerFrame.class.getName()).log(Level.WARNING, line, ex);
                    }

                }

                // now the data must be extracted to arrays for presentation in the jfreechart
                int count = sOpen.getItemCount();
                double[] open = new double[count];
                double[] close = new double[count];
                double[] high = new double[count];
                double[] low = new double[count];
                double[] volume = new double[count];

                Date[] date = new Date[count];
                // Sorting aligns date[i] with item i of each day-ordered series: rows read in the
                // order 16th then 15th still put the 15th at index 0 in both.
                Collections.sort(listDate);
                for (int i = 0; i < listDate.size(); i++) {
                    date[i] = listDate.get(i);
                }

                copyValues(open, sOpen);
                copyValues(close, sClose);
                copyValues(high, sHigh);
                copyValues(low, sLow);
                copyValues(volume, sVolume);

                // The dataset constructor takes high and low before open and close, which differs
                // from the CSV column order.
                DefaultHighLowDataset dataset = new DefaultHighLowDataset("Quotes", date, high, low, open, close, volume);

                chartPanel.showCandlestick(dataset, "CSV Chart-View", "", "", false);
                chartPanel.updateUI();

            }

        } catch (FileNotFoundException ex) {
            // An unreadable file or a read error is only logged, and the chart stays as it was.
            Logger.getLogger(QuoteViewerFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(QuoteViewerFrame.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The reader is closed whether the loop finished or an exception left it.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(QuoteViewerFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    /**
     * Copies the series values in item order into d, which must hold at least s.getItemCount()
     * entries.
     */
    private void copyValues(double[] d, TimeSeries s) {

        int i;

        for (i = 0; i < s.getItemCount(); i++) {
            d[i] = ((Number) s.getValue(i)).doubleValue();
        }

    }

    /**
     * Splits the text on "-" into year, month and day and builds new Day(day, month, year), in
     * reversed argument order. A missing or non-numeric part, or values that Day rejects, print
     * the stack trace and return null; tokens beyond the third are ignored.
     */
    protected Day parseDay(String d) {

        Day day = null;

        try {

            StringTokenizer token;
            int year, month, dayOfMonth;

            token = new StringTokenizer(d, "-", false);

            year = Integer.parseInt(token.nextToken());
            month = Integer.parseInt(token.nextToken());
            dayOfMonth = Integer.parseInt(token.nextToken());

            day = new Day(dayOfMonth, month, year);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return day;

    }

}
