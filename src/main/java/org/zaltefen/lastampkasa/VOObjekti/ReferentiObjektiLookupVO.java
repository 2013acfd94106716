/*
 * Holds an objekti id, code and name for a lookup, with the id and code as Integer, so like the
 * name they stay null until they are set.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiObjektiLookupVO extends ValueObjectImpl{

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
	
	
}
