/*
 * Carries one time value in two forms, a java.sql.Time and a String, each with its own getter and
 * setter.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Time;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DnevniIzvestajVremeLookupVO extends ValueObjectImpl {
  private Time vremeSvodjenja;
  /**
   * Independent of vremeSvodjenja: setting either one leaves the other as it was, so a caller that
   * shows both must fill both.
   */
  private String strVremeSvodjenja;

  public Time getVremeSvodjenja() {
    return vremeSvodjenja;
  }

  public void setVremeSvodjenja(Time vremeSvodjenja) {
    this.vremeSvodjenja = vremeSvodjenja;
  }

  public String getStrVremeSvodjenja() {
    return strVremeSvodjenja;
  }

  public void setStrVremeSvodjenja(String strVremeSvodjenja) {
    this.strVremeSvodjenja = strVremeSvodjenja;
  }
}
