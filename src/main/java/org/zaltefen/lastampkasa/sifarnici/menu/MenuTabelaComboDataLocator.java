/*
 * Supplies a combo box with the menu tables found in information_schema whose names start with
 * menijavamp or menijavaesir. There is one MeniTabeleLookupVO per table, sorted by name. The ~~
 * operator is PostgreSQL's LIKE. On an SQLException it logs the error and returns an
 * ErrorResponse.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class MenuTabelaComboDataLocator extends ItemsDataLocator {

	public Response loadData(Class valueObjectType) {
		Statement stmt = null;
		try {
			// uzimanje konekcije
			stmt = Konekcija.uzmiKonekciju().createStatement();

			// pravljenje upita za listu tabela menija
			String query = "SELECT table_name "+
						   " FROM information_schema.tables WHERE (table_name ~~ 'menijavamp%' OR table_name ~~ 'menijavaesir%')"+
						   " ORDER BY table_name";
			// izvrsavanje upita
			ResultSet rset = stmt.executeQuery(query);

			// petlja u kojoj se iterira kroz rezultate
			ArrayList list = new ArrayList();
			MeniTabeleLookupVO vo = null;
			while (rset.next() ) {
				vo = new MeniTabeleLookupVO();
				vo.setTabelaMeni(rset.getString(1));
				list.add(vo);
			}
			// If no table matches, the response holds an empty list rather than an error.
			return new VOListResponse(list,false,list.size());
		}
		catch (SQLException ex) {
			Logger.getLogger(MenuTabelaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			try{
				// stmt stays null if createStatement failed, so the close is skipped.
				if (stmt != null)
					stmt.close();
			}
			catch (SQLException ex) {}
		}
	}
}
