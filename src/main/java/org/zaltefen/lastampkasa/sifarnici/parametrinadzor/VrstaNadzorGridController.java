/*
 * Lists, deletes and selects rows of the nadzor_vrsta table for the grid in VrstaNadzorPanel, and
 * keeps that panel's detail form in step with the grid's selection. loadData reads every row
 * through QueryUtil, and deleteRecords removes the chosen rows by id and then commits; both use
 * one connection taken when the controller is built. After every load, loadDataCompleted picks the
 * row to show. It prefers the row whose id equals the panel's getSifru, falls back to the first
 * row, and opens an insert when the table is empty. A double click shows the row read-only in the
 * form. Enter passes the row id by reflection to a method of a caller controller given to the
 * panel.
 */
package org.zaltefen.lastampkasa.sifarnici.parametrinadzor;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.NadzorVrstaGridVO;
import org.openide.util.Exceptions;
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

public class VrstaNadzorGridController extends GridController implements GridDataLocator {

    private VrstaNadzorPanel frame = null;
    /**
     * Fetched once, when the controller is constructed, and shared by loadData and deleteRecords
     * for the controller's whole life.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VrstaNadzorGridController(VrstaNadzorPanel frame) {
        this.frame = frame;
    }

    /**
     * The form is relinked before the reload so that it reads the row just clicked. It stays
     * READONLY, so a double click only views a row; changing it still needs the edit button.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }

    public void enterButton(int rowNumber, ValueObject persistentObject) {

        NadzorVrstaGridVO gridVO = (NadzorVrstaGridVO) persistentObject;

        // There is a caller only when the panel was built with its four-argument constructor; with
        // the no-argument constructor every accessor here returns null and Enter does nothing.
        if (frame.getControllerPoziv() != null) {
            try {
                frame.getGrid().getSelectedRow();
                // poziva zadatu metodu pozivaoca sa sifrom izabrane vrste
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class<?>[]{int.class});
                metod.invoke(frame.getControllerPoziv(), new Object[]{gridVO.getNadzorVrstaId()});
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void loadDataCompleted(boolean error) {

        int selektujRed = -1;
        // A getSifru of zero means no row was requested. Otherwise column 0 of each row is cast to
        // Integer and compared with it; for example, getSifru 7 over rows with ids 3, 7, 9 selects
        // row 1.
        if (frame.getSifru() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;

            for (int i = 0; i < brojRedova; i++) {
                int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);

                if (frame.getSifru() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }

        // If the id is not found, or none was requested, the first row is selected when one
        // exists.
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }

        int row = frame.getGrid().getSelectedRow();

        // With a selected row the form reloads that record. With an empty table the form is
        // linked, the insert button is clicked, and focus goes to the id field, so an empty list
        // opens ready for its first entry.
        if (row != -1) {
            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormPanel().executeReload();
        } else {

            frame.getFormPanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getInsertStavke().doClick();
            frame.getTarifeId().requestFocus();

        }

    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only the id column gets this fixed colour (RGB 255, 100, 100); every other cell keeps
        // the default background.
        if (attributedName.equals("nadzorVrstaId")) {
            return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            // The base query returns every row in id order. The grid's filter and sort settings
            // travel to QueryUtil inside GridParams, and attribute2dbField maps the VO attribute
            // names used by the grid columns to these table columns.
            String sql = "SELECT nadzor_vrsta.nadzor_vrsta_id,nadzor_vrsta.nadzor_vrsta_opis FROM nadzor_vrsta "
                    + "ORDER BY nadzor_vrsta.nadzor_vrsta_id";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("nadzorVrstaId", "nadzor_vrsta.nadzor_vrsta_id");
            attribute2dbField.put("nadzorVrstaOpis", "nadzor_vrsta.nadzor_vrsta_opis");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    NadzorVrstaGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
        } catch (Exception ex) {
            // Any failure is turned into an ErrorResponse that carries the exception message, and
            // the grid receives that instead of rows.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
            
            stmt = conn.prepareStatement("delete from nadzor_vrsta " +
                    "WHERE nadzor_vrsta_id = ?");

            // One prepared statement is executed once per selected VO, using its id. If a later
            // delete throws, the rows already deleted are rolled back before the finally block.
            for (int i = 0; i < persistentObjects.size(); i++) {
                NadzorVrstaGridVO vo = (NadzorVrstaGridVO) persistentObjects.get(i);

                stmt.setInt(1, vo.getNadzorVrstaId());
                stmt.execute();
            }
            
            // This runs later on the Swing event thread, after the response has been returned. It
            // selects the grid's last row and reloads the form only if a row is then selected.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    int row = frame.getGrid().getSelectedRow();

                    if (row != -1) {
                        frame.getFormPanel().reload();
                    }
                }
            });
        
        return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException r) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            
            try {
                if (stmt != null) {
                    stmt.close();
                }
                
                // The commit sits in finally, so it runs both after a full success and after an
                // SQLException returned as an ErrorResponse.
                conn.commit();
            } catch (SQLException d) {
                
            }
        }
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options get the title; everything else about the
        // export is left as the grid sets it.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Nadzor vrsta";
        gridOpts.setTitle(naslov);
    }
}
