package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class VrstaDokumentaLookupVO extends ValueObjectImpl {

	private int vrstaDokumentaId;
	private String nazivDokumenta;
	
	public VrstaDokumentaLookupVO() {
		
	}

	/**
	 * @return the nazivDokumenta
	 */
	public String getNazivDokumenta() {
		return nazivDokumenta;
	}

	/**
	 * @param nazivDokumenta the nazivDokumenta to set
	 */
	public void setNazivDokumenta(String nazivDokumenta) {
		this.nazivDokumenta = nazivDokumenta;
	}

	/**
	 * @return the vrstaDokumentaId
	 */
	public int getVrstaDokumentaId() {
		return vrstaDokumentaId;
	}

	/**
	 * @param vrstaDokumentaId the vrstaDokumentaId to set
	 */
	public void setVrstaDokumentaId(int vrstaDokumentaId) {
		this.vrstaDokumentaId = vrstaDokumentaId;
	}
	
}
