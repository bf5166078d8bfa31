package za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowBen;

import java.util.Properties;

import javax.swing.JFrame;

import za.co.quabero.importFlow.ImportFactory;
import za.co.quabero.importFlow.ImportFlowManager;
import za.co.quabero.importFlow.InvalidBatchType;

/**
 * Import flow manager used to support the loading of
 * beneficiary files.
 */

public class ImportFlowManagerBeneficiaries extends ImportFlowManager {

	public ImportFlowManagerBeneficiaries(JFrame owner) {
		super(owner);
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getMessageClass()
	 */
	protected String getMessageClass() {
		return "ICMLoadBeneficiaryBatch";
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getSingleDescription(java.lang.String)
	 */
	protected String getSingleDescription(String filename) {
		// The count is fixed at one whatever the filename, and the filename is not shown in the
		// message.
		return "Beneficiary/s imported successfully, 1 Beneficiary created";
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getMultipleDescription(java.lang.String, int)
	 */
	protected String getMultipleDescription(
		String filename,
		int sessionCount) {
		return "Beneficiary/s imported successfully, "
			+ sessionCount
			+ " Beneficiaries created";
	}
	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getFactory(javax.swing.JFrame)
	 */
	protected ImportFactory getFactory(JFrame owner) {
		return new BENImportFactory(owner);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.importFlow.ImportFlowManager#getImportPath()
	 */
	protected String getImportPath() throws Exception {
		String userHome = "c:";

		try {
			// Keeps the "c:" default when the import_ben property is unset.
			userHome = System.getProperty("import_ben", userHome);
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

		return userHome + System.getProperty("file.separator");
	}

	/**
	 * Stores the given path under the import_ben property.
	 */
	protected void setAbsoluteFilePath(String newPath, Properties props)
		throws Exception {
		// Uses the same key getImportPath reads, though that method reads system properties rather
		// than props.
		props.setProperty("import_ben", newPath);
	}

	/**
	 * Main method to run test
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();

		// Closing this test frame ends the whole JVM.
		frame.setDefaultCloseOperation(frame.EXIT_ON_CLOSE);
		frame.setSize(200, 200);
		frame.setLocation(0, 0);
		frame.setVisible(true);

		ImportFlowManager imp = new ImportFlowManagerBeneficiaries(frame);
		try {
			// 3 is the batch type passed to run; an InvalidBatchType is silently ignored.
			imp.run(3);
		} catch (InvalidBatchType e) {
		}
	}
}
