/*
 * Holds a chain of BigDecimal amounts (cenaDobavljaca, akciza, stopaPdv, the rabat, trosak and ruc
 * values, cenaKostanja, pdv, vpCena, mpCena and the Mp trio) together with artikli, partner and
 * condition identifiers and three *Uslov values. Every calculation amount starts at
 * BigDecimal.ZERO, so a freshly built object can be added to or multiplied without null checks.
 * The class computes nothing: setters store exactly what they receive, and no field is
 * recalculated when another changes.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KalkulacijaCenaCenovnikVO extends ValueObjectImpl {

	/**
	 * Every setter accepts null and overwrites the ZERO default, so the no-null start holds only
	 * until a caller passes null.
	 */
	private BigDecimal cenaDobavljaca = BigDecimal.ZERO;
	private BigDecimal akciza = BigDecimal.ZERO;
	/**
	 * stopaPdv and pdv are stored independently, and setting one never updates the other.
	 */
	private BigDecimal stopaPdv = BigDecimal.ZERO;
	/**
	 * rabatString has no default and stays null until set; it is a String, not a number, and this
	 * class never parses it.
	 */
	private String rabatString;
	private BigDecimal vrednostRabat = BigDecimal.ZERO;
	private BigDecimal procenatTrosak = BigDecimal.ZERO;
	private BigDecimal fiksniTrosak = BigDecimal.ZERO;
	private BigDecimal vrednostTrosak = BigDecimal.ZERO;
	private BigDecimal cenaKostanja = BigDecimal.ZERO;
	private BigDecimal procenatRuc = BigDecimal.ZERO;
	private BigDecimal fiksnaRuc = BigDecimal.ZERO;
	private BigDecimal vrednostRuc = BigDecimal.ZERO;
	private BigDecimal pdv = BigDecimal.ZERO;
	private BigDecimal vpCena = BigDecimal.ZERO;
	/**
	 * Amounts keep whatever scale the caller gives them. ZERO has scale 0, so
	 * equals(BigDecimal.ZERO) is false for 0.00; use signum() or compareTo to test for zero.
	 */
	private BigDecimal mpCena = BigDecimal.ZERO;
	private BigDecimal fiksnaRucMp = BigDecimal.ZERO;
	private BigDecimal procenatRucMp = BigDecimal.ZERO;
	private BigDecimal vrednostRucMp = BigDecimal.ZERO;
	/**
	 * These three ids are primitive ints defaulting to 0, so an object that never had them set
	 * looks like it refers to id 0.
	 */
	private int artNabavkaUsloviId;
	private int artikliId;
	private int partneriId;
	/**
	 * The partner code, name and place are plain Strings that start null and are independent of
	 * partneriId; setting the id does not fill them.
	 */
	private String sifraPartnera;
	private String nazivPartnera;
	private String mestoPartnera;
	/**
	 * Unlike the calculation amounts above, this trio has no ZERO default: rabatStringUslov,
	 * cenaDobavljacaUslov and marzaUslov start null, so reading them needs a null check.
	 */
	private String rabatStringUslov;
	private BigDecimal cenaDobavljacaUslov;
	private BigDecimal marzaUslov;

	public BigDecimal getCenaDobavljaca() {
		return cenaDobavljaca;
	}

	public void setCenaDobavljaca(BigDecimal cenaDobavljaca) {
		// Stores the caller's reference; BigDecimal is immutable, so sharing it cannot change this
		// object's value later.
		this.cenaDobavljaca = cenaDobavljaca;
	}

	public BigDecimal getFiksnaRuc() {
		return fiksnaRuc;
	}

	public void setFiksnaRuc(BigDecimal fiksnaRuc) {
		this.fiksnaRuc = fiksnaRuc;
	}

	public BigDecimal getFiksniTrosak() {
		return fiksniTrosak;
	}

	public void setFiksniTrosak(BigDecimal fiksniTrosak) {
		this.fiksniTrosak = fiksniTrosak;
	}

	public BigDecimal getMpCena() {
		return mpCena;
	}

	public void setMpCena(BigDecimal mpCena) {
		this.mpCena = mpCena;
	}

	public BigDecimal getProcenatRuc() {
		return procenatRuc;
	}

	public void setProcenatRuc(BigDecimal procenatRuc) {
		this.procenatRuc = procenatRuc;
	}

	public BigDecimal getProcenatTrosak() {
		return procenatTrosak;
	}

	public void setProcenatTrosak(BigDecimal procenatTrosak) {
		this.procenatTrosak = procenatTrosak;
	}

	public String getRabatString() {
		return rabatString;
	}

	public void setRabatString(String rabatString) {
		this.rabatString = rabatString;
	}

	public BigDecimal getStopaPdv() {
		return stopaPdv;
	}

	public void setStopaPdv(BigDecimal stopaPdv) {
		this.stopaPdv = stopaPdv;
	}

	public BigDecimal getVpCena() {
		return vpCena;
	}

	public void setVpCena(BigDecimal vpCena) {
		this.vpCena = vpCena;
	}

	public BigDecimal getVrednostRabat() {
		return vrednostRabat;
	}

	public void setVrednostRabat(BigDecimal vrednostRabat) {
		this.vrednostRabat = vrednostRabat;
	}

	public BigDecimal getVrednostRuc() {
		return vrednostRuc;
	}

	public void setVrednostRuc(BigDecimal vrednostRuc) {
		this.vrednostRuc = vrednostRuc;
	}

	public BigDecimal getVrednostTrosak() {
		return vrednostTrosak;
	}

	public void setVrednostTrosak(BigDecimal vrednostTrosak) {
		this.vrednostTrosak = vrednostTrosak;
	}

	public BigDecimal getPdv() {
		return pdv;
	}

	public void setPdv(BigDecimal pdv) {
		this.pdv = pdv;
	}

	public BigDecimal getCenaKostanja() {
		return cenaKostanja;
	}

	public void setCenaKostanja(BigDecimal cenaKostanja) {
		this.cenaKostanja = cenaKostanja;
	}

	public BigDecimal getFiksnaRucMp() {
		return fiksnaRucMp;
	}

	public void setFiksnaRucMp(BigDecimal fiksnaRucMp) {
		this.fiksnaRucMp = fiksnaRucMp;
	}

	public BigDecimal getProcenatRucMp() {
		return procenatRucMp;
	}

	public void setProcenatRucMp(BigDecimal procenatRucMp) {
		this.procenatRucMp = procenatRucMp;
	}

	public BigDecimal getVrednostRucMp() {
		return vrednostRucMp;
	}

	public void setVrednostRucMp(BigDecimal vrednostRucMp) {
		this.vrednostRucMp = vrednostRucMp;
	}

	public int getArtNabavkaUsloviId() {
		return artNabavkaUsloviId;
	}

	public void setArtNabavkaUsloviId(int artNabavkaUsloviId) {
		this.artNabavkaUsloviId = artNabavkaUsloviId;
	}

	public int getArtikliId() {
		return artikliId;
	}

	public void setArtikliId(int artikliId) {
		this.artikliId = artikliId;
	}

	public int getPartneriId() {
		return partneriId;
	}

	public void setPartneriId(int partneriId) {
		this.partneriId = partneriId;
	}

	public String getSifraPartnera() {
		return sifraPartnera;
	}

	public void setSifraPartnera(String sifraPartnera) {
		this.sifraPartnera = sifraPartnera;
	}

	public String getNazivPartnera() {
		return nazivPartnera;
	}

	public void setNazivPartnera(String nazivPartnera) {
		this.nazivPartnera = nazivPartnera;
	}

	public String getMestoPartnera() {
		return mestoPartnera;
	}

	public void setMestoPartnera(String mestoPartnera) {
		this.mestoPartnera = mestoPartnera;
	}

	public String getRabatStringUslov() {
		return rabatStringUslov;
	}

	public void setRabatStringUslov(String rabatStringUslov) {
		this.rabatStringUslov = rabatStringUslov;
	}

	public BigDecimal getCenaDobavljacaUslov() {
		return cenaDobavljacaUslov;
	}

	public void setCenaDobavljacaUslov(BigDecimal cenaDobavljacaUslov) {
		this.cenaDobavljacaUslov = cenaDobavljacaUslov;
	}

	public BigDecimal getMarzaUslov() {
		return marzaUslov;
	}

	public void setMarzaUslov(BigDecimal marzaUslov) {
		this.marzaUslov = marzaUslov;
	}

	public BigDecimal getAkciza() {
		return akciza;
	}

	public void setAkciza(BigDecimal akciza) {
		this.akciza = akciza;
	}

}
