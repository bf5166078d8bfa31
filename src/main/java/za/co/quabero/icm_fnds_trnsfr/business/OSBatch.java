package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import za.co.quabero.importFlow.CounterListener;
import za.co.quabero.importFlow.ImportFileValidationError;
import za.co.quabero.importFlow.InvalidFieldValue;

/**
 * @stereotype entity
 */
public class OSBatch extends Batch {
	
	
	/**
	  * Method named like the class; does nothing.
	  */
	  public void OSBatch()
	  {
		 
	  }
	  public		Vector	osDealList;
	  private 		File  FileName ;
	  public final static String FILE_VERSION = "01.00";

	/**
	  * Loads the batch; does nothing for OS batches.
	  * 
	  * @param fileName
	  * @param requester
	  * @exception InvalidFieldValue
	  * @exception ImportFileValidationError
	  * @exception FileNotFoundException
	  * @exception IOException
	  */
	@Override
	public void loadBatch(File fileName, CounterListener requester) throws InvalidFieldValue,
            ImportFileValidationError, FileNotFoundException,
                                                           IOException {
		 
	}

	/**
	  * Remembers the file the batch is saved to.
	  * 
	  * @param strFileName
	  */
	@Override
	public void saveBatch(File strFileName) {
		
		// Only stores the file; nothing is written to it here.
		FileName = strFileName;
		
		
	  }

	/**
	  * @return java.lang.String
	  */
	@Override
	public String getFileVersion(){
		// Every OS batch reports the same version, whatever file it came from.
		return FILE_VERSION;
	}

}
