/*
 * Describes one table column for a lookup as an OpenSwing value object: columnName, dataType as
 * text, and ordinalPosition, an int that reads 0 until set.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TabelaPoljaLookupVO extends ValueObjectImpl {
  private String columnName;
  private String dataType;
  private int ordinalPosition;

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public String getDataType() {
    return dataType;
  }

  public void setDataType(String dataType) {
    this.dataType = dataType;
  }

  public int getOrdinalPosition() {
    return ordinalPosition;
  }

  public void setOrdinalPosition(int ordinalPosition) {
    this.ordinalPosition = ordinalPosition;
  }
}
