/*
 * Manages the bar codes of the article selected in ArtikliSkracenoFrame's article grid: it lists,
 * inserts, updates and deletes rows of table barkod. The article id is read from the grid's
 * selected row in loadData and insertRecords and kept in fk. So the last id survives when no row
 * is selected, and createValueObject stamps it on new rows. All SQL runs on one connection taken
 * when the controller is built. Each write method commits.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliGridVO;
import org.zaltefen.lastampkasa.VOObjekti.BrziBarKodVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * <p>
 * Description: grid controller: insert, read and edit operations are managed
 * here in this class. </p>
 *
 */
public class BarKodGridController extends GridController implements GridDataLocator {

  private ArtikliSkracenoFrame frame = null;
  /**
   * Taken once when the controller is created and shared by every method.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * The last known article id. It is 0 until a row has been selected or setSpoljniKljuc is called.
   */
  int fk = 0;

  public BarKodGridController(ArtikliSkracenoFrame frame) {
    this.frame = frame;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
  }

  public void loadDataCompleted(boolean error) {

  }
  

  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

    try {

      // With no selected row, fk keeps its previous value, and the bar codes of that article are
      // listed.
      int row = frame.getGrid().getSelectedRow();

      if (row != -1) {
        ArtikliGridVO gridVO = (ArtikliGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
        fk = gridVO.getArtikliId();
      }


      // fk is an int, so the concatenation inserts a plain number. Bar codes are listed in
      // bar-code order.
      String sql = "SELECT barkod.artikli_id,barkod.barkod_id FROM barkod WHERE barkod.artikli_id =" + fk + " ORDER BY barkod.barkod_id";




      Map attribute2dbField = new HashMap();
      attribute2dbField.put("artikliId", "barkod.artikli_id");
      attribute2dbField.put("barKodId", "barkod.barkod_id");


      // The query has no placeholders, so an empty value list is passed.
      return QueryUtil.getQuery(conn,
              sql, new ArrayList(), attribute2dbField,
              BrziBarKodVO.class,
              "Y", "N",
              new GridParams(action, startIndex, filteredColumns,
              currentSortedColumns, currentSortedVersusColumns, otherGridParams), true);
    } catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
  }

  public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {

    // Every inserted bar code is attached to the article selected at insert time.
    int row = frame.getGrid().getSelectedRow();

    if (row != -1) {
      ArtikliGridVO gridVO = (ArtikliGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
      fk = gridVO.getArtikliId();
    }



    PreparedStatement stmt = null;
    try {

      // insert list of value objects into db...
      stmt =
              conn.prepareStatement(
              "insert into barkod(barkod_id,artikli_id) values(?,?)");

      for (int i = 0; i < newValueObjects.size(); i++) {
      BrziBarKodVO vo = (BrziBarKodVO) newValueObjects.get(i);
      // Writes fk back into the value object, so the grid row shows the article it was stored
      // under.
      vo.setArtikliId(fk);

      stmt.setString(1, vo.getBarKodId());
      stmt.setInt(2, fk);


      stmt.execute();
      }
      // Returns the inserted objects with their count as the grid's new rows.
      return new VOListResponse(newValueObjects, false, newValueObjects.size());
    } catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      // The finally block runs after the return above and commits. If close or commit fails, its
      // ErrorResponse replaces the earlier result.
      try {
        if(stmt !=null) stmt.close();
        conn.commit();
      } catch (SQLException ex) {
        return new ErrorResponse(ex.getMessage());
      }
    }
  }

  /**
   * Old and new objects are paired by index. The key set names artikliId as the key attribute
   * passed to QueryUtil.updateTable. The first error rolls back and is returned; otherwise one
   * commit covers all rows.
   */
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("barKodId", "barkod_id");
    attribute2dbField.put("artikliId", "artikli_id");

    HashSet pk = new HashSet();
    pk.add("artikliId");
    // update table in db...
    for (int i = 0; i < persistentObjects.size(); i++) {
      BrziBarKodVO oldVO = (BrziBarKodVO) oldPersistentObjects.get(i);
      BrziBarKodVO newVO = (BrziBarKodVO) persistentObjects.get(i);
      Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "barkod", attribute2dbField, "Y", "N", true);
      if (res.isError()) {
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
      // delete list of value objects from db...
      stmt =
              conn.prepareStatement(
              "delete from barkod WHERE artikli_id = ?  AND barkod_id = ? ");
      // Each row is deleted by its article id and bar code together. The commit in finally ignores
      // its own errors.
      for (int i = 0; i < persistentObjects.size(); i++) {
        BrziBarKodVO vo = (BrziBarKodVO) persistentObjects.get(i);
        stmt.setInt(1, vo.getArtikliId());

        stmt.setString(2, vo.getBarKodId());
        stmt.execute();
      }
      return new VOResponse(true);
    } catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if(stmt !=null) stmt.close();
        conn.commit();
      } catch (SQLException ex) {
      }
    }
  }

  @Override
  public void createValueObject(ValueObject newValueObjects) {
    BrziBarKodVO vo = (BrziBarKodVO) newValueObjects;
    // A row added in the grid gets the current article id before it is edited.
    vo.setArtikliId(fk);

  }

  public void setSpoljniKljuc(int fk) {
    this.fk = fk;
  }
  
  public int getSpooljniKljuc() {
    return this.fk;
  }
}
