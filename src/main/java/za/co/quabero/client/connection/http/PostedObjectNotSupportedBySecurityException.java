/*
 * Checked exception that HttpProtocol catches from CertificateUtilities.setCertificateAttributes
 * and only prints.
 */
package za.co.quabero.client.connection.http;

public class PostedObjectNotSupportedBySecurityException extends Exception{

	public PostedObjectNotSupportedBySecurityException(){
		
	}
	
	public PostedObjectNotSupportedBySecurityException(String msg){
		super(msg);
	}
	
}
