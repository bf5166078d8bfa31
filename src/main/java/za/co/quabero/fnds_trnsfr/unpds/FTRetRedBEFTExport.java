/*
 * Turns unpaid records into an ordered list of fixed-width output lines. The public method splits
 * each input line into a 31-character key and a padded banking record, sorts the pairs with
 * BEFTComparer, then runs the private export pass. That pass uses fields shared with the helpers
 * to track the current group. A new ACB code closes the old group with a contra record and opens a
 * header. A change in other key fields only adds a contra. Running sums feed the contra and 92
 * trailer records.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBUtils;

public class FTRetRedBEFTExport {
	/**
	 * Holds the key-and-record pairs. Nothing here clears it, so repeated calls on one instance
	 * add to earlier data.
	 */
	private Vector vExpRec = new Vector();
	private Vector newVec = new Vector();
	private FTRetRedirectElectronic owner = null;

	private int unp_cnt = 0;
	/**
	 * Key fields of the group being written. An empty acbCode means no group has started yet.
	 */
	private String acbCode = "";
	private String nomAcnt = "";
	private String stripDate = "";
	private String bankCode = "";

	/**
	 * Key fields of the record just read. They are copied into the group fields when
	 * createContraRec closes a group.
	 */
	private String acbCodeR = "";
	private String stripDateR = "";
	private String nomAcntR = "";
	private String bankCodeR = "";
	private String recId = "";
	private String recIdR = "";
	private String branch = "";

	private BigInteger amount = new BigInteger("0");
	private BigInteger totalA = new BigInteger("0");
	private BigInteger totalQ = new BigInteger("0");
	private BigInteger hash = new BigInteger("0");

	private String rec92 = "";

	public FTRetRedBEFTExport(FTRetRedirectElectronic owner) {
		this.owner = owner;

	}

	protected Vector ConstructBeftAcbData(SBData expData) {
		StringBuffer newRec;
		Vector lVec;
		String acbRec;
		String bankRec;
		String expRec;
		String acbKey;

		Enumeration enExpRec = expData.elements();
		while (enExpRec.hasMoreElements()) {
			expRec = ((String) enExpRec.nextElement()).trim();
			if (!expRec.equals("")) {// check for blank recs
				// Trimming also drops leading blanks, so these offsets count from the first
				// non-blank character. Characters 31 and 32 are skipped, so a line needs at least
				// 33 characters.
				acbKey = (String) expRec.substring(0, 31);
				bankRec = (String) expRec.substring(33, expRec.length());
				newRec = new StringBuffer(bankRec);
				// Each insert shifts the text after it, so later offsets count in the lengthened
				// buffer: after this insert the old character 64 sits at 67. The record must be at
				// least 64 characters long or insert throws.
				newRec.insert(64, "000"); // branch code filler
				newRec.insert(69, " "); // account type filler

				newRec.insert(130, " "); // value code
				newRec.insert(151, "00000000"); // unpaid reason
				newRec.insert(165, " 89            ");

				lVec = new Vector();
				lVec.addElement(acbKey); // acb header record
				lVec.addElement(newRec.toString()); // banking data
				vExpRec.addElement(lVec);// add to vector
			}
		}
		// sort vector by ACB data
		Collections.sort(vExpRec, new BEFTComparer());

		// sorted and to export
		return ConstructBeftAcbData();
	}

	/*
	 * NB! this is export
	 */
	private Vector ConstructBeftAcbData() {
		newVec = new Vector();
		StringBuffer headerRec = new StringBuffer();
		StringBuffer rec94 = new StringBuffer();

		headerRec
				.append("0210010000000000210000000000000000000018000180SAMEDAY");
		// Puts characters 2 to 7 of each owner date over six columns, so the record length stays
		// the same.
		headerRec.replace(22, 28, owner.fromDate.substring(2, 8));// from date
		headerRec.replace(28, 34, owner.toDate.substring(2, 8));// to date
		newVec.addElement(headerRec.toString());
		rec94.append(headerRec.toString());
		rec94.replace(0, 2, "94");

		Vector vClaim;
		String key;
		String expRec;
		for (int i = 0; i < vExpRec.size(); i++) {
			vClaim = (Vector) vExpRec.elementAt(i);
			key = (String) vClaim.elementAt(0);// Long acb key
			expRec = (String) vClaim.elementAt(1);// Trans rec

			// The key layout is 0-3 ACB code, 6-16 nominal account, 17-24 strip date, 25-28 bank
			// code and 29-30 record id. Characters 4 and 5 are not read.
			acbCodeR = key.substring(0, 4);
			stripDateR = key.substring(17, 25);
			nomAcntR = key.substring(6, 17);
			bankCodeR = key.substring(25, 29);
			recIdR = key.substring(29, 31);

			// On the first record acbCode is empty, so this branch runs. createContraRec writes
			// nothing but loads the key fields, then the first header is written. The contra call
			// must come first because the header reads the updated fields. A record id change
			// alone starts no group.
			if (!acbCode.equalsIgnoreCase(acbCodeR)) {// NEW
				// Totals + Contra Rec
				createContraRec();

				createHeaderRec();
			} else if (!nomAcnt.equalsIgnoreCase(nomAcntR)
					|| !stripDate.equalsIgnoreCase(stripDateR)
					|| !bankCode.equalsIgnoreCase(bankCodeR)) {
				// Totals + Contra Rec
				createContraRec();
			}

			// Set after the group check, so a contra record carries the branch of the last line of
			// the group it closes.
			branch = expRec.substring(2, 8);
			newVec.addElement(expRec);
			// Columns 47-57 hold the amount and 35-45 the hash value. Non-digits make BigInteger
			// throw.
			amount = amount.add(new BigInteger(expRec.substring(47, 58)));
			totalA = totalA.add(new BigInteger(expRec.substring(47, 58)));
			totalQ = totalQ.add(new BigInteger("1"));
			hash = hash.add(new BigInteger(expRec.substring(35, 46)));
			unp_cnt++;
		}
		// acbCode is still empty only when no record was read. The output is then just the opening
		// and 94 records.
		if (acbCode.length() > 0) {
			createContraRec();
			createTrailerRec();
		}
		newVec.addElement(rec94.toString());
		return newVec;
	}

	private void createContraRec() {
		StringBuffer newRec = new StringBuffer();

		// A record id of 61 gives prefix 20, 21 gives 60, and any other id gives no prefix.
		if (recId.equalsIgnoreCase("61")) {
			newRec.append("20");// change 1st rec byte to 20
		}
		if (recId.equalsIgnoreCase("21")) {
			newRec.append("60");// change 1st rec byte to 60
		}
		// Skipped on the first call, but the field copy below still runs.
		if (acbCode.length() > 0) {
			newRec.append(SBUtils.formatString(branch, 1, 6));
			newRec.append(SBUtils.formatString(nomAcnt, 1, 11));
			newRec.append(SBUtils.formatString(acbCode, 0, 4));
			newRec.append(SBUtils.formatString("0", 1, 6));
			newRec.append(SBUtils.formatString(branch, 1, 6));
			newRec.append(SBUtils.formatString(nomAcnt, 1, 11));
			newRec.append(SBUtils.formatString("1", 1, 1));
			newRec.append(SBUtils.formatString(amount.toString(), 1, 11));
			newRec.append(SBUtils.formatString(stripDate.substring(2, 8), 1, 6));
			newRec.append(SBUtils.formatString("100000JHB", 0, 9));
			newRec.append(SBUtils.formatString(stripDate.substring(2, 8), 1, 6));
			newRec.append(SBUtils.formatString("0", 1, 6));
			newRec.append(SBUtils.formatString(new Integer(unp_cnt).toString(),
					1, 6)); // number of unpaids
			newRec.append(SBUtils.formatString("", 0, 9));
			newRec.append(SBUtils.formatString("ACCOUNT", 0, 30));
			newRec.append(SBUtils.formatString("0", 1, 19));
			newVec.addElement(newRec.toString());
		}
		amount = new BigInteger("0");
		acbCode = acbCodeR;
		stripDate = stripDateR;
		nomAcnt = nomAcntR;
		bankCode = bankCodeR;
		recId = recIdR;
		unp_cnt = 0;
	}

	private void createTrailerRec() {
		StringBuffer newRec = new StringBuffer(rec92);
		newRec.replace(0, 2, "92");
		newRec.replace(6, 12, SBUtils.formatString("0", 1, 12));
		// Zeroes columns 30-83 so the gaps between count, amount and hash stay zero. A shorter
		// header is extended.
		newRec.replace(30, 84, SBUtils.formatString("0", 1, 54));
		newRec.replace(30, 36, SBUtils.formatString(totalQ.toString(), 1, 6)); // total
		// number
		newRec.replace(48, 60, SBUtils.formatString(totalA.toString(), 1, 12)); // total
		// amount
		String hashTxt = hash.toString();
		// Keeps only the last twelve digits, so 1234567890123 becomes 234567890123. Shorter sums
		// are kept whole.
		newRec.replace(72, 84, SBUtils.formatString(hashTxt.substring(
				hashTxt.length() < 12 ? 0 : hashTxt.length() - 12, hashTxt
						.length()), 1, 12)); // hash
		newVec.addElement(newRec.toString());
		totalA = new BigInteger("0");
		totalQ = new BigInteger("0");
		hash = new BigInteger("0");
	}

	private void createHeaderRec() {

		// Closes the previous ACB group with its trailer. rec92 is empty only before the first
		// header.
		if (rec92.length() > 0) {
			createTrailerRec();
		}
		StringBuffer newRec = new StringBuffer();
		newRec.append(SBUtils.formatString("04", 1, 2));
		newRec.append(SBUtils.formatString(acbCode, 0, 4));
		newRec.append(SBUtils.formatString(stripDate.substring(2, 8), 1, 6));
		newRec.append(SBUtils.formatString(owner.toDate.substring(2, 8), 1, 6));
		newRec.append(SBUtils.formatString(stripDate.substring(2, 8), 1, 6));
		newRec.append(SBUtils.formatString(stripDate.substring(2, 8), 1, 6));
		newRec.append(SBUtils.formatString("0000000000", 1, 10)); // user
		// Mandate
		// number
		newRec.append(SBUtils.formatString("UNPAIDS", 0, 7));
		newVec.addElement(newRec.toString());
		rec92 = newRec.toString();
	}

}
