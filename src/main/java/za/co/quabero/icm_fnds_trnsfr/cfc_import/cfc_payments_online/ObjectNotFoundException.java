/*
 * Checked exception, with or without a message, for an object that could not be found.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

public class ObjectNotFoundException extends Exception {

	public ObjectNotFoundException(){
	super();}

	public ObjectNotFoundException(String param){
		super(param);
	}
}
