/*
 * Turns a list of report value objects into a DOM tree that nests reports by file type, report
 * type, frequency, status and period, with each report as a leaf carrying its URL, dates and
 * format as attributes. buildXmlDocument creates a new Document in the doc field. For each report
 * it asks getElementPosition for a root-to-leaf list of new, still detached elements and passes it
 * to insertElement, which reuses matching existing children and appends only the missing tail.
 * Every helper works on the doc field, so they work only after buildXmlDocument has set it, and
 * each build replaces the previous document.
 */
package za.co.quabero.cc.common.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import za.co.quabero.cc.clientservercommon.valueobject.output.IAReportVO;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class ObjectsToXmlConverter {
    private Log log = LogFactory
            .getInstance()
            .getLogger(ObjectsToXmlConverter.class.getName());

    private boolean foundParent = false;
    /**
     * The document being built; each buildXmlDocument call sets it and every other method reads
     * it, so one instance builds one document at a time.
     */
    private Document doc;

    /**
     * Attribute names written on the elements: url, sdate, edate and format go on report leaves,
     * and ntype marks each element as a branch, pack or report node using the last three values.
     */
    public static final String URL = "url";
    public static final String START_DATE = "sdate";
    public static final String END_DATE = "edate";
    public static final String FORMAT = "format";
    public static final String NODE_TYPE = "ntype";
    public static final String BRANCH = "branch";
    public static final String PACK = "pack";
    public static final String REPORT = "report";

    /**
     *
     * @param fileType Object
     * @param reportsList List
     * @throws ParserConfigurationException
     * @throws IOException
     * @throws TransformerConfigurationException
     * @throws TransformerException
     * @return Document
     */
    public Document buildXmlDocument(Object fileType,
                                     List reportsList) throws
            ParserConfigurationException, IOException,
            TransformerConfigurationException, TransformerException {
        Element rootElement = null;

        // An empty list gives null rather than a document holding only a root; a null list throws
        // NullPointerException here.
        if (reportsList.size() > 0) {

            //  Container file for results
            File xmlResultsFile = null;

            //  Create xml doc
            DocumentBuilder db = null;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                db = dbf.newDocumentBuilder();
                doc = db.newDocument();
                // The root takes the sanitized fileType name, which is the same name each path
                // from getElementPosition carries at index 0, so insertElement starts at index 1.
                rootElement = doc.createElement(replaceIllegalCharacters(
                        fileType.toString()));
                doc.appendChild(rootElement);

                // Reports are merged in list order, so the first report to reach a path decides
                // the child order under it and, for a duplicate leaf name, whose attributes stay.
                for (Object aReportsList : reportsList) {
                    //  Get positioning array
                    ArrayList relocatedNode = getElementPosition(fileType,
                            aReportsList);
                    insertElement(relocatedNode);
                }
            } catch (ParserConfigurationException pce) {
                throw pce;
            }
        } else {
            return null;
        }
        return doc;
    }

    /**
     * Reposition b4 doing the insertion...
     *
     * @param fileType Object
     * @param aReport Object
     * @return ArrayList
     */
    protected ArrayList getElementPosition(Object fileType, Object aReport) {

        // Throws ClassCastException if an entry in the list is not an IAReportVO.
        IAReportVO reportVO = (IAReportVO) aReport;
        Element reportChild = null;

        //  Position Stack
        ArrayList<Element> nodeList = new ArrayList<Element>();

        //  File type
        reportChild = doc.createElement(replaceIllegalCharacters(
                fileType.toString()));
        addElementAttribute(reportChild,
                            NODE_TYPE,
                            BRANCH);
        // Level 0 repeats the root name; insertElement never inserts it, and it is kept only so
        // the list mirrors the full path.
        nodeList.add(reportChild);

        //  Report Type
        reportChild = doc.createElement(replaceIllegalCharacters(
                reportVO.getReportType()));
        addElementAttribute(reportChild,
                            NODE_TYPE,
                            BRANCH);
        nodeList.add(reportChild);

        //  Report Frequency
        reportChild = doc.createElement(replaceIllegalCharacters(
                reportVO.getReportFrequency()));
        addElementAttribute(reportChild,
                            NODE_TYPE,
                            BRANCH);
        nodeList.add(reportChild);

        String reportFrequency = reportVO.getReportFrequency();

        // Frequency matching is exact and case sensitive; any value other than the five handled
        // ones adds no status or period level, which leaves a four-entry path of file type, report
        // type, frequency and report.
        if (reportFrequency.equals("DAILY")) {
            //  Report status
            log.debug("Status: " + reportVO.getStatus());
            // Status sits above the period, so one status element collects every date reported
            // with that status under the same frequency.
            reportChild = doc.createElement(replaceIllegalCharacters(
                    reportVO.getStatus()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            nodeList.add(reportChild);

            //  Report Date
            log.debug("Date: " + reportVO.getReportDate());
            reportChild = doc.createElement(replaceIllegalCharacters(reportVO
                    .getReportDate()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            nodeList.add(reportChild);

        } else if (reportFrequency.equals("WEEKLY")) {

            //  Report status
            log.debug("Status: " + reportVO.getStatus());
            reportChild = doc.createElement(replaceIllegalCharacters(
                    reportVO.getStatus()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            nodeList.add(reportChild);

            //  Report Week
            String week = reportVO.getReportWeek();
            log.debug("Week: " + week);
            reportChild = doc.createElement(replaceIllegalCharacters(week));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            nodeList.add(reportChild);

        } else if (reportFrequency.equals("MONTHLY")) {

            //  Report status
            log.debug("Status: " + reportVO.getStatus());
            reportChild = doc.createElement(replaceIllegalCharacters(
                    reportVO.getStatus()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            nodeList.add(reportChild);

            //  Report Month
            reportChild = doc.createElement(replaceIllegalCharacters(reportVO
                    .getReportMonth()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            log.debug("Month: " + reportVO.getReportMonth());
            nodeList.add(reportChild);

        } else if (reportFrequency.equals("QUARTERLY")) {

            //  Report status
            String quarter = reportVO.getReportQuarter();
            log.debug("Quater: " + quarter);
            reportChild = doc.createElement(replaceIllegalCharacters(reportVO
                    .getStatus()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            nodeList.add(reportChild);

            //  Report Quarter
            reportChild = doc.createElement(replaceIllegalCharacters(quarter));
            // Unlike the daily, weekly and monthly cases, the quarter here and the year below are
            // marked branch rather than pack.
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                BRANCH);
            nodeList.add(reportChild);

        } else if (reportFrequency.equals("ANNUAL")) {

            //  Report status
            reportChild = doc.createElement(replaceIllegalCharacters(
                    reportVO.getStatus()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                PACK);
            log.debug("Status: " + reportVO.getStatus());
            nodeList.add(reportChild);

            //  Report Year
            reportChild = doc.createElement(replaceIllegalCharacters(
                    reportVO.getReportYear()));
            addElementAttribute(reportChild,
                                NODE_TYPE,
                                BRANCH);
            nodeList.add(reportChild);
        }

        //  Report Name
        reportChild = setupReportElement(reportVO);
        addElementAttribute(reportChild,
                            NODE_TYPE,
                            REPORT);
        nodeList.add(reportChild);

        return nodeList;

    }

    /**
     * Creates the attribute from doc and attaches it; an existing attribute with the same name on
     * the element is replaced.
     */
    private void addElementAttribute(Element element,
                                     String elementName,
                                     String value) {
        Attr attribute = doc.createAttribute(elementName);
        attribute.setValue(value);
        element.setAttributeNode(attribute);

    }

    /**
     * Builds the leaf named after the sanitized report name and copies the URL, start date, end
     * date and format into attributes; these attribute values do not pass through
     * replaceIllegalCharacters.
     */
    protected Element setupReportElement(Object aReport) {
        IAReportVO reportVO = (IAReportVO) aReport;
        Element reportElement = null;

        reportElement = doc.createElement(replaceIllegalCharacters(reportVO
                .getReportName()));
        addElementAttribute(reportElement,
                            URL,
                            reportVO.getReportURL());
        log.debug("ObjectsToXMLConverter - URL:    " + reportVO.getReportURL());
        addElementAttribute(reportElement,
                            START_DATE,
                            reportVO.getStartDate());
        addElementAttribute(reportElement,
                            END_DATE,
                            reportVO.getEndDate());
        addElementAttribute(reportElement,
                            FORMAT,
                            reportVO.getReportFormat());
        return reportElement;

    }

    /**
     * Replace illegal characters to accommodate xml-tag requirements
     *
     * @param object
     * @return string
     */
    private String replaceIllegalCharacters(String object) {

        //  Replace spaces and some specific xml-tag related characters with markers
        object = object.replaceAll(" ", "_:Space");
        // Each marker contains only letters, underscores and colons, so a later replacement never
        // rewrites an earlier marker; for example "Sales Report (Q1)" becomes
        // "Sales_:SpaceReport_:Space_:BeginCurveBracketQ1_:EndCurveBracket".
        object = object.replaceAll("/", "_:Slash");
        // replaceAll takes regular expressions, hence the escaped backslash and brackets;
        // characters not in this list pass through unchanged, and createElement rejects any result
        // that is still not a legal XML name.
        object = object.replaceAll("\\\\", "_:BackSlash");
        object = object.replaceAll("-", "_:Hyphen");
        object = object.replaceAll("&", "_:Ampersand");
        object = object.replaceAll("\\(", "_:BeginCurveBracket");
        object = object.replaceAll("\\)", "_:EndCurveBracket");
        object = object.replaceAll(",", "_:Comma");

        //  If First character is numeric, insert 'X' marker
        Character firstChar = new Character(object.charAt(0));
        // An empty input throws StringIndexOutOfBoundsException at charAt(0) above; a leading
        // digit gets a prefix, so "1 Week" becomes "X1_:SpaceWeek".
        String regex = "[0-9]";
        if (firstChar.toString().matches(regex)) {
            object = "X" + object;
        }
        log.debug("Element: " + object);
        return object;
    }

    /**
     * @param insertArray ArrayList
     */
    protected void insertElement(ArrayList insertArray) {

        Node parent;
        Element targetElement;
        Element parentElement;

        int ctr = 0;

        //  Get doc root
        parent = doc.getFirstChild();
        // The root element is the document's only child, so the first child is the root appended
        // by buildXmlDocument.
        parentElement = (Element) parent;

        boolean parentFound;
        // Walks down one level per entry, starting at 1 because entry 0 names the root itself; for
        // example, with root/Type/DAILY/Status already present, a report with another date matches
        // Type, DAILY and Status, then appends its date element and its leaf beneath.
        for (int i = 1; i < insertArray.size(); i++) {
            targetElement = (Element) insertArray.get(i);

            //  Get children
            NodeList children = parentElement.getChildNodes();

            //  Search
            parentFound = false;
            Element foundNode = null;
            // Matching compares node names only, among direct children; attributes such as ntype
            // are ignored, and the first match wins.
            for (int x = 0; x < children.getLength(); x++) {
                if (children.item(x)
                    .getNodeName()
                    .equals(targetElement.getNodeName())) {
                    foundNode = (Element) children.item(x);
                    parentFound = true;
                    break;
                }
            }

            // Once a level is missing, the new element is appended and becomes the parent, so
            // every later entry is appended too; a matched level leaves the prepared element
            // unused, and this includes a report leaf whose name already exists under the same
            // path.
            if (parentFound == false) {
                parentElement.appendChild(targetElement);
                parentElement = targetElement;
            } else {
                parentElement = foundNode;
            }
        }
    }
}
