/*
 * Holds one bank's name and code, plus an integer pair fromIbt and toIbt, all set once by the
 * constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

class BankDetails extends Object {
    public String bankCode;
    public String bankName;
    int fromIbt, toIbt;

    public BankDetails(int iFromIbt, int iToIbt, String sBankName, String sBankCode) {
		bankCode = sBankCode;
		bankName = sBankName;
		fromIbt = iFromIbt;
		toIbt = iToIbt;
    }
}
