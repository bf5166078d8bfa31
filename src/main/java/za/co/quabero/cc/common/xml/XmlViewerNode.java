/*
 * A Swing tree node that wraps a DOM Node as its user object, so a tree view and the DOM it shows
 * can be edited together. addXmlNode appends the child's DOM node to this node's DOM node before
 * adding the tree node, so a DOMException leaves the tree unchanged. toString supplies the label
 * that a tree renderer shows.
 */
package za.co.quabero.cc.common.xml;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class XmlViewerNode extends DefaultMutableTreeNode {
    public XmlViewerNode(Node node) {
        super(node);
    }

    /**
     * Returns null when the user object is not a Node, which addXmlNode reports as a corrupted
     * node.
     */
    public Node getXmlNode() {
        Node node = null;
        Object obj = getUserObject();
        if (obj instanceof Node) {
            node = (Node) obj;
        }
        return node;
    }

    public void addXmlNode(XmlViewerNode xmlViewerNode) throws Exception {
        Node node = getXmlNode();
        if (node == null) {
            throw new Exception("Corrupted XML node");
        }
        node.appendChild(xmlViewerNode.getXmlNode());
        this.add(xmlViewerNode);
    }

    @Override
    public String toString() {
        Node node = getXmlNode();
        if (node == null) {
            return getUserObject().toString();
        }

        StringBuffer buf = new StringBuffer();

        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
            String name = node.getNodeName();
            NamedNodeMap attrs = node.getAttributes();
            // An element's label comes from its n0 attribute when present, otherwise from its tag
            // name; text nodes show their text, and other node types get an empty label.
            Node attr = attrs.getNamedItem("n0");
            if (attr != null) {
                name = attr.getNodeValue();
            }
            buf.append(name);
            break;
        case Node.TEXT_NODE:
            buf.append(node.getNodeValue());
            break;
        default:
            break;
        }

        return buf.toString();
    }
}
