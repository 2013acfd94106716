/*
 * Holds one row of per-partner payment figures as a plain bean, with a getter and setter for each
 * field and no computation or validation. As a ValueObjectImpl subclass its property names follow
 * the accessor names. Every BigDecimal and String field reads null until set, while partneriId
 * reads 0.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpKasaPrometPartneriGridVO extends ValueObjectImpl {

    /**
     * partneriId is a primitive int, so an unset row returns 0.
     */
    private int partneriId;
    private String partneriSifra;
    private String kratakNaziv;
    private String partneriMesto;
    /**
     * pibPartnera is kept as a String, so leading zeros and any separators come back exactly as
     * set.
     */
    private String pibPartnera;
    private BigDecimal gotovina;
    private BigDecimal iznoscek;
    private BigDecimal iznoskartica;
    private BigDecimal iznoskupac;
    /**
     * kusur is stored on its own; nothing here subtracts it from gotovina or iznoskupac.
     */
    private BigDecimal kusur;
    private BigDecimal iznosRacuna;
    /**
     * procPopust and popust are independent fields: no accessor derives the amount from the
     * percentage or checks that they agree, so setting procPopust to 10 leaves popust null.
     */
    private BigDecimal procPopust;
    private BigDecimal popust;


    public int getPartneriId () {
        return partneriId;
    }

    public void setPartneriId (int partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra () {
        return partneriSifra;
    }

    public void setPartneriSifra (String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getKratakNaziv () {
        return kratakNaziv;
    }

    public void setKratakNaziv (String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

    public String getPartneriMesto () {
        return partneriMesto;
    }

    public void setPartneriMesto (String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }

    public String getPibPartnera () {
        return pibPartnera;
    }

    public void setPibPartnera (String pibPartnera) {
        this.pibPartnera = pibPartnera;
    }

    public BigDecimal getGotovina () {
        return gotovina;
    }

    public void setGotovina (BigDecimal gotovina) {
        this.gotovina = gotovina;
    }

    public BigDecimal getIznoscek () {
        return iznoscek;
    }

    public void setIznoscek (BigDecimal iznoscek) {
        this.iznoscek = iznoscek;
    }

    public BigDecimal getIznoskartica () {
        return iznoskartica;
    }

    public void setIznoskartica (BigDecimal iznoskartica) {
        this.iznoskartica = iznoskartica;
    }

    public BigDecimal getIznoskupac () {
        return iznoskupac;
    }

    public void setIznoskupac (BigDecimal iznoskupac) {
        this.iznoskupac = iznoskupac;
    }

    public BigDecimal getKusur () {
        return kusur;
    }

    public void setKusur (BigDecimal kusur) {
        this.kusur = kusur;
    }

    public BigDecimal getIznosRacuna () {
        return iznosRacuna;
    }

    public void setIznosRacuna (BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public BigDecimal getProcPopust () {
        return procPopust;
    }

    public void setProcPopust (BigDecimal procPopust) {
        this.procPopust = procPopust;
    }

    public BigDecimal getPopust () {
        return popust;
    }

    public void setPopust (BigDecimal popust) {
        this.popust = popust;
    }
    
    
}
