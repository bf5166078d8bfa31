/*
 * Opens a modal dialog around a CurrencyPanel seeded with existing rows and a currency code,
 * blocks until the panel disposes the dialog, then returns the panel's rows. Those rows are the
 * grid contents after Ok, or the rows passed in after Cancel or the close control.
 */
package za.co.quabero.cc.common;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;

import za.co.quabero.session.Session;
import za.co.quabero.util.SbUiUtil;

public class CurrencyCapture {

	/**
	 * Last result of showCurrencyCapture; null until that call returns.
	 */
	private Vector data;

    String action;
    CurrencyPanel currencyPanel;

    // Shows a modal dialog and returns the grid data once it is closed
    public Vector showCurrencyCapture(String action, Vector dataToModify,String currency) {
        this.action = action;

        JDialog dlg = new JDialog(Session.getMainFrame(), "Currency Transactions", true);
        dlg.setSize(new Dimension(700, 500));
        dlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		 currencyPanel = new CurrencyPanel(this.action,dataToModify);
		 // The close control acts as Cancel, so the rows passed in are returned.
		 dlg.addWindowListener(new WindowAdapter() {
			 public void windowClosing(WindowEvent e) {
				 currencyPanel.buttonPanel_actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "Cancel"));
			 }
		 });
		 currencyPanel.setCurrency(currency);
		 SbUiUtil.setAllComponentsToWhiteBg(currencyPanel);

         dlg.setContentPane(currencyPanel);
         dlg.setLocation(50,50);


        // The dialog is modal, so this call blocks until CurrencyPanel disposes it.
        dlg.show();
		data = (Vector)currencyPanel.getData();

        return data;
    }

    /**
     * currencyPanel is created only in showCurrencyCapture, so calling this before that throws
     * NullPointerException.
     */
    public void setCurrency(String currencyCode) {
		currencyPanel.setCurrency(currencyCode);
	 }


	public Vector getData(){
		return data;
	}

}
