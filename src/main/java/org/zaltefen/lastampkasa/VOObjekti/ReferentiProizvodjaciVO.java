/*
 * Holds one link between a referent and a proizvodjac as an OpenSwing value object. The link id
 * and referentiId are primitive ints, and it also carries proizvodjaciId, nazivProizvodjaca and
 * mestoProizvodjaca, the fields ReferentiProizvodjaciLookupVO carries.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiProizvodjaciVO extends ValueObjectImpl {
  private int referentiProizvodjaciId;
  private int referentiId;
  /**
   * An Integer, so an unset proizvodjac stays null instead of 0; unboxing it without a check
   * throws NullPointerException.
   */
  private Integer proizvodjaciId;
  private String nazivProizvodjaca;
  private String mestoProizvodjaca;

  public int getReferentiProizvodjaciId() {
    return referentiProizvodjaciId;
  }

  public void setReferentiProizvodjaciId(int referentiProizvodjaciId) {
    this.referentiProizvodjaciId = referentiProizvodjaciId;
  }

  public int getReferentiId() {
    return referentiId;
  }

  public void setReferentiId(int referentiId) {
    this.referentiId = referentiId;
  }

  public Integer getProizvodjaciId() {
    return proizvodjaciId;
  }

  public void setProizvodjaciId(Integer proizvodjaciId) {
    this.proizvodjaciId = proizvodjaciId;
  }

  public String getNazivProizvodjaca() {
    return nazivProizvodjaca;
  }

  public void setNazivProizvodjaca(String nazivProizvodjaca) {
    this.nazivProizvodjaca = nazivProizvodjaca;
  }

  public String getMestoProizvodjaca() {
    return mestoProizvodjaca;
  }

  public void setMestoProizvodjaca(String mestoProizvodjaca) {
    this.mestoProizvodjaca = mestoProizvodjaca;
  }
}
