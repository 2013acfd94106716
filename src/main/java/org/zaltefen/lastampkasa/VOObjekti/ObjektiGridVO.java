/*
 * Holds one row of an objekti grid: the id, sifra and profitniCentriId, the naziv, adresa, mesto
 * and liceZaKontakt text, and the vrsta and redosled numbers. OpenSwing binds each grid column
 * through the getter and setter named after the attribute, so column names must match these names.
 * The accessors are declared in a different order from the fields, which has no effect on binding.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObjektiGridVO extends ValueObjectImpl {
    private int objektiId;
    /**
     * objektiSifra is an int, so it cannot keep leading zeros in a code, and the same holds in
     * ObjektiLookupVO.
     */
    private int objektiSifra;
    private int profitniCentriId;
    private String naziv;
    private String adresa;
    private String mesto;
    private String liceZaKontakt;
    /**
     * vrsta and redosled are ints that read 0 until set.
     */
    private int vrsta;
    private int redosled;

    public ObjektiGridVO() {

    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getLiceZaKontakt() {
        return liceZaKontakt;
    }

    public void setLiceZaKontakt(String liceZaKontakt) {
        this.liceZaKontakt = liceZaKontakt;
    }

    public String getMesto() {
        return mesto;
    }

    public void setMesto(String mesto) {
        this.mesto = mesto;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public int getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(int objektiId) {
        this.objektiId = objektiId;
    }

    public int getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(int objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public int getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(int profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public int getVrsta() {
        return vrsta;
    }

    public void setVrsta(int vrsta) {
        this.vrsta = vrsta;
    }

    public int getRedosled() {
        return redosled;
    }

    public void setRedosled(int redosled) {
        this.redosled = redosled;
    }
}
