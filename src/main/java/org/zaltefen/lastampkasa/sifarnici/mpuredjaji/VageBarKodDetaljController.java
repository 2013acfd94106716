/*
 * Serves as the form controller for the scale barcode detail panel, with every method working on
 * one database connection taken when the controller is created. loadData reads the record whose id
 * is on the grid's selected row. insertRecord and updateRecord write through QueryUtil using the
 * attribute-to-column map from polja. zavrsi then commits or rolls back depending on the response.
 * createPersistentObject gives a new record the next free id.
 */
package org.zaltefen.lastampkasa.sifarnici.mpuredjaji;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.VageBarkodGridVO;
import org.zaltefen.lastampkasa.VOObjekti.VageBarkodVO;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/** Forma vage bar kod: cita izabrani red grida, upisuje novu vagu (sledeca sifra) ili izmene. */
public class VageBarKodDetaljController extends FormController {

    private VageBarKodFrame frame = null;
    /**
     * Obtained once, when the controller is constructed. Reads, writes, commit and rollback all go
     * through this same connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public VageBarKodDetaljController(VageBarKodFrame frame) {
        this.frame = frame;
    }

    /**
     * Maps VO attribute names to columns of the vage_barkod table. Every load, insert and update
     * uses this map, so a new field must be added here.
     */
    private static Map polja() {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("vageBarkodId", "vage_barkod_id");
        attribute2dbField.put("nazivVage", "naziv_vage");
        attribute2dbField.put("maskaTezina", "maska_tezina");
        attribute2dbField.put("maskaKomada", "maska_komada");
        return attribute2dbField;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        int row = frame.getGrid().getSelectedRow();
        // With no selected row, no record is loaded and null is returned.
        if (row == -1) {
            return null;
        }
        ArrayList vrednosti = new ArrayList();
        // Takes the id from the selected grid row object and binds it to the query's single ?
        // parameter.
        vrednosti.add(((VageBarkodGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row)).getVageBarkodId());
        return QueryUtil.getQuery(conn, "SELECT vage_barkod_id, naziv_vage, maska_tezina, maska_komada FROM vage_barkod WHERE vage_barkod_id = ?",
                vrednosti, polja(), VageBarkodVO.class, "Y", "N", false);
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        return zavrsi(QueryUtil.insertTable(conn, newPersistentObject, "vage_barkod", polja(), "Y", "N", false));
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        // The primary key attribute is vageBarkodId, which identifies the row that the update
        // writes to.
        HashSet pk = new HashSet();
        pk.add("vageBarkodId");
        return zavrsi(QueryUtil.updateTable(conn, pk, oldPersistentObject, persistentObject, "vage_barkod", polja(), "Y", "N", false));
    }

    /**
     * On an error response the changes are rolled back; otherwise they are committed. The same
     * response is returned, so the form still sees the error. A SQLException from commit or
     * rollback propagates to the caller.
     */
    private Response zavrsi(Response res) throws SQLException {
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // The next id is the current maximum plus one. coalesce makes an empty table yield 1; if
        // the highest id is 7, the new record gets 8. The aggregate query always returns exactly
        // one row.
        try (PreparedStatement ps = conn.prepareStatement("SELECT coalesce(max(vage_barkod_id), 0) + 1 FROM vage_barkod");
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            ((VageBarkodVO) persistentObject).setVageBarkodId(rs.getInt(1));
        } catch (SQLException ex) {
            // If the query fails, only the stack trace is printed, and the new object keeps
            // whatever id it had.
            Exceptions.printStackTrace(ex);
        }
    }
}
