/*
 * Drives the asset enquiry screen: the constructor registers it with the model and hands it to the
 * view. When the model reports new data, it copies the model's table into the view. It also
 * forwards view actions, such as row selection, OK and help, to the grid, the model or the help
 * pages.
 */
package za.co.quabero.dtfm_assets.controllers;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_assets.models.AssetEnqModeller;
import za.co.quabero.dtfm_assets.views.AssetEnqView;
import za.co.quabero.dtfm_assets.views.AssetEnqViewCntrl;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

public class AssetEnqCntrl extends Controller implements AssetEnqViewCntrl {
	
	protected AssetEnqModeller model;
	protected AssetEnqView view;
	SBData dataRecords;
	JGridTableModelColumn tableModel;
	
	public AssetEnqCntrl(AssetEnqModeller model, AssetEnqView view) {
		super((Model) model, view);
		this.model = model;
		this.view = view;
	}
	
	/**
	 * A DataException from the model is shown as a "No Data Available" box; any other exception is
	 * only printed to standard error.
	 */
	public void dataChanged() {
		try {
		    tableModel = model.getTableModel();
				
		    view.setTableValues(tableModel);
			view.setScrollPane(true);
		} 
		catch (DataException dEx) {
			MessageBox.information(Session.getMainFrame(), "No Data Available");
		 }
		catch (Exception ex) {
			System.err.println(ex.getMessage());
		 }
	}
	
	public void selectAll() {
	}

     /**
      * Checks every row, so each row whose column 6 matches the account is selected or unselected,
      * not just the first one.
      */
     public void updateGrid(String strAccountNo, boolean changeGrid) {
      JSBDisplayGridColumn grid = view.getDisplayGrid();
      int intRowsInGrid = grid.getRowCount();
      for (int i = 0; i < intRowsInGrid; i++) {
        // Column 6 holds the asset account number
        String strAssetAccountNo = (String) grid.getValueAt(i, 6);
        // The match is exact and case-sensitive, and a null in column 6 throws a
        // NullPointerException.
        if (strAssetAccountNo.equals(strAccountNo)) {
        if (changeGrid)
          view.selectRow(i);
        else
          view.unSelectRow(i);
        }
      }
    }

     public void updateButtons(String action, boolean selectOrUnselect) {
    }

    public void OKButtonPressed(String disp) {
      // The display value from the view is passed to the model unchanged.
      model.callAssetMess(disp);
    }
    
    public void helpButtonPressed() {
      SBHelp.openHelpURL("tre_assafecus.html", "dtfm_help");
    }

	
}
