/*
 * Carries a record with the same sixteen properties and types as PartneriSkracenoVO plus one more
 * string, tekuciRacuni. The two classes share no code, so a field added to one is not present in
 * the other. Every method is a direct getter or setter with no checks, so values arrive exactly as
 * the caller passed them, null included. Copying between the two classes has to go property by
 * property, and tekuciRacuni has no counterpart in PartneriSkracenoVO.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PartneriWebServisNbsVO extends ValueObjectImpl {

    private int partneriId;
    private String partneriSifra;
    private String kratakNaziv;
    private String dugiNaziv;
    private String adresa;
    private String postanskiBroj;
    private String mesto;
    private String pib;
    private String maticniBroj;
    private String sifraDelatnosti;
    /**
     * indikatorPdv and vrsta are primitive ints, so they read as 0 until set and can never hold
     * null.
     */
    private int indikatorPdv;
    private int vrsta;
    private String jmbg;
    private String opis;
    /**
     * As in PartneriSkracenoVO, devizno and deviznoInt are stored independently and neither setter
     * updates the other.
     */
    private boolean devizno;
    private int deviznoInt;
    /**
     * A single String, unlike the three separate tekuci fields of PartnerWebZaglavljeVO; this
     * class applies no format to it.
     */
    private String tekuciRacuni;

    public PartneriWebServisNbsVO() {
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getDugiNaziv() {
        return dugiNaziv;
    }

    public void setDugiNaziv(String dugiNaziv) {
        this.dugiNaziv = dugiNaziv;
    }

    public int getIndikatorPdv() {
        return indikatorPdv;
    }

    public void setIndikatorPdv(int indikatorPdv) {
        this.indikatorPdv = indikatorPdv;
    }

    public String getJmbg() {
        return jmbg;
    }

    public void setJmbg(String jmbg) {
        this.jmbg = jmbg;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public int getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(int partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPib() {
        return pib;
    }

    public void setPib(String pib) {
        this.pib = pib;
    }

    public String getPostanskiBroj() {
        return postanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        this.postanskiBroj = postanskiBroj;
    }

    public String getSifraDelatnosti() {
        return sifraDelatnosti;
    }

    public void setSifraDelatnosti(String sifraDelatnosti) {
        this.sifraDelatnosti = sifraDelatnosti;
    }

    public int getVrsta() {
        return vrsta;
    }

    public void setVrsta(int vrsta) {
        this.vrsta = vrsta;
    }

    public boolean isDevizno() {
        return devizno;
    }

    public void setDevizno(boolean devizno) {
        this.devizno = devizno;
    }

    public int getDeviznoInt() {
        return deviznoInt;
    }

    public void setDeviznoInt(int deviznoInt) {
        this.deviznoInt = deviznoInt;
    }

    public String getTekuciRacuni() {
        return tekuciRacuni;
    }

    /**
     * Stores the reference as given, so an empty string and null stay distinct.
     */
    public void setTekuciRacuni(String tekuciRacuni) {
        this.tekuciRacuni = tekuciRacuni;
    }
    


}
