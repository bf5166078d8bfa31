/*
 * Defines a fixed set of transaction status constants, one per integer value from 0 to 17. Each
 * value indexes both a short text code and a description. Statuses can be found from their text or
 * description, and getNextStatusString gives the code of the status one value higher. Status
 * objects are compared by value.
 */
package za.co.quabero.cc.common;

public class TransactionStatus {
    private static final int _ALL = 0;
    private static final int _VC = 1;
    private static final int _AA = 2;
    private static final int _AC = 3;
    private static final int _LO = 4;
    private static final int _RL = 5;
    private static final int _RS = 6;
    private static final int _C4 = 7;
    private static final int _CF = 8;
    private static final int _CL = 9;
    private static final int _CS = 10;
    private static final int _CA = 11;
    private static final int _CN = 12;
    private static final int _NA = 13;
    private static final int _RM = 14;//  Rel&Mgd
    private static final int _RP = 15;//  Req Printed
    private static final int _RA = 16;
    private static final int _DL = 17;

    public static TransactionStatus ALL = new TransactionStatus(_ALL);
    public static TransactionStatus VC = new TransactionStatus(_VC);
    public static TransactionStatus AA = new TransactionStatus(_AA);
    public static TransactionStatus AC = new TransactionStatus(_AC);
    public static TransactionStatus LO = new TransactionStatus(_LO);
    public static TransactionStatus RL = new TransactionStatus(_RL);
    public static TransactionStatus RS = new TransactionStatus(_RS);
    public static TransactionStatus C4 = new TransactionStatus(_C4);
    public static TransactionStatus CF = new TransactionStatus(_CF);
    public static TransactionStatus CL = new TransactionStatus(_CL);
    public static TransactionStatus CS = new TransactionStatus(_CS);
    public static TransactionStatus CA = new TransactionStatus(_CA);
    public static TransactionStatus CN = new TransactionStatus(_CN);
    public static TransactionStatus NA = new TransactionStatus(_NA);
    public static TransactionStatus RM = new TransactionStatus(_RM);
    public static TransactionStatus RP = new TransactionStatus(_RP);
    public static TransactionStatus RA = new TransactionStatus(_RA);
    public static TransactionStatus DL = new TransactionStatus(_DL);

    /**
     * Indexed by value. ALL's text is null, so ALL.toString() returns null.
     */
    private static final String text[] = {
            null,
            "VC",
            "AA",
            "AC",
            "LO",
            "RL",
            "RS",
            "C4",
            "CF",
            "CL",
            "CS",
            "CA",
            "CN",
            "NA",
            "RM",
            "RP",
            "RA",
            "DL"
    };
    /**
     * Indexed by value in the same order as text. Every entry, including ALL, is non-null.
     */
    private static final String description[] = {
            "All",
            "VC Validated Change",
            "AA Audited Addition",
            "AC Audited Change",
            "LO Verified",
            "RL Released",
            "RS Released and Stripped",
            "C4 Final Audit to be Downloaded",
            "CF Final Audit Downloaded",
            "CL Cancel Released",
            "CS Cancel Released and Stripped",
            "CA Cancel Final Audit to be Downloaded",
            "CN Cancel Final Audit Downloaded",
            "NA Not Acknowledged",
            "RM Release and Managed",
            "RP Request Printed",
            "RA Account Allocated",
            "DL Deleted"
    };

    /**
     * Must stay within 0 to 17, because toString and getDescription index the arrays directly.
     */
    public int value;
    public TransactionStatus(int value) {
        this.value = value;
    }
    /**
     * Compares by value, so a status built with new TransactionStatus(1) equals VC.
     */
    public boolean equals(Object o) {
        return (o instanceof TransactionStatus) &&
                ((TransactionStatus)o).value == value;
    }
    public String toString() {
        return text[value];
    }
    public String getDescription() {
        return description[value];
    }
    /**
     * s must not be null. An unknown string throws InvalidDataException. Matching is exact and
     * case-sensitive, so "vc" fails.
     */
    public static TransactionStatus fromString(String s)
            throws InvalidDataException {
        Object ret = null;
        // ALL's text is null and equals(null) is false, so this test never matches and no string
        // returns ALL here.
        if (s.equals(ALL.toString())) {
            ret = ALL;
        } else if (s.equals(VC.toString())) {
            ret = VC;
        } else if (s.equals(AA.toString())) {
            ret = AA;
        } else if (s.equals(AC.toString())) {
            ret = AC;
        } else if (s.equals(LO.toString())) {
            ret = LO;
        } else if (s.equals(RL.toString())) {
            ret = RL;
        } else if (s.equals(RS.toString())) {
            ret = RS;
        } else if (s.equals(C4.toString())) {
            ret = C4;
        } else if (s.equals(CF.toString())) {
            ret = CF;
        } else if (s.equals(CL.toString())) {
            ret = CL;
        } else if (s.equals(CS.toString())) {
            ret = CS;
        } else if (s.equals(CA.toString())) {
            ret = CA;
        } else if (s.equals(CN.toString())) {
            ret = CN;
        } else if (s.equals(NA.toString())) {
            ret = NA;
        } else if (s.equals(RM.toString())) {
            ret = RM;
        } else if (s.equals(RP.toString())) {
            ret = RP;
        } else if (s.equals(RA.toString())) {
            ret = RA;
        } else if (s.equals(DL.toString())) {
            ret = DL;
        }else
            throw new InvalidDataException(
                    "String passed is not a valid TransactionStatus");

        return (TransactionStatus)ret;
    }
    /**
     * Matches the full description exactly, for example "RL Released" gives RL. ALL can be found
     * here by "All".
     */
    public static TransactionStatus fromDescription(String s)
            throws InvalidDataException {
        Object ret = null;
        if (s.equals(ALL.getDescription())) {
            ret = ALL;
        } else if (s.equals(VC.getDescription())) {
            ret = VC;
        } else if (s.equals(AA.getDescription())) {
            ret = AA;
        } else if (s.equals(AC.getDescription())) {
            ret = AC;
        } else if (s.equals(LO.getDescription())) {
            ret = LO;
        } else if (s.equals(RL.getDescription())) {
            ret = RL;
        } else if (s.equals(RS.getDescription())) {
            ret = RS;
        } else if (s.equals(C4.getDescription())) {
            ret = C4;
        } else if (s.equals(CF.getDescription())) {
            ret = CF;
        } else if (s.equals(CL.getDescription())) {
            ret = CL;
        } else if (s.equals(CS.getDescription())) {
            ret = CS;
        } else if (s.equals(CA.getDescription())) {
            ret = CA;
        } else if (s.equals(CN.getDescription())) {
            ret = CN;
        } else if (s.equals(NA.getDescription())) {
            ret = NA;
        } else if (s.equals(RM.getDescription())) {
            ret = RM;
        } else if (s.equals(RP.getDescription())) {
            ret = RP;
        } else if (s.equals(RA.getDescription())) {
            ret = RA;
        } else if (s.equals(DL.getDescription())) {
            ret = DL;
        }else
            throw new InvalidDataException(
                    "String passed is not a valid TransactionStatus");

        return (TransactionStatus)ret;
    }
    /**
     * ALL, CF, NA, CN, RA and DL have no successor and throw. DL is the last index, so value+1
     * never goes past the arrays.
     */
    public String getNextStatusString() throws InvalidDataException {
        switch (value) {
        case _ALL:
        case _CF:
        case _NA:
        case _CN:
        case _RA:
        case _DL:
          throw new InvalidDataException("No valid next status");
        default:
            // Relies on the numeric order of the constants: VC gives "AA", RS gives "C4", C4 gives
            // "CF", CL gives "CS", RM gives "RP" and RP gives "RA".
            return new TransactionStatus(value+1).toString();
        }
    }
}
