/*
 * Drives the grid of OpstiNadzorPanel that lists the nadzor rows of the kind chosen in the panel's
 * kind combo, and keeps the panel's detail form in step with that grid. loadData queries by the
 * combo's kind id. loadDataCompleted, doubleClick and rowChanged reload the form in READONLY mode
 * from the selected row. deleteRecords removes the chosen rows with one commit. otvoriVarijante
 * shows a VrstaNadzorPanel in a DialogSifarnik and hands it this controller and the name
 * odabranEnter; odabranEnter closes that dialog and refreshes and selects the kind in the combo.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrinadzor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.DialogSifarnik;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.NadzorGridVO;
import org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class OpstiNadzorGridController extends GridController implements GridDataLocator{
    private OpstiNadzorPanel frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Kind id used by the last loadData; 0 when the combo has nothing selected.
     */
    int pk = 0;
    int fk = 0;
    JFrame jfr;
    /**
     * Set by otvoriVarijante and disposed in odabranEnter, so odabranEnter relies on
     * otvoriVarijante having run first.
     */
    private DialogSifarnik jdlg;
    
    
    public OpstiNadzorGridController(OpstiNadzorPanel frame){
        this.frame = frame;
    }
    /**
     * Selects the double-clicked row and reloads the detail form in READONLY mode, so the form's
     * loadData reads its id from this selection.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getGridNormativ().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormUnosNormativa().setMode(Consts.READONLY);
        frame.getFormUnosNormativa().reload();
    }
    /**
     * Runs after each grid load. frame.poveziSaGridNormativ() is called first. Then the detail
     * form is either cleared (empty grid) or reloaded from the selected row; in both cases it ends
     * in READONLY.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        frame.poveziSaGridNormativ();
        if(frame.getGridNormativ().getVOListTableModel().getRowCount()==0){
             // cleanUp(true) is called while the form is in EDIT, and the form is set back to
             // READONLY right after, so an empty kind leaves a blank read-only form.
             frame.getFormUnosNormativa().setMode(Consts.EDIT);
             frame.getFormUnosNormativa().cleanUp(true);
             frame.getFormUnosNormativa().setMode(Consts.READONLY);
        }else{
            frame.getFormUnosNormativa().setMode(Consts.READONLY);
            frame.getFormUnosNormativa().reload();
        }
    }
    /**
     * Reads the kind id of the combo's selected NadzorVrstaVO into pk and returns the nadzor rows
     * of that kind as NadzorGridVO, ordered by nadzor_skraceno. The grid's paging, filter and sort
     * arguments reach QueryUtil through GridParams.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
		ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams){
        try{
           NadzorVrstaVO varVO = (NadzorVrstaVO)frame.getVarijantaVOCombo().getComboBox().getSelectedItem();
           if(varVO!=null){
               pk = varVO.getNadzorVrstaId();
            }else{
                pk = 0;
            }
            String sql = "SELECT nadzor.nadzor_id,nadzor.nadzor_vrsta_id,nadzor.nadzor_skraceno,nadzor.nadzor_opis,nadzor.nadzor_vrednost,nadzor.nadzor_type "+
                    "FROM nadzor " +
                    "WHERE nadzor.nadzor_vrsta_id ="+ pk + " " +
                    "ORDER BY nadzor.nadzor_skraceno";            
                 Map attribute2dbField = new HashMap();
                        attribute2dbField.put("nadzorId","nadzor.nadzor_id");
                        attribute2dbField.put("nadzorVrstaId","nadzor.nadzor_vrsta_id");
                        attribute2dbField.put("nadzorSkraceno","nadzor.nadzor_skraceno");
                        attribute2dbField.put("nadzorOpis","nadzor.nadzor_opis");
                        attribute2dbField.put("nadzorVrednost","nadzor.nadzor_vrednost");
                        attribute2dbField.put("nadzorType","nadzor.nadzor_type");
            return  QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NadzorGridVO.class,
                "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        }catch(Exception ex){
            // Exceptions are returned as an ErrorResponse with their message rather than thrown to
            // the grid.
            return new ErrorResponse(ex.getMessage());
        } 
    }
    /**
     * Deletes each selected row by its nadzorId and commits once after the loop. An SQLException
     * from any delete leads to a rollback and an ErrorResponse instead.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try{
            // One prepared statement serves every row, with only its parameter changing per
            // execution. The finally block closes it whether or not the loop finished.
            stmt = conn.prepareStatement("delete from nadzor WHERE nadzor_id = ? ");
            for(int i=0; i<persistentObjects.size(); i++){
                NadzorGridVO vo = (NadzorGridVO)persistentObjects.get(i);
                   stmt.setInt(1, vo.getNadzorId());
                   stmt.execute();
            }
            conn.commit();
            // Queued with invokeLater so it runs on the event thread after deleteRecords has
            // returned. It selects the last remaining row (for example index 4 when 5 rows remain)
            // and reloads the form from it.
            SwingUtilities.invokeLater(new Runnable(){
                public void run () {
                    frame.getGridNormativ().setRowSelectionInterval(frame.getGridNormativ().getVOListTableModel().getRowCount()-1, frame.getGridNormativ().getVOListTableModel().getRowCount()-1);
                    int row = frame.getGridNormativ().getSelectedRow();
                    if(row!=-1){
                        frame.getFormUnosNormativa().reload();
                    }
                }
            });
            return new VOResponse(true);
        }catch (SQLException ex) {
               try{
                   conn.rollback();
               }catch(SQLException e){}
               return new ErrorResponse(ex.getMessage());
        }finally{
            try{
                if(stmt!=null){
                    stmt.close();
                }
            }catch(SQLException e){}
        }
    }
    /**
     * Opens a DialogSifarnik holding a VrstaNadzorPanel for the kinds, given this controller and
     * the name odabranEnter. The dialog is sized to the panel's height and placed against the
     * panel's right edge.
     */
    public void otvoriVarijante(){
        VrstaNadzorPanel prf = new VrstaNadzorPanel(OpstiNadzorGridController.class, this, "", "odabranEnter");
        jdlg = new DialogSifarnik(null,true);
        jdlg.setTitle("Vrste nadzora");
        jdlg.setPanel(prf);
        jdlg.pack();
        Rectangle bounds = frame.getBounds();
        Point lokacija = frame.getLocationOnScreen();
        int sirina = (int)jdlg.getPreferredSize().getWidth();
        // Right-aligns the dialog: x is the panel's screen x plus its width minus the dialog's
        // preferred width. A panel at x 100 and 800 wide, with a 300-wide dialog, puts the dialog
        // at x 600, level with the panel's top.
        double lokacijaX = lokacija.getX()+(bounds.getWidth()-(sirina));
        double lokacijaY = lokacija.getY();
        Dimension dim = frame.getSize();
        jdlg.setSize(sirina,dim.height);
        jdlg.setLocation((int)lokacijaX,(int)lokacijaY);
        jdlg.setVisible(true);
    }
    /**
     * Closes the dialog, reloads the combo so that kinds added there appear, and selects kind
     * idVarijante. If the combo is empty after the reload, nothing is selected.
     */
    public void odabranEnter(int idVarijante){
        jdlg.dispose();
        frame.getVarijantaVOCombo().reloadItems();
         if(frame.getVarijantaVOCombo().getRowCount()>0){
            frame.getVarijantaVOCombo().setValue(idVarijante);
            NadzorVrstaVO varVO = (NadzorVrstaVO)frame.getVarijantaVOCombo().getComboBox().getSelectedItem();
            varVO.setNadzorVrstaId(idVarijante);
        }
    }
    @Override
    public void rowChanged(int rowNumber){
        if(rowNumber!=-1 && frame.getFormUnosNormativa().getMode()==Consts.READONLY){
             frame.getGridNormativ().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormUnosNormativa().reload();
        }
    }
}
