/*
 * Turns an array of label strings into a row of buttons on a white panel, with a blank spacer
 * wherever a label is null or empty. Label changes and panel enable changes only set the
 * needsRebuild flag. The row is recreated the next time doLayout or getPreferredSize runs.
 * Per-index enabled and visible flags are kept in arrays parallel to the labels. They are applied
 * to live buttons straight away when no rebuild is pending, and copied onto fresh buttons by
 * rebuild. String-based methods find an index by a case-insensitive label match and defer to the
 * index-based ones.
 */
package za.co.quabero.SBComponents;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SBDialogButtonBar extends JPanel
{
	private int buttonAlign = SwingConstants.CENTER;
	private String labels[] = {};
	/**
	 * Holds one entry per label, an SBButton or a spacer Canvas, so a label index is also an index
	 * here once a rebuild has run.
	 */
	private Vector buttons = new Vector();
	/**
	 * Desired enabled flag per label index; it survives rebuilds and is reapplied to each new
	 * button.
	 */
	private boolean enabledState[] = {};
	private boolean visibleState[] = {};

	/**
	 * True while the labels or the panel's enabled state have changed but the children have not
	 * been recreated yet.
	 */
	private boolean needsRebuild;

	public SBDialogButtonBar()
	{
		// Buttons sit right-aligned with 10 pixels between them and no vertical gap; the empty
		// border adds 10 pixels above and below.
		super.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
		
		super.setBackground(SystemColor.white);
		setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
	}

	public void setLabels(String newLabels[]) {
		
		if(newLabels == null)
			newLabels = new String[0];
		
		String labels[] = new String[newLabels.length];
		System.arraycopy(newLabels, 0, labels, 0, labels.length);
		
		// State arrays are kept only when the label count is unchanged. With two labels and index
		// 1 disabled, new labels "Yes","No" keep index 1 disabled, while three labels reset every
		// flag to true.
		if(newLabels.length != enabledState.length) {
			boolean newState[] = new boolean[newLabels.length];
			
			for(int ii = 0; ii < newLabels.length; ii++)
				newState[ii] = true;
			
			enabledState = newState;
		}
		
		if(newLabels.length != visibleState.length) {
			boolean newState[] = new boolean[newLabels.length];
			
			for(int ii = 0; ii < newLabels.length; ii++)
				newState[ii] = true;
			
			visibleState = newState;
		}		

		this.labels = labels;
		
		invalidateButtons();
	}
	
	public String[] getLabels() {
		String labels[] = new String[this.labels.length];
		System.arraycopy(this.labels, 0, labels, 0, labels.length);
		return labels;				
	}

	public void setButtonAlignment(int buttonAlign) {
		this.buttonAlign = buttonAlign;

		// Only SBButton children take the alignment; spacer Canvas children are skipped.
		for(int ii = 0; ii < getComponentCount(); ii++) {
			if(!(getComponent(ii) instanceof SBButton))
				continue;
			SBButton button = ((SBButton)getComponent(ii));
			button.setHorizontalTextPosition(buttonAlign);
			getComponent(ii).invalidate();
		}
	}
	
	public int getButtonAlignment() { return buttonAlign; }
	
	/**
	 * Alignment and gaps are read from and written to the current layout manager; any other
	 * manager gives LEFT or 0 and ignores setters.
	 */
	public int getAlignment() {
		LayoutManager mgr = getLayout();
		if(mgr instanceof FlowLayout)
			return ((FlowLayout)mgr).getAlignment();
		else
			return FlowLayout.LEFT;
	}
	public void setAlignment(int alignment) {
		LayoutManager mgr = getLayout();
		if(mgr instanceof FlowLayout)
			((FlowLayout)mgr).setAlignment(alignment);
	}
	public int getHgap() {
		LayoutManager mgr = getLayout();
		if(mgr instanceof FlowLayout)
			return ((FlowLayout)mgr).getHgap();
		else if(mgr instanceof GridLayout)
			return ((GridLayout)mgr).getHgap();
		else
			return 0;
	}
	public void setHgap(int hgap) {
		LayoutManager mgr = getLayout();
		if(mgr instanceof FlowLayout)
			((FlowLayout)mgr).setHgap(hgap);
		else if(mgr instanceof GridLayout)
			((GridLayout)mgr).setHgap(hgap);
	}
	public int getVgap() {
		LayoutManager mgr = getLayout();
		if(mgr instanceof FlowLayout)
			return ((FlowLayout)mgr).getVgap();
		else if(mgr instanceof GridLayout)
			return ((GridLayout)mgr).getVgap();
		else
			return 0;
	}
	public void setVgap(int vgap) {
		LayoutManager mgr = getLayout();
		if(mgr instanceof FlowLayout)
			((FlowLayout)mgr).setVgap(vgap);
		else if(mgr instanceof GridLayout)
			((GridLayout)mgr).setVgap(vgap);
	}
	
	public void setButtonEnabled(int index, boolean enabled) {
		if(index < 0 || index >= enabledState.length)
			throw new IllegalArgumentException();

		// While a rebuild is pending, or while the whole panel is disabled, only the stored flag
		// changes; rebuild applies it later.
		if(!needsRebuild && isEnabled()) {
			Object obj = buttons.elementAt(index);
			if(obj instanceof SBButton)
				((SBButton)obj).setEnabled(enabled);
		}
		enabledState[index] = enabled;
	}
	
	public boolean isButtonEnabled(int index) {
		if(index < 0 || index >= enabledState.length)
			throw new IllegalArgumentException();

		// A pending rebuild, or an index that holds a spacer, reports false even if the stored
		// flag is true.
		if(!needsRebuild) {
			Object obj = buttons.elementAt(index);
			if(obj instanceof SBButton)
				return ((SBButton)obj).isEnabled();
			else
				return false;
		} else
			return false;
	}

	public void setButtonVisible(int index, boolean visible) {
		if(index < 0 || index >= visibleState.length)
			throw new IllegalArgumentException();

		if(!needsRebuild) {
			Object obj = buttons.elementAt(index);
			if(obj instanceof SBButton)
				((SBButton)obj).setVisible(visible);
		}
		visibleState[index] = visible;
	}
	
	public boolean isButtonVisible(int index) {
		if(index < 0 || index >= visibleState.length)
			throw new IllegalArgumentException();

		if(!needsRebuild) {
			Object obj = buttons.elementAt(index);
			if(obj instanceof SBButton)
				return ((SBButton)obj).isVisible();
			else
				return false;
		} else
			return false;
	}

	/**
	 * The first case-insensitive match wins; an unknown label is silently ignored.
	 */
	public void setButtonEnabled(String label, boolean enabled) {
		for(int ii = 0; ii < labels.length; ii++) {
			if(labels[ii].equalsIgnoreCase(label)) {
				setButtonEnabled(ii, enabled);
				return;
			}
		}
	}
	
	public boolean isButtonEnabled(String label) {
		for(int ii = 0; ii < labels.length; ii++) {
			if(labels[ii].equalsIgnoreCase(label)) 
				return isButtonEnabled(ii);
		}
		return false;
	}

	/*
	 * Requests focus for the button with the given label.
	 *
	 * throws IllegalArgumentException if no button has
	 *	the label
	 *
	 */
	public void requestFocus(String label) {
		// The loop does not stop, so when labels repeat, the last match gets focus.
		int ii = -1;

		for(int jj = 0; jj < labels.length; jj++)
			if(labels[jj].equalsIgnoreCase(label))
				ii = jj;

		if(ii < 0 || ii >= enabledState.length)
			throw new IllegalArgumentException("Label not found");

		if(!needsRebuild) {
			Object obj = buttons.elementAt(ii);
			if(obj instanceof SBButton)
				((SBButton)obj).requestFocus();
		}
	}

	public void setButtonVisible(String label, boolean visible) {
		for(int ii = 0; ii < labels.length; ii++) {
			if(labels[ii].equalsIgnoreCase(label)) {
				setButtonVisible(ii, visible);
				return;
			}
		}
	}
	
	public boolean isButtonVisible(String label) {
		for(int ii = 0; ii < labels.length; ii++) {
			if(labels[ii].equalsIgnoreCase(label)) 
				return isButtonVisible(ii);
		}
		return false;
	}
	
	/**
	 * Sets the action listener given to buttons
	 * created from now on.
	 *
	 * @param listener the action listener.
	 */
	public synchronized void addActionListener(ActionListener listener) {
		// Only one listener is kept, and each new call replaces it. Buttons get it when created,
		// so existing buttons keep the old one until the next rebuild.
		this.actionListener = listener;
	}

	/**
	 * Has no effect.
	 *
	 * @param listener the action listener.
	 */
	public synchronized void removeActionListener(ActionListener listener) {}

	protected void invalidateButtons() {
		// the buttons are recreated on the next layout or size request
		needsRebuild = true;
		invalidate();
	}

	protected void rebuild() {
		if(needsRebuild) {
			removeAll();
			buttons.clear();
			// Spacers are added to the buttons vector too, so element ii always belongs to
			// labels[ii] and the casts below hit the button just added.
			for(int ii = 0; ii < labels.length; ii++) {
				if(labels[ii] != null && labels[ii].length() > 0) {
					addTextButton(labels[ii], labels[ii]);
					// A disabled panel forces every button off but leaves enabledState untouched,
					// so re-enabling restores each button's own flag.
					if(isEnabled())
						((SBButton)buttons.elementAt(ii)).setEnabled(enabledState[ii]);
					else
						((SBButton)buttons.elementAt(ii)).setEnabled(false);
					((SBButton)buttons.elementAt(ii)).setVisible(visibleState[ii]);
				} else 
					addSpace();
			}
			
			needsRebuild = false;
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Calling doLayout directly rebuilds at once, so the new panel state reaches the buttons
		// without waiting for a layout pass.
		needsRebuild = true;		// force rebuild to reset/copy the enabled states.
		doLayout();
	}

	public void doLayout() {
		rebuild();	// make sure that the layout doesn't currently need rebuilding
		super.doLayout();	
	}

	public Dimension getPreferredSize() {
		rebuild();
		Dimension d = super.getPreferredSize();
		// A computed preferred height of exactly 150 is reported as 32; every other height is
		// returned as computed.
		if(d.height == 150)
			d.height = 32;
		return d;
	}
	
	public void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
	}

	public void removeMouseListener(MouseListener l) {
		super.removeMouseListener(l);
	}

	public void addMouseMotionListener(MouseMotionListener l) {
		super.addMouseMotionListener(l);
	}

	public void removeMouseMotionListener(MouseMotionListener l) {
		super.removeMouseMotionListener(l);
	}

	protected Component addTextButton(String text, String actionCommand) {
		SBButton button = new SBButton();
		button.setText(text);
		button.setActionCommand(actionCommand);
		button.addActionListener(actionListener);
		// Uses the stored alignment so rebuilt buttons match what setButtonAlignment last set.
		button.setHorizontalTextPosition(buttonAlign);
		buttons.add(button);
		return add(button);
	}

	protected String adjustLabelWidth(String text) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Font font = getFont();
		FontMetrics metrics = toolkit.getFontMetrics(font);

		// Pads one space on each side per pass until the text is at least 90 pixels wide. For
		// example, 70 pixels of text with 4-pixel spaces grows to 78, 86, then 94 and stops.
		while(metrics.stringWidth(text) < 90)
			text = " " + text + " ";
		return text;
	}

	protected Component addSpace() {
		return addSpace(5);
	}

	protected Component addSpace(int size) {
		Canvas canvas = new Canvas();
		// spacer of the given width, one pixel high
		canvas.setSize(size, 1);
		repaint(100);
		// Stored in buttons so spacer positions keep label indices aligned.
		buttons.add(canvas);
		return super.add(canvas);
	}

	protected transient ActionListener	actionListener;


}
