/*
 * Holds one record made of an id, a name string and four int settings, each stored and returned as
 * given with no range checks.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PosStampaciGridVO extends ValueObjectImpl {

  private int posStampaciId;
  private String nazivStampaca;
  /**
   * The four int settings default to 0 and accept any int value; this class limits none of them,
   * so any allowed range has to be enforced by the code that sets or reads them.
   */
  private int byteGs;
  private int latinicaKodnaStrana;
  private int cirilicaKodnaStrana;
  private int cp8551251;

  public PosStampaciGridVO() {
  }

  public int getPosStampaciId() {
    return posStampaciId;
  }

  public void setPosStampaciId(int posStampaciId) {
    this.posStampaciId = posStampaciId;
  }

  /**
   * nazivStampaca is the only reference field and reads as null until set.
   */
  public String getNazivStampaca() {
    return nazivStampaca;
  }

  public void setNazivStampaca(String nazivStampaca) {
    this.nazivStampaca = nazivStampaca;
  }

  public int getByteGs() {
    return byteGs;
  }

  public void setByteGs(int byteGs) {
    this.byteGs = byteGs;
  }

  public int getLatinicaKodnaStrana() {
    return latinicaKodnaStrana;
  }

  public void setLatinicaKodnaStrana(int latinicaKodnaStrana) {
    this.latinicaKodnaStrana = latinicaKodnaStrana;
  }

  public int getCirilicaKodnaStrana() {
    return cirilicaKodnaStrana;
  }

  public void setCirilicaKodnaStrana(int cirilicaKodnaStrana) {
    this.cirilicaKodnaStrana = cirilicaKodnaStrana;
  }

  public int getCp8551251() {
    return cp8551251;
  }

  public void setCp8551251(int cp8551251) {
    this.cp8551251 = cp8551251;
  }
  

}
