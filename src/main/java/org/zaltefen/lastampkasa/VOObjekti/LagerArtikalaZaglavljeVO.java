/*
 * Plain OpenSwing value object carrying seven values with no logic. Every setter stores its
 * argument unchanged and every getter returns it, so any rule about valid ids or codes lives in
 * the code that fills the object.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LagerArtikalaZaglavljeVO extends ValueObjectImpl {

    private int prodajnaMestaId;
    private String prodajnaMestaNaziv;
    private int odluka;
    /**
     * Unlike the other numeric fields, objektiId is a boxed Integer. It starts as null and can be
     * set to null, which lets callers tell a missing value apart from 0. Unboxing it into an int
     * while it is null throws NullPointerException.
     */
    private Integer objektiId;
    private int objektiSifra;
    private String objektiNaziv;
    private int odlukaVise;

    public int getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(int prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public String getProdajnaMestaNaziv() {
        return prodajnaMestaNaziv;
    }

    public void setProdajnaMestaNaziv(String prodajnaMestaNaziv) {
        this.prodajnaMestaNaziv = prodajnaMestaNaziv;
    }

    public int getOdluka() {
        return odluka;
    }

    public void setOdluka(int odluka) {
        this.odluka = odluka;
    }

    public Integer getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(Integer objektiId) {
        this.objektiId = objektiId;
    }

    public int getObjektiSifra() {
        return objektiSifra;
    }

    public void setObjektiSifra(int objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public int getOdlukaVise() {
        return odlukaVise;
    }

    public void setOdlukaVise(int odlukaVise) {
        this.odlukaVise = odlukaVise;
    }


}
