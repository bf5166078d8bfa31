/*
 * Shows the BOP categories of the given modeller in a grid dialog and keeps the code and
 * description of the row the user picks. With no categories it shows a message, sets the code to a
 * single space and leaves the description null. If no row comes back, both stay null.
 */
package za.co.quabero.icm_dialogs;

import java.util.HashMap;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridDialog;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class ICMBOPDialog {
    private String strCode;
    private String strDesc;

    public ICMBOPDialog(ICMBOPCategoriesModeller catModeller, JFrame frame) {
	SBGridDialog sbgrid = new SBGridDialog(frame,"BOP Category");
	ICMBOPDialogModel gridModel = new ICMBOPDialogModel(catModeller);
	sbgrid.setModeller(gridModel);

	if(gridModel.getVector().isEmpty()) {
	    MessageBox.information(Session.getMainFrame(), "No Category Selected");
	    strCode = " ";
	} else {
	    sbgrid.invoke();
	    HashMap record = sbgrid.getSelectedRow();

	    if(record != null) {
		strCode = (String)record.get("BOP Code");
		strDesc = (String)record.get("BOP Description");
	    }
	}
    }

    public String getCode() { return strCode; }
    public String getDescription() { return strDesc; }
}
