/*
 * Holds one grid row that joins objekti fields, artikli fields, two prices, a date, a rate and an
 * int kalkulacija. Each value is reached by a get/set pair that stores it unchanged. The class
 * checks and computes nothing, so vpCena, mpCena and stopa stay as each caller set them.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Objekat za prenos podataka u grid u formi Cenovnik opsti.
 * 
 */
public class CenovnikOpstiGridVO extends ValueObjectImpl {
  /**
   * Left empty, so the int fields start at 0 and the rest start at null.
   */
  public CenovnikOpstiGridVO() {}


  private int cenovnikId;

  /**
   * objektiSifra is an int while artikliSifra is a String, so the two compare and sort
   * differently: as numbers versus as text, where "10" sorts before "9".
   */
  private int objektiId;
  private int objektiSifra;
  private String objektiNaziv;

  private int artikliId;
  private String artikliSifra;
  private String artikliNaziv;
  private String artikliJmer;

  private BigDecimal vpCena;
  private BigDecimal mpCena;
  
  /**
   * The getter returns the stored Timestamp itself, so mutating it with setTime changes this row.
   */
  private Timestamp datum;
  
  private BigDecimal stopa;
  /**
   * A plain int with no range check; if never set, it reads 0.
   */
  private int kalkulacija;
  
  public int getArtikliId() {
    return artikliId;
  }

  public void setArtikliId(int artikliId) {
    this.artikliId = artikliId;
  }

  public String getArtikliJmer() {
    return artikliJmer;
  }

  public void setArtikliJmer(String artikliJmer) {
    this.artikliJmer = artikliJmer;
  }

  public String getArtikliNaziv() {
    return artikliNaziv;
  }

  public void setArtikliNaziv(String artikliNaziv) {
    this.artikliNaziv = artikliNaziv;
  }

  public String getArtikliSifra() {
    return artikliSifra;
  }

  public void setArtikliSifra(String artikliSifra) {
    this.artikliSifra = artikliSifra;
  }

  public int getCenovnikId() {
    return cenovnikId;
  }

  public void setCenovnikId(int cenovnikId) {
    this.cenovnikId = cenovnikId;
  }

  public BigDecimal getMpCena() {
    return mpCena;
  }

  public void setMpCena(BigDecimal mpCena) {
    this.mpCena = mpCena;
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

  public BigDecimal getVpCena() {
    return vpCena;
  }

  public void setVpCena(BigDecimal vpCena) {
    this.vpCena = vpCena;
  }

  public int getObjektiSifra() {
    return objektiSifra;
  }

  public void setObjektiSifra(int objektiSifra) {
    this.objektiSifra = objektiSifra;
  }

  public Timestamp getDatum() {
    return datum;
  }

  public void setDatum(Timestamp datum) {
    this.datum = datum;
  }

  public BigDecimal getStopa() {
    return stopa;
  }

  public void setStopa(BigDecimal stopa) {
    this.stopa = stopa;
  }

  public int getKalkulacija() {
    return kalkulacija;
  }

  public void setKalkulacija(int kalkulacija) {
    this.kalkulacija = kalkulacija;
  }
}
