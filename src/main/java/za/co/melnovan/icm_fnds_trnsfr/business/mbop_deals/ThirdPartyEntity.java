/*
 * Holds one third party's details for serialization, with no behaviour beyond plain storage: each
 * setter stores its argument as given and each getter returns the stored value, with no checks on
 * format, length or consistency between fields. Every field except code has a setter, so code
 * keeps its empty default in any object built through this class's constructors and setters; only
 * a deserialized object can carry another value. Passing null to a setter replaces the
 * empty-string default, so getters can return null even though no field starts that way.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;

/**
 * Third party of a BOP category: an individual or a legal entity (see thirdPartyType), with its
 * tax numbers, street and postal address and contact details. Name holds the individual's name
 * or the legal entity's name. All String fields start as empty strings.
 */
public class ThirdPartyEntity
        implements Serializable
{

    /**
     * Fixed at 1 so that serialized objects stay readable after fields are added; changing it
     * makes existing serialized data fail to load. Deserialization does not run these field
     * initializers, so a field missing from an older stream comes back null, not "".
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only field that starts as null; it stays null when the no-argument constructor is used
     * and setThirdPartyType is never called, so readers of the type must allow for null.
     */
    private ThirdPartyTypeEnum thirdPartyType = null;
    /**
     * Read-only here, with no setter and no constructor argument.
     */
    private String code = "";
    private String name = "";
    private String surname = "";
    private String gender = "";
    private String idNumber = "";
    /**
     * Kept as free text; no date format is parsed or enforced.
     */
    private String dateOfBirth = "";
    private String temporalResidencePermit = "";
    private String passPortNumber = "";
    /**
     * Stored separately from passPortCountryCode, and setting one never updates the other.
     */
    private String passPortCountry = "";
    private String passPortCountryCode = "";
    private String registrationNumber = "";
    private String customsClientNumber = "";
    private String taxNumber = "";
    private String vatNumber = "";
    /**
     * The street address fields and the postal address fields are independent sets; nothing here
     * copies one into the other when one is left empty.
     */
    private String streetAddressLine1 = "";
    private String streetAddressLine2 = "";
    private String streetAddressSuburb = "";
    private String streetAddressCity = "";
    private String streetAddressProvince = "";
    private String streetAddressPostalCode = "";
    private String postalAddressLine1 = "";
    private String postalAddressLine2 = "";
    private String postalAddressSuburb = "";
    private String postalAddressCity = "";
    private String postalAddressProvince = "";
    private String postalAddressPostalCode = "";
    /**
     * Contact details are stored apart from name and surname, and nothing links or compares the
     * two pairs.
     */
    private String contactSurname = "";
    private String contactName = "";
    private String emailAddress = "";
    private String faxNumber = "";
    private String telephoneNumber = "";

    /**
     * Leaves thirdPartyType null and every String field empty.
     */
    public ThirdPartyEntity()
    {
    }

    /**
     * Sets only the type; every String field keeps its empty default. A null argument gives the
     * same state as the no-argument constructor.
     */
    public ThirdPartyEntity(ThirdPartyTypeEnum thirdPartyType)
    {
        this.thirdPartyType = thirdPartyType;
    }

    public ThirdPartyTypeEnum getThirdPartyType()
    {
        return thirdPartyType;
    }

    /**
     * Accepts null, which returns the object to the untyped state.
     */
    public void setThirdPartyType(ThirdPartyTypeEnum thirdPartyType)
    {
        this.thirdPartyType = thirdPartyType;
    }

    /**
     * Returns "" for any object created here, since no method assigns this field.
     */
    public String getCode()
    {
        return code;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Stores the value without trimming, so "" and " " are kept as different values.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public String getSurname()
    {
        return surname;
    }

    public void setSurname(String surname)
    {
        this.surname = surname;
    }

    public String getGender()
    {
        return gender;
    }

    /**
     * No fixed set of values is enforced; any string, including null, is stored.
     */
    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public String getIdNumber()
    {
        return idNumber;
    }

    /**
     * Stored whatever the third party type is; nothing here clears identity fields when the type
     * is a legal entity.
     */
    public void setIdNumber(String idNumber)
    {
        this.idNumber = idNumber;
    }

    public String getDateOfBirth()
    {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public String getTemporalResidencePermit()
    {
        return temporalResidencePermit;
    }

    public void setTemporalResidencePermit(String temporalResidencePermit)
    {
        this.temporalResidencePermit = temporalResidencePermit;
    }

    public String getPassPortNumber()
    {
        return passPortNumber;
    }

    public void setPassPortNumber(String passPortNumber)
    {
        this.passPortNumber = passPortNumber;
    }

    public String getPassPortCountry()
    {
        return passPortCountry;
    }

    public void setPassPortCountry(String passPortCountry)
    {
        this.passPortCountry = passPortCountry;
    }

    public String getPassPortCountryCode()
    {
        return passPortCountryCode;
    }

    public void setPassPortCountryCode(String passPortCountryCode)
    {
        this.passPortCountryCode = passPortCountryCode;
    }

    public String getRegistrationNumber()
    {
        return registrationNumber;
    }

    /**
     * Stored whatever the third party type is, just like the identity fields.
     */
    public void setRegistrationNumber(String registrationNumber)
    {
        this.registrationNumber = registrationNumber;
    }

    public String getCustomsClientNumber()
    {
        return customsClientNumber;
    }

    public void setCustomsClientNumber(String customsClientNumber)
    {
        this.customsClientNumber = customsClientNumber;
    }

    public String getTaxNumber()
    {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber)
    {
        this.taxNumber = taxNumber;
    }

    public String getVatNumber()
    {
        return vatNumber;
    }

    /**
     * Stored apart from taxNumber; the two are neither compared nor derived from each other.
     */
    public void setVatNumber(String vatNumber)
    {
        this.vatNumber = vatNumber;
    }

    public String getStreetAddressLine1()
    {
        return streetAddressLine1;
    }

    public void setStreetAddressLine1(String streetAddressLine1)
    {
        this.streetAddressLine1 = streetAddressLine1;
    }

    public String getStreetAddressLine2()
    {
        return streetAddressLine2;
    }

    public void setStreetAddressLine2(String streetAddressLine2)
    {
        this.streetAddressLine2 = streetAddressLine2;
    }

    public String getStreetAddressSuburb()
    {
        return streetAddressSuburb;
    }

    public void setStreetAddressSuburb(String streetAddressSuburb)
    {
        this.streetAddressSuburb = streetAddressSuburb;
    }

    public String getStreetAddressCity()
    {
        return streetAddressCity;
    }

    public void setStreetAddressCity(String streetAddressCity)
    {
        this.streetAddressCity = streetAddressCity;
    }

    public String getStreetAddressProvince()
    {
        return streetAddressProvince;
    }

    public void setStreetAddressProvince(String streetAddressProvince)
    {
        this.streetAddressProvince = streetAddressProvince;
    }

    public String getStreetAddressPostalCode()
    {
        return streetAddressPostalCode;
    }

    public void setStreetAddressPostalCode(String streetAddressPostalCode)
    {
        this.streetAddressPostalCode = streetAddressPostalCode;
    }

    public String getPostalAddressLine1()
    {
        return postalAddressLine1;
    }

    public void setPostalAddressLine1(String postalAddressLine1)
    {
        this.postalAddressLine1 = postalAddressLine1;
    }

    public String getPostalAddressLine2()
    {
        return postalAddressLine2;
    }

    public void setPostalAddressLine2(String postalAddressLine2)
    {
        this.postalAddressLine2 = postalAddressLine2;
    }

    public String getPostalAddressSuburb()
    {
        return postalAddressSuburb;
    }

    public void setPostalAddressSuburb(String postalAddressSuburb)
    {
        this.postalAddressSuburb = postalAddressSuburb;
    }

    public String getPostalAddressCity()
    {
        return postalAddressCity;
    }

    public void setPostalAddressCity(String postalAddressCity)
    {
        this.postalAddressCity = postalAddressCity;
    }

    public String getPostalAddressProvince()
    {
        return postalAddressProvince;
    }

    public void setPostalAddressProvince(String postalAddressProvince)
    {
        this.postalAddressProvince = postalAddressProvince;
    }

    public String getPostalAddressPostalCode()
    {
        return postalAddressPostalCode;
    }

    /**
     * As with the street postal code, stored as text, so leading zeros are kept.
     */
    public void setPostalAddressPostalCode(String postalAddressPostalCode)
    {
        this.postalAddressPostalCode = postalAddressPostalCode;
    }

    public String getContactSurname()
    {
        return contactSurname;
    }

    public void setContactSurname(String contactSurname)
    {
        this.contactSurname = contactSurname;
    }

    public String getContactName()
    {
        return contactName;
    }

    public void setContactName(String contactName)
    {
        this.contactName = contactName;
    }

    public String getEmailAddress()
    {
        return emailAddress;
    }

    /**
     * The address is stored as given; no email syntax check is made.
     */
    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public String getFaxNumber()
    {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber)
    {
        this.faxNumber = faxNumber;
    }

    public String getTelephoneNumber()
    {
        return telephoneNumber;
    }

    /**
     * Stored as text, so spaces, a leading plus sign and leading zeros are kept as given.
     */
    public void setTelephoneNumber(String telephoneNumber)
    {
        this.telephoneNumber = telephoneNumber;
    }
}
