/*
 * Forwards key releases in the search field to SearchDialog.SDtxfSearch_keyReleased, which tracks
 * edits and searches on Enter.
 */
package za.co.quabero.cman;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SDtxfSearch_keyAdapter extends KeyAdapter
{
  SearchDialog adaptee;

  SDtxfSearch_keyAdapter (SearchDialog adaptee)
  {
    this.adaptee = adaptee;
  }

  public void keyReleased (KeyEvent e)
  {
    adaptee.SDtxfSearch_keyReleased (e);
  }
}
