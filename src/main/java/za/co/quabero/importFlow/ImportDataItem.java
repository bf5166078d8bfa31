/*
 * Describes one field of an import record: its name, expected Java type, maximum length, a decimal
 * length and several validation flags. The overloaded constructors each set a subset of these. Any
 * flag that is not passed stays false, requiredValue defaults to an empty string and decimalLength
 * to 0. The class only holds values, exposed through read-only getters, and is Serializable.
 */
package za.co.quabero.importFlow;

import java.io.Serializable;

public class ImportDataItem implements Serializable 
{
	protected  String name; // name of the data item
	protected  Class type;  // data type of this data item
	protected  int maxLength; // max length of this data item
	/**
	 * Stays 0 unless a constructor that takes decimalLength is used.
	 */
	protected int decimalLength = 0;
	/**
	 * Set, together with requiredValue, only by the constructor that takes a boolean and a String.
	 */
	protected boolean requiredField;
	protected String  requiredValue;
	protected boolean notNullValueRequired;
	/**
	 * Set only by the constructor that also takes notNullValueRequired; every other constructor
	 * leaves it false.
	 */
	protected boolean swiftField;

	public ImportDataItem(String name,Class type,int maxLength) 
	{
		this.name = name;
		this.type = type;
		this.maxLength = maxLength;
		this.requiredField = false;
		this.requiredValue = new String();
		this.notNullValueRequired = false;
	}

	public ImportDataItem(String name,Class type,int maxLength,int decimalLength) 
	{
		this.name = name;
		this.type = type;
		this.maxLength = maxLength;
		this.decimalLength = decimalLength;
		this.requiredField = false;
		this.requiredValue = new String();
		this.notNullValueRequired = false;
	}

	/**
	 * This is the one constructor that does not replace requiredValue with an empty string, so a
	 * null argument stays null.
	 */
	public ImportDataItem(String name,Class type,int maxLength,boolean requiredField,String requiredValue) 
	{
		this.name = name;
		this.type = type;
		this.maxLength = maxLength;
		this.requiredField = requiredField;
		this.requiredValue = requiredValue;
		this.notNullValueRequired = false;
	}

	public ImportDataItem(String name,Class type,int maxLength,int decimalLength,boolean notNullValueRequired) 
	{
		this.name = name;
		this.type = type;
		this.maxLength = maxLength;
		this.decimalLength = decimalLength;
		this.requiredField = false;
		this.requiredValue = new String();
		this.notNullValueRequired = notNullValueRequired;
	}


	public ImportDataItem(String name,Class type,int maxLength,boolean notNullValueRequired) 
	{
		this.name = name;
		this.type = type;
		this.maxLength = maxLength;
		this.requiredField = false;
		this.requiredValue = new String();
		this.notNullValueRequired = notNullValueRequired;
	}

	/**
	 * Also marks whether the field is Swift compliant.
	 */	
	public ImportDataItem(String name,Class type,int maxLength,boolean notNullValueRequired,boolean swiftField) 
	{
		// Reuses the four-argument constructor, so decimalLength stays 0 and requiredValue is
		// empty.
		this(name, type, maxLength, notNullValueRequired);
		this.swiftField = swiftField;
	}

	/**
	 * Same effect as the constructor that takes decimalLength before notNullValueRequired; only
	 * the parameter order differs.
	 */
	public ImportDataItem(String name,Class type,int maxLength,boolean notNullValueRequired,int decimalLength) 
	{
		this.name = name;
		this.type = type;
		this.maxLength = maxLength;
		this.decimalLength = decimalLength;
		this.requiredField = false;
		this.requiredValue = new String();
		this.notNullValueRequired = notNullValueRequired;
	}

	public String getName() { return name; }
	public Class getType() { return type; }
	public int getMaxLength() { return maxLength; }
	public int getDeclength() { return decimalLength; }
	public boolean getReqdField() { return requiredField; }
	public String getReqdValue() { return requiredValue; }
	public boolean isANotNullValueRequired() { return notNullValueRequired; }

	public boolean isSwiftCompliant() { return this.swiftField; }
}
