/*
 * Serves the grid of optional customer fields stored in table opciono_polje_kupca. loadData reads
 * the rows through OpenSwing's QueryUtil, which applies the grid's filter, sort and block settings
 * to a fixed base query. insertRecords, updateRecords and deleteRecords write the grid's value
 * objects back with prepared statements. All four methods use the one JDBC connection taken in the
 * constructor, and each write method ends by closing its statement and committing on that
 * connection. Failures reach the grid as an ErrorResponse carrying the exception message, not as a
 * thrown exception.
 */
package org.zaltefen.lastampkasa.sifarnici.identifikacijakupca;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.OpcionoPoljeKupcaGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Ova klasa povezuje domen tabele "Opciono Polje Kupca" sa GUI komponentama (u ovom slučaju sa jednim gridom)
 * u jasno definisanoj  three-tier arhitekturi.
 *
 * Klase opcionoPoljeKupcaGrid kontroliše GUI  za grid sa opcionim poljima kupca, što podrazumeva
 * da reaguje na izbore korisnika ili na akcije koje vode ka zameni sadržaja  grida i menjanje podataka od
 * interesa.
 *
 * Podaci grida se učitavaju preko QueryUtil-a, shodno filterima i sortiranju koje korisnik zada u gridu.
 */
public class OpcionoPoljeKupcaGridController extends GridController implements GridDataLocator {
    private OpcionoPoljeKupcaFrame frame = null;
    /**
     * Obtained once at construction and reused by every method, so a commit issued here applies to
     * all work pending on this connection.
     */
    private Connection conn = null;

    public OpcionoPoljeKupcaGridController(OpcionoPoljeKupcaFrame frame) {
        this.frame = frame;
        this.conn = Konekcija.uzmiKonekciju();
    }

    /**
     * Method used to fetch data for the grid.
     * @param action fetching action
     * @param startIndex starting row index
     * @param filteredColumns filtered columns
     * @param currentSortedColumns sorted columns
     * @param currentSortedVersusColumns sorting order for each sorted column ("ASC" or "DESC" values)
     * @param valueObjectType value object type of the grid rows
     * @param otherGridParams other grid parameters
     * @return a VOListResponse object, if data are fetched successfully; an ErrorResponse object, in case of errors
     */
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams){
        try {
            // Base statement selecting every row ordered by id; QueryUtil adds the grid's filter
            // and sort conditions to it.
            String sql="SELECT opciono_polje_kupca.opciono_polje_kupca_id,opciono_polje_kupca.opis "+
                       "FROM opciono_polje_kupca "+
                       "ORDER BY opciono_polje_kupca.opciono_polje_kupca_id";

            // Maps value object attribute names to qualified columns, so QueryUtil can turn a
            // filter or sort on an attribute such as opisOpcionoPolje into a condition on
            // opciono_polje_kupca.opis.
            Map attribute2dbField=new HashMap();
            attribute2dbField.put("opcionoPoljeKupcaId", "opciono_polje_kupca.opciono_polje_kupca_id");
            attribute2dbField.put("opisOpcionoPolje", "opciono_polje_kupca.opis");
            // The empty list means the base SQL has no bind values, and GridParams bundles the
            // grid's request (action, start row, filters, sorted columns and their directions,
            // extra parameters) so QueryUtil can fetch the requested block of rows.
            return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                OpcionoPoljeKupcaGridVO.class,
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
                false);
        } catch (Exception ex) {
            // Any exception, from the query or from building value objects, becomes an
            // ErrorResponse so the grid can show the message.
            return new ErrorResponse(ex.getMessage());
        }

    }


    /**
     * Method invoked by grid on insert.
     * @param rowNumbers rows to insert
     * @param newValueObjects list of value objects to insert
     * @return an ErrorResponse object if errors occur, or a VOListResponse object if inserts are executed successfully
     */
    public org.openswing.swing.message.receive.java.Response insertRecords(int[] rowNumbers,java.util.ArrayList newValueObjects) throws Exception {
        // Declared outside the try so the finally block can close it whether execution succeeded
        // or failed.
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("insert into opciono_polje_kupca(opciono_polje_kupca_id,opis) values(?,?)");
            // Binds the id and description of the value object at index 0; the id comes from the
            // grid row, not from the database.
            OpcionoPoljeKupcaGridVO vo = (OpcionoPoljeKupcaGridVO) newValueObjects.get(0);
            stmt.setInt(1, vo.getOpcionoPoljeKupcaId());
            stmt.setString(2, vo.getOpisOpcionoPolje());
            stmt.execute();

            // Sends the list back to the grid, with false meaning there are no more rows to load
            // and the list size as the row count.
            return new VOListResponse(newValueObjects, false, newValueObjects.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closes the statement and commits on the shared connection; any SQLException from
            // close or commit is dropped, so the response built above is what the grid receives.
            try { if( stmt!= null) stmt.close();conn.commit();} catch( SQLException ex ) { }
        }

    }


    /**
     * Method invoked by grid on update.
     * @param rowNumbers rows to update
     * @param oldPersistentObjects list of value objects before the updates
     * @param persistentObjects list of value objects after the updates
     * @return an ErrorResponse object if errors occur, or a VOListResponse object if updates are executed successfully
     */
    public org.openswing.swing.message.receive.java.Response updateRecords(int[] rowNumbers,java.util.ArrayList oldPersistentObjects,java.util.ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Prepared once and run once per row; the id serves only as the key in the WHERE
            // clause, so just the description is written.
            stmt = conn.prepareStatement("update opciono_polje_kupca set opis=? where opciono_polje_kupca_id=?");
            // Rows are updated in list order; if one fails, those before it have already run and
            // the finally block still commits.
            for( int i = 0; i < persistentObjects.size(); i++ ) {
                OpcionoPoljeKupcaGridVO vo = (OpcionoPoljeKupcaGridVO)persistentObjects.get(i);
                stmt.setString( 1, vo.getOpisOpcionoPolje() );
                stmt.setInt(2,vo.getOpcionoPoljeKupcaId());

                stmt.execute();
            }

            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try { if( stmt!= null) stmt.close(); conn.commit();} catch( SQLException ex ) { }
        }

    }


    /**
     * Method invoked by grid on delete.
     * @param persistentObjects list of value objects to delete
     * @return an ErrorResponse object if errors occur, or a VOResponse object if updates are executed successfully
     */
    public org.openswing.swing.message.receive.java.Response deleteRecords(java.util.ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes by id, one execution per value object; an empty list runs nothing and still
            // reports success.
            stmt = conn.prepareStatement("delete from opciono_polje_kupca WHERE opciono_polje_kupca_id = ?");
            for( int i = 0; i < persistentObjects.size(); i++ ) {
                OpcionoPoljeKupcaGridVO vo = (OpcionoPoljeKupcaGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getOpcionoPoljeKupcaId());
                stmt.execute();
            }

          
          // VOResponse(true) tells the grid the delete succeeded; no rows are returned.
          return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }finally {
            // Same close-and-commit step as in the other write methods, with errors from it
            // dropped.
            try { if( stmt!= null) stmt.close(); conn.commit();} catch( SQLException ex ) { }
        }
    }


}
