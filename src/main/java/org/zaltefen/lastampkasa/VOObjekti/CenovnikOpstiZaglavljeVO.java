/*
 * Holds one row of data as a mutable bean with four groups of fields, subjekti*, proizvodjaci*,
 * objekti* and artikli*, plus two selection flags and two entry fields. Each getter returns its
 * field and each setter overwrites it without any check, so OpenSwing grids and forms can read and
 * write every field independently by the bean property name that the getter/setter pair defines.
 * No field is derived from another, and nothing copies values between groups. Whoever fills the
 * object must keep related fields consistent.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class CenovnikOpstiZaglavljeVO extends ValueObjectImpl {
  /**
   * The ids and codes are primitive ints, so an unset one reads 0 and cannot be told apart from a
   * real 0.
   */
  private int subjektiId;
  private int subjektiSifra;
  private String kratakNaziv;
  private String mesto;
  private String pib;
  private int proizvodjaciId;
  private String nazivProizvodjaca;
  private String mestoProizvodjaca;
  private int objektiId;
  private int objektiSifra;
  private String objektiNaziv;
  private int objektiVrsta;
  private int artikliId;
  /**
   * artikliSifra is a String while subjektiSifra and objektiSifra are ints, so it is compared as
   * text: "10" sorts before "9" under string ordering.
   */
  private String artikliSifra;
  private String artikliNaziv;
  private String artikliJmer;
  /**
   * Both flags start false, and because they use is-prefixed getters their bean property names are
   * izabranObjekt and izabranArtikal.
   */
  private boolean izabranObjekt;
  private boolean izabranArtikal;
  /**
   * sifraArtikla is a separate field from artikliSifra; setting one leaves the other unchanged.
   */
  private String sifraArtikla;
  /**
   * An Integer, unlike artikliId, so it can stay null until a value is entered, whereas artikliId
   * reads 0 when unset.
   */
  private Integer artikliIdUnos;

  /**
   * Does nothing, so every field keeps its Java default: 0 for ints, false for booleans and null
   * for Strings and artikliIdUnos.
   */
  public CenovnikOpstiZaglavljeVO() {
  }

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

  public boolean isIzabranArtikal() {
    return izabranArtikal;
  }

  public void setIzabranArtikal(boolean izabranArtikal) {
    this.izabranArtikal = izabranArtikal;
  }

  public boolean isIzabranObjekt() {
    return izabranObjekt;
  }

  public void setIzabranObjekt(boolean izabranObjekt) {
    this.izabranObjekt = izabranObjekt;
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

  public int getSubjektiId() {
    return subjektiId;
  }

  public void setSubjektiId(int subjektiId) {
    this.subjektiId = subjektiId;
  }

  public int getSubjektiSifra() {
    return subjektiSifra;
  }

  public void setSubjektiSifra(int subjektiSifra) {
    this.subjektiSifra = subjektiSifra;
  }

  public String getSifraArtikla() {
    return sifraArtikla;
  }

  public void setSifraArtikla(String sifraArtikla) {
    this.sifraArtikla = sifraArtikla;
  }

  public Integer getArtikliIdUnos() {
    return artikliIdUnos;
  }

  public void setArtikliIdUnos(Integer artikliIdUnos) {
    this.artikliIdUnos = artikliIdUnos;
  }

  public int getObjektiVrsta() {
    return objektiVrsta;
  }

  public void setObjektiVrsta(int objektiVrsta) {
    this.objektiVrsta = objektiVrsta;
  }

  public int getProizvodjaciId() {
    return proizvodjaciId;
  }

  public void setProizvodjaciId(int proizvodjaciId) {
    this.proizvodjaciId = proizvodjaciId;
  }

  public String getNazivProizvodjaca() {
    return nazivProizvodjaca;
  }

  public void setNazivProizvodjaca(String nazivProizvodjaca) {
    this.nazivProizvodjaca = nazivProizvodjaca;
  }

  public String getMestoProizvodjaca() {
    return mestoProizvodjaca;
  }

  public void setMestoProizvodjaca(String mestoProizvodjaca) {
    this.mestoProizvodjaca = mestoProizvodjaca;
  }
}
