/*
 * Backs the fiscal device list. It loads every fiskalni_uredjaji row into the grid, keeps the
 * frame's detail form on the selected row, deletes chosen rows in the database and titles exports.
 * Grid events drive the form through the frame: loads, row changes and double clicks select a row
 * and reload the form, while an empty grid puts a blank value object into it. beforeDeleteGrid
 * must run before afterDeleteGrid, because it stores the index that afterDeleteGrid uses to pick
 * the next row.
 */
package org.zaltefen.lastampkasa.sifarnici.mpuredjaji;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.FiskalniUredjajiVO;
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

public class FiskalniUredjajiGridController extends GridController implements GridDataLocator {

  private FiskalniUredjajiFrame frame = null;
  /**
   * One connection, taken when the controller is built, serves both loading and deleting. Deletes
   * end with an explicit commit on it.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  
  private int preDeleteN=0;
  
  public FiskalniUredjajiGridController(FiskalniUredjajiFrame frame) {
    this.frame = frame;
  }

  /**
   * Links the frame to the grid, reloads the form read-only from the clicked row and then focuses
   * the form.
   */
  public void doubleClick(int rowNumber,ValueObject persistentObject) {
      frame.poveziSaGrid();
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.getFormPanel().executeReload();
      frame.getFormPanel().requestFocus();
  }

  public void loadDataCompleted(boolean error) {
    
      // With rows, the first one is selected and shown read-only. With none, a read-only form gets
      // an empty value object so it stops showing a vanished record, and focus goes to
      // getTarifeId.
      if( frame.getGrid().getVOListTableModel().getRowCount()>0 ) {
          frame.getFormPanel().setMode(Consts.READONLY);
          frame.getGrid().setRowSelectionInterval(0,0);
          frame.getFormPanel().reload();
      }
      else {
          if( frame.getFormPanel().getMode() == Consts.READONLY ) {
              FiskalniUredjajiVO vo = new FiskalniUredjajiVO();
              frame.getFormPanel().getVOModel().setValueObject(vo);
              frame.getFormPanel().pull();
          }
          frame.getTarifeId().requestFocus();
      }
  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
      // Only the id cells are tinted, and they get the same red on every row.
      if( attributedName.equals("fiskalniUredjajiId") ) {

          return new Color(255, 100, 100);
      }

      return super.getBackgroundColor(row, attributedName, value);
  }

  public Response loadData(int action,
                           int startIndex,
                           Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType,
                           Map otherGridParams) {

    
      try {           
              String sql = "SELECT fiskalni_uredjaji.fiskalni_uredjaji_id,fiskalni_uredjaji.naziv_uredjaja,fiskalni_uredjaji.oznaka_visa,fiskalni_uredjaji.oznaka_niza,fiskalni_uredjaji.oznaka_oslobodjeno FROM fiskalni_uredjaji ORDER BY fiskalni_uredjaji.fiskalni_uredjaji_id";
              // The map lets QueryUtil turn the grid's filter and sort attribute names into
              // columns of this query.
              Map attribute2dbField = new HashMap();
              attribute2dbField.put("fiskalniUredjajiId","fiskalni_uredjaji.fiskalni_uredjaji_id");
              attribute2dbField.put("nazivUredjaja","fiskalni_uredjaji.naziv_uredjaja");
              attribute2dbField.put("oznakaVisa","fiskalni_uredjaji.oznaka_visa");
              attribute2dbField.put("oznakaNiza","fiskalni_uredjaji.oznaka_niza");
              attribute2dbField.put("oznakaOslobodjeno","fiskalni_uredjaji.oznaka_oslobodjeno");

              // GridParams carries the grid's filters, sorting and start index. Y and N are the
              // strings QueryUtil uses for boolean attributes.
              return QueryUtil.getQuery(
                  conn,
                  sql,
                  new ArrayList(),
                  attribute2dbField,
                  FiskalniUredjajiGridVO.class,
                  "Y",
                  "N",
                  new GridParams(
                      action,
                      startIndex,
                      filteredColumns,
                      currentSortedColumns,
                      currentSortedVersusColumns,
                      otherGridParams
                  ),
                  false
              );
          }
         
      
      catch (Exception ex) {
      	return new ErrorResponse(ex.getMessage());
      } 
      
  }



  public boolean beforeDeleteGrid(GridControl grid) {
      //pamtimo u atribut poziciju koja je obrisana
      preDeleteN = frame.getGrid().getSelectedRow();
      
      return true;//kontinuiraj sa radom
  }



  public Response deleteRecords(ArrayList persistentObjects) throws Exception {

      PreparedStatement stmt = null;
      try {
          // One prepared statement is reused with each row's id bound in turn. On an SQLException
          // it rolls back and returns the message. The finally block closes the statement and
          // commits on both paths, ignoring errors there.
          stmt = conn.prepareStatement("delete from fiskalni_uredjaji WHERE fiskalni_uredjaji_id = ?");
          for (int i = 0; i < persistentObjects.size(); i++) {
            FiskalniUredjajiGridVO vo = (FiskalniUredjajiGridVO)persistentObjects.get(i);
              stmt.setInt( 1 , vo.getFiskalniUredjajiId() );
              stmt.execute();              
          }
          return new VOResponse(new Boolean(true));
      } catch (SQLException ex) {
          try {
              conn.rollback();
          } catch (SQLException ex2) {
          }
          return new ErrorResponse(ex.getMessage());
      } finally {
          try {
              if( stmt!=null ) stmt.close();
              conn.commit();
          } catch (SQLException ex1) {
          }
      }

  }


  public void afterDeleteGrid() {
      // Compares the row count after deletion with the saved index. For example, with 5 rows,
      // deleting index 4 gives 4 == 4, so index 3 is selected. Deleting index 2 gives 4 > 2, so
      // the row that moved up into index 2 is selected. If several rows go and the count falls
      // below the saved index, no branch matches and the last row stays selected.
      int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();    
      frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,
                                              frame.getGrid().getVOListTableModel().getRowCount()-1);
      // potreban rucni upis
      if( brojRedova==0 ) {
        FiskalniUredjajiVO vo = new FiskalniUredjajiVO();
        frame.getFormPanel().getVOModel().setValueObject(vo);
        frame.getFormPanel().pull();
        return;
      }
      //brisanje zadnjeg
      if( brojRedova==preDeleteN ) {
        frame.getGrid().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
        frame.getFormPanel().executeReload();
        return;
      }
      //brisanje bilo kojeg izmedju
      if( brojRedova>preDeleteN ) {
        frame.getGrid().setRowSelectionInterval(preDeleteN,preDeleteN);
        frame.getFormPanel().executeReload();
        return;
      }

  }

  public void exportGrid(ExportOptions exportOptions) {
    // Only the first component's export options get a title, and the cast expects them to be grid
    // options.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
      String naslov = "Fiskalni uredjaji";
    gridOpts.setTitle(naslov);
  }

  public void rowChanged(int rowNumber) {
      // -1 means no row. Outside read-only mode the form is left alone so an edit in progress is
      // not overwritten.
      if( rowNumber!=-1 && frame.getFormPanel().getMode()==Consts.READONLY ) {
          frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
          frame.getFormPanel().reload();
      }
  }

}
