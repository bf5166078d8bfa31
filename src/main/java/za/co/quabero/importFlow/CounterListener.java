/*
 * Callbacks a record importer uses to count records and refresh a progress message.
 */
package za.co.quabero.importFlow;

public interface CounterListener 
{
	public void updateCounter();
	public Integer getCounter();
	public void resetCounter();
	public void setDialogMsg(String msg);
	public void updateDialog();	

}
