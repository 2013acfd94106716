/*
 * Serves the lower grid of the referent frame that lists the producers linked to the referent
 * selected in the frame's main grid. loadData joins the referenti_proizvodjaci link table with
 * artikli_proizvodjaci and keeps only rows for that referent. Inserts, updates and deletes write
 * only the link table, over one shared connection, and each method ends with its own commit or
 * rollback. After a delete, the link grid's selection is moved on the Swing event thread. Creating
 * a row refreshes the frame's producer items, and exporting sets the report title.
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
import org.zaltefen.lastampkasa.VOObjekti.ReferentiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiProizvodjaciVO;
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

public class ReferentiProizvodjaciGridController extends GridController
        implements GridDataLocator {

    /**
     * Owning frame: its main grid supplies the selected referent, and its producer link grid is
     * adjusted after deletes.
     */
    private ReferentiFrame gridFrame = null;
    /**
     * Fetched once when the controller is built and shared by every method here, which commit or
     * roll back explicitly after their writes.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ReferentiProizvodjaciGridController(ReferentiFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    /**
     * Builds the base query for the selected referent and hands it to QueryUtil.getQuery with the
     * grid's filter, sort and paging parameters.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // The referent is read from whatever row is selected in the main grid at call time, so
            // that grid needs a selection before this one loads.
            int row = gridFrame.getGrid().getSelectedRow();
            ReferentiGridVO gridVO = (ReferentiGridVO) gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);
            String sql = "SELECT referenti_proizvodjaci.referenti_proizvodjaci_id,referenti_proizvodjaci.referenti_id,referenti_proizvodjaci.proizvodjaci_id,artikli_proizvodjaci.naziv,artikli_proizvodjaci.mesto FROM referenti_proizvodjaci, artikli_proizvodjaci WHERE referenti_proizvodjaci.referenti_id = " + gridVO.getReferentiId() + " AND referenti_proizvodjaci.proizvodjaci_id = artikli_proizvodjaci.proizvodjaci_id ORDER BY artikli_proizvodjaci.naziv";
            // Keys are ReferentiProizvodjaciVO property names and values are the matching
            // select-list columns. They are table-qualified because both joined tables have a
            // proizvodjaci_id column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("referentiProizvodjaciId", "referenti_proizvodjaci.referenti_proizvodjaci_id");
            attribute2dbField.put("referentiId", "referenti_proizvodjaci.referenti_id");
            attribute2dbField.put("proizvodjaciId", "referenti_proizvodjaci.proizvodjaci_id");
            attribute2dbField.put("nazivProizvodjaca", "artikli_proizvodjaci.naziv");
            attribute2dbField.put("mestoProizvodjaca", "artikli_proizvodjaci.mesto");
            // "Y" and "N" are passed as the database values for boolean true and false.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,ReferentiProizvodjaciVO.class,"Y","N",
                    new GridParams(action,startIndex,filteredColumns,
                    currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);                                

        } catch (Exception ex) {
            // Any failure, including a missing selection or a database error, comes back as an
            // ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Each new row is stamped with the selected referent's id, so the user only supplies the
     * producer.
     */
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        int row = gridFrame.getGrid().getSelectedRow();
        ReferentiGridVO gridVO = (ReferentiGridVO) gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);
        for (int i = 0; i < newValueObjects.size(); i++) {
            ReferentiProizvodjaciVO newVO = (ReferentiProizvodjaciVO) newValueObjects.get(i);
            newVO.setReferentiId(gridVO.getReferentiId());
        }
        // Only the two foreign keys are mapped, so the row id is left to the database, and its
        // generated value is read back below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("proizvodjaciId", "proizvodjaci_id");

        // Rows are inserted one per call so that CURRVAL right after each insert belongs to that
        // row. On the first error, rows inserted so far in this call are rolled back and the error
        // is returned.
        for(int i=0;i<newValueObjects.size();i++) {
            ArrayList oneVO = new ArrayList();
            oneVO.add(newValueObjects.get(i));
            Response res = QueryUtil.insertTable(conn, oneVO, "referenti_proizvodjaci", attribute2dbField,"Y","N",false);
            if(res.isError()) {
                conn.rollback();
                return res;
            }
            // In PostgreSQL, CURRVAL gives the value the sequence last produced in this session,
            // so it must run on the same connection straight after the insert. For example, if the
            // insert drew 41, the VO gets id 41, and later updates and deletes can find that row.
            String query = "SELECT CURRVAL('referenti_proizvodjaci_referenti_proizvodjaci_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                ReferentiProizvodjaciVO curVO = (ReferentiProizvodjaciVO)newValueObjects.get(i);
                curVO.setReferentiProizvodjaciId(rset.getInt(1));
            }
            rset.close();
            stmtcur.close();
        }
        // A single commit covers all inserted rows. The response returns the same VOs, now
        // carrying their generated ids.
        conn.commit();
        return new VOListResponse(newValueObjects, false, newValueObjects.size());
    }

    /**
     * The old and new lists are paired by index. The pk set tells updateTable to identify each row
     * by referentiProizvodjaciId.
     */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiProizvodjaciId", "referenti_proizvodjaci_id");
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("proizvodjaciId", "proizvodjaci_id");
        HashSet pk = new HashSet();
        pk.add("referentiProizvodjaciId");

        for(int i=0;i<persistentObjects.size();i++) {
            ReferentiProizvodjaciVO oldVO = (ReferentiProizvodjaciVO) oldPersistentObjects.get(i);
            ReferentiProizvodjaciVO newVO = (ReferentiProizvodjaciVO) persistentObjects.get(i);
            // Returns the first error after rolling back; otherwise a single commit follows the
            // loop.
            Response res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"referenti_proizvodjaci",attribute2dbField,"Y","N",false);
            if(res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused, rebinding each VO's id before it runs.
            stmt = conn.prepareStatement("delete from referenti_proizvodjaci WHERE referenti_proizvodjaci_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                ReferentiProizvodjaciVO vo = (ReferentiProizvodjaciVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getReferentiProizvodjaciId());
                stmt.execute();
            }
            // Deferred to the event thread so the link grid is touched after the current grid
            // operation completes. If rows remain, the last one is selected; if none remain, the
            // grid is cleared and reloaded.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (gridFrame.getGridVezaProizvodjaci().getVOListTableModel().getRowCount() > 0) {
                        gridFrame.getGridVezaProizvodjaci().setRowSelectionInterval(gridFrame.getGridVezaProizvodjaci().getVOListTableModel().getRowCount() - 1, gridFrame.getGridVezaProizvodjaci().getVOListTableModel().getRowCount() - 1);
                    } else {
                        gridFrame.getGridVezaProizvodjaci().clearData();
                        gridFrame.getGridVezaProizvodjaci().reloadData();

                    }
                }
            });

            // On success, the response carries Boolean true rather than the deleted objects.
            return new VOResponse(new Boolean(true));

        } catch (SQLException ex) {
            // Rolls back and reports the SQL message. Whichever path is taken, the finally block
            // then closes the statement and commits, ignoring any SQLException from those two
            // calls.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Cell selection triggers no action in this grid.
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }

    /**
     * Reloads the items of the frame's getVezaObjekt control so a new row is offered the current
     * producer list.
     */
    public void createValueObject(ValueObject valueObject) {
        ReferentiProizvodjaciVO vo = (ReferentiProizvodjaciVO) valueObject;
        gridFrame.getVezaObjekt().reloadItems();
    }

    /**
     * Only the first component's export options are adjusted, giving the exported grid a fixed
     * title.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Proizvodjači za referenta";
        gridOpts.setTitle(naslov);
    }
}
