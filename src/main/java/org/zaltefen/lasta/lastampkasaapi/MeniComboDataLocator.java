/*
 * Loads menu items in two steps. It first reads the logged-in user's menu table name from
 * referenti, using the id that Konekcija stored at login. It then queries that table through
 * ComboUpit for id, name and level, ordered by id.
 */
package org.zaltefen.lasta.lastampkasaapi;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import org.zaltefen.lastampkasa.VOObjekti.MeniLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/** Stavke menija iz tabele menija prijavljenog korisnika (referenti.tabela_meni). */
public class MeniComboDataLocator extends ItemsDataLocator {

    public Response loadData(Class valueObjectType) {
        String tabela = null;
        try (PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT tabela_meni FROM referenti WHERE referenti_id = ?")) {
            // Uses the id saved at login, which is 0 before any successful prijava.
            stmt.setInt(1, Konekcija.uzmiIdReferenta());
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                tabela = rset.getString(1);
            }
        } catch (SQLException ex) {
            // Only a failure of this first lookup is caught here; the outcome of the second query
            // is whatever ComboUpit returns.
            return new ErrorResponse(ex.getMessage());
        }
        // No row, a null name or a blank name gives an empty list, so no query is built without a
        // table name.
        if (tabela == null || tabela.trim().isEmpty()) {
            return new VOListResponse(new ArrayList(), false, 0);
        }
        // The trimmed table name is concatenated into the SQL because a table name cannot be bound
        // as a ? parameter.
        return ComboUpit.ucitaj(MeniLookupVO.class, "SELECT meni_id, naziv_meni, nivo_meni FROM " + tabela.trim() + " ORDER BY meni_id",
                new String[]{"meniId", "meni_id", "nazivMeni", "naziv_meni", "nivoMeni", "nivo_meni"});
    }
}
