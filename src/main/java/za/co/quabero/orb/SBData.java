package za.co.quabero.orb;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p><b>SBData</b> is the core 'unit' of information that representing a row in a caSH data stream.<br>
 * An '<i>information unit</i>' is defined as any connected grouping of caSH fields,<br>
 * which can be independantly stored and manipulated</p>
 *
 * <p>
 * The actual caSH delimited datastream is held in the <b>dataBuffer</b> variable,<br>
 * with the backup original copy being held in <b>dataBuffer2</b>.<br>
 * <br>
 * Data is indexed by accessing the buffer-string's next token, and can be manipulated as required.<br>
 * </p>
 *
 *
 */
public class SBData implements Serializable {

	//constants
	//=========
	/** the field-value delimiter in a transfer delta	*/
	public static final char SB_COLTOKEN = 223;

	//attributes
	//==========
	/** flag to indicate whether the entity has amalgamations	*/
	public boolean compressed = false;

	//public values to represent selected details
	//===========================================
	/** transaction-id, formal representation of the individuals submission for processing	*/
	public long transactionId;

	/** operator-id that submitted the event, null for internal entities and timer invocations	*/
	public StringBuffer operatorId;

	/** the caSH panel the operator was on when the server thread was started	*/
	public String formName;

	/** the index of the next unread value, if the structure is uncompressed	*/
	public int dataIndex;

	/** time the data stream was processed by the communications layer queue-Handler	*/
	public long arrivalTime;

	/** time the data stream was submitted to the form data-manager queue	*/
	public long submitTime;

	/** time the data stream was replied to the engine	*/
	public long replyTime;

	/** time the data stream was replied from the reply to engine	*/
	public long departureTime;

	//private values
	//==============
	/** error text if displayed on the originating form */
	private String errorBuffer;

	/** data or record structure */
	private String dataBuffer;

	/** backup copy of the data */
	private String dataBuffer2;

	/** flag representing the existence of an error */
	private boolean hasError = false;

	//constructors
	//============
	/** empty constructor */
	public SBData() {
	}

	/**
	 * Constructor from an existing set of properties<br>
	 * <br>
	 * @param properties from the SBProperty object which assits the creation of the new entity
	 */
	public SBData(final SBParams properties) {
		//values copied from supplied object
		//==================================
		this.transactionId = properties.transactionId;
		this.operatorId = properties.operatorId;
		this.formName = properties.formName;
		this.arrivalTime = properties.arrivalTime;
	}//new

	//methods
	//=======

	/** 
	 * Source caSH data-stream element enumerator 
	 * 
	 * @return - Enumerator over the caSH caSH tokens in the buffer
	 *  
	 */
	public final Enumeration elements() {
		// Tokenizes the live dataBuffer, not dataBuffer2, so after nextField() or lastField()
		// calls only the unread fields are returned. Empty fields between adjacent delimiters are
		// skipped by StringTokenizer, so the count can differ from getSize().
		return new StringTokenizer(dataBuffer, String.valueOf(SB_COLTOKEN));
	}

	/**
	 * Returns all the values from the datastream and returns a hashmap of<br>
	 * them. The data is originally indexed from 1 (One) to n (count)<br>
	 * <br>
	 * @return java.util.HashMap The structure of values from the server broadcast<br>
	 * having index values from 1 (One)<br>
	 * <br>
	 */
	public HashMap getHashMapOfValues() {
		//Store the old dataBuffer
		//========================
		String oldDataBuffer = getDataBuffer();
		// Parsing always starts from the first token by working on the untouched copy. The
		// caller's read position is put back afterwards, so nextField() continues where it left
		// off.
		setDataBuffer(dataBuffer2);

		//Parse the dataBuffer into The Map
		//=================================
		HashMap data = new HashMap ();
		// getSize() counts delimiters, so each field must end with SB_COLTOKEN. For example
		// "a|b|c|" (with | standing for the delimiter) gives three entries keyed 1, 2 and 3. A
		// trailing field with no delimiter after it is left out.
		int count = getSize();
		for (int i = 1; i <= count; i++) {
			data.put(new Integer (i), nextField());	
		}	
		//Restore old Data buffer
		//=======================
		dataBuffer = oldDataBuffer;
		return data;
	}//getHashMapOfValues

	/**
	 * Returns all the values from the datastream, each one in its own<br>
	 * inner Vector<br>
	 * <br>
	 * This is a special case of getVectorOfValues(int startIndex) where startIndex = 1 <br>
	 * <br>
	 * @return java.util.Vector The structure of values from the server broadcast objects<br>
	 * <br>
	 */
	public Vector getVectorOfValues() {
		return getVectorOfValues(1);
	}//getVectorOfValues
	
	/** 
	 * Returns all the values from the data string, grouped into inner<br>
	 * Vectors of the given number of values each, starting from the<br>
	 * first token<br>
	 * <br>
	 * @param startIndex int The number of values in each group
	 * <br>
	 * @return java.util.Vector The structure of values from the srrver broadcast<br>
	 */
	public Vector getVectorOfValues(int startIndex) { 
		return getVectorOfValues(startIndex, true);
	}//getVectorOfValues

	/**
	 * This method returns a vector, containing the column tokens within.<br>
	 *  
	 * @param startIndex int The number of tokens placed in each inner Vector 
	 * @param reset boolean true: to force the buffer to back to first token; false to extract from current position
	 * 
	 * @return a Vector of Vectors containing the tokens
	 */
	public Vector getVectorOfValues(int startIndex, boolean reset) {
		//Store the old dataBuffer
		//========================
		String oldDataBuffer = getDataBuffer();
		// With reset false, reading begins at the current position, and the group count comes
		// from the fields that remain.
		if (reset) {
			setDataBuffer(dataBuffer2);
		} 

		//Parse the dataBuffer into The Vector
		//====================================
		// Integer division drops a final partial group. With seven fields and startIndex 3 this
		// gives two groups, and the seventh field is not read. A startIndex of zero throws
		// ArithmeticException.
		int count = countDelimiters(dataBuffer) / startIndex;
		Vector data = new Vector (count);
		for (int i = 0; i < count; i ++) {
			Vector vec = new Vector();
			for (int j = 0; j < startIndex; j ++) {
				vec.addElement(nextField().trim());
			}//for j
			data.addElement(vec);
		}//for i
		
		//Restore old Data buffer
		//=======================
		if (reset) {
			// The old position is only restored when reset is true. Otherwise the fields read here
			// stay consumed.
			dataBuffer = oldDataBuffer;
		}
		return data;
	}//getVectorOfValues

	/** counts the column delimiters in the supplied buffer */
	private static int countDelimiters(String buffer) {
		int delimCount = 0;
		for (int index = 0; (index = buffer.indexOf(SB_COLTOKEN, index)) != -1; index++) {
			delimCount++;
		}
		return delimCount;
	}

	/**
	 * This method computes the number of column tokens present in the data buffer starting<br>
	 * from the first token<br>
	 * <br>
	 * @return an int symbolizing the number of columns in the data buffer
	 */	
	public int getSize() {

		// Counts delimiters in dataBuffer2, the full stream, whatever has been consumed. A null
		// buffer throws NullPointerException.
		return countDelimiters(dataBuffer2);
	}//getSize

	//accessor methods
	//================

	/** updates the error data-field for the datastream	*/
	public final void setError(final String error) {
		errorBuffer = error;
	}

	/**
	 * Recordset flag setting
	 *
	 * @param value true if text is recordset 
	 */
	public final void setInfoData(boolean value) {
		infoData = value;
	}

	public boolean isInfoData() {
		return infoData;
	}

	/** flag to run information in a separate stream */
	private boolean infoData = false;

	/**
	 * updates the error flag for the datastream	<br>
	 * <br>
	 * @see #hasError()
	 */
	public final void setHasError(final boolean flag) {
		hasError = flag;
	}

	/** returns the error status for the datastream	*/
	public final boolean hasError() {
		return hasError;
	}

	/** returns the error text for the datastream	*/
	public final String getError() {
		return errorBuffer;
	}

	/** appends the supplied text to the existing data stream in the object	*/
	public final void addDataBuffer(final String data) {
		String newdata = data;
		//Substitute the delimiter if necessary
		//=====================================
		if(substitute) {
			if (newdata != null) {
				// The substitution is static, so after setDelimiterSubstitution every instance
				// maps substDelim to SB_COLTOKEN on input. Text that already uses substDelim as
				// data becomes a field break.
				newdata = newdata.replace(substDelim, SBData.SB_COLTOKEN);
			}
		}
		// The first append starts both buffers with the same text. Later appends extend both, so
		// the parse position already reached in dataBuffer is kept.
		if (dataBuffer == null) {
			dataBuffer = new String(newdata);
			dataBuffer2 = dataBuffer;
			return;
		}
		dataBuffer += newdata;
		dataBuffer2 += newdata;
	}

	/** sets the datastream on the object overwriting all previous data	*/
	public final void setDataBuffer(final String value) {
		String newValue = value;
		//Substitute the delimiter if necessary
		//=====================================		
		if (substitute) {
			if (newValue != null) {
				newValue = newValue.replace(substDelim, SBData.SB_COLTOKEN);
			}
		}
		this.dataBuffer = newValue;
		// Both buffers are replaced, which resets the reading position and the copy used by the
		// reset-based readers.
		this.dataBuffer2 = dataBuffer;
	}

	/** returns the complete unparsed data-stream for the object	*/
	public final String getDataBuffer() {
		return dataBuffer;
	}

	/** returns the next field from the data-stream, removes from the head of the data-stream */
	public final String nextField() {
		String result;
		int delimIndex;
		try {
			// When no delimiter remains, indexOf returns -1 and substring throws. That is reported
			// as a missing delimiter, and dataBuffer is left unchanged.
			delimIndex = dataBuffer.indexOf(SB_COLTOKEN);
			result = dataBuffer.substring(0, delimIndex);
			dataBuffer = dataBuffer.substring(delimIndex + 1);
			return result;
		} catch (IndexOutOfBoundsException exception) {
			throw new IndexOutOfBoundsException("Unable to do SBData.nextField(), delimiter not found in string");
		}
	}

	/** returns the last field from the data-stream, removes from the tail of the data-stream  */
	public final String lastField() {
		// Assumes the buffer ends with a delimiter. The first cut drops it, the field is taken
		// after the previous delimiter, and the buffer is kept ending in a delimiter. For example
		// "a|b|" returns "b" and leaves "a|".
		int len = dataBuffer.lastIndexOf(SB_COLTOKEN);
		dataBuffer = dataBuffer.substring(0, len);
		len = dataBuffer.lastIndexOf(SB_COLTOKEN);
		String result = dataBuffer.substring(len + 1);
		dataBuffer = dataBuffer.substring(0, len + 1);
		return result;
	}

	//Delimiter substitution
	//======================
	
	/** flag representing the swapping within the data buffer */
	private static boolean substitute = false;
	
	/** Character represented as the substitution delimiter within the data string */
	private static char substDelim = SBData.SB_COLTOKEN;

	/** Method for substitution of <code>delimiter</code> with the SB_COLTOKEN within the datastream(String) received 
	 * 
	 * @param delimiter the delimiter to be replaced
	 */
	public static void setDelimiterSubstitution(char delimiter) {
		// Global and one-way: the flag is never cleared here, and it affects all later calls in
		// the JVM.
		SBData.substitute = true;
		SBData.substDelim = delimiter;
	}

	/** static version serial class	*/
	static final long serialVersionUID = -8366292937522247273L;

} // SBData
