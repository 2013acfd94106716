/*
 * Drives the ledger grid of the KnjigaKepuMp frame and keeps the frame's detail form in step with
 * the selected row. loadData reads the object id and date range from the header form and loads the
 * matching knjige_trgovacka rows. updateRecords writes four editable columns back, and
 * deleteRecords removes rows by id; both use one shared connection and end with commit or
 * rollback. beforeEditGrid and beforeDeleteGrid ask for confirmation on rows tied to an order or a
 * document. beforeDeleteGrid also stores the selected index in preDeleteN, which afterDeleteGrid
 * then uses to pick the row to reselect.
 */
package org.zaltefen.lastampkasa.kepump;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaKepuMpGridVO;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaZaglavljeVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Title: Knjiga kepu</p> 
 * <p>Description: Evidencija knjige kepu</p>
 */
public final class KnjigaKepuMpGridController extends GridController implements GridDataLocator {
    /**
     * Owning frame, the source of the grid, the detail form, the header form and the document
     * number field used below.
     */
    private KnjigaKepuMp frame = null;
    /**
     * Taken once when the controller is built and shared by every load, update and delete, so a
     * commit or rollback here acts on all pending work on this connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Row index selected when a delete was confirmed; it stays 0 until the first delete and is
     * read only by afterDeleteGrid.
     */
    private int preDeleteN = 0;
    
    public KnjigaKepuMpGridController(KnjigaKepuMp frame) {
        this.frame = frame;
    }
    
    /**
     * Opens the double-clicked row in the detail form in read-only mode.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {
        //Označi red u gridu i prikaži ga u formi
        frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
        frame.getFormKnjiga().setMode(Consts.READONLY);
        frame.getFormKnjiga().reload();                
    }    
    
    /**
     * The object id and both dates are read from the header form at call time and written straight
     * into the SQL text, so the result follows whatever the header currently shows.
     */
    public Response loadData(int action,int startIndex,Map filteredColumns,ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams){
        //Dohvat vrednosti iz forme zaglavlja
        try {
            KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
            // Sorting pads broj on the left to 20 characters so shorter numbers come first, e.g.
            // "9" sorts before "10"; trgovacka_id breaks any remaining ties.
            String sql = "SELECT knjige_trgovacka.trgovacka_id,knjige_trgovacka.datum," +
                "knjige_trgovacka.broj,knjige_trgovacka.opis,knjige_trgovacka.zaduzenje," +
                "knjige_trgovacka.razduzenje,knjige_trgovacka.usluge," +
                "knjige_trgovacka.datumziro,knjige_trgovacka.uplata," +
                "knjige_trgovacka.vrsta_pk1_id,knjige_trgovacka.nalog_pk1_id," +
                "knjige_trgovacka.dokumenta_id " +
                "FROM knjige_trgovacka " + 
                "WHERE knjige_trgovacka.objekti_id = " +
                vo.getObjektiId()+ " "+
                "AND knjige_trgovacka.datum BETWEEN '" +
                vo.getPocetniDatum()+"' AND '"+vo.getKrajnjiDatum() + "' "+
                "ORDER BY knjige_trgovacka.datum,knjige_trgovacka.vrstadokumenta_id,lpad(knjige_trgovacka.broj,20),knjige_trgovacka.trgovacka_id ";
            // Maps VO attributes to qualified columns so QueryUtil can fill KnjigaKepuMpGridVO and
            // apply the grid's filters and sort columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("trgovackaId","knjige_trgovacka.trgovacka_id");
            attribute2dbField.put("datum","knjige_trgovacka.datum");
            attribute2dbField.put("broj","knjige_trgovacka.broj");
            attribute2dbField.put("opis","knjige_trgovacka.opis");
            attribute2dbField.put("zaduzenje","knjige_trgovacka.zaduzenje");
            attribute2dbField.put("razduzenje","knjige_trgovacka.razduzenje");
            attribute2dbField.put("usluge","knjige_trgovacka.usluge");
            attribute2dbField.put("datumZiro","knjige_trgovacka.datumziro");
            attribute2dbField.put("uplata","knjige_trgovacka.uplata");
            attribute2dbField.put("vrstaPk1Id","knjige_trgovacka.vrsta_pk1_id");
            attribute2dbField.put("nalogPk1Id","knjige_trgovacka.nalog_pk1_id");
            attribute2dbField.put("dokumentaId","knjige_trgovacka.dokumenta_id");
            // The empty list means no bind values are passed; any exception from reading the
            // header or running the query becomes an ErrorResponse carrying its message.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,KnjigaKepuMpGridVO.class,"Y","N",new GridParams(
                    action, startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);       
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }        
    }
    
    /**
     * Only the key and four value columns are mapped, so an update writes just zaduzenje,
     * razduzenje, datumziro and uplata, matched by trgovacka_id.
     */
    public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("trgovackaId","trgovacka_id");
        attribute2dbField.put("zaduzenje","zaduzenje");
        attribute2dbField.put("razduzenje","razduzenje");
        attribute2dbField.put("datumZiro","datumziro");
        attribute2dbField.put("uplata","uplata");
        HashSet pk = new HashSet();
        pk.add("trgovackaId");
        // Old and new lists are read in parallel by index. At the first failed row it rolls back
        // and returns that error without trying the rest; commit runs only after every row
        // succeeded.
        for (int i = 0; i < persistentObjects.size(); i++) {
            KnjigaKepuMpGridVO oldVO = (KnjigaKepuMpGridVO)oldPersistentObjects.get(i);
            KnjigaKepuMpGridVO newVO = (KnjigaKepuMpGridVO)persistentObjects.get(i);
            Response res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"knjige_trgovacka",attribute2dbField,"Y","N",false);
            if(res.isError()){
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }
    
    /**
     * A row is editable at once only when both nalogPk1Id and dokumentaId are 0; otherwise the
     * user must confirm.
     */
    public boolean beforeEditGrid(GridControl grid) {
        KnjigaKepuMpGridVO gridVO = (KnjigaKepuMpGridVO)grid.getVOListTableModel().getObjectForRow(grid.getSelectedRow());
        boolean tacno = false;
        if (gridVO.getNalogPk1Id().intValue() == 0 && gridVO.getDokumentaId().intValue() == 0) 
            tacno = true;
        else{
            int izbor = OptionPane.showConfirmDialog(frame.getGrid(),"Menjate podatke koji su radjeni\n" +
                "preko naloga pk1 ili dokumenta\n"+
                "bolje je izmenu izvršiti preko dokumenta\n" +
                "Da li menjate red ?", "Izmena podataka", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);            
            // OK_OPTION and YES_OPTION share the value 0 in Swing, so a Yes answer allows the
            // edit.
            if (izbor == JOptionPane.OK_OPTION) 
                tacno = true;            
        }        
        return tacno;
    }    
    
    public boolean beforeDeleteGrid(GridControl grid) {
        // Saved before deletion so afterDeleteGrid can place the selection relative to the removed
        // row.
        preDeleteN =  frame.getGrid().getSelectedRow();
        KnjigaKepuMpGridVO gridVO = (KnjigaKepuMpGridVO)grid.getVOListTableModel().getObjectForRow(preDeleteN);
        boolean tacno = false;
        // Same rule as for editing: rows linked to a pk1 order or a document need a Yes in the
        // dialog below.
        if (gridVO.getNalogPk1Id().intValue() == 0 && gridVO.getDokumentaId().intValue() == 0) 
            tacno = true;
        else{
            int izbor = OptionPane.showConfirmDialog(frame.getGrid(),"Brišete podatke koji su radjeni\n" +
                "preko naloga pk1 ili dokumenta\n"+
                "bolje je brisanje izvršiti preko dokumenta\n" +
                "Da li brišete red ?", "Brisanje podataka", JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);            
            if (izbor == JOptionPane.OK_OPTION) 
                tacno = true;
        }
        return tacno;
    }    
    
    /**
     * After saving, the bottom table is cleared and reloaded, and the detail form is refreshed for
     * the current row.
     */
    public void afterEditGrid(GridControl grid) { 
        frame.getGrid().getBottomTable().clearData();        
        frame.getGrid().getBottomTable().reload();
        frame.getFormKnjiga().executeReload();
    }    
        
    
    public void afterDeleteGrid() { 
        frame.getGrid().getBottomTable().clearData();        
        frame.getGrid().getBottomTable().reload();        
        // Row count after the delete, compared with preDeleteN below. Example: with 5 rows and the
        // last one (index 4) deleted, 4 rows remain and equal preDeleteN, so index 3 is selected;
        // deleting index 1 leaves 4 rows, more than 1, so index 1, now the following row, is
        // selected.
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        // Selects the last row first; the branches below may move the selection.
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
        // With no rows left, the detail form switches to insert and focus goes to the document
        // number field.
        if (brojRedova == 0){            
            frame.getFormKnjiga().insert();
            frame.getBrojDokumenta().requestFocus();
        }else{
            if (brojRedova == preDeleteN){
                frame.getGrid().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
                frame.getFormKnjiga().executeReload();
            }else{
                if (brojRedova > preDeleteN){
                    frame.getGrid().setRowSelectionInterval(preDeleteN,preDeleteN);
                    frame.getFormKnjiga().executeReload();
                }
            }                                    
        }
    }
    
    /**
     * brisi
     * @param persistentObjects ArrayList
     * @return Response
     */    
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every id; a single commit follows the loop, and any
        // SQLException rolls back and returns the error message.
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement("delete from knjige_trgovacka WHERE trgovacka_id = ?");
            for(int i = 0; i < persistentObjects.size(); i++){
                KnjigaKepuMpGridVO vo = (KnjigaKepuMpGridVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getTrgovackaId());
                stmt.execute();
            }
            conn.commit();
            return new VOResponse(new Boolean(true));
        }catch(SQLException ex){
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }finally{
            // Errors while closing the statement are ignored so they do not replace the result
            // already returned.
            try{
                if(stmt != null)
                    stmt.close();                
            }catch(SQLException ex){                    
            }
        }
    }    
    
    public void loadDataCompleted(boolean error) {        
        // After each load the first row is selected, or the selection is cleared when nothing
        // matched.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {            
            frame.getGrid().setRowSelectionInterval(0, 0);
        }
        else
            frame.getGrid().setRowSelectionInterval(-1,-1);
        int row = frame.getGrid().getSelectedRow();
        frame.getFormKnjiga().setMode(Consts.READONLY);
        // The form is linked to the grid while in read-only mode, before it is reloaded or
        // switched to insert.
        frame.poveziSaGrid();        
        if (row != -1) {
            frame.getFormKnjiga().setMode(Consts.READONLY);
            frame.getFormKnjiga().reload();            
        }else{
            //Pripremi za unos novog dokumenta
            frame.getFormKnjiga().setMode(Consts.INSERT);                    
            frame.getBrojDokumenta().requestFocus();
        }
    }
    
    public void rowChanged(int rowNumber) {
        // The detail form follows the selection only while it is read-only, so a form in insert or
        // edit mode is not reloaded over.
        if(rowNumber != -1 && frame.getFormKnjiga().getMode() == Consts.READONLY){
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormKnjiga().reload();
        }
    }

    public Color getBackgroundColor(int row,String attributedName,Object value){
        // Negative amounts in the four amount columns get a light red background, e.g. -5.00
        // compares to ZERO as -1; all other cells use the default color.
        if(attributedName.equals("zaduzenje") || attributedName.equals("razduzenje") || attributedName.equals("usluge") || attributedName.equals("uplata")){
            BigDecimal vrednost = (BigDecimal)value;
            if(vrednost.compareTo(BigDecimal.ZERO) == -1)
                return new java.awt.Color(255, 100, 100);
        }
        return super.getBackgroundColor(row,attributedName,value);
    }

    public void exportGrid(ExportOptions exportOptions){
        // The title is set on the first grid's export options: a fixed heading on one line, then
        // the short name and the object name joined by a dash.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);        
        KnjigaZaglavljeVO vo = (KnjigaZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String naslov = "Knjiga Kepu Maloprodaja \n"+vo.getKratakNaziv()+"-"+vo.getObjektiNaziv();
        gridOpts.setTitle(naslov);
    }    
}
