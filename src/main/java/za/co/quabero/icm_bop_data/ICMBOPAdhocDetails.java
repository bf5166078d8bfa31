/*
 * Loads ad hoc BOP detail rows for one category from the server when constructed, and indexes them
 * in two lookups: rows by BOP code, and rows by BOP code joined with subject. Each lookup value is
 * a Vector of AdhocBOPDetailsModel. Its first entry is an all-empty model, followed by the
 * distinct rows in arrival order. The two getters turn a model's code, or its code plus subject,
 * into the list of distinct subjects or descriptions, which starts with an empty string.
 */
package za.co.quabero.icm_bop_data;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBUtils;

public class ICMBOPAdhocDetails {
	public static final char SB_COLTOKEN = 0x00DF;

	// The BOP Subject and description look up tables
	private HashMap subjectLookup = new HashMap();
	private HashMap descriptionLookup = new HashMap();
	private static final String EMPTY_STRING = "";

	private static ICMBOPAdhocDetails icmBOPAdhocDetails;

		/**
		 * Any failure, including an error reported in the reply, is caught and printed. The object
		 * is still built, but its lookups stay empty and both getters return null. The status
		 * message is cleared in every case.
		 */
		public ICMBOPAdhocDetails(String a_bopCategory) {
		   SBParams in = new SBParams();
			   
			try {
	         in.setMessageId("O ICM_GET_ADHOC_BOP_DETAILS");
			   in.addParam("i_user-code", SBUtils.formatString(SBUser.getUser(), 0, 5));
			   in.addParam("i_oper-id", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			   System.out.println("BOP Code for Call O ICM_GET_ADHOC_BOP_DETAILS is:"+a_bopCategory+"\n");
			   in.addParam("i_bop_cat", a_bopCategory);
			   // Output parameters are sent with a quoted empty placeholder as their value.
			   in.addParam("o_success_ind", "''");
			   in.addParam("o_message", "''");
			   in.addParam("o_resultset", "''");
			   
	         SBData out = IcmSession.getSBOrbClient().getData(in);
	         
	         // Check if there is an error!
	         if (out.hasError()) {
				   System.out.println(out.getError());
	            throw new Exception(out.getError());
	         }
			   
			   buildData(out);
			} catch (Exception e) {
	         e.printStackTrace();
			} finally {
				Session.showStatusMsg(EMPTY_STRING);
			} 
	    }

	/**
	 * Reads the reply as consecutive triples of code, subject and description, so the reply's
	 * elements must come in that order and in whole triples.
	 */
	private void buildData(SBData d) {
		AdhocBOPDetailsModel model = null;

		// One shared empty model heads every vector, which is why each list the getters return
		// starts with an empty string.
		AdhocBOPDetailsModel emptyModel = new AdhocBOPDetailsModel(EMPTY_STRING, EMPTY_STRING, EMPTY_STRING);

		// Loop through the return set and create a data model and
		// add it to its lookup
	   for (Enumeration e = d.elements(); e.hasMoreElements();) {
			String bopCode = (String) e.nextElement();
			String a_subject = (String) e.nextElement();
			String a_description = (String) e.nextElement();
			Vector subjectVector = null;
			Vector descriptionVector = null;

			System.out.println("BOP CODE:  " + bopCode +
										"SUBJECT :  " + a_subject +
										"DESCRIPTION :  " + a_description + "\n");
		
			// Create a data model
			model = new AdhocBOPDetailsModel(bopCode, a_subject, a_description);

			// Add the model to the bopCode -> Subject Map
			String subjectKey = getSubjectMapKey(model);
			if (subjectLookup.containsKey(subjectKey)) {
				subjectVector = (Vector) subjectLookup.get(subjectKey);
				// Only add the model to the Vector if it is unique
				if (false == subjectVector.contains(model)) {
					subjectVector.addElement(model);
				}
			} else {
				subjectVector = new Vector();
				subjectVector.addElement(emptyModel);
				subjectVector.addElement(model);
				subjectLookup.put(subjectKey, subjectVector);
			}
		
			// Add the model to the bopCode -> Subject -> Description
			// Map
			String descriptionKey = getDescriptionMapKey(model);
			// The key is the code and subject joined with no separator; for example, code 101 and
			// subject Gift give 101Gift.
			if (descriptionLookup.containsKey(descriptionKey)) {
				descriptionVector =
					(Vector) descriptionLookup.get(descriptionKey);

				// Only add the model to the Vector if it is unique
				if (false == descriptionVector.contains(model)) {
					descriptionVector.addElement(model);
				}
			} else {
				descriptionVector = new Vector();
				descriptionVector.addElement(emptyModel);
				descriptionVector.addElement(model);
				descriptionLookup.put(descriptionKey, descriptionVector);
			}
		}
	}

	/**
	 * A null model gives a null key, which HashMap accepts; it finds nothing unless a null key was
	 * stored.
	 */
	private String getSubjectMapKey(AdhocBOPDetailsModel model) {
		String mapKey = null;
		if (null != model) {
			mapKey = model.getBOPCode();
		}
		return mapKey;
	}

	private String getDescriptionMapKey(AdhocBOPDetailsModel model) {
		String mapKey = null;
		if (null != model) {
			mapKey = model.getBOPCode() + model.getSubject();
		}
		return mapKey;
	}

	/**
	 * Returns null for a null model or an unknown code. Otherwise it returns the distinct subjects
	 * in arrival order, headed by the empty model's subject. Example: rows (101, A, x), (101, A,
	 * y) and (101, B, z) give ["", A, B]. Only the model's code is used.
	 */
	public Vector getSubjectsByBOPCode(AdhocBOPDetailsModel model) {
		Vector subjects = null;
		if (null != model) {
			Vector subjectVector = (Vector) subjectLookup.get(getSubjectMapKey(model));
			if (null != subjectVector) {
				Iterator iterator = subjectVector.iterator();
				// Every stored vector holds the empty model and at least one row, so this branch
				// runs for any vector that is found.
				if (subjectVector.size() > 0) {
				   subjects = new Vector();
				}
				AdhocBOPDetailsModel temporaryModel = null;
				for (int i = 0; iterator.hasNext(); i++) {
					temporaryModel = (AdhocBOPDetailsModel) iterator.next();

					// Only add the subject to the Vector if it is unique
					if (false == subjects.contains(temporaryModel.getSubject())) {
					   subjects.add(temporaryModel.getSubject());
					}
				}
			}
		}
		return subjects;
	}

	/**
	 * Follows the same pattern as getSubjectsByBOPCode but is keyed on code plus subject; the
	 * model's description is ignored. Example: with the rows above, code 101 and subject A give
	 * ["", x, y].
	 */
	public Vector getDescriptionsByBOPCodeAndSubject(AdhocBOPDetailsModel model) {
		Vector descriptions = null;
		if (null != model) {
			Vector descriptionVector = (Vector) descriptionLookup.get(getDescriptionMapKey(model));
			if (null != descriptionVector) {
				Iterator iterator = descriptionVector.iterator();
				if (descriptionVector.size() > 0) {
					descriptions = new Vector();
				}
				AdhocBOPDetailsModel temporaryModel = null;
				for (int i = 0; iterator.hasNext(); i++) {
					temporaryModel = (AdhocBOPDetailsModel) iterator.next();

					// Only add the description to the Vector if it is unique
					if (false == descriptions.contains(temporaryModel.getDescription())) {
						descriptions.add(temporaryModel.getDescription());
					}
				}
			}
		}
		return descriptions;
	}
}
