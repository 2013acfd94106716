/*
 * OpenSwing value object with the five values of LokacijeGridVO plus three String fields:
 * tcpipAdress, domen and stampac. It holds data only, and its setters store their argument without
 * checking it.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class LokacijeVO extends ValueObjectImpl {

  /**
   * The primitive ids read as 0 until they are set.
   */
  private int lokacijeId;
  private int lokacijeSifra;
  private int objektiId;
  private String naziv;
  private String odgovornoLice;
  /**
   * The address is stored as a plain String, so no format check happens here, and an unset value
   * stays null.
   */
  private String tcpipAdress;//Tcpip adressa stamaca
  /**
   * domen and stampac start as null and are independent of tcpipAdress, and nothing here keeps the
   * three consistent.
   */
  private String domen;
  private String stampac;
  
  public String getDomen() {
    return domen;
  }

  public void setDomen(String domen) {
      this.domen = domen;
  }

  public int getLokacijeId() {
    return lokacijeId;
  }

  public void setLokacijeId(int lokacijeId) {
    this.lokacijeId = lokacijeId;
  }

  public int getLokacijeSifra() {
    return lokacijeSifra;
  }

  public void setLokacijeSifra(int lokacijeSifra) {
    this.lokacijeSifra = lokacijeSifra;
  }

  public String getNaziv() {
    return naziv;
  }

  public void setNaziv(String naziv) {
    this.naziv = naziv;
  }

  public int getObjektiId() {
    return objektiId;
  }

  public void setObjektiId(int objektiId) {
    this.objektiId = objektiId;
  }

  public String getOdgovornoLice() {
    return odgovornoLice;
  }

  public void setOdgovornoLice(String odgovornoLice) {
    this.odgovornoLice = odgovornoLice;
  }

    public String getStampac() {
        return stampac;
    }

    public void setStampac(String stampac) {
        this.stampac = stampac;
    }

    public String getTcpipAdress() {
        return tcpipAdress;
    }

    public void setTcpipAdress(String tcpipAdress) {
        this.tcpipAdress = tcpipAdress;
    }
    

}
