/*
 * Backs a detail form for transaction types stored in the tip_transakcije_mp table: it loads one
 * row by key, inserts and updates rows, and checks the code field while it is edited. The key
 * comes from the row selected in the frame's grid and is kept in a field, so a later load with no
 * selection reuses it. Inserts and updates go through OpenSwing's QueryUtil on one shared
 * connection and are committed or rolled back right after each call. After an insert, the new id
 * is read back from the table's sequence and written into the value object. The code check queries
 * the table and, on a duplicate, makes the form read-only and moves the grid to the existing row.
 */
package org.zaltefen.lastampkasa.sifarnici.tiptransakcije;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.TipTransakcijeGridVO;
import org.zaltefen.lastampkasa.VOObjekti.TipTransakcijeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class TipTransakcijeDetaljFrameController extends FormController {

    private TipTransakcijeFrame frame = null;
    /**
     * The connection is taken once, when the controller is built, and is shared by every query,
     * insert and update here.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the last key read from the grid and stays 0 until a row has been selected, so a load
     * with no selection queries for id 0 or for the previously chosen id.
     */
    private int pk;
    private PrikazSifarnikaDokument psd;

    public TipTransakcijeDetaljFrameController(TipTransakcijeFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // kljuc se uzima iz selektovanog reda grid-a
            int row = frame.getGrid().getSelectedRow();
            // When nothing is selected, getSelectedRow gives -1 and pk keeps its prior value.
            if (row != -1) { // ako je izabran red u grid-u
                TipTransakcijeGridVO gridVO = (TipTransakcijeGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getTipTransakcijeMpId();
            }
            String sql = "SELECT tip_transakcije_mp.tip_transakcije_mp_id,"
                    + "tip_transakcije_mp.sifra,"
                    + "tip_transakcije_mp.naziv,"
                    + "tip_transakcije_mp.redosled "
                    + "FROM tip_transakcije_mp WHERE tip_transakcije_mp.tip_transakcije_mp_id = " + pk;
            // Maps each value object attribute to its qualified column, so QueryUtil can fill a
            // TipTransakcijeVO from the result set.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tipTransakcijeMpId", "tip_transakcije_mp.tip_transakcije_mp_id");
            attribute2dbField.put("sifra", "tip_transakcije_mp.sifra");
            attribute2dbField.put("naziv", "tip_transakcije_mp.naziv");
            attribute2dbField.put("redosled", "tip_transakcije_mp.redosled");

            // Gives the single matching row; any exception becomes an error response carrying its
            // message.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, TipTransakcijeVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        TipTransakcijeVO vo = (TipTransakcijeVO) newPersistentObject;
        // The id is left out of this mapping, so the insert does not supply it and the database
        // fills it.
        attribute2dbField.put("sifra", "sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("redosled", "redosled");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "tip_transakcije_mp", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // On failure, the transaction is rolled back and the error is returned without reading
            // the sequence.
            conn.rollback();
            return res;
        } else {
            conn.commit();
        }
        // CURRVAL gives the value this connection's session last drew from the sequence, which is
        // then set as the id on the inserted object.
        String query = "SELECT CURRVAL('tip_transakcije_mp_tip_transakcije_mp_id_seq')";
        Statement stmtcur = conn.createStatement();
        try {
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                TipTransakcijeVO curVO = (TipTransakcijeVO) newPersistentObject;
                curVO.setTipTransakcijeMpId(rset.getInt(1));
            }
            rset.close();
        } finally {
            stmtcur.close();
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Unlike the insert, this mapping includes the id, because pki names it as the key that
        // picks the row to update.
        attribute2dbField.put("tipTransakcijeMpId", "tip_transakcije_mp_id");
        attribute2dbField.put("sifra", "sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("redosled", "redosled");
        // Lists the primary key attributes that QueryUtil uses to find the row to update.
        HashSet pki = new HashSet();
        pki.add("tipTransakcijeMpId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "tip_transakcije_mp", attribute2dbField, "Y", "N", true);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifra")) {
            // dobija Integer
            int sifra = newValue == null ? 0 : (Integer) newValue;
            if (sifra == 0) {
                frame.getSifra().requestFocus();
                return false;
            }
            Statement stmt = null;
            try {
                stmt = conn.createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            ResultSet rset = null;
            try {
                rset = stmt.executeQuery("SELECT tip_transakcije_mp.sifra FROM tip_transakcije_mp WHERE sifra = " + sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {

                // A row coming back means the code already exists in the table.
                if (rset.next()) {
                    // kako je nadjena ta sifra u bazi, salje se upozorenje
                    OptionPane.showMessageDialog(null, "Tip transakcije unet\n",
                            "AisPmm (greška)", javax.swing.JOptionPane.ERROR_MESSAGE);
                    // prekida se unos i trazi se red sa unetom sifrom
                    frame.getFormUnos().setMode(Consts.READONLY);
                    // Scans grid column 1 for the code; for example, if code 15 is found at row 3,
                    // then row 3 is selected.
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++) {
                        int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
                        if (sifra == nasaoSifru) {
                            selektujRed = i;
                            break;
                        }
                    }

                    // If the code is not among the grid's loaded rows, the frame stores it, the
                    // grid is cleared and reloaded, and the edit is rejected.
                    if (selektujRed == -1) {
                        frame.setSifru(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }

                    // Selects the found row, binds the form to it and reloads the form, so the
                    // existing record is shown instead of the new entry.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormUnos().reload();

                    return false;

                } else {
                    // The code is free, so focus moves on to the name field and the value is
                    // accepted.
                    frame.getNaziv().requestFocus();
                    rset.close();
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                // A database error during the check lets the value through.
                return true;
            } finally {
                try {
                    if (rset != null) {
                        rset.close();
                    }
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        // Attributes other than sifra are accepted without any check.
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        TipTransakcijeVO vo = (TipTransakcijeVO) persistentObject;
    }
}
