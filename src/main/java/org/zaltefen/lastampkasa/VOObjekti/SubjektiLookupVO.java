/*
 * Carries six fields, subjektiId, subjektiSifra, kratakNaziv, mesto, pib and sifraVeza, with the
 * same names and types as in SubjektiVO, in a bean with one plain getter and setter per field and
 * no logic.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiLookupVO extends ValueObjectImpl{
  public SubjektiLookupVO() {
  }
  /**
   * SubjektiId
   */
  private int subjektiId;
  /**
   * SubjektiSifra
   */
  private int subjektiSifra;
  /**
   * KratakNaziv
   */
  private String kratakNaziv;
  /**
   * Mesto
   */
  private String mesto;
  /**
   * Pib
   */
  private String pib;
  /**
   * Stored as a String, so it is null on a new instance, while the int subjektiId and
   * subjektiSifra start at 0.
   */
  private String sifraVeza;

  // Getteri i Setteri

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

  public String getSifraVeza() {
    return sifraVeza;
  }

  public void setSifraVeza(String sifraVeza) {
    this.sifraVeza = sifraVeza;
  }
}
