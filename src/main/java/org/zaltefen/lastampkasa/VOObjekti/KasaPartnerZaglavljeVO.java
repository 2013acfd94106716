/*
 * Holds a subjekti id, numeric code, short name and place, an optional partner (id, code, name,
 * place) and a pocetniDatum to krajnjiDatum date pair, as plain OpenSwing value-object properties.
 * Nothing checks that both dates are set or that the start date is not after the end date.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KasaPartnerZaglavljeVO extends ValueObjectImpl {
    private int subjektiId;
    /**
     * subjektiSifra is an int while sifraPartnera is a String, so the two codes compare and format
     * differently.
     */
    private int subjektiSifra;
    private String kratakNaziv;
    private String mesto;
    /**
     * Integer rather than int like the subjekti fields, so it can be null when no partner is set,
     * while 0 stays a distinct value.
     */
    private Integer partneriId;
    private String sifraPartnera;
    private String nazivPartnera;
    private String mestoPartnera;
    /**
     * Both dates are mutable java.sql.Date references stored as given, so a caller that later
     * changes its Date changes this object too.
     */
    private Date pocetniDatum;
    private Date krajnjiDatum;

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

    public Integer getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(Integer partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartnera() {
        return sifraPartnera;
    }

    public void setSifraPartnera(String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public String getNazivPartnera() {
        return nazivPartnera;
    }

    public void setNazivPartnera(String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public String getMestoPartnera() {
        return mestoPartnera;
    }

    public void setMestoPartnera(String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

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
