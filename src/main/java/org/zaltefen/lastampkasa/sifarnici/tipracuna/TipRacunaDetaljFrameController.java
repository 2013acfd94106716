/*
 * Drives the detail form for one tip_racuna_mp row, the row picked in the frame's grid. loadData
 * takes the key from the grid selection and otherwise reuses the last one, and
 * createPersistentObject gives a new record the next free id before insert. Insert and update
 * write through QueryUtil and end in commit or rollback on the controller's connection.
 * validateControl checks a typed sifra against the table: when the code already exists, it rejects
 * the value, switches the form to read-only and brings up the row that holds that code.
 */
package org.zaltefen.lastampkasa.sifarnici.tipracuna;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.TipRacunaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.TipRacunaVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class TipRacunaDetaljFrameController extends FormController {

    private TipRacunaFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the last loaded row, kept between calls. Before any grid selection it is 0, the int
     * default.
     */
    private int pk;

    public TipRacunaDetaljFrameController(TipRacunaFrame frame) {
        this.frame = frame;
    }

    /**
     * The map is built fresh on each call, and the same attribute-to-column mapping serves select,
     * insert and update.
     */
    private Map polja() {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("tipRacunaMpId", "tip_racuna_mp_id");
        attribute2dbField.put("sifra", "sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("redosled", "redosled");
        return attribute2dbField;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // kljuc se uzima iz selektovanog reda grid-a
            int row = frame.getGrid().getSelectedRow();
            // A return of -1 means no row is selected, and pk then keeps its earlier value.
            if (row != -1) {
                TipRacunaGridVO gridVO = (TipRacunaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getTipRacunaMpId();
            }
            ArrayList vrednosti = new ArrayList();
            vrednosti.add(pk);
            return QueryUtil.getQuery(conn, "SELECT tip_racuna_mp_id,sifra,naziv,redosled FROM tip_racuna_mp WHERE tip_racuna_mp_id = ?",
                    vrednosti, polja(), TipRacunaVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // tip_racuna_mp_id nema sekvencu: dodeljuje ga createPersistentObject (max + 1)
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "tip_racuna_mp", polja(), "Y", "N", false);
        // insertTable reports a failure as an error Response. The transaction is then rolled back,
        // otherwise committed, and the Response is returned to the form in both cases.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // tipRacunaMpId is the key attribute that updateTable uses to find the row being changed.
        HashSet pki = new HashSet();
        pki.add("tipRacunaMpId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "tip_racuna_mp", polja(), "Y", "N", true);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the sifra field is checked, and an empty value always passes.
        if (!attributeName.equals("sifra") || newValue == null) {
            return true;
        }
        // The control delivers a Number. Its int value is compared both in the query and against
        // the grid rows below.
        int sifra = ((Number) newValue).intValue();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT sifra FROM tip_racuna_mp WHERE sifra = ?")) {
            stmt.setInt(1, sifra);
            ResultSet rset = stmt.executeQuery();
            // No row has this code, so the value is accepted and focus moves on to the name field.
            if (!rset.next()) {
                frame.getNaziv().requestFocus();
                return true;
            }
        } catch (SQLException ex) {
            // A failed lookup is printed and the value is accepted, so a database error never
            // blocks entry.
            Exceptions.printStackTrace(ex);
            return true;
        }
        // sifra vec postoji: prekida se unos i trazi se red sa tom sifrom
        OptionPane.showMessageDialog(null, "Tip računa unet\n", "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
        // The form leaves insert mode before the existing row is shown in its place.
        frame.getFormUnos().setMode(Consts.READONLY);
        // The code is first searched among the rows already loaded in the grid. On a match, that
        // row is selected, the form is tied to the grid and reloaded with it, and false rejects
        // the typed value.
        for (int i = 0; i < frame.getGrid().getVOListTableModel().getRowCount(); i++) {
            if (((TipRacunaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(i)).getSifra() == sifra) {
                frame.getGrid().setRowSelectionInterval(i, i);
                frame.poveziSaGrid();
                frame.getFormUnos().reload();
                return false;
            }
        }
        // The code is not among the loaded rows. It is handed to the frame, the grid is reloaded
        // from the database, and the typed value is still rejected.
        frame.setSifru(sifra);
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        return false;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // COALESCE starts an empty table at 1, because max is NULL and 0 + 1 = 1. With ids 1, 2
        // and 5 present, the new id is 6.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT COALESCE(max(tip_racuna_mp_id), 0) + 1 FROM tip_racuna_mp");
             ResultSet rset = stmt.executeQuery()) {
            if (rset.next()) {
                ((TipRacunaVO) persistentObject).setTipRacunaMpId(rset.getInt(1));
            }
        } catch (SQLException ex) {
            // On a database error the stack trace is printed and the VO's id stays as it was.
            Exceptions.printStackTrace(ex);
        }
    }
}
