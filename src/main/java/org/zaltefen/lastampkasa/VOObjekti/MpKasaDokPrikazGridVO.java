/*
 * Holds one row of cash-register document data as a plain bean with no computation, validation or
 * cross-field logic, and every field has its own getter and setter pair. As a ValueObjectImpl
 * subclass it follows JavaBeans naming, so each property name comes from its accessor names rather
 * than from the field. Primitive int and boolean fields read 0 or false until set. The Integer,
 * String, BigDecimal, Date and Timestamp fields read null, so only those can show that nothing was
 * loaded.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpKasaDokPrikazGridVO extends ValueObjectImpl {

    /**
     * kasaDokId and the other primitive int ids read 0 on a new object, so 0 cannot be told apart
     * from an id that was never set.
     */
    private int kasaDokId;
    private int kasaDokBr;
    private int objektiId;
    private int sifraObjekta;
    private String nazivObjekta;

    private int dokumentaId;
    private int partneriId;
    private String sifraPartnera;
    private String nazivPartnera;
    private int referentiId;
    private String nazivReferenta;
    /**
     * Written as java.sql.Date although the class imports that type; getDatum and setDatum use the
     * imported short name, which is the same class, so they match this field.
     */
    private java.sql.Date datum;
    /**
     * Kept apart from datum: vreme holds a full Timestamp, and nothing here keeps the two on the
     * same day.
     */
    private Timestamp vreme;
    /**
     * Card and cheque data come in pairs, a String in kartica and cek and a BigDecimal in
     * iznoskartica and iznoscek; nothing here requires an amount when the text is set, or the
     * reverse.
     */
    private String kartica;
    private BigDecimal iznoskartica;
    private String cek;
    private BigDecimal iznoscek;
    private BigDecimal gotovina;
    private BigDecimal iznoskupac;
    /**
     * An int flag rather than a boolean; the class gives no meaning to its values, and fiskal,
     * ponovoFiskalni and smena are held the same way.
     */
    private int zakljucen;
    private String brojbi;
    private int prodajnaMestaId;
    private String nazivProdajnogMesta;
    private int fiskal;
    /**
     * No accessor computes kusur from gotovina and iznoskupac; every amount is exactly what the
     * caller stored, so any arithmetic between them must be done before the setters run.
     */
    private BigDecimal kusur;
    private int smena;
    /**
     * popustDokument, vrednostPopustDokumenta and iznosPopusta are three independent fields, and
     * setting one leaves the others unchanged.
     */
    private BigDecimal popustDokument;
    private BigDecimal vrednostPopustDokumenta;

    private BigDecimal iznosRacuna;
    private String mestoPartnera;
    private BigDecimal iznosUplate;
    /**
     * A Timestamp that is null until set, so null here only means no value was stored; the int
     * ponovoFiskalni nearby is not updated along with it.
     */
    private Timestamp stampanFiskalni;
    private BigDecimal iznosPopusta;
    private int ponovoFiskalni;
    private BigDecimal razlikaUplata;
    /**
     * A primitive boolean, so it reads false until set; its getter uses the is prefix and the
     * property name stays imaStavkeRacuma.
     */
    private boolean imaStavkeRacuma;

    private String opis;

    /**
     * Integer rather than int, so it is null until set; a caller that unboxes getTipRacuna into an
     * int would then throw NullPointerException.
     */
    private Integer tipRacuna;

    private String brojDokPoreska;
    /**
     * Held as text, not as a date type, so no format is parsed or checked; the string that is set
     * is the string returned.
     */
    private String datDokPoreska;

    /**
     * These two fields have no access modifier, so other classes in the same package can read and
     * write them directly, bypassing the setters; every other field is private.
     */
    Integer sifraTipaRacuna;
    Integer sifraTipaTransakcije;

    private BigDecimal vaucher;
    private BigDecimal mobilni;
    /**
     * vaucher, mobilni and ostaloPlacanje are further BigDecimal amounts that, like the others,
     * are never summed here into ukupnoNaplata.
     */
    private BigDecimal ostaloPlacanje;

    private String prikaziPlacanje;
    private String refundacija;
    private BigDecimal ukupnoNaplata;

    /**
     * Nullable like tipRacuna; refAvansId and iznosAvansa are set separately, so an amount can be
     * present with a null id.
     */
    private Integer refAvansId;
    private BigDecimal iznosAvansa;

    /**
     * A boolean kept apart from the BigDecimal razlikaUplata; nothing sets it from that amount.
     */
    private boolean razlika;

    public int getKasaDokId () {
        return kasaDokId;
    }

    public void setKasaDokId (int kasaDokId) {
        this.kasaDokId = kasaDokId;
    }

    public int getKasaDokBr () {
        return kasaDokBr;
    }

    public void setKasaDokBr (int kasaDokBr) {
        this.kasaDokBr = kasaDokBr;
    }

    public int getObjektiId () {
        return objektiId;
    }

    public void setObjektiId (int objektiId) {
        this.objektiId = objektiId;
    }

    public int getSifraObjekta () {
        return sifraObjekta;
    }

    public void setSifraObjekta (int sifraObjekta) {
        this.sifraObjekta = sifraObjekta;
    }

    public String getNazivObjekta () {
        return nazivObjekta;
    }

    public void setNazivObjekta (String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public int getDokumentaId () {
        return dokumentaId;
    }

    public void setDokumentaId (int dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public int getPartneriId () {
        return partneriId;
    }

    public void setPartneriId (int partneriId) {
        this.partneriId = partneriId;
    }

    public String getSifraPartnera () {
        return sifraPartnera;
    }

    public void setSifraPartnera (String sifraPartnera) {
        this.sifraPartnera = sifraPartnera;
    }

    public String getNazivPartnera () {
        return nazivPartnera;
    }

    public void setNazivPartnera (String nazivPartnera) {
        this.nazivPartnera = nazivPartnera;
    }

    public int getReferentiId () {
        return referentiId;
    }

    public void setReferentiId (int referentiId) {
        this.referentiId = referentiId;
    }

    public String getNazivReferenta () {
        return nazivReferenta;
    }

    public void setNazivReferenta (String nazivReferenta) {
        this.nazivReferenta = nazivReferenta;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it changes this
     * row too; getVreme and getStampanFiskalni behave the same way.
     */
    public Date getDatum () {
        return datum;
    }

    public void setDatum (Date datum) {
        this.datum = datum;
    }

    public Timestamp getVreme () {
        return vreme;
    }

    public void setVreme (Timestamp vreme) {
        this.vreme = vreme;
    }

    public String getKartica () {
        return kartica;
    }

    public void setKartica (String kartica) {
        this.kartica = kartica;
    }

    public BigDecimal getIznoskartica () {
        return iznoskartica;
    }

    public void setIznoskartica (BigDecimal iznoskartica) {
        this.iznoskartica = iznoskartica;
    }

    public String getCek () {
        return cek;
    }

    public void setCek (String cek) {
        this.cek = cek;
    }

    public BigDecimal getIznoscek () {
        return iznoscek;
    }

    public void setIznoscek (BigDecimal iznoscek) {
        this.iznoscek = iznoscek;
    }

    public BigDecimal getGotovina () {
        return gotovina;
    }

    public void setGotovina (BigDecimal gotovina) {
        this.gotovina = gotovina;
    }

    public BigDecimal getIznoskupac () {
        return iznoskupac;
    }

    public void setIznoskupac (BigDecimal iznoskupac) {
        this.iznoskupac = iznoskupac;
    }

    public int getZakljucen () {
        return zakljucen;
    }

    public void setZakljucen (int zakljucen) {
        this.zakljucen = zakljucen;
    }

    public String getBrojbi () {
        return brojbi;
    }

    public void setBrojbi (String brojbi) {
        this.brojbi = brojbi;
    }

    public int getProdajnaMestaId () {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId (int prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public String getNazivProdajnogMesta () {
        return nazivProdajnogMesta;
    }

    public void setNazivProdajnogMesta (String nazivProdajnogMesta) {
        this.nazivProdajnogMesta = nazivProdajnogMesta;
    }

    public int getFiskal () {
        return fiskal;
    }

    public void setFiskal (int fiskal) {
        this.fiskal = fiskal;
    }

    public BigDecimal getKusur () {
        return kusur;
    }

    public void setKusur (BigDecimal kusur) {
        this.kusur = kusur;
    }

    public int getSmena () {
        return smena;
    }

    public void setSmena (int smena) {
        this.smena = smena;
    }

    public BigDecimal getPopustDokument () {
        return popustDokument;
    }

    public void setPopustDokument (BigDecimal popustDokument) {
        this.popustDokument = popustDokument;
    }

    public BigDecimal getVrednostPopustDokumenta () {
        return vrednostPopustDokumenta;
    }

    public void setVrednostPopustDokumenta (BigDecimal vrednostPopustDokumenta) {
        this.vrednostPopustDokumenta = vrednostPopustDokumenta;
    }

    public BigDecimal getIznosRacuna () {
        return iznosRacuna;
    }

    public void setIznosRacuna (BigDecimal iznosRacuna) {
        this.iznosRacuna = iznosRacuna;
    }

    public boolean isImaStavkeRacuma () {
        return imaStavkeRacuma;
    }

    public void setImaStavkeRacuma (boolean imaStavkeRacuma) {
        this.imaStavkeRacuma = imaStavkeRacuma;
    }

    public String getMestoPartnera () {
        return mestoPartnera;
    }

    public void setMestoPartnera (String mestoPartnera) {
        this.mestoPartnera = mestoPartnera;
    }

    public BigDecimal getIznosUplate () {
        return iznosUplate;
    }

    public void setIznosUplate (BigDecimal iznosUplate) {
        this.iznosUplate = iznosUplate;
    }

    public Timestamp getStampanFiskalni () {
        return stampanFiskalni;
    }

    public void setStampanFiskalni (Timestamp stampanFiskalni) {
        this.stampanFiskalni = stampanFiskalni;
    }

    public BigDecimal getIznosPopusta () {
        return iznosPopusta;
    }

    public void setIznosPopusta (BigDecimal iznosPopusta) {
        this.iznosPopusta = iznosPopusta;
    }

    public int getPonovoFiskalni () {
        return ponovoFiskalni;
    }

    public void setPonovoFiskalni (int ponovoFiskalni) {
        this.ponovoFiskalni = ponovoFiskalni;
    }

    public BigDecimal getRazlikaUplata () {
        return razlikaUplata;
    }

    public void setRazlikaUplata (BigDecimal razlikaUplata) {
        this.razlikaUplata = razlikaUplata;
    }

    public String getOpis () {
        return opis;
    }

    public void setOpis (String opis) {
        this.opis = opis;
    }

    public Integer getTipRacuna () {
        return tipRacuna;
    }

    public void setTipRacuna (Integer tipRacuna) {
        this.tipRacuna = tipRacuna;
    }

    public String getBrojDokPoreska () {
        return brojDokPoreska;
    }

    public void setBrojDokPoreska (String brojDokPoreska) {
        this.brojDokPoreska = brojDokPoreska;
    }

    public String getDatDokPoreska () {
        return datDokPoreska;
    }

    public void setDatDokPoreska (String datDokPoreska) {
        this.datDokPoreska = datDokPoreska;
    }


    /**
     * Reads the package-visible field, so a value written straight to the field by another class
     * in the package shows up here.
     */
    public Integer getSifraTipaRacuna () {
        return sifraTipaRacuna;
    }

    public void setSifraTipaRacuna (Integer sifraTipaRacuna) {
        this.sifraTipaRacuna = sifraTipaRacuna;
    }

    public Integer getSifraTipaTransakcije () {
        return sifraTipaTransakcije;
    }

    public void setSifraTipaTransakcije (Integer sifraTipaTransakcije) {
        this.sifraTipaTransakcije = sifraTipaTransakcije;
    }

    public BigDecimal getVaucher () {
        return vaucher;
    }

    public void setVaucher (BigDecimal vaucher) {
        this.vaucher = vaucher;
    }

    public BigDecimal getMobilni () {
        return mobilni;
    }

    public void setMobilni (BigDecimal mobilni) {
        this.mobilni = mobilni;
    }

    public BigDecimal getOstaloPlacanje () {
        return ostaloPlacanje;
    }

    public void setOstaloPlacanje (BigDecimal ostaloPlacanje) {
        this.ostaloPlacanje = ostaloPlacanje;
    }

    public String getPrikaziPlacanje () {
        return prikaziPlacanje;
    }

    public void setPrikaziPlacanje (String prikaziPlacanje) {
        this.prikaziPlacanje = prikaziPlacanje;
    }

    public String getRefundacija () {
        return refundacija;
    }

    public void setRefundacija (String refundacija) {
        this.refundacija = refundacija;
    }

    public BigDecimal getUkupnoNaplata () {
        return ukupnoNaplata;
    }

    public void setUkupnoNaplata (BigDecimal ukupnoNaplata) {
        this.ukupnoNaplata = ukupnoNaplata;
    }

    public Integer getRefAvansId () {
        return refAvansId;
    }

    public void setRefAvansId (Integer refAvansId) {
        this.refAvansId = refAvansId;
    }

    /**
     * Reads false on a new object; under JavaBeans naming the property is razlika.
     */
    public boolean isRazlika () {
        return razlika;
    }

    public void setRazlika (boolean razlika) {
        this.razlika = razlika;
    }

    public BigDecimal getIznosAvansa () {
        return iznosAvansa;
    }

    public void setIznosAvansa (BigDecimal iznosAvansa) {
        this.iznosAvansa = iznosAvansa;
    }
}
