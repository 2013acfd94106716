/*
 * Supplies and edits the objekti rows that belong to the profitni centar selected in the frame's
 * gridPc, and keeps the frame's objekti panel in step with the selected row. loadData puts the id
 * of the selected gridPc row, or 0 when none is selected, into the query. loadDataCompleted then
 * either opens the panel for a new record when the grid is empty or, through pronadjiSifru,
 * reselects the row whose code matches the panel's current value object. Row changes reload the
 * panel in read-only mode unless pozivIzUnosa is nonzero. Updates write redosled and deletes
 * remove by objekti_id, each committing or rolling back on the controller's own connection.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiVO;
import org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriGridVO;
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

public class ObjektiGridController extends GridController implements GridDataLocator {

    private SubjektGridFrame frame = null;
    /**
     * Taken once, when the controller is built, and used for the load, update and delete below,
     * with explicit commit and rollback.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pozivIzUnosa = 0;

    public ObjektiGridController(SubjektGridFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        // Clears the flag, reloads the panel read-only for the clicked row and switches to tab
        // index 3 with focus on the panel.
        pozivIzUnosa = 0;
        frame.getObjektiPanel().setMode(Consts.READONLY);
        frame.getObjektiPanel().executeReload();
        frame.getJTabbedPane().setSelectedIndex(3);
        frame.getObjektiPanel().requestFocus();
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // With no gridPc row selected, idPc stays 0, so the query asks for objekti whose
            // profitni_centri_id is 0.
            int row = frame.getGridPc().getSelectedRow();
            int idPc = 0;
            if (row != -1) {
                ProfitniCentriGridVO vo = (ProfitniCentriGridVO) frame.getGridPc().getVOListTableModel().getObjectForRow(row);
                idPc = vo.getProfitniCentriId();
            }

            String sql =
                    "SELECT "
                    + "objekti.objekti_id,"
                    + "objekti.objekti_sifra,"
                    + "objekti.naziv,"
                    + "objekti.licezakontakt,objekti.redosled,objekti.vrsta "
                    + "FROM objekti "
                    + "WHERE objekti.profitni_centri_id = " + idPc + " "
                    + "ORDER BY objekti.objekti_sifra";

            // Maps ObjektiGridVO attributes to qualified columns so QueryUtil can fill each row
            // and apply grid filters and sorting.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("objektiId", "objekti.objekti_id");
            attribute2dbField.put("objektiSifra", "objekti.objekti_sifra");
            attribute2dbField.put("naziv", "objekti.naziv");
            attribute2dbField.put("liceZaKontakt", "objekti.licezakontakt");
            attribute2dbField.put("redosled", "objekti.redosled");
            attribute2dbField.put("vrsta", "objekti.vrsta");


            return QueryUtil.getQuery(conn, sql,
                    new ArrayList(),
                    attribute2dbField,
                    ObjektiGridVO.class,
                    "Y",
                    "N",
                    new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, such as a gridPc row that isn't a ProfitniCentriGridVO, is returned as
            // an error response with its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects)
            throws Exception {

        PreparedStatement stmt = null;
        try {
            // For each row, only redosled is written, and the row is found by objekti_id.
            stmt = conn.prepareStatement("update objekti set redosled=? where objekti_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ObjektiGridVO vo = (ObjektiGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getRedosled());
                stmt.setInt(2, vo.getObjektiId());
                stmt.execute();
            }
            // A single commit covers all rows; the first SQLException rolls back the whole call,
            // and failures of the rollback itself are ignored.
            conn.commit();
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void rowChanged(int rowNumber) {


        // With no row selected, the panel is put in read-only mode and then switched to insert, so
        // the user starts a new record.
        if (rowNumber == -1) { // sifarnik prazan
            frame.getObjektiPanel().setMode(Consts.READONLY);
            frame.getObjektiPanel().insert();
            frame.getObjektiPanel().requestFocus();
            return;
        }
        // A nonzero pozivIzUnosa leaves the panel as it is, so its state is not replaced by the
        // newly selected row.
        if (pozivIzUnosa == 0) {
            frame.getObjektiPanel().setMode(Consts.READONLY);
            frame.getObjektiPanel().executeReload();
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // An empty grid opens the panel for a new record and puts focus on the code field.
        if (frame.getGridObj().getVOListTableModel().getRowCount() == 0) {
            frame.getObjektiPanel().setMode(Consts.READONLY);
            frame.getObjektiPanel().insert();
            frame.getSifraObj().requestFocus();
        } else {
            // Otherwise the row matching the panel's current code is reselected after each reload.
            pronadjiSifru();
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from objekti WHERE objekti.objekti_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ObjektiGridVO vo = (ObjektiGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getObjektiId());
                stmt.execute();
            }
            // Commits before the selection change is scheduled, so the follow-up reload sees the
            // deletions.
            conn.commit();
            // Deferred to the event thread: the last remaining row is selected, or the grid is
            // cleared and reloaded when it is empty.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    if (frame.getGridObj().getVOListTableModel().getRowCount() > 0) {
                        frame.getGridObj().setRowSelectionInterval(
                                frame.getGridObj().getVOListTableModel().getRowCount() - 1,
                                frame.getGridObj().getVOListTableModel().getRowCount() - 1);

                    } else {
                        frame.getGridObj().clearData();
                        frame.getGridObj().reloadData();
                    }
                }
            });
            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }

    public void setPozivIzUnosa(int poziv) {
        pozivIzUnosa = poziv;
    }

     /**
      * Scans column 1 of the grid model, unboxed as an Integer code, for the first value equal to
      * the panel's objektiSifra and selects that row; with codes 10, 20 and 30 and a panel code of
      * 20, row 1 is selected, while no match leaves the selection unchanged.
      */
     public void pronadjiSifru() {
        ObjektiVO vo = (ObjektiVO) frame.getObjektiPanel().getVOModel().getValueObject();
        int brojRedova = frame.getGridObj().getVOListTableModel().getRowCount();
        int nasaoSifru;
        int selektujRed = -1;
         for(int i = 0; i < brojRedova; i++) {
             nasaoSifru = (Integer)frame.getGridObj().getVOListTableModel().getValueAt(i,1);
             if(vo.getObjektiSifra() == nasaoSifru) {
                 selektujRed = i;
                 break;
             }
         }
         if(selektujRed != -1) {
             frame.getGridObj().setRowSelectionInterval(selektujRed, selektujRed);
         }
    }
}
