/*
 * Carries the same five fields as the grid and lookup beans plus a String named funkcija, all
 * through getter/setter pairs that only read and overwrite fields. Nothing checks or derives
 * values, so whatever a caller sets is kept as is.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class FiskalniUredjajiVO extends ValueObjectImpl {
  private int fiskalniUredjajiId;
  private String nazivUredjaja;
  private int oznakaVisa;
  private int oznakaNiza;
  private int oznakaOslobodjeno;
  /**
   * The only field not shared with FiskalniUredjajiGridVO and FiskalniUredjajiLookupVO, so copying
   * from either of those leaves it null.
   */
  private String funkcija;

  public FiskalniUredjajiVO() {
  }

  public int getFiskalniUredjajiId() {
    return fiskalniUredjajiId;
  }

  public void setFiskalniUredjajiId(int fiskalniUredjajiId) {
    this.fiskalniUredjajiId = fiskalniUredjajiId;
  }

  public String getNazivUredjaja() {
    return nazivUredjaja;
  }

  public void setNazivUredjaja(String nazivUredjaja) {
    this.nazivUredjaja = nazivUredjaja;
  }

  public int getOznakaVisa() {
    return oznakaVisa;
  }

  public void setOznakaVisa(int oznakaVisa) {
    this.oznakaVisa = oznakaVisa;
  }

  public int getOznakaNiza() {
    return oznakaNiza;
  }

  public int getOznakaOslobodjeno() {
    return oznakaOslobodjeno;
  }

  public void setOznakaNiza(int oznakaNiza) {
    this.oznakaNiza = oznakaNiza;
  }

  public void setOznakaOslobodjeno(int oznakaOslobodjeno) {
    this.oznakaOslobodjeno = oznakaOslobodjeno;
  }

  public String getFunkcija() {
    return funkcija;
  }

  public void setFunkcija(String funkcija) {
    this.funkcija = funkcija;
  }
}
