/*
 * Lets the user enter a trading instrument and a date range, and turns the entered text into an
 * instrument code. The search button opens a search dialog that is given the shared KeyModel. Each
 * change of that model's key reaches handlePropertyChange, which copies the key into the text
 * field on the event thread and, if the key is not blank, runs lookupInstrument. The lookup
 * queries SecurityQuery with the text as ISIN and keeps a value from the first result row in
 * instrumentCode, which callers read through the getters along with the dates and the typed text.
 */
package de.dalridor.bis.report;

import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.stamm.SecuritySearchFrame;
import de.dalridor.bis.data.SecurityQuery;
import de.dalridor.branding.Branding;
import de.dalridor.ui.BrandedIcon;
import de.dalridor.ui.CustomLabel;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.KeyModel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public class InstrumentSearchPanel extends JPanel {

    private SecuritySearchFrame searchDialog;

    /**
     * Shared with each search dialog; the listener registered on it in the constructor is what
     * copies its key back into the text field.
     */
    KeyModel searchContext;
    private AppConfig2 dialogManager;
    /**
     * Starts empty, so getInstrumentCode returns an empty string until a lookup finds a match.
     */
    private String instrumentCode = "";
    private JButton searchButton;
    private CustomLabel instrumentLabel, toDateLabel, fromDateLabel;
    private DatePickerPanel toDateField, fromDateField;
    private FormattedInputField instrumentField;

    /**
     * initComponents runs before the KeyModel listener is added, so every field that
     * handlePropertyChange touches already exists when the first change can arrive.
     */
    public InstrumentSearchPanel() {

        this.dialogManager = AppConfig2.getInstance();

        initComponents();

        this.searchContext = new KeyModel();
        this.searchContext.addChangeListener( new PropertyChangeListener() {
            @Override
            public void propertyChange( PropertyChangeEvent evt ) {
                handlePropertyChange( evt );
            }
        } );

    }

    public Timestamp getFromDate() {
        return this.fromDateField.getTimestamp();
    }

    public Timestamp getToDate() {
        return this.toDateField.getTimestamp();
    }

    /**
     * Returned trimmed, whereas setInstrumentText stores its argument unchanged;
     * handlePropertyChange trims before setting.
     */
    public String getInstrumentText() {
        return this.instrumentField.getText().trim();
    }

    public void setInstrumentText( String text ) {
        this.instrumentField.setText( text );
    }

    public void focusInstrumentField() {
        this.instrumentField.requestFocus();
    }

    /**
     * Holds the result of the last lookup that found rows; a lookup with no rows leaves the
     * previous code in place.
     */
    public String getInstrumentCode() {
        return this.instrumentCode;
    }

    public void handlePropertyChange( PropertyChangeEvent evt ) {
        // Deferred with invokeLater so the field and any message dialog are touched on the Swing
        // event thread, whichever thread fired the change.
        SwingUtilities.invokeLater( new Runnable() {
            @Override
            public void run() {
                // The field is overwritten in every case, so a blank key clears it; the lookup and
                // the refocus happen only for a non-blank key.
                setInstrumentText( searchContext.getKey().trim() );

                if ( searchContext.getKey().trim().length() != 0 ) {
                    lookupInstrument();
                    // Runs after lookupInstrument, which requests focus for the search button when
                    // nothing matched, so the request for the instrument field comes last.
                    focusInstrumentField();
                }
            }
        } );
    }

    private void initComponents() {
        this.fromDateLabel = new CustomLabel();
        this.fromDateField = new DatePickerPanel();
        this.toDateLabel = new CustomLabel();
        this.toDateField = new DatePickerPanel();
        this.instrumentLabel = new CustomLabel();
        this.instrumentField = new FormattedInputField();
        this.searchButton = new JButton();

        // Label texts come from the BisApp bundle for the default locale; a missing key makes
        // getString throw MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle( "de/dalridor/language/BisApp" );
        this.fromDateLabel.setText( rb.getString( "von_datum" ) );

        this.toDateLabel.setText( rb.getString( "bis_datum" ) );
        this.instrumentLabel.setText( rb.getString( "instrument" ) );

        this.searchButton.setIcon(
                new BrandedIcon("\uf002",16,
                        Branding.getInstance().getPrimaryColor(),
                        Branding.getInstance().getSecondaryColor()));

        this.searchButton.setToolTipText("Hier können Sie das Wertpapier-Suchfenster aufrufen und ein Wertpapier auswählen.");

        // Fixed at 33 by 20 pixels as both minimum and preferred size, so the icon-only button
        // stays small next to the text field.
        this.searchButton.setMinimumSize(new Dimension(33, 20));
        this.searchButton.setPreferredSize(new Dimension(33, 20));
        this.searchButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openSearchDialog(e);
            }
        });

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );

        // Horizontally the two left labels share one column. After a 10-pixel gap comes either the
        // instrument field (width 255) with the button filling the rest, or the from-picker, a
        // 12-pixel gap, the to-label and the to-picker.
        layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup( layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addComponent(fromDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(instrumentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE) )


                        .addGap( 10, 10, 10 )
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                                .addGroup( layout.createSequentialGroup()
                                        .addComponent( fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                        .addGap( 12, 12, 12 )
                                        .addComponent( toDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                        .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                                        .addComponent( toDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                                .addGroup( layout.createSequentialGroup()
                                        .addComponent( instrumentField, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE )
                                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                                        .addComponent( searchButton, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE ) ) )
                        .addContainerGap() ) );

        // Vertically the instrument row sits above the date row, each row centred; only the
        // to-picker may grow taller.
        layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                .addGroup( layout.createSequentialGroup()
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                                .addComponent( instrumentLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( instrumentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( searchButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
                                .addComponent( fromDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( fromDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( toDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                                .addComponent( toDateField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                        .addContainerGap() ) );
    }

    /**
     * Queries with the trimmed field text as ISIN and closes the query right after taking its
     * rows, before they are inspected.
     */
    public void lookupInstrument() {
        SecurityQuery securityQuery = new SecurityQuery();
        securityQuery.setIsin( this.instrumentField.getText().trim() );
        securityQuery.loadResults();

        Vector<Vector<Object>> rows = securityQuery.getRows();
        securityQuery.closeResources();

        if ( rows.size() > 0 ) {
            // Only the third column of the first row is used; with several matching rows the rest
            // are ignored.
            this.instrumentCode = rows.elementAt( 0 ).get( 2 ).toString().trim();
        } else {

            // With no match the field gets setInvalid(false) and focus moves to the search button.
            this.instrumentField.setInvalid( false );
            this.searchButton.requestFocus();

            // A blank entry ends here without a message; only non-blank text that matched nothing
            // triggers the beep and the modal error dialog.
            if ( !this.instrumentField.getText().trim().isEmpty() ) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog( this, "Handelsinstrument nicht gefunden. Bitte überprüfen Sie Ihre Eingaben!", "Eingabe-Prüfung", JOptionPane.ERROR_MESSAGE );
            }

        }
    }

    private void openSearchDialog( ActionEvent evt ) {
        // A new dialog is built on each click and given searchContext, the model whose listener
        // fills the field.
        this.searchDialog = new SecuritySearchFrame( this.searchContext );
        this.dialogManager.showDialogFrame( this.searchDialog, "Wertpapier suchen", true );
    }
}
