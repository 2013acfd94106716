/*
 * Grid controller for the grupe_meni rows (menu entries a work group may use) of the group shown
 * in the frame's form panel; the menu entry is chosen in the grid's combo column (meniId).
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
import org.zaltefen.lastampkasa.VOObjekti.GrupeMeniGridVO;
import org.zaltefen.lastampkasa.VOObjekti.GrupePoslaVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Acts as both the grid's controller and its data locator. Every read and write goes through the
 * one connection taken when the controller is built, and each write method ends in its own commit
 * or rollback.
 */
public class GrupeMeniGridController extends GridController implements GridDataLocator {

    private GrupePoslaFrame gridFrame = null;
    /**
     * Shared by all four methods for the life of the controller. JDBC rejects commit and rollback
     * in auto-commit mode, so the calls below rely on auto-commit being off on this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public GrupeMeniGridController(GrupePoslaFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The group key comes from the form's current value object. If the form holds none,
            // the null dereference is caught below and reaches the grid as an ErrorResponse.
            GrupePoslaVO voGp = (GrupePoslaVO) gridFrame.getFormPanel().getVOModel().getValueObject();
            ArrayList vrednosti = new ArrayList();
            vrednosti.add(voGp.getGrupePoslaId());
            // Maps each VO attribute to the qualified column QueryUtil reads it from. The grid's
            // filter and sort settings, which arrive in GridParams, are expressed through these
            // same attributes.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupeMeniId", "grupe_meni.grupe_meni_id");
            attribute2dbField.put("grupePoslaId", "grupe_meni.grupe_posla_id");
            attribute2dbField.put("meniId", "grupe_meni.meni_id");
            // The single ? is bound to the group id, so only that group's menu rows load, in id
            // order.
            return QueryUtil.getQuery(conn, "SELECT grupe_meni.grupe_meni_id,grupe_meni.grupe_posla_id,grupe_meni.meni_id FROM grupe_meni "
                    + "WHERE grupe_meni.grupe_posla_id = ? ORDER BY grupe_meni.grupe_meni_id", vrednosti, attribute2dbField, GrupeMeniGridVO.class, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            // Every failure, the missing form object included, goes back to the grid as an error
            // message rather than as a thrown exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // Every new row gets the id of the group shown in the form.
        GrupePoslaVO voGp = (GrupePoslaVO) gridFrame.getFormPanel().getVOModel().getValueObject();
        for (int i = 0; i < newValueObjects.size(); i++) {
            ((GrupeMeniGridVO) newValueObjects.get(i)).setGrupePoslaId(voGp.getGrupePoslaId());
        }
        // grupe_meni_id is left out of the insert map. The database fills it, and the value is
        // read back from the sequence below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupePoslaId", "grupe_posla_id");
        attribute2dbField.put("meniId", "meni_id");
        // Each row is inserted alone and gets its id back from the sequence right after.
        try (Statement stmt = conn.createStatement()) {
            for (int i = 0; i < newValueObjects.size(); i++) {
                ArrayList red = new ArrayList();
                red.add(newValueObjects.get(i));
                // Passing a one-element list gives one insert per row, so each insert is followed
                // directly by its own CURRVAL read.
                Response res = QueryUtil.insertTable(conn, red, "grupe_meni", attribute2dbField, "Y", "N", false);
                // A failed row also rolls back the rows already inserted in this call, and its
                // error Response is returned to the grid unchanged.
                if (res.isError()) {
                    conn.rollback();
                    return res;
                }
                // In PostgreSQL, CURRVAL returns the value this session last drew from the
                // sequence. It is therefore the id of the row just inserted, even when other
                // sessions insert at the same time.
                try (ResultSet rset = stmt.executeQuery("SELECT CURRVAL('grupe_meni_grupe_meni_id_seq')")) {
                    if (rset.next()) {
                        ((GrupeMeniGridVO) newValueObjects.get(i)).setGrupeMeniId(rset.getInt(1));
                    }
                }
            }
        }
        // The commit runs only after every row has gone in and received its id, so a batch that
        // stops on an error Response saves none of its rows.
        conn.commit();
        // The VOs now carry their database ids, and the grid takes them back as the saved rows.
        return new VOListResponse(newValueObjects, false, newValueObjects.size());
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // Only meni_id is changed. grupe_meni_id is mapped because it is the key of the WHERE
        // clause, and grupe_posla_id is absent from the map, so an update never moves a row to
        // another group.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupeMeniId", "grupe_meni_id");
        attribute2dbField.put("meniId", "meni_id");
        HashSet pk = new HashSet();
        pk.add("grupeMeniId");
        for (int i = 0; i < persistentObjects.size(); i++) {
            // Old and new objects are paired by index. With the pk set, updateTable locates the
            // row by grupeMeniId and writes meniId.
            Response res = QueryUtil.updateTable(conn, pk, (GrupeMeniGridVO) oldPersistentObjects.get(i), (GrupeMeniGridVO) persistentObjects.get(i), "grupe_meni", attribute2dbField, "Y", "N", false);
            // The first failing row rolls back every earlier update of this batch and stops the
            // loop.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every row; only the id parameter changes between
        // executions.
        try (PreparedStatement stmt = conn.prepareStatement("delete from grupe_meni WHERE grupe_meni_id = ?")) {
            for (int i = 0; i < persistentObjects.size(); i++) {
                stmt.setInt(1, ((GrupeMeniGridVO) persistentObjects.get(i)).getGrupeMeniId());
                stmt.execute();
            }
            // The commit follows the last delete. An SQLException on any row skips it and goes to
            // the rollback below.
            conn.commit();
            // After the grid has dropped the rows: the last one left is selected, an empty grid is reloaded.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int brojRedova = gridFrame.getGridMeni().getVOListTableModel().getRowCount();
                    if (brojRedova > 0) {
                        // Row indices are zero-based. For example, with 3 rows left, rowCount is 3
                        // and row 2 is selected.
                        gridFrame.getGridMeni().setRowSelectionInterval(brojRedova - 1, brojRedova - 1);
                    } else {
                        gridFrame.getGridMeni().clearData();
                        gridFrame.getGridMeni().reloadData();
                    }
                }
            });
            // Boolean.TRUE tells the grid that the delete succeeded.
            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }
}
