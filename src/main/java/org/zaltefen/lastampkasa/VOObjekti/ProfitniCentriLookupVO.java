/*
 * Holds the three values a lookup needs, an Integer id, an int code and a String name, through
 * plain accessors.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

@SuppressWarnings("serial")
public class ProfitniCentriLookupVO extends ValueObjectImpl{

	/**
	 * Integer, so the id can be null, unlike sifraPc, which reads 0 when unset; the lowercase c in
	 * profitnicentriId is carried into its accessor names.
	 */
	private Integer profitnicentriId;
	private int sifraPc;
	private String nazivPc;
	
	public String getNazivPc() {
		return nazivPc;
	}

	public void setNazivPc(String nazivPc) {
		this.nazivPc = nazivPc;
	}

	public Integer getProfitnicentriId() {
		return profitnicentriId;
	}

	public void setProfitnicentriId(Integer profitnicentriId) {
		this.profitnicentriId = profitnicentriId;
	}

	public int getSifraPc() {
		return sifraPc;
	}

	public void setSifraPc(int sifraPc) {
		this.sifraPc = sifraPc;
	}
	
	
}
