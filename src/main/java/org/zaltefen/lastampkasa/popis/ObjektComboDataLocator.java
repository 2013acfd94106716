/*
 * Loads the objects of one subject for a combo box: rows of objekti whose profit centre belongs to
 * idSubjekt, ordered by objekti_sifra, each turned into an ObjektiLookupVO and returned together
 * in one VOListResponse. setSubjekt has to be called before loadData, since idSubjekt starts at 0
 * and is used as it is. The connection is taken once in the constructor and reused on every load.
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
import org.zaltefen.lastampkasa.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Povlaci spisak objekata izabranog subjekta iz baze
 */
public class ObjektComboDataLocator extends ItemsDataLocator {
     
  /**
   * Shared by every loadData call; only the statement is closed after each load, never the
   * connection.
   */
  private Connection conn;
  
  
  /**
   * ID subjekta ciji se objekti povlace
   */
  private int idSubjekt;
  
  
  public ObjektComboDataLocator() {
    conn = Konekcija.uzmiKonekciju();
  }




  
  /**
   * Metoda koja povlaci podatke iz baze
   * 
   * @return Response
   */
  public Response loadData(Class valueObjectType) {
    
    // Declared outside the try so the finally block can close it even when createStatement or
    // executeQuery throws.
    Statement stmt = null;
    try {
          stmt = conn.createStatement();
          // The subject reaches the objects only through profitni_centri, so an object with no
          // matching profit centre row is left out.
          String query = "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv FROM objekti, profitni_centri " +
          "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id  AND profitni_centri.subjekti_id = " + idSubjekt + " ORDER BY objekti.objekti_sifra";
          ResultSet rset = stmt.executeQuery(query);
      ArrayList list = new ArrayList();
      while (rset.next()) {
        ObjektiLookupVO vo = new ObjektiLookupVO();
        // Columns are read by position 1 to 3 in SELECT order, with objekti_sifra read as an int.
        vo.setObjektiId(rset.getInt(1));
        vo.setObjektiSifra(rset.getInt(2));
        vo.setObjektiNaziv(rset.getString(3));
        list.add(vo);
          }
      // The whole result comes back at once, flagged as having no further rows, with the list size
      // as the total length.
      return new VOListResponse(list,false,list.size());
    }
    catch (SQLException ex) {
          // The failure is logged and its message returned as an ErrorResponse, so the caller gets
          // a response instead of an exception.
          Logger.getLogger(ObjektComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
          return new ErrorResponse(ex.getMessage());
    }
    finally {
          // A failure while closing is ignored so it cannot replace the response already being
          // returned.
          try {
              if (stmt != null) {
                  stmt.close();
              }
          } catch (SQLException ex) {
          }
    }
  }
  
  /**
   * Only stores the id; the combo shows another subject's objects only after its data is loaded
   * again.
   */
  public void setSubjekt(int subjekt) {
     this.idSubjekt = subjekt;
  }
}
