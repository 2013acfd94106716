/*
 * Supplies the cashier grid for one sales point. It loads rows from the kasir table, filtered by
 * the sales point the frame currently holds, and inserts, edits and deletes kasir rows through one
 * connection taken from Konekcija when the controller is created. Every write path ends with a
 * commit or a rollback on that shared connection. After a delete the grid is emptied and reloaded,
 * which runs loadData again with the frame's current sales point.
 */
package org.zaltefen.lastampkasa.sifarnici.kasirisva;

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

/**
 * <p>Izvo kasira za prodajana mesta za prodaju lastanjih karata i svega
 * drugog u tom delu proizsvodnje
 * </p>
 *
 */
public class KasiriGridControllerSva extends GridController implements GridDataLocator {

    /**
     * Owning frame. It supplies the selected sales point id that loadData and insertRecords read,
     * and the grid that afterDeleteGrid refreshes.
     */
    private KasiriFrameSva frame = null;
    //-Allokacija memoroije za konekciju
    private Connection conn=Konekcija.uzmiKonekciju();


    public KasiriGridControllerSva(KasiriFrameSva frame) {
        this.frame = frame;
    }

    /**
     * Builds the query text with the frame's sales point id written straight into it, so only that
     * point's cashiers appear, ordered by name. For example, sales point 5 gives WHERE
     * kasir.prodajna_mesta_id = 5. QueryUtil runs the query, fills KasirGridVO objects through the
     * attribute map and applies the grid's paging, filter and sort parameters. Any exception
     * becomes an ErrorResponse that carries its message.
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
     try {
            String sql = "SELECT kasir.kasir_id,"+
                        "kasir.prodajna_mesta_id,"+
                        "kasir.naziv " +
                 "FROM kasir "+
                 "WHERE kasir.prodajna_mesta_id = "+frame.getProdajnoMesto()+" "+
                 "ORDER BY kasir.naziv";
             // Prints the full query to standard output on every load.
             System.out.println(sql);


            //mapiraj stupce sa poljima i u bazi i u klasi
             Map attribute2dbField = new HashMap();
             // Keys are KasirGridVO attribute names and values are the qualified columns of the
             // select list. QueryUtil uses them to copy each column into its attribute and to turn
             // grid filter and sort columns into SQL.
             attribute2dbField.put("kasirId", "kasir.kasir_id");
             attribute2dbField.put("prodajnaMestaId", "kasir.prodajna_mesta_id");
             attribute2dbField.put("nazivKasira", "kasir.naziv");

            //lista objekata za vezivanje
            ArrayList par = new ArrayList();


            // The binding list is empty because the query has no ? placeholders; the sales point
            // id is already in the text.
            return QueryUtil.getQuery(
                conn,
                sql,
                par,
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
                ),false
            );

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Unosi u bazu novi slog
     * @param rowNumbers
     * @param newValueObjects
     * @return
     * @throws Exception
     */
    
    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // Only element 0 of newValueObjects is read, so each call writes one row. The sales point
        // comes from the frame, not from the VO, and kasir_id is not supplied, so the database
        // must produce it. On an SQLException an ErrorResponse is returned, and the finally block
        // still closes the statement and commits.
        PreparedStatement stmt=null;
        try{
        stmt=conn.prepareStatement("insert into kasir(prodajna_mesta_id,naziv) values(?,?)", Statement.RETURN_GENERATED_KEYS);
            KasirGridVO vo=(KasirGridVO) newValueObjects.get(0);
            stmt.setInt(1, frame.getProdajnoMesto());
            stmt.setString(2, vo.getNazivKasira());
            stmt.execute();
            ResultSet keys=stmt.getGeneratedKeys();
            if(keys.next())
              vo.setKasirId(keys.getInt(1));
            keys.close();
            // The response returns the incoming objects, with the generated kasir_id set.
            return new VOListResponse(newValueObjects,false,newValueObjects.size());
        }catch(SQLException ex){
            return new ErrorResponse(ex.getMessage());
        }finally {
           try {
              if(stmt!=null)
              stmt.close();
              //potvrdjuje transakciju
              conn.commit();
           } catch (SQLException ex1) {
           }
        }

    }
    /**
     * Edituje red
     * @param rowNumbers
     * @param oldPersistentObjects
     * @param persistentObjects
     * @return
     * @throws Exception
     */
    @Override
    public Response updateRecords(
              int[] rowNumbers,
              ArrayList oldPersistentObjects,
              ArrayList persistentObjects
            ) throws Exception {

            //mapiraj stupce sa poljima i u bazi i u klasi
            Map attribute2dbField = new HashMap();
            // Column names are unqualified because updateTable builds an UPDATE on the kasir table
            // alone. prodajnaMestaId is not mapped, so an edit never changes a cashier's sales
            // point.
            attribute2dbField.put("kasirId", "kasir_id");
            attribute2dbField.put("nazivKasira", "naziv");

            //PK objekta kasir koji se edituje
            HashSet pk = new HashSet();
            // kasirId is the key that identifies the row each update targets.
            pk.add("kasirId");

            // The old and new lists are read at the same index, so they must be the same length
            // and in the same order.
            for (int i = 0; i < persistentObjects.size(); i++) {

                //old value pojedinacnog objekta
                KasirGridVO oldVO = (KasirGridVO) oldPersistentObjects.get(i);

                //nove vrednosti pojedinacnog objekta
                KasirGridVO newVO = (KasirGridVO) persistentObjects.get(i);

                //ako je doslo do greske u updatu
                Response res=QueryUtil.updateTable(
                    conn,
                    pk,
                    oldVO,
                    newVO,
                    "kasir",
                    attribute2dbField,
                    "Y",
                    "N",
                    false
                );
                // At the first failed update the transaction is rolled back, discarding
                // uncommitted updates from earlier rows of this call. The error is returned before
                // the commit below is reached.
                if (res.isError()){
                    conn.rollback();
                    return res;
                }
            }

            //sve OK, nema greske, potvrdi izmene
             conn.commit();
               //javi uspesno sa novim podacima
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }
    /**
     * Brise red
     * @param persistentObjects
     * @return
     * @throws Exception
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every object, with only kasir_id rebound. An
        // SQLException ends the loop, rolls back the rows deleted before it and returns an
        // ErrorResponse, while finally still closes the statement.
        PreparedStatement stmt=null;
        try{
            stmt=conn.prepareStatement("delete from kasir WHERE kasir_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
              KasirGridVO vo=(KasirGridVO) persistentObjects.get(i);
              stmt.setInt(1, vo.getKasirId());
              stmt.execute();
            }
            //javi da je sve uspesno
            return new VOResponse(true);
        }catch(SQLException ex){
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }finally {
           try {
              if(stmt!=null)
              stmt.close();
              //potvrdjuje transakciju
              conn.commit();
           } catch (SQLException ex1) {}
        }
    }


    /**
    * reload data da bi doslo do refresha grida koji je sada prazan
    */
    @Override
    public void afterDeleteGrid(){
      // Clearing and then reloading makes the grid query again through loadData instead of keeping
      // the removed rows.
      frame.getGrid().clearData();
      frame.getGrid().reloadData();
    }

}
