/*
 * Holds one subjekti row for a grid as an OpenSwing value object: an int id and sifra, plus
 * kratakNaziv, mesto and adresa.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiGridVO extends ValueObjectImpl {
  private int subjektiId;
  /**
   * A primitive int, so a missing sifra reads 0; ReferentiSubjektiVO keeps the same field as a
   * nullable Integer.
   */
  private int subjektiSifra;
  private String kratakNaziv;
  private String mesto;
  private String adresa;

  public int getSubjektiId() {
    return subjektiId;
  }

  public void setSubjektiId(int subjektiId) {
    this.subjektiId = subjektiId;
  }

  public int getSubjektiSifra() {
    return subjektiSifra;
  }

  public void setSubjektiSifra(int subjektiSifra) {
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

  public String getAdresa() {
    return adresa;
  }

  public void setAdresa(String adresa) {
    this.adresa = adresa;
  }
}
