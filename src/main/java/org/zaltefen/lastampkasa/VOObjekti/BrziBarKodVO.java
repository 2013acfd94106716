/*
 * Holds an int article id and four Strings with plain get/set pairs and no logic. It matches
 * BrziBarKodGridVO field for field, so a row can be copied across by calling each getter on one
 * object and the matching setter on the other.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Objekat za prenos podataka u grid lookup-u za pretragu.
 * 
 */
public class BrziBarKodVO extends ValueObjectImpl {
  public BrziBarKodVO() {}


  /**
   * An int, so an unset id reads 0, while the Strings read null.
   */
  private int artikliId;

  private String barKodId;
  private String sifraArtikla;
  private String nazivArtikla;
  private String jmerArtikla;


  public int getArtikliId() {
    return artikliId;
  }

  public void setArtikliId(int artikliId) {
    this.artikliId = artikliId;
  }

  public String getBarKodId() {
    return barKodId;
  }

  public void setBarKodId(String barKodId) {
    this.barKodId = barKodId;
  }

  public String getJmerArtikla() {
    return jmerArtikla;
  }

  public void setJmerArtikla(String jmerArtikla) {
    this.jmerArtikla = jmerArtikla;
  }

  public String getNazivArtikla() {
    return nazivArtikla;
  }

  public void setNazivArtikla(String nazivArtikla) {
    this.nazivArtikla = nazivArtikla;
  }

  public String getSifraArtikla() {
    return sifraArtikla;
  }

  public void setSifraArtikla(String sifraArtikla) {
    this.sifraArtikla = sifraArtikla;
  }
}
