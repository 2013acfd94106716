/*
 * Drives the header form of the same frame. Choosing a point of sale stores the id on the frame
 * and reloads the detail form, and a new header record gets default values.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrisvi;

import java.sql.Connection;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class ParametriPmesZaglavljeFrameControllerSvi extends FormController {
    
    private ParametriPmesFrameSvi frame=null ;
    private int prodMes=0;

    private final Connection conn = Konekcija.uzmiKonekciju();
    
    public ParametriPmesZaglavljeFrameControllerSvi(ParametriPmesFrameSvi frame) {
        this.frame=frame;
    }
    @Override
    public void loadDataCompleted(boolean error) {
       
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if(attributeName.equals("prodajnaMestaId"))
        {
            // Kept in the header value object so later handlers can read the current point of sale
            // from there.
            SvediZaglavljeVO vo=(SvediZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
            vo.setProdajnaMestaId((Integer) newValue);
            promenjenProdMes((Integer) newValue);
        }
        return true;
    }
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // A new header preselects the first point of sale when the list has any, takes the
        // referent id from Konekcija and starts statusFiskal at 1.
        SvediZaglavljeVO vo=(SvediZaglavljeVO)persistentObject;
        if(frame.getProdajnaMesta().getRowCount()>0)
        {
            frame.getProdajnaMesta().setSelectedIndex(0);
        }
        vo.setRererentiId(Konekcija.uzmiIdReferenta());
        vo.setStatusFiskal(1);        
    }
    
    public void promenjenProdMes(int prodMesto)
    {
        
        prodMes=prodMesto;
        // Set on the frame before the reload, so a loadData that reads frame.getProdajnoMesto(),
        // as the detail controller's does, builds its query with the new id.
        frame.setProdajnoMesto(prodMes);
        frame.getFormPanel().reload();
        
        
    }
}
