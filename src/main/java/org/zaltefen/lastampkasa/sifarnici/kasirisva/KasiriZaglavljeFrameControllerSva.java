/*
 * Drives the header form above the cashier grid. When the sales point control changes, it writes
 * the new id into the header value object, stores it in the frame and reloads the grid, whose
 * query reads it back. When a new header object is created, it preselects the first sales point
 * and fills the referent id and the fiscal status.
 */
package org.zaltefen.lastampkasa.sifarnici.kasirisva;

import java.sql.Connection;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 *
 * Koristi se za kontrole na control panelima kako bi nesto vratilo u grid
 */
public class KasiriZaglavljeFrameControllerSva extends FormController {

    private KasiriFrameSva frame =null;
    //Prodajno mesto osvezava se u promenjenProdMes
    private int prodMes = 0;
    //konekcija ka bazi
    private final Connection conn;

    public KasiriZaglavljeFrameControllerSva(KasiriFrameSva frame) {
        this.frame=frame;
        //-allokacija konekcije
        this.conn=Konekcija.uzmiKonekciju();
    }

    /**
     * poziva se posle ucitavanja u formu
     */
    @Override
    public void loadDataCompleted(boolean error){
    }

    /**
     * Validira kontrole
     */
    public boolean validateControl(String attributeName,	Object oldValue,	Object newValue) {
        //ako je promenjeno prodajno mesto upisi ga u VO i osvezi grid
        if(attributeName.equals("prodajnaMestaId") && newValue != null){
           // newValue is cast to Integer. The header VO is updated before the reload so that it
           // and the frame hold the same sales point.
           SvediZaglavljeVO vo =(SvediZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
           vo.setProdajnaMestaId((Integer)newValue);
           promenjenProdMes((Integer)newValue);
        }
        // Every change is accepted, including a sales point change.
        return true;
    }


    /**
     * Upisuje podatke koji se ne vide a moraju da udju u VO;
     * @param persistentObject ValueObject
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        SvediZaglavljeVO vo=(SvediZaglavljeVO)persistentObject;

        // The first entry is selected only when the list has rows, which avoids selecting index 0
        // in an empty list.
        if (frame.getProdajnaMesta().getRowCount()>0)
        frame.getProdajnaMesta().setSelectedIndex(0);

        // These fields are not shown on the form: the referent id comes from Konekcija and the
        // fiscal status is fixed at 1.
        vo.setRererentiId(Konekcija.uzmiIdReferenta());
        vo.setStatusFiskal(1);
    }


    public void promenjenProdMes(int prodMesto){
        System.out.println("Pridajno mestiId:..."+prodMesto);
        prodMes = prodMesto;
        System.out.println("Pridajno mestiId za load:..."+ prodMes );

        // The frame's value must be set before reloadData, because the grid's loadData reads it to
        // build its WHERE clause.
        frame.setProdajnoMesto(prodMes);
        // na osnovu njega reloda grid liste
        frame.getGrid().reloadData();
    }

}
