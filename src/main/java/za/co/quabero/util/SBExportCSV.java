package za.co.quabero.util;

/**
 * Turns one fixed-width export record of a subsystem into a CSV line.
 */
interface SBExportCSV
{
	public String convertToCsv(String dataString);
}
