/*
 * Loads ADC codes and descriptions from an XML file once and answers lookups in both directions.
 * getInstance creates the single instance on its first call. The constructor runs init, which
 * parses the file and passes the document to buildBOPADCData to fill two maps and two lists, then
 * calls dataChanged.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.icm_model.models.Model;

public class ICMBOPADC extends Model  implements ICMBOPADCModeller {
  // LookupTables
  private HashMap ADCCodeLookup 	= new HashMap();
  /**
   * The two maps mirror each other: one maps description to code, the other code to description.
   * When a key repeats, the last value read is kept.
   */
  private HashMap ADCDescLookup 	= new HashMap();
  private Vector codes 				= new Vector();
  private Vector desc 				= new Vector();

	private static ICMBOPADC bopADC;

  // Constructors
 private ICMBOPADC() {
 	init();
  }

  public void init(){
	String strCurrencies = System.getProperties().getProperty("System")+ System.getProperties().getProperty("BOPADC");
	DOMParser parserDOM = new DOMParser();
	File fDOMFile;

	// The path is the "System" property followed directly by the "BOPADC" property. Any failure to
	// read or parse is printed and leaves the tables empty or partly filled, and dataChanged still
	// runs.
	fDOMFile = new File(strCurrencies);
	FileInputStream fin = null;
	try{
		fin = new FileInputStream(fDOMFile);
		// Keep external entities out of the parsed document
		parserDOM.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserDOM.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parserDOM.parse(new InputSource(fin));

		buildBOPADCData(parserDOM.getDocument());
	}catch(Exception ex){
		ex.printStackTrace();
	}finally{
		if(fin != null){
			try{
				fin.close();
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
	}
	dataChanged();
  }

  /**
   * Method to get an instance of the ICMBOPADC dataObject
   *
   * @return Returns a instance of the ICMBOPADC dataObject
   */
  public static ICMBOPADC getInstance() {

	if(bopADC == null)
		bopADC = new ICMBOPADC();

	return bopADC;
  }

  void buildBOPADCData(Document d) {
  	Node remark, nodes;
  	NodeList children, nodeChildren;
  	// These are declared outside the loops, so an ADC element without a Code or Desc child reuses
  	// the value from the previous element, or "" if it is the first.
  	String code = new String(), desc = new String();

	children = d.getElementsByTagName("ADC");
	for(int x=0; x < children.getLength(); x++) {
		remark = children.item(x);
		if(remark.getNodeName().equals("ADC")){
			nodeChildren = remark.getChildNodes();
			for(int y=0; y < nodeChildren.getLength(); y++) {
				nodes = nodeChildren.item(y);

				if(nodes.getNodeName().equals("Code")){
					NodeList data = nodes.getChildNodes();
					for(int w=0; w < data.getLength(); w++){
						Node node = data.item(w);
						code = node.getNodeValue();
					}
				}
                if (nodes.getNodeName().equals("Desc")) {
                  NodeList data = nodes.getChildNodes();
                  for (int w = 0; w < data.getLength(); w++) {
                    Node node = data.item(w);
                    desc = node.getNodeValue();
                  }
                }
            }
          // Add to lookup tables
          ADCCodeLookup.put(desc, code);
          ADCDescLookup.put(code, desc);
          codes.add(code);
          // this.desc is the list field; the bare desc in this method is the local string.
          this.desc.add(desc);
        }
	}

  }

    // Interface Methods
	public Vector getADCDescriptions(){
		// Returns the descriptions in file order, with duplicates kept.
		return desc;
	}

	public String getDesc(String code){
		String desc = (String) ADCDescLookup.get(code);
		// An unknown code gives "" rather than null, while getCode below returns null for an
		// unknown description.
		if(desc == null)
			desc = "";
		return desc;
	}

	public String getCode(String desc){
		return (String) ADCCodeLookup.get(desc);
	}


  public static void main(String[] args) {
		getInstance();
	  }
  }
