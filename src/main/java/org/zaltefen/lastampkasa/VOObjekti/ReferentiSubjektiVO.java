/*
 * Holds one link between a referent and a subjekt as an OpenSwing value object: the link's own id
 * and referentiId, then the subjekt's id, sifra, kratakNaziv, mesto and pib.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiSubjektiVO extends ValueObjectImpl {
  private int referentiSubjektiId;
  private int referentiId;
  /**
   * subjektiId and subjektiSifra are Integer and may be null, unlike SubjektiGridVO, where the
   * same two are primitive ints that default to 0.
   */
  private Integer subjektiId;
  private Integer subjektiSifra;
  private String kratakNaziv;
  private String mesto;
  /**
   * Kept as a String, so its digits are never parsed and any leading zeros stay.
   */
  private String pib;

  public int getReferentiSubjektiId() {
    return referentiSubjektiId;
  }

  public void setReferentiSubjektiId(int referentiSubjektiId) {
    this.referentiSubjektiId = referentiSubjektiId;
  }

  public int getReferentiId() {
    return referentiId;
  }

  public void setReferentiId(int referentiId) {
    this.referentiId = referentiId;
  }

  public Integer getSubjektiId() {
    return subjektiId;
  }

  public void setSubjektiId(Integer subjektiId) {
    this.subjektiId = subjektiId;
  }

  public Integer getSubjektiSifra() {
    return subjektiSifra;
  }

  public void setSubjektiSifra(Integer subjektiSifra) {
    this.subjektiSifra = subjektiSifra;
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

  public String getPib() {
    return pib;
  }

  public void setPib(String pib) {
    this.pib = pib;
  }
}
