package org.zaltefen.lastampkasa.sifarnici.parametri;

import java.sql.Connection;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ParametriPmesZaglavljeFrameController extends FormController {

    /**
     * Parent frame
     */
    private ParametriPmesFrame frame = null;
    private int prodMes = 0;

    /** Konekcija klase. */
    private final Connection conn;

    public ParametriPmesZaglavljeFrameController(ParametriPmesFrame frame1) {
        this.frame = frame1;
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * This method can be overriden to execute any action after data are loaded in this form.
     * @param error boolean: true if errors occurred
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * This method can be overriden to execute any control during an insert on the data providen by the user.
     * This callback is called when postAction() event is invoked on a control.
     * @param attributeName String: property name of the related database attribute
     * @param oldValue Object: last valid value of the control
     * @param newValue Object: value that the control is going to assume
     * @return boolean: acceptance of the new value
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        
        if (attributeName.equals("prodajnaMestaId")) {
            SvediZaglavljeVO vo =
                    (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().
                    getValueObject();
            vo.setProdajnaMestaId((Integer) newValue);
            promenjenProdMes((Integer) newValue);
        }
        return true;
    }
    
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        SvediZaglavljeVO vo = (SvediZaglavljeVO)persistentObject;
        if (frame.getProdajnaMesta().getRowCount() > 0)
                frame.getProdajnaMesta().setSelectedIndex(0);
        vo.setRererentiId(Konekcija.uzmiIdReferenta());
        vo.setStatusFiskal(1);
    }
    
    public void promenjenProdMes(int prodMesto) {
        System.out.println("Pridajno mestiId:..." + prodMesto);
        this.prodMes = prodMesto;
        System.out.println("Pridajno mestiId za load:..." + prodMes);
        frame.setProdajnoMesto(prodMes);
        frame.getFormPanel().reload();
    }
    
   
}
