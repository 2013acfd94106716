/*
 * Backs the header form for choosing a range of receipts. Every field change is accepted. A new
 * header gets the first subject and the first sales point selected, today as both the start and
 * the end date, shift 1 and the sales-point flag set, and focus moves to the first date field.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.sql.Date;

import org.zaltefen.lastampkasa.VOObjekti.KasaRacunZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KasaMpRacuniZaglavljeFrameController extends FormController{
    
    private MpKasaFrame frame = null;

    public KasaMpRacuniZaglavljeFrameController(MpKasaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
        
    }
    
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {

        KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO)persistentObject;
        
        // Each combo is set to its first row only when it has rows, so an empty list leaves that
        // field unselected.
        if (frame.getSubjektRacuni().getRowCount() > 0) {
            frame.getSubjektRacuni().setSelectedIndex(0);
        }
        
        if (frame.getProdajnaMestaRacuni().getRowCount() > 0) {
            frame.getProdajnaMestaRacuni().setSelectedIndex(0);
        }
       
        vo.setPocetniDatum(getCurrentJavaSqlDate());
        
        vo.setKrajnjiDatum(getCurrentJavaSqlDate());
        
        vo.setSmena(1);
        
        vo.setSelektovanoProdajnoMesto(true);        
        
        frame.getPrviDatumPregledaRacuna().requestFocus();
    }
    
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
}
