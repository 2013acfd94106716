package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaRobeVO extends ValueObjectImpl {
	
	private int vrsta;
	private String opisVrsteRobe;
	private String kontoId;
	private String nazivKonta;
	private int dugujePotrazuje;
	private int indRobaUsluga;
	public VrstaRobeVO() {
		
	}
	/**
	 * @return the dugujePotrazuje
	 */
	public int getDugujePotrazuje() {
		return dugujePotrazuje;
	}
	/**
	 * @param dugujePotrazuje the dugujePotrazuje to set
	 */
	public void setDugujePotrazuje(int dugujePotrazuje) {
		this.dugujePotrazuje = dugujePotrazuje;
	}
	/**
	 * @return the indRobaUsluga
	 */
	public int getIndRobaUsluga() {
		return indRobaUsluga;
	}
	/**
	 * @param indRobaUsluga the indRobaUsluga to set
	 */
	public void setIndRobaUsluga(int indRobaUsluga) {
		this.indRobaUsluga = indRobaUsluga;
	}
	/**
	 * @return the kontoId
	 */
	public String getKontoId() {
		return kontoId;
	}
	/**
	 * @param kontoId the kontoId to set
	 */
	public void setKontoId(String kontoId) {
		this.kontoId = kontoId;
	}
	/**
	 * @return the opisVrsteRobe
	 */
	public String getOpisVrsteRobe() {
		return opisVrsteRobe;
	}
	/**
	 * @param opisVrsteRobe the opisVrsteRobe to set
	 */
	public void setOpisVrsteRobe(String opisVrsteRobe) {
		this.opisVrsteRobe = opisVrsteRobe;
	}
	/**
	 * @return the vrsta
	 */
	public int getVrsta() {
		return vrsta;
	}
	/**
	 * @param vrsta the vrsta to set
	 */
	public void setVrsta(int vrsta) {
		this.vrsta = vrsta;
	}
	public String getNazivKonta() {
		return nazivKonta;
	}
	public void setNazivKonta(String nazivKonta) {
		this.nazivKonta = nazivKonta;
	}
	
	

}
