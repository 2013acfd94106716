/*
 * Carries one node as a mutable bean: its own grupePoslaId, the parent id nadgrupaId, a name, two
 * text fields, and an icon name and tooltip. Parent and child nodes are tied only by matching
 * nadgrupaId to another node's grupePoslaId. The getters and setters do no checking.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class GrupePoslaTreeVO extends ValueObjectImpl {
  private int grupePoslaId;
  private String nazivGrupe;
  /**
   * A primitive int, so a node whose parent was never set reads 0, not null.
   */
  private int nadgrupaId;
  private String zahtevanaSprema;
  private String raspolozivaSprema;
  /**
   * Both are plain Strings that stay null until set; nothing here loads an icon or checks the
   * name.
   */
  private String iconName;
  private String tooltip;

  public GrupePoslaTreeVO() {
  }

  public int getGrupePoslaId() {
    return grupePoslaId;
  }

  public void setGrupePoslaId(int grupePoslaId) {
    this.grupePoslaId = grupePoslaId;
  }

  public String getIconName() {
    return iconName;
  }

  public void setIconName(String iconName) {
    this.iconName = iconName;
  }

  public int getNadgrupaId() {
    return nadgrupaId;
  }

  public void setNadgrupaId(int nadgrupaId) {
    this.nadgrupaId = nadgrupaId;
  }

  public String getNazivGrupe() {
    return nazivGrupe;
  }

  public void setNazivGrupe(String nazivGrupe) {
    this.nazivGrupe = nazivGrupe;
  }

  public String getRaspolozivaSprema() {
    return raspolozivaSprema;
  }

  public void setRaspolozivaSprema(String raspolozivaSprema) {
    this.raspolozivaSprema = raspolozivaSprema;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public String getZahtevanaSprema() {
    return zahtevanaSprema;
  }

  public void setZahtevanaSprema(String zahtevanaSprema) {
    this.zahtevanaSprema = zahtevanaSprema;
  }
}
