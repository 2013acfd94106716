/*
 * A form controller for a multi-location stock header that accepts every field change. When a new
 * header object is created it selects the first row of the frame's location list, if there is one,
 * and sets the odlukaVise value to 1.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.sql.Date;

import org.zaltefen.lastampkasa.VOObjekti.LagerArtikalaZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KasaMpLagerViseZaglavljeFrameController extends FormController {

    private MpKasaFrame frame = null;

    public KasaMpLagerViseZaglavljeFrameController(MpKasaFrame frame) {
        this.frame = frame;

    }

    public void loadDataCompleted(boolean error) {
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        LagerArtikalaZaglavljeVO vo = (LagerArtikalaZaglavljeVO) persistentObject;
        // Selection is skipped when the list is empty, since there is no row 0 to select.
        if (frame.getObjektiLagerVise().getRowCount() > 0) {
            frame.getObjektiLagerVise().setSelectedIndex(0);
        }
        vo.setOdlukaVise(1);
    }

    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }
}
