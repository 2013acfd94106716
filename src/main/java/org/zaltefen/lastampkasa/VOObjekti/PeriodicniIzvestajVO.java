/*
 * Carries only a date range, pocetniDatum to krajnjiDatum, as java.sql.Date values in an OpenSwing
 * value object; nothing here checks that the start comes before the end.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PeriodicniIzvestajVO extends ValueObjectImpl {
  private Date pocetniDatum;
  private Date krajnjiDatum;

  public Date getPocetniDatum() {
    return pocetniDatum;
  }

  public void setPocetniDatum(Date pocetniDatum) {
    this.pocetniDatum = pocetniDatum;
  }

  public Date getKrajnjiDatum() {
    return krajnjiDatum;
  }

  public void setKrajnjiDatum(Date krajnjiDatum) {
    this.krajnjiDatum = krajnjiDatum;
  }
}
