/*
 * Holds one record made of an id, a broj string, an objekti id, code and name, two java.sql.Date
 * values and an int zakljucen flag, all set and read directly.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopisDokGridVO extends ValueObjectImpl {

  /**
   * Every int field here reads as 0 until set, so a zero id or zakljucen value can mean either
   * unset or a real 0.
   */
  private int popisDokId;

  private String broj;
  //VAZE ZA CITAV DOKUMENT
  private int objektiId;
  private int objektiSifra;
  private String objektiNaziv;
  /**
   * Both dates are java.sql.Date, and the getters return the held instances, so changing a
   * returned date changes this record as well.
   */
  private Date datum;
  private Date datumSvedi;
  private int zakljucen;

  public PopisDokGridVO() {
  }

  public Date getDatum() {
    return datum;
  }

  public void setDatum(Date datum) {
    this.datum = datum;
  }

  public int getObjektiId() {
    return objektiId;
  }

  public void setObjektiId(int objektiId) {
    this.objektiId = objektiId;
  }

  public String getObjektiNaziv() {
    return objektiNaziv;
  }

  public void setObjektiNaziv(String objektiNaziv) {
    this.objektiNaziv = objektiNaziv;
  }

  public int getObjektiSifra() {
    return objektiSifra;
  }

  public void setObjektiSifra(int objektiSifra) {
    this.objektiSifra = objektiSifra;
  }

  public String getBroj() {
    return broj;
  }

  public void setBroj(String broj) {
    this.broj = broj;
  }

  public Date getDatumSvedi() {
    return datumSvedi;
  }

  public void setDatumSvedi(Date datumSvedi) {
    this.datumSvedi = datumSvedi;
  }  

  public int getPopisDokId() {
    return popisDokId;
  }

  public void setPopisDokId(int popisDokId) {
    this.popisDokId = popisDokId;
  }

  public int getZakljucen() {
    return zakljucen;
  }

  public void setZakljucen(int zakljucen) {
    this.zakljucen = zakljucen;
  }
  
}
