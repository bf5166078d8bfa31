/*
 * Maps inclusive number ranges to bank names and short codes. The constructor fills a table keyed
 * by short code. returnBankName looks a code up directly, while returnBankData scans every entry
 * for a range holding the number and falls back to the UNKN entry.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.util.Enumeration;
import java.util.Hashtable;

public class FTRetRedBankCode {
	/**
	 * Keyed by short code, so putting the same code twice would keep only the later entry. Each
	 * code used in the constructor is distinct.
	 */
	Hashtable bankTb = new Hashtable(50);

	public FTRetRedBankCode() {
		putBankData(0, 99999, "Standard Bank", "SBSA");
		putBankData(100000, 199999, "NedBank", "NED1");
		putBankData(200000, 299999, "First National Bank", "FNB1");
		putBankData(300000, 349999, "ABSA", "ABS1");
		putBankData(350000, 350999, "CitiBank", "CITI");
		putBankData(360000, 360999, "NedBank Swaziland", "NESS");
		putBankData(380000, 380999, "Future Bank Corp", "FUTB");
		putBankData(390000, 390999, "NedBank Lesotho", "NELD");
		putBankData(400000, 409999, "FrenchBank", "FREB");
		putBankData(400001, 400001, "Pep Bank", "PEPB");
		putBankData(410000, 419999, "Bank of Athens", "ATHB");
		putBankData(420005, 423005, "ABSA", "ABS2");
		putBankData(440000, 449999, "Boland Bank", "BOLB");
		putBankData(450000, 459999, "Mercantile Bank", "MERB");
		putBankData(470000, 479999, "Bank of Transkei", "TRAB");
		putBankData(480000, 489999, "Bank of Windhoek", "WINB");
		putBankData(490001, 490001, "Old Mutual Bank", "OMUT");
		putBankData(490002, 499999, "African Bank", "AFRB");
		putBankData(500000, 569999, "ABSA", "ABS3");
		putBankData(570000, 570999, "HBZ Bank", "HBZB");
		putBankData(580000, 580999, "Investec Bank", "INVB");
		putBankData(610000, 633999, "ABSA", "ABS4");
		putBankData(634000, 634999, "MEEG", "MEEG");
		putBankData(660000, 660999, "Stanbic Bank Swaziland", "SSBS");
		putBankData(680000, 689999, "Community Bank", "COMB");
		putBankData(690000, 699999, "Swabou", "SWAB");
		putBankData(700000, 709999, "Habib Overseas Bank", "HAOB");
		putBankData(710000, 719999, "Lesotho Bank", "LESB");
		putBankData(720000, 720999, "NBS", "NBSB");
		putBankData(730000, 730999, "Saambou Bank", "SAAM");
		putBankData(740000, 749999, "Bank of Taiwan", "TWAI");
		putBankData(750000, 759999, "Ithala", "ITHA");
		putBankData(760000, 760005, "NedBank", "NED2");
		putBankData(780000, 780999, "Fidelity", "FIDB");
		putBankData(790000, 790999, "UniBank", "UNIB");
		putBankData(900000, 999999, "Reserve Bank", "RESB");
		// Supplies the UNKN entry that returnBankData returns when no range matches.
		putBankData(9900000, 9999999, "Unknown Entry", "UNKN");// Just for
		// unknown
		// entries
	}

	/**
	 * Returns a single space instead of null for a code that is not in the table.
	 */
	public String returnBankName(String bankCode) {
		BankDetails bankDet = (BankDetails) bankTb.get(bankCode);
		if (bankDet != null) {
			return bankDet.bankName;
		}
		return " ";
	}

	/**
	 * Both bounds are inclusive, so 350500 matches the 350000 to 350999 entry. A number in no
	 * range, such as 800000, gets the UNKN entry.
	 */
	public BankDetails returnBankData(int acb) {
		Enumeration en = bankTb.elements();
		BankDetails bd;
		while (en.hasMoreElements()) {
			bd = (BankDetails) en.nextElement();
			if (bd.fromIbt <= acb && bd.toIbt >= acb) {
				return bd;
			}
		}
		return (BankDetails) bankTb.get("UNKN");
	}

	/**
	 * Builds one entry and stores it under its short code.
	 */
	private void putBankData(int ibtFrom, int ibtTo, String bankNm, String bc) {
		BankDetails bankDet = new BankDetails(ibtFrom, ibtTo, bankNm, bc);
		bankTb.put(bc, bankDet);
	}
}
