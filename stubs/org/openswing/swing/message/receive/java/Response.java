// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.receive.java;

/** Result of a data request: VOResponse, VOListResponse or ErrorResponse. */
public abstract class Response implements java.io.Serializable {

  /** true only for an ErrorResponse (and a VOListResponse built from a message) */
  public boolean isError() {
    return false;
  }

  /** the message of an error, null otherwise */
  public String getErrorMessage() {
    return null;
  }
}
