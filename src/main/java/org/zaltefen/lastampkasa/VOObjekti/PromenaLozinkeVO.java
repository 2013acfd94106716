/*
 * Holds four String fields for one form as an OpenSwing value object, and each setter stores its
 * value unchanged.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

@SuppressWarnings("serial")
public class PromenaLozinkeVO extends ValueObjectImpl{

	private String korisnik;
	private String staraLozinka;
	private String novaLozinka; 
	/**
	 * verifikacija is kept apart from novaLozinka and nothing in this class compares the two, so
	 * any match check must be done by the caller.
	 */
	private String verifikacija;
	
	
	public String getNovaLozinka() {
		return novaLozinka;
	}
	public void setNovaLozinka(String novaLozinka) {
		this.novaLozinka = novaLozinka;
	}
	public String getStaraLozinka() {
		return staraLozinka;
	}
	public void setStaraLozinka(String staraLozinka) {
		this.staraLozinka = staraLozinka;
	}
	public String getVerifikacija() {
		return verifikacija;
	}
	public void setVerifikacija(String verifikacija) {
		this.verifikacija = verifikacija;
	}

	public String getKorisnik() {
		return korisnik;
	}
	public void setKorisnik(String korisnik) {
		this.korisnik = korisnik;
	}
	
	
}
