/*
 * Extends JBCL's MatrixSelectionAdapter and overrides only selectionChanged, passing each matrix
 * selection event unchanged to the adaptee's grcServiceSubscribe_selectionChanged handler.
 */
package za.co.melnovan.main;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class ServiceSubscribeStatus_grcServiceSubscribe_selectionAdapter extends MatrixSelectionAdapter
{
    ServiceSubscribeStatus adaptee;
    
    ServiceSubscribeStatus_grcServiceSubscribe_selectionAdapter(ServiceSubscribeStatus adaptee)
    {
        this.adaptee = adaptee;
    }
    
    public void selectionChanged(MatrixSelectionEvent e)
    {
        adaptee.grcServiceSubscribe_selectionChanged(e);
    }
}
