/*
 * Renders IAReportNode entries in a JTree, starting from the default label and swapping in a
 * document icon for nodes whose type is report. Both icons are loaded once in the constructor from
 * fixed local file URLs, and a malformed URL is printed and leaves the icons null. createLabels
 * turns a node's name, URL and dates into a list of detail labels.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class IAReportNodeRenderer extends DefaultTreeCellRenderer 
{
  	private ArrayList labels;
	private ImageIcon documentIcon;
	private ImageIcon dotIcon;

  	public IAReportNodeRenderer() 
  	{
		try
		{
			documentIcon = new ImageIcon(new URL("file:///C:/sbic/pictures/document.gif"));
			dotIcon = new ImageIcon(new URL("file:///C:/sbic/pictures/dot.gif"));
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
  	}

  	public Component getTreeCellRendererComponent(
	      JTree tree,
	      Object value,
	      boolean sel,
	      boolean expanded,
	      boolean leaf,
	      int row,
	      boolean hasFocus) {

	    // The superclass sets the text from value.toString, the colours and the default leaf or
	    // folder icon on every call, so a report icon set for one row never carries over to the
	    // next. The same label instance is returned for every cell.
	    super.getTreeCellRendererComponent(
	      tree, value, sel,
	      expanded, leaf, row,
	      hasFocus);

	   if (value instanceof IAReportNode) 
	   {
		   	IAReportNode node = (IAReportNode)value;
		   	if (((IAReportNode)value).getNodeType().equals("report"))
		   	{
				setIcon(documentIcon);		   		
		   	}

	   }
	   return this;
	  }

	/**
	 * Appends to the caller's list a report name label in every case, then URL, start date and end
	 * date labels in that order, each only when its value is non-null.
	 */
	protected void createLabels(IAReportNode aNode, ArrayList aNodeList)
	{
		String url = aNode.getURL();
		Date startDate = aNode.getStartDate();
		Date endDate = aNode.getEndDate();

		aNodeList.add(new JLabel("Report: " + aNode.getNodeName()));
		if (url != null) aNodeList.add(new JLabel("URL: " + url));
      	if (startDate != null) aNodeList.add(new JLabel("Start Date: " + startDate.toLocaleString()));
	    if (endDate != null) aNodeList.add(new JLabel("End Date: " + endDate.toLocaleString()));
	}  
  
}
