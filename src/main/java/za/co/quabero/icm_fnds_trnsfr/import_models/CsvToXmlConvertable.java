package za.co.quabero.icm_fnds_trnsfr.import_models;

/**
 * Callback for progress of a CSV to XML conversion, with counts of records read and written and
 * stage flags.
 */
public interface CsvToXmlConvertable {

			public void recordsRead(int recordsRead);	// Set the number of records read from the csv file
			public void recordsWrite(int recordsWritten);	// Set the number of records written to the xml document
			public void hasStarted(boolean status);		// True if the conversion has started
			public void hasEnded(boolean status);	// True if the conversion has ended
			public void hasReadComplete(boolean status);	// True if the file has been read
			public void hasConversionComplete(boolean status);	// True if the conversion has completed
}
