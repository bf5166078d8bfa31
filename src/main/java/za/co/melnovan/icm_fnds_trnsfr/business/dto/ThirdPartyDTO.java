/*
 * Flattens a third party, either a legal entity or an individual, into one serializable object of
 * string fields. The entity constructor copies the code, the type's name, the tax and customs
 * numbers, the street and postal addresses and the contact details for every party. It then fills
 * only the type-specific group chosen by the party's type. The other constructor records just the
 * type name and leaves everything else empty. Fields that a path does not fill keep their
 * empty-string default.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyTypeEnum;

public class ThirdPartyDTO implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it breaks reading of earlier serialized
     * instances.
     */
    private static final long serialVersionUID = -8105268132235613467L;

    /**
     * Builds a placeholder that carries only the type: thirdPartyType becomes the enum's name and
     * every other field keeps its empty default. The argument must not be null, since getName is
     * called on it.
     */
    public ThirdPartyDTO(ThirdPartyTypeEnum thirdPartyType) {
        this.thirdPartyType = thirdPartyType.getName();
    }

    /**
     * There is no no-argument constructor, so code building an instance must supply either an
     * entity or a type. The entity and its type must both be non-null, because
     * getThirdPartyType().getName() is called before any branch and would throw
     * NullPointerException.
     */
    public ThirdPartyDTO(ThirdPartyEntity third_party) {

        this.code = third_party.getCode();
        // Stored as the enum's name string rather than as the enum itself.
        this.thirdPartyType = third_party.getThirdPartyType().getName();
        this.customsClientNumber = third_party.getCustomsClientNumber();       
        this.taxNumber = third_party.getTaxNumber();
        this.vatNumber = third_party.getVatNumber();        
        this.streetAddressLine1 = third_party.getStreetAddressLine1();
        this.streetAddressLine2 = third_party.getStreetAddressLine2();
        this.streetAddressSuburb = third_party.getStreetAddressSuburb();
        this.streetAddressCity = third_party.getStreetAddressCity();
        this.streetAddressProvince = third_party.getStreetAddressProvince();
        this.streetAddressPostalCode = third_party.getStreetAddressPostalCode();
        this.postalAddressLine1 = third_party.getPostalAddressLine1();
        this.postalAddressLine2 = third_party.getPostalAddressLine2();
        this.postalAddressSuburb = third_party.getPostalAddressSuburb();
        this.postalAddressCity = third_party.getPostalAddressCity();
        this.postalAddressProvince = third_party.getPostalAddressProvince();  
        this.postalAddressPostalCode = third_party.getPostalAddressPostalCode();
        this.contactSurname = third_party.getContactSurname();      
        this.contactName = third_party.getContactName();           
        this.emailAddress = third_party.getEmailAddress();         
        this.faxNumber = third_party.getFaxNumber();               
        this.telephoneNumber = third_party.getTelephoneNumber();                   
        
        // Only one type-specific group is filled: the name and registration number for
        // LEGAL_ENTITY, or the personal and passport fields for INDIVIDUAL. A type that matches
        // neither leaves both groups as empty strings. The unmatched group never gets values, so
        // for a legal entity getIndividualName returns an empty string.
        if (third_party.getThirdPartyType().equals(ThirdPartyTypeEnum.LEGAL_ENTITY)) {
            // The entity's getName goes to legalEntityName here, and for an individual the same
            // getter feeds individualName below, so one source field serves both types.
            this.legalEntityName = third_party.getName();
            this.legalEntityRegistrationNumber = third_party.getRegistrationNumber();
            
        } else if (third_party.getThirdPartyType().equals(ThirdPartyTypeEnum.INDIVIDUAL)) {
            this.individualSurname = third_party.getSurname();
            this.individualName = third_party.getName();
            this.individualGender = third_party.getGender();
            // getIdNumber feeds individualDNumber; keep that pairing if either side is renamed.
            this.individualDNumber = third_party.getIdNumber();
            // The date of birth is held in a String field, so it keeps the entity's text form and
            // no date parsing happens here.
            this.individualDateOfBirth = third_party.getDateOfBirth();
            this.individualTemporalResidencePermit = third_party.getTemporalResidencePermit();
            this.individualPassPortNumber = third_party.getPassPortNumber();
            // Fed by the entity's getPassPortCountryCode, although this field and its accessors
            // drop the Code suffix.
            this.individualPassPortCountry = third_party.getPassPortCountryCode();
        }
    }
    
    /**
     * All fields default to empty strings. Java runs these initialisers before the constructor
     * body, even though they are declared after the constructors, so copied values replace them. A
     * null from an entity getter replaces the empty default with null.
     */
    private String code = "";

    /**
     * Holds the enum's name and is set by both constructors. setThirdPartyType accepts any string
     * without checking it against the enum.
     */
    private String thirdPartyType = "";


    private String customsClientNumber = "";
    private String taxNumber = "";
    private String vatNumber = "";

    // Address.
    // Street
    private String streetAddressLine1 = "";
    private String streetAddressLine2 = "";
    private String streetAddressSuburb = "";
    private String streetAddressCity = "";
    private String streetAddressProvince = "";
    private String streetAddressPostalCode = "";

    // Postal.
    private String postalAddressLine1 = "";
    private String postalAddressLine2 = "";
    private String postalAddressSuburb = "";
    private String postalAddressCity = "";
    private String postalAddressProvince = "";
    private String postalAddressPostalCode = "";

    // Contact details.
    private String contactSurname = "";
    private String contactName = "";
    private String emailAddress = "";
    private String faxNumber = "";
    private String telephoneNumber = "";

    // Individual specific.
    private String individualSurname = "";
    private String individualName = "";

    private String individualGender = "";

    /**
     * iD Number
     */
    private String individualDNumber = "";

    private String individualDateOfBirth = "";

    private String individualTemporalResidencePermit = "";

    private String individualPassPortNumber = "";
    private String individualPassPortCountry = "";

    // Legal Entity specific.
    private String legalEntityName = "";
    private String legalEntityRegistrationNumber = "";

    public String getLegalEntityName() {
        return legalEntityName;
    }

    public void setLegalEntityName(String legalEntityName) {
        this.legalEntityName = legalEntityName;
    }

    public String getLegalEntityRegistrationNumber() {
        return legalEntityRegistrationNumber;
    }

    public void setLegalEntityRegistrationNumber(String legalEntityRegistrationNumber) {
        this.legalEntityRegistrationNumber = legalEntityRegistrationNumber;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    /**
     * Replacing the type string does not clear or move the type-specific fields, so the DTO can
     * end up with a type that does not match the filled group.
     */
    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public String getCustomsClientNumber() {
        return customsClientNumber;
    }

    public void setCustomsClientNumber(String customsClientNumber) {
        this.customsClientNumber = customsClientNumber;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getStreetAddressLine1() {
        return streetAddressLine1;
    }

    public void setStreetAddressLine1(String streetAddressLine1) {
        this.streetAddressLine1 = streetAddressLine1;
    }

    public String getStreetAddressLine2() {
        return streetAddressLine2;
    }

    public void setStreetAddressLine2(String streetAddressLine2) {
        this.streetAddressLine2 = streetAddressLine2;
    }

    public String getStreetAddressSuburb() {
        return streetAddressSuburb;
    }

    public void setStreetAddressSuburb(String streetAddressSuburb) {
        this.streetAddressSuburb = streetAddressSuburb;
    }

    public String getStreetAddressCity() {
        return streetAddressCity;
    }

    public void setStreetAddressCity(String streetAddressCity) {
        this.streetAddressCity = streetAddressCity;
    }

    public String getStreetAddressProvince() {
        return streetAddressProvince;
    }

    public void setStreetAddressProvince(String streetAddressProvince) {
        this.streetAddressProvince = streetAddressProvince;
    }

    public String getStreetAddressPostalCode() {
        return streetAddressPostalCode;
    }

    public void setStreetAddressPostalCode(String streetAddressPostalCode) {
        this.streetAddressPostalCode = streetAddressPostalCode;
    }

    public String getPostalAddressLine1() {
        return postalAddressLine1;
    }

    public void setPostalAddressLine1(String postalAddressLine1) {
        this.postalAddressLine1 = postalAddressLine1;
    }

    public String getPostalAddressLine2() {
        return postalAddressLine2;
    }

    public void setPostalAddressLine2(String postalAddressLine2) {
        this.postalAddressLine2 = postalAddressLine2;
    }

    public String getPostalAddressSuburb() {
        return postalAddressSuburb;
    }

    public void setPostalAddressSuburb(String postalAddressSuburb) {
        this.postalAddressSuburb = postalAddressSuburb;
    }

    public String getPostalAddressCity() {
        return postalAddressCity;
    }

    public void setPostalAddressCity(String postalAddressCity) {
        this.postalAddressCity = postalAddressCity;
    }

    public String getPostalAddressProvince() {
        return postalAddressProvince;
    }

    public void setPostalAddressProvince(String postalAddressProvince) {
        this.postalAddressProvince = postalAddressProvince;
    }

    public String getPostalAddressPostalCode() {
        return postalAddressPostalCode;
    }

    public void setPostalAddressPostalCode(String postalAddressPostalCode) {
        this.postalAddressPostalCode = postalAddressPostalCode;
    }

    public String getContactSurname() {
        return contactSurname;
    }

    public void setContactSurname(String contactSurname) {
        this.contactSurname = contactSurname;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getIndividualSurname() {
        return individualSurname;
    }

    public void setIndividualSurname(String individualSurname) {
        this.individualSurname = individualSurname;
    }

    public String getIndividualName() {
        return individualName;
    }

    public void setIndividualName(String individualName) {
        this.individualName = individualName;
    }

    public String getIndividualGender() {
        return individualGender;
    }

    public void setIndividualGender(String individualGender) {
        this.individualGender = individualGender;
    }

    public String getIndividualDNumber() {
        return individualDNumber;
    }

    public void setIndividualDNumber(String individualDNumber) {
        this.individualDNumber = individualDNumber;
    }

    public String getIndividualDateOfBirth() {
        return individualDateOfBirth;
    }

    public void setIndividualDateOfBirth(String individualDateOfBirth) {
        this.individualDateOfBirth = individualDateOfBirth;
    }

    public String getIndividualTemporalResidencePermit() {
        return individualTemporalResidencePermit;
    }

    public void setIndividualTemporalResidencePermit(String individualTemporalResidencePermit) {
        this.individualTemporalResidencePermit = individualTemporalResidencePermit;
    }

    public String getIndividualPassPortNumber() {
        return individualPassPortNumber;
    }

    public void setIndividualPassPortNumber(String individualPassPortNumber) {
        this.individualPassPortNumber = individualPassPortNumber;
    }

    public String getIndividualPassPortCountry() {
        return individualPassPortCountry;
    }

    public void setIndividualPassPortCountry(String individualPassPortCountry) {
        this.individualPassPortCountry = individualPassPortCountry;
    }

    /**
     * The entity constructor copies code for every party type; it stays empty with the type-only
     * constructor.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
