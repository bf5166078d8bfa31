package za.co.quabero.cc.common;

/**
 * A type safe enumeration of the possible instruction types that can be
 * sent between STB and Streetware.
 *
 */
public class InstructionType {

	/**
	 * Each constant is an index into TEXT and DESC, so the three arrays must stay in the same
	 * order.
	 */
	private static final int _REPORTING_ONLY = 0;
	private static final int _SETTLEMENT_ONLY = 1;
	private static final int _SETTLEMENT_REPORTING = 2;
	
	private static final String[] TEXT = {
		"R",
		"S",
		"SR"
	};
	
	private static final String[] DESC = {
		"Reporting",
		"Settlement Only",
		"Settlement & Reporting"
	};
		
	public static InstructionType REPORTING_ONLY = new InstructionType(_REPORTING_ONLY);
	public static InstructionType SETTLEMENT_ONLY = new InstructionType(_SETTLEMENT_ONLY);
	public static InstructionType SETTLEMENT_REPORTING = new InstructionType(_SETTLEMENT_REPORTING);
	
	private int type;
	
	/**
	 * Get a text representation from the description
	 */
	public static String getText(String description) {
		
		String result = null;
		
		for(int i=0; i < DESC.length; i++) {
			if(DESC[i].equals(description)) {
				result = TEXT[i];
				break;
			}			
		}
		
		return result;		
	}
	
	/**
	 * Get description from text representation
	 */
	public static String getDesc(String text) {
		
		String result = null;
		
		for(int i=0; i < TEXT.length; i++) {
			if(TEXT[i].equals(text)) {
				result = DESC[i];
				break;
			}	
		}
		
		return result;
	}
	
	/**
	 * Private constructor for the InstructionType
	 */
	private InstructionType(int type) {
		this.type = type;
	}
	
	/**
	 * Get a String description of the InstructionType
	 */	
	public String getDescription() {
		return DESC[type];
	}
	
	/**
	 * Get a String representation of the InstructionType
	 */	
	public String toString() {
		return TEXT[type];
	}
	
	/**
	 * Get an InstructionType from a String. If it cannot be build
	 * then throw an exception
	 */
	public static InstructionType fromDescription(String string) throws InvalidDataException {
		
		InstructionType temp = null;

		if ( string.equals(REPORTING_ONLY.getDescription())) {
			temp = REPORTING_ONLY;
		} else if(string.equals(SETTLEMENT_ONLY.getDescription())) {
			temp = SETTLEMENT_ONLY;
		} else if(string.equals(SETTLEMENT_REPORTING.getDescription())) {
			temp = SETTLEMENT_REPORTING;
		} else {
			throw new InvalidDataException("String passed is not a valid InstructionType");
		}
		
		return temp;
	}
	
	/**
	 * Get an InstructionType from its text representation. If it cannot be build
	 * then throw an exception
	 */
	public static InstructionType fromTest(String string) throws InvalidDataException {
		
		InstructionType temp = null;
		
		if ( string.equals(REPORTING_ONLY.toString())) {
			temp = REPORTING_ONLY;
		} else if(string.equals(SETTLEMENT_ONLY.toString())) {
			temp = SETTLEMENT_ONLY;
		} else if(string.equals(SETTLEMENT_REPORTING.toString())) {
			temp = SETTLEMENT_REPORTING;
		} else {
			throw new InvalidDataException("String passed is not a valid InstructionType");
		}
		
		return temp;
	}    
     
}
