/*
 * Holds the values of a batch header record: record type, sub-system type, value date, description
 * and file version, read and written through plain accessors with no validation or conversion. The
 * string fields start empty and the value date starts null.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.util.Date;

public class MBOP_BatchHeader
        implements Serializable
{
    private static final long serialVersionUID = -350224450362399575L;
    private String            recordType       = new String();
    private String            subSystemType    = new String();
    /**
     * Has no initial value, so getValueDate returns null until a date is set.
     */
    private Date              valueDate;
    private String            description      = new String();
    private String            fileVersion      = new String();


    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getFileVersion()
    {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion)
    {
        this.fileVersion = fileVersion;
    }


    public String getRecordType()
    {
        return recordType;
    }

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }

    public String getSubSystemType()
    {
        return subSystemType;
    }

    public void setSubSystemType(String subSystemType)
    {
        this.subSystemType = subSystemType;
    }

    public Date getValueDate()
    {
        return valueDate;
    }

    public void setValueDate(Date valueDate)
    {
        this.valueDate = valueDate;
    }
}
