/*
 * Panel holding a non-floating toolbar of report buttons (preview, print, PDF, HTML and Excel
 * export, and close) that turns each click or Enter key release into an action name. runAction
 * normalises the name and stores it through setLastAction, which fires a lastAction property
 * change to the listeners registered on this panel; ReportPanel2 listens and does the work. The
 * HTML and Excel buttons can be shown or hidden through their setters.
 */
package de.dalridor.bis.report;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Dieser Controls bieten Aktionen für den Report-Viewer, Preview, Schliessen, Print usw.
 */
public class ReportToolbar extends JPanel implements KeyListener
{
    protected JButton previewButton;
    protected JButton printButton;
    protected JButton closeButton;
    protected JButton pdfExportButton;
    protected JButton htmlExportButton;
    protected JButton excelExportButton;
    private JToolBar toolBar;
    /**
     * Name of the last requested action; it is set only through setLastAction.
     */
    private String lastAction;
    /**
     * Holds the listeners registered through the overridden add and remove methods, so they hear
     * only events fired by setLastAction.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
   
    /**
     * Mirror the visibility of the HTML and Excel buttons; both buttons start visible.
     */
    private boolean htmlExportVisible = true;
    private boolean excelExportVisible = true;

    /**
     * Erzeugt neue Toolbar
     */
    public ReportToolbar()
    {
        initToolBar();
        addButtons(toolBar);
        this.toolBar.setFloatable(false);
    }

    /**
     * Each button gets a click listener that calls runAction with its action name, and this panel
     * as key listener, so pressing Enter on a focused button does the same.
     */
    public void addButtons(JToolBar toolbar)
    {
        previewButton = new JButton("Vorschau");
        previewButton.setToolTipText("Druckvorschau erzeugen und anzeigen");
        previewButton.setMnemonic('V');
        previewButton.addActionListener(new PreviewListener(this));
        previewButton.addKeyListener(this);
        toolbar.add(previewButton);

        printButton = new JButton("Drucken");
        printButton.setToolTipText("Drucken");
        printButton.setMnemonic('D');
        printButton.addActionListener(new PrintListener(this));
        printButton.addKeyListener(this);
        toolbar.add(printButton);

        pdfExportButton = new JButton("PDF-Export");
        pdfExportButton.setToolTipText("PDF-Export");
        pdfExportButton.setMnemonic('P');
        pdfExportButton.addActionListener(new PdfExportListener(this));
        pdfExportButton.addKeyListener(this);
        toolbar.add(pdfExportButton);

        htmlExportButton = new JButton("HTML-Export");
        htmlExportButton.setToolTipText("HTML-Export");
        htmlExportButton.setMnemonic('P');
        htmlExportButton.addActionListener(new HtmlExportListener(this));
        htmlExportButton.addKeyListener(this);
        toolbar.add(htmlExportButton);

        excelExportButton = new JButton("Excel-Export");
        excelExportButton.setToolTipText("Excel-Export");
        excelExportButton.setMnemonic('P');
        excelExportButton.addActionListener(new ExcelExportListener(this));
        excelExportButton.addKeyListener(this);
        toolbar.add(excelExportButton);

        closeButton = new JButton("Schließen");
        closeButton.setToolTipText("Aktuelles Fenster Schließen");
        closeButton.setMnemonic('n');
        closeButton.addActionListener(new CloseListener(this));
        closeButton.addKeyListener(this);
        toolbar.add(closeButton);
    }

    /**
     * Werkzeugleiste erstellen.
     *
     */
    private void initToolBar()
    {
        toolBar = new JToolBar();
        this.setLayout(new BorderLayout());
        toolBar.setFloatable(false);
        add(toolBar, BorderLayout.CENTER);
    }

    public void keyPressed(KeyEvent evt) {}

    public void keyReleased(KeyEvent evt)
    {
        // Only Enter is handled, on release; the source is cast to JButton because this listener
        // is only registered on the toolbar buttons.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            JButton button = (JButton) evt.getSource();
            if ((JButton) button == previewButton) {
                runAction("preview");
            }
            if ((JButton) button == printButton) {
                runAction("print");
            }
            if ((JButton) button == pdfExportButton) {
                runAction("dataPdfExport");
            }
            if ((JButton) button == htmlExportButton) {
                runAction("dataHtmlExport");
            }
            if ((JButton) button == excelExportButton) {
                runAction("dataExcelExport");
            }
            if ((JButton) button == closeButton) {
                runAction("dataClose");
            }
        }
    }

    public void keyTyped(KeyEvent evt) {}

    public void runAction(String action)
    {
        // Matching ignores case but always stores the canonical spelling, so "PREVIEW" is
        // published as "preview"; a name that matches nothing is dropped without an event.
        if (action.equalsIgnoreCase("preview")) {
            setLastAction("preview");
        }
        if (action.equalsIgnoreCase("print")) {
            setLastAction("print");
        }
        if (action.equalsIgnoreCase("dataPdfExport")) {
            setLastAction("dataPdfExport");
        }
        if (action.equalsIgnoreCase("dataHtmlExport")) {
            setLastAction("dataHtmlExport");
        }
        if (action.equalsIgnoreCase("dataExcelExport")) {
            setLastAction("dataExcelExport");
        }
        if (action.equalsIgnoreCase("dataClose")) {
            setLastAction("dataClose");
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // If this override runs before the field initializer, as any call during superclass
        // construction would, changeSupport is still null and is created here.
        if (changeSupport instanceof PropertyChangeSupport) {
            changeSupport.addPropertyChangeListener(listener);
        } else {
            changeSupport = new PropertyChangeSupport(this);
            changeSupport.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        changeSupport.removePropertyChangeListener(listener);
    }

    public String getLastAction()
    {
        return lastAction;
    }

    public void setLastAction(String lastAction)
    {
        String oldValue = this.lastAction;
        this.lastAction = lastAction;
        // The old value is always the empty string rather than the previous action, so repeating
        // an action still fires. Pressing Preview twice gives two events, whereas equal old and
        // new values would be suppressed by PropertyChangeSupport.
        changeSupport.firePropertyChange("lastAction", "", lastAction);
    }

    /**
     * @return the htmlExportVisible
     */
    public boolean isHtmlExportVisible() {
        return htmlExportVisible;
    }

    /**
     * @param htmlExportVisible the htmlExportVisible to set
     */
    public void setHtmlExportVisible(boolean htmlExportVisible) {
        this.htmlExportVisible = htmlExportVisible;
        // The button must already exist, so this may only be called after construction.
        htmlExportButton.setVisible(htmlExportVisible);
    }

    /**
     * @return the excelExportVisible
     */
    public boolean isExcelExportVisible() {
        return excelExportVisible;
    }

    /**
     * @param excelExportVisible the excelExportVisible to set
     */
    public void setExcelExportVisible(boolean excelExportVisible) {
        this.excelExportVisible = excelExportVisible;
        excelExportButton.setVisible(excelExportVisible);
    }
}
