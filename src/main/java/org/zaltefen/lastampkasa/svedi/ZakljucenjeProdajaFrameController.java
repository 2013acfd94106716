/*
 * Serves as the form controller for ZakljucenjeProdajaFrame: it seeds a new ZakljuciProdajuVO and
 * forwards the frame's three buttons to the calling grid controller by reflection. The frame
 * supplies the controller class, the target instance and the method names. Each call looks up a
 * public method by name on that class and invokes it on the target. Cancel takes no arguments,
 * while closing and undoing the closing each pass the form's current value object.
 */
package org.zaltefen.lastampkasa.svedi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciProdajuVO;
import org.zaltefen.lastampkasa.prodaja.ZakljucenjeMpRacunaFrameController;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ZakljucenjeProdajaFrameController extends FormController {

    private ZakljucenjeProdajaFrame frame = null;
    private PrikazSifarnikaDokument psd;

    public ZakljucenjeProdajaFrameController() {
    }

    public ZakljucenjeProdajaFrameController(ZakljucenjeProdajaFrame frame) {
        this.frame = frame;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true; // ovde možemo dodati svoje validacije
    }

    /**
     * Example: with no date and time given by the caller, the form opens on today's date and
     * "0000", which the frame's formatter shows as 00:00.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        ZakljuciProdajuVO vo = (ZakljuciProdajuVO) persistentObject;
        if (frame.getDatumDnIzv() == null)
            vo.setDatumZakljucenja(getCurrentJavaSqlDate());
        else
            vo.setDatumZakljucenja(frame.getDatumDnIzv());
        if (frame.getStrVremeZakljucenja() == null)
            vo.setVremeZakljucenja("0000");
        else
            vo.setVremeZakljucenja(frame.getStrVremeZakljucenja());
    }

    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public void odustani() {
        try {
            // getMethod finds only public methods, inherited ones included, whose parameter list
            // matches exactly; here the callback must take no arguments.
            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrekidZakljucenja());
            metod.invoke(frame.getControllerPoziv());
        } catch (IllegalArgumentException | SecurityException e) {
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            // Failed lookups, access errors and exceptions thrown inside the callback are logged
            // at SEVERE and not rethrown.
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void zakljuciProdaju() {
        try {
            ZakljuciProdajuVO vo = (ZakljuciProdajuVO) frame.getForm().getVOModel().getValueObject();
            // The callback must be public and declare exactly one ZakljuciProdajuVO parameter, or
            // the lookup fails and the error is logged.
            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaZakljuciProdaju(), ZakljuciProdajuVO.class);
            metod.invoke(frame.getControllerPoziv(), vo);
        } catch (IllegalArgumentException | SecurityException e) {
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void vratiZakljucenjeProdaje() {
        try {
            // The value object already holds the time pushed and checked by the frame's handler.
            ZakljuciProdajuVO vo = (ZakljuciProdajuVO) frame.getForm().getVOModel().getValueObject();
            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaVratiZakljucenjaProdaje(), ZakljuciProdajuVO.class);
            metod.invoke(frame.getControllerPoziv(), vo);
        } catch (IllegalArgumentException | SecurityException e) {
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
