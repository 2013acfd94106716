// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.receive.java;

/** Base class of every value object; clone() gives a field-by-field (shallow) copy. */
public class ValueObjectImpl implements ValueObject {

  public ValueObjectImpl() {
  }

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
