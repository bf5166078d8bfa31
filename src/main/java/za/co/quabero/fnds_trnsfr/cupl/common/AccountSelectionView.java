/*
 * Lists the accounts of a UserAccountsList in a four-column grid with OK, Cancel and Help buttons,
 * inside a modal JDialog supplied by the caller. Selecting a row enables OK and records that row's
 * Account Number text and matching model. OK or Cancel records whether it was a cancel and hides
 * the dialog, after which the caller reads isCancelAction, getSelectedAccount and
 * getSelectedAccoutModel. When cancelAction and isFloat are both true, a blank row is put first so
 * no account can be chosen, and grid rows are shifted down by one to find list models.
 */
package za.co.quabero.fnds_trnsfr.cupl.common;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountsList;
import za.co.quabero.screens.SBPanel;

public class AccountSelectionView extends CUPanel {

	protected String title = "To Account";
	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected SBButton btnHelp = new SBButton("Help");
	/**
	 * This order is the order handed to ButtonLayoutPanel.
	 */
	protected AbstractButton[] lineItemButtons = {btnOk,btnCancel,btnHelp};

	protected ButtonLayoutPanel pnlButtons = new ButtonLayoutPanel(lineItemButtons);
	/**
	 * Built during field setup with an empty row vector, so the columns come from
	 * getAccountColumns before the constructor body runs, and the rows are set later in the
	 * constructor.
	 */
	protected SBEasyGrid gridAccounts = new SBEasyGrid(new Vector(), getAccountColumns(), true);
	protected GridPanel pnlAccountLines = new GridPanel("", gridAccounts, false);

    private UserAccountsList accountList;
    /**
     * Starts empty rather than null, so the caller's null check passes even when no row was
     * picked.
     */
    private String selectedAccount = "";
    private UserAccountModel selectedModel;
    private JDialog parentDialog;
    private boolean cancelAction;
    /**
     * Stays false unless Cancel is pressed, so a close that bypasses Cancel reads as not
     * cancelled.
     */
    private boolean isCancel;
    private boolean isFloat;


    public AccountSelectionView(JDialog dialog, UserAccountsList accountList, boolean cancelAction, boolean isFloat) {
        try {
            this.accountList = accountList;
            this.parentDialog = dialog;
            this.cancelAction = cancelAction;
            this.isFloat = isFloat;

            this.setLayout(new CardLayout());
            layoutComponents();

            // OK stays disabled until a grid row is selected.
            btnOk.setEnabled(false);

            // With a null list the grid stays empty and has no selection listener, so OK can never
            // be enabled.
            if (accountList != null) {
                // getAll builds a fresh vector of rows, so the blank row below does not shift the
                // list's own models.
                Vector v = (Vector)this.accountList.getAll();
                if (cancelAction && isFloat) {
                    //Insert row in vector so that value will be at 0
                    Vector row = new Vector();
                    // Added to the front of the rows shown, so every list model appears one grid
                    // row lower.
                    v.insertElementAt(row, 0);
                    // One blank per column; its Account Number trims to empty, which gives a null
                    // model when it is chosen.
                    for (int i=0;i<4;i++)
                        row.add(" "); //4 Columns
                }
                gridAccounts.setDataVector(v);
                gridAccounts.addListSelectionListener(new ListSelectionListener(){

                    public void valueChanged(ListSelectionEvent e) {
                        gridAccounts_valueChanged(e);
                    }
                });
            }
            btnOk. addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnOk_actionPerformed(e);
                }
            });

            btnCancel. addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnCancel_actionPerformed(e);
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void btnOk_actionPerformed(ActionEvent e) {
        // Hiding the modal dialog lets the caller's show() return and read the outcome.
        isCancel = false;
        if (parentDialog != null)
            parentDialog.show(false);
    }

    private void btnCancel_actionPerformed(ActionEvent e) {
        isCancel = true;
        if (parentDialog != null)
            parentDialog.show(false);
    }

    public boolean isCancelAction(){
        return isCancel;
    }

    private void gridAccounts_valueChanged(ListSelectionEvent e) {
        int row = gridAccounts.getSelectedRowIndex();
        // A row index of -1 (nothing selected) disables OK and leaves the earlier selection
        // stored.
        btnOk.setEnabled(row > -1);
        if (row == -1)
            return;

        //Get account selected and get index of this account in account list
        selectedAccount = (String) gridAccounts.getSelectedValue("Account Number");
        int index = gridAccounts.getSelectedRowIndex();
        // With the blank row in front, grid row 2 maps to list model 1, while grid row 0 gives the
        // account " " and a null model, which the panel's getValue then trims to "".
        selectedModel = selectedAccount.trim().length() == 0 ? null :
                (UserAccountModel)accountList.getModel(cancelAction && isFloat ? index-1 : index);
    }

    public UserAccountModel getSelectedAccoutModel() {
        return selectedModel;
    }

    public String getSelectedAccount(){
        return selectedAccount;
    }

 	/**
 	 * Column titles match the names used for lookups such as "Account Number"; if a constructor
 	 * throws, the exception is printed and that entry stays null.
 	 */
 	public SBEasyColumn[] getAccountColumns() {
		SBEasyColumn  scs[] = new SBEasyColumn[4];
		try {
			scs[0] = new SBEasyColumn("Account Number", 13, String.class, true, 4, false);
			scs[1] = new SBEasyColumn("Account Name", 13, String.class, true, 4, false);
			scs[2] = new SBEasyColumn("Branch Number", 13, String.class, true, 4, false);
			scs[3] = new SBEasyColumn("Branch Name", 13, String.class, true, 4, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scs;
	}

	public JPanel getPnlButtons() {
		return pnlButtons;
	}

	/**
	 * No components are registered, so an empty map is returned each time.
	 */
	public HashMap getCUComponents() {
		return new HashMap();
	}

	public String getTitle() {
		return title;
	}

	public SBPanel[] getCenterPanels() {
		// Puts 10-pixel struts on the east and west sides of the grid panel.
		Component left = Box.createHorizontalStrut(10);
		Component right = Box.createHorizontalStrut(10);

		SBPanel tmp = new SBPanel();
		tmp.setLayout(new BorderLayout());
		tmp.add(left, BorderLayout.EAST);
		tmp.add(pnlAccountLines, BorderLayout.CENTER);
		tmp.add(right, BorderLayout.WEST);
		return new SBPanel[] { tmp };
	}

	public int getNoOfRows() {
		return 0;
	}

 	public static void main(String[] args) {

    }
}
