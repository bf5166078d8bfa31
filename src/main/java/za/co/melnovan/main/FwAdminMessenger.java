/*
 * Sends administrative requests to a middleware service and hands back its replies. Each method
 * fills an SBParams with a message id and named parameters, then sends it through the one shared
 * static HTTP client. The parameters come from the logged-on user and operator held by SBUser and,
 * for most requests, from the operator chosen in SBUser.getSelectedOperator(), so an operator must
 * be selected before those methods run. Most methods return the raw SBData for the caller to check
 * with hasError(). getUserDetails, updateUserDetails and orderToken read the reply themselves and
 * report errors through OperatorDetails objects.
 */
package za.co.melnovan.main;

import java.util.StringTokenizer;

import za.co.melnovan.order.HTTPOrderWrapper;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * This class communicates with the middleware
 * via an HTTP client.
 *
 * The class will only communicate with the middleware
 * that is specific to administrative functions and not
 * trading functions.
 */
public class FwAdminMessenger {

    /**
     * Created once when the class loads and used by every request in this class, so all calls go
     * to the same service, "SIGNONP".
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

    /**
     * Shared holder for the request being built. Most methods replace it with a new SBParams
     * before adding parameters, so nothing from an earlier call is carried over.
     * cancelServiceRequest and retrieveOperatorTokenDetails build a local SBParams instead.
     */
    private static SBParams sbp;

    private static String message;

    /**
     * The delimiter used to extract the multiple pieces of information
     * from the back-end application.
     */
    private static String DELIMITER = "ß";

    private static final String priority = "2";

    private static final String tokenType = "DP-GO3";



    /**
     * Fetches the logged-on operator's own details. On an error reply the result holds only the
     * error text. Otherwise the reply buffer is split on DELIMITER into 17 fields, read in a fixed
     * order.
     */
    public static OperatorDetails getUserDetails() {

        OperatorDetails details = null;

        sbp = new SBParams();
        sbp.setMessageId("N 2F GET OPERATOR DETAILS");
        // USER and OPER identify the caller and are both passed to formatString with width 5, the
        // width used for user and operator ids throughout this class.
        sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER", SBUtils.formatString(SBUser.getOperID(), 0, 5));


        SBData data = orbClient.getData(sbp);

        // An OperatorDetails is returned in both branches, so callers check its error instead of
        // testing for null.
        if (data.hasError()) {

            // Get the character buffer containing the error text:
            details = new OperatorDetails();
            details.setError(data.getError());

        } else {

            // Extract the character buffer containing the info text:
            String dataBuffer = data.getDataBuffer();

            // The buffer is trimmed first, so a delimiter at the very start or end does not
            // produce an extra field. StringTokenizer skips empty tokens, so two delimiters in a
            // row count as one. An empty field therefore shifts every later field back by one
            // place. Fewer than 17 tokens makes nextToken throw NoSuchElementException.
            StringTokenizer tokenizer = new StringTokenizer(dataBuffer.trim(), String.valueOf(DELIMITER));

            String name = tokenizer.nextToken().trim();
            String idNr = tokenizer.nextToken().trim();
            String otherId = tokenizer.nextToken().trim();
            String cellCountryCode = tokenizer.nextToken().trim();
            String cellNr = tokenizer.nextToken().trim();
            String countryCode1 = tokenizer.nextToken().trim();
            String areaCode1 = tokenizer.nextToken().trim();
            String officeNumber1 = tokenizer.nextToken().trim();
            String countryCode2 = tokenizer.nextToken().trim();
            String areaCode2 = tokenizer.nextToken().trim();
            String officeNumber2 = tokenizer.nextToken().trim();
            String emailAddress = tokenizer.nextToken().trim();
            String addressLine1 = tokenizer.nextToken().trim();
            String addressLine2 = tokenizer.nextToken().trim();
            String addressLine3 = tokenizer.nextToken().trim();
            String postCode = tokenizer.nextToken().trim();
            // The seventeenth field is not passed to the constructor. It is set separately below.
            String maintainOperDetails = tokenizer.nextToken().trim();

            details = new OperatorDetails(name, idNr, otherId, cellCountryCode, cellNr, countryCode1, areaCode1, officeNumber1, countryCode2, areaCode2, officeNumber2, emailAddress, addressLine1, addressLine2, addressLine3, postCode);
            details.setMaintainOperatorDetails(maintainOperDetails);
        }

        return details;
    }

    /**
     * Lists the account sub-systems linked to the logged-on user. ADMIN-USER-C and USER-C are both
     * filled from SBUser.getUser().
     */
    public static SBData retrieveAccountSubsytems()
    {
        sbp = new SBParams();
        sbp.setMessageId("N SELFSERV RETRIEVE ACCOUNT SUB-SYSTEMS LINKED TO USER PROFILE");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));

        return orbClient.getData(sbp);
    }


    public static SBData retrieveChangeRequestNumber() {

        sbp = new SBParams();
        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR CHANGES REQUESTS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        // RESTART-KEY is sent as an empty string passed to formatString with width 10.
        sbp.addParam("RESTART-KEY", SBUtils.formatString("", 0, 10));

        return orbClient.getData(sbp);
    }

    /**
     * Requests the operator list for the logged-on user. It sends EOF as "N" with width 1 and
     * RESTART as an empty string with width 10.
     */
    public static SBData retrieveOperatorList() {

        sbp = new SBParams();

        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR LIST FOR USER");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
        sbp.addParam("RESTART", SBUtils.formatString("", 0, 10));

        return orbClient.getData(sbp);
    }

    /**
     * Cancels the change request of the selected operator. REQ-NR carries its change number with
     * width 21, and OPER-C carries its operator code with width 8. With no operator selected,
     * getSelectedOperator() returns nothing to dereference and the call fails before anything is
     * sent.
     */
    public static SBData cancelServiceRequest() {

        OperatorDetails operDetails = SBUser.getSelectedOperator();
        String operId = SBUser.getSelectedOperator().getOperatorCode();

        SBParams params = new SBParams();
        params.setMessageId("N SELFSERV CANCEL SELF SERVICE OPERATOR CHANGE REQ-NR");
        params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("REQ-NR", SBUtils.formatString(operDetails.getChangeNumber(), 0, 21));
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-C", SBUtils.formatString(operId, 0, 8));

        return orbClient.getData(params);
    }

    /**
     * Sends the same five parameters as cancelServiceRequest under a different message id, so it
     * has the same need for a selected operator.
     */
    public static SBData retrieveOperatorTokenDetails() {

        OperatorDetails operDetails = SBUser.getSelectedOperator();
        String operId = SBUser.getSelectedOperator().getOperatorCode();

        SBParams params = new SBParams();
        params.setMessageId("N SELFSERV RETRIEVE OPERATOR TOKEN DETAILS");
        params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("REQ-NR", SBUtils.formatString(operDetails.getChangeNumber(), 0, 21));
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-C", SBUtils.formatString(operId, 0, 8));

        return orbClient.getData(params);
    }

    /**
     * Like the next three methods, this one needs a selected operator and sends the admin user,
     * admin operator, the operator's change number and the operator code.
     */
    public static SBData getAccessPaths() {

        sbp = new SBParams();

        OperatorDetails details = SBUser.getSelectedOperator();

        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR ACCESS PATHS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(details.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(details.getOperatorCode(), 0, 8));

        return orbClient.getData(sbp);
    }

    public static SBData getOperatorAccountAccess()
    {
        sbp = new SBParams();
        OperatorDetails details = SBUser.getSelectedOperator();

        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR ACCOUNT ACCESS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(details.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(details.getOperatorCode(), 0, 8));

        return orbClient.getData(sbp);
    }

    public static SBData getOperatorSubsystemLimits() {

        sbp = new SBParams();
        OperatorDetails details = SBUser.getSelectedOperator();

        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR SUB SYSTEM LIMITS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 8));
        sbp.addParam("REQ-NR", SBUtils.formatString(details.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(details.getOperatorCode(), 0, 8));

        return orbClient.getData(sbp);
    }

    public static SBData getOperatorSubsystemReleaseLevels() {

        sbp = new SBParams();
        OperatorDetails details = SBUser.getSelectedOperator();

        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR SUB SYSTEM RELEASE LEVELS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(details.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(details.getOperatorCode(), 0, 8));

        return orbClient.getData(sbp);
    }

    /**
     * Starts a new request for the operator code held by SBUser.getSSelectedOperatorCode(), not
     * the selected OperatorDetails. The argument goes out as REQ-TYPE with width 10.
     */
    public static SBData createSelfServiceRequest(String OperNR) {

        sbp = new SBParams();

        sbp.setMessageId("N SELFSERV CREATE NEW SELF-SERVICE REQUEST");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-N", SBUtils.formatString(SBUser.getSSelectedOperatorCode(), 0, 8));
        sbp.addParam("REQ-TYPE", SBUtils.formatString(OperNR, 0, 10));

        return orbClient.getData(sbp);
    }

    /**
     * The only request here that works with no operator chosen. A missing operator code or
     * selected operator is sent as an empty string of width 8 or 21.
     */
    public static SBData getSelfServiceUserDetails() {

        sbp = new SBParams();

        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR CODE DETAILS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("OPER-C", (SBUser.getSSelectedOperatorCode() != null) ? SBUtils.formatString(SBUser.getSSelectedOperatorCode(), 0, 8) : SBUtils.formatString("", 0, 8));
        sbp.addParam("REQ-NR", (SBUser.getSelectedOperator() != null) ? SBUtils.formatString(SBUser.getSelectedOperator().getChangeNumber(), 0, 21) : SBUtils.formatString("", 0, 21));

        return orbClient.getData(sbp);
    }

    /**
     * Sends only the administrator's identity, so it needs no selected operator.
     */
    public static SBData getAllUsersLinkedToAdminstrator() {
        sbp = new SBParams();

        sbp.setMessageId("N SELFSERV RETRIEVE ALL USERS LINKED TO ADMINISTRATOR");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));

        return orbClient.getData(sbp);
    }

    /**
     * Sends the operator code under the name OPERATR-N, where the other operator requests use
     * OPER-C.
     */
    public static SBData getAllUsersOperatorDefinitions() {

        sbp = new SBParams();
        OperatorDetails details = SBUser.getSelectedOperator();

        sbp.setMessageId("N SELFSERV RETRIEVE USER OPERATOR DEFINITIONS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(details.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPERATR-N", SBUtils.formatString(details.getOperatorCode(), 0, 8));

        return orbClient.getData(sbp);
    }



    /**
     * Sends the same message id and parameter names as getOperatorSubsystemLimits.
     */
    public static SBData retrieveOperatorLimits() {

        sbp = new SBParams();
        OperatorDetails details = SBUser.getSelectedOperator();

        sbp.setMessageId("N SELFSERV RETRIEVE OPERATOR SUB SYSTEM LIMITS");
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(details.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(details.getOperatorCode(), 0, 8));

        return orbClient.getData(sbp);
    }

    public static boolean updateUserDetails(String name, String idNr,
            String otherId,
            String cellCountryCode,
            String cellNr,
            String countryCode1,
            String areaCode1,
            String officeNumber1,
            String countryCode2,
            String areaCode2,
            String officeNumber2,
            String emailAddress,
            String addressLine1,
            String addressLine2,
            String addressLine3,
            String postCode) {

        sbp = new SBParams();
        sbp.setMessageId("N 2F UPDATE OPERATOR DETAILS");
        sbp.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("OPERATR-NAME-X", SBUtils.formatString(name, 0, 30));
        sbp.addParam("OPER-ID-NR", SBUtils.formatString(idNr, 0, 13));
        sbp.addParam("OPER-OTHER-ID", SBUtils.formatString(otherId, 0, 13));
        sbp.addParam("OPER-CELL-COUNTR-CODE", SBUtils.formatString(cellCountryCode, 0, 5));
        sbp.addParam("OPER-CELL-NO", SBUtils.formatString(cellNr, 0, 13));
        sbp.addParam("OPER-OFFICE-COUNTR-CODE-1", SBUtils.formatString(countryCode1, 0, 5));
        sbp.addParam("OPER-AREA-CODE-1", SBUtils.formatString(areaCode1, 0, 3));
        sbp.addParam("OPER-OFFICE-COUNTR-N0-1", SBUtils.formatString(officeNumber1, 0, 13));
        sbp.addParam("OPER-OFFICE-COUNTR-CODE-2", SBUtils.formatString(countryCode2, 0, 5));
        sbp.addParam("OPER-AREA-CODE-2", SBUtils.formatString(areaCode2, 0, 3));
        sbp.addParam("OPER-OFFICE-COUNTR-NO-2", SBUtils.formatString(officeNumber2, 0, 13));
        sbp.addParam("OPER-EMAIL", SBUtils.formatString(emailAddress, 0, 100));
        sbp.addParam("OPER-ADRESS-LINE1", SBUtils.formatString(addressLine1, 0, 50));
        sbp.addParam("OPER-ADRESS-LINE2", SBUtils.formatString(addressLine2, 0, 50));
        sbp.addParam("OPER-ADRESS-LINE3", SBUtils.formatString(addressLine3, 0, 50));
        sbp.addParam("OPER-PCODE", SBUtils.formatString(postCode, 0, 10));

        boolean success = false;

        SBData data = orbClient.getData(sbp);

        // On failure the error is stored on ChangeOperatorDetailsPanel.details and false is
        // returned. That field must be set before this method is called, and the caller reads the
        // message from it.
        if (data.hasError()) {

            // Pass the error on to the operator details panel:
            ChangeOperatorDetailsPanel.details.setError(data.getError());

        } else {

            success = true;
        }

        return success;

    }

    /**
     * Orders a token for the logged-on operator, using the given contact and delivery details.
     * Returns true when the middleware accepts the order, after the returned order number has been
     * stored.
     */
    public static boolean orderToken(String name,
            String idNr,
            String otherId,
            String addressLine1,
            String addressLine2,
            String addressLine3,
            String postCode,
            String cellCountryCode,
            String cellNo,
            String countryCode1,
            String areaCode1,
            String officeNumber1,
            String countryCode2,
            String areaCode2,
            String officeNumber2,
            String specialDeliveryinstr,
            String emailAddress) {

        String deliverySpeed = "1";
        String country = "  ";
        String usePriority = "2";
        String updateOperator = "N";

        sbp = new SBParams();
        sbp.setMessageId("N 2F ORDER TOKEN");
        sbp.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // Alongside the caller's values, some fixed values are sent: UPDATE-OPERATOR "Y",
        // COUNTRY_CODE two spaces, PRIORITY "2" from usePriority, and OPER-BILL "N" from the local
        // named updateOperator.
        sbp.addParam("UPDATE-OPERATOR", SBUtils.formatString("Y", 0, 1));
        sbp.addParam("OPER-NAME-X", SBUtils.formatString(name, 0, 30));
        sbp.addParam("OPER-ID-NO", SBUtils.formatString(idNr, 0, 13));
        sbp.addParam("OPER-OTHER-ID", SBUtils.formatString(otherId, 0, 13));
        sbp.addParam("OPER-CELL-COUNTR-CODE", SBUtils.formatString(cellCountryCode, 0, 5));
        sbp.addParam("OPER-CELL-NO", SBUtils.formatString(cellNo, 0, 13));
        sbp.addParam("OPER-AREA-CODE-1", SBUtils.formatString(areaCode1, 0, 3));
        sbp.addParam("OPER-OFFICE-COUNTR-N0-1", SBUtils.formatString(officeNumber1, 0, 13));
        sbp.addParam("OPER-AREA-CODE-2", SBUtils.formatString(areaCode2, 0, 3));
        sbp.addParam("OPER-OFFICE-COUNTR-NO-2", SBUtils.formatString(officeNumber2, 0, 13));
        sbp.addParam("OPER-ADRESS-LINE1", SBUtils.formatString(addressLine1, 0, 50));
        sbp.addParam("OPER-ADRESS-LINE2", SBUtils.formatString(addressLine2, 0, 50));
        sbp.addParam("OPER-ADRESS-LINE3", SBUtils.formatString(addressLine3, 0, 50));
        sbp.addParam("OPER-PCODE", SBUtils.formatString(postCode, 0, 10));
        sbp.addParam("COUNTRY_CODE", SBUtils.formatString(country, 0, 2));
        sbp.addParam("SPECIAL-DELIVERY-INSRUCTIONS", SBUtils.formatString(specialDeliveryinstr, 0, 45));
        sbp.addParam("PRIORITY", SBUtils.formatString(usePriority, 0, 1));
        sbp.addParam("OPER-OFFICE-COUNTR-CODE-1", SBUtils.formatString(countryCode1, 0, 5));
        sbp.addParam("OPER-OFFICE-COUNTR-CODE-2", SBUtils.formatString(countryCode2, 0, 5));
        sbp.addParam("OPER-EMAIL", SBUtils.formatString(emailAddress, 0, 100));
        sbp.addParam("OPER-BILL", SBUtils.formatString(updateOperator, 0, 1));

        SBData data = orbClient.getData(sbp);

        boolean success = false;
        // The dialog's details object is fetched only after the request has been sent. Both
        // outcomes write to it, so DlgOrderToken.getDetails() must return an object here.
        OperatorDetails details = DlgOrderToken.getDetails();

        if (data.hasError()) {

            details.setError(data.getError());

        } else {

            String dataBuffer = data.getDataBuffer();
            StringTokenizer tokenizer = new StringTokenizer(dataBuffer.trim(), String.valueOf(DELIMITER));

            // Only the first token is used as the order number. Unlike getUserDetails it is not
            // trimmed, so spaces before the next delimiter stay in the value. An empty buffer
            // makes nextToken throw NoSuchElementException.
            String orderNr = tokenizer.nextToken();

            details.setOrderNumber(orderNr);

            success = true;
        }

        return success;
    }

    public static HTTPOrderWrapper getOrderDetails() {

        return null;

    }

    public static HTTPOrderWrapper getCountries() {

        return null;

    }
}
