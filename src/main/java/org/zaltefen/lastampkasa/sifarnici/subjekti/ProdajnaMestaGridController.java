package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.LokacijeGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ProdajnaMestaGridVO;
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

public class ProdajnaMestaGridController extends GridController implements GridDataLocator {
    private SubjektGridFrame gridFrame = null;
    private Connection conn =  Konekcija.uzmiKonekciju();         
    private int pk = 0;

    public ProdajnaMestaGridController(SubjektGridFrame gridFrame) {
        this.gridFrame=gridFrame;       
    }
    
    /**
    Load data from a generic data locator.
    Please override this method when defining a grid linked to a data locator that is not a DBDataLocator or a ServerDataLocator.
    @param action search action defined within Consts (values: FILTER_ACTION, ...)
    @param startIndex start position, used when a blocks fetching data policy is enabled
    @param filteredColumns list of columns that opened filter panels inside the grid
    @param currentSortedColumns list of columns currently sorted, ascending order: first element of this list corresponds to first ordering column
    @param currentSortedVersusColumns ordering direction for each sorted column: TRUE for ascending order, FALSE for descending order
           (first element correspond to first ordering column)
    @param valueObjectType type of value objects contained within result list
    @param otherGridParams other parameters (hashmap key/value) that the developer want to send to the server; example: you can trap this method in order to fill some combo box on the
           client side (after, or before, grid data are loaded)
    @return Response object that contains a VOListResponse object (if data are sucessfully fetched), or an ErrorResponse object (if some errors were occurred)
    */
     public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
         try {
       
        int row = gridFrame.getGridLokacije().getSelectedRow();
        if (row != -1) {
            LokacijeGridVO gridVO = (LokacijeGridVO) gridFrame.getGridLokacije().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getLokacijeId();
        }
        else pk = 0;

        String sql =
                "SELECT prodajna_mesta.prodajna_mesta_id,prodajna_mesta.sifra_pm,prodajna_mesta.opis"+
                " FROM prodajna_mesta"+
                " WHERE prodajna_mesta.lokacije_id = "+pk+
                " ORDER BY prodajna_mesta.sifra_pm";

        // map linking VO attributes to db fields
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("prodajnaMestaId","prodajna_mesta.prodajna_mesta_id");
        attribute2dbField.put("sifraPm","prodajna_mesta.sifra_pm");
        attribute2dbField.put("opis","prodajna_mesta.opis");

        // fetching data and returning them to client-side...
        return QueryUtil.getQuery(
                conn,                               // db connection
                sql,                                // SQL statement
                new ArrayList(),                           // values for binding vars (?,?,?,?...)
                attribute2dbField,                  // map to link db fields to VO attributes
                ProdajnaMestaGridVO.class,                    // VO class (full-package)
                "Y",                                // value stored for boolean true
                "N",                                   // value stored for boolean false
                new GridParams(                     // object containing grid management params and info
                action,
                startIndex,
                filteredColumns,
                currentSortedColumns,
                currentSortedVersusColumns,
                otherGridParams
                ), false);
         } catch (Exception ex) {
             return new ErrorResponse(ex.getMessage());
         }
    }
    
        /**
     * Metoda Load completed
     */
     public void loadDataCompleted(boolean error) {
         gridFrame.getGridProdajnaMesta().getVOListTableModel().getRowCount();
         if(gridFrame.getGridProdajnaMesta().getVOListTableModel().getRowCount()==0)  {
             gridFrame.getProdajnaMestaPanel().setMode(Consts.EDIT);
             gridFrame.getProdajnaMestaPanel().cleanUp(true);
             gridFrame.getProdajnaMestaPanel().setMode(Consts.READONLY);   
        } 
         else {
             gridFrame.poveziSaGridProdajnaMesta();
             gridFrame.getProdajnaMestaPanel().reload();
        }

    }
    
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        gridFrame.poveziSaGridProdajnaMesta();
        gridFrame.getProdajnaMestaPanel().setMode(Consts.READONLY);
        gridFrame.getProdajnaMestaPanel().executeReload();
    }
    
         /**
     * Metoda za brisanje podataka iz tabele
     * @return Response res
     * @throws Exception
    */
    
    public Response deleteRecords(final ArrayList persistentObjects) throws Exception {
       PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from prodajna_mesta " +
                    "WHERE prodajna_mesta_id = ?");
            for (int i=0;i<persistentObjects.size();i++) {
                ProdajnaMestaGridVO vo = (ProdajnaMestaGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getProdajnaMestaId());
                stmt.execute();
            }
            conn.commit();
            // grid refresh is deferred to the EDT so the GridController can finish handling the deletion first
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if(gridFrame.getGridProdajnaMesta().getVOListTableModel().getRowCount()>0) {
                        gridFrame.getGridProdajnaMesta().setRowSelectionInterval(gridFrame.getGridProdajnaMesta().getVOListTableModel().getRowCount()-1,gridFrame.getGridProdajnaMesta().getVOListTableModel().getRowCount()-1);  
                        gridFrame.getProdajnaMestaPanel().reload();
                    }
                    else  {
                        gridFrame.getGridProdajnaMesta().clearData();
                        gridFrame.getGridProdajnaMesta().reloadData();                                
                    }    
                }
            });
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
                } catch (SQLException ex1) {
            }
        }
    }
    
     
    /**
     * Metoda gridview rowchange
     * @param rowNumber
     */
    public void rowChanged(int rowNumber) {
        if (rowNumber != -1 && gridFrame.getProdajnaMestaPanel().getMode() == Consts.READONLY) {
               gridFrame.getGridProdajnaMesta().setRowSelectionInterval(rowNumber, rowNumber);
               gridFrame.getProdajnaMestaPanel().reload();          
           
        }
    }
    

     public void selectedCell(int rowNumber,int columnIndex,String attributeName,ValueObject persisentObjekt){
     }


    /**
    This method is invoked when user clicks on Excel/PDF button on the toolbar.
    It allows developer to set custome export options before starting the exporting procedure.
    @param exportOptions options to set before exporting or excel/pdf formats
    */
        public void exportGrid(ExportOptions exportOptions) {
            GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
            String naslov = "Prodajna mesta";
            gridOpts.setTitle(naslov);
    }
        
}
