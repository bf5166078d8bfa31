package za.co.quabero.cc.clientinformation;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import za.co.quabero.cc.clientservercommon.IAReportException;
import za.co.quabero.cc.clientservercommon.valueobject.input.GetIAReportsDownloadVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAClientVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAPortfolioVO;
import za.co.quabero.cc.clientservercommon.valueobject.output.IAReportVO;
import za.co.quabero.cc.common.xml.ObjectsToXmlConverter;
import za.co.quabero.cc.common.xml.StreamConcatenator;
import za.co.quabero.session.Session;

/**
 * Controller of the IA Reports screen: builds the Current and History report trees of a
 * portfolio, and fetches the selected reports to view or to export to a folder.
 * A report whose status is "History" goes on the History tab, all others on the Current tab.
 */
public class CCIAReportsController {

    private CCIAReportsModel model;

    public CCIAReportsController(CCIAReportsModel model) {
        this.model = model;
    }

    /**
     * [0] the current reports tree, [1] the history tree; null where the portfolio has none.
     */
    public TreeModel[] getReportTreeModels(IAClientVO client, int clientIndex, int portfolioIndex)
            throws Exception {
        IAPortfolioVO portfolio = (IAPortfolioVO) client.getIAPortfolioVOArray().get(portfolioIndex);
        if (portfolio.getIAReportVOArray() == null) {
            throw new IAReportException("No reports found for " + portfolio.getPortfolioName());
        }
        ArrayList current = new ArrayList();
        ArrayList history = new ArrayList();
        for (Iterator it = portfolio.getIAReportVOArray().iterator(); it.hasNext();) {
            IAReportVO report = (IAReportVO) it.next();
            if ("History".equalsIgnoreCase(report.getStatus()))
                history.add(report);
            else
                current.add(report);
        }
        return new TreeModel[] {buildTreeModel("Current", current), buildTreeModel("History", history)};
    }

    private TreeModel buildTreeModel(String fileType, ArrayList reports) throws Exception {
        Document doc = new ObjectsToXmlConverter().buildXmlDocument(fileType, reports);
        if (doc == null) {
            return null;
        }
        return new DefaultTreeModel(buildNode(doc.getDocumentElement()));
    }

    private IAReportNode buildNode(Node node) throws Exception {
        IAReportNode treeNode = new IAReportNode(node);
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            treeNode.add(buildNode(children.item(i)));
        }
        return treeNode;
    }

    /**
     * Fetches every report among the nodes and shows them together as one XML document.
     */
    public void viewReports(ArrayList nodes) throws Exception {
        ArrayList downloadList = new ArrayList();
        for (Iterator it = getReportNodes(nodes).iterator(); it.hasNext();) {
            File file = File.createTempFile("IAReport", ".xml");
            downloadList.add(download((IAReportNode) it.next(), file));
        }
        String fileName = StreamConcatenator.concatStreams(downloadList, model.getSystemDateTime());
        Desktop.getDesktop().open(new File(fileName));
    }

    /**
     * Saves every report among the nodes into a folder the user picks, each file named
     * <parent>_<report>.<report file type>.
     */
    public void exportReports(ArrayList nodes, String parentDescr) throws Exception {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (fileChooser.showSaveDialog(Session.getMainFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File dir = fileChooser.getSelectedFile();
        for (Iterator it = getReportNodes(nodes).iterator(); it.hasNext();) {
            IAReportNode node = (IAReportNode) it.next();
            String path = download(node, File.createTempFile("IAReport", ".tmp"));
            if (path == null) {
                throw new IAReportException("No report file returned for " + node.getNodeName());
            }
            File tmp = new File(path);
            String type = ((org.w3c.dom.Element) node.getXmlNode()).getAttribute(ObjectsToXmlConverter.FORMAT);
            File target = new File(dir, parentDescr + "_" + node.getNodeName() + "." + type.toLowerCase());
            // a move, unlike renameTo, also copies across drives and replaces an existing file
            Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private ArrayList getReportNodes(ArrayList nodes) throws IAReportException {
        ArrayList reports = new ArrayList();
        for (Iterator it = nodes.iterator(); it.hasNext();) {
            Object node = it.next();
            if (node instanceof IAReportNode && "report".equals(((IAReportNode) node).getNodeType()))
                reports.add(node);
        }
        if (reports.isEmpty()) {
            throw new IAReportException("Please select report(s)");
        }
        return reports;
    }

    /** Returns the path of the file the report was written to, or null if nothing came back. */
    private String download(IAReportNode node, File file) throws Exception {
        GetIAReportsDownloadVO vo = model.getReport(node.getURL(), file.getAbsolutePath());
        if (vo == null || vo.getReportFile() == null) {
            return null;
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(vo.getReportFile());
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
