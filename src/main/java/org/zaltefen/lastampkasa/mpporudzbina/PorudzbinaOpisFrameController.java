/*
 * Edits the description text attached to the order document shown in the frame's document panel.
 * loadData reads the description rows for that document's id through QueryUtil. insertRecord,
 * updateRecord and deleteRecord write through one connection and commit. The before* hooks call
 * postojiDokument so that insert is allowed only while the document has no description, and edit
 * or delete only once it has one. createPersistentObject stamps a new value object with the
 * header's document id, and insertRecord later reads that id back.
 */
package org.zaltefen.lastampkasa.mpporudzbina;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaDokVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaOpisVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PorudzbinaOpisFrameController extends FormController {

    private PorudzbinaFrame frame = null;
    /**
     * The connection is taken once, when the controller is built, and every method here shares it;
     * each write method commits on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holds the generated id of the last description inserted; only insertRecord sets it.
     */
    private int pk = 0;

    public PorudzbinaOpisFrameController(PorudzbinaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        // This runs before the try block, so the document panel must already hold a header value
        // object; its id limits the query to that document's description.
        MpPorudzbinaDokVO zaglDokVO = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        try {
            String sql = "SELECT  mp_porudzbina_opis.mp_porudzbina_opis_id, "
                    + "mp_porudzbina_opis.mp_porudzbina_dok_id, "
                    + "mp_porudzbina_opis.opis "
                    + "FROM mp_porudzbina_opis "
                    + "WHERE "
                    + "mp_porudzbina_opis.mp_porudzbina_dok_id =" + zaglDokVO.getMpPorudzbinaDokId();
            // Maps value-object attribute names to qualified columns so QueryUtil can copy each
            // result row into a MpPorudzbinaOpisVO.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("mpPorudzbinaOpisId", "mp_porudzbina_opis.mp_porudzbina_opis_id");
            attribute2dbField.put("mpPorudzbinaDokId", "mp_porudzbina_opis.mp_porudzbina_dok_id");
            attribute2dbField.put("opis", "mp_porudzbina_opis.opis");
            // The id is already concatenated into the SQL, so the list of bind values passed here
            // is empty.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, MpPorudzbinaOpisVO.class, "1", "0", false);
        } catch (Exception ex) {
            // Any exception raised while building or running the query is returned as an
            // ErrorResponse carrying its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        Statement stmtcur = null;
        ResultSet rset = null;
        try {
            // The id column is left out so the database generates it; the value is read back right
            // after the insert.
            stmt = conn.prepareStatement("insert into mp_porudzbina_opis(mp_porudzbina_dok_id,opis) values(?,?)");

            MpPorudzbinaOpisVO vo = (MpPorudzbinaOpisVO) newPersistentObject;

            stmt.setInt(1, vo.getMpPorudzbinaDokId());
            stmt.setString(2, vo.getOpis());

            stmt.execute();

            // CURRVAL gives the value the sequence last produced in this session, so it must run
            // on the same connection right after the insert to get the new row's id.
            String query = "SELECT CURRVAL('mp_porudzbina_opis_mp_porudzbina_opis_id_seq')";
            stmtcur = conn.createStatement();
            rset = stmtcur.executeQuery(query);
            // The generated id is copied into the value object so the form holds the persisted
            // key, and the insert is committed.
            if (rset.next()) {
                vo.setMpPorudzbinaOpisId(rset.getInt(1));
                pk = vo.getMpPorudzbinaOpisId();
                conn.commit();
                return new VOResponse(vo);
            } else {
                // If no sequence value comes back, an error is returned even though the insert has
                // already executed; the finally block still commits.
                return new ErrorResponse("Greska ocitavanja current value...");
            }

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmtcur != null) {
                    stmtcur.close();
                }
                if (rset != null) {
                    rset.close();
                }
                // Close and commit failures are swallowed here, so the caller sees only the
                // response chosen in the try block.
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            // Only the text changes; the document link set at creation stays as it is.
            stmt = conn.prepareStatement("update mp_porudzbina_opis set opis=? "
                    + "where mp_porudzbina_opis_id = ?");

            MpPorudzbinaOpisVO vo = (MpPorudzbinaOpisVO) persistentObject;

            stmt.setString(1, vo.getOpis());
            stmt.setInt(2, vo.getMpPorudzbinaOpisId());

            stmt.execute();

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }

                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public boolean beforeInsertData(Form form) {
        MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Returning false cancels the switch to insert mode when postojiDokument already finds a
        // description for the current document.
        if (postojiDokument(vo.getMpPorudzbinaDokId())) {
            OptionPane.showMessageDialog(frame.getFormStavkePanel(), "Uneli ste opis !",
                    "Unos podataka",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public boolean beforeEditData(Form form) {
        MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Editing needs an existing description row for the current document; with none, the form
        // stays in its current mode.
        if (!postojiDokument(vo.getMpPorudzbinaDokId())) {
            OptionPane.showMessageDialog(frame.getFormStavkePanel(), "Niste uneli opis !",
                    "Izmena podataka",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;

    }

    @Override
    public boolean beforeDeleteData(Form form) {
        MpPorudzbinaDokVO vo = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Delete follows the same rule as edit: there must be a description row to remove.
        if (!postojiDokument(vo.getMpPorudzbinaDokId())) {
            OptionPane.showMessageDialog(frame.getFormStavkePanel(), "Niste Uneli opis !",
                    "Brisanje podataka",
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    public void afterInsertData() {

    }

    @Override
    public void afterEditData() {
        // After the form enters edit mode, focus moves to the description form so the user can
        // type at once.
        frame.getFormOpis().requestFocus();
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from mp_porudzbina_opis where mp_porudzbina_opis_id =?");

            MpPorudzbinaOpisVO vo = (MpPorudzbinaOpisVO) persistentObject;
            stmt.setInt(1, vo.getMpPorudzbinaOpisId());
            stmt.execute();

            // The reset is queued with invokeLater so it runs on the event dispatch thread after
            // this delete callback has returned to the form.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // isprazni formu opisa i vrati je u rezim citanja
                    frame.getFormOpis().setMode(Consts.INSERT);
                    frame.getFormOpis().cleanUp();
                    frame.getFormOpis().setMode(Consts.READONLY);
                }
            });

            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        MpPorudzbinaOpisVO vo = (MpPorudzbinaOpisVO) persistentObject;
        MpPorudzbinaDokVO zaglDokVO = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // Links the new description to the header document; insertRecord binds this id as the
        // first insert parameter.
        vo.setMpPorudzbinaDokId(zaglDokVO.getMpPorudzbinaDokId());
    }

    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        // Builds a java.sql.Date from the current time in milliseconds.
        return new java.sql.Date(today.getTime());
    }

    /**
     * Returns true when at least one description row exists for the given document id. On an
     * SQLException the stack trace is printed and false is returned, so insert is then allowed and
     * edit and delete are refused.
     */
    public boolean postojiDokument(int dokumentaId) {
        boolean postDok = false;

        try {
            String query = "SELECT mp_porudzbina_opis.mp_porudzbina_opis_id,mp_porudzbina_opis.mp_porudzbina_dok_id FROM mp_porudzbina_opis "
                    + "WHERE mp_porudzbina_opis.mp_porudzbina_dok_id = " + dokumentaId;
            Statement stmt = conn.createStatement();
            try {
                ResultSet rset = stmt.executeQuery(query);

                // Only whether a first row exists matters; the selected column values are never
                // read.
                postDok = rset.next();
            } finally {
                stmt.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return postDok;

    }

}
