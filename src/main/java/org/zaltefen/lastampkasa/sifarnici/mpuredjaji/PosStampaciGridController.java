/*
 * Drives the POS printer list. It loads pos_stampaci rows, ordered by id and limited to six
 * columns, into the grid, keeps the frame's detail form showing the selected row, deletes chosen
 * rows and titles exports. Loads, row changes and double clicks select a row and reload the form,
 * and an empty grid blanks the form with a new value object. The index saved in beforeDeleteGrid
 * is read by afterDeleteGrid to choose the row shown after a delete.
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
import org.zaltefen.lastampkasa.VOObjekti.PosStampaciGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PosStampaciVO;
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

public class PosStampaciGridController extends GridController implements GridDataLocator {

  private PosStampaciFrame frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();
  
  /**
   * Selected index saved just before a delete; it is 0 until the first delete.
   */
  private int preDeleteN=0;
  
  public PosStampaciGridController(PosStampaciFrame frame) {
    this.frame = frame;
  }

  /**
   * Switches the form to read-only, reloads it from the clicked row and moves focus into it.
   */
  public void doubleClick(int rowNumber,ValueObject persistentObject) {
      frame.poveziSaGrid();
      frame.getFormPanel().setMode(Consts.READONLY);
      frame.getFormPanel().executeReload();
      frame.getFormPanel().requestFocus();
  }

  public void loadDataCompleted(boolean error) {
    
      // When the load finds rows, row 0 is selected and shown read-only. When it finds none, a
      // read-only form is blanked and focus goes to getTarifeId.
      if( frame.getGrid().getVOListTableModel().getRowCount()>0 ) {
          frame.getFormPanel().setMode(Consts.READONLY);
          frame.getGrid().setRowSelectionInterval(0,0);
          frame.getFormPanel().reload();
      }
      else {
          if( frame.getFormPanel().getMode() == Consts.READONLY ) {
              PosStampaciVO vo = new PosStampaciVO();
              frame.getFormPanel().getVOModel().setValueObject(vo);
              frame.getFormPanel().pull();
          }
          frame.getTarifeId().requestFocus();
      }
  }

  @Override
  public Color getBackgroundColor(int row, String attributedName, Object value) {
      // Every row's id cell gets the same red background. Other columns fall back to the default.
      if( attributedName.equals("posStampaciId") ) {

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
              // The grid shows only the id, the name and the byte and code page columns of each
              // printer.
              String sql = "SELECT pos_stampaci.pos_stampaci_id,pos_stampaci.naziv_stampaca,pos_stampaci.byte_gs,pos_stampaci.latinica_kodna_strana,pos_stampaci.cirilica_kodna_strana,pos_stampaci.cp855_1251 FROM pos_stampaci ORDER BY pos_stampaci.pos_stampaci_id";
              Map attribute2dbField = new HashMap();
              attribute2dbField.put("posStampaciId","pos_stampaci.pos_stampaci_id");
              attribute2dbField.put("nazivStampaca","pos_stampaci.naziv_stampaca");
              attribute2dbField.put("byteGs","pos_stampaci.byte_gs");
              attribute2dbField.put("latinicaKodnaStrana","pos_stampaci.latinica_kodna_strana");
              attribute2dbField.put("cirilicaKodnaStrana","pos_stampaci.cirilica_kodna_strana");
              attribute2dbField.put("cp8551251","pos_stampaci.cp855_1251");           

              // GridParams carries the grid's filters, sort columns and start index. The attribute
              // map lets QueryUtil translate those attribute names into columns. Failures come
              // back as an ErrorResponse with the exception message.
              return QueryUtil.getQuery(
                  conn,
                  sql,
                  new ArrayList(),
                  attribute2dbField,
                  PosStampaciGridVO.class,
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
          // Each selected row's id is bound to the one prepared statement and deleted in turn. The
          // commit runs only after every delete has executed, and an SQLException triggers a
          // rollback and returns its message.
          stmt = conn.prepareStatement("delete from pos_stampaci WHERE pos_stampaci_id = ?");
          for (int i = 0; i < persistentObjects.size(); i++) {
              PosStampaciGridVO vo = (PosStampaciGridVO)persistentObjects.get(i);
              stmt.setInt( 1 , vo.getPosStampaciId() );
              stmt.execute();              
          }
          conn.commit();
          return new VOResponse(new Boolean(true));
      } catch (SQLException ex) {
          try {
              conn.rollback();
          } catch (SQLException ex2) {
          }
          return new ErrorResponse(ex.getMessage());
      } finally {
          try {
              // Closing the statement runs on both paths, and a failure while closing is ignored.
              if( stmt!=null ) stmt.close();
          } catch (SQLException ex1) {
          }
      }

  }


  public void afterDeleteGrid() {
      // Compares the count after deletion with the saved index. For example, of 4 rows, deleting
      // the last, index 3, gives 3 == 3, so index 2 is selected. Deleting index 1 leaves 3 > 1, so
      // the row that moved into index 1 is selected. A multi-row delete that drops the count below
      // the saved index matches no branch, leaving the last row selected by the first call.
      int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();    
      frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,
                                              frame.getGrid().getVOListTableModel().getRowCount()-1);
      // potreban rucni upis
      if( brojRedova==0 ) {
        PosStampaciVO vo = new PosStampaciVO();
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
    // Treats the first export component as the grid and sets its title.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
      String naslov = "Pos stampaci";
    gridOpts.setTitle(naslov);
  }

  public void rowChanged(int rowNumber) {
      // Ignores -1 and reloads only in read-only mode, so an edit in the form is not replaced by
      // the row's data.
      if( rowNumber!=-1 && frame.getFormPanel().getMode()==Consts.READONLY ) {
          frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
          frame.getFormPanel().reload();
      }
  }

}
