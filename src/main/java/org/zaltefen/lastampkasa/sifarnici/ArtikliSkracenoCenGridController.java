/*
 * Drives a grid of articles showing their tax rate and wholesale and retail prices for one object,
 * loading rows through SQL built from the search criteria in the frame's header form, and deleting
 * articles by id. The frame supplies the grid, the detail form, the search header, the object id
 * and optional callback targets, and the controller reads them on every event. Row changes, double
 * clicks and Enter keep the detail form in step and, when a caller object is set, pass the chosen
 * article id to a method found by name through reflection. After each load the grid moves to the
 * code the frame asks for, or else to the first row. One database connection, taken when the
 * controller is created, serves both loading and deleting.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliCeneGridVO;
import org.zaltefen.lastampkasa.VOObjekti.JedanViseTabeleZaglavljeVO;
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

/**
 * Acts both as the grid's event controller and as its data locator, so the grid calls loadData for
 * rows and the event methods for user actions.
 */
public class ArtikliSkracenoCenGridController extends GridController implements GridDataLocator {

    /**
     * Owning frame; every callback reads the grid, form panels, search header and callback
     * settings from it, so it must be set before the grid fires events.
     */
    private ArtikliSkracenoCenFrame frame = null;
    /**
     * Obtained once when the instance is built and reused by loadData and deleteRecords for the
     * controller's lifetime.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ArtikliSkracenoCenGridController(ArtikliSkracenoCenFrame frame) {
        super();
        this.frame = frame;
    }

    /**
     * Selects the clicked row, shows the detail form read-only and reloads it, then notifies
     * callers. Each notification looks up a public method taking one int, by the name the frame
     * gives, on the frame's controller class, and invokes it with the row's article id. Reflection
     * failures are only printed, so the grid keeps working when the named method is missing.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormArtikliPanel().setMode(Consts.READONLY);
        frame.getFormArtikliPanel().reload();

        if (frame.getControllerPoziv() != null) {
            try {
                ArtikliCeneGridVO gridVO = (ArtikliCeneGridVO) persistentObject;
                // The method name comes from the frame's Enter setting, so a double click reaches
                // the controller caller through the same method as the Enter key.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getArtikliId());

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

        // The panel caller gets the primary-key method instead, still looked up on the frame's
        // controller class, so the panel object must be an instance of that class for invoke to
        // accept it.
        if (frame.getPanelPoziv() != null) {
            try {
                ArtikliCeneGridVO gridVO = (ArtikliCeneGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class});
                metod.invoke(frame.getPanelPoziv(), gridVO.getArtikliId());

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

    /**
     * Sends the same two notifications as a double click, but changes neither the selection nor
     * the detail form, so Enter relies on the row that is already selected.
     */
    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {

        if (frame.getControllerPoziv() != null) {
            try {
                ArtikliCeneGridVO gridVO = (ArtikliCeneGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getArtikliId());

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

        if (frame.getPanelPoziv() != null) {
            try {
                frame.getGrid().getSelectedRow();
                ArtikliCeneGridVO gridVO = (ArtikliCeneGridVO) persistentObject;
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class});
                metod.invoke(frame.getPanelPoziv(), gridVO.getArtikliId());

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

    /**
     * Runs after each load. Example: if the frame asks for code 0042 and model column 2 holds it
     * on row 7, row 7 is selected; otherwise the first row is selected, or no row when the grid is
     * empty.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        int selektujRed = -1;

        if (frame.getSifru() != null) {

            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            String nasaoSifru;
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                // Column 2 of the table model is compared as a String with the requested code, and
                // the first match wins because of the break.
                nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 2);
                if (frame.getSifru().equals(nasaoSifru)) {
                    selektujRed = i;
                    break;
                }
            }
        }

        //ukoliko se ne nadje vrednost kojoj treba da se pozicionira u gridu postavlja se selektovanje na prvi red
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }
        // Read back from the grid rather than reusing selektujRed, so the empty-grid case yields
        // -1.
        int row = frame.getGrid().getSelectedRow();

        // The frame's link step runs whether or not a row is selected.
        frame.poveziSaGrid();

        // The detail form is reloaded and focus returned to the grid only when a row exists, so an
        // empty result leaves the form as it was.
        if (row != -1) {
            frame.getFormArtikliPanel().setMode(Consts.READONLY);
            frame.getFormArtikliPanel().executeReload();
            frame.getGrid().requestFocus();
        }
    }

    /**
     * Paints every cell of the stopa column light red, whatever its row or value; other columns
     * keep the default colour.
     */
    @Override
    public java.awt.Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("stopa")) {
            return new java.awt.Color(255, 100, 100);
        } else {
            return super.getBackgroundColor(row, attributedName, value);
        }

    }

    /**
     * Builds one of five SELECT statements from the header search criteria and hands it to
     * QueryUtil together with the grid's paging, filter and sort parameters. Any exception,
     * including a malformed header or a database error, comes back as an ErrorResponse carrying
     * its message instead of reaching the grid.
     */
    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {

            String operatorPretrage = null;
            String uslovPretrage = null;
            BigDecimal uslovPretrageNum = BigDecimal.ZERO;

            // The search header supplies the table, column, data type, chosen condition index and
            // the first and second text or numeric operands.
            JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            // Text columns compare upper-cased values; types whose name contains character take
            // this branch, and every other type is treated as a number.
            if (vo.getDataType().contains("character")) {
                // apostrofi se dupliraju da tekst ostane SQL literal
                switch (vo.getUslovPretrage()) {
                    case 0:
                        // Uses PostgreSQL's ~~ (LIKE) with wildcards on both sides; for a first
                        // text of o'neil this yields ~~ '%O''NEIL%'.
                        operatorPretrage = " ~~ '%" + vo.getPrviText().toUpperCase().replace("'", "''") + "%'"; //sadrzi
                        break;
                    case 1:
                        operatorPretrage = " ~~ '" + vo.getPrviText().toUpperCase().replace("'", "''") + "%'";  //pocinje sa
                        break;
                    case 2:
                        operatorPretrage = " ~~ '%" + vo.getPrviText().toUpperCase().replace("'", "''") + "'";  //zavrsava sa
                        break;
                    case 3:
                        operatorPretrage = " = '" + vo.getPrviText().toUpperCase().replace("'", "''") + "'";  // jednako
                        break;
                    case 4:
                        operatorPretrage = " <> '" + vo.getPrviText().toUpperCase().replace("'", "''") + "'";  // razlicito od
                        break;
                    case 5:
                        // Case 5 needs both texts, and the range is matched against the
                        // upper-cased values.
                        operatorPretrage = " BETWEEN '" + vo.getPrviText().toUpperCase().replace("'", "''") + "' AND '" + vo.getDrugiText().toUpperCase().replace("'", "''") + "'";  // izmedju
                        break;
                    default: {
                    }
                }
            } else { // daj je broj
                // Numeric indexes differ from the text ones: 0 to 3 are the ordering comparisons,
                // 4 is equality, 5 inequality and 6 a range, so a first value of 10 and a second
                // of 20 give BETWEEN 10 AND 20. The BigDecimal operands are appended through their
                // string form.
                switch (vo.getUslovPretrage()) {
                    case 0: //<
                        operatorPretrage = " < " + vo.getPrviNum();
                        break;
                    case 1: //<=
                        operatorPretrage = " <= " + vo.getPrviNum();
                        break;
                    case 2: //>
                        operatorPretrage = " > " + vo.getPrviNum();
                        break;
                    case 3: //>=
                        operatorPretrage = " >= " + vo.getPrviNum();
                        break;
                    case 4: //Jednako
                        operatorPretrage = " =  " + vo.getPrviNum();
                        break;
                    case 5: // Razlicito od
                        operatorPretrage = " <>  " + vo.getPrviNum();
                        break;
                    case 6: // Izmedju
                        operatorPretrage = " BETWEEN " + vo.getPrviNum() + " AND " + vo.getDrugiNum();
                        break;
                    default: {
                    }
                }
            }

            String sql;
            // Table and column names are wrapped as quoted identifiers before they go into the SQL
            // text.
            String tabela = identifikator(vo.getTableName());
            String kolona = identifikator(vo.getColumnName());

            // For the artikli table the filter column is read from artikli itself; any other table
            // is joined to artikli on artikli_id.
            if (vo.getTableName().equals("artikli")) {
                String poljeFilter;
                // For sifra, naziv or adresa the extra filter column shown in the grid is
                // artikli.adresa; any other column shows itself.
                if (vo.getColumnName().equals("sifra")
                        || vo.getColumnName().equals("naziv")
                        || vo.getColumnName().equals("adresa")) {
                    poljeFilter = "artikli.adresa";
                } else {
                    poljeFilter = "artikli." + kolona;
                }
                // No condition is added only when both text operands are empty and both numbers
                // are null or zero; then every article priced for the frame's object is listed by
                // code. A zero numeric bound with empty texts therefore counts as no search.
                if (vo.getPrviText().length() == 0 && (vo.getPrviNum() == null || vo.getPrviNum().compareTo(BigDecimal.ZERO) == 0) && vo.getDrugiText().length() == 0 && (vo.getDrugiNum() == null || vo.getDrugiNum().compareTo(BigDecimal.ZERO) == 0)) {

                    sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,tarife.tarifestopa,cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena,"
                            + poljeFilter + " as filter FROM tarife, artikli, cenovnik_opsti WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = cenovnik_opsti.artikli_id AND cenovnik_opsti.objekti_id = "
                            + frame.getObjekt() + " ORDER BY artikli.sifra";

                } else {
                    // Text search on artikli compares the upper-cased column and sorts by it.
                    if (vo.getDataType().contains("character")) {
                        sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena,tarife.tarifestopa,"
                                + poljeFilter + " as filter FROM tarife, artikli,cenovnik_opsti WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = cenovnik_opsti.artikli_id AND cenovnik_opsti.objekti_id = "
                                + frame.getObjekt() + " AND upper(artikli." + kolona + ") " + operatorPretrage + " ORDER BY upper(artikli." + kolona + ")";
                    } else {
                        sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena,tarife.tarifestopa,"
                                + poljeFilter + " as filter FROM tarife, artikli, cenovnik_opsti WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = cenovnik_opsti.artikli_id AND cenovnik_opsti.objekti_id = "
                                + frame.getObjekt() + " AND artikli." + kolona + operatorPretrage + " ORDER BY upper(artikli." + kolona + ")";
                    }

                }

            } else {
                // Other tables join tarife, the searched table, artikli and cenovnik_opsti, so the
                // searched table needs an artikli_id column.
                if (vo.getDataType().contains("character")) {
                    sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena,tarife.tarifestopa,"
                            + tabela + "." + kolona + " as filter FROM tarife,"
                            + tabela
                            + ",artikli, cenovnik_opsti  WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = cenovnik_opsti.artikli_id AND cenovnik_opsti.objekti_id = "
                            + frame.getObjekt()
                            + " AND artikli.artikli_id = "
                            + tabela + ".artikli_id AND upper(" + tabela + "." + kolona + ") "
                            + operatorPretrage
                            + " ORDER BY upper(" + tabela + "." + kolona + ")";
                } else {
                    // Numeric search on another table sorts by the raw column value rather than an
                    // upper-cased one.
                    sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,cenovnik_opsti.vp_cena,cenovnik_opsti.mp_cena,tarife.tarifestopa,"
                            + tabela + "." + kolona + " as filter FROM tarife,"
                            + tabela
                            + ",artikli, cenovnik_opsti WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = cenovnik_opsti.artikli_id AND cenovnik_opsti.objekti_id = "
                            + frame.getObjekt()
                            + " AND artikli.artikli_id = "
                            + tabela + ".artikli_id AND "
                            + tabela + "." + kolona
                            + operatorPretrage
                            + " ORDER BY "
                            + tabela + "." + kolona;
                }

            }

            // Maps each ArtikliCeneGridVO attribute to its SQL expression, so QueryUtil can turn
            // the grid's column filters and sorting into conditions on the right fields and fill
            // the value objects.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli.artikli_id");
            attribute2dbField.put("tarifeId", "artikli.tarife_id");
            attribute2dbField.put("sifra", "artikli.sifra");
            attribute2dbField.put("sifraNum", "sifranum");
            attribute2dbField.put("naziv", "artikli.naziv");
            attribute2dbField.put("jedinicamere1", "artikli.jedinicamere1");
            attribute2dbField.put("stopa", "tarife.tarifestopa");
            attribute2dbField.put("filter", "filter");
            attribute2dbField.put("vpCena", "cenovnik_opsti.vp_cena");
            attribute2dbField.put("mpCena", "cenovnik_opsti.mp_cena");

            // The empty list means the statement itself has no bind parameters.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliCeneGridVO.class,
                    "Y", "N",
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

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so ab"c becomes "ab""c"; as a
     * quoted identifier the name keeps the case it has in the header.
     */
    private static String identifikator(String ime) {
        return "\"" + ime.replace("\"", "\"\"") + "\"";
    }

    /**
     * Callback method invoked when the user deletes the rows associated to the
     * specified value objects.
     *
     * @param persistentObjects list of value objects (of the same type
     * specified in the VOListResponse returned by loadData) to be deleted
     *
     * @return an ErrorResponse object if some problems occur, any Response
     * otherwise
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        // Uses one prepared statement for all rows, running it once per value object with that
        // object's article id, then commits once after the loop.
        PreparedStatement stmt = null;
        try {
            String sql = "delete from artikli WHERE artikli_id = ?";
            stmt = conn.prepareStatement(sql);

            for (int i = 0; i < persistentObjects.size(); i++) {
                ArtikliCeneGridVO vo = (ArtikliCeneGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getArtikliId());
                stmt.execute();

            }
            // On an empty list nothing is deleted, but the commit and the selection update still
            // run.
            conn.commit();
            // Queued on the Swing event thread rather than run directly; it selects the last row
            // of the model, or passes -1 when the model has no rows.
            SwingUtilities.invokeLater(
                    new Runnable() {

                public void run() {
                    frame.getGrid().setRowSelectionInterval(
                            frame.getGrid().getVOListTableModel().getRowCount() - 1,
                            frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    frame.getGrid().getSelectedRow();
                }
            });
            return new VOResponse(true);

        } catch (SQLException ex) {
            // A failing delete stops the loop and returns its message; the finally block still
            // calls commit, so rows deleted before the failure stay deleted.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Errors from closing or committing here are swallowed, so the caller sees only
            // success or the first SQLException from the loop.
            try {
                if (stmt != null) {
                    stmt.close();
                }

                conn.commit();
            } catch (SQLException ex1) {
            }
        }
    }

    /**
     * Callback method invoked when the user clicks on the "Save as.." button
     * (save the grid data into a file).
     *
     * @param exportOptions export options selected by the user
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's options, expecting the grid to be that component, and sets
        // the title of the exported data.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        String naslov = "Artikli";
        gridOpts.setTitle(naslov);
    }


    /**
     * Callback method invoked when the current row changes.
     *
     * @param rowNumber current row index (0-based); -1 means that no more row
     * is selected
     */
    @Override
    public void rowChanged(int rowNumber) {
        // -1 means the selection was cleared, so nothing is synced or reported.
        if (rowNumber == -1) {
            return;
        }
        // The detail form follows the grid only in read-only mode, so a form in another mode is
        // not reloaded from the grid.
        if (frame.getFormArtikliPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormArtikliPanel().reload();
        }

        // Unlike Enter and double click, a row change reports to the controller caller through the
        // primary-key method, and it reads the grid's selected row rather than rowNumber.
        if (frame.getControllerPoziv() != null) {
            try {
                int row = frame.getGrid().getSelectedRow();
                ArtikliCeneGridVO gridVO = (ArtikliCeneGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrimKey(), new Class[]{int.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getArtikliId());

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

}
