/*
 * Holds one row keyed by subjektiKontaktiId and linked through subjektiId, as a mutable bean with
 * one plain getter and setter per field. Its five fields have the same names and types as five
 * fields of SubjektiKontaktiVO, so values can be copied between the two field by field.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * No method checks its input: the ints start at 0 and the Strings at null until set, so a fresh
 * instance reports subjektiKontaktiId 0.
 */
public class SubjektiKontaktiGridVO extends ValueObjectImpl{
  public SubjektiKontaktiGridVO() {
  }
  /**
   * SubjektiKontaktiID
   */
  private int subjektiKontaktiId;
  /**
   * SubjekID
   */
  private int subjektiId;
  /**
   * Tip
   */
  private String tip;
  /**
   * Kontakt
   */
  private String kontakt;
  /**
   * KontaktOsoba
   */
  private String kontaktOsoba;


  // Getteri i Setteri


  public String getKontakt() {
    return kontakt;
  }

  public void setKontakt(String kontakt) {
    this.kontakt = kontakt;
  }

  public String getKontaktOsoba() {
    return kontaktOsoba;
  }

  public void setKontaktOsoba(String kontaktOsoba) {
    this.kontaktOsoba = kontaktOsoba;
  }

  public int getSubjektiId() {
    return subjektiId;
  }

  public void setSubjektiId(int subjektiId) {
    this.subjektiId = subjektiId;
  }


  public int getSubjektiKontaktiId() {
    return subjektiKontaktiId;
  }

  public void setSubjektiKontaktiId(int subjektiKontaktiId) {
    this.subjektiKontaktiId = subjektiKontaktiId;
  }

  public String getTip() {
    return tip;
  }

  public void setTip(String tip) {
    this.tip = tip;
  }


}
