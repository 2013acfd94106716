/*
 * Holds one row keyed by subjektiTekuciId and linked through subjektiId, with tekuciRacun, the int
 * vaznost and nazivBanke, each reached through one plain getter and setter pair.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiTekuciVO extends ValueObjectImpl{
  public SubjektiTekuciVO() {
  }
  /**
   * SubjektiTekuciId
   */
  private int subjektiTekuciId;
  /**
   * SubjektiId
   */
  private int subjektiId;
  /**
   * TekuciRacun
   */
  private String tekuciRacun;
  /**
   * Vaznost
   */
  private int vaznost;
  /**
   * nazivBanke
   */
  private String nazivBanke;
  
  
  public String getNazivBanke() {
    return nazivBanke;
  }

  public void setNazivBanke(String nazivBanke) {
    this.nazivBanke = nazivBanke;
  }

  public int getSubjektiId() {
    return subjektiId;
  }

  public void setSubjektiId(int subjektiId) {
    this.subjektiId = subjektiId;
  }

  public int getSubjektiTekuciId() {
    return subjektiTekuciId;
  }

  public void setSubjektiTekuciId(int subjektiTekuciId) {
    this.subjektiTekuciId = subjektiTekuciId;
  }

  public String getTekuciRacun() {
    return tekuciRacun;
  }

  public void setTekuciRacun(String tekuciRacun) {
    this.tekuciRacun = tekuciRacun;
  }

  /**
   * vaznost is an int, so it reads 0 until setVaznost is called, and no range is checked.
   */
  public int getVaznost() {
    return vaznost;
  }

  public void setVaznost(int vaznost) {
    this.vaznost = vaznost;
  }

  
}
