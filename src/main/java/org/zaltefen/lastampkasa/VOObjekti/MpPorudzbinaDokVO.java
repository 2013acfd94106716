/*
 * Holds one MpPorudzbinaDok record as a plain bean: ids, a number, an object code and name, a
 * date, a status and the referent name fields, each with its own getter and setter and no logic
 * between them. Primitive int fields read 0 until set. referentiId is an Integer and reads null,
 * so a record without a referent can be told apart from one whose id is 0.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpPorudzbinaDokVO extends ValueObjectImpl {

    private int mpPorudzbinaDokId;
    private int brojPorudzbine;
    private int subjektiId;
    private int objektiId;
    private int objektiSifra;
    private String objektiNaziv;
    private Date datum;
    /**
     * status is a bare int; the class defines no allowed values, so any number that is set comes
     * back unchanged.
     */
    private int status;
    /**
     * Integer rather than int, so it may be null; a caller that unboxes getReferentiId into an int
     * will get a NullPointerException for a record without one.
     */
    private Integer referentiId;
    /**
     * The referent name fields are stored separately; no getter joins referentIme and
     * referentPrezime, and referentNaziv is not derived from them.
     */
    private String referentNaziv;
    private String referentPrezime;
    private String referentIme;

    
    public int getMpPorudzbinaDokId () {
        return mpPorudzbinaDokId;
    }

    public void setMpPorudzbinaDokId (int mpPorudzbinaDokId) {
        this.mpPorudzbinaDokId = mpPorudzbinaDokId;
    }

    public int getBrojPorudzbine () {
        return brojPorudzbine;
    }

    public void setBrojPorudzbine (int brojPorudzbine) {
        this.brojPorudzbine = brojPorudzbine;
    }

    public int getSubjektiId () {
        return subjektiId;
    }

    public void setSubjektiId (int subjektiId) {
        this.subjektiId = subjektiId;
    }

    public int getObjektiId () {
        return objektiId;
    }

    public void setObjektiId (int objektiId) {
        this.objektiId = objektiId;
    }

    public int getObjektiSifra () {
        return objektiSifra;
    }

    public void setObjektiSifra (int objektiSifra) {
        this.objektiSifra = objektiSifra;
    }

    public String getObjektiNaziv () {
        return objektiNaziv;
    }

    public void setObjektiNaziv (String objektiNaziv) {
        this.objektiNaziv = objektiNaziv;
    }

    public Date getDatum () {
        return datum;
    }

    public void setDatum (Date datum) {
        this.datum = datum;
    }

    public int getStatus () {
        return status;
    }

    public void setStatus (int status) {
        this.status = status;
    }

    public Integer getReferentiId () {
        return referentiId;
    }

    public void setReferentiId (Integer referentiId) {
        this.referentiId = referentiId;
    }

    public String getReferentNaziv () {
        return referentNaziv;
    }

    public void setReferentNaziv (String referentNaziv) {
        this.referentNaziv = referentNaziv;
    }

    public String getReferentPrezime () {
        return referentPrezime;
    }

    public void setReferentPrezime (String referentPrezime) {
        this.referentPrezime = referentPrezime;
    }

    public String getReferentIme () {
        return referentIme;
    }

    public void setReferentIme (String referentIme) {
        this.referentIme = referentIme;
    }
    
    
}
