/*
 * Backs a recipient-management screen. It sends fixed-format request messages to a mid-tier
 * service through one static HTTP client shared by every instance. It then parses the delimited
 * replies into table rows, recipients, account maps and operator details. Each request is built by
 * a private params helper and sent through callMidTier, and most public operations show a returned
 * error through SBException.showError rather than throwing. init must run first, since it fills
 * the column headers and creates the recipients list. The version field is set by the last
 * successful details read and is sent back with the next add or update.
 */
package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.Action;
import za.co.melnovan.main.notifications.DeliveryMethod;
import za.co.melnovan.main.notifications.Recipient;
import za.co.melnovan.main.notifications.Status;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ManageRecipientsModel extends Model
{
	/**
	 * Must match the entries filled in setupColumnHeaders and the number of values per row built
	 * by convertToVector.
	 */
	public final static int NUMBER_OF_COLUMNS = 6;

	private ColumnInfo[] cols = new ColumnInfo[NUMBER_OF_COLUMNS];

	/**
	 * Static, so every instance sends its requests through the same client.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

	private static final Log log = LogFactory.getLog(ManageRecipientsModel.class);

	/**
	 * Mirrors the rows of the last table model built here, and stays null until init runs.
	 */
	private List<Recipient> recipients;

	/**
	 * Holds the version text from the last recipient details read, which is appended to the
	 * surname field on add or update, so an amend is expected to follow getRecipientDetails for
	 * the same recipient.
	 */
	private String version = "";

	public void init()
	{
		setupColumnHeaders();
		recipients = new ArrayList<Recipient>(32);
	}

	/**
	 * Restart keys are sent blank, and no code here sends a non-blank restart key for this list.
	 */
	private SBParams getListRecipientsSBParams()
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG LIST RECIPIENTS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RESTART-RCPNT", SBUtils.formatString("", 1, 17));
		params.addParam("RESTART-OPER", SBUtils.formatString("", 0, 5));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	private SBParams getRecipientDetailsSBParams(String recipientId)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG GET RECIPIENT DETAILS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RCPNT", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	/**
	 * The recipient is passed as the restart recipient key, with a blank restart account.
	 */
	private SBParams getRecipientAccountListSBParams(String recipientId)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG LIST ACCOUNT RECIPIENT FOR USER CODE");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RESTART-ACC", SBUtils.formatString("", 1, 17));
		params.addParam("RESTART-RCPNT", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	/**
	 * Carries the same fields as the previous builder and differs only in message id;
	 * getAccountLinkedNumbers chooses between the two by its fullNumber flag.
	 */
	private SBParams getAllRecipientAccountListSBParams(String recipientId)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG LIST ALL ACCOUNT RECIPIENT FOR USER CODE");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RESTART-ACC", SBUtils.formatString("", 1, 17));
		params.addParam("RESTART-RCPNT", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}
	
	/**
	 * The operator code is trimmed before formatting, so a null operatorId throws
	 * NullPointerException here.
	 */
	private static SBParams getSelfServiceUserDetailsParams(String operatorId)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG RETRIEVE OPERATOR CODE DETAILS");
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("OPER-C", SBUtils.formatString(operatorId.trim(), 0, 8));
		return params;
	}
	
	/**
	 * Returns an empty OperatorDetails when the reply has fewer than 24 elements. A reply error is
	 * logged and shown, yet parsing still goes on with whatever data came back.
	 */
	public OperatorDetails getOperatorDetails(String operatorId)
	{
		OperatorDetails operatorDetails = new OperatorDetails();
		SBParams params = getSelfServiceUserDetailsParams(operatorId);
		SBData data = callMidTier(params);
		if (data.hasError())
		{
			log.error(data.getError());
			SBException.showError("Illegal operator details recieved: "+data.getDataBuffer());
		}

		if (data.getSize() < 24) // Expected 24 elements in SBData vector
		{
			log.warn("No data recieved for operator "+operatorId);			
		}
		else
		{
			// Elements are read strictly in reply order, so any change in the reply layout shifts
			// every later field.
			Enumeration e = data.elements();
			String operatorCode = ((String) e.nextElement()).trim();
			String errorCode = ((String) e.nextElement()).trim();
			String errorMessage = ((String) e.nextElement()).trim();
			
			// A returned error is shown only when both its code and its message are non-blank, and
			// the fields after it are still read and set.
			if (!errorCode.equals("") && !errorMessage.equals(""))
				SBException.showError(errorCode + ":" + errorMessage);
			
			String operatorName = ((String) e.nextElement()).trim();		
			String RSAID = ((String) e.nextElement()).trim();
			String otherID = ((String) e.nextElement()).trim();
			String cellCountryCode = ((String) e.nextElement()).trim();
			String cellNo = ((String) e.nextElement()).trim();
			String firstTelNoCountryCode = ((String) e.nextElement()).trim();
			String firstTelNoAreaCode = ((String) e.nextElement()).trim();
			String telephoneNo1 = ((String) e.nextElement()).trim();
			String secondTelNoCountryCode = ((String) e.nextElement()).trim();
			String secondTelNoAreaCode = ((String) e.nextElement()).trim();
			String telephoneNo2 = ((String) e.nextElement()).trim();
			String emailAddress = ((String) e.nextElement()).trim();
			String addressLine1 = ((String) e.nextElement()).trim();
			String addressLine2 = ((String) e.nextElement()).trim();
			String addressLine3 = ((String) e.nextElement()).trim();
			String postalCode = ((String) e.nextElement()).trim(); 
			String resAddressLine1 = ((String) e.nextElement()).trim();
			String resAddressLine2 = ((String) e.nextElement()).trim();
			String resAddressLine3 = ((String) e.nextElement()).trim();
			String resPostalCode = ((String) e.nextElement()).trim(); 
			operatorDetails.setOperatorCode(operatorCode);
			operatorDetails.setOperatorName(operatorName);
			operatorDetails.setRSAID(RSAID);
			operatorDetails.setOtherID(otherID);
			operatorDetails.setCellCountryCode(cellCountryCode);
			operatorDetails.setCellNo(cellNo);
			operatorDetails.setFirstTelNoCountryCode(firstTelNoCountryCode);
			operatorDetails.setFirstTelNoAreaCode(firstTelNoAreaCode);
			operatorDetails.setTelephoneNo1(telephoneNo1);
			operatorDetails.setSecondTelNoCountryCode(secondTelNoCountryCode);
			operatorDetails.setSecondTelNoAreaCode(secondTelNoAreaCode);
			operatorDetails.setTelephoneNo2(telephoneNo2);
			operatorDetails.setEmailAddress(emailAddress);
			operatorDetails.setAddressLine1(addressLine1);
			operatorDetails.setAddressLine2(addressLine2);
			operatorDetails.setAddressLine3(addressLine3);
			operatorDetails.setPostalCode(postalCode);
			operatorDetails.setResAddressLine1(resAddressLine1);
			operatorDetails.setResAddressLine2(resAddressLine2);
			operatorDetails.setResAddressLine3(resAddressLine3);
			operatorDetails.setResPostalCode(resPostalCode);
		}
		return operatorDetails;
	}

	/**
	 * Reads the reply as groups of four fields: a marker starting with A, an account number, a
	 * marker starting with R and a recipient key. Numbers are collected per key, so A,1001,R,X
	 * followed by A,1002,R,X gives {X=[1001,1002]}. A group with the wrong markers is reported and
	 * skipped, and parsing moves on by four.
	 */
	private Map<String, List<String>> getAccountLinkedNumbers(String recipientId, boolean fullNumber)
	{
		SBData data = null;
		if (fullNumber)
			data = callMidTier(getAllRecipientAccountListSBParams(recipientId));
		else
			data = callMidTier(getRecipientAccountListSBParams(recipientId));
		Map<String, List<String>> accounts = new HashMap<String, List<String>>();
		// A blank reply yields an empty map rather than an error.
		if (data.getDataBuffer().trim().isEmpty())
			return accounts;
		String[] values = data.getDataBuffer().split("\u00df");
		for (int i = 0; i < values.length;)
		{
			if (values[i].trim().startsWith("A") && values[i + 2].trim().startsWith("R"))
			{
				if (accounts.containsKey(values[i + 3].trim()))
				{
					accounts.get(values[i + 3].trim()).add(values[i + 1].trim());
				}
				else
				{
					List<String> nums = new ArrayList<String>();
					nums.add(values[i + 1].trim());
					accounts.put(values[i + 3].trim(), nums);
				}
			}
			else
			{
				SBException.showError("Length of returned values is inconsistent to program specification"
						+ data.getDataBuffer());
			}
			i += 4;
		}
		return accounts;
	}

	/**
	 * Passes false, so the list request is sent rather than the list-all request.
	 */
	public Map<String, List<String>> getAccountsLinked(String recipientId)
	{
		return getAccountLinkedNumbers(recipientId, false);
	}

	public Map<String, List<String>> getAllAccountsLinked(String recipientId)
	{
		return getAccountLinkedNumbers(recipientId, true);
	}

	/**
	 * Sends one action code for one recipient; maintain supplies the code from Action.code().
	 */
	private SBParams getMaintainRecipientSBParams(String recipientId, String actionCode)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG MAINTAIN SINGLE RECIPIENT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ACTION", SBUtils.formatString(actionCode, 0, 3));
		params.addParam("RCPNT", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	/**
	 * Serves both add and amend, which differ only in how the caller reads the reply.
	 */
	private SBParams getMaintainRecipientSBParams(Recipient recipient)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG ADD UPDATE RECIPIENT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RCPNT", SBUtils.formatString(recipient.getId(), 1, 17));
		// A null operator id is sent as an empty field.
		params.addParam("RCPNT-OPER", SBUtils.formatString(recipient.getOperatorId() == null ? ""
				: recipient.getOperatorId(), 0, 5));
		params.addParam("RCPNT-FNAME", SBUtils.formatString(recipient.getFirstname(), 0, 50));
		// The surname is formatted to 45 and the version to 5, and the two are joined into the
		// 50-wide last name field, so the version read by convertToRecipient travels back inside
		// the surname.
		String sName = SBUtils.formatString(recipient.getSurname(), 0, 45);
		String id = SBUtils.formatString(version, 1, 5);
		params.addParam("RCPNT-LNAME", SBUtils.formatString(sName + id, 0, 50));
		params.addParam("RCPNT-PNAME", SBUtils.formatString(recipient.getPrefferedName(), 0, 50));
		Set<DeliveryMethod> deliveryMethods = recipient.getDeliveryMethods();

		// Each delivery flag is Y when that method is chosen and blank otherwise.
		if (deliveryMethods.contains(DeliveryMethod.SMS))
		{
			params.addParam("DEL-SMS", SBUtils.formatString("Y", 0, 1));
		}
		else
		{
			params.addParam("DEL-SMS", SBUtils.formatString("", 0, 1));
		}

		if (deliveryMethods.contains(DeliveryMethod.EMAIL))
		{
			params.addParam("DEL-EMAIL", SBUtils.formatString("Y", 0, 1));
		}
		else
		{
			params.addParam("DEL-EMAIL", SBUtils.formatString("", 0, 1));
		}

		params.addParam("EMAIL", SBUtils.formatString(recipient.getEmail(), 0, 100));
		params.addParam("CELL-CODE", SBUtils.formatString(recipient.getPhoneCountryCode(), 1, 2));
		params.addParam("CELL-NUM", SBUtils.formatString(recipient.getPhoneNumber(), 1, 10));
		// Each account number takes one 17-wide slot, and blank slots fill the rest up to 50. With
		// 3 accounts, 47 blank slots follow; with 50 or more accounts, no padding is added.
		StringBuilder acctNumString = new StringBuilder();

		int count = 0;
		for (Account acc : recipient.getAccounts())
		{
			acctNumString.append(SBUtils.formatString(acc.getNumber(), 1, 17));
			count++;
		}

		for (int i = count; i < 50; i++)
		{
			acctNumString.append(SBUtils.formatString("", 1, 17));
		}

		params.addParam("ACC-NUMS", acctNumString.toString());
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	private SBParams getCancelRecipientSBParams(String recipientId)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG CANCEL REQUEST FOR RECIPIENT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RCPNT-ID", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return params;
	}

	private SBData getListRecipientsSBResult()
	{
		return callMidTier(getListRecipientsSBParams());
	}

	/**
	 * Builds the table from a fresh list request and fills recipients from it at once. It also
	 * registers a listener, so every later change to the table rebuilds recipients.
	 */
	public JGridTableModelColumn getTableModel()
	{
		JGridTableModelColumn model = new JGridTableModelColumn(convertToVector(getListRecipientsSBResult()),
				getColumnHeaders());
		updateRecipients(model);

		model.addTableModelListener(new TableModelListener()
		{

			@Override
			public void tableChanged(TableModelEvent e)
			{
				updateRecipients((TableModel) e.getSource());
			}
		});

		return model;
	}

	/**
	 * Does the same as getTableModel but returns a plain TableModel.
	 */
	public TableModel buildTableModel()
	{
		TableModel model = new JGridTableModelColumn(convertToVector(getListRecipientsSBResult()), getColumnHeaders());
		updateRecipients(model);

		model.addTableModelListener(new TableModelListener()
		{

			@Override
			public void tableChanged(TableModelEvent e)
			{
				updateRecipients((TableModel) e.getSource());
			}
		});

		return model;
	}

	/**
	 * Clears recipients and refills them from columns 1 to 5 of the table. Column 0, the check
	 * box, is not copied, and each status is mapped back from its displayed description.
	 */
	@SuppressWarnings("boxing")
	private void updateRecipients(TableModel model)
	{
		recipients.clear();
		for (int row = 0, rowCount = model.getRowCount(); row < rowCount; row++)
		{
			//Add in the data only as displayed in the table model
			Recipient recipient = new Recipient();

			recipient.setOperatorId((String) model.getValueAt(row, 1));
			recipient.setFirstname((String) model.getValueAt(row, 2));
			recipient.setSurname((String) model.getValueAt(row, 3));
			recipient.setStatus(Status.fromDescription((String) model.getValueAt(row, 4)));
			recipient.setId((String) model.getValueAt(row, 5));
			recipients.add(recipient);
		}
	}

	/**
	 * Sends one request per id and keeps going after a failure. Each failure is shown and its id
	 * collected, so an empty result means every request succeeded.
	 */
	public List<String> maintain(List<String> recipients, Action action)
	{
		List<String> failedIds = new ArrayList<String>(0);

		for (String id : recipients)
		{
			SBData data = callMidTier(getMaintainRecipientSBParams(id, action.code()));
			if (data.hasError())
			{
				failedIds.add(id);
				SBException.showError(data.getError());
			}
		}

		return failedIds;
	}

	/**
	 * Returns the first reply field trimmed, or null when the reply has no field or carries an
	 * error; the error is shown.
	 */
	public String addNewRecipient(Recipient recipient)
	{
		SBData data = callMidTier(getMaintainRecipientSBParams(recipient));
		if (!data.hasError())
		{
			String returnString = null;
			// Running out of fields throws IndexOutOfBoundsException, which is treated as no
			// returned value.
			try {
				returnString = data.nextField().trim();
			} catch (IndexOutOfBoundsException ex) {}
			return returnString;
		}
		else
		{
			SBException.showError(data.getError());
		}
		return null;
	}

	/**
	 * Returns true when the reply has no error; otherwise it shows the error and returns false.
	 */
	public boolean amendRecipient(Recipient recipient)
	{
		SBData data = callMidTier(getMaintainRecipientSBParams(recipient));
		if (!data.hasError())
		{
			return true;
		}
		else
		{
			SBException.showError(data.getError());
		}
		return false;
	}

	/**
	 * Returns null when the reply carries an error, after showing it. On success it also updates
	 * the shared version field through convertToRecipient.
	 */
	public Recipient getRecipientDetails(String recipientId) throws Exception
	{
		SBParams params = getRecipientDetailsSBParams(recipientId);

		Recipient recipient = null;

		SBData data = callMidTier(params);
		if (!data.hasError())
		{
			recipient = convertToRecipient(data, recipientId);
			recipient.setId(recipientId);
		}
		else
		{
			SBException.showError(data.getError());
		}
		return recipient;
	}

	/**
	 * Returns a blank Recipient when DataHelper rejects the reply; otherwise it reads ten fields
	 * by position. A short reply or any other parsing failure is logged and rethrown as a checked
	 * Exception wrapping the cause.
	 */
	private Recipient convertToRecipient(SBData data, String recipientId) throws Exception
	{
		Recipient r = new Recipient();

		if (DataHelper.resultValidated(data))
		{
			try
			{
				// "fName","lName","pName","lOperID". "Bool EMAIL" "Bool SMS" email, cellCC,
				// cellNum, "recipientVersion"
				String[] values = data.getDataBuffer().split("\u00df");
				r.setFirstname(values[0].trim());
				r.setSurname(values[1].trim());
				r.setPrefferedName(values[2].trim());
				r.setOperatorId(values[3].trim());

				// Any non-blank flag field turns the delivery method on, not only a Y.
				if (!values[4].trim().isEmpty())
				{
					r.addDeliveryMethod(DeliveryMethod.EMAIL);
				}

				if (!values[5].trim().isEmpty())
				{
					r.addDeliveryMethod(DeliveryMethod.SMS);
				}
				r.setEmail(values[6].trim());
				r.setPhoneCountryCode(values[7].trim());
				r.setPhoneNumber(values[8].trim());
				// Stored on the model rather than on the recipient, so the next details read
				// overwrites it.
				version = values[9].trim();
				r.setId(recipientId);

			}
			catch (Exception ex)
			{
				log.error("Illegal status description passed", ex);
				throw new Exception("Corrupted data recieved from backend", ex);
			}
		}
		return r;
	}

	/**
	 * Follows the same pattern as maintain, with one cancel request per id and the failed ids
	 * returned.
	 */
	public List<String> cancel(List<String> recipients)
	{
		List<String> failedIds = new ArrayList<String>(0);

		for (String alertId : recipients)
		{
			SBData data = callMidTier(getCancelRecipientSBParams(alertId));
			if (data.hasError())
			{
				failedIds.add(alertId);
				SBException.showError(data.getError());
			}
		}

		return failedIds;
	}

	private SBData callMidTier(SBParams params)
	{
		return (SBData) orbClient.getData(params);
	}

	/**
	 * Splits the reply into groups of five fields (operator id, first name, surname, status code,
	 * recipient id) and builds a six-value row with a leading FALSE for the check box column. A
	 * status code that Status does not recognise is shown as the NONE description. A reply that
	 * fails DataHelper validation gives no rows.
	 */
	public Vector<Vector<Object>> convertToVector(SBData data)
	{
		Vector<Vector<Object>> recipients = new Vector<Vector<Object>>();
		if (DataHelper.resultValidated(data))
		{
			String[] values = data.getDataBuffer().split("\u00df");
			for (int i = 0; i < values.length;)
			{
				Vector<Object> recipient = new Vector<Object>();
				recipient.add(Boolean.FALSE);
				recipient.add(values[i].trim()); // OID
				recipient.add(values[i + 1].trim()); // NAME
				recipient.add(values[i + 2].trim()); // SURNAME

				String status = Status.findDescription(values[i + 3].trim());
				if (status != null)
				{
					recipient.add(status);
				}
				else
				{
					recipient.add(Status.NONE.description());
				}
				
				recipient.add(values[i + 4].trim()); // Recipient ID
				
				recipients.add(recipient);
				i += 5;
			}
		}
		return recipients;
	}

	/** Returns the cols array of ColumnInfo */
	public ColumnInfo[] getColumnHeaders()
	{
		return cols;
	}

	/** Changes a column heading */
	public void changeColumnName(int col, String name)
	{
		// An index outside 0 to 5 throws ArrayIndexOutOfBoundsException, and a slot that init has
		// not yet filled is ignored.
		if (cols[col] != null)
		{
			cols[col].setColumnName(name);
		}
	}

	/**
	 * Returns the live list, so caller changes show in the model until the next table change
	 * replaces them.
	 */
	public List<Recipient> getRecipients()
	{
		return this.recipients;
	}

	public void setRecipients(List<Recipient> recipients)
	{
		this.recipients = recipients;
	}

	/**
	 * The column order here matches the row layout from convertToVector and the indexes read by
	 * updateRecipients.
	 */
	private void setupColumnHeaders()
	{
		cols[0] = new ColumnInfo("CHECKED", 3, -1, true,
				0, true, false, null, null);
		cols[1] = new ColumnInfo("Operator ID", 12, 6, true, 2, false, false,
				null, null);
		cols[2] = new ColumnInfo("First Name", 12, 6, true, 2, false, false,
				null, null);
		cols[3] = new ColumnInfo("Surname", 12, 6, true, 2, false, false, null,
				null);
		cols[4] = new ColumnInfo("Recipient Status", 24, 6, true, 2, false,
				false, null, null);
		cols[5] = new ColumnInfo("Recipient ID", 8, 6, false, 2, false, false,
				null, null);
	}
}
