/*
 * Holds one record with a regal string, an article code, two BigDecimal quantities and a
 * timestamp, each read and written directly.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopArtikalGridVO extends ValueObjectImpl {

  private String regal;
  private String sifraArtikla;
  /**
   * kolicina and zaliha are separate values; nothing here derives one from the other.
   */
  private BigDecimal kolicina;
  private BigDecimal zaliha;
  /**
   * getVreme returns this same Timestamp instance, so changing it through setTime or setNanos also
   * changes the value held here.
   */
  private Timestamp vreme;

  public PopArtikalGridVO() {
  }

  public BigDecimal getKolicina() {
    return kolicina;
  }

  public void setKolicina(BigDecimal kolicina) {
    this.kolicina = kolicina;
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

  public Timestamp getVreme() {
    return vreme;
  }

  public void setVreme(Timestamp vreme) {
    this.vreme = vreme;
  }
  
  
}
