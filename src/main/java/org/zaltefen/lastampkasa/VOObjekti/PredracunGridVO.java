/*
 * Represents one row of a document grid as an OpenSwing ValueObjectImpl bean: an id pair, a number
 * and date, a posted flag, partner fields, a value and a name. Each field is reached through its
 * get/set or is accessor, and bindings refer to it by the derived property name.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PredracunGridVO extends ValueObjectImpl {
      private int dokumentaId;
      private int vrstadokumentaId;
      private String broj;
      /**
       * Typed as java.sql.Date rather than java.util.Date, so a value handed over as
       * java.util.Date must be converted before calling setDatum.
       */
      private java.sql.Date datum;
      /**
       * Primitive boolean defaults to false. Its getter is isKnjizen, giving the bean property
       * name knjizen.
       */
      private boolean knjizen;
      private String partneriSifra;
      private String kratakNaziv;
      /**
       * BigDecimal starts as null, not zero, so totals computed over rows must guard against a row
       * whose value was never set.
       */
      private BigDecimal vrednost;
      private String nazivObjekta;

    public int getDokumentaId() {
        return dokumentaId;
    }

    public void setDokumentaId(int dokumentaId) {
        this.dokumentaId = dokumentaId;
    }

    public int getVrstadokumentaId() {
        return vrstadokumentaId;
    }

    public void setVrstadokumentaId(int vrstadokumentaId) {
        this.vrstadokumentaId = vrstadokumentaId;
    }

    public String getBroj() {
        return broj;
    }

    public void setBroj(String broj) {
        this.broj = broj;
    }

    public java.sql.Date getDatum() {
        return datum;
    }

    public void setDatum(java.sql.Date datum) {
        this.datum = datum;
    }

    public boolean isKnjizen() {
        return knjizen;
    }

    public void setKnjizen(boolean knjizen) {
        this.knjizen = knjizen;
    }

    public String getPartneriSifra() {
        return partneriSifra;
    }

    public void setPartneriSifra(String partneriSifra) {
        this.partneriSifra = partneriSifra;
    }

    public String getKratakNaziv() {
        return kratakNaziv;
    }

    public void setKratakNaziv(String kratakNaziv) {
        this.kratakNaziv = kratakNaziv;
    }

   

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public String getNazivObjekta() {
        return nazivObjekta;
    }

    public void setNazivObjekta(String nazivObjekta) {
        this.nazivObjekta = nazivObjekta;
    }

   
}
