/*
 * Carries one lookup row as an OpenSwing value object. It holds the prodajnaMesta id, sifra and
 * naziv, the referent's id and names, and device settings: fiskalni id and path, POS path and
 * port, POS printer id, and funkcija.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiProdajnaMestaLookupVO extends ValueObjectImpl {
  /**
   * These Integer fields can hold null, so a missing value differs from id 0; referentiId alone is
   * a primitive int and defaults to 0.
   */
  private Integer prodajnaMestaId;
  private Integer prodajnaMestaSifra;
  private String prodajnaMestaNaziv;
  private int referentiId;
  private String prezimeReferenta;
  private String imeReferenta;
  /**
   * fiskalniUredjajiId and posStampaciId may be null, so unboxing either one to int without a
   * check throws NullPointerException.
   */
  private Integer fiskalniUredjajiId;
  private String putanjaFiskalni;
  /**
   * putanjaPos and portPos are free-form Strings; nothing here parses or validates them, so even a
   * numeric port is kept as text.
   */
  private String putanjaPos;
  private String portPos;
  private Integer posStampaciId;
  private String funkcija;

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

  public int getReferentiId() {
    return referentiId;
  }

  public void setReferentiId(int referentiId) {
    this.referentiId = referentiId;
  }

  public String getPrezimeReferenta() {
    return prezimeReferenta;
  }

  public void setPrezimeReferenta(String prezimeReferenta) {
    this.prezimeReferenta = prezimeReferenta;
  }

  public String getImeReferenta() {
    return imeReferenta;
  }

  public void setImeReferenta(String imeReferenta) {
    this.imeReferenta = imeReferenta;
  }

  public Integer getFiskalniUredjajiId() {
    return fiskalniUredjajiId;
  }

  public void setFiskalniUredjajiId(Integer fiskalniUredjajiId) {
    this.fiskalniUredjajiId = fiskalniUredjajiId;
  }

  public String getPutanjaFiskalni() {
    return putanjaFiskalni;
  }

  public void setPutanjaFiskalni(String putanjaFiskalni) {
    this.putanjaFiskalni = putanjaFiskalni;
  }

  public String getPutanjaPos() {
    return putanjaPos;
  }

  public void setPutanjaPos(String putanjaPos) {
    this.putanjaPos = putanjaPos;
  }

  public String getPortPos() {
    return portPos;
  }

  public void setPortPos(String portPos) {
    this.portPos = portPos;
  }

  public Integer getPosStampaciId() {
    return posStampaciId;
  }

  public void setPosStampaciId(Integer posStampaciId) {
    this.posStampaciId = posStampaciId;
  }

  public String getFunkcija() {
    return funkcija;
  }

  public void setFunkcija(String funkcija) {
    this.funkcija = funkcija;
  }
}
