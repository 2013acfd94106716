/*
 * Drives the header form of the articles tab. When the point of sale or date changes, the new
 * value goes into the header VO and the dependent combo is reloaded. Dates are listed per point of
 * sale, and times per point of sale and date. The first item of each reloaded combo is then
 * selected.
 */
package org.zaltefen.lastampkasa.svedi;

import java.sql.Date;
import java.sql.Time;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class SvediArtikliZaglavljeFrameController  extends FormController {
    private SvediKasuFrame frame = null;
    
   
    
    
    public SvediArtikliZaglavljeFrameController(SvediKasuFrame frame) {
        this.frame = frame;
    }        

       
    public void loadDataCompleted(boolean error) {
   
    }
    
    /**
     * For point of sale and date, stores the new value in the VO before reloading the dependent
     * combo, because each reload reads its inputs from the VO. Returns true for every attribute,
     * so no edit is ever rejected.
     */
    @Override
   public boolean validateControl(
                                 String attributeName,
                                 Object oldValue,
                                 Object newValue) {
       if (attributeName.equals("prodajnaMestaId")) {
           SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanelArtikli().getVOModel().getValueObject());
           vo.setProdajnaMestaId((Integer) newValue);
          
           promenjenProdMes((int)newValue);
       }
       
       if (attributeName.equals("datumDnizv")) {
           SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanelArtikli().getVOModel().getValueObject());
           vo.setDatumDnizv((Date) newValue);
           promenjenDatum((Date)newValue); 
       }
       
       if (attributeName.equals("vremeDnizv")) {
           SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanelArtikli().getVOModel().getValueObject());
           vo.setVremeSvodjenja((Time) newValue);
            promenjenoVreme ((Time)newValue);
       }
      return true;
   }   

    /**
     * Preselects the first point of sale when the combo has any rows and sets the referent from
     * Konekcija. Both statuses start at 0, so the articles query filters on fiscal = 0 rather than
     * on all statuses (9).
     */
    public void createPersistentObject(ValueObject persistentObject) {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) persistentObject;
        if (frame.getProdajnaMestaArtikli().getRowCount() > 0) {
            frame.getProdajnaMestaArtikli().setSelectedIndex(0);  
        }     
        
        
        vo.setRererentiId(Konekcija.uzmiIdReferenta());
        vo.setStatusFiskal(0);
            
        vo.setStatusRefundacija(0);
    }

    /**
     * Keeps the full current millisecond value; only its date part appears when the value is
     * printed.
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }
    
    /**
     * The locator must receive the point-of-sale id before reloadItems, otherwise the dates of the
     * previous point of sale would load.
     */
    public void promenjenProdMes(int prodMes) { 
        frame.getComboLocatorDatumDnArtikli().setProdajnoMesto(prodMes);
        frame.getComboDatumDnArtikli().reloadItems();
        if (frame.getComboDatumDnArtikli().getRowCount() > 0) {
            frame.getComboDatumDnArtikli().setSelectedIndex(0);  
        }
    }
    
    public void promenjenDatum(Date datum) {
        SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanelArtikli().getVOModel().getValueObject());
        vo.setDatumDnizv(datum);
        // Both point of sale and date go to the time locator before reloading, so the times listed
        // belong to this pair.
        frame.getComboLocatorVremeDnArtikli().setProdajnoMesto(vo.getProdajnaMestaId());
        frame.getComboLocatorVremeDnArtikli().setDatumDn(vo.getDatumDnizv());
        frame.getComboVremeDnArtikli().reloadItems();
        if (frame.getComboVremeDnArtikli().getRowCount() > 0) {
            frame.getComboVremeDnArtikli().setSelectedIndex(0);  
        }
    }
    
    /**
     * Empty; the time is already stored in the VO by validateControl.
     */
    public void promenjenoVreme(Time vreme) {
       
    }
    
}
