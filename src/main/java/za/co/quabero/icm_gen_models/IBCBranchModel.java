package za.co.quabero.icm_gen_models;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Singleton list of the IBC branches (International Banking Centres that receive the SARB
 * documentation of a payment), read once from IBCBranches.xml beside this class on the class
 * path. Each IBCBranch element holds an IBCCode and an IBCDesc; the descriptions are offered in
 * file order.
 */
public class IBCBranchModel {
	private static final String IBC_BRANCHES = "IBCBranches.xml";

	protected HashMap codeLookup = new HashMap();		// code for a description
	protected HashMap branchLookup = new HashMap();		// description for a code
	protected Vector descriptions = new Vector();

	private static IBCBranchModel ibcBranchModel;

	/**
	 * Constructs the model and loads the branch list
	 */
	private IBCBranchModel() {
		init();
	}

	/**
	 * Returns the shared instance of this class, creating it on first use
	 */
	public static synchronized IBCBranchModel getInstance() {
		if (ibcBranchModel == null)
			ibcBranchModel = new IBCBranchModel();

		return ibcBranchModel;
	}

	private void init() {
		DOMParser p = new DOMParser();

		try {
			InputStream in = IBCBranchModel.class.getResourceAsStream(IBC_BRANCHES);
			if (in == null) {
				System.err.println("IBCBranchModel: " + IBC_BRANCHES + " not found on the class path");
				return;
			}
			try {
				// Keep external entities out of the parsed document
				p.setFeature("http://xml.org/sax/features/external-general-entities", false);
				p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				p.parse(new InputSource(in));
			} finally {
				in.close();
			}
			buildBranchList(p.getDocument());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the lookup tables and the list of descriptions
	 *
	 * @param d The Xerces Document of the branch file
	 */
	private void buildBranchList(Document d) {
		NodeList branches = d.getElementsByTagName("IBCBranch");
		for (int x = 0; x < branches.getLength(); x++) {
			String code = null;
			String desc = null;
			NodeList children = branches.item(x).getChildNodes();
			for (int y = 0; y < children.getLength(); y++) {
				Node node = children.item(y);
				if (node.getNodeName().equals("IBCCode"))
					code = node.getTextContent().trim();
				else if (node.getNodeName().equals("IBCDesc"))
					desc = node.getTextContent().trim();
			}
			// A branch without both a code and a description cannot be chosen or shown.
			if (code == null || desc == null)
				continue;
			codeLookup.put(desc, code);
			branchLookup.put(code, desc);
			descriptions.add(desc);
		}
	}

	/**
	 * Method to return the descriptions of all the branches, for a chooser
	 *
	 * @return Vector A copy, so a combo box built on it leaves the model unchanged
	 */
	public Vector getDescriptions() {
		return new Vector(descriptions);
	}

	/**
	 * Method to return the branch code given a branch description
	 *
	 * @param desc Branch description
	 * @return String Branch code, or null when the description is unknown
	 */
	public String getCode(String desc) {
		if (desc == null)
			return null;
		return (String) codeLookup.get(desc.trim());
	}

	/**
	 * Method to return the branch description given a branch code
	 *
	 * @param code Branch code
	 * @return String Branch description, or null when the code is unknown
	 */
	public String getBranch(String code) {
		if (code == null)
			return null;
		return (String) branchLookup.get(code.trim());
	}
}
