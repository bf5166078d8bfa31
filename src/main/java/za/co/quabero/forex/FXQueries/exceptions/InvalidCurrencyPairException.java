package za.co.quabero.forex.FXQueries.exceptions;

/**
 * This class is thrown when an invalid currency pair is specified by the user
 */
public class InvalidCurrencyPairException extends Exception {
	public InvalidCurrencyPairException(){
		super();
	}
	public InvalidCurrencyPairException(String msg){
		super(msg);
	}
}
