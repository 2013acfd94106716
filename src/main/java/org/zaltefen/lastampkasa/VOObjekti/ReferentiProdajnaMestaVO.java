/*
 * Holds one assignment of a referent to a prodajnaMesta as an OpenSwing value object: the link's
 * own id, the referent id, and the prodajnaMesta id, sifra and naziv carried alongside.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiProdajnaMestaVO extends ValueObjectImpl {
  private int referentiProdajnaMestaId;
  private int referentiId;
  /**
   * The Integer fields may be null while the int fields default to 0, so unboxing prodajnaMestaId
   * or prodajnaMestaSifra without a check throws NullPointerException.
   */
  private Integer prodajnaMestaId;
  private Integer prodajnaMestaSifra;
  private String prodajnaMestaNaziv;

  public int getReferentiProdajnaMestaId() {
    return referentiProdajnaMestaId;
  }

  public void setReferentiProdajnaMestaId(int referentiProdajnaMestaId) {
    this.referentiProdajnaMestaId = referentiProdajnaMestaId;
  }

  public int getReferentiId() {
    return referentiId;
  }

  public void setReferentiId(int referentiId) {
    this.referentiId = referentiId;
  }

  public Integer getProdajnaMestaId() {
    return prodajnaMestaId;
  }

  public void setProdajnaMestaId(Integer prodajnaMestaId) {
    this.prodajnaMestaId = prodajnaMestaId;
  }

  public Integer getProdajnaMestaSifra() {
    return prodajnaMestaSifra;
  }

  public void setProdajnaMestaSifra(Integer prodajnaMestaSifra) {
    this.prodajnaMestaSifra = prodajnaMestaSifra;
  }

  public String getProdajnaMestaNaziv() {
    return prodajnaMestaNaziv;
  }

  public void setProdajnaMestaNaziv(String prodajnaMestaNaziv) {
    this.prodajnaMestaNaziv = prodajnaMestaNaziv;
  }
}
