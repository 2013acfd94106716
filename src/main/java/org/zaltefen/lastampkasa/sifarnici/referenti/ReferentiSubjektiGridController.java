/*
 * Serves the referent frame's grid of subjects linked to the referent selected in the main grid.
 * loadData joins referenti_subjekti with subjekti, restricts the rows to that referent and lets
 * QueryUtil apply the grid's filters, sorting and paging. Inserts, updates and deletes change only
 * the link table, over one shared connection, with explicit commit or rollback. After a delete,
 * the subject link grid's selection is adjusted on the event thread. Creating a row reloads the
 * frame's subject items, and exporting sets a fixed title.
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
import org.zaltefen.lastampkasa.VOObjekti.ReferentiSubjektiVO;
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

public class ReferentiSubjektiGridController extends GridController
        implements GridDataLocator {

    /**
     * Frame supplying the main grid (the selected referent) and the subject link grid refreshed
     * after deletes.
     */
    private ReferentiFrame gridFrame = null;
    /**
     * Single connection taken at construction and used by every method. Transactions end with
     * explicit commit or rollback calls here.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ReferentiSubjektiGridController(ReferentiFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    /**
     * Builds the base SELECT for the referent selected in the main grid and passes it, with the
     * grid's filter, sort and paging state, to QueryUtil.getQuery.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        try {
            // The referent is taken from the main grid's current selection, so a row must be
            // selected there when this grid loads.
            int row = gridFrame.getGrid().getSelectedRow();
            ReferentiGridVO gridVO = (ReferentiGridVO) gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);
            String sql = "SELECT referenti_subjekti.referenti_subjekti_id,referenti_subjekti.referenti_id,referenti_subjekti.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,subjekti.mesto,subjekti.pib FROM referenti_subjekti, subjekti WHERE referenti_subjekti.referenti_id = " + gridVO.getReferentiId() + " AND referenti_subjekti.subjekti_id = subjekti.subjekti_id ORDER BY subjekti.kratak_naziv";
            // Maps ReferentiSubjektiVO properties to the select-list columns. The link columns are
            // qualified because subjekti_id exists in both joined tables.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("referentiSubjektiId", "referenti_subjekti.referenti_subjekti_id");
            attribute2dbField.put("referentiId", "referenti_subjekti.referenti_id");
            attribute2dbField.put("subjektiId", "referenti_subjekti.subjekti_id");
            attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");
            attribute2dbField.put("mesto", "subjekti.mesto");
            attribute2dbField.put("pib", "subjekti.pib");
            // "Y" and "N" stand for boolean true and false in the database.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,ReferentiSubjektiVO.class,"Y","N",
                    new GridParams(action,startIndex,filteredColumns,
                    currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);                                

        } catch (Exception ex) {
            // Any exception is turned into an ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // Every new row gets the selected referent's id, so only the subject has to be chosen in
        // the grid.
        int row = gridFrame.getGrid().getSelectedRow();
        ReferentiGridVO gridVO = (ReferentiGridVO) gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);
        for (int i = 0; i < newValueObjects.size(); i++) {
            ReferentiSubjektiVO newVO = (ReferentiSubjektiVO) newValueObjects.get(i);
            newVO.setReferentiId(gridVO.getReferentiId());
        }
        // The id column is not mapped, so the database generates it, and the value is read back
        // after each insert.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("subjektiId", "subjekti_id");

        // Prepared before the loop around the same list, so the ids set inside the loop appear in
        // the returned response. On an insert error it is replaced by that error.
        Response res = new VOListResponse(newValueObjects, false, newValueObjects.size());
        // Inserting one row per call keeps CURRVAL tied to the row just inserted. The first error
        // stops the loop.
        for(int i=0;i<newValueObjects.size();i++) {
            ArrayList jedan = new ArrayList();
            jedan.add(newValueObjects.get(i));
            Response resJedan = QueryUtil.insertTable(conn, jedan, "referenti_subjekti", attribute2dbField,"Y","N",false);
            if(resJedan.isError()) {
                res = resJedan;
                break;
            }
            // CURRVAL reports the sequence value this session obtained last, so it must follow the
            // insert on the same connection. For example, if the insert drew 17, the VO's
            // referentiSubjektiId becomes 17.
            String query = "SELECT CURRVAL('referenti_subjekti_referenti_subjekti_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                ReferentiSubjektiVO curVO = (ReferentiSubjektiVO)newValueObjects.get(i);
                curVO.setReferentiSubjektiId(rset.getInt(1));
            }
            rset.close();
            stmtcur.close();
        }
        // One decision for the whole batch: roll back everything after an error, otherwise commit
        // all rows together.
        if(res.isError()) {
            conn.rollback();
        }
        else {
            conn.commit();
        }
        return res;
    }

    /**
     * Old and new objects are matched by list position, and referentiSubjektiId is the key
     * updateTable uses to find each row.
     */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("referentiSubjektiId", "referenti_subjekti.referenti_subjekti_id");
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("subjektiId", "subjekti_id");
        HashSet pk = new HashSet();
        pk.add("referentiSubjektiId");

        for(int i=0;i<persistentObjects.size();i++) {
            ReferentiSubjektiVO oldVO = (ReferentiSubjektiVO) oldPersistentObjects.get(i);
            ReferentiSubjektiVO newVO = (ReferentiSubjektiVO) persistentObjects.get(i);
            // The first failing update rolls back the transaction and is returned; when all
            // succeed, one commit follows.
            Response res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"referenti_subjekti",attribute2dbField,"Y","N",false);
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
            // The prepared delete is reused for every object, binding each link id in turn.
            stmt = conn.prepareStatement("delete from referenti_subjekti WHERE referenti_subjekti_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                ReferentiSubjektiVO vo = (ReferentiSubjektiVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getReferentiSubjektiId());
                stmt.execute();
            }
            // Runs later on the event thread, after the grid finishes its delete. If rows remain,
            // the last one is selected; if the grid is empty, it is cleared and reloaded.
            SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (gridFrame.getGridVezaSubjekt().getVOListTableModel().getRowCount() >0) {
                    gridFrame.getGridVezaSubjekt().setRowSelectionInterval(gridFrame.getGridVezaSubjekt().getVOListTableModel().getRowCount()-1,gridFrame.getGridVezaSubjekt().getVOListTableModel().getRowCount()-1);
                }
                else {
                    gridFrame.getGridVezaSubjekt().clearData();
                    gridFrame.getGridVezaSubjekt().reloadData();
                }
            }
            });
           // Success is signalled by a VOResponse holding Boolean true.
           return new VOResponse(new Boolean(true));
            
        } catch (SQLException ex) {
            // Rolls back and returns the SQL message. The finally block still closes the statement
            // and commits, and any SQLException it raises is ignored.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
        finally
        {
            try {
                if(stmt != null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * No action on cell selection.
     */
    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
    }

    /**
     * Reloads the items of the frame's getVezaSubjekt control when the grid creates a new row.
     */
    public void createValueObject(ValueObject valueObject) {
        ReferentiSubjektiVO vo = (ReferentiSubjektiVO) valueObject;
        gridFrame.getVezaSubjekt().reloadItems();
    }

    /**
     * Titles the export through the first component's grid export options.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Subjekti za referenta";
        gridOpts.setTitle(naslov);
    }

}
