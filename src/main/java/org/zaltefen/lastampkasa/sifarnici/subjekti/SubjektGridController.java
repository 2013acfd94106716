/*
 * Drives the grid of subjects in SubjektGridFrame: it loads every row of the subjekti table sorted
 * by code, deletes selected rows, and keeps the main panel, the tab pane and the second grid
 * (getGridPc) in step with the grid's selection. When the selection changes, the main panel is
 * reloaded in mode 0 unless the pozivIzUnosa flag, set through setPozivIzUnosa, is non-zero. A
 * double-click always clears that flag and switches to the detail tab. After each load the second
 * grid is reloaded and the row whose code matches the main panel's value object is reselected; if
 * the grid is empty, the main panel opens in insert mode instead. All database work uses one
 * connection taken from Konekcija when the controller is built.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class SubjektGridController extends GridController implements GridDataLocator {
    
    /**
     * Owning window; every callback reaches the grids, tab pane and main panel through it, so it
     * must be set before any grid event arrives.
     */
    private SubjektGridFrame frame=null;
    /**
     * Fetched once when the controller is constructed and shared by loadData and deleteRecords;
     * deletes are committed on it explicitly.
     */
    private Connection conn=Konekcija.uzmiKonekciju();
    /**
     * 0 lets selection changes reload the main panel; any other value suppresses that reload until
     * doubleClick sets it back to 0.
     */
    private int pozivIzUnosa=0;
    
    public SubjektGridController(SubjektGridFrame frame) {
        this.frame=frame;        
    }
    
    /**
     * Clears the flag first so that later row changes reload again, then reloads the panel, shows
     * tab index 1 and gives the panel focus.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        pozivIzUnosa=0;
        frame.getMainPanel().setMode(Consts.READONLY);       
        frame.getMainPanel().executeReload();
        frame.getJTabbedPane().setSelectedIndex(1);
        frame.getMainPanel().requestFocus();
      }
      
      public void rowChanged(int rowNumber) { 
          // -1 means no row is selected, so a blank insert form is opened on tab 1 instead of a
          // reload, and the method returns early.
          if(rowNumber==-1) {
              frame.getMainPanel().setMode(Consts.READONLY);       
              frame.getMainPanel().insert();
              frame.getJTabbedPane().setSelectedIndex(1);
              frame.getMainPanel().requestFocus();
              return;
          }
          SubjektiGridVO gridVO = (SubjektiGridVO)frame.getGridSub().getVOListTableModel().getObjectForRow(rowNumber);
          // With a non-zero pozivIzUnosa the panel keeps its current contents while the selection
          // moves.
          if(pozivIzUnosa==0) {
              frame.getMainPanel().setMode(Consts.READONLY);       
              frame.getMainPanel().executeReload();         
          }
          
      }

      public void loadDataCompleted(boolean error) {
          // An empty grid puts the main panel into insert mode on tab 1 with focus on the code
          // field; otherwise the row matching the panel's current subject is reselected.
          if(frame.getGridSub().getVOListTableModel().getRowCount()==0) {
            frame.getMainPanel().setMode(Consts.READONLY);
            frame.getMainPanel().insert();
            frame.getGridPc().clearData();
            frame.getGridPc().reloadData();
            frame.getJTabbedPane().setSelectedIndex(1);
            frame.getSifraSubjekta().requestFocus();
          } else {
            // The second grid is cleared and reloaded in both branches, before pronadjiSifru runs.
            frame.getGridPc().clearData();
            frame.getGridPc().reloadData();                    
            pronadjiSifru();
          }              
      }
      
      /**
       * The SQL is fixed and sorted by code; filtering, sorting and paging reach
       * QueryUtil.getQuery through GridParams, which builds the final statement. Any exception
       * becomes an ErrorResponse carrying its message.
       */
      public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            String sql="SELECT subjekti.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,subjekti.mesto,subjekti.adresa "+
             "FROM subjekti ORDER BY subjekti.subjekti_sifra";

            // Keys are SubjektiGridVO attribute names and values are the selected columns, so a
            // new grid column needs an entry here and in the SELECT.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektiId", "subjekti.subjekti_id");
            attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");
            attribute2dbField.put("mesto", "subjekti.mesto");
            attribute2dbField.put("adresa", "subjekti.adresa");

            return QueryUtil.getQuery(
                           conn,
                           sql,
                           new ArrayList(),
                           attribute2dbField,   // mappatura tra i nomi delle colonne della clausola select e i nomi dei corrispondenti attributi del VO
                           SubjektiGridVO.class,   //classe VO da valorizzare...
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
        } catch (Exception ex) {
          return new ErrorResponse(ex.getMessage());
        }
      }

     /**
      * Deletes each VO by subjekti_id with one prepared statement, executed once per row in list
      * order. An SQLException stops the loop and returns an ErrorResponse, but the finally block
      * still commits, so rows deleted before the failure stay deleted.
      */
     public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt=null;
       
        try {
             stmt = conn.prepareStatement("delete from subjekti WHERE subjekti.subjekti_id = ?");
             for(int i=0;i<persistentObjects.size();i++) {
              SubjektiGridVO vo = (SubjektiGridVO)persistentObjects.get(i);
              
              stmt.setInt(1, vo.getSubjektiId());
              
              stmt.execute();
            }
            conn.commit();
            
            // Deferred to the event thread, so it runs after this method returns: it selects the
            // last remaining row, or clears and reloads an empty grid so that loadDataCompleted
            // opens the insert form.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    if(frame.getGridSub().getVOListTableModel().getRowCount()>0) {
                        frame.getGridSub().setRowSelectionInterval(frame.getGridSub().getVOListTableModel().getRowCount()-1, frame.getGridSub().getVOListTableModel().getRowCount()-1);
                    } else {
                        frame.getGridSub().clearData();
                        frame.getGridSub().reloadData();
                    }                               
                }
            });
            
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
          // Close and commit have separate try blocks, and their SQLExceptions are ignored.
          try {              
              if(stmt!=null) stmt.close();
            } catch (SQLException ex1) {
            }
          try {              
              conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    public void setPozivIzUnosa(int poziv) {
        pozivIzUnosa=poziv;
    }
    
    /**
     * Scans the rows linearly, comparing the main panel's subjektiSifra with column 0, which must
     * hold an integer code. The first match is selected; for example, code 105 found in row 3
     * selects rows 3 to 3. With no match, the selection is left unchanged.
     */
    public void pronadjiSifru() {
        SubjektiVO vo = (SubjektiVO) frame.getMainPanel().getVOModel().getValueObject();
        int brojRedova=frame.getGridSub().getVOListTableModel().getRowCount();
        int selektujRed=-1;
        int nasaoSifru;
        for(int i=0;i<brojRedova;i++) {     
            nasaoSifru=(int)frame.getGridSub().getVOListTableModel().getValueAt(i,1);  
            if(vo.getSubjektiSifra()==nasaoSifru) {
                selektujRed=i;
                break;
            }
        }
        if(selektujRed!=-1) {
            frame.getGridSub().setRowSelectionInterval(selektujRed,selektujRed);
        }
    }
}
