/*
 * Supplies and maintains the item rows (mp_porudzbina_tran) of the order whose header is shown in
 * the frame's document form. loadData selects the items for that header's id joined to artikli,
 * and QueryUtil turns the rows into MpPorudzbinaTranGridVO objects, applying the grid's filters
 * and sorting through an attribute-to-column map. Row changes, double clicks, load completion and
 * delete completion all adjust the grid selection and reload the read-only item form so it shows
 * the selected row. beforeDeleteGrid records the selected index, and afterDeleteGrid uses it to
 * choose which row to select once the deleted rows are gone.
 */
package org.zaltefen.lastampkasa.mpporudzbina;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaDokVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class PorudzbinaGridController extends GridController implements GridDataLocator {

    private PorudzbinaFrame frame = null;
    /**
     * Obtained once per controller; deleteRecords commits or rolls back on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;
    /**
     * Index of the row selected when a delete starts; read only by afterDeleteGrid.
     */
    private int preDeleteN = 0;

    public PorudzbinaGridController(PorudzbinaFrame frame) {
        this.frame = frame;
    }

    /**
     * Callback method invoked when the enter key is pressed on a grid
     * row or when the double click mouse event occurs.
     * It can be overrided by developer: the default implementation displays a form
     * if the grid is linked with a form.
     *
     * @param rowNumber selected row index
     * @param persistentObject selected row value object (bean)
     */

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // Makes the clicked row the selection before the read-only item form reloads.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().reload();
    }

    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // Items are limited to the header whose id sits in the document form, so this grid
            // must be reloaded whenever that header changes.
            MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();

            String sql = "SELECT "
                    + " mp_porudzbina_tran.mp_porudzbina_tran_id, "
                    + "mp_porudzbina_tran.mp_porudzbina_dok_id, "
                    + "mp_porudzbina_tran.artikli_id, "
                    + "mp_porudzbina_tran.kolicina, "
                    + "artikli.sifra, "
                    + "artikli.naziv, "
                    + "artikli.jedinicamere1 "
                    + "FROM "
                    + " mp_porudzbina_tran, "
                    + "artikli "
                    + "WHERE "
                    + "mp_porudzbina_tran.artikli_id = artikli.artikli_id AND "
                    + "mp_porudzbina_tran.mp_porudzbina_dok_id = " + vo.getMpPorudzbinaDokId();

            // Maps each value-object attribute to its column so QueryUtil can turn grid filters
            // and sort columns into SQL on the right fields and fill the matching properties.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("mpPorudzbinaTranId", "mp_porudzbina_tran.mp_porudzbina_tran_id");
            attribute2dbField.put("mpPorudzbinaDokId", "mp_porudzbina_tran.mp_porudzbina_dok_id");
            attribute2dbField.put("artikliId", "mp_porudzbina_tran.artikli_id");
            attribute2dbField.put("sifra", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "mp_porudzbina_tran.kolicina");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    MpPorudzbinaTranGridVO.class,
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
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {

        preDeleteN = frame.getGrid().getSelectedRow();

        return true;
    }

    @Override
    public void afterDeleteGrid() {
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();

        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();

        // Selects the last row first, and the branches below may move the selection. Example with
        // 5 rows: deleting index 4 leaves 4 rows, equal to preDeleteN, so index 3 is selected;
        // deleting index 2 leaves 4 rows, more than 2, so index 2, the row that moved up, is
        // selected. When several rows go and fewer than preDeleteN remain, the last row stays
        // selected.
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);

        // An empty grid gets an empty item value object so the form shows no leftover item.
        if (brojRedova == 0) {
            frame.getFormStavkePanel().getVOModel().setValueObject(new MpPorudzbinaTranVO());
            frame.getFormStavkePanel().pull();
        } else if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormStavkePanel().reload();
            return;
        } else if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormStavkePanel().reload();
        }
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;

        try {


            // obrisati
            stmt = conn.prepareStatement("delete from mp_porudzbina_tran WHERE mp_porudzbina_tran_id = ?");
            MpPorudzbinaTranGridVO vo = null;

            // One prepared statement is reused for every selected row, binding each row's item id
            // in turn.
            for (Object persistentObject : persistentObjects) {
                vo = (MpPorudzbinaTranGridVO) persistentObject;
                stmt.setInt(1, vo.getMpPorudzbinaTranId());
                stmt.execute();
            }
            // Commits once, after every row is deleted; on SQLException the rollback undoes this
            // call's deletes before the error is returned.
            conn.commit();
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException e) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Resets the quantity label colour on every load.
        frame.getLabelKolicina().setForeground(Color.black);

        // After a load the last item is selected and shown in the read-only form; with no items
        // the form is cleared only when read-only, so an insert in progress keeps its input.
        if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
            frame.getFormStavkePanel().reload();
        } else {
            if (frame.getFormStavkePanel().getMode() == Consts.READONLY) {
                frame.getFormStavkePanel().getVOModel().setValueObject(new MpPorudzbinaTranVO());
                frame.getFormStavkePanel().pull();
            }
        }

    }

    
    
    
    @Override
    public void rowChanged(int rowNumber) {
        // -1 means no row is selected; the form follows the selection only when read-only, so
        // moving between rows never replaces data being edited.
        if (rowNumber != -1) {
            if (frame.getFormStavkePanel().getMode() == Consts.READONLY) {
                frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                frame.getFormStavkePanel().reload();
            }
        }
    }
}
