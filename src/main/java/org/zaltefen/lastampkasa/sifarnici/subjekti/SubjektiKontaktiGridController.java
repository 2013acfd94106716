/*
 * Drives the contacts grid of the subject frame. loadData reads the subjekti_kontakti rows of the
 * subject currently held in the frame's main panel, ordered by redosled, and QueryUtil maps them
 * onto SubjektiKontaktiGridVO. Grid events keep the detail panel from getSubKontaktPanel in step
 * with the grid: an empty grid or a missing selection puts it in READONLY mode and calls insert,
 * while a double click or a row change reloads it. pozivIzUnosa, set through setPozivIzUnosa,
 * stops rowChanged from reloading unless it is 0. deleteRecords removes the chosen rows by id and
 * then fixes the grid selection later, on the Swing event thread.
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
import org.zaltefen.lastampkasa.VOObjekti.SubjektiKontaktiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiVO;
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

public class SubjektiKontaktiGridController extends GridController
    implements GridDataLocator {

  /**
   * Frame that supplies every UI piece used here: the main panel holding the current subject, the
   * contacts grid, the detail panel, the tabbed pane and the kontakt field.
   */
  private SubjektGridFrame gridFrame = null;
  /**
   * Connection obtained once, when the controller is built, and used for both loading and
   * deleting; deleteRecords commits or rolls back on it itself.
   */
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * When non-zero, rowChanged leaves the detail panel alone for a selected row; doubleClick resets
   * it to 0.
   */
  private int pozivIzUnosa = 0;

  public SubjektiKontaktiGridController(SubjektGridFrame gridFrame) {

    this.gridFrame = gridFrame;
  }

@Override
  public Response loadData(int action, int startIndex, Map filteredColumns,
                           ArrayList currentSortedColumns,
                           ArrayList currentSortedVersusColumns,
                           Class valueObjectType, Map otherGridParams) {
    try {
      // The subject shown in the main panel decides which contacts are loaded; a null or wrongly
      // typed value object throws here and is turned into an ErrorResponse below.
      SubjektiVO voSub = ( (SubjektiVO) gridFrame.getMainPanel().
                          getVOModel().getValueObject());

      // The subject id is written straight into the SQL, so QueryUtil gets no bind values; for
      // subject 7 the filter reads "subjekti_kontakti.subjekti_id = 7".
      String sql =
          "SELECT subjekti_kontakti.subjekti_kontakti_id,subjekti_kontakti.subjekti_id,subjekti_kontakti.tip,subjekti_kontakti.kontakt,subjekti_kontakti.kontaktosoba FROM subjekti_kontakti WHERE subjekti_kontakti.subjekti_id = " + voSub.getSubjektiId() +
          " ORDER BY subjekti_kontakti.redosled";
      // Maps each VO attribute to its qualified column, so QueryUtil can fill the matching VO
      // property from each column and apply the grid's filter and sort columns.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("subjektiKontaktiId", "subjekti_kontakti.subjekti_kontakti_id");
      attribute2dbField.put("subjektiId", "subjekti_kontakti.subjekti_id");
      attribute2dbField.put("tip", "subjekti_kontakti.tip");
      attribute2dbField.put("kontakt", "subjekti_kontakti.kontakt");
      attribute2dbField.put("kontaktOsoba", "subjekti_kontakti.kontaktosoba");
      return QueryUtil.getQuery(conn,
                                sql,
                                new ArrayList(), //new ArrayList() -ima ubacenih konstanti u sql

                                attribute2dbField,
                                org.zaltefen.lastampkasa.VOObjekti.SubjektiKontaktiGridVO.class,
                                "Y", "N",
                                new GridParams(action,
                                               startIndex,
                                               filteredColumns,
                                               currentSortedColumns,
                                               currentSortedVersusColumns,
                                               otherGridParams), false);
    }
    catch (Exception ex) {
      // Any failure is shown to the grid as an error carrying only the exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }


  /**
   * After each load, an empty grid leaves the detail panel ready for a new contact; the error flag
   * is not consulted.
   */
  public void loadDataCompleted(boolean error) {
    if (gridFrame.getGridKontakti().getVOListTableModel().getRowCount() == 0) {
      gridFrame.getSubKontaktPanel().setMode(Consts.READONLY);
      gridFrame.getSubKontaktPanel().insert();
    }
  }
@Override
  public void doubleClick(int rowNumber, ValueObject persistentObject) {

    // Clearing the flag lets later row changes reload the panel again; the panel then shows the
    // clicked contact on tab 2 with focus in the contact field.
    pozivIzUnosa = 0;
    gridFrame.getSubKontaktPanel().setMode(Consts.READONLY);
    gridFrame.getSubKontaktPanel().executeReload();
    gridFrame.getJTabbedPaneSubjekti().setSelectedIndex(2);
    gridFrame.getKontakt().requestFocus();
  }

  public void rowChanged(int rowNumber) {
    // -1 means no row is selected, so the panel switches to insert for a new contact; the return
    // skips the reload below.
    if (rowNumber == -1) {
      gridFrame.getSubKontaktPanel().setMode(Consts.READONLY);
      gridFrame.getSubKontaktPanel().insert();
      gridFrame.getKontakt().requestFocus();

      return;
    }
    // A non-zero pozivIzUnosa keeps what the panel already holds rather than reloading it from the
    // selected row.
    if (pozivIzUnosa == 0) {
      gridFrame.getSubKontaktPanel().setMode(Consts.READONLY);
      gridFrame.getSubKontaktPanel().executeReload();
    }
  }
  @Override
  public Response deleteRecords(ArrayList persistentObjects) throws
      Exception {
      PreparedStatement stmt = null;
      try {

	// One prepared statement is reused for every row, rebound to each row's id.
	stmt = conn.prepareStatement("delete from subjekti_kontakti WHERE subjekti_kontakti.subjekti_kontakti_id = ?");

        for (int i = 0; i < persistentObjects.size(); i++) {

	  // Each entry must be a SubjektiKontaktiGridVO or the cast throws; an id with no matching row
	  // simply deletes nothing.
	  SubjektiKontaktiGridVO vo = (SubjektiKontaktiGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getSubjektiKontaktiId());
	  stmt.execute();

        }

        // select the last remaining row, or reload the grid when it is empty
        SwingUtilities.invokeLater(new Runnable() {
        // Deferred to the event thread, so the grid is read after this call returns; with 3 rows
        // left, index 2 is selected.
        public void run() {
          if (gridFrame.getGridKontakti().getVOListTableModel().getRowCount() >
              0) {
            gridFrame.getGridKontakti().setRowSelectionInterval(
                gridFrame.getGridKontakti().getVOListTableModel().
                getRowCount() - 1,
                gridFrame.getGridKontakti().getVOListTableModel().
                getRowCount() - 1);
          }
          else {
            gridFrame.getGridKontakti().clearData();
            gridFrame.getGridKontakti().reloadData();
          }
        }
      });
      }
          catch (SQLException ex) {

                      try {
                        // A failure of the rollback itself is ignored, so the original error
                        // message is still returned.
                        conn.rollback();
                      }
                      catch (SQLException ex1) {
                      }
                      return new ErrorResponse(ex.getMessage());

          }
          finally {
           // Runs on both the normal and the error path; any SQLException from closing or
           // committing is ignored.
           try {

             stmt.close();
             conn.commit();

           }
           catch (SQLException ex) {
           }
         }
      // Success carries no value object, only true.
      return new VOResponse(true);

  }

/**
 * Clicking a cell needs no action in this grid.
 */
@Override
  public void selectedCell(int rowNumber,
                           int columnIndex,
                           String attributeName,
                           ValueObject persisentObjekt) {}

@Override
     public void exportGrid(ExportOptions exportOptions){
       // Only the first component's options get the title, so the first component must be grid
       // options or the cast throws.
       GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
       String naslov = "Kontakti";
       gridOpts.setTitle(naslov);
     }

  /**
   * Callers pass non-zero to suppress, or 0 to allow, the detail-panel reload in rowChanged.
   */
  public void setPozivIzUnosa(int poziv){
    pozivIzUnosa = poziv;
  }
}
