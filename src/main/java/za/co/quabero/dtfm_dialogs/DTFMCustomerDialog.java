/*
 * Runs the customer-selection grid dialog during construction and keeps the chosen customer number
 * and name for the getters. An empty customer list shows an information message instead, sets the
 * number to a single space and leaves the name null.
 */
package za.co.quabero.dtfm_dialogs;

import java.util.HashMap;

import za.co.quabero.SBComponents.SBGridDialog;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class DTFMCustomerDialog{

    private String strCustomer,
                  strCustomerName;

    /** Creates a new instance of DTFMCustomerDialog */
    public DTFMCustomerDialog(SBPanel srcPanel)
    {
        // Show the customer dialog and set the fields
        SBGridDialog dialog = new SBGridDialog(srcPanel.getParentFrame(), "Customer Selection");
        DTFMCustDialogModel modeller = new DTFMCustDialogModel();
        dialog.setModeller(modeller);
        if ( modeller.getVector().isEmpty() ){
        	MessageBox.information(Session.getMainFrame(), "No account has been loaded - Please contact help desk");
        	strCustomer = " ";
        }
        else{
					dialog.invoke();
					HashMap hash = dialog.getSelectedRow();

					// A null row leaves both fields null, so callers must handle null as well as
					// the single-space value.
					if (hash != null) {
					    strCustomer = (String)hash.get("Customer No");
					    strCustomerName = (String)hash.get("Customer Name");
					}//End if
				}
    }//End DTFMCustomerDialog constructor

    public String getCustomerNo()
    {
        return strCustomer;

    }//End getCustomerNo

    public String getCustomerName()
    {
        return strCustomerName;

    }//End getCustomerName

}
