/*
 * Non-abstract base of the swap-derived transactions, adding no fields or behaviour.
 */
package za.co.quabero.forex.components.trade;

public class SwapTransaction extends Transaction {

	private static final long serialVersionUID = -7464046586100980750L;
}
