/*
 * Carries a group of settings as an OpenSwing value object: an Integer zaokruzenje, BigDecimal
 * procenat and koeficijent, a tarife given by id with its naziv and stopa, two boolean switches
 * and a Timestamp datumCene.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SrediCeneCenovnikVO extends ValueObjectImpl {
  private Integer zaokruzenje;
  /**
   * procenat and koeficijent are BigDecimal and null until set, so arithmetic on them needs a null
   * check first.
   */
  private BigDecimal procenat;
  private BigDecimal koeficijent;
  private Integer tarifeId;
  private String tarifeNaziv;
  private BigDecimal tarifeStopa;
  /**
   * goreDole and sveTarife are primitive booleans, so they read false until set and are never
   * null.
   */
  private boolean goreDole;
  private boolean sveTarife;
  /**
   * A Timestamp, unlike the java.sql.Date fields of the other value objects here, so it also keeps
   * a time of day.
   */
  private Timestamp datumCene;

  public Integer getZaokruzenje() {
    return zaokruzenje;
  }

  public void setZaokruzenje(Integer zaokruzenje) {
    this.zaokruzenje = zaokruzenje;
  }

  public BigDecimal getProcenat() {
    return procenat;
  }

  public void setProcenat(BigDecimal procenat) {
    this.procenat = procenat;
  }

  public BigDecimal getKoeficijent() {
    return koeficijent;
  }

  public void setKoeficijent(BigDecimal koeficijent) {
    this.koeficijent = koeficijent;
  }

  public Integer getTarifeId() {
    return tarifeId;
  }

  public void setTarifeId(Integer tarifeId) {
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

  public boolean isGoreDole() {
    return goreDole;
  }

  public void setGoreDole(boolean goreDole) {
    this.goreDole = goreDole;
  }

  public boolean isSveTarife() {
    return sveTarife;
  }

  public void setSveTarife(boolean sveTarife) {
    this.sveTarife = sveTarife;
  }

  public Timestamp getDatumCene() {
    return datumCene;
  }

  public void setDatumCene(Timestamp datumCene) {
    this.datumCene = datumCene;
  }
}
