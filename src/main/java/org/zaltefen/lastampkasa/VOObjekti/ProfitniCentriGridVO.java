/*
 * Carries one grid row as an OpenSwing value object, with int ids and code and String name and
 * status, each reached through a getter and setter that store the value unchanged.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProfitniCentriGridVO extends ValueObjectImpl{

	/**
	 * The int fields read 0 until set, so a row that was created but never filled looks the same
	 * as one whose id is 0.
	 */
	private int profitniCentriId;
	private int profitniCentriSifra;
	private int subjektiId;
	private String nazivPc;

	private String status;
	
	public String getNazivPc() {
		return nazivPc;
	}
	public void setNazivPc(String nazivPc) {
		this.nazivPc = nazivPc;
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
	public int getSubjektiId() {
		return subjektiId;
	}
	public void setSubjektiId(int subjektiId) {
		this.subjektiId = subjektiId;
	}

	
	
}
