/*
 * Builds the admin pop-up menu that the main frame shows for this entry point, and turns each menu
 * choice into changes to the static SweepingSession state and new panels. The constructor wires
 * four items into one menu, each with a listener that calls a handler method here; the menu and
 * three of the items carry an AccessToken. Choosing a user clears the profile fields, and two of
 * the maintenance handlers ask for a user first when none is set. setMainFrame has to be called
 * before the handlers that open panels, because they call addSBPanel on that frame.
 */
package za.co.quabero.sweeping.sweeping_framework;

import java.awt.Dialog;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.sweepingGUI.common.UserProfileSelectionManager;
import za.co.quabero.sweeping.sweepingGUI.views.OperatorAccessViewPanel;
import za.co.quabero.sweeping.sweepingGUI.views.SweepingProfileViewPanel;
import za.co.quabero.sweeping.sweepingGUI.views.UserAccessViewPanel;

public class SweepingAdminTab implements EntryPoint
{

   /**
    * Set only through setMainFrame and null until then; every handler passes it to SBWaitCursor.
    */
   MainFrame parent;

   SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
   SBMenuItem mitSelectUser = new SBMenuItem();
   SBSecureMenuItem mitMaintainUserAccess = new SBSecureMenuItem();
   SBSecureMenuItem mitMaintainOperAccess = new SBSecureMenuItem();
   SBSecureMenuItem mitMaintainSweepingProfile = new SBSecureMenuItem();

   private Dialog selectUser;
   


   /**
    * Any exception from jbInit is printed and swallowed, so construction never fails, but the menu
    * may be left only partly built.
    */
   public SweepingAdminTab()
   {
      try
      {
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   /**
    * The order of the add calls sets the order of the items in the menu.
    */
   private void jbInit() throws Exception
   {
      // The menu uses the same token string that getAccessToken returns for this entry point.
      startMenu.setAccessToken(new AccessToken("SWEESWAD        "));
      mitSelectUser.setName("mitSelectUser");
      mitSelectUser.setText("Select User");
      mitSelectUser.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            mitSelectUser_actionPerformed(e);
         }
      });
      startMenu.add(mitSelectUser);
      mitMaintainUserAccess.setName("mitMaintainUserAccess");
      mitMaintainUserAccess.setText("Maintain User Access");
      mitMaintainUserAccess.setAccessToken(new AccessToken("SWEESWADSWUA    "));
      mitMaintainUserAccess.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            mitMaintainUserAccess_actionPerformed(e);
         }
      });
      startMenu.add(mitMaintainUserAccess);
      mitMaintainOperAccess.setName("mitMaintainOperAccess");
      mitMaintainOperAccess.setText("Maintain Operator Access");
      mitMaintainOperAccess.setAccessToken(new AccessToken("SWEESWADSWOA    "));
      mitMaintainOperAccess.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
        	 mitMaintainOperAccess_actionPerformed(e);
         }
      });
      startMenu.add(mitMaintainOperAccess);
      mitMaintainSweepingProfile.setName("mitMaintainSweepingProfile");
      mitMaintainSweepingProfile.setText("Maintain Sweeping Profile");
      mitMaintainSweepingProfile.setAccessToken(new AccessToken("SWEESWADSMPR    "));
      mitMaintainSweepingProfile.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            mitMaintainSweepingProfile_actionPerformed(e);
         }
      });
      startMenu.add(mitMaintainSweepingProfile);
   }
   public Image getImage()
   {
      return null;
   }
   public String getName()
   {
      return "Sweeping Admin";
   }
   public AccessToken getAccessToken()
   {
      return new AccessToken("SWEESWAD        ");
   }
   public JPopupMenu getPopupMenu()
   {
      return startMenu;
   }
   public void setMainFrame(MainFrame parent)
   {
      this.parent = parent;
   }
   /**
    * Clears the user and all three profile fields before asking for a user, so no profile chosen
    * under the previous user stays in the session.
    */
   void mitSelectUser_actionPerformed(ActionEvent e)
   {
      // The wait cursor is reset in the finally block, so it is restored even when a call throws.
      SBWaitCursor wc = new SBWaitCursor(parent);
      try {
	      SweepingSession.setUserID(null);
	      SweepingSession.setSweepingProfileCode(null);
	      SweepingSession.setSweepingProfileStatus(null);
	      SweepingSession.setSweepingProfileName(null);
	      UserProfileSelectionManager.selectUser();
      } finally {
    	  wc.reset();
      }
   }
   /**
    * Asks for a user only when the session's user ID is null, and opens the panel only if an ID is
    * set afterwards. A blank ID counts as set here, unlike in the facility tab, which also trims
    * and tests for an empty string.
    */
   void mitMaintainSweepingProfile_actionPerformed(ActionEvent e)
   {
      SBWaitCursor wc = new SBWaitCursor(parent);
      try {
    	  if(SweepingSession.getUserID()==null)
    		  UserProfileSelectionManager.selectUser();
    	  if(SweepingSession.getUserID()!=null) {
		      SweepingProfileViewPanel panel = new SweepingProfileViewPanel();
		      parent.addSBPanel(panel, "Sweeping Profiles");
    	  }
      } finally {
    	  wc.reset();
      }
   }

   /**
    * Opens the panel with no session check at all, so no user is asked for first.
    */
   void mitMaintainUserAccess_actionPerformed(ActionEvent e)
   {
      SBWaitCursor wc = new SBWaitCursor(parent);
     
      try {
	      UserAccessViewPanel panel = new UserAccessViewPanel();
	      parent.addSBPanel(panel, "User Access");
      } finally {
    	  wc.reset();
      }
   }
   
   /**
    * Follows the same steps as the sweeping profile handler: ask once for a user if the ID is
    * null, and open the panel only if an ID is then set.
    */
   void mitMaintainOperAccess_actionPerformed(ActionEvent e)
   {
      SBWaitCursor wc = new SBWaitCursor(parent);
      try {
    	  if(SweepingSession.getUserID()==null)
    		  UserProfileSelectionManager.selectUser();
    	  if(SweepingSession.getUserID()!=null) {
		      OperatorAccessViewPanel panel = new OperatorAccessViewPanel();
		      parent.addSBPanel(panel, "Operator Access");
    	  }
      } finally {
    	  wc.reset();
      }
   } 
}
