/*
 * Keeps a list of view listeners and hands each posted FXViewEvent to all of them synchronously,
 * in registration order.
 */
package za.co.quabero.forex.FXViewMgr;

import java.util.Vector;

public class FXViewMulticaster implements FXViewNotifier {
    private Vector msgListeners = new Vector();
    
    public void addListener(FXViewListener lis) {
        // Listeners are compared with equals, so adding one already present changes nothing.
        if (!msgListeners.contains(lis)) {
            msgListeners.add(lis);
        }
    }

    public void removeListener(FXViewListener lis) {
        msgListeners.remove(lis);
    } 

    public void postViewEvent(FXViewEvent event) {
        for (int i = 0; i < msgListeners.size(); i++)
            ((FXViewListener)msgListeners.elementAt(i)).viewDone(event);
    }
}
