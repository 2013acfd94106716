/*
 * Loads, inserts, updates and deletes the header row of a retail order in mp_porudzbina_dok, and
 * keeps the order frame's other panels in step with it. Every method reads or fills the value
 * object held by the frame's document form. All SQL runs on one connection taken when the
 * controller is built, and each operation issues its own commit. After a header loads, the
 * description form and the item grid are reloaded from it. Choosing a subject or object recomputes
 * the next order number through maxBroj, and izabranBroj either opens the existing order with that
 * number or saves the form as a new one.
 */
package org.zaltefen.lastampkasa.mpporudzbina;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaDokVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaOpisVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class PorudzbinaDokDetaljFrameController extends FormController {

    private PorudzbinaFrame frame = null;
    /**
     * Obtained once per controller and shared by every query here; each data operation calls
     * commit itself in a finally block.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int id_subjekt;
    private int brojPorudzbine;
    private KeyEvent KeyEvent;
    private Rectangle bounds;
    /**
     * Holds the last header seen, set after a load and before a delete; createPersistentObject
     * copies its subject and object so a new order starts with the same pair.
     */
    private MpPorudzbinaDokVO voStaroZaglavlje = null;
    private int negativnaZaliha;
    private int vrstaObjekta;

    /**
     * Controller dokumenta
     *
     * @param frame frame dokumenta
     */
    public PorudzbinaDokDetaljFrameController(PorudzbinaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(final Class valueObjectClass) {

        // Only the id of the form's value object is used here; the rest of the header is rebuilt
        // from the database row.
        MpPorudzbinaDokVO zaglDokVO = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();

        Statement stmt = null;

        try {
            stmt = conn.createStatement();
            String sql;
            // Joins objekti so the returned header also carries the object's code and name; a
            // header whose objekti_id has no matching object row yields no result and is reported
            // as missing.
            sql = "SELECT "
                    + "mp_porudzbina_dok.mp_porudzbina_dok_id,"
                    + "mp_porudzbina_dok.broj_porudzbine,"
                    + "mp_porudzbina_dok.subjekti_id,"
                    + "mp_porudzbina_dok.datum,"
                    + "mp_porudzbina_dok.status,"
                    + "mp_porudzbina_dok.referenti_id,"
                    + "mp_porudzbina_dok.objekti_id,"
                    + "objekti.objekti_sifra,"
                    + "objekti.naziv "
                    + "FROM "
                    + "mp_porudzbina_dok, "
                    + "objekti "
                    + "WHERE "
                    + "mp_porudzbina_dok.objekti_id = objekti.objekti_id AND "
                    + "mp_porudzbina_dok.mp_porudzbina_dok_id = " + zaglDokVO.getMpPorudzbinaDokId();
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                MpPorudzbinaDokVO vo = new MpPorudzbinaDokVO();
                vo.setMpPorudzbinaDokId(rset.getInt(1));
                vo.setBrojPorudzbine(rset.getInt(2));
                vo.setSubjektiId(rset.getInt(3));
                vo.setDatum(rset.getDate(4));
                vo.setStatus(rset.getInt(5) == 0 ? 0 : rset.getInt(5));
                vo.setReferentiId(rset.getInt(6));
                vo.setObjektiId(rset.getInt(7));
                vo.setObjektiSifra(rset.getInt(8));
                vo.setObjektiNaziv(rset.getString(9));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Commits even after this SELECT, ending the read transaction on the shared
                // connection; any SQLException from close or commit is ignored.
                conn.commit();
            } catch (SQLException e) {

            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        MpPorudzbinaDokVO zaglDokVO = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Remembered so a later new header in createPersistentObject can reuse this subject and
        // object.
        voStaroZaglavlje = zaglDokVO;

        // Tab index 2 holds the description: a magnifier icon marks that a description row exists
        // and the form reloads it, otherwise the form gets an empty value object so nothing from a
        // previous header stays on screen.
        boolean postojiDokument = frame.getPorudzbinaDetaljOpisController().postojiDokument(zaglDokVO.getMpPorudzbinaDokId());

        if (postojiDokument) {

            java.net.URL findURL = getClass().getResource("/org/zaltefen/lastampkasa/prodaja/Find.gif");
            ImageIcon icon = new javax.swing.ImageIcon(findURL);

            frame.getJTabbedPane().setIconAt(2, icon);
            frame.getFormOpis().setMode(Consts.READONLY);
            frame.getFormOpis().reload();
        } else {
            frame.getFormOpis().setMode(Consts.READONLY);
            frame.getFormOpis().getVOModel().setValueObject(new MpPorudzbinaOpisVO());
            frame.getFormOpis().pull();
            frame.getJTabbedPane().setIconAt(2, null);
        }

        // The item grid reads the header id from the document form, so it is cleared and reloaded
        // only after the header is in place.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // ubaciti podatke u tabelu
            stmt = conn.prepareStatement("insert into mp_porudzbina_dok(subjekti_id,broj_porudzbine,status,referenti_id,datum,objekti_id) "
                    + "values(?,?,?,?,?,?)");
            MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) newPersistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getBrojPorudzbine());
            stmt.setInt(3, vo.getStatus() == 0 ? 0 : vo.getStatus());
            // The referent is taken from Konekcija.uzmiIdReferenta(), not from the value object.
            stmt.setInt(4, Konekcija.uzmiIdReferenta());
            stmt.setDate(5, vo.getDatum());
            stmt.setInt(6, vo.getObjektiId());
            stmt.execute();

            // CURRVAL returns the value the sequence last produced in this session, which is the
            // id generated by the insert above; writing it back into the value object lets later
            // loads and the item grid find the new row.
            String query = "SELECT "
                    + "CURRVAL('mp_porudzbina_dok_mp_porudzbina_dok_id_seq')";
            try (Statement stmtcur = conn.createStatement()) {
                ResultSet rset = stmtcur.executeQuery(query);
                if (rset.next()) {
                    vo.setMpPorudzbinaDokId(rset.getInt(1));
                    conn.commit();
                    rset.close();
                } else {
                    conn.commit();
                    rset.close();
                    stmtcur.close();
                    return new ErrorResponse("Greska ocitavanja current value...");
                }
            }

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void afterInsertData() {
        // Reloading re-reads the saved header with its database id, then the items form switches
        // to insert so entry can start at the article field.
        frame.getFormDokumentPanel().reload();
        frame.getFormStavkePanel().setMode(Consts.INSERT);
        frame.getTextArtikal().requestFocus();
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // update tabele
            stmt = conn.prepareStatement("update mp_porudzbina_dok "
                    + "set subjekti_id=?,broj_porudzbine=?,status=?,"
                    + "referenti_id=?,datum=?,objekti_id=? where mp_porudzbina_dok_id = ?");
            MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) persistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getBrojPorudzbine());
            stmt.setInt(3, vo.getStatus() == 0 ? 0 : vo.getStatus());
            stmt.setInt(4, Konekcija.uzmiIdReferenta());
            stmt.setDate(5, vo.getDatum());
            stmt.setInt(6, vo.getObjektiId());
            stmt.setInt(7, vo.getMpPorudzbinaDokId());
            stmt.execute();

            // Copies the new status into column 6 of the selected row of the finished-orders grid
            // so that grid shows the change without a reload; skipped when the grid has no rows.
            if (frame.getGridUradjene().getVOListTableModel().getRowCount() > 0) {
                int row = frame.getGridUradjene().getSelectedRow();
                frame.getGridUradjene().getVOListTableModel().setValue(vo.getStatus(), row, 6);
            }

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {

            }
        }
    }

    @Override
    public void afterEditData() {
        frame.getFormDokumentPanel().requestFocus();
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // The rows to delete are chosen by the id in the document form's value object, not by the
        // persistentObject argument.
        MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        PreparedStatement stmts = null;
        PreparedStatement stmtd = null;

        try {

            // obrisati a prvo samo stavke pa poslije pocistiti...
            stmts = conn.prepareStatement("delete from mp_porudzbina_tran WHERE mp_porudzbina_dok_id = ?");
            stmts.setInt(1, vo.getMpPorudzbinaDokId());
            stmts.execute();
            // Closed here because stmts is reused for the next delete; the finally block closes
            // only the statement it holds at the end.
            stmts.close();

            stmts = conn.prepareStatement("delete from mp_porudzbina_opis WHERE mp_porudzbina_dok_id = ?");
            stmts.setInt(1, vo.getMpPorudzbinaDokId());
            stmts.execute();

            // The header row goes last, after the item and description rows that reference its id.
            stmtd = conn.prepareStatement("delete from mp_porudzbina_dok WHERE mp_porudzbina_dok_id = ?");
            stmtd.setInt(1, vo.getMpPorudzbinaDokId());
            stmtd.execute();
            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmts != null) {
                    stmts.close();
                }
                if (stmtd != null) {
                    stmtd.close();
                }
                // One commit covers all three deletes; if a delete throws, the catch returns the
                // error and this commit still runs, keeping any deletes that already executed.
                conn.commit();
            } catch (SQLException e) {

            }
        }
    }

    @Override
    public boolean beforeDeleteData(Form form) {
        // Stores the header about to be deleted so a following new header can start with its
        // subject and object.
        voStaroZaglavlje = (MpPorudzbinaDokVO) form.getVOModel().getValueObject();
        return true;
    }

    @Override
    public void afterDeleteData() {
        frame.getGrid().clearData();
        frame.getGrid().getBottomTable().clearData();
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().getVOModel().setValueObject(new MpPorudzbinaTranVO());
        frame.getFormStavkePanel().pull();
        frame.getJTabbedPane().setVisible(false);
        frame.getGridUradjene().clearData();
        frame.getGridUradjene().getBottomTable().clearData();
    }

    /**
     * This method can be overrided: it is invoked in the validate method, by
     * the onLostFocus method. Note: if the user left the control clicking
     * "Save" button, this method is not invoked! This method allow to perform
     * custom validations on single control: the validation set up here has
     * higher priority compared to the automatic and validation-object controls
     * validations. If this method returns false, the onLostFocus and validate
     * methods stop their execution. To check if the user access the control
     * using the Save button, it is possibile to check the saving flag of the
     * Form object (getMode()).
     *
     * @param attributeName attribute bound with the control
     * @param oldValue old value
     * @param newValue value currently set for the attribute
     *
     * @return a flag that indicates if the validation is passed
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // A change of subject or object recomputes the next order number for the new pair; the
        // method returns true in every case, so these checks never block a change.
        if (attributeName.equals("subjektiId") && newValue != null) {
            Integer subjekt = (Integer) newValue;
            promenjenSubjekt(subjekt);
        }

        if (attributeName.equals("objektiId") && newValue != null) {
            Integer objekt = (Integer) newValue;
            promenjenObjekt(objekt);
        }

        if (attributeName.equals("brojPorudzbine") && oldValue != null && newValue != null) {
            brojPorudzbine((Integer) oldValue, (Integer) newValue);
        }

        if (attributeName.equals("datum")) {
        }

        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) persistentObject;
        // New headers start with status 0 and today's date; subject, object, referent and number
        // are filled only when an earlier header exists to supply the pair.
        vo.setStatus(0);
        vo.setDatum(getCurrentJavaSqlDate());
        if (voStaroZaglavlje != null) {
            vo.setSubjektiId(voStaroZaglavlje.getSubjektiId());
            vo.setObjektiId(voStaroZaglavlje.getObjektiId());
            vo.setReferentiId(Konekcija.uzmiIdReferenta());
            maxBroj(vo.getSubjektiId(), vo.getObjektiId());
        }
    }

    public static Date getCurrentJavaSqlDate() {
        // Built from the current time in milliseconds, so the value carries the moment of the call
        // rather than midnight.
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    public void promenjenSubjekt(int subjekt) {
        // The object combo is filtered by subject, so it is reloaded and its first entry selected
        // before the number is recomputed.
        frame.getObjektComboLocator().setSubjekt(subjekt);
        frame.getObjektCombo().reloadItems();
        if (frame.getObjektCombo().getRowCount() > 0) {
            frame.getObjektCombo().setSelectedIndex(0);
        }

        MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Pairs the new subject with whatever object id the form's value object holds at this
        // point.
        maxBroj(subjekt, vo.getObjektiId());
        frame.getDatum().requestFocus();
    }

    public void promenjenObjekt(int objekt) {
        MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        maxBroj(vo.getSubjektiId(), objekt);
        frame.getDatum().requestFocus();
    }

    public void maxBroj(int subjekt, int objekt) {

        // Both the visible number field and the form's value object receive the computed number.
        MpPorudzbinaDokVO zaglDokVO = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        try {
            try (Statement stmt = conn.createStatement()) {
                String sql;
                // An aggregate query returns one row even with no matching orders, and getInt
                // reads the SQL NULL as 0, so the first order for a pair gets number 1. Example:
                // numbers 3 and 7 already stored for subject 2 and object 5 give 8.
                sql = "SELECT "
                        + "max(mp_porudzbina_dok.broj_porudzbine) "
                        + "FROM "
                        + "mp_porudzbina_dok "
                        + "WHERE "
                        + "mp_porudzbina_dok.subjekti_id = " + subjekt + " AND "
                        + "mp_porudzbina_dok.objekti_id = " + objekt;
                ResultSet rset = stmt.executeQuery(sql);
                if (rset.next()) {
                    frame.getBroj().setValue(1 + Integer.valueOf(rset.getInt(1)));
                    zaglDokVO.setBrojPorudzbine(1 + Integer.valueOf(rset.getInt(1)));
                } else {
                    frame.getBroj().setValue(1);
                    zaglDokVO.setBrojPorudzbine(1);
                }
                rset.close();
            }
        } catch (SQLException ex) {
            // On error the stack trace is printed and the number field keeps its previous value.
            Exceptions.printStackTrace(ex);
        }
    }

    private void brojPorudzbine(int oldValue, int newValue) {
    }

    public void izabranBroj() {
        try {
            MpPorudzbinaDokVO zaglDokVO = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            // The number field's text must contain a '.', as in 12.0, which is cut to 12; without
            // one, indexOf returns -1 and substring throws StringIndexOutOfBoundsException, which
            // this method does not catch.
            int tacka = frame.getBroj().getText().indexOf('.');
            String izracunatBroj = frame.getBroj().getText().substring(0, tacka);
            zaglDokVO.setBrojPorudzbine(Integer.parseInt(izracunatBroj));
            // Shows the tab pane on its first tab, with the item and description forms read-only,
            // before deciding which header to show.
            frame.getJTabbedPane().setSelectedIndex(0);
            frame.getJTabbedPane().setVisible(true);
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            frame.getFormOpis().setMode(Consts.READONLY);

            // Subject, object and order number together pick the header to open.
            String query = "SELECT "
                    + "mp_porudzbina_dok.mp_porudzbina_dok_id "
                    + "FROM "
                    + "mp_porudzbina_dok "
                    + "WHERE "
                    + "mp_porudzbina_dok.subjekti_id = " + zaglDokVO.getSubjektiId() + " AND "
                    + "mp_porudzbina_dok.objekti_id = " + zaglDokVO.getObjektiId() + " AND "
                    + "mp_porudzbina_dok.broj_porudzbine = " + zaglDokVO.getBrojPorudzbine();

            try (Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(query)) {
            if (rset.next()) {
                // Found: the form goes read-only and reloads using the id of the existing order.
                frame.getFormDokumentPanel().setMode(Consts.READONLY);
                zaglDokVO.setMpPorudzbinaDokId(rset.getInt(1));
                frame.getFormDokumentPanel().reload();
            } else {
                NotifyDescriptor d = null;

                // Not found: saving the form inserts a new header; if saving fails, a message asks
                // the user to retry and the method ends.
                if (!frame.getFormDokumentPanel().save()) {
                    d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                        return;
                    }
                }
            }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
}
