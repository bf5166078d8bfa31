package za.co.quabero.oper_maintenance.acnt_access;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.oper_maintenance.OpMPanelManager;
import za.co.quabero.oper_maintenance.OpMSelectOperator;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

/**
 * Hosts the operator selection and modify panels as cards, creating each once on first use and
 * reusing it afterwards.
 */
public class OpMAcntAccess extends SBPanel implements OpMPanelManager {

   private boolean initSelection = true;
   private boolean initModify = true;

   /**
    * Set by the selection panel and read by the modify panel, so it carries the chosen operators
    * between cards.
    */
   private Vector selectedOperators;

   SBXYLayout xYLayout1 = new SBXYLayout();
   SBBevelPanel bvpOpMAcntAccess = new SBBevelPanel();
   CardLayout crdlAcntAccess = new CardLayout();
   OpMSelectOperator bvpSelection;
   OpMAcntAccessModify bvpModify;

   public OpMAcntAccess() {

      try {
         jbInit();

         // beginning instance of single screen design
         // therefore make sure that everything is initialized
         // and ready for action
         showOpMSelectOperator(this);

      } // try
      catch (Exception e) {

         e.printStackTrace();

      } // catch

   }

   public void jbInit() throws Exception {

      bvpOpMAcntAccess.setLayout(crdlAcntAccess);

      setLayout(new BorderLayout());
      add(bvpOpMAcntAccess);

      // Status stays set until a later step replaces it.
      Session.showStatusMsg("Processing request...");

   } // jbInit

   /**
    * Host information is fetched on every visit, not only on creation, so the card shows current
    * data each time.
    */
   public void showOpMSelectOperator(Component _clParent) {
      // if the panel has never been created before, create it.
      if (initSelection) {
         bvpSelection = new OpMSelectOperator(this);
         bvpOpMAcntAccess.add(bvpSelection, "bvpSelection");
         initSelection = false;
      }
      bvpSelection.getHostInformation();
      crdlAcntAccess.show(bvpOpMAcntAccess, "bvpSelection");
   }

   // navigate to a selected panel
   public void showOpMModifyPanel(Component _clParent) {
      // if the panel has never been created before, create it.
      if (initModify) {
         bvpModify = new OpMAcntAccessModify(this);
         bvpOpMAcntAccess.add(bvpModify, "bvpModify");
         initModify = false;
      }

      bvpModify.getHostInformation();
      crdlAcntAccess.show(bvpOpMAcntAccess, "bvpModify");
   }

   public void setSelectedOperators(Vector _vcOperators) {
      selectedOperators = _vcOperators;
   }

   public Vector getSelectedOperators() {
      return selectedOperators;
   }

}
