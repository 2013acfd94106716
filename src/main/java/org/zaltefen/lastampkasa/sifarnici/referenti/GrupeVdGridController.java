/*
 * Grid controller for the grupe_vd rows that belong to the record currently shown in the frame's
 * form panel. Each row pairs a vrstadokumenta entry, shown by its naziv through a join, with four
 * flag columns. Every method reads the parent GrupePoslaVO from gridFrame's form model, so that
 * form must already hold a value object before the grid loads or saves. The grid shows the flags
 * as Boolean properties, and they are copied into 0/1 Integer properties before any write.
 * Attribute-to-column maps tell QueryUtil which value object property goes to which column, and
 * each write ends with an explicit commit or rollback on conn.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.GrupePoslaVO;
import org.zaltefen.lastampkasa.VOObjekti.GrupeVdGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class GrupeVdGridController extends GridController implements GridDataLocator {

    /**
     * Frame that gives access both to the parent form (getFormPanel) and to this grid
     * (getGridMeni); set once in the constructor.
     */
    private GrupePoslaFrame gridFrame = null;
    /**
     * Obtained when the controller is created; every load and write in this class runs on this
     * connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GrupeVdGridController(GrupePoslaFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        // Any exception in this block, including a failed cast of the form's value object, is
        // turned into an ErrorResponse that carries only the exception message.
        try {
            // The parent id is read on every load, so the grid always follows whichever group
            // record the form currently shows.
            GrupePoslaVO voGp = (GrupePoslaVO) gridFrame.getFormPanel().getVOModel().getValueObject();
            String sql = "SELECT " +
                    "grupe_vd.grupe_vd_id,grupe_vd.grupe_posla_id,grupe_vd.vrstadokumenta_id,vrstadokumenta.naziv,grupe_vd.cita,grupe_vd.pise,grupe_vd.brise,grupe_vd.rasknjizi " +
                    "FROM grupe_vd, vrstadokumenta WHERE " +
                    "grupe_vd.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id AND " +
                    "grupe_vd.grupe_posla_id  = " + voGp.getGrupePoslaId() + " " +
                    "ORDER BY vrstadokumenta.vrstadokumenta_id";
            // Keys must match GrupeVdGridVO property names; the columns are qualified because two
            // tables are joined, and QueryUtil uses this map to turn grid filters and sort columns
            // into SQL.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("grupeVdId", "grupe_vd.grupe_vd_id");
            attribute2dbField.put("grupePoslaId", "grupe_vd.grupe_posla_id");
            attribute2dbField.put("vrstaDokumentaId", "grupe_vd.vrstadokumenta_id");
            attribute2dbField.put("nazivDokumenta", "vrstadokumenta.naziv");
            attribute2dbField.put("cita", "grupe_vd.cita");
            attribute2dbField.put("pise", "grupe_vd.pise");
            attribute2dbField.put("brise", "grupe_vd.brise");
            attribute2dbField.put("rasknjizi", "grupe_vd.rasknjizi");

            // The empty list means no bind values, since the parent id is already part of the SQL
            // text; GridParams passes on the grid's paging, filter and sort state.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, GrupeVdGridVO.class, "1", "0", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Method invoked when the user required to save new items to persistent layer.
     * @param rowNumbers int[] row index in the grid
     * @param newValueObjects ArrayList ValueObject new value objects to be stored
     * @return a serializable object in case of successfull operation, an ErrorResponse object in the other cases
     */
    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // Every new row gets this parent's id, overriding whatever the grid put there.
        GrupePoslaVO voSub = (GrupePoslaVO) gridFrame.getFormPanel().getVOModel().getValueObject();

        for (int i = 0; i < newValueObjects.size(); i++) {
            GrupeVdGridVO newVO = (GrupeVdGridVO) newValueObjects.get(i);
            // Only the Boolean.FALSE instance maps to 0; for example Boolean.FALSE gives 0, while
            // Boolean.TRUE or null give 1.
            newVO.setCitaInt(newVO.isCita() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            newVO.setPiseInt(newVO.isPise() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            newVO.setBriseInt(newVO.isBrise() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            newVO.setRasknjiziInt(newVO.isRasknjizi() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            newVO.setGrupePoslaId(voSub.getGrupePoslaId());
        }

        // grupeVdId is not mapped, so the insert does not write the id column; it is read back
        // from the sequence after each row is inserted.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupePoslaId", "grupe_posla_id");
        attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");
        attribute2dbField.put("citaInt", "cita");
        attribute2dbField.put("piseInt", "pise");
        attribute2dbField.put("briseInt", "brise");
        attribute2dbField.put("rasknjiziInt", "rasknjizi");

        Response res = new VOListResponse(newValueObjects, false, newValueObjects.size());
        for (int i = 0; i < newValueObjects.size(); i++) {
            ArrayList jedanVO = new ArrayList();
            jedanVO.add(newValueObjects.get(i));
            Response resRed = QueryUtil.insertTable(conn, jedanVO, "grupe_vd", attribute2dbField, "Y", "N", false);
            if (resRed.isError()) {
                res = resRed;
                break;
            }

            // Reads CURRVAL of grupe_vd_grupe_vd_id_seq into grupeVdId right after this row's
            // insert, because later updates and deletes find rows only by that id.
            String query = "SELECT CURRVAL('grupe_vd_grupe_vd_id_seq')";
            Statement stmtcur = conn.createStatement();
            try {
                ResultSet rset = stmtcur.executeQuery(query);
                if (rset.next()) {
                    GrupeVdGridVO curVO = (GrupeVdGridVO) newValueObjects.get(i);
                    curVO.setGrupeVdId(rset.getInt(1));
                }
            } finally {
                stmtcur.close();
            }
        }

        // Commits only when every row inserted; otherwise everything from this call is rolled
        // back.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // The insert's own response is returned, so the grid sees an error even after the
        // rollback.
        return res;

    }

    /**
     * Method invoked when the user required to save modified items.
     * @param rowNumbers int[] row index in the grid
     * @param oldPersistentObjects ArrayList ValueObject old persistent objects to be updated
     * @param persistentObjects ArrayList ValueObject new value objects to be stored
     * @return a serializable object in case of successfull operation, an ErrorResponse object in the other cases
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // grupePoslaId is not mapped, so an update never moves a row to another parent group.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("grupeVdId", "grupe_vd_id");
        attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");
        attribute2dbField.put("citaInt", "cita");
        attribute2dbField.put("piseInt", "pise");
        attribute2dbField.put("briseInt", "brise");
        attribute2dbField.put("rasknjiziInt", "rasknjizi");

        // updateTable identifies the row by this attribute set.
        HashSet pk = new HashSet();
        pk.add("grupeVdId");
        // Old and new objects both get Integer flags, because updateTable receives both and the
        // map points at the Int properties.
        for (int i = 0; i < persistentObjects.size(); i++) {
            GrupeVdGridVO oldVO = (GrupeVdGridVO) oldPersistentObjects.get(i);
            oldVO.setCitaInt(oldVO.isCita() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            oldVO.setPiseInt(oldVO.isPise() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            oldVO.setBriseInt(oldVO.isBrise() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            oldVO.setRasknjiziInt(oldVO.isRasknjizi() == Boolean.FALSE ? new Integer(0) : new Integer(1));

            GrupeVdGridVO newVO = (GrupeVdGridVO) persistentObjects.get(i);
            newVO.setCitaInt(newVO.isCita() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            newVO.setPiseInt(newVO.isPise() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            newVO.setBriseInt(newVO.isBrise() == Boolean.FALSE ? new Integer(0) : new Integer(1));
            newVO.setRasknjiziInt(newVO.isRasknjizi() == Boolean.FALSE ? new Integer(0) : new Integer(1));

            // The first failing row rolls back every row updated earlier in this call, and the
            // later rows are not tried.
            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "grupe_vd", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }

        // One commit, reached only after every row has succeeded.
        conn.commit();

        // Returns the edited objects themselves as the saved rows.
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    /**
     * Method invoked when the user required to delete saved items.
     * @param persistentObjects ArrayList ValueObject items to be deleted
     * @return a serializable object in case of successfull operation, an ErrorResponse object in the other cases
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Declared outside the try so the finally block can close it.
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, and only the id parameter is rebound for each row.
            stmt = conn.prepareStatement("delete from grupe_vd WHERE grupe_vd_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                GrupeVdGridVO vo = (GrupeVdGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getGrupeVdId());
                stmt.execute();
            }
            conn.commit();

            // Runs later on the Swing event thread, after the grid has processed the deletion: if
            // rows remain, the last one is selected; otherwise the grid is cleared and reloaded.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    if (gridFrame.getGridMeni().getVOListTableModel().getRowCount() > 0) {
                        gridFrame.getGridMeni().setRowSelectionInterval(gridFrame.getGridMeni().getVOListTableModel().getRowCount() - 1, gridFrame.getGridMeni().getVOListTableModel().getRowCount() - 1);
                    } else {
                        gridFrame.getGridMeni().clearData();
                        gridFrame.getGridMeni().reloadData();
                    }
                }
            });

            return new VOResponse(Boolean.valueOf(true));

        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Close runs whether or not a delete failed, and any SQLException raised
            // here is ignored.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }

    }

    /**
     * Method invoked by the grid, after a cell selection.
     * This method should be overrided, to plug a cell editor to the right cell.
     * @param rowNumber selected row index (0-based)
     * @param columnIndex selected column index (0-based)
     * @param attributeName attribute name related to this column
     * @param persisentObjekt row value object, related with the current selected row (could be null)
     */
    @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }

    /**
     * This method can be overrided.
     * It was invoked when a new row was added to the grid.
     * @param valueObject ValueObject value object VO just created in the grid and appended in the grid
     */
    @Override
    public void createValueObject(ValueObject valueObject) {
        GrupeVdGridVO vo = (GrupeVdGridVO) valueObject;
    }

    /**
     * This method can be overrided.
     * It is invoked when exporting the current page/all records to a file.
     * @param exportOptions ExportOptions settings for files, styles, etc.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's export options as the grid's options.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        // The same fixed title is used for every export.
        String naslov = "Tekuci računi";
        gridOpts.setTitle(naslov);
    }
}
