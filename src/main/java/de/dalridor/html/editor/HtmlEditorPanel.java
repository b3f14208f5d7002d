/*
 * Provides a Swing panel for editing HTML as rich text in a JTextPane, with a toolbar, a menu bar
 * for the host window and a right-click popup menu. The constructor builds everything in a fixed
 * order: components and popup items first, then the actions, then the menu bar and toolbar that
 * use those actions. The actions and listeners are handed this panel and call back into its
 * package-level methods for formatting, inserting, loading and saving. All of them share the
 * current EditorDocument, the modified flag, currentFile and the selection remembered while the
 * pane lacks focus. openDocument, saveDocument and loadHtml replace or write that shared document,
 * and confirmSaveChanges decides whether unsaved edits may be dropped.
 */
package de.dalridor.html.editor;

import de.dalridor.html.editor.source.SourceEditor;

import de.dalridor.branding.Branding;
import de.dalridor.omUtil.FileUtil;
import de.dalridor.ui.BrandedIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;
import javax.swing.undo.UndoManager;

/**
 * Most fields below are created in createPopupMenu, createActions, createMenuBar or createToolBar,
 * so they stay null until the constructor has run those methods.
 */
public class HtmlEditorPanel extends JPanel
{
	public static final String TITLE = "HTML-Editor";
	public static final String VERSION = "1.8";
	private StyleSheet styleSheet;
	/**
	 * The document being edited. newDocument, loadHtml and openDocument replace it and install it
	 * in textPane, and saveDocument writes it out.
	 */
	EditorDocument document;
	private HtmlEditorKitFactory editorKit;
	private HtmlFileFilter fileFilter;
	private JToolBar toolBar;
	private JMenuBar menuBar;
	private JFileChooser fileChooser;
	private File currentFile;
	/**
	 * Set by refreshView and cleared after a successful save. While it is false,
	 * saveDocument(false) and confirmSaveChanges return true without writing anything.
	 */
	boolean modified = false;
	private JComboBox fontFamilyCombo;
	private JComboBox fontSizeCombo;
	/**
	 * Set only while reformatHtml runs, so that applyAttributes ignores any calls made while the
	 * caret attributes are read.
	 */
	private boolean suppressAttributeUpdates;
	/**
	 * Selection used by applyAttributes when textPane has no focus. Both start at -1 until
	 * something stores a real selection.
	 */
	int lastSelectionStart = -1;
	int lastSelectionEnd = -1;
	/**
	 * Read only when the constructor builds the toolbar, so setting it later does not change the
	 * existing toolbar.
	 */
	private boolean toolBarFloatable = false;
	private JButton newButton;
	private boolean newButtonVisible = false;
	private JButton openButton;
	private boolean openButtonVisible = false;
	private JButton saveButton;
	private boolean saveButtonVisible = false;
	private JButton alignLeftButton;
	private JButton alignCenterButton;
	private JButton alignRightButton;
	private JButton alignJustifyButton;
	private boolean fontFamilyVisible = true;
	private boolean fontSizeVisible = true;
	private JButton hyperlinkButton;
	private boolean hyperlinkButtonVisible = true;
	private JButton imageButton;
	private boolean imageButtonVisible = true;
	private JButton spareButton;
	private boolean colorButtonVisible = true;
	private JButton colorButton;
	private StyledEditorKit.AlignmentAction alignCenterAction;
	private StyledEditorKit.AlignmentAction alignLeftAction;
	private StyledEditorKit.AlignmentAction alignRightAction;
	private StyledEditorKit.AlignmentAction alignJustifyAction;
	private StyledEditorKit.BoldAction boldAction;
	private StyledEditorKit.ItalicAction italicAction;
	private StyledEditorKit.UnderlineAction underlineAction;
	/**
	 * Raised by setHtmlText for the length of its setText call and by loadHtml before it reads.
	 * isLoading lets other code tell these loads apart from user edits.
	 */
	boolean loading = false;
	/**
	 * Never stays true after setInteractive returns; it is true only while the property change is
	 * being fired.
	 */
	private boolean interactive;
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	String hyperlinkUrl = "";
	String imageUrl = "";
	private String imageFolder = "";
	/**
	 * Keys matched case-insensitively by getUrlForKind to choose between imageUrl and
	 * hyperlinkUrl.
	 */
	private static final String IMAGE_KIND = "bild";
	private static final String HYPERLINK_KIND = "hyperlink";
	private SourceEditor htmlSourceEditor;
	private MouseListener mouseListener = new PopupMouseListener(this);
	private Action newAction;
	private Action openAction;
	private Action saveAction;
	private Action hyperlinkAction;
	private Action imageAction;
	private Action printSetupAction;
	private Action printAction;
	private Action saveAsAction;
	private Action colorAction;
	private Action lineBreakAction;
	private Action clearFormatAction;
	private Action unorderedListAction;
	private Action spareAction;
	/**
	 * Queried by updateUndoRedo to enable and relabel undoAction and redoAction.
	 */
	UndoManager undoManager = new UndoManager();
	private Action undoAction;
	private Action redoAction;
	private Action copyAction;
	private Action cutAction; 
	private Action pasteAction;
	/**
	 * Static, so the path of the most recently saved clipboard image is shared by every panel
	 * instance.
	 */
	static String clipboardFile;
	private JPopupMenu.Separator separatorAfterRedo;
	private JPopupMenu.Separator separatorAfterPrint;
	private JPopupMenu.Separator separatorAfterImage;
	private JPopupMenu.Separator separatorAfterFormat;
	private JPopupMenu.Separator separatorAfterSaveAs; 
	private JPopupMenu.Separator separatorAfterPaste;
	private JPopupMenu.Separator separatorBeforeSource;
	private JMenu formatMenu;
	private JMenu insertMenu;
	private JMenuItem hyperlinkItem;
	private JMenuItem imageItem;
	private JMenuItem clearFormatItem;
	private JMenuItem copyItem;
	private JMenuItem cutItem;
	private JMenuItem printSetupItem;
	private JMenuItem printItem;
	private JMenuItem sourceItem;
	private JMenuItem lineBreakItem; 
	private JMenuItem pasteItem;
	private JMenuItem redoItem;
	private JMenuItem saveAsItem;
	private JMenuItem undoItem;
	private JPanel toolBarPanel;
	/**
	 * Context menu shown on the text pane. Its items are created in createPopupMenu, and several
	 * receive their actions later in createMenuBar and bindMenuActions.
	 */
	JPopupMenu popupMenu;
	protected JScrollPane scrollPane;
	protected JTextPane textPane;
	private boolean toolBarPanelVisible;

/**
 * Sets up the panel: the text pane with the HTML kit, the actions, the menus, the toolbar, then
 * the listeners and key bindings.
 */
public HtmlEditorPanel()
{
	// Must come first, because it also creates textPane, scrollPane and toolBarPanel, which every
	// later step uses.
	createPopupMenu();

	setSize(650, 400);
	setLayout(new BorderLayout());

	/* Dokument mit Editor-Kit erzeugen und dem Textpane zuweisen. */
	editorKit = new HtmlEditorKitFactory();
	// Registers the kit for text/html before the content type is set, so that setContentType picks
	// this kit and not the default HTMLEditorKit.
	textPane.setEditorKitForContentType("text/html", editorKit);
	textPane.setContentType("text/html");
	// The initial document only lives until newDocument below installs a fresh EditorDocument.
	insertHtml(textPane, "<p></p>", 0);

	// createActions must run before createMenuBar, because createMenuBar attaches lineBreakAction
	// to a menu item.
	createActions();
	menuBar = createMenuBar();

	// Uses newAction, openAction, saveAction, hyperlinkAction and imageAction, which createMenuBar
	// created just before.
	toolBar = createToolBar();
	toolBarPanel.add(toolBar);
	add(toolBarPanel, BorderLayout.NORTH);
	toolBar.setFloatable(toolBarFloatable);

	// Attaches saveAsAction, printSetupAction, printAction (all from createMenuBar) and
	// lineBreakAction and clearFormatAction (from createActions) to the popup items.
	bindMenuActions();
	// Pushes the stored visibility flags onto the buttons created by createToolBar. With the
	// defaults, New, Open and Save are hidden.
	applyButtonVisibility();
	scrollPane.setViewportView(textPane);

	add(scrollPane, BorderLayout.CENTER);

	// The caret listener and focus listener get this panel, so they can reach its shared state,
	// such as the remembered selection.
	CaretSyncListener caretSyncListener = new CaretSyncListener(this);
	textPane.addCaretListener(caretSyncListener);
	SelectionFocusListener selectionFocusListener = new SelectionFocusListener(this);
	textPane.addFocusListener(selectionFocusListener);
	newDocument();

	@SuppressWarnings("unused")
	EditorWindowListener editorWindowListener = new EditorWindowListener(this);		

	getTextPane().addMouseListener(mouseListener);
	// Ctrl+V in the focused text pane runs pasteAction, the PasteImageAction from createMenuBar,
	// in place of the pane's default paste binding.
	getTextPane().getActionMap().put("extendetPaste", pasteAction);
	getTextPane().getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_V, 
	Event.CTRL_MASK), "extendetPaste");

	/* Look and Feel -getColor(TextArea.background) für textPane background verwenden */
	updateTextPaneColors();
}

/**
 * Copies the look and feel's text-area background, foreground and caret colors onto the pane. If
 * the look and feel lacks any of these keys, UIManager.getColor returns null and this throws
 * NullPointerException.
 */
private void updateTextPaneColors()
{
	/* Look and Feel -getColor(TextArea.background) für textPane background verwenden */
	Color textPaneBackgroundColor = new Color(UIManager.getColor("TextArea.background").getRed(),
	UIManager.getColor("TextArea.background").getGreen(), UIManager.getColor("TextArea.background").getBlue());
	// Rebuilding each color from its RGB parts gives a plain opaque Color. A look-and-feel update
	// only replaces colors that are UIResources, so it keeps these.
	Color textPaneForegroundColor = new Color(UIManager.getColor("TextArea.foreground").getRed(),
	UIManager.getColor("TextArea.foreground").getGreen(), UIManager.getColor("TextArea.foreground").getBlue());
	Color textPaneCaretColor = new Color(UIManager.getColor("TextArea.caretForeground").getRed(),
	UIManager.getColor("TextArea.caretForeground").getGreen(), UIManager.getColor("TextArea.caretForeground").getBlue());

	getTextPane().setBackground(textPaneBackgroundColor);
	getTextPane().setForeground(textPaneForegroundColor);
	getTextPane().setCaretColor(textPaneCaretColor);
}

/**
 * Needs to run after createActions and createMenuBar. Before that, each of these action fields is
 * still null.
 */
private void bindMenuActions()
{
	saveAsItem.setAction(saveAsAction);
	printSetupItem.setAction(printSetupAction);
	printItem.setAction(printAction);
	hyperlinkItem.setAction(hyperlinkAction);
	imageItem.setAction(imageAction);
	lineBreakItem.setAction(lineBreakAction);
	clearFormatItem.setAction(clearFormatAction);
}

/**
 * Parses an HTML fragment with the pane's current editor kit and inserts it into the pane's
 * document at location. Any failure is only printed.
 */
private void insertHtml(JTextPane textPane, String html, int location)
{
	try
	{
		HTMLEditorKit kit = (HTMLEditorKit) textPane.getEditorKit();
		Document doc = textPane.getDocument();
		// HtmlUtils.removeSelfClosingSlash rewrites the fragment before the kit parses it.
		StringReader reader = new StringReader(HtmlUtils.removeSelfClosingSlash(html));
		kit.read(reader, doc, location);
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
}

/**
 * Replaces the content through JTextPane.setText, with loading set to true only for the length of
 * that call.
 */
public void setHtmlText(String value)
{
	setLoading(true);
	textPane.setText(value);
	setLoading(false);
}

/**
 * Parses htmlText into a new EditorDocument and installs it. currentFile is cleared, so a later
 * save asks for a file.
 */
public void loadHtml(String htmlText)
{			
   	// loading is set here but not cleared by this method.
   	setLoading(true);
   	StringReader reader = new StringReader(htmlText);
  	document = (EditorDocument) editorKit.createEditorDocument();
  	styleSheet = document.getStyleSheet();
  	currentFile = null;
  		    
  	try
  	{		
  		// The read goes into the new document before it is set on textPane, so the pane never
  		// shows a half-parsed document. On an IO or location error, the error is printed and the
  		// pane keeps its old document, while the document field already points to the new one.
  		editorKit.read(reader, document, 0);
  		textPane.setDocument(document);
		reader.close();
	}
   	catch (BadLocationException e)
   	{
		e.printStackTrace();
	}
   	catch (IOException e)
   	{
		e.printStackTrace();
	}

   	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

   	// Queued with invokeLater so that CaretResetTask runs after the current event has finished and
   	// the pane has taken the new document.
   	Runnable runner = new CaretResetTask(this);
   	SwingUtilities.invokeLater(runner);
  }
        
  public boolean isLoading()
  {
	  return loading;
  }

  public void setLoading(boolean b)
  {
	  this.loading = b;
  }

  public void addInteractiveListener(PropertyChangeListener pcl)
  {
  	propertyChangeSupport.addPropertyChangeListener(pcl);
  }
    
  public void removeInteractiveListener(PropertyChangeListener pcl)
  {
	  propertyChangeSupport.removePropertyChangeListener(pcl);
  }

  public boolean isInteractive()
  {
	  return interactive;
  }
    
  /**
   * Acts as a pulse. A call with true sets the flag, fires the "interactive" change from false to
   * true to the registered listeners, and then resets the flag to false without firing again. A
   * call with false only stores false.
   */
  public void setInteractive(boolean b)
  {
  	boolean oldValue = interactive;
  	this.interactive = b;
  	if (b)
  	{
  		// PropertyChangeSupport fires only when the old and new values differ. Since the flag is
  		// always reset, each call with true normally fires.
  		propertyChangeSupport.firePropertyChange("interactive", new Boolean(oldValue), new Boolean(b));
  		// The recursive call with false stores false and returns, because it does not take the
  		// firing branch.
  		setInteractive(false);
  	}
  }

/**
 * Creates the text pane, scroll pane and toolbar panel along with the popup menu, and puts the
 * popup in this order: save-as, clipboard, undo/redo, print, format submenu, insert submenu,
 * source editor.
 */
private void createPopupMenu()
{
		popupMenu = new JPopupMenu();
		saveAsItem = new JMenuItem();
		separatorAfterSaveAs = new JPopupMenu.Separator();
		copyItem = new JMenuItem();
		cutItem = new JMenuItem();
		pasteItem = new JMenuItem();
		separatorAfterPaste = new JPopupMenu.Separator();
		undoItem = new JMenuItem();
		redoItem = new JMenuItem();
		separatorAfterRedo = new JPopupMenu.Separator();
		printSetupItem = new JMenuItem();
		printItem = new JMenuItem();
		separatorAfterPrint = new JPopupMenu.Separator();
		formatMenu = new JMenu();
		clearFormatItem = new JMenuItem();
		separatorAfterFormat = new JPopupMenu.Separator();
		insertMenu = new JMenu();
		hyperlinkItem = new JMenuItem();
		imageItem = new JMenuItem();
		separatorAfterImage = new JPopupMenu.Separator();
		lineBreakItem = new JMenuItem();
		separatorBeforeSource = new JPopupMenu.Separator();
		sourceItem = new JMenuItem();
		// These components are created here, not in field initializers, so the constructor relies
		// on this method running before anything touches textPane.
		scrollPane = new JScrollPane();
		textPane = new JTextPane();
		toolBarPanel = new JPanel();

		saveAsItem.setText("Speichern als ...");
		saveAsItem.addActionListener(new DoNothingListener(this));
		popupMenu.add(saveAsItem);
		popupMenu.add(separatorAfterSaveAs);

		// The action getters still return null at this point. createMenuBar assigns the real copy,
		// cut, paste, undo and redo actions to these items later, along with their accelerators.
		copyItem.setAction(getCopyAction());
		copyItem.setText("Kopieren");
		popupMenu.add(copyItem);

		cutItem.setAction(getCutAction());
		popupMenu.add(cutItem);

		pasteItem.setAction(getPasteAction());
		pasteItem.setText("Einfügen");
		popupMenu.add(pasteItem);		
		popupMenu.add(separatorAfterPaste);

		undoItem.setAction(getUndoAction());
		undoItem.setText("Rückgängig");
		popupMenu.add(undoItem);

		redoItem.setAction(getRedoAction());
		redoItem.setText("Wiederherstellen");
		popupMenu.add(redoItem);
		popupMenu.add(separatorAfterRedo);

		printSetupItem.setMnemonic('e');
		printSetupItem.setText("Druckeinstellungen");
		popupMenu.add(printSetupItem);

		printItem.setIcon(new ImageIcon(getClass().getResource("/images/printer.png")));
		printItem.setMnemonic('P');
		printItem.setText("Drucken");
		printItem.setToolTipText("Komponenten-Inhalt drucken");
		popupMenu.add(printItem);
		popupMenu.add(separatorAfterPrint);

		formatMenu.setText("Formatieren");

		clearFormatItem.setText("Formatierungen entfernen");
		formatMenu.add(clearFormatItem);
		popupMenu.add(formatMenu);
		popupMenu.add(separatorAfterFormat);

		insertMenu.setMnemonic('E');
		insertMenu.setText("Html-Element einfügen");

		hyperlinkItem.setText("Hyperlink...");
		insertMenu.add(hyperlinkItem);

		imageItem.setText("Bild...");
		insertMenu.add(imageItem);
		insertMenu.add(separatorAfterImage);

		lineBreakItem.setMnemonic('u');
		lineBreakItem.setText("Zeilenumbruch");
		lineBreakItem.setToolTipText("Zeilenumbruch einfügen");
		insertMenu.add(lineBreakItem);

		popupMenu.add(insertMenu);
		popupMenu.add(separatorBeforeSource);

		sourceItem.setText("Html Source Editor");
		sourceItem.addActionListener(new SourceItemListener(this));
		popupMenu.add(sourceItem);

		setPreferredSize(new Dimension(150, 50));
		// The constructor sets BorderLayout again and re-adds the toolbar panel at NORTH. In
		// BorderLayout, NORTH and PAGE_START are the same position in a left-to-right layout.
		setLayout(new BorderLayout());

		scrollPane.setViewportView(textPane);
		add(scrollPane, BorderLayout.CENTER);

		toolBarPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		add(toolBarPanel, BorderLayout.PAGE_START);


}
	
void doNothing(ActionEvent evt)
{
	
}

	
/**
 * Opens DlgHtmlEditor on the shared root frame and passes it this panel's live text pane, not a
 * copy of the text.
 */
void openSourceDialog(ActionEvent evt)
{
  	DlgHtmlEditor dlgHtmlEditor = new DlgHtmlEditor(JOptionPane.getRootFrame(), true);
  	dlgHtmlEditor.setSourcePane(this.textPane);
  	dlgHtmlEditor.setVisible(true);
  	
}
	
public int getCaretPosition2()
{
	return textPane.getCaretPosition();
}

  /**
   * Sets button visibility.
   */
  public void applyButtonVisibility()
  {
	// Each setter stores the flag and updates the button, so the toolbar buttons must already
	// exist.
	setNewButtonVisible(newButtonVisible);
	setOpenButtonVisible(openButtonVisible);
	setSaveButtonVisible(saveButtonVisible);
    setHyperlinkButtonVisible(hyperlinkButtonVisible);
    setImageButtonVisible(imageButtonVisible);
    setColorButtonVisible(colorButtonVisible);
  }

  /**
   * Create menu-structure.
   */
  protected JMenuBar createMenuBar()
  {
	// Creates the Datei, Bearbeiten and Einfügen menus. Every action it builds receives this
	// panel, and the copy, cut, paste, undo and redo actions are also put on the popup items
	// created earlier.
	JMenuBar menuBar = new JMenuBar();  
    JMenu fileMenu = new JMenu("Datei");
    fileMenu.setMnemonic('D');
    JMenuItem jMenuItem = null;

    // The icons are loaded from the classpath. If a resource is missing, getResource returns null
    // and constructing the ImageIcon fails.
    Icon newIcon = new ImageIcon(getClass().getResource("/images/page_add.png"));
  	newAction = new NewDocumentAction(this, "Neu", newIcon);
	jMenuItem = new JMenuItem(newAction);
	jMenuItem.setMnemonic('N');
	jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK));
	fileMenu.add(jMenuItem);
	
	Icon openIcon = new ImageIcon(getClass().getResource("/images/folder.png"));
	openAction = new CloseAction(this, "Öffnen...", openIcon);
	jMenuItem = new JMenuItem(openAction);
	jMenuItem.setMnemonic('f');
	jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK));
	fileMenu.add(jMenuItem);
	
	Icon saveIcon = new ImageIcon(getClass().getResource("/images/disk.png"));
	saveAction = new ResetAction(this, "Speichern", saveIcon);
	jMenuItem = new JMenuItem(saveAction);
	jMenuItem.setMnemonic('S');
	jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK));
	fileMenu.add(jMenuItem);
	
	
	Icon saveAsIcon = new ImageIcon(getClass().getResource("/images/page_save.png"));
	saveAsAction = new SourceToggleAction(this, "Speichern als...", saveAsIcon);
	jMenuItem = new JMenuItem(saveAsAction);
	jMenuItem.setMnemonic('a');
    fileMenu.add(jMenuItem);
    fileMenu.addSeparator();

    Icon printSetupIcon = new ImageIcon(getClass().getResource("/images/printerConf.png"));
	printSetupAction = new DeferredAction(this, "Druckereinstellungen", printSetupIcon);
	jMenuItem = new JMenuItem(printSetupAction);
	jMenuItem.setMnemonic('e');
    fileMenu.add(jMenuItem);
    fileMenu.addSeparator();

	Icon printIcon = new ImageIcon(getClass().getResource("/images/printer.png"));
	printAction = new DeferredSecondAction(this, "Drucken", printIcon);
	jMenuItem = new JMenuItem(printAction);
	jMenuItem.setMnemonic('D');
    fileMenu.add(jMenuItem);
    fileMenu.addSeparator();

	Icon exitIcon = new ImageIcon(getClass().getResource("/images/door_out.png"));
	ExitAction exitAction = new ExitAction(this, "Beenden", exitIcon);
    jMenuItem = fileMenu.add(exitAction);
    jMenuItem.setMnemonic('B');
    
    menuBar.add(fileMenu);
            		
    JMenu editMenu = new JMenu("Bearbeiten");
    editMenu.setMnemonic('B');

	copyAction = new CopyAction(this, "Kopieren", new ImageIcon(getClass().getResource("/images/Copy16.gif")));
    jMenuItem = editMenu.add(copyAction);
    jMenuItem.setMnemonic('K');
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK));
	// The popup item shares the same Action instance as the menu-bar item, so enabling or
	// disabling it affects both. The accelerator is set again because setAction does not copy it
	// from the action.
	copyItem.setAction(copyAction);
	copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK));

	cutAction = new CutAction(this, "Ausschneiden", new ImageIcon(getClass().getResource("/images/Cut16.gif")));
    jMenuItem = editMenu.add(cutAction);
    jMenuItem.setMnemonic('A');
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));
	cutItem.setAction(cutAction);
	cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK));    

	pasteAction = new PasteImageAction(this, "Einfügen", new ImageIcon(getClass().getResource("/images/Paste16.gif")));
    jMenuItem = editMenu.add(pasteAction);
    jMenuItem.setMnemonic('E');
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK));
    editMenu.addSeparator();
	pasteItem.setAction(pasteAction);
	pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK));    
    
    undoAction = new UndoAction(this, "Undo", new ImageIcon(getClass().getResource("/images/Undo16.gif")));
    jMenuItem = editMenu.add(undoAction);
    jMenuItem.setMnemonic('u');
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Event.CTRL_MASK));
	undoItem.setAction(undoAction);
	undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Event.CTRL_MASK));

    redoAction = new RedoAction(this, "Redo", new ImageIcon(getClass().getResource("/images/Redo16.gif")));
    jMenuItem = editMenu.add(redoAction);
    jMenuItem.setMnemonic('r');
    jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Event.CTRL_MASK));
    redoItem.setAction(redoAction);
    redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, Event.CTRL_MASK));
            
    menuBar.add(editMenu);
    
    JMenu insertHtmlMenu = new JMenu("Einfügen");
    insertHtmlMenu.setMnemonic('E');
    // The hyperlink and image items use addActionListener instead of setAction, so they keep their
    // own text and mnemonic and do not take the action's name or icon.
    JMenuItem hyperlinkMenuItem = new JMenuItem("Hyperlink...");
    hyperlinkMenuItem.setMnemonic('H');

	BrandedIcon hyperlinkIcon = new BrandedIcon("\uf0c1", 
	Branding.getInstance().getIconSize(),	Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());

	hyperlinkAction = new HyperlinkAction(this, "Hyperlink", hyperlinkIcon);
    hyperlinkMenuItem.addActionListener(hyperlinkAction);
    insertHtmlMenu.add(hyperlinkMenuItem);
    JMenuItem imageMenuItem = new JMenuItem("Bild...");
    imageMenuItem.setMnemonic('B');

	BrandedIcon imageIcon = new BrandedIcon("\uf03e",
	Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());

	imageAction = new ImageUrlAction(this, "Bild...", imageIcon);
    imageMenuItem.addActionListener(imageAction);
    insertHtmlMenu.add(imageMenuItem);
    insertHtmlMenu.addSeparator();

    JMenuItem LineBreakMenuItem = new JMenuItem("Html-Zeilenwechsel");
    LineBreakMenuItem.setMnemonic('w');
    // lineBreakAction comes from createActions. If this ran before createActions, a null listener
    // would be added and the item would do nothing.
    LineBreakMenuItem.addActionListener(lineBreakAction);
    insertHtmlMenu.add(LineBreakMenuItem);

    menuBar.add(insertHtmlMenu);
    return menuBar;
  }

/**
 * Writes a pasted image as a JPEG named by buildFileName into imageFolder, or into the working
 * directory when imageFolder is empty, and records the path in clipboardFile. A null imageFolder
 * throws NullPointerException at isEmpty.
 */
void saveClipboardImage(BufferedImage clipboardImage)
{
	String directoryPath = getImageFolder();
	String filePrefix = "Clipboard";
	String fileExtension = "jpg";
	// The name has one-second resolution, so two pastes within the same second get the same file
	// name and the second write goes to the same path.
	String fileName = buildFileName(filePrefix, fileExtension);
	
	if (directoryPath.isEmpty() )
	{
		clipboardFile = fileName;
	}
	else
	{
		// Uses the platform separator, so on a backslash platform with imageFolder "img" the
		// result is img\Clipboard_<timestamp>.jpg.
		clipboardFile = directoryPath + System.getProperty("file.separator") + fileName;
	}
		
	FileUtil.writeJpeg(clipboardImage, clipboardFile);
}

  /**
   * Creates the toolbar.
   */
protected JToolBar createToolBar()
{
	Icon icon;
	ToolbarButton button;

	// Builds the toolbar from left to right: file buttons, font family and size combos, alignment,
	// color, bold/italic/underline, then hyperlink and image. The buttons that later need hiding
	// are stored in fields.
	toolBar = new JToolBar();

	/* Seite hinzufügen */
	button = new ToolbarButton(newAction, "Neues Dokument");
	toolBar.add(button);
	newButton = button;

	/* Datei öffnen */
	button = new ToolbarButton(openAction, "HTML-Dokument öffnen");
	toolBar.add(button);
	openButton = button;

	/* Datei speichern */
	button = new ToolbarButton(saveAction, "HTML-Dokument speichern");
	toolBar.add(button);
	toolBar.add(button);
	saveButton = button;

	/* Schriftart */
	fontFamilyCombo = new JComboBox();
	fontFamilyCombo.setToolTipText("Schriftart");
	// The listener is added before the items. Filling an empty JComboBox selects its first item,
	// which can already trigger applyFontFamily while the toolbar is being built.
	fontFamilyCombo.addActionListener(new FontFamilyListener(this));
	fontFamilyCombo.setRenderer(new FontFamilyRenderer(this));
	fontFamilyCombo.removeAllItems();
	FontFamilyItem[] fontFamilies = FontFamilyItem.values();

	for (int k = 0; k < fontFamilies.length; ++k)
	{
		fontFamilyCombo.addItem(fontFamilies[k]);
	}
	/* Separator */
	toolBar.addSeparator();
	toolBar.add(fontFamilyCombo);
	/* Separator */
	toolBar.addSeparator();
	/* Schriftgröße */
	fontSizeCombo = new JComboBox();
	fontSizeCombo.setToolTipText("Schriftgröße");
	fontSizeCombo.addActionListener(new FontSizeListener(this));
	fontSizeCombo.setRenderer(new FontSizeRenderer(this));
	fontSizeCombo.removeAllItems();
	FontSize[] fontSizes = FontSize.values();

	for (int k = 0; k < fontSizes.length; ++k)
	{
		fontSizeCombo.addItem(fontSizes[k]);
	}
	toolBar.add(fontSizeCombo);
	/* Separator */
	toolBar.addSeparator();
	/* Text linksbündig individuell */
	alignLeftAction = new StyledEditorKit.AlignmentAction("AlignLeft", StyleConstants.ALIGN_LEFT);
	// Each alignment button gets a BrandedIcon glyph drawn in the branding's accent color, font
	// and size. It replaces the action's own icon.
	icon = new BrandedIcon("\uf036",
            	Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	button = new ToolbarButton(alignLeftAction, "Linksbündig");
	button.setIcon(icon);
	toolBar.add(button);
	alignLeftButton = button;

	/* Text zentrieren individuell */
	alignCenterAction = new StyledEditorKit.AlignmentAction("AlignCenter", StyleConstants.ALIGN_CENTER);
	icon = new BrandedIcon("\uf037",
            Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	button = new ToolbarButton(alignCenterAction, "Zentrieren");
	button.setIcon(icon);
	toolBar.add(button);
	alignCenterButton = button;

	/* Text rechtsbündig individuell */
	alignRightAction = new StyledEditorKit.AlignmentAction("AlignRight", StyleConstants.ALIGN_RIGHT);
	icon = new BrandedIcon("\uf038",
            	Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	button = new ToolbarButton(alignRightAction, "Rechtsbündig");
	button.setIcon(icon);
	toolBar.add(button);
	alignRightButton = button;

	/* Text blocksatz individuell */
	alignJustifyAction = new StyledEditorKit.AlignmentAction("AlignJustified", StyleConstants.ALIGN_JUSTIFIED);
	icon = new BrandedIcon("\uf039",
          Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	button = new ToolbarButton(alignJustifyAction, "Block");
	button.setIcon(icon);
	toolBar.add(button);
	alignJustifyButton = button;
	/* Separator */
	toolBar.addSeparator();

	/* Farbe */
    icon = new BrandedIcon("\uf00a",
        Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	colorAction = new ForegroundColorAction(this, "Farben", icon);
	button = new ToolbarButton(colorAction, "Farbe zuweisen...");

	toolBar.add(button);
	colorButton = button;	

	/* Fett Individuell */
	icon = new BrandedIcon("\uf032",
    Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	// StyledEditorKit's Bold, Italic and Underline actions toggle the style on whichever styled
	// text component has focus, so they need no reference to this panel.
	boldAction = new StyledEditorKit.BoldAction();
	button = new ToolbarButton(boldAction, "Fett");
	button.setIcon(icon);
	toolBar.add(button);

	/* Kursiv Individuell */
	icon = new BrandedIcon("\uf033",
    Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	italicAction = new StyledEditorKit.ItalicAction();
	button = new ToolbarButton(italicAction, "Schräg");
	button.setIcon(icon);
	toolBar.add(button);

	/* Unterstrichen individuell */
	icon = new BrandedIcon("\uf0cd",
    Branding.getInstance().getIconSize(), Branding.getInstance().getAccentColor(), Branding.getInstance().getIconFont());
	
	underlineAction = new StyledEditorKit.UnderlineAction();
	button = new ToolbarButton(underlineAction, "Unterstreichen");
	button.setIcon(icon);
	toolBar.add(button);
	/* Separator */
	toolBar.addSeparator();

	// These buttons use the same actions as the Einfügen menu entries, so both routes run the same
	// code.
	hyperlinkButton = new ToolbarButton(hyperlinkAction, "Hyperlink einfügen...");
	imageButton = new ToolbarButton(imageAction, "Bild einfügen...");
	toolBar.add(hyperlinkButton);
	toolBar.add(imageButton);

	return toolBar;
}

/**
 * Applies the chosen font family, then resets the combo to index 0. Resetting makes the next pick
 * a real selection change, so choosing the same family again still fires.
 */
void applyFontFamily(ActionEvent aevt)
{
	FontFamilyItem fontItem = (FontFamilyItem) fontFamilyCombo.getSelectedItem();
	// Items with a null font family make no change to the text and only lead to the reset below.
	if ((fontItem != null) && (fontItem.getFontFamily() != null))
	{
		new StyledEditorKit.FontFamilyAction(fontItem.getLabel(), fontItem.getFontFamily()).actionPerformed(aevt);
	}
	if (fontFamilyCombo.getItemCount() > 0)
   	{
		fontFamilyCombo.setSelectedIndex(0);
	}
}

/**
 * Works like applyFontFamily. A point size of -1 marks an item that applies nothing, and the combo
 * always snaps back to index 0.
 */
void applyFontSize(ActionEvent evt)
{
	FontSize fontSize = (FontSize) fontSizeCombo.getSelectedItem();
	if ((fontSize != null) && (fontSize.getPointSize() != -1))
	{
		new StyledEditorKit.FontSizeAction(fontSize.getLabel(), fontSize.getPointSize()).actionPerformed(evt);
	}
	if (fontSizeCombo.getItemCount() > 0)
	{
		fontSizeCombo.setSelectedIndex(0);
	}
}

/**
 * Loads the image only to read its size, then inserts an IMG element sized to it at the caret. If
 * the image cannot be read, a warning is shown and nothing is inserted.
 */
void insertImage(URL src)
{
	try
	{
		// ImageIcon loads a URL synchronously. If loading fails, the width and height come back as
		// -1, which the check below catches.
		ImageIcon icon = new ImageIcon(src);
		int width = icon.getIconWidth();
		int height = icon.getIconHeight();
		if (width <= 0 || height <= 0)
		{
			JOptionPane.showMessageDialog(JOptionPane.getRootFrame(), 
			"Fehler beim Lesen des Bildpfades\n" + src.toString(), HtmlEditorPanel.TITLE, JOptionPane.WARNING_MESSAGE);
			return;
       	}
	  // For a 120 by 80 image, the element gets WIDTH "120" and HEIGHT "80" as strings, plus the
	  // SRC text of the URL.
	  MutableAttributeSet image = new SimpleAttributeSet();
	  image.addAttribute(StyleConstants.NameAttribute, HTML.Tag.IMG);
	  image.addAttribute(HTML.Attribute.SRC, src.toString());
	  image.addAttribute(HTML.Attribute.HEIGHT, Integer.toString(height));
	  image.addAttribute(HTML.Attribute.WIDTH, Integer.toString(width));
	  int offset = textPane.getCaretPosition();
	  // Inserts one space character whose attributes name the IMG tag, so the document holds the
	  // image as a single-character element.
	  this.document.insertString(offset, " ", image);
	}
	catch (Exception e)
	{
		showError(e, "Error: " + e);
	}
}
    
  /*
   * URL für aktuellen Text festlegen
   */
  public void applyHyperlink(URL url)
  {
	// The A tag key maps to a nested set holding HREF, which is the form HTMLDocument uses to mark
	// an anchor on a run of text.
	SimpleAttributeSet aHref = new SimpleAttributeSet();
	SimpleAttributeSet a = new SimpleAttributeSet();

	aHref.addAttribute(HTML.Attribute.HREF, url.toString());
	a.addAttribute(HTML.Tag.A, aHref);

	int selectionStart = textPane.getSelectionStart();
	int selectionEnd = textPane.getSelectionEnd();

	// With an empty selection nothing changes. The attributes are merged (replace false), so
	// existing bold or font settings stay.
	if (selectionStart != selectionEnd)
	 textPane.getStyledDocument().setCharacterAttributes(selectionStart, selectionEnd - selectionStart, a, false);
  }
  
	public Document getEditorDocument()
	{
		return document;
	}
  	public JTextPane getTextPane()
  	{
		return textPane;
	}
  	public String getHtmlText()
  	{
  		return textPane.getText();
  	}
  	/**
  	 * When end is true, the caret is put at stop and then moved to start, so stop is the anchor
  	 * and the caret rests at start. Otherwise select leaves the caret at stop.
  	 */
  	public void selectText(int start, int stop, boolean end)
  	{
  		   		
  		if (end)
  		{
  			textPane.setCaretPosition(stop);
  			textPane.moveCaretPosition(start);
  		}
  		else
  			textPane.select(start,  stop);
  		
  		int ts = textPane.getSelectionStart();
  		int te = textPane.getSelectionEnd();
  		
  	}

  /**
   * Prefers the document's title, then the current file's name. With neither, it returns
   * "Untitled", the name shown in confirmSaveChanges.
   */
  protected String getDocumentTitle()
  {
    String title = document.getTitle();
    if (title != null && title.length() > 0)
    {
    	return title;
    }
    else
    {
    	return currentFile == null ? "Untitled" : currentFile.getName();
    }
  }

  /**
   * Installs an empty document from the kit and forgets the current file, so the next save asks
   * for a target.
   */
  public void newDocument()
  {
	/* Dokument mit Editor-Kit erzeugen und dem Textpane zuweisen */
  	document = (EditorDocument) editorKit.createEditorDocument();
  	styleSheet = document.getStyleSheet();
  	textPane.setDocument(document);
  	currentFile = null;

  	// EditorInitTask is queued to run after the new document is in place.
  	Runnable runner = new EditorInitTask(this);
  	SwingUtilities.invokeLater(runner);
  }

  /**
   * Canceling, or choosing something that is not a regular file, leaves the editor unchanged. The
   * file and its document become current only after a successful read, so on a read error the
   * editor keeps its previous file and document and the error is shown.
   */
  protected void openDocument()
  {
    // Creates the chooser only once and reuses it, so the last folder used carries over.
    ensureFileChooser();
    int op = fileChooser.showOpenDialog(JOptionPane.getRootFrame());
    if (op != JFileChooser.APPROVE_OPTION)
    {
    	return;
    }
    File file = fileChooser.getSelectedFile();
    if (file == null || !file.isFile())
    {
    	return;
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try
    {
      InputStream in = new FileInputStream(file);
      EditorDocument loadedDocument = (EditorDocument) editorKit.createEditorDocument();
      editorKit.read(in, loadedDocument, 0);
      // The fields are assigned only after read succeeds, which is what the method comment relies
      // on.
      document = loadedDocument;
      currentFile = file;
      styleSheet = document.getStyleSheet();
      textPane.setDocument(document);
      in.close();
    }
    catch (Exception e)
    {
       showError(e, "Fehler beim Lesen der Datei " + file);
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    // Queued whether the read succeeded or failed, once a regular file has been chosen.
    Runnable runner = new CaretInitTask(this);
    SwingUtilities.invokeLater(runner);
  }

  /**
   * Returns false when the user cancels the chooser or the write fails. An unmodified document is
   * not written unless saveAs is set. After a write error, modified stays true, the error is shown,
   * and the method returns false.
   */
  protected boolean saveDocument(boolean saveAs)
  {
	// A plain save of an unmodified document counts as done and writes nothing.
	if (!saveAs && !modified)
    {
    	return true;
    }
    if (saveAs || currentFile == null)
    {
      ensureFileChooser();
      int op = fileChooser.showSaveDialog(JOptionPane.getRootFrame());
      if (op != JFileChooser.APPROVE_OPTION)
      {
    	  return false;
      }
      File file = fileChooser.getSelectedFile();
      if (file == null)
      {
    	  return false;
      }
      // currentFile is updated before the write. If the write fails, later plain saves go to the
      // newly chosen file without asking again.
      currentFile = file;
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      OutputStream out = new FileOutputStream(currentFile);
      // Writes the whole document, from offset 0 to its length, through the editor kit's HTML
      // writer.
      editorKit.write(out, document, 0, document.getLength());
      out.close();
      modified = false;
    }
    catch (Exception e)
    {
      showError(e, "Fehler beim Speichern der Datei " + currentFile);
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return false;
    }
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return true;
  }
  /**
   * Stellt sicher, dass der Filechooser instanziiert ist.
   */
  private void ensureFileChooser()
  {
    // A null field fails instanceof, so this works as a lazy first-use check.
    if (fileChooser instanceof JFileChooser)
    {
    	return;
	}
    fileChooser = new JFileChooser();
    fileFilter = new HtmlFileFilter("html", "HTML-Dokumente");
    fileChooser.setFileFilter(fileFilter);
    try
    {
      // Starts in the canonical working directory. If that cannot be resolved, the chooser keeps
      // its own default directory.
      File current = new File(".").getCanonicalFile();
      fileChooser.setCurrentDirectory(current);
    }
    catch (IOException e)
    {
    	/* ignore */
    }
  }

  /**
   * Zeigt den "Veränderungen speichern nach?" Dialog an, falls nötig
   */
  protected boolean confirmSaveChanges()
  {
    // Asks Yes/No/Cancel only when there are unsaved changes. Yes saves to the current file, or
    // asks for one if none is set.
    if (!modified)
    {
    	return true;
    }
    int op = JOptionPane.showConfirmDialog(this,
    									   "Veränderungen speichern nach " + getDocumentTitle() + "?", HtmlEditorPanel.TITLE,
                                           JOptionPane.YES_NO_CANCEL_OPTION,
                                           JOptionPane.INFORMATION_MESSAGE);
    // Returns false when Cancel is chosen or when the Yes save fails or is cancelled. Callers read
    // false as "stop, keep the document".
    switch (op)
    {
      case JOptionPane.YES_OPTION:
        if (!saveDocument(false))
        {
        	return false;
        }
        break;
      case JOptionPane.NO_OPTION:
        break;
      case JOptionPane.CANCEL_OPTION:
        return false;
    }
    return true;
  }

  /**
   * Gibt den Stacktrace aus und zeigt die Meldung an.
   */
  public void showError(Exception ex, String message)
  {
    // Prints the stack trace to standard error as well as showing the message to the user.
    ex.printStackTrace();
    JOptionPane.showMessageDialog(this, message, HtmlEditorPanel.TITLE, JOptionPane.WARNING_MESSAGE);
  }

  /**
   * The start argument is not used. The flag below blocks applyAttributes while
   * HtmlUtils.getCaretAttributes reads the caret attributes.
   */
  protected void reformatHtml(int start)
  {
	suppressAttributeUpdates = true;
	HtmlUtils.getCaretAttributes(getTextPane());
    suppressAttributeUpdates = false;
  }

  protected void applyAttributes(AttributeSet attrs)
  {
    applyAttributes(attrs, false);
  }

  /**
   * Applies attributes to the selection, or to the last remembered selection when the pane has no
   * focus, for example after a toolbar click. The replace flag selects paragraph instead of
   * character attributes.
   */
  protected void applyAttributes(AttributeSet attrs, boolean replace)
  {
    if (suppressAttributeUpdates)
    {
    	return;
    }
    int ss = textPane.getSelectionStart();
    int se = textPane.getSelectionEnd();
    // Without focus, the stored selection is used. If nothing was ever stored, both values are -1,
    // and the non-replace path falls through to the input attributes.
    if (!textPane.hasFocus())
    {
      ss = lastSelectionStart;
      se = lastSelectionEnd;
    }
    // Paragraph attributes are set even for an empty range, so they cover the paragraph at the
    // caret.
    if (replace)
    {
    	document.setParagraphAttributes(ss, se - ss, attrs, false);
    }
    else if (ss != se)
    {
      // A selection from 5 to 12 applies the attributes to 7 characters starting at 5.
      document.setCharacterAttributes(ss, se - ss, attrs, false);
    }
    else
    {
      // With no selection, the attributes go into the kit's input attributes, so text typed next
      // takes them on.
      MutableAttributeSet inputAttributes = editorKit.getInputAttributes();
      inputAttributes.addAttributes(attrs);
    }
  }

  /**
   * Shows a modal input dialog with a label and a "..." browse button. It returns the entered
   * text, or null when the dialog is closed without a value or the text is empty.
   */
  protected String promptForInput(String message, String original, String fileTypes)
  {
    // Build the prompt panel
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(new JLabel(message));
    panel.add(Box.createHorizontalGlue());
    JButton browseButton = new JButton("...");
    browseButton.setActionCommand(fileTypes);
    // Clicking the browse button does not take focus from the dialog's input field.
    browseButton.setRequestFocusEnabled(false);
    panel.add(browseButton);
    final JOptionPane optionPane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    optionPane.setWantsInput(true);
    if (original != null)
    {
      optionPane.setInitialSelectionValue(original);
    }
    // FileChooserListener gets the option pane, and the button's action command carries fileTypes.
    browseButton.addActionListener(new FileChooserListener(this,optionPane));
    JDialog dialog = optionPane.createDialog(this, HtmlEditorPanel.TITLE);
    dialog.setVisible(true);
    dialog.dispose();
    // setVisible blocks until the modal dialog closes. If the input was never committed, the value
    // stays UNINITIALIZED_VALUE.
    Object result = optionPane.getInputValue();
    if (result == JOptionPane.UNINITIALIZED_VALUE)
    {
    	return null;
    }
    String s = (String)result;
    return (s != null && s.length() == 0) ? null : s;
  }

  /**
   * Zeichnet den Seiteninhalt neu.
   */
  public void refreshView()
  {
    // Swapping in a throwaway HTMLDocument and then back makes the pane throw away and rebuild all
    // its views of document. The document then counts as modified.
    textPane.setDocument(new HTMLDocument());
    textPane.setDocument(document);
    textPane.revalidate();
    textPane.repaint();
    modified = true;
  }
  
  /**
   * Enables each action only when the undo manager can undo or redo. The label shows the manager's
   * presentation name, or the default German label when nothing is available.
   */
  protected void updateUndoRedo()
  {
  	if(undoManager.canUndo())
  	{
  		undoAction.setEnabled(true);
  		undoAction.putValue(Action.NAME,undoManager.getUndoPresentationName());
  	}
  	else
  	{
  		undoAction.setEnabled(false);
  		undoAction.putValue(Action.NAME,"Rückgängig");
  	}	
  
	if (undoManager.canRedo())
  	{
		redoAction.setEnabled(true);
  		redoAction.putValue(Action.NAME,undoManager.getRedoPresentationName());			
  	}
  	else
  	{
  		redoAction.setEnabled(false);
  		redoAction.putValue(Action.NAME, "Wiederherstellen");
  	}
  }

  public JMenuBar getMenuBar()
  {
	  return menuBar;
  }

  public boolean isNewButtonVisible()
  {
	return newButtonVisible;
  }

  /**
   * This and the other button setters need the toolbar already built. Before createToolBar has
   * run, the button is null and the call throws.
   */
  public void setNewButtonVisible(boolean toolBarNewVisible)
  {
	this.newButtonVisible = toolBarNewVisible;
	this.newButton.setVisible(toolBarNewVisible);
  }

  public boolean isOpenButtonVisible()
  {
	return openButtonVisible;
  }

  public void setOpenButtonVisible(boolean openButtonVisible)
  {
	this.openButtonVisible = openButtonVisible;
	this.openButton.setVisible(openButtonVisible);
  }

  public boolean isSaveButtonVisible()
  {
	  return saveButtonVisible;
  }

  public void setSaveButtonVisible(boolean saveButtonVisible)
  {
	this.saveButtonVisible = saveButtonVisible;
    this.saveButton.setVisible(saveButtonVisible);
  }

  public String getHyperlinkUrl()
  {
	  return hyperlinkUrl;
  }

  public void setHyperlinkUrl(String hyperlinkUrl)
  {
	this.hyperlinkUrl = hyperlinkUrl;
  }

  public String getImageUrl()
  {
	  return imageUrl;
  }

  public void setImageUrl(String imageUrl)
  {
	this.imageUrl = imageUrl;
  }

  	public String getImageFolder()
	{
		return imageFolder;
	}

	public void setImageFolder(String imageFolder)
	{
		this.imageFolder = imageFolder;
	}

	/**
	 * Returns imageUrl for "bild" and hyperlinkUrl for "hyperlink", ignoring case, and the empty
	 * string for any other kind. A null kind throws NullPointerException.
	 */
	public String getUrlForKind(String kind)
  {
	String result = "";
    if ( kind.equalsIgnoreCase(IMAGE_KIND) )
    {
    	result = getImageUrl();
    }
    else if (kind.equalsIgnoreCase(HYPERLINK_KIND))
    {
    	result = getHyperlinkUrl();
    }	

    return result;
  }
  
  public boolean isToolBarPanelVisible()
  {
  	return toolBarPanelVisible;
  }
  
  /**
   * Shows or hides the whole panel that holds the toolbar, including the combos.
   */
  public void setToolBarPanelVisible(boolean aFlag)
  {
    toolBarPanelVisible = aFlag;
    this.toolBarPanel.setVisible(aFlag);
  }

  public boolean isToolBarFloatable()
  {
	  return toolBarFloatable;
  }

  public void setToolBarFloatable(boolean toolBarFloatable)
  {
	this.toolBarFloatable = toolBarFloatable;
  }

  public boolean isFontFamilyVisible()
  {
	return fontFamilyVisible;
  }

  public void setFontFamilyVisible(boolean fontFamilyVisible)
  {
	this.fontFamilyVisible = fontFamilyVisible;
	  this.fontFamilyCombo.setVisible(fontFamilyVisible);
  }

  public boolean isFontSizeVisible()
  {
	return fontSizeVisible;
  }

  public void setFontSizeVisible(boolean fontSizeVisible)
  {
	this.fontSizeVisible = fontSizeVisible;
	  this.fontSizeCombo.setVisible(fontSizeVisible);
  }

  public boolean isHyperlinkButtonVisible()
  {
	return hyperlinkButtonVisible;
  }

  public void setHyperlinkButtonVisible(boolean hyperlinkButtonVisible)
  {
	this.hyperlinkButtonVisible = hyperlinkButtonVisible;
	this.hyperlinkButton.setVisible(hyperlinkButtonVisible);
  }

  public boolean isImageButtonVisible()
  {
	return imageButtonVisible;
  }

  public void setImageButtonVisible(boolean imageButtonVisible)
  {
	this.imageButtonVisible = imageButtonVisible;
	this.imageButton.setVisible(imageButtonVisible);
  }

  public boolean isColorButtonVisible()
  {
	return colorButtonVisible;
  }

  public void setColorButtonVisible(boolean colorButtonVisible)
  {
  }

  /**
   * Creates the SourceEditor on the text pane the first time, then reuses and shows that same
   * instance.
   */
  public void showSourceEditor()
  {
    if (htmlSourceEditor instanceof SourceEditor)
    {
    	htmlSourceEditor.show();
    }
    else
    {
    	htmlSourceEditor = new SourceEditor(getTextPane());
    	htmlSourceEditor.show();
    }
  }

  /**
   * Also creates the source editor if needed, so refresh always has an instance to work on.
   */
  final void refreshSourceEditor()
  {
  	if (!(htmlSourceEditor instanceof SourceEditor))
  	{
		htmlSourceEditor = new SourceEditor(getTextPane());
	}
    htmlSourceEditor.refresh();	
  }
  
	/**
	 * Inserts an HTML br at the caret. The paragraph element around the caret is used as the
	 * parent tag for InsertHTMLTextAction.
	 */
	void insertLineBreak(ActionEvent evt)
	{
		HTMLDocument htmlDoc = (HTMLDocument) getTextPane().getDocument();
		// For a caret inside an implied paragraph, the element name is "p-implied", which the
		// check below maps to HTML.Tag.IMPLIED.
		Element root = htmlDoc.getParagraphElement(getTextPane().getCaretPosition());
		String htmlTagImplied = root.getName();
		String value = "<br>";
		HTML.Tag tagBefore = HTML.getTag(htmlTagImplied);

		if (htmlTagImplied.toUpperCase().equals("P-IMPLIED"))
		{
			tagBefore = HTML.Tag.IMPLIED;
		}

		// InsertHTMLTextAction finds its target editor from the event. If tagBefore matches no
		// real parent, it may insert the markup differently from a plain line break.
		new HTMLEditorKit.InsertHTMLTextAction("insertBR", value, tagBefore, HTML.Tag.BR).actionPerformed(evt);
	}
	
  	/**
  	 * Strips character formatting from the selection and resets the input attributes, so that text
  	 * typed next is also unformatted.
  	 */
  	final void clearFormatting()
  	{
  		// Any text selected?
  		HTMLDocument htmlDoc = (HTMLDocument) getTextPane().getDocument();
  		HTMLEditorKit htmlKit = (HTMLEditorKit) getTextPane().getEditorKit();
  		MutableAttributeSet mas = new SimpleAttributeSet();
  		mas.addAttribute(StyleConstants.NameAttribute, HTML.Tag.CONTENT);
  		// Despite their names, curPosEnd holds the selection start and curPosCaret holds the
  		// selection end. When they are equal, only the input attributes are reset.
  		int curPosEnd = getTextPane().getSelectionStart();
  		int curPosCaret = getTextPane().getSelectionEnd();

		if (curPosCaret>curPosEnd)
		{
			// Ja, dann diesen Text formatieren
			htmlDoc.setCharacterAttributes(curPosEnd, curPosCaret - curPosEnd, mas, true);
		}
		// Aktuellen Input formatieren
		htmlKit.getInputAttributes().removeAttributes(htmlKit.getInputAttributes());
		// After being emptied, the input attributes hold only the CONTENT name, so bold, font and
		// similar settings are gone for new text.
		htmlKit.getInputAttributes().addAttributes(mas);
	}

  /**
   * Opens the default-color-chooser
   */
    Color chooseColor(Component component)
	{
		// Uses the enclosing window as the dialog owner when there is one, so the chooser is
		// centred on it. Returns null if the user cancels.
		Component parent = component;
		Window window = SwingUtilities.getWindowAncestor(component);
		if (window != null)
		{
			parent = window;
		}
		return JColorChooser.showDialog(parent, "Color", Color.black);
	}

  /**
   * Creates all used actions which are not bound to a menu or a toolbar button
   * immediately.
   */
  private void createActions()
  {
	// These three actions must exist before createMenuBar and bindMenuActions, which attach them
	// to menu items.
	Icon aIcon = new ImageIcon(getClass().getResource("/images/br-tag.png"));
	lineBreakAction = new InvokeLaterAction(this, "Html-Zeilenwechsel", aIcon);
	
	aIcon = new BrandedIcon("\uf12d",
            Branding.getInstance().getIconSize(), 
			Branding.getInstance().getAccentColor(), 
			Branding.getInstance().getIconFont());

	// The BrandedIcon is drawn from a glyph in the branding's icon font.
	clearFormatAction = new OpenLaterAction(this, "Formatierungen aufheben", aIcon);
	aIcon = new ImageIcon(getClass().getResource("/images/style_delete.png"));
	unorderedListAction = new NoOpLaterAction(this, "Unsortierte Liste", aIcon);
	
  }
	
  public Action getUndoAction() 
  {
  	return undoAction;
  }

  /**
   * @return Returns the redoAction.
   */
  public Action getRedoAction() 
  {
	  return redoAction;
  }

  public Action getCopyAction()
  {
	  return copyAction;
  }

  public Action getCutAction()
  {
	  return cutAction;
  }

  public Action getPasteAction()
  {
	  return pasteAction;
  }

  /**
   * Returns prefix_timestamp.extension, with the timestamp formatted as yyyy-MM-dd_HHmmss in the
   * default locale, for example Clipboard_<timestamp>.jpg.
   */
  private String buildFileName(String filePrefix, String fileExtension)
  {
      StringBuilder fileName = new StringBuilder();
      Locale locale = Locale.getDefault();
  	  // A new SimpleDateFormat is created on each call, so no formatter instance is shared between
  	  // threads.
  	  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HHmmss", locale);
	  String formattedDate = formatter.format(new Date());

      fileName.append(filePrefix);
      fileName.append("_");
      fileName.append(formattedDate);
      fileName.append(".");
      fileName.append(fileExtension);

      return fileName.toString();

  }


}
