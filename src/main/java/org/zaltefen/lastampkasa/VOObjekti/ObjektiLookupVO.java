/*
 * Holds one objekti record for lookups: its id, sifra, naziv, profitniCentriId and vrsta, plus
 * three int attributes named objektiCenaPrenos, objektiCenaZaliha and objektiCenaRacun. OpenSwing
 * reads and writes each attribute by the name of its getter and setter.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ObjektiLookupVO extends ValueObjectImpl {
    /**
     * objektiId is an Integer rather than an int, so it stays null until set, unlike the int
     * attributes, which read 0. Unboxing it into an int throws NullPointerException while it is
     * null, so callers must check for null first.
     */
    private Integer objektiId;
    private int objektiSifra;
    private String objektiNaziv;
    private int profitniCentriId;
    private int objektiVrsta;
    /**
     * Each of the three cena attributes is set on its own, and none is derived from another.
     */
    private int objektiCenaPrenos;
    private int objektiCenaZaliha;
    private int objektiCenaRacun;

    public ObjektiLookupVO() {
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

    public int getProfitniCentriId() {
        return profitniCentriId;
    }

    public void setProfitniCentriId(int profitniCentriId) {
        this.profitniCentriId = profitniCentriId;
    }

    public int getObjektiVrsta() {
        return objektiVrsta;
    }

    public void setObjektiVrsta(int objektiVrsta) {
        this.objektiVrsta = objektiVrsta;
    }

    public int getObjektiCenaPrenos() {
        return objektiCenaPrenos;
    }

    public void setObjektiCenaPrenos(int objektiCenaPrenos) {
        this.objektiCenaPrenos = objektiCenaPrenos;
    }

    public int getObjektiCenaZaliha() {
        return objektiCenaZaliha;
    }

    public void setObjektiCenaZaliha(int objektiCenaZaliha) {
        this.objektiCenaZaliha = objektiCenaZaliha;
    }

    public int getObjektiCenaRacun() {
        return objektiCenaRacun;
    }

    public void setObjektiCenaRacun(int objektiCenaRacun) {
        this.objektiCenaRacun = objektiCenaRacun;
    }
}
