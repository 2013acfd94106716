/*
 * Holds two parallel sets of id, name and rate (the current one and the *Novo one) plus two code
 * strings, pocetnaSifra and krajnjaSifra, as plain properties on an OpenSwing ValueObjectImpl.
 * Nothing is computed or validated, so callers fill and read every field themselves.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class IzmenaTarifeVO extends ValueObjectImpl {
  /**
   * Primitive int, so an id that was never set reads as 0 and cannot be told apart from a real id
   * of 0.
   */
  private int tarifeId;
  private String tarifeNaziv;
  /**
   * Compare tarifeStopa values with compareTo rather than equals, because BigDecimal.equals also
   * checks scale, so 0.20 and 0.2 are not equal.
   */
  private BigDecimal tarifeStopa;
  private int tarifeIdNovo;
  private String tarifeNazivNovo;
  private BigDecimal tarifeStopaNovo;
  private String pocetnaSifra;
  private String krajnjaSifra;

  public int getTarifeId() {
    return tarifeId;
  }

  public void setTarifeId(int tarifeId) {
    this.tarifeId = tarifeId;
  }

  public int getTarifeIdNovo() {
    return tarifeIdNovo;
  }

  public void setTarifeIdNovo(int tarifeIdNovo) {
    this.tarifeIdNovo = tarifeIdNovo;
  }

  public String getTarifeNaziv() {
    return tarifeNaziv;
  }

  public void setTarifeNaziv(String tarifeNaziv) {
    this.tarifeNaziv = tarifeNaziv;
  }

  public String getTarifeNazivNovo() {
    return tarifeNazivNovo;
  }

  public void setTarifeNazivNovo(String tarifeNazivNovo) {
    this.tarifeNazivNovo = tarifeNazivNovo;
  }

  public BigDecimal getTarifeStopa() {
    return tarifeStopa;
  }

  public void setTarifeStopa(BigDecimal tarifeStopa) {
    this.tarifeStopa = tarifeStopa;
  }

  public BigDecimal getTarifeStopaNovo() {
    return tarifeStopaNovo;
  }

  public void setTarifeStopaNovo(BigDecimal tarifeStopaNovo) {
    this.tarifeStopaNovo = tarifeStopaNovo;
  }

  public String getPocetnaSifra() {
    return pocetnaSifra;
  }

  public void setPocetnaSifra(String pocetnaSifra) {
    this.pocetnaSifra = pocetnaSifra;
  }

  public String getKrajnjaSifra() {
    return krajnjaSifra;
  }

  public void setKrajnjaSifra(String krajnjaSifra) {
    this.krajnjaSifra = krajnjaSifra;
  }

}
