/*
 * Shows one randomly chosen memo from rows that MemoQuery loads once, with its title, category and
 * body, in a closable internal frame. The constructor loads the rows and builds a header, a
 * scrolling read-only text area and a footer. It then calls showNextMemo so the frame opens with
 * content, and the Next button calls it again on the same rows. The checkbox starts from the value
 * SystemOptionsQuery reads, and saveStartupOption writes changes straight to SYSOPT.
 */
package de.dalridor.bis.stamm;

import de.dalridor.bis.data.SystemOptionsQuery;
import de.dalridor.bis.query.MemoQuery;
import de.dalridor.bis.settings.AppConfig2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.beans.PropertyVetoException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Zeigt ein zufällig gewähltes Memo aus den Kategorien, die als "Memo des Tages" markiert sind.
 */
public class MemoOfTheDayFrame extends JInternalFrame {
  private static final Logger logger = Logger.getLogger(MemoOfTheDayFrame.class.getName());
  /**
   * Vector of row Vectors, assigned only in the constructor; column 1 is the title, 2 the body and
   * 3 the category.
   */
  private Vector rows;
  JLabel titleLabel = new JLabel();
  JLabel categoryLabel = new JLabel();
  JTextArea textArea = new JTextArea();
  JCheckBox startupCheckBox = new JCheckBox("Memo des Tages beim Programmstart anzeigen");

  public MemoOfTheDayFrame() {
    MemoQuery memoData = new MemoQuery(true);
    memoData.loadResults();
    rows = memoData.getRows();

    setClosable(true);
    setIconifiable(true);
    setMaximizable(true);
    setResizable(true);
    setTitle("Memo des Tages");

    titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize() + 2f));
    textArea.setEditable(false);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);

    JPanel head = new JPanel(new BorderLayout());
    head.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    head.add(titleLabel, BorderLayout.CENTER);
    head.add(categoryLabel, BorderLayout.SOUTH);

    JButton nextButton = new JButton("Nächstes Memo");
    nextButton.addActionListener(e -> showNextMemo());
    JButton closeButton = new JButton("Schließen");
    closeButton.addActionListener(e -> close());
    // The checkbox starts from the stored option. The ActionListener fires on user clicks, not on
    // this programmatic setSelected, so opening the frame writes nothing.
    startupCheckBox.setSelected(new SystemOptionsQuery().isMemosOnStartup());
    startupCheckBox.addActionListener(e -> saveStartupOption(startupCheckBox.isSelected()));

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(nextButton);
    buttons.add(closeButton);
    JPanel foot = new JPanel(new BorderLayout());
    foot.add(startupCheckBox, BorderLayout.WEST);
    foot.add(buttons, BorderLayout.SOUTH);

    getContentPane().add(head, BorderLayout.NORTH);
    getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
    getContentPane().add(foot, BorderLayout.SOUTH);

    // showNextMemo runs first so the labels are never empty when shown; pack then uses the fixed
    // preferred size of 455 by 466, not the length of the memo.
    showNextMemo();
    setPreferredSize(new Dimension(455, 466));
    pack();
  }

  void showNextMemo() {
    // With no rows, nextRandom is never called and all three fields show the empty state.
    if (rows.isEmpty()) {
      titleLabel.setText("Keine Memos vorhanden");
      categoryLabel.setText("");
      textArea.setText("");
      return;
    }
    // The index comes from nextRandom bounded by the row count; with a single row the same memo
    // comes back on every click.
    Vector row = (Vector) rows.elementAt(AppConfig2.getInstance().nextRandom(rows.size()));
    titleLabel.setText(String.valueOf(row.get(1)).trim());
    categoryLabel.setText("Kategorie: " + String.valueOf(row.get(3)).trim());
    // A null body becomes empty text, and resetting the caret to 0 scrolls a long memo back to its
    // start.
    textArea.setText(row.get(2) == null ? "" : row.get(2).toString());
    textArea.setCaretPosition(0);
  }

  void saveStartupOption(boolean showOnStartup) {
    // There is no WHERE clause, so the flag is set on every SYSOPT row, and try-with-resources
    // closes only the statement. On an SQLException the checkbox keeps its new state and only a
    // log entry remains.
    try (PreparedStatement ps = AppConfig2.getInstance().getOmConnection()
        .prepareStatement("UPDATE SYSOPT SET SYSOPT_MEMOS_ON_STARTUP = ?")) {
      ps.setInt(1, showOnStartup ? 1 : 0);
      ps.executeUpdate();
    } catch (SQLException ex) {
      logger.log(Level.SEVERE, "Uncaught sql-exception", ex);
    }
  }

  private void close() {
    // A PropertyVetoException leaves the frame open and is only logged at INFO.
    try {
      setClosed(true);
    } catch (PropertyVetoException ex) {
      logger.log(Level.INFO, "Uncaught exception", ex);
    }
  }
}
