/*
 * Actions the assets enquiry view forwards to its controller.
 */
package za.co.quabero.dtfm_assets.views;

public interface AssetEnqViewCntrl
{
  void OKButtonPressed(String customerNo);
  void selectAll();
  void helpButtonPressed();
}
