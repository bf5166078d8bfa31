/*
 * An empty dialog type that adds nothing to JDialog.
 */
package za.co.quabero.icm_dialogs;

import javax.swing.JDialog;

public class ICMDlgBOPInfo extends JDialog
{
}
