// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.receive.java;

/** Marker for the beans the framework binds to forms and grids. */
public interface ValueObject extends java.io.Serializable, Cloneable {
}
