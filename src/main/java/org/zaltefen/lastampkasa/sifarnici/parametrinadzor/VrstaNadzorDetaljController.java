/*
 * Serves the detail form of VrstaNadzorPanel over the nadzor_vrsta table. It loads the row
 * selected in the panel's grid, inserts and updates with a commit or rollback on the connection,
 * and checks a typed id. A new row's id is proposed in createPersistentObject as one more than the
 * current maximum. validateControl rejects an id of 0, or one already present; in the latter case
 * it moves the grid and form to the existing row. Focus moves between the panel's id and name
 * controls as the id is checked.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrinadzor;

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
import org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class VrstaNadzorDetaljController extends FormController{
    private VrstaNadzorPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the last loaded row. It starts at 0 and is kept when the grid has no selection.
     */
    private int pk;
    public VrstaNadzorDetaljController(VrstaNadzorPanel frame){
        this.frame = frame;
    }
    /**
     * Reads the id of the grid's selected row and returns that nadzor_vrsta row as a
     * NadzorVrstaVO. With no selection, the previous pk is queried again.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try{
            int row = frame.getGrid().getSelectedRow();
            if(row!=-1){
                 NadzorVrstaGridVO gridVO = (NadzorVrstaGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                 pk = gridVO.getNadzorVrstaId();
            }
            String sql = "SELECT nadzor_vrsta.nadzor_vrsta_id,nadzor_vrsta.nadzor_vrsta_opis " +
                         "FROM nadzor_vrsta " +
                         "WHERE nadzor_vrsta.nadzor_vrsta_id = " + pk ;
            Map attribute2dbField = new HashMap();
                attribute2dbField.put("nadzorVrstaId","nadzor_vrsta.nadzor_vrsta_id");
                attribute2dbField.put("nadzorVrstaOpis","nadzor_vrsta.nadzor_vrsta_opis");

            return  QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NadzorVrstaVO.class, "Y", "N", false);
        }catch(Exception ex){
            return new ErrorResponse(ex.getMessage());
        }
    }
    @Override
    public void loadDataCompleted(boolean error) {
    }
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
                attribute2dbField.put("nadzorVrstaId","nadzor_vrsta_id");
                attribute2dbField.put("nadzorVrstaOpis","nadzor_vrsta_opis");

              Response res  = QueryUtil.insertTable(conn, newPersistentObject, "nadzor_vrsta", attribute2dbField, "Y", "N", false);
              if(res.isError()){
                  conn.rollback();
              }else{
                  conn.commit();
              }
              return res;
    }
    @Override
    public void afterInsertData() {
    }
    @Override
    public void afterEditData() {
    }
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // nadzorVrstaId is mapped and also listed in pki as the key QueryUtil uses to find the row
        // to update.
        Map attribute2dbField = new HashMap();
             attribute2dbField.put("nadzorVrstaId","nadzor_vrsta_id");
             attribute2dbField.put("nadzorVrstaOpis","nadzor_vrsta_opis");
        HashSet pki = new HashSet();
                pki.add("nadzorVrstaId");
          Response res  = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "nadzor_vrsta", attribute2dbField, "Y", "N", false);
          if(res.isError()){
              conn.rollback();
          }else{
              conn.commit();
          }
          return res;
    }
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only the id field is checked; every other attribute is accepted.
        if(attributeName.equals("nadzorVrstaId")){
            // A null id counts as 0, and 0 is rejected with focus sent back to
            // frame.getTarifeId().
            int sifra = newValue == null ? 0 : (Integer)newValue;
            if(sifra==0){
                frame.getTarifeId().requestFocus();
                return false;
            }
            Statement stmt = null;
            try{
                stmt = conn.createStatement();
                }catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
            }
            ResultSet rset = null;
            try{
                // A returned row means the typed id is already taken.
                rset = stmt.executeQuery("SELECT nadzor_vrsta.nadzor_vrsta_id " +
                                         "FROM nadzor_vrsta " +
                                         "WHERE nadzor_vrsta_id = " + sifra);
            }catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try{
                if(rset.next()){
                    // The duplicate is reported and the form goes READONLY. The grid is then
                    // searched for the row whose first column equals the id; typing 3 when the
                    // grid holds 1, 3 and 5 selects row index 1.
                    OptionPane.showMessageDialog(frame, "Vrsta uneta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                     frame.getFormPanel().setMode(Consts.READONLY);
                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                        int selektujRed = -1;
                        for(int i = 0;i<brojRedova;i++){
                            int nasaoSifru = (Integer)frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                            if(sifra == nasaoSifru){
                                selektujRed=i;
                                break;
                            }
                        }
                    // When the grid does not show that id, it is passed to setSifru and the grid
                    // is cleared and reloaded; the typed id is still rejected.
                    if(selektujRed==-1){
                        frame.setSifru(sifra);
                     frame.getGrid().clearData();
                     frame.getGrid().reloadData();
                        return false;
                    }
                    // When found, that row is selected and the form is reloaded from it, and the
                    // typed id is rejected.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().executeReload();
                    return false;
                }
                // An id that is not yet used is accepted, and focus moves on to
                // frame.getTarifeNaziv().
                frame.getTarifeNaziv().requestFocus();
                rset.close();
            }catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
            }finally{
                // Closes the result set and statement on every path, including the early returns
                // above.
                try{
                    if(rset!=null) rset.close();
                    if(stmt!=null) stmt.close();
                }catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return true;
    }
    @Override
    public void createPersistentObject(ValueObject persistentObject){
        // Proposes the new row's id from maxBroj. On an SQLException the trace is printed and the
        // VO keeps its default id.
        NadzorVrstaVO vo = (NadzorVrstaVO)persistentObject;
        try {
         vo.setNadzorVrstaId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Returns the highest nadzor_vrsta_id plus one: ids 1, 2 and 7 give 8. On an empty table MAX
     * yields NULL, which getInt reads as 0, giving 1.
     */
    public int maxBroj() throws SQLException{
        int broj = 0;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT max(nadzor_vrsta.nadzor_vrsta_id) FROM nadzor_vrsta");        
            if(rset.next()){
                broj = rset.getInt(1)+1;
            }
            rset.close();
            stmt.close();
            return broj;
    }
}
