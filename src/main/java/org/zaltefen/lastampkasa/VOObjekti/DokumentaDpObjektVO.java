/*
 * Holds one document row as a mutable bean: its id, an objekti id, a document-kind id, a number,
 * two JDBC dates and a knjizen value. Accessors only read and overwrite fields, so nothing is
 * checked or derived.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DokumentaDpObjektVO extends ValueObjectImpl {

  /**
   * The three ids are primitive ints and read 0 until set.
   */
  private int dokumentaId;
  private int objektiId;
  /**
   * The getter is getVrstadokumentaId with a lower-case d, so a binding must use the property name
   * vrstadokumentaId, not vrstaDokumentaId.
   */
  private int vrstadokumentaId;
  /**
   * broj is a String, so a number such as "10" orders before "9" as text.
   */
  private String broj;
  private Date datum;
  /**
   * An int, not a boolean, so the setter accepts any value, not only 0 and 1.
   */
  private int knjizen;
  private Date datumIzrade;

  public DokumentaDpObjektVO() {
  }

  public String getBroj() {
    return broj;
  }

  public void setBroj(String broj) {
    this.broj = broj;
  }

  public Date getDatum() {
    return datum;
  }

  public void setDatum(Date datum) {
    this.datum = datum;
  }

  public Date getDatumIzrade() {
    return datumIzrade;
  }

  public void setDatumIzrade(Date datumIzrade) {
    this.datumIzrade = datumIzrade;
  }

  public int getDokumentaId() {
    return dokumentaId;
  }

  public void setDokumentaId(int dokumentaId) {
    this.dokumentaId = dokumentaId;
  }

  public int getKnjizen() {
    return knjizen;
  }

  public void setKnjizen(int knjizen) {
    this.knjizen = knjizen;
  }

  public int getObjektiId() {
    return objektiId;
  }

  public void setObjektiId(int objektiId) {
    this.objektiId = objektiId;
  }

  public int getVrstadokumentaId() {
    return vrstadokumentaId;
  }

  public void setVrstadokumentaId(int vrstadokumentaId) {
    this.vrstadokumentaId = vrstadokumentaId;
  }
}
