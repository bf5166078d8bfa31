/*
 * Passes window-closing events to this_windowClosing on the SearchDialog given at construction;
 * other window events fall to the empty inherited methods.
 */
package za.co.quabero.cman;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class this_windowAdapter extends WindowAdapter
{
    SearchDialog adaptee;
    this_windowAdapter(SearchDialog adaptee)
    {
        this.adaptee = adaptee;
    }

    public void windowClosing(WindowEvent e)
    {
        adaptee.this_windowClosing(e);
    }
}
