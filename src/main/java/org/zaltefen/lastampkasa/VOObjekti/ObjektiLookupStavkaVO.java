/*
 * Holds an objekti stavka as its id, sifra, naziv and vrsta, read and written by OpenSwing through
 * the accessor pairs. Every attribute name carries the objektiStavka prefix, so code copying
 * between this class and ObjektiLookupVO must map each attribute by hand.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObjektiLookupStavkaVO extends ValueObjectImpl {
    /**
     * The three numeric attributes are ints that read 0 until set.
     */
    private int objektiStavkaId;
    private int objektiStavkaSifra;
    private String objektiStavkaNaziv;
    private int objektiStavkaVrsta;

    public ObjektiLookupStavkaVO() {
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

    public int getObjektiStavkaVrsta() {
        return objektiStavkaVrsta;
    }

    public void setObjektiStavkaVrsta(int objektiStavkaVrsta) {
        this.objektiStavkaVrsta = objektiStavkaVrsta;
    }
}
