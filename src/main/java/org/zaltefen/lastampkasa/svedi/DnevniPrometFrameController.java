/*
 * Acts as the form controller for DnevniPrometFrame. When a new record is set up, it reloads the
 * document-type combo and fills the record with the caller's date and time. Its two actions look
 * up a method by name through reflection, on the class the frame holds, and invoke it on the
 * frame's target object.
 */
package org.zaltefen.lastampkasa.svedi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometVO;
import org.zaltefen.lastampkasa.prodaja.ZakljucenjeMpRacunaFrameController;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class DnevniPrometFrameController extends FormController {
  private DnevniPrometFrame frame = null;
   private PrikazSifarnikaDokument psd;

  public DnevniPrometFrameController() {
   }

  public DnevniPrometFrameController(DnevniPrometFrame frame) {
    this.frame = frame;
  }

  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
    return true;
  }


  /**
   * Sets up a new record by reloading the combo and choosing its first row, then copying the
   * frame's date into both dates and its time string as the closing time.
   */
  public void createPersistentObject(ValueObject persistentObject) {
    DnevniPrometVO vo = (DnevniPrometVO)persistentObject;
    frame.getVrstaDokumenta().reloadItems();
    // If the combo has no rows, no document type is selected.
    if (frame.getVrstaDokumenta().getRowCount() > 0)
        frame.getVrstaDokumenta().setSelectedIndex(0);
    vo.setDatumZakljucenja(frame.getDatumDnIzv());
    vo.setVremeZakljucenja(frame.getStrVremeZakljucenja() );
    vo.setDatumKnjizenja(frame.getDatumDnIzv());
     }

  public static Date getCurrentJavaSqlDate()
  {
    java.util.Date today = new java.util.Date();
    return new Date(today.getTime());
  }

   /**
    * Looks up a public no-argument method named by getFunkcijaPrekidZakljucenja and invokes it on
    * the frame's target object.
    */
   public void odustani() {
     try {
      // poziv metoda kontrolera iz druge klase preko refleksije
       Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrekidZakljucenja());
           metod.invoke(frame.getControllerPoziv());
      } catch (IllegalArgumentException | SecurityException e) {
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
        // Lookup, access and invocation failures are logged at SEVERE.
        Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
      }
  }



  public void zakljuciProdaju() {

      try {

       DnevniPrometVO vo = (DnevniPrometVO)frame.getForm().getVOModel().getValueObject();
       // The method found must take exactly one parameter whose declared type is DnevniPrometVO,
       // and it receives the form's current value object.
       Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaZakljuciProdaju(), DnevniPrometVO.class );
       metod.invoke(frame.getControllerPoziv(),vo );

      } catch (IllegalArgumentException | SecurityException e) {
      } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
          Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);

      }

  }

 }
