// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.table.java;

import java.util.ArrayList;
import java.util.Map;
import org.openswing.swing.message.receive.java.Response;

/** Supplies the rows of a grid; the grid calls loadData on every (re)load. */
public interface GridDataLocator {

  /**
   * @param action one of Consts.GRID_ACTION_* (what triggered the load)
   * @param startIndex index of the first row wanted
   * @param filteredColumns attribute name -> FilterWhereClause[2]
   * @param currentSortedColumns attribute names in sort order
   * @param currentSortedVersusColumns "ASC"/"DESC" per sorted attribute
   * @return a VOListResponse or an ErrorResponse
   */
  Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams);
}
