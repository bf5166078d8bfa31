/*
 * Relays the grid's selection events to SBModifyGrid while blocking re-entry. Each guard flag is
 * cleared during the call and restored in finally, even on an exception, so an event raised while
 * a relay runs is dropped, for example when a listener changes the selection. Range relays also
 * clear the item flag, so item events fired during range handling are ignored.
 */
package za.co.quabero.SBComponents;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class SBModifyGrid_this_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter
   {
     SBModifyGrid adaptee;
     boolean allowSelectionItemChanged = true;
     boolean allowSelectionChanged = true;

     SBModifyGrid_this_selectionAdapter(SBModifyGrid adaptee)
      {
       this.adaptee = adaptee;
      }

      public void selectionItemChanged(MatrixSelectionEvent e)
      {
        if (allowSelectionItemChanged) {
           try {
               allowSelectionItemChanged = false;
               adaptee.this_selectionItemChanged(e);
           } finally {
               allowSelectionItemChanged = true;
           }
       }
     }

     public void selectionRangeChanged(MatrixSelectionEvent e) {
       try {
           allowSelectionItemChanged = false;
           adaptee.this_selectionRangeChanged(e);
       } finally {
           allowSelectionItemChanged = true;
       }
   }

     public void selectionChanged(MatrixSelectionEvent e) {
       if (allowSelectionChanged) {
           try {
               allowSelectionChanged = false;
               adaptee.this_selectionChanged(e);
           } finally {
               allowSelectionChanged = true;
           }
      }
     }

   }
