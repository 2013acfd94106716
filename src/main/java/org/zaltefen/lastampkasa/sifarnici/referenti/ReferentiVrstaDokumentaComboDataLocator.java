/*
 * Supplies the document-type items for a combo box by reading every vrstadokumenta row into
 * ReferentiVrstaDokumentaLookupVO objects ordered by id. It returns them as a VOListResponse, or
 * an ErrorResponse after logging when the query fails.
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
import org.zaltefen.lastampkasa.VOObjekti.ReferentiVrstaDokumentaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ReferentiVrstaDokumentaComboDataLocator extends ItemsDataLocator {


    /**
     * Connection taken once when the locator is created and reused on every load.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * The valueObjectType argument is not consulted, and the lookup VO class is always built.
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try  {          
            stmt = conn.createStatement();                        
            // Ordering by id fixes the order of items in the combo.
            String query = "SELECT vrstadokumenta_id, naziv FROM vrstadokumenta ORDER BY vrstadokumenta_id";

            ResultSet rset = stmt.executeQuery(query);                 
                    ArrayList list = new ArrayList();
                    while (rset.next()) {
                        ReferentiVrstaDokumentaLookupVO vo = new ReferentiVrstaDokumentaLookupVO();
                        vo.setVrstaDokumentaId(rset.getInt(1));
                        vo.setVrstaDokumentaNaziv(rset.getString(2));
                        list.add(vo);
                    }
                    // The full list is returned with no further pages, and its size is given as
                    // the total.
                    return new VOListResponse(list,false,list.size());      
        } catch (SQLException ex) {
            // The failure is logged at SEVERE before the message goes back to the caller.
            Logger.getLogger(ReferentiVrstaDokumentaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());        
        }
        finally
        {
            try {
                if(stmt != null) stmt.close();
            } catch (SQLException e) {
            }
        }
    }

}
