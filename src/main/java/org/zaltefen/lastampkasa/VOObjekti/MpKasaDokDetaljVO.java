/*
 * Carries the values of one cash-register document detail as plain mutable properties built on
 * OpenSwing's ValueObjectImpl, so a grid, form or data layer can read and write them through
 * getter and setter pairs. Every accessor only stores or returns its own field: there is no
 * validation, no derived value and no link between fields, so callers must keep any order or
 * consistency themselves. Fields of type int read as 0 until set, while the Integer, BigDecimal,
 * String and Date fields read as null, which is the only way this object marks a value as absent.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 *
 * Deklarisane promenljive za konstrukciju kasaDokDetalj tabele i
 *   setovanju i isčitavanje promenljivih
 */
public class MpKasaDokDetaljVO extends ValueObjectImpl {
    /**
     * Primitive ids: a new object reports 0 here, so an id of 0 cannot be told apart from one that
     * was never set.
     */
    private int kasaTranId;
    private int kasaDokId;
    /**
     * partneriId is an int and so defaults to 0, while the three partner text fields below stay
     * null until set.
     */
    private int partneriId;
    private String partneriSifra;
    private String partneriNaziv;
    private String partneriMesto;
    private String cek;
    /**
     * Amounts are BigDecimal, whose equals also compares scale, so 5.0 and 5.00 are unequal while
     * compareTo treats them as the same; this matters when checking totals read from these fields.
     */
    private BigDecimal iznosCek;
    private String kartica;
    private BigDecimal iznosKartica;
    private BigDecimal iznosKupac;
    private BigDecimal gotovina;
    private BigDecimal kusur;
    private BigDecimal iznosRacuna;
    private BigDecimal popustDokument;
    private BigDecimal popustDokumentIznos;
    private BigDecimal iznosUplata;
    /**
     * Held as int, not boolean, and the setters accept any int value, so nothing limits them to 0
     * and 1.
     */
    private int fiskal;
    private int firma;
    private String brojDokPoreska;
    /**
     * Both date fields of these pairs are plain Strings with no parsing or format check, unlike
     * datumDokumenta, which is a java.sql.Date.
     */
    private String datDokPoreska;
    private String refBrojDokPoreska;
    private String refDatDokPoreska;
    /**
     * Integer rather than int, so null can stand for no referenced document, whereas kasaDokId can
     * never be null.
     */
    private Integer refKasaDokId;
    private BigDecimal vaucher;
    private BigDecimal mobilni;
    private BigDecimal ostaloPlacanje;
    private BigDecimal iznosAvansa;
    /**
     * tipRacunaMpId may be null; sifra, naziv and redosled beside it are set separately and are
     * not checked against it.
     */
    private Integer tipRacunaMpId;
    private int sifra;
    private String naziv;
    private int redosled;
    /**
     * Same pattern as the group above: a nullable Integer id followed by int and String fields
     * that are kept independently.
     */
    private Integer tipTransakcijeMpId;
    private int sifraTransakcije;
    private String nazivTransakcije;
    private int redosledTransakcije;
    /**
     * The int ids default to 0 and the String numbers to null; setting one does not touch the
     * other.
     */
    private int idIdentifikacijaKupca;
    private String brojIdentifikacijeKupca;
    private int idOpispoljaKupca;
    private String brojOpisaPoljaKupca;
    /**
     * Stored as Strings, not booleans, and returned exactly as set.
     */
    private String prikaziIdentifikacijuKupca;
    private String prikaziOpcionoPoljeKupca;
    /**
     * java.sql.Date is mutable, so sharing the instance also shares any later change to it.
     */
    private Date datumDokumenta;
    /**
     * Transaction fields are Strings taken as given, including transactionTime, which is not
     * parsed into a time type.
     */
    private String transactionType;
    private String transactionNumber;
    private String companyName;
    private String displayMessage;
    private String transactionTime;
    /**
     * Integer, so unlike the BigDecimal amounts it has no fractional part, and unboxing it to int
     * while it is still null throws NullPointerException.
     */
    private Integer transactionAmount;
    private String cardholderName;
    
    /**
     * The no-argument constructor leaves every field at its Java default, so an object is filled
     * only through the setters.
     */
    public MpKasaDokDetaljVO() {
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

    public String getCek() {
        return cek;
    }

    public void setCek(String cek) {
        this.cek = cek;
    }

    public String getKartica() {
        return kartica;
    }

    public void setKartica(String kartica) {
        this.kartica = kartica;
    }

    public BigDecimal getGotovina() {
        return gotovina;
    }

    public void setGotovina(BigDecimal gotovina) {
        this.gotovina = gotovina;
    }

    public String getPartneriNaziv() {
        return partneriNaziv;
    }

    public void setPartneriNaziv(String partneriNaziv) {
        this.partneriNaziv = partneriNaziv;
    }

    public BigDecimal getIznosCek() {
        return iznosCek;
    }

    /**
     * The parameter name differs in style from the field, but under JavaBeans naming the property
     * is identified by the getIznosCek and setIznosCek pair.
     */
    public void setIznosCek(BigDecimal iznos_cek) {
        this.iznosCek = iznos_cek;
    }

    public BigDecimal getIznosKartica() {
        return iznosKartica;
    }

    public void setIznosKartica(BigDecimal iznos_kartica) {
        this.iznosKartica = iznos_kartica;
    }

    public BigDecimal getIznosKupac() {
        return iznosKupac;
    }

    public void setIznosKupac(BigDecimal iznos_kupac) {
        this.iznosKupac = iznos_kupac;
    }

    public String getPartneriMesto() {
        return partneriMesto;
    }

    public void setPartneriMesto(String partneriMesto) {
        this.partneriMesto = partneriMesto;
    }

    public BigDecimal getKusur() {
        return kusur;
    }

    public void setKusur(BigDecimal kusur) {
        this.kusur = kusur;
    }

    public BigDecimal getIznosRacuna() {
        return iznosRacuna;
    }

    public void setIznosRacuna(BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public BigDecimal getPopustDokument() {
        return popustDokument;
    }

    public void setPopustDokument(BigDecimal popust_dokument) {
        this.popustDokument = popust_dokument;
    }

    public BigDecimal getPopustDokumentIznos() {
        return popustDokumentIznos;
    }

    public void setPopustDokumentIznos(BigDecimal popust_dokument_iznos) {
        this.popustDokumentIznos = popust_dokument_iznos;
    }

    public BigDecimal getIznosUplata() {
        return iznosUplata;
    }

    public void setIznosUplata(BigDecimal iznosUplata) {
        this.iznosUplata = iznosUplata;
    }

    /**
     * Returns the stored int unchanged, so 0 comes back both for an explicit 0 and when setFiskal
     * was never called.
     */
    public int getFiskal() {
        return fiskal;
    }

    public void setFiskal(int fiskal) {
        this.fiskal = fiskal;
    }

    public int getFirma() {
        return firma;
    }

    public void setFirma(int firma) {
        this.firma = firma;
    }

    public String getBrojDokPoreska() {
        return brojDokPoreska;
    }

    public void setBrojDokPoreska(String broj_dok_poreska) {
        this.brojDokPoreska = broj_dok_poreska;
    }

    public String getDatDokPoreska() {
        return datDokPoreska;
    }

    public void setDatDokPoreska(String datDokPoreska) {
        this.datDokPoreska = datDokPoreska;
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

    /**
     * Returns null when no value was set; callers that unbox it to int need a null check first.
     */
    public Integer getTipRacunaMpId() {
        return tipRacunaMpId;
    }

    public void setTipRacunaMpId(Integer tipRacunaMpId) {
        this.tipRacunaMpId = tipRacunaMpId;
    }

    public Integer getTipTransakcijeMpId() {
        return tipTransakcijeMpId;
    }

    public void setTipTransakcijeMpId(Integer tipTransakcijeMpId) {
        this.tipTransakcijeMpId = tipTransakcijeMpId;
    }

    public int getSifra() {
        return sifra;
    }

    public void setSifra(int sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public int getRedosled() {
        return redosled;
    }

    public void setRedosled(int redosled) {
        this.redosled = redosled;
    }

    public int getSifraTransakcije() {
        return sifraTransakcije;
    }

    public void setSifraTransakcije(int sifraTransakcije) {
        this.sifraTransakcije = sifraTransakcije;
    }

    public String getNazivTransakcije() {
        return nazivTransakcije;
    }

    public void setNazivTransakcije(String nazivTransakcije) {
        this.nazivTransakcije = nazivTransakcije;
    }

    public int getRedosledTransakcije() {
        return redosledTransakcije;
    }

    public void setRedosledTransakcije(int redosledTransakcije) {
        this.redosledTransakcije = redosledTransakcije;
    }

    public String getRefBrojDokPoreska() {
        return refBrojDokPoreska;
    }

    public void setRefBrojDokPoreska(String refBrojDokPoreska) {
        this.refBrojDokPoreska = refBrojDokPoreska;
    }

    public String getRefDatDokPoreska() {
        return refDatDokPoreska;
    }

    public void setRefDatDokPoreska(String refDatDokPoreska) {
        this.refDatDokPoreska = refDatDokPoreska;
    }

    /**
     * May return null, unlike getKasaDokId, which always returns an int.
     */
    public Integer getRefKasaDokId() {
        return refKasaDokId;
    }

    public void setRefKasaDokId(Integer refKasaDokId) {
        this.refKasaDokId = refKasaDokId;
    }

    public int getIdIdentifikacijaKupca() {
        return idIdentifikacijaKupca;
    }

    public void setIdIdentifikacijaKupca(int idIdentifikacijaKupca) {
        this.idIdentifikacijaKupca = idIdentifikacijaKupca;
    }

    public String getBrojIdentifikacijeKupca() {
        return brojIdentifikacijeKupca;
    }

    public void setBrojIdentifikacijeKupca(String brojIdentifikacijeKupca) {
        this.brojIdentifikacijeKupca = brojIdentifikacijeKupca;
    }

    public int getIdOpispoljaKupca() {
        return idOpispoljaKupca;
    }

    public void setIdOpispoljaKupca(int idOpispoljaKupca) {
        this.idOpispoljaKupca = idOpispoljaKupca;
    }

    public String getBrojOpisaPoljaKupca() {
        return brojOpisaPoljaKupca;
    }

    public void setBrojOpisaPoljaKupca(String brojOpisaPoljaKupca) {
        this.brojOpisaPoljaKupca = brojOpisaPoljaKupca;
    }

    public String getPrikaziIdentifikacijuKupca() {
        return prikaziIdentifikacijuKupca;
    }

    public void setPrikaziIdentifikacijuKupca(String prikaziIdentifikacijuKupca) {
        this.prikaziIdentifikacijuKupca = prikaziIdentifikacijuKupca;
    }

    public String getPrikaziOpcionoPoljeKupca() {
        return prikaziOpcionoPoljeKupca;
    }

    public void setPrikaziOpcionoPoljeKupca(String prikaziOpcionoPoljeKupca) {
        this.prikaziOpcionoPoljeKupca = prikaziOpcionoPoljeKupca;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it changes this
     * object's value too.
     */
    public Date getDatumDokumenta() {
        return datumDokumenta;
    }

    /**
     * Stores the given reference without copying; later changes the caller makes to that Date show
     * up here.
     */
    public void setDatumDokumenta(Date datumDokumenta) {
        this.datumDokumenta = datumDokumenta;
    }

    public BigDecimal getIznosAvansa() {
        return iznosAvansa;
    }

    /**
     * Returns null until setIznosAvansa is called; no zero default is supplied.
     */
    public void setIznosAvansa(BigDecimal iznosAvansa) {
        this.iznosAvansa = iznosAvansa;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public Integer getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Accepts null, and no range check is made, so negative amounts are stored as given.
     */
    public void setTransactionAmount(Integer transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    /**
     * Last of the plain pairs; as elsewhere, the value is stored as passed, including null or an
     * empty string.
     */
    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }
}
