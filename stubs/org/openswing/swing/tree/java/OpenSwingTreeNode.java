// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.tree.java;

import javax.swing.tree.DefaultMutableTreeNode;

/** A tree node holding a value object as its user object. */
public class OpenSwingTreeNode extends DefaultMutableTreeNode {

  public OpenSwingTreeNode() {
  }

  public OpenSwingTreeNode(Object userObject) {
    super(userObject);
  }
}
