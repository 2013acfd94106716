// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.domains.java;

import java.util.ArrayList;
import java.util.List;

/** A fixed list of (code, description) pairs shown by ComboBoxControl/ComboColumn, in insertion order. */
public class Domain implements java.io.Serializable {

  private final String domainId;
  private final List<Object> codes = new ArrayList<>();
  private final List<String> descriptions = new ArrayList<>();

  public Domain(String domainId) {
    this.domainId = domainId;
  }

  public String getDomainId() {
    return domainId;
  }

  public void addDomainPair(Object code, String description) {
    codes.add(code);
    descriptions.add(description);
  }

  public int size() {
    return codes.size();
  }

  public Object getCodeAt(int index) {
    return codes.get(index);
  }

  public String getDescriptionAt(int index) {
    return descriptions.get(index);
  }

  /** index of the pair whose code equals code (also when one is a number and the other its text), -1 if none */
  public int indexOf(Object code) {
    for (int i = 0; i < codes.size(); i++) {
      Object c = codes.get(i);
      if (c == null ? code == null : code != null && (c.equals(code) || c.toString().equals(code.toString()))) {
        return i;
      }
    }
    return -1;
  }

  /** description of code, null if the code is not in the domain */
  public String getDescription(Object code) {
    int i = indexOf(code);
    return i < 0 ? null : descriptions.get(i);
  }
}
