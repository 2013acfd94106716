/*
 * Carries the fields of GrupePoslaTreeVO plus two int group values and four rights, each of which
 * is kept twice: as a boolean (cita, pise, brise, rasknjizi) and as an int (citaInt, piseInt,
 * briseInt, rasknjiziInt). Every accessor only reads or overwrites its own field, so the boolean
 * and int forms of a right are not kept in step by this class. A caller that fills one form and
 * reads the other gets the default, false or 0, unless it sets both.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class GrupePoslaVO extends ValueObjectImpl {
  private int grupePoslaId;
  private String nazivGrupe;
  private int nadgrupaId;
  private String zahtevanaSprema;
  private String raspolozivaSprema;
  private String iconName;
  private String tooltip;
  /**
   * Both ints start at 0 and accept any value.
   */
  private int meniGrupa;
  private int dokumentaGrupa;
  /**
   * The boolean getters are is-prefixed, so their property names are cita, pise, brise and
   * rasknjizi, distinct from the *Int names.
   */
  private boolean cita;
  private boolean pise;
  private boolean brise;
  private boolean rasknjizi;
  /**
   * Setting citaInt to 1 leaves cita false; each int is stored on its own with no range check.
   */
  private int citaInt;
  private int piseInt;
  private int briseInt;
  private int rasknjiziInt;

  /**
   * Does nothing, so the ids and ints start at 0, the booleans false and the Strings null.
   */
  public GrupePoslaVO() {
  }

  public int getGrupePoslaId() {
    return grupePoslaId;
  }

  public void setGrupePoslaId(int grupePoslaId) {
    this.grupePoslaId = grupePoslaId;
  }

  public String getRaspolozivaSprema() {
    return raspolozivaSprema;
  }

  public void setRaspolozivaSprema(String raspolozivaSprema) {
    this.raspolozivaSprema = raspolozivaSprema;
  }

  public String getZahtevanaSprema() {
    return zahtevanaSprema;
  }

  public void setZahtevanaSprema(String zahtevanaSprema) {
    this.zahtevanaSprema = zahtevanaSprema;
  }

  public int getNadgrupaId() {
    return nadgrupaId;
  }

  public void setNadgrupaId(int nadgrupaId) {
    this.nadgrupaId = nadgrupaId;
  }

  public String getIconName() {
    return iconName;
  }

  public void setIconName(String iconName) {
    this.iconName = iconName;
  }


  public String getNazivGrupe() {
    return nazivGrupe;
  }


  public void setNazivGrupe(String nazivGrupe) {
    this.nazivGrupe = nazivGrupe;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public boolean isBrise() {
    return brise;
  }

  public void setBrise(boolean brise) {
    this.brise = brise;
  }

  public boolean isCita() {
    return cita;
  }

  public void setCita(boolean cita) {
    this.cita = cita;
  }

  public int getDokumentaGrupa() {
    return dokumentaGrupa;
  }

  public void setDokumentaGrupa(int dokumentaGrupa) {
    this.dokumentaGrupa = dokumentaGrupa;
  }

  public int getMeniGrupa() {
    return meniGrupa;
  }

  public void setMeniGrupa(int meniGrupa) {
    this.meniGrupa = meniGrupa;
  }

  public boolean isPise() {
    return pise;
  }

  public void setPise(boolean pise) {
    this.pise = pise;
  }

  public boolean isRasknjizi() {
    return rasknjizi;
  }

  public void setRasknjizi(boolean rasknjizi) {
    this.rasknjizi = rasknjizi;
  }

  public int getBriseInt() {
    return briseInt;
  }

  public void setBriseInt(int briseInt) {
    this.briseInt = briseInt;
  }

  public int getCitaInt() {
    return citaInt;
  }

  public void setCitaInt(int citaInt) {
    this.citaInt = citaInt;
  }

  public int getPiseInt() {
    return piseInt;
  }

  public void setPiseInt(int piseInt) {
    this.piseInt = piseInt;
  }

  public int getRasknjiziInt() {
    return rasknjiziInt;
  }

  public void setRasknjiziInt(int rasknjiziInt) {
    this.rasknjiziInt = rasknjiziInt;
  }
}
