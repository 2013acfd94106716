/* Stand-in for OpenSwing's TreeDragNDropListener, written from the project's callers: asked when a drag starts and on a drop (TreePanel.enableDrag). */
package org.openswing.swing.tree.client;

import javax.swing.tree.DefaultMutableTreeNode;

public interface TreeDragNDropListener {

    /** A drag of the selected node is starting; false prevents it. */
    boolean dragEnabled();

    /** The dragged node was dropped on node; the listener moves or copies the nodes itself. */
    boolean dropEnabled(DefaultMutableTreeNode node, String treeId);
}
