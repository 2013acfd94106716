// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.export.java;

/** Export settings of one grid; the project sets the title shown above the exported rows. */
public class GridExportOptions implements java.io.Serializable {

  private String title;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
