/*
 * Chooses the client user and then the sweeping profile, keeping both in the static
 * SweepingSession state. selectSweepingProfile returns false without a user ID, so selectUser has
 * to succeed first. Both methods first remove all panels from the main frame, then ask a selection
 * panel for candidate rows. With several rows the operator picks one in a GeneralSelectionDialog;
 * with exactly one row it is taken directly. With no rows, or a null dialog result, the session
 * values are cleared. Each method returns whether the session ends up holding a value.
 */
package za.co.quabero.sweeping.sweepingGUI.common;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.views.GeneralSelectionDialog;
import za.co.quabero.sweeping.sweepingGUI.views.ProfileSelectionPanel;
import za.co.quabero.sweeping.sweepingGUI.views.UserSelectionPanel;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class UserProfileSelectionManager {
    public static final String SELECT_USER = "Select User";
    public static final String SELECT_PROFILE = "Select Sweeping Profile";

    /**
     * When force is false, an existing non-blank profile code is kept and the method returns true
     * without querying. When force is true, the operator chooses again. A null or blank user ID
     * clears all three profile fields and returns false.
     */
    public static boolean selectSweepingProfile(boolean force) {
        String spCode = "";
        String spName = "";
        String spStatus = "";

        MainFrame.getInstance().removeAllSBPanels();

        if (SweepingSession.getUserID() == null || SweepingSession.getUserID().trim().equals(""))
        {
            SweepingSession.setSweepingProfileName(null);
            SweepingSession.setSweepingProfileCode(null);
            SweepingSession.setSweepingProfileStatus(null);
            return false;
        } else if (SweepingSession.getSweepingProfileCode() == null ||
        		SweepingSession.getSweepingProfileCode().trim().equals("") || force)
        {
          ProfileSelectionPanel profGrid = new ProfileSelectionPanel( SweepingSession.getUserID());

          // An empty result clears the profile and returns at once, before any dialog is built.
          if( profGrid.getResult().isEmpty()) {
              SweepingSession.setSweepingProfileName(null);
              SweepingSession.setSweepingProfileCode(null);
              SweepingSession.setSweepingProfileStatus(null);
	          return false;
          }
          if (profGrid.hasMultipleResult())
          {
              JFrame owner = new JFrame( );
              GeneralSelectionDialog selectionDialog = new GeneralSelectionDialog(owner, UserProfileSelectionManager.SELECT_PROFILE, true, profGrid);
              // The dialog returns the chosen row as a map keyed by column title. A null map
              // clears the profile and nulls all three locals, so nothing is stored below.
              HashMap data = (HashMap) selectionDialog.getSelectedData();
              owner.dispose();
              if (data != null)
              {
                  spCode = (String) data.get("SP Code");
                  spName = (String) data.get("SP Name");
                  spStatus = (String) data.get("Status");
              }
              else
              {
                  SweepingSession.setSweepingProfileName(null);
                  SweepingSession.setSweepingProfileCode(null);
                  SweepingSession.setSweepingProfileStatus(null);
                  spCode = null;
                  spName = null;
                  spStatus = null;
              }
          }
          else if (!profGrid.getResult().isEmpty())
          {
              // A single row is a Vector read by index. ColumnConstants.getPosition with 0 and the
              // column title gives each index.
              Vector data = (Vector) profGrid.getResult().firstElement();
              spCode = (String) data.get(ColumnConstants.
                                         getPosition(0,
                      "SP Code"));
              spName = (String) data.get(ColumnConstants.
                                         getPosition(0,
                      "SP Name"));
              spStatus = (String) data.get(ColumnConstants.
                                           getPosition(0,
                      "Status"));
          }
          else
          {
              SweepingSession.setSweepingProfileName(null);
              SweepingSession.setSweepingProfileCode(null);
              SweepingSession.setSweepingProfileStatus(null);
          }

          // Only non-null values are stored, each trimmed. A null leaves the previous session
          // value in place, which matters when force reselects and the map lacks a key.
          if (spName != null)
              SweepingSession.setSweepingProfileName(spName.trim());
          if (spCode != null)
              SweepingSession.setSweepingProfileCode(spCode.trim());
          if (spStatus != null)
              SweepingSession.setSweepingProfileStatus(spStatus.trim());
        }

        // Success is judged from the session, not from the locals. So an unforced call with an
        // existing code also returns true.
        if (SweepingSession.getSweepingProfileCode() != null)
            return true;
        else
            return false;
    }

    /**
     * A user is chosen only when the session user ID is null. An existing ID, even a blank one, is
     * kept and true is returned. Candidates are looked up by the session's sweeping user ID.
     */
    public static boolean selectUser()
    {
        String clientUserId = "";
        String clientUserName = "";

        MainFrame.getInstance().removeAllSBPanels();

        if (SweepingSession.getUserID() == null)
        {
            UserSelectionPanel userGrid = new UserSelectionPanel(SweepingSession.getSweepingUserID());

            if (userGrid.hasMultipleResult())
            {
                JFrame owner = new JFrame( );
                GeneralSelectionDialog selectionDialog = new GeneralSelectionDialog(owner, UserProfileSelectionManager.SELECT_USER,true,userGrid);
                HashMap data = (HashMap) selectionDialog.getSelectedData();
                owner.dispose();
                // Each value is set only when the map holds it. A missing Client User ID leaves
                // the user ID null, so the method returns false.
                if (data != null)
                {
                    clientUserId = (String) data.get("Client User ID");
                    clientUserName = (String) data.get("Client User Name");
                    if (clientUserId!=null)
                        SweepingSession.setUserID(clientUserId.trim());
                    if (clientUserName!=null)
                        SweepingSession.setUserName(clientUserName.trim());
                }
                else
                {
                    SweepingSession.setUserID(null);
                    SweepingSession.setUserName(null);

                }

            }
            else if (!userGrid.getResult().isEmpty())
            {
                // A single row is read by index using getPosition with 6 and the column title, in
                // the same way as the profile row above.
                Vector data = (Vector) userGrid.getResult().firstElement();
                SweepingSession.setUserID((String) data.get(ColumnConstants.
                        getPosition(6,
                                    "Client User ID")));
                SweepingSession.setUserName((String) data.get(ColumnConstants.
                        getPosition(6,
                                    "Client User Name")));
            }
            else
            {
                SweepingSession.setUserID(null);
                SweepingSession.setUserName(null);
            }

        }

        if (SweepingSession.getUserID() != null)
            return true;
        else
            return false;
    }

}
