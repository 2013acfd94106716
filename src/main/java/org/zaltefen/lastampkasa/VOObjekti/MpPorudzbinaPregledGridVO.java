/*
 * Holds one row of a header grid: the document id, broj, datum and status, plus the subjekti id
 * and the objekti id, sifra and naziv shown beside them. It extends OpenSwing's ValueObjectImpl.
 * OpenSwing grids and forms read and write each column through the getter and setter named after
 * the attribute, so renaming an accessor pair changes the name that column bindings must use.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpPorudzbinaPregledGridVO extends ValueObjectImpl {
    /**
     * The id and number fields are primitive ints, so they read 0 until set, and a new row cannot
     * tell an unset id from an id of 0.
     */
    private int subjektiId;
    private int broj;
    /**
     * java.sql.Date keeps only the calendar date and stays null until setDatum is called.
     */
    private java.sql.Date datum;
    private int mpPorudzbinaDokId;
    private int status;
    private int objektiId;
    private int objektiSifra;
    private String objektiNaziv;

    public MpPorudzbinaPregledGridVO() {

    }

    public int getSubjektiId() {
        return subjektiId;
    }

    public void setSubjektiId(int subjektiId) {
        this.subjektiId = subjektiId;
    }

    public int getBroj() {
        return broj;
    }

    public void setBroj(int broj) {
        this.broj = broj;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public int getMpPorudzbinaDokId() {
        return mpPorudzbinaDokId;
    }

    public void setMpPorudzbinaDokId(int mpPorudzbinaDokId) {
        this.mpPorudzbinaDokId = mpPorudzbinaDokId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getObjektiNaziv() {
        return objektiNaziv;
    }

    public void setObjektiNaziv(String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

}
