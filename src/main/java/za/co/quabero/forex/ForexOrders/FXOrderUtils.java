/*
 * Prints a MainOrder to standard output for tracing, one labelled line per getter, followed by the
 * sequence, amount, type and rate of its linked orders.
 */
package za.co.quabero.forex.ForexOrders;

import za.co.quabero.enterprise.framework.backend.forex.LinkedOrder;
import za.co.quabero.enterprise.framework.backend.forex.MainOrder;

public class FXOrderUtils {
	
	public static void showOject(MainOrder aMainOrder) {
		
		
		System.out.println("aMainOrder.getOrderType() = " +     aMainOrder.getOrderType());
	    System.out.println("aMainOrder.getFitsOperator() = " +  aMainOrder.getFitsOperator());
	    System.out.println("aMainOrder.getOrderSeq() = " +      aMainOrder.getOrderSeq());
		System.out.println("aMainOrder.getBuySellI() = " +      aMainOrder.getBuySellI());
		System.out.println("aMainOrder.getCcyCode1() = " +      aMainOrder.getCcyCode1());
		System.out.println("aMainOrder.getCcyCode2() = " +      aMainOrder.getCcyCode2());
		System.out.println("aMainOrder.getPrimaryCcy() = " +    aMainOrder.getPrimaryCcy());
		System.out.println("aMainOrder.getAmount() = " +        aMainOrder.getAmount());
	    System.out.println("aMainOrder.getAccount() = " +       aMainOrder.getAccount());
	    System.out.println("aMainOrder.getRate() = " +          aMainOrder.getRate());
	    System.out.println("aMainOrder.getOrderComment() = " +  aMainOrder.getOrderComment());
	    System.out.println("aMainOrder.getExpiryDate() = " +    aMainOrder.getExpiryDate());
		
        	
		// The loop reads only slots 0 to 4 of this array and skips null slots; entries past index
		// 4 are not printed.
		LinkedOrder lnkOrd[] = aMainOrder.getLinkedOrders(); 
		
		
        for (int i = 0; i < 5; i++){
        	if (lnkOrd[i] != null) {
        	  LinkedOrder lo				= lnkOrd[i];
              
		    // Each line carries the slot index, so printed orders still match their array
		    // positions when earlier slots are null.
		    System.out.println("linked order no  " + i + " seq = " + lo.getOrderSeq());
		    System.out.println("linked order no  " + i + " amt = " + lo.getAmount());
		    System.out.println("linked order no  " + i + " typ = " + lo.getOrderType()); 
		    System.out.println("linked order no  " + i + " rat = " + lo.getRate());
        	 
        	}
        }
		
	}

}
