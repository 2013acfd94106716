/*
 * Lists the inventory documents of the object chosen in the header form, and keeps that form
 * showing whichever document is selected in the grid. Every grid event (load complete, row change,
 * double click) copies the selected row's popis_dok_id into the form's PopisDokVO and then reloads
 * the form, which reads that id. Deletion is split across two callbacks that share preDeleteN.
 * beforeDeleteGrid checks the POP_BRISI parameter and asks for confirmation, deleteRecords removes
 * the document and its item rows, and afterDeleteGrid restores a sensible selection.
 */
package org.zaltefen.lastampkasa.popis;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Title:  CONTROLLER</p>
 * <p>Description: Grid controller and data locator for the list of inventory documents</p>
 * */
public final class PopisDokPregledGridController extends GridController implements GridDataLocator {

    /**
     * One connection is shared by every query and delete in this controller, and commit and
     * rollback are called on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private PopisnaListaTemp frame = null;

    private int pkmenu;
    /**
     * Holds the grid row selected when deletion was confirmed in beforeDeleteGrid, so
     * afterDeleteGrid can reselect a nearby row.
     */
    private int preDeleteN;

 public PopisDokPregledGridController(PopisnaListaTemp frame) {
        this.frame=frame;
    }

    /**
     * Opens the double-clicked document: the form is set read-only and the id is copied before
     * reload, because the form's loading reads the id from its current value object.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
           
           PopisDokVO voz = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
           PopisDokGridVO vo =(PopisDokGridVO)persistentObject;
            frame.getOdluka().setMode(Consts.READONLY);
            voz.setPopisDokId( vo.getPopisDokId());
            frame.getOdluka().reload();
            // The item grid is cleared and reloaded after the header so it shows the newly opened
            // document's items.
            frame.getGridStavke().clearData();
            frame.getGridStavke().reloadData();
            frame.getPopisTabbedPane().setSelectedIndex(0);
    }



    public Response loadData(
            final int action,
            final int startIndex,
            final Map filteredColumns,
            final ArrayList currentSortedColumns,
            final ArrayList currentSortedVersusColumns,
            final Class valueObjectType,
            Map otherGridParams) {


            try {

            PopisDokVO vo = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();

            // Only documents of the object held in the form's value object are listed. Newest
            // dates come first, and number descending breaks ties within a date.
            String sql ="SELECT "+
                         "popis_dok.popis_dok_id,"+
                         "popis_dok.broj,"+
                         "popis_dok.datum,"+
                         "objekti.objekti_sifra,"+
                         "objekti.naziv,"+
                         "popis_dok.datum_svedi,"+
                         "popis_dok.zakljucen "+
                        "FROM "+
                         "popis_dok,"+
                         "objekti "+
                        "WHERE "+
                           "popis_dok.objekti_id = objekti.objekti_id AND "+
                           "popis_dok.objekti_id = "+vo.getObjektiId()+" "+                          
                        "ORDER BY popis_dok.datum DESC, popis_dok.broj DESC ";


            // Maps each grid attribute to its qualified column, because objekti and popis_dok are
            // joined and both have objekti_id.
            Map attribute2dbField = new HashMap();

                        attribute2dbField.put("popisDokId" , "popis_dok.popis_dok_id");
                        attribute2dbField.put("broj"       , "popis_dok.broj");
                        attribute2dbField.put("datum"      , "popis_dok.datum");
                        attribute2dbField.put("objektiSifra","objekti.objekti_sifra");
                        attribute2dbField.put("objektiNaziv","objekti.naziv");
                        attribute2dbField.put("datumSvedi" , "popis_dok.datum_svedi");
                        attribute2dbField.put("zakljucen"  , "popis_dok.zakljucen");
                        

            // The GridParams carry the grid's current filter and sort columns, which QueryUtil
            // turns into SQL through the attribute map. "Y" and "N" are the stored values read as
            // true and false for boolean attributes such as zakljucen.
            return QueryUtil.getQuery(conn,
                                sql,
                                new ArrayList(),
                                attribute2dbField,
                                PopisDokGridVO.class,
                                "Y",
                                "N",
                                new GridParams( action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                                false);
        } catch (Exception ex) {  return new ErrorResponse(ex.getMessage()); }
}
/**
* Callback method invoked when the server has completed fetching of data.
* @param error boolean property to indicate if an error has occured
*/
     public void loadDataCompleted(boolean error) {

           // Because rows are ordered newest first, selecting row 0 after each load opens the most
           // recent document in the form.
           PopisDokVO voz = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();

          // With no rows the selection is set to -1, so the block below is skipped and the form
          // keeps its current record.
          if (frame.getGridPrikazPopisa().getVOListTableModel().getRowCount()>0)   frame.getGridPrikazPopisa().setRowSelectionInterval(0,0);
          else                                                                     frame.getGridPrikazPopisa().setRowSelectionInterval(-1,-1);
                int  row =  frame.getGridPrikazPopisa().getSelectedRow();
         if(row!=-1) {

          PopisDokGridVO vo = (PopisDokGridVO)frame.getGridPrikazPopisa().getVOListTableModel().getObjectForRow(row);

            frame.getOdluka().setMode(Consts.READONLY);
            voz.setPopisDokId( vo.getPopisDokId());
            frame.getOdluka().reload();
       
         }

}

   /**
         * Callback method invoked when a row is selected in the grid.
         * This method is invoked also when the parent grid is reloaded and a row is selected.
         * @param rowNumber selected row index
         */
        public void rowChanged(int rowNumber) {
            // A row number of -1 means nothing is selected, and then the form is left unchanged.
            if(rowNumber!=-1){

          PopisDokVO voz = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
          PopisDokGridVO vo = (PopisDokGridVO)frame.getGridPrikazPopisa().getVOListTableModel().getObjectForRow(rowNumber);
            frame.getOdluka().setMode(Consts.READONLY);
            voz.setPopisDokId( vo.getPopisDokId());
            frame.getOdluka().reload();
       }

}
        /**
         * Callback method invoked before the (initial) deletion of one or more records.
         * You can override this method to check if the current selected grid records can be deleted.
         * This method returns true, by default.
         * @param grid grid control
         * @return <code>true</code> if selected records can be deleted, <code>false</code> otherwise.
         */
 public boolean beforeDeleteGrid(GridControl grid) {
                // check if selected records can be deleted...
                Integer popisBrisi=ParametriNadzor.getIntegerVrednost("POP_BRISI");
                // Deletion is allowed only when the POP_BRISI parameter is set to a non-zero
                // value, and a missing parameter counts as not allowed.
                if (popisBrisi==null||popisBrisi==0){
                 OptionPane.showMessageDialog(frame,"Niste ovlašćeni za\nbrisanje komplet popisa !","Brisanje komplet popisa", JOptionPane.INFORMATION_MESSAGE);
                 return false;
                }
                // The confirmation text is built from the form's value object, which is the
                // document the grid selection last loaded. A missing datumSvedi is shown as text
                // rather than formatted.
                PopisDokVO vo=(PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
                String datumSvedi= vo.getDatumSvedi()==null ? "Nije unesen":DateFormat.getDateInstance().format(vo.getDatumSvedi());
                Object[] options = {"Da","Ne"};
                // The default button is options[1] ("Ne"), so pressing Enter or closing the dialog
                // cancels the deletion.
                int izbor = JOptionPane.showOptionDialog(frame,
                    "!!!---!!!---!!!---!!!---!!!\n"+
                    "UNIŠTAVATE CEO DOKUMENT\n"+
                    "Objekt..."+vo.getObjektiNaziv()+"\n"+
                    "Datum popisa..."+DateFormat.getDateInstance().format(vo.getDatum())+"\n"+
                    "Datum svedi..."+datumSvedi+"\n"+
                    "Broj..."+vo.getBroj()+"\n",
                    "AisPmm (Uništenje dokumenta)",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,options[1]);
                if (izbor!=JOptionPane.YES_OPTION) return false;

                // This is recorded only after confirmation, so a cancelled delete leaves
                // preDeleteN unchanged.
                preDeleteN=frame.getGridPrikazPopisa().getSelectedRow();

                return true;
            }




        /**
         * Callback method invoked after the (initial) deletion of one or more records.
         * You can override this method to take additional operations after the delete operation.
         * This method does nothing by default.
         */
        public void afterDeleteGrid() {

            // The row count read here is the count after the deleted rows have left the grid.
            int brojRedova = frame.getGridPrikazPopisa().getVOListTableModel().getRowCount();

                // When no documents remain, every grid is emptied so none still shows items of the
                // removed document, and focus goes to the date field.
                if(brojRedova==0)   {
                    frame.getGridPrikazPopisa().clearData();
                    frame.getGridArtikal().clearData();
                    frame.getGridStavke().clearData();
                    frame.getGridStavkeArtikal().clearData();
                    frame.getGridPrikazPopisa().reloadData();


                    frame.getDatum().requestFocus();
                    return;
                }
                // If the deleted row was the last one, the new last row is selected. For example,
                // with 5 rows and row 4 deleted, 4 rows remain, 4 equals preDeleteN, and row 3 is
                // selected.
                if (brojRedova==preDeleteN) {
                      frame.getGridPrikazPopisa().setRowSelectionInterval(preDeleteN-1,preDeleteN-1);  return;
                }
                // Otherwise the row that moved up into the deleted position is selected. For
                // example, deleting row 1 of 5 leaves 4 rows, and row 1, formerly row 2, is
                // selected.
                if (brojRedova>preDeleteN){ frame.getGridPrikazPopisa().setRowSelectionInterval(preDeleteN,preDeleteN);  return; }

            }



        /**
         * Delete selected records from the persistence.
         * This is the implementation of abstract method of super-class.
         * @param persistentObjects array of value objects to delete
         * @return Response.VOResponse if the operation is successful and the value objects have been removed, or a Response.ErrorResponse object, if an error occours.
         */
        public Response deleteRecords(ArrayList persistentObjects) throws Exception {

                // The id to delete comes from the form's value object, the document loaded for the
                // selected row.
                PopisDokVO vo = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
                PreparedStatement stmts =null;
                PreparedStatement stmtd =null;
                PreparedStatement stmta =null;


             try{
                  // Rows in popis_tran_all and popis_tran keyed by the document id are deleted
                  // before the popis_dok header row.
                  stmts =  conn.prepareStatement("delete from popis_tran_all WHERE popis_dok_id = ?");
                          stmts.setInt(1,vo.getPopisDokId());
                          stmts.execute();

                  stmta = conn.prepareStatement("delete from popis_tran WHERE popis_dok_id = ?");
                          stmta.setInt(1,vo.getPopisDokId());
                          stmta.execute();

                  stmtd =  conn.prepareStatement("delete from popis_dok WHERE popis_dok_id = ?");
                           stmtd.setInt(1,vo.getPopisDokId());
                           stmtd.execute();

                  // The commit comes only after all three deletes, so an SQLException in any of
                  // them leads to the rollback in the catch, and no partial deletion is committed.
                  conn.commit();
            return new VOResponse(true);

                   } catch (SQLException ex) { try { conn.rollback(); } catch (SQLException ex2) {} return new ErrorResponse(ex.getMessage());  }
                   finally  {
                        // Each close has its own try, so a failure closing one statement does not
                        // keep the others open.
                        try { if (stmts!=null) stmts.close(); } catch (SQLException ex) {}
                        try { if (stmta!=null) stmta.close(); } catch (SQLException ex) {}
                        try { if (stmtd!=null) stmtd.close(); } catch (SQLException ex) {}
                             }

                }

}
