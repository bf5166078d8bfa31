/*
 * Translates between beneficiary codes and display text using pairs of parallel arrays, where
 * index i of a name array belongs with index i of its code array. Each public code or name getter
 * calls getCodeByName with one pair in either order, so a single table serves both directions.
 * getStatus and getCountries hand out the display names for pick lists.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class ICMBeneficiaryStatus {

    String[] benStatusName = {"Non Resident", "Resident"};
    String[] benStatusCode = {"1", "2"};

    /*
     * Country names and codes are matched by position in the two arrays below
     */
    String[] benCountryName = {"Angola", "Asia", "Australia", "Belgium", "Botswana",
        "Canada", "Denmark", "Finland", "France", "Germany",
        "Italy", "Japan", "Luxembourg", "Malawi", "Mauritius",
        "Middle East", "Mozambique", "Netherlands", "New Zealand", "Norway",
        "Other Africa", "Other Americas", "Other Countries", "Other Europe", "Sweden",
        "Switzerland", "Tanzania", "USA", "United Kingdom", "Zambia",
        "Zimbabwe"
    };
    /**
     * Must keep the same length and order as benCountryName. For example, index 3 pairs "Belgium"
     * with "16", so getCountryName("16") returns "Belgium".
     */
    String[] benCountryCode = {"01", "28", "29", "16", "02",
        "24", "18", "19", "12", "11",
        "13", "27", "17", "03", "04",
        "26", "05", "15", "30", "21",
        "09", "25", "31", "22", "20",
        "14", "06", "23", "10", "07",
        "08"
    };

    String[] benTypeDescr = {"Individual", "Entity"};
    String[] benTypeCode = {"I", "E"};

    String[] benGenderDescr = {"Male", "Female"};
    String[] benGenderCode = {"M", "F"};

    public Enumeration getStatus() {
        return new ICMBenificiaryEnumeration(this.benStatusName);
    }

    public String getStatusCode(String value) {
        return getCodeByName(value, benStatusName, benStatusCode);
    }

    public String getStatusName(String value) {
        return getCodeByName(value, benStatusCode, benStatusName);
    }

    public Enumeration getCountries() {
        return new ICMBenificiaryEnumeration(this.benCountryName);
    }

    public String getCountryCode(String value) {
        return getCodeByName(value, this.benCountryName, this.benCountryCode);
    }

    public String getCountryName(String value) {
        return getCodeByName(value, this.benCountryCode, this.benCountryName);
    }

    /**
     * Walks a name array from index 0. Each getStatus or getCountries call makes a new instance
     * with its own position, reading the field's array itself rather than a copy.
     */
    private class ICMBenificiaryEnumeration implements Enumeration {

        int count = 0;
        String[] array;

        public ICMBenificiaryEnumeration(String[] array) {
            this.array = array;
        }

        public boolean hasMoreElements() {
            return count < array.length;
        }

        public Object nextElement() {
            if (count < array.length) {
                return array[count++];
            }
            // Reached only after every element has been returned, as the Enumeration contract
            // requires.
            throw new NoSuchElementException("ICMBeneficiaryStatus Enumeration");
        }
    }

    /**
     * Searches namesArray from the last index down and returns the code at the first match, so if
     * a value appeared twice the later entry would win. An unknown value returns a single space,
     * not null, and a null value throws before the search. Matching is exact and case-sensitive:
     * "resident" does not find "Resident".
     */
    private String getCodeByName(String name, String[] namesArray, String[] codeArray) {
        String returnCode = " ";

        if (name == null) {
            throw new NullPointerException();
        }
        int i = namesArray.length;
        while (i-- > 0) {
            if (namesArray[i].equals(name)) {
                returnCode = codeArray[i];
                break;
            }
        }
        return returnCode;
    }

    public String getTypeCode(String value) {
        return getCodeByName(value, this.benTypeDescr, this.benTypeCode);
    }

    public String getTypeDescr(String value) {
        return getCodeByName(value, this.benTypeCode, this.benTypeDescr);
    }

    public String getGenderCode(String value) {
        return getCodeByName(value, this.benGenderDescr, this.benGenderCode);
    }

    public String getGenderDescr(String value) {
        return getCodeByName(value, this.benGenderCode, this.benGenderDescr);
    }
}
