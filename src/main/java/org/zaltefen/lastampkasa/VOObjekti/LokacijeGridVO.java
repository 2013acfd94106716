/*
 * OpenSwing value object holding five plain values, with the same names and types as the first
 * five fields of LokacijeVO but without its tcpipAdress, domen and stampac fields. Its setters
 * store their argument unchanged.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LokacijeGridVO extends ValueObjectImpl {

  /**
   * All three ids are primitive ints, so an unset one reads as 0 rather than null.
   */
  private int lokacijeId;
  private int lokacijeSifra;
  private int objektiId;
  private String naziv;
  private String odgovornoLice;

  public int getLokacijeId() {
    return lokacijeId;
  }

  public void setLokacijeId(int lokacijeId) {
    this.lokacijeId = lokacijeId;
  }

  public int getLokacijeSifra() {
    return lokacijeSifra;
  }

  public void setLokacijeSifra(int lokacijeSifra) {
    this.lokacijeSifra = lokacijeSifra;
  }

  public String getNaziv() {
    return naziv;
  }

  public void setNaziv(String naziv) {
    this.naziv = naziv;
  }

  public int getObjektiId() {
    return objektiId;
  }

  public void setObjektiId(int objektiId) {
    this.objektiId = objektiId;
  }

  public String getOdgovornoLice() {
    return odgovornoLice;
  }

  public void setOdgovornoLice(String odgovornoLice) {
    this.odgovornoLice = odgovornoLice;
  }

}
