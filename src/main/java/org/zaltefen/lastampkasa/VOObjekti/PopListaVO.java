/*
 * Carries a single entry with nullable Integer ids, article fields, BigDecimal quantity, price,
 * tax rate and zaliha, plus a timestamp and a korisnik string, each stored and returned unchanged.
 * The explicit null initializers match Java's default, so a new instance holds null everywhere
 * except tarifeId, which is a primitive int and starts at 0. It covers every field of
 * PopListaGridVO and adds tarifeId, tarifeStopa, vreme and korisnik, but its ids are Integer, so
 * values copied into that class must be checked for null first.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopListaVO extends ValueObjectImpl {

  /**
   * Integer rather than int, so a missing id stays null instead of becoming 0.
   */
  private Integer popisTranAllId = null;
  private Integer popisDokId = null;
  private Integer artikliId = null;
  private String sifraArtikla = null;
  private String nazivArtikla = null;
  private String jmer = null;
  private BigDecimal kolicina = null;
  private BigDecimal cena = null;
  /**
   * Primitive, so setTarifeId cannot take null, and an unset value reads as 0, which cannot be
   * told apart from a real 0.
   */
  private int tarifeId;
  private BigDecimal tarifeStopa;
  private String regal = null;
  private BigDecimal zaliha = null;
  /**
   * getVreme hands out the held Timestamp itself, so mutating the returned object changes this
   * entry too.
   */
  private Timestamp vreme = null;
  private String korisnik = null;

  public PopListaVO() {
  }

  public Integer getArtikliId() {
    return artikliId;
  }

  public void setArtikliId(Integer artikliId) {
    this.artikliId = artikliId;
  }

  public BigDecimal getCena() {
    return cena;
  }

  public void setCena(BigDecimal cena) {
    this.cena = cena;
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

  public String getKorisnik() {
    return korisnik;
  }

  public void setKorisnik(String korisnik) {
    this.korisnik = korisnik;
  }

  public String getNazivArtikla() {
    return nazivArtikla;
  }

  public void setNazivArtikla(String nazivArtikla) {
    this.nazivArtikla = nazivArtikla;
  }

  public Integer getPopisDokId() {
    return popisDokId;
  }

  public void setPopisDokId(Integer popisDokId) {
    this.popisDokId = popisDokId;
  }

  public Integer getPopisTranAllId() {
    return popisTranAllId;
  }

  public void setPopisTranAllId(Integer popisTranAllId) {
    this.popisTranAllId = popisTranAllId;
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

  public int getTarifeId() {
    return tarifeId;
  }

  public void setTarifeId(int tarifeId) {
    this.tarifeId = tarifeId;
  }

  public BigDecimal getTarifeStopa() {
    return tarifeStopa;
  }

  public void setTarifeStopa(BigDecimal tarifeStopa) {
    this.tarifeStopa = tarifeStopa;
  }

  public Timestamp getVreme() {
    return vreme;
  }

  public void setVreme(Timestamp vreme) {
    this.vreme = vreme;
  }

  public BigDecimal getZaliha() {
    return zaliha;
  }

  public void setZaliha(BigDecimal zaliha) {
    this.zaliha = zaliha;
  }

 

 

}
