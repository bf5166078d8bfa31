/*
 * Shows business-to-business invoices fetched from the host in a multi-select grid and turns the
 * selected payable ones into a payment batch debited from an account the user picks. Invoice lists
 * are loaded by queryHost at construction and by btnSelect2 on demand. Both send the O B2B GET
 * INVOICES message and load the reply into tdsInvoice. On OK, btnOK_actionPerformed validates the
 * screen, then calls createBatchHeader, maintainSubBatch and, for each selected row,
 * createTransactionDetails and createPayment, in that order. Each step sends the reference the
 * previous one stored in sHeaderInternalRef or sSubBatchNum. When no payment is created, the new
 * sub-batch or the whole batch is deleted again, and each row's outcome is written into its Status
 * column.
 */
package za.co.quabero.fnds_trnsfr.b2bInvoice;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JComboBox;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.lookups.SBDlgFTAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Handlers share state through fields: one request method stores the batch reference, the
 * sub-batch number, the payment counter or the last payment error, and the next method reads it.
 */
public class FTB2BInvoices extends SBPanel
{
    /**
     * Count of payments created in the current OK run. It is reset to zero before the transaction
     * loop and raised by createTransactionDetails for each row with a clean reply. A zero after
     * the loop triggers deletion of the new sub-batch or batch.
     */
    private int      trans;
    /**
     * sHeaderInternalRef holds the first reply field of a successful header request, and
     * sSubBatchNum that of a successful sub-batch request. Later requests send them back to the
     * host to address the batch.
     */
    private String   sHeaderInternalRef, sSubBatchNum;

	  SBXYLayout    xYLayout1                = new SBXYLayout();
    SBBevelPanel  bvpFirstBlankScreen      = new SBBevelPanel();
    /**
     * Read-only grid over tdsInvoice. Rows are added to its selection by grcBilling_mouseClicked,
     * and btnOK_actionPerformed reads the selection back as row indexes.
     */
    SBDisplayGrid grcInvoice               = new SBDisplayGrid();
    SBButton      btnHelp                  = new SBButton();
    SBButton      btnCansel                = new SBButton();
    /**
     * Copy of the grid's selected row indexes taken at OK time. Both the classification loop and
     * the transaction loop reach dataset rows through it.
     */
    Vector        vSelectedRow			       = new Vector();
    /**
     * Holds the invoice rows from the last successful query. Its Status column is overwritten
     * locally with the outcome of each payment attempt.
     */
    SBTableDataSet tdsInvoice     		     = new SBTableDataSet();
    Column         colInvoice              = new Column();
    Column         InvoiceDate         	   = new Column();
    Column         colSetDate           	 = new Column();
    Column         colSupName              = new Column();
    Column         colStatus               = new Column();
    Column         colPOrder               = new Column();
    Column         colExVatAmount          = new Column();
    Column         colPaidAmount           = new Column();
    /**
     * colAcnt, colIBT and colInvc are hidden and carry the supplier account, transfer centre and
     * invoice key that createPayment sends to the host. An empty Acnt marks a row as lacking
     * supplier information.
     */
    Column         colAcnt                 = new Column();
    Column         colIBT                  = new Column();
    Column         colInvc                 = new Column();
    /**
     * Request and reply of the startup query. btnSelect2 uses its own locals instead, so these
     * keep the values set by queryHost.
     */
    SBParams       sbp;
    SBData         result;
 	  String         tmpAddress1             = null;
    String         tmpAddress2             = null;
    String         tmpAddress3             = null;
    String         tmpAddress4             = null;
    String         tmpPostalCode           = null;
    String         tmpVatType              = null;
    SBLabel        textControl2            = new SBLabel();
    SBButton       btnOK                   = new SBButton();
    SBGroupBox     groupBox1               = new SBGroupBox();
    SBXYLayout     xYLayout2               = new SBXYLayout();
    SBLabel        sBTextControl1          = new SBLabel();
    SBLabel        sBTextControl2          = new SBLabel();
    SBGroupBox     groupBox2               = new SBGroupBox();
    SBLabel        sBTextControl3          = new SBLabel();
    SBButton       btnSelect               = new SBButton();
    SBXYLayout     xYLayout3               = new SBXYLayout();
    SBLabel        sBTextControl4          = new SBLabel();
    VerifyTextField   txfDescription       = new VerifyTextField();
	  VerifyTextField   txfStatementRef      = new VerifyTextField();
    SBLabel        sBTextControl5          = new SBLabel();
    SBLabel        sBTextControl6          = new SBLabel();
    VerifyTextField txfSettleDateFrom      = new VerifyTextField();
    VerifyTextField txfSettleDateTo        = new VerifyTextField();
    SBLabel        sBLabelControl4         = new SBLabel();
    SBLabel        lblAccount              = new SBLabel();
    SBTextField    txfBranchNameInSD       = new SBTextField();
    SBTextField    txfAccountNoInSD        = new SBTextField();
    SBTextField    txfBranchCdInSD         = new SBTextField();
    SBTextField    txfAccountNameInSD      = new SBTextField();
    /**
     * Return codes of the request methods. SUCCESSFUL is also passed as the second argument of
     * SBUtils.isBusinessDay.
     */
    final static int       NO_DATA         = 1;
    final static int       STATUS_ERROR    = -1;
    final static int       SUCCESSFUL      = 0;
    /**
     * Function code sent to create a header or sub-batch; the deletes send D instead.
     */
    final static String    CREATE          = "A";
    /**
     * Selection model of the grid, fetched on each qualifying click and extended by one full row.
     */
    WritableMatrixSelection		wms;
    boolean        bSelectList;
    SBParams       sbp1;
    /**
     * Outcome of the last createPayment call: empty after a clean reply, otherwise the host error
     * text. createTransactionDetails reads it right after the call to decide what goes into the
     * Status column.
     */
    private String   transErrorMsg               = "";
    private String   custMessage                 = "";
     SBLabel        sBTextControl7          = new SBLabel();
    private String   invoiceStatus               = "";
    /**
     * Two-letter status filter sent by btnSelect2. choice1_itemStateChanged keeps it in step with
     * the combo box, and UP matches the combo's first item.
     */
    private String   invoiceStatCode             = "UP";
    VerifyTextField txfActionDate          = new VerifyTextField();
    SBButton       btnSelect2              = new SBButton();
    /**
     * The item texts are compared literally in choice1_itemStateChanged, so a renamed item no
     * longer changes the status code unless that method is changed too.
     */
    JComboBox      choice1                 = new JComboBox( new String[] { "Unpaid Invoice", "Payment Created", "Partially Paid", "Fully Paid", "Deleted", "Invalid Invoice", "All"} );
     /**
      * While false, validateActionDate shows its messages and moves focus back to the action date;
      * when true it only returns the result.
      */
     private boolean   bTxfActionDateFocusLost      = false;
      /**
       * Hidden label used as storage: btnSelect puts the chosen account's type here, and
       * maintainSubBatch sends its text as ACCOUNT-TYPE.
       */
      SBLabel label1 = new SBLabel();


 /**
  * Builds the components first, because queryHost fills txfActionDate and the filter fields and
  * loads tdsInvoice, which jbInit attaches to the grid. The first query sends status DF, not the
  * combo's code.
  */
 public FTB2BInvoices()
    {
        // To initialize components and attributes of the panel.
        try
        {
            jbInit();
             queryHost("DF");
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
    }

	/**
	 * Sets the action date to today and the filter range to today minus 30 through today plus 90
	 * days, then asks the host for invoices in that range with the given status. The parameter
	 * shadows the invoiceStatCode field, so the combo's selection plays no part here. A successful
	 * reply replaces the grid contents, and errors are handled below.
	 */
	private void queryHost(String invoiceStatCode)
	  {


		try
    	{
    	  	 // The system date also becomes the default action date, and calculateDate expects it
    	  	 // in YYYYMMDD form.
    	  	 String tempTo  = SBSystemDateTime.getSystemsDate();
    	  	 txfActionDate.setText(tempTo);
    	  	 // Example: today 20240105 gives a from date of 20231206 and, with +90, a to date of
    	  	 // 20240405.
    	  	 String tempFrom = calculateDate(tempTo, -30);
    	  	 tempTo          = calculateDate(tempTo, +90);

    	  	 txfSettleDateFrom.setText(tempFrom);
    	  	 txfSettleDateTo.setText(tempTo);

    		sbp = new SBParams();
     		sbp.setMessageId("O B2B GET INVOICES");

 	        sbp.addParam("USER-C",     		SBUtils.formatString(SBUser.getUser(),0,5));
            sbp.addParam("OPER-ID",     	SBUtils.formatString(SBUser.getOperID(),0,5));
            sbp.addParam("FROM-DATE",       tempFrom);
            sbp.addParam("TO-DATE",         tempTo);
            sbp.addParam("STATUS",          invoiceStatCode);

            Session.showStatusMsg("Retrieving invoice data...");
          	result = BebSession.getSBOrbClient(sbp).getData(sbp);

    	}
    	catch(MainframeConnectionException e) { SBException.showError(e); }
    	 finally { Session.showStatusMsg("");}

          if(!result.hasError())
          {
	     	 try
       		 {
          		Session.showStatusMsg("Invoice Information Retrieved...");
			    tdsInvoice.open();
	            tdsInvoice.setSBData(result, true);

       		 }
          	catch(DataSetException e) {SBException.showError(e);}
          	catch (NullPointerException e) { SBException.showError(e); return;}
       		 finally
       		 {
       		 	Session.showStatusMsg("");
       		 }
          }
          else
          if (result.hasError())
          {
	         	// This exact error text means the query matched nothing. It is handled as an empty
	         	// result, so rows from a previous query are removed after the notice instead of an
	         	// error being shown.
	         	if (result.getError().equals("NO DATA FROM THE ORACLE"))
		      	{
         			MessageBox.information(this, "No data available");
         			try
         			{
         			 tdsInvoice.deleteAllRows();
	         		}
	         		catch(Exception e)
	         		{
	         			SBException.showError(e);
	         		}
		      	}
	          	else
	          	{
		         	SBException.showError(result.getError());
	          	}
          }
       }

	/**
	 * Lays out the panel, wires each listener to its handler method and defines the dataset
	 * columns. The column array at the end sets the dataset's order: its first eight entries line
	 * up with the grid captions, and the last three are hidden.
	 */
	public void jbInit() throws Exception
    {
	  addComponentListener(new FTB2BInvoices_this_componentAdapter(this));
        xYLayout1.setHeight(474);

        // The grid is read-only with multi-select on. grcBilling_mouseClicked adds the clicked row
        // to the selection when its status allows payment.
        grcInvoice.setAutoInsert(false);

        grcInvoice.setDataSet(tdsInvoice);
        grcInvoice.setColumnCaptions(new String[] {
            "Invoice No", "Due Date", "Invoice Date", "Supplier Name", "Invoice Amount", "Amount Paid", "Status", "Order No"});
        grcInvoice.setAutoEdit(false);
        grcInvoice.setEditInPlace(false);
        grcInvoice.setFont(new java.awt.Font("Helvetica", 0, 12));
        grcInvoice.setShowRollover(true);
        grcInvoice.setMultiSelect(true);
        grcInvoice.setReadOnly(true);
        grcInvoice.setShowPopup(false);
        grcInvoice.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				grcInvoice_actionPerformed(e);
			}
		});
		grcInvoice.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				grcBilling_mouseClicked(e);
			}
		});
        btnHelp.setLabel("Help");
		btnHelp.addActionListener(new ActionListener()
      	{
  			public void actionPerformed(ActionEvent e)
  			{
  				btnHelp_actionPerformed(e);
  			}
  		});
        // The label is set twice, and the later OK is what shows. The button starts disabled;
        // grcBilling_mouseClicked enables it once a payable row is in the selection.
        btnOK.setLabel("Cancel");
        textControl2.setAlignmentX(0.5F);
        textControl2.setFont(new java.awt.Font("Helvetica", 1, 16));
        textControl2.setForeground(new Color(0, 0, 138));
        textControl2.setText("thetradestandard Payments");
        btnOK.setEnabled(false);
        btnOK.setLabel("OK");
        btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnOK_actionPerformed(e);
			}
		});
        sBTextControl4.setText("Statement Reference");
        sBTextControl5.setText("Date From");
        sBTextControl6.setText("Date To");
        sBLabelControl4.setFont(new java.awt.Font("Helvetica", 1, 12));
        sBLabelControl4.setText("Branch");
        lblAccount.setText("Account");
        txfBranchNameInSD.setEditable(false);
        txfAccountNoInSD.setEditable(false);
        txfBranchCdInSD.setEditable(false);
        txfAccountNameInSD.setEditable(false);
        colIBT.setColumnName("IBT");
        colIBT.setDataType(16);
        colIBT.setPreferredOrdinal(-1);
        colIBT.setVisible(0);
         sBTextControl7.setText("Status");
        txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfActionDate.setMaxLength(8);
        txfActionDate.setMinLength(8);
        txfActionDate.setNumeric(true);
         btnSelect2.setFont(new java.awt.Font("Helvetica", 1, 12));
        btnSelect2.setLabel("Select");
         choice1.setForeground(new Color(0, 0, 127));
        choice1.setBackground(Color.white);
        choice1.setFont(new java.awt.Font("Helvetica", 0, 12));
          label1.setText("From Account");
         label1.setVisible(false);
         choice1.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				choice1_itemStateChanged(e);
			}
		});
        btnSelect2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnSelect2_actionPerformed(e);
			}
		});
         colAcnt.setColumnName("Acnt");
        colAcnt.setDataType(16);
        colAcnt.setPreferredOrdinal(-1);
        colAcnt.setVisible(0);
        // The column name is set again further down to Invc2, and that later name is the one
        // createPayment reads.
        colInvc.setColumnName("Invoice2");
        colInvc.setDataType(16);
        colInvc.setPreferredOrdinal(-1);
        colInvc.setVisible(0);
        txfAccountNameInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfBranchCdInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfAccountNoInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfBranchNameInSD.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblAccount.setFont(new java.awt.Font("Helvetica", 1, 12));
        btnSelect.setLabel("Select");
        btnSelect.addActionListener(new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		btnSelect_actionPerformed(e);
        	}
        });
        groupBox1.setLayout(xYLayout2);
  		    groupBox1.setLabel("Invoice Filter");
        sBTextControl1.setText("Action Date");
        sBTextControl2.setText("Description");
        groupBox2.setLayout(xYLayout3);
  		    groupBox2.setLabel("Payment Details");
        sBTextControl3.setText("From Account");
        xYLayout1.setWidth(784);
        this.setLayout(xYLayout1);
        InvoiceDate.setAlignment(35);
        colInvoice.setAlignment(35);

        add(grcInvoice, new XYConstraints(11, 175, 763, 263));
        add(btnHelp, new XYConstraints(683, 445, 90, 20));
        add(textControl2, new XYConstraints(293, 5, 225, 29));
        add(btnOK, new XYConstraints(582, 445, 90, 20));
        add(groupBox1, new XYConstraints(4, 37, 212, 133));
        groupBox1.add(sBTextControl5, new XYConstraints(2, 5, -1, -1));
        groupBox1.add(sBTextControl6, new XYConstraints(14, 30, -1, -1));
        groupBox1.add(txfSettleDateFrom, new XYConstraints(67, 0, 80, -1));
        groupBox1.add(txfSettleDateTo, new XYConstraints(67, 25, 80, -1));
        groupBox1.add(sBTextControl7, new XYConstraints(20, 57, -1, -1));
        groupBox1.add(choice1, new XYConstraints(67, 51, 118, -1));
        groupBox1.add(btnSelect2, new XYConstraints(-2, 83, 66, 20));
        add(groupBox2, new XYConstraints(214, 37, 563, 133));
        groupBox2.add(sBTextControl3, new XYConstraints(42, 4, 83, -1));
        groupBox2.add(btnSelect, new XYConstraints(127, 0, 78, 20));
        groupBox2.add(txfActionDate, new XYConstraints(127, 25, 78, -1));
        groupBox2.add(sBTextControl4, new XYConstraints(0, 57, -1, -1));
        groupBox2.add(txfStatementRef, new XYConstraints(127, 51, 260, -1));
        groupBox2.add(sBTextControl1, new XYConstraints(56, 30, -1, -1));
        groupBox2.add(sBTextControl2, new XYConstraints(56, 83, -1, -1));
         groupBox2.add(txfDescription, new XYConstraints(127, 77, 260, -1));
         groupBox2.add(sBLabelControl4, new XYConstraints(220, 28, 42, 19));
         groupBox2.add(lblAccount, new XYConstraints(214, 2, 48, 19));
         groupBox2.add(txfBranchNameInSD, new XYConstraints(372, 25, 161, -1));
         groupBox2.add(txfAccountNoInSD, new XYConstraints(265, 0, 105, -1));
         groupBox2.add(txfBranchCdInSD, new XYConstraints(265, 25, 105, -1));
         groupBox2.add(txfAccountNameInSD, new XYConstraints(372, 0, 161, -1));
        // label1 is placed on the panel but was made invisible above, so it only carries the
        // account type.
        this.add(label1, new XYConstraints(73, 15, 83, -1));
        colInvoice.setColumnName("Invoice");
        colInvoice.setCaption("Invoice No");
        colInvoice.setDataType(16);
        colInvoice.setWidth(12);
        InvoiceDate.setCaption("Invoice Date");
        InvoiceDate.setColumnName("InvoiceDate");
        InvoiceDate.setDataType(4);
        InvoiceDate.setAlignment(35);
        InvoiceDate.setWidth(10);
        colSetDate.setCaption("Due Date");
        colSetDate.setColumnName("SettlementDate");
        colSetDate.setDisplayMask("");
        colSetDate.setDataType(4);
        colSetDate.setWidth(10);
        colSetDate.setAlignment(35);
        colSupName.setCaption("Supplier Name");
        colSupName.setColumnName("SupplierName");
        colSupName.setDataType(16);
        colSupName.setWidth(20);
        colStatus.setCaption("Status");
        colStatus.setColumnName("Status");
        colStatus.setWidth(15);
        colStatus.setDataType(16);
        colPOrder.setCaption("Order No");
        colPOrder.setColumnName("OrderNo");
        colPOrder.setDataType(16);
        colPOrder.setWidth(15);
        colExVatAmount.setCaption("Invoice Amount");
        colExVatAmount.setColumnName("SupAmount");
        colExVatAmount.setDisplayMask("##,###,##0.00");
        colExVatAmount.setDataType(10);
        colExVatAmount.setWidth(14);
        colExVatAmount.setAlignment(3);
        colPaidAmount.setCaption("Amount Paid");
        colPaidAmount.setColumnName("PdAmount");
        colPaidAmount.setDisplayMask("##,###,##0.00");
        colPaidAmount.setDataType(10);
        colPaidAmount.setWidth(14);
        colPaidAmount.setAlignment(3);
        colInvc.setCaption("Invoice");
        colInvc.setColumnName("Invc2");
        colInvc.setDataType(16);
        colInvc.setWidth(12);
        colInvc.setVisible(0);
         txfSettleDateFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfSettleDateFrom.setMaxLength(8);
        txfSettleDateFrom.setMinLength(8);
        txfSettleDateFrom.setNumeric(true);
        txfSettleDateTo.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfSettleDateTo.setMaxLength(8);
        txfSettleDateTo.setMinLength(8);
        txfSettleDateTo.setNumeric(true);
        txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfDescription.setMaxLength(30);
        txfDescription.addFocusListener(new FocusAdapter()
        {
        	public void focusLost(FocusEvent e)
        	{
        		txfDescription_focusLost(e);
        	}
        });
		    txfStatementRef.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfStatementRef.setMaxLength(30);
        txfStatementRef.addFocusListener(new FocusAdapter()
        {
        	public void focusLost(FocusEvent e)
        	{
        		txfStatementRef_focusLost(e);
        	}
        });
        // This order fixes the dataset layout. Names such as Acnt, IBT, Invc2, SupAmount and
        // PdAmount are the keys used by getString and getBigDecimal elsewhere, so renaming a
        // column breaks those lookups.
        tdsInvoice.setColumns(new Column[] {colInvoice, colSetDate, InvoiceDate, colSupName, colExVatAmount, colPaidAmount, colStatus, colPOrder,colAcnt, colIBT, colInvc});
	}

    /**
     * Returns true when the action date fails and false when it passes. The checks run in order
     * and stop at the first failure: present, a valid YYYYMMDD date, not in the past, within two
     * months, a business day. A host or other exception during the later checks also counts as a
     * failure.
     */
    boolean validateActionDate()
    {
        boolean bValidateFail = false;
        int iRetCode = 0;
        String tempActionDate = txfActionDate.getText();

        // A result of 8 from isEmpty is the case handled here as a missing date.
        if ((Validation.isEmpty(txfActionDate)) == 8)
        {
            bValidateFail = true;
            if(bTxfActionDateFocusLost == false)
            {
            	SBException.showError("Enter all relevant information");
            }

        }
        else if ((Validation.isValidDate(txfActionDate)) != SUCCESSFUL)
        {
            bValidateFail = true;
            if(bTxfActionDateFocusLost == false)
            {
            	SBException.showError("Enter date in format YYYYMMDD");
            }

        }
        else
        {
            try
            {
                bValidateFail = !SBUtils.checkDateNotInPast(tempActionDate);

                if(bValidateFail == true)
                {
                	if(bTxfActionDateFocusLost == false)
                	{
                		SBException.showError("Action date must be current or future date.");
                	}
                }
                else
                {
                    bValidateFail = !SBUtils.checkDateWithinMonths(tempActionDate, 2);

                    if(bValidateFail == true)
                    {
                    	if(bTxfActionDateFocusLost == false)
                    	{
                    		SBException.showError("Action date cannot be more than 60 days in the future.");
                    	}
                    }
                    else
                    {
                        bValidateFail = !SBUtils.isBusinessDay(tempActionDate, SUCCESSFUL);

                        if(bValidateFail == true)
                        {
                            // A date that is not a business day still passes when it equals
                            // today's system date, so payments can be dated today on any day.
                            if(tempActionDate.equals(SBSystemDateTime.getSystemsDate()))
                            {
                                bValidateFail = false;
                            }
                            else if(bTxfActionDateFocusLost == false)
                            {
                        		SBException.showError("Action date must be a business day.");
                        	}
                        }
                     }
                 }
           }
           catch (MainframeConnectionException e)
           {
           	if(bTxfActionDateFocusLost == false)
           	{
               SBException.showError(e);
           	}

                bValidateFail = true;
            }
            catch (Exception e)
            {
				if(bTxfActionDateFocusLost == false)
				{
					SBException.showError(e);
				}

                bValidateFail = true;
            }
        }

        // Focus returns to the date field only when messages are shown, so a silent check leaves
        // focus where it is.
        if (bValidateFail == true)
        {
        	if(bTxfActionDateFocusLost == false)
        	{
        		txfActionDate.requestFocus();
        	}
        }

        return(bValidateFail);
    }

    /**
     * Runs the whole payment flow for the selected rows. Three guards come first, each checked
     * only when the earlier ones passed: a valid action date, a chosen debit account, and at least
     * one selected row. The selected rows are then classified, and a batch is built only when at
     * least one row is neither rejected nor deleted.
     */
    void btnOK_actionPerformed(ActionEvent e)
	{
		SBWaitCursor waiter = new SBWaitCursor(e);

		boolean displayWarning = false;
		int retCode     = 0;
		boolean fail = validateActionDate();

		if (fail)
		{
			waiter.reset();
		}

		if (!fail && txfAccountNoInSD.getText().equals(""))
    	{
    		SBException.showError("Enter account details from which you will make payment");
		 	fail = true;
		 	waiter.reset();
    	}


    	// The selection is read even after a guard has failed, but it is used only while fail is
    	// still false.
    	Vector list = grcInvoice.getSelectedRowIndexes();

		int numSelected = list.size();
		System.out.println(numSelected);

		if (!fail && numSelected ==0)
		{
			SBException.showError("Please select a Invoice");
		 	waiter.reset();
			fail = true;
		}

		if (!fail)
		{
			try
			{
				// The copy is rebuilt on every run, so indexes from an earlier OK do not remain.
				vSelectedRow.removeAllElements();
				for(int i=0;i<numSelected;i++)
				{
					vSelectedRow.addElement(list.elementAt(i));
				}
				vSelectedRow.trimToSize();

				// Parsing the first index throws for a non-numeric entry, and the catch below
				// reports it before any host request is sent.
				Integer.parseInt(vSelectedRow.elementAt(0).toString());
				int noOfRows = tdsInvoice.getRowCount();
				// rejectCtr counts rows that are paid, already have a payment, are invalid or lack
				// a supplier account; cancelledCtr counts deleted rows and partialCtr partially
				// paid ones.
				int rejectCtr = 0;
				int cancelledCtr = 0;
				int partialCtr = 0;

				//-- Both "PARTIALLY PAID" and "PARTIAL PAID" count as partially paid
				for(int i=0;i<numSelected;i++)
				{
					int selRowRef = 0;

					selRowRef = (Integer.parseInt(vSelectedRow.elementAt(i).toString()));

					// The row is fetched and the cursor moved to it, because getString and
					// setString act on the dataset's current row.
					DataRow row = new DataRow(tdsInvoice);
					tdsInvoice.getDataRow(selRowRef,row);
					tdsInvoice.goToRow(selRowRef);
					// A row with no supplier account is marked and counted as rejected. The new
					// status text is skipped by createTransactionDetails.
					if(tdsInvoice.getString("Acnt").equals(""))
					{
					  tdsInvoice.goToRow(selRowRef);
					  tdsInvoice.setString("Status","NO SUPPLIER INFORMATION");
					  rejectCtr++;
					  waiter.reset();
					}
					// The status is read after the supplier check, so a row just marked NO
					// SUPPLIER INFORMATION matches none of the tests below and is counted once.
					String tmpString = tdsInvoice.getString("Status").trim();
					if(tmpString.equals("PAYMENT CREATED"))
					rejectCtr++;
					if (tmpString.equals("INVALID INVOICE"))
					rejectCtr++;
					if (tmpString.equals("FULLY PAID"))
					rejectCtr++;
					if (tmpString.equals("DELETED"))
					cancelledCtr++;
					if (tmpString.equals("PARTIALLY PAID") || tmpString.equals("PARTIAL PAID"))
					partialCtr++;
				}

				// A warning is shown afterwards when any row was rejected, when every selected row
				// was deleted, or when any row is partially paid.
				if ((rejectCtr > 0) || (cancelledCtr == numSelected) || (partialCtr > 0))
				{
					displayWarning = true;
				}

				// Example: five selected rows with one fully paid, one deleted and three unpaid
				// give 5 - (1 + 1) = 3, so a batch is created and the warning is shown for the
				// rejected row.
				if ((numSelected - (rejectCtr + cancelledCtr)) > 0)
				{
					retCode = STATUS_ERROR;

					Session.showStatusMsg("Creating batch header...");
					// The header must exist before the sub-batch, because the sub-batch request
					// sends the reference the header call stored.
					retCode = createBatchHeader(CREATE);

					if (retCode == SUCCESSFUL)
					{
						Session.showStatusMsg("Creating subbatch...");
						sSubBatchNum = null;
						retCode = maintainSubBatch(CREATE,"");

						if (retCode == SUCCESSFUL)
						{
							Session.showStatusMsg("Creating transactions...");
                            int saveRow;
							saveRow = (Integer.parseInt(vSelectedRow.elementAt(0).toString()));

							trans=0;

							// Each selected row goes through createTransactionDetails, which skips
							// non-payable rows itself. retCode keeps only the last row's result.
							for(int i=0;i<numSelected;i++)
							{
								retCode = createTransactionDetails
										(Integer.parseInt(vSelectedRow.elementAt(i).toString()));
							}

							// No payment was created. For sub-batch 1 the whole batch is removed
							// through deleteBatchSSVS; otherwise only this sub-batch is deleted.
							// The number is parsed, so a reply such as 001 also counts as 1.
							if(Integer.parseInt(sSubBatchNum) == 1 && trans==0)//delete sub-batch and batch
							{
								retCode = deleteBatchSSVS();
						  	}
						  	else if (trans==0)
							{
								retCode = maintainSubBatch("D",sSubBatchNum);
							}
						}
						else
						{
						  // sSubBatchNum is cleared before the create call and set only by a
						  // successful maintainSubBatch, so here no sub-batch exists and the new
						  // header is deleted.
						  if(sSubBatchNum == null)
						  {
							retCode = deleteBatchSSVS();
						  }
                          else
                          if(trans == 0)
						  {
						   retCode = maintainSubBatch("D",sSubBatchNum);
						  }
						}
					}
					else
					{
					  // When the header request failed, the header message is sent again with
					  // function D.
					  retCode = createBatchHeader("D");

				    }

					// The reference and description are cleared after every attempted batch,
					// whatever its outcome, and focus moves to the reference for the next entry.
					txfStatementRef.setText("");
				 	txfDescription.setText("");
				 	txfStatementRef.requestFocus();

				}

            }
			catch (Exception e1)
			{
				SBException.showError(e1);
			}
			finally
			{
				// The cursor is reset on every path through the try, and the warning decided in
				// the classification loop is shown even when a later step threw.
				waiter.reset();
				if (displayWarning)
				{
					MessageBox.information
						(this, "Please note that payments are created for unpaid and/or partially paid invoices only.");
				}
			}
		}
	}

    /**
     * Opens the payments help page, whose path is built with the host's file separator.
     */
    void btnHelp_actionPerformed(ActionEvent e)
    {
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ts_payments.html");
    }

    /**
     * Opens the account lookup. When it returns data with result 1, the chosen account is copied
     * into the read-only fields that maintainSubBatch sends. Account and branch numbers are parsed
     * only so that non-numeric values throw; the parsed numbers are discarded.
     */
    void btnSelect_actionPerformed(ActionEvent e)
    {
        String value = "";

        SBDlgFTAccountLookup lookupData = SBDlgFTAccountLookup.invoke
            (getParentFrame(),"Account Selection", 'D', false,true);

        if ((lookupData!=null) && (lookupData.isDataAvailable() && (lookupData.getResult() == 1)))
        {
            value = lookupData.getDataColumn("Account No");
            // Example: account 12345 is padded to 000012345 and shown as 0000000012345, thirteen
            // digits, the width ACCOUNT-NO is formatted to.
            value = SBUtils.LPAD(value, 9, '0');
            Long.parseLong(value);

            // if the entry is correct, store the value on the screen
            txfAccountNoInSD.setText("0000" + value);

            // Get account name and store on the screen.
            value = lookupData.getDataColumn("Account Name");
            txfAccountNameInSD.setText(value);

            value = lookupData.getDataColumn("Account Type");
            Integer.parseInt(value);
            label1.setText(value);
            value = lookupData.getDataColumn("Branch No");
            // Example: branch 123 pads to 0123 and is shown as 000123. The branches below widen a
            // 4 or 5 digit value to six digits; a longer value leaves the field as it was.
            value = SBUtils.LPAD(value, 4, '0');

            // if the entry is correct, store the value on the screen
            Integer.parseInt(value);

            if (value.length() == 4)
            {
                txfBranchCdInSD.setText("00" + value);
            }
            else if (value.length() == 5)
            {
                txfBranchCdInSD.setText("0" + value);
            }
            else if (value.length() == 6)
            {
                txfBranchCdInSD.setText(value);
            }

            // Get branch name and store on the screen.
            value = lookupData.getDataColumn("Branch Name");
            txfBranchNameInSD.setText(value);
		}
    }

    /**
     * Reads the status of the dataset's current row. For UNPAID INVOICE or PARTIALLY PAID, it adds
     * the clicked grid row across all columns to the selection and enables OK. This handler adds
     * no row with any other status.
     */
    void grcBilling_mouseClicked(MouseEvent e)
    {
        int row         = grcInvoice.getSubfocus().row;
        int col         = grcInvoice.getSubfocus().column;
        String tmpString = null;

        try
        {
         tmpString = tdsInvoice.getString("Status").trim();
        }
        catch(Exception excp)
        {
           SBException.showError(excp);
        }

        if(tmpString != null && (tmpString.equals("UNPAID INVOICE") || tmpString.equals("PARTIALLY PAID")))
        {
         wms=((WritableMatrixSelection)(grcInvoice.getSelection()));
		 wms.enableSelectionEvents(true);
		 wms.addRange( row, 0, row, grcInvoice.getColumnCount() -1 );
    	 grcInvoice.invalidate();
      	 if(wms.getCount()>0)
      	 {
       	  btnOK.setEnabled(true);
      	 }
        }
      }

    /**
     * Refreshes the grid with the filter dates and the combo's status code. It uses local request
     * and reply objects, so the fields sbp1 and result are untouched. The reply is handled the
     * same way as in queryHost.
     */
    void btnSelect2_actionPerformed(ActionEvent e)
    {
        SBParams sbp1 = new SBParams();
        sbp1.setMessageId("O B2B GET INVOICES");

        sbp1.addParam("USER-C",     	SBUtils.formatString(SBUser.getUser(),0,5));
        sbp1.addParam("OPER-ID",     	SBUtils.formatString(SBUser.getOperID(),0,5));
        // Dates are left-padded with zeros to eight characters before sending.
        sbp1.addParam("FROM-DATE",      SBUtils.LPAD(txfSettleDateFrom.getText(), 8, '0'));
        sbp1.addParam("TO-DATE",        SBUtils.LPAD(txfSettleDateTo.getText(), 8, '0'));
        sbp1.addParam("STATUS",         SBUtils.formatString(invoiceStatCode,0,2));

        Session.showStatusMsg("Retrieving invoice data...");
        SBData result = BebSession.getSBOrbClient(sbp1).getData(sbp1);

        if(!result.hasError())
        {
            try
            {
                Session.showStatusMsg("Invoice Information Retrieved...");
                tdsInvoice.open();
                tdsInvoice.setSBData(result, true);

            }
            catch(DataSetException excp) {SBException.showError(excp);}
            catch (NullPointerException excp) { SBException.showError(excp); }
            finally
            {
                Session.showStatusMsg("");
            }
        }
        else
        if (result.hasError())
        {
            if (result.getError().equals("NO DATA FROM THE ORACLE"))
            {
                MessageBox.information(this, "No data available");

                try
                {
                    tdsInvoice.deleteAllRows();
                }
                catch(Exception eexp)
                {
                    SBException.showError(eexp);
                }
            }
            else
            {
                SBException.showError(result.getError());
            }
        }

        Session.showStatusMsg("");
    }

	/**
	 * Sends the batch header request with the given function code, the upper-cased description,
	 * the action date, a blank internal reference and B in B2B-IND. On success the first reply
	 * field becomes sHeaderInternalRef, which the later sub-batch, transaction and delete requests
	 * send. On error the message is shown and STATUS_ERROR is returned.
	 */
	int createBatchHeader(String status)
	{

		int retCode = 0;
		SBParams sbp;

		String tDescription = SBUtils.formatString(txfDescription.getText(),0,30).toUpperCase();
		sbp =  new SBParams();
		sbp.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");

 	    sbp.addParam("USER-C",     		        SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("OPER-ID",     	        SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("INTERNAL-REF",            SBUtils.formatString("",1,10));
        sbp.addParam("BATCH-DESC",              tDescription);
        sbp.addParam("ACTION-DATE",             SBUtils.formatString(txfActionDate.getText(),1,8));
        sbp.addParam("FUNCTION",                SBUtils.formatString(status,0,1));
        sbp.addParam("B2B-IND",                 SBUtils.formatString("B",0,1));

		SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);
		if(result.hasError())
	    {
	      retCode = STATUS_ERROR;
	      SBException.showError(result.getError());
	    }
	    else
	    {
		  retCode = SUCCESSFUL;
	      sHeaderInternalRef =  result.nextField();
	    }
	    return (retCode);
 	}

	/**
	 * Deletes the batch named by sHeaderInternalRef, using the header message with function D. It
	 * depends on a prior successful createBatchHeader, because the stored reference selects the
	 * batch.
	 */
	int deleteBatchSSVS()
    {
      int retCode = 0;
      SBParams sbp;

      String tDescription = SBUtils.formatString(txfDescription.getText(),0,30).toUpperCase();
      sbp =  new SBParams();
      sbp.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");

        sbp.addParam("USER-C",     		SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("OPER-ID",     	SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("INTERNAL-REF",    SBUtils.formatString(sHeaderInternalRef,1,10));
        sbp.addParam("BATCH-DESC",      tDescription);
        sbp.addParam("ACTION-DATE",     SBUtils.formatString(txfActionDate.getText(),1,8));
        sbp.addParam("FUNCTION",        SBUtils.formatString("D",0,1));
        SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);

  // An info-type error reply is judged by its first field. Any other error reply is a failure,
  // and a reply without error leaves retCode at 0, which equals SUCCESSFUL.
  if(result.hasError() && (result.isInfoData()))
  {

	   String field = result.nextField();

       // A blank field is not parsed and counts as zero, so it reaches the error branch.
       long fieldLong = ((field.trim()).equals("")) ? 0 : Long.parseLong(field);

 	   // Example: a first field of 0000012345 parses to 12345 and counts as success; 0000000000
 	   // parses to 0 and is reported as an error.
 	   if ( ((field.trim()).equals("")) || (fieldLong==0))
	    {

	      retCode = STATUS_ERROR;
	      SBException.showError(result.getError());
	    }
	    else
	    {
		  retCode = SUCCESSFUL;
	    }
   }
   else if(result.hasError())
   {
      retCode = STATUS_ERROR;
      SBException.showError(result.getError());
   }

      return (retCode);
    }

	/**
	 * Creates or deletes a sub-batch under the current header, using the debit account, branch and
	 * account type from the screen plus the description and statement reference. A successful
	 * reply replaces sSubBatchNum with its first field, including for a delete. An error is shown
	 * and returns STATUS_ERROR.
	 */
	int maintainSubBatch(String function, String subBatchNo)
	{
		int retCode = 0;
		SBData result;

  		SBParams sbp;
		sbp =  new SBParams();
		sbp.setMessageId("N SUB BATCH MAINTENANCE FOR SSVS");
 		sbp.addParam("USER-C",     		SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("OPER-ID",     	SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("INTERNAL-REF",    SBUtils.formatString(sHeaderInternalRef,1,10));
        // An empty number is sent when creating, so the new number comes from the reply.
        sbp.addParam("SUB-BATCH-NO",    SBUtils.formatString(subBatchNo,1,3));
        sbp.addParam("DESC-X",          SBUtils.formatString(txfDescription.getText(),0,30));
        sbp.addParam("TYPE-C",          SBUtils.formatString("C",0,1));
        sbp.addParam("CENTRE-N",        SBUtils.formatString(txfBranchCdInSD.getText(),1,6));
        sbp.addParam("ACCOUNT-NO",      SBUtils.formatString(txfAccountNoInSD.getText(),1,13));
        sbp.addParam("ACCOUNT-TYPE",    SBUtils.formatString(label1.getText(),1,3));
        sbp.addParam("REFERENCE-X",     SBUtils.formatString(txfStatementRef.getText(),0,30));
        sbp.addParam("FUNCTION",        SBUtils.formatString(function,0,1));

		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		if(result.hasError())
	    {
	      retCode = STATUS_ERROR;
	      SBException.showError(result.getError());
		}
	    else
	    {
		  retCode = SUCCESSFUL;
	      sSubBatchNum = result.nextField();
	    }

       Session.showStatusMsg("");

	   return (retCode);
	}

	/**
	 * Creates one payment for a grid row unless its status is already paid, created, invalid,
	 * deleted or without supplier information, and writes the outcome into that row's Status column.
	 */
	int createTransactionDetails(int transRow)
	{
		// Skipped rows return 0, the value of SUCCESSFUL, so the return value does not tell a skip
		// from a created payment; trans is what counts payments.
		int transCnt  = SUCCESSFUL;
		String tmpString = null;
		boolean bRejectTrans = false;

		bSelectList = true;

		try
        {
		 	DataRow row = new DataRow(tdsInvoice);

	     	tdsInvoice.getDataRow(transRow,row);
        	tdsInvoice.goToRow(transRow);

			tmpString = tdsInvoice.getString("Status").trim();

			if(tmpString.equals("PAYMENT CREATED"))return(0);
		    if (tmpString.equals("INVALID INVOICE"))return(0);
		    if (tmpString.equals("FULLY PAID"))return(0);
		 	if (tmpString.equals("DELETED"))return(0);
		 	if (tmpString.equals("NO SUPPLIER INFORMATION"))return(0);

			if(!bRejectTrans)
			{
			 transCnt  = createPayment(row,transRow);

			 switch(transCnt)
			 {
				case SUCCESSFUL:
					tdsInvoice.goToRow(transRow);
				break;

				case STATUS_ERROR:
				 break;

				default:
					break;

			 }

			 if (transCnt == SUCCESSFUL || transCnt == STATUS_ERROR)
			 {
			  tdsInvoice.goToRow(transRow);

			  // An empty transErrorMsg after createPayment means a clean reply: the row gets
			  // PAYMENT CREATED and trans goes up. Otherwise the host error text is written to the
			  // row, so the user sees why that invoice failed.
			  if(transErrorMsg.equals(""))
	          {

			    transErrorMsg = "PAYMENT CREATED";
			    trans++;
			  }

			  tdsInvoice.setString("Status",transErrorMsg);
			 }
			}
			else
			{
			  tdsInvoice.goToRow(transRow);
			  tdsInvoice.setString("Status",transErrorMsg);
			  transCnt  = STATUS_ERROR;
			}

		    if (!tdsInvoice.isEmpty())
		    transCnt  = STATUS_ERROR;
	        }
		catch(DataSetException e)
        {
		  SBException.showError(e);
        }

		bSelectList = false;
		Session.showStatusMsg("");

	    return (transCnt);
	}

	/**
	 * Sends one credit transaction for the row to the current sub-batch and, on a clean reply,
	 * marks the invoice PC on the host. The outcome is left in transErrorMsg and returned as
	 * SUCCESSFUL or STATUS_ERROR. The header and sub-batch must exist first, because both
	 * references are sent.
	 */
	int createPayment(DataRow row,int transRow)
	{
		int transCnt  = SUCCESSFUL;

		String tmpString = "";

		try
		{
			String drCrCode             = "";
			String accountName          = row.getString("SupplierName");
			String accountType          = "";
			String transferCentre       = row.getString("IBT");
			String accountNo            = row.getString("Acnt");
			String centreNo             = "";
			// The amount is the unpaid balance. Example: SupAmount 1500.00 less PdAmount 250.50
			// gives the text 1249.50, which removeDecimalPoint then converts for TRANS-AMOUNT.
			String transAmount          = (new BigDecimal(row.getBigDecimal("SupAmount").toString())).subtract(row.getBigDecimal("PdAmount")).toString();
			String reference            = row.getString("Invoice") + " / " + row.getString("OrderNo");
			// Example: invoice INV0001 and order PO77 give INV0001 / PO77; any longer text is cut
			// to 29 characters.
			if(reference.length() > 29){reference = reference.substring(0,29);}
			transAmount                 = SBUtils.removeDecimalPoint(transAmount);
			String invoice              =row.getString("Invc2");

  	    	SBParams sbp;
			sbp =  new SBParams();
			sbp.setMessageId("N TRANSACTION MAINTENANCE FOR A SSVS SUB-BATCH");

  		    sbp.addParam("USER-C",     		          SBUtils.formatString(SBUser.getUser(),0,5));
  	    	sbp.addParam("OPER-ID",     			      SBUtils.formatString(SBUser.getOperID(),0,5));
			sbp.addParam("INTERNAL-REF",                  SBUtils.formatString(sHeaderInternalRef,1,10));
			sbp.addParam("SUB-BATCH-NO",    	          SBUtils.formatString(sSubBatchNum,1,3));
			sbp.addParam("STATUS-CODE",                   SBUtils.formatString("",0,2));
			sbp.addParam("SUB-BATCH-TRANS-N-STATUS-C",    SBUtils.formatString("",0,7));
			sbp.addParam("SUB-BATCH-TRANS-N",             SBUtils.formatString("",1,5));
			sbp.addParam("ACCOUNT-NO",                    SBUtils.formatString(accountNo,1,13));
			sbp.addParam("ACCOUNT-TYPE",                  SBUtils.formatString("",1,3));
			sbp.addParam("ACCOUNT-NAME",                  SBUtils.formatString(accountName,0,30));
			sbp.addParam("CDI-N",                         SBUtils.formatString(centreNo,1,13));
			sbp.addParam("REFERENCE-X",                   SBUtils.formatString(reference,0,30));
			sbp.addParam("TRANS-AMOUNT",                  SBUtils.formatString(transAmount,1,15));
			sbp.addParam("DEST-C",                        SBUtils.formatString("",0,4));
			sbp.addParam("DR-CR-IND",                     SBUtils.formatString("C",0,1));
			sbp.addParam("NOMINATED-ACCOUNT-NO",          SBUtils.formatString("",1,13));
			sbp.addParam("NOMINATED-CENTRE-N",            SBUtils.formatString("",1,6));
			sbp.addParam("DR-CR-CODE",                    SBUtils.formatString(drCrCode,0,16));
			sbp.addParam("TRANS-REF-NO",                  SBUtils.formatString("",1,10));
			sbp.addParam("TRANSFR-CENTRE",                SBUtils.formatString(transferCentre,1,6));
			sbp.addParam("FUNCTION",                      SBUtils.formatString("A",0,1));
			sbp.addParam("INVOICE",                       SBUtils.formatString(invoice,1,9));

			SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);

			// On an error reply, the host's message text without its marker becomes the row's
			// status text.
			if(result.hasError())
			{
			  transErrorMsg = result.getError();
			  if(transErrorMsg.startsWith("@MF GEN"))       // strip the leading '@MF GEN' marker from the error message
			  {
			    transErrorMsg = transErrorMsg.substring("@MF GEN".length());
			  }
			  transCnt = STATUS_ERROR;
			}
			else
			{
			  // A reply without error carries a code field and a text field. Only code 00000 with
			  // non-blank text counts as a failure, and then the fourth field holds the message.
			  // Any other code, or blank text, counts as created.
			  tmpString = result.nextField();
			  String errorText = result.nextField().trim();

			  if(tmpString.equals("00000") && (!errorText.equals("")))
			  {

				result.nextField();
				transErrorMsg = result.nextField();
				if(transErrorMsg.startsWith("@MF GEN"))       // strip the leading '@MF GEN' marker from the error message
				{
				  transErrorMsg = transErrorMsg.substring("@MF GEN".length());
				}
				transCnt = STATUS_ERROR;
			  }
			  else
			  {
				transCnt = SUCCESSFUL;
				// transErrorMsg is cleared so that createTransactionDetails records PAYMENT
				// CREATED for this row.
				transErrorMsg = "";

				SBParams sbp1 = new SBParams();
				sbp1.setMessageId("O B2B UPDATE STATUS");

   		  	    sbp1.addParam("USER-C",     		    SBUtils.formatString(SBUser.getUser(),0,5));
		        sbp1.addParam("OPER-ID",     	        SBUtils.formatString(SBUser.getOperID(),0,5));
		        // Marks the invoice as payment created on the host. A failure of this call is
		        // shown to the user.
		        sbp1.addParam("STATUS",                 "PC");
		        sbp1.addParam("INVOICE",                invoice.trim());

		        Session.showStatusMsg("Retrieving invoice data...");
		        SBData result1 = BebSession.getSBOrbClient(sbp1).getData(sbp1);
		        if(result1.hasError())
		        {
		          SBException.showError(result1.getError());
		        }
			  }
		    }
	    }
		catch(DataSetException e) {	SBException.showError(e); }
		 finally
		 {
		   Session.showStatusMsg("");
		 }

		 return(transCnt);
	}

  /**
   * Both focus-lost handlers upper-case their field in place; createBatchHeader also upper-cases
   * the description when sending it.
   */
  void txfStatementRef_focusLost(FocusEvent e)
{
    txfStatementRef.setText(txfStatementRef.getText().toUpperCase());
}

  void txfDescription_focusLost(FocusEvent e)
  {
    txfDescription.setText(txfDescription.getText().toUpperCase());
  }

/**
 * Maps the combo text to the two-letter code that btnSelect2 sends. Each of the seven combo items
 * has a matching branch. The grid is refreshed only when Select is pressed.
 */
void choice1_itemStateChanged(ItemEvent e)
{
  invoiceStatus = (String)(choice1.getSelectedItem());
  if(invoiceStatus.equals("Partially Paid"))
  {
    invoiceStatCode = "PP";
  }
  if(invoiceStatus.equals("Unpaid Invoice"))
   {
     invoiceStatCode = "UP";
   }
 if(invoiceStatus.equals("Payment Created"))
   {
     invoiceStatCode = "PC";
   }
   if(invoiceStatus.equals("Fully Paid"))
   {
     invoiceStatCode = "FP";
   }
   if(invoiceStatus.equals("Deleted"))
   {
     invoiceStatCode = "DE";
   }
   if(invoiceStatus.equals("Invalid Invoice"))
   {
     invoiceStatCode = "II";
   }
   if(invoiceStatus.equals("All"))
   {
     invoiceStatCode = "AL";
   }

  }

/**
 * Moves a YYYYMMDD date by a number of days using a packed value: year times 1000 plus day of the
 * year. The month table gives February 28 days, years are treated as 365 days long, and a rollover
 * into the next or previous year is applied once. The result is rebuilt as a zero-padded YYYYMMDD
 * string.
 */
String calculateDate(String asDate, int daysToChange)
{
  int month[] = {0,31,28,31,30,31,30,31,31,30,31,30,31};
  String year = asDate.substring(0,4);
  String mon = asDate.substring(4, 6);
  String day = asDate.substring(6, asDate.length());

  // Example: 20241115 packs to 2024000 + 304 days before November + 15 = 2024319.
  int iAbsoluteDay = 1000 * Integer.parseInt(year);
  int iMonth      = Integer.parseInt(mon);
  int iDay        = Integer.parseInt(day);
  int i;
  for(i = 0; i < iMonth; i++)
  {
    iAbsoluteDay += month[i];
  }
  iAbsoluteDay += iDay;
  iAbsoluteDay += daysToChange;
  // roll over into the next year when moving forward past the year end
      if(daysToChange > 0 && (iAbsoluteDay % 1000) > 365 )
      {
        // Example: 2024319 + 90 = 2024409. Since 409 exceeds 365, the value becomes 2025044, day
        // 44 of 2025.
        iAbsoluteDay += 1000;
        iAbsoluteDay -= 365;
      }
      if(daysToChange < 0 && iAbsoluteDay % 1000 > 365 )
      {
        // Moving back across January leaves a day part that borrowed from the year: 2024005 - 30 =
        // 2023975, and 2023000 + (365 - (1000 - 975)) = 2023340, day 340 of 2023.
        iAbsoluteDay = ((iAbsoluteDay / 1000) * 1000) +(365 - (1000 - iAbsoluteDay % 1000));
      }

	 // Example: 20240101 minus one day packs to 2024000, which this turns into 2023365, the last
	 // day of 2023.
	 if( (iAbsoluteDay % 1000) == 0)
 {
	iAbsoluteDay = ( (iAbsoluteDay/1000) -1 ) * 1000 + 365; //- Correction for wrap around to last day of the previous year
	}

  mon = "";
  day = "";
  i = 1;// month index
  // Subtracts whole months until the remaining day fits the current month, leaving i as the month.
  // Example: 2025044 loses 31 for January, leaving 13 in month 2, so the result is 20250213;
  // 2023340 ends as 20231206.
  while((iAbsoluteDay % 1000) > (month[i]))
		{
      iAbsoluteDay -= month[i];
      i++;
    }

iDay = iAbsoluteDay % 1000;
    int iYear = (iAbsoluteDay / 1000);
    mon = Integer.toString(i);
    day = Integer.toString(iDay);
    // Single-digit months and days get a leading zero, so the result keeps the eight-character
    // form that the date fields accept.
    if(mon.length() == 1)
      mon = '0' + mon;
    if(day.length() == 1)
      day = '0' + day;
    year = Integer.toString(iYear);

    return year + mon + day;
}
void grcInvoice_actionPerformed(ActionEvent e) {

 }
}
