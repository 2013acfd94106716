/*
 * Holds one link between a referent and a vrstaDokumenta as an OpenSwing value object: the link id
 * and referentiId as primitive ints, plus the vrstaDokumenta id and naziv.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ReferentiVrstaDokumentaVO extends ValueObjectImpl {
  private int referentiVrstaDokumentaId;
  private int referentiId;
  /**
   * Integer rather than int, so a link with no vrstaDokumenta chosen yet is null, not 0; setting
   * the id does not update vrstaDokumentaNaziv.
   */
  private Integer vrstaDokumentaId;
  private String vrstaDokumentaNaziv;

  public int getReferentiVrstaDokumentaId() {
    return referentiVrstaDokumentaId;
  }

  public void setReferentiVrstaDokumentaId(int referentiVrstaDokumentaId) {
    this.referentiVrstaDokumentaId = referentiVrstaDokumentaId;
  }

  public int getReferentiId() {
    return referentiId;
  }

  public void setReferentiId(int referentiId) {
    this.referentiId = referentiId;
  }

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
