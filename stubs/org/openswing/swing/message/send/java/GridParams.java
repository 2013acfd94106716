// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.send.java;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The state of a grid passed to QueryUtil.getQuery: filteredColumns maps an attribute to a
 * FilterWhereClause[2] (the second is an optional second bound); the two lists hold the sorted
 * attributes and their "ASC"/"DESC".
 */
public class GridParams implements java.io.Serializable {

  private final int action;
  private final int startIndex;
  private final Map filteredColumns;
  private final ArrayList currentSortedColumns;
  private final ArrayList currentSortedVersusColumns;
  private final Map otherGridParams;

  public GridParams(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns, Map otherGridParams) {
    this.action = action;
    this.startIndex = startIndex;
    this.filteredColumns = filteredColumns == null ? new HashMap() : filteredColumns;
    this.currentSortedColumns = currentSortedColumns == null ? new ArrayList() : currentSortedColumns;
    this.currentSortedVersusColumns = currentSortedVersusColumns == null ? new ArrayList() : currentSortedVersusColumns;
    this.otherGridParams = otherGridParams == null ? new HashMap() : otherGridParams;
  }

  public int getAction() {
    return action;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public Map getFilteredColumns() {
    return filteredColumns;
  }

  public ArrayList getCurrentSortedColumns() {
    return currentSortedColumns;
  }

  public ArrayList getCurrentSortedVersusColumns() {
    return currentSortedVersusColumns;
  }

  public Map getOtherGridParams() {
    return otherGridParams;
  }
}
