/*
 * Counts processed records and pushes "message prefix + count" into an AnimFrame dialog.
 * updateCounter and resetCounter both refresh the dialog at once, so the prefix from setDialogMsg
 * should be set first; until then it is empty.
 */
package za.co.quabero.importFlow;

public class AnimFrameUpdate implements CounterListener 
{
	private Integer counter = new Integer(0);
	private int count       = 0;
	private String dialogMsg= new String();
	private AnimFrame loadingDlg;
	
	
	public AnimFrameUpdate(AnimFrame loadingDlg)
	{
		this.loadingDlg = loadingDlg;
	}
	
	
	public void updateCounter()
	{
		count++;
		counter = new Integer(count);
		updateDialog();
	}

	public void resetCounter()
	{
		count = 0;
		counter = new Integer(count);
		updateDialog();
	}

	public Integer getCounter()
	{
		return counter;
	}

	public void setDialogMsg(String dialogMsg)
	{
		this.dialogMsg = dialogMsg;
	}
	
	public void updateDialog()
	{
		String s = counter.toString();
		// For example, the prefix "Verification in progress : " and count 3 give "Verification in
		// progress : 3".
		s = dialogMsg.concat(s);
		loadingDlg.updateMessage(s);
	}

}
