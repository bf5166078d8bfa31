/*
 * Declares the message types for buyer and supplier administration, card and buyer-supplier
 * checks, PO, GRN, invoices, additional charges, refunds and card statements. Every constant is a
 * public static final MessageType built with frameworkWeb as its first string and a .do page path
 * as its second. The class has no fields besides these constants and no methods. ProductMessage
 * creates an instance of it, but every value here is static.
 */
package za.co.quabero.client.message;

/**
 * The MessageType's launched: Buyer and Supplier Admins in CPS. And the Supplier View Registration.
 */
public class CPSMessage {
    //Buyer Admin
    public static final MessageType BUYER_ADD = new MessageType("frameworkWeb", "CRUDBuyer.do"); 
    /**
     * BUYER_ADD, BUYER_MODIFY, BUYER_DELETE and BUYER_VIEW share CRUDBuyer.do. Each is a separate
     * object, so code that must tell the operations apart has to compare references rather than
     * the two strings.
     */
    public static final MessageType BUYER_MODIFY = new MessageType("frameworkWeb", "CRUDBuyer.do"); 
    public static final MessageType BUYER_DELETE = new MessageType("frameworkWeb", "CRUDBuyer.do"); 
    /**
     * Listing goes to its own page, GetBuyerDetails.do, not the shared CRUD one.
     */
    public static final MessageType BUYER_LIST = new MessageType("frameworkWeb", "GetBuyerDetails.do"); 
    public static final MessageType BUYER_VIEW = new MessageType("frameworkWeb", "CRUDBuyer.do"); 
    public static final MessageType BUYER_NAMES_LIST = new MessageType("frameworkWeb", "GetBuyerNames.do"); 
    /**
     * Supplier names for a buyer and the buyer's main accounts each have their own page, separate
     * from the buyer name list.
     */
    public static final MessageType SUPPLIER_FOR_BUYER_LIST = new MessageType("frameworkWeb", "GetBuyersSupplierNames.do"); 
    public static final MessageType BUYER_CARDS_LIST = new MessageType("frameworkWeb", "GetBuyersMainAccounts.do"); 
    
    
    //Supplier Admin
    public static final MessageType SUPPLIER_ADD = new MessageType("frameworkWeb", "CRUDSupplier.do"); 
    /**
     * Supplier add, modify, delete and view mirror the buyer set, with all four sharing
     * CRUDSupplier.do.
     */
    public static final MessageType SUPPLIER_MODIFY = new MessageType("frameworkWeb", "CRUDSupplier.do"); 
    public static final MessageType SUPPLIER_DELETE = new MessageType("frameworkWeb", "CRUDSupplier.do");
    public static final MessageType SUPPLIER_LIST = new MessageType("frameworkWeb", "GetSupplierDetails.do"); 
    public static final MessageType SUPPLIER_NAME_LIST = new MessageType("frameworkWeb", "GetSupplierNames.do");  
    public static final MessageType SUPPLIER_VIEW = new MessageType("frameworkWeb", "CRUDSupplier.do"); 
    
    
    //Card validation
    public static final MessageType CARD_VALIDATION = new MessageType("frameworkWeb", "CheckCard.do");  
    /**
     * CARD_VALIDATION and BS_VALIDATION go to different check pages, so one cannot stand in for
     * the other.
     */
    public static final MessageType BS_VALIDATION = new MessageType("frameworkWeb", "CheckBuyerSupplier.do");  
    
    //PO's
    public static final MessageType SINGLE_PO = new MessageType("frameworkWeb", "GetSinglePO.do");
    /**
     * PO lookups split by scope: one PO, a selected set, all of them, and the line items of an
     * order.
     */
    public static final MessageType SELECTED_PO_LIST = new MessageType("frameworkWeb", "GetSelectedPOs.do"); 
    public static final MessageType ALL_PO_LIST = new MessageType("frameworkWeb", "GetAllPOs.do");
    public static final MessageType PO_LINE_ITEM_LIST = new MessageType("frameworkWeb", "GetPOLineItems.do");
    
    //GRN's
    public static final MessageType GRN_LIST = new MessageType("frameworkWeb", "GetAllGrns.do");
    /**
     * GRN lookups follow the PO split and add unsettled and settled lists, each with its own page.
     */
    public static final MessageType UNSETTLED_GRN_LIST = new MessageType("frameworkWeb", "GetUnsettledGrns.do");
    public static final MessageType SETTLED_GRN_LIST = new MessageType("frameworkWeb", "GetSettledGrns.do");
    public static final MessageType GRN_LINE_ITEM_LIST = new MessageType("frameworkWeb", "GetGrnLineItems.do");
    public static final MessageType SELECTED_GRN_LIST = new MessageType("frameworkWeb", "GetSelectedGrns.do");

    //Invoices
    public static final MessageType ALL_INVOICE_LIST = new MessageType("frameworkWeb", "GetAllInvoices.do");
    /**
     * SELECTED_INVOICE and SELECTED_INVOICES_LIST differ only by a plural in their page names, so
     * mixing them up swaps a single request for a list request.
     */
    public static final MessageType SELECTED_INVOICE = new MessageType("frameworkWeb", "GetSelectedInvoice.do");
    public static final MessageType SELECTED_INVOICES_LIST = new MessageType("frameworkWeb", "GetSelectedInvoices.do");
    public static final MessageType INVOICE_LINKED_TO_PO = new MessageType("frameworkWeb", "GetInvoiceLinkedToPO.do");
    public static final MessageType INVOICE_HEADER = new MessageType("frameworkWeb", "GetInvoicedHeader.do");
    public static final MessageType INVOICE_LINE_ITEM_LIST = new MessageType("frameworkWeb", "GetInvoiceLineItems.do");
    public static final MessageType ADD_CHARGE_LI_LIST = new MessageType("frameworkWeb", "GetAddChargeLineItems.do");
    public static final MessageType AUTHORISE_ADD_CHARGE = new MessageType("frameworkWeb", "AuthAdditionalCharge.do");
    public static final MessageType VARIANCE_DETAIL_LIST = new MessageType("frameworkWeb", "GetVarianceDetails.do");
    public static final MessageType INVOICE_VARIANCE_LOGS_LIST = new MessageType("frameworkWeb", "GetInvoiceVarianceLogs.do");
    public static final MessageType MATCH_INVOICE = new MessageType("frameworkWeb", "MatchInvoice.do");
    /**
     * Reconciliation has separate line and charge lists, plus two pages whose names combine a
     * header with recon lines and added charges with recon lines.
     */
    public static final MessageType INV_RECON_LINE_ITEM_LIST = new MessageType("frameworkWeb", "GetInvoiceReconLines.do");
    public static final MessageType INV_RECON_CHARGE_LIST = new MessageType("frameworkWeb", "GetInvoiceReconCharges.do");
    public static final MessageType INV_HEADER_AND_RECON_LINES = new MessageType("frameworkWeb", "GetInvoiceHeaderAndReconLines.do");
    public static final MessageType INV_ADD_CHARGE_RECON_LINES = new MessageType("frameworkWeb", "GetInvoiceAddChargeReconLines.do");
    /**
     * CRUD_INVOICE is the only invoice entry on a CRUD page; the other invoice entries point to
     * Get, Auth or Match pages.
     */
    public static final MessageType CRUD_INVOICE = new MessageType("frameworkWeb", "CRUDInvoice.do");
    
    //Additional Charges
    public static final MessageType UNPLANNED_CHARGE_LIST = new MessageType("frameworkWeb", "GetUnplannedCharges.do");
    public static final MessageType CHARGE_LIST = new MessageType("frameworkWeb", "GetCharges.do");
    /**
     * Added charges follow the same layout: two Get lists and one CRUD page.
     */
    public static final MessageType CRUD_ADD_CHARGE = new MessageType("frameworkWeb", "CRUDAddCharge.do");
    
    //Refunds
    public static final MessageType SYSTEM_DATE = new MessageType("frameworkWeb", "GetSystem.do");
    public static final MessageType INV_REFUND_NO_LIST = new MessageType("frameworkWeb", "GetInvoiceRefundNos.do");
    public static final MessageType REFUND_HEADER_AND_LINES_AND_LINKED_DETAILS = new MessageType("frameworkWeb", "GetRefundHeaderAndLinesAndLinkedDetails.do");
    public static final MessageType REFUND_CHARGES_AND_LINKED_DETAILS = new MessageType("frameworkWeb", "GetRefundChargesAndLinkedDetails.do");
    public static final MessageType CRUD_REFUND = new MessageType("frameworkWeb", "CRUDRefund.do");
    /**
     * Refunds have both a CRUD page and a Match page, as invoices do.
     */
    public static final MessageType MATCH_REFUND = new MessageType("frameworkWeb", "MatchRefund.do");
    //Card Summmary / Transactions / Statements / Sub Card Transactions
    public static final MessageType STATEMENT_NUMBERS_LIST = new MessageType("frameworkWeb", "GetStatementNumbers.do"); 
    /**
     * Historic and provisional card entries form two parallel sets of four: card details, card
     * transactions, sub card list and sub card transactions.
     */
    public static final MessageType HISTORIC_CARD_DETAILS = new MessageType("frameworkWeb", "GetHistoricCardDetails.do"); 
    public static final MessageType HISTORIC_CARD_TRANSACTIONS = new MessageType("frameworkWeb", "GetHistoricCardTransactions.do"); 
    public static final MessageType HISTORIC_SUBCARD_LIST = new MessageType("frameworkWeb", "GetHistoricSubCards.do"); 
    public static final MessageType HISTORIC_SUBCARD_TRANSACTIONS = new MessageType("frameworkWeb", "GetHistoricSubCardTransactions.do"); 
    
    /**
     * Provisional entries match the historic ones one for one, differing only by the Provisional
     * prefix in their page names.
     */
    public static final MessageType PROVISIONAL_CARD_DETAILS = new MessageType("frameworkWeb", "GetProvisionalCardDetails.do"); 
    public static final MessageType PROVISIONAL_CARD_TRANSACTIONS = new MessageType("frameworkWeb", "GetProvisionalCardTransactions.do"); 
    public static final MessageType PROVISIONAL_SUBCARD_LIST = new MessageType("frameworkWeb", "GetProvisionalSubCards.do"); 
    public static final MessageType PROVISIONAL_SUBCARD_TRANSACTIONS = new MessageType("frameworkWeb", "GetProvisionalSubCardTransactions.do"); 
    
}
