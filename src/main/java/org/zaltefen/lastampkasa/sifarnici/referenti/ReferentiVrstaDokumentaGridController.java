/*
 * Backs the grid of document types linked to one referent. Every load, insert, update and delete
 * works on referenti_vrstadokumenta rows for the referent selected in the grid returned by
 * ReferentiFrame.getGrid(). All methods share one JDBC connection, fetched when the controller is
 * created, and each ends its work with an explicit commit or rollback on it. loadData joins the
 * link table with vrstadokumenta to get each type's name. insertRecords writes the selected
 * referent's id into new rows before saving them. deleteRecords then adjusts the link grid's
 * selection on the Swing event thread.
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
import org.zaltefen.lastampkasa.VOObjekti.ReferentiVrstaDokumentaVO;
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

public class ReferentiVrstaDokumentaGridController extends GridController
        implements  GridDataLocator  {

    /**
     * The frame supplies the selected referent through getGrid, and the grid and component that
     * are refreshed after a delete or a create.
     */
    private ReferentiFrame gridFrame = null;
      /**
       * Fetched once for each controller instance and used by every callback, each of which
       * commits or rolls back on it explicitly.
       */
      private Connection conn = Konekcija.uzmiKonekciju();

    public ReferentiVrstaDokumentaGridController(ReferentiFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    public Response loadData(int action,
                             int startIndex,
                             Map filteredColumns,
                             ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns,
                             Class valueObjectType,
                             Map otherGridParams) {
        try {
            
            // The referent comes from the row selected in the frame's main grid, and its id limits
            // the rows to that referent. The result therefore follows whichever referent row is
            // selected when the grid loads.
            int row=gridFrame.getGrid().getSelectedRow();
            ReferentiGridVO gridVO=(ReferentiGridVO)gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);

            // The join is written in the WHERE clause, so a link row whose vrstadokumenta_id has
            // no match in vrstadokumenta is not returned. Rows come ordered by document type id.
            String sql = "SELECT referenti_vrstadokumenta.referenti_vrstadokumenta_id,referenti_vrstadokumenta.referenti_id,"
                        + "referenti_vrstadokumenta.vrstadokumenta_id,vrstadokumenta.naziv"
                        + " FROM referenti_vrstadokumenta, vrstadokumenta"
                        + " WHERE referenti_vrstadokumenta.referenti_id = "+gridVO.getReferentiId()
                        + " AND referenti_vrstadokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id"
                        + " ORDER BY vrstadokumenta.vrstadokumenta_id";
            // Maps VO attribute names to qualified SQL columns, so that filter and sort columns
            // sent by the grid under attribute names can be applied to this joined query. The keys
            // must match ReferentiVrstaDokumentaVO's properties.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("referentiVrstaDokumentaId","referenti_vrstadokumenta.referenti_vrstadokumenta_id");
            attribute2dbField.put("referentiId","referenti_vrstadokumenta.referenti_id");            
            attribute2dbField.put("vrstaDokumentaId","referenti_vrstadokumenta.vrstadokumenta_id");
            attribute2dbField.put("vrstaDokumentaNaziv","vrstadokumenta.naziv");

            // QueryUtil runs the query with no bind values. It applies the paging, filtering and
            // sorting carried in GridParams, and builds ReferentiVrstaDokumentaVO objects from the
            // rows.
            return QueryUtil.getQuery(conn,
                                      sql,
                                      new ArrayList(),
                                      attribute2dbField,
                                      ReferentiVrstaDokumentaVO.class,
                                      "Y",
                                      "N",
                                      new GridParams(
                                          action,
                                          startIndex,
                                          filteredColumns,
                                          currentSortedColumns,
                                          currentSortedVersusColumns,
                                          otherGridParams),
                                          false
                                     );
        }
        catch(Exception ex) {
            // Any failure, including one while reading the selected row, reaches the grid as an
            // ErrorResponse that carries only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws Exception {
        
        // New links always get the referent selected in the main grid at save time. Whatever
        // referentiId the rows held is overwritten below.
        int row=gridFrame.getGrid().getSelectedRow();
        ReferentiGridVO gridVO=(ReferentiGridVO)gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);

        for(int i=0; i<newValueObjects.size(); i++){
            ReferentiVrstaDokumentaVO newVO=(ReferentiVrstaDokumentaVO)newValueObjects.get(i);
            newVO.setReferentiId(gridVO.getReferentiId());
        }

        // Only the two foreign keys are written. The link's own id is left to the database and
        // read back after the insert.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("vrstaDokumentaId", "vrstadokumenta_id");

        Response res = new VOListResponse(newValueObjects, false, newValueObjects.size());
        //uzmi vrijednost autoinkrement kolone.
        for(int i=0; i<newValueObjects.size(); i++){
            ArrayList jedanVO = new ArrayList();
            jedanVO.add(newValueObjects.get(i));
            Response resRed = QueryUtil.insertTable(conn,
                                           jedanVO,
                                           "referenti_vrstadokumenta",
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
            // CURRVAL returns the value this sequence last produced in the current session, so read
            // right after this row's insert it is this row's id; the grid has it without a reload.
            String query = "SELECT CURRVAL('referenti_vrstadokumenta_referenti_vrstadokumenta_id_seq')";
            Statement stmtcur = conn.createStatement();
            try {
                ResultSet rset = stmtcur.executeQuery(query);
                if (rset.next()){
                    ReferentiVrstaDokumentaVO curVO = (ReferentiVrstaDokumentaVO)newValueObjects.get(i);
                    curVO.setReferentiVrstaDokumentaId(rset.getInt(1));
                }
                rset.close();
            } finally {
                stmtcur.close();
            }
        }
        conn.commit();

        // The VOs in newValueObjects now carry their ids.
        return res;
    }


    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects)   throws Exception {

        // Unlike loadData, the non-key attributes map to bare column names, because updateTable
        // writes only to the single table named below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiVrstaDokumentaId","referenti_vrstadokumenta.referenti_vrstadokumenta_id");
        attribute2dbField.put("referentiId","referenti_id");
        attribute2dbField.put("vrstaDokumentaId","vrstadokumenta_id");

        // The link id alone identifies the row. updateTable finds the row by the old VO's key
        // value and writes the mapped values from the new VO.
        HashSet pk = new HashSet();
        pk.add("referentiVrstaDokumentaId");

        // The two lists are paired by index, so oldPersistentObjects must hold the same number of
        // rows in the same order as persistentObjects.
        for (int i=0;i<persistentObjects.size();i++) {
            ReferentiVrstaDokumentaVO oldVO = (ReferentiVrstaDokumentaVO)oldPersistentObjects.get(i);
            ReferentiVrstaDokumentaVO newVO = (ReferentiVrstaDokumentaVO)persistentObjects.get(i);

            Response res = QueryUtil.updateTable(conn,
                                                 pk,
                                                 oldVO,
                                                 newVO,
                                                 "referenti_vrstadokumenta",
                                                 attribute2dbField,
                                                 "Y",
                                                 "N",
                                                 false);

            // The first failing row triggers a rollback and returns its error, and the rows after
            // it are not attempted.
            if(res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        // On success the edited VOs themselves go back to the grid, with the list size as the row
        // count.
        return new VOListResponse(persistentObjects, false, persistentObjects.size());

    }


    public Response deleteRecords(ArrayList persistentObjects)
            throws Exception {

        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused for every row. Each execution is bound to one link
            // id, so only that row is deleted.
            stmt = conn.prepareStatement("delete from referenti_vrstadokumenta WHERE referenti_vrstadokumenta_id = ?");
            for(int i=0; i<persistentObjects.size(); i++) {
                ReferentiVrstaDokumentaVO vo = (ReferentiVrstaDokumentaVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getReferentiVrstaDokumentaId());
                stmt.execute();

            }
             // The grid update is queued on the Swing event thread. If the link grid still has
             // rows, its last row is selected; if it is empty, it is cleared and reloaded.
             SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if(gridFrame.getGridVezaVrstaDokumenta().getVOListTableModel().getRowCount()>0){
                                     gridFrame.getGridVezaVrstaDokumenta().setRowSelectionInterval(gridFrame.getGridVezaVrstaDokumenta().getVOListTableModel().getRowCount()-1, gridFrame.getGridVezaVrstaDokumenta().getVOListTableModel().getRowCount()-1);
                                 }else{
                                     gridFrame.getGridVezaVrstaDokumenta().clearData();
                                     gridFrame.getGridVezaVrstaDokumenta().reloadData();
                            }
                        }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            // A failing delete returns its message. Rows already deleted earlier in this call are
            // rolled back first.
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        }finally{
            // The commit happens on both the success and error paths. An SQLException from closing
            // or committing is ignored, so the response already chosen is kept.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Selecting a cell has no effect.
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName,
            ValueObject persisentObjekt) {
    }

    public void createValueObject(ValueObject valueObject) {
             ReferentiVrstaDokumentaVO vo = (ReferentiVrstaDokumentaVO)valueObject;
             // Each time the grid creates a new row, the items of the component returned by
             // getVezaVrstaDokumenta are reloaded, so they are current when the row is filled in.
             gridFrame.getVezaVrstaDokumenta().reloadItems();
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed; the exported grid gets this fixed
        // title.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov="Vrste dokumenta za referenta";
        gridOpts.setTitle(naslov);
    }


}
