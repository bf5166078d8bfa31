package za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowCFC;

import java.util.Properties;

import javax.swing.JFrame;

import za.co.quabero.importFlow.ImportFactory;
import za.co.quabero.importFlow.ImportFlowManager;
import za.co.quabero.importFlow.InvalidBatchType;

/**
 * Import flow manager used to support the loading of
 * CFC type files.
 */

public class ImportFlowManagerCFC extends ImportFlowManager {

	public ImportFlowManagerCFC(JFrame owner) {
		super(owner);
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getMessageClass()
	 */
	protected String getMessageClass() {
		return "ICMLoadCFCBatch";
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getSingleDescription(java.lang.String)
	 */
	protected String getSingleDescription(String filename) {
		return "Batch "
							+ filename
							+ " imported successfully, 1 Deal created";
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getMultipleDescription(java.lang.String, int)
	 */
	protected String getMultipleDescription(
		String filename,
		int sessionCount) {
		return "Batch "
							+ filename
							+ " imported successfully, "
							+ sessionCount
							+ " Deals created";
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getFactory(javax.swing.JFrame)
	 */
	protected ImportFactory getFactory(JFrame owner) {
		return new CFCImportFactory(owner);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getImportPath()
	 */
	protected String getImportPath() throws Exception {
		String userHome = "c:";

		try {
			// A missing import_cfc property keeps the "c:" default.
			userHome = System.getProperty("import_cfc", userHome);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

		return userHome + System.getProperty("file.separator");
	}
	
	/**
	 * Stores the given path under the import_cfc property.
	 */
	protected void setAbsoluteFilePath(String newPath, Properties props) throws Exception {
		// Written under the same key that getImportPath reads.
		props.setProperty("import_cfc",newPath);
	}

	/**
	 * Main method to run test
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();

		frame.setDefaultCloseOperation(frame.EXIT_ON_CLOSE);
		frame.setSize(200, 200);
		frame.setLocation(0, 0);
		frame.setVisible(true);

		ImportFlowManager imp = new ImportFlowManagerCFC(frame);
		try {
			// Runs with batch type 0 and ignores InvalidBatchType; closing the frame exits the
			// JVM.
			imp.run(0);
		} catch (InvalidBatchType e) {
		}
	}
}
