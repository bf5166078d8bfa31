/*
 * Fetches the branch list from the host for one bank and branch filter and loads it into the
 * owning PnlBranchList. The dialog's constructor hands it to SwingUtilities.invokeLater, so run
 * executes on the event dispatch thread instead of being started as a separate thread. On success
 * the rows go into the dialog's dataset and it is marked as having data. On failure an error is
 * shown and the dialog is marked as having none, and a host error also closes the dialog.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

class BranchListQueryThread extends Thread
{
	/**
	 * Dialog that receives the rows, the availability flag and the button-status update. It is set
	 * only in the constructor.
	 */
	private PnlBranchList owner = null;
	private String sBank;
	private String sBranch;

  //-------------------------------------------------------------------------------------
  // Branch Search Thread Constructor
  //-------------------------------------------------------------------------------------

	BranchListQueryThread(PnlBranchList owner, String pBank, String pBranch)
	{
		this.owner = owner;
        sBank =pBank;
        sBranch=pBranch;
	}

	public void run()
	{

    //-----------------------------------------------------------------------------------
		// Define message parameters
    //-----------------------------------------------------------------------------------
		SBParams params;
		SBData sbData;

		params = new SBParams();

		// The finally block clears the "Loading data..." text that the dialog's jbInit put in the
		// status bar. It does this whether the fetch succeeded, failed or threw.
		try
		{
    //-----------------------------------------------------------------------------------
    // Populate the mandatory parameters and in addition the code and compulsory keyword.
    //-----------------------------------------------------------------------------------
      params.setMessageId("N GET BRANCH LIST");
			params.addParam("USER", SBUtils.formatString(SBUser.getUser(),0,5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
            // Bank and branch are upper-cased before sending, so a filter typed as "abc" goes to
            // the host as "ABC".
            sBank =sBank.toUpperCase();
            params.addParam("BANK",SBUtils.formatString(sBank,0,5));
            sBranch =sBranch.toUpperCase();
            params.addParam("BRANCH",SBUtils.formatString(sBranch,0,10));
            // The request starts from a blank restart key with EOF set to N.
            params.addParam("RESTART-KEY",SBUtils.formatString("",0,15));
            params.addParam("NON-COMP",SBUtils.formatString("Y",0,1));
            params.addParam("EOF",SBUtils.formatString("N",0,1));
            // Blocks until the ORB client returns the reply. Success is judged only by hasError.
            sbData = BebSession.getSBOrbClient(params).getData(params);
			if  (!sbData.hasError())
			{

        //-------------------------------------------------------------------------------
        // If fetched ok, assign data as a datarow to the dataset (and to the grid too).
        //-------------------------------------------------------------------------------
				try
				{

        //-------------------------------------------------------------------------------
        // Data available for download
        //-------------------------------------------------------------------------------
					owner.setSBData(sbData, true);
					// The dialog is marked available only after its dataset has taken the rows.
					owner.setDataAvailable(true);
				} catch (DataSetException e)
				{
					// A dataset failure is printed and shown, but unlike a host error it leaves
					// the dialog open with no data.
					System.err.println(e);
					SBException.showError(e.toString());
					owner.setDataAvailable(false);
					owner.setPBNSButtonStatus ();
				}

			} else
			{
				if (sbData.hasError())
				{
					String s = sbData.getError();
					if (s.startsWith("@MF GEN"))
					{
						// A host message that starts with the "@MF GEN" tag is shown without it,
						// so "@MF GEN Bank not found" displays as " Bank not found". With or
						// without the tag, the dialog is then closed.
						SBException.showError(s.substring("@MF GEN".length()));
						owner.setDataAvailable(false);
						owner.dispose();
					} else
					{
						SBException.showError(s);
						owner.setDataAvailable(false);
						owner.dispose();
					};
				};
        //---------------------------------------------------------------------------
        // PBNSB Account Selection Button Status
        //---------------------------------------------------------------------------
        owner.setPBNSButtonStatus ();
			};
		} finally
		{
      //--------------------------------
      // Remove "Data Loading" message.
			owner.statusBar1.setText("");
		}
	}
}
