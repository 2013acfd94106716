/*
 * Describes one node with the identifiers iD and sifra, display text opis, a BigDecimal broj, an
 * icon name, a hasChildren flag, vrsta and tabBroj. Each value passes unchanged through its getter
 * and setter, and nothing is derived between them.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class SubjektiTreeVO extends ValueObjectImpl {

  private int iD;
  private int sifra;
  private String opis; 
  /**
   * broj is an object reference, so it is null, not zero, until setBroj is called, and arithmetic
   * on it must check for null first.
   */
  private BigDecimal broj;
  private String iconName; 
  /**
   * Starts false; the getter isHasChildren uses the boolean is prefix, so the bean property is
   * named hasChildren.
   */
  private boolean hasChildren;
  private String vrsta;
  private int tabBroj;

    public SubjektiTreeVO() {
    }
    
    public BigDecimal getBroj() {
        return broj;
    }

    public void setBroj(BigDecimal broj) {
        this.broj = broj;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public int getSifra() {
      return sifra;
    }

    public void setSifra(int sifra) {
      this.sifra = sifra;
    }

  /**
   * The accessors keep the field's casing, so the JavaBeans property name is iD: decapitalizing
   * "iD" leaves it unchanged because its first letter is already lower case.
   */
  public int getiD() {
    return iD;
  }

  public void setiD(int iD) {
    this.iD = iD;
  }

  public String getVrsta() {
    return vrsta;
  }

  public void setVrsta(String vrsta) {
    this.vrsta = vrsta;
  }

  public int getTabBroj() {
    return tabBroj;
  }

  public void setTabBroj(int tabBroj) {
    this.tabBroj = tabBroj;
  }

}
