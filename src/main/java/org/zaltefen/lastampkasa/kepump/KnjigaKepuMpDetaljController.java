/*
 * Backs the detail form for a single knjige_trgovacka row tied to the frame's grid. loadData reads
 * the row whose trgovacka_id matches the selected grid row. Insert, update and delete write
 * through the shared connection and then commit or roll back. The before-edit and before-delete
 * hooks ask for confirmation when the row carries a pk1 order or document id. The after-hooks
 * reload the grid or its bottom table. Two fields carry state between calls: pk is set by loadData
 * and insertRecord, and preDeleteN is captured in beforeDeleteData for afterDeleteData to use.
 */
package org.zaltefen.lastampkasa.kepump;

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
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.DialogSifarnik;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaKepuMpGridVO;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaKepuMpVO;
import org.zaltefen.lastampkasa.VOObjekti.KnjigaZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * <p><b>Kontrole formi</b></p>
 * <p>Kontroler forme za stavke knjige (knjige_trgovacka).</p>
 *
 * <p><b>Osnovne funckije</b></p>
 * <p>RETE {@link #loadData} postavlja select expression sa parametrima.</p>
 * <p>UPIS INSERT {@link #insertRecord} upis u bazu.</p>
 * <p>IZMENA UPDATE {@link #updateRecord} izmena sloga u bazi.</p>
 * <p>BRISANJE DELETE {@link #deleteRecord} brisanje sloga iz baze.</p>
 */
public class KnjigaKepuMpDetaljController extends FormController {

    /**
     * Referenca frejma
     */
    private KnjigaKepuMp frame = null;
    /**
     * konekcija
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Primarni kljuc
     */
    private int pk = 0;
    /**
     * Pozicija reda koji se brise
     */
    private int preDeleteN = 0;

    private final DialogSifarnik jdlg = null;

    /**
     * Frejm koji koristi kontroler prosledjuje se u konstruktoru.
     *
     * @param frame frame
     */
    public KnjigaKepuMpDetaljController(KnjigaKepuMp frame) {
        super();
        this.frame = frame;
    }


    /**
     * podesiti i sql i mapu i vratiti metodu
     *
     * @param valueObjectClass Class
     * @return Response
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        // With no selected row (-1), pk keeps its previous value, so a reload right after
        // insertRecord still reads the newly inserted row.
        int row = frame.getGrid().getSelectedRow();
        if (row != -1) {
            KnjigaKepuMpGridVO gridVO = (KnjigaKepuMpGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getTrgovackaId();
        }
        try {
            // The LEFT OUTER JOIN keeps the book row even when its vrsta_pk1_id matches no
            // vrsta_pk1 row; naziv_pk1 and kolona_pk1 then come back null.
            String sql =
                    "SELECT knjige_trgovacka.trgovacka_id,knjige_trgovacka.objekti_id,knjige_trgovacka.dokumenta_id,knjige_trgovacka.vrstadokumenta_id,knjige_trgovacka.datum,knjige_trgovacka.broj,knjige_trgovacka.opis,knjige_trgovacka.zaduzenje,knjige_trgovacka.razduzenje,knjige_trgovacka.datumziro,knjige_trgovacka.uplata,knjige_trgovacka.usluge,knjige_trgovacka.vrsta_pk1_id,knjige_trgovacka.nalog_pk1_id,"
                            + "b.naziv_pk1,b.kolona_pk1 FROM knjige_trgovacka LEFT OUTER JOIN "
                            + " (SELECT vrsta_pk1.vrsta_pk1_id, vrsta_pk1.naziv as naziv_pk1, vrsta_pk1.kolonapk1 as kolona_pk1 FROM vrsta_pk1 ) b ON knjige_trgovacka.vrsta_pk1_id = b.vrsta_pk1_id"
                            + " WHERE knjige_trgovacka.trgovacka_id = " + pk;

            // Keys are KnjigaKepuMpVO attribute names and values are column expressions of the
            // query; the two b.* entries point at the aliases of the derived table.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("trgovackaId", "knjige_trgovacka.trgovacka_id");
            attribute2dbField.put("objektiId", "knjige_trgovacka.objekti_id");
            attribute2dbField.put("dokumentaId", "knjige_trgovacka.dokumenta_id");
            attribute2dbField.put("vrstadokumentaId", "knjige_trgovacka.vrstadokumenta_id");
            attribute2dbField.put("datum", "knjige_trgovacka.datum");
            attribute2dbField.put("broj", "knjige_trgovacka.broj");
            attribute2dbField.put("opis", "knjige_trgovacka.opis");
            attribute2dbField.put("zaduzenje", "knjige_trgovacka.zaduzenje");
            attribute2dbField.put("razduzenje", "knjige_trgovacka.razduzenje");
            attribute2dbField.put("datumZiro", "knjige_trgovacka.datumziro");
            attribute2dbField.put("uplata", "knjige_trgovacka.uplata");
            attribute2dbField.put("usluge", "knjige_trgovacka.usluge");
            attribute2dbField.put("vrstaPk1Id", "knjige_trgovacka.vrsta_pk1_id");
            attribute2dbField.put("nalogPk1Id", "knjige_trgovacka.nalog_pk1_id");
            attribute2dbField.put("vrstaPk1Naziv", "b.naziv_pk1");
            attribute2dbField.put("vrstaPk1KolonaPk", "b.kolona_pk1");

            // The result is built as KnjigaKepuMpVO objects, filtered only by trgovacka_id = pk.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, KnjigaKepuMpVO.class, "Y", "N", false);
        } catch (Exception ex) {
            // Any failure, including a bad cast or SQL error, is handed back to the form as an
            // ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    /**
     * Nakon ucitavanja podataka
     *
     * @param error boolean
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Insertuj jedan
     *
     * @param newPersistentObject ValueObject
     * @return Response
     * @throws Exception
     */

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // trgovacka_id is not written, because it is read back from the sequence below, and
        // dokumenta_id, vrstadokumenta_id and nalog_pk1_id are not written either.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("objektiId", "objekti_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("zaduzenje", "zaduzenje");
        attribute2dbField.put("razduzenje", "razduzenje");
        attribute2dbField.put("datumZiro", "datumziro");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("usluge", "usluge");
        attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "knjige_trgovacka", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            // A failed insert is rolled back, so nothing from this attempt is committed and pk
            // keeps its old value.
            conn.rollback();
        } else {
            KnjigaKepuMpVO vo = (KnjigaKepuMpVO) newPersistentObject;
            // CURRVAL gives the value this session last drew from the sequence, so it must run on
            // the same connection and after the insert that consumed it.
            String query = "SELECT CURRVAL('knjige_trgovacka_trgovacka_id_seq')";
            Statement stmtcur = conn.createStatement();
            try {
                ResultSet rset = stmtcur.executeQuery(query);
                if (!rset.next()) {
                    return new ErrorResponse("Greska ocitavanja current value...");
                }
                vo.setTrgovackaId(rset.getInt(1));
            } finally {
                stmtcur.close();
            }
            // Storing the new id in pk lets the following loadData fetch this row even before the
            // grid selects it.
            pk = vo.getTrgovackaId();
            // The commit comes only after the generated id has been read back into the value
            // object.
            conn.commit();
        }
        return res;

    }

    /**
     * Izmeni jedan slog
     *
     * @param oldPersistentObject ValueObject
     * @param persistentObject    ValueObject
     * @return Response
     * @throws Exception
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // The update map has no objekti_id, so the row's object cannot change through an edit;
        // trgovacka_id is listed so it can serve as the key.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("trgovackaId", "trgovacka_id");
        attribute2dbField.put("datum", "datum");
        attribute2dbField.put("broj", "broj");
        attribute2dbField.put("opis", "opis");
        attribute2dbField.put("zaduzenje", "zaduzenje");
        attribute2dbField.put("razduzenje", "razduzenje");
        attribute2dbField.put("datumZiro", "datumziro");
        attribute2dbField.put("uplata", "uplata");
        attribute2dbField.put("usluge", "usluge");
        attribute2dbField.put("vrstaPk1Id", "vrsta_pk1_id");

        // trgovackaId is the only key attribute, so updateTable identifies the row to change by
        // that id alone.
        HashSet pki = new HashSet();
        pki.add("trgovackaId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "knjige_trgovacka",
                attribute2dbField,
                "Y", "N", false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    /**
     * Pre izmene
     *
     * @param form Form
     * @return boolean
     */
    @Override
    public boolean beforeEditData(Form form) {
        KnjigaKepuMpVO vo = (KnjigaKepuMpVO) form.getVOModel().getValueObject();
        boolean tacno = false;
        // Rows with nalogPk1Id and dokumentaId both 0 are editable without asking; otherwise the
        // dialog runs, and any answer but Yes (No or closing it) returns false and cancels
        // editing.
        if ((vo.getNalogPk1Id() == 0) && (vo.getDokumentaId() == 0)) {
            tacno = true;
        } else {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(), "Menjate podatke koji su radjeni\n"
                            + "preko naloga pk1 ili dokumenta\n"
                            + "bolje je promenu izvšiti preko dokumenta\n"
                            + "Da li radite izmene ?", "Izmena podataka",
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
        }
        return tacno;
    }


    public boolean beforeDeleteData(Form form) {
        // The selected row index is saved before anything is deleted so afterDeleteData can
        // reselect a nearby row once the grid shrinks.
        preDeleteN = frame.getGrid().getSelectedRow();
        KnjigaKepuMpVO vo = (KnjigaKepuMpVO) form.getVOModel().getValueObject();
        boolean tacno = false;
        // Same rule as beforeEditData: deletion is confirmed only for rows linked to a pk1 order
        // or a document.
        if ((vo.getNalogPk1Id() == 0) && (vo.getDokumentaId() == 0)) {
            tacno = true;
        } else {
            int izbor = OptionPane.showConfirmDialog(frame.getFormKnjiga(), "Brišete podatke koji su radjeni\n"
                            + "preko naloga pk1 ili dokumenta\n"
                            + "bolje je brisanje izvšiti preko dokumenta\n"
                            + "Da li brišete red ?", "Brisanje podataka",
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

            if (izbor == JOptionPane.YES_OPTION) {
                tacno = true;
            }
        }
        return tacno;
    }


    /**
     * Nakon unosa
     *
     */
    public void afterInsertData() {
        //1. ocisti donju tabelu i reload
        //2.setuj fokus
        frame.getGrid().getBottomTable().clearData();
        // The bottom table is cleared and reloaded so it reflects the inserted row; focus then
        // returns to the document number field for the next entry.
        frame.getGrid().getBottomTable().reload();
        frame.getBrojDokumenta().requestFocus();
    }

    /**
     * Nakon izmene
     */
    public void afterEditData() {
        //ocisti donju tabelu i reload
        frame.getGrid().getBottomTable().clearData();
        // Only the bottom table is refreshed after an edit; the grid selection stays as it is.
        frame.getGrid().getBottomTable().reload();
    }

    /**
     * For zaduzenje and razduzenje, a null value is rejected and focus moves to uplata or isplata.
     * A zero value is accepted and focus also moves. A non-zero value falls through to true with
     * focus unchanged; for example, zaduzenje 0 moves to uplata, while 150.00 stays put. Other
     * attributes always pass.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("zaduzenje")) {
            if(newValue==null) {
                frame.getUplata().requestFocus();
                return false;}
            BigDecimal kolicina = (BigDecimal) newValue;
            // compareTo ignores scale, so 0.00 counts as zero here, whereas BigDecimal.equals
            // would not treat it as equal to 0.
            if (kolicina.compareTo(new BigDecimal(0)) == 0) {
                frame.getUplata().requestFocus();
                return true; // moze proci uslov
            }
        }
        if (attributeName.equals("razduzenje")) {
            if(newValue==null) {
                frame.getIsplata().requestFocus();
                return false;}
            BigDecimal cena = (BigDecimal) newValue;
            if(cena.compareTo(new BigDecimal(0))==0){
                frame.getIsplata().requestFocus();
                return true; // moze proci uslov
            }
        }
        return true;
    }



    /**
     * Brisanje jednog sloga
     *
     * @throws Exception
     */
    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The row is removed by its id alone, passed as a bound parameter.
            stmt = conn.prepareStatement("delete from knjige_trgovacka where trgovacka_id =?");
            KnjigaKepuMpVO vo = (KnjigaKepuMpVO) persistentObject;
            stmt.setInt(1, vo.getTrgovackaId());
            stmt.execute();

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                }
            });
            // The deleted value object itself is returned as the success result.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block closes the statement and commits whether or not the delete
            // succeeded. If close or commit throws, its ErrorResponse replaces whichever response
            // the try or catch block returned.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex1) {
                return new ErrorResponse(ex1.getMessage());
            }
        }
    }


    /**
     * Nakon brisanja
     *
     */
    public void afterDeleteData() {
        // The grid is cleared and reloaded at once, while the row selection below is queued on the
        // event thread so it runs after events already pending from the reload.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // With preDeleteN = 4, if 4 rows remain (the last row was deleted), row 3 is
                // selected. If more remain, row 4, formerly the next row, is selected. If fewer
                // remain, nothing is selected. With 0 rows the form switches to insert mode.
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                if (brojRedova == 0) {
                    frame.getFormKnjiga().insert();
                    frame.getBrojDokumenta().requestFocus();
                } else {
                    if (brojRedova == preDeleteN) {
                        frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                        frame.getFormKnjiga().executeReload();
                    } else {
                        if (brojRedova > preDeleteN) {
                            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                            frame.getFormKnjiga().executeReload();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The header panel's value object supplies objektiId, so the header must be loaded before
        // a new detail row is created.
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().
                getValueObject();
        KnjigaKepuMpVO vo = (KnjigaKepuMpVO) persistentObject;
        vo.setDatum(getCurrentJavaSqlDate());
        vo.setObjektiId(voz.getObjektiId());
        // nalogPk1Id 0 marks the row as entered directly, so beforeEditData and beforeDeleteData
        // later allow changes without confirmation.
        vo.setNalogPk1Id(0);
        vo.setVrstaPk1Id(vratiVrstuPk1());
    }

    /**
     * Builds a java.sql.Date from the system clock's current time in milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Returns the lowest vrsta_pk1_id as the default type for new rows, or 0 when the table is
     * empty or the query fails; a failure only prints the stack trace.
     */
    private int vratiVrstuPk1() {
        KnjigaZaglavljeVO voz = (KnjigaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().
                getValueObject();
        int vraceno = 0;
        try {
            String query = "SELECT vrsta_pk1.vrsta_pk1_id "
                    + "FROM vrsta_pk1 ORDER BY vrsta_pk1.vrsta_pk1_id LIMIT 1";
            // The statement is closed in finally, and under JDBC closing it also closes its
            // ResultSet.
            Statement stmt = conn.createStatement();
            try {
                ResultSet rset = stmt.executeQuery(query);
                if (rset.next()) {
                    vraceno = rset.getInt(1);
                }
            } finally {
                stmt.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vraceno;
    }

} // eof cls
