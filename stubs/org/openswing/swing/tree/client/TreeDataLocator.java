/*
 * Stand-in for OpenSwing's TreeDataLocator, written from the project's callers: supplies a
 * TreePanel's model and names the value-object attribute shown as the node text.
 */
package org.openswing.swing.tree.client;

import javax.swing.JTree;

import org.openswing.swing.message.receive.java.Response;

public abstract class TreeDataLocator {

    private String nodeNameAttribute;

    public TreeDataLocator() {
    }

    public void setNodeNameAttribute(String nodeNameAttribute) {
        this.nodeNameAttribute = nodeNameAttribute;
    }

    public String getNodeNameAttribute() {
        return nodeNameAttribute;
    }

    /** A VOResponse holding a DefaultTreeModel whose nodes hold value objects, or an ErrorResponse. */
    public abstract Response getTreeModel(JTree tree);

    /** After the tree has been (re)loaded. */
    public void loadDataCompleted(boolean error) {
    }
}
