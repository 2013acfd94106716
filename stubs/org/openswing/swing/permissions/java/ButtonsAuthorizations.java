// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.permissions.java;

import java.util.HashMap;
import java.util.Map;

/** Insert/edit/delete permissions per function id (the project registers "F1" only). */
public class ButtonsAuthorizations implements java.io.Serializable {

  private final Map<String, boolean[]> auth = new HashMap<>();

  public void addButtonAuthorization(String functionId, boolean isInsertEnabled, boolean isEditEnabled, boolean isDeleteEnabled) {
    auth.put(functionId, new boolean[] {isInsertEnabled, isEditEnabled, isDeleteEnabled});
  }

  public boolean isInsertEnabled(String functionId) {
    return get(functionId, 0);
  }

  public boolean isEditEnabled(String functionId) {
    return get(functionId, 1);
  }

  public boolean isDeleteEnabled(String functionId) {
    return get(functionId, 2);
  }

  private boolean get(String functionId, int i) {
    boolean[] a = auth.get(functionId);
    return a == null || a[i];
  }
}
