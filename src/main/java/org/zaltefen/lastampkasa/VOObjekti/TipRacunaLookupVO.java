/*
 * Holds one lookup row, tipRacunaMpId, sifra and naziv, as an OpenSwing value object; each field
 * has a plain getter and setter with no checks, so unset ints read 0 and naziv null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TipRacunaLookupVO extends ValueObjectImpl {
  private int tipRacunaMpId;
  private int sifra;
  private String naziv;

  public int getTipRacunaMpId() {
    return tipRacunaMpId;
  }

  public void setTipRacunaMpId(int tipRacunaMpId) {
    this.tipRacunaMpId = tipRacunaMpId;
  }

  public int getSifra() {
    return sifra;
  }

  public void setSifra(int sifra) {
    this.sifra = sifra;
  }

  public String getNaziv() {
    return naziv;
  }

  public void setNaziv(String naziv) {
    this.naziv = naziv;
  }
}
