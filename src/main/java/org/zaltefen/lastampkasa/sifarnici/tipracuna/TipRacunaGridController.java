/*
 * Supplies the bill-type grid with its rows and applies the grid's edits and deletions directly
 * over a JDBC connection taken once when the controller is created. loadData reads every row of
 * tip_racuna_mp ordered by redosled through QueryUtil. loadDataCompleted, rowChanged and
 * doubleClick then re-link and reload the panel's form so it mirrors the selected row.
 * updateRecords writes only redosled for each edited row, rolling back and stopping at the first
 * failure and committing otherwise. deleteRecords removes rows by id and afterwards moves the grid
 * selection relative to the row selected before the delete.
 */
package org.zaltefen.lastampkasa.sifarnici.tipracuna;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.TipRacunaGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class TipRacunaGridController extends GridController implements GridDataLocator {
    private TipRacunaFrame frame = null;
    /**
     * One connection, fetched at construction, is shared by all methods of this controller;
     * commits and rollbacks are issued explicitly on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int fk = 0;
    JFrame jfr;


    public TipRacunaGridController(TipRacunaFrame frame) {
        this.frame = frame;
    }
     /**
      * Makes the double-clicked row the selected one and shows it in the read-only form, first
      * re-linking the form to the grid.
      */
     public void doubleClick(int rowNumber, ValueObject persistentObject){
        frame.poveziSaGrid();
        frame.getFormUnos().setMode(Consts.READONLY);
        frame.getFormUnos().executeReload();
        frame.getFormUnos().requestFocus();
        frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
        frame.getFormUnos().setMode(Consts.READONLY);
        frame.getFormUnos().reload();
    }

    /**
     * Runs after each grid load, including a load started by the grid's reload button.
     */
    public void loadDataCompleted(boolean error) {
        frame.poveziSaGrid();
        //ako je tabela prazna
        if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
            // For an empty result, the form is briefly put into EDIT so cleanUp can clear the
            // values left from an earlier load, then it is set read-only again.
            frame.getFormUnos().setMode(Consts.EDIT);
            frame.getFormUnos().cleanUp(true);
            frame.getFormUnos().setMode(Consts.READONLY);
        }
        else{
            frame.getFormUnos().setMode(Consts.READONLY);
            frame.getFormUnos().reload();

        }
    }

    /**
     * Ignores the requested VO type and always builds TipRacunaGridVO rows. The grid's paging,
     * filter and sort state is forwarded to QueryUtil in a GridParams. Any exception becomes an
     * ErrorResponse carrying its message.
     */
    public org.openswing.swing.message.receive.java.Response loadData(
                                int action,
                                int startIndex,
                                Map filteredColumns,
                                ArrayList currentSortedColumns,
                                ArrayList currentSortedVersusColumns,
                                Class valueObjectType,
                                Map otherGridParams) {

        try {


            String sql = "SELECT "
                     + "tip_racuna_mp.tip_racuna_mp_id,"
                     + "tip_racuna_mp.sifra,"
                     + "tip_racuna_mp.naziv,"
                     + "tip_racuna_mp.redosled "
                     + "FROM tip_racuna_mp "
                     + "ORDER BY tip_racuna_mp.redosled";

        // Writes the query text to standard output.
        System.out.println(sql);

        // Keys are VO attribute names and values are qualified column names; QueryUtil uses them
        // to fill the VO and to apply grid filters and sorts. "Y" and "N" are passed as the values
        // QueryUtil uses for booleans.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("tipRacunaMpId", "tip_racuna_mp.tip_racuna_mp_id");
        attribute2dbField.put("sifra", "tip_racuna_mp.sifra");
        attribute2dbField.put("naziv", "tip_racuna_mp.naziv");
        attribute2dbField.put("redosled", "tip_racuna_mp.redosled");
            return QueryUtil.getQuery(conn,
                                      sql,
                                      new ArrayList(),
                                      attribute2dbField,
                                      TipRacunaGridVO.class,
                                      "Y","N",
                                      new GridParams(
                                              action,
                                              startIndex,
                                              filteredColumns,
                                              currentSortedColumns,
                                              currentSortedVersusColumns,
                                              otherGridParams
                                      ),false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }


    /**
     * Works through oldPersistentObjects and persistentObjects by index, pairing the grid's
     * original and edited version of each changed row.
     */
    public Response updateRecords(int[] rowNumbers,
                                  ArrayList oldPersistentObjects,
                                  ArrayList persistentObjects) throws
            Exception {
        Map attribute2dbField = new HashMap();
        // Only the key and redosled are mapped, so no other attribute reaches the database,
        // whatever the grid holds.
        attribute2dbField.put("tipRacunaMpId", "tip_racuna_mp_id");
        attribute2dbField.put("redosled", "redosled");
        // tipRacunaMpId is given as the primary key, so each update targets its row by id.
        HashSet pk = new  HashSet();
        pk.add("tipRacunaMpId");

        TipRacunaGridVO oldVO,newVO;
        for (int i = 0; i < persistentObjects.size(); i++) {
            //get old values from grid
            oldVO = (TipRacunaGridVO)oldPersistentObjects.get(i);
            //get new values from grid
            newVO = (TipRacunaGridVO)persistentObjects.get(i);
            Response res= QueryUtil.updateTable(conn,
                                                pk,
                                                oldVO,
                                                newVO,
                                                "tip_racuna_mp",
                                                attribute2dbField,
                                                "Y",
                                                "N",
                                                false);
            // Stops at the first failing row. For example, with three edited rows and the second
            // failing, rollback undoes the first row's uncommitted update and the third is never
            // tried.
            if (res.isError()) {
                //if an error occurs, rollback database and return the error
                conn.rollback();
                return res;
            }
        }
        //if no error occurs, commit database and return a VOListResponse
        conn.commit();
        // All rows are written before one commit. The edited objects themselves are returned as
        // the grid's new content.
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Deletes each object's row by id with one prepared statement, then adjusts the selection
     * later on the Swing event thread.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        // The selected index is captured before the grid removes the deleted rows; the
        // repositioning below compares the new row count with it.
        final int preDelete = frame.getGrid().getSelectedRow();


        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from tip_racuna_mp WHERE tip_racuna_mp_id = ? ");
            for (int i = 0; i < persistentObjects.size(); i++) {
                TipRacunaGridVO vo = (TipRacunaGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getTipRacunaMpId());
                stmt.execute();
              }
              // Deferred so that it runs after the grid has taken the deleted rows out of its
              // model and getRowCount gives the new count.
              SwingUtilities.invokeLater(
                  new Runnable(){
                      public void run(){
                          int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                          frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
                          // With no rows left, the form goes straight into insert mode with focus
                          // on sifra. Otherwise the selection is chosen by comparing counts. For
                          // example, with 5 rows and index 4 deleted, 4 rows remain, equal to
                          // preDelete, so index 3 is selected. With index 2 deleted, 4 rows is
                          // more than 2, so index 2, the following row, is selected.
                          if (brojRedova == 0){
                              frame.getFormUnos().insert();
                              frame.getSifra().requestFocus();
                          }else
                          if (brojRedova == preDelete){
                              frame.getGrid().setRowSelectionInterval(preDelete-1,preDelete-1);
                              frame.getFormUnos().executeReload();
                          }
                          else if (brojRedova > preDelete){
                              frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
                              frame.getFormUnos().executeReload();
                          }
                      }
                  }
              );

            return new VOResponse(true);
        }
        catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex3) {
            }
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // Always runs: it closes the statement if one was prepared and commits, swallowing SQL
            // errors from either step.
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();

            } catch (SQLException ex2) {
            }
        }
    }

    /**
     * Index -1 means no row is selected. The read-only check keeps grid navigation from
     * overwriting a form that is being edited or inserted.
     */
    public void rowChanged(int rowNumber) {
        if (rowNumber != -1 && frame.getFormUnos().getMode() == Consts.READONLY){
            frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
            frame.getFormUnos().reload();
        }
    }
}
