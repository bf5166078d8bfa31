/*
 * Extends the base third party detail panel for payments. It copies data between a
 * ThirdPartyEntity and the screen fields, keeps the extra fields in a separate additional details
 * panel shown in a modal dialog, and sends a new third party to the middleware as a fixed-width
 * add request. setThirdParty and setOnScreenValues push an entity onto the screen and rebuild the
 * additional details panel. setThirdPartyToOnScreenValues reads the screen and that panel back
 * into the held entity. Validation passes only once the base fields pass and the additional
 * details panel exists, so the panel must already have been created, either by loading an entity
 * or by opening the pop-up, before input can be accepted or read.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.OutcomeEnum;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyTypeEnum;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

// The panel is used to capture or view third party details for payments.
public class ICMThirdPartyDetailSingleMapForPayments extends
        ICMThirdPartyDetailSingleMap {

    /**
     * Entity loaded by setThirdParty or created lazily by setThirdPartyToOnScreenValues; it is the
     * object filled from the screen and the one handed to the pop-up panel when the button first
     * creates that panel.
     */
    private ThirdPartyEntity thirdParty = null;
    /**
     * Fixed at construction and passed to every additional details panel this class creates.
     */
    private boolean bCaptureMode = false;

    /**
     * Action code sent in every store request, since storeThirdPartyDetails only ever adds a new
     * third party.
     */
    public static final String FUNCTION_ADD = "A";

    public static final String EMPTY_STRING = "";
    public static final String MALE = "Male";
    public static final String FEMALE = "Female";
    public static final String M_FOR_MALE = "M";
    public static final String F_FOR_FEMALE = "F";
    /**
     * INDIVIDUAL and ENTITY are the type choice labels: setOnScreenValues selects them by text,
     * and the isTypeSelected helpers compare against them ignoring case.
     */
    public static final String INDIVIDUAL = "Individual";
    public static final String ENTITY = "Entity";
    public static final String I_FOR_INDIVIDUAL = "I";
    public static final String E_FOR_ENTITY = "E";

    /**
     * Null until setOnScreenValues or the additional details button creates it; both validation
     * methods treat null as invalid, and setThirdPartyToOnScreenValues dereferences it without a
     * check.
     */
    private ICMThirdPartyDetailAdditionalDetailsForPayments additionalDetailsPanel = null;

    /**
     * Turns the selected passport country name into the code that is stored on the entity and sent
     * as COUNTRY-CODE.
     */
    private ICMBOPCountryCodes countryCodes;

    public ICMThirdPartyDetailSingleMapForPayments(final String name,
            boolean captureMode) {
        super(name);
        this.bCaptureMode = captureMode;
        // The passport number is made optional for this panel, and one country-code lookup is
        // built per panel instance.
        this.txfThirdPartyDetailPassportNo.setRequired(false);
        this.countryCodes = new ICMBOPCountryCodes();
    }

    /**
     * Will save all the details that was captured on the third party panels and
     * store them for future use.
     */
    public OutcomeEnum saveDetailsForFutureUse(
            final ThirdPartyEntity thirdPartyEntity) {
        // Starts as FAILURE, and only an error code of 0 from storeThirdPartyDetails turns it into
        // SUCCESS; the message boxes shown by that method are the only feedback the user gets.
        OutcomeEnum oe = OutcomeEnum.FAILURE;
        if (0 == storeThirdPartyDetails(thirdPartyEntity)) {
            // No error
            oe = OutcomeEnum.SUCCESS;
        }
        return oe;
    }

    /**
     * This method differs from the base method in that it also requires the
     * additional details panel to exist.
     * 
     * @see za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDetailSingleMap#
     *      validateThirdPartyDetail()
     */
    public boolean validateThirdPartyDeatail() {
        // True only when the base validation returns 0 and the additional details panel has been
        // created; unlike isValidInput, it does not check whether that panel's fields were filled
        // in, and it shows no message.
        boolean bAcceptanceOfNewData = false;

        // See if there are blank fields or whether there are any errors
        if (0 == super.validateThirdPartyDetail()) {
            if (null != additionalDetailsPanel) {
                bAcceptanceOfNewData = true;
            }
        }

        return bAcceptanceOfNewData;
    }

    /**
     * Validates the base fields and checks that the additional details have
     * been captured. It prompts the user if the fields on the
     * AdditionalDetails pop-up panel have not been captured.
     * 
     * @return TRUE when the input is valid, OR FALSE if not.
     */
    public boolean isValidInput() {
        boolean bValidityFlag = false;

        // If the base validation fails, this returns false without a message of its own; the
        // pop-up message appears only when the base fields pass but the panel is missing or
        // incomplete.
        if (0 == super.validateThirdPartyDetail()) {
            // Now check the fields on the Additional Details pop-up is valid
            if (null != additionalDetailsPanel
                    && additionalDetailsPanel.hasAdditionalDetailsBeenCaptured()) {
                bValidityFlag = true;
            } else {
                MessageBox.information(this,
                        "Fields under Additional Customer Details pop-up screen are mandatory");
            }
        }
        return bValidityFlag;
    }

    /**
     * Method to retrieve the ThirdPartyEntity object.
     */
    public ThirdPartyEntity getThirdParty() {
        return this.thirdParty;
    }

    public void setThirdParty(ThirdPartyEntity aThirdParty) {
        // Stores the reference and copies it onto the screen. Passing null clears the held entity
        // but leaves the screen and the additional details panel unchanged, because
        // setOnScreenValues returns early on null.
        this.thirdParty = aThirdParty;
        setOnScreenValues(thirdParty);
    }

    /**
     * Call to middleware to store the given third party details.
     */
    public int storeThirdPartyDetails(ThirdPartyEntity aThirdPartyEntity) {
        // Returns 0 on success and 1 when the middleware reports an error; the user is shown a
        // message in both cases.
        int errorCode = 0;

        SBParams request = new SBParams();
        SBData response = null;
        // Passed to every formatString call together with the field width, for example 5 for the
        // user code and 35 for surnames, so each value goes into its fixed-width slot of the
        // request.
        int fieldPadding = 0;

        // Setup Parameters of the message for the send
        request.setMessageId("N ICM THIRD PARTY DETAIL MAINTENANCE");

        // User and operator IDs come from the logged-in user, not from the entity.
        request.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
                fieldPadding, 5));
        request.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                fieldPadding, 5));

        // Always is "A" for adding the new third party details
        request.addParam("ACTION", SBUtils.formatString(FUNCTION_ADD,
                fieldPadding, 1));
        // Always empty for adding the new third party details
        request.addParam("THIRDPARTY-CODE", SBUtils.formatString(EMPTY_STRING,
                fieldPadding, 10));

        // The type is sent as a one-character value taken from the type enum's name.
        request.addParam("THIRDPARTY-TYPE", SBUtils.formatString(
                aThirdPartyEntity.getThirdPartyType().getName(), fieldPadding,
                1));
        request.addParam("THIRDPARTY-IND-SURNAME", SBUtils.formatString(
                aThirdPartyEntity.getSurname(), fieldPadding, 35));
        request.addParam("THIRDPARTY-IND-NAME", SBUtils.formatString(
                aThirdPartyEntity.getName(), fieldPadding, 35));
        // Only the first character of the gender is sent, so "Male" gives "M"; an empty gender
        // sends an empty value.
        request.addParam("THIRDPARTY-GENDER", SBUtils.formatString(
                (aThirdPartyEntity.getGender().length() > 0) ? aThirdPartyEntity
                        .getGender().substring(0, 1) : EMPTY_STRING,
                fieldPadding, 1));
        request.addParam("THIRDPARTY-ID-NUMBER", SBUtils.formatString(
                aThirdPartyEntity.getIdNumber(), fieldPadding, 20));
        request.addParam("THIRDPARTY-DOB", SBUtils.formatString(
                aThirdPartyEntity.getDateOfBirth(), fieldPadding, 10));
        request.addParam("THIRDPARTY-TEMP-RES-PERMIT-NUMBER", SBUtils
                .formatString(aThirdPartyEntity.getTemporalResidencePermit(),
                        fieldPadding, 20));
        request.addParam("THIRDPARTY-PASSPORT-NUMBER", SBUtils.formatString(
                aThirdPartyEntity.getPassPortNumber(), fieldPadding, 20));

        // The two-character country code is sent, not the country name. The entity name slot that
        // follows repeats the name only for LEGAL_ENTITY and is blank otherwise, while
        // THIRDPARTY-IND-NAME above carries the name for both types.
        request.addParam("COUNTRY-CODE", SBUtils.formatString(
                aThirdPartyEntity.getPassPortCountryCode(), fieldPadding, 2));

        // For ENTITY Only
        request
                .addParam(
                        "THIRDPARTY-ENTITY-NAME",
                        SBUtils.formatString(
                                ThirdPartyTypeEnum.LEGAL_ENTITY
                                        .equals(aThirdPartyEntity
                                                .getThirdPartyType()) ? aThirdPartyEntity
                                        .getName() : EMPTY_STRING,
                                fieldPadding, 50));
        request.addParam("THIRDPARTY-ENTITY-REGI-NUMBER", SBUtils
                .formatString(aThirdPartyEntity.getRegistrationNumber(),
                        fieldPadding, 30));
        request.addParam("THIRDPARTY-CUSTOMS-CLIENT-NUMBER", SBUtils
                .formatString(aThirdPartyEntity.getCustomsClientNumber(),
                        fieldPadding, 15));
        request.addParam("THIRDPARTY-TAX-NUMBER", SBUtils.formatString(
                aThirdPartyEntity.getTaxNumber(), fieldPadding, 30));
        request.addParam("THIRDPARTY-VAT-NUMBER", SBUtils.formatString(
                aThirdPartyEntity.getVatNumber(), fieldPadding, 20));

        // Street address information
        request.addParam("THIRDPARTY-ADDRESS-LINE1", SBUtils.formatString(
                aThirdPartyEntity.getStreetAddressLine1(), fieldPadding, 70));
        request.addParam("THIRDPARTY-ADDRESS-LINE2", SBUtils.formatString(
                aThirdPartyEntity.getStreetAddressLine2(), fieldPadding, 70));
        request.addParam("THIRDPARTY-SUBURB", SBUtils.formatString(
                aThirdPartyEntity.getStreetAddressSuburb(), fieldPadding, 35));
        request.addParam("THIRDPARTY-CITY", SBUtils.formatString(
                aThirdPartyEntity.getStreetAddressCity(), fieldPadding, 35));
        request.addParam("THIRDPARTY-PROVINCE", SBUtils.formatString(
                aThirdPartyEntity.getStreetAddressProvince(), fieldPadding, 35));
        request.addParam("THIRDPARTY-POSTAL-CODE", SBUtils.formatString(
                aThirdPartyEntity.getStreetAddressPostalCode(), fieldPadding,
                10));

        // Postal address information
        request.addParam("THIRDPARTY-POST-ADDRESS-LINE1", SBUtils.formatString(
                aThirdPartyEntity.getPostalAddressLine1(), fieldPadding, 70));
        request.addParam("THIRDPARTY-POST-ADDRESS-LINE2", SBUtils.formatString(
                aThirdPartyEntity.getPostalAddressLine2(), fieldPadding, 70));
        request.addParam("THIRDPARTY-POST-SUBURB", SBUtils.formatString(
                aThirdPartyEntity.getPostalAddressSuburb(), fieldPadding, 35));
        request.addParam("THIRDPARTY-POST-CITY", SBUtils.formatString(
                aThirdPartyEntity.getPostalAddressCity(), fieldPadding, 35));
        request.addParam("THIRDPARTY-POST-PROVINCE", SBUtils.formatString(
                aThirdPartyEntity.getPostalAddressProvince(), fieldPadding, 35));
        request.addParam("THIRDPARTY-POST-POSTAL-CODE", SBUtils.formatString(
                aThirdPartyEntity.getPostalAddressPostalCode(), fieldPadding,
                10));

        // Contact, email, fax and telephone come from the entity's values read from the additional
        // details panel.
        request.addParam("THIRDPARTY-CONTACT-SURNAME", SBUtils.formatString(
                aThirdPartyEntity.getContactSurname(), fieldPadding, 35));
        request.addParam("THIRDPARTY-CONATCT-NAME", SBUtils.formatString(
                aThirdPartyEntity.getContactName(), fieldPadding, 35));
        request.addParam("THIRDPARTY-EMAIL", SBUtils.formatString(
                aThirdPartyEntity.getEmailAddress(), fieldPadding, 120));
        request.addParam("THIRDPARTY-FAX", SBUtils.formatString(
                aThirdPartyEntity.getFaxNumber(), fieldPadding, 15));
        request.addParam("THIRDPARTY-TELEPHONE", SBUtils.formatString(
                aThirdPartyEntity.getTelephoneNumber(), fieldPadding, 15));

        // Send to middleware
        response = IcmSession.getSBOrbClient().getData(request);

        // hasError decides the result: an error sets code 1 and displays the middleware error;
        // otherwise a success box is shown and 0 is returned.
        if (response.hasError()) {
            errorCode = 1;
            SBException.showError(response.getError());
        } else {
            MessageBox.information(this,
                    "Third party details saved successfully");
        }

        return errorCode;
    }

    /**
     * This method will retrieve all the information captured on the screen and
     * will put it in the local ThirdPartyEntity object.
     */
    public void setThirdPartyToOnScreenValues() {

        // Creates the entity lazily so the screen can be read before any entity was loaded. Later
        // calls overwrite fields on the same object, so the reference returned by getThirdParty
        // sees the changes.
        if (null == thirdParty) {
            thirdParty = new ThirdPartyEntity();
        }

        ThirdPartyEntity aThirdPartyEntity = thirdParty;

        // Selected type starting with "I" is an individual
        if ((null != chcThirdPartyDetailThirdPartyType.getSelectedItem())
                && (chcThirdPartyDetailThirdPartyType.getSelectedItem()
                        .toString().toUpperCase()
                        .startsWith(I_FOR_INDIVIDUAL))) {
            aThirdPartyEntity.setThirdPartyType(ThirdPartyTypeEnum.INDIVIDUAL);
        } else

            // Selected type starting with "E" is a legal entity
            if ((null != chcThirdPartyDetailThirdPartyType.getSelectedItem())
                    && (chcThirdPartyDetailThirdPartyType.getSelectedItem()
                            .toString().toUpperCase()
                            .startsWith(E_FOR_ENTITY))) {
                // When the selection is null or starts with neither letter, the entity's type is
                // left unchanged.
                aThirdPartyEntity
                        .setThirdPartyType(ThirdPartyTypeEnum.LEGAL_ENTITY);
            }

        aThirdPartyEntity.setRegistrationNumber(txfThirdPartyDetailRegistrationNumber
                .getText());
        aThirdPartyEntity.setName(txfThirdPartyDetailNameInd.getText());
        aThirdPartyEntity.setSurname(txfThirdPartyDetailLastName.getText());
        // Stores the upper-cased first letter of the gender choice, so "Female" becomes "F"; no
        // selection, or an empty item, stores an empty string.
        aThirdPartyEntity
                .setGender((null != chcThirdPartyDetailGender.getSelectedItem() && chcThirdPartyDetailGender
                        .getSelectedItem().toString().length() > 0) ? chcThirdPartyDetailGender
                        .getSelectedItem().toString().substring(0, 1)
                        .toUpperCase()
                        : EMPTY_STRING);
        aThirdPartyEntity.setIdNumber(txfThirdPartyDetailPartyIdNo.getText());
        aThirdPartyEntity.setDateOfBirth(txfThirdPartyDetailDOB.getText());
        aThirdPartyEntity.setTemporalResidencePermit(txfThirdPartyDetailTempResiPermNo
                .getText());
        aThirdPartyEntity
                .setPassPortNumber(txfThirdPartyDetailPassportNo.getText());

        // Set the Country
        String BOPCountry = (String) chcThirdPartyDetailPassporCountry
                .getSelectedItem();
        String countryCode = EMPTY_STRING;

        // A null selection stores an empty name and code. A name the lookup does not know also
        // stores an empty code but keeps the name.
        if (null != BOPCountry) {
            // Set the Code
            countryCode = countryCodes.getCountryCode(BOPCountry);
            if (null == countryCode) {
                countryCode = EMPTY_STRING;
            }
        } else {
            BOPCountry = EMPTY_STRING;
        }

        // Save Passport Country's Code + Name
        aThirdPartyEntity.setPassPortCountryCode(countryCode);
        aThirdPartyEntity.setPassPortCountry(BOPCountry);

        // Retrieve the address information iro. Street information
        aThirdPartyEntity
                .setStreetAddressLine1(txfThirdPartyDetailAddressLine1
                        .getText());
        aThirdPartyEntity
                .setStreetAddressLine2(txfThirdPartyDetailAddressLine2
                        .getText());
        aThirdPartyEntity
                .setStreetAddressSuburb(txfThirdPartyDetailSuburb.getText());
        aThirdPartyEntity.setStreetAddressCity(txfThirdPartyDetailCity
                .getText());

        // The province choice text is stored as it is, or an empty string when nothing is
        // selected.
        aThirdPartyEntity
                .setStreetAddressProvince((null != chcThirdPartyDetailProvince
                        .getSelectedItem() && chcThirdPartyDetailProvince
                        .getSelectedItem().toString().length() > 0) ? chcThirdPartyDetailProvince
                        .getSelectedItem().toString()
                        : EMPTY_STRING);

        aThirdPartyEntity
                .setStreetAddressPostalCode(txfThirdPartyDetailPostalCode
                        .getText());

        // Retrieve the Postal information
        aThirdPartyEntity.setPostalAddressLine1(txfThirdPartyDetailPostAddressLine1
                .getText());
        aThirdPartyEntity.setPostalAddressLine2(txfThirdPartyDetailPostAddressLine2
                .getText());
        aThirdPartyEntity.setPostalAddressSuburb(txfThirdPartyDetailPostSuburb
                .getText());
        aThirdPartyEntity.setPostalAddressCity(txfThirdPartyDetailPostCity
                .getText());

        aThirdPartyEntity
                .setPostalAddressProvince((null != chcThirdPartyDetailPostProvince
                        .getSelectedItem() && chcThirdPartyDetailPostProvince
                        .getSelectedItem().toString().length() > 0) ? chcThirdPartyDetailPostProvince
                        .getSelectedItem().toString()
                        : EMPTY_STRING);

        aThirdPartyEntity
                .setPostalAddressPostalCode(txfThirdPartyDetailPostPostalCode
                        .getText());

        // Retrieve the details from the additionalDetailsPanel
        aThirdPartyEntity.setCustomsClientNumber(additionalDetailsPanel.txfThirdPartyDetailCCNNumber
                .getText());
        // Like the customs client number above, these values are read from additionalDetailsPanel,
        // which must already exist or this throws NullPointerException; isValidInput and
        // validateThirdPartyDeatail both check for it first.
        aThirdPartyEntity.setTaxNumber(additionalDetailsPanel.txfThirdPartyDetailTaxNumber
                .getText());
        aThirdPartyEntity.setVatNumber(additionalDetailsPanel.txfThirdPartyDetailVATNumber
                .getText());
        aThirdPartyEntity.setContactSurname(additionalDetailsPanel.txfThirdPartyDetailContactLastName
                .getText());
        aThirdPartyEntity.setContactName(additionalDetailsPanel.txfThirdPartyDetailContactName
                .getText());
        aThirdPartyEntity.setEmailAddress(additionalDetailsPanel.txfThirdPartyDetailEmail
                .getText());
        aThirdPartyEntity.setFaxNumber(additionalDetailsPanel.txfThirdPartyDetailFax
                .getText());
        aThirdPartyEntity.setTelephoneNumber(additionalDetailsPanel.txfThirdPartyDetailTelephone
                .getText());
    }

    /**
     * This method will show the information on the third party maintenance
     * panel in form that can be shown to the user.
     * 
     * @param aThirdPartyEntity
     */
    public void setOnScreenValues(ThirdPartyEntity aThirdPartyEntity) {

        // If the object equals null - nothing will happen in this method
        if (null == aThirdPartyEntity) {
            return;
        }

        // Any type other than INDIVIDUAL, including a legal entity, takes the entity branch;
        // getThirdPartyType must not be null here.
        if (aThirdPartyEntity.getThirdPartyType().equals(
                ThirdPartyTypeEnum.INDIVIDUAL)) {
            // Individual has been selected. Display the available data
            chcThirdPartyDetailThirdPartyType.setSelectedItem(INDIVIDUAL);
            // Selects the first gender item whose upper-cased text starts with the stored gender,
            // so "M" selects "Male". An empty stored gender matches the first non-null item, and
            // no match leaves the current selection unchanged.
            for (int loop = 0; loop < chcThirdPartyDetailGender.getItemCount(); loop++) {

                if (null != chcThirdPartyDetailGender.getItemAt(loop)
                        && chcThirdPartyDetailGender.getItemAt(loop)
                                .toString().toUpperCase()
                                .startsWith(
                                        aThirdPartyEntity.getGender()
                                                .toUpperCase())) {

                    chcThirdPartyDetailGender.setSelectedIndex(loop);
                    break;
                }
            }

            txfThirdPartyDetailLastName.setText(aThirdPartyEntity.getSurname());
            txfThirdPartyDetailNameInd.setText(aThirdPartyEntity.getName());
            txfThirdPartyDetailPartyIdNo.setText(aThirdPartyEntity
                    .getIdNumber());
            txfThirdPartyDetailDOB.setText(aThirdPartyEntity.getDateOfBirth());
            txfThirdPartyDetailTempResiPermNo
                    .setText(aThirdPartyEntity.getTemporalResidencePermit());
            txfThirdPartyDetailPassportNo.setText(aThirdPartyEntity
                    .getPassPortNumber());
            chcThirdPartyDetailPassporCountry.setSelectedItem(aThirdPartyEntity
                    .getPassPortCountry());

            // The registration number belongs to entities, so it is cleared here, just as the
            // entity branch clears the individual fields.
            txfThirdPartyDetailRegistrationNumber.setText(EMPTY_STRING);

        } else {
            // Entity object has been selected - Displayable data will be
            // visible
            chcThirdPartyDetailThirdPartyType.setSelectedItem(ENTITY);
            txfThirdPartyDetailNameInd.setText(aThirdPartyEntity.getName());
            txfThirdPartyDetailRegistrationNumber
                    .setText(aThirdPartyEntity.getRegistrationNumber());

            // Set all irrelevant information to nothing
            chcThirdPartyDetailGender.setSelectedIndex(-1);
            // The gender and passport country selections are cleared with index -1 and the
            // individual text fields are emptied, so values from a previously shown individual do
            // not remain on screen.
            txfThirdPartyDetailLastName.setText(EMPTY_STRING);
            txfThirdPartyDetailPartyIdNo.setText(EMPTY_STRING);
            txfThirdPartyDetailDOB.setText(EMPTY_STRING);
            txfThirdPartyDetailTempResiPermNo.setText(EMPTY_STRING);
            txfThirdPartyDetailPassportNo.setText(EMPTY_STRING);
            chcThirdPartyDetailPassporCountry.setSelectedIndex(-1);
        }
        // Street address information
        txfThirdPartyDetailAddressLine1.setText(aThirdPartyEntity
                .getStreetAddressLine1());
        txfThirdPartyDetailAddressLine2.setText(aThirdPartyEntity
                .getStreetAddressLine2());
        txfThirdPartyDetailSuburb.setText(aThirdPartyEntity
                .getStreetAddressSuburb());
        txfThirdPartyDetailCity.setText(aThirdPartyEntity
                .getStreetAddressCity());

        chcThirdPartyDetailProvince.setSelectedItem(aThirdPartyEntity
                .getStreetAddressProvince());
        txfThirdPartyDetailPostalCode.setText(aThirdPartyEntity
                .getStreetAddressPostalCode());

        // Postal address information
        txfThirdPartyDetailPostAddressLine1.setText(aThirdPartyEntity
                .getPostalAddressLine1());
        txfThirdPartyDetailPostAddressLine2.setText(aThirdPartyEntity
                .getPostalAddressLine2());
        txfThirdPartyDetailPostSuburb.setText(aThirdPartyEntity
                .getPostalAddressSuburb());
        txfThirdPartyDetailPostCity.setText(aThirdPartyEntity
                .getPostalAddressCity());

        chcThirdPartyDetailPostProvince.setSelectedItem(aThirdPartyEntity
                .getPostalAddressProvince());
        // After the postal fields, the additional details panel is rebuilt from this entity,
        // replacing any earlier panel along with any edits made in it; the button handler then
        // puts the new panel into the dialog.
        txfThirdPartyDetailPostPostalCode.setText(aThirdPartyEntity
                .getPostalAddressPostalCode());

        // Set the data on the additional detail panel
        this.additionalDetailsPanel = new ICMThirdPartyDetailAdditionalDetailsForPayments(
                aThirdPartyEntity, bCaptureMode);

    }

    /**
     * This method overrides the parent method. When the additional details
     * button is pressed the pop-up will display the additional details panel.
     */
    @Override
    void btnThirdPartyAddiDetails_actionPerformed(ActionEvent e) {

        // Creates the panel from the held entity only when nothing has been loaded yet; thirdParty
        // may still be null at this point.
        if (additionalDetailsPanel == null) {
            additionalDetailsPanel = new ICMThirdPartyDetailAdditionalDetailsForPayments(
                    this.thirdParty, bCaptureMode);
        }

        // The dialog is created once, and each time it is opened it shows the current panel,
        // including one later replaced by setOnScreenValues.
        if (dlgThirdPartyAdditionalDetails == null) {
            // Modal with no owner frame, so setVisible below blocks until the dialog is hidden.
            dlgThirdPartyAdditionalDetails = new JDialog((Frame) null, true);
            dlgThirdPartyAdditionalDetails.setTitle("Additional Customer Information");
        }
        dlgThirdPartyAdditionalDetails.getContentPane().removeAll();
        dlgThirdPartyAdditionalDetails.getContentPane().add(
                additionalDetailsPanel);
        dlgThirdPartyAdditionalDetails.validate();
        dlgThirdPartyAdditionalDetails.setSize(550, 270);
        // Closing only hides the dialog, so the same dialog and panel can be shown again.
        dlgThirdPartyAdditionalDetails
                .setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dlgThirdPartyAdditionalDetails.getSize();

        // Centres the dialog on the screen; for example, a 1920x1080 screen gives (1920-550)/2 =
        // 685 and (1080-270)/2 = 405.
        dlgThirdPartyAdditionalDetails.setLocation(
                (screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        dlgThirdPartyAdditionalDetails.setVisible(true);
    }

    /**
     * Exact case-insensitive match on the label, which is stricter than the first-letter test used
     * when reading the screen.
     */
    private boolean isTypeSelectedIndividual() {
        return (null != chcThirdPartyDetailThirdPartyType.getSelectedItem() && chcThirdPartyDetailThirdPartyType
                .getSelectedItem().toString().equalsIgnoreCase(INDIVIDUAL));
    }

    private boolean isTypeSelectedEntity() {
        return (null != chcThirdPartyDetailThirdPartyType.getSelectedItem() && chcThirdPartyDetailThirdPartyType
                .getSelectedItem().toString().equalsIgnoreCase(ENTITY));
    }

    /*
     * Enables or disables the screen fields; individual-only and entity-only
     * fields are enabled only for the matching selected type.
     */
    public void setScreenFieldsEnabled(boolean enable) {
        // The type-dependent fields use the type selected at the time of the call, so this must be
        // called again after the type changes for the matching fields to be enabled; passing false
        // disables every field whatever the type.
        chcThirdPartyDetailThirdPartyType.setEnabled(enable);
        txfThirdPartyDetailLastName.setEnabled(enable && isTypeSelectedIndividual());
        txfThirdPartyDetailNameInd.setEnabled(enable);
        txfThirdPartyDetailPartyIdNo.setEnabled(enable && isTypeSelectedIndividual());
        txfThirdPartyDetailDOB.setEnabled(enable && isTypeSelectedIndividual());
        txfThirdPartyDetailTempResiPermNo.setEnabled(enable && isTypeSelectedIndividual());
        txfThirdPartyDetailPassportNo.setEnabled(enable && isTypeSelectedIndividual());
        chcThirdPartyDetailPassporCountry.setEnabled(enable && isTypeSelectedIndividual());
        chcThirdPartyDetailGender.setEnabled(enable && isTypeSelectedIndividual());
        txfThirdPartyDetailRegistrationNumber.setEnabled(enable && isTypeSelectedEntity());
        chbSameAsAbove.setEnabled(enable);
        txfThirdPartyDetailAddressLine1.setEnabled(enable);
        txfThirdPartyDetailAddressLine2.setEnabled(enable);
        txfThirdPartyDetailSuburb.setEnabled(enable);
        txfThirdPartyDetailCity.setEnabled(enable);
        chcThirdPartyDetailProvince.setEnabled(enable);
        txfThirdPartyDetailPostalCode.setEnabled(enable);
        txfThirdPartyDetailPostAddressLine1.setEnabled(enable);
        txfThirdPartyDetailPostAddressLine2.setEnabled(enable);
        txfThirdPartyDetailPostSuburb.setEnabled(enable);
        txfThirdPartyDetailPostCity.setEnabled(enable);
        chcThirdPartyDetailPostProvince.setEnabled(enable);
        txfThirdPartyDetailPostPostalCode.setEnabled(enable);
    }

}
