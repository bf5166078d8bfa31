/*
 * Abstract base for a batch of records read from and written to a file. Subclasses supply
 * loadBatch, saveBatch and the file version they expect. This class keeps the header fields and
 * one map of records keyed by a running record number. parse walks imported records, takes value
 * date, description and version from each record whose first field is "001", and rejects a version
 * mismatch. Deals and beneficiaries share the one map and counter, so they are numbered in a
 * single sequence. Progress goes to a CounterListener, which is reset at the start of a walk and
 * stepped once per header record.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBatchBeneficiaryDetail;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.importFlow.CounterListener;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.importFlow.ImportFileValidationError;
import za.co.quabero.importFlow.ImportedValues;
import za.co.quabero.importFlow.InvalidFieldValue;
import za.co.quabero.importFlow.InvalidFileStructure;
import za.co.quabero.validation.RegexMatcher;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public abstract class Batch implements Serializable {
    
    /**
     * Four int codes, 0 to 3. Nothing in this class reads them.
     */
    public static final int CFC=0;
    public static final int ZAR=1;
    public static final int OS=2;
    public static final int BEN=3;
    
    private String Indentifier = new String();
    private Integer BatchNumber = new Integer(0);
    private String ValueDate = new String();
    private String Status = new String();
    private Date StatusDate;
    /**
     * Protected so subclasses can set it directly. It is independent of RecordList, so its value
     * need not equal the number of stored records.
     */
    protected int RecordCount = 0;
    private String BatchDescription = new String();
    /**
     * Raw map from Integer record number to a Deal or an ICMBatchBeneficiaryDetail. Both kinds can
     * sit in the same map.
     */
    private HashMap RecordList = new HashMap();
    private Integer HashTotal = new Integer(0);
    /**
     * Highest record number handed out so far. It only ever increases; deleting a record does not
     * lower it, so numbers are not reused.
     */
    private Integer lastRecordNo = new Integer(0);       
    private String TimeStamp = new String();
    private String fileVersion = new String();
    /**
     * Raw date text from header field 2, returned by getStringValueDate. ValueDate holds the
     * SBDate-formatted form of the same date.
     */
    private String date = new String();
	
    /** Creates a new instance of Batch */
    public Batch() {     
        // RegexMatcher is configured through a static setter, so constructing any Batch resets
        // that shared pattern, a character class of punctuation and space, for every user of
        // RegexMatcher.
        RegexMatcher.setRegex("[\\^\\[\\]!<?>\\:`~';{}|$*()@&%#+_= \\-\"|\\\\]");
    }        
    public abstract void loadBatch(File fromFile, CounterListener listener ) throws InvalidFieldValue,ImportFileValidationError, FileNotFoundException, IOException, FileVersionException;      
    public abstract void saveBatch( File toFile ) throws IOException, DataMismatchError,InvalidFieldValue, InvalidFileStructure, CallProcessingException;
    public abstract String getFileVersion();    
    
    public void setValueDate( Date newValue ) {        
        // Only the formatted ValueDate changes. The raw date returned by getStringValueDate keeps
        // the last parsed header value.
        ValueDate = SBDate.getDateString(newValue);        
    }    
    
    public String getValueDate() {        
        return ValueDate;        
    }    
    public String getStringValueDate() {        
        return date;        
    }    
       
    public void setBatchDescription(String newValue) {        
        BatchDescription = newValue;        
        // A null argument throws NullPointerException here. An empty string is replaced by a
        // generated description.
        if(BatchDescription.equals("")) {          
            Date rightNow = new Date();          
            // The year is taken from the last four characters, so the length of the zone
            // abbreviation does not matter.
            String nowText = rightNow.toString();
            // Date.toString yields weekday, month, day, time, zone and year. The first 20
            // characters cover weekday through time plus a trailing space, and the year is
            // appended after them. The result is that prefix, the four-digit year, one space and
            // the operator id, for example 20 + 4 + 1 characters followed by the id.
            BatchDescription = nowText.substring(0,20).concat(nowText.substring(nowText.length()-4)).concat(" ").concat(SBUser.getOperID());          
        }       
    }        
    public String getBatchDescription() {        
        return BatchDescription;        
    }       
      
    public void setHashTotal(Integer newValue) {        
        HashTotal = newValue;        
    }        
    public Integer getHashTotal() {        
        return HashTotal;        
    }     
    
    
    public void setNoOfRecords(int newValue) {        
        // Sets only the counter; records already in RecordList are untouched.
        RecordCount = newValue;        
    }        
    
    public int getNoOfRecords() {        
        return RecordCount;        
    }    
            
    public void setBatchNo(Integer newValue) {        
        BatchNumber = newValue;        
    }
    
    public Integer getBatchNo() {        
        return BatchNumber;        
    }   
    
    
    public void setTimeStamp(String TS) {        
        TimeStamp = TS;        
    }
    
    public String getTimeStamp() {        
        return TimeStamp;        
    }   
       
    /**
     * Uses standard Java serialization. obj and everything it references must be Serializable, or
     * writeObject throws NotSerializableException, an IOException.
     */
    public byte[] getObjectByteArray(Object obj) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream( os );
        oos.writeObject( obj );
        return os.toByteArray();
    }        
    
    
    public void parse(ImportedValues iv, CounterListener listener) throws FileVersionException {
        
        Iterator val = iv.getStoredRecords().iterator();
        int i = 0;
        
        // Update Dialog         
        listener.setDialogMsg("Store in progress : ");
        // The counter starts from its reset value at every call, so the progress shown reflects
        // only this walk.
        listener.resetCounter();
        
        while (val.hasNext()) {
            // Each stored record is a DataObject whose field list starts with the record type
            // code.
            ArrayList temp = ((za.co.quabero.util.DataObject)val.next()).getFields();
            
            // Only header records are read; every other record type is skipped.
            if(((String)temp.get(0)).equals("001")) {
                //Update Dialog
                updateDialog(listener);
                
                String tmp1 = (String)temp.get(1);
                // The date must be at least eight digits laid out as year (characters 0 to 3),
                // month (4 to 5) and day (6 to 7). Shorter text throws
                // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
                date = (String)(temp.get(2));
                int int_year = Integer.valueOf(date.substring(0,4)).intValue();
                int int_month = Integer.valueOf(date.substring(4,6)).intValue();
                int int_day = Integer.valueOf(date.substring(6,8)).intValue();
                SBDate tmp3 = new SBDate(int_year, int_month, int_day);
                ValueDate = tmp3.getDateString();
                // Goes through the setter so an empty description gets the generated default.
                setBatchDescription((String)temp.get(3));
                fileVersion = (String)temp.get(4);
                // The check runs after date and description are stored, so a rejected file still
                // leaves those header values in the batch. With several "001" records, the last
                // one read wins.
                if(!fileVersion.equals(this.getFileVersion()))
                    throw new FileVersionException("Incorrect File Specification Version. Expect version "+this.getFileVersion()+".");
            }
            i++;
        }
    }
    
    /**
     * Same walk and progress reporting as parse, but it stores no header fields and does no
     * version check.
     */
    public void parseBenBatch(ImportedValues iv, CounterListener listener) {
        
        Iterator val = iv.getStoredRecords().iterator();
        int i = 0;
        
        // Update Dialog         
        listener.setDialogMsg("Store in progress : ");
        listener.resetCounter();
        
        while (val.hasNext()) {
            ArrayList temp = ((za.co.quabero.util.DataObject)val.next()).getFields();
            
            if(((String)temp.get(0)).equals("001")) {
                //Update Dialog
                updateDialog(listener);
                
                String tmp1 = (String)temp.get(1);
                
            }
            i++;
        }
    }
    
    public void addDeal(Deal newValue) {
        
        // Numbering starts at 1 because lastRecordNo starts at 0. For example, adding two records
        // gives keys 1 and 2; deleting 2 and adding again gives 3.
        lastRecordNo = new Integer(lastRecordNo.intValue() + 1);
        // The record carries its own key, so a caller can look it up again with getDeal(record
        // number).
        newValue.setRecordNo(lastRecordNo);
        RecordList.put(lastRecordNo,newValue);
        
    }

    public void addBeneficiary(ICMBatchBeneficiaryDetail newValue) {
        
        lastRecordNo = new Integer(lastRecordNo.intValue() + 1);
        newValue.setRecordNo(lastRecordNo);
        RecordList.put(lastRecordNo,newValue);
        
    }
    
    public HashMap getKeyedDealList() {
        
        // Returns the live map, so changes made through it alter the batch directly.
        return RecordList;
        
    }
    
    public Vector getDealList() {
        
        // A new Vector over the same record objects, in HashMap iteration order rather than
        // record-number order. It contains every record, whatever its type.
        return new Vector(RecordList.values());
        
    }    

    public Vector getBeneficiaryList() {
        
        // Same contents as getDealList: every record in the map, not only beneficiaries.
        return new Vector(RecordList.values());
        
    }
    
    
    public void deleteDeal(Integer deal_id) {
        
        // An absent key is ignored, and lastRecordNo is left unchanged.
        RecordList.remove(deal_id);
        
    }   
    
    
    
    public Deal getDeal(Integer key) {
        
        // Returns null for an absent key. Throws ClassCastException if the key holds a
        // beneficiary.
        return ((Deal)(RecordList.get(key)));
        
    }

    public ICMBatchBeneficiaryDetail getBeneficiary(Integer key) {
        
        return ((ICMBatchBeneficiaryDetail)(RecordList.get(key)));
        
    }
    
    public void modifyDeal(Integer key, Deal changedVal) {
        
        // Neither sets changedVal's record number nor advances lastRecordNo, so the caller must
        // keep key and record number consistent.
        RecordList.put(key, changedVal);
        
    }
    
    public void modifyBeneficiary(Integer key, ICMBatchBeneficiaryDetail changedVal) {
        
        RecordList.put(key, changedVal);
        
    }
    
    
    public void updateDialog(CounterListener listener) {        
        // One counter step per call; parse calls it once per header record.
        listener.updateCounter();   
    } 
    
}
