package za.co.quabero.icm_fnds_trnsfr.batchFlow;

/**
 * Audit page that knows its deal and can be stamped with "page of total".
 */
public interface ICMPaymentsAuditBatchInterface
{

     /**
      * Return the deal number.
      *
      */
     public String getDealNumber();
    
     /**
       * Set the page number.
       *
       * @param pageNo The current page number.
       * @param totalPages The total number of pages.
       */
     public void setPageNo(int pageNo, int totalPages);

}
