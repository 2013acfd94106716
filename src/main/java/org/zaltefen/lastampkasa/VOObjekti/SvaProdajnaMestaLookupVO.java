/*
 * Holds one flat record of 30 fields as a JavaBean extending OpenSwing's ValueObjectImpl, with one
 * public getter and setter per field and no other logic. Data enters only through the setters and
 * leaves only through the getters, and no method reads or changes any other field. Nothing keeps
 * related values consistent: an id and its matching name, such as objektiId and nazivObjekta, are
 * set separately. The boxed Integer fields stay null until set, while the primitive int fields
 * read 0, so for those a missing value and a real zero look the same.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SvaProdajnaMestaLookupVO extends ValueObjectImpl {

    /**
     * Boxed so it can hold null when no id is known. The same applies to prodajnaMestaSifra,
     * fiskalniUredjajiId, vageBarkodId and posStampaciId, the other Integer fields here.
     */
    private Integer prodajnaMestaId;
    private Integer prodajnaMestaSifra;
    private String prodajnaMestaNaziv;
    /**
     * Cena and popust are primitive ints, so only whole numbers fit: a value of 12.5 cannot be
     * kept here, unlike the BigDecimal amounts in the other value objects. Both read 0 until set.
     */
    private int prodajnaMestaCena;
    private int prodajnaMestaPopust;
    /**
     * objektiId and nazivObjekta are independent fields, so changing the id leaves the old name in
     * place until setNazivObjekta is also called.
     */
    private int objektiId;
    private String nazivObjekta;
    /**
     * referentiId, prezimeReferenta and imeReferenta are stored separately, and no getter combines
     * the two name parts, so a caller that shows a full name must join them itself.
     */
    private int referentiId;
    private String prezimeReferenta;
    private String imeReferenta;
    private Integer fiskalniUredjajiId;
    private String nazivUredjaja;
    /**
     * oznakaVisa, oznakaNiza and oznakaOslobodjeno are primitive ints, so each reads 0 until set,
     * and nothing here limits them to any range.
     */
    private int oznakaVisa;
    private int oznakaNiza;
    private int oznakaOslobodjeno;
    private Integer vageBarkodId;
    private String nazivVage;
    /**
     * Both mask strings are stored exactly as given, with no parsing or format check, so a wrong
     * pattern only fails where it is used.
     */
    private String maskaTezina;
    private String maskaKomada;
    /**
     * The path and port strings are kept as plain text. No check is made that a path exists or
     * that a port is valid.
     */
    private String putanjaFiskalni;
    private String putanjaPos;
    private String portPos;
    private Integer posStampaciId;
    private String nazivStampaca;
    private String nazivSubjekta;
    private String funkcija;
    /**
     * statusBrisanja reads 0 on a fresh object, so code that filters on it treats an unset record
     * the same as one whose status is 0.
     */
    private int statusBrisanja;
    /**
     * The two folder strings are stored unchanged, with no trimming or separator handling.
     */
    private String folderOut;
    private String folderIn;
    private int vpfrLpfr;

    /**
     * Only calls the superclass constructor, so every field starts as null or 0. A new instance
     * must be filled through the setters before its values mean anything.
     */
    public SvaProdajnaMestaLookupVO(){
        super();
    }

    /**
     * Returns null if the id was never set. Assigning the result to an int at the call site
     * unboxes it and throws NullPointerException.
     */
    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    /**
     * Stores the value as given, so passing null clears a previously set id.
     */
    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public Integer getProdajnaMestaSifra() {
        return prodajnaMestaSifra;
    }

    public void setProdajnaMestaSifra(Integer prodajnaMestaSifra) {
        this.prodajnaMestaSifra = prodajnaMestaSifra;
    }

    public String getProdajnaMestaNaziv() {
        return prodajnaMestaNaziv;
    }

    public void setProdajnaMestaNaziv(String prodajnaMestaNaziv) {
        this.prodajnaMestaNaziv = prodajnaMestaNaziv;
    }

    public int getProdajnaMestaCena() {
        return prodajnaMestaCena;
    }

    /**
     * Takes a primitive int, so calling it with a null Integer throws NullPointerException at the
     * call site, before this method runs.
     */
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

    public int getReferentiId() {
        return referentiId;
    }

    public void setReferentiId(int referentiId) {
        this.referentiId = referentiId;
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

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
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

    public int getVpfrLpfr() {
        return vpfrLpfr;
    }

    public void setVpfrLpfr(int vpfrLpfr) {
        this.vpfrLpfr = vpfrLpfr;
    }
}
