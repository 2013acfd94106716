/*
 * Carries tipTransakcijeMpId, sifra, naziv and redosled as an OpenSwing value object, with the
 * same properties as TipTransakcijeGridVO. Each field is reached only through its getter and
 * setter, which OpenSwing binds to by property name; there are no checks, so unset ints read 0 and
 * naziv null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TipTransakcijeVO extends ValueObjectImpl {
  private int tipTransakcijeMpId;
  private int sifra;
  private String naziv;
  private int redosled;

  public int getTipTransakcijeMpId() {
    return tipTransakcijeMpId;
  }

  public void setTipTransakcijeMpId(int tipTransakcijeMpId) {
    this.tipTransakcijeMpId = tipTransakcijeMpId;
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

  public int getRedosled() {
    return redosled;
  }

  public void setRedosled(int redosled) {
    this.redosled = redosled;
  }
}
