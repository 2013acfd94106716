/*
 * A form controller for an article-review header in MpKasaFrame that accepts every field change.
 * When a new header object is created it selects the first row of two frame lists, sets both dates
 * to today, sets the shift to 1, marks the sales point as selected, and moves focus to the first
 * date field.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.sql.Date;

import org.zaltefen.lastampkasa.VOObjekti.KasaRacunZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KasaMpArtikliZaglavljeFrameController extends FormController {

    private MpKasaFrame frame = null;

    public KasaMpArtikliZaglavljeFrameController(MpKasaFrame frame) {
        this.frame = frame;

    }

    public void loadDataCompleted(boolean error) {
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO) persistentObject;
        // The row-count checks keep selection away from empty lists.
        if (frame.getSubjektArtikli().getRowCount() > 0) {
            frame.getSubjektArtikli().setSelectedIndex(0);
        }
        if(frame.getProdajnaMestaArtikli().getRowCount() > 0) {
            frame.getProdajnaMestaArtikli().setSelectedIndex(0);
        }
        vo.setPocetniDatum(getCurrentJavaSqlDate());
        vo.setKrajnjiDatum(getCurrentJavaSqlDate());
        vo.setSmena(1);
        vo.setSelektovanoProdajnoMesto(true);
        frame.getPrviDatumPregledaArtikala().requestFocus();
    }
    
      /**
       * Builds a java.sql.Date from the current time in milliseconds, so it also carries the time
       * of day.
       */
      public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }
}
