/*
 * Carries one grid row as an OpenSwing value object: int ids paired with String names for the row
 * itself, its vrsta and its grupe posla, plus ime and prezime. The accessors store and return
 * values unchanged.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

@SuppressWarnings("serial")
public class ReferentiGridVO extends ValueObjectImpl{

	private int referentiId;
	private String naziv;
	/**
	 * vrstaId and grupePoslaId are int, so a row with no linked value reads 0 rather than null.
	 */
	private int vrstaId;
	private String nazivVrste;
	private int grupePoslaId;
	private String nazivGrupePosla;
	/**
	 * ime and prezime are separate from naziv, and nothing here builds one from the others, so
	 * each must be set on its own.
	 */
	private String ime;
	private String prezime;
	
	public int getGrupePoslaId() {
		return grupePoslaId;
	}
	public void setGrupePoslaId(int grupePoslaId) {
		this.grupePoslaId = grupePoslaId;
	}
	public String getIme() {
		return ime;
	}
	public void setIme(String ime) {
		this.ime = ime;
	}
	public String getNazivGrupePosla() {
		return nazivGrupePosla;
	}
	public void setNazivGrupePosla(String nazivGrupePosla) {
		this.nazivGrupePosla = nazivGrupePosla;
	}
	public String getNazivVrste() {
		return nazivVrste;
	}
	public void setNazivVrste(String nazivVrste) {
		this.nazivVrste = nazivVrste;
	}
	public String getPrezime() {
		return prezime;
	}
	public void setPrezime(String prezime) {
		this.prezime = prezime;
	}
	public int getReferentiId() {
		return referentiId;
	}
	public void setReferentiId(int referentiId) {
		this.referentiId = referentiId;
	}
	public int getVrstaId() {
		return vrstaId;
	}
	public void setVrstaId(int vrstaId) {
		this.vrstaId = vrstaId;
	}

	/**
	 * @param naziv the naziv to set
	 */
	public void setNaziv(String naziv) {
		this.naziv = naziv;
	}

	/**
	 * @return the naziv
	 */
	public String getNaziv() {
		return naziv;
	}
	
	
}
