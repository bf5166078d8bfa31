/*
 * Shows a modal Swing dialog that collects operator credentials for one of eight actions (loading
 * a reset key, taking on or synchronising a token, or loading a daily password) and hands them to
 * a Logonable. Each static invoke method sets the static currentAction, and for password operators
 * newOperator, before constructing the dialog, because jbInit reads it to choose which fields to
 * lay out. The invoke method then centres and shows the dialog and, once the modal call returns,
 * reports whether the change succeeded. OK runs field validation, then makeChange dispatches on
 * the same currentAction to a Logonable call; success records the result and disposes the dialog,
 * while failure calls clearFields and leaves it open. Cancel, or closing the window, tells the
 * Logonable and disposes the dialog without data.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ClearFieldsContainer;
import za.co.quabero.util.SBException;
import za.co.quabero.util.ValidateFieldsContainer;
import za.co.quabero.validation.control.VerifyPasswordField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * The dialog is its own key, window and window-state listener, but of these methods only
 * windowClosing has a body; Enter is handled through keyListenerForAll instead. Instances come
 * only from the static invoke methods, since the constructor is private.
 */
public class DlgCredentialsManager
	extends JDialog
	implements KeyListener, WindowListener, WindowStateListener {
	/**
	 * Set true only after makeChange succeeds; the invoke methods return it once the modal dialog
	 * has closed, so cancel, window close or a failed construction all report false.
	 */
	private boolean dataAvailable = false;
	/**
	 * Stays 0 until OK succeeds (1) or the dialog is cancelled or closed (4); getResult exposes
	 * it.
	 */
	private int result = 0;

	private boolean enterOK = true;
	private boolean escapeCancel = true;
	/**
	 * Kept so the read-only operator field can be refilled after a failed attempt calls
	 * clearFields.
	 */
	private String operatorID;
	/**
	 * Action codes 1 to 8 select both the layout built in jbInit and the Logonable call made in
	 * makeChange; the two if-chains must stay in step, and any other value makes both throw.
	 */
	private static final int ACTION_TAKEON_RESET_KEY_LOADED = 1;
	private static final int ACTION_TAKEON_DAILY = 2;
	private static final int ACTION_LOAD_RESET_KEY_FOR_FIRST_ACCESS = 3;
	private static final int ACTION_LOAD_RESET_KEY_FOR_RESET_KEY_CLEARED = 4;

	private static final int ACTION_SYNC = 5;
	private static final int ACTION_LOAD_DAILY_PASSWORD_FOR_TOKEN_OPERATOR = 6;
	private static final int ACTION_LOAD_DAILY_PASSWORD_FOR_PASSWORD_OPERATOR = 7;

    private static final int ACTION_LOAD_DAILY_PASSWORD_FOR_FORGOT_PASSWORD = 8;
	
	/**
	 * Static, so every instance shares it: each invoke method sets it before calling the
	 * constructor, and it is read again when OK is pressed, so it must still hold this dialog's
	 * action at that point.
	 */
	private static int currentAction = ACTION_TAKEON_RESET_KEY_LOADED;
	/**
	 * Read by jbInit to choose the password-operator layout and by the password-operator
	 * makeChange; set only by invokeLoadDailyPasswordForPasswordOperator.
	 */
	private static  boolean newOperator;
	private static boolean passwordOperator;
	private String products;
    
	/**
	 * Matches a run of digits, including the empty string; jbInit gives it to the OTP, sync OTP
	 * and serial-number fields.
	 */
	private String REG_EXPRESSION_DIGITS_ONLY = "[0-9]*"; //Anything with digits only!

    public SBButton btnOK = null;
	public SBButton btnCancel = null;
	/**
	 * Final preferred size of every field styled by setFieldProperties, which sets 120 by 20 first
	 * and then overwrites it with this 90 by 20.
	 */
	Dimension fieldSize = new Dimension(90, 20);
	VerifyPasswordField txtPassword = new VerifyPasswordField();
	VerifyPasswordField txtPasswordConfirm = new VerifyPasswordField();
	VerifyPasswordField txtResetKey = new VerifyPasswordField();
	VerifyPasswordField txtResetKeyConfirm = new VerifyPasswordField();
	VerifyPasswordField txtOldPassword = new VerifyPasswordField();

	VerifyTextField txtOperatorID = new VerifyTextField();
	VerifyTextField txtOTP = new VerifyTextField();
	VerifyTextField txtSyncOTP = new VerifyTextField();	
	VerifyTextField txtSerialNumber = new VerifyTextField();
	private SBPanel pnlMain = new SBPanel();
	private JPanel pnlHeading = new JPanel();
	private ImagePanel imgtopLeft = null;
	private ImagePanel imgtopCenter = null;
	private JPanel pnlOk = null;
	private JPanel pnlCan = null;
	private JPanel pnlHelp = null;
	private JPanel topLog = null;
	private JPanel welcomeNote = null;
	Logonable logonable;
	/**
	 * Created in addListeners and attached to every component by listenForKeys, so Enter in any
	 * field triggers OK; listenForKeys must run after addListeners or there would be no adapter to
	 * attach.
	 */
	KeyAdapter keyListenerForAll;
	
	/**
	 * Only jbInit can fail here; its exception is printed and shown, yet the dialog is still
	 * returned to the invoke method, which shows it regardless. The operator ID is written into
	 * the field after the layout is built, and the window listener is added last so closing the
	 * frame routes to the cancel handler.
	 */
	private DlgCredentialsManager(
		Frame frame,
		String title,
		boolean modal,
		String operatorID, Logonable logonable) {
		
		super(frame, title, modal);
		try {
			this.logonable = logonable;
			jbInit();
			this.operatorID = operatorID;
			txtOperatorID.setText(operatorID);
		}
		catch (Exception e) {
			e.printStackTrace();
			SBException.showError(e);
		}

		this.addWindowListener(this);

	}

	/**
	 * The action code is set before construction because jbInit reads it. show() blocks because
	 * the dialog is modal, so isDataAvailable is read only after OK or cancel has disposed it.
	 */
	public static boolean invokeLoadResetKeyForFirstAccess(
		Frame frame,
		String operatorID, Logonable logonable) {
		boolean modal = true;
		currentAction = ACTION_LOAD_RESET_KEY_FOR_FIRST_ACCESS;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Load Reset Key",
				modal,
				operatorID,
				logonable);

		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		// Centres on the packed size: a 700 by 600 dialog on a 1920 by 1080 screen is placed at
		// (610, 240).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		dialog.show();
		//return the results
		return dialog.isDataAvailable();
	}

	/**
	 * Differs from the first-access variant only in its action code; both build the same layout
	 * and call the same Logonable method.
	 */
	public static boolean invokeLoadResetKeyForResetKeyCleared(
		Frame frame,
		String operatorID, Logonable logonable) {
		boolean modal = true;
		currentAction = ACTION_LOAD_RESET_KEY_FOR_RESET_KEY_CLEARED;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Load Reset Key",
				modal,
				operatorID,
				logonable);

		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		dialog.show();
		//return the results
		return dialog.isDataAvailable();
	}
	
	/**
	 * Builds the token take-on layout with the reset-key field; the reset key, serial number and
	 * two successive OTPs go to doTakeOnToken.
	 */
	public static boolean invokeTakeOnResetKeyLoaded(
		Frame frame,
		String operatorID, Logonable logonable) {
		boolean modal = true;
		currentAction = ACTION_TAKEON_RESET_KEY_LOADED;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Take-On of Token",
				modal,
				operatorID,
				logonable);
		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		dialog.show();
		//return the results
		return dialog.isDataAvailable();
	}

	/**
	 * Same layout and Logonable call as the reset-key take-on, but the second field is the daily
	 * password instead of the reset key.
	 */
	public static boolean invokeTakeOnDaily(
		Frame frame,
		String operatorID, Logonable logonable) {
		boolean modal = true;
		currentAction = ACTION_TAKEON_DAILY;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Take-On of Token",
				modal,
				operatorID,
				logonable);

		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		dialog.show();
		//return the results
		return dialog.isDataAvailable();
	}

	/**
	 * Collects the serial number and two successive OTPs for doSyncToken; no reset key or password
	 * is asked for.
	 */
	public static boolean invokeSyncToken(
		Frame frame,
		String operatorID, Logonable logonable) {
		boolean modal = true;
		currentAction = ACTION_SYNC;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Synchronise Token",
				modal,
				
				operatorID,
				logonable);

		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		dialog.show();
		//return the results
		return dialog.isDataAvailable();
	}
	/**
	 * Token operators supply a reset key, the new password twice and an OTP; a return code of 0
	 * from doLoadDailyPassword counts as success.
	 */
	public static boolean invokeLoadDailyPasswordForTokenOperator(
		Frame frame,
		String operatorID, Logonable logonable) {
		boolean modal = true;
		currentAction = ACTION_LOAD_DAILY_PASSWORD_FOR_TOKEN_OPERATOR;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Load Daily Password",
				modal,
				operatorID,
				logonable);

		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		dialog.show();
		//return the results
		return dialog.isDataAvailable();
	}


	/**
	 * The OTP passed in is written to txtOTP after construction; that field is not placed in this
	 * layout, so validateAll skips it and its value reaches the Logonable with only trimming
	 * applied.
	 */
	public static boolean invokeLoadDailyPasswordForForgotPassword(
		Frame frame,
		String operatorID,
        String otp,
		Logonable logonable) {
		boolean modal = true;
		currentAction = ACTION_LOAD_DAILY_PASSWORD_FOR_FORGOT_PASSWORD;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Load Daily Password",
				modal,
				operatorID,
				logonable);

        dialog.txtOTP.setText(otp);
        // The reset key field is also absent from this layout; the single space set here trims to
        // an empty string when makeChange builds the reset-key argument.
        dialog.txtResetKey.setText(" ");
		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		// Unlike the other invoke methods this uses setVisible(true), which blocks on a modal
		// dialog just as show() does.
		dialog.setVisible(true);
		//return the results
		return dialog.isDataAvailable();
	}

	/**
	 * The flag is copied to the static field before construction because jbInit passes it to the
	 * layout method.
	 */
	public static boolean invokeLoadDailyPasswordForPasswordOperator(
		Frame frame,
		String operatorID,
		Logonable logonable,
		boolean newOperator) {
		boolean modal = true;
		DlgCredentialsManager.newOperator = newOperator;
		currentAction = ACTION_LOAD_DAILY_PASSWORD_FOR_PASSWORD_OPERATOR;
		DlgCredentialsManager dialog =
			new DlgCredentialsManager(
				frame,
				"Load Daily Password",
				modal,
				operatorID,
				logonable);

		//set the location so that it is in the centre
		Dimension dlgSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
			(screenSize.width - dlgSize.width) / 2,
			(screenSize.height - dlgSize.height) / 2);
			
		dialog.show();
		//return the results
		return dialog.isDataAvailable();
	}

	/**
	 * The order matters: setUpPanels creates the shared buttons and panels that every layout
	 * method adds; the take-on layout replaces btnOK, so addListeners must come after it to wire
	 * the button actually shown; listenForKeys needs the adapter addListeners creates; pack sizes
	 * the window last from all preferred sizes.
	 */
	private void jbInit() throws Exception {
		//create components
		txtOperatorID.setEnabled(false);
		txtOperatorID.setEditable(false);
		// Digit-only patterns for the two OTP fields and the serial number; their lengths are set
		// later by the chosen layout.
		txtOTP.setRegExp(REG_EXPRESSION_DIGITS_ONLY);
		txtSyncOTP.setRegExp(REG_EXPRESSION_DIGITS_ONLY);
		txtSerialNumber.setRegExp(REG_EXPRESSION_DIGITS_ONLY);
		setUpPanels();
		if (currentAction == ACTION_TAKEON_DAILY) {
			addComponentsForTakeOnDaily();
		} else if (currentAction == ACTION_TAKEON_RESET_KEY_LOADED) {
			addComponentsForTakeOnResetKeyLoaded(false);
		} else if (currentAction == ACTION_LOAD_RESET_KEY_FOR_FIRST_ACCESS) {
			addComponentsForLoadResetKeyForFirstAccess();
		} else if (currentAction == ACTION_LOAD_RESET_KEY_FOR_RESET_KEY_CLEARED) {
			addComponentsForLoadResetKeyForResetKeyCleared();
		} else if (currentAction == ACTION_SYNC) {
			addComponentsForSyncToken();
		} else if (
			currentAction == ACTION_LOAD_DAILY_PASSWORD_FOR_TOKEN_OPERATOR) {
			addComponentsForLoadDailyPasswordForTokenOperator(false, false);
		}
		else if (
               currentAction == ACTION_LOAD_DAILY_PASSWORD_FOR_FORGOT_PASSWORD) {
                   addComponentsForLoadDailyPasswordForForgotPassword();
               }
		else if (
			currentAction
				== ACTION_LOAD_DAILY_PASSWORD_FOR_PASSWORD_OPERATOR) {
			addComponentsForLoadDailyPasswordForPasswordOperator(newOperator);
		} else
			throw new Exception("Unexpected action.");
		addListeners();
		listenForKeys(this);
		pack();
	}

	private void setFieldProperties(Component child) {
		setFieldProperties(child, 6);
	}
             
	/**
	 * The password check comes first so a VerifyPasswordField gets the echo character and an
	 * 8-character limit even if it is also a JTextField. Both branches use bold 12-point Arial, a
	 * 120 by 20 maximum and a 90 by 20 preferred size. A maximum length set by a caller before
	 * this call is overwritten for password fields but kept for text fields.
	 */
	private void setFieldProperties(Component child, int maxLength) {
		if (child instanceof VerifyPasswordField) {
			VerifyPasswordField field = (VerifyPasswordField) child;
			field.setFont(new java.awt.Font("Arial", 1, 12));
			field.setPreferredSize(new Dimension(120, 20));
			field.setMaximumSize(new Dimension(120, 20));
			field.setEchoChar('*');
			field.setMaxLength(8);
			field.setPreferredSize(fieldSize);

		} else if (child instanceof JTextField) {
			JTextField field = (JTextField) child;
			field.setFont(new java.awt.Font("Arial", 1, 12));
			field.setPreferredSize(new Dimension(120, 20));
			field.setMaximumSize(new Dimension(120, 20));
			field.setPreferredSize(fieldSize);
		}
	}

	/**
	 * OK and Cancel go to the handlers below; the key adapter is only created here, and
	 * listenForKeys attaches it afterwards.
	 */
	private void addListeners() {

		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		keyListenerForAll = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		};		
	}

	/**
	 * A cleared reset key is reloaded with exactly the first-access layout.
	 */
	private void addComponentsForLoadResetKeyForResetKeyCleared()
		throws Exception {
		addComponentsForLoadResetKeyForFirstAccess();
	}

	/**
	 * Two columns: a 320 by 150 instruction image on the left, and on the right the operator ID,
	 * the reset key and its retype, then OK, Cancel and the empty help panel, padded with blank
	 * white panels.
	 */
	private void addComponentsForLoadResetKeyForFirstAccess() throws Exception {

		resetMainPanel();

		resetHeaderPanel("welcome_1.gif");
		JPanel pnlBorderCenter = new JPanel(new GridLayout(1, 2));
		pnlBorderCenter.setBackground(java.awt.Color.white);
		Box horiPanel = Box.createHorizontalBox();
		ImagePanel imagePanel = new ImagePanel(getPictureURL("ork_instructions.gif"));
		imagePanel.setPreferredSize(new Dimension(320, 150));
		horiPanel.add(imagePanel);
		pnlBorderCenter.add(horiPanel);
		JPanel rightPanel = new JPanel(new GridLayout(8, 2));
		rightPanel.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
		rightPanel.setBackground(java.awt.Color.white);
		JPanel emptyPanel = new JPanel();
		emptyPanel.setBackground(java.awt.Color.white);
		rightPanel.add(emptyPanel);
		rightPanel.add(emptyPanel);

		rightPanel.add(
			createInputFieldBox("operator.gif", txtOperatorID));
		rightPanel.add(
			createInputFieldBox("reset_key.gif", txtResetKey));
		rightPanel.add(
			createInputFieldBox("retype_reset_key.gif", txtResetKeyConfirm));
		emptyPanel = new JPanel();
		emptyPanel.setBackground(java.awt.Color.white);
		rightPanel.add(emptyPanel);
		rightPanel.add(emptyPanel);
		rightPanel.add(pnlOk);
		rightPanel.add(pnlCan);
		rightPanel.add(pnlHelp);
		rightPanel.add(emptyPanel);

		pnlBorderCenter.add(rightPanel);
		pnlMain.add(pnlBorderCenter);

		//properties
		setFieldProperties(txtOperatorID);
		setFieldProperties(txtResetKey);
		setFieldProperties(txtResetKeyConfirm);

		txtResetKey.setToolTipText(
			"Choose a key of between 3 and 8 characters that you will always remember");
		txtResetKeyConfirm.setToolTipText(
			"Choose a key of between 3 and 8 characters that you will always remember");
		// These 3 to 8 limits match validateAll's checks on both reset key fields.
		txtResetKey.setEchoChar('*');
		txtResetKey.setMaxLength(8);
		txtResetKey.setMinLength(3);
		txtOperatorID.setEnabled(false);
		txtOperatorID.setEnabled(false);
		txtResetKeyConfirm.setEchoChar('*');
		txtResetKeyConfirm.setMaxLength(8);
		txtResetKeyConfirm.setMinLength(3);
		txtResetKeyConfirm.addKeyListener(this);
		txtResetKeyConfirm.requestFocus();
		pnlMain.validate();

	}

	/**
	 * Pairs a picture label with a field in one horizontal row: the 230 by 24 label image and a
	 * 10-pixel gap, then another 10-pixel gap, the field and a 100-pixel gap. Throws only if the
	 * picture URL cannot be built.
	 */
	private Box createInputFieldBox(String fieldNamePicture, JComponent field)
			throws MalformedURLException {
		Box fieldBox = new Box(BoxLayout.X_AXIS);
		ImagePanel imgInputPanel =
			new ImagePanel(
				getPictureURL(fieldNamePicture));
		imgInputPanel.setPreferredSize(new Dimension(230, 24));
		Box subBox0 = new Box(BoxLayout.X_AXIS);
		subBox0.add(imgInputPanel);
		subBox0.add(Box.createHorizontalStrut(10));

		fieldBox.add(subBox0);

		Box subBox1 = new Box(BoxLayout.X_AXIS);
		subBox1.add(Box.createHorizontalStrut(10));
		subBox1.add(field);
		subBox1.add(Box.createHorizontalStrut(100));
		fieldBox.add(subBox1);
		return fieldBox;
	}

	/**
	 * daily selects the password field in place of the reset key. The OK button is swapped for a
	 * register image before addListeners runs in jbInit, so the listener ends up on this new
	 * button; the old pnlOk is emptied and a new one built.
	 */
	private void addComponentsForTakeOnResetKeyLoaded(boolean daily)
		throws Exception {

		resetMainPanel();
		pnlOk.removeAll();
		pnlOk.validate();
		pnlOk = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pnlOk.setBackground(java.awt.Color.white);
		btnOK =
			new SBButton(
				new ImageIcon(getPictureURL("btn_register.gif")));

		pnlOk.add(btnOK);
		pnlOk.validate();
		resetHeaderPanel("welcome_2.gif");
		// Nine rows are filled: operator ID, reset key or password, serial number, first OTP, the
		// wait image, second OTP, then OK, Cancel and help.
		JPanel rightPanel = new JPanel(new GridLayout(11, 1));
		rightPanel.setBackground(java.awt.Color.white);
		rightPanel.add(
			createInputFieldBox("operator.gif", txtOperatorID));
		if (!daily) {
			rightPanel.add(
				createInputFieldBox("reset_key.gif", txtResetKey));
		} else {
			rightPanel.add(
				createInputFieldBox("password.gif", txtPassword));
		}

		rightPanel.add(
			createInputFieldBox("token_serial_number.gif", txtSerialNumber));
		rightPanel.add(
			createInputFieldBox("one_time_password.gif", txtOTP));
		Box horiPanel = Box.createHorizontalBox();
		ImagePanel imagePanel =
			new ImagePanel(
				getPictureURL("wait_30_seconds.gif"));
		imagePanel.setPreferredSize(new Dimension(460, 35));
		horiPanel.add(imagePanel);
		rightPanel.add(horiPanel);
		rightPanel.add(
			createInputFieldBox("new_one_time_password.gif", txtSyncOTP));
		rightPanel.add(pnlOk);
		rightPanel.add(pnlCan);
		rightPanel.add(pnlHelp);
		txtResetKey.setToolTipText("The reset key you entered on the previous screen");
		txtSerialNumber.setToolTipText(
			"Enter the serial number of your token");
		txtOTP.setToolTipText(
			"Enter the password generated by your token");
		txtSyncOTP.setToolTipText(
			"This password must be different from the one you entered in the previous field. ");
		txtResetKey.setMaxLength(8);
		// OTPs are limited to exactly 6 digits and the serial number to exactly 10; validateAll
		// repeats the 6-character OTP check but asks only for 6 or more serial characters.
		txtOTP.setMinLength(6);
		txtOTP.setMaxLength(6);
        txtOTP.setNumeric(true);
        
		txtSyncOTP.setMinLength(6);
		txtSyncOTP.setMaxLength(6);
        txtSyncOTP.setNumeric(true);
		txtSerialNumber.setMinLength(10);
		txtSerialNumber.setMaxLength(10);
		txtOperatorID.setEnabled(false);
		txtOperatorID.setEditable(false);
		pnlMain.add(rightPanel);

		pnlMain.validate();
		pnlMain.repaint();

		// Styling runs after the limits; for the password fields it sets the maximum to 8 again,
		// while the text-field limits above are left as set.
		setFieldProperties(txtOperatorID);
		setFieldProperties(txtOTP);
		setFieldProperties(txtSyncOTP);
		setFieldProperties(txtSerialNumber);
		setFieldProperties(txtPassword);
		setFieldProperties(txtResetKey);
	}

	private void addComponentsForTakeOnDaily() throws Exception {
		addComponentsForTakeOnResetKeyLoaded(true);
	}

	/**
	 * Same rows as token take-on without the key or password field, with a blank panel before the
	 * buttons; OK keeps the plain OK image from setUpPanels.
	 */
	private void addComponentsForSyncToken() throws Exception {
		resetMainPanel();

		resetHeaderPanel("welcome_4.gif");
		JPanel rightPanel = new JPanel(new GridLayout(11, 2));
		rightPanel.setBackground(java.awt.Color.white);
		JPanel emptyPanel = new JPanel();
		emptyPanel.setBackground(java.awt.Color.white);
		rightPanel.add(
			createInputFieldBox("operator.gif", txtOperatorID));
		rightPanel.add(
			createInputFieldBox("token_serial_number.gif", txtSerialNumber));
		rightPanel.add(
			createInputFieldBox("one_time_password.gif", txtOTP));
		Box horiPanel = Box.createHorizontalBox();
		ImagePanel imagePanel =
			new ImagePanel(
				getPictureURL("wait_30_seconds.gif"));
		imagePanel.setPreferredSize(new Dimension(460, 35));
		horiPanel.add(imagePanel);
		rightPanel.add(horiPanel);
		rightPanel.add(
			createInputFieldBox("new_one_time_password.gif", txtSyncOTP));
		emptyPanel = new JPanel();
		emptyPanel.setBackground(java.awt.Color.white);
		rightPanel.add(emptyPanel);
		rightPanel.add(pnlOk);
		rightPanel.add(pnlCan);
		rightPanel.add(pnlHelp);

		btnOK.setToolTipText("");
		btnCancel.setToolTipText("");

		txtResetKey.setEchoChar('*');
		txtOTP.setMinLength(6);
		txtOTP.setMaxLength(6);
        txtOTP.setNumeric(true);

		txtSyncOTP.setMinLength(6);
		txtSyncOTP.setMaxLength(6);
        txtSyncOTP.setNumeric(true);
		// Neither password field is placed in this layout, and validateAll ignores fields that are
		// not showing.
		txtPassword.setMaxLength(8);
		txtPasswordConfirm.setMaxLength(8);
		txtSerialNumber.setMinLength(10);
		txtSerialNumber.setMaxLength(10);
		txtOperatorID.setEnabled(false);
		pnlMain.add(rightPanel);

		pnlHeading.repaint();
		pnlMain.validate();

		setFieldProperties(txtOperatorID);
		setFieldProperties(txtPassword);
		setFieldProperties(txtSerialNumber);
		setFieldProperties(txtOTP);
		setFieldProperties(txtSyncOTP);
	}

	private void addComponentsForLoadDailyPasswordForPasswordOperator(boolean newOperator)
		throws Exception {
		addComponentsForLoadDailyPasswordForTokenOperator(true,  newOperator);
	}

	/**
	 * Which field is shown depends on two flags. An existing password operator sees Old Password.
	 * A new operator or a token operator sees Reset Key. Only token operators see the OTP field.
	 * For an existing password operator, makeChange sends the old password in place of the reset key.
	 */
	private void addComponentsForLoadDailyPasswordForTokenOperator(
		boolean passwordOperator, 
		boolean newOperator)
		throws Exception {
		resetMainPanel();

		resetHeaderPanel("welcome_3.gif");
		// Rows: two blank cells, operator ID, then old password or reset key, the new password
		// twice, for token operators the OTP plus a blank cell, then OK, Cancel and help.
		JPanel rightPanel = new JPanel(new GridLayout(11, 2));
		rightPanel.setBackground(java.awt.Color.white);
		JPanel emptyPanel = new JPanel();
		emptyPanel.setBackground(java.awt.Color.white);
		rightPanel.add(emptyPanel);
		rightPanel.add(emptyPanel);
		rightPanel.add(
			createInputFieldBox("operator.gif", txtOperatorID));
		if (passwordOperator  && !newOperator) {
			rightPanel.add(
				createInputFieldBox("old_password.gif", txtOldPassword));
		} else if (newOperator || !passwordOperator) {
			rightPanel.add(
				createInputFieldBox("reset_key.gif", txtResetKey));
		}

		rightPanel.add(
			createInputFieldBox("new_daily_password.gif", txtPassword));
		rightPanel.add(
			createInputFieldBox("retype_new_daily_password.gif", txtPasswordConfirm));
		// Password operators get no OTP field, so validateAll skips the OTP check and the
		// password-operator makeChange sends an empty OTP.
		if (!passwordOperator) {
			rightPanel.add(
				createInputFieldBox("one_time_password.gif", txtOTP));						
			emptyPanel = new JPanel();
			emptyPanel.setBackground(java.awt.Color.white);
			rightPanel.add(emptyPanel);
		}

		rightPanel.add(pnlOk);
		rightPanel.add(pnlCan);
		rightPanel.add(pnlHelp);

		txtResetKey.setToolTipText(
			"The reset key you entered on the previous screen");
		txtPassword.setToolTipText(
			"Choose a password of between 6 and 8 characters that you will use to log on daily");
		txtOTP.setToolTipText("Enter the password generated by your token");
		txtOldPassword.setToolTipText(
			"Enter the old password that you want to change");
		txtPasswordConfirm.setToolTipText(
			"Retype the password you typed in the New Daily Password field");

		setFieldProperties(txtOperatorID);
		setFieldProperties(txtOldPassword);
		setFieldProperties(txtOTP);

		setFieldProperties(txtResetKey);
		setFieldProperties(txtPassword);
		setFieldProperties(txtPasswordConfirm);
		// Echo and 8-character limits are reapplied after styling, matching validateAll's 6 to 8
		// range for the new password.
		txtPassword.setEchoChar('*');
		txtOldPassword.setEchoChar('*');
		txtPasswordConfirm.setEchoChar('*');
		txtPassword.setMaxLength(8);
		txtOldPassword.setMaxLength(8);
		txtPasswordConfirm.setMaxLength(8);
		txtOperatorID.setEnabled(false);
		txtOperatorID.setEnabled(false);

		txtOTP.setMaxLength(6);
		txtOTP.setMinLength(6);
        txtOTP.setNumeric(true);
		pnlMain.add(rightPanel);

		pnlHeading.repaint();
		pnlMain.validate();
	}

    /**
     * A reduced form of the daily-password layout: no reset key, old password or OTP field, no
     * help panel, and OK and Cancel share one row built by createLine with an empty box between
     * them.
     */
    private void addComponentsForLoadDailyPasswordForForgotPassword()
    throws Exception {
    resetMainPanel();

    resetHeaderPanel("welcome_3.gif");
    JPanel rightPanel = new JPanel(new GridLayout(11, 2));
    rightPanel.setBackground(java.awt.Color.white);
    JPanel emptyPanel = new JPanel();
    emptyPanel.setBackground(java.awt.Color.white);
    rightPanel.add(emptyPanel);
    rightPanel.add(emptyPanel);
    rightPanel.add(
        createInputFieldBox("operator.gif", txtOperatorID));

    rightPanel.add(
        createInputFieldBox("new_daily_password.gif", txtPassword));
    rightPanel.add(
        createInputFieldBox("retype_new_daily_password.gif", txtPasswordConfirm));
        rightPanel.add(createLine(new Component[] { pnlOk, Box.createHorizontalBox(), pnlCan }));

    txtPassword.setToolTipText(
        "Choose a password of between 6 and 8 characters that you will use to log on daily");
    txtPasswordConfirm.setToolTipText(
        "Retype the password you typed in the New Daily Password field");

    setFieldProperties(txtOperatorID);
    setFieldProperties(txtPassword);
    setFieldProperties(txtPasswordConfirm);
    txtPassword.setEchoChar('*');
    txtPasswordConfirm.setEchoChar('*');
    txtPassword.setMaxLength(8);
    txtPasswordConfirm.setMaxLength(8);
    txtOperatorID.setEnabled(false);
    txtOperatorID.setEnabled(false);

    pnlMain.add(rightPanel);

    pnlHeading.repaint();
    pnlMain.validate();
}

	/**
	 * Lays the components out left to right in row 0 of a GridBagLayout with 5-pixel insets, each
	 * at its preferred size. Reusing one constraints object works because setConstraints stores a
	 * copy. The BorderLayout given to the constructor is replaced at once.
	 */
	private JPanel createLine(Component components[]) {
	JPanel line = new JPanel(new BorderLayout());
	GridBagLayout gridbag = new GridBagLayout();
	line.setLayout(gridbag);
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.CENTER;
	c.gridy = 0;
	c.insets = new Insets(5, 5, 5, 5);
	for (int i = 0; i < components.length; i++) {
		Component component = components[i];			
		gridbag.setConstraints(component, c);
		line.add(component);
	}
	return line;
}

    public boolean isDataAvailable() {
	return dataAvailable;
}
    
    public int getResult() {
	return result;
}
	
	/**
	 * Within this class it is called only from the OK handler after makeChange returns true.
	 */
	protected void setDataAvailable(boolean b) {
		dataAvailable = b;

	}

	/**
	 * Three gates run in order: ValidateFieldsContainer over pnlMain, whose non-null return ends
	 * the handler with nothing more done here; then validateAll, which shows its own message; then
	 * makeChange. Password and reset key are upper-cased before makeChange, so "abc123" is sent as
	 * "ABC123"; the case-insensitive comparisons in validateAll already accept either case.
	 */
	void btnOK_actionPerformed(ActionEvent e) {
		Component component = 
			new ValidateFieldsContainer(pnlMain).getReturnContainer();
		
		if (component == null) {
			component = validateAll();
			if (component == null) {
				try {
					txtPassword.setText(txtPassword.getText().toUpperCase());
					txtResetKey.setText(txtResetKey.getText().toUpperCase());
	
					if (makeChange()) {
						setDataAvailable(true);
						result = 1;
						dispose();
					} else {
						// On a failed change clearFields runs and the operator ID is written back,
						// so the dialog stays open for another try.
						clearFields();
						txtOperatorID.setText(operatorID);
						setDefaultFocus();
                    }
				} catch (Exception ex) {
					// An exception from makeChange itself, such as the unexpected-action case, is
					// shown and leaves the dialog open with its entries.
					ex.printStackTrace();
					SBException.showError(ex);
				} finally {
					pnlMain.validate();
				}
			} else {
                // validateAll has already shown its message; clearFields then runs over the whole
                // panel, not just the returned component, and the operator ID is restored.
                try {
			        clearFields();
			        txtOperatorID.setText(operatorID);
				} finally {
					pnlMain.validate();
				}
			}

		}
	}
	
	private void setDefaultFocus() {
	}
	
	/**
	 * Also run from windowClosing with a null event. Tells the Logonable that cancel was pressed
	 * before disposing, so dataAvailable stays false and result becomes 4.
	 */
	void btnCancel_actionPerformed(ActionEvent e) {
		result = 4;
		logonable.setCancelButtonPressed(true);		
		dispose();
	}

	/**
	 * Checks only fields that are showing, which limits it to those the chosen layout placed, and
	 * only while the dialog is visible. Checks run in a fixed order and stop at the first failure,
	 * which shows a message and returns a component; null means every check passed. For example a
	 * 2-character reset key fails the first check, and OTPs "123456" and "123456" pass their
	 * length checks but fail the last one.
	 */
	private Component validateAll() {

		if (txtResetKey.isShowing()) {
			if (txtResetKey.getText().length() < 3) {
				SBException.showError(
					"Operator reset key should be 3 or more characters long");
				return txtResetKey;
			}
		}
		if (txtResetKeyConfirm.isShowing()) {
			if (txtResetKeyConfirm.getText().length() < 3) {
				SBException.showError(
					"Operator Reset Key should be 3 or more characters long");
				return txtResetKeyConfirm;
			}
		}
		if (txtResetKeyConfirm.isShowing()) {
			if (txtResetKeyConfirm.getText().length() > 8) {
				SBException.showError("Operator Reset Key should not be more than 8 characters long");
				return txtResetKeyConfirm;
			}
		}        
		if (txtResetKey.isShowing()) {
			if (txtResetKey.getText().length() > 8) {
				SBException.showError("Operator Reset Key should not be more than 8 characters long");
				return txtResetKeyConfirm;
			}
		}        
		if (txtResetKey.isShowing() && txtResetKeyConfirm.isShowing()) {
			if (!txtResetKey.getText().equalsIgnoreCase(
				txtResetKeyConfirm.getText())) {
				SBException.showError(
					"The Operator Reset Key should be the same as the Retyped Operator Reset Key");
				return txtResetKeyConfirm;
			}
		}
		if (txtPassword.isShowing()) {
			if (txtPassword.getText().length() < 6) {
				SBException.showError(
					"Daily Password should be 6 or more characters long");
				return txtPassword;
			}
		}
		if (txtPassword.isShowing()) {
			if (txtPassword.getText().length() > 8) {
				SBException.showError("Password should not be more than 8 characters long");
				return txtResetKeyConfirm;
			}
		}        
		if (txtPasswordConfirm.isShowing()) {
			if (txtPasswordConfirm.getText().length() < 6) {
				SBException.showError(
					"Daily Password should be 6 or more characters long");
				return txtPasswordConfirm;
			}
		}
		if (txtPasswordConfirm.isShowing()) {
			if (txtPasswordConfirm.getText().length() > 8) {
				SBException.showError("Password should not be more than 8 characters long");
				return txtResetKeyConfirm;
			}
		}   
		if (txtPassword.isShowing() && txtPasswordConfirm.isShowing()) {
			if (!txtPassword.getText().equalsIgnoreCase(txtPasswordConfirm.getText())) {
				SBException.showError(
					"The Daily Password should be the same as the Retyped Daily Password");
				return txtPasswordConfirm;
			}
		}
		if (txtSerialNumber.isShowing()) {
			if (txtSerialNumber.getText().length() < 6) {
				SBException.showError("Serial Number should be 6 or more characters long");
				return txtSerialNumber;
			}
		}
		if (txtOTP.isShowing()) {
			// Trimmed before counting, so "12345 " has length 5 and is rejected.
			if (txtOTP.getText().trim().length() != 6) {
				SBException.showError(
					"The One Time Password (OTP 1) should be 6 characters long");
				return (txtOTP);
			}
		}
		if (txtSyncOTP.isShowing()) {
			if (txtSyncOTP.getText().trim().length() != 6) {
				SBException.showError(
					"The One Time Password (OTP 2) should be 6 characters long");
				return (txtSyncOTP);
			}
		}
		// The two OTPs must differ after trimming, compared without regard to case.
		if (txtOTP.isShowing() && txtSyncOTP.isShowing()) {
			if (txtOTP.getText().trim().equalsIgnoreCase(txtSyncOTP.getText().trim())) {
				SBException.showError(
					"The One Time Password should not be the same as the New One Time Password");
				return (txtSyncOTP);
			}
		}
		return null;

	}

	/**
	 * Dispatches on currentAction exactly as jbInit did, so the Logonable call matches the fields
	 * that were laid out.
	 */
	private boolean makeChange() throws Exception {

		boolean ans;
		if (currentAction == ACTION_TAKEON_DAILY) {
			ans = makeChangeForTakeOnDaily();
		} else if (currentAction == ACTION_TAKEON_RESET_KEY_LOADED) {
			ans = makeChangeForTakeOnResetKeyLoaded();
		} else if (currentAction == ACTION_LOAD_RESET_KEY_FOR_FIRST_ACCESS) {
			ans = makeChangeForLoadResetKeyForFirstAccess();
		} else if (currentAction == ACTION_LOAD_RESET_KEY_FOR_RESET_KEY_CLEARED) {
			ans = makeChangeForLoadResetKeyForResetKeyCleared();
		} else if (currentAction == ACTION_SYNC) {
			ans = makeChangeForSync();
		} else if (
			currentAction == ACTION_LOAD_DAILY_PASSWORD_FOR_TOKEN_OPERATOR) {
			ans = makeChangeForLoadDailyPasswordForTokenOperator();
		} else if (currentAction == ACTION_LOAD_DAILY_PASSWORD_FOR_FORGOT_PASSWORD )
		{
            ans = makeChangeForLoadDailyPasswordForForgotPassword();
		}
            else if (
			currentAction
				== ACTION_LOAD_DAILY_PASSWORD_FOR_PASSWORD_OPERATOR) {
			ans = makeChangeForLoadDailyPasswordForPasswordOperator();
		} else
			throw new Exception("Unexpected action.");
		return ans;
	}

	/**
	 * Sends the trimmed operator ID and reset key to doLoadOperatorResetKey; an exception is shown
	 * and counts as failure, and on failure focus returns to the reset key field.
	 */
	private boolean makeChangeForLoadResetKeyForFirstAccess() {
		boolean ans = false;
		try {
			ans = logonable.doLoadOperatorResetKey( txtOperatorID.getText().trim(), 
				txtResetKey.getText().trim());
	} catch (Exception error) {
			SBException.showError(error);
		}
		if (!ans) {
			txtResetKey.requestFocus();
		}
		return ans;
	}

	private boolean makeChangeForLoadResetKeyForResetKeyCleared() {
		return makeChangeForLoadResetKeyForFirstAccess();
	}

	/**
	 * Unlike the boolean Logonable calls this one returns a code: 0 is success, and any other
	 * value or an exception, which leaves it at -1, is failure. Reset key and password go
	 * untrimmed, already upper-cased by the OK handler.
	 */
	private boolean makeChangeForLoadDailyPasswordForTokenOperator() {
		boolean ans = false;
		int error = -1;
		try {
			error =
				logonable.doLoadDailyPassword(
						txtOperatorID.getText().trim(),
						txtResetKey.getText(),
						txtPassword.getText(),
						txtOTP.getText().trim());
		} catch (Exception e) {
			SBException.showError(e);
		}
		if (error == 0) {
			ans = true;
		}
		if (!ans) {
			txtPassword.requestFocus();
		}
		return ans;
	}

    /**
     * The OTP supplied by the invoke method comes from the hidden txtOTP field. The reset key
     * argument is built from the characters in the field.
     */
    private boolean makeChangeForLoadDailyPasswordForForgotPassword() {
		boolean ans = false;
		int error = -1;
		try {
			// The new password goes untrimmed but upper-cased by the OK handler; the operator ID
			// and OTP are trimmed.
			error =
				logonable.doLoadDailyPasswordForForgotPassword(
						txtOperatorID.getText().trim(),
						new String(txtResetKey.getPassword()).trim(),
                        txtPassword.getText(),
                        txtOTP.getText().trim());
		} catch (Exception e) {
			SBException.showError(e);
		}
		if (error == 0) {
			ans = true;
		}
		if (!ans) {
			txtPassword.requestFocus();
		}
		return ans;
	}


	/**
	 * Sends an empty OTP, since password operators have no token. The old password is upper-cased
	 * here because the OK handler upper-cases only the new password and the reset key.
	 */
	private boolean makeChangeForLoadDailyPasswordForPasswordOperator() {
		boolean ans = false;
		int error = -1;
		try {
			error =
				logonable.doLoadDailyPassword(
						txtOperatorID.getText().trim(),
						newOperator ? txtResetKey.getText() : txtOldPassword.getText().toUpperCase(),
						txtPassword.getText(),
						"");
		} catch (Exception e) {
			SBException.showError(e);
		}
		if (error == 0) {
			ans = true;
		}
		if (!ans) {
			txtPassword.requestFocus();
		}
		// Cleared after every attempt, whatever the outcome;
		// invokeLoadDailyPasswordForPasswordOperator sets it again for each new dialog.
		newOperator = false;
		
		return ans;
	}

	/**
	 * Reset key, serial number and both OTPs go to doTakeOnToken in that order; on failure focus
	 * goes back to the reset key.
	 */
	private boolean makeChangeForTakeOnResetKeyLoaded() {
		boolean ans = false;
		try {
			ans = logonable.doTakeOnToken(
				txtOperatorID.getText().trim(),
				txtResetKey.getText().trim(),
				txtSerialNumber.getText().trim(),
				txtOTP.getText().trim(),
				txtSyncOTP.getText().trim());
		} catch (Exception e) {
			SBException.showError(e);
		}
		if (!ans) {
			txtResetKey.requestFocus();
		}
		return ans;
	}
	/**
	 * Same call as the reset-key take-on, with the daily password in the key's place.
	 */
	private boolean makeChangeForTakeOnDaily() {
		boolean ans = false;
		try {
			ans = logonable.doTakeOnToken(
				txtOperatorID.getText().trim(),
				txtPassword.getText().trim(),
				txtSerialNumber.getText().trim(),
				txtOTP.getText().trim(),
				txtSyncOTP.getText().trim());
		} catch (Exception e) {
			SBException.showError(e);
		}
		if (!ans) {
			txtPassword.requestFocus();
		}
		return ans;
	}
			
	/**
	 * An empty string is passed where the take-on calls send a key or password; focus returns to
	 * the first OTP on failure.
	 */
	private boolean makeChangeForSync() {
		boolean ans = false;
		try {
			ans = logonable.doSyncToken( 
				txtOperatorID.getText().trim(),
				"",
				txtSerialNumber.getText().trim(),
				txtOTP.getText().trim(),
				txtSyncOTP.getText().trim());
		} catch (Exception e) {
			SBException.showError(e);
		}
		if (!ans) {
			txtOTP.requestFocus();
		}
		return ans;

	}

	/**
	 * Walks the component tree depth first from comp, adding the shared adapter at every level;
	 * jbInit starts it from the dialog once all layout is in place, so components added later
	 * would not get it.
	 */
	protected void listenForKeys(Component comp) {
		comp.addKeyListener(keyListenerForAll);
		if (comp instanceof Container) {
			Container container = (Container) comp;
			for (int i = 0; i < container.getComponentCount(); i++) {
				listenForKeys(container.getComponent(i));
			}
		}
	}
	
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Only the "OK" command, compared without regard to case, reaches the OK handler.
	 */
	void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("OK")) {
			btnOK_actionPerformed(e);
		}
	}

	/**
	 * Builds an OK action from Enter on any component carrying keyListenerForAll, using the key
	 * event's source as the action source; other keys are ignored.
	 */
	private void this_keyPressed(KeyEvent e) {
		// Enter acts as the OK button
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			ActionEvent evt = 
				new ActionEvent(
					e.getSource(),
					ActionEvent.ACTION_PERFORMED,
					"OK");
			processActionEvent(evt);
		}
	}

	/**
	 * Only the constructor call is made; the ClearFieldsContainer object is not kept.
	 */
	private void clearFields() {
		new ClearFieldsContainer(pnlMain);
	}
	/**
	 * Lookup order: with products null, the system class loader and then MainApp's class resource,
	 * both with a "/pictures" prefix; otherwise a URL read from the system property named
	 * "pictureURL" followed by the file name. If that leaves null, the context class loader is
	 * tried with "pictures/" plus the name. The result is still null if every lookup misses.
	 */
	private URL getPictureURL(String fileName) throws MalformedURLException {
		URL url = null; 
		if (products == null) {
			url = ClassLoader.getSystemResource("/pictures"+fileName);
			if (url == null ) {
				url = MainApp.class.getResource("/pictures"+fileName);
			}
		} else {
			url = new  URL(System.getProperty("pictureURL"+fileName));
		}
		// last resort: the context class loader
		if(null == url){
			url = Thread.currentThread().getContextClassLoader().getResource("pictures/" + fileName);
		}
		
		return url;
	}	
	/**
	 * Rebuilds the heading with fresh wrapper panels. The banner created in setUpPanels is moved
	 * into a new top panel, so this must run after setUpPanels, and a new 359 by 86 image loaded
	 * from imageFileName goes underneath.
	 */
	private void resetHeaderPanel(String imageFileName) throws Exception {

		pnlHeading.removeAll();
		pnlHeading.setBackground(java.awt.Color.white);
		pnlHeading.setLayout(new BorderLayout());

		topLog = new JPanel(new BorderLayout());
		topLog.add(imgtopLeft, BorderLayout.CENTER);
		welcomeNote = new JPanel(new FlowLayout());
		imgtopCenter = new ImagePanel(getPictureURL(imageFileName));
		imgtopCenter.setPreferredSize(new Dimension(359, 86));
		welcomeNote.add(imgtopCenter);
		welcomeNote.setBackground(java.awt.Color.white);
		pnlHeading.add(topLog, BorderLayout.NORTH);
		pnlHeading.add(welcomeNote, BorderLayout.SOUTH);

		pnlHeading.validate();
	}

	/**
	 * Empties pnlMain and restores the centred flow layout and white background, so each layout
	 * method starts from a blank panel.
	 */
	private void resetMainPanel() {
		pnlMain.removeAll();
		pnlMain.setLayout(new FlowLayout(FlowLayout.CENTER));
		pnlMain.setBackground(java.awt.Color.white);
		pnlMain.validate();
	}

	/**
	 * Builds the parts every layout reuses: the 700 by 58 banner, the OK and Cancel image buttons
	 * with their centred wrapper panels, an empty help panel, and a 700 by 10 footer. Heading,
	 * main panel and footer go north, centre and south of the content pane. The 780 by 620 size
	 * set here is superseded by pack at the end of jbInit.
	 */
	private void setUpPanels() throws Exception {
		getContentPane().setLayout(new BorderLayout());
		imgtopLeft = new ImagePanel(getPictureURL("login_header.gif"));
		imgtopLeft.setPreferredSize(new Dimension(700, 58));
		imgtopCenter = new ImagePanel(getPictureURL("welcome.gif"));
		imgtopCenter.setPreferredSize(new Dimension(359, 86));
		pnlHeading.setBackground(java.awt.Color.white);
		pnlHeading.setLayout(new BorderLayout());
		JPanel welcome = new JPanel(new FlowLayout());
		welcome.add(imgtopCenter);
		welcome.setBackground(java.awt.Color.white);
		JPanel topLog = new JPanel(new BorderLayout());
		topLog.add(imgtopLeft, BorderLayout.CENTER);
		btnOK =
			new SBButton(
				new ImageIcon(getPictureURL("btn_ok.gif")));

		btnCancel =
			new SBButton(
				new ImageIcon(getPictureURL("btn_cancel.gif")));
		pnlOk = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pnlOk.setBackground(java.awt.Color.white);
		pnlOk.add(btnOK);
		
		pnlCan = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pnlCan.setBackground(java.awt.Color.white);
		pnlCan.add(btnCancel);
		pnlHelp = new JPanel(new FlowLayout(FlowLayout.CENTER));
		pnlHelp.setBackground(java.awt.Color.white);
		pnlHeading.add(topLog, BorderLayout.NORTH);
		pnlHeading.add(welcome, BorderLayout.SOUTH);
		pnlMain.setBackground(java.awt.Color.white);
		pnlMain.setLayout(new FlowLayout(FlowLayout.CENTER));
		JPanel pnlFooter = new JPanel(new BorderLayout());
		pnlFooter.setPreferredSize(new Dimension(700, 10));
		ImagePanel footer = new ImagePanel(getPictureURL("newfooter.gif"));
		footer.setPreferredSize(new Dimension(700, 10));
		pnlFooter.add(footer, BorderLayout.EAST);

		this.getContentPane().add(pnlHeading, BorderLayout.NORTH);
		this.getContentPane().add(pnlMain, BorderLayout.CENTER);
		this.getContentPane().add(pnlFooter, BorderLayout.SOUTH);
		this.getContentPane().setSize(new Dimension(780, 620));
		this.getContentPane().repaint();
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Closing from the title bar is treated as Cancel, so the Logonable is told and result becomes
	 * 4.
	 */
	public void windowClosing(WindowEvent e) {
		btnCancel_actionPerformed(null);
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowStateChanged(WindowEvent e) {
	}
	
}
