/*
 * Holds the request, response and error state shared by loaders of initialisation data, which
 * comes from the ORB gateway or, in simulator mode, from a local text file. A subclass sets the
 * message id on params, calls refresh to fetch result, then calls retrieveInitData to flatten
 * result into a Vector of strings. In simulator mode it calls the two-argument retrieveInitData
 * instead, which parses the file into the caller's Vector. Both paths record failure in the flag
 * and message that getErrorIndicator and getErrorMessage read.
 */
package za.co.quabero.forex.FXInitParams;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class FXInitData {

    /**
     * Replaced on every gateway refresh, and by a new SBData when the call throws.
     */
    protected SBData result = new SBData();
    protected SBParams params = new SBParams();

    /**
     * Both default to false; boolSimulator selects file input over the gateway, and boolDebuging
     * prints each retrieved element.
     */
    boolean boolSimulator = false;
    boolean boolDebuging = false;

    /**
     * Set by a failed gateway call or an unreadable simulator file, and cleared at the start of
     * each attempt.
     */
    private boolean boolRefreshFailed = false;
    private String strRefreshError = null;


    protected Vector retrieveInitData() {

        Vector v = new Vector();

        // Data is taken from result only when the gateway reported no error and the call did not
        // throw; otherwise the empty Vector is returned.
        if (result.hasError() == false && boolRefreshFailed == false) { v = SBUtils.getData (result, false); }

        if (boolDebuging) {

            //Debuging!!!
            for (int i=0; i<v.size(); i++) System.out.println("Element at " + i + " = " + (String)v.elementAt(i));
        }

        if (v.isEmpty() || v.size() <= 0) { System.out.println("Dataset empty - unable to load data"); }

        return v;
    }


    /**
     * Appends to v instead of returning a new Vector, so anything v already holds is kept.
     */
    protected void retrieveInitData(Vector v, String strFileName) { FXInitData.this.populateDataset(v, strFileName); }   


    public void refresh() {

        // In simulator mode this does nothing, leaving result and the error state as they were.
        if (boolSimulator == false)
            try {

                boolRefreshFailed = false;
                strRefreshError = null;

                // On an exception, result is cleared and the failure is reported through the
                // error indicator and message.
                result = FXSession.getSBOrbClient().getData (params);

                if (result.hasError())
                    System.out.println(result.getError());

            } catch (Exception e) {
                System.err.println (e.getMessage());
                result = new SBData();
                boolRefreshFailed = true;
                strRefreshError = e.toString();
            }

    }


    /**
     * A thrown exception takes precedence over an error reported inside result; null means neither
     * occurred.
     */
    public String getErrorMessage() { if (boolRefreshFailed) return strRefreshError; if (result.hasError()) return result.getError(); else return null; }


    public boolean getErrorIndicator() { return boolRefreshFailed || result.hasError(); }


    /**
     * The base class holds no data, so it reports empty; the subclasses override this with a check
     * on their raw list.
     */
    public boolean isEmpty() { return true; }


    //Simulator Mode !!!
    void populateDataset(Vector v, String strFileName) {

        ReadFile r;
        // A file that cannot be read is reported as a failed refresh, with no data.
        try {
            r = new ReadFile(strFileName);
            // The flags are cleared only once the file opens, so an earlier failure stays reported
            // until a readable file is given.
            boolRefreshFailed = false;
            strRefreshError = null;
        } catch (IOException e) {
            System.err.println (e.getMessage());
            boolRefreshFailed = true;
            strRefreshError = e.toString();
            return;
        }

        //Parse string into lines, each line holding the fields of one record
        StringTokenizer tokens = new StringTokenizer(r.strTestData, "\n");

        String strSymbol = "";

        // StringTokenizer treats a run of newlines as one delimiter, so blank lines produce no
        // record.
        while (tokens.hasMoreTokens()) {

            // Fields within a line are split on the single character \337, and the first field
            // becomes strSymbol.
            StringTokenizer tokens2 = new StringTokenizer(tokens.nextToken(), "\337");
            strSymbol = tokens2.nextToken();

            // The file name alone fixes how many fields are copied per line, such as four for the
            // denomination file and two for the forward currency file, which match the record
            // widths the subclasses regroup by. A name that matches no branch adds nothing. A line
            // with fewer fields than its branch expects throws NoSuchElementException out of this
            // method, and extra fields are ignored.
            if (strFileName.equals("c:\\rawdatacurr.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));

            }

            if (strFileName.equals("c:\\rawdataspotcurr.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            }

            if (strFileName.equals("c:\\rawdatafwdcurr.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));

            }

            if (strFileName.equals("c:\\rawdataswapcurr.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));

            }

            if (strFileName.equals("c:\\rawdatacurrpairs.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));

            }


            if (strFileName.equals("c:\\rawdatadenom.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));

            }


            if (strFileName.equals("c:\\rawdataprods.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            }

            if (strFileName.equals("c:\\rawdatasetl.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            }


            // Only the first field of each line is kept for this file.
            if (strFileName.equals("c:\\rawdataacc.txt")) {

            v.addElement(new String(strSymbol));

            }

            if (strFileName.equals("c:\\contracttypes.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            }

            if (strFileName.equals("c:\\rawdatarundate.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));

            }

            if (strFileName.equals("c:\\ordertypes.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));

            }

            if (strFileName.equals("c:\\country.txt")) {

            v.addElement(new String(strSymbol));
            v.addElement(new String(tokens2.nextToken()));
            v.addElement(new String(tokens2.nextToken()));
            }

        }
    }

}
