/*
 * Reads account records from the XML file named by the System and ZARAccounts properties and
 * serves them as Swing table models. init parses the file and buildAccountList turns each Account
 * element into one row vector. setupFields then adds four column headers, and dataChanged notifies
 * listeners. getAccounts pairs the rows with one ColumnInfo per header. A missing or unparsable
 * file is printed and leaves the model with no rows.
 */
package za.co.quabero.icm_fnds_trnsfr.import_models;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.icm_model.models.Model;

public class ZARAccountModel extends Model
{
	Vector dataRecords = new Vector();
	Vector columnHeaders = new Vector();

	public ZARAccountModel()
	{
		init();
	}

	public void init()
	{
		String loc = System.getProperties().getProperty("System") +
					System.getProperties().getProperty("ZARAccounts");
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
			buildAccountList(doc);
			// Runs only if parsing succeeded. After a failure columnHeaders stays empty and
			// getAccounts gives a table with no columns.
			setupFields();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		// Called even when loading failed.
		dataChanged();
	}

	/**
	 * Values go into each row in the order their elements appear in the XML, not in header order.
	 * A row matches the headers only if AccountBranch, AccountNo, AccountName and CurrencyCode
	 * appear in that order. A missing element shortens the row, and an element with two child
	 * nodes adds two values.
	 */
	public void buildAccountList(Document doc)
	{
		NodeList metaList = doc.getElementsByTagName("Account");
		for(int k = 0; k < metaList.getLength(); k++)
		{
			Node child = metaList.item(k);
			if(child.getNodeName().equals("Account"))
			{
				Vector record = new Vector();
				NodeList actNList = child.getChildNodes();
				for(int l = 0; l < actNList.getLength(); l++)
				{
					Node cnccNode = actNList.item(l);
					if(cnccNode.getNodeName().equals("CurrencyCode"))
					{
						NodeList cncc = cnccNode.getChildNodes();
						for(int m = 0; m < cncc.getLength(); m++)
						{
							// Appends every child node's value, so an empty element adds nothing
							// to the row.
							record.addElement(cncc.item(m).getNodeValue());
						}
					}
					if(cnccNode.getNodeName().equals("AccountNo"))
					{
						NodeList cncc = cnccNode.getChildNodes();
						for(int m = 0; m < cncc.getLength(); m++)
						{
							record.addElement(cncc.item(m).getNodeValue());
						}
					}
					if(cnccNode.getNodeName().equals("AccountName"))
					{
						NodeList cncc = cnccNode.getChildNodes();
						for(int m = 0; m < cncc.getLength(); m++)
						{
							record.addElement(cncc.item(m).getNodeValue());
						}
					}
					if(cnccNode.getNodeName().equals("AccountBranch"))
					{
						NodeList cncc = cnccNode.getChildNodes();
						for(int m = 0; m < cncc.getLength(); m++)
						{
							record.addElement(cncc.item(m).getNodeValue());
						}
					}
				}
				dataRecords.addElement(record);
			}
		}
	}

	public TableModel getAccounts()
	{
		ColumnInfo[] colInfo = null;
		Enumeration headers = columnHeaders.elements();
		colInfo = new ColumnInfo[columnHeaders.size()];
		int cnt = 0;
		while(headers.hasMoreElements())
		{
			String head = (String)headers.nextElement();
			// Each column gets its header as title and the same width, type and remaining
			// settings.
			colInfo[cnt] = new ColumnInfo(head, 40, String.class, true, 4);
			cnt++;
		}

		return new JGridTableModelColumn(dataRecords, colInfo);
	}

	public TableModel getAccountsForCurrency(String code)
	{
		ColumnInfo[] colInfo = null;
		colInfo = new ColumnInfo[columnHeaders.size()];
		return new JGridTableModelColumn(dataRecords, colInfo);
	}

	/**
	 * Number of Account elements read, counting ones that gave empty rows.
	 */
	public int getNoOfAccounts()
	{
		return dataRecords.size();
	}

	void setupFields()
	{
		// The order added here fixes the column order in getAccounts.
		columnHeaders.addElement("Branch No");
		columnHeaders.addElement("Account No");
		columnHeaders.addElement("Account Name");
		columnHeaders.addElement("Currency");
	}
}
