/*
 * Base class for reading a versioned import file in two passes. validateHeaderRecord has the
 * subclass define the header layout, imports just the first record, has the subclass work out the
 * version and its class name, and asks the shared static VersionStatusController whether that
 * version is valid. createClass then loads the named FileVersion class by reflection, passing it
 * the header's ImportedValues. It warns the user if the version is not the latest, then imports
 * the rest of the file with the record definitions that FileVersion supplies. The fields carry
 * state between these calls, so validateHeaderRecord must run first, and versionController, owner
 * and importFile must be set before createClass.
 */
package za.co.quabero.importFlow;

import java.awt.Dimension;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFrame;

import za.co.quabero.importFlow.fileVersioning.FileVersion;
import za.co.quabero.importFlow.fileVersioning.FileVersionHandler;
import za.co.quabero.importFlow.fileVersioning.InvalidFileVersion;
import za.co.quabero.importFlow.fileVersioning.VersionStatus;
import za.co.quabero.importFlow.fileVersioning.VersionStatusController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.RegexMatcher;

public abstract class ImportFactory 
{
	/**
	 * These hold the header definitions during validateHeaderRecord and are replaced in
	 * createClass by the definitions from FileVersion.
	 */
	protected HashMap dataRecordList = new HashMap();
	protected ArrayList structureList = new ArrayList();
	protected String[] types;
	protected Object[] versionInfo = new Object[3];
	/**
	 * Static, so every instance and subclass shares one controller.
	 */
	protected static VersionStatusController versionController;
	/**
	 * Holds the header values after validateHeaderRecord and the remaining records after
	 * createClass.
	 */
	protected ImportedValues impValues;
	protected String versionNo;
	protected int NUMBER_OF_RECORD_TYPES;
	protected JFrame owner;
	protected File importFile;


	void setRegex() 
	{
		// Installs a pattern consisting of a single character class on RegexMatcher;
		// validateHeaderRecord calls this before any import.
		RegexMatcher.setRegex("[\\^\\[\\]!<?>\\:`~';{}|$*()@&%#+_= \\-\"|\\\\]");
	}


	public FileVersion createClass(String className) 
	                              throws ImportFileValidationError, ClassNotFoundException, IllegalAccessException, InstantiationException, InvalidFileVersion, Exception 
	{
		Class version = null;
		Constructor constructor;
		Class[] parameterClasses = new Class[1];
		Object[] initArgs = new Object[1];
		FileVersion fileVersion = null;
		VersionStatus status;
		int result = 1;

		try 
		{
			version = Class.forName(className);
		} 
		catch(ClassNotFoundException cnfe) 
		{
			throw new ClassNotFoundException(cnfe.getMessage());
		}

		// The constructor is looked up by the exact runtime class of impValues, so the header must
		// already have been imported; getConstructor finds public constructors only.
		parameterClasses[0] = impValues.getClass();

		try 
		{
			constructor = version.getConstructor(parameterClasses);
		} 
		catch(NoSuchMethodException nsmf) 
		{
			// A missing constructor is reported as a plain Exception with the same message.
			throw new Exception(nsmf.getMessage());
		}

		initArgs[0] = impValues;

		try 
		{
			fileVersion = (FileVersion)constructor.newInstance(initArgs);
		} 
		catch(InvocationTargetException ite) 
		{
			throw new Exception(ite.getMessage());
		} 
		catch(IllegalAccessException iae) 
		{
			throw new IllegalAccessException(iae.getMessage());
		} 
		catch(InstantiationException ie) 
		{
			throw new InstantiationException(ie.getMessage());
		}

		// The status is looked up under the same class name that was just loaded.
		status = versionController.getVersionStatus(className);

		// result stays 1 when the version is the latest. Otherwise it takes the user's answer from
		// MessageBox, and the import goes ahead only if that answer is 1.
		if (!status.isLatest()) 
		{
			StringBuffer sb = new StringBuffer();
			sb.append(status.getMessage());
			sb.append("Please obtain ");
			sb.append(versionController.getLatest());
			sb.append(".");	
			MessageBox.error(owner, sb.toString(), 3);
			result = MessageBox.getResult();
		}

		if (result == 1) 
		{
			// attempt to import file - with the correct fileVersion
			AnimFrame loadingDlg = new AnimFrame("Verification in progress : 0",null,new Dimension(250,80));
			AnimFrameUpdate modDlgUpd = new AnimFrameUpdate(loadingDlg);
			modDlgUpd.setDialogMsg(new String("Verification in progress : "));
			loadingDlg.centerOn(owner);
			loadingDlg.start();

			try 
			{
				// set stuff for import
				types = fileVersion.getTypes();
				dataRecordList = fileVersion.getDataRecordList();
				structureList = fileVersion.getStructureList();
				NUMBER_OF_RECORD_TYPES = fileVersion.get_NumOfRecTypes();

				loadingDlg.stopAnimating();
				// import the records following the header
				FileImporter fileImporter = new FileImporter(NUMBER_OF_RECORD_TYPES, types,
						dataRecordList, structureList, modDlgUpd);
				// Starts after the header record; modDlgUpd counts each record read.
				impValues = fileImporter.importRemainingFile(importFile);
				fileVersion.setImportedValues(impValues);
			} 
			catch(ImportFileValidationError ifve) 
			{
				throw new ImportFileValidationError(ifve.getMessage());
			} 
			finally 
			{
				// Runs even if an exception is thrown before the earlier stopAnimating call;
				// calling it twice just clears the flag and hides the dialog again.
				if (loadingDlg!=null) 
					loadingDlg.stopAnimating();
			}

			return(fileVersion);

		} 
		else 
		{
			// Returns null when the user declines to continue; callers must check for it.
			fileVersion = null;
		}

		return(fileVersion);
	}


	protected boolean validateHeaderRecord(VersionStatusController vsc, File importFile) 
	                                       throws ImportFileValidationError, ClassNotFoundException, InvalidFileVersionException 
	{
		VersionStatus versionStatus;
		String fileVersionName;
		boolean result;
		setRegex();

		try 
		{
			// set the structure of the file header record
			setHeaderStructure();

			// import the header in order to determine the version
			FileImporter fileImporter = new FileImporter(NUMBER_OF_RECORD_TYPES,
					types, dataRecordList, structureList);
			impValues = fileImporter.importHeader(importFile);

			// determine the version number
			getVersionNumber(impValues);


			// determine the file version
			fileVersionName = getVersionClassName();

			// get the status of this version, valid/invalid/old/latest
			versionStatus = versionController.getVersionStatus(fileVersionName);

			// True only when the controller reports the version as valid; an old but valid version
			// still passes.
			if (versionStatus.isValid()) 
				result = true;
			else 
			    result = false;

		} 
		catch(ImportFileValidationError ifve) 
		{
			// Header import errors pass on with their message. Any other exception in the block,
			// including a ClassNotFoundException from setHeaderStructure, falls to the next clause
			// and becomes InvalidFileVersionException carrying versionNo.
			throw new ImportFileValidationError(ifve.getMessage());
		} 
		catch(Exception e) 
		{
			// a major exception, the version cannot be determined, hence throw an error
			throw new InvalidFileVersionException(versionNo);
		}


		return(result);
	}


	/**
	 * Builds the handler for the given file; nothing in this class calls it.
	 */
	protected abstract FileVersionHandler getFileVersionHandler(File importFile) 
	                                                            throws ImportFileValidationError, IllegalAccessException, InstantiationException, 
																InvalidFileVersion, ClassNotFoundException, Exception;

	/**
	 * Called by validateHeaderRecord before the header is imported.
	 */
	protected abstract void setHeaderStructure() throws ClassNotFoundException;

	/**
	 * Receives the imported header values.
	 */
	protected abstract void getVersionNumber(ImportedValues impValues);

	/**
	 * The returned name is used as the key for the version status lookup.
	 */
	protected abstract String getVersionClassName();
}
