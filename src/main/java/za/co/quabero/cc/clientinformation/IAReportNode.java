/*
 * Tree node for one report entry parsed from an XML DOM node. Its display name is decoded from
 * escape tokens in the element name, and its type and URL come from the element's ntype and url
 * attributes. Start and end dates are only held through setters, and toString returns the decoded
 * name, which a tree shows as the label.
 */
package za.co.quabero.cc.clientinformation;

import java.net.MalformedURLException;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import za.co.quabero.cc.common.xml.XmlViewerNode;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

class IAReportNode extends XmlViewerNode 
{
	private Log log = LogFactory.getInstance().getLogger(IAReportNode.class.getName());
	private String nodeName;
	private String nodeType;
	private String url;
	private Date startDate;
	private Date endDate;
		
  	public IAReportNode(Node nodeDom) throws MalformedURLException
  	{
     	super(nodeDom);   
        nodeName = stripOutSpecialCharacters(nodeDom.getNodeName());
    	createSubNodes();
  	}
   
   	/**
   	 * Backslash is special in replaceAll replacements, so the BackSlash token yields one
   	 * backslash. For example XFund_:SpaceA_:HyphenB becomes Fund A-B once the X is dropped. An
   	 * empty name makes charAt throw.
   	 */
   	private String stripOutSpecialCharacters(String nodeName)
   	{
   		String replacedNodeName = 
		   	   nodeName.replaceAll("_:Space"," ")
		   		.replaceAll("_:Slash","/")
		   		.replaceAll("_:BackSlash","\\\\")
		   		.replaceAll("_:Hyphen","-")
		   		.replaceAll("_:Ampersand","&")
				.replaceAll("_:BeginCurveBracket","\\(")
				.replaceAll("_:EndCurveBracket","\\)")
				.replaceAll("_:Comma",","); 
   		// a leading 'X' prefix is dropped from the node name
   		if (replacedNodeName.charAt(0) == 'X')
   		{
   			replacedNodeName = replacedNodeName.substring(1); 
   		}
   		log.debug("Node: " +  replacedNodeName);
   		return replacedNodeName;
   	}
	
	/**
	 * Only an Element user object sets nodeType and url; DOM getAttribute gives an empty string
	 * for a missing attribute, while a non-Element node leaves both null.
	 */
	private void createSubNodes() throws MalformedURLException
	{
    	Object o = getUserObject();
    
    	if (o instanceof Element) 
    	{
	    	 Element element = (Element) o;
	    	 element.getNodeName();
		     nodeType = element.getAttribute("ntype");
		     url = element.getAttribute("url");
		     log.debug("CCIAReportsView - url: " + url);
    	}   	
	}
		
	// parses a date in yyyyMMdd form
	public Date getDate(String sDate)
	{
		// Needs at least eight characters or substring throws; the deprecated Date constructor
		// takes years since 1900 and a zero-based month, hence the two adjustments.
		int  year  = Integer.parseInt(sDate.substring(0,4));
		int  month = Integer.parseInt(sDate.substring(4,6));
		int  day   = Integer.parseInt(sDate.substring(6,8));
		return new Date(year - 1900,month - 1,day);
	}
	
	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}
	
	public String getURL()
	{
		return url;
	}
	
	public String getNodeName()
	{
		return nodeName;
	}
	
	public String getNodeType()
	{
		return nodeType;
	}
	
	public void setNodeName(String aName)
	{
		nodeName = aName;
	}
	
	public String toString()
	{
		return nodeName;
	}
	
}
