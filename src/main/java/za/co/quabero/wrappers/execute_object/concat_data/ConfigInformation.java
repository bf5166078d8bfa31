/*
 * Holds the settings for one data-retrieving request: the message id, a fixed number of name/value
 * parameters filled in order, and the key positions used to carry restart key values into those
 * parameters. One constructor takes a single parameter key and a single resultset key. The other
 * takes paired arrays of keys and turns on multi-key mode. Both check each position against the
 * parameter count and against the field count of the last entry in noOfFieldsAtEachLevel. Callers
 * must fill every slot through addParam before getSBParam, and before the update methods touch a
 * slot.
 */
package za.co.quabero.wrappers.execute_object.concat_data;

import java.io.Serializable;

import za.co.quabero.export.ParamNameValuePair;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.orb.SBParams;

public class ConfigInformation implements Serializable
{
	private static final long serialVersionUID = 5468146503421374167L;
	private String className;
	private String dataRetrievingMessageID;
	/**
	 * Index of the next free slot in allParameters; addParam advances it.
	 */
	private int position = 0;
	private int paramKeyPosition;
	private int [] parameterKeyPositions;	

	private int resultSetKeyPosition;
	private int [] resultSetKeyPositions;

	//The number of parameters to be added, must be equal to this number.
	private int noOfParams;
	//Used for validation of the resultset key values.
	private int [] noOfFieldsAtEachLevel;

	/**
	 * Set only by the array constructor, and it picks the update path in updateParamKeyValues.
	 */
	private boolean multipleKeys = false;
	private boolean isCached     = false;
 
	private ParamNameValuePair [] allParameters = null;
	
	public ConfigInformation(int noOfParams, int [] noOfFieldsAtEachLevel, int resultSetKeyPosition, int paramKeyPosition) throws DataMismatchError
	{
		this.noOfParams            = noOfParams;
		this.noOfFieldsAtEachLevel = noOfFieldsAtEachLevel;
		this.resultSetKeyPosition  = resultSetKeyPosition;
		this.paramKeyPosition      = paramKeyPosition;
		// Slots stay null until addParam fills them.
		allParameters = new ParamNameValuePair[this.noOfParams];

		// Only the last level's field count is checked. With levels {5, 8}, key 8 is rejected and
		// key 7 passes. An empty levels array throws ArrayIndexOutOfBoundsException here.
		if(this.resultSetKeyPosition >= (this.noOfFieldsAtEachLevel[this.noOfFieldsAtEachLevel.length - 1]))
		{
			throw new DataMismatchError("Data Validation Error: Invalid key position for this record type. Record contains " + this.noOfFieldsAtEachLevel[this.noOfFieldsAtEachLevel.length - 1] + " fields. Key position can't be greater than or equal to " + this.noOfFieldsAtEachLevel[this.noOfFieldsAtEachLevel.length - 1]);
		}
		
		// With 3 parameters, key positions 0 to 2 pass and 3 is rejected.
		if(this.paramKeyPosition >= this.noOfParams)
		{
			throw new DataMismatchError("Data Validation Error: Invalid key position for the number of parameters to be added. The paramKeyPosition can't be greater than or equal to " + this.noOfParams);
		}
   
	}

	public ConfigInformation(int noOfParams, int [] noOfFieldsAtEachLevel, int [] parameterKeyPositions, int [] resultSetKeyPositions) throws DataMismatchError
	{
		this.noOfParams              = noOfParams;
		this.noOfFieldsAtEachLevel   = noOfFieldsAtEachLevel;
		this.parameterKeyPositions   = parameterKeyPositions;
		this.resultSetKeyPositions   = resultSetKeyPositions;
		allParameters = new ParamNameValuePair[this.noOfParams];

		validateKeyPositions(this.parameterKeyPositions, this.resultSetKeyPositions);
		this.multipleKeys= true;
	}
	
	//Checks that every parameter key position lies within the parameter list, that every resultset
	//key position is below the number of fields of the last level, and that both lists define the
	//same number of key positions.
	private void validateKeyPositions(int [] parameterKeyPositions, int [] resultSetKeyPositions)throws DataMismatchError
	{
		for(int i=0; i < parameterKeyPositions.length; i++)
		{
			if(parameterKeyPositions[i] >= this.noOfParams)
			{
				throw new DataMismatchError("Data Validation Error: Invalid key position for the number of parameters to be added. The paramKeyPosition can't be greater than or equal to " + this.noOfParams);
			}
		}

		// As in the single-key constructor, only the last level limits resultset keys.
		int max_no_of_fields = this.noOfFieldsAtEachLevel[this.noOfFieldsAtEachLevel.length - 1];
		for(int i=0; i < resultSetKeyPositions.length; i++)
		{
			if(resultSetKeyPositions[i] >= max_no_of_fields)
			{
				throw new DataMismatchError("Data Validation Error: Invalid key position for this record type. Record contains " + max_no_of_fields + " fields. Key position can't be greater than or equal to " + max_no_of_fields);
			}
		}
		// Range errors are reported before a length mismatch.
		if(parameterKeyPositions.length != resultSetKeyPositions.length)
		{
			throw new DataMismatchError("Data Validation Error: Must define equal number of restartKey postions for parameter keys and resultSet keys.");
		}
	}

	public boolean hasMultipleKeys()
	{
		return(this.multipleKeys);
	}
	
	public void setClassName(String className)
	{
		this.className=className;
	}
	
	public String getClassName()
	{
		return (this.className);
	}
	
	public int [] getNoOfResultSetFields()
	{
		return(this.noOfFieldsAtEachLevel);
	}
	
	public void updateParamKeyValue(String paramKeyValue) throws DataMismatchError
	{
		if(allParameters != null)
		{
			try
			{
				// A key slot that addParam has not filled yet is null, so getName fails. That
				// failure, like an index out of range, is reported as a DataMismatchError.
				ParamNameValuePair nameValuePair = allParameters[this.paramKeyPosition];
				ParamNameValuePair modifiedNameValuePair = new ParamNameValuePair(nameValuePair.getName(), paramKeyValue);
				allParameters[this.paramKeyPosition] = modifiedNameValuePair;
			}
			catch(Exception e)
			{
				throw new DataMismatchError("Data Validation Error: Invalid key position for list of parameters. There are " + this.allParameters.length + " parameters defined. The key position specified was " + this.paramKeyPosition + ".");	
			}
		}
		else
		{
			throw new DataMismatchError("Data Validation Error: No parameters have been defined");
		}
	}
	
	public void updateParamKeyValues(String[] paramKeyValues) throws DataMismatchError
	{
		if(allParameters != null)
		{
			try
			{
				if(!hasMultipleKeys())
				{
					// In single-key mode only the first value is used. An empty array fails here
					// and is rewrapped below.
					updateParamKeyValue(paramKeyValues[0]);
				}
				else
				{
					for(int i = 0; i < this.parameterKeyPositions.length; i++)
					{
						int keyPosition = this.parameterKeyPositions[i];
						ParamNameValuePair nameValuePair = allParameters[keyPosition];
						// Values pair with key positions by index, so paramKeyValues needs at
						// least as many entries as parameterKeyPositions.
						ParamNameValuePair modifiedNameValuePair = new ParamNameValuePair(nameValuePair.getName(), paramKeyValues[i]);
						allParameters[keyPosition] = modifiedNameValuePair;
					}
				}
				
			}
			catch(Exception e)
			{
				// Any failure, including a DataMismatchError from updateParamKeyValue, is
				// rewrapped with the prefix added again.
				throw new DataMismatchError("Data Validation Error: " + e.getMessage());	
			}
		}
		else
		{
			throw new DataMismatchError("Data Validation Error: No parameters have been defined");
		}
	}
	
	public int getParamKeyPosition()
	{
		return(this.paramKeyPosition);
	}
	
	public int getResultSetKeyPosition()
	{
		return(this.resultSetKeyPosition);
	}
	
	public int [] getParameterKeyPositions()
	{
		return(this.parameterKeyPositions);
	}
	
	public int [] getResultSetKeyPositions()
	{
		return(this.resultSetKeyPositions);
	}
	
	public void setDataRetrievingMessageID(String dataRetrievingMessageID)
	{
		this.dataRetrievingMessageID = dataRetrievingMessageID;
	}
	
	public String getDataRetrievingMessageID()
	{
		return(this.dataRetrievingMessageID);		
	}
	
	public void addParam(String name, String value) throws DataMismatchError
	{
		// With noOfParams 2, the third call throws and leaves the two stored pairs as they were.
		if(this.position < this.noOfParams)
		{
			allParameters[this.position] = new ParamNameValuePair(name, value);
			this.position++;
		}
		else
		{
			throw new DataMismatchError("Data Validation Error: Attempting to add invalid number of parameters. Can add only " + this.allParameters.length + " parameters.");
		}
	}
	
	public SBParams getSBParam() throws DataMismatchError
	{
		SBParams sbp = new SBParams();
		String msgId = getDataRetrievingMessageID();
		sbp.setMessageId(msgId);
		
		// Equality means every slot was filled by addParam, so no null pair reaches the loop.
		if(allParameters.length == this.position)
		{
			for(int i=0; i < allParameters.length; i++)
			{
				ParamNameValuePair nameValuePair = allParameters[i];
				sbp.addParam(nameValuePair.getName(), nameValuePair.getValue());
			}
		}
		else
		{
			throw new DataMismatchError("Number of actual parameters are not equal to defined number of parameters");
		}
		return(sbp);
	}
	
	public void setCacheDataInd(boolean isCached)
	{
		// Only stored here; getCacheDataInd returns it.
		this.isCached = isCached;
	}
	
	public boolean getCacheDataInd()
	{
		return(this.isCached);
	}
}
