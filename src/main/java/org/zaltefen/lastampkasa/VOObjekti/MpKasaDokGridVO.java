/*
 * Holds one row of a document list as plain mutable properties on OpenSwing's ValueObjectImpl,
 * each read and written only through its own accessor, with no checks or derived values. fiskal
 * and firma are boolean here while the detail object keeps them as int, so moving data between the
 * two needs an explicit conversion.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpKasaDokGridVO extends ValueObjectImpl {
    private int kasaTranId;
    private int kasaDokId;
    private int kasaDokBr;
    private String broj;
    private Date datum;
    /**
     * vremeRacuna is a java.sql.Timestamp alongside the java.sql.Date datum; both are mutable and
     * returned by reference.
     */
    private Timestamp vremeRacuna;
    private boolean fiskal;
    private boolean firma;
    /**
     * BigDecimal amounts read as null until set; nothing here keeps vrednost, cena and popust
     * consistent with each other.
     */
    private BigDecimal iznosRacuna;
    private BigDecimal cena;
    private BigDecimal popust;
    private BigDecimal vrednost;
    private BigDecimal iznosUplata;
    /**
     * An int, so it reads 0 when unset and accepts any value.
     */
    private int zakljuciNefiskalni;
    /**
     * Nullable Integer, so null means no value; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer tipRacunaMpId;

    public MpKasaDokGridVO() {
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    /**
     * Boolean getters use the is prefix, so under JavaBeans naming the properties are fiskal and
     * firma.
     */
    public boolean isFiskal() {
        return fiskal;
    }

    public void setFiskal(boolean fiskal) {
        this.fiskal = fiskal;
    }

    public boolean isFirma() {
        return firma;
    }

    public void setFirma(boolean firma) {
        this.firma = firma;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public BigDecimal getCena() {
        return cena;
    }

    public void setCena(BigDecimal cena) {
        this.cena = cena;
    }

    public BigDecimal getPopust() {
        return popust;
    }

    public void setPopust(BigDecimal popust) {
        this.popust = popust;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public int getKasaTranId() {
        return kasaTranId;
    }

    public void setKasaTranId(int kasaTranId) {
        this.kasaTranId = kasaTranId;
    }

    public int getKasaDokId() {
        return kasaDokId;
    }

    public void setKasaDokId(int kasaDokId) {
        this.kasaDokId = kasaDokId;
    }

    public int getKasaDokBr() {
        return kasaDokBr;
    }

    public void setKasaDokBr(int kasaDokBr) {
        this.kasaDokBr = kasaDokBr;
    }

    public BigDecimal getIznosUplata() {
        return iznosUplata;
    }

    public void setIznosUplata(BigDecimal iznosUplata) {
        this.iznosUplata = iznosUplata;
    }

    /**
     * Returns the stored Timestamp itself; changing it changes this row.
     */
    public Timestamp getVremeRacuna() {
        return vremeRacuna;
    }

    public void setVremeRacuna(Timestamp vremeRacuna) {
        this.vremeRacuna = vremeRacuna;
    }

    public int getZakljuciNefiskalni() {
        return zakljuciNefiskalni;
    }

    public void setZakljuciNefiskalni(int zakljuciNefiskalni) {
        this.zakljuciNefiskalni = zakljuciNefiskalni;
    }

    public Integer getTipRacunaMpId() {
        return tipRacunaMpId;
    }

    public void setTipRacunaMpId(Integer tipRacunaMpId) {
        this.tipRacunaMpId = tipRacunaMpId;
    }
}
