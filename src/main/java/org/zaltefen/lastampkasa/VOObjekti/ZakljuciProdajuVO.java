package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ZakljuciProdajuVO extends ValueObjectImpl {

	private Date datumZakljucenja;
	
	private String vremeZakljucenja;

	/**
	 * @return the datumZakljucenja
	 */
	public Date getDatumZakljucenja() {
		return datumZakljucenja;
	}

	/**
	 * @param datumZakljucenja the datumZakljucenja to set
	 */
	public void setDatumZakljucenja(Date datumZakljucenja) {
		this.datumZakljucenja = datumZakljucenja;
	}

	/**
	 * @return the vremeZakljucenja
	 */
	public String getVremeZakljucenja() {
		return vremeZakljucenja;
	}

	/**
	 * @param vremeZakljucenja the vremeZakljucenja to set
	 */
	public void setVremeZakljucenja(String vremeZakljucenja) {
		this.vremeZakljucenja = vremeZakljucenja;
	}
	
}
