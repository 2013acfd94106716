/*
 * Holds one row keyed by subjektiKontaktiId and linked through subjektiId, with the five fields of
 * SubjektiKontaktiGridVO plus zvanje, funkcija, redosled, naFakturi, naFakturiBool and preopis.
 * Each of the eleven fields has one getter and one setter that store or return the value
 * unchanged, with no checks or derived values.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiKontaktiVO extends ValueObjectImpl{
  /**
   * Leaves every field at its Java default: 0 for the ints, false for naFakturiBool and null for
   * the Strings.
   */
  public SubjektiKontaktiVO() {
  }
  /**
   * SubjektiKontaktiId
   */
  private int subjektiKontaktiId;
  /**
   * SubjektiId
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
  /**
   * Zvanje
   */
  private String zvanje;
  /**
   * Funkcija
   */
  private String funkcija;
  /**
   * Redosled
   */
  private int redosled;
  /**
   * NaFakturi
   */
  private int naFakturi;
  /**
   * Kept apart from the int naFakturi: neither setter touches the other field, so a new instance
   * has naFakturi 0 and naFakturiBool false, and a caller that uses both must set both itself.
   */
  private boolean naFakturiBool;
  /**
   * Preopis
   */
  private String preopis;
  
  
  // Getteri i Setteri


  public String getFunkcija() {
    return funkcija;
  }

  public void setFunkcija(String funkcija) {
    this.funkcija = funkcija;
  }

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

  public int getNaFakturi() {
    return naFakturi;
  }

  public void setNaFakturi(int naFakturi) {
    this.naFakturi = naFakturi;
  }

  public String getPreopis() {
    return preopis;
  }

  public void setPreopis(String preopis) {
    this.preopis = preopis;
  }

  /**
   * redosled is a plain int, so rows built without calling setRedosled all report 0 and no range
   * is enforced.
   */
  public int getRedosled() {
    return redosled;
  }

  public void setRedosled(int redosled) {
    this.redosled = redosled;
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

  public String getZvanje() {
    return zvanje;
  }

  public void setZvanje(String zvanje) {
    this.zvanje = zvanje;
  }

  /**
   * The is prefix on a boolean getter gives the bean property the name naFakturiBool, matching
   * setNaFakturiBool.
   */
  public boolean isNaFakturiBool() {
    return naFakturiBool;
  }

  public void setNaFakturiBool(boolean naFakturiBool) {
    this.naFakturiBool = naFakturiBool;
  }
}
