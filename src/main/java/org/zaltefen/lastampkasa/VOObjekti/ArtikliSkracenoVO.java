/*
 * Bundles one article's data with its tariff fields in a single bean of 21 private fields. Each
 * field is exposed by a get/set pair that stores and returns the value without checks. Nothing is
 * derived: tarifeNaziv and tarifeStopa sit beside tarifeId but are not looked up from it, so
 * whoever fills the object must set all three.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ArtikliSkracenoVO extends ValueObjectImpl {
  /**
   * Left empty, so the int fields start at 0 and every other field starts at null.
   */
  public ArtikliSkracenoVO() {
  }

  // ID artikla
  private int artikliId;
  /**
   * tarifeId, tarifeNaziv and tarifeStopa are set one by one; changing the id leaves the name and
   * rate as they were.
   */
  private int tarifeId;
  private String tarifeNaziv;
  private BigDecimal tarifeStopa;
  /**
   * vrsta, indRobaUsluga and dugujePotrazuje are plain int values with no range check, so any int
   * is accepted and an unset one reads 0.
   */
  private int vrsta;
  private String opisVrsteRobe;
  private String sifra;
  private String naziv;
  private int indRobaUsluga;
  /**
   * The class does no unit conversion: koefJmer1Jmer2 is only stored, and changing either
   * jedinicamere field leaves it as it was.
   */
  private String jedinicamere1;
  private String jedinicamere2;
  private BigDecimal koefJmer1Jmer2;
  private String kontoId;
  private int dugujePotrazuje;
  private String statistika;

  /**
   * Like the other BigDecimal fields, stored exactly as passed: null stays null and no scale or
   * rounding is applied.
   */
  private BigDecimal tezina;
  private BigDecimal zapremina;

  /**
   * A free String with no format or length check.
   */
  private String adresa;

  /**
   * transPak, komerPak and paletaSadrzi are independent BigDecimals that no code here relates to
   * each other or to the other fields.
   */
  private BigDecimal transPak;
  private BigDecimal komerPak;
  private BigDecimal paletaSadrzi;

  public String getAdresa() {
    return adresa;
  }

  public void setAdresa(String adresa) {
    this.adresa = adresa;
  }

  public int getArtikliId() {
    return artikliId;
  }

  public void setArtikliId(int artikliId) {
    this.artikliId = artikliId;
  }

  public int getDugujePotrazuje() {
    return dugujePotrazuje;
  }

  public void setDugujePotrazuje(int dugujePotrazuje) {
    this.dugujePotrazuje = dugujePotrazuje;
  }

  public int getIndRobaUsluga() {
    return indRobaUsluga;
  }

  public void setIndRobaUsluga(int indRobaUsluga) {
    this.indRobaUsluga = indRobaUsluga;
  }

  public String getJedinicamere1() {
    return jedinicamere1;
  }

  public void setJedinicamere1(String jedinicamere1) {
    this.jedinicamere1 = jedinicamere1;
  }

  public String getJedinicamere2() {
    return jedinicamere2;
  }

  public void setJedinicamere2(String jedinicamere2) {
    this.jedinicamere2 = jedinicamere2;
  }

  public BigDecimal getKoefJmer1Jmer2() {
    return koefJmer1Jmer2;
  }

  public void setKoefJmer1Jmer2(BigDecimal koefJmer1Jmer2) {
    this.koefJmer1Jmer2 = koefJmer1Jmer2;
  }

  public String getKontoId() {
    return kontoId;
  }

  public void setKontoId(String kontoId) {
    this.kontoId = kontoId;
  }

  public String getNaziv() {
    return naziv;
  }

  public void setNaziv(String naziv) {
    this.naziv = naziv;
  }

  public String getOpisVrsteRobe() {
    return opisVrsteRobe;
  }

  public void setOpisVrsteRobe(String opisVrsteRobe) {
    this.opisVrsteRobe = opisVrsteRobe;
  }

  public String getSifra() {
    return sifra;
  }

  public void setSifra(String sifra) {
    this.sifra = sifra;
  }

  public String getStatistika() {
    return statistika;
  }

  public void setStatistika(String statistika) {
    this.statistika = statistika;
  }

  public int getTarifeId() {
    return tarifeId;
  }

  public void setTarifeId(int tarifeId) {
    this.tarifeId = tarifeId;
  }

  public String getTarifeNaziv() {
    return tarifeNaziv;
  }

  public void setTarifeNaziv(String tarifeNaziv) {
    this.tarifeNaziv = tarifeNaziv;
  }

  public BigDecimal getTarifeStopa() {
    return tarifeStopa;
  }

  public void setTarifeStopa(BigDecimal tarifeStopa) {
    this.tarifeStopa = tarifeStopa;
  }

  public BigDecimal getTezina() {
    return tezina;
  }

  public void setTezina(BigDecimal tezina) {
    this.tezina = tezina;
  }

  public int getVrsta() {
    return vrsta;
  }

  public void setVrsta(int vrsta) {
    this.vrsta = vrsta;
  }

  public BigDecimal getZapremina() {
    return zapremina;
  }

  public void setZapremina(BigDecimal zapremina) {
    this.zapremina = zapremina;
  }

  public BigDecimal getTransPak() {
    return transPak;
  }

  public void setTransPak(BigDecimal transPak) {
    this.transPak = transPak;
  }

  public BigDecimal getKomerPak() {
    return komerPak;
  }

  public void setKomerPak(BigDecimal komerPak) {
    this.komerPak = komerPak;
  }

  public BigDecimal getPaletaSadrzi() {
    return paletaSadrzi;
  }

  public void setPaletaSadrzi(BigDecimal paletaSadrzi) {
    this.paletaSadrzi = paletaSadrzi;
  }
}
