/*
 * Controls the frame's header form, where the subject, the object and the date range read by the
 * grid controller are chosen. After construction it puts the header in insert mode, selects the
 * first subject, and hides the button panel and the detail form. Changing the subject reloads the
 * object combo for that subject and selects the first object and the first pk1 type. A new header
 * VO takes its start and end dates from ParametriNadzor.
 */
package org.zaltefen.lastampkasa.kepump;

import java.sql.Date;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Title: Knjiga kepu</p>
 * <p>Description: Evidencija knjige kepu</p>
 */

public class KnjigaKepuMpZaglavljeDetaljPanelController extends FormController {
    private KnjigaKepuMp frame = null;
    
    public KnjigaKepuMpZaglavljeDetaljPanelController(KnjigaKepuMp frame) {
        this.frame = frame;
        // Runs later on the Swing event thread, after this constructor has returned.
        SwingUtilities.invokeLater(new Runnable(){
            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                postaviSubjekt();
            }
        });        
    }

    public void loadDataCompleted(boolean error) {
    }
    
    /**
     * Always accepts the value; it is used only to react to changes of subject and object.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        if (attributeName.equals("subjektiId"))
            promenjenSubjekt((Integer)newValue);
        if (attributeName.equals("objektiId"))
            promenjenObjekt();
        return true;
    }
        
    public void createPersistentObject(ValueObject persistentObject) {
        KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO)persistentObject;
        // The dates are set both on the VO and on the frame's two date fields.
        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        frame.getPocetniDatum().setValue(vo.getPocetniDatum());
        frame.getKrajnjiDatum().setValue(vo.getKrajnjiDatum());        
    }
    
    /**
     * Current moment as java.sql.Date, built from the millisecond time.
     */
    public static java.sql.Date getCurrentJavaSqlDate(){
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }
    
    public void promenjenSubjekt(int newValue) {
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        // The first entries are selected only when the combos have rows, which avoids selecting
        // index 0 in an empty list.
        if(frame.getObjektCombo().getRowCount() > 0)
            frame.getObjektCombo().setSelectedIndex(0);
        if(frame.getVrstaPk1Combo().getRowCount() > 0)
            frame.getVrstaPk1Combo().setSelectedIndex(0);        
        frame.getPocetniDatum().requestFocus();        
    }

    public void postaviSubjekt(){
        if(frame.getSubjektCombo().getRowCount() > 0)
            frame.getSubjektCombo().setSelectedIndex(0);
        frame.getJPanelDugmad().setVisible(false);
        frame.getFormKnjiga().setVisible(false);
    }
    
    private void promenjenObjekt() {
        frame.getPocetniDatum().requestFocus();
    }    
}
