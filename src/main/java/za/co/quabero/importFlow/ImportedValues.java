/*
 * Collects parsed import rows into a tree of DataObject records and validates them. It is built
 * from a map of each record type to its field definitions and a list of RecordTypeStructure
 * entries describing how types nest. Each addRecord call checks one row's fields and wraps it. The
 * row then becomes a new root record or is attached under the most recent record of its parent
 * type, found through per-position lists kept in strDataObjectList. Once all rows are in,
 * validateFileStructure walks the structure tree to check that each defined type occurs and that
 * types with sub-structures have children. addRecordForExport follows the same path but checks
 * only the field count.
 */
package za.co.quabero.importFlow;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.util.DataObject;
import za.co.quabero.validation.RegexMatcher;
import za.co.quabero.validation.Validation;

public class ImportedValues implements Serializable
{
    private static final long serialVersionUID = 7439391210711044718L;

    protected int noOfImportTypes;
    protected String[] recordIdentifiers;
    /**
     * Record-type id mapped to an ArrayList of ImportDataItem definitions, in the same order as
     * the fields in a row.
     */
    protected HashMap dataItemRecords = new HashMap();
    protected ArrayList structureList = new ArrayList();
    protected String currentType = null;
    protected ArrayList values = new ArrayList();
    /**
     * Root records only; children hang off their parent DataObject.
     */
    protected ArrayList dataObjectList = new ArrayList();
    /* strDataObjectList is an array which will be used to store objects
       of the different structures as they are read.*/
    protected  ArrayList strDataObjectList = new ArrayList();
    /**
     * Incremented before any check, so it is 1-based in error messages and also counts rejected
     * rows.
     */
    protected int recordCount=0;

    /**
     * Stores the caller's map and list directly, replacing the empty ones from the field
     * initialisers.
     */
    public ImportedValues(int noOfImportTypes,String[] recordIdentifiers,HashMap dataItemRecords,ArrayList structureList)
    {
        this.noOfImportTypes = noOfImportTypes;
        this.recordIdentifiers = recordIdentifiers;
        this.dataItemRecords = dataItemRecords;
        this.structureList = structureList;
    }

    /**
     * Field 0 of the row is its record type and must be a key of dataItemRecords. The row is fully
     * validated before it is wrapped and placed in the tree.
     */
    public void addRecord(ArrayList fieldValues) throws DataMismatchError,InvalidFieldValue,InvalidFileStructure
    {
        recordCount++;
        String recordType = (String)fieldValues.get(0);
        if(!dataItemRecords.containsKey(recordType))
        {
            throw new DataMismatchError("Field no 1: with value "+recordType+" has not been defined as a valid record type.");
        }
        validateRecordLayout(fieldValues,(ArrayList)dataItemRecords.get(recordType),recordType);
        DataObject dataObject = new DataObject(fieldValues);
        Iterator iter = structureList.iterator();
        String parentID = null;
        int count = -1;

        // Takes the first structure that returns a non-null parent id for this type; an empty id
        // marks a root record, and count holds that structure's position.
        while(iter.hasNext() && parentID == null)
        {
            RecordTypeStructure tmp = (RecordTypeStructure)iter.next();
            parentID = tmp.getParentID(recordType);
            count++;
        }
        
        //Once the parentID has been found its index is stored as count.

        if(parentID.equals(""))
        {
            dataObjectList.add(dataObject);
            strDataObjectList.add(new ArrayList());
        }
        else
        {
            strDataObjectList.contains(parentID);
            // The parent must already have a non-empty list at position count, otherwise the child
            // has arrived before any possible parent.
            if(strDataObjectList.size() <= count || ((ArrayList)strDataObjectList.get(count)).isEmpty())
            {
                throw new InvalidFileStructure("Record type "+parentID+" not found in import file.");
            }
            boolean found = false;
            // Example: the list holds [A, B, C] and the new record D has parent type A. C and B
            // are popped, A matches and gets D as a sub-item, and D is then pushed, leaving [A,
            // D].
            ArrayList listToSearch = (ArrayList)strDataObjectList.get(count);
            DataObject listIndex = (DataObject)listToSearch.get(listToSearch.size()-1);
            String recType = listIndex.toString();
            // Walks back from the newest record, dropping entries until the parent type is found;
            // with no such parent the list runs out and InvalidFileStructure is thrown.
            while(!found)
            {
                if(listIndex.getRecType().equals(parentID))
                {
                    found = true;
                    listIndex.addSubDataItem(dataObject);
                }
                else
                {
                    listToSearch.remove(listToSearch.size()-1);
                    if(listToSearch.isEmpty())
                    {
                        throw new InvalidFileStructure("Record type "+parentID+" not found in import file.");
                    }
                    listIndex = (DataObject)listToSearch.get(listToSearch.size()-1);
                }
            }
        }

        // Pushes the new record onto the list at position count, when that list exists, so it can
        // be found as a parent by later rows.
        if(strDataObjectList.size() > count)
        {
            ((ArrayList)strDataObjectList.get(count)).add(dataObject);
        }

    }


    /**
     * Used for adding Record For Export for File Structure Validation
     * @param fieldValues
     * @throws DataMismatchError
     * @throws InvalidFieldValue
     * @throws InvalidFileStructure
     */
    public void addRecordForExport(ArrayList fieldValues) throws DataMismatchError,InvalidFieldValue,InvalidFileStructure
    {
        recordCount++;
        String recordType = (String)fieldValues.get(0);
        if(!dataItemRecords.containsKey(recordType))
        {
            throw new DataMismatchError("Field no 1: with value "+recordType+" has not been defined as a valid record type.");
        }
        validateRecordLayoutForExport(fieldValues,(ArrayList)dataItemRecords.get(recordType),recordType);
        DataObject dataObject = new DataObject(fieldValues);
        Iterator iter = structureList.iterator();
        String parentID = null;
        int count = -1;

        while(iter.hasNext() && parentID == null)
        {
            RecordTypeStructure tmp = (RecordTypeStructure)iter.next();
            parentID = tmp.getParentID(recordType);
            count++;
        }

        //Once the parentID has been found its index is stored as count.

        if(parentID.equals(""))
        {
            dataObjectList.add(dataObject);
            strDataObjectList.add(new ArrayList());
        }
        else
        {
            strDataObjectList.contains(parentID);
            if(strDataObjectList.size() <= count || ((ArrayList)strDataObjectList.get(count)).isEmpty())
            {
                throw new InvalidFileStructure("Record type "+parentID+" not found in data to be exported.");
            }
            boolean found = false;
            ArrayList listToSearch = (ArrayList)strDataObjectList.get(count);
            DataObject listIndex = (DataObject)listToSearch.get(listToSearch.size()-1);
            String recType = listIndex.toString();
            while(!found)
            {
                if(listIndex.getRecType().equals(parentID))
                {
                    found = true;
                    listIndex.addSubDataItem(dataObject);
                }
                else
                {
                    listToSearch.remove(listToSearch.size()-1);
                    if(listToSearch.isEmpty())
                    {
                        throw new InvalidFileStructure("Record type "+parentID+" not found in data to be exported.");
                    }
                    listIndex = (DataObject)listToSearch.get(listToSearch.size()-1);
                }
            }
        }

        if(strDataObjectList.size() > count)
        {
            ((ArrayList)strDataObjectList.get(count)).add(dataObject);
        }

    }


    /**
     * Checks a row against its definition: first the field count, then for each field its required
     * value, length limits and non-empty rule, then its type and a few business rules on named
     * fields. The first failure is thrown, and reflection failures are turned into
     * DataMismatchError.
     */
    protected void validateRecordLayout(ArrayList recordFields,ArrayList originalFields,String recordType) throws DataMismatchError,InvalidFieldValue
    {
        if(recordFields.size()!=originalFields.size())
        {
            throw new DataMismatchError("Data Validation Error: Incorrect number of fields for this record type. "+
                      "Type "+recordType+" Record number "+recordCount+ " Record contains "+recordFields.size()+
                      " fields,  should be "+originalFields.size()+".");

        }
        for(int x = 0;x<recordFields.size();x++)
        {
            ImportDataItem item = (ImportDataItem)originalFields.get(x);
            boolean notNullValueRequired = item.isANotNullValueRequired();
            String recField = (String)recordFields.get(x);
            String name = item.getName();

            int maxLength = item.getMaxLength();
            int decLength = item.getDeclength();
            Class fieldType = item.getType();
            Class[] parameterTypes = {String.class};
            Constructor constructor = null;
            Object[] initArgs = new Object[1];
            boolean requiredField = item.getReqdField();
            int fieldNumber = x+1;

            try
            {
                // A field with a required value must match it exactly, empty values included.
                if (requiredField && !recField.equals(item.getReqdValue()))
                {
                    throw new InvalidFieldValue("Invalid value found in a field with a required value, should be " + item.getReqdValue() + " but is "+ recField+". Record number is " + recordCount + ".");
                }

                //First test if decLength not zero as this means that field
                //is type "double" or "price".
                if(decLength > 0)
                {
                    // maxLength counts digits on both sides plus the dot. Example: maxLength 10
                    // and decLength 2 allow 7 integer digits, so "1234567.89" passes while
                    // "12345678.9" and "1.234" fail. A leading dot sits at index 0, so ".5" is
                    // measured whole as the integer part.
                    int max = maxLength - decLength - 1;
                    int actual = 0;
                    int dotStart = recField.indexOf('.');
                    String beforeDot = null;
                    String afterDot = null;
                    if(dotStart > 0)
                    {
                        beforeDot = recField.substring(0,dotStart);
                        afterDot = recField.substring(dotStart + 1,recField.length());
                        if(afterDot.length() > decLength)
                        {
                            throw new DataMismatchError("Decimal length exceeds maximum defined for field "+item.getName()+ ". Record number is " + recordCount+".");
                        }
                    }
                    else
                    {
                        beforeDot = recField.toString();
                    }
                    if(beforeDot.length() > max)
                    {
                        throw new DataMismatchError("Field length exceeds maximum defined for field "+item.getName()+ ". Record number is " + recordCount+".");

                    }
                }
                else if(recField != null && recField.length() > maxLength)
                {
                    throw new DataMismatchError("Field length exceeds maximum defined for field "+item.getName()+ ". Record number is " + recordCount+".");
                }

                // Only the empty string is rejected here; a null value passes this check.
                if (notNullValueRequired && recField!=null && recField.equals(""))
                {
                    throw new InvalidFieldValue("Field " + item.getName()+" requires a value. Null or empty string found" + ". Record number is " + recordCount+
                                                                      ".");

                }

                //Error occurs here if fieldType is a date type as Date class has not
                //a constructor whith a String parameter.
                if(fieldType.getName().equals("java.util.Date"))
                {
                    if(recField != null && !recField.equals(""))
                    {
                        int error = Validation.isValidDate(recField);
                        if(error != 0)
                        {
                            throw new DataMismatchError("Date Field  "+item.getName()+" for record number "+recordCount+" and record type "+recordType+
                                                                                " contains the following error : "+Validation.getErrMsg(error));
                        }
                    }
                }
                else if(item.isSwiftCompliant())
                {
                    // evaluateExp returns true when the value contains characters outside the
                    // allowed SWIFT set.
                    boolean isInValid = RegexMatcher.evaluateExp(recField);
                    if(isInValid)
                    {
                        throw new DataMismatchError("Invalid swift characters in field "+item.getName()+
                                                                    ".  Please correct input file and re-import." +
                                                                    " Record number is " + recordCount+".");
                    }
                }
                else
                {
                    // Any other type is checked by building it from the string through its String
                    // constructor and discarding the result. For example, an Integer type with
                    // "12a" throws inside the constructor and is reported below as an invalid data
                    // type.
                    parameterTypes[0] = String.class;
                    constructor = fieldType.getConstructor(parameterTypes);
                    initArgs[0] = recField;
                    Object ob = constructor.newInstance(initArgs);
                }
                
                //This checks for a Beneficiary Record  if an Individual or Company is found
                //contains information, else an error occurs.
    
                if(name.equals("BeneficiaryType"))
                {
                    // Beneficiary type must be E or I, in either case.
                    if(!recField.equalsIgnoreCase("E") & !recField.equalsIgnoreCase("I"))
                    {
                        throw new InvalidFieldValue("Invalid value found in a Beneficiary Type field with a required value E or I, "+ recField+ " is found. "+
                                                    "Record type is " + recordCount+", field number "+fieldNumber+".");
    
                    }
                }
    
                // For type I, the next two fields must be non-empty when they are defined under
                // the names checked below.
                if(name.equals("BeneficiaryType") && recField.equalsIgnoreCase("I"))
                {
                    ImportDataItem item1 = (ImportDataItem)originalFields.get(x+1);
                    String testField = (String)recordFields.get(x+1);
                    if(item1.getName().equals("BeneficiaryName"))
                    {
                        if(testField == null || testField.equals(""))
                        {
                            String text = "For Beneficiary Type '"+recField+"' field Benefiacry Name & Surname require values. Null or empty string found" +
                                        ". Record type is " + recordCount+", field number "+(fieldNumber+1)+
                                        ".";
                            throw new InvalidFieldValue(text);
                        }
                    }
                    item1 = (ImportDataItem)originalFields.get(x+2);
                    testField = (String)recordFields.get(x+2);
                    if(item1.getName().equals("BeneficiarySurname "))
                    {
                        if(testField == null || testField.equals(""))
                        {
                            String text = "For Beneficiary Type "+recField+" field Benefiacry Surname requires a value. Null or empty string found" +
                                        ". Record type is " + recordCount+", field number "+(fieldNumber+2)+
                                        ".";
                            throw new InvalidFieldValue(text);
                        }
                    }
                }
    
                if(name.equals("AuthDealerCode"))
                {
                    // Dealer code "016" or "16" requires the previous field, when it is
                    // ExchangeCtlRef, and the next field, when it is ExconDate, to be non-empty.
                    if(recField.equals("016") || recField.equals("16"))
                    {
                        ImportDataItem item1 = (ImportDataItem)originalFields.get(x-1);
                        String testField = (String)recordFields.get(x-1);
                        if(item1.getName().equals("ExchangeCtlRef"))
                        {
                            if(testField == null || testField.equals(""))
                            {
                                String text = "For Authorised Dealer Code "+recField+" field BOP Exchange Control Reference requires a value. Null or empty string found" +
                                            ". Record type is " + recordCount+", field number "+(fieldNumber-1)+
                                            ".";
                                throw new InvalidFieldValue(text);
                            }
                        }
                        item1 = (ImportDataItem)originalFields.get(x+1);
                        testField = (String)recordFields.get(x+1);
                        if(item1.getName().equals("ExconDate"))
                        {
                            if(testField == null || testField.equals(""))
                            {
                                String text = "For Authorised Dealer Code "+recField+" field Excon reference authorised date requires a value. Null or empty string found" +
                                            ". Record type is " + recordCount+", field number "+(fieldNumber+1)+
                                            ".";
                                throw new InvalidFieldValue(text);
                            }
                        }
                    }
                }
    
                if(name.equals("BOPCategory"))
                {
                    // Category 999 is always rejected.
                    if(recField.equals("999"))
                    {
                        throw new InvalidFieldValue("BOP Category value "+recField+" is not allowed"+
                                                    ". Record number is " + recordCount+", field number "+fieldNumber+
                                                     ".");
                    }
                }
    
            }
            catch (InvocationTargetException ex)
            {
                throw new DataMismatchError("Invalid data type in field " + item.getName()+" recordType : " + recordType +
                                                                                          " .  Please correct input file and re-import." +
                                                                                          " Record number is " + recordCount+".");
            }
            catch (IllegalAccessException ex)
            {
                throw new DataMismatchError(ex.getMessage());
            }
            catch (InstantiationException ex)
            {
                throw new DataMismatchError(ex.getMessage());
            }
            catch (NoSuchMethodException ex)
            {
                throw new DataMismatchError(ex.getMessage());
            }
            catch (InvalidFieldValue ex)
            {
                throw new InvalidFieldValue(ex.getMessage());
            }

        }
    }

    /**
     * Only checks that the record has the expected number of fields.
     * @param fields
     * @param originalFields
     * @param recordType
     * @throws DataMismatchError
     * @throws InvalidFieldValue
     */
    protected void validateRecordLayoutForExport(ArrayList fields,ArrayList originalFields,String recordType) throws DataMismatchError,InvalidFieldValue
    {
        if(fields.size()!=originalFields.size())
        {
            throw new DataMismatchError("Data Validation Error: Incorrect number of fields for this record type. "+
                      "Type "+recordType+" Record number "+recordCount+ " Record contains "+fields.size()+
                      " fields,  should be "+originalFields.size()+".");

        }
    }
    
    /** Checks that the stored records follow the defined record structure. */
     
    public void validateFileStructure() throws InvalidFileStructure
    {
        // The recursive check takes a Vector because sub-records come back from DataObject as one;
        // the copy leaves dataObjectList itself untouched.
        Vector tempDataObjectList = new Vector(dataObjectList);
        validateFileStructure(structureList,tempDataObjectList);

    }


    /**
     * Every structure entry is mandatory at its level: at least one record with its ID must appear
     * in the list. Each matching record whose structure has sub-structures must have sub-items,
     * and those are checked recursively against the sub-structure list. For example, a structure
     * of header H with child D fails if any H record has no D beneath it.
     */
    private void validateFileStructure(ArrayList structureList,Vector dataObjectList) throws InvalidFileStructure
    {
        Iterator iter = structureList.iterator();
        while(iter.hasNext())
        {
            RecordTypeStructure structureElement = (RecordTypeStructure)iter.next();
            boolean found = false;
            Iterator iter2 = dataObjectList.iterator();
            while(iter2.hasNext())
            {
                DataObject dataElement = (DataObject)iter2.next();
                if(dataElement.getRecType().equals(structureElement.getID()))
                {
                    found = true;
                    if(structureElement.hasSubRecords())
                    {
                        if(dataElement.hasSubDataItem())
                        {
                            Vector tempList = dataElement.getDataObjectList();
                            validateFileStructure(structureElement.getListOfSubStructures(),tempList);
                        }
                        else
                        {
                            throw new InvalidFileStructure("Record type "+structureElement.getID()+" does not contain sub-records.");
                        }
                    }
                }
            }
            if(!found)
            {
                throw new InvalidFileStructure("Record type "+structureElement.getID()+" not found in import file.");
            }
        }

    }

    /**
     * Returns the live list of root records, not a copy.
     */
    public ArrayList getStoredRecords()
    {
        return dataObjectList;
    }

    /**
     * Returns the same list passed to the constructor.
     */
    public ArrayList getStructureList()
    {
        return structureList;
    }

}
