/*
 * Shared constants for the sign-in screens. They cover field labels, HTML messages for Swing
 * components, picture file names, button and field sizes, colours, fonts, timer result codes,
 * timer settings and the Y/N flag letters.
 */
package za.co.melnovan.main.logon.auth;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.plaf.ColorUIResource;

public interface SignInConst {

	/**
	 * Labels for the sign-in, one-time pin and daily password fields.
	 */
	String OPERATOR_ID = "Operator ID";
	String PASSWORD = "Password";
	String ONE_TIME_PIN = "One Time Pin";
	String RESET_PASSWORD = "Forgot your password?";
	String RECEND_CODE = "Resend code";
	String OLD_DAILY_PASSWORD = "Old daily password";
	String NEW_DAILY_PASSWORD = "New daily password";
	String RETYPE_DAILY_PASSWORD = "Retype new daily password";

	String OPERATOR_RESET_KEY = "Operator Reset Key";
	String RESET_KEY = "Reset Key";

	/**
	 * Swing renders text starting with "<html>" as HTML, so each paragraph here becomes its own
	 * centred line.
	 */
	String OTP_SEND_MSG = "<html>"
			+ "<p align='center'>A One Time Pin (OTP) has been</p>"
			+ "<p align='center'>sent to your registered cellphone</p>"
			+ "<p align='center'>number or email address</p>"
			+ "</html>";

	String QR_CODE_VIEW_TOP_MESSAGE = "<html><p align='center' font-size='14px' style=\"line-height: 1.3;\">Now, scan a digitally secure QR code</p>"
			+ "<p align='center' font-size='14px' style=\"line-height: 1.3;\">with the Business Online banking app</p></html>";

	String QR_CODE_VIEW_SECOND_MESSAGE = "<html><p align='left'>1. Open the Business Online banking app on your phone.</p>"
			+ "<p align='left'>2. Tap the SCAN QR icon.</p>"
			+ "<p align='left'>3. Point the scanner at this QR code to scan it.</p> </html>";

	String SPINNER_TOP_MESSAGE = "<html><p align='center'>Waiting for you to approve this sign-in</p>"
			+ "<p align='center'>on the Business Online banking app</p></html>";

	String SPINNER_BOTTOM_MESSAGE = "<html><p align='center'>This will expire in</p></html>";

	String SIGIN_MSG = "By signing in, you agree to the T&Cs";
	String SIGNIN_LBL = "Sign-in";
	String SIGNIN_DETAILS_LBL = "Sign-in Details";
	String WELCOM_LBL = "Welcome to Business Online";
	String QR_EXPIRE_MSG = "This will expire in ";
	String TWO_MINS = "2:00";
	String MINS = " mins";

	String QR_URL = "https://wiki.example/display/DOCS/QR+Sign-in";

	String FONT_NAME_DEFAULT = "Arial";
	String FONT_NAME_HELVETICA= "Helvetica";
	
	//IMAGES
	public static final String BTN_OK_IMAGE_NAME = "button_signIn.png";
	public static final String BTN_CONTINUE_IMAGE_NAME = "button_continue.png";
	public static final String LOGO_24 = "logo_small.png";
	public static final String LOGO_58 = "logo.png";
	public static final String BTN_CANCEL_IMAGE_NAME = "button_cancel.png";
	public static final String SECURITY_UPGRADE_IMG = "shield.png";
	
	public static final String BTN_SKIP_STEP = "button_skip_step.png";
	public static final String BTN_START = "button_start.png";
	public static final String BTN_DONE = "button_done.png";
	public static final String QUESTION_MARK = "icn-questionmark-circle.png";
	public static final String CLOSE_STANDARD = "icn-close-standard.png";
	/**
	 * The same file as CLOSE_STANDARD.
	 */
	public static final String BTN_CLOSE = "icn-close-standard.png";
	public static final String APP_STORE_IMG = "app_store.png";
	//DIMENSIONS
	public static final Dimension DIM_BTN = new Dimension(120, 36);
	public static final Dimension DIM_BTN_SIGNIN = new Dimension(100, 40);
	
	public static final Dimension DIM_BTN_150 = new Dimension(152, 40);
	public static final Dimension DIM_TXF = new Dimension(187, 45);
	
	//COLORS
	public static final Color COLOR_DEFAULT = new Color(1,33,92);
	
	/**
	 * An alpha of 0 makes this colour fully transparent whatever its RGB values.
	 */
	public static final Color EMPTY_COLOR = new Color(0,0,0,0);
	/**
	 * As ColorUIResource values, these colours count as look-and-feel defaults, so a look-and-feel
	 * update may replace them on components that use them.
	 */
	public static final ColorUIResource FORGOT_PASS_LBL_COLOR = new ColorUIResource(0,137,255);
	public static final ColorUIResource DEEP_BLUE_COLOR = new ColorUIResource(0,51,170);
	
	public static final Font FONT_DEFAULT = new Font(FONT_NAME_HELVETICA,Font.BOLD,14);
    /**
     * If no font with this family name is installed, Java falls back to its logical Dialog font.
     */
    public static final Font STANDARD_FONT = new Font("Roboto-Regular", Font.PLAIN, 14);
	
	/**
	 * The bullet lines are indented with en-space entities and use bold MUST BE, MAY BE and MAY
	 * NOT markers; each paragraph renders as one line.
	 */
	public static final String ACC_RESET_KEY_CLEAR_S = "<html><p align='left'>Your operator reset key needs to be loaded.</p>"
			+ "<br><p align='left'>You will use the operator reset key when you request to have your daily</p>"
			+ "<p align='left'>password reset.</p><br><p align='left'>The operator reset key is chosen by YOU (the operator), and</p>"
			+ "<br><p align='left'>&ensp <b>\u00b7 &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
			+ "<p align='left'>&ensp <b>\u00b7 &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
			+ "<p align='left'>&ensp <b>\u00b7 &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
			+ "<p align='left'>&ensp <b>\u00b7 &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
			+ "<p align='left'>&ensp <b>\u00b7 &ensp MAY NOT</b> be your Operator ID or User ID</p>"
			+ "<br><p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
			+ "<p align='left'>reset key.</html>";
	
	public static final String ERR_MSG_UNABLE_TO_VALIDATE_CREDENTIALS_CONTACT_CALL_CENTRE = "<html><p align='center'>Your Business Online access has been suspended.</p>"
			+ "<p align='center'>Please contact the client services desk for assistance.</p></html>";
	
	public static final String DAUTH_RESET_KEY_NEED_ACTIVATE = "Reset key captured. Please contact the client services desk to activate your Reset key";
	/**
	 * Two distinct negative codes tell a QR-code timeout apart from a general timer timeout, even
	 * though their messages share the same text.
	 */
	public static final int QR_TIMER_RAN_OUT=-550;
	public static final int TIMER_RAN_OUT=-551;
	
	public static final String QR_TIMER_RAN_OUT_MESSAGE = "Time ran out. Please retry";
	public static final String AUTHENTICATION_WAS_NOT_APPROVED = "Your sign-in cannot be completed. Please approve your sign-in request on the mobile application.";
	public static final String TIMER_RAN_OUT_MESSAGE = "Time ran out. Please retry";
	
	public static final Color BACKGROUND_COLOR_GREEN=new Color(14,138,0);
	public static final Color BACKGROUND_COLOR_GRAY=new Color(68,68,68);
	public static final Color BACKGROUND_COLOR_RED=new Color(231,0,17);
	
	/**
	 * Settings for the dauth timer: a maximum attempt count and several interval values.
	 */
	public static final int TIMER_DA_MAX_ATTEMPTS_13 = 13;
	public static final int TIMER_DA_INTERVAL_10000 = 10000;
	public static final int TIMER_DA_INTERVAL_5000 = 10000;
	public static final int TIMER_DA_INTERVAL_12000 = 120000;
	public static final int TIMER_DA_INTERVAL_1000 = 1000;
	
	/**
	 * Flag letters. "Y" is also the access code that UserReleaseLevelModel compares against,
	 * ignoring case.
	 */
	public static final String Y = "Y";
	public static final String N = "N";
}
