/*
 * Holds one row of dates, a time text, a document-kind id and a document name as a mutable bean.
 * The getters and setters only read and overwrite fields, with no conversion or validation, so
 * callers fill and read each field on its own.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DnevniPrometVO extends ValueObjectImpl {
  private Date datumZakljucenja;
  /**
   * A String rather than a Time, so the value is kept exactly as the caller supplied it, with no
   * parsing and no link to datumZakljucenja.
   */
  private String vremeZakljucenja;
  /**
   * A primitive int, so it reads 0 until set.
   */
  private int vrstaDokumentaId;
  private Date datumKnjizenja;
  private String nazivDokumenta;

  public Date getDatumZakljucenja() {
    return datumZakljucenja;
  }

  public void setDatumZakljucenja(Date datumZakljucenja) {
    this.datumZakljucenja = datumZakljucenja;
  }

  public String getVremeZakljucenja() {
    return vremeZakljucenja;
  }

  public void setVremeZakljucenja(String vremeZakljucenja) {
    this.vremeZakljucenja = vremeZakljucenja;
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

  public Date getDatumKnjizenja() {
    return datumKnjizenja;
  }

  public void setDatumKnjizenja(Date datumKnjizenja) {
    this.datumKnjizenja = datumKnjizenja;
  }
}
