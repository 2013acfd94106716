/*
 * Holds one record: id, broj, a subjekti id and code with kratakNaziv, mesto and pib text, the
 * objekti id, code and name, two dates, opis and an int zakljucen flag. It repeats every field of
 * PopisDokGridVO with the same types and adds the subjekti fields, kratakNaziv, mesto, pib,
 * sifraVeza and opis, yet shares no code with it, so a change to one class is not reflected in the
 * other. All methods store or return values unchanged.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PopisDokVO extends ValueObjectImpl {

  private int popisDokId;
  private String broj;
  //VAZE ZA CITAV DOKUMENT
  private int subjektiId;
  private int subjektiSifra;
  private String kratakNaziv;
  private String mesto;
  private String pib;
  private String sifraVeza;

  private int objektiId;
  private int objektiSifra;
  private String objektiNaziv;
  /**
   * datum and datumSvedi are independent java.sql.Date references returned as stored, and no
   * ordering between them is enforced here.
   */
  private Date datum;
  private String opis;
  private Date datumSvedi;
  private int zakljucen;

  public PopisDokVO() {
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

  public int getSubjektiId() {
    return subjektiId;
  }

  public void setSubjektiId(int subjektiId) {
    this.subjektiId = subjektiId;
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

  public String getOpis() {
    return opis;
  }

  public void setOpis(String opis) {
    this.opis = opis;
  }

  public int getPopisDokId() {
    return popisDokId;
  }

  public void setPopisDokId(int popisDokId) {
    this.popisDokId = popisDokId;
  }

  public String getKratakNaziv() {
    return kratakNaziv;
  }

  public void setKratakNaziv(String kratakNaziv) {
    this.kratakNaziv = kratakNaziv;
  }

  public String getMesto() {
    return mesto;
  }

  public void setMesto(String mesto) {
    this.mesto = mesto;
  }

  public String getPib() {
    return pib;
  }

  public void setPib(String pib) {
    this.pib = pib;
  }

  public String getSifraVeza() {
    return sifraVeza;
  }

  public void setSifraVeza(String sifraVeza) {
    this.sifraVeza = sifraVeza;
  }

  public int getSubjektiSifra() {
    return subjektiSifra;
  }
  
  public void setSubjektiSifra(int subjektiSifra) {
    this.subjektiSifra = subjektiSifra;
  }

  public int getZakljucen() {
    return zakljucen;
  }

  public void setZakljucen(int zakljucen) {
    this.zakljucen = zakljucen;
  }
  
  
}
