package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaReferentaVO extends ValueObjectImpl {

	private int vrstaId;
	private String nazivVrste;
	
	public VrstaReferentaVO() {
		
	}

	/**
	 * @return the nazivVrste
	 */
	public String getNazivVrste() {
		return nazivVrste;
	}

	/**
	 * @param nazivVrste the nazivVrste to set
	 */
	public void setNazivVrste(String nazivVrste) {
		this.nazivVrste = nazivVrste;
	}

	/**
	 * @return the vrstaId
	 */
	public int getVrstaId() {
		return vrstaId;
	}

	/**
	 * @param vrstaId the vrstaId to set
	 */
	public void setVrstaId(int vrstaId) {
		this.vrstaId = vrstaId;
	}
}
