/*
 * Stores one record keyed by kasaDokOpisId and pointing at a parent through kasaDokId. It carries
 * the fiscal fields brojFiskal and datumFiskalni, the int codes nacinPlacanja, valuta and
 * tipRacuna, a partner id with its code, place and name, and the strings brojRacuna, imePrezime,
 * jmbgKupac and vrednostUrl. Setters store exactly what they receive; nothing is validated,
 * derived or checked across fields, so keeping partneriId in step with the partner strings is the
 * caller's job.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KasaDokOpisVO extends ValueObjectImpl {
    private int kasaDokOpisId;
    /**
     * kasaDokId is a primitive int, so a record not yet attached to a parent reads 0 rather than
     * null.
     */
    private int kasaDokId;
    private String brojFiskal;
    private String opis;
    /**
     * The int codes default to 0, and a 0 that was never set cannot be told apart from a 0 set on
     * purpose.
     */
    private int nacinPlacanja;
    private int partneriId;
    private String partneriSifra;
    private String partneriMesto;
    private String partneriNaziv;
    private int valuta;
    private String brojRacuna;
    /**
     * java.sql.Date is mutable and the setter keeps the caller's reference, so changing that Date
     * afterwards also changes this object's value.
     */
    private Date datumFiskalni;
    private String imePrezime;
    /**
     * Held as a String, so values keep leading zeros exactly as given.
     */
    private String jmbgKupac;
    private int tipRacuna;
    private String vrednostUrl;

    /**
     * Public no-argument constructor kept explicit so reflective creation still works if other
     * constructors are added.
     */
    public KasaDokOpisVO() {

    }

    public int getKasaDokOpisId() {
        return kasaDokOpisId;
    }

    public void setKasaDokOpisId(int kasaDokOpisId) {
        this.kasaDokOpisId = kasaDokOpisId;
    }

    public int getKasaDokId() {
        return kasaDokId;
    }

    public void setKasaDokId(int kasaDokId) {
        this.kasaDokId = kasaDokId;
    }

    public String getBrojFiskal() {
        return brojFiskal;
    }

    public void setBrojFiskal(String brojFiskal) {
        this.brojFiskal = brojFiskal;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public int getNacinPlacanja() {
        return nacinPlacanja;
    }

    public void setNacinPlacanja(int nacinPlacanja) {
        this.nacinPlacanja = nacinPlacanja;
    }

    public int getPartneriId() {
        return partneriId;
    }

    public void setPartneriId(int partneriId) {
        this.partneriId = partneriId;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getPartneriMesto() {
        return partneriMesto;
    }

    public void setPartneriMesto(String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }

    public String getPartneriNaziv() {
        return partneriNaziv;
    }

    public void setPartneriNaziv(String partneriNaziv) {
        this.partneriNaziv = partneriNaziv;
    }

    public int getValuta() {
        return valuta;
    }

    public void setValuta(int valuta) {
        this.valuta = valuta;
    }

    public String getBrojRacuna() {
        return brojRacuna;
    }

    public void setBrojRacuna(String brojRacuna) {
        this.brojRacuna = brojRacuna;
    }

    public Date getDatumFiskalni() {
        return datumFiskalni;
    }

    public void setDatumFiskalni(Date datumFiskalni) {
        this.datumFiskalni = datumFiskalni;
    }

    public String getImePrezime() {
        return imePrezime;
    }

    public void setImePrezime(String imePrezime) {
        this.imePrezime = imePrezime;
    }

    public String getJmbgKupac() {
        return jmbgKupac;
    }

    public void setJmbgKupac(String jmbgKupac) {
        this.jmbgKupac = jmbgKupac;
    }

    public int getTipRacuna() {
        return tipRacuna;
    }

    public void setTipRacuna(int tipRacuna) {
        this.tipRacuna = tipRacuna;
    }

    public String getVrednostUrl() {
        return vrednostUrl;
    }

    public void setVrednostUrl(String vrednostUrl) {
        this.vrednostUrl = vrednostUrl;
    }
}
