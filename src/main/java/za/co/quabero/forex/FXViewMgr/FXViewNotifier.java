/*
 * Contract for registering and removing view listeners and posting view events to them.
 */
package za.co.quabero.forex.FXViewMgr;

public interface FXViewNotifier {
    void addListener(FXViewListener lis);
    
    void removeListener(FXViewListener lis);
    
    void postViewEvent(FXViewEvent evt);
}
