/*
 * Contract for an entry exposing a name, image, access token and popup menu, and accepting the
 * main frame.
 */
package za.co.melnovan.main;

import java.awt.Image;

import javax.swing.JPopupMenu;

import za.co.quabero.profile.AccessToken;

public interface EntryPoint {
  public String getName();
  public Image getImage();
  public AccessToken getAccessToken();
  public JPopupMenu getPopupMenu();
  public void setMainFrame(MainFrame mainframe);

}
