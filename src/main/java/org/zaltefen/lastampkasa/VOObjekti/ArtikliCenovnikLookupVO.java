/*
 * Holds one lookup row of four article values with plain get/set pairs and no logic; the id is an
 * int and the other three are Strings.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Objekat za prenos podataka iz LOOKUP.
 * 
 */
public class ArtikliCenovnikLookupVO extends ValueObjectImpl {
  public ArtikliCenovnikLookupVO() {}


  /**
   * An int, so an unset id reads 0, while the String fields read null until set.
   */
  private int artikliId;
  private String artikliSifra;
  private String artikliNaziv;
  private String artikliJmer;


  public int getArtikliId() {
    return artikliId;
  }

  public void setArtikliId(int artikliId) {
    this.artikliId = artikliId;
  }

  public String getArtikliJmer() {
    return artikliJmer;
  }

  public void setArtikliJmer(String artikliJmer) {
    this.artikliJmer = artikliJmer;
  }

  public String getArtikliNaziv() {
    return artikliNaziv;
  }

  public void setArtikliNaziv(String artikliNaziv) {
    this.artikliNaziv = artikliNaziv;
  }

  public String getArtikliSifra() {
    return artikliSifra;
  }

  public void setArtikliSifra(String artikliSifra) {
    this.artikliSifra = artikliSifra;
  }
}
