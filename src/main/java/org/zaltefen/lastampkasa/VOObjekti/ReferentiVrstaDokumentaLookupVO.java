/*
 * Carries one vrstaDokumenta lookup row as an OpenSwing value object: a nullable Integer id and
 * its naziv. ReferentiVrstaDokumentaVO holds the same pair besides its link ids.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiVrstaDokumentaLookupVO extends ValueObjectImpl {
  private Integer vrstaDokumentaId;
  private String vrstaDokumentaNaziv;

  public Integer getVrstaDokumentaId() {
    return vrstaDokumentaId;
  }

  public void setVrstaDokumentaId(Integer vrstaDokumentaId) {
    this.vrstaDokumentaId = vrstaDokumentaId;
  }

  public String getVrstaDokumentaNaziv() {
    return vrstaDokumentaNaziv;
  }

  public void setVrstaDokumentaNaziv(String vrstaDokumentaNaziv) {
    this.vrstaDokumentaNaziv = vrstaDokumentaNaziv;
  }
}
