/*
 * Runs a payments or collections batch import entirely inside the constructor. It asks the user
 * for an import source, reads records from a file or a mapped spreadsheet, and validates them with
 * the checker for the detected layout. It then uploads them to a remote service in blocks of
 * fixed-width records. doImport chooses the path, prepareUploadData packs records into blocks, and
 * uploadPayments sends the blocks in order, passing each reply's restart key and format into the
 * next request. Outcomes are left in fields (success flag, release indicator, internal reference,
 * sub-system, hash total) that callers read through the getters once construction returns.
 */
package za.co.quabero.applications;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.melnovan.main.SBImportExcelMapping;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.ACB;
import za.co.quabero.util.BEFT;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.NAEDO;
import za.co.quabero.util.PSOFT;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBImport;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SDPS;
import za.co.quabero.util.SSVS;

public class FTImport
{
  private JFrame parentFrame;
  /**
   * Passed unchanged to the selection dialog, the spreadsheet builders and every validator; its
   * meaning is decided by those classes.
   */
  private char debOrCred ;
  /**
   * Starts true and is cleared on cancel, on failed validation, or when a server reply stops the
   * upload.
   */
  private boolean bSuccess=true;
  private boolean bChequeWriting=false;
  private String sInternalRef=null;
  private String sSubSystem=null;
  /**
   * Taken from each server reply; getReleaseInd reports any value other than "Y" as "N".
   */
  private String sReleaseInd = "N";
  private String hashtotal="";
  /**
   * When the server returns "Y" here, the hash total is handed to ExportHashTotal.
   */
  private String expHashtotal="";
  /**
   * Set once a spreadsheet mapping import has run, and passed to the SSVS constructor and its
   * Validate call.
   */
  private boolean newImportFormat = false;
  private String[] header=null;
  private String actionDate = "";
  private String nominatedAcc = "";
  private String stateRef = "";
  /**
   * Only the constructor that takes a type sets it, and only when type is 0.
   */
  private boolean isPayments = false; // flag to store whether we're importing Payments or Collections
  /**
   * Records per upload block: 40 records of 208 characters make 8320 characters, the width of the
   * DATA-LINE parameter in uploadPayments.
   */
  static final int iNoOfUploadLines_SDPS = 40;
  static final int iNoOfUploadLines_SSVS = 40;
  
  /**
   * Each constructor runs the whole import, including modal dialogs and remote calls, before it
   * returns.
   */
  public FTImport(JFrame parent, char debOrCred)
  {
      this.parentFrame = parent;
      this.debOrCred = debOrCred;
      doImport();	      
  }
  
  public FTImport(JFrame parent, char debOrCred, int type)
  {
      this.parentFrame = parent;
      this.debOrCred = debOrCred;
      if(type == 0) {isPayments = true;}
      doImport();	      
  }
  /**
   * With bChequeWriting set, format 1 data is checked by SDPS(true) and every upload request
   * carries FORMAT "CHEQ".
   */
  public FTImport(JFrame frame, char debOrCred,boolean bChequeWriting)
  {	
      this.bChequeWriting=bChequeWriting;
      this.parentFrame=frame;
      this.debOrCred=debOrCred;
      doImport();
  } 
  void doImport()
  {
    boolean cancelled = false; 
    String noErrors = "No errors found in input value";
    // A separate JFrame, not parentFrame, owns the file import component.
    JFrame frame = new JFrame();    
    DlgImportSelection dis = new DlgImportSelection(parentFrame, "Import Format", true, debOrCred, isPayments);
    dis.show();
    // A cancel here can be overridden by the file importer's own hasCancelled result in the index
    // 0 and 2 branches.
    if(dis.cancelled)
    	cancelled = true;
    int count = 0;
    
    SBImport sbi = null;
    SBImportExcel sbie = null;
    
    if(dis.getIndex() == 0){
        sbi = new SBImport(frame);
        count = sbi.getCount();
        cancelled = sbi.hasCancelled();
    } else if(dis.getIndex() == 2){
        sbi = new SBImport(frame,true);
        count = sbi.getCount();
        cancelled = sbi.hasCancelled();
    } else if(dis.getIndex() != -1) {
    	SBImportExcelMapping sbiem = new SBImportExcelMapping();
    	if(sbiem.getMappings() && !cancelled) {
    		sbie = new SBImportExcel(sbiem);
    		sbie.performImport(sbiem.getHeadersIncluded());
    		// One is subtracted from the spreadsheet record count; a count of -1 is later reported
    		// as an empty file.
    		count = sbie.getRecordCount()-1;
    		cancelled = sbie.hasCancelled();
    		if(!cancelled){
    		  try
    		  {
    			  // multipleAccounts runs before the records are built, and hasMultipleSubBatch
    			  // later decides whether the per-account upload path is taken; the builders then
    			  // run in file order: header, details, contra records, trailer.
    			  sbie.multipleAccounts(debOrCred); 
    			  sbie.buildHeaderRecord(debOrCred);
    			  sbie.buildDetailRecords(debOrCred);
    			  sbie.buildContraRecords(debOrCred);
    			  sbie.buildTrailer();
    		  }
    		  catch(DataException de)
    		  {
				  // Either failure marks the import cancelled, so nothing is validated or
				  // uploaded.
				  cancelled = true;
				  SBMessage.showMessageDialog(Session.getMainFrame(),"Error Importing : "+de.getLocalizedMessage(),"Error",0);
				  de.printStackTrace();
    		  }
      		  catch(Exception e)
    		  {
				  cancelled = true;
				  SBMessage.showMessageDialog(Session.getMainFrame(),"Error Mapping the Column Data. Please make sure they have been mapped correctly and data exists","Error",0);
				  e.printStackTrace();
    		  }
    		}
    		newImportFormat = true;
    	} else if(!sbiem.getMappings()) {
    		cancelled = true;
    		SBException.showError("Error retrieving column mappings, please make sure they have been mapped");
    	}
    }
    if(!cancelled)
    { 
     try
     {	 
      // Each entry of the multiple-import list is validated as SSVS and uploaded as its own batch,
      // in step with subBatchAccNums. A failing sub-batch shows an error and clears success, but
      // the loop still goes on to the next account.
      if(sbie != null && sbie.hasMultipleSubBatch())
      {
    	  ArrayList mutlipleImportedData = sbie.getMutlipleImportedData();
    	  
    	    //for each nominated account
    	    for(int i=0;i<sbie.subBatchAccNums.length;i++)
    	    {
    	  sSubSystem="SSVS";
    	  SSVS ssvs = new SSVS(debOrCred,newImportFormat);
          String sError;            
          Session.showStatusMsg("Validating imported data ...");            
    	  sError = ssvs.Validate((String[])mutlipleImportedData.get(i),newImportFormat,header);
    	    if(sError.equals(noErrors)){
     	      Vector vData=prepareUploadData((String[])mutlipleImportedData.get(i),iNoOfUploadLines_SSVS);;
     	      uploadPayments(vData);
     	    }else{
    	      // Dialog index 0 shows the validator's own message; other sources get a generic
    	      // prompt to check the mapped fields.
    	      if(dis.getIndex() == 0){
    	        MessageBox.error(parentFrame,"Batch Import unsuccessful. " + sError);
    	      }else{
    	        MessageBox.error(parentFrame,"Batch Import unsuccessful. Please verify that all required fields have been filled correctly!");
    	      }
    	      setSuccess(false);
    	    }
    	      
    	   }
      }
      else
      {
      Vector vData;
      String[] sData = new String[0];
      int importFormat = -1;
      String sError = "No header record";
      // Only a count of -1 is special; any other count goes on to read and validate the data.
      switch(count)
      {
        case -1:MessageBox.message(parentFrame, "Information", "Import file empty.");
                sError="error message";
                break;
        default:
                Session.showStatusMsg("Reading import file ...");
                if(dis.getIndex() == 0){
                      sData = sbi.getImportedData();
                      importFormat = sbi.getImportLayout();
                }else if(dis.getIndex() == 2){
                      sData = sbi.getImportedData();
                      // Data read through the index 2 importer is always treated as layout 6.
                      importFormat = 6;
                }else{
                      sData = sbie.getImportedData();
                      importFormat = sbie.getImportLayout();
               	}
                // The layout number picks both the validator and sSubSystem; a validator reports
                // success by returning the noErrors text.
                switch(importFormat)
                {
                  case 0:
                        	        sSubSystem="SSVS";
                                ACB acb = new ACB();
                                Session.showStatusMsg("Validating imported data ...");
                                sError = acb.Validate(sData,debOrCred);
                                break;
                        
                  case 1:                          
                        sSubSystem="SDPS";
                	if(bChequeWriting)
                	{
                        SDPS sdps = new SDPS(true);
                        Session.showStatusMsg("Validating imported data ...");
                	sError = sdps.Validate(sData);
                	}
                	else
                	{
                        SDPS sdps = new SDPS(debOrCred);
                        Session.showStatusMsg("Validating imported data ...");
                        sError = sdps.Validate(sData);
                        }
                        break;	
                  case 2:                  
                        sSubSystem="SSVS";
                        SSVS ssvs = new SSVS(debOrCred,newImportFormat);
                        Session.showStatusMsg("Validating imported data ...");            
                        sError = ssvs.Validate(sData,newImportFormat,header);
                        break;
                  case 3:
                        sSubSystem="SSVS";  
                        PSOFT psoft = new PSOFT();
                        Session.showStatusMsg("Validating imported data ...");
                        sError = psoft.Validate(sData,debOrCred);
                        break;
                  case 4:
                        sSubSystem="BEFT";
                        BEFT beft = new BEFT();
                        Session.showStatusMsg("Validating imported data ...");
                        sError = beft.Validate(sData, debOrCred);
                        break;
                  case 5:
                        sSubSystem="NAED";
                        NAEDO naedo = new NAEDO();
                        Session.showStatusMsg("Validating imported data ...");
                        sError = naedo.Validate(sData, debOrCred);
                        break;
                  // After mapping, the rows are treated as SSVS data. The index is reset to 0 so a
                  // validation error shows the validator's text, and importFormat becomes 2 so the
                  // upload uses the SSVS block size. A MapperException gives a generic message
                  // instead.
                  case 6:
                        // CSV data is mapped to the SSVS layout and then handled as SSVS
                        sSubSystem="SSVS";
                        CsvSsvsMapper mapper = new CsvSsvsMapper();
                        try {
                          sData = mapper.map(sData);
                          SSVS ssvs_2 = new SSVS(debOrCred,newImportFormat);
                          Session.showStatusMsg("Validating imported data ...");
                          sError = ssvs_2.Validate(sData,newImportFormat,header);
                          dis.setIndex(0);
                          importFormat=2;
                        } catch(MapperException me) {
                          sError = "Enter all relevant information";
                        }
                        break;
                  // An unknown layout number leaves a failing message, so nothing is uploaded.
                  default:
                        sError = "No header record";
                        break;
                }
                if(sError != noErrors  )
                {
                    if(dis.getIndex() == 0){
                        MessageBox.error(parentFrame,"Batch Import unsuccessful. "+sError);
                	
                    }else{
                	MessageBox.error(parentFrame,"Batch Import unsuccessful. "+ "Please verify that all required fields have been filled correctly!");
                	
                    }
                }
        }
                if(sError.equals(noErrors))
                {
                        // Every known layout is uploaded in blocks of 40 records, since both size
                        // constants are 40.
                        switch(importFormat)
                        {
                                case 0:
                                            vData=prepareUploadData(sData,iNoOfUploadLines_SDPS);
                                                        uploadPayments(vData);
                                                        break;                                        
                                case 1:
                                                        vData=prepareUploadData(sData,iNoOfUploadLines_SDPS);
                                                        uploadPayments(vData);
                                                        break;
                                case 2:
                                                        vData=prepareUploadData(sData,iNoOfUploadLines_SSVS);
                                                        uploadPayments(vData);
                                                        break;
                                case 3:
                                                        vData=prepareUploadData(sData,iNoOfUploadLines_SDPS);
                                                        uploadPayments(vData);
                                                        break;
                                case 4:
                                                        vData=prepareUploadData(sData,iNoOfUploadLines_SDPS);
                                                        uploadPayments(vData);
                                                        break;
                                case 5:
                                                        vData=prepareUploadData(sData,iNoOfUploadLines_SDPS);
                                                        uploadPayments(vData);
                                                        break;
                                

                        }
                }
                else
                        bSuccess=false;
      }
        }finally
        {
                // The status bar is cleared even when validation or upload throws.
                Session.showStatusMsg("");
        }
        
    }
    else
        bSuccess=false;

  }

  /**
   * The block count is the ceiling of size over block length; for example, 85 records at 40 per
   * block give 85/40 = 2, plus 1 for the remainder, making 3 blocks.
   */
  Vector prepareUploadData(Vector vData,int iNoOfUploadLines)
  {
    Vector v=new Vector();
    int size=vData.size()/iNoOfUploadLines;
    if(vData.size() % iNoOfUploadLines != 0)
      ++size;
    int pos=0;
    for (int i=0; i < size; i++)
    {
      String sData="";
      for (int o=0; o < iNoOfUploadLines; o++)
      {
        String sRecord="";
        if(vData.isEmpty())
          sRecord = SBUtils.formatString(sRecord, 0, 208);
        else
          sRecord = (String)vData.elementAt(pos+o);

        sData += sRecord;
      }
      v.addElement(sData);
    }
    return v;
  }

  /**
   * Each record is formatted to 208 characters. With 85 records and 40 per block, the third block
   * holds records 80 to 84 followed by 35 blank records, so every block is 40 × 208 = 8320
   * characters. An empty array yields no blocks, and uploadPayments then sends nothing.
   */
  Vector prepareUploadData(String[] sDataA,int iNoOfUploadLines)
  {
    Vector v=new Vector();
    int size=sDataA.length;
    int sizeV=sDataA.length/iNoOfUploadLines;
    if(sDataA.length % iNoOfUploadLines != 0)
      ++sizeV;
    String sData="";
    int pos=0;
    for (int i=0; i < sizeV; i++)
    {
      for (int o=0; o < iNoOfUploadLines ; o++)
      {
        String sRecord="";
        // pad the last block with blank records
        if(pos>size-1)
          sRecord = SBUtils.formatString(sRecord, 0, 208);
        else
          sRecord = SBUtils.formatString(sDataA[pos++], 0, 208);

        sData += sRecord;
      }
      v.addElement(sData);
      sData="";
    }
    return v;
  }
  /**
   * Sends one request per block with a sequence number starting at 1. The restart key and format
   * from each reply go out with the next request. Any reply that sets bExit stops the remaining
   * blocks and clears the success flag.
   */
  void uploadPayments(Vector vData)
  {
    int size=vData.size();
    boolean bExit=false;
    String format = "";
    String sParmRestartKey="";
    // Becomes "Y" only for the last block; that block's success message is the one shown to the
    // user.
    String sEOF="N";//end of file indicator
    for(int i=0;i<size;i++)//send vData.elementAt from start to end
    {                
                if(i==size-1)
                    sEOF="Y";
       Session.showStatusMsg("Processing request "+(i+1)+" of "+size);                                        
       String sData=(String)vData.elementAt(i);

      SBParams p=new SBParams();
      p.setMessageId("N UPLOAD ALL PAYMENTS AND COLLECTIONS");
      
      p.addParam("USER-ID",SBUtils.formatString(SBUser.getUser(),0,5));
      p.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
      p.addParam("DATA-LINE",SBUtils.formatString(sData,0,8320));
      if(bChequeWriting)
        p.addParam("FORMAT",SBUtils.formatString("CHEQ",0,4));
      else
        p.addParam("FORMAT",SBUtils.formatString(format,0,4));
      p.addParam("SEQUENCE",SBUtils.formatString(Integer.toString(i+1),1,4));
      sParmRestartKey = SBUtils.formatString(sParmRestartKey,0,406);
      p.addParam("RESTART-KEY",sParmRestartKey);
      p.addParam("EOF", SBUtils.formatString(sEOF,0,1));
      SBUser.getUserType();

      // Reply fields are read by position with nextField: restart key, release indicator, message,
      // format, internal reference, hash total, then the export flag. Reading them out of this
      // order shifts every later value.
      SBData d=BebSession.getSBOrbClient(p).getData(p);
      if(!d.hasError())
      {
       try{	  	     
	  	   sParmRestartKey=d.nextField();
	  	   sReleaseInd=d.nextField();
	  	   	  	
	  	   String sMsg=d.nextField();
	  	   format=d.nextField();
	  	   // A reply format of "DATE" replaces the sub-system chosen during validation.
	  	   if(format.equals("DATE"))
	  	     	sSubSystem=format;
	  	   sInternalRef=d.nextField();
	  	   hashtotal=d.nextField();
	  	   expHashtotal=d.nextField();
       
          if (sEOF.equals("Y"))
          {
            MessageBox.information(parentFrame,sMsg);
          }
       }
       catch(NullPointerException npe)
       {
         System.out.println(" potentially it was a duplicate request and the exception needs to be ignored.");
       }
      }
      else
      {
       // An info reply carries the first four fields ahead of the error text; a test-run notice
       // among them is shown to the user.
       if(d.isInfoData())
       {
        sParmRestartKey=d.nextField();
        sReleaseInd=d.nextField();
        String sMsg=d.nextField();
        format=d.nextField();
        if(sMsg.trim().equals("This run is marked as a test run."))
          MessageBox.information(parentFrame,sMsg);  
       }
       String sError=d.getError();
       // An error that is not an application message aborts the upload at once.
       if(!SBException.isAppMsg(sError)) 
       {
        SBException.showError(d.getError());
        bExit=true;
       }
       else
       {  
        // The "@MF GEN" prefix is dropped and the rest is searched for " successful" in three
        // casings.
        sError=sError.substring("@MF GEN".length());        
        int iSuccessful=sError.indexOf(" successful");
        if(iSuccessful==-1)
                iSuccessful=sError.indexOf(" SUCCESSFUL");
        if(iSuccessful==-1)
                iSuccessful=sError.indexOf(" Successful");
		
        int iNoShortName=sError.indexOf("No Short Name Captured");	
	
        if(iSuccessful!=-1)
        {

        // If the four leading fields were not already read as info data, they are read now, with
        // the message dropped, so the internal reference and hash fields line up.
        if(!d.isInfoData())
        {
            sParmRestartKey=d.nextField();
            sReleaseInd=d.nextField();
            d.nextField();
            format=d.nextField();
            
        }
          
          if(format.equals("DATE"))
         	sSubSystem=format;
          sInternalRef=d.nextField();
          hashtotal=d.nextField();
          expHashtotal=d.nextField();

        // A successful import is still reported through the error dialog, with a short-name
        // warning when the message asks for one.
        if(iNoShortName!=-1)
        {
        SBException.showError("Batch import successful - Warning: No Short name allocated. Please contact the help desk.If no short name is captured by 1 August 2013 the system will reject your collection transactions");
        }
        else
        {
	  SBException.showError(d.getError());
        }
        }
        else
        {
          // Stops further blocks after telling the user that validation continues on the server;
          // the hash total is exported here because bExit skips the export after the loop.
          if(sError.trim().equals("Very large batch"))
          {
        	  MessageBox.information(parentFrame,
                      "Batch imported - validation in progress. Re-open the Status screen in 10 minutes for updated status");

        	  hashtotal=d.nextField();
        	  hashtotal=d.nextField();
        	  expHashtotal=d.nextField();
        	  if(expHashtotal.equals("Y"))
        		  new ExportHashTotal(hashtotal);  
        	  bExit=true;
          }
          else if(sError.trim().equals("Account not FICA Compliant"))
          {
            // The wording depends on the format from the last reply: SSVS is reported as imported
            // and others as unsuccessful; either way the upload stops.
            if(format.equals("SSVS"))
            MessageBox.information(parentFrame,
                        "Batch Import Successful. Account not FICA Compliant. Please contact the FICA Call Centre on 0800000000.");
            else
                MessageBox.information(parentFrame,
                        "Batch Import Unsuccessful. Account not FICA Compliant. Please contact the FICA Call Centre on 0800000000.");


            bExit=true;
          }

          else
          {
        	  SBException.showError(d.getError());
        	  bExit=true;
          }
        }
       }
       if(bExit)
        break;
      }
    }
        // Runs only when the loop was not stopped, using the export flag from the last reply.
        if(expHashtotal.equals("Y")&&!bExit)
        	  new ExportHashTotal(hashtotal);
    if (bExit)
      bSuccess = false;
  }
  public boolean getSuccess()
  {
     return bSuccess;
  }
  /**
   * Normalises the stored indicator so callers only ever see "Y" or "N".
   */
  public String getReleaseInd()
  {
  	if(!sReleaseInd.equals("Y"))
     		sReleaseInd="N";
     return sReleaseInd;
  }
  void setSuccess(boolean b)
  {
    bSuccess=b;
  }
  public String getInternalRef()
  {
    return sInternalRef;
  }
  /**
   * Returns the hash total field of the last reply, not sInternalRef.
   */
  public String getFinalIntRef()
  {
    return hashtotal;
  }
  public String getSubSystem()
  {
    return sSubSystem;
  }
  
}//EOF
