/*
 * Backs the cashier grid of KasiriFrame. loadData reads kasir rows through OpenSwing's QueryUtil,
 * while the insert, update and delete methods write to the kasir table over a connection from
 * Konekcija. Each write method commits when it succeeds. insertRecords and deleteRecords roll back
 * on SQLException, and updateRecords rolls back on the first error response. Loads and inserts
 * take the sales point id from frame.getProdajnoMesto() at call time, so they follow whatever the
 * header combo last set.
 */
package org.zaltefen.lastampkasa.sifarnici.kasiri;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasirGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class KasiriGridController extends GridController implements GridDataLocator {
  
  private KasiriFrame frame = null;
  
  private Connection conn = Konekcija.uzmiKonekciju();
  
  public KasiriGridController(KasiriFrame frame) {
    this.frame = frame;
  }
  
  /**
   * The sales point id is appended as text, so id 7 yields "WHERE kasir.prodajna_mesta_id = 7
   * ORDER BY kasir.naziv"; while it is null the clause reads "= null", which matches no rows. The
   * attribute map lets QueryUtil turn grid filters and sorts on kasirId, prodajnaMestaId or
   * nazivKasira into conditions on the listed columns, and the empty list means no bound
   * parameters. Any exception is returned as an ErrorResponse carrying its message.
   */
  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {
    try {
      String sql="SELECT kasir.kasir_id,kasir.prodajna_mesta_id,kasir.naziv "+
                 "FROM kasir "+
                 "WHERE kasir.prodajna_mesta_id = "+ frame.getProdajnoMesto() +
                 " ORDER BY kasir.naziv";
      System.out.println(sql);
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("kasirId","kasir.kasir_id");
      attribute2dbField.put("prodajnaMestaId","kasir.prodajna_mesta_id");
      attribute2dbField.put("nazivKasira","kasir.naziv");
      
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          KasirGridVO.class,
          "Y",
          "N",
          new GridParams(
              action,
              startIndex,
              filteredColumns,
              currentSortedColumns,
              currentSortedVersusColumns,
              otherGridParams
          ),
          false
        );
      
        
        
      } catch (Exception ex) {
        return new ErrorResponse(ex.getMessage());
      }
      
    }
    
    /**
     * Writes only the first value object in the list, with the frame's current sales point and the
     * typed name. The key generated by the database is copied into kasirId so the grid row shows
     * the new id. Only SQLException is caught; other exceptions leave through the throws clause.
     */
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
      PreparedStatement stmt = null;
      try {
        stmt = conn.prepareStatement(
            "insert into kasir(prodajna_mesta_id,naziv) values(?,?)", Statement.RETURN_GENERATED_KEYS);
        KasirGridVO vo = (KasirGridVO) newValueObjects.get(0);
        stmt.setInt(1, frame.getProdajnoMesto());
        stmt.setString(2, vo.getNazivKasira());
        stmt.execute();
        ResultSet keys = stmt.getGeneratedKeys();
        if (keys.next()) {
          vo.setKasirId(keys.getInt(1));
        }
        keys.close();
        conn.commit();
        return new VOListResponse(newValueObjects, false, newValueObjects.size());
      }
      catch (SQLException ex) {
        conn.rollback();
        return new ErrorResponse(ex.getMessage());
      }
      finally {
        // A failure while closing the statement is ignored, so it cannot replace the response
        // already chosen.
        try {
          if (stmt != null) {
            stmt.close();
          }
        }
        catch (SQLException ex1) {
        }
      }
    }
    
    /**
     * The old and new lists are paired by index. kasirId is the key QueryUtil.updateTable uses to
     * find each row, and the map holds bare column names because the table name is passed
     * separately. The first error response rolls back the updates made earlier in this call and is
     * returned; the batch is committed only when every row succeeds.
     */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("kasirId", "kasir_id");
      attribute2dbField.put("nazivKasira", "naziv");

      HashSet pk = new HashSet();
      pk.add("kasirId");
      for (int i = 0; i < persistentObjects.size(); i++) {
        KasirGridVO oldVO = (KasirGridVO)oldPersistentObjects.get(i);
        KasirGridVO newVO = (KasirGridVO)persistentObjects.get(i);
        Response res = QueryUtil.updateTable(
            conn, pk, oldVO, newVO, "kasir", attribute2dbField, "Y", "N",
            false);
        if (res.isError()) {
          conn.rollback();
          return res;
        }
      }
      conn.commit();
      return new VOListResponse(persistentObjects, false, persistentObjects.size());

    }
    
    /**
     * One prepared statement is reused for every row. Because there is a single commit at the end,
     * an SQLException on, say, the third row also rolls back the first two deletions.
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
      PreparedStatement stmt = null;
      try {
        stmt = conn.prepareStatement("delete from kasir WHERE kasir_id = ?");

        for (int i = 0; i < persistentObjects.size(); i++) {
          KasirGridVO vo = (KasirGridVO) persistentObjects.get(i);
          stmt.setInt(1, vo.getKasirId());
          stmt.execute();

        }
        conn.commit();
        return new VOResponse(true);
      }

      catch (SQLException ex) {
        conn.rollback();
        return new ErrorResponse(ex.getMessage());
      }
      finally {
        try {
          if (stmt != null) {
            stmt.close();
          }
        }
        catch (SQLException ex1) {
        }
      }
    }
    
    /**
     * After a delete the grid is emptied and reloaded so it matches the table again.
     */
    public void afterDeleteGrid() {
      frame.getGrid().clearData();
      frame.getGrid().reloadData();
    }

}
