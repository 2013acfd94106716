/*
 * Lists the profit centres of the subject selected in the frame's subject grid, deletes grid rows,
 * and keeps the detail panel and the object grid in step with the selection. loadData reads the
 * selected subject's id; loadDataCompleted then either opens the detail panel for insert when no
 * rows came back, or reloads the object grid and reselects the row whose sifra matches the panel.
 * The pozivIzUnosa flag, set to 1 by the detail form controller after an insert and reset by
 * doubleClick, decides whether rowChanged reloads the panel. All SQL runs on one connection taken
 * when the controller is built, with explicit commit or rollback.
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
import org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class ProfitniCentriGridController extends GridController implements GridDataLocator {
    private SubjektGridFrame frame = null;
    private Connection conn =  Konekcija.uzmiKonekciju();
    /**
     * 0 lets row changes reload the detail panel and object grid; any other value skips that
     * reload, so a just-inserted record shown in the panel is not replaced.
     */
    private int pozivIzUnosa = 0;
    public ProfitniCentriGridController(SubjektGridFrame frame) {
        this.frame = frame;
    }
    
    
    /**
    This method is invoked when user presses a double-click on a grid row.
    */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
       // Resetting the flag here makes later row changes reload the panel again, then the record
       // is shown read-only on tab index 2.
       pozivIzUnosa = 0;
        frame.getProfitniCentriPanel().setMode(Consts.READONLY);
        frame.getProfitniCentriPanel().executeReload();   
        frame.getJTabbedPane().setSelectedIndex(2);
        frame.getProfitniCentriPanel().requestFocus();        
    }
     

    
    public void rowChanged(int rowNumber) {
     
        // -1 means no row is selected, so the panel is switched to read-only first and then into
        // insert mode for a new record.
        if (rowNumber == -1) {
                frame.getProfitniCentriPanel().setMode(Consts.READONLY);  
                frame.getProfitniCentriPanel().insert();     
        }
        else {
            // With the flag nonzero, such as after an insert, the selection moves but the panel
            // and object grid keep their current content.
            if(pozivIzUnosa==0) { 
                frame.getProfitniCentriPanel().setMode(Consts.READONLY); 
                frame.getProfitniCentriPanel().executeReload();
                frame.getGridObj().clearData();
                frame.getGridObj().reloadData();
            }
        }
    }
    
    
    public void loadDataCompleted(boolean error) {
        // An empty result leaves nothing to show, so the panel opens for insert and focus goes to
        // the sifra field.
        if (frame.getGridPc().getVOListTableModel().getRowCount() == 0)  {
                frame.getProfitniCentriPanel().setMode(Consts.READONLY);  
                frame.getProfitniCentriPanel().insert();   
                frame.getSifraPc().requestFocus();
        }
        else  {
            frame.getGridObj().clearData();
            frame.getGridObj().reloadData();
            pronadjiSifru();
        }
    }  
    
    public Response loadData(int action, int startIndex, Map filteredColumns,
                             ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
        int row = frame.getGridSub().getSelectedRow();
        // With no subject row selected the id stays 0 and the query filters on subjekti_id = 0;
        // the id is concatenated into the SQL text, which is why the binding list passed below is
        // empty.
        int idSubjekt = 0;
        if (row != -1) {
            SubjektiGridVO vo = (SubjektiGridVO) frame.getGridSub()
                                .getVOListTableModel().getObjectForRow(row);
            idSubjekt = vo.getSubjektiId();
        }
     

        String sql =
            "SELECT profitni_centri.profitni_centri_id,profitni_centri.profitni_centri_sifra,profitni_centri.naziv,profitni_centri.status"+
            " FROM profitni_centri"+
            " WHERE profitni_centri.subjekti_id = "+idSubjekt;

        // map linking VO attributes to db fields
        Map attribute2dbField = new HashMap();
        // Keys are ProfitniCentriGridVO attribute names and values the selected columns; QueryUtil
        // uses this map to fill one VO per row.
        attribute2dbField.put("profitniCentriId","profitni_centri.profitni_centri_id");
        attribute2dbField.put("profitniCentriSifra","profitni_centri.profitni_centri_sifra");
        attribute2dbField.put("nazivPc","profitni_centri.naziv");
        attribute2dbField.put("status","profitni_centri.status");

        // fetching data and returning them to client-side...
        return QueryUtil.getQuery(
            conn,                               // db connection
            sql,                                // SQL statement
            new ArrayList(),                           // values for binding vars (?,?,?,?...)
            attribute2dbField,                  // map to link db fields to VO attributes
            ProfitniCentriGridVO.class,                    // VO class (full-package)
            "Y",                                // value stored for boolean true
            "N",                                   // value stored for boolean false
            new GridParams(                     // object containing grid management params and info
                action,
                startIndex,
                filteredColumns,
                currentSortedColumns,
                currentSortedVersusColumns,
                otherGridParams
            ),false
        );
        } catch (Exception ex) {
            // Any exception becomes an ErrorResponse carrying only its message, so the grid
            // receives no rows.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from profitni_centri " +
                    "WHERE profitni_centri.profitni_centri_id = ?");
            // One prepared statement is reused for every selected row, with a single commit after
            // the loop, so an SQLException on any row leads to rollback before that commit is
            // reached.
            for (int i=0;i<persistentObjects.size();i++) {
                ProfitniCentriGridVO vo = (ProfitniCentriGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getProfitniCentriId());
                stmt.execute();
            }
            conn.commit();
            // grid refresh is deferred to the EDT so the GridController can finish handling the deletion first
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // When rows remain, the last one is selected; otherwise the grid is cleared
                    // and reloaded.
                    if(frame.getGridPc().getVOListTableModel().getRowCount()>0) {
                        frame.getGridPc().setRowSelectionInterval(frame.getGridPc().getVOListTableModel().getRowCount()-1,
                                                                   frame.getGridPc().getVOListTableModel().getRowCount()-1);  
                    }
                    else  {
                       frame.getGridPc().clearData();
                       frame.getGridPc().reloadData();                                
                    }    
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            // A failed rollback is ignored, and the original delete error's message is what the
            // caller gets.
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                } catch (SQLException ex1) {
            }
        }
    }
    
    public void setPozivIzUnosa(int poziv){
        pozivIzUnosa = poziv;  
    }

   // selects the grid row whose sifra matches the one shown in the detail panel
   public void pronadjiSifru(){
       // The panel's sifra is compared with column 0 of each row, read as an Integer; with panel
       // sifra 12 and rows 10, 12, 15, row 1 is selected. If nothing matches, the selection is
       // left unchanged.
       ProfitniCentriVO vo = (ProfitniCentriVO) frame.getProfitniCentriPanel().getVOModel().getValueObject();
       int brojRedova = frame.getGridPc().getVOListTableModel().getRowCount();
       int selektujRed=-1;
        for(int i=0;i<brojRedova;i++){
        int nasaoSifru = (Integer) frame.getGridPc().getVOListTableModel().getValueAt(i, 0);
       
        if(vo.getProfitniCentriSifra()==nasaoSifru){
            selektujRed=i;
            break;
        }
       
      
        }
      if (selektujRed!=-1){
          frame.getGridPc().setRowSelectionInterval(selektujRed, selektujRed);
      }
   }
    
}
