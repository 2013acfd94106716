// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.receive.java;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of rows. moreRows tells whether rows follow after this block; resultSetLength is the
 * number of rows in the block. The String constructor builds a failed response with that message.
 */
public class VOListResponse extends Response {

  private final List rows;
  private final boolean moreRows;
  private final int resultSetLength;
  private final String errorMessage;

  public VOListResponse(List rows, boolean moreRows, int resultSetLength) {
    this.rows = rows == null ? new ArrayList() : rows;
    this.moreRows = moreRows;
    this.resultSetLength = resultSetLength;
    this.errorMessage = null;
  }

  public VOListResponse(String errorMessage) {
    this.rows = new ArrayList();
    this.moreRows = false;
    this.resultSetLength = 0;
    this.errorMessage = errorMessage;
  }

  public List getRows() {
    return rows;
  }

  public boolean isMoreRows() {
    return moreRows;
  }

  public int getResultSetLength() {
    return resultSetLength;
  }

  @Override
  public boolean isError() {
    return errorMessage != null;
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }
}
