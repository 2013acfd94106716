package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VageBarkodLookupVO extends ValueObjectImpl {
	
	private int vageBarkodId;
	
	private String nazivVage;
	
	private String maskaTezina;
	
	private String maskaKomada;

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
	 * @return the maskaTezina
	 */
	public String getMaskaTezina() {
		return maskaTezina;
	}

	/**
	 * @param maskaTezina the maskaTezina to set
	 */
	public void setMaskaTezina(String maskaTezina) {
		this.maskaTezina = maskaTezina;
	}

	/**
	 * @return the maskaKomada
	 */
	public String getMaskaKomada() {
		return maskaKomada;
	}

	/**
	 * @param maskaKomada the maskaKomada to set
	 */
	public void setMaskaKomada(String maskaKomada) {
		this.maskaKomada = maskaKomada;
	}
}
