/*
 * Loads denomination records for each product and currency, from the gateway or, in simulator
 * mode, from a local file, and answers lookups against them. refresh fills a flat list of strings,
 * four per record, then regroups it into CurrencyProduct entries. getDenomination and
 * getBuySellInd scan those entries for the first match on product and currency, so refresh must
 * run before either lookup.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class FXCurrencyProduct extends FXInitData {

    //Vector - Vector containing all the data returned from FXGateway
    private Vector retCurrProductList = new Vector();
    //Vector - Vector containing the parsed currency products
    private Vector entityList = null;


    public FXCurrencyProduct() {

        try {
            // The inherited refresh sends this message id to the gateway, so it must be set before
            // the first refresh.
            params.setMessageId("O FXEnquiries_getDenominations");
        }
        catch (Exception e) { System.out.println(e); }
    }


    public void refresh() {

        // In simulator mode the file's fields are appended to the list already held, while the
        // gateway path below replaces the list.
        if (boolSimulator)
            super.retrieveInitData(retCurrProductList, "c:\\rawdatadenom.txt");
        else {

            System.out.println("Retrieving CurrencyProduct details");
            super.refresh();
            retCurrProductList = super.retrieveInitData();
        }

        createEntityList();
    }

 
    private class CurrencyProduct {

        public String productCode,
        denomination,
        currency,
        buySellInd;

        //Constructor
        public CurrencyProduct(String strCurrency, String strProduct, String strDenomination, String strBuySellInd) {

            productCode = strProduct;
            currency = strCurrency;
            denomination = strDenomination;
            buySellInd = strBuySellInd;
        }
    }


    //Method to populate currency entity list
    private void createEntityList() {

        entityList = new Vector();

        int vectorIndex = 0;

        Enumeration e = retCurrProductList.elements();

        //Loop through the records, four values each
        while (vectorIndex < retCurrProductList.size()) {

            try {

                // Arguments are evaluated left to right, so each record is read as currency,
                // product, denomination, indicator. vectorIndex counts records while size counts
                // strings, so the loop normally ends through the exception below. For example,
                // with eight strings two records are built and the third attempt breaks out. A
                // trailing record with fewer than four strings is dropped.
                CurrencyProduct crncyProduct = new CurrencyProduct((String)e.nextElement(), (String)e.nextElement(), (String)e.nextElement(), (String)e.nextElement());
                entityList.add (crncyProduct);
            
                vectorIndex++;
            }
            catch (NoSuchElementException exc) { break; }
        }

    }


    public Vector getCurrencyProductList() { return retCurrProductList; }


    public int getDenomination(String strProduct, String strCurrency) {


        String strCrncyDen = null;

        Enumeration e = entityList.elements();

        //Loop through products to find the matching product and currency
        while (e.hasMoreElements()) {

            CurrencyProduct crncyProduct = (CurrencyProduct)e.nextElement();

            if (crncyProduct.productCode.equals(strProduct) && crncyProduct.currency.equals(strCurrency)) {
                strCrncyDen = crncyProduct.denomination;

                break;
            }
        }

        System.out.println("Denomination = " + strCrncyDen);

        int intDenNo = 0;

        try {

            // With no match strCrncyDen is null and this throws NumberFormatException, as a
            // non-numeric value does; both cases return 0.
            intDenNo = new Integer(strCrncyDen).intValue();
        } catch (NumberFormatException exc) {

            exc.printStackTrace();
            System.out.println(exc.getMessage());}

        return intDenNo;

    }


    public String getBuySellInd(String strProduct, String strCurrency) {


        String strIndicator = null;

        Enumeration e = entityList.elements();

        while (e.hasMoreElements()) {

            CurrencyProduct crncyProduct = (CurrencyProduct)e.nextElement();

            if (crncyProduct.productCode.equals(strProduct) && crncyProduct.currency.equals(strCurrency)) {
                strIndicator = crncyProduct.buySellInd;

                break;
            }
        }

        // Only a matching entry whose indicator is exactly Y gives Y; an unmatched product or
        // currency gives N.
        if ("Y".equals(strIndicator))
            return "Y";		
        else
            return "N";

    }


    public boolean isEmpty() {

        // Checks the raw list, so one holding fewer than four strings is not empty here yet yields
        // no entries.
        if (retCurrProductList.isEmpty() || retCurrProductList.size() <= 0) return true;
        else return false;
    }
}
