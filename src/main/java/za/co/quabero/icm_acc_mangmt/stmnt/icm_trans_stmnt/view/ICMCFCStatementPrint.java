package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import za.co.quabero.PrintCanvas.PrintFormCntrl;

/**
 * Class to print ICM Statement
 */
public class ICMCFCStatementPrint
{

   /**
    * Constructor
    * @param printFormCntrl The form controller to be printed to
    */
   public ICMCFCStatementPrint(PrintFormCntrl printFormCntrl)
   {
      // This only asks the controller for its form and discards the result.
      printFormCntrl.getForm();
   }
}
