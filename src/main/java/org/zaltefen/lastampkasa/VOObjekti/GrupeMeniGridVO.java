/*
 * Carries one grid row linking a grupePoslaId to a meniId, with its own row id, a level and a
 * name, exposed through plain getter/setter pairs.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class GrupeMeniGridVO extends ValueObjectImpl {
  private int grupeMeniId;
  private int grupePoslaId;
  private int meniId;
  /**
   * A String, so levels compare as text: "10" sorts before "2" under string ordering.
   */
  private String nivoMeni;
  private String nazivMeni;

  public GrupeMeniGridVO() {
  }

  public int getGrupeMeniId() {
    return grupeMeniId;
  }

  public void setGrupeMeniId(int grupeMeniId) {
    this.grupeMeniId = grupeMeniId;
  }

  public int getGrupePoslaId() {
    return grupePoslaId;
  }

  public void setGrupePoslaId(int grupePoslaId) {
    this.grupePoslaId = grupePoslaId;
  }

  public int getMeniId() {
    return meniId;
  }

  public void setMeniId(int meniId) {
    this.meniId = meniId;
  }

  public String getNazivMeni() {
    return nazivMeni;
  }

  public void setNazivMeni(String nazivMeni) {
    this.nazivMeni = nazivMeni;
  }

  public String getNivoMeni() {
    return nivoMeni;
  }

  public void setNivoMeni(String nivoMeni) {
    this.nivoMeni = nivoMeni;
  }
}
