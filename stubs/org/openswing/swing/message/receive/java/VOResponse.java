// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.message.receive.java;

/** A single object (a value object, a Boolean, a tree model ...). */
public class VOResponse extends Response {

  private final Object vo;

  public VOResponse(Object vo) {
    this.vo = vo;
  }

  public Object getVo() {
    return vo;
  }
}
