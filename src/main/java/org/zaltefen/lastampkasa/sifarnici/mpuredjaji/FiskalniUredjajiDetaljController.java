/*
 * Edits one row of the fiskalni_uredjaji table in a form tied to the frame's grid. loadData takes
 * the id from the selected grid row into pk and queries that row. insertRecord and updateRecord
 * write through QueryUtil, then commit or roll back on the one shared connection.
 * createPersistentObject proposes the next id as the current maximum plus one. validateControl
 * rejects an id already in the table and moves to that record through nadjiUgrid.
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
import org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class FiskalniUredjajiDetaljController extends FormController {
    
    private FiskalniUredjajiFrame frame = null;
    /**
     * One connection, taken when the controller is built, serves every query, insert and update
     * here, so the commits and rollbacks below all act on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record the form shows. It keeps its value between calls and starts at 0, so with
     * no grid row selected loadData queries the last id again.
     */
    private int pk;
    
    
    public FiskalniUredjajiDetaljController(FiskalniUredjajiFrame frame){
        this.frame = frame;
    }
    
    
    @Override
    public Response loadData(Class valueObjectClass) {
        Response response = null;
        try {
            // getSelectedRow returns -1 when no row is selected, and then pk is left unchanged.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                FiskalniUredjajiGridVO gridVO=(FiskalniUredjajiGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                this.pk = gridVO.getFiskalniUredjajiId();
            }
            // The id is joined into the SQL text, so pk 7 gives "... WHERE
            // fiskalni_uredjaji.fiskalni_uredjaji_id = 7".
            String sql = "SELECT  " +
                            "fiskalni_uredjaji.fiskalni_uredjaji_id,"+
                            "fiskalni_uredjaji.naziv_uredjaja,"+
                            "fiskalni_uredjaji.oznaka_visa,"+
                            "fiskalni_uredjaji.oznaka_niza,"+
                            "fiskalni_uredjaji.oznaka_oslobodjeno,"+
                            "fiskalni_uredjaji.funkcija "+
                        "FROM  " +
                            "fiskalni_uredjaji "+
                        "WHERE fiskalni_uredjaji.fiskalni_uredjaji_id = "+pk;

            // Keys are FiskalniUredjajiVO attribute names and values are the qualified columns of
            // the SELECT, which lets QueryUtil copy each column into the matching attribute.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("fiskalniUredjajiId","fiskalni_uredjaji.fiskalni_uredjaji_id");
            attribute2dbField.put("nazivUredjaja","fiskalni_uredjaji.naziv_uredjaja");
            attribute2dbField.put("oznakaVisa","fiskalni_uredjaji.oznaka_visa");
            attribute2dbField.put("oznakaNiza","fiskalni_uredjaji.oznaka_niza");
            attribute2dbField.put("oznakaOslobodjeno","fiskalni_uredjaji.oznaka_oslobodjeno");
            attribute2dbField.put("funkcija","fiskalni_uredjaji.funkcija");


            // The empty list means no bound parameters, because the id is already part of the SQL
            // text.
            response = QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                FiskalniUredjajiVO.class,
                "Y",
                "N",
                false
            );
        } catch (Exception ex) {
           // Any failure goes back to the form as an ErrorResponse with the exception message
           // instead of being thrown.
           return new ErrorResponse(ex.getMessage());
        }
        return response;
    }
    
    
    @Override
    public void loadDataCompleted(boolean error) {
    }

    
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // Plain column names are used here because insertTable writes to the single table named in
        // the call.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("fiskalniUredjajiId","fiskalni_uredjaji_id");
        attribute2dbField.put("nazivUredjaja","naziv_uredjaja");
        attribute2dbField.put("oznakaVisa","oznaka_visa");
        attribute2dbField.put("oznakaNiza","oznaka_niza");
        attribute2dbField.put("oznakaOslobodjeno","oznaka_oslobodjeno");
        attribute2dbField.put("funkcija","funkcija");

        Response res = QueryUtil.insertTable(
            conn,
            newPersistentObject,
            "fiskalni_uredjaji",
            attribute2dbField,
            "Y",
            "N",
            false
        );
        // Committing or rolling back right after the call makes each insert its own transaction on
        // the shared connection.
        if (res.isError())
            conn.rollback();
        else
            conn.commit();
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
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("fiskalniUredjajiId","fiskalni_uredjaji_id");
        attribute2dbField.put("nazivUredjaja","naziv_uredjaja");
        attribute2dbField.put("oznakaVisa","oznaka_visa");
        attribute2dbField.put("oznakaNiza","oznaka_niza");
        attribute2dbField.put("oznakaOslobodjeno","oznaka_oslobodjeno");
        attribute2dbField.put("funkcija","funkcija");
    
        
        // The only key attribute QueryUtil uses to find the row to update is fiskalniUredjajiId.
        HashSet pki = new HashSet();
        pki.add("fiskalniUredjajiId");
        
        Response res = QueryUtil.updateTable(
            conn,
            pki,
            oldPersistentObject,
            persistentObject,
            "fiskalni_uredjaji",
            attribute2dbField,
            "Y",
            "N",
            false
        );
        // Same commit or rollback pattern as insertRecord, keyed on the response's error flag.
        if (res.isError())
            conn.rollback();
        else
            conn.commit();
       return res;     
    }
    
    
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
         // Only the id attribute is checked, and every other attribute is accepted as it is.
         if(attributeName.equals("fiskalniUredjajiId")){
            try {
                // A null id counts as 0, which is refused, and focus moves to the component
                // returned by getTarifeId.
                int sifra = newValue == null ? 0 : (Integer) newValue;
                if (sifra==0){
                    frame.getTarifeId().requestFocus();
                return false;
                }
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery("SELECT "+
                                                        "fiskalni_uredjaji.fiskalni_uredjaji_id "+
                                                    "FROM "+
                                                        "fiskalni_uredjaji "+
                                                    "WHERE "+
                                                    "fiskalni_uredjaji.fiskalni_uredjaji_id = "+ sifra);
                // A row found means the id is taken, so an error dialog is shown, the form jumps
                // to that record and the new value is refused.
                if (rset.next()) {
                    OptionPane.showMessageDialog( null, "Uredjaj unet\n", "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                    nadjiUgrid(sifra);
                    rset.close();
                    stmt.close();
                    return false;
                }
                else{
                    // The id is free, so focus moves on to the component returned by
                    // getTarifeNaziv and the value is accepted.
                    frame.getTarifeNaziv().requestFocus();
                    rset.close();
                    stmt.close();
                }
            } catch (SQLException ex) {
                // A database error is only logged, and the method then reaches the final return
                // and accepts the value.
                Exceptions.printStackTrace(ex);
            }
         }
         return true;
    }
    
    
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        FiskalniUredjajiVO vo=(FiskalniUredjajiVO) persistentObject;
        try {
            // A new record gets the next free id. If that query fails, the id keeps whatever value
            // the VO already had.
            vo.setFiskalniUredjajiId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    /**
     * On an empty table MAX gives SQL NULL, getInt reads it as 0 and the result is 1. A current
     * maximum of 12 gives 13.
     */
    public int maxBroj() throws SQLException{
        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(fiskalni_uredjaji.fiskalni_uredjaji_id) FROM fiskalni_uredjaji");
        if (rset.next()){
            broj = rset.getInt(1)+1;
        }
        rset.close();
        stmt.close();
        return broj;
    }

    
    private void nadjiUgrid(int sifra) {
        // The form is made read-only before the existing record is shown, so it can't be edited as
        // if it were new.
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        for (int i = 0; i < brojRedova; i++) {
            // Column 0 of the grid model is read as the record id and cast to int.
            int nasaoSifru = (int) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
            if (sifra == nasaoSifru) {
                selektujRed = i;
                break;
            }
        }
        // If the id isn't among the loaded rows, it is passed to frame.setSifru and the grid is
        // reloaded. Otherwise the form is bound to the grid, the row is selected and the form is
        // reloaded.
        if (selektujRed == -1) {
            frame.setSifru(sifra);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        }
        else{
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }
}
