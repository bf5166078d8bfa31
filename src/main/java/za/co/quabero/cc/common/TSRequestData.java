/*
 * Loads a code/value list from the server when constructed and keeps it in three forms: a code
 * vector, a value vector and a table from value to code. The first entry is always "ALL".
 */
package za.co.quabero.cc.common;

import java.util.Hashtable;
import java.util.Vector;

import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.orb.SBParams;

public class TSRequestData {
    Vector dnData = null;
    Vector codes = new Vector();
    Vector values = new Vector();
    Hashtable codesANDvalues = new Hashtable();
    String messageID = "";

    /**
     * Uses "TSNonTradeTransHistory" as the default message ID. The load runs in the constructor,
     * so there is no separate refresh call.
     */
    public TSRequestData() {
        messageID = "TSNonTradeTransHistory";
        try {
          jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TSRequestData(String aMessageId) {
        messageID = aMessageId;
        try {
          jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches first and then populates, because populateInfo reads dnData. getSBParams is called
     * from here, so a subclass override runs before that subclass's own fields are set.
     */
    void jbInit() throws Exception
    {
        dnData  = getData();
        populateInfo();
    }

    private Vector getData() {
        DataHandler dh = new DataHandler();
        dh.setMessageID(messageID);
        dh.setOrbClient(CCSession.getSBOrbClient());
        return (Vector)dh.getData(getSBParams());
    }

    /**
     * Each row is a vector of code then value. For rows (01, Cash) and (02, Bond), codes become
     * ALL, 01, 02 and values become ALL, Cash, Bond. The table maps Cash to 01, Bond to 02 and ALL
     * to "01ß02". If the data is null, empty or starts with an Exception, only the ALL entries
     * remain, with ALL mapped to "ALL".
     */
    private void populateInfo() {
        codes.clear();
        values.clear();
        codesANDvalues.clear();

        codes.add("ALL");
        values.add("ALL");
        codesANDvalues.put("ALL", "ALL");
        String tempValue = "";
        if ((dnData != null) && !dnData.isEmpty() && (!(dnData.elementAt(0) instanceof Exception))) {
              for (int i = 0; i < dnData.size(); i++) {
                  Vector avec = (Vector)dnData.elementAt(i);
                  codes.add(avec.elementAt(0));
                  values.add(avec.elementAt(1));
                  // Keyed by value, not code, so a description chosen in the UI can be turned back
                  // into its code. Duplicate values keep the last code.
                  codesANDvalues.put(avec.elementAt(1), avec.elementAt(0));
                  if (i != dnData.size() - 1)
                      tempValue = tempValue + avec.elementAt(0) + "ß";
                  else
                      tempValue = tempValue + avec.elementAt(0);
              }
              codesANDvalues.put("ALL", tempValue);
          }
      }

      public Vector getCodes() {
          return codes;
      }

      public Vector getValues() {
          return values;
      }
      public Hashtable getCodesANDvalues() {
          return codesANDvalues;
      }

      /**
       * Protected so a subclass can send other parameters. The default sends USERID as an empty
       * string.
       */
      protected SBParams getSBParams() {
          SBParams sbParams = new SBParams();
          sbParams.addParam("USERID", "");
          return sbParams;
      }

}
