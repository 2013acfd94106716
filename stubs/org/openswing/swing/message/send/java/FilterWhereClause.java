// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.send.java;

/**
 * One filter condition on a grid column: attributeName operator value.
 * Operators: "=", "<>", "<", "<=", ">", ">=", "like", "is null", "is not null", "in" (value is a List).
 */
public class FilterWhereClause implements java.io.Serializable {

  private String attributeName;
  private String operator;
  private Object value;

  public FilterWhereClause() {
  }

  public FilterWhereClause(String attributeName, String operator, Object value) {
    this.attributeName = attributeName;
    this.operator = operator;
    this.value = value;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public String getOperator() {
    return operator;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
