/*
 * Loads and saves the single row of the opsti_podaci table for the form that OpstiPodaciFrame
 * builds. loadData reads the first row into an OpstiPodaciVO, and updateRecord writes the edited
 * value object back to the row with its id. Both use the one connection taken when the controller
 * is created. SQL failures are returned as ErrorResponse objects carrying the driver's message
 * instead of being thrown.
 */
package org.zaltefen.lastampkasa.sifarnici.kasiri;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.OpstiPodaciVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class OpstiPodaciGridController extends FormController {

    
    private OpstiPodaciFrame frame = null;
    /**
     * Taken once per controller and shared by loadData and updateRecord; only the statements are
     * closed here, and the connection itself is not.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int pk;

    public OpstiPodaciGridController(OpstiPodaciFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;

        try {

            stmt = conn.createStatement();
            // LIMIT 1 with no ORDER BY returns whichever row the database yields first, which is
            // the only row when the table holds exactly one.
            ResultSet rset = stmt.executeQuery(
                    "SELECT "
                    + "opsti_podaci.opsti_podaci_id,"
                    + "opsti_podaci.verzija,"
                    + "opsti_podaci.serijski_broj,"
                    + "opsti_podaci.proizvodjac,"
                    + "opsti_podaci.racun_stampa"
                    + " FROM opsti_podaci LIMIT 1");

            if (rset.next()) { //ako nije next znaci da je sasvim nesto pogresno
                OpstiPodaciVO vo = new OpstiPodaciVO();
                // Column indexes follow the SELECT order: 1 id, 2 verzija, 3 serijski_broj, 4
                // proizvodjac, 5 racun_stampa.
                vo.setOpstiPodaciId(rset.getInt(1));
                vo.setVerzija(rset.getString(2));
                vo.setSerijskiBroj(rset.getString(3));
                vo.setProizvodjac(rset.getString(4));
                vo.setRacunStampa(rset.getString(5));

                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {
            // Under JDBC rules, closing the statement also closes its result set; a failure to
            // close is ignored, so it cannot replace the response already returned.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
 

    /**
     * The form calls this on save with the old and the edited value objects; only the edited one
     * is read, and its id selects the row to change.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("update opsti_podaci "
                    + "set verzija=?, serijski_broj=?, proizvodjac=?, racun_stampa=? where opsti_podaci_id=?");


            // ovo je update 
            OpstiPodaciVO vo = (OpstiPodaciVO) persistentObject;

            // Parameters follow the order of the placeholders: the four text columns first, then
            // the id for the WHERE clause as parameter 5.
            stmt.setString(1, vo.getVerzija());
            stmt.setString(2, vo.getSerijskiBroj());
            stmt.setString(3, vo.getProizvodjac());
            stmt.setString(4, vo.getRacunStampa());
            stmt.setInt(5, vo.getOpstiPodaciId());

            stmt.execute();
            conn.commit();

            // The saved value object is returned unchanged. The update count is not checked, so an
            // id that matches no row still produces this success response.
            return new VOResponse(vo);


        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // This commit runs in finally, after the statement is closed, on both the success
                // path (where the update was already committed in try) and the SQLException path.
                conn.commit();

            } catch (SQLException ex) {
            }
        }



    }
}
