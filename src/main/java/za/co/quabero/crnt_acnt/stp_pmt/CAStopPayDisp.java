/*
 * Shows the stop payments held in the parent CAStopPayments state in a read-only grid, and lets
 * the user search, print or cancel them. On construction, populateGrid takes the state's SBData
 * and rewrites its delimited buffer with addFeatureDesc so each record gains a readable type
 * field. It then loads the buffer into tdsDataEnquiry, which backs grcView. Cancel runs
 * deleteSTOPPAYMENT, which confirms, then uses createParam and getValues to copy the selected row
 * into the shared string fields and build an SBParams message. postRow sends that message and
 * removes the row when the reply text starts with CANCELLED.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class CAStopPayDisp extends SBPanel implements SBConstants
{

	SBXYLayout xylThis = new SBXYLayout();
	/**
	 * Parent screen that supplies the account, branch and stop payment data through getState(). It
	 * must be set before populateGrid or any button handler runs.
	 */
	private CAStopPayments CASP = null;
	SBDisplayGrid grcView = new SBDisplayGrid();
	Column colReference = new Column();
	Column colBenef = new Column();
	Column colDate = new Column();
	Column colAmount = new Column();
	Column colFeatureCode = new Column();
	Column colFeatureDesc = new Column();
	Column colTimeStamp = new Column();
	SBTableDataSet tdsDataEnquiry = new SBTableDataSet();
	SBButton btnNEW = new SBButton();
	SBButton btnSEARCH = new SBButton();
	SBButton btnPRINT = new SBButton();
	SBAccessButton btnCANCEL = new SBAccessButton();
	SBButton btnHELP = new SBButton();
	SBData result;
	/**
	 * Set by populateGrid when loading the dataset fails, and read through isError.
	 */
	boolean zGridError = false;
	/**
	 * accntNo through timeStamp hold the selected row as read by getValues. createParam formats
	 * them into the cancel message, so they are current only right after getValues.
	 */
	String accntNo = "";
	String reference = "";
	String benef = "";
	String date = "";
	String amount = "";
	String featureCd = "";
	String timeStamp = "";

   /**
    * Builds the widgets only. It is reached through this() from the public constructor, which
    * supplies the parent.
    */
   private CAStopPayDisp()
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

	public CAStopPayDisp(CAStopPayments casp)
	{
		this();
		// CASP is assigned before populateGrid because populateGrid reads the stop payment data
		// from CASP.getState().
		this.CASP = casp;
		populateGrid();
	}

	void jbInit() throws Exception
	{
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Helvetica", 0, 12));
		grcView.setForeground(new Color(0, 0, 127));
		grcView.setDefaultColumnWidth(15);
		grcView.setEditInPlace(false);
		grcView.setAutoInsert(false);
		grcView.setDataSet(tdsDataEnquiry);
		grcView.setAutoAppend(false);
		grcView.setAutoEdit(false);
		grcView.setSelectRow(true);

		colReference.setAlignment(35);
		colReference.setCaption("Reference");
		colReference.setColumnName("Reference");
		colReference.setDataType(16);
		colReference.setRequired(true);
		colReference.setWidth(20);

		colBenef.setAlignment(35);
		colBenef.setCaption("Beneficiary");
		colBenef.setColumnName("Beneficiary");
		colBenef.setDataType(16);
		colBenef.setRequired(true);
		colBenef.setWidth(30);

		colDate.setAlignment(35);
		colDate.setCaption("Date");
		colDate.setColumnName("Date");
		colDate.setDataType(4);
		colDate.setRequired(true);
		colDate.setWidth(10);

		colAmount.setCaption("Amount");
		colAmount.setColumnName("Amount");
		colAmount.setDisplayMask("#,###,###,###,##0.00");
		colAmount.setDataType(10);
		colAmount.setRequired(true);
		colAmount.setWidth(16);

	   colFeatureCode.setCaption("Feature Code");
		colFeatureCode.setColumnName("Feature Code");
		colFeatureCode.setDataType(16);
		colFeatureCode.setEditable(false);
		// Feature Code and Date Time are hidden from the grid but stay in the dataset, where
		// getValues reads them by name for the cancel message.
		colFeatureCode.setVisible(0);

      colFeatureDesc.setAlignment(35);
		colFeatureDesc.setCaption("Type");
		colFeatureDesc.setColumnName("Feature_Desc");
		colFeatureDesc.setDataType(16);
		colFeatureDesc.setEditable(false);
		colFeatureDesc.setWidth(30);

		colTimeStamp.setCaption("Date Time");
		colTimeStamp.setColumnName("Date Time");
		colTimeStamp.setDataType(16);
		colTimeStamp.setEditable(false);
		colTimeStamp.setVisible(0);

		// These seven columns line up with the seven fields per record that addFeatureDesc builds,
		// and getValues reads the first four by grid index 0 to 3.
		tdsDataEnquiry.setColumns(new Column[]
		{
			colReference, colBenef, colDate, colAmount, colFeatureCode,
			colFeatureDesc, colTimeStamp
		});

      btnNEW.setForeground(new Color(0, 0, 127));
		btnNEW.setFont(new Font("Helvetica", 1, 12));
		btnNEW.setLabel("Select New");
		btnNEW.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnNEW_actionPerformed(e);
			}
		});

		btnSEARCH.setForeground(new Color(0, 0, 127));
		btnSEARCH.setFont(new Font("Helvetica", 1, 12));
		btnSEARCH.setLabel("Search");
		btnSEARCH.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnSEARCH_actionPerformed(e);
			}
		});

		btnPRINT.setForeground(new Color(0, 0, 127));
		btnPRINT.setFont(new Font("Helvetica", 1, 12));
		btnPRINT.setLabel("Print");
		btnPRINT.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnPRINT_actionPerformed(e);
			}
		});

		btnCANCEL.setForeground(new Color(0, 0, 127));
		btnCANCEL.setFont(new Font("Helvetica", 1, 12));
		btnCANCEL.setLabel("Cancel");
		btnCANCEL.setAccessToken(new AccessToken("ACCMCURRSPAYCAN"));
		btnCANCEL.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnCANCEL_actionPerformed(e);
			}
		});

		btnHELP.setForeground(new Color(0, 0, 127));
		btnHELP.setFont(new Font("Helvetica", 1, 12));
		btnHELP.setLabel("Help");
		btnHELP.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHELP_actionPerformed(e);
			}
		});

		grcView.setDoubleBuffer(true);
		this.setLayout(new BorderLayout());



		JPanel jpInst = new JPanel();
		jpInst.setLayout(new BoxLayout(jpInst, BoxLayout.Y_AXIS));
		jpInst.add(grcView);

		JPanel buttpan = new JPanel();
		buttpan.setLayout(new FlowLayout(FlowLayout.TRAILING));
		buttpan.add(btnNEW);
		buttpan.add(btnSEARCH);
		buttpan.add(btnPRINT);
		buttpan.add(btnCANCEL);
		buttpan.add(btnHELP);

		this.add(jpInst, BorderLayout.CENTER);
		this.add(buttpan, BorderLayout.PAGE_END);
	}

	public void changeState()
	{
		CASP.getState().getPaymentType();
		initializeState();
	}

	void initializeState()
	{
		btnCANCEL.setLabel("Cancel");
	}

	void populateGrid()
	{
		// Cleared on every load, so isError reflects only the latest attempt.
		zGridError = false;
		try
		{
			SBData sbd = CASP.getState().getSBData();
         // Writes each element of the incoming SBData to standard output before loading.
         System.out.println("sbData: ");
			Enumeration e2 = sbd.elements();
			while(e2.hasMoreElements())
			{
				System.out.println("--->> " + e2.nextElement());
			}
			// The raw buffer has six fields per record. addFeatureDesc returns it with a seventh,
			// the readable type, so that it matches the seven dataset columns.
			sbd.setDataBuffer(addFeatureDesc(sbd.getDataBuffer()));
			tdsDataEnquiry.open();
			tdsDataEnquiry.setSBData(sbd, true);
			grcView.setEditInPlace(false);
			grcView.setAutoInsert(false);
			grcView.setAutoAppend(false);
			grcView.setAutoEdit(false);
			grcView.setShowPopup(false);

		   // Buttons are switched on only when rows exist; an empty result leaves their enabled
		   // state unchanged.
		   if(tdsDataEnquiry.getRowCount() > 0)
		   {
		      btnCANCEL.setEnabled(true);
		      btnPRINT.setEnabled(true);
		      btnSEARCH.setEnabled(true);
		      grcView.requestFocus();
		   }

		   tdsDataEnquiry.close();
		}
		catch(DataSetException dse)
		{
			zGridError = true;
			SBException.showError(dse);
		}

	}

	// Inserts a readable stop payment type after each feature code in the buffer
	String addFeatureDesc(String src)
	{
		String Refnce = "";
		String zFCode = "";
		// Null or empty input gives null rather than an empty string.
		if(src!=null && !src.equals(""))
		{
			StringTokenizer ftok = new StringTokenizer(src, "\u00df");
		   while(ftok.hasMoreElements())
			{
				String zAcctType    = ftok.nextToken()+"\u00df";
				String zChqFrom     = ftok.nextToken().trim();
				String str = zAcctType;

				// Only the second field is trimmed, and a value of Y becomes BLANK CHEQUE.
				// createParam later tests the beneficiary for this prefix to set the BLANK flag.
				if(zChqFrom.equals("Y"))
				{
					str = str+"BLANK CHEQUE"+"\u00df";
				}else
				{
					str   = str+zChqFrom+"\u00df";
				}
                String zChqTo       = ftok.nextToken()+"\u00df";
                String zFDesc 	    = ftok.nextToken()+"\u00df";
                   zFCode			= ftok.nextToken();
                String zCode        = zFCode+"\u00df";
                str = str+zChqTo+zFDesc+zCode;

                // The fifth field, the feature code, is kept as it is, and a description chosen
                // from it is appended. Codes 1, 2 and 4 are named; any other code gets UNKNOWN
                // TYPE.
                if(zFCode.equals(String.valueOf(2)))
                {
                	str = str+"RANGE OF CHEQUES"+"\u00df";
                }else if(zFCode.equals(String.valueOf(4)))
				{
					str = str+"DEBIT ORDER"+"\u00df";
				}else if(zFCode.equals(String.valueOf(1)))
				{
					str = str+"SINGLE CHEQUE"+"\u00df";
				}else
				{
					str = str+"UNKNOWN TYPE"+"\u00df";
				}

				String zTimeStamp   = ftok.nextToken()+"\u00df";

				str = str+zTimeStamp;

				// Every field written, including the last of each record, ends with the separator.
				Refnce = Refnce + str;
			}
		}else Refnce = null;

		return Refnce;
	}

	void refreshGrid()
	{
			populateGrid();
	}

	boolean isError()
	{
		return zGridError;
	}

	void btnSEARCH_actionPerformed(ActionEvent e)
	{
		Dimension screen  = Toolkit.getDefaultToolkit().getScreenSize();
		// The search dialog works on grcView directly, and it is centred by halving the difference
		// between the screen size and its own size.
		SBSearchGrid search = new SBSearchGrid(this.getParentFrame(), grcView);
		Dimension scrSize = search.getSize();
		search.setLocation((screen.width - scrSize.width)/2,(screen.height - scrSize.height)/2);
		search.setVisible(true);
	}

	void btnPRINT_actionPerformed(ActionEvent e)
	{
		Integer[] zColWidth = new Integer[grcView.getModel().getColumnCount()];
		SBPrintParams params = new SBPrintParams();
		params.setOrientation(1);
		params.setTITLE("CURRENT ACCOUNT - STOP PAYMENT ENQUIRY ");
		params.startGroup();
		// Account and branch numbers are formatted with 13- and 6-character masks for the report
		// header.
		params.addParam("Account",SBUtils.displayStringMask(CASP.getState().getAccountNo(), "0000000000000"));
		params.addParam("",CASP.getState().getAccountName());
		params.newLine();
		params.addParam("Branch",SBUtils.displayStringMask(CASP.getState().getBranchNo(), "000000"));
		params.addParam("",CASP.getState().getBranchName());
		params.addBlankLine(1);
		params.endGroup();
		params.addBlankLine(2);

		GridInfo grdInfo = new GridInfo(grcView);
		// Only grid columns 0 to 3 and 5 are printed, which skips the hidden Feature Code (4) and
		// Date Time (6). The five widths below follow the same order, so Reference gets 20 and
		// Type gets 30.
		grdInfo.printColumns(new Integer[]
		{
			new Integer(0), new Integer(1), new Integer(2),
			new Integer(3), new Integer(5)
		});
		//Set new Widths
		grdInfo.addColWidth(20);
		grdInfo.addColWidth(25);
		grdInfo.addColWidth(8);
		grdInfo.addColWidth(20);
		grdInfo.addColWidth(30);
		params.addGRID(grdInfo);
		params.addBlankLine(1);
		params.setTEXT(" ** END OF REPORT **",1);

		printFrame prtFrame = new printFrame(params,false);
		PrintCanvas[] prtCanvas = (PrintCanvas[])prtFrame.getCanvas();
		PrintCanvas[][] prtCanvasGroup = new PrintCanvas[1][];
		prtCanvasGroup[0] = prtCanvas;
		// The canvases from printFrame are wrapped as a single group for the preview frame.
		pFrame printPreview = new pFrame(this,prtCanvasGroup,prtFrame.getOrientation(),false);
		printPreview.setVisible(true);
	}

	void btnCANCEL_actionPerformed(ActionEvent e)
	{
		deleteSTOPPAYMENT();
	}

	/**
	 * Buttons are disabled while the cancel is sent. They are re-enabled only if rows remain
	 * afterwards, except Help, which is always re-enabled. When createParam returns false, they
	 * are all re-enabled.
	 */
	void deleteSTOPPAYMENT()
	{
		 if(MessageBox.confirm(this, "Cancel the Stop Payment?"))
		 {

		   	btnCANCEL.setEnabled(false);
		   	btnPRINT.setEnabled(false);
		   	btnSEARCH.setEnabled(false);
		   	btnHELP.setEnabled(false);

			SBParams sbParams = new SBParams();
			sbParams.setMessageId("N STOP PAYMENTS CANCEL");

		         // When createParam returns false, no message is sent.
		         if (createParam(sbParams))
	             {
	                 // postRow deletes the row from the dataset when the cancel succeeds, so the
	                 // row count checked next reflects that deletion.
	                 this.postRow(sbParams);
				   	try
				   	{
						if(tdsDataEnquiry.getRowCount() > 0)
						{
							btnCANCEL.setEnabled(true);
						  	btnPRINT.setEnabled(true);
			      		btnSEARCH.setEnabled(true);
						}
				   	}catch(DataSetException dse)
				   	{
				    	SBException.showError(dse);
				   	}
	             }
	             else
	             {
	                 btnCANCEL.setEnabled(true);
	                 btnPRINT.setEnabled(true);
	                 btnSEARCH.setEnabled(true);
	             }
	             btnHELP.setEnabled(true);
		 		}
		 validate();
	}

	void postRow( SBParams sbP)
	{
		Session.showStatusMsg("Sending cancel message...");
		SBWaitCursor wait = new SBWaitCursor(this);
				try
				{
					// A local result is used here; the field of the same name is not assigned.
					SBData result = BebSession.getSBOrbClient(sbP).getData(sbP);
				   	// The outcome is read only from the error text: a reply without an error shows
				   	// no message and deletes no row.
				   	if (result.hasError())
				   	{
			  			String error = result.getError();
				     	// The @MF GEN prefix of application messages is stripped first, so a reply
				     	// of @MF GEN followed by CANCELLED counts as success. Any other text is
				     	// shown as an error.
				     	if (SBException.isAppMsg(error)) error = error.substring("@MF GEN".length());
							if (error.startsWith("CANCELLED"))
							{
								deleteFromTDS();
								MessageBox.information(this, "Stop Payment cancelled sucessfully");
							}else
							{
								SBException.showError(error);
							}
					}
				}
				finally
				{
					// Runs whether or not the call throws, so the status line and the wait cursor
					// are reset either way.
					Session.showStatusMsg("");
					wait.reset();
				}
    }

	void deleteFromTDS()
	{
		try
		{
			// Removes the dataset's current row, the same row getValues read the feature code and
			// time stamp from.
			tdsDataEnquiry.deleteRow();
		}catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
	}

	boolean createParam(SBParams sbParams)
	{
		boolean zProceed = true;
		int     zFCode = -1;

		// A false result from getValues is kept, and an empty feature code forces false as well.
		zProceed = getValues();

		if (featureCd.equals(""))
		{
			zProceed = false;
		}else
		{
			zFCode = (Integer.parseInt((String)featureCd));
		}

				// USER, OPER and ACC-NO are added even when zProceed is false.
				sbParams.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
      	sbParams.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
      	sbParams.addParam("ACC-NO", SBUtils.LPAD(accntNo, 9, '0'));

		if(zProceed)
		{
			switch(zFCode)
		   {
			// Single cheque: the reference is the cheque number and is sent as both ends of the
			// range. BLANK is Y only when addFeatureDesc turned the beneficiary into BLANK CHEQUE.
			case 1:
					sbParams.addParam("CHEQUE-FROM", SBUtils.LPAD(reference, 8, '0'));
					sbParams.addParam("CHEQUE-TO", SBUtils.LPAD(reference, 8, '0'));
					sbParams.addParam("TYPE-OF-STOP-PAYMENT", SBUtils.LPAD(featureCd, 2, '0'));
					sbParams.addParam("BENEFICIARY", SBUtils.RPAD(benef, 20, ' '));
					sbParams.addParam("REFERENCE", SBUtils.RPAD(" ", 20, ' '));
					sbParams.addParam("DUE-DATE", SBUtils.LPAD(date, 8, '0'));
					sbParams.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(amount), 15, '0'));
					sbParams.addParam("TIME-STAMP", SBUtils.RPAD(timeStamp, 26, ' '));

					if(benef.startsWith("BLANK CHEQUE"))
					{
						sbParams.addParam("BLANK", "Y");
					}else
					{
						sbParams.addParam("BLANK", " ");
					}
					break;

			  case 2:
					// A range is stored as from-to in the reference and split at the first hyphen,
					// so 100-120 gives CHEQUE-FROM from 100 and CHEQUE-TO from 120. A reference
					// with no hyphen stops the cancel with an error.
					int indx = reference.indexOf('-');
            		if(indx < 0)
            		{
						MessageBox.error(this, "Incorrect Data format");
						zProceed = false;
						break;
					}
					String chqFrom = reference.substring(0, indx);
            		String chqTo = reference.substring(indx+1);

					sbParams.addParam("CHEQUE-FROM", SBUtils.LPAD(chqFrom, 8, '0'));
					sbParams.addParam("CHEQUE-TO", SBUtils.LPAD(chqTo, 8, '0'));
					sbParams.addParam("TYPE-OF-STOP-PAYMENT", SBUtils.LPAD(featureCd, 2, '0'));
					sbParams.addParam("BENEFICIARY", SBUtils.RPAD(benef, 20, ' '));
					sbParams.addParam("REFERENCE", SBUtils.RPAD(" ", 20, ' '));
					sbParams.addParam("DUE-DATE", SBUtils.LPAD(date, 8, '0'));
					sbParams.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(amount), 15, '0'));
					sbParams.addParam("TIME-STAMP", SBUtils.RPAD(timeStamp, 26, ' '));
					sbParams.addParam("BLANK", " ");
					break;

			  // Debit order: both cheque numbers are built from "0", and the reference goes into
			  // the REFERENCE field instead.
			  case 4:
					sbParams.addParam("CHEQUE-FROM", SBUtils.LPAD("0", 8, '0'));
					sbParams.addParam("CHEQUE-TO", SBUtils.LPAD("0", 8, '0'));
					sbParams.addParam("TYPE-OF-STOP-PAYMENT", SBUtils.LPAD(featureCd, 2, '0'));
					sbParams.addParam("BENEFICIARY", SBUtils.RPAD(benef, 20, ' '));
					sbParams.addParam("REFERENCE", SBUtils.RPAD(reference, 20, ' '));
					sbParams.addParam("DUE-DATE", SBUtils.LPAD(date, 8, '0'));
					sbParams.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(amount), 15, '0'));
					sbParams.addParam("TIME-STAMP", SBUtils.RPAD(timeStamp, 26, ' '));
					sbParams.addParam("BLANK", " ");
					break;

				// Any other code stops the cancel, including rows that addFeatureDesc labelled
				// UNKNOWN TYPE.
				default:
					MessageBox.error(this, "PANIC : Unknown Feature Code("+featureCd+") - CALL HELPDESK !!!");
					zProceed = false;
					break;
		   }
		}
		return (zProceed);
	}

	void btnHELP_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "ca_sp_enq.html");
	}

	boolean getValues()
	{
		boolean zValid = true;
  		// The focused grid row supplies the visible fields, while the feature code and time stamp
  		// come from the dataset's current row.
  		int row = grcView.getSubfocus().row;

		accntNo = CASP.getState().getAccountNo();
		// Account numbers of 10 or more characters drop their first four, so a 13-character number
		// leaves 9, the width used for ACC-NO. Shorter numbers go through formatString instead.
		if(accntNo.length()>=10)
		{
		 		accntNo = accntNo.substring(4, accntNo.length());
	   	  	}else
	   	  	{
				accntNo = SBUtils.formatString(CASP.getState().getAccountNo(), 1, 9);
			}

		reference = grcView.get(row,0).toString();
		benef = grcView.get(row,1).toString();
		date = grcView.get(row,2).toString();
		amount = grcView.get(row,3).toString();
		// Cleared before reading, so a failed read leaves it empty, and createParam then refuses
		// to proceed.
		featureCd = "";
		int zFCode = (-1);

		try
		{
			featureCd = tdsDataEnquiry.getString("Feature Code");
			zFCode = (Integer.parseInt(featureCd));
		}
		catch (DataSetException e)
		{
			System.out.println(e);
			zValid = false;
			MessageBox.error(this,"Err :DataSetException on feature code : Cannot proceed!!");
		}

		// Each read failure is reported separately and marks the result invalid, but reading
		// continues.
		try
		{
			timeStamp = tdsDataEnquiry.getString("Date Time");
		}
		catch (DataSetException e)
		{
			System.out.println(e);
			zValid = false;
			MessageBox.error(this,"Err :DataSetException on Time Stamp : Cannot proceed!!");
		}
		return zValid;
	}

   void btnNEW_actionPerformed(ActionEvent e)
   {
		// Select New switches the parent back to its enquiry option and shows it.
		CASP.rbnEnq.setSelected(true);
		CASP.showEnquiry();
   }
}
