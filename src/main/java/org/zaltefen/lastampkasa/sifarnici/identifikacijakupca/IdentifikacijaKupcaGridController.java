/*
 * Serves the identifikacija_kupca table to the grid of IdentifikacijaKupcaFrame. loadData reads
 * every row, and insertRecords, updateRecords and deleteRecords write the grid's changes back with
 * prepared statements. Rows travel as IdentifikacijaKupcaGridVO objects whose
 * identifikacijaKupcaId and opisIdentifikacije attributes match the id and opis columns. All
 * methods share one connection taken when the controller is built. Each write method commits in
 * its finally block whether its statements succeeded or not, and SQL errors return to the grid as
 * ErrorResponse objects carrying the message.
 */
package org.zaltefen.lastampkasa.sifarnici.identifikacijakupca;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.IdentifikacijaKupcaGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class IdentifikacijaKupcaGridController extends GridController
    implements GridDataLocator {
	
	 
	private IdentifikacijaKupcaFrame frame = null;
	/**
	 * Connection used by all four data methods for the controller's whole lifetime.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

    public IdentifikacijaKupcaGridController(IdentifikacijaKupcaFrame frame) {
        this.frame = frame;

    }
   
    public Response loadData(int action,
    			             int startIndex,
    			             Map filteredColumns,
    			             ArrayList currentSortedColumns,
    			             ArrayList currentSortedVersusColumns,
    			             Class valueObjectType,
    			             Map otherGridParams) {
            try {
            	// There is no WHERE clause, so the whole table is read in id order. Any filters
            	// and sorting set in the grid are added by QueryUtil.
            	String sql="SELECT "+
                "identifikacija_kupca.identifikacija_kupca_id,"+
                "identifikacija_kupca.opis"+
                " FROM identifikacija_kupca ORDER BY identifikacija_kupca.identifikacija_kupca_id" ;
                // Keys are the grid's column names and values are table columns. QueryUtil uses
                // them to fill value objects and to build filter and ORDER BY clauses.
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("identifikacijaKupcaId","identifikacija_kupca.identifikacija_kupca_id");
                attribute2dbField.put("opisIdentifikacije","identifikacija_kupca.opis");

                // No bind values are passed because the SQL has no placeholders; "Y" and "N" are
                // the stored boolean values.
                return QueryUtil.getQuery(
                        conn,
                        sql,
                        new ArrayList(),
                        attribute2dbField,
	        			IdentifikacijaKupcaGridVO.class,
	        			"Y","N",
	        			new GridParams(
	        							action,
	        							startIndex,
	        							filteredColumns,
	        							currentSortedColumns,
	        							currentSortedVersusColumns,
	        							otherGridParams
	        						  ),false
	        			);

        }
        catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
   
    public Response insertRecords(int[] rowNumbers,java.util.ArrayList newValueObjects) throws Exception{
    	PreparedStatement stmt 
    	= null;
    	try 
    	  	{
    		// The user enters the id in the grid's ID column, so the insert writes it explicitly
    		// along with opis.
    		stmt = conn.prepareStatement(
    	    		  "insert into"+
    	    		  " identifikacija_kupca"+
    	    		  "(identifikacija_kupca_id,"+
    	    		  "opis)"+
    	    		  " values(?,?)"

    	    		  );

    	     		IdentifikacijaKupcaGridVO vo = (IdentifikacijaKupcaGridVO)newValueObjects.get(0);
    	     		stmt.setInt(1,vo.getIdentifikacijaKupcaId());
    	     		stmt.setString(2,vo.getOpisIdentifikacije());
                  stmt.execute();
                  // Returns the submitted objects as the saved rows. false means no more rows
                  // follow, and the list size is the result count.
                  return new VOListResponse(newValueObjects,false,newValueObjects.size());       
    	}     
    	catch (SQLException ex) {
    	           return new ErrorResponse(ex.getMessage());
    	       }
    	       finally {
    	           // close resources...
    	           try {
    	              if (stmt!=null) 
                           stmt.close();
                       conn.commit();
                      }
    	           catch (SQLException ex) {
    	           }
    	       }
    	
    }
    public Response
	updateRecords(
	 int[] rowNumbers,java.util.ArrayList oldPersistentObjects,java.util.ArrayList persistentObjects) throws Exception {
    	PreparedStatement stmt 
    	= null;
    	try 
    	  	{
    		// Only opis changes. The id is the key in the WHERE clause, which is why the frame
    		// keeps the ID column read-only in edit mode.
    		stmt = conn.prepareStatement(

    	    		  "update identifikacija_kupca"+
    	    		  " set opis=?"+
    	    		  " where"+
    	    		  " identifikacija_kupca_id=?"

    	    		  );

    	    		  // Each edited row is bound and executed in turn. An SQLException stops the
    	    		  // loop and returns its message, and the finally block still commits.
    	    		  for (int i = 0; i < persistentObjects.size(); i++) {
    	    		  
    	    		   
    	    		  IdentifikacijaKupcaGridVO vo = (IdentifikacijaKupcaGridVO)persistentObjects.get(i);
    	    		   
    	    		  stmt.setString(1,vo.getOpisIdentifikacije());
    	    		  stmt.setInt(2,vo.getIdentifikacijaKupcaId());
    	    		  stmt.execute();
    	    		  }
    	    		  // Echoes the edited objects back to the grid as their saved state.
    	    		  return new VOListResponse(persistentObjects,false,persistentObjects.size());
    	    		 }
    	       catch (SQLException ex) {
    	           return new ErrorResponse(ex.getMessage());
    	       }
    	       finally {
    	           // close resources...
    	           try {
    	              if (stmt!=null) 
                           stmt.close();
                       conn.commit();
                      }
    	           catch (SQLException ex) {
    	           }
    	       }
    	}
    
    public Response deleteRecords(java.util.ArrayList persistentObjects) throws Exception{ 
    	PreparedStatement stmt 
    	= null;
    	try 
    	  	{
    		// Deletes by id, executing the same statement once for each selected row.
    		stmt = conn.prepareStatement(
    	    		  "delete from identifikacija_kupca WHERE identifikacija_kupca_id = ?" 
    	    		  );

    	    		  for (int i = 0; i < persistentObjects.size(); i++) {

    	    		  IdentifikacijaKupcaGridVO vo = (IdentifikacijaKupcaGridVO)persistentObjects.get(i);
    	    		  stmt.setInt(1,vo.getIdentifikacijaKupcaId());
    	    		  stmt.execute();
    	    		  
    	    		  }
    	    		 }
    	       catch (SQLException ex) {
    	           return new ErrorResponse(ex.getMessage());
    	       }
    	       finally {
    	           // close resources...
    	           try {
    	              if (stmt!=null)
                           stmt.close();
                       // The commit runs on both the normal path and after a caught SQLException.
                       conn.commit();
                      }
    	           catch (SQLException ex) {
    	           }
    	       }
    	// Success is reported only after the finally block has committed; an SQLException has
    	// already returned from the catch.
    	return new VOResponse(true);
    }

}
