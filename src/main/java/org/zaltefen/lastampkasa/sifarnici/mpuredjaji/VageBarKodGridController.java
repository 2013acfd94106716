/*
 * Shows the rows of table vage_barkod (id and name) in a grid and keeps the frame's detail form in
 * step with the selected row. loadData fills the grid through QueryUtil on one connection that the
 * controller holds for its whole life. loadDataCompleted, rowChanged and doubleClick then select a
 * row and reload the form in read-only mode. A delete takes three steps: beforeDeleteGrid saves
 * the selected index, deleteRecords removes the rows by id and commits, and afterDeleteGrid uses
 * the saved index to choose the row to show next.
 */
package org.zaltefen.lastampkasa.sifarnici.mpuredjaji;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.VageBarkodGridVO;
import org.zaltefen.lastampkasa.VOObjekti.VageBarkodVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class VageBarKodGridController extends GridController implements GridDataLocator {
  

    private VageBarKodFrame frame = null;
    /**
     * Taken once when the controller is built and shared by loadData and deleteRecords;
     * deleteRecords calls commit or rollback on it itself.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Row index selected just before a delete; beforeDeleteGrid writes it and afterDeleteGrid
     * reads it.
     */
    private int preDeleteN = 0;

    public VageBarKodGridController(VageBarKodFrame frame) {
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    public void loadDataCompleted(boolean error) {
        // When there are rows, the first one is selected and shown. When there are none, a
        // read-only form is cleared to an empty value object so it stops showing the old record,
        // and focus moves to the tarife field for entry.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.getGrid().setRowSelectionInterval(0, 0);
            frame.getFormPanel().reload();
        } else {
            if (frame.getFormPanel().getMode() == Consts.READONLY) {
                frame.getFormPanel().getVOModel().setValueObject(new VageBarkodVO());
                frame.getFormPanel().pull();
            }
            frame.getTarifeId().requestFocus();
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the id column gets this fixed colour; every other cell keeps the grid's default.
        if (attributedName.equals("vageBarkodId")) {
            return new Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The ORDER BY in the statement is fixed; the filter and sort arguments reach
            // QueryUtil only through GridParams, and attribute2dbField maps each value-object
            // attribute to its column.
            String sql = "SELECT vage_barkod.vage_barkod_id,vage_barkod.naziv_vage FROM vage_barkod ORDER BY vage_barkod.vage_barkod_id";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vageBarkodId", "vage_barkod.vage_barkod_id");
            attribute2dbField.put("nazivVage", "vage_barkod.naziv_vage");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, VageBarkodGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Any failure, including a broken connection, goes back to the grid as an
            // ErrorResponse with the exception message and is not thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement serves every selected row; only the id is bound before each
            // execute.
            stmt = conn.prepareStatement("delete from vage_barkod WHERE vage_barkod_id = ?");
            for (int i = 0, len = persistentObjects.size(); i < len; i++) {
                VageBarkodGridVO vo = (VageBarkodGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getVageBarkodId());
                stmt.execute();
            }
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                // A failed rollback is ignored, so the original SQL error message is the one
                // returned.
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block runs on both the success path and the error path, so the statement
            // is closed and commit is called in either case.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    @Override
    public void afterDeleteGrid() {
        // The count is read after the deleted rows have left the model; the last row is then
        // selected as a default, which the cases below may replace.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
        if (brojRedova == 0) {
            frame.getFormPanel().getVOModel().setValueObject(new VageBarkodVO());
            frame.getFormPanel().pull();
            return;
        }
        // Example: with 5 rows and index 4 selected, deleting one leaves 4 rows, which equals
        // preDeleteN, so index 3 (the new last row) is shown. With index 2 selected, 4 > 2, so
        // index 2 is shown, which now holds the row that moved up.
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().executeReload();
            return;
        }
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().executeReload();
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Vage bar kod";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // -1 comes in when no row is selected, so there is nothing to show.
        if (rowNumber == -1) {
            return;
        }
        // The form follows the grid only while it is read-only, so a change of selection never
        // reloads over a record being edited.
        if (frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }

}
