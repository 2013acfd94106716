/*
 * Supplies and saves the rows of the lokacije table for a grid in SubjektGridFrame, limited to the
 * objekti_id of the value object currently held by the frame's objekti panel. loadData builds a
 * query filtered by that id and ordered by lokacije_sifra, and QueryUtil maps the columns into
 * LokacijeGridVO. Insert, update and delete all write through one connection held by the
 * controller and end with an explicit commit or rollback. Each time data loads or the selected row
 * changes, the prodajna mesta grid is cleared and reloaded so it follows the current row. A
 * nonzero pozivIzUnosa, set through setPozivIzUnosa, stops that refresh for row changes only.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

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
import org.zaltefen.lastampkasa.VOObjekti.LokacijeGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiVO;
import org.openide.util.Exceptions;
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

public class LokacijeGridController extends GridController implements GridDataLocator {

    private SubjektGridFrame gridFrame = null;
    /**
     * Taken once, when the controller is built, and shared by every load, insert, update, delete
     * and code check below; the write methods commit or roll back on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * At 0, rowChanged refreshes the dependent grid; any other value stops that. doubleClick
     * resets it to 0.
     */
    private int pozivIzUnosa = 0;

    public LokacijeGridController(SubjektGridFrame gridFrame) {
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
            // The parent comes from the objekti panel's model, so that panel must hold an
            // ObjektiVO before this grid loads; a null there throws and becomes an ErrorResponse
            // in the catch below.
            ObjektiVO voObj = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();

            // The parent id is appended as an int, so an objektiId of 7 gives "WHERE
            // lokacije.objekti_id = 7"; that is why the value list passed to QueryUtil is empty.
            String sql =
                    "SELECT " +
                    "lokacije.lokacije_id,lokacije.objekti_id,lokacije.lokacije_sifra,lokacije.naziv,lokacije.odgovornolice " +
                    "FROM lokacije " +
                    "WHERE lokacije.objekti_id = " + voObj.getObjektiId()+ " " +
                    "ORDER BY lokacije.lokacije_sifra";

            // Keys are LokacijeGridVO attribute names and values are the qualified columns, which
            // QueryUtil uses to fill each value object and to turn grid filters and sorts into
            // SQL.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("lokacijeId", "lokacije.lokacije_id");
            attribute2dbField.put("objektiId", "lokacije.objekti_id");
            attribute2dbField.put("lokacijeSifra", "lokacije.lokacije_sifra");
            attribute2dbField.put("naziv", "lokacije.naziv");
            attribute2dbField.put("odgovornoLice", "lokacije.odgovornolice");

            return QueryUtil.getQuery(conn,sql,
                    new ArrayList(),
                    attribute2dbField,
                    LokacijeGridVO.class,
                    "Y",
                    "N",
                    new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure, a missing parent included, reaches the grid as an error response
            // carrying the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Runs after every load, whether it failed or not, so the dependent grid is rebuilt for
        // whatever row is now current.
        gridFrame.getGridProdajnaMesta().clearData();
        gridFrame.getGridProdajnaMesta().reloadData();
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        pozivIzUnosa = 0;
        // Switches the frame to tab index 2 and reloads the dependent grid regardless of the
        // pozivIzUnosa value it had.
        gridFrame.getJTabbedPane().setSelectedIndex(2);
        gridFrame.getGridProdajnaMesta().clearData();
        gridFrame.getGridProdajnaMesta().reloadData();
    }

    @Override
    public void rowChanged(int rowNumber) {
        // A row number of -1 means no row is selected, as with an empty grid; the dependent grid
        // is then always refreshed, whatever the flag says.
        if (rowNumber == -1) { // sifarnik prazan
            gridFrame.getGridProdajnaMesta().clearData();
            gridFrame.getGridProdajnaMesta().reloadData();
            return;
        }
        if(pozivIzUnosa == 0) {
            gridFrame.getGridProdajnaMesta().clearData();
            gridFrame.getGridProdajnaMesta().reloadData();
        }
    }

    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // The new row's objekti_id comes from the panel's value object, not from the grid row.
        ObjektiVO voObj = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into lokacije(lokacije_sifra,objekti_id,naziv,odgovornolice) values(?,?,?,?)");
            // Reads the first value object of the list and binds its code, naziv and
            // odgovornoLice.
            LokacijeGridVO vo = (LokacijeGridVO)newValueObjects.get(0);
            // A true result, meaning the code already exists in any lokacije row or the check
            // itself failed, skips the insert and returns the "DuplaSifra Lokacija" error.
            if(!proveriSifruLokacije(vo.getLokacijeSifra())) {
                stmt.setInt(1, vo.getLokacijeSifra());
                stmt.setInt(2, voObj.getObjektiId());
                stmt.setString(3, vo.getNaziv());
                stmt.setString(4, vo.getOdgovornoLice());


                stmt.execute();
                Statement stmtcur = conn.createStatement();
                // CURRVAL gives the value the sequence last produced in this session, i.e. the id
                // just assigned by the insert, and it is copied into the value object so the grid
                // row carries its new key.
                ResultSet rset = stmtcur.executeQuery("SELECT CURRVAL('lokacije_lokacije_id_seq')");
                if (rset.next()) {
                    vo.setLokacijeId(rset.getInt(1));
                }
                stmtcur.close();
                conn.commit();
                return new VOListResponse(newValueObjects, false, newValueObjects.size());
            }
            return new ErrorResponse("DuplaSifra Lokacija");
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt != null) {
                    stmt.close();
                }
                // The finally block commits as well, so the duplicate and SQL error paths also end
                // in a commit; SQL errors raised while closing or committing here are ignored.
                conn.commit();
            } catch (SQLException ex1) { }
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects)
            throws Exception {
        // Plain column names, because updateTable builds its statement against the lokacije table
        // alone; objektiId is not mapped, so an update cannot move a row to another parent.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("lokacijeId", "lokacije_id");
        attribute2dbField.put("lokacijeSifra", "lokacije_sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("odgovornoLice", "odgovornolice");

        // lokacijeId is the key that identifies the row to change; both the old and the new value
        // object are handed to QueryUtil for each row.
        HashSet pk = new HashSet();
        pk.add("lokacijeId");
        for(int i = 0; i < persistentObjects.size(); i++) {
            LokacijeGridVO oldVO = (LokacijeGridVO)oldPersistentObjects.get(i);
            LokacijeGridVO newVO = (LokacijeGridVO)persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"lokacije",
                    attribute2dbField,"Y","N",false);
            // The first failing row rolls back every row already changed in this call, and its
            // error response is returned as is.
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
        PreparedStatement stmt = null;
        try {
            // One prepared statement is reused and executed once per selected row, keyed by
            // lokacije_id.
            stmt = conn.prepareStatement("delete from lokacije WHERE lokacije.lokacije_id = ?");
            for(int i=0;i<persistentObjects.size();i++){
                LokacijeGridVO vo = (LokacijeGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getLokacijeId());
                stmt.execute();
            }
            // Deferred to the Swing event thread: if rows remain, the last one is selected, which
            // fires rowChanged; otherwise the grid is cleared and reloaded.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (gridFrame.getGridLokacije().getVOListTableModel().getRowCount() > 0) {
                        gridFrame.getGridLokacije().setRowSelectionInterval(
                                gridFrame.getGridLokacije().getVOListTableModel().getRowCount() - 1,
                                gridFrame.getGridLokacije().getVOListTableModel().getRowCount() - 1);

                    } else {
                        gridFrame.getGridLokacije().clearData();
                        gridFrame.getGridLokacije().reloadData();
                    }
                }
            });
            return new VOResponse(Boolean.TRUE);
        } catch (SQLException ex) {
            // Rolls back the deletes of this call; the finally block then still commits.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) { }
        }
    }

    @Override
    public void selectedCell(int rowNumber,
            int columnIndex,
            String attributeName,
            ValueObject persisentObjekt) {
    }

    /**
     * Takes the first component's options, so the export must include at least one grid, and sets
     * its title to "Lokacije".
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Lokacije";
        gridOpts.setTitle(naslov);
    }

    public void setPozivIzUnosa(int poziv){
        pozivIzUnosa = poziv;
    }

    /**
     * Returns true when any lokacije row, under any parent, already has this code, and also when
     * the query fails, so a failed check blocks the insert; for example, code 5 used under another
     * object gives true.
     */
    private boolean proveriSifruLokacije(int sifra){
        boolean duplaSifra = false;
        Statement stmt = null;
        try {
            System.out.println("Provera duple sigre...");
            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT lokacije.lokacije_sifra FROM lokacije WHERE lokacije.lokacije_sifra = " + sifra);
            if (rset.next())
                duplaSifra = true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            duplaSifra = true;
        } finally {
            try {
                if(stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) { }
        }
        return duplaSifra;
    }
}
