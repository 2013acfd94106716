/*
 * Carries two String values, stariKorisnik and noviKorisnik, as an OpenSwing value object with
 * plain accessors; nothing here compares the two or checks that they differ.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

@SuppressWarnings("serial")
public class PromenaKorisnikaVO extends ValueObjectImpl{

	private String stariKorisnik;
	private String noviKorisnik;
	public String getNoviKorisnik() {
		return noviKorisnik;
	}
	public void setNoviKorisnik(String noviKorisnik) {
		this.noviKorisnik = noviKorisnik;
	}
	public String getStariKorisnik() {
		return stariKorisnik;
	}
	public void setStariKorisnik(String stariKorisnik) {
		this.stariKorisnik = stariKorisnik;
	}
	
	
}
