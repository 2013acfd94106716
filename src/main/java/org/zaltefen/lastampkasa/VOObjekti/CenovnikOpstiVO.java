/*
 * Holds one record for the form, with 26 private fields: objektiStavka and article fields, a set
 * of BigDecimal prices, several int ids, a date and two akciza amounts. Each field has a get/set
 * pair that stores and returns the value as given, with no checks. No field is derived from
 * another, so updating one price never updates a related one. Code that fills this object must set
 * each value it needs.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Objekat za prenos podataka u grid u formi Cenovnik opsti.
 * 
 */
public class CenovnikOpstiVO extends ValueObjectImpl {
  /**
   * Left empty, so the six int fields start at 0 and the other twenty start at null.
   */
  public CenovnikOpstiVO() {}


  /**
   * An int id cannot be null, so code reading this object cannot tell an unset id from 0; the same
   * holds for the other int ids.
   */
  private int cenovnikId;

  private int objektiStavkaId;
  private int objektiStavkaSifra;
  private String objektiStavkaNaziv;

  private int artikliId;
  /**
   * textArtikal is stored apart from sifra and nazivArtikla: setting those two does not rebuild
   * it, and setting it does not change them.
   */
  private String textArtikal;
  private String sifra;
  private String nazivArtikla;
  private String jmerArtikla;

  /**
   * Each Dev price is a separate BigDecimal from its plain counterpart, and no conversion is
   * applied here. vpCena and vpCenaDev can therefore disagree unless the caller keeps them in
   * step.
   */
  private BigDecimal vpCenaDev;
  private BigDecimal vpCena;
  private BigDecimal mpCenaDev;
  private BigDecimal mpCena;
  /**
   * mpSifra is a String, unlike the int objektiStavkaSifra, so leading zeros are kept exactly as
   * given.
   */
  private String mpSifra;
  /**
   * lokacijeId and lokPosId are separate ints; nothing here checks that they match, and either
   * reads 0 if not set.
   */
  private int lokacijeId;
  private BigDecimal devPlanskaCena;
  private BigDecimal planskaCena;
  /**
   * happyDayCena, nocnaCena and defProdaja are plain stored values; choosing which price applies
   * is left to the code that reads them.
   */
  private BigDecimal happyDayCena;
  private BigDecimal nocnaCena;
  private BigDecimal defProdaja;
  /**
   * BigDecimal equals compares scale, so 5.0 and 5.00 differ under equals but not under compareTo;
   * use compareTo when comparing these prices.
   */
  private BigDecimal cenadobavljaca;
  private BigDecimal cenakostanja;
  private int lokPosId;

  /**
   * The getter hands back the stored Timestamp itself, so calling setTime on it alters this
   * object.
   */
  private Timestamp datum;
  /**
   * Both akciza amounts are stored as given, without being added to or taken from any price field.
   */
  private BigDecimal akcizaNabavka;
  private BigDecimal akcizaProdaja;

  public int getArtikliId() {
    return artikliId;
  }

  public void setArtikliId(int artikliId) {
    this.artikliId = artikliId;
  }

  public BigDecimal getCenadobavljaca() {
    return cenadobavljaca;
  }

  public void setCenadobavljaca(BigDecimal cenadobavljaca) {
    this.cenadobavljaca = cenadobavljaca;
  }

  public BigDecimal getCenakostanja() {
    return cenakostanja;
  }

  public void setCenakostanja(BigDecimal cenakostanja) {
    this.cenakostanja = cenakostanja;
  }

  public int getCenovnikId() {
    return cenovnikId;
  }

  public void setCenovnikId(int cenovnikId) {
    this.cenovnikId = cenovnikId;
  }

  public BigDecimal getDefProdaja() {
    return defProdaja;
  }

  public void setDefProdaja(BigDecimal defProdaja) {
    this.defProdaja = defProdaja;
  }

  public BigDecimal getDevPlanskaCena() {
    return devPlanskaCena;
  }

  public void setDevPlanskaCena(BigDecimal devPlanskaCena) {
    this.devPlanskaCena = devPlanskaCena;
  }

  public BigDecimal getHappyDayCena() {
    return happyDayCena;
  }

  public void setHappyDayCena(BigDecimal happyDayCena) {
    this.happyDayCena = happyDayCena;
  }

  public int getLokPosId() {
    return lokPosId;
  }

  public void setLokPosId(int lokPosId) {
    this.lokPosId = lokPosId;
  }

  public int getLokacijeId() {
    return lokacijeId;
  }

  public void setLokacijeId(int lokacijeId) {
    this.lokacijeId = lokacijeId;
  }

  public BigDecimal getMpCena() {
    return mpCena;
  }

  public void setMpCena(BigDecimal mpCena) {
    this.mpCena = mpCena;
  }

  public BigDecimal getMpCenaDev() {
    return mpCenaDev;
  }

  public void setMpCenaDev(BigDecimal mpCenaDev) {
    this.mpCenaDev = mpCenaDev;
  }

  public String getMpSifra() {
    return mpSifra;
  }

  public void setMpSifra(String mpSifra) {
    this.mpSifra = mpSifra;
  }

  public BigDecimal getNocnaCena() {
    return nocnaCena;
  }

  public void setNocnaCena(BigDecimal nocnaCena) {
    this.nocnaCena = nocnaCena;
  }

  public BigDecimal getPlanskaCena() {
    return planskaCena;
  }

  public void setPlanskaCena(BigDecimal planskaCena) {
    this.planskaCena = planskaCena;
  }

  public BigDecimal getVpCena() {
    return vpCena;
  }

  public void setVpCena(BigDecimal vpCena) {
    this.vpCena = vpCena;
  }

  public BigDecimal getVpCenaDev() {
    return vpCenaDev;
  }

  public void setVpCenaDev(BigDecimal vpCenaDev) {
    this.vpCenaDev = vpCenaDev;
  }

  public String getJmerArtikla() {
    return jmerArtikla;
  }

  public void setJmerArtikla(String jmerArtikla) {
    this.jmerArtikla = jmerArtikla;
  }

  public String getNazivArtikla() {
    return nazivArtikla;
  }

  public void setNazivArtikla(String nazivArtikla) {
    this.nazivArtikla = nazivArtikla;
  }

  public int getObjektiStavkaId() {
    return objektiStavkaId;
  }

  public void setObjektiStavkaId(int objektiStavkaId) {
    this.objektiStavkaId = objektiStavkaId;
  }

  public String getObjektiStavkaNaziv() {
    return objektiStavkaNaziv;
  }

  public void setObjektiStavkaNaziv(String objektiStavkaNaziv) {
    this.objektiStavkaNaziv = objektiStavkaNaziv;
  }

  public int getObjektiStavkaSifra() {
    return objektiStavkaSifra;
  }

  public void setObjektiStavkaSifra(int objektiStavkaSifra) {
    this.objektiStavkaSifra = objektiStavkaSifra;
  }

  public String getTextArtikal() {
    return textArtikal;
  }

  public void setTextArtikal(String textArtikal) {
    this.textArtikal = textArtikal;
  }

  public String getSifra() {
    return sifra;
  }

  public void setSifra(String sifra) {
    this.sifra = sifra;
  }

  public Timestamp getDatum() {
    return datum;
  }

  public void setDatum(Timestamp datum) {
    this.datum = datum;
  }

  public BigDecimal getAkcizaNabavka() {
    return akcizaNabavka;
  }

  public void setAkcizaNabavka(BigDecimal akcizaNabavka) {
    this.akcizaNabavka = akcizaNabavka;
  }

  public BigDecimal getAkcizaProdaja() {
    return akcizaProdaja;
  }

  public void setAkcizaProdaja(BigDecimal akcizaProdaja) {
    this.akcizaProdaja = akcizaProdaja;
  }
}
