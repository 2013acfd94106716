/*
 * Backs the detail form for one pos_stampaci row. It loads the row whose id is selected in the
 * frame's grid, inserts and updates that row, checks a newly typed id and proposes the next id for
 * a new record. loadData depends on the grid selection, so the grid must select a row before the
 * form reloads, and the id last read is kept in pk. When the typed id is taken, validateControl
 * and nadjiUgrid send the user to that record, either by selecting it in the grid or by setting it
 * on the frame and reloading the grid. Each write commits or rolls back the shared connection
 * itself.
 */
package org.zaltefen.lastampkasa.sifarnici.mpuredjaji;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PosStampaciGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PosStampaciVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PosStampaciDetaljController extends FormController{

    private PosStampaciFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows. It keeps its last value when no row is selected, and is 0
     * before any selection.
     */
    private int pk;

    public PosStampaciDetaljController(PosStampaciFrame frame) {
        this.frame = frame;

    }

  public Response loadData(Class valueObjectClass) {

      try {


          int row = frame.getGrid().getSelectedRow(); //vraća broj selektovanog reda iz grida

          // With no selection getSelectedRow gives -1 and pk is left as it was, so the previous
          // record is loaded again.
          if (row != -1) {

          PosStampaciGridVO gridVO = (PosStampaciGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
          pk = gridVO.getPosStampaciId(); //ovim dodljujemo u lokalnu var vrijednost iz gridVO za koju kažemo da je selektovana

        }

        // Reads all sixteen columns, not only the six the grid query lists. pk is an int,
        // concatenated into the WHERE clause.
        String sql = "SELECT " +
          " pos_stampaci.pos_stampaci_id" +
          ",pos_stampaci.naziv_stampaca" +
          ",pos_stampaci.byte_gs" +
          ",pos_stampaci.latinica_kodna_strana" +
          ",pos_stampaci.cirilica_kodna_strana" +
          ",pos_stampaci.cp855_1251" +
          ",pos_stampaci.opis" +
          ",pos_stampaci.funkcija" +
          ",pos_stampaci.velicina_fonta" +
          ",pos_stampaci.vrsta_qrcoda" +
          ",pos_stampaci.velicina_rolne" +
          ",pos_stampaci.line_spacing" +
          ",pos_stampaci.velicina_qrcoda" +
          ",pos_stampaci.nacin_stampe" +
          ",pos_stampaci.vrsta_fonta" +
          ",pos_stampaci.broj_com_porta" +
          " FROM " +
          " pos_stampaci" +
          " WHERE pos_stampaci.pos_stampaci_id = "+pk;
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("posStampaciId","pos_stampaci.pos_stampaci_id");
        attribute2dbField.put("nazivStampaca","pos_stampaci.naziv_stampaca");
        attribute2dbField.put("byteGs","pos_stampaci.byte_gs");
        attribute2dbField.put("latinicaKodnaStrana","pos_stampaci.latinica_kodna_strana");
        attribute2dbField.put("cirilicaKodnaStrana","pos_stampaci.cirilica_kodna_strana");
        attribute2dbField.put("cp8551251","pos_stampaci.cp855_1251");
        attribute2dbField.put("opis","pos_stampaci.opis");
        attribute2dbField.put("funkcija","pos_stampaci.funkcija");
        attribute2dbField.put("velicinaFonta","pos_stampaci.velicina_fonta");
        attribute2dbField.put("vrstaQrcoda","pos_stampaci.vrsta_qrcoda");
        attribute2dbField.put("velicinaRolne","pos_stampaci.velicina_rolne");
        attribute2dbField.put("lineSpacing","pos_stampaci.line_spacing");
        attribute2dbField.put("velicinaQrcoda","pos_stampaci.velicina_qrcoda");
        attribute2dbField.put("nacinStampe","pos_stampaci.nacin_stampe");
        attribute2dbField.put("vrstaFonta","pos_stampaci.vrsta_fonta");
        attribute2dbField.put("brojComPorta","pos_stampaci.broj_com_porta");


        // Without GridParams this call yields a single PosStampaciVO for the form rather than a
        // page of rows.
        return QueryUtil.getQuery(
            conn,
            sql,
            new ArrayList(),
            attribute2dbField,
            PosStampaciVO.class,
            "Y",
            "N",
            false
        );

      }
      catch (Exception ex) {
        return new ErrorResponse(ex.getMessage());
      }
  }

  public void loadDataCompleted(boolean error)  {
  }

  /**
   * Insert a single row in the persistent layer
   *
   * @param newPersistentObject Object
   * @return Response server action result: VOResponse if the operation is successfully completed, ErrorResponse otherwise
   */
  public Response insertRecord(ValueObject newPersistentObject) throws Exception {


        // Insert and update map attributes to unqualified column names, because the table is named
        // separately in the call.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("posStampaciId","pos_stampaci_id");
        attribute2dbField.put("nazivStampaca","naziv_stampaca");
        attribute2dbField.put("byteGs","byte_gs");
        attribute2dbField.put("latinicaKodnaStrana","latinica_kodna_strana");
        attribute2dbField.put("cirilicaKodnaStrana","cirilica_kodna_strana");
        attribute2dbField.put("cp8551251","cp855_1251");
        attribute2dbField.put("opis","opis");
        attribute2dbField.put("funkcija","funkcija");
        attribute2dbField.put("velicinaFonta","velicina_fonta");
        attribute2dbField.put("vrstaQrcoda","vrsta_qrcoda");
        attribute2dbField.put("velicinaRolne","velicina_rolne");
        attribute2dbField.put("lineSpacing","line_spacing");
        attribute2dbField.put("velicinaQrcoda","velicina_qrcoda");
        attribute2dbField.put("nacinStampe","nacin_stampe");
        attribute2dbField.put("vrstaFonta","vrsta_fonta");
        attribute2dbField.put("brojComPorta","broj_com_porta");

        Response res =  QueryUtil.insertTable(
        conn,
        newPersistentObject,
        "pos_stampaci",
        attribute2dbField,
        "Y",
        "N",
        false
        );
        // The response decides the transaction: rollback when it is an error, commit otherwise.
        if( res.isError() )
          conn.rollback();
        else conn.commit();

        return res;
  }

  public void afterInsertData()  {
  }

  public void afterEditData()  {
  }




    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        
        Map attribute2dbField = new HashMap();
        
        attribute2dbField.put("posStampaciId","pos_stampaci_id");
        attribute2dbField.put("nazivStampaca","naziv_stampaca");
        attribute2dbField.put("byteGs","byte_gs");
        attribute2dbField.put("latinicaKodnaStrana","latinica_kodna_strana");
        attribute2dbField.put("cirilicaKodnaStrana","cirilica_kodna_strana");
        attribute2dbField.put("cp8551251","cp855_1251");
        attribute2dbField.put("opis","opis");
        attribute2dbField.put("funkcija","funkcija");
        attribute2dbField.put("velicinaFonta","velicina_fonta");
        attribute2dbField.put("vrstaQrcoda","vrsta_qrcoda");
        attribute2dbField.put("velicinaRolne","velicina_rolne");
        attribute2dbField.put("lineSpacing","line_spacing");
        attribute2dbField.put("velicinaQrcoda","velicina_qrcoda");
        attribute2dbField.put("nacinStampe","nacin_stampe");
        attribute2dbField.put("vrstaFonta","vrsta_fonta");
        attribute2dbField.put("brojComPorta","broj_com_porta");

        // posStampaciId is the only key attribute, so the row to change is found by its id.
        HashSet pki = new HashSet();
        pki.add("posStampaciId");

        Response res =  QueryUtil.updateTable(
            conn,
            pki,
            oldPersistentObject,
            persistentObject,
            "pos_stampaci",
            attribute2dbField,
            "Y",
            "N", 
            false
        );
        if( res.isError() )
          conn.rollback();
        else conn.commit();

        return res;

    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the id attribute is checked, and every other attribute passes.
        if( attributeName.equals("posStampaciId") ) {

            try {
                // Null and 0 both count as no id: focus goes to getTarifeId and the value is
                // rejected.
                int sifra = newValue == null ? 0 : (Integer) newValue;
                if(sifra==0) {
                    frame.getTarifeId().requestFocus();
                    return false;
                }

                // An existing id is refused with an error dialog and nadjiUgrid shows that record.
                // A free id is accepted and focus moves to getTarifeNaziv. For example, with ids 1
                // to 3 stored, typing 2 is refused and row 2 shown, while typing 4 is accepted.
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(
                    "SELECT pos_stampaci.pos_stampaci_id FROM pos_stampaci WHERE pos_stampaci.pos_stampaci_id = "+sifra
                );

                if( rset.next() ) {
                    OptionPane.showMessageDialog(null,"Pos štampač je unet\n","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);

                    rset.close();
                    stmt.close();
                    return false;
                }
                else {
                    frame.getTarifeNaziv().requestFocus();
                    rset.close();
                    stmt.close();
                    return true;
                }
            } catch (SQLException ex) {
                // After an SQLException the trace is printed and control falls through to return
                // true, so the value is accepted.
                Exceptions.printStackTrace(ex);
            }
        }

        return true;
    }

  public void createPersistentObject(ValueObject persistentObject) {
      PosStampaciVO vo = (PosStampaciVO)persistentObject;
      try {
            // A new record starts with the id after the current maximum. On an SQLException the id
            // is left unset and only the trace is printed.
            vo.setPosStampaciId(maxBroj());
          
      } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
  }

  /**
   * MAX returns one row even on an empty table. There it is NULL, getInt reads 0 and the result is
   * 1. Ids 1, 2 and 5 give 6, so gaps such as 3 and 4 are not reused.
   */
  public int maxBroj() throws SQLException {
      int broj = 0;
      Statement stmt = conn.createStatement();
      ResultSet rset = stmt.executeQuery(
          "SELECT max(pos_stampaci.pos_stampaci_id) FROM pos_stampaci"
      );

      if( rset.next() ) {
          broj = rset.getInt(1);
          broj++;
      }
      rset.close();
      stmt.close();

      return broj;
  }

    private void nadjiUgrid(int sifra) {
        
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

        int selektujRed = -1;
        int nasaoSifru = 0;

        // Scans grid column 0, cast to Integer, for the id. The first match is taken, and
        // selektujRed stays -1 if the loaded rows lack it.
        for (int i=0; i< brojRedova; i++ ) {

            nasaoSifru = ((Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();

            if( sifra == nasaoSifru ) {
                selektujRed = i;
                break;
            }
        }
        // When the id is not among the loaded rows, it is passed to the frame with setSifru and
        // the grid is cleared and reloaded. Otherwise that row is selected and the form reloaded
        // from it.
        if( selektujRed==-1 ) {
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        }
        else {
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }
}
