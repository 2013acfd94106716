/*
 * Loads, inserts and updates one row of the nadzor table for the detail form of OpstiNadzorPanel,
 * using the OpenSwing QueryUtil helpers on a connection taken from Konekcija when the controller
 * is built. The row that is loaded follows the selection in the panel's grid, and its id is kept
 * in pk between calls. A new row takes its kind id from the panel's kind combo in
 * createPersistentObject. beforeInsertData refuses to save while that combo has no rows. A
 * successful QueryUtil insert or update is committed on the connection and a failed one is rolled
 * back. After each save, ParametriNadzor.sacuvajParametreNadzora is called.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrinadzor;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.DialogSifarnik;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.NadzorGridVO;
import org.zaltefen.lastampkasa.VOObjekti.NadzorVO;
import org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class OpstiNadzorDetaljFrameController extends FormController{
    private OpstiNadzorPanel frame = null;
    /**
     * Commit and rollback below act on this whole connection, not on a single statement.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the nadzor row last loaded or inserted. It starts at 0 and is reused by loadData when
     * the grid has no selection.
     */
    private int pk;
    private DialogSifarnik jdlg;
    public OpstiNadzorDetaljFrameController(OpstiNadzorPanel frame){
        this.frame = frame;
    }
    @Override
    public Response loadData(Class valueObjectClass) {
        try{
            int row = frame.getGridNormativ().getSelectedRow();
            // With no selected row (-1), pk is left as it was. The form then reloads the last
            // loaded or inserted row, or queries id 0 if nothing has been loaded yet.
            if(row!=-1){
                 NadzorGridVO gridVO = (NadzorGridVO)frame.getGridNormativ().getVOListTableModel().getObjectForRow(row);
                 pk = gridVO.getNadzorId();
            }
            String sql = "SELECT nadzor.nadzor_id,nadzor.nadzor_vrsta_id,nadzor.nadzor_skraceno,nadzor.nadzor_opis,nadzor.nadzor_vrednost,nadzor.nadzor_type " +
                         "FROM nadzor "+
                         "WHERE nadzor.nadzor_id ="+ pk;
            Map attribute2dbField = new HashMap();
                attribute2dbField.put("nadzorId","nadzor.nadzor_id");
                attribute2dbField.put("nadzorVrstaId","nadzor.nadzor_vrsta_id");
                attribute2dbField.put("nadzorSkraceno","nadzor.nadzor_skraceno");
                attribute2dbField.put("nadzorOpis","nadzor.nadzor_opis");
                attribute2dbField.put("nadzorVrednost","nadzor.nadzor_vrednost");
                attribute2dbField.put("nadzorType","nadzor.nadzor_type");
        return  QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NadzorVO.class, "Y", "N", false);
        }catch(Exception ex){
            // Any exception while reading the grid or querying is returned as an ErrorResponse
            // carrying its message instead of being thrown.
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
                attribute2dbField.put("nadzorSkraceno","nadzor_skraceno");
                attribute2dbField.put("nadzorOpis","nadzor_opis");
                attribute2dbField.put("nadzorVrednost","nadzor_vrednost");
                attribute2dbField.put("nadzorType","nadzor_type");

              Response res  = QueryUtil.insertTable(conn, newPersistentObject, "nadzor", attribute2dbField, "Y", "N", false);
              if(res.isError()){
                  conn.rollback();
              }else{
                  NadzorVO vo = (NadzorVO)newPersistentObject;
                    // CURRVAL is per session in PostgreSQL, so on this connection it returns the
                    // id this insert just drew from the sequence, regardless of inserts made by
                    // other sessions.
                    String query = "SELECT CURRVAL('nadzor_nadzor_id_seq')";
                    Statement stmtcur = conn.createStatement();
                    try{
                    ResultSet rset = stmtcur.executeQuery(query);
                    if(!rset.next()){
                        return new ErrorResponse("Greska ocitavanja current value...");
                    }
                    vo.setNadzorId(rset.getInt(1));
                    rset.close();
                    }finally{
                        stmtcur.close();
                    }
                    // Remembering the new id lets a later loadData with no grid selection reload
                    // the row just inserted.
                    pk = vo.getNadzorId();
                  conn.commit();
              }
              return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // nadzorVrstaId is not in this map, so the kind column is not written on update; only the
        // short name, description, value and type are updated.
        Map attribute2dbField = new HashMap();
             attribute2dbField.put("nadzorId","nadzor_id");
             attribute2dbField.put("nadzorSkraceno","nadzor_skraceno");
             attribute2dbField.put("nadzorOpis","nadzor_opis");
             attribute2dbField.put("nadzorVrednost","nadzor_vrednost");
             attribute2dbField.put("nadzorType","nadzor_type");

        // nadzorId is named as the key property that QueryUtil uses to pick the row to update.
        HashSet pki = new HashSet();
                pki.add("nadzorId");
          Response res  = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "nadzor", attribute2dbField, "Y", "N", false);
          if(res.isError()){
              conn.rollback();
          }else{
              conn.commit();
          }
          return res;
    }
    @Override
    public boolean beforeInsertData(Form form) {
         // Blocks the insert with a message while the kind combo holds no rows, since
         // createPersistentObject takes the new row's kind from that combo.
         if(frame.getVarijantaVOCombo().getRowCount()==0){
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti\n vrstu nadzora\n");
            DialogDisplayer.getDefault().notify(d);
            return false;
        }
        return true;
    }

    @Override
    public void afterInsertData() {
        // Runs after an insert. afterEditData makes the same call after an update, so both kinds
        // of save end the same way.
        ParametriNadzor.sacuvajParametreNadzora();
    }
    @Override
    public void afterEditData() {
       ParametriNadzor.sacuvajParametreNadzora();
    }
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // A change of the kind combo empties and reloads the grid so that it lists the rows of the
        // newly chosen kind. Every value is accepted.
        if(attributeName.equals("varijantaCombo")){
            frame.getGridNormativ().clearData();
            frame.getGridNormativ().reloadData();
        }
        return true;
    }
    @Override
    public void createPersistentObject (ValueObject persistentObject){
        NadzorVrstaVO varVO = (NadzorVrstaVO)frame.getVarijantaVOCombo().getComboBox().getSelectedItem();
        NadzorVO vo = (NadzorVO)persistentObject;
            // With nothing selected in the combo, the VO keeps whatever kind id it already had.
            if(varVO!=null){
                vo.setNadzorVrstaId(varVO.getNadzorVrstaId());
            }

    }
}
