/*
 * Fills a monospaced combo box from a JDBC result set and keeps, for each row, its column texts
 * and a key object, so callers can select a row by key or prefix and read the selected row's
 * columns. fillItems reads the rows into three parallel stores (rowTexts, keys, keyMap) whose
 * indices match the model's item indices. The column count, widths, alignments, key column and
 * result set must be set before it runs. Loads and programmatic selections raise the updating
 * flag, so itemStateChanged reports only selections the user makes.
 */
package de.dalridor.ui;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box filled from a ResultSet: each item shows the first n columns padded to their widths
 * (monospaced); the key column identifies the row. User selections are reported as an
 * "interactive" property change.
 */
public class DbComboBox extends JComboBox implements ItemListener {
    private ResultSet resultSet;
    private int columns = 1;
    private int[] columnWidths = new int[0];
    private char[] alignments = new char[0];
    private int keyColumn = 1;
    private final Vector<String[]> rowTexts = new Vector<String[]>();
    private final Vector<Object> keys = new Vector<Object>();
    private final Map<Object, Integer> keyMap = new HashMap<Object, Integer>();
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    /**
     * True while fillItems or select change the model or the selection; itemStateChanged checks it
     * to suppress the events those changes cause.
     */
    private boolean updating = false;

    public DbComboBox() {
        super();
        // Monospaced at the default size, so padded columns line up from row to row.
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, getFont().getSize()));
        addItemListener(this);
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setColumnWidths(int[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    public void setAlignments(char[] alignments) {
        this.alignments = alignments;
    }

    public void setKeyColumn(int keyColumn) {
        this.keyColumn = keyColumn;
    }

    public void setResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * setResultSet, setSource and setDataSource all store the same field, so any one of them feeds
     * fillItems.
     */
    public void setSource(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    public void setDataSource(ResultSet resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Reads all rows of the result set into the items; the first is selected afterwards, as in a
     * JComboBox given a model (TransactionsFrame loads its tabs with the depot selected so).
     */
    public void fillItems() {
        // Raised before the model is replaced and lowered after it, so the item event of the new
        // first selection is not reported as interactive.
        updating = true;
        rowTexts.clear();
        keys.clear();
        keyMap.clear();
        Vector<String> items = new Vector<String>();
        try {
            // Every column is kept as text, not only the ones shown, so getSelectedColumnText can
            // reach any column; SQL nulls become empty strings.
            int count = resultSet.getMetaData().getColumnCount();
            while (resultSet.next()) {
                String[] texts = new String[count];
                for (int i = 0; i < count; i++) {
                    String s = resultSet.getString(i + 1);
                    texts[i] = s == null ? "" : s;
                }
                Object key = resultSet.getObject(keyColumn);
                // The map holds the row's index; with a duplicate key the later row overwrites the
                // earlier one, so a map lookup in selectByKey finds the last such row.
                keyMap.put(key, keys.size());
                keys.add(key);
                rowTexts.add(texts);
                items.add(itemText(texts));
            }
        } catch (SQLException e) {
            Logger.getLogger(DbComboBox.class.getName()).log(Level.WARNING, e.getMessage(), e);
        }
        setModel(new DefaultComboBoxModel(items));
        updating = false;
    }

    /**
     * Example: columns 2, widths {5,3}, alignments {'L','R'}, texts {"Apfelkuchen","7"}: the first
     * text is cut to "Apfel", the second is right-aligned as "  7", and one space joins them to
     * "Apfel   7". A width of 0, or no width for the column, leaves the text unpadded.
     */
    private String itemText(String[] texts) {
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < columns && c < texts.length; c++) {
            String s = texts[c];
            int width = c < columnWidths.length ? columnWidths[c] : 0;
            if (width > 0) {
                if (s.length() > width) {
                    s = s.substring(0, width);
                }
                boolean right = c < alignments.length && alignments[c] == 'R';
                s = right ? String.format("%" + width + "s", s) : String.format("%-" + width + "s", s);
            }
            if (c > 0) {
                sb.append(' ');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public Map<Object, Integer> getKeyMap() {
        return keyMap;
    }

    /**
     * Text of the given 1-based result column in the selected row, "" without selection.
     */
    public String getSelectedColumnText(int column) {
        int index = getSelectedIndex();
        // column is 1-based, as in JDBC; the index check returns "" with no selection and for
        // items beyond the rows read.
        return index < 0 || index >= rowTexts.size() ? "" : rowTexts.get(index)[column - 1];
    }

    public String getSelectedKeyText() {
        // Returns the key column's string text, while getSelectedKeyObject returns the object read
        // with getObject.
        return getSelectedColumnText(keyColumn);
    }

    public Object getSelectedKeyObject() {
        int index = getSelectedIndex();
        return index < 0 || index >= keys.size() ? null : keys.get(index);
    }

    /**
     * Selects the row with the given key (Strings compared trimmed); null or unknown selects none.
     */
    public void selectByKey(Object key) {
        // The map lookup needs a key equal to the stored object, type included; only a String key
        // falls back to the trimmed text comparison below, which takes the first matching row.
        Integer index = key == null ? null : keyMap.get(key);
        if (index == null && key instanceof String) {
            for (int i = 0; i < keys.size() && index == null; i++) {
                if (keys.get(i) != null && keys.get(i).toString().trim().equals(((String) key).trim())) {
                    index = i;
                }
            }
        }
        select(index == null ? -1 : index);
    }

    /**
     * Selects the first row whose key text (or item text, without keys) starts with the prefix;
     * null or "" selects none.
     */
    public void selectByPrefix(Object prefix) {
        int found = -1;
        String p = prefix == null ? "" : prefix.toString().trim();
        for (int i = 0; p.length() > 0 && found < 0 && i < getItemCount(); i++) {
            // Rows read by fillItems match on their key column's text, and other items match on
            // their displayed text. Example: prefix " 08" and key text "0815" match once both are
            // trimmed.
            String text = i < keys.size() ? rowTexts.get(i)[keyColumn - 1] : String.valueOf(getItemAt(i));
            if (text.trim().startsWith(p)) {
                found = i;
            }
        }
        select(found);
    }

    /**
     * Selects under the updating flag, so listeners are not told of the change as a user action.
     */
    private void select(int index) {
        updating = true;
        setSelectedIndex(index);
        updating = false;
    }

    public void addValueChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addEditListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * All three registration methods add to the same support, so each listener receives every
     * "interactive" event.
     */
    public void addChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored; each user selection fires, since the old value false and
        // the new value true always differ.
        if (!updating && e.getStateChange() == ItemEvent.SELECTED) {
            changeSupport.firePropertyChange("interactive", false, true);
        }
    }
}
