/*
 * Stand-in for JBCL's TreeControl: a Swing JTree in a scroll pane, filled from lines whose leading tabs give the
 * depth of each node; the current node (subfocus) is the tree's selected node. Written from the project's calls.
 */
package com.borland.jbcl.control;

import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSubfocusEvent;
import com.borland.jbcl.model.GraphSubfocusListener;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreeControl extends JScrollPane {
    private final DefaultMutableTreeNode hiddenRoot = new Node(null);
    private final JTree tree = new JTree(new DefaultTreeModel(hiddenRoot));
    private final List<GraphSubfocusListener> listeners = new ArrayList<>();

    public TreeControl() {
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.addTreeSelectionListener(e -> {
            GraphSubfocusEvent event = new GraphSubfocusEvent(this);
            for (GraphSubfocusListener l : new ArrayList<>(listeners)) {
                l.subfocusChanged(event);
            }
        });
        setViewportView(tree);
    }

    /** One node per line: a line with n leading tabs is a child of the last line with n - 1. */
    public void setItems(String[] items) {
        hiddenRoot.removeAllChildren();
        List<DefaultMutableTreeNode> parents = new ArrayList<>();
        parents.add(hiddenRoot);
        for (String item : items) {
            int depth = 0;
            while (depth < item.length() && item.charAt(depth) == '\t') {
                depth++;
            }
            depth = Math.min(depth, parents.size() - 1);
            Node node = new Node(item.substring(depth));
            parents.get(depth).add(node);
            while (parents.size() > depth + 1) {
                parents.remove(parents.size() - 1);
            }
            parents.add(node);
        }
        ((DefaultTreeModel) tree.getModel()).reload();
    }

    public void setReadOnly(boolean readOnly) {
        tree.setEditable(!readOnly);
    }

    /** The top node (the first line of the items). */
    public GraphLocation getRoot() {
        return hiddenRoot.getChildCount() > 0 ? (Node) hiddenRoot.getChildAt(0) : null;
    }

    public GraphLocation getSubfocus() {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : (Node) path.getLastPathComponent();
    }

    /** Makes the node current; listeners hear of it when the current node changes. */
    public void setSubfocus(GraphLocation location) {
        if (location instanceof Node) {
            TreePath path = new TreePath(((Node) location).getPath());
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
        }
    }

    public void expandAll(GraphLocation location) {
        if (location instanceof Node) {
            Enumeration<?> all = ((Node) location).breadthFirstEnumeration();
            while (all.hasMoreElements()) {
                tree.expandPath(new TreePath(((Node) all.nextElement()).getPath()));
            }
        }
    }

    /** The text of a node. */
    public Object get(GraphLocation location) {
        return location instanceof Node ? ((Node) location).getUserObject() : null;
    }

    /** The first node whose text (trimmed) equals the value's, or null. */
    public GraphLocation find(Object value) {
        String wanted = String.valueOf(value).trim();
        Enumeration<?> all = hiddenRoot.preorderEnumeration();
        while (all.hasMoreElements()) {
            Node node = (Node) all.nextElement();
            if (node != hiddenRoot && wanted.equals(String.valueOf(node.getUserObject()).trim())) {
                return node;
            }
        }
        return null;
    }

    public void addSubfocusListener(GraphSubfocusListener listener) {
        listeners.add(listener);
    }

    private static class Node extends DefaultMutableTreeNode implements GraphLocation {
        Node(String text) {
            super(text);
        }
    }
}
