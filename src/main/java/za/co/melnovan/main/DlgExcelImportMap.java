/*
 * Lets the user map spreadsheet column letters to the fields of a funds-transfer import, then
 * saves that mapping through a session request. On construction the dialog builds its form and
 * fills it from SBImportExcelMapping, turning each stored zero-based column position into a letter
 * from A to Z. Pressing OK runs checks in stages: mandatory fields, single-character length,
 * paired optional fields, duplicate letters and letters-only. Only when all of them pass is a
 * dollar-delimited string sent as the ROWX parameter. Cancel closes without saving, and Help opens
 * a help page.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

public class DlgExcelImportMap extends JDialog
{
	/**
	 * Root panel, placed in the centre of the content pane; jbInit adds its heading, field and
	 * button sections.
	 */
	private SBPanel pnlMain;
	/**
	 * Each of these fields holds one spreadsheet column letter; ten of them are mandatory on OK,
	 * while RTGS, the two pay alert fields and the two hash total fields are optional.
	 */
	private SBTextField txfDate;
	private SBTextField txfDrAccNumber;
	private SBTextField txfDrAccName;
	private SBTextField txfDrBrchCode;
	private SBTextField txfDrStateRef;
	private SBTextField txfCrAccNumber;
	private SBTextField txfCrAccName;
	private SBTextField txfCrBrchCode;
	private SBTextField txfAmount;
	private SBTextField txfCrStateRef;
	private SBTextField txfRTGS;
	private SBTextField txfPayAlertType;
	private SBTextField txfPayAlertDest;
	private SBTextField txfHashTotalInd;
	private SBTextField txfHashTotal;
	/**
	 * Records whether the spreadsheet's first row holds headings; it is saved as the final Y or N
	 * segment of the mapping string.
	 */
	private SBCheckBox chBoxHeadings;
	
	public DlgExcelImportMap(JFrame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		
		pnlMain = new SBPanel();
		// All fields are created before jbInit runs, because jbInit adds them to the layout and
		// loadColMappings writes into them.
		txfDate = new SBTextField(7);
		txfDrAccNumber = new SBTextField(7);
		txfDrAccName = new SBTextField(7);
		txfDrBrchCode = new SBTextField(7);
		txfDrStateRef = new SBTextField(7);
		txfCrAccNumber = new SBTextField(7);
		txfCrAccName = new SBTextField(7);
		txfCrBrchCode = new SBTextField(7);
		txfAmount = new SBTextField(7);
		txfCrStateRef = new SBTextField(7);
		txfRTGS = new SBTextField(7);
		txfPayAlertType = new SBTextField(7);
		txfPayAlertDest = new SBTextField(7);
		txfHashTotalInd = new SBTextField(7);
		txfHashTotal = new SBTextField(7);
		chBoxHeadings = new SBCheckBox();
		
		jbInit();
				
		getContentPane().add(pnlMain, BorderLayout.CENTER);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = pnlMain.getSize();
		setLocation((screenSize.width - size.width) / 2,
			    (screenSize.height - size.height) / 2);
		SbUiUtil.setAllComponentsToWhiteBg(this);
		pack();
	}
	
	/**
	 * Builds the three sections of pnlMain: a heading panel at the top, the field grid in the
	 * centre and a button row at the bottom. It wires each button to its handler method and ends
	 * by loading any saved mapping into the fields.
	 */
	private void jbInit()
	{
		SBPanel pnlHeading = new SBPanel();
		SBPanel pnlFields = new SBPanel();
		SBPanel pnlButtons = new SBPanel();
		SBGroupBox grpDebit = new SBGroupBox("Debit Details");
		SBGroupBox grpCredit = new SBGroupBox("Credit Details");
		SBButton btnOk = new SBButton("OK");
		SBButton btnCancel = new SBButton("Cancel");
		SBButton btnHelp = new SBButton("Help");
		SBLabel lblHeading = new SBLabel("Column Mapping");
		SBLabel lblDrAccNumber = new SBLabel("Dr Account Number");
		SBLabel lblDrAccName = new SBLabel("Dr Account Name");
		SBLabel lblDrBrchNumber = new SBLabel("Dr Branch Number");
		SBLabel lblDrStateRef = new SBLabel( "Dr Statement Reference" );
		SBLabel lblCrAccNumber = new SBLabel( "Cr Account Number" );
		SBLabel lblCrAccName = new SBLabel( "Cr Account Name" );
		SBLabel lblCrBrchNumber = new SBLabel("Cr Branch Number");
		SBLabel lblCrStateRef = new SBLabel("Cr Statement Reference");
		SBLabel lblDate = new SBLabel("Date");
		SBLabel lblAmount = new SBLabel("Amount");
		SBLabel lblStateRef = new SBLabel("Statement reference");
		SBLabel lblRtgs = new SBLabel("RTGS/RTC (optional - Payments only)");
		SBLabel lblPayAlertType = new SBLabel("Pay Alert Type (optional - Payments only)");
		SBLabel lblPayAlertDest = new SBLabel("Pay Alert Destination (optional - Payments only)");
		SBLabel lblHashTotalInd = new SBLabel("Hash Total Indicator (optional)");
		SBLabel lblHashTotal = new SBLabel("Hash Total (optional)");
		SBLabel lblHeadings = new SBLabel( "Headings Included In File " );
		SBLabel lblInstructions = new SBLabel( "Map the columns in your excel file to the fields below" );
		
		pnlButtons.add(btnOk);
		pnlButtons.add(btnCancel);
		pnlButtons.add(btnHelp);
		
		// Placing the button panel in the EAST slot of a BorderLayout holder pushes the buttons to
		// the right edge of the bottom strip.
		JPanel pnlButtonsHolder = new JPanel(new BorderLayout());
		pnlButtonsHolder.add(pnlButtons, BorderLayout.EAST);
		
		btnOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				btnOk_actionPerformed();
			}
		});
		
		btnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				btnCancel_actionPerformed();
			}
		});
		
		btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				btnHelp_actionPerformed();
			}
		});

		// add heading and instructions
		GridBagConstraints headingConstraints = new GridBagConstraints();
		pnlHeading.setLayout(new GridBagLayout());
		lblHeading.setFont(new Font("Dialog", 1, 14));
		headingConstraints.insets = new Insets(10, 0, 10, 0);
		headingConstraints.gridx = 0;
        headingConstraints.gridy = 0;
		pnlHeading.add(lblHeading, headingConstraints);
		headingConstraints.fill = GridBagConstraints.WEST;
		headingConstraints.gridy++;
		pnlHeading.add(lblInstructions, headingConstraints);
		
		// One constraints object is reused for the credit group, the debit group and the outer
		// field grid, so the fill and insets set here carry into all three, and each add sets
		// gridx and gridy explicitly.
		GridBagConstraints gbc = new GridBagConstraints();
		pnlFields.setLayout(new GridBagLayout());
		
		grpCredit.setLayout(new GridBagLayout());
		grpDebit.setLayout(new GridBagLayout());
		
		// cr
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 25, 5, 25);
		gbc.gridx = 0;
		gbc.gridy = 0;
		
		grpCredit.add(lblCrAccName, gbc);
		// Labels use grid column 0 and text fields column 2 in both group boxes; column 1 is left
		// empty.
		gbc.gridx = 2;
		grpCredit.add( txfCrAccName, gbc );		
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		grpCredit.add(lblCrAccNumber, gbc);
		gbc.gridx = 2;
		grpCredit.add(txfCrAccNumber, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 2;
		grpCredit.add(lblCrBrchNumber, gbc);
		gbc.gridx = 2;
		grpCredit.add(txfCrBrchCode, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 3;
		grpCredit.add(lblCrStateRef, gbc);
		gbc.gridx = 2;
		grpCredit.add(txfCrStateRef, gbc);
		
		gbc.gridx++;
		
		// dr
		gbc.gridx = 0;
		gbc.gridy = 0;
		grpDebit.add(lblDrAccName, gbc);
		gbc.gridx = 2;
		grpDebit.add(txfDrAccName, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		grpDebit.add(lblDrAccNumber, gbc);
		gbc.gridx = 2;
		grpDebit.add(txfDrAccNumber, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 2;
		grpDebit.add(lblDrBrchNumber, gbc);
		gbc.gridx = 2;
		grpDebit.add(txfDrBrchCode, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 3;
		grpDebit.add(lblDrStateRef, gbc);
		gbc.gridx = 2;
		grpDebit.add(txfDrStateRef, gbc);
		
		gbc.gridx = 1;
		
		// general fields
		gbc.gridx = 0;
		gbc.gridy = 0;
		// A gridwidth of 2 lets each group box span both the label and field columns of pnlFields;
		// it is set back to 1 below for the single label and field rows.
		gbc.gridwidth = 2;
		pnlFields.add(grpCredit, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		pnlFields.add(grpDebit, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		pnlFields.add(lblDate, gbc);
		gbc.gridx++;
		pnlFields.add(txfDate, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 3;
		pnlFields.add(lblAmount, gbc);
		gbc.gridx++;
		pnlFields.add(txfAmount, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 4;
		pnlFields.add(lblRtgs, gbc);
		gbc.gridx++;
		pnlFields.add(txfRTGS, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 5;
		pnlFields.add(lblPayAlertType, gbc);
		gbc.gridx++;
		pnlFields.add(txfPayAlertType, gbc);
	
		gbc.gridx = 0;
		gbc.gridy = 6;
		pnlFields.add(lblPayAlertDest, gbc);
		gbc.gridx++;
		pnlFields.add(txfPayAlertDest, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 7;
		pnlFields.add(lblHashTotalInd, gbc);
		gbc.gridx++;
		pnlFields.add(txfHashTotalInd, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 8;
		pnlFields.add(lblHashTotal, gbc);
		gbc.gridx++;
		pnlFields.add(txfHashTotal, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 9;
		pnlFields.add(lblHeadings, gbc);
		gbc.gridx++;
		pnlFields.add(chBoxHeadings, gbc);
		
		pnlMain.setLayout(new BorderLayout());
		// complete pnlMain
		pnlMain.add(pnlHeading, BorderLayout.NORTH);		
		pnlMain.add(pnlFields, BorderLayout.CENTER);
		pnlMain.add(pnlButtonsHolder, BorderLayout.SOUTH);
		
		// Runs after every field has been added to the layout, so saved letters appear in the
		// finished form.
		loadColMappings();
		
		chBoxHeadings.setBackground(Color.white);	
		
	}
	
	/**
	 * Joins the help folder and page name with the host's file separator before handing the
	 * relative path to SBHelp.
	 */
	private void btnHelp_actionPerformed() 
	{
		String helpPageURL = "Funds_Transfer" + Session.getHostFileSeparator() + "excel_help_col_mapping.html";
    	SBHelp.openHelpURL(helpPageURL);
	}

	/**
	 * Reads the saved mapping and shows each stored column position as its spreadsheet letter; for
	 * example, position 0 shows A and position 3 shows D. A position of -1 means the field was
	 * never mapped, and it is left blank. Positions index the letters array directly, so the valid
	 * range is 0 to 25. When getMappings() returns false, neither the fields nor the checkbox are
	 * changed.
	 */
	private void loadColMappings()
	{
		SBData data = null;
		String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
				"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
		
		SBImportExcelMapping mapping = new SBImportExcelMapping();
		
		if(mapping.getMappings())
		{	
			if(mapping.getCrAccNamePos() > -1)
			{
				txfCrAccName.setText(letters[mapping.getCrAccNamePos()]);
			}
			if(mapping.getCrAccNumPos() > -1)
			{
				txfCrAccNumber.setText(letters[mapping.getCrAccNumPos()]);
			}
			if(mapping.getCrBranchNumPos() > -1)
			{
				txfCrBrchCode.setText(letters[mapping.getCrBranchNumPos()]);
			}
			if(mapping.getCrStatRefPos() > -1)
			{
				txfCrStateRef.setText(letters[mapping.getCrStatRefPos()]);
			}
			if(mapping.getDrAccNamePos() > -1)
			{
				txfDrAccName.setText(letters[mapping.getDrAccNamePos()]);
			}
			if(mapping.getDrAccNumPos() > -1)
			{
				txfDrAccNumber.setText(letters[mapping.getDrAccNumPos()]);
			}
			if(mapping.getDrBranchNumPos() > -1)
			{
				txfDrBrchCode.setText(letters[mapping.getDrBranchNumPos()]);
			}
			if(mapping.getDrStatRefPos() > -1)
			{
				txfDrStateRef.setText(letters[mapping.getDrStatRefPos()]);
			}
			if(mapping.getDatePos() > -1)
			{
				txfDate.setText(letters[mapping.getDatePos()]);
			}
			if(mapping.getAmountPos() > -1)
			{
				txfAmount.setText(letters[mapping.getAmountPos()]);
			}
			if(mapping.getPayAlertDestPos() > -1)
			{
				txfPayAlertDest.setText(letters[mapping.getPayAlertDestPos()]);
			}
			if(mapping.getPayAlertTypePos() > -1)
			{
				txfPayAlertType.setText(letters[mapping.getPayAlertTypePos()]);
			}
			if(mapping.getRtgsPos() > -1)
			{
				txfRTGS.setText(letters[mapping.getRtgsPos()]);
			}
			if(mapping.getHashTotalIndPos() > -1)
			{
				txfHashTotalInd.setText(letters[mapping.getHashTotalIndPos()]);
			}
			if(mapping.getHashTotalPos() > -1)
			{
				txfHashTotal.setText(letters[mapping.getHashTotalPos()]);
			}
			
			chBoxHeadings.setSelected(mapping.getHeadersIncluded());
		}
	}	
	
	/**
	 * Closes the dialog without sending anything, so any edits are discarded.
	 */
	private void btnCancel_actionPerformed() 
	{
		dispose();
	}

	/**
	 * Checks the form and saves the mapping on the server only when every check passes. Each
	 * failing check shows its own message and leaves the dialog open so the user can correct it.
	 */
	private void btnOk_actionPerformed() 
	{
		try
		{
			// Only these ten fields are mandatory; each is trimmed before the empty test, so a
			// field holding only spaces counts as missing.
			if( !(txfDrAccName.getText().trim().equals("")) && !(txfDrAccNumber.getText().trim().equals("")) &&
			   !(txfDrBrchCode.getText().trim().equals("")) && !(txfDrStateRef.getText().trim().equals("")) &&
			   !(txfAmount.getText().trim().equals("")) && !(txfCrAccName.getText().trim().equals("")) &&
			   !(txfCrAccNumber.getText().trim().equals("")) && !(txfCrBrchCode.getText().trim().equals("")) &&
			   !(txfCrStateRef.getText().trim().equals("")) && !(txfDate.getText().trim().equals("")) )
			{
				// This length test does not trim, so a value such as ' A' with a leading space has
				// length 2 and is rejected. Optional fields are checked here too, and an empty one
				// passes with length 0.
				if( txfDrAccName.getText().length() > 1 || txfDrAccNumber.getText().length() > 1 || 
					txfDrBrchCode.getText().length() > 1 || txfDrStateRef.getText().length() > 1 ||
					txfAmount.getText().length() > 1 || txfCrAccName.getText().length() > 1 ||
					txfCrAccNumber.getText().length() > 1 || txfCrBrchCode.getText().length() > 1 ||
					txfCrStateRef.getText().length() > 1 || txfRTGS.getText().length() > 1 ||
					txfDate.getText().length() > 1 || txfPayAlertDest.getText().length() > 1 ||
					txfPayAlertType.getText().length() > 1 || txfHashTotal.getText().length() > 1 ||
					txfHashTotalInd.getText().length() > 1 )
				{
					JOptionPane.showMessageDialog(new JFrame(), "Please enter single character mappings !", 
							"Error", JOptionPane.ERROR_MESSAGE);
				}			
				else if((txfPayAlertDest.getText().length() > 0) && (txfPayAlertType.getText().length() < 1) ||
						(txfPayAlertDest.getText().length() < 1) && (txfPayAlertType.getText().length() > 0))
				{
					// Reached when exactly one of pay alert type and destination is filled, for
					// example type K with the destination blank; the two must be mapped together
					// or both left out.
					JOptionPane.showMessageDialog(new JFrame(), "Please map both fields for PayAlert Type and " +
							"Destination or leave both of them out !",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
				else if((txfHashTotal.getText().length() > 0) && (txfHashTotalInd.getText().length() < 1) ||
						(txfHashTotal.getText().length() < 1) && (txfHashTotalInd.getText().length() > 0))
				{
					// The same both-or-neither rule applies to the hash total and its indicator.
					JOptionPane.showMessageDialog(new JFrame(), "Please map both fields for HashTotal and " +
							"Indicator or leave both of them out !",
							"Error", JOptionPane.ERROR_MESSAGE);
				}
				else
				{
					try
					{
						String inputFields = buildInputFields();
	
						// validateInputFields shows its own message on failure, so nothing more is
						// shown here when it returns false.
						if(validateInputFields(inputFields))
						{
							SBParams params = new SBParams();
							params.setMessageId("N SET COLUMN MAPPINGS FOR FILE IMPORT");
							// User and operator ids are passed through SBUtils.formatString with
							// bounds 0 and 5, and the mapping string with 0 and 950, before being
							// sent.
							params.addParam("USER-C", SBUtils.formatString(new String(SBUser.getUser()), 0, 5));
							params.addParam("OPER", SBUtils.formatString(new String(SBUser.getOperID()), 0, 5));
							params.addParam("OUTPUT-EOF", "N");		
							params.addParam("ROWX", SBUtils.formatString( inputFields, 0, 950 ));
							
							// The server reports failure through a non-empty error string rather
							// than an exception; any exception raised on the way is caught below
							// and shown as the same save error.
							SBData data = Session.getSBOrbClient( params ).getData( params );
							
							if( data.getError() != null && !data.getError().equals("") )
							{
								JOptionPane.showMessageDialog(new JFrame(), "Error trying to save the mapping !", 
										"Error", JOptionPane.ERROR_MESSAGE);							}
							else
							{
								JOptionPane.showMessageDialog(new JFrame(), "Mapping saved successfully !", 
										"Info", JOptionPane.INFORMATION_MESSAGE);
								// The dialog closes only after a successful save.
								dispose();
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						JOptionPane.showMessageDialog(new JFrame(), "Error trying to save the mapping !", 
								"Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
			else
			{
				JOptionPane.showMessageDialog(new JFrame(), "Please enter all mandatory fields !", 
						"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		catch (Exception e)
		{
			// Any exception outside the save block is only printed; no message is shown to the
			// user.
			e.printStackTrace();
		}			
	}
	
	/**
	 * Joins the fifteen field values in a fixed order with '$' separators after a leading space,
	 * then appends a Y or N heading flag as the sixteenth segment. Empty optional fields still
	 * produce their segment, so positions stay fixed. For example, credit A to D, debit E to H,
	 * date I, amount J, every optional field blank and headings ticked gives "
	 * A$B$C$D$E$F$G$H$I$J$$$$$$Y".
	 */
	private String buildInputFields()
	{
		String inputFields = new String();
		inputFields = " " + txfCrAccName.getText();
		inputFields += ("$" + txfCrAccNumber.getText());
		inputFields += ("$" + txfCrBrchCode.getText());
		inputFields += ("$" + txfCrStateRef.getText());
		inputFields += ("$" + txfDrAccName.getText());
		inputFields += ("$" + txfDrAccNumber.getText());
		inputFields += ("$" + txfDrBrchCode.getText());
		inputFields += ("$" + txfDrStateRef.getText());
		inputFields += ("$" + txfDate.getText());
		inputFields += ("$" + txfAmount.getText());
		inputFields += ("$" + txfRTGS.getText());
		inputFields += ("$" + txfPayAlertType.getText());
		inputFields += ("$" + txfPayAlertDest.getText());
		inputFields += ("$" + txfHashTotalInd.getText());
		inputFields += ("$" + txfHashTotal.getText());
		
		if(chBoxHeadings.isSelected())
			inputFields += "$Y";
		else
			inputFields += "$N";
		
		return inputFields;
	}
	
	/**
	 * Rejects a mapping that uses the same letter for two fields or that holds anything but
	 * letters, showing one message for the first problem found.
	 */
	private boolean validateInputFields(String inputFields)
	{
		boolean valid = true;
		
		// '$' is replaced by '~' before splitting because split takes a regular expression, in
		// which '$' is an end-of-input anchor rather than a literal character. The example string
		// above splits into sixteen elements, with the blank optional fields kept as empty
		// strings.
		String[] inputs = inputFields.replace('$','~').split("~");
		
		// Both loops stop before the last element, the Y or N heading flag, so a column mapped to
		// Y or N is not reported as clashing with that flag. Blank segments are skipped, and
		// letters are compared ignoring case, so 'a' and 'A' count as the same column.
		for(int cnt = 0; cnt < inputs.length - 1; cnt++)
		{
			for(int cnt2 = 0; cnt2 < (inputs.length -1); cnt2++)
			{
				if(cnt != cnt2)
				{
					if(!inputs[cnt].trim().equals("") && !inputs[cnt2].trim().equals(""))
					{
						if(inputs[cnt].trim().equalsIgnoreCase(inputs[cnt2].trim()))
						{
							JOptionPane.showMessageDialog(new JFrame(), "Error, you cannot map the same letter twice!", 
									"Error", JOptionPane.ERROR_MESSAGE);
							
							valid = false;
							// Setting both counters to their limit ends both loops after the first
							// duplicate, so only one message appears.
							cnt = inputs.length - 1;
							cnt2 = inputs.length - 1;
						}
					}
				}
			}			
		}
		// The letters-only check runs only when no duplicate was found, so at most one message is
		// shown per call.
		if(valid)
		{
			if(validateSpecialChars(txfCrAccName.getText()) || 
				validateSpecialChars(txfCrAccNumber.getText()) || 
				validateSpecialChars(txfCrBrchCode.getText()) || 
				validateSpecialChars(txfCrStateRef.getText()) || 
				validateSpecialChars(txfDrAccName.getText()) || 
				validateSpecialChars(txfDrAccNumber.getText()) || 
				validateSpecialChars(txfDrBrchCode.getText()) || 
				validateSpecialChars(txfDrStateRef.getText()) || 
				validateSpecialChars(txfDate.getText()) || 
				validateSpecialChars(txfAmount.getText()) || 
				validateSpecialChars(txfRTGS.getText()) || 
				validateSpecialChars(txfPayAlertType.getText()) || 
				validateSpecialChars(txfPayAlertDest.getText()) || 
				validateSpecialChars(txfHashTotalInd.getText()) || 
				validateSpecialChars(txfHashTotal.getText()) )
			{
				JOptionPane.showMessageDialog(new JFrame(), 
						"Numeric or Special characters are not allowed. Please verify and correct.", "Info", 
						JOptionPane.ERROR_MESSAGE);
				
				valid = false;
			}
		}
		
		
		return valid;
	}
	
	/**
	 * Returns true when the input contains at least one character outside A to Z and a to z; for
	 * example, '1' or '?' gives true and 'b' gives false. An empty string gives false, so blank
	 * optional fields pass.
	 */
	private boolean validateSpecialChars(String input)
	{
		Pattern pattern = Pattern.compile("[^A-Za-z]");
	    Matcher match= pattern.matcher(input);
	    boolean result = match.find();
	    
	    return result;
	}
}
