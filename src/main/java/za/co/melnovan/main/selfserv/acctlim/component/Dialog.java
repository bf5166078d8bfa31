/*
 * Base for modal Save/Cancel edit dialogs whose data work is supplied by subclasses through the
 * abstract hooks. When the window opens, populateVariables loads the data and, if it succeeds,
 * populateControls and updateControlsState fill the form. Save builds a value with populateData
 * and closes only if processData accepts it. Showing the dialog assembles the header, content and
 * button rows and centres the window. Callers read the outcome through getResult after the modal
 * call returns.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;

public abstract class Dialog extends JDialog {

	public static final String TXT_BTN_SAVE = "Save";
	public static final String TXT_BTN_CANCEL = "Cancel";


	//Identification of screen mode
	public static final class ScreenMode {

		/**
		 * A fixed set of instances behind a private constructor, so modes compare by identity;
		 * toString gives the display code.
		 */
		public static ScreenMode ADD = new ScreenMode("Add");
		public static ScreenMode MODIFY = new ScreenMode("Modify");
		public static ScreenMode DISPLAY = new ScreenMode("Display");
		public static ScreenMode DELETE = new ScreenMode("Delete");

		private String code;

		private ScreenMode(String code) {
			this.code = code;
		}

		@Override
		public String toString() {
			return code;
		}
	}

	private ScreenMode screenMode = null;
	private JPanel content = null;
	private JLabel lblHeader = null;
	private SBButton btnSave = null, btnCancel = null;
	/**
	 * Shared by both buttons; actionProcedure tells them apart by the event source.
	 */
	protected ActionListener buttonsActionListener = new ButtonsActionListener();
	/**
	 * Set by subclasses through setResult and read by callers once the modal setVisible call
	 * returns.
	 */
	private Object result;

	public Dialog() {
		// Modal, so setVisible(true) blocks the caller until the dialog is disposed or hidden.
		this.setModal(true);

		addWindowListener(new WindowListener() {

			public void windowOpened(WindowEvent e) {
				// Keeps the current cursor so it can be restored after loading, whether loading
				// succeeded, returned false or threw.
				Cursor waitCursor = getCursor();
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				try {
					// Load the data, then fill the controls; close if nothing could be loaded
					if (populateVariables()) {
						populateControls();
						updateControlsState(true);
					} else
						dispose();

				} catch (Throwable x) {
					// Any failure in the loading hooks is printed, shown to the user in a message
					// box, and closes the dialog rather than leaving a half-filled form.
					x.printStackTrace(System.err);
					MessageBox.information(null, x.getMessage());
					dispose();
				}
				setCursor(waitCursor);
			}

			public void windowIconified(WindowEvent e) {}

			public void windowDeiconified(WindowEvent e) {}

			public void windowDeactivated(WindowEvent e) {}

			public void windowClosing(WindowEvent e) {}

			public void windowClosed(WindowEvent e) {}

			public void windowActivated(WindowEvent e) {}
		});
	}

	public JLabel getLblHeader() {
		if (lblHeader == null) {
			// Created without the trailing colon that Label adds by default, so the header shows
			// its text unchanged.
			lblHeader = new Label("", false);
		}
		return lblHeader;
	}

	public SBButton getBtnSave() {
		if (btnSave == null) {
			btnSave = new SBButton(TXT_BTN_SAVE);
			btnSave.addActionListener(buttonsActionListener);

		}
		return btnSave;
	}

	public SBButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new SBButton(TXT_BTN_CANCEL);
			btnCancel.addActionListener(buttonsActionListener);
		}
		return btnCancel;
	}

	public String getHeader() {
		return getLblHeader().getText();
	}

	public void setHeader(String header) {
		String old = getLblHeader().getText();
		getLblHeader().setText(header);
		// Fires a "header" property change so listeners can follow title updates.
		firePropertyChange("header", old, header);
	}

	@Override
	public void setVisible(boolean b) {
		if (b) {
			// The layout is assembled just before showing. Centring compares the current size with
			// the screen size; for example, a 400x300 dialog on a 1920x1080 screen lands at (760,
			// 390).
			buildContentLayout();
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension size = getSize();
			setLocation((d.width - size.width) / 2, (d.height - size.height) / 2);
		}
		super.setVisible(b);

	}

	public ScreenMode getScreenMode() {
		return this.screenMode;
	}

	public void setScreenMode(ScreenMode screenMode) {
		this.screenMode = screenMode;
	}

	private void buildContentLayout() {
		JPanel panel = new JPanel(new GridBagLayout());

		JPanel panHeader = new JPanel(new GridBagLayout());
		panHeader.add(getLblHeader(), new GridBagConstraints(0 , 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0));
		panel.add(panHeader, new GridBagConstraints(0 , 0, 1, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5,0,0,0), 0,0));

		panel.add(getContent(), new GridBagConstraints(0 , 1, 1, 1, 1.0, 1.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0));

		JPanel panButtons = new JPanel();
		panButtons.setLayout(new BoxLayout(panButtons, BoxLayout.X_AXIS));
		panButtons.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));
		panButtons.add(Box.createHorizontalGlue());
		panButtons.add(getBtnSave());
		panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		panButtons.add(getBtnCancel());
		panel.add(panButtons, new GridBagConstraints(0 , 2, 1, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0));
		getContentPane().add(panel);
		SbUiUtil.setAllComponentsToWhiteBg(getContentPane());
	}

	protected JPanel getContent() {
		// The content panel is built once by the subclass's buildLayout, but the white background
		// is reapplied on every call.
		if (content == null) {
			content = new JPanel();
			buildLayout(content);
		}
		SbUiUtil.setAllComponentsToWhiteBg(content);
		return content;
	}

	@Override
	public void setEnabled(boolean b) {
		// Enables or disables only the content panel's components, recursively, leaving the header
		// and the Save and Cancel buttons as they are.
		manageChildrens(getContent(), b);
	}

	private void manageChildrens(Component c, boolean b) {
		if (c != null) {
			// Children are visited before their container, and every component in the tree,
			// containers included, gets the same flag.
			if (c instanceof Container) {
				Component[] comps = ((Container)c).getComponents();
				for ( int i = 0; i < comps.length; i++) {
					manageChildrens(comps[i], b);
				}
			}
			c.setEnabled(b);
		}
	}

	protected void setResult(Object result) {
		this.result = result;
	}
	
	public Object getResult() {
		return result;
	}

	protected abstract Object populateData();

	protected abstract boolean processData(Object data);

	protected abstract boolean populateVariables();

	protected abstract void buildLayout(Container c);

	protected abstract void populateControls();

	protected abstract void updateControlsState(boolean isTableSelected);

	protected void actionProcedure(ActionEvent ae) {
		// Save closes the dialog only when processData returns true, so a subclass can keep it
		// open by returning false, for instance after a validation failure.
		if (getBtnSave() == ae.getSource())
			if (processData(populateData()))
				dispose();
		if (ae.getSource() == getBtnCancel())
			dispose();
	}

	private class ButtonsActionListener implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			actionProcedure(ae);
		}
	}
}
