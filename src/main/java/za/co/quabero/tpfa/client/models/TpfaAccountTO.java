/*
 * A mutable holder for one account and its client, with a getter and setter per field and no other
 * logic. Every field is text, including dates, fees, percentages and category codes, so any
 * parsing falls to the caller. All fields but agentCode start as an empty string, so their getters
 * return "" until set, while agentCode returns null until set. Setters store what they are given
 * without checking, so a null passed in comes back out as null. TpfaAccountsTab receives instances
 * from the model for display and builds new ones through TpfaAccountTOBuilder when saving.
 */
package za.co.quabero.tpfa.client.models;

/**
 * The details of one TPFA account and its client, as the account screens read and write them;
 * a field never set is blank.
 */
public class TpfaAccountTO {
    /**
     * Carried unchanged from the loaded account into the object TpfaAccountsTab saves.
     */
    private String accountName = "";
    /**
     * TpfaAccountsTab copies this into the saved object, so the save goes out under the number of
     * the account that was loaded; the grid column with the same header is what it passes to the
     * controller to load an account.
     */
    private String accountNumber = "";
    /**
     * When TpfaAccountsTab saves, the state is read from the grid's selected row at that moment
     * rather than taken from this field of the loaded account.
     */
    private String accountState = "";
    private String authorityInd = "";
    private String birthDate = "";
    /**
     * TpfaAccountsTab.update passes this to Integer.parseInt to choose the client panel, so it
     * must hold whole-number text there; "2" gives 2, while the blank default or "2a" throws
     * NumberFormatException.
     */
    private String clientCategory = "";
    /**
     * Copied across on save along with the account number and name.
     */
    private String clientRef = "";
    private String companyRegName = "";
    private String companyRegNo = "";
    private String companyTradeName = "";
    private String deedNo = "";
    /**
     * Shown as a grid column and carried unchanged into the saved object.
     */
    private String descriptor = "";
    private String email = "";
    private String firstName = "";
    /**
     * Held as text, so a value such as "1.5" is kept exactly as entered and nothing here checks
     * that it is numeric.
     */
    private String fixedPerc = "";
    /**
     * Text like fixedPerc; TpfaAccountsTab copies it from the loaded account rather than from the
     * client panel.
     */
    private String flatFee = "";
    private String fullName = "";
    /**
     * Shown in the accounts grid next to identifier; the two are stored separately and nothing
     * here checks that they agree.
     */
    private String idType = "";
    private String identifier = "";
    private String initials = "";
    /**
     * One of the values TpfaAccountsTab copies from the loaded account on save.
     */
    private String introducer = "";
    private String labelVatRegNo = "";
    private String passport = "";
    /**
     * Text, copied unchanged on save together with flatFee and fixedPerc.
     */
    private String percDiff = "";
    /**
     * The four physical address lines are independent fields; blank lines stay as "" rather than
     * being dropped or moved up.
     */
    private String physicalAddress1 = "";
    private String physicalAddress2 = "";
    private String physicalAddress3 = "";
    private String physicalAddress4 = "";
    /**
     * There are three post codes, postCode, postCode2 and postCode3, and nothing in this class
     * links any of them to a particular address group.
     */
    private String postCode = "";
    private String postCode2 = "";
    /**
     * Postal address lines follow the same four-field pattern as the physical ones, each starting
     * blank.
     */
    private String postalAddress1 = "";
    private String postalAddress2 = "";
    private String postalAddress3 = "";
    private String postalAddress4 = "";
    private String relatedAuthorityInd = "";
    private String relationship = "";
    private String residentialSA = "";
    private String rsaId = "";
    private String statementDeliverAddress = "";
    private String surname = "";
    private String taxAct = "";
    private String taxActOther = "";
    private String taxRefNo = "";
    private String title = "";
    private String trustName = "";
    private String trustTradeName = "";
    private String updateType = "";
    private String vatRegNo = "";
    private String accountType = "";
    /**
     * Agent address lines follow the same four-field pattern, each starting blank.
     */
    private String agentAddress1 = "";
    private String agentAddress2 = "";
    private String agentAddress3 = "";
    private String agentAddress4 = "";
    /**
     * No initializer, so this field alone starts null; code that calls a method on the result of
     * getAgentCode before setAgentCode runs will throw NullPointerException.
     */
    private String agentCode;
    private String defaultFee = "";
    /**
     * The third post code, declared after the agent fields and blank until set.
     */
    private String postCode3 = "";

    /**
     * Getters return the stored reference as is; Strings cannot change, so callers cannot alter
     * this object through them.
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Setters accept any value, null and duplicates included, and simply replace the old one.
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getAuthorityInd() {
        return authorityInd;
    }

    public void setAuthorityInd(String authorityInd) {
        this.authorityInd = authorityInd;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Returns text; a caller turning it into a number must deal with the blank default itself.
     */
    public String getClientCategory() {
        return clientCategory;
    }

    public void setClientCategory(String clientCategory) {
        this.clientCategory = clientCategory;
    }

    public String getClientRef() {
        return clientRef;
    }

    public void setClientRef(String clientRef) {
        this.clientRef = clientRef;
    }

    public String getCompanyRegName() {
        return companyRegName;
    }

    public void setCompanyRegName(String companyRegName) {
        this.companyRegName = companyRegName;
    }

    public String getCompanyRegNo() {
        return companyRegNo;
    }

    public void setCompanyRegNo(String companyRegNo) {
        this.companyRegNo = companyRegNo;
    }

    public String getCompanyTradeName() {
        return companyTradeName;
    }

    public void setCompanyTradeName(String companyTradeName) {
        this.companyTradeName = companyTradeName;
    }

    public String getDeedNo() {
        return deedNo;
    }

    public void setDeedNo(String deedNo) {
        this.deedNo = deedNo;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFixedPerc() {
        return fixedPerc;
    }

    public void setFixedPerc(String fixedPerc) {
        this.fixedPerc = fixedPerc;
    }

    public String getFlatFee() {
        return flatFee;
    }

    public void setFlatFee(String flatFee) {
        this.flatFee = flatFee;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public String getLabelVatRegNo() {
        return labelVatRegNo;
    }

    public void setLabelVatRegNo(String labelVatRegNo) {
        this.labelVatRegNo = labelVatRegNo;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPercDiff() {
        return percDiff;
    }

    public void setPercDiff(String percDiff) {
        this.percDiff = percDiff;
    }

    public String getPhysicalAddress1() {
        return physicalAddress1;
    }

    public void setPhysicalAddress1(String physicalAddress1) {
        this.physicalAddress1 = physicalAddress1;
    }

    public String getPhysicalAddress2() {
        return physicalAddress2;
    }

    public void setPhysicalAddress2(String physicalAddress2) {
        this.physicalAddress2 = physicalAddress2;
    }

    public String getPhysicalAddress3() {
        return physicalAddress3;
    }

    public void setPhysicalAddress3(String physicalAddress3) {
        this.physicalAddress3 = physicalAddress3;
    }

    public String getPhysicalAddress4() {
        return physicalAddress4;
    }

    public void setPhysicalAddress4(String physicalAddress4) {
        this.physicalAddress4 = physicalAddress4;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostCode2() {
        return postCode2;
    }

    public void setPostCode2(String postCode2) {
        this.postCode2 = postCode2;
    }

    public String getPostalAddress1() {
        return postalAddress1;
    }

    public void setPostalAddress1(String postalAddress1) {
        this.postalAddress1 = postalAddress1;
    }

    public String getPostalAddress2() {
        return postalAddress2;
    }

    public void setPostalAddress2(String postalAddress2) {
        this.postalAddress2 = postalAddress2;
    }

    public String getPostalAddress3() {
        return postalAddress3;
    }

    public void setPostalAddress3(String postalAddress3) {
        this.postalAddress3 = postalAddress3;
    }

    public String getPostalAddress4() {
        return postalAddress4;
    }

    public void setPostalAddress4(String postalAddress4) {
        this.postalAddress4 = postalAddress4;
    }

    public String getRelatedAuthorityInd() {
        return relatedAuthorityInd;
    }

    public void setRelatedAuthorityInd(String relatedAuthorityInd) {
        this.relatedAuthorityInd = relatedAuthorityInd;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getResidentialSA() {
        return residentialSA;
    }

    public void setResidentialSA(String residentialSA) {
        this.residentialSA = residentialSA;
    }

    public String getRsaId() {
        return rsaId;
    }

    public void setRsaId(String rsaId) {
        this.rsaId = rsaId;
    }

    public String getStatementDeliverAddress() {
        return statementDeliverAddress;
    }

    public void setStatementDeliverAddress(String statementDeliverAddress) {
        this.statementDeliverAddress = statementDeliverAddress;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTaxAct() {
        return taxAct;
    }

    public void setTaxAct(String taxAct) {
        this.taxAct = taxAct;
    }

    public String getTaxActOther() {
        return taxActOther;
    }

    public void setTaxActOther(String taxActOther) {
        this.taxActOther = taxActOther;
    }

    public String getTaxRefNo() {
        return taxRefNo;
    }

    public void setTaxRefNo(String taxRefNo) {
        this.taxRefNo = taxRefNo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the value as given, so the field is blank only until the first call.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrustName() {
        return trustName;
    }

    public void setTrustName(String trustName) {
        this.trustName = trustName;
    }

    public String getTrustTradeName() {
        return trustTradeName;
    }

    public void setTrustTradeName(String trustTradeName) {
        this.trustTradeName = trustTradeName;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getVatRegNo() {
        return vatRegNo;
    }

    public void setVatRegNo(String vatRegNo) {
        this.vatRegNo = vatRegNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAgentAddress1() {
        return agentAddress1;
    }

    public void setAgentAddress1(String agentAddress1) {
        this.agentAddress1 = agentAddress1;
    }

    public String getAgentAddress2() {
        return agentAddress2;
    }

    public void setAgentAddress2(String agentAddress2) {
        this.agentAddress2 = agentAddress2;
    }

    public String getAgentAddress3() {
        return agentAddress3;
    }

    public void setAgentAddress3(String agentAddress3) {
        this.agentAddress3 = agentAddress3;
    }

    public String getAgentAddress4() {
        return agentAddress4;
    }

    public void setAgentAddress4(String agentAddress4) {
        this.agentAddress4 = agentAddress4;
    }

    /**
     * The only getter that can return null on an object that was never set.
     */
    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getDefaultFee() {
        return defaultFee;
    }

    public void setDefaultFee(String defaultFee) {
        this.defaultFee = defaultFee;
    }

    public String getPostCode3() {
        return postCode3;
    }

    public void setPostCode3(String postCode3) {
        this.postCode3 = postCode3;
    }
}
