/*
 * Holds one book entry with two int ids, several nullable Integer ids, a number, two dates, a
 * description and four BigDecimal amounts. It has no logic beyond field initializers: the four
 * amounts start at zero, so a freshly built entry can be added up without null checks. Setters
 * replace values as given, including null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaKepuMpVO extends ValueObjectImpl {

    /**
     * trgovackaId and objektiId are ints and read 0 until set.
     */
    private int trgovackaId;

    private int objektiId;

    /**
     * These Integer ids read null until set; vrstaPk1Naziv and vrstaPk1KolonaPk travel with
     * vrstaPk1Id, but nothing here checks that they agree.
     */
    private Integer dokumentaId;
    private Integer vrstadokumentaId;
    private Integer vrstaPk1Id;
    private String vrstaPk1Naziv;
    private Integer vrstaPk1KolonaPk;

    private String broj;
    private Date datum;

    private Date datumZiro;
    private String opis;
    /**
     * Each amount starts as new BigDecimal(0), which has scale 0, so equals() treats it as
     * different from a value such as 0.00: new BigDecimal(0).equals(new BigDecimal("0.00")) is
     * false, while compareTo returns 0. Compare amounts with compareTo when scale can vary.
     */
    private BigDecimal zaduzenje = new BigDecimal(0);
    private BigDecimal razduzenje= new BigDecimal(0);
    private BigDecimal uplata = new BigDecimal(0);
    private BigDecimal usluge = new BigDecimal(0);

    private Integer nalogPk1Id;

    /**
     * The field initializers run here, so every new instance starts with the four amounts at zero
     * and all other object fields at null.
     */
    public KnjigaKepuMpVO() {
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

    public int getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(int objektiId) {
        this.objektiId = objektiId;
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

    /**
     * Accepts null without a check, so after setRazduzenje(null) the getter returns null instead
     * of the initial zero; the same holds for the other three amount setters.
     */
    public void setRazduzenje(BigDecimal razduzenje) {
        this.razduzenje = razduzenje;
    }

    public int getTrgovackaId() {
        return trgovackaId;
    }

    public void setTrgovackaId(int trgovackaId) {
        this.trgovackaId = trgovackaId;
    }

    public BigDecimal getUplata() {
        return uplata;
    }

    public void setUplata(BigDecimal uplata) {
        this.uplata = uplata;
    }

    public BigDecimal getUsluge() {
        return usluge;
    }

    public void setUsluge(BigDecimal usluge) {
        this.usluge = usluge;
    }

    public Integer getVrstaPk1Id() {
        return vrstaPk1Id;
    }

    public void setVrstaPk1Id(Integer vrstaPk1Id) {
        this.vrstaPk1Id = vrstaPk1Id;
    }

    public Integer getVrstaPk1KolonaPk() {
        return vrstaPk1KolonaPk;
    }

    public void setVrstaPk1KolonaPk(Integer vrstaPk1KolonaPk) {
        this.vrstaPk1KolonaPk = vrstaPk1KolonaPk;
    }

    public String getVrstaPk1Naziv() {
        return vrstaPk1Naziv;
    }

    public void setVrstaPk1Naziv(String vrstaPk1Naziv) {
        this.vrstaPk1Naziv = vrstaPk1Naziv;
    }

    public Integer getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(Integer vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }

    public BigDecimal getZaduzenje() {
        return zaduzenje;
    }

    public void setZaduzenje(BigDecimal zaduzenje) {
        this.zaduzenje = zaduzenje;
    }
}
