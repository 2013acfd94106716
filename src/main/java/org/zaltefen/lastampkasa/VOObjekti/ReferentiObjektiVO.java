/*
 * Links a referenti record to an objekti record as an OpenSwing value object, holding its own int
 * id, the int referentiId, and the objekti id, code and name under the same names and types as in
 * ReferentiObjektiLookupVO.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

@SuppressWarnings("serial")
public class ReferentiObjektiVO extends ValueObjectImpl{

	/**
	 * referentiObjektiId and referentiId are int and read 0 until set, while objektiId and
	 * objektiSifra are Integer and stay null.
	 */
	private int referentiObjektiId;
	private int referentiId;
	private Integer objektiId;
	private Integer objektiSifra;
	private String objektiNaziv;
	
	public Integer getObjektiId() {
		return objektiId;
	}
	public void setObjektiId(Integer objektiId) {
		this.objektiId = objektiId;
	}
	public String getObjektiNaziv() {
		return objektiNaziv;
	}
	public void setObjektiNaziv(String objektiNaziv) {
		this.objektiNaziv = objektiNaziv;
	}
	public Integer getObjektiSifra() {
		return objektiSifra;
	}
	public void setObjektiSifra(Integer objektiSifra) {
		this.objektiSifra = objektiSifra;
	}
	public int getReferentiId() {
		return referentiId;
	}
	public void setReferentiId(int referentiId) {
		this.referentiId = referentiId;
	}
	public int getReferentiObjektiId() {
		return referentiObjektiId;
	}
	public void setReferentiObjektiId(int referentiObjektiId) {
		this.referentiObjektiId = referentiObjektiId;
	}
	
	
}
