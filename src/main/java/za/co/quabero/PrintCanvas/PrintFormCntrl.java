/*
 * Interface with a single no-argument getForm method returning nothing.
 */
package za.co.quabero.PrintCanvas;

public interface PrintFormCntrl
{
   public void getForm();
}
