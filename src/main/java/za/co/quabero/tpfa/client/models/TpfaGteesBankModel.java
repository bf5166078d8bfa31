package za.co.quabero.tpfa.client.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import za.co.quabero.lookups.SBDlgBranchList;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.View;
import za.co.quabero.util.SBUtils;

/**
 * This class handles the retrieval of data from the server for all views and
 * list views dealing with the "bank" model in guarantees allocation.
 *
 */
public class TpfaGteesBankModel extends TpfaClientSideModel {

	private Collection views = new ArrayList();
	private Object [] returnData = null;
		
	/**
	 * Registers the given list view with the model.
	 * 
	 * @param listView the list view to register.
	 */
	public void registerView(ListView listView) {
		views.add(listView);
	}
	
	/**
	 * Registers the given view with the model.
	 * 
	 * @param view the view to register.
	 */
	public void registerView(View view) {
		views.add(view);
	}
	
	/**
	 * Shows the branch list dialog for the given bank name and returns the
	 * selected branch number and bank name.
	 * 
	 * @param bankName the name of the bank to find in the list of banks/branches.
	 * @param branchNo not used.
	 * @return a map with the "Branch Number" and "Bank Name" of the selection,
	 *         empty if nothing was selected.
	 */
	public HashMap getBanksAndBranches(String bankName, String branchNo) {
		HashMap hm = new HashMap();
		
		// The branch lookup takes at most five characters of the bank name, uppercased and padded
		// with spaces to five.
		if (bankName.length() > 5) {
			bankName = bankName.substring(0,5);	// take first 5 characters.
		}
		
		SBDlgBranchList dlgBranchList = SBDlgBranchList.invoke(Session.getMainFrame(), "Branch List",
				 															SBUtils.RPAD(bankName.toUpperCase().trim(), 5, " "),
				 															SBUtils.LPAD("", 10, " "));
		
		// The map stays empty when no dialog comes back, no data is available, or the result is 4;
		// only result 1 fills it.
		if (! (dlgBranchList == null)) {
			if (dlgBranchList.isDataAvailable()) {
				if (dlgBranchList.getResult() == 4) {		
				} else if (dlgBranchList.getResult() == 1) {
					// The branch number is left-padded with zeros to six digits.
					hm.put("Branch Number", SBUtils.LPAD(dlgBranchList.getDataColumn("Branch No"), 6, "0"));
					hm.put("Bank Name", dlgBranchList.getDataColumn("Bank Name"));
				}
			}
		}
		
		
		return hm;
	}	
	
}
