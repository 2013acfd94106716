// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.receive.java;

/** A failed request, carrying the message the framework shows. */
public class ErrorResponse extends Response {

  private final String errorMessage;

  public ErrorResponse(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  @Override
  public boolean isError() {
    return true;
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return "ErrorResponse: " + errorMessage;
  }
}
