/*
 * Loads, inserts and updates a single row of the artikli table through OpenSwing's QueryUtil on
 * one shared connection, committing or rolling back after each write. loadData reads the article
 * selected in the frame's grid together with its tariff and goods-kind rows, using the id kept in
 * pk; insertRecord writes a new row and reads the generated id back into pk, so a following load
 * finds the same row. validateControl checks an entered code against the database and, when it is
 * already used, locks the form and leads the user to the existing article. createPersistentObject
 * seeds defaults for a new article and shows the highest existing code.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliCeneGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliSkracenoVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ArtikliSkracenoCenDetaljController extends FormController {

    private ArtikliSkracenoCenFrame frame = null;
    /**
     * One connection, taken when the controller is created, serves every method; commits and
     * rollbacks here act on all work done on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the current article: set from the grid selection in loadData and from the sequence
     * after an insert; 0 until either happens.
     */
    private int pk;

    public ArtikliSkracenoCenDetaljController(ArtikliSkracenoCenFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {

            int row = frame.getGrid().getSelectedRow();
            // With no selected row (-1) pk keeps its earlier value, so the query reloads the
            // previous article.
            if (row != -1) {
                ArtikliCeneGridVO gridVO = (ArtikliCeneGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliId();
            }

            // Joins through the WHERE clause, so an article whose vrsta or tarife_id has no
            // matching row returns no record.
            String sql =
                    "SELECT "
                    + " artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.jedinicamere2,artikli.tarife_id,"
                    + "tarife.tarifestopa,tarife.tarifenaziv,artikli.vrsta,vrsta_robe.opis,vrsta_robe.konto_id,"
                    + "vrsta_robe.dp,vrsta_robe.indru,artikli.koefjmer1jmer2,artikli.tezina,artikli.transpak,artikli.komerpak,"
                    + "artikli.adresa,artikli.zapremina,artikli.paleta_sadrzi "
                    + "FROM "
                    + " artikli, tarife, vrsta_robe "
                    + "WHERE artikli.vrsta = vrsta_robe.vrsta AND artikli.tarife_id = tarife.tarife_id"
                    + " AND artikli.artikli_id = " + pk;

            // Maps value object attributes to the qualified columns of the query so QueryUtil can
            // fill ArtikliSkracenoVO.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artikliId", "artikli.artikli_id");
            attribute2dbField.put("sifra", "artikli.sifra");
            attribute2dbField.put("naziv", "artikli.naziv");
            attribute2dbField.put("jedinicamere1", "artikli.jedinicamere1");
            attribute2dbField.put("jedinicamere2", "artikli.jedinicamere2");
            attribute2dbField.put("tarifeId", "artikli.tarife_id");
            attribute2dbField.put("tarifeNaziv", "tarife.tarifenaziv");
            attribute2dbField.put("tarifeStopa", "tarife.tarifestopa");
            attribute2dbField.put("vrsta", "artikli.vrsta");
            attribute2dbField.put("opisVrsteRobe", "vrsta_robe.opis");
            attribute2dbField.put("kontoId", "vrsta_robe.konto_id");
            attribute2dbField.put("dugujePotrazuje", "vrsta_robe.dp");
            attribute2dbField.put("indRobaUsluga", "vrsta_robe.indru");
            attribute2dbField.put("koefJmer1Jmer2", "artikli.koefjmer1jmer2");
            attribute2dbField.put("tezina", "artikli.tezina");
            attribute2dbField.put("transPak", "artikli.transpak");
            attribute2dbField.put("komerPak", "artikli.komerpak");
            attribute2dbField.put("adresa", "artikli.adresa");
            attribute2dbField.put("zapremina", "artikli.zapremina");
            attribute2dbField.put("paletaSadrzi", "artikli.paleta_sadrzi");


            // No bind values are passed because the id is already part of the SQL text.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ArtikliSkracenoVO.class, "Y", "N", false);

        } catch (Exception ex) {
            // Any exception is turned into an ErrorResponse carrying its message instead of being
            // thrown to the form.
            return new ErrorResponse(ex.getMessage());
        }

    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // artikli_id is left out, so the database supplies it and it is read back after the
        // insert.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("sifra", "sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("jedinicamere1", "jedinicamere1");
        attribute2dbField.put("jedinicamere2", "jedinicamere2");
        attribute2dbField.put("tarifeId", "tarife_id");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("koefJmer1Jmer2", "koefjmer1jmer2");
        attribute2dbField.put("tezina", "tezina");
        attribute2dbField.put("transPak", "transpak");
        attribute2dbField.put("komerPak", "komerpak");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("zapremina", "zapremina");
        attribute2dbField.put("paletaSadrzi", "paleta_sadrzi");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli", attribute2dbField, "Y", "N", false);

        if (res.isError()) {
            // Discards the failed insert's work on the shared connection.
            conn.rollback();
        } else {
            ArtikliSkracenoVO vo = (ArtikliSkracenoVO) newPersistentObject;

            // PostgreSQL CURRVAL returns the value this session last drew from the sequence, which
            // identifies the row just inserted when its id default uses that sequence.
            String query = "SELECT CURRVAL('artikli_artikli_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setArtikliId(rset.getInt(1));
                // Keeping pk in step lets a later loadData reload the new article even without a
                // grid selection.
                pk = vo.getArtikliId();
            } else {
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            conn.commit();
            rset.close();
            stmtcur.close();
        }

        return res;
    }

    @Override
    public void afterInsertData() {

    }

    @Override
    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Unlike the insert map, artikliId is included so it can serve as the key attribute.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("sifra", "sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("jedinicamere1", "jedinicamere1");
        attribute2dbField.put("jedinicamere2", "jedinicamere2");
        attribute2dbField.put("tarifeId", "tarife_id");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("koefJmer1Jmer2", "koefjmer1jmer2");
        attribute2dbField.put("tezina", "tezina");
        attribute2dbField.put("transPak", "transpak");
        attribute2dbField.put("komerPak", "komerpak");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("zapremina", "zapremina");
        attribute2dbField.put("paletaSadrzi", "paleta_sadrzi");


        // Names the key attribute QueryUtil uses to locate the row to update.
        HashSet pki = new HashSet();
        pki.add("artikliId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "artikli", attribute2dbField, "Y", "N", false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the code is checked; every other attribute is accepted as entered.
        if (attributeName.equals("sifra")) {
            String sifra = (String) newValue;
            // A null code is refused and focus returns to the code field.
            if (sifra == null) {
                frame.getSifraArtikla().requestFocus();
                return false;
            }

            PreparedStatement stmt = null;
            try {
                stmt = conn.prepareStatement("SELECT artikli."
                        + "sifra FROM artikli "
                        + "WHERE artikli.sifra = ?");
                stmt.setString(1, sifra);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

            ResultSet rset = null;
            try {
                rset = stmt.executeQuery();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // A hit means the code is already used: an error dialog, a red message, a
                // read-only form, and false so the value is rejected.
                if (rset.next()) {
                    OptionPane.showMessageDialog(frame, "Sifra " + sifra + " postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getPoruka().setForeground(Color.red);
                    frame.getPoruka().setText(sifra + "-Dupla sifra");
                    frame.getFormArtikliPanel().setMode(Consts.READONLY);

                    // Scans column 2 of the grid model for the code and stops at the first match;
                    // if row 3 holds it, row 3 is selected and focused.
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;

                    for (int i = 0; i < brojRedova; i++) {
                        String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 2);

                        if (sifra.equals(nasaoSifru)) {
                            selektujRed = i;
                            break;
                        }
                    }

                    // When the code is not among the loaded rows, it is handed to the frame and
                    // the start-list button is clicked in code, running its action listener.
                    if (selektujRed == -1) {
                        frame.setSifru(sifra);
                        frame.getIzaberiPocetniSifarnik().doClick();
                        return false;
                    }
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getGrid().requestFocus();
                    return false;
                } else {
                    // A free code moves focus on to the name field.
                    frame.getNazivArtikla().requestFocus();
                    rset.close();
                    return true;
                }

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        // Reached for other attributes and also when the result check threw an SQLException, which
        // is only printed.
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Numeric fields start at fixed values instead of null; vrsta 0 and tarife 1 are preset
        // ids.
        ArtikliSkracenoVO vo = (ArtikliSkracenoVO) persistentObject;
        vo.setVrsta(0);
        vo.setTarifeId(1);
        vo.setKoefJmer1Jmer2(BigDecimal.ONE);
        vo.setTransPak(BigDecimal.ZERO);
        vo.setKomerPak(BigDecimal.ZERO);
        vo.setZapremina(BigDecimal.ZERO);
        vo.setTezina(BigDecimal.ZERO);

        try {
            // Shows the highest existing code as a hint; on a database error only the trace is
            // printed and the label keeps its old text.
            frame.getPoruka().setForeground(Color.black);
            frame.getPoruka().setText(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public String maxBroj() throws SQLException {
        Statement stmt;
        ResultSet rset;
        String broj;

        stmt = conn.createStatement();
        // Left-padding to 13 characters makes shorter codes sort below longer ones: "9" and "10"
        // become space-padded strings and descending order returns "10" first. PostgreSQL lpad
        // cuts longer codes to 13 characters, and trim removes the padding before display.
        rset = stmt.executeQuery("SELECT lpad(artikli.sifra,13) FROM artikli"
                + " ORDER BY lpad(artikli.sifra,13) desc LIMIT 1");
        if (rset.next()) {
            broj = "Poslednja šifra : " + rset.getString(1).trim();
        } else {
            // An empty table gives the zero message.
            broj = "Poslednja šifra = 0 ";
        }
        rset.close();
        stmt.close();
        return broj;
    }

}
