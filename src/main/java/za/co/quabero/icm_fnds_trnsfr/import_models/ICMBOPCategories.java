/*
 * Loads category records from an XML file and answers lookups and flag questions about them by
 * code or by description. Clients reach the shared instance through getInstance. On first use the
 * constructor calls init, which parses the file and has buildBOPData fill two parallel vectors and
 * several maps. It then calls dataChanged. Reason and control-number questions read the per-code
 * maps. Many other interface methods return fixed values whatever code is passed.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.icm_model.models.Model;

public class ICMBOPCategories extends Model
	implements ICMBOPCategoriesModeller
{
	public static final char SB_COLTOKEN = 223;
	/**
	 * vBOPCodes and vBOPDesc grow together in file order, so index i of one matches index i of the
	 * other.
	 */
	private Vector vBOPCodes = new Vector () ;
	private Vector vBOPDesc = new Vector () ;
	private HashMap hBopGroup = new HashMap();
	/**
	 * codeLookup maps description to code and descLookup maps code to description; a repeated key
	 * keeps the last category read.
	 */
	private HashMap codeLookup = new HashMap();
	private HashMap descLookup = new HashMap();
	private HashMap groupLookup = new HashMap();
	/**
	 * Per-code flag text exactly as read from the file, interpreted later by needReason and the
	 * control-number checks.
	 */
	private HashMap hReasonReq = new HashMap();
	private HashMap hControlNumberReq =  new HashMap();
	private HashMap hadhocDescriptionReq =  new HashMap();

	private static ICMBOPCategories bopCat;

	private ICMBOPCategories()
	{
		init();
	}

	public void init()
	{
		// The path is the two properties joined as text. If either is unset the path contains
		// "null", the open fails, the exception is printed and every lookup stays empty.
		String loc = System.getProperties().getProperty("System") +
						System.getProperties().getProperty("BOPCategories");
		DOMParser parser = new DOMParser();
		File f = new File(loc);
		FileInputStream in = null;
		try
		{
			// Do not resolve external entities or external DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			in = new FileInputStream(f);
			parser.parse(new InputSource(in));
			Document doc = parser.getDocument();
			buildBOPData(doc);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(in != null)
			{
				try { in.close(); } catch(Exception e) { }
			}
		}
		// Runs even after a failed parse, so listeners are notified whether or not any data was
		// loaded.
		dataChanged();
	}

	private void buildBOPData(Document doc)
	{
		// Declared outside the loop so values carry over between categories: a Category lacking,
		// say, Desc reuses the previous category's description.
		String code = new String();
		String desc = new String();
		String reason = new String();
		String control = new String();
		NodeList metaList = doc.getElementsByTagName("Category");
		for(int k = 0; k < metaList.getLength(); k++)
		{
			Node child = metaList.item(k);
			if(child.getNodeName().equals("Category"))
			{
				NodeList catNodeList = child.getChildNodes();
				for(int l = 0; l < catNodeList.getLength(); l++)
				{
					Node cNode = catNodeList.item(l);
					if(cNode.getNodeName().equals("Code"))
					{
						NodeList cNodes = cNode.getChildNodes();
						for(int m = 0; m < cNodes.getLength(); m++)
						{
							Node codeNode = cNodes.item(m);
							// Keeps only the last child node's value. For a plain text element
							// that is its text; an empty element leaves the earlier value in
							// place.
							code = codeNode.getNodeValue();
						}
					}
					if(cNode.getNodeName().equals("Desc"))
					{
						NodeList cNodes = cNode.getChildNodes();
						for(int m = 0; m < cNodes.getLength(); m++)
						{
							Node descNode = cNodes.item(m);
							desc = descNode.getNodeValue();
						}
					}
					if(cNode.getNodeName().equals("ReasonReq"))
					{
						NodeList cNodes = cNode.getChildNodes();
						for(int m = 0; m < cNodes.getLength(); m++)
						{
							Node codeNode = cNodes.item(m);
							reason = codeNode.getNodeValue();
						}
					}
					if(cNode.getNodeName().equals("ControlNumberReq"))
					{
						NodeList cNodes = cNode.getChildNodes();
						for(int m = 0; m < cNodes.getLength(); m++)
						{
							Node codeNode = cNodes.item(m);
							control = codeNode.getNodeValue();
						}
					}
				}
				codeLookup.put(desc, code);
				descLookup.put(code, desc);
				// Every description is assigned the same group "A".
				groupLookup.put(desc, "A");
				hReasonReq.put(code,reason);

				hControlNumberReq.put(code, control);
				// Vectors append even for a repeated code, while the maps overwrite, so a repeated
				// code appears twice in the lists but once in the lookups.
				vBOPCodes.addElement(code);
				vBOPDesc.addElement(desc);
			}
		}
	}

	/**
	* The getInstance method creates a single instance of this class
	* and returns that instance. If the object doesn't exists, then
	* it will create a new instance.
	*/
	public static ICMBOPCategories getInstance()
	{
		// Created only on the first call; later calls return the same instance, so the file is
		// read once unless init is called again. A second call appends to the vectors again.
		if (bopCat == null)
		bopCat = new ICMBOPCategories();
		return bopCat;
	}

	/**
	 * Returns the internal vector itself, so a caller's changes alter the stored list, unlike
	 * getBOPCodes.
	 */
	public Vector getBOPDesc()
	{
		return vBOPDesc;
	}

	public Vector getBOPCodes()
	{
		return (Vector)(vBOPCodes.clone()); //defensive copy
	}

	public String getBopCode(String desc)
	{
		return (String)codeLookup.get(desc);
	}

	public String getBopDesc(String code)
	{
		return (String)descLookup.get(code);
	}

	public Vector getAdditionalBopDesc(String desc)
	{
		String grp = (String)groupLookup.get(desc);
		return (Vector)hBopGroup.get(grp);
	}
	/**
	 * Returns 0 when the description has no group or the group has no vector.
	 */
	public int getTotalAdditionalDesc(String desc)
	{
		String grp = (String)groupLookup.get(desc);
		Vector additionalDescs = (Vector)hBopGroup.get(grp);
		return additionalDescs == null ? 0 : additionalDescs.size();
	}

	/**
	 * False only when a value exists and is not exactly "Y" (case-sensitive). An unknown code
	 * gives true, and "y" gives false.
	 */
	public boolean needReason(String bopCode)
	{
		String rValue = (String)hReasonReq.get(bopCode);
		if(rValue != null && !rValue.equals("Y"))
			return false;
		else
			return true;
	}

	/**
	 * True only for "E" or "B", ignoring case; a missing code, "N" or any other letter gives
	 * false.
	 */
	public boolean needExportControlNumber(String bopCode)
	{
		String rValue = (String)hControlNumberReq.get(bopCode);
		if(rValue == null || rValue.equalsIgnoreCase("N"))
			return false;

		if(rValue.equalsIgnoreCase("E") || rValue.equalsIgnoreCase("B"))
			return true;
		else
			return false;
	}

	/**
	 * Same rule as the export check, but "I" or "B" gives true.
	 */
	public boolean needImportControlNumber(String bopCode)
	{
		String rValue = (String)hControlNumberReq.get(bopCode);
		if(rValue == null || rValue.equalsIgnoreCase("N"))
			return false;
		if(rValue.equalsIgnoreCase("I") || rValue.equalsIgnoreCase("B"))
			return true;
		else
			return false;
	}

	/**
	 * True only when the map holds a value for the code other than "N" (ignoring case); otherwise
	 * false.
	 */
	public boolean getAdhocDescriptionIndicator(String bopCode)
	{
		//Default if the input is blank or invalid
		String rValue = null;
		boolean adhoc = false;
		if(bopCode != "" && null != bopCode && null != hadhocDescriptionReq.get(bopCode) &&
		  !((String)hadhocDescriptionReq.get(bopCode)).equalsIgnoreCase("N"))
			   adhoc = true;
		return adhoc;
	}

	public static void main(String[] args)
	{
		// Constructing directly bypasses getInstance and loads the file into a separate instance.
		ICMBOPCategories gg = new ICMBOPCategories();
	}

	/**
	 * Returns null for every code; the methods below likewise return a fixed false or empty string
	 * regardless of input.
	 */
	public String getECN_ICN_FormatRequired(String bopCode)
	{
 		return null;
	}

	public boolean needCustomsClientNumber(String bopCode)
	{
		return false;

	}

	public boolean needTaxNumber(String bopCode)
	{
  		return false;
	 }
 	public boolean needVATNumber(String bopCode)
	 {
 		return false;
	 }

	 public boolean getLoanRefIndicator(String BopCode)
	 {
 		return false;
	 }
	 public boolean needICNFormatAsINV(String bopCode)
	 {
 		return false;
	 }
	 public boolean needICNFormatAsMRN(String bopCode)
	 {
		return false;

	 }
	 public boolean needLoanRef(String bopCode)
	 {
		return false;

	 }
	 public boolean needLoanTenor(String bopCode)
	 {
 		return false;

	 }
	 public boolean needLoanInterestRate(String bopCode)
	 {
		return false;

	 }
	 public boolean needApproval(String bopCode)
	 {
		return false;

	 }
	 public boolean needSubject(String bopCode)
	 {
		return false;

	 }
	 public boolean needTaxClearanceCertificateReference(String bopCode)
	 {
		return false;

	 }
	 public boolean needStrateRefNumber(String bopCode)
	 {
		return false;

	 }

	 public boolean needMoneyTransferAgentIndicator(String bopCode)
	 {
		return false;

	 }

	 public String needLetterOfUnderTaking(String bopCode)
	 {
		return "";
	}

	public String needTransportDocument(String bopCode)
	{
		return "";
	}

}
