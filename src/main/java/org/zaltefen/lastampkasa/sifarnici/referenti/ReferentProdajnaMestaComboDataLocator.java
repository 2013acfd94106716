/*
 * Supplies an OpenSwing combo with every row of prodajna_mesta, ordered by sifra_pm, as
 * ReferentiProdajnaMestaLookupVO items. It uses one connection obtained from Konekcija when the
 * locator is constructed and reuses it for each load.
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
import org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ReferentProdajnaMestaComboDataLocator extends ItemsDataLocator {

    private Connection conn = null;

    public ReferentProdajnaMestaComboDataLocator() {
        conn = Konekcija.uzmiKonekciju();
    }

    /**
     * The valueObjectType argument is not used, and the same unfiltered query runs on every call.
     * All rows are loaded in one pass, and the response reports false for more rows, with the list
     * size as the total. An empty table yields an empty list, not an error.
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;


                try {
                    stmt = conn.createStatement();
                    String query =
                            "SELECT " +
                            "prodajna_mesta.prodajna_mesta_id, " +
                            "prodajna_mesta.sifra_pm, " +
                            "prodajna_mesta.opis " +
                            "FROM " +
                            "prodajna_mesta " +
                            "ORDER BY prodajna_mesta.sifra_pm";
                    ResultSet rset = stmt.executeQuery(query);
                    ArrayList list = new ArrayList();
                    while (rset.next()) {
                        ReferentiProdajnaMestaLookupVO vo = new ReferentiProdajnaMestaLookupVO();
                        // Values are read by column position, so reordering the SELECT list would
                        // shift which value lands in which setter; opis ends up in the naziv
                        // property.
                        vo.setProdajnaMestaId(rset.getInt(1));
                        vo.setProdajnaMestaSifra(rset.getInt(2));
                        vo.setProdajnaMestaNaziv(rset.getString(3));
                        list.add(vo);
                    }
                    return new VOListResponse(list, false, list.size());
                }
                catch (SQLException ex) {
                    // An SQL failure is logged at SEVERE and turned into an ErrorResponse carrying
                    // the exception message, which the combo receives instead of data.
                    Logger.getLogger(ReferentProdajnaMestaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                    return new ErrorResponse(ex.getMessage());
                } finally {
                    // Runs on both the success and error paths; closing the statement releases its
                    // result set, and a close error is ignored.
                    try { if(stmt!=null) stmt.close(); } catch(SQLException e) {}
                }
	}
}
