/*
 * Loads every row of subjekti, ordered by short name, into SubjektiLookupVO items for a combo box.
 * All rows are returned at once in a single response, and an SQL failure is logged and returned as
 * an ErrorResponse.
 */
package org.zaltefen.lastampkasa.popis;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

public class SubjektPopisComboDataLocator extends ItemsDataLocator {

    private Connection conn=Konekcija.uzmiKonekciju();

    /** Creates a new instance of SubjektPopisComboDataLocator */
    public SubjektPopisComboDataLocator() { }

    /**
     * Load data from the persistence, in order to populate the Items.
     * @param valueObjectClass Record value objects class.
     * @return Response.VOListResponse containing a list of value objects or a Response.ErrorResponse object, if an error occours.
     */
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try{
            // The statement is closed in the finally block, and by JDBC rules closing it also
            // closes its ResultSet.
            stmt = conn.createStatement();

            String query = "SELECT subjekti_id, subjekti_sifra, kratak_naziv, mesto, pib FROM "+
                             "subjekti ORDER BY kratak_naziv";

            ResultSet rset = stmt.executeQuery(query);

                ArrayList list=new ArrayList();

                // Result columns are read by position and match the SELECT order: id, code, short
                // name, place, pib.
                while(rset.next()) {
                    SubjektiLookupVO vo=new SubjektiLookupVO();  
                    vo.setSubjektiId(rset.getInt(1));
                    vo.setSubjektiSifra(rset.getInt(2));
                    vo.setKratakNaziv(rset.getString(3));
                    vo.setMesto(rset.getString(4));
                    vo.setPib(rset.getString(5));                    
                    list.add(vo);
                }
                // Passing false for more rows tells the combo that the whole list has arrived in
                // this one response.
                return new VOListResponse(list,false,list.size());
            }
            catch (SQLException ex) {
                Logger.getLogger(SubjektPopisComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
                return new ErrorResponse(ex.getMessage());
            }
            finally  { try { if (stmt != null) stmt.close();} catch (SQLException ex) { }  }
        }
}
