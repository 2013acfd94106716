/*
 * Backs the price list grid. It loads rows through a database function, filtered by the object,
 * article and producer chosen on the header form. It writes edited retail prices back to
 * cenovnik_opsti and deletes rows by cenovnik_id. After every load or delete it restores a
 * sensible selection and shows the detail form read-only for that row. Updates, deletes and the
 * article query share one connection and each ends with its own commit or rollback. It also fills
 * the article choice dialog with the articles that have a price for the chosen object.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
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

public final class CenovnikGridController extends GridController implements GridDataLocator {

    private CenovnikFrame frame = null;
    /**
     * Taken once per controller and shared by every method here; updates, deletes and the article
     * query each finish with their own commit or rollback on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pkmenu;
    /**
     * Parallel lists filled by napuniArtikliIzbor: the article id at index i belongs to the label
     * at the same index in nazivArtikal.
     */
    private ArrayList<Integer> idArtikal = new ArrayList<Integer>();
    private ArrayList<String> nazivArtikal = new ArrayList<String>();

    public CenovnikGridController(CenovnikFrame frame) {
        this.frame = frame;
    }

    /**
     * Opening a row binds the detail form to the grid selection, shows it read-only and moves
     * focus to it.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        CenovnikOpstiGridVO vo = (CenovnikOpstiGridVO) persistentObject;
        frame.poveziSaGrid();
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().executeReload();
        frame.getFormStavkePanel().requestFocus();

    }

    /**
     * The query is built from the header form's current value object, so the grid has to be
     * reloaded after the header changes. The two checkbox states go into the function call as SQL
     * booleans, next to the object and article ids. Any failure comes back as an ErrorResponse
     * that carries the exception message, instead of being thrown.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            CenovnikOpstiZaglavljeVO vo = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            String sql = "SELECT cenovnik_id,objekti_id,artikli_id,objekti_sifra,objekti_naziv,artikli_sifra,artikli_naziv,artikli_jmer,mp_cena,datum,stopa " +
                    "FROM cenovnik_prikazi_java("+vo.getObjektiId()+","+frame.getIzabranObjekt().isSelected()+','+vo.getArtikliId()+","+frame.getIzabranArtikal().isSelected()+","+vo.getProizvodjaciId()+")";

            // Lets QueryUtil turn grid filters and sort columns into column names and fill the
            // CenovnikOpstiGridVO rows from the result.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("cenovnikId", "cenovnik_id");
            attribute2dbField.put("objektiId", "objekti_id");
            attribute2dbField.put("objektiSifra", "objekti_sifra");
            attribute2dbField.put("objektiNaziv", "objekti_naziv");
            attribute2dbField.put("artikliId", "artikli_id");
            attribute2dbField.put("artikliSifra", "artikli_sifra");
            attribute2dbField.put("artikliNaziv", "artikli_naziv");
            attribute2dbField.put("artikliJmer", "artikli_jmer");
            attribute2dbField.put("mpCena", "mp_cena");
            attribute2dbField.put("datum", "datum");
            attribute2dbField.put("stopa", "stopa");

            ArrayList listaAtributa = new ArrayList();
            return QueryUtil.getQuery(conn, sql, listaAtributa, attribute2dbField, CenovnikOpstiGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Saves the edited rows one by one in one transaction. The first failed update rolls back
     * every row saved before it and returns that error. Otherwise all rows are committed together
     * and the edited objects are returned.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        // MDAT_CENOV switches date saving. A missing value or 0 leaves the date out. Any other
        // value maps datum to datum_cene, so the new timestamp is written along with the price.
        Integer menjaDatum = ParametriNadzor.getIntegerVrednost("MDAT_CENOV");
        int mdat=0;
        if(menjaDatum!=null && menjaDatum !=0) mdat=1;

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("cenovnikId", "cenovnik_id");
        attribute2dbField.put("mpCena", "mp_cena");
        if(mdat==1) attribute2dbField.put("datum", "datum_cene");
        // cenovnikId is the key QueryUtil uses to find the row to update.
        HashSet pk = new HashSet();
        pk.add("cenovnikId");

        for (int i = 0; i < persistentObjects.size(); i++) {
            CenovnikOpstiGridVO oldVO = (CenovnikOpstiGridVO) oldPersistentObjects.get(i);
            CenovnikOpstiGridVO newVO = (CenovnikOpstiGridVO) persistentObjects.get(i);
            // Every saved row is stamped with the current time; the stamp only reaches the table
            // when the datum mapping above is present.
            newVO.setDatum(getCurrentJavaSqlTimestamp());
            
            Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "cenovnik_opsti", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            } 
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public void afterEditGrid(GridControl grid) {
        // Refreshes the detail form after in-grid editing so it shows the saved values.
        frame.getFormStavkePanel().reload();
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        // The selected index is read before the rows are deleted, so the follow-up below can pick
        // a neighbouring row.
        final int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;

        try {
            // One prepared statement is reused for every deleted row, keyed by cenovnik_id.
            stmt = conn.prepareStatement("delete from cenovnik_opsti WHERE cenovnik_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {
                CenovnikOpstiGridVO vo = (CenovnikOpstiGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getCenovnikId());
                stmt.execute();
            }
            // posle brisanja selektuje se susedni red, a ako nema redova prelazi se na unos
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Deferred with invokeLater, so the row count is read when the queued task
                    // runs. Example: with five rows and the last one (index 4) selected, four rows
                    // remain, which equals preDelete, so index 3 is selected. With index 2
                    // selected, the four rows exceed 2, so the row that moved into index 2 is
                    // selected.
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    if (brojRedova == 0) {
                        frame.getFormStavkePanel().insert();
                        frame.getTextArtikal().requestFocus();
                    } else if (brojRedova == preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                        frame.getFormStavkePanel().executeReload();
                    } else if (brojRedova > preDelete) {
                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                        frame.getFormStavkePanel().executeReload();
                    }
                }
            });

            return new VOResponse(true);

        } catch (SQLException ex) {
            // On a SQL error the deletes are rolled back and the message is returned; the finally
            // block still commits.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing and committing run on every path. A failure here returns its own
            // ErrorResponse, which replaces the response from the try or catch block.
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

    @Override
    public void loadDataCompleted(boolean error) {
        // Restores the selection after a load. When the frame holds a non-zero id, the row whose
        // first column equals that id is chosen; otherwise the first row, or no row on an empty
        // grid. The first column is cast to Integer, so it must hold Integer values.
        int selektujRed = -1;
        if (frame.getId() != 0) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                if (frame.getId() == nasaoSifru) {
                    selektujRed = i;
                    break;
                }
            }
        }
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
        // The detail form is always bound and set read-only, but it is reloaded only when a row
        // ended up selected.
        if (row != -1) {
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
            frame.getFormStavkePanel().reload();
        } else {
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            frame.poveziSaGrid();
        }
    }

    @Override
    public void rowChanged(int rowNumber) {
        // Follows the grid cursor only while the detail form is read-only, so a form that is being
        // edited or filled in is not reloaded under the user.
        if (rowNumber != -1 && frame.getFormStavkePanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormStavkePanel().reload();
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Titles the first grid in the export with the header's object and article names, split
        // over lines with newlines.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        CenovnikOpstiZaglavljeVO vo = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String naslov = "Cenovnik artikala \n" + vo.getObjektiNaziv()+"-"+vo.getArtikliJmer()+" \nArtikal: "+vo.getArtikliNaziv()+" - "+vo.getArtikliJmer();
        gridOpts.setTitle(naslov);
    }

    /**
     * Current time, to the millisecond, as a JDBC timestamp.
     */
    public static java.sql.Timestamp getCurrentJavaSqlTimestamp() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Timestamp(today.getTime());
    }

    /**
     * Fills the article chooser with articles that have a price list row for the header's object;
     * a producer id of 0 accepts every producer. The join has no DISTINCT, so an article appears
     * once for each matching cenovnik_opsti row.
     */
    public void napuniArtikliIzbor() {

        Statement st = null;
        try {
            CenovnikOpstiZaglavljeVO vo = (CenovnikOpstiZaglavljeVO) (frame.getFormZaglavljePanel().getVOModel().getValueObject());
            String upit = "SELECT artikli.artikli_id, artikli.sifra, artikli.naziv FROM artikli,cenovnik_opsti "
                        +"WHERE cenovnik_opsti.artikli_id = artikli.artikli_id AND cenovnik_opsti.objekti_id = "+vo.getObjektiId()
                        +" AND ("+vo.getProizvodjaciId() +" = 0  OR artikli.proizvodjaci_id = "+vo.getProizvodjaciId() +")";
            
            // Cleared first, so repeated calls do not stack results from earlier objects.
            idArtikal.clear();
            nazivArtikal.clear();
            WaitDialog.setPoruka("Punim za izbor, Sačekaj");
            WaitDialog.showDialog();

            st = conn.createStatement();
            ResultSet rest = st.executeQuery(upit);
            while (rest.next()) {
                idArtikal.add(rest.getInt("artikli_id"));
                // Labels read name-code, and the id goes to the same index in idArtikal.
                nazivArtikal.add(rest.getString("naziv") + "-" + rest.getString("sifra"));
            }
            String[] artikalNaziv = new String[nazivArtikal.size()];
            nazivArtikal.toArray(artikalNaziv);
            Integer[] artikalPkey = new Integer[idArtikal.size()];
            idArtikal.toArray(artikalPkey);

            // Names and keys are handed over as arrays of equal length, index for index.
            frame.getSeld().setNiz(artikalNaziv);
            frame.getSeld().setNizKljuceva(artikalPkey);
            frame.getSeld().setTitle("Artikli");
            int sirina = frame.getSeld().getPreferredSize().width;
            int visina = frame.getSeld().getPreferredSize().height;
            frame.getSeld().setSize(new Dimension(sirina, visina));
            // Centres the dialog on its screen: on a 1920x1080 screen a 400x300 dialog is placed
            // at (760, 390).
            Rectangle bounds = frame.getSeld().getGraphicsConfiguration().getBounds();
            frame.getSeld().setLocation((int) bounds.getWidth() / 2 - sirina / 2, (int) bounds.getHeight() / 2 - visina / 2);

        } catch (SQLException ex) {
            // On a query error the chooser gets empty arrays instead of keeping earlier ones.
            frame.getSeld().setNiz(new String[0]);
            frame.getSeld().setNizKljuceva(new Integer[0]);
            Exceptions.printStackTrace(ex);
        } finally {
            // The wait dialog is hidden and the connection committed whether or not the query
            // worked.
            WaitDialog.hideDialog();
            try {
                if (st != null) {
                    st.close();
                }
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
