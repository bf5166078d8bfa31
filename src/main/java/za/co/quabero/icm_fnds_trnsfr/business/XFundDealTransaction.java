/*
 * Single shared table of XFund deals, created on the first getInstance call and keyed by each deal
 * number's string form.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.util.Hashtable;

/**
 * @stereotype entity
 */

public class XFundDealTransaction extends DealTransaction
{
   private Hashtable dealsIndexList;

   private static XFundDealTransaction dealTran;

   private XFundDealTransaction()
   {
   	  dealsIndexList = new Hashtable();  
   }

   public static XFundDealTransaction getInstance()
   {
      if(dealTran == null)     
	  {
	      
		 	dealTran = new XFundDealTransaction();         		 		 		 
	  }

      return dealTran;
   }

   public void updateDealList(XFundDeal deal)
   {
      if (dealsIndexList.containsKey(deal.getDealNumber()))
      {
         dealsIndexList.remove(deal.getDealNumber());
      }
      dealsIndexList.put(deal.getDealNumber().toString(), deal);
   }

   public void resetDealsList()
   {
      // Replaces the table rather than clearing it, so a table already returned by
      // getUpdatedDealsList keeps its entries.
      dealsIndexList = new Hashtable();
   }

   public Hashtable getUpdatedDealsList()
   {
      // Returns the live table, not a copy.
      return dealsIndexList;
   } 
}
