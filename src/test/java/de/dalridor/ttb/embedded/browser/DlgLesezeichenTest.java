/*
 * Saves two bookmarks, opens the dialog without a parent, and drives its table and delete button,
 * which are found by walking the component tree.
 */
package de.dalridor.ttb.embedded.browser;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import de.dalridor.TestDatabase;

/** Bookmarks dialog: lists LESEZEICHEN by name and deletes the selected row. */
public class DlgLesezeichenTest {

	@BeforeClass
	public static void setUp() {
		TestDatabase.ensure();
	}

	@Test
	public void listsAndDeletesBookmarks() {
		save("Zertifikate", "https://example.org/z");
		save("Aktien", "https://example.org/a");
		DlgLesezeichen dialog = new DlgLesezeichen(null, false);
		JTable table = (JTable) find(dialog, JTable.class, null);
		assertEquals(2, table.getRowCount());
		// Aktien is saved second but listed first, so the order comes from the name and not from
		// insertion.
		assertEquals("Aktien", table.getValueAt(0, 0));
		assertEquals("https://example.org/a", table.getValueAt(0, 1));

		table.setRowSelectionInterval(0, 0);
		((JButton) find(dialog, JButton.class, "Löschen")).doClick();
		assertEquals(1, table.getRowCount());
		assertEquals("Zertifikate", table.getValueAt(0, 0));
		dialog.dispose();
	}

	private static void save(String name, String address) {
		Bookmark b = new Bookmark();
		b.setName(name);
		b.setAddress(address);
		// Each save must report exactly one affected row.
		assertEquals(1, new BookmarkDao().saveBookmark(b));
	}

	private static Component find(Container c, Class<?> type, String text) {
		for (Component child : c.getComponents()) {
			// The text check casts to JButton, so a non-null text only makes sense when searching
			// for buttons.
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
				return child;
			}
			// Depth-first: a nested container is searched before the remaining siblings, and null
			// means nothing matched.
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
