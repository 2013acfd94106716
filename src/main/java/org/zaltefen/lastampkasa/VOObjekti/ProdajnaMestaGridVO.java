/*
 * Holds one sales-point row as an OpenSwing ValueObjectImpl bean with three int identifiers or
 * codes and a text description. Each field is reached through its get/set pair.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class ProdajnaMestaGridVO extends ValueObjectImpl {
      /**
       * All three numeric fields are primitive int, so unset values read as 0. Only opis can be
       * null.
       */
      private int prodajnaMestaId;
      private int lokacijaId;
      private int sifraPm;
      private String opis;

    public int getLokacijaId() {
        return lokacijaId;
    }

    public void setLokacijaId(int lokacijaId) {
        this.lokacijaId = lokacijaId;
    }

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public int getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(int prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public int getSifraPm() {
        return sifraPm;
    }

    public void setSifraPm(int sifraPm) {
        this.sifraPm = sifraPm;
    }
}
