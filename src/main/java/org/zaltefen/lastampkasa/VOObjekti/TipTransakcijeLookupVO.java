package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TipTransakcijeLookupVO extends ValueObjectImpl {

	private int tipTransakcijeMpId;
	
	private int sifraTransakcije;
	
	private String nazivTransakcije;
	
	private int redosledTransakcije;

	/**
	 * @return the tipTransakcijeMpId
	 */
	public int getTipTransakcijeMpId() {
		return tipTransakcijeMpId;
	}

	/**
	 * @param tipTransakcijeMpId the tipTransakcijeMpId to set
	 */
	public void setTipTransakcijeMpId(int tipTransakcijeMpId) {
		this.tipTransakcijeMpId = tipTransakcijeMpId;
	}

	/**
	 * @return the sifraTransakcije
	 */
	public int getSifraTransakcije() {
		return sifraTransakcije;
	}

	/**
	 * @param sifraTransakcije the sifraTransakcije to set
	 */
	public void setSifraTransakcije(int sifraTransakcije) {
		this.sifraTransakcije = sifraTransakcije;
	}

	/**
	 * @return the nazivTransakcije
	 */
	public String getNazivTransakcije() {
		return nazivTransakcije;
	}

	/**
	 * @param nazivTransakcije the nazivTransakcije to set
	 */
	public void setNazivTransakcije(String nazivTransakcije) {
		this.nazivTransakcije = nazivTransakcije;
	}

	/**
	 * @return the redosledTransakcije
	 */
	public int getRedosledTransakcije() {
		return redosledTransakcije;
	}

	/**
	 * @param redosledTransakcije the redosledTransakcije to set
	 */
	public void setRedosledTransakcije(int redosledTransakcije) {
		this.redosledTransakcije = redosledTransakcije;
	}
}
