package za.co.quabero.icm_dialogs;

import java.awt.Dimension;
import java.awt.Point;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 *	Generic PopupMenuListener that can be attached to any combo box to
 *  dynamically adjust the size of the popup when it becomes visible.
 *
 *  <ul>
 *  <li>
 *	<b>scrollBarRequired</b> -
 *		When "true" (the default) a horizontal scrollbar is used and shown when needed.
 *		When "false" the horizontal scrollbar is removed.
 *  </li>
 *  <li>
 *	<b>popupWider</b> -
 *		When "false" (the default) the width of the popup will be the same
 *      as the combo box.
 *		When "true" the width of the popup will be the width of the widest
 *      item in the combo box.
 *  </li>
 *  <li>
 *  <b>maximumWidth</b> -
 *  	maximum width when popup is wider than combo box (Default is -1).
 *  </li>
 *  <li>
 *  <b>popupAbove</b> -
 *  	determines whether the popup should be displayed above the combo box.
 *  </li>
 *  </ul>
 *
 */
public class BoundsPopupMenuListener implements PopupMenuListener
{
	private boolean scrollBarRequired = true;
	private boolean popupWider;
	private int maximumWidth = -1;
	private boolean popupAbove;

	public BoundsPopupMenuListener()
	{
		// The no-argument form keeps the field defaults: horizontal scrollbar on, popup as wide as
		// the combo box, no maximum width, popup below.
		this(true, false, -1, false);
	}

	/*
	 *  Use this constructor if you want the popup to be wider than the combo box
	 */
	public BoundsPopupMenuListener(boolean popupWider, boolean popupAbove)
	{
		// Like the other constructors this one keeps the horizontal scrollbar on, so a wide
		// item can be scrolled to rather than clipped.
		this(true, popupWider, -1, popupAbove);
	}

	/*
	 *  Use this constructor if you want the popup to be wider than the combo box
	 */
	public BoundsPopupMenuListener(int maximumWidth)
	{
		// Widening is forced on here; the scroll pane grows to fit the widest item but never past
		// maximumWidth.
		this(true, true, maximumWidth, false);
	}

	/*
	 *  Use this constructor if you want to modify the default attributes
	 */
	public BoundsPopupMenuListener(boolean scrollBarRequired, boolean popupWider, int maximumWidth, boolean popupAbove)
	{
		setScrollBarRequired( scrollBarRequired );
		setPopupWider( popupWider );
		setMaximumWidth( maximumWidth );
		setPopupAbove( popupAbove );
	}

	public int getMaximumWidth()
	{
		return maximumWidth;
	}

	public void setMaximumWidth(int maximumWidth)
	{
		this.maximumWidth = maximumWidth;
	}

	public boolean isPopupAbove()
	{
		return popupAbove;
	}

	public void setPopupAbove(boolean popupAbove)
	{
		this.popupAbove = popupAbove;
	}

	public boolean isPopupWider()
	{
		return popupWider;
	}

	public void setPopupWider(boolean popupWider)
	{
		this.popupWider = popupWider;
	}

	public boolean isScrollBarRequired()
	{
		return scrollBarRequired;
	}

	public void setScrollBarRequired(boolean scrollBarRequired)
	{
		this.scrollBarRequired = scrollBarRequired;
	}

//
//	Implement PopupMenuListener
//
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		JComboBox comboBox = (JComboBox)e.getSource();

		// With no items there is nothing to size, and the popup is left exactly as the look and
		// feel built it.
		if (comboBox.getItemCount() == 0) return;

		// The combo box's first accessible child is its popup in the basic look and feel; any
		// other kind of popup is left alone.
		Accessible accessibleChild = comboBox.getAccessibleContext().getAccessibleChild(0);
		if (accessibleChild instanceof BasicComboPopup)
			customizePopup( (BasicComboPopup)accessibleChild );
	}

	public void popupMenuCanceled(PopupMenuEvent e) {}
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

//
//	Override these methods to provide custom support
//
	protected void customizePopup(BasicComboPopup popup)
	{
		if (popupWider)
			popupWider(popup);

		// Runs after widening because it compares the list width with the scroll pane's preferred
		// width, which popupWider may just have raised.
		checkHorizontalScrollBar(popup);

		// Placed last so that the height used for the position already includes any room added for
		// the horizontal scrollbar.
		if (popupAbove)
			popupAbove(popup);
	}

	protected void popupWider(BasicComboPopup popup)
	{
		JList list = popup.getList();
		JScrollPane jsp = getScrollPane( popup );
		int scrollBarWidth = getScrollBarWidth(popup, jsp);
		// The 5 pixels are a fixed margin. Example: a list 200 wide with a 17-pixel vertical
		// scrollbar gives 222.
		int popupWidth = list.getPreferredSize().width + 5 + scrollBarWidth;

		// -1 means no limit; any other value, even 0 or a negative, caps the width.
		if( maximumWidth != -1 )
			popupWidth = Math.min(popupWidth, maximumWidth);

		Dimension scrollPaneSize = jsp.getPreferredSize();
		// The popup is never made narrower than the scroll pane already prefers, so a short list
		// still matches the combo box width.
		scrollPaneSize.width = Math.max(popupWidth, scrollPaneSize.width);
		jsp.setPreferredSize(scrollPaneSize);
		jsp.setMaximumSize(scrollPaneSize);
	}

	private void checkHorizontalScrollBar(BasicComboPopup popup)
	{
		JScrollPane jsp = getScrollPane( popup );

		//  Reset viewport location
		JViewport viewport = jsp.getViewport();
		// The popup is reused between showings, so the view goes back to the left edge each time
		// it opens.
		Point p = viewport.getViewPosition();
		p.x = 0;
		viewport.setViewPosition( p );

		if (!scrollBarRequired)
		{
			JScrollBar jScrollBar = null;
			// Setting a null scrollbar removes the horizontal bar entirely instead of just hiding
			// it.
			jsp.setHorizontalScrollBar( jScrollBar );
			return;
		}

		//  Always wanted a horizontal scroll bar
		JScrollBar jScrollBar = jsp.getHorizontalScrollBar();

		//  Ensure the scroll bar exists
		if (jScrollBar == null)
		{
			jScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
			jsp.setHorizontalScrollBar(jScrollBar);
			jsp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		}

		//  Make sure popup size takes scroll bar into account
		if (horizontalScrollBarWillBeVisible(popup, jsp))
		{
			Dimension scrollPaneSize = jsp.getPreferredSize();
			// The bar would otherwise take height from the rows; adding its height keeps every
			// visible row on screen.
			scrollPaneSize.height += jScrollBar.getPreferredSize().height;
			jsp.setPreferredSize(scrollPaneSize);
			jsp.setMaximumSize(scrollPaneSize);
		}
	}

	protected void popupAbove(BasicComboPopup popup)
	{
		//  Get location of the combobox
		Point location = popup.getInvoker().getLocationOnScreen();

		//  Place the popup so that it ends at the top of the combobox
		int popupHeight = popup.getPreferredSize().height;
		// Screen coordinates are used because the popup is placed relative to the whole screen,
		// not to the combo box's parent.
		popup.setLocation( location.x, location.y - popupHeight );
	}

	protected JScrollPane getScrollPane(BasicComboPopup popup)
	{
		JList list = popup.getList();

		return (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
	}

	protected int getScrollBarWidth(BasicComboPopup popup, JScrollPane jsp)
	{
		int scrollBarWidth = 0;
		JComboBox comboBox = (JComboBox)popup.getInvoker();
		// A vertical scrollbar only appears when there are more items than the visible row count,
		// so only then is its width reserved.
		if (comboBox.getItemCount() > comboBox.getMaximumRowCount())
			scrollBarWidth = jsp.getVerticalScrollBar().getPreferredSize().width;

		return scrollBarWidth;
	}

	protected boolean horizontalScrollBarWillBeVisible(BasicComboPopup popup, JScrollPane jsp)
	{
		JList list = popup.getList();
		int scrollBarWidth = getScrollBarWidth(popup, jsp);
		// True when the list plus any vertical scrollbar is wider than the scroll pane, which is
		// exactly when the horizontal bar shows.
		return (list.getPreferredSize().width + scrollBarWidth) > jsp.getPreferredSize().width;
	}
}
