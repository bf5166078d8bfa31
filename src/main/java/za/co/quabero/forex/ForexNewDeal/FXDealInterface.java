/*
 * Four no-argument operations a deal component supplies; only validatePanel returns a result.
 */
package za.co.quabero.forex.ForexNewDeal;

public interface FXDealInterface {

  public void updateController();
  public void retrievePanel();
  public boolean validatePanel();
  public void refreshPanel();
}
