package za.co.melnovan.main;

import java.util.Comparator;

/**
 * Orders countries by name, ignoring case.
 */
public class CountryOrder implements Comparator
{
	/**
	 * Throws ClassCastException for anything that is not a Country.
	 */
	public int compare(Object obj1, Object obj2){
		int i;
		Country country1 = (Country)obj1;
		Country country2 = (Country)obj2;

		i = country1.getName().compareToIgnoreCase(country2.getName());
		return i;
	}// end of compare
}
