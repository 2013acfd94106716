/*
 * Backs the grid of referent kinds stored in vrsta_referenta. It loads every row sorted by name,
 * inserts new names, and updates and deletes rows by vrsta_id. All callbacks use one JDBC
 * connection, taken when the controller is built, and settle their work with an explicit commit or
 * rollback. After an insert, the generated id is read back from the table's sequence into the VOs.
 * After a delete, the frame's grid selection is adjusted on the Swing event thread.
 * VrstRefGridFrame registers this class as both controller and data locator of its grid.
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
import org.zaltefen.lastampkasa.VOObjekti.VrstaReferentaVO;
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

public class VrstRefGridController extends GridController implements  GridDataLocator  {

    /**
     * The owning frame, whose grid is reselected or reloaded after deletes.
     */
    private VrstRefGridFrame grid=null;
    /**
     * Fetched once at construction and shared by every callback, each of which commits or rolls
     * back on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VrstRefGridController(VrstRefGridFrame grid) {
        this.grid=grid;
    }

    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
        try {
            // There is no WHERE clause, so the whole table is read; only the grid's filters and
            // sort, passed through GridParams, narrow or reorder it.
            String sql = "SELECT vrsta_referenta.vrsta_id,vrsta_referenta.naziv"
                            +" FROM vrsta_referenta"
                            +" ORDER BY vrsta_referenta.naziv";
            // Keys are VrstaReferentaVO attribute names and must equal the column names set in
            // VrstRefGridFrame, vrstaId and nazivVrste.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("vrstaId","vrsta_referenta.vrsta_id");
            attribute2dbField.put("nazivVrste","vrsta_referenta.naziv");
            

            return QueryUtil.getQuery(conn,
                                      sql,
                                      new ArrayList(),
                                      attribute2dbField,
                                      VrstaReferentaVO.class,
                                      "Y",
                                      "N",
                                      new GridParams(
                                          action,
                                          startIndex,
                                          filteredColumns,
                                          currentSortedColumns,
                                          currentSortedVersusColumns,
                                          otherGridParams),
                        false          );
        }catch (Exception ex) {
            // Any failure reaches the grid as an ErrorResponse that carries only the exception
            // message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws
        Exception {
        // Only the name is inserted. vrsta_id comes from the database and is read back from
        // vrsta_referenta_vrsta_id_seq below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put( "nazivVrste","naziv");

        Response res = new VOListResponse(newValueObjects, false, newValueObjects.size());
        //uzmi vrijednost autoinkrement kolone.
        for(int i=0; i<newValueObjects.size(); i++){
            ArrayList jedanVO = new ArrayList();
            jedanVO.add(newValueObjects.get(i));
            Response resRed = QueryUtil.insertTable(conn,
                                           jedanVO,
                                           "vrsta_referenta",
                                           attribute2dbField,
                                           "Y",
                                           "N",
                                           false);
            // A failed insert is rolled back and its error response is returned at once, so the id
            // read-back below runs only after a successful insert.
            if (resRed.isError()){
                conn.rollback();
                return resRed;
            }
            // CURRVAL gives the value this sequence last produced in the current session, so read
            // right after this row's insert it is this row's vrstaId.
            String query = "SELECT CURRVAL('vrsta_referenta_vrsta_id_seq')";
            Statement stmtcur = conn.createStatement();
            try {
                ResultSet rset = stmtcur.executeQuery(query);
                if (rset.next()){
                    VrstaReferentaVO curVO = (VrstaReferentaVO)newValueObjects.get(i);
                    curVO.setVrstaId(rset.getInt(1));
                }
                rset.close();
            } catch (SQLException ex) {
                conn.rollback();
                throw ex;
            } finally {
                stmtcur.close();
            }
        }
        conn.commit();
        return res;
    }

    /**
     * Callback method invoked when existing value objects are updated.
     */
    public Response updateRecords(int[] rowNumbers,
                                  ArrayList oldPersistentObjects,
                                  ArrayList persistentObjects) throws Exception {
        // Both columns are unqualified here, because updateTable works on vrsta_referenta alone.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put( "vrstaId","vrsta_id");
        attribute2dbField.put( "nazivVrste","naziv");

        // vrstaId is the key: the old VO's value locates the row, and the other mapped column is
        // written from the new VO.
        HashSet pk = new HashSet();
        pk.add("vrstaId");


        // Old and new lists are paired by index and must have the same length and order.
        for (int i=0;i<persistentObjects.size();i++) {
            VrstaReferentaVO oldVO = (VrstaReferentaVO)oldPersistentObjects.get(i);
            VrstaReferentaVO newVO = (VrstaReferentaVO)persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn,
                                                 pk,
                                                 oldVO,
                                                 newVO,
                                                 "vrsta_referenta",
                                                 attribute2dbField,
                                                 "Y",
                                                 "N",
                                                 false);
            // The first failing row rolls back and returns its error; the remaining rows are not
            // attempted.
            if(res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        // On success the edited VOs are returned as the grid's values, with the list size as the
        // row count.
        return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }

    /**
     * Callback method invoked when some value objects are deleted.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws
            Exception {
        PreparedStatement stmt = null;
        try {
            // Rows are deleted by vrsta_id alone, with one execution of the shared statement per
            // VO.
            stmt = conn.prepareStatement("delete from vrsta_referenta WHERE vrsta_id = ?");
            for(int i=0; i<persistentObjects.size(); i++) {
                VrstaReferentaVO vo = (VrstaReferentaVO)persistentObjects.get(i);
                stmt.setInt( 1, vo.getVrstaId());
                stmt.execute();
            }

            // Queued on the Swing event thread. If the grid still has rows, the last one is
            // selected; otherwise the grid is cleared and reloaded from the table.
            SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if(grid.getGrid().getVOListTableModel().getRowCount()>0){

                                     grid.getGrid().setRowSelectionInterval(grid.getGrid().getVOListTableModel().getRowCount()-1, grid.getGrid().getVOListTableModel().getRowCount()-1);
                                 }else{
                                     grid.getGrid().clearData();
                                     grid.getGrid().reloadData();
                            }
                        }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            // A failing delete returns only the exception message. Rows deleted earlier in the
            // loop are rolled back first.
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        }finally{
            // The commit runs on both paths, and an SQLException from closing or committing is
            // ignored, so the response already chosen stands.
            try {
                if (stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Callback method invoked when a specific value object is selected in the grid.
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName,
            ValueObject persisentObjekt) {
    }

    /**
     * Callback method invoked when the "Create" operation is applied.
     */
    public void createValueObject(ValueObject valueObject) {
        VrstaReferentaVO vo = (VrstaReferentaVO)valueObject;
    }

    /**
     * Callback method invoked when a grid export is requested.
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed, and the title is fixed text.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.
                                     getComponentsExportOptions().get(0);
        String naslov="Vrste referenata";
        gridOpts.setTitle(naslov);
    }


}
