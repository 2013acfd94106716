/*
 * Provides full create, read, update and delete for the bank-account grid (subjekti_tekuci) of the
 * subject frame. Every method works on the subject held in the frame's main panel. loadData reads
 * that subject's accounts ordered by vaznost. insertRecords stamps the subject's id on new rows,
 * writes them one at a time and reads each generated key back with CURRVAL; updateRecords writes
 * changes keyed by subjektiTekuciId; deleteRecords removes rows by id. The write methods commit on
 * success and roll back when QueryUtil or the delete reports an error; createValueObject gives a
 * new row vaznost 1.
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
import org.zaltefen.lastampkasa.VOObjekti.SubjektiTekuciVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiVO;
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

public class SubjektiTekuciGridController extends GridController
    implements GridDataLocator {

  /**
   * Frame that supplies the current subject through its main panel and the tekuci grid.
   */
  private SubjektGridFrame gridFrame = null;
  /**
   * Connection shared by all methods here; the write methods commit or roll back on it themselves.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public SubjektiTekuciGridController(SubjektGridFrame gridFrame) {

    this.gridFrame = gridFrame;
  }

@Override
  public Response loadData(int action, int startIndex, Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType, Map otherGridParams) {
    try {
      // The subject shown in the main panel decides which accounts are loaded; a missing one
      // throws here and becomes an ErrorResponse.
      SubjektiVO voSub = ( (SubjektiVO) gridFrame.getMainPanel().
                          getVOModel().getValueObject());

      // The subject id is written straight into the SQL; for subject 7 the query ends "subjekti_id
      // = 7 ORDER BY subjekti_tekuci.vaznost".
      String sql =
          "SELECT subjekti_tekuci.subjekti_tekuci_id,subjekti_tekuci.subjekti_id,subjekti_tekuci.tekuciracun,subjekti_tekuci.vaznost,subjekti_tekuci.nazivbanke FROM subjekti_tekuci WHERE subjekti_tekuci.subjekti_id = " + voSub.getSubjektiId() +
          " ORDER BY subjekti_tekuci.vaznost";
      // Qualified columns, so QueryUtil can fill each VO property and apply the grid's filters and
      // sorts.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("subjektiTekuciId", "subjekti_tekuci.subjekti_tekuci_id");
      attribute2dbField.put("subjektiId", "subjekti_tekuci.subjekti_id");
      attribute2dbField.put("tekuciRacun", "subjekti_tekuci.tekuciracun");
      attribute2dbField.put("vaznost", "subjekti_tekuci.vaznost");
      attribute2dbField.put("nazivBanke", "subjekti_tekuci.nazivbanke");
      return QueryUtil.getQuery(conn,
                                sql,
                                new ArrayList(), //new ArrayList() -ima ubacenih konstanti u sql

                                attribute2dbField,
                                org.zaltefen.lastampkasa.VOObjekti.SubjektiTekuciVO.class,
                                "Y", "N",
                                new GridParams(action,
                                               startIndex,
                                               filteredColumns,
                                               currentSortedColumns,
                                               currentSortedVersusColumns,
                                               otherGridParams), false);
    }
    catch (Exception ex) {
      // Any failure reaches the grid only as the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }
@Override
  public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws
      Exception {
      // New accounts always belong to the subject open in the main panel, whatever subjektiId the
      // grid row held.
      SubjektiVO voSub = ( (SubjektiVO) gridFrame.getMainPanel().
                          getVOModel().getValueObject());

    for (int i = 0; i < newValueObjects.size(); i++) {
      SubjektiTekuciVO newVO = (SubjektiTekuciVO) newValueObjects.get(i);
      newVO.setSubjektiId(voSub.getSubjektiId());
    }

    // The key is not mapped, so the insert writes no subjekti_tekuci_id; it is read back from the
    // sequence below.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("subjektiId", "subjekti_id");
    attribute2dbField.put("tekuciRacun", "tekuciracun");
    attribute2dbField.put("vaznost", "vaznost");
    attribute2dbField.put("nazivBanke", "nazivbanke");

    Response res = null;

    /*
     * dohvatiti sekvenciju zadnjeg dodanog sloga; kod ispod je specifican za bazu i ne koristi QueryUtil za bazno nezavisne konekcije.
     */
    for( int i = 0; i < newValueObjects.size(); i++) {
        // Inserting one row at a time lets the sequence value read right after each insert belong
        // to that row; a single batch would leave only the last key readable.
        ArrayList oneVO = new ArrayList();
        oneVO.add(newValueObjects.get(i));
        res = QueryUtil.insertTable(conn,oneVO,"subjekti_tekuci",attribute2dbField,"Y", "N",false);
        // The first failed insert rolls back every row written so far in this call and returns
        // QueryUtil's error.
        if(res.isError()) {
          conn.rollback();
          return res;
        }
        // CURRVAL gives the value the sequence last handed out in this session, so if the insert
        // took 41, this row's VO gets 41.
        String query = "SELECT CURRVAL('subjekti_tekuci_subjekti_tekuci_id_seq')";
        Statement stmtcur = conn.createStatement();
        try {
          ResultSet rset = stmtcur.executeQuery( query );
          if (rset.next()) {
            // The key goes into the same VO object that is returned, so the grid row has its id
            // for later updates and deletes.
            SubjektiTekuciVO curVO = (SubjektiTekuciVO)newValueObjects.get(i);
            curVO.setSubjektiTekuciId(rset.getInt(1));
          }
          rset.close();
        }
        finally {
          // Closes the statement even when the query throws; that exception then leaves
          // insertRecords without a rollback here.
          stmtcur.close();
        }
    }
    // One commit covers all rows; the response returns the VOs with their new ids and reports no
    // further rows to fetch.
    conn.commit();
    return new VOListResponse(newValueObjects, false, newValueObjects.size());

  }
@Override
  public Response updateRecords(int[] rowNumbers,
                                ArrayList oldPersistentObjects,
                                ArrayList persistentObjects) throws
      Exception {

    // Unlike insert, the key is mapped, and pk names it as the attribute that identifies the row
    // to update.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("subjektiTekuciId", "subjekti_tekuci_id");
    attribute2dbField.put("subjektiId", "subjekti_id");
    attribute2dbField.put("tekuciRacun", "tekuciracun");
    attribute2dbField.put("vaznost", "vaznost");
    attribute2dbField.put("nazivBanke", "nazivbanke");
    HashSet pk = new HashSet();
    pk.add("subjektiTekuciId");

    Response res = null;

    // Old and new lists are read pairwise by index, so they must have the same length and order.
    for (int i = 0; i < persistentObjects.size(); i++) {
      SubjektiTekuciVO oldVO = (SubjektiTekuciVO) oldPersistentObjects.get(i);
      SubjektiTekuciVO newVO = (SubjektiTekuciVO) persistentObjects.get(i);
      res = QueryUtil.updateTable(conn,
                                  pk,
                                  oldVO,newVO,
                                  "subjekti_tekuci",
                                  attribute2dbField,
                                  "Y", "N",false);
      // The first failed update rolls back every change made so far in this call.
      if (res.isError()) {
        conn.rollback();
        return res;
      }

    }
    // A single commit covers all updated rows.
    conn.commit();

    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }

@Override
  public Response deleteRecords(ArrayList persistentObjects) throws
      Exception {
      PreparedStatement stmt = null;
      try {

	// One prepared statement is reused for every row, rebound to each row's id.
	stmt = conn.prepareStatement("delete from subjekti_tekuci WHERE subjekti_tekuci.subjekti_tekuci_id = ?");

        for (int i = 0; i < persistentObjects.size(); i++) {

	  SubjektiTekuciVO vo = (SubjektiTekuciVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getSubjektiTekuciId());
	  stmt.execute();

        }
        // Commits before the grid is touched, so a reload below sees the deletions.
        conn.commit();

        // select the last remaining row, or reload the grid when it is empty
        SwingUtilities.invokeLater(new Runnable() {
        // Deferred to the event thread so the grid is read after this call returns; with 2 rows
        // left, index 1 is selected.
        public void run() {
          if (gridFrame.getGridTekuci().getVOListTableModel().getRowCount() >
              0) {
            gridFrame.getGridTekuci().setRowSelectionInterval(
                gridFrame.getGridTekuci().getVOListTableModel().
                getRowCount() - 1,
                gridFrame.getGridTekuci().getVOListTableModel().
                getRowCount() - 1);
          }
          else {
            // With no rows left, the grid is emptied and reloaded from the database.
            gridFrame.getGridTekuci().clearData();
            gridFrame.getGridTekuci().reloadData();
          }
        }
      });
      }
          catch (SQLException ex) {

                      // If the rollback itself throws, that exception leaves the method instead of
                      // the error response.
                      conn.rollback();
                      return new ErrorResponse(ex.getMessage());

          }
          finally {
           // Runs on both paths; an error while closing is ignored.
           try {

             stmt.close();

           } catch (SQLException ex) {}
         }
      // Success carries no value object, only true.
      return new VOResponse(true);

  }

/**
 * Clicking a cell needs no action in this grid.
 */
@Override
  public void selectedCell(int rowNumber,
                           int columnIndex,
                           String attributeName,
                           ValueObject persisentObjekt) {}

  @Override
  public void createValueObject(ValueObject valueObject){
    // A new row starts with vaznost 1, the column loadData sorts by.
    SubjektiTekuciVO vo = (SubjektiTekuciVO) valueObject;
    vo.setVaznost(new Integer(1));

  }
@Override
     public void exportGrid(ExportOptions exportOptions){
       // Only the first component's options get the title, so the first component must be grid
       // options or the cast throws.
       GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
       String naslov = "Tekuci računi";
      gridOpts.setTitle(naslov);

     }
}
