/*
 * Handles the header form of KasiriFrame. A change of the sales-point combo is copied into the
 * form's SvediZaglavljeVO and passed to the frame, whose cashier grid is then cleared and
 * reloaded. A new header object gets the first combo row selected, the referent id from Konekcija
 * and a fiscal status of 1.
 */
package org.zaltefen.lastampkasa.sifarnici.kasiri;

import java.sql.Connection;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KasiriZaglavljeFrameController extends FormController {

  private KasiriFrame frame=null;
  /**
   * Last sales point passed to promenjenProdMes; it stays 0 until the first change.
   */
  private int prodMes=0;

  private final Connection conn = Konekcija.uzmiKonekciju();

  public KasiriZaglavljeFrameController(KasiriFrame frame) {
    this.frame = frame;
  }

  public void loadDataCompleted(boolean error) {
  }

 /**
  Metoda vezana za svaki dodeljeni combo u formi; pri promeni prodajnog
  mesta upisuje ga u VO i osvezava grid kasira.
  */
  public boolean validateControl(String attributeName,
                                 Object oldValue,
                                 Object newValue) {

    // Other attributes are ignored, and true is returned for every change, so this method rejects
    // no value.
    if(attributeName.equals("prodajnaMestaId")) {
      SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
      vo.setProdajnaMestaId((Integer)newValue);
      promenjenProdMes((Integer)newValue);
    }

    return true;
  }
    
  public void createPersistentObject(ValueObject persistentObject) {
      SvediZaglavljeVO vo = (SvediZaglavljeVO) persistentObject;
      // Selects the first row only when the combo has any rows, so an empty list leaves it
      // unselected.
      if (frame.getProdajnaMesta().getRowCount() > 0)
          frame.getProdajnaMesta().setSelectedIndex(0);
      vo.setRererentiId(Konekcija.uzmiIdReferenta());
      vo.setStatusFiskal(1);
  }

  public void promenjenProdMes(int prodMesto){
     System.out.println("Pridajno mestiId:..."+ prodMesto);
     prodMes = prodMesto;
     System.out.println("Pridajno mestiId za load:..."+ prodMes);
      frame.setProdajnoMesto(prodMes);
      frame.getGrid().clearData();
      frame.getGrid().reloadData();
  }


}
