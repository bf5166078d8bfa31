/*
 * Supplies the ZAR-specific values that the inherited ImportFlowManager asks for: the message
 * class name, the success texts for one or many deals, a ZARImportFactory from getFactory, and the
 * import directory. main makes a small visible frame to act as owner and calls the inherited run
 * with 1.
 */
package za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowZAR;

import java.util.Properties;

import javax.swing.JFrame;

import za.co.quabero.importFlow.ImportFactory;
import za.co.quabero.importFlow.ImportFlowManager;
import za.co.quabero.importFlow.InvalidBatchType;

public class ImportFlowManagerZAR extends ImportFlowManager {
  public ImportFlowManagerZAR(JFrame owner) {
    super(owner);

  }
  
  protected String getMessageClass() {
  		return "ICMLoadZARBatch";
    }
  
  protected String getSingleDescription(String batchName) {
  		// For a batch named "B7" this gives "Batch B7 imported successfully, 1 Deal created".
  		return   "Batch " + batchName + " imported successfully, 1 Deal created";
  }
  protected String getMultipleDescription(String batchName, int dealCount) {
	  	return "Batch " + batchName + " imported successfully, " + dealCount + " Deals created";
  
  }
  protected ImportFactory getFactory(JFrame owner) {
  		return new ZARImportFactory(owner);
  }
  /**
   * If the "import_cfc" property is unset the "c:" default is kept.
   */
  protected String getImportPath() throws Exception {
  	
  	String dirName = "c:";
 	try {
 		 dirName = System.getProperty("import_cfc", dirName);

 	 } catch (Exception e) {
 	 	throw new Exception(e.getMessage());
 	 }
 	 // With no "import_cfc" system property on a system whose separator is a backslash, the result
 	 // is "c:\".
 	 return(dirName + System.getProperty("file.separator"));
  }
  protected void setAbsoluteFilePath(String fileName, Properties props) throws Exception {
  
  	// This writes to the Properties object passed in, not to the system properties that
  	// getImportPath reads.
  	props.setProperty("import_cfc", fileName);
  }
  public static void main(String[] args) {
	  JFrame jFrame = new JFrame();
	  jFrame.setDefaultCloseOperation(jFrame.EXIT_ON_CLOSE);
	  jFrame.setSize(200, 200);
	  jFrame.setLocation(0,0);
	  jFrame.setVisible(true);
  	  ImportFlowManager ifManager = new ImportFlowManagerZAR(jFrame);
  	  try {
  	  	ifManager.run(1);
  	  } catch (InvalidBatchType ibt) {
  	  }
  }
}
