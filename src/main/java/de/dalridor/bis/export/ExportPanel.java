/*
 * Builds a Swing form that exports transactions, trades or open positions for one depot and date
 * range to an Excel or XML file. The constructor lays out the widgets, loads the depot list and
 * proposes a target path. Any later change of data type, file type or either date rebuilds that
 * path through updateFileName, overwriting whatever the path field held. The export button goes
 * through exportSelected to one method per data type, which picks a query and hands it to
 * exportToExcel or exportToXml. Both writers bind the selected depot and dates to the query, write
 * to the path field's text and then offer to open the file. The combo boxes are read only by
 * position, so every switch must follow the order of the model arrays.
 */
package de.dalridor.bis.export;

import de.dalridor.bis.settings.AppConfig;
import de.dalridor.bis.settings.AppConfig2;
import de.dalridor.bis.combo.KeyedComboBox;
import de.dalridor.bis.query.DepotExportQuery;
import de.dalridor.bis.query.DepotpositionQuery;
import de.dalridor.bis.query.SqlQuery;
import de.dalridor.bis.query.TransactionExportQuery;
import de.dalridor.bis.render.ReportFormats;
import de.dalridor.bis.util.excel.CreateExcelFile;
import de.dalridor.omUtil.BrowserLauncher;
import de.dalridor.omUtil.OmUtil;
import de.dalridor.omUtil.XmlWriter;
import de.dalridor.ui.DatePickerPanel;
import de.dalridor.ui.DateSpinner;
import de.dalridor.ui.FormattedInputField;
import de.dalridor.ui.KeyModel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Panel für alle verfügbaren Export-Möglichkeiten.
 */
public class ExportPanel extends JPanel
{

	/**
	 * Builds the form, fills the depot combo and sets a first proposed path, and only then
	 * registers the date listeners. initComponents must run first because it creates depotCombo,
	 * the date fields and the combos that buildFileName reads.
	 */
	public ExportPanel()
	{
		initComponents();
		depotCombo.load();
		updateFileName();
		startDateField.getDateSpinner().addChangeListener(
			new ChangeListener()
				{
					public void stateChanged(ChangeEvent evt)
					{
						// Only events from a DateSpinner whose value is a Date trigger a rebuild,
						// so a spinner holding no valid date leaves the current path untouched.
						if (evt.getSource() instanceof DateSpinner)
						{
							if (((DateSpinner)evt.getSource()).getValue() instanceof Date)
							{
								// Deferred with invokeLater so the path is rebuilt after the
								// spinner has finished handling the change and the date field
								// reports the new value.
								SwingUtilities.invokeLater(
									new Runnable()
									{
										public void run()
										{
											updateFileName();
										}
									});
							}
						}
					}
				});
		// Same handling as for the start date, so editing either end of the period refreshes the
		// proposed file name.
		endDateField.getDateSpinner().addChangeListener(
			new ChangeListener()
			{
				public void stateChanged(ChangeEvent evt)
				{
					if (evt.getSource() instanceof DateSpinner)
					{
						if (((DateSpinner)evt.getSource()).getValue() instanceof Date)
						{
							SwingUtilities.invokeLater(
								new Runnable()
								{
									public void run()
									{
										updateFileName();
									}
								});
						}
					}
				}
			});

	}

	/**
	 * Erstellt einen Vorschlagsnamen für die zu erzeugende Datei.
	 *
	 * @return Vorschlagsname
	 */
	private String buildFileName()
	{
		// Assembles prefix_start_end.ext. For example, selecting Trades with XML yields "trades_"
		// plus the start date, "_", the end date and ".xml", with both dates formatted by
		// ReportFormats.isoDateFormat.
		StringBuilder sb = new StringBuilder();
		// The cases match the order of the dataTypeCombo model: 0 Transaktionen, 1 Trades, 2
		// Offene Positionen. A new entry added there without a case here ends in the
		// AssertionError.
		switch (dataTypeCombo.getSelectedIndex())
		{
			case 0:
				sb.append("transaktionen");
				break;
			case 1:
				sb.append("trades");
				break;
			case 2:
				sb.append("offPos");
				break;
			default:
				throw new AssertionError();
		}
		sb.append("_");
		sb.append(OmUtil.formatTimestamp(startDateField.getTimestamp(), ReportFormats.isoDateFormat()));
		sb.append("_");
		sb.append(OmUtil.formatTimestamp(endDateField.getTimestamp(), ReportFormats.isoDateFormat()));
		sb.append(getFileExtension());
		return sb.toString();
	}

	private String getFileExtension()
	{
		String ext = "";
		// Index 0 is "Excel (*.xls)" and index 1 is "XML (*.xml)" in the fileTypeCombo model. Any
		// other index, including -1 for no selection, throws AssertionError.
		switch (fileTypeCombo.getSelectedIndex())
		{
			case 0:
				ext = ".xls";
				break;
			case 1:
				ext = ".xml";
				break;
			default:
				throw new AssertionError();
		}
		return ext;
	}

	/**
	 * Creates every widget first and then configures each titled sub-panel and its GroupLayout.
	 * The listeners wired here call onDataTypeChanged, onFileTypeChanged, chooseFile, onExport and
	 * onClose.
	 */
	private void initComponents()
	{
		spacerPanel = new JPanel();
		sourcePanel = new JPanel();
		dataTypeCombo = new JComboBox<>();
		sourceLabel = new JLabel();
		filterPanel = new JPanel();
		depotLabel = new JLabel();
		depotCombo = new KeyedComboBox();
		periodLabel = new JLabel();
		startDateField = new DatePickerPanel();
		toLabel = new JLabel();
		endDateField = new DatePickerPanel();
		targetPanel = new JPanel();
		saveLabel = new JLabel();
		pathField = new FormattedInputField();
		fileTypeLabel = new JLabel();
		fileTypeCombo = new JComboBox<>();
		fileChooserButton = new JButton();
		buttonPanel = new JPanel();
		exportButton = new JButton();
		closeButton = new JButton();

		// ======== spacerPanel ========
		// not added to this panel's layout

		GroupLayout spacerPanelLayout = new GroupLayout(spacerPanel);
		spacerPanel.setLayout(spacerPanelLayout);
		spacerPanelLayout.setHorizontalGroup(
			spacerPanelLayout.createParallelGroup()
				.addGap(0, 100, Short.MAX_VALUE));
		spacerPanelLayout.setVerticalGroup(
			spacerPanelLayout.createParallelGroup()
				.addGap(0, 100, Short.MAX_VALUE));
		// ======== sourcePanel ========
		{
			sourcePanel.setBorder(
				BorderFactory.createTitledBorder("Was soll exportiert werden?"));

			// ---- dataTypeCombo ----
			dataTypeCombo.setModel(
				new DefaultComboBoxModel<String>(
					new String[]
				{
					"Transaktionen",
					"Trades",
					"Offene Positionen"
				}));
			// In Swing a selection change reports both a deselect and a select event, so
			// updateFileName can run twice. That is harmless because it only recomputes the same
			// text.
			dataTypeCombo.addItemListener(
				new ItemListener()
				{
					public void itemStateChanged(ItemEvent evt)
					{
						onDataTypeChanged(evt);
					}
				});

			// ---- sourceLabel ----
			sourceLabel.setText("Quelldaten:");

			// The label keeps its preferred width while the combo takes the remaining horizontal
			// space, starting from a preferred width of 524.
			GroupLayout sourcePanelLayout = new GroupLayout(sourcePanel);
			sourcePanel.setLayout(sourcePanelLayout);
			sourcePanelLayout.setHorizontalGroup(
				sourcePanelLayout.createParallelGroup()
					.addGroup(
						sourcePanelLayout.createSequentialGroup()
							.addContainerGap()
							.addComponent(sourceLabel)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(
								dataTypeCombo,
								0,
								524,
								Short.MAX_VALUE)
							.addContainerGap()));
			sourcePanelLayout.setVerticalGroup(
				sourcePanelLayout.createParallelGroup()
					.addGroup(
						sourcePanelLayout.createSequentialGroup()
							.addContainerGap()
							.addGroup(
								sourcePanelLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(sourceLabel)
									.addComponent(
										dataTypeCombo,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		}

		// ======== filterPanel ========
		{
			filterPanel.setBorder(BorderFactory.createTitledBorder("Filter"));

			// ---- depotLabel ----
			depotLabel.setText("Depot:");

			// ---- depotCombo ----
			depotCombo.setModel(
				new DefaultComboBoxModel<String>(
					new String[]
				{
					"Item 1",
					"Item 2",
					"Item 3",
					"Item 4"
				}));

			// ---- periodLabel ----
			periodLabel.setText("Zeitraum:");

			// ---- toLabel ----
			toLabel.setText("bis");

			// Date pickers and the "bis" label share one row beside the period label. The depot
			// combo stretches across the same column above them.
			GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
			filterPanel.setLayout(filterPanelLayout);
			filterPanelLayout.setHorizontalGroup(
				filterPanelLayout.createParallelGroup()
					.addGroup(
						filterPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addGroup(
								filterPanelLayout.createParallelGroup()
									.addComponent(periodLabel)
									.addComponent(depotLabel))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(
								filterPanelLayout.createParallelGroup()
									.addGroup(
										filterPanelLayout.createSequentialGroup()
											.addComponent(
												startDateField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(toLabel)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(
												endDateField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
									.addComponent(
										depotCombo,
										GroupLayout.DEFAULT_SIZE,
										534,
										Short.MAX_VALUE))
							.addContainerGap()));
			filterPanelLayout.setVerticalGroup(
				filterPanelLayout.createParallelGroup()
					.addGroup(
						filterPanelLayout.createSequentialGroup()
							.addGroup(
								filterPanelLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(
										depotCombo,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
									.addComponent(depotLabel))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(
								filterPanelLayout.createParallelGroup(Alignment.CENTER)
									.addComponent(periodLabel)
									.addComponent(
										startDateField,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
									.addComponent(toLabel)
									.addComponent(
										endDateField,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
							.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		}

		// ======== targetPanel ========
		{
			targetPanel.setBorder(
				BorderFactory.createTitledBorder("Wohin soll exportiert werden?"));

			// ---- saveLabel ----
			saveLabel.setText("Exportierte Daten speichern unter:");

			// ---- pathField ----
			pathField.setToolTipText("Zieldatei inklusive Pfad");

			// ---- fileTypeLabel ----
			fileTypeLabel.setText("Dateityp:");

			// ---- fileTypeCombo ----
			fileTypeCombo.setModel(
				new DefaultComboBoxModel<String>(
					new String[]
				{
					"Excel (*.xls)",
					"XML (*.xml)"
				}));
			// A new file type changes the extension, so the proposed path is rebuilt.
			fileTypeCombo.addItemListener(
				new ItemListener()
				{
					public void itemStateChanged(ItemEvent evt)
					{
						onFileTypeChanged(evt);
					}
				});

			// ---- fileChooserButton ----
			fileChooserButton.setText("...");
			// Opens the target-path chooser. Its result reaches pathField through the change
			// listener that chooseFile installs.
			fileChooserButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent evt)
					{
						chooseFile(evt);
					}
				});

			GroupLayout targetPanelLayout = new GroupLayout(targetPanel);
			targetPanel.setLayout(targetPanelLayout);
			targetPanelLayout.setHorizontalGroup(
				targetPanelLayout.createParallelGroup()
					.addGroup(
						targetPanelLayout.createSequentialGroup()
							.addContainerGap()
							.addGroup(
								targetPanelLayout.createParallelGroup()
									.addGroup(
										GroupLayout.Alignment.TRAILING,
										targetPanelLayout.createSequentialGroup()
											.addComponent(pathField, GroupLayout.DEFAULT_SIZE, 533, Short.MAX_VALUE)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(fileChooserButton))
									.addGroup(
										targetPanelLayout.createSequentialGroup()
											.addComponent(fileTypeLabel)
											.addPreferredGap(ComponentPlacement.RELATED)
											.addComponent(fileTypeCombo, 0, 535, Short.MAX_VALUE))
									.addComponent(saveLabel))
							.addContainerGap()));
			// Vertical order: file type row, then the save label, then the path field with the
			// chooser button on one baseline.
			targetPanelLayout.setVerticalGroup(
				targetPanelLayout.createParallelGroup()
					.addGroup(
						targetPanelLayout.createSequentialGroup()
							.addGroup(
								targetPanelLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(
										fileTypeCombo,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
									.addComponent(fileTypeLabel))
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(saveLabel)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(
								targetPanelLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(
										pathField,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
									.addComponent(fileChooserButton))));
		}

		// ---- exportButton ----
		exportButton.setMnemonic('E');
		// Button texts and tooltips come from this bundle by key. A missing key makes getString
		// throw MissingResourceException while the panel is being built.
		ResourceBundle bundle = ResourceBundle.getBundle("de/dalridor/language/BisApp");
		exportButton.setText(bundle.getString("export"));
		exportButton.setToolTipText(bundle.getString("export_starten"));
		exportButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					onExport(evt);
				}
			});
		buttonPanel.add(exportButton);

		// ---- closeButton ----
		closeButton.setMnemonic('n');
		closeButton.setText(bundle.getString("schliessen"));
		closeButton.setToolTipText(bundle.getString("fenster_schliessen"));
		closeButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					onClose(evt);
				}
			});
		buttonPanel.add(closeButton);

		// Stacks the four panels vertically at their preferred heights, with widths stretching to
		// the panel. Extra height goes into the trailing container gap.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addComponent(
					sourcePanel,
					GroupLayout.DEFAULT_SIZE,
					GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE)
				.addComponent(
					filterPanel,
					GroupLayout.DEFAULT_SIZE,
					GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE)
				.addComponent(
					targetPanel,
					GroupLayout.DEFAULT_SIZE,
					GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE)
				.addComponent(
					buttonPanel,
					GroupLayout.DEFAULT_SIZE,
					620,
					Short.MAX_VALUE));
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(
					layout.createSequentialGroup()
						.addComponent(sourcePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(targetPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	private void onExport(ActionEvent event)
	{
		exportSelected();
	}

	private void onClose(ActionEvent event)
	{
		try
		{
			// Closes whichever internal frame the application's desktop pane currently reports as
			// selected.
			final JInternalFrame selectedFrame = AppConfig2.getInstance()
					.getDesktopPane()
					.getSelectedFrame();
			selectedFrame.setClosed(true);
			// The cursor is reset only after a successful close. If the frame vetoes closing, the
			// exception is logged and the frame stays open.
			setCursor(
				new Cursor(
					Cursor.DEFAULT_CURSOR));
		}
		catch (PropertyVetoException ex)
		{
			Logger.getLogger(getClass().getName())
					.log(
						Level.SEVERE,
						"Ausnahmefehler beim Schließen des Fensters",
						ex);
		}
	}

	final void chooseFile(ActionEvent e)
	{
		// Each call creates a fresh KeyModel and replaces the field. onPathChanged therefore
		// always reads the model of the latest chooser.
		pathModel = new KeyModel();
		// The current path, trimmed, seeds the chooser. An empty field leaves the model's key
		// unset.
		if (pathField.getText().length() > 0)
		{
			pathModel.setKey(pathField.getText()
					.trim());
		}
		pathModel.addChangeListener(
			new PropertyChangeListener() // Bean-spezifischer Listener
			{
				public void propertyChange(PropertyChangeEvent event)
				{
					onPathChanged(event);
				}
			});
		// The chooser writes its result into pathModel, which fires the listener above.
		FileChooserFrame chooserFrame = new FileChooserFrame(
				pathModel,
				2);
		AppConfig2.getInstance()
				.showDialogFrame(
					chooserFrame,
					"Export Zielpfad angeben",
					true);
	}

	private void onFileTypeChanged(ItemEvent event)
	{
		// Deferred like the date listeners, so the new selection is read after the event has been
		// handled.
		SwingUtilities.invokeLater(new Runnable()
								{
									public void run()
									{
										updateFileName();
									}
								});
	}

	private void onDataTypeChanged(ItemEvent event)
	{
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					updateFileName();
				}
			});
	}

	/**
	 * Copies the chooser's key back into the path field, trimmed. Any later change of data type,
	 * file type or date overwrites this choice again through updateFileName.
	 */
	public void onPathChanged(PropertyChangeEvent event)
	{
		pathField.setText(pathModel.getKey()
				.trim());
	}

	final void updateFileName()
	{
		// The path is the configured reports directory, the separator and the generated name. For
		// example, with Transaktionen and Excel it is reportsDir + fileSeparator +
		// "transaktionen_<start>_<end>.xls".
		pathField.setText(AppConfig.reportsDir + AppConfig.fileSeparator + buildFileName());
	}

	private void exportSelected()
	{
		// Dispatches on the same index order as buildFileName, so the proposed file name and the
		// exported data always describe the same data type.
		switch (dataTypeCombo.getSelectedIndex())
		{
			case 0:
				exportTransactions();
				break;
			case 1:
				exportTrades();
				break;
			case 2:
				exportOpenPositions();
				break;
			default:
				throw new AssertionError();
		}
	}

	private void exportOpenPositions()
	{
		SqlQuery query = null;
		// Index 0 writes Excel and index 1 writes XML, with root element Positionen and one
		// Position element per row.
		switch (fileTypeCombo.getSelectedIndex())
		{
			case 0:
				query = new DepotpositionQuery();
				exportToExcel(query);
				break;
			case 1:
				query = new DepotpositionQuery();
				exportToXml(query,
							"Positionen",
							"Position");
				break;
			default:
				throw new AssertionError();
		}
	}

	private void exportTrades()
	{
		SqlQuery query;
		// Same split as for open positions. The XML form uses root Trades and one Trade element
		// per row.
		switch (fileTypeCombo.getSelectedIndex())
		{
			case 0:
				query = new DepotExportQuery();
				exportToExcel(query);
				break;
			case 1:
				query = new DepotExportQuery();
				exportToXml(query,
							"Trades",
							"Trade");
				break;
			default:
				throw new AssertionError();
		}
	}

	/**
	 * Binds the depot id, the start and the end of the period to the query in that order, loads
	 * all rows, and passes headers and rows to CreateExcelFile.
	 */
	private void exportToExcel(SqlQuery query)
	{
		// The wait cursor stays until the write either succeeds or fails. Both paths reset it, the
		// failure path through showExportFailure.
		setCursor(
			new Cursor(Cursor.WAIT_CURSOR));
		query.placeholder(
			depotCombo.getSelectedId(),
			OmUtil.getSqlStartDate(startDateField.getTimestamp()),
			OmUtil.getSqlEndDate(endDateField.getTimestamp()));
		query.loadResults();
		Vector columns = query.getColumnNames();
		HashMap cache = query.getCache();
		// Spaltennamen durch ihre Anzeigenamen ersetzen, sofern vorhanden
		for (int i = 0; i < columns.size(); i++)
		{
			Object object = columns.get(i);
			if (object instanceof String)
			{
				object = cache.get((String)object);
				if (object instanceof String)
				{
					columns.set(
						i,
						object);
				}
			}
		}
		// writeExcel returning false means nothing usable was written. The user sees the target
		// path and the confirmation dialog is skipped.
		if (!CreateExcelFile.writeExcel(
			columns,
			query.getRows(),
			pathField.getText()))
		{
			showExportFailure("Excel-Export", pathField.getText());
			return;
		}
		setCursor(
			new Cursor(Cursor.DEFAULT_CURSOR));
		if (JOptionPane.showConfirmDialog(
			this,
			"Excel-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?",
			"Excel-Export", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			System.getProperty("user.dir");
			BrowserLauncher.openUrl(
				"file:///" + pathField.getText());
		}
	}

	/**
	 * Unlike the Excel path, this runs the query directly and walks the JDBC ResultSet. Each row
	 * becomes a rowName element under one rootName element, for example
	 * <Trades><Trade><column>value</column>…</Trade></Trades>.
	 */
	private void exportToXml(SqlQuery query,
							 String rootName,
							 String rowName)
	{
		try
		{
			setCursor(
				new Cursor(Cursor.WAIT_CURSOR));
			query.placeholder(
				depotCombo.getSelectedId(),
				OmUtil.getSqlStartDate(startDateField.getTimestamp()),
				OmUtil.getSqlEndDate(endDateField.getTimestamp()));
			// Bound the same way as in exportToExcel: depot id, then the SQL start and end dates
			// derived from the two pickers.
			query.executeQuery();
			ResultSet rs = query.getResultSet();
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = null;
			try
			{
				db = dbf.newDocumentBuilder();
			}
			catch (ParserConfigurationException ex)
			{
				Logger.getLogger(
					ExportPanel.class.getName())
						.log(
							Level.SEVERE,
							null,
							ex);
			}
			Document doc = db.newDocument();
			Element rootElement = doc.createElement(rootName);
			doc.appendChild(rootElement);
			// Element names come straight from the JDBC column names. A column name that is not a
			// valid XML name makes createElement throw a DOMException, which this method does not
			// catch.
			while (rs.next())
			{
				Element positionXml = doc.createElement(rowName);
				rootElement.appendChild(positionXml);
				for (int i = 1; i <= columnCount; i++)
				{
					String name = rsmd.getColumnName(i);
					Object value = rs.getObject(i);
					Element childElement = doc.createElement(name);
					String text = "";
					// This test is true for any non-null value. A NULL column therefore yields an
					// element with empty text instead of being left out.
					if (value instanceof Object)
					{
						text = value.toString();
					}
					childElement.appendChild(
						doc.createTextNode(text));
					positionXml.appendChild(childElement);
				}
			}
			// A false result from writeToFile reports the target path and skips the confirmation,
			// just as the Excel path does.
			if (!XmlWriter.writeToFile(
				doc,
				pathField.getText()))
			{
				showExportFailure("XML-Export", pathField.getText());
				return;
			}
		}
		catch (SQLException ex)
		{
			// Database errors during binding, execution or reading are logged, and their message
			// is shown in place of the path. The method then returns without writing a file.
			Logger.getLogger(
				ExportPanel.class.getName())
					.log(
						Level.SEVERE,
						null,
						ex);
			showExportFailure("XML-Export", ex.getMessage());
			return;
		}
		setCursor(
			new Cursor(Cursor.DEFAULT_CURSOR));
		if (JOptionPane.showConfirmDialog(
			this,
			"XML-Export abgeschlossen! Soll das Ergebnis jetzt angezeigt werden?",
			"XML-Export", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		{
			System.getProperty("user.dir");
			BrowserLauncher.openUrl(
				"file:///" + pathField.getText());
		}
	}

	/** Resets the cursor and reports a failed export with its title and the cause. */
	private void showExportFailure(String title, String detail)
	{
		// Both exporters set the wait cursor before working, so every failure path must come
		// through here to restore the default cursor.
		setCursor(
			new Cursor(Cursor.DEFAULT_CURSOR));
		JOptionPane.showMessageDialog(
			this,
			title + " fehlgeschlagen: " + detail,
			title, JOptionPane.ERROR_MESSAGE);
	}

	private void exportTransactions()
	{
		// A new TransactionExportQuery is created for each export. The XML form uses root
		// Transaktionen and one Transaktion element per row.
		switch (fileTypeCombo.getSelectedIndex())
		{
			case 0:
				exportToExcel(new TransactionExportQuery());
				break;
			case 1:
				exportToXml(new TransactionExportQuery(),
							"Transaktionen",
							"Transaktion");
				break;
			default:
				throw new AssertionError();
		}
	}

	/**
	 * Model of the most recently opened path chooser; null until chooseFile has run.
	 */
	private KeyModel pathModel;

	private JButton closeButton;

	private JButton exportButton;

	private JButton fileChooserButton;

	/**
	 * Read only by index: 0 transactions, 1 trades, 2 open positions.
	 */
	private JComboBox dataTypeCombo;

	/**
	 * Read only by index: 0 Excel, 1 XML. Drives both the file extension and the writer that is
	 * chosen.
	 */
	private JComboBox fileTypeCombo;

	/**
	 * Supplies the depot id that every export binds as its first query parameter.
	 */
	private KeyedComboBox depotCombo;

	private JLabel depotLabel;

	private JLabel periodLabel;

	private JLabel toLabel;

	private JLabel saveLabel;

	private JLabel fileTypeLabel;

	private JPanel spacerPanel;

	private JLabel sourceLabel;

	private DatePickerPanel startDateField;

	private DatePickerPanel endDateField;

	/**
	 * Holds the export target. It is filled by updateFileName or by the chooser and read as the
	 * output path by both writers.
	 */
	private FormattedInputField pathField;

	private JPanel buttonPanel;

	private JPanel filterPanel;

	private JPanel sourcePanel;

	private JPanel targetPanel;

}
