/*
 * Supplies an OpenSwing combo with every row of the objekti table, ordered by objekti_sifra, as
 * ReferentiObjektiLookupVO items. The connection is taken from Konekcija once in the constructor
 * and reused for every load.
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
import org.zaltefen.lastampkasa.VOObjekti.ReferentiObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ReferentObjektComboDataLocator extends ItemsDataLocator {

    private Connection conn = null;

    public ReferentObjektComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }
    
    /**
     * valueObjectType is ignored, and the same query always runs. The result is a VOListResponse
     * holding all rows, with false for more rows and the row count. On an SQL error the problem is
     * logged and an ErrorResponse with the exception message is returned.
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;


        // return the list of loaded data

        try {
            stmt = conn.createStatement();
            String query = "SELECT objekti_id, objekti_sifra, naziv FROM objekti ORDER BY objekti_sifra";
            ResultSet rset = stmt.executeQuery(query);
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ReferentiObjektiLookupVO vo = new ReferentiObjektiLookupVO();
                // Columns are read by position in query order: id, then sifra as an int, then
                // naziv.
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setObjektiNaziv(rset.getString(3));
                list.add(vo);
        }
        return new VOListResponse(list, false, list.size());
    }
    catch (SQLException ex) {
        Logger.getLogger(ReferentObjektComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
        return new ErrorResponse(ex.getMessage());
    } finally {
        // Closing the statement also closes its result set under JDBC rules; a failure while
        // closing is ignored.
        try { if(stmt!=null) stmt.close(); } catch(SQLException e) {}
    }
}
}
