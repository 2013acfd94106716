/*
 * Holds the header values for a book view: a subject's id, code, short name, place and PIB, a
 * chosen object's id, code and name, a start and end date, and a flag telling whether an object
 * was chosen. Each field is stored and returned as given, with no checks between them.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaZaglavljeVO extends ValueObjectImpl {
    /**
     * subjektiId is an int and reads 0 until set, while objektiId below is an Integer and reads
     * null, so only the object id can show that it was never filled.
     */
    private int subjektiId;
    private int subjektiSifra;
    private String kratakNaziv;
    private String mesto;
    /**
     * pib is kept as a String, so any leading zeros are kept exactly as set.
     */
    private String pib;
    private Integer objektiId;
    private int objektiSifra;
    private String objektiNaziv;
    /**
     * No check here that pocetniDatum is on or before krajnjiDatum; either date may also be null.
     */
    private Date pocetniDatum;
    private Date krajnjiDatum;
    /**
     * Starts false; nothing here sets it from objektiId, so callers must keep the two in step
     * themselves.
     */
    private boolean odabranObjekt;
// #KONSTRUKTOR


    public KnjigaZaglavljeVO() {
    }

    public Date getKrajnjiDatum() {
        return krajnjiDatum;
    }

    public void setKrajnjiDatum(Date krajnjiDatum) {
        this.krajnjiDatum = krajnjiDatum;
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

    public Date getPocetniDatum() {
        return pocetniDatum;
    }

    public void setPocetniDatum(Date pocetniDatum) {
        this.pocetniDatum = pocetniDatum;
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

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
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

    public boolean isOdabranObjekt() {
        return odabranObjekt;
    }

    public void setOdabranObjekt(boolean odabranObjekt) {
        this.odabranObjekt = odabranObjekt;
    }

}
