package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds the forward currencies, parsed from a flat list of pairs: currency then sort sequence.
 */
public class FXFwdCurrencyList extends FXInitData {

    //Vector - Vector containing all the data returned from FXGateway
    private Vector retFwdCurrencyList = new Vector();
    //Vector - Vector containing all forward currencies
    private Vector forwardCurrencies = new Vector();
    //Vector - Vector containing the parsed forward currency entries
    private Vector entityList = null;


    public FXFwdCurrencyList() {


        try {
            params.setMessageId("O FXEnquiries_getFwdCurrencies");
        }
        catch (Exception e) { System.out.println(e); }
    }


    public void refresh() {

        if (boolSimulator)
            super.retrieveInitData(retFwdCurrencyList, "c:\\rawdatafwdcurr.txt");

        else {

            System.out.println("Retrieving FwdCurrencyList details");
            super.refresh();
            // The list read here replaces the previous one, and forwardCurrencies is rebuilt
            // on each refresh.
            retFwdCurrencyList = super.retrieveInitData();
        }

        createEntityList();
        // Must follow createEntityList, which it reads; each call rebuilds the currency list.
        getCurrencies();

    }

    //The forward currencies ************/
    private class FwdCurrencyList {

        public String currency, sortSeq;

        //Constructors
        public FwdCurrencyList(String strCurrency, String strSortSeq) {
            currency = strCurrency;
            sortSeq = strSortSeq;
        }
    }


    //Method to populate FwdCurrencyList entity list
    private void createEntityList() {

        entityList = new Vector();

        int vectorIndex = 0;

        Enumeration e = retFwdCurrencyList.elements();
        //Loop through pairs
        while (vectorIndex < retFwdCurrencyList.size()) {

            try {

                // Reads currency then sort sequence; an odd trailing value throws and ends
                // parsing.
                FwdCurrencyList fwdCurrencylist= new FwdCurrencyList((String)e.nextElement(), (String)e.nextElement());
                entityList.add (fwdCurrencylist);

                vectorIndex++;
            }
            catch (NoSuchElementException exc) { break; }
        }

    }


    private void getCurrencies() {


        forwardCurrencies.removeAllElements();

        Enumeration e = entityList.elements();

        //Loop through forward currencies and add each currency to the list
        while (e.hasMoreElements()) {

            FwdCurrencyList fwdlists = (FwdCurrencyList)e.nextElement();

            // Only the currency is kept; the sort sequence is dropped and input order is
            // preserved.
            forwardCurrencies.addElement (fwdlists.currency);
           
        }
    }


    public Vector getForwardCurrencies() { return forwardCurrencies; }


    public boolean isEmpty() {

        if (retFwdCurrencyList.isEmpty() || retFwdCurrencyList.size() <= 0) return true;
        else return false;

    }

}
