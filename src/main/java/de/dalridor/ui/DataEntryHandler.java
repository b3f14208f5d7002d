/*
 * Declares the contract a data-entry controller fulfils for the edit frames. It binds tables,
 * trees, tree tables and forms to a RecordNavigationPanel and an SqlCommand, applies and restores
 * their state, and reacts to save, cancel, refresh and reset. Only signatures are given, so all
 * behaviour lives in implementations.
 */
package de.dalridor.ui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultTreeModel;

import org.jdesktop.swingx.treetable.DefaultTreeTableModel;

import de.dalridor.bis.query.SqlCommand;

public interface DataEntryHandler {
	void setMessage(String s);

	void setEditable2(boolean b);

	int findColumn(String s);

	void setColumnVisible(boolean b, int i);

	boolean isValid();

	/**
	 * The apply and restore methods come in pairs for table selections, trees and forms, each
	 * taking a boolean flag and the navigation panel.
	 */
	void applySelection(boolean b, RecordNavigationPanel rp, AutoSizeTable t);

	boolean hasChanges();

	void restoreSelection(boolean b, RecordNavigationPanel rp, AutoSizeTable t);

	void setEditing(boolean b);

	String getLabel(String s);

	/**
	 * Each bind method pairs a view with its navigation panel and SqlCommand. Plain variants take
	 * an EditableInternalFrame as owner, Detail variants an EditPanel.
	 */
	void bindTable(
			EditableInternalFrame f,
			RecordNavigationPanel rp,
			String s,
			AbstractTableModel tm,
			AutoSizeTable t,
			SqlCommand cmd);

	/**
	 * Unlike bindTable, the data and detail table variants need a SortableTableModel and take an
	 * extra raw Vector.
	 */
	void bindDataTable(
			EditableInternalFrame f,
			RecordNavigationPanel rp,
			String s,
			SortableTableModel tm,
			AutoSizeTable t,
			SqlCommand cmd,
			Vector repos);

	void bindDetailTable(
			EditPanel editPanel,
			RecordNavigationPanel rp,
			String s,
			SortableTableModel tm,
			AutoSizeTable t,
			SqlCommand cmd,
			Vector repos);

	void refresh();

	void reset();

	void onSave();

	void onCancel();

	void restoreTree(boolean b, RecordNavigationPanel rp, NavigableTree t);

	void applyTree(boolean b, RecordNavigationPanel rp, NavigableTree t);

	void bindTree(
			EditableInternalFrame f,
			RecordNavigationPanel rp,
			String s,
			NavigableTree t,
			SqlCommand cmd,
			DefaultTreeModel dt);
	void bindDetailTree(
			EditPanel f,
			RecordNavigationPanel rp,
			String s,
			NavigableTree t,
			SqlCommand cmd,
			DefaultTreeModel dt);

	void applyForm(boolean b, RecordNavigationPanel rp);

	void restoreForm(boolean b, RecordNavigationPanel rp);

	void bindForm(
			EditableInternalFrame f,
			RecordNavigationPanel rp,
			String cn,
			SqlCommand cmd);
	void bindDetailForm(
			EditPanel f,
			RecordNavigationPanel rp,
			String cn,
			SqlCommand cmd);

	void restoreTreeTable(boolean b, RecordNavigationPanel rp, NavigableTreeTable st);

	void bindTreeTable(
			EditableInternalFrame f,
			RecordNavigationPanel rp,
			String s,
			NavigableTreeTable nt,
			SqlCommand cmd,
			DefaultTreeTableModel dt);
}
