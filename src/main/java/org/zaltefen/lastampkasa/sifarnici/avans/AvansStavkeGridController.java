/*
 * Drives the grid of advance rows (kasa_dok_avans) for one cash document and keeps the frame's
 * detail form in step with the grid's selection. loadData reads only the rows whose kasa_dok_id
 * equals frame.getIdKasaDok(), using OpenSwing's QueryUtil, which also applies the grid's filters,
 * sorting and paging. deleteRecords removes rows by kasa_dok_avans_id. Delete handling runs over
 * callbacks the grid fires in order: beforeDeleteGrid saves the selected index in preDeleteN,
 * deleteRecords runs, and afterDeleteGrid uses that index to pick the row to show next. The JDBC
 * connection is taken once when the controller is built and is committed after each delete.
 */
package org.zaltefen.lastampkasa.sifarnici.avans;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaDokAvansVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class AvansStavkeGridController extends GridController
    implements GridDataLocator {
	/**
	 * Frame that owns the grid and the detail form; every callback reaches the UI through it.
	 */
	private AvansStavkeFrame frame = null;
	/**
	 * Connection obtained when the controller is constructed and kept for its lifetime; both
	 * loadData and deleteRecords use it.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Index of the row selected when a delete began. beforeDeleteGrid writes it and
	 * afterDeleteGrid reads it, so it only has meaning between those two calls.
	 */
	private int preDeleteN = 0;
	public AvansStavkeGridController(AvansStavkeFrame frame) {
        this.frame = frame;

    }



    /**
     * Callback method invoked when the user has double clicked on a grid row.
     * @param rowNumber selected row index
     * @param persistentObject value object related to the selected row (null if not specified)
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
    	// Calls poveziSaGrid before the mode change, then puts the form in mode 0 (OpenSwing's
    	// read-only mode) and reloads it so it shows the clicked row.
    	frame.poveziSaGrid();
    	frame.getFormPanel().setMode(Consts.READONLY);    	
        frame.getFormPanel().executeReload();   
        frame.getFormPanel().requestFocus();
    }

    /**
     * Called after every load, and the error flag is not consulted. When rows exist, the form goes
     * read-only, row 0 is selected and the form reloads it, so a load always leaves the first row
     * on display.
     */
    public void loadDataCompleted(boolean error) {
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {//lista nije prazna
        	frame.getFormPanel().setMode(Consts.READONLY);
        	frame.getGrid().setRowSelectionInterval(0,0);
        	frame.getFormPanel().reload();
        }
        else {//procitata lista je prazna
        	// Only a read-only form is cleared, and in any other mode the form keeps what it
        	// holds. Setting a blank KasaDokAvansVO and calling pull refreshes the controls with
        	// empty values.
        	if (frame.getFormPanel().getMode () == 0) {
        	frame.getFormPanel().getVOModel().setValueObject(new KasaDokAvansVO());
        	frame.getFormPanel().pull();     
            }
        	 // Focus moves to the frame's tarife field whenever the list is empty, whatever the
        	 // form's mode.
        	 frame.getTarifeId().requestFocus();   
        }
        
    }




 
    


    /**
     * Method used to define the background color for each cell in the grid.
     * @param rowNumber selected row index
     * @param columnName column name
     * @param value attribute value
     * @return background color
     */
    public java.awt.Color getBackgroundColor(int rowNumber,String columnName,Object value) {
        // Cells of the key column get a reddish background (RGB 255,100,100); every other column
        // uses the grid's default colour.
        if (columnName.equals("kasaDokAvansId"))
            return new Color(255,100,100);
        return super.getBackgroundColor(rowNumber,columnName,value);
    }


    public Response loadData(int action,
    			             int startIndex,
    			             Map filteredColumns,
    			             ArrayList currentSortedColumns,
    			             ArrayList currentSortedVersusColumns,
    			             Class valueObjectType,
    			             Map otherGridParams) {
            try {
            	// Rows are limited to the current cash document and ordered by id.
            	// frame.getIdKasaDok() is joined into the text as it is, so it must yield a
            	// numeric id.
            	String sql="SELECT "+
                "kasa_dok_avans.kasa_dok_avans_id,"+
                "kasa_dok_avans.kasa_dok_id,"+
                "kasa_dok_avans.naziv,"+
                "kasa_dok_avans.vrednost FROM kasa_dok_avans WHERE "+
                "kasa_dok_avans.kasa_dok_id = "+frame.getIdKasaDok()+
               
                " ORDER BY kasa_dok_avans.kasa_dok_avans_id" ;
                // Maps each KasaDokAvansVO attribute name to its column, letting QueryUtil fill
                // the value objects and turn the grid's filter and sort columns into SQL.
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("kasaDokAvansId",                       "kasa_dok_avans.kasa_dok_avans_id");
                attribute2dbField.put("kasaDokId",                       "kasa_dok_avans.kasa_dok_id");
                attribute2dbField.put("naziv",                       "kasa_dok_avans.naziv");
                attribute2dbField.put("vrednost",                       "kasa_dok_avans.vrednost");
                
                

                // No bind values are passed because the SQL has no placeholders. "Y" and "N" tell
                // QueryUtil how booleans are stored, and GridParams carries the action, start
                // index, filters and sort state the grid sent.
                return QueryUtil.getQuery(
                        conn,
                        sql,
                        new ArrayList(),
                        attribute2dbField,
	        			KasaDokAvansVO.class,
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
            // Any failure goes back to the grid as an ErrorResponse carrying the exception
            // message, instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    /**
     * Records the selected index before the grid deletes; returning true lets the delete go ahead.
     */
    public boolean beforeDeleteGrid(GridControl grid) {
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
      }

    public org.openswing.swing.message.receive.java.Response 
	deleteRecords(java.util.ArrayList persistentObjects)
	throws Exception{
    	PreparedStatement stmt 
    	= null;
    	try 
    	  	{
    		// One prepared statement is reused for every selected row, binding only the id each
    		// time.
    		stmt = conn.prepareStatement(
    	    		  "delete from kasa_dok_avans WHERE kasa_dok_avans_id = ?"                 
    	    		 
    	    		  );
    	    		  for (int i = 0; i < persistentObjects.size(); i++) {
    	    		  
    	    		   
    	    		  KasaDokAvansVO vo = (KasaDokAvansVO)persistentObjects.get(i);
    	    		   
    	    		  stmt.setInt(1,vo.getKasaDokAvansId());
    	    		  
    	    		  stmt.execute();
    	    		  }
    	    		  // Success is reported only after every row has been deleted. An SQLException
    	    		  // on any row ends the loop and returns its message instead.
    	    		  return new VOResponse(true);
    	    		 }
    	       catch (SQLException ex) {
    	           return new ErrorResponse(ex.getMessage());
    	       }
    	       finally {
    	           // close resources...
    	           try {
    	              if (stmt!=null)
                           stmt.close();
                       // The commit sits in finally, so it runs on both the success return and the
                       // error return. Exceptions from close or commit are not passed on.
                       conn.commit();
                      }
    	           catch (SQLException ex) {
    	           }
    	       }
    }
    /**
     * Picks the row to show after a delete from the remaining count and preDeleteN. Example: five
     * rows with row 2 selected; deleting it leaves four, 4 > 2, so row 2, the former row 3, is
     * selected. Deleting row 4 leaves four, 4 == 4, so row 3 is selected.
     */
    public void afterDeleteGrid() {
    	 int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
        // No rows remain, so the form is emptied with a blank KasaDokAvansVO.
        if (brojRedova == 0) {
        	frame.getFormPanel().getVOModel().setValueObject(new KasaDokAvansVO());
        	frame.getFormPanel().pull();
        	return;
        }
        // The deleted row was the last one, so the new last row (preDeleteN-1) is selected and
        // shown.
        if (brojRedova == preDeleteN) {
          frame.getGrid().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
          frame.getFormPanel().executeReload();
          return;
        }  
          // A later row moved up into the deleted row's index, so that same index is selected and
          // shown.
          if (brojRedova > preDeleteN) {
              frame.getGrid().setRowSelectionInterval(preDeleteN,preDeleteN);
              frame.getFormPanel().executeReload();
              return;
              }
          
          
        
      }

    /**
     * Callback method invoked when the user selects the "Export page"/"Export all"/"Export selected rows" from the export menu.
     * @param exportOptions uses this object to specify export options for a single grid (GridExportOptions) or for a container (ExportContainerOptions)
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the options of the first exported component and gives it a fixed title.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Fiskalni uredjaji";
        
        gridOpts.setTitle(naslov);
    }
    
    public void rowChanged(int rowNumber) {
    	// A value of -1 means no row. The form follows the selection only in mode 0, so moving
    	// through the grid does not replace data in a form being inserted or edited.
    	if (rowNumber != -1) {
    	if (frame.getFormPanel().getMode () == 0) {
    		
    		 frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
             frame.getFormPanel().reload();
             
            }
    		}
	}
}
