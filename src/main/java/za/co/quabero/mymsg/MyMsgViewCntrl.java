/*
 * Callbacks a message view invokes for its search, read and help buttons.
 */
package za.co.quabero.mymsg;

public interface MyMsgViewCntrl {
  public void searchButtonPressed();

  public void readButtonPressed(MyMsgView theView);

  public void helpButtonPressed();
}
