/*
 * Component listener bound to an FTB2BInvoices screen. It keeps ComponentAdapter's empty callback
 * for every event.
 */
package za.co.quabero.fnds_trnsfr.b2bInvoice;

class FTB2BInvoices_this_componentAdapter extends java.awt.event.ComponentAdapter
{
	FTB2BInvoices adaptee;

	FTB2BInvoices_this_componentAdapter(FTB2BInvoices adaptee)
	{
		this.adaptee = adaptee;
	}

}
