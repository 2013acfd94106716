/*
 * Holds one record keyed by popisTranAllId, with regal, article, unit and BigDecimal quantity,
 * zaliha and price values, all set and read directly.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopListaGridVO extends ValueObjectImpl {

  /**
   * Unlike PopListaArtikalGridVO, this record carries popisTranAllId, regal and zaliha instead of
   * popisTranId, stanje and tarifeStopa, so the two classes cannot be swapped without mapping.
   */
  private int popisTranAllId;
  /**
   * The ids are primitive ints here but Integer in PopListaVO; passing a null Integer into these
   * setters throws NullPointerException on unboxing, and an unset id reads as 0.
   */
  private int popisDokId;
  private int artikliId;
  private String regal;
  private String sifraArtikla;
  private String nazivArtikla;
  private String jmer;
  private BigDecimal kolicina;
  private BigDecimal zaliha;
  private BigDecimal cena;

  public PopListaGridVO() {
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

  public String getRegal() {
    return regal;
  }

  public void setRegal(String regal) {
    this.regal = regal;
  }

  public String getSifraArtikla() {
    return sifraArtikla;
  }

  public void setSifraArtikla(String sifraArtikla) {
    this.sifraArtikla = sifraArtikla;
  }

  public BigDecimal getZaliha() {
    return zaliha;
  }

  public void setZaliha(BigDecimal zaliha) {
    this.zaliha = zaliha;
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

  public int getPopisTranAllId() {
    return popisTranAllId;
  }

  public void setPopisTranAllId(int popisTranAllId) {
    this.popisTranAllId = popisTranAllId;
  }
  
}
