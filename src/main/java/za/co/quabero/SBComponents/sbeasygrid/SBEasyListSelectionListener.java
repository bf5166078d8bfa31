/*
 * Links grid selection to the status handling of SBStatusChangeHandler: every list selection event
 * calls validate, which runs the base class validation. getSelectedValues is overridden to return
 * the grid's selected row data, and the two constructors pass either modules with a state or
 * status infos to the base class.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.util.Collection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.SBStatusChangeHandler;
import za.co.quabero.SBComponents.SBStatusInfo;
import za.co.quabero.SBComponents.SBStatusable;

public class SBEasyListSelectionListener extends SBStatusChangeHandler implements ListSelectionListener {
    private SBEasyGrid grid;

    public SBEasyListSelectionListener(SBStatusable[] module,SBEasyGrid grid,int state) {
      super(module,state);
      this.grid = grid;
    }

    public SBEasyListSelectionListener(SBStatusInfo[] si,SBEasyGrid grid) {
      super(si);
      this.grid = grid;
    }

    protected Collection getSelectedValues() {
      return grid.getSelectionData(true);
    }

    public void validate() {
      super.validate();
    }

    public void valueChanged(ListSelectionEvent e) {
      validate();
    }
}
