// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.util.java;

/** Framework constants: form/grid modes and grid load actions. */
public class Consts {

  public static final int READONLY = 0;
  public static final int INSERT = 1;
  public static final int EDIT = 2;

  /** GridDataLocator.loadData action: first/full load */
  public static final int GRID_ACTION_FROM_TOP = 0;
  /** next block of rows */
  public static final int GRID_ACTION_NEXT_BLOCK = 1;
  /** previous block of rows */
  public static final int GRID_ACTION_PREVIOUS_BLOCK = 2;
  /** last block of rows */
  public static final int GRID_ACTION_FROM_BOTTOM = 3;

  public static final String ASC_SORTED = "ASC";
  public static final String DESC_SORTED = "DESC";

  private Consts() {
  }
}
