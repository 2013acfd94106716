/* Stand-in for OpenSwing's TreeController, written from the project's callers: what a TreePanel calls on node clicks. */
package org.openswing.swing.tree.client;

import javax.swing.tree.DefaultMutableTreeNode;

public interface TreeController {

    /** When a node is selected (by a click or by TreePanel.setSelectedIndex). */
    void leftClick(DefaultMutableTreeNode node);

    /** On a right click on a node; true lets the popup menu show. */
    boolean rightClick(DefaultMutableTreeNode node);

    void doubleClick(DefaultMutableTreeNode node);
}
