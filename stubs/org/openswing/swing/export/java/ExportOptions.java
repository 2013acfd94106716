// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.export.java;

import java.util.ArrayList;
import java.util.List;

/** What an export writes: one GridExportOptions per exported grid (element 0 is the grid itself). */
public class ExportOptions implements java.io.Serializable {

  private final List componentsExportOptions = new ArrayList();

  public ExportOptions() {
  }

  public ExportOptions(GridExportOptions gridOptions) {
    componentsExportOptions.add(gridOptions);
  }

  public List getComponentsExportOptions() {
    return componentsExportOptions;
  }
}
