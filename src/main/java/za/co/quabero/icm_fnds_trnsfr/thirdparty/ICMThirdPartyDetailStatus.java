/*
 * Holds two lookup tables, residence status and country, each as a pair of index-aligned arrays of
 * names and codes, and translates in either direction through one shared search. The enumerations
 * return the name arrays in order, for example to fill selection lists.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Third party status and country names with their codes.
 */
public class ICMThirdPartyDetailStatus {

	String thirdPartyDetailStatusName[] = {
		"Non Res",
		"Emigrant",
		"CMA Resident",
		"Temp Resident of CMA"
	};

	/**
	 * Each code pairs with the status name at the same index, so any entry added or moved in one
	 * array needs the same change in the other.
	 */
	String thirdPartyDetailStatusCode[] = {"1", "2", "3", "4"};

	String thirdPartyDetailCountryName[] = {"Angola",
		"Asia",
		"Australia",
		"Belgium",
		"Botswana",
		"Canada",
		"Denmark",
		"Finland",
		"France",
		"Germany",
		"Italy",
		"Japan",
		"Luxembourg",
		"Malawi",
		"Mauritius",
		"Middle East",
		"Mozambique",
		"Netherlands",
		"New Zealand",
		"Norway",
		"Other Africa",
		"Other Americas",
		"Other Countries",
		"Other Europe",
		"Sweden",
		"Switzerland",
		"Tanzania",
		"USA",
		"United Kingdom",
		"Zambia",
		"Zimbabwe"
	};

	/**
	 * Must keep the same length and order as the country names, since each code pairs with the
	 * name at the same index.
	 */
	String thridPartyDetailCountryCode[] = {"01",
		"28",
		"29",
		"16",
		"02",
		"24",
		"18",
		"19",
		"12",
		"11",
		"13",
		"27",
		"17",
		"03",
		"04",
		"26",
		"05",
		"15",
		"30",
		"21",
		"09",
		"25",
		"31",
		"22",
		"20",
		"14",
		"06",
		"23",
		"10",
		"07",
		"08"
	};

	public Enumeration getStatus() {
		return new ICMThirdPartyDetailEnumeration(this.thirdPartyDetailStatusName);
	}

	public String getStatusCode(String statusName) {
		return getCodeByName(statusName, thirdPartyDetailStatusName, thirdPartyDetailStatusCode);
	}

	/**
	 * Reverse lookup through the same search with the arrays swapped; for example, "3" gives "CMA
	 * Resident".
	 */
	public String getStatusName(String statusCode) {
		return getCodeByName(statusCode, thirdPartyDetailStatusCode, thirdPartyDetailStatusName);
	}

	public Enumeration getCountries() {
		return new ICMThirdPartyDetailEnumeration(this.thirdPartyDetailCountryName);
	}

	public String getCountryCode(String countryName) {
		return getCodeByName(countryName, thirdPartyDetailCountryName, thridPartyDetailCountryCode);
	}

	public String getCountryName(String countryCode) {
		return getCodeByName(countryCode, thridPartyDetailCountryCode, thirdPartyDetailCountryName);
	}

	/**
	 * Searches the keys from the last index down and returns the value at the matching index, so a
	 * duplicate key resolves to its later entry. A null key throws NullPointerException, and an
	 * unknown key returns the text "Code: <key> not found" instead of null.
	 */
	private String getCodeByName(String stAccountType, String[] thirdPartyDetailStatusName,
			String[] thirdPartyDetailStatusCode) {
		if (stAccountType == null) {
			throw new NullPointerException();
		}
		for (int n = thirdPartyDetailStatusName.length; n-- > 0;) {
			if (thirdPartyDetailStatusName[n].equals(stAccountType)) {
				return thirdPartyDetailStatusCode[n];
			}
		}
		return "Code: " + stAccountType + " not found";
	}

	private class ICMThirdPartyDetailEnumeration implements Enumeration {

		/**
		 * Cursor shared by hasMoreElements and nextElement; each enumeration starts at 0 and reads
		 * the given array itself.
		 */
		int count = 0;
		String[] array = null;

		public ICMThirdPartyDetailEnumeration(String[] array) {
			this.array = array;
		}

		@Override
		public boolean hasMoreElements() {
			return (count < array.length);
		}

		@Override
		public Object nextElement() {

			if (count < array.length) {
				return array[count++];
			}
			throw new NoSuchElementException("ICMThirdPartyDetailStatus Enumeration");
		}
	}
}
