/*
 * Shows a modal-capable dialog that asks the logged-in operator whether to switch on
 * Self-Administration and reports the choice to the server. The constructor builds the panel tree
 * in jbInit, then packs and centres the window. Both buttons send the same message id with the
 * user and operator ids, differing only in the ACTIVATE-CONFIRM flag, "Y" for Yes and "N" for No.
 * Yes also shows the outcome to the user, while No sends its request without reading the reply.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBUtils;

@SuppressWarnings("serial")
public class DlgActivateSelfAdmin extends JDialog {

    /**
     * Root panel that jbInit fills and the constructor places in the content pane; it must be
     * filled before pack() so the packed size covers every label.
     */
    private SBPanel pnlMain = new SBPanel();
    
    public DlgActivateSelfAdmin(JFrame parent, String title, boolean modal){
        super(parent, title, modal);
        jbInit();
        this.getContentPane().add(pnlMain,BorderLayout.CENTER);
        
        // centre the panel on the screen. 
        Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
        // pack() runs first, so the centring uses the packed size of the dialog.
        pack();
        Dimension dlgSize = getSize();
        // Half the spare screen space on each axis, e.g. a 1920x1080 screen and a 700x400 dialog
        // give (610, 340); a dialog larger than the screen gets a negative offset.
        setLocation((screenSize.width-dlgSize.width)/2, (screenSize.height-dlgSize.height)/2);
    }
    
    /**
     * Builds the label text, the Yes/No buttons and their listeners, then lays them out as a title
     * strip on top, the text group in the centre and the buttons at the bottom.
     */
    private void jbInit() {
        SBPanel pnlGeneral = new SBPanel();
        SBPanel pnlAdmin = new SBPanel();
        SBPanel pnlBtnAdmin = new SBPanel();
        SBGroupBox grbAdmin = new SBGroupBox(" ");
        SBButton btnAdminConf = new SBButton("Yes");
        SBButton btnAdminCancel = new SBButton("No");
        SBLabel lblTitle = new SBLabel(" ");
        SBLabel lblAdmin1 = new SBLabel("Self-Administration functionality is now available to you as an existing Designated Person. ");
        SBLabel lblAdmin2 = new SBLabel("By enabling the Self-Administration functionality, you confirm:");
        SBLabel lblAdmin3 = new SBLabel("       1." + "\t" +"      That you are an existing Designated Person with your own valid Operator ID and ");
        SBLabel lblAdmin4 = new SBLabel("                 you have obtained the necessary approval in terms of the applicable signing ");
        SBLabel lblAdmin5 = new SBLabel("                arrangements in place; and ");
        SBLabel lblAdmin6 = new SBLabel("       2." + "\t" + "     You have read and understood the updates to the Self-Administration section of the ");
        SBLabel lblAdmin7 = new SBLabel("                Business Online Operational Regulations, available under the Help menu option.");
        // lblAdmin8 and lblAdmin9 hold a single space and serve only as blank spacer rows in the
        // grid.
        SBLabel lblAdmin8 = new SBLabel(" ");
        SBLabel lblAdmin9 = new SBLabel(" ");
        SBLabel lblAdmin10 = new SBLabel("Would you like to enable this service?");
        
        lblAdmin1.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        lblAdmin2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAdmin3.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAdmin4.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAdmin5.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAdmin6.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAdmin7.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAdmin10.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        
        pnlBtnAdmin.add(btnAdminConf);
        pnlBtnAdmin.add(btnAdminCancel);
        
        JPanel pnlSouth = new JPanel();
       	pnlSouth.add(pnlBtnAdmin, BorderLayout.EAST);
       	
        btnAdminConf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOk_actionPerformed();
            }
        });
        
        btnAdminCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancel_actionPerformed();
            }
        });
        
        pnlGeneral.add(lblTitle);
        GridBagConstraints gbc = new GridBagConstraints();
        
        grbAdmin.setLayout(new GridBagLayout());
        
        gbc.fill = GridBagConstraints.HORIZONTAL;
		// The same constraints object is reused for every label, so each one gets 5 pixels above
		// and below and 25 on each side, and stretches to the column width.
		gbc.insets = new Insets(5, 25, 5, 25);
				
		// Only odd rows are used; GridBagLayout gives rows with no component zero height, so
		// vertical spacing comes from the insets and the two blank labels, not from the gaps.
		gbc.gridx = 0; gbc.gridy = 1; grbAdmin.add(lblAdmin1, gbc);
		
		gbc.gridx = 0; gbc.gridy = 3; grbAdmin.add(lblAdmin8, gbc);
		gbc.gridx = 0; gbc.gridy = 5; grbAdmin.add(lblAdmin2, gbc);
		gbc.gridx = 0; gbc.gridy = 7; grbAdmin.add(lblAdmin3, gbc);
		gbc.gridx = 0; gbc.gridy = 9; grbAdmin.add(lblAdmin4, gbc);
		gbc.gridx = 0; gbc.gridy = 11; grbAdmin.add(lblAdmin5, gbc);
		gbc.gridx = 0; gbc.gridy = 13; grbAdmin.add(lblAdmin6, gbc);
		gbc.gridx = 0; gbc.gridy = 15; grbAdmin.add(lblAdmin7, gbc);
		gbc.gridx = 0; gbc.gridy = 17; grbAdmin.add(lblAdmin9, gbc);
		gbc.gridx = 0; gbc.gridy = 19; grbAdmin.add(lblAdmin10, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        
        pnlAdmin.add(grbAdmin, gbc);

        pnlMain.setLayout(new BorderLayout());                
        pnlMain.add(pnlGeneral, BorderLayout.NORTH);
        pnlMain.add(pnlAdmin, BorderLayout.CENTER);
        pnlMain.add(pnlSouth, BorderLayout.SOUTH);
        
    }
    
    /**
     * Sends the decline flag; the reply is not checked, and the dialog closes only if the call
     * returns without an exception, otherwise the trace is printed and the dialog stays open.
     */
    private void btnCancel_actionPerformed() {
		try {
		    SBParams sbp = new SBParams();
		    sbp.setMessageId("N SELFSERV ACTIVATE SELF ADMIN");
		    String user = new String (SBUser.getUser());
		    String operId = new String (SBUser.getOperID());
		    sbp.addParam("USER-C", SBUtils.formatString (user, 0, 5));
		    sbp.addParam("OPER", SBUtils.formatString (operId, 0, 5));
		    sbp.addParam("ACTIVATE-CONFIRM", "N");

			Session.getSBOrbClient(sbp).getData(sbp);
			dispose();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return;
		
	}
    
    /**
     * Sends the accept flag and always tells the user the outcome: an info message when the reply
     * has no error, a failure message otherwise.
     */
    private void btnOk_actionPerformed() {
		try {

		    SBParams sbp = new SBParams();
		    sbp.setMessageId("N SELFSERV ACTIVATE SELF ADMIN");
		    String user = new String (SBUser.getUser());
		    String operId = new String (SBUser.getOperID());
		    sbp.addParam("USER-C", SBUtils.formatString (user, 0, 5));
		    sbp.addParam("OPER", SBUtils.formatString (operId, 0, 5));
		    sbp.addParam("ACTIVATE-CONFIRM", "Y");
			
			// The same params object is used both to obtain the client from the session and as the
			// request sent to it.
			SBData sbd = Session.getSBOrbClient(sbp).getData(sbp);
			
			if (sbd.hasError() == false) {
				JOptionPane.showMessageDialog( new JFrame(), 
                    "Self Administration functionality has been activated. To start using the new functionality, please log off and logon again.",
                    "Info",
                     JOptionPane.INFORMATION_MESSAGE);
				dispose();
			} else {
				// Server-side failure: the error is logged to stdout, the user sees a generic
				// failure message and the dialog is closed.
				System.out.println("Activate error" + sbd.getError());
				JOptionPane.showMessageDialog(new JFrame(), 
                         "Self Administration Activation failed",
                         "Error", JOptionPane.ERROR_MESSAGE);
				dispose();
			}

		} catch (Exception e) {
            e.printStackTrace();
            // When the call itself throws, the failure message is shown but dispose() is not
            // called, so the dialog remains open for another try.
            JOptionPane.showMessageDialog(new JFrame(), 
                     "Self Administration Activation failed",
                     "Error", JOptionPane.ERROR_MESSAGE);
		}
		return;

	}
    
}
