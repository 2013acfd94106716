/*
 * Form controller for a search-condition header: the user picks a table, a column of it, a
 * comparison operator and one or two values, and the controller keeps the value object and the
 * frame's widgets in step. The constructor schedules the form to switch to insert mode, and
 * createPersistentObject then seeds defaults, either fixed ones or those the frame was opened
 * with. validateControl reacts to each edited attribute by refilling the column combo, switching
 * between text and numeric inputs and clearing stale values, and it never rejects a change.
 * anulirajUslove is the shared step that empties all four condition values.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.zaltefen.lastampkasa.VOObjekti.JedanViseTabeleZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class PartneriJVSkracZaglDetaljFrameController extends FormController {

  private PartneriSkracenoFrame frame = null;

  public PartneriJVSkracZaglDetaljFrameController(final PartneriSkracenoFrame frame) {
    super();


    this.frame = frame;
    // invokeLater defers this to the event dispatch thread, after the task that is creating this
    // controller has finished.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        frame.getFormJVZaglavljePanel().setMode(Consts.INSERT);
        frame.getGrid().requestFocus();

        postaviPolja();
      }
    });


  }

  @Override
  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {


    JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormJVZaglavljePanel()
        .getVOModel().getValueObject();

    if (attributeName.equals("tableNameBroj")) {

      // newValue is an index into the table-name domain. setTabela must precede reloadItems so
      // that the column combo lists the new table's columns.
      Integer tabela = (Integer) newValue;
      String imeTabele = frame.getTableName().getValueAt(tabela);
      vo.setTableName(imeTabele);
      frame.getJVPoljaComboLocator().setTabela(imeTabele);

      frame.getPoljaJVCombo().reloadItems();


      // Dodat POLJE na formu
      if (imeTabele.equals("partneri")) {
        vo.setColumnName("partneri_sifra");
        frame.getPoljaJVCombo().setValue("partneri_sifra");
      }
      if (imeTabele.equals("partneri_tekuci")) {
        vo.setColumnName("tekuciracun");
        frame.getPoljaJVCombo().setValue("tekuciracun");
      }
      if (imeTabele.equals("partneri_kontakti")) {
        vo.setColumnName("kontakt");
        frame.getPoljaJVCombo().setValue("kontakt");
      }
      if (imeTabele.equals("partneri_objekti")) {
        vo.setColumnName("naziv");
        frame.getPoljaJVCombo().setValue("naziv");
      }

      anulirajUslove();
    }
    
    if (attributeName.equals("columnName")) {
      anulirajUslove();
      
      // A dataType containing "character" selects text inputs and the uslovVar operators; anything
      // else is treated as numeric with uslovNum. Among numeric types, those containing "integer"
      // get 0 decimals and the rest get 2, so "numeric" shows 2.
      if (vo.getDataType().contains("character")) {
        frame.getUslovJVPretrage().setDomain(frame.getUslovVar());        
        frame.getText1JV().setVisible(true);
        frame.getText2JV().setVisible(false);
        frame.getNumeric1JV().setVisible(false);
        frame.getNumeric2JV().setVisible(false);
                        
      } else {
        frame.getUslovJVPretrage().setDomain(frame.getUslovNum());        
        frame.getText1JV().setVisible(false);
        frame.getText2JV().setVisible(false);
        frame.getNumeric1JV().setVisible(true);
        frame.getNumeric2JV().setVisible(false);
        
        if (vo.getDataType().contains("integer")) frame.getNumeric1JV().setDecimals(0);
        else frame.getNumeric1JV().setDecimals(2);
      }
      // Resets the operator to the first entry of the domain just set.
      frame.getUslovJVPretrage().setSelectedIndex(0);
    }
    
    if (attributeName.equals("uslovPretrage")) {
      // The second input appears only for operator 5 on text columns or 6 on numeric ones.
      // Otherwise it is hidden and cleared in both the value object and the widget, so no hidden
      // value lingers in the condition.
      int odabranOperator = (Integer) newValue;
      if (vo.getDataType().contains("character")) {
        if (odabranOperator == 5) frame.getText2JV().setVisible(true);
        else {
          frame.getText2JV().setVisible(false);
          vo.setDrugiText("");
          frame.getText2JV().setValue("");
        }
      } else {
        if (odabranOperator == 6) {
          frame.getNumeric2JV().setVisible(true);
          if (vo.getDataType().contains("integer")) frame.getNumeric2JV().setDecimals(0);
          else frame.getNumeric2JV().setDecimals(2);
        }
        else {
          frame.getNumeric2JV().setVisible(false);
          vo.setDrugiNum(BigDecimal.ZERO);
          frame.getNumeric2JV().setValue(BigDecimal.ZERO);
        }
      }
    }

    return true;
  }


  // Initializing during insert
  @Override
  public void createPersistentObject(ValueObject persistentObject) {

    JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormJVZaglavljePanel()
          .getVOModel().getValueObject();   
    
    frame.getJVPoljaComboLocator().setShema("public");
    
    vo.setTableNameBroj(0);
    if(frame.getControllerPoziv() == null) {
      vo.setTableName("partneri");
      frame.getJVPoljaComboLocator().setTabela("partneri");   
      frame.getPoljaJVCombo().reloadItems();
      vo.setColumnName("partneri_sifra");
      frame.getPoljaJVCombo().setValue("partneri_sifra");
      frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
      vo.setUslovPretrage(0);
      vo.setPrviText("");
    } else {      
      vo.setTableName(frame.getTabela());
      frame.getJVPoljaComboLocator().setTabela(frame.getTabela());   
      frame.getPoljaJVCombo().reloadItems();
      
      vo.setColumnName(frame.getPolje());
      frame.getPoljaJVCombo().setValue(frame.getPolje());
      frame.getUslovJVPretrage().setDomain(frame.getUslovVar());
      vo.setUslovPretrage(0);
      vo.setPrviText(frame.getUkucakNaziv());
      
    } 
    vo.setDrugiText("");
    vo.setPrviNum(BigDecimal.ZERO);
    vo.setDrugiNum(BigDecimal.ZERO);
    frame.getText1JV().setVisible(true);
        frame.getText2JV().setVisible(false);
        frame.getNumeric1JV().setVisible(false);
        frame.getNumeric2JV().setVisible(false);
   
    
  }

  public void postaviPolja() {
   
  }

  /**
   * Clears the value object fields and the matching widgets together so that the two stay
   * consistent.
   */
  public void anulirajUslove() {
    JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormJVZaglavljePanel()
          .getVOModel().getValueObject();
    
    vo.setPrviText("");
    vo.setDrugiText("");
    vo.setPrviNum(BigDecimal.ZERO);
    vo.setDrugiNum(BigDecimal.ZERO);
        
    frame.getText1JV().setValue("");
    frame.getText2JV().setValue("");
    frame.getNumeric1JV().setValue(BigDecimal.ZERO);
    frame.getNumeric2JV().setValue(BigDecimal.ZERO);
    
  }
  
 
}
