/*
 * Fills a two-column DbComboBox from the currency lookup and checks selection by key and how each
 * item's text is built.
 */
package de.dalridor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.dalridor.TestDatabase;
import de.dalridor.bis.lookup.CurrencyLookup;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Standard currency box (settings): filled from the currency lookup, padded columns, CHAR keys
 * selected by their trimmed text.
 */
public class DbComboBoxTest {

    @BeforeClass
    public static void setUp() {
        TestDatabase.ensure();
    }

    @Test
    public void fillsFromLookupAndSelectsByKey() {
        DbComboBox box = new DbComboBox();
        // Column 1 is right-aligned in width 10 and joined to the name by one space, as the
        // expected item text below shows.
        box.setColumnWidths(new int[] {10, 0});
        box.setAlignments(new char[] {'R', 'L'});
        box.setColumns(2);
        box.setResultSet(new CurrencyLookup().getResultSet());
        box.fillItems();
        assertEquals(2, box.getItemCount());
        // Filling selects the first item by default.
        assertEquals(0, box.getSelectedIndex());
        box.selectByKey("USD");
        assertEquals("USD", box.getSelectedKeyText().trim());
        assertEquals("US-Dollar", box.getSelectedColumnText(2));
        assertEquals(String.format("%10s", box.getSelectedColumnText(1)) + " US-Dollar", box.getSelectedItem());
        // A null key clears the selection and leaves no key object.
        box.selectByKey(null);
        assertNull(box.getSelectedKeyObject());
    }
}
