/*
 * Carries a full record as an OpenSwing value object: its own id, code, name and status; the id,
 * code and short name of a linked subjekti record; contact fields held as Strings; and two more
 * subjekti name fields. Every accessor stores or returns its field unchanged, so any checks or
 * lookups happen outside this class.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

@SuppressWarnings("serial")
public class ProfitniCentriVO extends ValueObjectImpl{

	private int profitniCentriId;
	private int profitniCentriSifra;
	private int subjektiId;
	private int subjektiSifra;
	/**
	 * kratakNaziv and subjektiKratakNaziv are separate fields with separate accessors, and setting
	 * one does not fill the other.
	 */
	private String kratakNaziv;
	private String nazivPc;
	/**
	 * status is a String here rather than an int, so code that compares it must use equals, not
	 * ==.
	 */
	private String status;
	private String adresa;
	/**
	 * postBroj is a String, so leading zeros and any non-digit characters are kept exactly as
	 * entered.
	 */
	private String postBroj;
	private String mesto;
	private String telefon;
	private String fax;
	private String subjektiKratakNaziv;
	private String subjektiDugiNaziv;
	
	public String getAdresa() {
		return adresa;
	}
	public void setAdresa(String adresa) {
		this.adresa = adresa;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getMesto() {
		return mesto;
	}
	public void setMesto(String mesto) {
		this.mesto = mesto;
	}
	public String getNazivPc() {
		return nazivPc;
	}
	public void setNazivPc(String nazivPc) {
		this.nazivPc = nazivPc;
	}
	
	public String getPostBroj() {
		return postBroj;
	}
	public void setPostBroj(String postBroj) {
		this.postBroj = postBroj;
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
	
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSubjektiDugiNaziv() {
		return subjektiDugiNaziv;
	}
	public void setSubjektiDugiNaziv(String subjektiDugiNaziv) {
		this.subjektiDugiNaziv = subjektiDugiNaziv;
	}
	public int getSubjektiId() {
		return subjektiId;
	}
	public void setSubjektiId(int subjektiId) {
		this.subjektiId = subjektiId;
	}
	public String getSubjektiKratakNaziv() {
		return subjektiKratakNaziv;
	}
	public void setSubjektiKratakNaziv(String subjektiKratakNaziv) {
		this.subjektiKratakNaziv = subjektiKratakNaziv;
	}
	
	public String getTelefon() {
		return telefon;
	}
	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}
	public String getKratakNaziv() {
		return kratakNaziv;
	}
	public void setKratakNaziv(String kratakNaziv) {
		this.kratakNaziv = kratakNaziv;
	}
	public int getSubjektiSifra() {
		return subjektiSifra;
	}
	public void setSubjektiSifra(int subjektiSifra) {
		this.subjektiSifra = subjektiSifra;
	}
	
	
}
