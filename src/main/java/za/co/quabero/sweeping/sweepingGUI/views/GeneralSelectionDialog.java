/*
 * Shows the rows supplied by a DialogViewable in a grid and lets the user pick one row. The
 * constructor copies the code, heading, grid data and parent component from the viewable. It then
 * lays out the dialog, wires the listeners, centres the dialog over the parent and shows it. For a
 * modal dialog, `show()` blocks, so the constructor returns only after the dialog is disposed. OK
 * stores the grid's selected row, while Cancel and closing the window leave null, and callers read
 * the result through `getSelectedData`.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.IllegalComponentStateException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

public class GeneralSelectionDialog extends JDialog {

	private String aCode;
	private String aHeading;
	private Component parentComponent;
	private SBEasyGrid aGrid;

	/**
	 * The order is relied on elsewhere: index 0 is OK, 1 is Cancel and 2 is Help, both for
	 * listener wiring and for the grid's double-click button.
	 */
	private String[] buttonNames = new String[] { "OK", "Cancel", "Help" };
	private ButtonPanel buttonPanel = new ButtonPanel(buttonNames);

	/**
	 * Stays null until OK is pressed and is set back to null by `cancel`, so null means no row was
	 * chosen.
	 */
	private HashMap selectedData = null;

	/**
	 * Runs none of the setup: no grid, no listeners, and the dialog is never shown.
	 */
	public GeneralSelectionDialog() {
	}

	public GeneralSelectionDialog(Frame frame, String title, boolean modal, DialogViewable dialogViewable) {
		super(frame, title, modal);
		aCode = dialogViewable.getCode();
		aHeading = dialogViewable.getHeading();
		aGrid = new SBEasyGrid(dialogViewable.getResult(), dialogViewable.getColumns(), false);
		// Sorts on the first column before the grid is laid out and its first row is selected.
		aGrid.sortByColumn(0, true);
		parentComponent = dialogViewable.getParentComponent();

		// A failure while building is printed and swallowed, so the caller still gets a dialog
		// object, possibly half built.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * `setSize` must come before `setLocationOnScreen`, which centres using this size. `show()` is
	 * last so the layout and listeners exist before a modal dialog starts blocking.
	 */
	private void jbInit() throws Exception {
		setSize(400, 500);
		getContentPane().setLayout(new BorderLayout());
		addComponents();
		addListeners();
		setLocationOnScreen(parentComponent);
		show();
	}

	private void addComponents() {
		// |-- NORTH --|
		Box boxPanelNorth = Box.createVerticalBox();

		JPanel aPanel = new JPanel(new BorderLayout());
		aPanel.add(new SBLabel(aCode, SwingConstants.RIGHT), BorderLayout.EAST);

		JPanel bPanel = new JPanel(new BorderLayout());
		SBLabel headingLabel = new SBLabel(aHeading, SwingConstants.CENTER);
		headingLabel.setFont(new Font(headingLabel.getFont().getName(), headingLabel.getFont().getStyle(), 16));
		bPanel.add(headingLabel, BorderLayout.CENTER);

		boxPanelNorth.add(aPanel);
		boxPanelNorth.add(Box.createVerticalStrut(20));
		boxPanelNorth.add(bPanel);
		boxPanelNorth.add(Box.createVerticalStrut(20));
		getContentPane().add(boxPanelNorth, BorderLayout.NORTH);

		// |-- CENTER --|
		aGrid.setFontStyleColumnHeader(Font.BOLD);
		// Hands the OK button to the grid as its double-click button, so the grid can trigger the
		// same path that stores the selection.
		aGrid.setDoubleClickButton(buttonPanel.getButton(buttonNames[0]));
		// Preselects the first row, so pressing OK straight away returns that row instead of
		// nothing.
		aGrid.setSelectedRow(0);
		aGrid.setKeyPressed(true, new int[] { SBEasyGrid.KEY_SPACE });
		getContentPane().add(aGrid, BorderLayout.CENTER);

		// |-- SOUTH --|
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// |-- SET COMPONENTS TO WHITE BACKGROUND --|
		setAllComponentsToWhiteBg(getContentPane());
	}

	/**
	 * Walks the component tree depth first, recursing into every child container before colouring
	 * it, so nested panels at any depth are reached.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}

			if (component instanceof JPanel || (Object) component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	private void addListeners() {
		buttonPanel.getButton(buttonNames[0]).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				btnOK_actionPerformed(ae);
			}
		});
		buttonPanel.getButton(buttonNames[1]).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				btnCancel_actionPerformed(ae);
			}
		});
		buttonPanel.getButton(buttonNames[2]).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				btnHelp_actionPerformed(ae);
			}
		});
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				this_windowClosing(e);
			}
		});
	}

	/**
	 * Centres the dialog over the component. For example, a parent of 800x600 at (100,50) and this
	 * 400x500 dialog give x = (800-400)/2+100 = 300 and y = (600-500)/2+50 = 100.
	 */
	private void setLocationOnScreen(Component component) {
		Dimension pSize = component.getSize();
		// A parent with no size yet (0x0) is replaced by the screen size, so the dialog is centred
		// on the screen.
		if (pSize.equals(new Dimension(0, 0))) {
			pSize = Toolkit.getDefaultToolkit().getScreenSize();
		}

		Dimension cSize = this.getSize();
		Double pointX = new Double(0);
		Double pointY = new Double(0);
		// `getLocationOnScreen` throws when the component is not showing; the offsets then stay 0
		// and the centring is relative to the screen origin.
		try {
			pointX = Double.valueOf(String.valueOf(component.getLocationOnScreen().getX()));
			pointY = Double.valueOf(String.valueOf(component.getLocationOnScreen().getY()));
		} catch (IllegalComponentStateException e) {
		}
		setLocation((pSize.width - cSize.width) / 2 + pointX.intValue(), (pSize.height - cSize.height) / 2 + pointY.intValue());
	}

	protected void btnOK_actionPerformed(ActionEvent e) {
		// Takes the grid's current row as the result before disposing, which lets a modal caller's
		// constructor call return.
		selectedData = aGrid.getSelectedRow();
		dispose();
	}

	private void btnCancel_actionPerformed(ActionEvent e) {
		cancel();
	}

	private void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp(aHeading);
	}

	private void this_windowClosing(WindowEvent e) {
		cancel();
	}

	/**
	 * Shared by Cancel and window close so both paths discard any selection the same way.
	 */
	private void cancel() {
		this.selectedData = null;
		dispose();
	}

	public ButtonPanel getButtonPanel() {
		return this.buttonPanel;
	}

	public HashMap getSelectedData() {
		return selectedData;
	}
}
