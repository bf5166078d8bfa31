/*
 * Holds a Billing reference as a ComponentAdapter, inheriting all of its component event handlers.
 */
package za.co.quabero.Billing;

import java.awt.event.ComponentAdapter;

class Billing_this_componentAdapter extends ComponentAdapter {
	Billing adaptee;
	Billing_this_componentAdapter(Billing adaptee) {
		this.adaptee = adaptee;
	}
}
