/*
 * Holds one kasaDokAvans row as an OpenSwing value object: its own id, the kasaDokId it refers to,
 * a naziv and a BigDecimal vrednost.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KasaDokAvansVO extends ValueObjectImpl {
  /**
   * Both ids are primitive ints, so an unsaved row reads 0, while vrednost stays null until it is
   * set.
   */
  private int kasaDokAvansId;
  private int kasaDokId;
  private String naziv;
  private BigDecimal vrednost;

  public int getKasaDokAvansId() {
    return kasaDokAvansId;
  }

  public void setKasaDokAvansId(int kasaDokAvansId) {
    this.kasaDokAvansId = kasaDokAvansId;
  }

  public int getKasaDokId() {
    return kasaDokId;
  }

  public void setKasaDokId(int kasaDokId) {
    this.kasaDokId = kasaDokId;
  }

  public String getNaziv() {
    return naziv;
  }

  public void setNaziv(String naziv) {
    this.naziv = naziv;
  }

  public BigDecimal getVrednost() {
    return vrednost;
  }

  public void setVrednost(BigDecimal vrednost) {
    this.vrednost = vrednost;
  }
}
