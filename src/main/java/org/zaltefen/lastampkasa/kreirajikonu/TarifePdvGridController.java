/*
 * Shows the tax-rate rows from the tarife table in a grid and saves edited rows back to that
 * table. loadData returns only rows whose oznaka_fiskalizacija is non-empty, ordered by tarife_id,
 * and lets QueryUtil apply the grid's paging, filters and sorting. updateRecords writes each
 * changed row and commits once at the end. It rolls back at the first failed row. Both methods use
 * the one connection the controller takes when it is created.
 */
package org.zaltefen.lastampkasa.kreirajikonu;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.TarifeGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class TarifePdvGridController extends GridController implements GridDataLocator {
   private TarifePdvFrame frame = null;
   /**
    * Taken once per controller; the commit and rollback in updateRecords act on this same
    * connection.
    */
   private Connection conn = Konekcija.uzmiKonekciju();

    public TarifePdvGridController(TarifePdvFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            // Length(NULL) is NULL, which is not greater than 0, so rows with a NULL fiscal code
            // are dropped as well as rows with an empty one.
            String sql  = "SELECT tarife.tarife_id,tarife.tarifenaziv,tarife.tarifestopa,tarife.oznaka_fiskalizacija,tarife.unicode_fiskal,tarife.status_fiskal"+
            " FROM tarife"+
            " WHERE Length(tarife.oznaka_fiskalizacija) > 0 ORDER BY tarife.tarife_id"; 
            System.out.println(sql);
            // The keys are value-object attribute names and the values are qualified column names;
            // QueryUtil uses them to turn grid filters and sort columns into SQL on the right
            // columns.
            Map attribute2dbField = new HashMap();
                attribute2dbField.put("tarifeId", "tarife.tarife_id");
                attribute2dbField.put("tarifenaziv", "tarife.tarifenaziv");
                attribute2dbField.put("tarifestopa", "tarife.tarifestopa");
                attribute2dbField.put("oznakaFiskalizacije", "tarife.oznaka_fiskalizacija");
                attribute2dbField.put("unicodeFiskal", "tarife.unicode_fiskal");
                attribute2dbField.put("statusFiskal", "tarife.status_fiskal");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, TarifeGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {

            // Only the key and the three fiscal columns are mapped, so edits to tarifenaziv or
            // tarifestopa in the grid are not written to the table.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tarifeId", "tarife_id");
            attribute2dbField.put("oznakaFiskalizacije", "oznaka_fiskalizacija");
            attribute2dbField.put("unicodeFiskal", "unicode_fiskal");
            attribute2dbField.put("statusFiskal", "status_fiskal");
            HashSet pk = new HashSet();
            pk.add("tarifeId");
            // Old and new objects are paired by list index, so both lists must have the same
            // length and order.
            for (int i=0;i < persistentObjects.size();i++) {
                TarifeGridVO oldVO = (TarifeGridVO)oldPersistentObjects.get(i);
                TarifeGridVO newVO = (TarifeGridVO)persistentObjects.get(i);

                Response res = QueryUtil.updateTable(conn ,pk, oldVO, newVO, "tarife", attribute2dbField, "Y", "N", false);
                // The first failing row rolls back every update made earlier in the batch, so the
                // batch is stored either whole or not at all.
                if (res.isError()) {
                    conn.rollback();
                    return res;
                }
            }
            conn.commit();

            // The edited objects are returned as the grid's new contents.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        }

    }
