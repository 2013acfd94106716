/*
 * Supplies the form with default values and forwards the panel's two actions back to the caller by
 * reflection. When the form enters insert mode, createPersistentObject reloads the document types,
 * preselects the first one, and fills in today's date with 0000 and 2359 as the start and end
 * times. The build and cancel actions look up the method names held by the panel on its stored
 * class and invoke them on its stored target.
 */
package org.zaltefen.lastampkasa.svedi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometPeriodVO;
import org.zaltefen.lastampkasa.prodaja.ZakljucenjeMpRacunaFrameController;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Kontroler  klase DnevniPrometPeriodFrame vraca prefiltrirano vreme datum
 */
public class DnevniPrometPeriodFrameController extends FormController {

    /**
     * Set by the one-argument constructor. Every instance method except validateControl reads it.
     */
    private DnevniPrometPeriodFrame frame = null;
    private PrikazSifarnikaDokument psd;

    public DnevniPrometPeriodFrameController() {
    }

    public DnevniPrometPeriodFrameController(DnevniPrometPeriodFrame frame){
        this.frame = frame;
    }

    /**
     * Accepts every change. The panel's button handler checks the times instead.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }
  /**
   * Called with a fresh value object when the form switches to insert mode.
   */
  public void createPersistentObject(ValueObject persistentObject) {
      DnevniPrometPeriodVO vo = (DnevniPrometPeriodVO) persistentObject;
      frame.getVrstaDokumenta().reloadItems();
      // Preselects the first type only when the reload returned rows, so an empty list leaves
      // nothing selected.
      if (frame.getVrstaDokumenta().getRowCount() > 0)
        frame.getVrstaDokumenta().setSelectedIndex(0);
      // postavi da se po defaultu izradjuje danasnji dan
      vo.setPocetniDatum(getCurrentJavaSqlDate());
      vo.setPocetnoVreme("0000");
      vo.setKrajnjiDatum(getCurrentJavaSqlDate());
      vo.setKrajnjeVreme("2359");
      vo.setDatumKnjizenja(getCurrentJavaSqlDate());
      }

    // vrati trenutni sql datum
    public static Date getCurrentJavaSqlDate() {
      // The time of day stays in the millisecond value passed to java.sql.Date.
      java.util.Date today = new java.util.Date();
       return new Date(today.getTime());
    }

    public void odustani() {
        try {
            // With no parameter types given, getMethod matches only a public no-argument method
            // with this name.
            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrekidZakljucenja());
            metod.invoke(frame.getControllerPoziv());
        } catch (IllegalArgumentException ex) {
        } catch (SecurityException ex) {
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void NapraviDnevniPrometPeriod() {
        try {
            DnevniPrometPeriodVO vo = (DnevniPrometPeriodVO) frame.getForm().getVOModel().getValueObject();
            // Matches a public method whose only parameter type is exactly DnevniPrometPeriodVO,
            // then passes it the form's current value object.
            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaZakljuciProdaju(), DnevniPrometPeriodVO.class);
            metod.invoke(frame.getControllerPoziv(), vo);
        } catch (IllegalArgumentException ex) {
        } catch (SecurityException ex) {
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
