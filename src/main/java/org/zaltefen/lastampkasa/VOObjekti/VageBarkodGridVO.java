package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VageBarkodGridVO extends ValueObjectImpl {

	private int vageBarkodId;
	
	private String nazivVage;
	
	private String maskaBarkod;

	/**
	 * @return the vageBarkodId
	 */
	public int getVageBarkodId() {
		return vageBarkodId;
	}

	/**
	 * @param vageBarkodId the vageBarkodId to set
	 */
	public void setVageBarkodId(int vageBarkodId) {
		this.vageBarkodId = vageBarkodId;
	}

	/**
	 * @return the nazivVage
	 */
	public String getNazivVage() {
		return nazivVage;
	}

	/**
	 * @param nazivVage the nazivVage to set
	 */
	public void setNazivVage(String nazivVage) {
		this.nazivVage = nazivVage;
	}

	/**
	 * @return the maskaBarkod
	 */
	public String getMaskaBarkod() {
		return maskaBarkod;
	}

	/**
	 * @param maskaBarkod the maskaBarkod to set
	 */
	public void setMaskaBarkod(String maskaBarkod) {
		this.maskaBarkod = maskaBarkod;
	}
}
