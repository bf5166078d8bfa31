package za.co.quabero.fnds_trnsfr.cupl.constants;

import java.awt.Color;
import java.awt.Font;

import za.co.quabero.profile.AccessToken;

/**
 * Constants shared by the cash upload screens: the access tokens of the batch actions (each the
 * Cash Upload token "FUNTCUPLDEPS" followed by an action suffix), the title and tab looks, and
 * the suffix under which a pick list's id is kept beside its value.
 */
public class CUConstants {
	public static final String PREFIX = "FUNTCUPLDEPS";

	public static final AccessToken TOK_CREATE = new AccessToken(PREFIX + "ADD");
	public static final AccessToken TOK_MODIFY = new AccessToken(PREFIX + "MANT");
	public static final AccessToken TOK_DELETE = new AccessToken(PREFIX + "DEL");
	public static final AccessToken TOK_AUDIT_REPORT = new AccessToken(PREFIX + "AUDT");
	public static final AccessToken TOK_VERIFY = new AccessToken(PREFIX + "VER");
	public static final AccessToken TOK_RELEASE = new AccessToken(PREFIX + "REL");
	public static final AccessToken TOK_AUTHOR_CHANGE = new AccessToken(PREFIX + "AUTH");
	public static final AccessToken TOK_HISTORY = new AccessToken(PREFIX + "HIST");

	public static final Color TITLE_COLOR = new Color(0, 51, 153);
	public static final Font TITLE_FONT = new Font("Helvetica", Font.BOLD, 12);
	public static final Color COLOR = Color.BLACK;
	public static final Font FONT_PLAIN = new Font("Helvetica", Font.PLAIN, 11);

	public static final String PICK_LIST_ID = "_ID";
}
