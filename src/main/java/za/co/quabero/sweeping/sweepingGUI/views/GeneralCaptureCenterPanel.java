package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

/**
 * This class populates the center screens (list and details panels) of the capture page.
 * The panels that receive content are:
 *
 * 	JPanel panelComponents 	- contains the list/combo/text box which allows user to make a selection
 * 	JPanel panelButtons		- contains the button (Add/Ok/Edit etc)
 *	JPanel panelDetails		- contains the details panel that allows user to add/edit/create/view data.
 *
 *	The user needs to only call the 'addComponents' method to populate the panels with the relevant tables
 *	and buttons of that screen.
 */
public class GeneralCaptureCenterPanel extends JPanel {

    /**
	 * Left panel which contains the capture components and buttons
	 */
	private JPanel panelLeft = new JPanel(new BorderLayout());

	/**
	 * Right panel that contains the general details
	 */
	private JPanel panelRight = new JPanel(new BorderLayout());

	/**
	 * Comboboxes and other selection components
	 */
	private JPanel panelComponents = new JPanel();

	/**
	 * Buttons
	 */
	private JPanel panelButtons = new JPanel();

	/**
	 * Details panel for the right side
	 */
	private JPanel panelDetails = new JPanel(new BorderLayout());

	/**
	 * Create split resizable panels
	 */
	private JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	/**
	 * GeneralCaptureCenterPanel default Constructor
	 */
	public GeneralCaptureCenterPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * method that is used to instiantiate the panels
	 */
	private void jbInit() throws Exception {

		// The single grid cell lets the split pane fill the whole panel.
		this.setLayout(new GridLayout(1, 2));
		// common components
		addCommonComponents();
	}

	/**
	 * Create a panel with an Etched border with the left panel, right panel and a split panel
	 */
	private void addCommonComponents() {

		panelLeft.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Capture", TitledBorder.LEFT,
				TitledBorder.TOP, new java.awt.Font(
						"Helvetica", Font.BOLD, 12), new java.awt.Color(0, 0,
						127))); // NOI18N

		JPanel tempPanel = new JPanel();
		Box panelandButton = Box.createVerticalBox();
		panelandButton.add(panelComponents);
		// add a spacer between the components and buttons
		panelandButton.add(Box.createVerticalStrut(10));
		panelandButton.add(panelButtons);

		tempPanel.add(panelandButton);

		// create left panel
		panelLeft.add(tempPanel);

		// right panels
		panelRight.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Details", TitledBorder.LEFT,
				TitledBorder.TOP, new java.awt.Font(
						"Helvetica", Font.BOLD, 12), new java.awt.Color(0, 0,
						127))); // NOI18N

		// add details panel to panel right
		panelRight.add(panelDetails, BorderLayout.CENTER);

		// create split panel
		splitPane.setLeftComponent(panelLeft);
		splitPane.setRightComponent(panelRight);

		// Add to main panel
		this.add(splitPane);

	}

	/**
	 * This method removes all the existing components of this panel. Call this
	 * method before calling addComponents() to ensure that only one set of
	 * components are displayed.
	 */
	public void clearComponents() {
		// Only the inner holders are cleared; panelLeft keeps whatever the two-argument
		// addComponents put there.
		panelComponents.removeAll();
		panelButtons.removeAll();
		panelDetails.removeAll();
	}

	/**
	 * Add the component, details and buttons to the capture panel.
	 *
	 * @param components Jpanel
	 * @param buttons Jpanel
	 * @param details Jpanel
	 */
	public void addComponents(JPanel components, JPanel buttons, JPanel details) {
		// clear any previous components
		clearComponents();
		// restore the holder of the components and buttons if the two-argument version replaced it
		if (panelComponents.getParent().getParent().getParent() != panelLeft) {
			panelLeft.removeAll();
			panelLeft.add(panelComponents.getParent().getParent());
		}
		// add the components, buttons and details.
		panelComponents.add(components);
		panelButtons.add(buttons);
		panelDetails.add(details, BorderLayout.CENTER);
		// Revalidate so the new children are laid out, then repaint.
		revalidate();
		repaint();
	}

	/**
	 * Add the component and details
	 *
	 * @param components Jpanel
	 * @param details Jpanel
	 */
	public void addComponents(JPanel components, JPanel details) {
		// clear any previous components
		clearComponents();
		// This replaces the box holding panelComponents and panelButtons; the three-argument
		// addComponents puts it back on the left.
		panelLeft.removeAll();
		panelLeft.add((JPanel) components, BorderLayout.CENTER);
		panelDetails.add(details, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

}
