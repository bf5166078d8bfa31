/*
 * Controller for the balances enquiry. It forwards OK and Help from the view to the model and to
 * the help system. When the model reports new data, it loads the grid and the call rate into the
 * view.
 */
package za.co.quabero.dtfm_balances.controllers;

import java.util.Vector;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_balances.models.BalEnqModeller;
import za.co.quabero.dtfm_balances.views.BalEnqView;
import za.co.quabero.dtfm_balances.views.BalEnqViewCntrl;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class BalEnqCntrl extends Controller implements BalEnqViewCntrl
{

  protected BalEnqModeller model;
  protected BalEnqView view;
  SBData dataRecords;
  JGridTableModelColumn tableModel;
  Vector vData;

  public BalEnqCntrl(BalEnqModeller balModel, BalEnqView balView)
  {
    super( (Model) balModel, balView);
    model = balModel;
    view = balView;
  }

  public void dataChanged()
  {
    try
    {
      if (model.getCustomerNo() == null)
        dataRecords = null;
      else
        dataRecords = model.getData();
      //check for errors
      if (dataRecords.hasError())
        SBException.showError(dataRecords.getError());
      else
      {
        tableModel = model.getTableModel();
        view.setTableValues(tableModel);
        view.setScrollPane(true);
        // Only a call rate other than the string "0.000" is passed to the view.
        if(!"0.000".equals(model.getCallRate()))
          view.setCallRate(model.getCallRate());
      }

    }
    catch (DataException e)
    {
      // getTableModel signals missing data with DataException, which is reported here as an
      // information message.
      MessageBox.information(Session.getMainFrame(), "No Data Available");
    }
    catch (Exception e)
    {
      System.err.println(e.getMessage());
    }

  }

  public void selectAll()
  {}

  public void updateGrid(String value, boolean flag)
  {
    int i;
    JSBDisplayGridColumn grid = view.getDisplayGrid();
    int rowCount = grid.getRowCount();

    // Column 6 of each row is compared with value; for example, with value "X" and flag true,
    // every row whose column 6 equals "X" is selected, and with flag false those rows are
    // unselected.
    for (i = 0; i < rowCount; i++)
      if ( ( (String) grid.getValueAt(i, 6)).equals(value))
        if (flag)
          view.selectRow(i);
        else
          view.unSelectRow(i);
  }

  public void updateButtons(String value, boolean flag)
  {}

  public void OKButtonPressed(String custNo,String AcctNo)
    {
            // Only starts the model's balance request; the grid is loaded later, in dataChanged.
            model.callBalanceMess(custNo,AcctNo);
    }


  public void helpButtonPressed()
  {
    SBHelp.openHelpURL("tre_balenq.html", "dtfm_help");
  }
}
