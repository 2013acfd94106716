/*
 * Carries one proizvodjaci lookup row as an OpenSwing value object: a nullable Integer id with its
 * naziv and mesto. ReferentiProizvodjaciVO holds these same three fields besides its own ids.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiProizvodjaciLookupVO extends ValueObjectImpl {
  private Integer proizvodjaciId;
  private String nazivProizvodjaca;
  private String mestoProizvodjaca;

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
