/*
 * Carries one grid row that joins a grupePoslaId to a vrstaDokumentaId, with its own row id and
 * document name. Each of four rights is stored twice, as a boolean and as an int, with separate
 * accessors. No setter updates the other form, so cita and citaInt, for example, can disagree. A
 * caller must set whichever form it later reads, or it gets false or 0.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class GrupeVdGridVO extends ValueObjectImpl {
  private int grupeVdId;
  private int grupePoslaId;
  private int vrstaDokumentaId;
  private String nazivDokumenta;
  /**
   * Read through is-prefixed getters, so their property names are cita, pise, brise and rasknjizi.
   */
  private boolean cita;
  private boolean pise;
  private boolean brise;
  private boolean rasknjizi;
  /**
   * Any int is accepted; nothing limits these to 0 and 1 or maps them from the booleans.
   */
  private int citaInt;
  private int piseInt;
  private int briseInt;
  private int rasknjiziInt;





  /**
   * Does nothing, so every int starts at 0, every boolean false and nazivDokumenta null.
   */
  public GrupeVdGridVO() {
  }

  public boolean isBrise() {
    return brise;
  }

  public void setBrise(boolean brise) {
    this.brise = brise;
  }

  public int getBriseInt() {
    return briseInt;
  }

  public void setBriseInt(int briseInt) {
    this.briseInt = briseInt;
  }

  public boolean isCita() {
    return cita;
  }

  public void setCita(boolean cita) {
    this.cita = cita;
  }

  public int getCitaInt() {
    return citaInt;
  }

  public void setCitaInt(int citaInt) {
    this.citaInt = citaInt;
  }

  public int getGrupePoslaId() {
    return grupePoslaId;
  }

  public void setGrupePoslaId(int grupePoslaId) {
    this.grupePoslaId = grupePoslaId;
  }

  public int getGrupeVdId() {
    return grupeVdId;
  }

  public void setGrupeVdId(int grupeVdId) {
    this.grupeVdId = grupeVdId;
  }

  public boolean isPise() {
    return pise;
  }

  public void setPise(boolean pise) {
    this.pise = pise;
  }

  public int getPiseInt() {
    return piseInt;
  }

  public void setPiseInt(int piseInt) {
    this.piseInt = piseInt;
  }

  public boolean isRasknjizi() {
    return rasknjizi;
  }

  public void setRasknjizi(boolean rasknjizi) {
    this.rasknjizi = rasknjizi;
  }

  public int getRasknjiziInt() {
    return rasknjiziInt;
  }

  public void setRasknjiziInt(int rasknjiziInt) {
    this.rasknjiziInt = rasknjiziInt;
  }

  public int getVrstaDokumentaId() {
    return vrstaDokumentaId;
  }

  public void setVrstaDokumentaId(int vrstaDokumentaId) {
    this.vrstaDokumentaId = vrstaDokumentaId;
  }

  public String getNazivDokumenta() {
    return nazivDokumenta;
  }

  public void setNazivDokumenta(String nazivDokumenta) {
    this.nazivDokumenta = nazivDokumenta;
  }
}
