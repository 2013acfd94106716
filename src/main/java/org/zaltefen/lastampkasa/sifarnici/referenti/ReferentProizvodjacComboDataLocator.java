/*
 * Supplies an OpenSwing combo with all rows of artikli_proizvodjaci, ordered by naziv, as
 * ReferentiProizvodjaciLookupVO items holding id, naziv and mesto. One connection from Konekcija
 * is kept for the life of the locator.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiProizvodjaciLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ReferentProizvodjacComboDataLocator extends ItemsDataLocator {

    private Connection conn = null;
    
    public ReferentProizvodjacComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }
    
    /**
     * valueObjectType is ignored. Every row is returned in a VOListResponse marked as complete,
     * with the row count as the total, and an SQL error becomes a logged ErrorResponse with the
     * exception message.
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;


                try {
                    stmt = conn.createStatement();
                    String query =                            
                            "SELECT proizvodjaci_id, naziv, mesto FROM artikli_proizvodjaci ORDER BY naziv";
                    ResultSet rset = stmt.executeQuery(query);
                    ArrayList list = new ArrayList();
                    while (rset.next()) {
                        ReferentiProizvodjaciLookupVO vo = new ReferentiProizvodjaciLookupVO();
                        // Columns are read by position: 1 is the id, 2 is naziv and 3 is mesto.
                        vo.setProizvodjaciId(rset.getInt(1));
                        vo.setNazivProizvodjaca(rset.getString(2));
                        vo.setMestoProizvodjaca(rset.getString(3));
                        list.add(vo);
                    }
                    return new VOListResponse(list, false, list.size());
                }
                catch (SQLException ex) {
                    Logger.getLogger(ReferentProizvodjacComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                    return new ErrorResponse(ex.getMessage());
                } finally {
                    // On every path, including after an error, the statement is closed and then
                    // commit is called on the shared connection. A failure in close skips the
                    // commit, and any exception from either call is ignored.
                    try { if(stmt!=null) stmt.close(); conn.commit(); } catch(SQLException e) {}
                }
	}
}
