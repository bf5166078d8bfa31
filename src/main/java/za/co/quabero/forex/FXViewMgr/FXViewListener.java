/*
 * Callback a view manager invokes to deliver each FXViewEvent.
 */
package za.co.quabero.forex.FXViewMgr;

public interface FXViewListener {
    void viewDone(FXViewEvent event);
}
