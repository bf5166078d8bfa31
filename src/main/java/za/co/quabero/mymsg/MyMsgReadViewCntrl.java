/*
 * Callbacks run by the read view's Print, read and link buttons.
 */
package za.co.quabero.mymsg;

public interface MyMsgReadViewCntrl
{
    public void printButtonPressed();

    public void readButtonPressed();

    public void URLButtonPressed();
}
