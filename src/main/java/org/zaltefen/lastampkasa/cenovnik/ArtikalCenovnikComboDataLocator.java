/*
 * Loads the article list for a combo box. It lists only the articles that have at least one
 * cenovnik_opsti row for the object id given to setObjekt, optionally narrowed to the single
 * article given to setArtikal, sorted by name. Both setters only store ints that loadData reads
 * when it builds its query, so they must be called before the combo loads or reloads.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliCenovnikLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class ArtikalCenovnikComboDataLocator extends ItemsDataLocator {

    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Stays 0 until setObjekt is called, and then the query matches objekti_id = 0.
     */
    private int idObjekt;
    /**
     * 0 means no article filter; any other value restricts the list to that one article id.
     */
    private int idArtikal = 0;

    /**
     * Method invocated by <code>ItemsControl</code> component, to retrieve data related to the combo box and so to fill the combo box.
     * @param  valueObjectType type of value object that <code>ItemControl</code> component needs.
     * @return a <code>VOListResponse</code> object; an error response can be returned only if an Exception is thrown ...
     */
    public Response loadData(Class valueObjectType) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // The DISTINCT subquery yields each article once even when it has several price rows
            // for the object. With idArtikal 0 the test becomes "artikli_id = 0 OR 0 = 0", which
            // is true for every row; with 15 it becomes "artikli_id = 15 OR 15 = 0", which keeps
            // only article 15.
            String query = "select artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 from artikli, (select distinct artikli_id from cenovnik_opsti where cenovnik_opsti.objekti_id = "+idObjekt+" )a where artikli.artikli_id = a.artikli_id AND (artikli.artikli_id = "+idArtikal+" OR "+idArtikal+" = 0) order by artikli.naziv";
            ResultSet rset = stmt.executeQuery(query);            
            ArrayList list = new ArrayList();
            while (rset.next()) {
                ArtikliCenovnikLookupVO vo = new ArtikliCenovnikLookupVO();
                vo.setArtikliId(rset.getInt(1));
                vo.setArtikliSifra(rset.getString(2));
                vo.setArtikliNaziv(rset.getString(3));
                vo.setArtikliJmer(rset.getString(4));
                list.add(vo);
            }
            // Every row is returned at once, so the response reports no further rows and a total
            // equal to the list size.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(ArtikalCenovnikComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The statement is closed on both the success and the error path; a failure while
            // closing is swallowed so it cannot replace the response already chosen.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
    
    public void setObjekt(int objekt) {
        idObjekt = objekt;
    }
    
    public void setArtikal(int artikal) {
        idArtikal = artikal;
    }
    
}
