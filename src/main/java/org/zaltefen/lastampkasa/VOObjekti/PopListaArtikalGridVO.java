/*
 * Holds one record with three int ids, article text fields and four BigDecimal amounts, each set
 * and read directly with no arithmetic.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopListaArtikalGridVO extends ValueObjectImpl {

  /**
   * The three ids are ints, so each reads as 0 until set; copying from a nullable Integer source
   * such as PopListaVO's getPopisDokId throws NullPointerException on unboxing when that value is
   * null.
   */
  private int popisTranId;
  private int popisDokId;
  private int artikliId;
  private String sifraArtikla;
  private String nazivArtikla;
  private String jmer;
  /**
   * kolicina, stanje, cena and tarifeStopa are null until set, and no method here combines them,
   * so any total or tax amount has to be computed elsewhere.
   */
  private BigDecimal kolicina;
  private BigDecimal stanje;
  private BigDecimal cena;
  private BigDecimal tarifeStopa;

  public PopListaArtikalGridVO() {
  }

  public String getJmer() {
    return jmer;
  }

  public void setJmer(String jmer) {
    this.jmer = jmer;
  }

  public BigDecimal getKolicina() {
    return kolicina;
  }

  public void setKolicina(BigDecimal kolicina) {
    this.kolicina = kolicina;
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

  public int getArtikliId() {
    return artikliId;
  }

  public void setArtikliId(int artikliId) {
    this.artikliId = artikliId;
  }

  public BigDecimal getCena() {
    return cena;
  }

  public void setCena(BigDecimal cena) {
    this.cena = cena;
  }

  public int getPopisDokId() {
    return popisDokId;
  }

  public void setPopisDokId(int popisDokId) {
    this.popisDokId = popisDokId;
  }

  public int getPopisTranId() {
    return popisTranId;
  }

  public void setPopisTranId(int popisTranId) {
    this.popisTranId = popisTranId;
  }

  public BigDecimal getTarifeStopa() {
    return tarifeStopa;
  }

  public void setTarifeStopa(BigDecimal tarifeStopa) {
    this.tarifeStopa = tarifeStopa;
  }

  public BigDecimal getStanje() {
    return stanje;
  }

  public void setStanje(BigDecimal stanje) {
    this.stanje = stanje;
  }
}
