package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaPk1LookupVO extends ValueObjectImpl {

	private int vrstaPk1Id;
	
	private String vrstaPk1Naziv;
	
	private int vrstaPk1KolonaPk;
	
	private int prodajnoMesto;
	
	private int evidkd;
	
	public VrstaPk1LookupVO() {
		
	}

	/**
	 * @return the evidkd
	 */
	public int getEvidkd() {
		return evidkd;
	}

	/**
	 * @param evidkd the evidkd to set
	 */
	public void setEvidkd(int evidkd) {
		this.evidkd = evidkd;
	}

	/**
	 * @return the prodajnoMesto
	 */
	public int getProdajnoMesto() {
		return prodajnoMesto;
	}

	/**
	 * @param prodajnoMesto the prodajnoMesto to set
	 */
	public void setProdajnoMesto(int prodajnoMesto) {
		this.prodajnoMesto = prodajnoMesto;
	}

	/**
	 * @return the vrstaPk1Id
	 */
	public int getVrstaPk1Id() {
		return vrstaPk1Id;
	}

	/**
	 * @param vrstaPk1Id the vrstaPk1Id to set
	 */
	public void setVrstaPk1Id(int vrstaPk1Id) {
		this.vrstaPk1Id = vrstaPk1Id;
	}

	/**
	 * @return the vrstaPk1KolonaPk
	 */
	public int getVrstaPk1KolonaPk() {
		return vrstaPk1KolonaPk;
	}

	/**
	 * @param vrstaPk1KolonaPk the vrstaPk1KolonaPk to set
	 */
	public void setVrstaPk1KolonaPk(int vrstaPk1KolonaPk) {
		this.vrstaPk1KolonaPk = vrstaPk1KolonaPk;
	}

	/**
	 * @return the vrstaPk1Naziv
	 */
	public String getVrstaPk1Naziv() {
		return vrstaPk1Naziv;
	}

	/**
	 * @param vrstaPk1Naziv the vrstaPk1Naziv to set
	 */
	public void setVrstaPk1Naziv(String vrstaPk1Naziv) {
		this.vrstaPk1Naziv = vrstaPk1Naziv;
	}
}
