// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.items.client;

import org.openswing.swing.message.receive.java.Response;

/** Supplies the items of a lookup combo (ComboBoxVOControl, ComboVOColumn). */
public abstract class ItemsDataLocator {

  public ItemsDataLocator() {
  }

  /** @return a VOListResponse of lookup value objects, or an ErrorResponse */
  public abstract Response loadData(Class valueObjectType);
}
