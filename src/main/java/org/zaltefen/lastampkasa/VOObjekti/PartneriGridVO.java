/*
 * Holds one record as six plain properties, each read and written directly with no checks or
 * conversion.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartneriGridVO extends ValueObjectImpl {

  /**
   * An int, so an unset id reads as 0 rather than null; the String and BigDecimal fields read as
   * null until set.
   */
  private int partneriId;
  private String partneriSifra;
  /**
   * Kept apart from partneriSifra: neither setter updates the other, so the two agree only if the
   * caller sets both consistently.
   */
  private BigDecimal sifraNum;
  private String kratakNaziv;
  private String mesto;
  private String pib;

  public PartneriGridVO() {
  }

  public String getKratakNaziv() {
    return kratakNaziv;
  }

  public void setKratakNaziv(String kratakNaziv) {
    this.kratakNaziv = kratakNaziv;
  }

  public String getMesto() {
    return mesto;
  }

  public void setMesto(String mesto) {
    this.mesto = mesto;
  }

  public int getPartneriId() {
    return partneriId;
  }

  public void setPartneriId(int partneriId) {
    this.partneriId = partneriId;
  }

  public String getPartneriSifra() {
    return partneriSifra;
  }

  public void setPartneriSifra(String partneriSifra) {
    this.partneriSifra = partneriSifra;
  }

  public String getPib() {
    return pib;
  }

  public void setPib(String pib) {
    this.pib = pib;
  }

  public BigDecimal getSifraNum() {
    return sifraNum;
  }

  public void setSifraNum(BigDecimal sifraNum) {
    this.sifraNum = sifraNum;
  }
  
  
}
