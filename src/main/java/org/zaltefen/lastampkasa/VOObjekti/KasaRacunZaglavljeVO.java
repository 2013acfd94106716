/*
 * Holds a subjekti id, code, short name and place, an optional prodajna mesta id, code and name, a
 * smena number, a date pair, two boolean flags and a statusFiskal code, as plain OpenSwing
 * value-object properties. The class only stores values and never ties a flag to the value it sits
 * beside. Clearing prodajnaMestaId does not reset selektovanoProdajnoMesto, and setting the flag
 * does not require an id.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KasaRacunZaglavljeVO extends ValueObjectImpl {
    private int subjektiId;
    private int subjektiSifra;
    private String kratakNaziv;
    private String mesto;
    /**
     * prodajnaMestaId and prodajnaMestaSifra are Integer and may be null, unlike the int subjekti
     * fields, which default to 0.
     */
    private Integer prodajnaMestaId;
    private Integer prodajnaMestaSifra;
    private String prodajnaMestaNaziv;
    /**
     * smena is an int defaulting to 0, so a header where it was never set still reads 0.
     * selectovanaSmena is stored separately and is not derived from it.
     */
    private int smena;
    /**
     * Dates are stored as the caller's mutable java.sql.Date references, and no ordering between
     * them is enforced.
     */
    private Date pocetniDatum;
    private Date krajnjiDatum;
    private boolean selektovanoProdajnoMesto;
    /**
     * Booleans default to false and their getters use the is prefix. The property name follows the
     * spelling selectovanaSmena exactly, which differs from selektovanoProdajnoMesto, so bindings
     * must match each spelling.
     */
    private boolean selectovanaSmena;
    private int statusFiskal;

    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public Integer getProdajnaMestaSifra() {
        return prodajnaMestaSifra;
    }

    public void setProdajnaMestaSifra(Integer prodajnaMestaSifra) {
        this.prodajnaMestaSifra = prodajnaMestaSifra;
    }

    public String getProdajnaMestaNaziv() {
        return prodajnaMestaNaziv;
    }

    public void setProdajnaMestaNaziv(String prodajnaMestaNaziv) {
        this.prodajnaMestaNaziv = prodajnaMestaNaziv;
    }

    public int getSmena() {
        return smena;
    }

    public void setSmena(int smena) {
        this.smena = smena;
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

    public boolean isSelektovanoProdajnoMesto() {
        return selektovanoProdajnoMesto;
    }

    public void setSelektovanoProdajnoMesto(boolean selektovanoProdajnoMesto) {
        this.selektovanoProdajnoMesto = selektovanoProdajnoMesto;
    }

    public boolean isSelectovanaSmena() {
        return selectovanaSmena;
    }

    public void setSelectovanaSmena(boolean selectovanaSmena) {
        this.selectovanaSmena = selectovanaSmena;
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

    public int getStatusFiskal() {
        return statusFiskal;
    }

    public void setStatusFiskal(int statusFiskal) {
        this.statusFiskal = statusFiskal;
    }
}
