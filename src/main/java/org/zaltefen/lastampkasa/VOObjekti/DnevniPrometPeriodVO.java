/*
 * Carries a period selection as an OpenSwing value object. The start and the end each pair a
 * java.sql.Date with a time kept as a String, alongside datumKnjizenja and a document kind given
 * by id and name.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DnevniPrometPeriodVO extends ValueObjectImpl {
  private Date pocetniDatum;
  /**
   * A plain String: nothing here checks its format or combines it with pocetniDatum.
   */
  private String pocetnoVreme;
  private Date krajnjiDatum;
  private String krajnjeVreme;
  private Date datumKnjizenja;
  /**
   * A primitive int, so an unset kind reads 0 rather than null.
   */
  private int vrstaDokumentaId;
  private String nazivDokumenta;

  public Date getPocetniDatum() {
    return pocetniDatum;
  }

  public void setPocetniDatum(Date pocetniDatum) {
    this.pocetniDatum = pocetniDatum;
  }

  public String getPocetnoVreme() {
    return pocetnoVreme;
  }

  public void setPocetnoVreme(String pocetnoVreme) {
    this.pocetnoVreme = pocetnoVreme;
  }

  public Date getKrajnjiDatum() {
    return krajnjiDatum;
  }

  public void setKrajnjiDatum(Date krajnjiDatum) {
    this.krajnjiDatum = krajnjiDatum;
  }

  public String getKrajnjeVreme() {
    return krajnjeVreme;
  }

  public void setKrajnjeVreme(String krajnjeVreme) {
    this.krajnjeVreme = krajnjeVreme;
  }

  public Date getDatumKnjizenja() {
    return datumKnjizenja;
  }

  public void setDatumKnjizenja(Date datumKnjizenja) {
    this.datumKnjizenja = datumKnjizenja;
  }

  public int getVrstaDokumentaId() {
    return vrstaDokumentaId;
  }

  public void setVrstaDokumentaId(int vrstaDokumentaId) {
    this.vrstaDokumentaId = vrstaDokumentaId;
  }

  public String getNazivDokumenta() {
    return nazivDokumenta;
  }

  public void setNazivDokumenta(String nazivDokumenta) {
    this.nazivDokumenta = nazivDokumenta;
  }
}
