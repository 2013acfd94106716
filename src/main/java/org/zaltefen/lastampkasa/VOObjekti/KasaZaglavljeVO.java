/*
 * Holds one flat record of cash-register header values, such as ids, names, device paths, masks
 * and flags, for OpenSwing forms and grids to read and write through the getter and setter pairs.
 * There is no logic: each setter stores its argument as given and each getter returns the stored
 * value, with no validation, no defaults beyond Java's own and no links between fields. No call
 * order is needed; callers set only the fields they use.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Fields of type int read 0 until set, so a 0 from such a getter cannot be told apart from a value
 * never filled; the Integer fields read null instead.
 */
public class KasaZaglavljeVO extends ValueObjectImpl {

    private int prodajnaMestaId;
    private String prodajnaMestaNaziv;

    private int smena;
    /**
     * The setter keeps the Date object it is given, so a caller that later changes that same
     * object also changes the value held here.
     */
    private java.sql.Date datum;
    private String broj;
    /**
     * The spelling rererentiId is also used in getRererentiId and setRererentiId, so any binding
     * by attribute name must use it exactly.
     */
    private int rererentiId;

    /**
     * prodajnaMestaCena and prodajnaMestaPopust are separate from cena and popust further down;
     * nothing in this class copies one pair into the other, so each pair must be set on its own.
     */
    private int prodajnaMestaCena;
    private int prodajnaMestaPopust;
    private int objektiId;
    private String nazivObjekta;
    /**
     * Integer, like vageBarkodId, posStampaciId and kasirId, so it can hold null when no id is
     * set; callers that unbox it into an int must check for null first, or a NullPointerException
     * is thrown.
     */
    private Integer fiskalniUredjajiId;
    private String nazivUredjaja;
    private int oznakaVisa;
    private int oznakaNiza;
    private int oznakaOslobodjeno;
    private Integer vageBarkodId;
    private String nazivVage;
    /**
     * Both masks are stored as plain text; nothing here parses them or checks their format.
     */
    private String maskaTezina;
    private String maskaKomada;
    /**
     * The two paths and the port are kept as plain strings; nothing here checks that a path exists
     * or that the port value is usable.
     */
    private String putanjaFiskalni;
    private String putanjaPos;
    private String portPos;
    private Integer posStampaciId;
    private String nazivStampaca;
    /**
     * Plain ints, so the smallest step they can hold is 1 and a fractional amount cannot be stored
     * here.
     */
    private int cena;
    private int popust;

    private String nazivSubjekta;
    private String prezimeReferenta;
    private String imeReferenta;

    private String funkcija;

    /**
     * Reads 0 until set, the same as any other int field here.
     */
    private int statusBrisanja;

    private String folderOut;
    private String folderIn;

    /**
     * kasirId and nazivKasira have the same attribute names as in KasirGridVO and KasirLookupVO,
     * so values can be copied between them by name. prodajnaMestaId, however, is int here but
     * Integer there, so passing a null from those classes into setProdajnaMestaId unboxes it and
     * throws NullPointerException.
     */
    private Integer kasirId;
    private String nazivKasira;

    private int vpfrLpfr;
    private int vrstaEsira;

    /**
     * Creates an empty instance to be filled through the setters; every field starts at its Java
     * default, 0 for int and null for all other types.
     */
    public KasaZaglavljeVO() {
    }


    public int getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(int prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public int getSmena() {
        return smena;
    }

    public void setSmena(int smena) {
        this.smena = smena;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public int getRererentiId() {
        return rererentiId;
    }

    public void setRererentiId(int rererentiId) {
        this.rererentiId = rererentiId;
    }

    public int getProdajnaMestaCena() {
        return prodajnaMestaCena;
    }

    public void setProdajnaMestaCena(int prodajnaMestaCena) {
        this.prodajnaMestaCena = prodajnaMestaCena;
    }

    public int getProdajnaMestaPopust() {
        return prodajnaMestaPopust;
    }

    public void setProdajnaMestaPopust(int prodajnaMestaPopust) {
        this.prodajnaMestaPopust = prodajnaMestaPopust;
    }

    public int getObjektiId() {
        return objektiId;
    }

    public void setObjektiId(int objektiId) {
        this.objektiId = objektiId;
    }

    /**
     * Returns null when no id was set, not 0.
     */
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

    public Integer getVageBarkodId() {
        return vageBarkodId;
    }

    public void setVageBarkodId(Integer vageBarkodId) {
        this.vageBarkodId = vageBarkodId;
    }

    public String getNazivVage() {
        return nazivVage;
    }

    public void setNazivVage(String nazivVage) {
        this.nazivVage = nazivVage;
    }

    public String getMaskaTezina() {
        return maskaTezina;
    }

    public void setMaskaTezina(String maskaTezina) {
        this.maskaTezina = maskaTezina;
    }

    public String getMaskaKomada() {
        return maskaKomada;
    }

    public void setMaskaKomada(String maskaKomada) {
        this.maskaKomada = maskaKomada;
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

    public int getCena() {
        return cena;
    }

    public void setCena(int cena) {
        this.cena = cena;
    }

    public int getPopust() {
        return popust;
    }

    public void setPopust(int popust) {
        this.popust = popust;
    }

    public String getProdajnaMestaNaziv() {
        return prodajnaMestaNaziv;
    }

    public void setProdajnaMestaNaziv(String prodajnaMestaNaziv) {
        this.prodajnaMestaNaziv = prodajnaMestaNaziv;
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

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

    public String getNazivSubjekta() {
        return nazivSubjekta;
    }

    public void setNazivSubjekta(String nazivSubjekta) {
        this.nazivSubjekta = nazivSubjekta;
    }

    public int getOznakaVisa() {
        return oznakaVisa;
    }

    public void setOznakaVisa(int oznakaVisa) {
        this.oznakaVisa = oznakaVisa;
    }

    public int getOznakaNiza() {
        return oznakaNiza;
    }

    public void setOznakaNiza(int oznakaNiza) {
        this.oznakaNiza = oznakaNiza;
    }

    public int getOznakaOslobodjeno() {
        return oznakaOslobodjeno;
    }

    public void setOznakaOslobodjeno(int oznakaOslobodjeno) {
        this.oznakaOslobodjeno = oznakaOslobodjeno;
    }

    public String getFunkcija() {
        return funkcija;
    }

    public void setFunkcija(String funkcija) {
        this.funkcija = funkcija;
    }

    public int getStatusBrisanja() {
        return statusBrisanja;
    }

    public void setStatusBrisanja(int statusBrisanja) {
        this.statusBrisanja = statusBrisanja;
    }

    public String getFolderOut() {
        return folderOut;
    }

    public void setFolderOut(String folderOut) {
        this.folderOut = folderOut;
    }

    public String getFolderIn() {
        return folderIn;
    }

    public void setFolderIn(String folderIn) {
        this.folderIn = folderIn;
    }

    public Integer getKasirId() {
        return kasirId;
    }

    public void setKasirId(Integer kasirId) {
        this.kasirId = kasirId;
    }

    public String getNazivKasira() {
        return nazivKasira;
    }

    public void setNazivKasira(String nazivKasira) {
        this.nazivKasira = nazivKasira;
    }

    public int getVpfrLpfr() {
        return vpfrLpfr;
    }

    public void setVpfrLpfr(int vpfrLpfr) {
        this.vpfrLpfr = vpfrLpfr;
    }

    public int getVrstaEsira() {
        return vrstaEsira;
    }

    public void setVrstaEsira(int vrstaEsira) {
        this.vrstaEsira = vrstaEsira;
    }
}
