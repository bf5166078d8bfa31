package za.co.quabero.oper_maintenance.oper_limits;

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
 * Card container that switches between the operator selection panel and the limits modify panel,
 * and holds the operators picked on the first for use by the second.
 */
public class OpMLimits extends SBPanel implements OpMPanelManager
   {

   /**
    * These flags make each card be created and added only once, on first show; later shows reuse
    * the same panel.
    */
   private boolean initSelection = true;
   private boolean initModify = true;
   private Vector selectedOperators;

   SBXYLayout xYLayout1 = new SBXYLayout();
   SBBevelPanel bvpOpMLimits = new SBBevelPanel();
   CardLayout crdlLimits = new CardLayout();
   OpMSelectOperator bvpSelection;
   OpMLimitsModify bvpModify;

   public OpMLimits()
      {
      try
         {
         jbInit();

         showOpMSelectOperator( this );

         }
      catch( Exception e )
         {
         e.printStackTrace();
         }
      }

   /**
    * This method is called when the object is constructed.
    * <p>
    * Component initialization.
    *
    */
   public void jbInit() throws Exception
      {
      bvpOpMLimits.setLayout( crdlLimits );
      this.setLayout( new BorderLayout() );
      this.add( bvpOpMLimits );
      Session.showStatusMsg( "Processing request..." );
      }

   /**
    * Show the panel which asks the user to select which operator's details he
    * wishes to view or modify.
    *
    */
   public void showOpMSelectOperator( Component owner )
      {
      // The card must be added under "bvpSelection" before it is shown, since CardLayout.show
      // ignores unknown names.
      if (initSelection) {
         bvpSelection = new OpMSelectOperator(this);
         bvpOpMLimits.add(bvpSelection, "bvpSelection");
         initSelection = false;
         }
      // Reloaded on every show, so the card reflects current host data even when reused.
      bvpSelection.getHostInformation();
      crdlLimits.show(bvpOpMLimits, "bvpSelection");
      }

   /**
    * Show the panel where the user can modify the selected operators'
    * details.
    *
    */
   public void showOpMModifyPanel( Component owner )
      {
      if (initModify)
         {
         bvpModify = new OpMLimitsModify( this );
         bvpOpMLimits.add( bvpModify, "bvpModify" );
         initModify = false;
         }
      // Reloads from the host each time, using whatever operators were last set through
      // setSelectedOperators.
      bvpModify.getHostInformation();
      crdlLimits.show( bvpOpMLimits, "bvpModify" );
      }

   /**
    * Set the selected operators
    *
    */
   public void setSelectedOperators( Vector selectedOperators )
      {
      this.selectedOperators = selectedOperators;
      }

   /**
    * Get the selected operators
    *
    */
   public Vector getSelectedOperators()
      {
      return selectedOperators;
      }

   }
