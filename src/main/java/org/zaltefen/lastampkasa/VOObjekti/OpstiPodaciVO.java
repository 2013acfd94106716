/*
 * Holds one opstiPodaci record as an OpenSwing value object: an int id and four String fields,
 * verzija, serijskiBroj, proizvodjac and racunStampa, each null until set.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OpstiPodaciVO extends ValueObjectImpl {
  /**
   * A primitive int, so a record that has not been filled in reports 0.
   */
  private int opstiPodaciId;
  private String verzija;
  private String serijskiBroj;
  private String proizvodjac;
  private String racunStampa;

  public int getOpstiPodaciId() {
    return opstiPodaciId;
  }

  public void setOpstiPodaciId(int opstiPodaciId) {
    this.opstiPodaciId = opstiPodaciId;
  }

  public String getVerzija() {
    return verzija;
  }

  public void setVerzija(String verzija) {
    this.verzija = verzija;
  }

  public String getSerijskiBroj() {
    return serijskiBroj;
  }

  public void setSerijskiBroj(String serijskiBroj) {
    this.serijskiBroj = serijskiBroj;
  }

  public String getProizvodjac() {
    return proizvodjac;
  }

  public void setProizvodjac(String proizvodjac) {
    this.proizvodjac = proizvodjac;
  }

  public String getRacunStampa() {
    return racunStampa;
  }

  public void setRacunStampa(String racunStampa) {
    this.racunStampa = racunStampa;
  }
}
