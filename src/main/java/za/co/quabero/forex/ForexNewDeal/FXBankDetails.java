/*
 * Lets the user pick the client account for a deal, shows that account's IBT number read-only, and
 * copies both into the controller's first trade. The two-argument constructor fills the combo
 * before jbInit registers this panel as its listener, so filling reaches no handler here. Picking
 * an account looks up its IBT number and, for FORWARD deals, notifies the controller.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.util.MessageBox;

public class FXBankDetails extends SBGroupBox implements FXDealInterface, ItemListener
{
	private static final long serialVersionUID = 1L;
	protected FXCtlrInterface ctlr;
	protected String strTransType;

	private FXInitDataModel dataModel = null;
	
	XYLayout xYLFXBankDetails = new XYLayout();
	
	SBLabel lblIBT = new SBLabel();
	SBLabel lblAccount = new SBLabel();
	SBComboBox chcAccount = new SBComboBox();
	SBTextField txfIBT = new SBTextField();

	/**
	 * Builds only the layout; ctlr, dataModel and strTransType stay null, so the other methods
	 * need the two-argument constructor.
	 */
	public FXBankDetails()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public FXBankDetails(String strTransactionType, FXCtlrInterface ctlr)
	{
		this.strTransType = strTransactionType;
		this.ctlr = ctlr;

		dataModel = ctlr.getInitDataModel();
		
		try
		{
			retrievePanel();
		    jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		this.setLabel("Client Account Details");
		xYLFXBankDetails.setHeight(100);
		xYLFXBankDetails.setWidth(367);
		this.setLayout(xYLFXBankDetails);
		lblAccount.setText("Account ");
		lblIBT.setText("IBT");
		txfIBT.setBackground(Color.lightGray);
		txfIBT.setEditable(false);
		txfIBT.setEnabled(false);
		chcAccount.addItemListener(this);
		this.add(lblIBT, new XYConstraints(10, 23, -1, -1));
		this.add(lblAccount, new XYConstraints(10, 0, -1, -1));
		this.add(chcAccount, new XYConstraints(120, 0, 189, 20));
		this.add(txfIBT, new XYConstraints(120, 23, 129, 20));
		chcAccount.setBackground(Color.white);
		setAllComponentsToWhiteBg(this);
	}
	
	  /**
	   * Recurses depth first; only JPanel and SBGroupBox instances turn white.
	   */
	  private void setAllComponentsToWhiteBg(Container container) {
		  Component[] components = container.getComponents();
	        for (Component component : components) {
	            if (component instanceof Container) {
	                setAllComponentsToWhiteBg((Container) component);
	            }

	            if (component instanceof JPanel || component instanceof SBGroupBox ) {
	                component.setBackground(Color.WHITE);
	            }
	        }
	    }

	public void updateController()
	{
		ctlr.getTrade(0).setClientIBT(txfIBT.getText().trim());
		// Stores the account number the data model maps to the selected name, not the shown name.
		ctlr.getTrade(0).setClientAccount(dataModel.getAccountNumber((String) chcAccount.getSelectedItem()));
	}

	public void retrievePanel()
	{
		chcAccount.addItem(dataModel.getAccountNames());
	}

	/**
	 * An empty combo fails with no message; a filled combo with nothing selected shows one and
	 * takes focus.
	 */
	public boolean validatePanel()
	{
		if (chcAccount.getItemCount() > 0)
		{
			if (chcAccount.getSelectedIndex() == -1)
			{
				chcAccount.requestFocus();
				MessageBox.error(this, "Please select account");
				return false;
			}
		}
		else
		{
			return false;
		}
		return true;
	}

	public void refreshPanel()
	{
		if (ctlr.getTrade(0).getClientAccount() != null)
		{
			String clientAccount = ctlr.getTrade(0).getClientAccount();
			for (int i = 0; i < chcAccount.getItemCount(); i++)
			{
				// Selects the first entry starting with the stored account; with no match the
				// current selection stays.
				if (((String) chcAccount.getItemAt(i)).startsWith(clientAccount))
				{
					chcAccount.setSelectedIndex(i);
					break;
				}
			}
			if (ctlr.getTrade(0).getClientIBT() == null)
				txfIBT.setText("");
			else
				txfIBT.setText(ctlr.getTrade(0).getClientIBT());
		}
		else
		{
			// With no stored account, a lone entry is chosen and its IBT filled; otherwise the
			// choice is cleared for validatePanel to enforce.
			if (chcAccount.getItemCount() == 1)
			{
				chcAccount.setSelectedIndex(0);
				txfIBT.setText(dataModel.getIbtNo((String) chcAccount.getSelectedItem()));
			}
			else
			{
				// clear the field
				chcAccount.setSelectedIndex(-1);
				txfIBT.setText("");
			}
		}
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Runs on any item event, deselection included, and reads the current selection instead of
		// the event's item.
		if (chcAccount.getSelectedIndex() != -1)
		{
			String selCAccount = (String) chcAccount.getSelectedItem();
			txfIBT.setText(dataModel.getIbtNo(selCAccount));
			if (strTransType.equals("FORWARD"))
				ctlr.setClientAutoDeliv(selCAccount);
		}
	}

	void enableIBT()
	{
		txfIBT.setBackground(Color.lightGray);
		txfIBT.setEnabled(false);
	}
}
