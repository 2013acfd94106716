/*
 * Holds one referenti row as an OpenSwing value object: naziv and lozinka, personal data, vrsta
 * and grupePosla each as an id plus a name, three ovlascenje strings, two menu table names and
 * several Integer flags. Only referentiId is a primitive; every other numeric field is an Integer
 * that may be null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiVO extends ValueObjectImpl {
  private int referentiId;
  private String naziv;
  private String lozinka;
  private String ime;
  private String prezime;
  /**
   * vrstaId and nazivVrste, like grupePoslaId and nazivGrupePosla, keep an id beside its display
   * name; setting one never updates the other.
   */
  private Integer vrstaId;
  private String nazivVrste;
  /**
   * Named like the referenti.grupe_posla_id column that GlavniProzor joins to grupe_meni when it
   * decides which menu entries a user sees.
   */
  private Integer grupePoslaId;
  private String nazivGrupePosla;
  private String adresa;
  private String mesto;
  /**
   * jmbg, brlk and telefoni are Strings, so digits are stored unparsed and leading zeros are kept.
   */
  private String jmbg;
  private String brlk;
  private String telefoni;
  /**
   * The three ovlascenje fields are Strings, not booleans, and nothing here limits their values.
   */
  private String ovlascenjeRasknjizi;
  private String ovlascenjeMeni;
  private String ovlascenjeSubjekt;
  /**
   * Named like the referenti.tabela_meni column that GlavniProzor reads, and then concatenates
   * into SQL, to choose the table its menu is built from.
   */
  private String tabelaMeni;
  private String tabelaMeniWeb;
  /**
   * These flags are Integer, so besides numbers they can be null. Unboxing a null one throws
   * NullPointerException, and == between two Integer objects compares identity, not value.
   */
  private Integer prijavaPdv;
  private Integer partneriZabrana;
  private Integer odvajaRobu;
  private Integer primaRobu;
  private Integer salon;
  /**
   * ccime and ccprezime are a second pair of name Strings, separate from ime and prezime.
   */
  private String ccime;
  private String ccprezime;

  public int getReferentiId() {
    return referentiId;
  }

  public void setReferentiId(int referentiId) {
    this.referentiId = referentiId;
  }

  public String getNaziv() {
    return naziv;
  }

  public void setNaziv(String naziv) {
    this.naziv = naziv;
  }

  public String getLozinka() {
    return lozinka;
  }

  public void setLozinka(String lozinka) {
    this.lozinka = lozinka;
  }

  public String getIme() {
    return ime;
  }

  public void setIme(String ime) {
    this.ime = ime;
  }

  public String getPrezime() {
    return prezime;
  }

  public void setPrezime(String prezime) {
    this.prezime = prezime;
  }

  public Integer getVrstaId() {
    return vrstaId;
  }

  public void setVrstaId(Integer vrstaId) {
    this.vrstaId = vrstaId;
  }

  public String getNazivVrste() {
    return nazivVrste;
  }

  public void setNazivVrste(String nazivVrste) {
    this.nazivVrste = nazivVrste;
  }

  public Integer getGrupePoslaId() {
    return grupePoslaId;
  }

  public void setGrupePoslaId(Integer grupePoslaId) {
    this.grupePoslaId = grupePoslaId;
  }

  public String getNazivGrupePosla() {
    return nazivGrupePosla;
  }

  public void setNazivGrupePosla(String nazivGrupePosla) {
    this.nazivGrupePosla = nazivGrupePosla;
  }

  public String getAdresa() {
    return adresa;
  }

  public void setAdresa(String adresa) {
    this.adresa = adresa;
  }

  public String getMesto() {
    return mesto;
  }

  public void setMesto(String mesto) {
    this.mesto = mesto;
  }

  public String getJmbg() {
    return jmbg;
  }

  public void setJmbg(String jmbg) {
    this.jmbg = jmbg;
  }

  public String getBrlk() {
    return brlk;
  }

  public void setBrlk(String brlk) {
    this.brlk = brlk;
  }

  public String getTelefoni() {
    return telefoni;
  }

  public void setTelefoni(String telefoni) {
    this.telefoni = telefoni;
  }

  public String getOvlascenjeRasknjizi() {
    return ovlascenjeRasknjizi;
  }

  public void setOvlascenjeRasknjizi(String ovlascenjeRasknjizi) {
    this.ovlascenjeRasknjizi = ovlascenjeRasknjizi;
  }

  public String getOvlascenjeMeni() {
    return ovlascenjeMeni;
  }

  public void setOvlascenjeMeni(String ovlascenjeMeni) {
    this.ovlascenjeMeni = ovlascenjeMeni;
  }

  public String getOvlascenjeSubjekt() {
    return ovlascenjeSubjekt;
  }

  public void setOvlascenjeSubjekt(String ovlascenjeSubjekt) {
    this.ovlascenjeSubjekt = ovlascenjeSubjekt;
  }

  public String getTabelaMeni() {
    return tabelaMeni;
  }

  public void setTabelaMeni(String tabelaMeni) {
    this.tabelaMeni = tabelaMeni;
  }

  public String getTabelaMeniWeb() {
    return tabelaMeniWeb;
  }

  public void setTabelaMeniWeb(String tabelaMeniWeb) {
    this.tabelaMeniWeb = tabelaMeniWeb;
  }

  public Integer getPrijavaPdv() {
    return prijavaPdv;
  }

  public void setPrijavaPdv(Integer prijavaPdv) {
    this.prijavaPdv = prijavaPdv;
  }

  public Integer getPartneriZabrana() {
    return partneriZabrana;
  }

  public void setPartneriZabrana(Integer partneriZabrana) {
    this.partneriZabrana = partneriZabrana;
  }

  public Integer getOdvajaRobu() {
    return odvajaRobu;
  }

  public void setOdvajaRobu(Integer odvajaRobu) {
    this.odvajaRobu = odvajaRobu;
  }

  public Integer getPrimaRobu() {
    return primaRobu;
  }

  public void setPrimaRobu(Integer primaRobu) {
    this.primaRobu = primaRobu;
  }

  public Integer getSalon() {
    return salon;
  }

  public void setSalon(Integer salon) {
    this.salon = salon;
  }

  public String getCcime() {
    return ccime;
  }

  public void setCcime(String ccime) {
    this.ccime = ccime;
  }

  public String getCcprezime() {
    return ccprezime;
  }

  public void setCcprezime(String ccprezime) {
    this.ccprezime = ccprezime;
  }
}
