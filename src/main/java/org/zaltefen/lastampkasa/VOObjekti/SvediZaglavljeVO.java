/*
 * Holds the 23 header fields of one record as a JavaBean extending OpenSwing's ValueObjectImpl,
 * with one getter and setter per field and no other behavior. No constructor is declared, so
 * Java's implicit one calls the superclass's no-argument constructor and leaves every field null
 * or 0. Fields that look related, such as vremeSvodjenja and strVremeSvodjenja, or datumDnizv and
 * datum, are stored independently, and nothing keeps them in step. Integer fields can be null,
 * while int fields read 0 when unset.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;
import java.sql.Time;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SvediZaglavljeVO extends ValueObjectImpl {

    private Integer prodajnaMestaId;
    private String prodajnaMestaNaziv;
    /**
     * Exposed by its getter and setter under the property name rererentiId. Anything that binds by
     * property name must use that exact spelling. A match against referentiId, as in
     * SvaProdajnaMestaLookupVO, finds nothing.
     */
    private int rererentiId;
    private String prezimeReferenta;
    private String imeReferenta;
    /**
     * java.sql.Date holds a date value. This field and datum are separate, so setting one leaves
     * the other unchanged.
     */
    private Date datumDnizv;
    /**
     * The Time value and its String form are not linked. Setting vremeSvodjenja leaves
     * strVremeSvodjenja as it was, so a caller that needs both forms must set both.
     */
    private Time vremeSvodjenja;
    private String strVremeSvodjenja;
    private Integer fiskalniUredjajiId;
    private String nazivUredjaja;
    private String putanjaFiskalni;
    private String putanjaPos;
    private String portPos;
    private Integer posStampaciId;
    private String nazivStampaca;
    private String funkcija;
    /**
     * statusFiskal, smena, dokumentaId, vrstadokumentaId and statusRefundacija are primitive ints
     * and read 0 until set, so an unset record matches any check against 0.
     */
    private int statusFiskal;
    private int smena;
    private int dokumentaId;
    private int vrstadokumentaId;
    /**
     * Kept as a String, so text such as "0012" is stored exactly, with its leading zeros.
     */
    private String broj;
    private Date datum;
    private int statusRefundacija;

    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public String getProdajnaMestaNaziv() {
        return prodajnaMestaNaziv;
    }

    public void setProdajnaMestaNaziv(String prodajnaMestaNaziv) {
        this.prodajnaMestaNaziv = prodajnaMestaNaziv;
    }

    /**
     * Returns the stored Date object itself, with no copy. Calling setTime on the returned object
     * changes the value this object holds.
     */
    public Date getDatumDnizv() {
        return datumDnizv;
    }

    public void setDatumDnizv(Date datumDnizv) {
        this.datumDnizv = datumDnizv;
    }

    public Integer getFiskalniUredjajiId() {
        return fiskalniUredjajiId;
    }

    public void setFiskalniUredjajiId(Integer fiskalniUredjajiId) {
        this.fiskalniUredjajiId = fiskalniUredjajiId;
    }

    public String getNazivUredjaja() {
        return nazivUredjaja;
    }

    public void setNazivUredjaja(String nazivUredjaja) {
        this.nazivUredjaja = nazivUredjaja;
    }

    public String getPutanjaFiskalni() {
        return putanjaFiskalni;
    }

    public void setPutanjaFiskalni(String putanjaFiskalni) {
        this.putanjaFiskalni = putanjaFiskalni;
    }

    public String getPutanjaPos() {
        return putanjaPos;
    }

    public void setPutanjaPos(String putanjaPos) {
        this.putanjaPos = putanjaPos;
    }

    public String getPortPos() {
        return portPos;
    }

    public void setPortPos(String portPos) {
        this.portPos = portPos;
    }

    public Integer getPosStampaciId() {
        return posStampaciId;
    }

    public void setPosStampaciId(Integer posStampaciId) {
        this.posStampaciId = posStampaciId;
    }

    public String getNazivStampaca() {
        return nazivStampaca;
    }

    public void setNazivStampaca(String nazivStampaca) {
        this.nazivStampaca = nazivStampaca;
    }

    public String getFunkcija() {
        return funkcija;
    }

    public void setFunkcija(String funkcija) {
        this.funkcija = funkcija;
    }

    public int getRererentiId() {
        return rererentiId;
    }

    public void setRererentiId(int rererentiId) {
        this.rererentiId = rererentiId;
    }

    public String getPrezimeReferenta() {
        return prezimeReferenta;
    }

    public void setPrezimeReferenta(String prezimeReferenta) {
        this.prezimeReferenta = prezimeReferenta;
    }

    public String getImeReferenta() {
        return imeReferenta;
    }

    public void setImeReferenta(String imeReferenta) {
        this.imeReferenta = imeReferenta;
    }

    public Time getVremeSvodjenja() {
        return vremeSvodjenja;
    }

    public void setVremeSvodjenja(Time vremeSvodjenja) {
        this.vremeSvodjenja = vremeSvodjenja;
    }

    /**
     * Returns exactly what was last set. It is not derived from vremeSvodjenja, so it may be null
     * even when the Time is set.
     */
    public String getStrVremeSvodjenja() {
        return strVremeSvodjenja;
    }

    public void setStrVremeSvodjenja(String strVremeSvodjenja) {
        this.strVremeSvodjenja = strVremeSvodjenja;
    }

    public int getStatusFiskal() {
        return statusFiskal;
    }

    public void setStatusFiskal(int statusFiskal) {
        this.statusFiskal = statusFiskal;
    }

    public int getSmena() {
        return smena;
    }

    public void setSmena(int smena) {
        this.smena = smena;
    }

    public int getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(int dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public int getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(int vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    /**
     * Returns the stored Date reference directly, like getDatumDnizv. Changes made through it are
     * seen by this object.
     */
    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public int getStatusRefundacija() {
        return statusRefundacija;
    }

    public void setStatusRefundacija(int statusRefundacija) {
        this.statusRefundacija = statusRefundacija;
    }

}
