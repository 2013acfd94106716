/*
 * Drives the main inventory list grid: it loads every popis_tran_all entry of the current document
 * with its article data, deletes chosen entries, and keeps the frame's form in step with the
 * selected row. After each load the last row is selected and shown read-only, or, with no rows,
 * the form is set up for a new entry. beforeDeleteGrid stores the selected index in preDeleteN,
 * deleteRecords removes rows by id and commits, and afterDeleteGrid uses that index to pick the
 * next selection, so the two delete callbacks depend on being called in that order. doubleClick
 * and rowChanged reload the form from the chosen row.
 */
package org.zaltefen.lastampkasa.popis;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PopListaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;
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

public class PopListaGridController extends GridController implements GridDataLocator {

  /**
   * Taken once from Konekcija and used for both loading and deleting; deleteRecords also commits
   * and rolls back on it.
   */
  private Connection conn;
  /**
   * Owning window; every callback reads or drives its grids, form panel and focus through it.
   */
  PopisnaListaTemp frame=null;
  /**
   * Iskoriscen u afterDeleteGrid kako bi bilo poznato koji je red obrisan
   */
  private int preDeleteN = 0;


  public PopListaGridController(PopisnaListaTemp f) {
    conn=Konekcija.uzmiKonekciju();
    frame = f;
  }

  public void doubleClick(int rowNumber, ValueObject persistentObject) {
    // The frame is linked to the grid first, so the reload below fills the form from the
    // double-clicked row in read-only mode.
    frame.poveziSaGrid();
    frame.getFormPanel().setMode(Consts.READONLY);
    frame.getFormPanel().reload();
    frame.getFormPanel().requestFocus();
  }

  /**
   * Posle povlacenja podataka selektuje poslednji red ili priprema formu za unos nove stavke
   * error - da li je doslo do greske u kontroleru pri povlacenju podataka
   */
  public void loadDataCompleted(boolean error) {
   // With 5 rows, index 4, the last one, is selected; with none, the selection is cleared through
   // (-1, -1).
   if(frame.getGridStavke().getVOListTableModel().getRowCount() > 0)
     frame.getGridStavke().setRowSelectionInterval(
       frame.getGridStavke().getVOListTableModel().getRowCount()-1,
       frame.getGridStavke().getVOListTableModel().getRowCount()-1);
   else{
     frame.getGridStavke().setRowSelectionInterval(-1,-1);
   }
   // Reading the selection back lets both cases above fall into one check: -1 means the grid is
   // empty.
   int row = frame.getGridStavke().getSelectedRow();
   if(row != -1){
     frame.getFormPanel().setMode(Consts.READONLY);
     
     frame.getFormPanel().reload();

   }else{//nije bilo nijedne stavke ili je obrisao poslednju: podesi stranu za novu stavku

        // Insert mode with a cleared form, a reloaded article grid and focus on the shelf field
        // lets the user start a new entry right away.
        frame.getFormPanel().setMode(Consts.INSERT);
        frame.getFormPanel().cleanUp(true);
        frame.getGridArtikal().clearData();
        frame.getGridArtikal().reloadData();
        frame.getRegal().requestFocus();
   }
  }

  /**
   * The "zaliha" column, mapped below, is always drawn in the same light red; other columns use
   * the default colour.
   */
  public Color getBackgroundColor(int row,String attributedName,Object value) {
    if (attributedName.equals("zaliha"))
        return new Color(255, 100, 100);
    return super.getBackgroundColor(row,attributedName,value);
  }
  
  public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {
    try {

      PopisDokVO vob = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
      // Sorting by article code and then entry id groups the entries of each article together.
      String sql = "SELECT popis_tran_all.popis_tran_all_id,popis_tran_all.popis_dok_id," +
                    "popis_tran_all.regal,artikli.sifra,artikli.naziv,artikli.jedinicamere1,popis_tran_all.kolicina,popis_tran_all.zaliha," +
                    "popis_tran_all.cena,popis_tran_all.artikli_id FROM popis_tran_all, artikli WHERE " +
                    "popis_tran_all.artikli_id = artikli.artikli_id AND popis_tran_all.popis_dok_id = " + vob.getPopisDokId() + " " +
                    "ORDER BY artikli.sifra,popis_tran_all.popis_tran_all_id";

      // Keys are PopListaGridVO attribute names; QueryUtil uses them to map grid filters and sort
      // columns onto these qualified columns.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("popisTranAllId","popis_tran_all.popis_tran_all_id");
      attribute2dbField.put("popisDokId","popis_tran_all.popis_dok_id");
      attribute2dbField.put("regal","popis_tran_all.regal");
      attribute2dbField.put("sifraArtikla","artikli.sifra");
      attribute2dbField.put("nazivArtikla","artikli.naziv");
      attribute2dbField.put("jmer","artikli.jedinicamere1");
      attribute2dbField.put("kolicina","popis_tran_all.kolicina");
      attribute2dbField.put("zaliha","popis_tran_all.zaliha");
      attribute2dbField.put("artikliId","popis_tran_all.artikli_id");
      attribute2dbField.put("cena","popis_tran_all.cena");

      // No bound parameters, since the document id is already in the text; GridParams carries the
      // grid's paging, filter and sort state.
      return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PopListaGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns, currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
    } catch (Exception ex) {
      // Any failure, including a missing document, reaches the grid as an ErrorResponse.
      return new ErrorResponse(ex.getMessage());
    }
  }

  /**
   * Dohvata red koji će biti obrisan pre njegovog brisanja
   * @param grid GridControl
   * @return boolean
   */
  public boolean beforeDeleteGrid(GridControl grid) {
    // Returns -1 when no row is selected; returning true always lets the delete go ahead.
    preDeleteN = grid.getSelectedRow();
    return true;
  }

  /**
   * Selektuj prethodni red iz grida(TableModel) ako je obrisan poslednji,
   * inace selektuj red na poziciji obrisanog
   */
  public void afterDeleteGrid() {
    // Counted after the delete. Example with 5 rows: deleting row 4 leaves 4, equal to preDeleteN,
    // so row 3 is selected; deleting row 2 leaves 4, more than 2, so row 2, the former row 3, is
    // selected. If the count ends up below preDeleteN, neither branch runs and the selection stays
    // as it is.
    int brojRedova = frame.getGridStavke().getVOListTableModel().getRowCount();
    //obrisao sve
    if(brojRedova == 0){
      // With every row gone, the form switches to insert and focus goes to the article field for a
      // new entry.
      frame.getFormPanel().insert();
      frame.getTextArtikal().requestFocus();
      return;
    }
    if(brojRedova == preDeleteN){//obrisao poslednji red
      //selektuj prethodni red - novoposlednji
      frame.getGridStavke().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);
      frame.getFormPanel().reload();
    }else
      if(brojRedova > preDeleteN){
        //u gridu je na istoj poziciji koja je bila obrisana
        frame.getGridStavke().setRowSelectionInterval(preDeleteN,preDeleteN);
        frame.getFormPanel().reload();
      }
  }

  public Response deleteRecords(ArrayList persistentObjects) throws Exception {

    PreparedStatement stmt = null;
    try {
      // One prepared statement is reused for each value object, deleting one row by its
      // popis_tran_all_id.
      stmt = conn.prepareStatement("delete from popis_tran_all WHERE popis_tran_all_id = ?");

      for (int i = 0; i < persistentObjects.size(); i++) {
        PopListaGridVO vo = (PopListaGridVO)persistentObjects.get(i);
        stmt.setInt(1, vo.getPopisTranAllId());
        stmt.execute();
      }
      // Success response sent back to the grid once every row has been deleted.
      return new VOResponse(true);
    }
    catch (SQLException ex) {
      try {
        // Tries to undo the deletes already run in this call; a failure of the rollback itself is
        // ignored, and the first error's message is returned.
        conn.rollback();
      } catch (SQLException ex1) {
      }
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      try {
            if (stmt != null) {
              stmt.close();
            }
            // Runs on both success and failure; after a rollback there is nothing pending for it
            // to write, and any error here is ignored.
            conn.commit();
  
      } catch (SQLException ex) {
      }
    }
  }


  /**
   * Prosledjuje naslov u grid sa unetim popisnim stavkama
   * @param exportOptions ExportOptions
   */
  public void exportGrid(ExportOptions exportOptions) {
    // The first component export options are cast to GridExportOptions and given a fixed title, so
    // every export of the list has the same heading.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Popisna lista";
    gridOpts.setTitle(naslov);
  }

  public void rowChanged(int rowNumber) {
    // Only in read-only mode does moving to a row select it and reload the form, so a form being
    // filled in or edited is not overwritten; -1 (no row) is ignored.
    if(rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY){
        frame.getGridStavke().setRowSelectionInterval(rowNumber,rowNumber);
        frame.getFormPanel().reload();

    }
  }
}
