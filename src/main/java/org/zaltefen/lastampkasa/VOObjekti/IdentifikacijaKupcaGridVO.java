/*
 * Carries one grid row with an Integer id and a String description, through plain getter/setter
 * pairs.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IdentifikacijaKupcaGridVO extends ValueObjectImpl {
  /**
   * An Integer rather than an int, so it stays null until set, and a null id can be told apart
   * from 0.
   */
  private Integer identifikacijaKupcaId;
  private String opisIdentifikacije;

  public IdentifikacijaKupcaGridVO() {
  }

  public Integer getIdentifikacijaKupcaId() {
    return identifikacijaKupcaId;
  }

  public void setIdentifikacijaKupcaId(Integer identifikacijaKupcaId) {
    this.identifikacijaKupcaId = identifikacijaKupcaId;
  }

  public String getOpisIdentifikacije() {
    return opisIdentifikacije;
  }

  public void setOpisIdentifikacije(String opisIdentifikacije) {
    this.opisIdentifikacije = opisIdentifikacije;
  }
}
