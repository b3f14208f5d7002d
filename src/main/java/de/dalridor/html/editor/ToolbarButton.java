/*
 * Flat toolbar button that listens to its own mouse events. It shows no bevel at rest, a raised
 * bevel while the pointer is over it, and a lowered bevel while pressed. It takes only the
 * action's SMALL_ICON and adds the action as an ActionListener, so the action's name and enabled
 * state are not applied to the button.
 */
package de.dalridor.html.editor;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

public class ToolbarButton extends JButton
	implements MouseListener
{
	  protected Border raisedBorder = new SoftBevelBorder(BevelBorder.RAISED);
	  protected Border pressedBorder = new SoftBevelBorder(BevelBorder.LOWERED);
	  protected Border normalBorder = new EmptyBorder(3,3,3,3);
	  /**
	   * getBorder reports this field. Every mouse handler sets it together with setBorder, so the
	   * two stay in step.
	   */
	  protected Border currentBorder = normalBorder;
	  /**
	   * getInsets returns this, so the 4-pixel margin on each side replaces any insets the current
	   * border would add.
	   */
	  protected Insets buttonMargin = new Insets(4,4,4,4);
	
	  public ToolbarButton(Action action, String toolTipText) {
	    // SMALL_ICON must hold an Icon, or the cast throws ClassCastException. A missing value
	    // gives a button with no icon.
	    super((Icon)action.getValue(Action.SMALL_ICON));
	    setBorder(normalBorder);
	    setMargin(buttonMargin);
	    setToolTipText(toolTipText);
	    // Clicking does not pull keyboard focus away from the component that holds it.
	    setRequestFocusEnabled(false);
	    addActionListener(action);
	    addMouseListener(this);
	  }
	
	  /**
	   * Centres the button vertically in layouts that honour alignment, such as a horizontal
	   * BoxLayout.
	   */
	  @Override
	public float getAlignmentY() { return 0.5f; }
	
	  @Override
	public Border getBorder() { return currentBorder; }
	
	  @Override
	public Insets getInsets() { return buttonMargin; }
	
	  @Override
	  public void mousePressed(MouseEvent e) {
	    currentBorder = pressedBorder;
	    setBorder(pressedBorder);
	  }
	
	  @Override
	  public void mouseReleased(MouseEvent e) {
	    // Release goes back to the flat border even while the pointer is still over the button,
	    // until the next enter.
	    currentBorder = normalBorder;
	    setBorder(normalBorder);
	  }
	
	  @Override
	  public void mouseClicked(MouseEvent e) { }
	
	  @Override
	  public void mouseEntered(MouseEvent e) {
	    // Entering during a press replaces the lowered bevel with the raised one.
	    currentBorder = raisedBorder;
	    setBorder(raisedBorder);
	  }
	  @Override
	  public void mouseExited(MouseEvent e) {
	    currentBorder = normalBorder;
	    setBorder(normalBorder);
	  }
	}
