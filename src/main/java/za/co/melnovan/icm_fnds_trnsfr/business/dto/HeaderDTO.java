/*
 * Carries the header fields of a batch as a serializable object. The second constructor copies
 * record type, subsystem type, value date, description and file version from an MBOP_BatchHeader,
 * and each setter can replace one of them afterwards.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;
import java.util.Date;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchHeader;

public class HeaderDTO implements Serializable {
     /**
      * Fixed so that serialized instances stay readable; changing it makes earlier serialized
      * forms fail to deserialize.
      */
     private static final long serialVersionUID = 2345045271763330661L;
     
    public HeaderDTO(){}
    
    public HeaderDTO(MBOP_BatchHeader mbopBatchHeader){
        this.recordType = mbopBatchHeader.getRecordType();
        this.subSystemType = mbopBatchHeader.getSubSystemType();
        this.valueDate = mbopBatchHeader.getValueDate();
        this.description = mbopBatchHeader.getDescription();
        this.fileVersion = mbopBatchHeader.getFileVersion();
    }
    
    private String recordType = new String();
    private String subSystemType = new String();
    /**
     * Unlike the string fields this has no default, so it stays null until set. The getter hands
     * back the stored Date object itself, so a caller that changes it changes this header too.
     */
    private Date valueDate;    
    private String description = new String();
    private String fileVersion = new String();
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getSubSystemType() {
        return subSystemType;
    }

    public void setSubSystemType(String subSystemType) {
        this.subSystemType = subSystemType;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }
    
}
