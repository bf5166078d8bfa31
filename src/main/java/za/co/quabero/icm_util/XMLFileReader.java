/*
 * Parses an XML file into a table. The root element names the data group, each element child of
 * the root becomes a row, and that row's element children become its fields, with column names
 * taken from the first row only. Example: <Batch><Deal><Amt>10</Amt><Ccy/></Deal></Batch> gives
 * group "Batch", columns Amt and Ccy, and one row ["10", ""].
 */
package za.co.quabero.icm_util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import za.co.quabero.icm_fnds_trnsfr.import_models.XMLStructure;

public class XMLFileReader
{

	protected XMLStructure structure = new XMLStructure();
	Vector vData = new Vector();
	Vector dataRow = new Vector();

	/**
	 * Becomes true after the first row, which stops later rows from adding column names again.
	 */
	boolean structCompled = false;

	public XMLFileReader(String filePath) throws IOException
	{

		DOMParser parser = new DOMParser();

		File file = new File(filePath);

		FileInputStream stream = null;
		try
		{
			// Do not resolve external entities or load external DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The stream is closed after parsing, and parse errors are passed on to the caller.
			stream = new FileInputStream(file);
			parser.parse(new InputSource(stream));
			extratFields(parser.getDocument());
		}
		catch (SAXException e)
		{
			// Parse errors reach the caller as IOException, so the constructor declares only that
			// type.
			throw new IOException(e.toString());
		}
		finally
		{
			if (stream != null)
				stream.close();
		}
	}
	protected void extratFields(Document doc)
	{
		Element docElement = doc.getDocumentElement();
		structure.setDataGroup(docElement.getNodeName());

		// Child nodes include whitespace text nodes between elements; only element nodes become
		// rows.
		NodeList rowNodes = docElement.getChildNodes();

		for (int i = 0; i < rowNodes.getLength(); i++)
		{
			Node aRow = rowNodes.item(i);
			// Skips whitespace text and comment nodes between rows, so only elements count as
			// rows.
			if (aRow.getNodeType() != Node.ELEMENT_NODE)
				continue;
			structure.setRowName(aRow.getNodeName());
			// Each row gets a new Vector; extractNode appends to this field, so it must be set
			// before the field loop.
			dataRow = new Vector();
			NodeList fieldNodes = aRow.getChildNodes();

			for (int j = 0; j < fieldNodes.getLength(); j++)
			{
				Node aField = fieldNodes.item(j);
				if (aField.getNodeType() != Node.ELEMENT_NODE)
					continue;
				extractNode(aField);
			}
			structCompled = true;
			vData.addElement(dataRow);
		}
	}

	protected void extractNode(Node aField)
	{
		if (!structCompled)
			structure.addColumnName(aField.getNodeName());

		NodeList fieldDataNodes = aField.getChildNodes();
		for (int k = 0; k < fieldDataNodes.getLength(); k++)
		{
			Node valueNode = fieldDataNodes.item(k);
			// Each child of a field adds its own value; a field with no text adds an empty value.
			dataRow.addElement(valueNode.getNodeValue());
		}
		if (fieldDataNodes.getLength() == 0)
			dataRow.addElement("");
	}
	public XMLStructure getStructure()
	{
		return structure;
	}

	public Vector getXMLData()
	{
		// Returns the live list of rows, not a copy.
		return vData;
	}

	public static void main(String[] args)
	{
		try
		{
			// Test harness: parses a fixed local file and prints the stack trace of any failure.
			new XMLFileReader("c:\\za.co.quabero.icm_offline_framework.ICMOfflineData.xml");

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
