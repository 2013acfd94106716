/*
 * Holds one grid row of book entries: a document number, two dates, a description, four money
 * amounts and several link ids. Setters store values as given, and getters return them unchanged.
 * Compared with KnjigaKepuMpVO it has the same amount, date and id fields, but it leaves out
 * objektiId, vrstadokumentaId, vrstaPk1Naziv and vrstaPk1KolonaPk, and it starts its amounts at
 * null rather than zero.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaKepuMpGridVO extends ValueObjectImpl {

    /**
     * An int, so it reads 0 until set.
     */
    private int trgovackaId;
    private String broj;
    private Date datum;
    /**
     * Stored separately from datum; nothing here ties one date to the other.
     */
    private Date datumZiro;
    /**
     * No initializers, so all four amounts read null until set, unlike in KnjigaKepuMpVO; code
     * that adds them must handle null, or add() throws NullPointerException.
     */
    private BigDecimal uplata;
    private BigDecimal zaduzenje;
    private BigDecimal razduzenje;
    private String opis;
    private BigDecimal usluge;

    /**
     * Integer ids, so each can be null when the row has no matching link.
     */
    private Integer vrstaPk1Id;
    private Integer nalogPk1Id;
    private Integer dokumentaId;


    public KnjigaKepuMpGridVO() {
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

    public Date getDatumZiro() {
        return datumZiro;
    }

    public void setDatumZiro(Date datumZiro) {
        this.datumZiro = datumZiro;
    }

    public Integer getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(Integer dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public Integer getNalogPk1Id() {
        return nalogPk1Id;
    }

    public void setNalogPk1Id(Integer nalogPk1Id) {
        this.nalogPk1Id = nalogPk1Id;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public BigDecimal getRazduzenje() {
        return razduzenje;
    }

    public void setRazduzenje(BigDecimal razduzenje) {
        this.razduzenje = razduzenje;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }

    public BigDecimal getZaduzenje() {
        return zaduzenje;
    }

    public void setZaduzenje(BigDecimal zaduzenje) {
        this.zaduzenje = zaduzenje;
    }

    public BigDecimal getUsluge() {
        return usluge;
    }

    public void setUsluge(BigDecimal usluge) {
        this.usluge = usluge;
    }

    public int getTrgovackaId() {
        return trgovackaId;
    }

    public void setTrgovackaId(int trgovackaId) {
        this.trgovackaId = trgovackaId;
    }

}
