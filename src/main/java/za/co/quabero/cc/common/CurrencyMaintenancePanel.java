/*
 * Shows, in a modal dialog with a Close button, the currencies stored for the share in the grid
 * row that a mouse event came from. The constructor creates the dialog and reads the
 * sequence-number column index. jbInit then builds the grid, looks up currencies by that row's
 * sequence number through the parent model, and shows the dialog only when some are found. Any
 * exception along the way ends in an information message.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;

import za.co.quabero.cc.ccommodel.ADRMaintenanceModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInformationModel;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;

public class CurrencyMaintenancePanel {

	private CComModel parentModel;
	private MouseEvent e;
   JDialog currencyTransactionDialog;
	 private int seqIdCol;
	JGridModel gridModel;

    /**
     * The dialog is modal and is shown from jbInit, so construction does not return until Close
     * disposes it.
     */
    public CurrencyMaintenancePanel(CComModel parentModel, MouseEvent e,JGridModel gridModel) {
        try {
            currencyTransactionDialog = new JDialog(Session.getMainFrame(), "Currency Transactions", true);
				this.parentModel = parentModel;
				seqIdCol = parentModel.getColumnIndex(CComModel.SEQ_NUMBER);
				this.e = e;
				this.gridModel=gridModel;
            jbInit();
        }

        catch(Exception ex) {
            ex.printStackTrace();
            JMessageBox.information(Session.getMainFrame(), "Unable to open the currency transactions for this share.");
        }
    }

    void jbInit() throws Exception {


        Container cont = currencyTransactionDialog.getContentPane();

		   JPanel jpn = new JPanel(new FlowLayout());
        JButton btn = new JButton("Close");
			// The adapter copies the dialog reference when it is built, so the dialog must already
			// exist at this line.
			btn.addActionListener(new CurrencyMaintenancePanel_action_adapter(this));
        jpn.add(btn);

       ClientInformationModel mdl = CComFactory.createModel("Currency Maintenance( with share as parent) ");
            CCGridPanel grdPane = new CCGridPanel(mdl,mdl.getColumns(), true);
		  grdPane.setPreferredSize(new Dimension(600,200));
			cont.add(grdPane,BorderLayout.CENTER);
       	cont.add(jpn,BorderLayout.SOUTH);

			// The event source must be a JTable, and its selected row is used directly as a row
			// index into gridModel.
			int row = ((JTable)e.getSource()).getSelectedRow();
			String seqID =(String)gridModel.getValueAt(row,seqIdCol);
			DebugPrint.println("seqID "+seqID);
			// parentModel must be an ADRMaintenanceModel; otherwise this cast throws and the
			// constructor shows its error message.
			Vector vData = ((ADRMaintenanceModel)parentModel).getCurrenciesFromMap(seqID);
			boolean visible = true;
			if (vData != null){
				grdPane.populateGrid(vData);
			}else {
				visible = false;
				JMessageBox.information(Session.getMainFrame(), "No currencies found for this share.");
			}

        currencyTransactionDialog.setResizable(false);
		  currencyTransactionDialog.setBounds(100,100,600,200);
		  currencyTransactionDialog.pack();
		  currencyTransactionDialog.setVisible(visible);
    }

}
