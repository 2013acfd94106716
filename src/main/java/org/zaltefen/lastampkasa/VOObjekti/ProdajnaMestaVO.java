/*
 * Holds one record as an OpenSwing value object, where each private field has a getter and setter
 * that store and return the value unchanged, with no checks, defaults or derived values. The
 * fields come in groups: linked-record ids, codes and names first, then further String and Integer
 * settings, then the folder and online-fiscal fields described by the existing comment. Because
 * the class extends ValueObjectImpl, OpenSwing grids, forms and lookups reach its attributes
 * through these accessor pairs by name, so renaming a getter or setter changes the attribute name
 * the screens must use.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every int field at 0
 * and every String and Integer field at null until a setter runs.
 */
public class ProdajnaMestaVO extends ValueObjectImpl{

	/**
	 * prodajnaMestaId stands alone; the fields after it, up to lokacijeNaziv, come in groups of an
	 * int ...Id, an int ...Sifra and a String name, one group for each linked record (for example
	 * subjektiId, subjektiSifra and kratakNaziv).
	 */
	private int prodajnaMestaId;
	private int profitniCentriId;
	private int profitniCentriSifra;
	private String nazivPc;
	private int subjektiId;
	private int subjektiSifra;
	private String kratakNaziv;
	private int objektiId;
	private int objektiSifra;
	private String objektiNaziv;
	private int lokacijeId;
	private int lokacijeSifra;
	private String lokacijeNaziv;
	
	private String sifraPm;
	private String opis;
	/**
	 * cena and popust are int, so they hold whole numbers only, and their setters accept any int,
	 * including negative values, without checking.
	 */
	private int cena;
	private int popust;
	
	/**
	 * Unlike the int fields, fiskalniUredjajiId, vageBarkodId and posStampaciId are Integer, so
	 * they can be null; a caller that unboxes one of their getters into an int gets a
	 * NullPointerException when the value was never set.
	 */
	private Integer fiskalniUredjajiId;
	private String nazivUredjaja;
	private Integer vageBarkodId;
	private String nazivVage;
	/**
	 * Both mask fields are plain Strings stored as given; nothing in this class parses them or
	 * checks their format.
	 */
	private String maskaTezina;
	private String maskaKomada;
	
	/**
	 * These String settings are stored and returned unchanged; no method here checks their content
	 * or resolves them to anything.
	 */
	private String putanjaFiskalni;
	private String putanjaPos;
	private String portPos;
	private Integer posStampaciId;
	private String nazivStampaca;
	private String stampacPos;
	private String ibfmKase;
	
	/**
	 * statusBrisanja reads 0 until set, and nothing in this class limits which int values it may
	 * take.
	 */
	private int statusBrisanja;
	
	//nacin unosa kolicine
	private int nacinKolicina;
	
	/**
	 * radiVan is an int, so it reads 0 until set, and its setter does not limit it to particular
	 * values.
	 */
	private int radiVan;
	/*Preko sledeca 2 polja se daje putanja ka ulaznom i izlaznom folderu,
	 * a preko naredna 3 polja kredencijali za onlajn fiskal*/
	private String folderOut;
	private String folderIn;
	private String httpUrlAdresa;
	/**
	 * certificat, lozinka and pacVrednost are held as plain Strings and returned exactly as they
	 * were set.
	 */
	private String certificat;
	private String lozinka;
	private String pacVrednost;
	//promenljiva za vrstu e-sira
	private int vrstaEsira;
	/**
	 * The accessors below are not in the same order as the fields, so find a pair by its name
	 * rather than by its position.
	 */
	public int getProdajnaMestaId() {
		return prodajnaMestaId;
	}
	public void setProdajnaMestaId(int prodajnaMestaId) {
		this.prodajnaMestaId = prodajnaMestaId;
	}
	public int getProfitniCentriId() {
		return profitniCentriId;
	}
	public void setProfitniCentriId(int profitniCentriId) {
		this.profitniCentriId = profitniCentriId;
	}
	public int getProfitniCentriSifra() {
		return profitniCentriSifra;
	}
	public void setProfitniCentriSifra(int profitniCentriSifra) {
		this.profitniCentriSifra = profitniCentriSifra;
	}
	public String getNazivPc() {
		return nazivPc;
	}
	public void setNazivPc(String nazivPc) {
		this.nazivPc = nazivPc;
	}
	public int getSubjektiId() {
		return subjektiId;
	}
	public void setSubjektiId(int subjektiId) {
		this.subjektiId = subjektiId;
	}
	public int getSubjektiSifra() {
		return subjektiSifra;
	}
	public void setSubjektiSifra(int subjektiSifra) {
		this.subjektiSifra = subjektiSifra;
	}
	public String getKratakNaziv() {
		return kratakNaziv;
	}
	public void setKratakNaziv(String kratakNaziv) {
		this.kratakNaziv = kratakNaziv;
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
	public int getLokacijeId() {
		return lokacijeId;
	}
	public void setLokacijeId(int lokacijeId) {
		this.lokacijeId = lokacijeId;
	}
	public int getLokacijeSifra() {
		return lokacijeSifra;
	}
	public void setLokacijeSifra(int lokacijeSifra) {
		this.lokacijeSifra = lokacijeSifra;
	}
	public String getLokacijeNaziv() {
		return lokacijeNaziv;
	}
	public void setLokacijeNaziv(String lokacijeNaziv) {
		this.lokacijeNaziv = lokacijeNaziv;
	}
	public String getSifraPm() {
		return sifraPm;
	}
	public void setSifraPm(String sifraPm) {
		this.sifraPm = sifraPm;
	}
	public String getOpis() {
		return opis;
	}
	public void setOpis(String opis) {
		this.opis = opis;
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
	public Integer getFiskalniUredjajiId() {
		return fiskalniUredjajiId;
	}
	public void setFiskalniUredjajiId(Integer fiskalniUredjajiId) {
		this.fiskalniUredjajiId = fiskalniUredjajiId;
	}
	public Integer getVageBarkodId() {
		return vageBarkodId;
	}
	public void setVageBarkodId(Integer vageBarkodId) {
		this.vageBarkodId = vageBarkodId;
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
	public String getNazivUredjaja() {
		return nazivUredjaja;
	}
	public void setNazivUredjaja(String nazivUredjaja) {
		this.nazivUredjaja = nazivUredjaja;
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
	public String getNazivStampaca() {
		return nazivStampaca;
	}
	public void setNazivStampaca(String nazivStampaca) {
		this.nazivStampaca = nazivStampaca;
	}
	public String getStampacPos() {
		return stampacPos;
	}
	public void setStampacPos(String stampacPos) {
		this.stampacPos = stampacPos;
	}
	public String getIbfmKase() {
		return ibfmKase;
	}
	public void setIbfmKase(String ibfmKase) {
		this.ibfmKase = ibfmKase;
	}
	public int getStatusBrisanja() {
		return statusBrisanja;
	}
	public void setStatusBrisanja(int statusBrisanja) {
		this.statusBrisanja = statusBrisanja;
	}
	public int getNacinKolicina() {
		return nacinKolicina;
	}
	public void setNacinKolicina(int nacinKolicina) {
		this.nacinKolicina = nacinKolicina;
	}

	public int getRadiVan() {
		return radiVan;
	}
	public void setRadiVan(int radiVan) {
		this.radiVan = radiVan;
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
	public String getHttpUrlAdresa() {
		return httpUrlAdresa;
	}
	public void setHttpUrlAdresa(String httpUrlAdresa) {
		this.httpUrlAdresa = httpUrlAdresa;
	}
	public String getCertificat() {
		return certificat;
	}
	public void setCertificat(String certificat) {
		this.certificat = certificat;
	}
	public String getLozinka() {
		return lozinka;
	}
	public void setLozinka(String lozinka) {
		this.lozinka = lozinka;
	}
	public String getPacVrednost() {
		return pacVrednost;
	}
	public void setPacVrednost(String pacVrednost) {
		this.pacVrednost = pacVrednost;
	}
	/**
	 * Returns 0 when the value was never set, because vrstaEsira is a primitive int.
	 */
	public int getVrstaEsira() {
		return vrstaEsira;
	}
	public void setVrstaEsira(int vrstaEsira) {
		this.vrstaEsira = vrstaEsira;
	}

	
	
}
