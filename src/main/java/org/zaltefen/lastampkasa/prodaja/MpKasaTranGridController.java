/*
 * Shows and edits the line items (kasa_tran rows joined to articles) of the document currently
 * loaded in the frame's document form. Before an edit or delete, it checks the document selected
 * in the frame's document grid: the header's statusBrisanja must not be 1, and frame.jesteFiskalni
 * must report no fiscal receipt. After loads, clicks and deletes it moves the line-item form
 * between READONLY, EDIT and INSERT. Each edit runs a stored procedure that recalculates
 * discounted prices, then reloads both grids. Load, update and delete use a connection fetched at
 * construction and commit it in a finally block whatever the outcome.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaTranDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaTranGridVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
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

public final class MpKasaTranGridController extends GridController implements GridDataLocator {

    /**
     * Fetched once per controller instance and shared by loadData, updateRecords and
     * deleteRecords, each of which commits it in its finally block.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private MpKasaFrame frame = null;
    /**
     * Index of the selected line-item row, recorded by beforeDeleteGrid and read by
     * afterDeleteGrid to pick the row to select once the grid has reloaded.
     */
    private int preDeleteN;
    /**
     * Document id, set by loadData from the document form and by beforeEditGrid and
     * beforeDeleteGrid from the selected document-grid row.
     */
    private int pk = 0;
    private int brojLoad;

    public MpKasaTranGridController(MpKasaFrame frame) {
        this.frame = frame;
    }

    /**
     * Puts the form in READONLY, selects the clicked row and reloads the form for it. It then
     * opens the form for editing only if the document selected in the document grid has no fiscal
     * receipt.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        int row = frame.getGridDokStavke().getSelectedRow();
        MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(row);

        if (frame.getFormTranStavke().getMode() != Consts.READONLY) {
            frame.getFormTranStavke().setMode(Consts.READONLY);
        }
        frame.getGridTranStavke().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormTranStavke().reload();

        if (!frame.jesteFiskalni(gridVO.getKasaDokId())) {
            frame.getFormTranStavke().setMode(Consts.EDIT);
        }        
    }

    /**
     * Keyboard counterpart of doubleClick, with the same steps in the same order.
     */
    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {
        int row = frame.getGridDokStavke().getSelectedRow();
        MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(row);


        if (frame.getFormTranStavke().getMode() != Consts.READONLY) {
            frame.getFormTranStavke().setMode(Consts.READONLY);
        }
        frame.getGridTranStavke().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormTranStavke().reload();

        if (!frame.jesteFiskalni(gridVO.getKasaDokId())) {
            frame.getFormTranStavke().setMode(Consts.EDIT);
        }

    }

    /**
     * The document id comes from the document detail form's value object, not from the grid
     * selection, so the grid shows lines of whatever document the form holds.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        MpKasaDokDetaljVO vo = (MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject();
        pk = vo.getKasaDokId();
        try {


            // The int id is concatenated straight into the query. Ordering by kasa_tran_id puts
            // the highest id last, which loadDataCompleted relies on when it selects the last row.
            String sql = "select artikli.sifra, kasa_tran.artikli_id, artikli.naziv, kasa_tran.kolicina, kasa_tran.cena, kasa_tran.cena_stavka, kasa_tran.vrednost_stavka as vrednost_stavka, kasa_tran.popust, kasa_tran.kasa_tran_id, kasa_tran.kasa_dok_id from artikli join kasa_tran on artikli.artikli_id = kasa_tran.artikli_id where kasa_tran.kasa_dok_id = " + pk + " order by kasa_tran.kasa_tran_id";

            // Maps value-object attributes to SQL expressions so QueryUtil can turn grid filters
            // and sort columns into SQL. vrednostStavka maps to the select-list alias, not the
            // qualified column.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("sifraKod", "artikli.sifra");  
            attribute2dbField.put("artikliId", "kasa_tran.artikli_id");
            attribute2dbField.put("naziv", "artikli.naziv");
            attribute2dbField.put("kolicina", "kasa_tran.kolicina");
            attribute2dbField.put("cena", "kasa_tran.cena");
            attribute2dbField.put("cenaStavka", "kasa_tran.cena_stavka");
            attribute2dbField.put("vrednostStavka", "vrednost_stavka");
            attribute2dbField.put("popust", "kasa_tran.popust");            
            attribute2dbField.put("kasaTranId", "kasa_tran.kasa_tran_id");
            attribute2dbField.put("kasaDokId", "kasa_tran.kasa_dok_id");
            


            // "1" and "0" are the strings QueryUtil treats as boolean true and false. The empty
            // ArrayList means the base query has no bind parameters.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    MpKasaTranGridVO.class,
                    "1",
                    "0",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false);

        } catch (Exception ex) {
            // Both driver messages for a broken connection become the same user-facing text.
            // String.valueOf turns a null message into "null", so contains never throws here.
            if (String.valueOf(ex.getMessage()).contains("An I/O error occurred while sending to the backend")) {
                return new ErrorResponse("Izgubljena konekcija load grid");
            } else if (String.valueOf(ex.getMessage()).contains("This connection has been closed")) {
                return new ErrorResponse("Izgubljena konekcija load grid");
            } else {
                return new ErrorResponse(ex.getMessage());
            }
        } finally {
            try {
                // Commits even after a failure, so the read never leaves a transaction open on the
                // shared connection.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }


    /**
     * If the document grid is empty, the form is cleared to a blank VO in READONLY mode. If the
     * document has lines, the last one is selected: for a fiscal document the form reloads it
     * read-only, otherwise the form switches to INSERT for a new line. A document with no lines
     * also goes to INSERT.
     */
    @Override
    public void loadDataCompleted(boolean error) {

        if (frame.getGridDokStavke().getVOListTableModel().getRowCount() > 0) {
            int row = frame.getGridDokStavke().getSelectedRow();
            MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(row);
            if (frame.getGridTranStavke().getVOListTableModel().getRowCount() > 0) {

                // Selects the last index, for example 4 when there are five rows, which is the
                // highest kasa_tran_id.
                frame.getGridTranStavke().setRowSelectionInterval(frame.getGridTranStavke().getVOListTableModel().getRowCount() - 1, frame.getGridTranStavke().getVOListTableModel().getRowCount() - 1);

                if (frame.jesteFiskalni(gridVO.getKasaDokId())) {
                    int rowGR = frame.getGridTranStavke().getSelectedRow();
                    MpKasaTranGridVO gridVOtran = (MpKasaTranGridVO) frame.getGridTranStavke().getVOListTableModel().getObjectForRow(rowGR);
                    frame.getFormTranStavke().setMode(Consts.READONLY);
                    frame.getFormTranStavke().reload();
                } else {
                    frame.getFormTranStavke().setMode(Consts.INSERT);
                }

            } else {
                frame.getFormTranStavke().setMode(Consts.INSERT);
            }
        } else {
            frame.getFormTranStavke().setMode(Consts.READONLY);
            frame.getFormTranStavke().getVOModel().setValueObject(new MpKasaTranDetaljVO());
            frame.getFormTranStavke().pull();
        }

    }

    /**
     * Writes only kolicina and popust, with a null value stored as 0. The objects are returned
     * unchanged, so derived price columns stay stale until afterEditGrid recalculates and reloads
     * them.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update kasa_tran set kolicina = ?, popust = ? where kasa_tran_id = ?");
            
            for (Object persistentObject : persistentObjects) {
                MpKasaTranGridVO vo = (MpKasaTranGridVO) persistentObject;
                stmt.setBigDecimal(1, vo.getKolicina() == null ? new BigDecimal(0) : vo.getKolicina());                
                stmt.setBigDecimal(2, vo.getPopust() == null ? new BigDecimal(0) : vo.getPopust());
                stmt.setInt(3, vo.getKasaTranId());
                // Each row runs separately. If one fails, rows already executed are still
                // committed by the finally block.
                stmt.execute();
            }
            
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
            
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }


    /**
     * Allows editing only when a document row is selected, the header's statusBrisanja is not 1,
     * and the document has no fiscal receipt. Each refusal with a selected row shows a warning
     * dialog.
     */
    @Override
    public boolean beforeEditGrid(GridControl grid) {

        boolean tacno = false;
        int row = frame.getGridDokStavke().getSelectedRow();
        if (row != -1) {
            MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(row);
            KasaZaglavljeVO zagVO = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            pk = gridVO.getKasaDokId();
            if (zagVO.getStatusBrisanja() == 1) {
                JOptionPane.showMessageDialog(frame.getGridTranStavke(), "Nemate ovlašćenje da menjate stavku", "Upozorenje", JOptionPane.WARNING_MESSAGE);
                return tacno;
            } else {
                if (!frame.jesteFiskalni(pk)) {
                    return true;
                } else {
                    JOptionPane.showMessageDialog(frame.getGridTranStavke(), "Urađen fiskalni račun", "Upozorenje", JOptionPane.WARNING_MESSAGE);
                    return tacno;
                }
            }
        } else {
            return tacno;
        }

    }

    /**
     * Uses the same checks as beforeEditGrid, except that it returns true when no document row is
     * selected.
     */
    @Override
    public boolean beforeDeleteGrid(GridControl grid) {

        // Captured before any check, so afterDeleteGrid always has the index that was selected
        // when the delete started.
        preDeleteN = frame.getGridTranStavke().getSelectedRow();

        int row = frame.getGridDokStavke().getSelectedRow();
        if (row != -1) {
            MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(row);
            KasaZaglavljeVO zagVO = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            pk = gridVO.getKasaDokId();


            if (zagVO.getStatusBrisanja() == 1) {
                JOptionPane.showMessageDialog(frame.getGridTranStavke(), "Nemate ovlašćenje da brišete stavku", "Upozorenje", JOptionPane.WARNING_MESSAGE);
                return false;
            } else {
                if (!frame.jesteFiskalni(pk)) {
                    return true;
                } else {
                    JOptionPane.showMessageDialog(frame.getGridTranStavke(), "Urađen fiskalni račun", "Upozorenje", JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reloads the line items and picks a row based on the new count. Zero rows starts an insert.
     * If the count equals preDeleteN, the last row was removed: with 3 rows and index 2 deleted, 2
     * rows remain and index 1 is selected. If the count is larger, the next row has moved into the
     * slot: with 4 rows and index 1 deleted, index 1 is selected again.
     */
    @Override
    public void afterDeleteGrid() {

        frame.getGridTranStavke().getBottomTable().clearData();
        frame.getGridTranStavke().getBottomTable().reload();

        int brojRedova = frame.getGridTranStavke().getVOListTableModel().getRowCount();

        frame.getGridTranStavke().setRowSelectionInterval(
                frame.getGridTranStavke().getVOListTableModel().getRowCount() - 1,
                frame.getGridTranStavke().getVOListTableModel().getRowCount() - 1);

        if (brojRedova == 0) {
            frame.getFormTranStavke().insert();
        } else if (brojRedova == preDeleteN) {
            frame.getGridTranStavke().setRowSelectionInterval(
                    preDeleteN - 1, preDeleteN - 1);
            frame.getFormTranStavke().reload();
        } else if (brojRedova > preDeleteN) {
            frame.getGridTranStavke().setRowSelectionInterval(
                    preDeleteN, preDeleteN);
            frame.getFormTranStavke().reload();
        }
    }

    /**
     * Every edit triggers a server-side price recalculation and a reload of both grids.
     */
    @Override
    public void afterEditGrid(GridControl grid) {

        obracunajPopustCene();
        
    }

    /**
     * Checks each row's document before deleting it. When a fiscal document is found, it warns,
     * reloads the document grid and returns false. Rows deleted earlier in the same call are still
     * committed in finally.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from kasa_tran WHERE kasa_tran_id = ?");
            
            for (Object persistentObject : persistentObjects) {
                MpKasaTranGridVO vo = (MpKasaTranGridVO) persistentObject;
                System.out.println("Kasa dokID " + vo.getKasaDokId());
                if (frame.jesteFiskalni(vo.getKasaDokId())) {
                    JOptionPane.showMessageDialog(frame.getGridDokStavke(), "Urađen fiskalni račun", "Upozorenje", JOptionPane.WARNING_MESSAGE);
                    frame.getGridDokStavke().clearData();
                    frame.getGridDokStavke().reloadData();
                    return new VOResponse(false);
                } else {
                    stmt.setInt(1, vo.getKasaTranId());                    
                    stmt.execute();
                }
                
            }

            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {

                Exceptions.printStackTrace(ex);
            }
        }
    }


    /**
     * Colours a kolicina or vrednostStavka cell red when it is null or negative. For example, -2
     * is coloured, while 0 falls through to the default.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        if (attributedName.equals("kolicina")) {
            BigDecimal vrednost = (BigDecimal) value;

            // BigDecimal.compareTo returns -1, 0 or 1, so == -1 means strictly below zero.
            if (vrednost == null || vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
            }
        }
        
        if (attributedName.equals("vrednostStavka")) {
            BigDecimal vrednost = (BigDecimal) value;

            if (vrednost == null || vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
            }
        }

        
        return super.getBackgroundColor(row, attributedName, value);
    }

    
    
    /**
     * Runs obracunaj_popust_cene for the document selected in the document grid, then reloads the
     * document grid and the line items. It does nothing when no document is selected. It takes a
     * connection from Konekcija on each call instead of using the conn field, and a failing commit
     * is ignored.
     */
    private void obracunajPopustCene(){
        int row = frame.getGridDokStavke().getSelectedRow();
        if (row != -1){

            MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(row);

            CallableStatement call = null;
            try {
                
                call = Konekcija.uzmiKonekciju().prepareCall("{call obracunaj_popust_cene(?)}");
                WaitDialog.setPoruka("Obračunavam Cene !!!");
                WaitDialog.showDialog();
                // The inner finally hides the wait dialog even when the call throws. The outer
                // catch then only prints the error, and neither grid is reloaded.
                try {
                    call.setInt(1, gridVO.getKasaDokId());
                    call.executeQuery();
                } finally {
                    WaitDialog.hideDialog();
                }

                frame.getGridDokStavke().clearData();
                frame.getGridDokStavke().reloadData();

                frame.getGridTranStavke().getBottomTable().clearData();
                frame.getGridTranStavke().getBottomTable().reload();

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                try {
                    if (call != null) {
                        call.close();
                    }
                    Konekcija.uzmiKonekciju().commit();
                } catch (SQLException ex) {
                    
                }
            }
        }
    }    

}
