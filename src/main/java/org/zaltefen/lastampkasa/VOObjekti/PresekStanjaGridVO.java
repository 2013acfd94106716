/*
 * Holds one summary row per smena, with one BigDecimal total for each payment kind plus change,
 * receipt total and advance, and a flag. It is a plain OpenSwing ValueObjectImpl bean.
 * PresekStanjaVrstaGridVO carries the same payment properties, keyed by other fields, so a change
 * to one set of names usually needs the same change in the other.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PresekStanjaGridVO extends ValueObjectImpl {
    /**
     * Primitive int, so a row whose smena was never set reports 0.
     */
    private int smena;
    /**
     * All ten amount fields are BigDecimal and default to null. A sum such as gotovina plus
     * iznoskartica needs null checks or a zero default before BigDecimal.add.
     */
    private BigDecimal gotovina;
    private BigDecimal iznoscek;
    private BigDecimal iznoskartica;
    private BigDecimal iznoskupac;
    private BigDecimal kusur;
    private BigDecimal iznosracuna;
    private BigDecimal vaucher;
    private BigDecimal mobilni;
    private BigDecimal ostaloPlacanje;
    private BigDecimal iznosAvansa;
    /**
     * The getter is isHasOrderRows, so the bean property is hasOrderRows and it defaults to false.
     */
    private boolean hasOrderRows;

    public int getSmena() {
        return smena;
    }

    public void setSmena(int smena) {
        this.smena = smena;
    }

    public BigDecimal getGotovina() {
        return gotovina;
    }

    public void setGotovina(BigDecimal gotovina) {
        this.gotovina = gotovina;
    }

    public BigDecimal getIznoscek() {
        return iznoscek;
    }

    public void setIznoscek(BigDecimal iznoscek) {
        this.iznoscek = iznoscek;
    }

    public BigDecimal getIznoskartica() {
        return iznoskartica;
    }

    public void setIznoskartica(BigDecimal iznoskartica) {
        this.iznoskartica = iznoskartica;
    }

    public BigDecimal getIznoskupac() {
        return iznoskupac;
    }

    public void setIznoskupac(BigDecimal iznoskupac) {
        this.iznoskupac = iznoskupac;
    }

    public BigDecimal getKusur() {
        return kusur;
    }

    public void setKusur(BigDecimal kusur) {
        this.kusur = kusur;
    }

    public BigDecimal getIznosracuna() {
        return iznosracuna;
    }

    public void setIznosracuna(BigDecimal iznosracuna) {
        this.iznosracuna = iznosracuna;
    }

    public boolean isHasOrderRows() {
        return hasOrderRows;
    }

    public void setHasOrderRows(boolean hasOrderRows) {
        this.hasOrderRows = hasOrderRows;
    }

    public BigDecimal getVaucher() {
        return vaucher;
    }

    public void setVaucher(BigDecimal vaucher) {
        this.vaucher = vaucher;
    }

    public BigDecimal getMobilni() {
        return mobilni;
    }

    public void setMobilni(BigDecimal mobilni) {
        this.mobilni = mobilni;
    }

    public BigDecimal getOstaloPlacanje() {
        return ostaloPlacanje;
    }

    public void setOstaloPlacanje(BigDecimal ostaloPlacanje) {
        this.ostaloPlacanje = ostaloPlacanje;
    }

    public BigDecimal getIznosAvansa() {
        return iznosAvansa;
    }

    public void setIznosAvansa(BigDecimal iznosAvansa) {
        this.iznosAvansa = iznosAvansa;
    }

    
}
