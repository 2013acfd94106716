/*
 * Backs the short article grid of ArtikliSkracenoFrame. It loads articles joined with their tarife
 * rate, filtered by a search condition from the frame's header form, and it deletes articles. It
 * keeps the article detail form and the bar-code grid in step with the selected row. loadData
 * builds the SQL and hands it to QueryUtil. loadDataCompleted then selects a row and reloads the
 * dependent views. Double click, Enter and row changes pass the selected article id by reflection
 * to a method, named by the frame, on a caller object the frame holds. All database work uses the
 * connection returned by Konekcija.uzmiKonekciju().
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliGridVO;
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

public class ArtikliSkracenoGridController extends GridController implements GridDataLocator {
    /**
     * Every method reads the grid, the forms, the bar-code grid and the callback settings through
     * this frame.
     */
    private ArtikliSkracenoFrame frame = null;

    public ArtikliSkracenoGridController(ArtikliSkracenoFrame frame) {
        this.frame = frame;
    }


    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {


        // Selects the clicked row first, so the detail form reloads for this article before any
        // callback runs.
        this.frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        this.frame.getFormArtikliPanel().setMode(Consts.READONLY);
        this.frame.getFormArtikliPanel().reload();

        // For a controller caller, the method named by getFunkcijaEnter is looked up on
        // getControllerKlasa with one int parameter and invoked with the article id. Reflection
        // errors are only printed, so the grid stays usable.
        if (frame.getControllerPoziv() != null) {
            try {
                ArtikliGridVO gridVO = (ArtikliGridVO) persistentObject;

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

        // For a panel caller, the method named by getFunkcijaPrimKey is looked up on the same
        // getControllerKlasa and invoked on getPanelPoziv. If both callers are set, both branches
        // run.
        if (frame.getPanelPoziv() != null) {
            try {

                ArtikliGridVO gridVO = (ArtikliGridVO) persistentObject;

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

    @Override
    public void enterButton(int rowNumber, ValueObject persistentObject) {


        // Enter runs the same callbacks as double click, but it neither changes the selection nor
        // reloads the detail form.
        if (frame.getControllerPoziv() != null) {
            try {
                ArtikliGridVO gridVO = (ArtikliGridVO) persistentObject;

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
                ArtikliGridVO gridVO = (ArtikliGridVO) persistentObject;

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

    @Override
    public void loadDataCompleted(boolean error) {
        // Stays -1 when no row matches the code in frame.getSifru().
        int selektujRed = -1;
        String nasaoSifru;
        if (frame.getSifru() != null) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            for (int i = 0; i < brojRedova; i++) {
                // Column index 2 of the model is cast to String and compared with
                // frame.getSifru(). The first matching row wins.
                nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 2);
                if (frame.getSifru().equals(nasaoSifru)) {
                    selektujRed = i;
                    break;
                }
            }
        }

        // With no match, the first row is selected. An empty grid gets the range -1, meaning no
        // selection.
        if (selektujRed == -1) {
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0) {
                frame.getGrid().setRowSelectionInterval(0, 0);
            } else {
                frame.getGrid().setRowSelectionInterval(-1, -1);
            }
        } else {
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        }


        // Reads the selection back after setting it, so an empty grid yields -1 here.
        int row = frame.getGrid().getSelectedRow();


        // Called on every load completion, even when the grid is empty.
        frame.poveziSaGrid();


        // The detail form is reloaded read-only and the grid takes focus only when a row is
        // selected.
        if (row != -1) {
            frame.getFormArtikliPanel().setMode(Consts.READONLY);

            frame.getFormArtikliPanel().executeReload();
            frame.getGrid().requestFocus();
        }

        // Reloaded after the selection is fixed, because BarKodGridController.loadData reads the
        // selected row to get its article id.
        frame.getGridBarKod().clearData();
        frame.getGridBarKod().reloadData();


    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {


            // operatorPretrage is the SQL fragment appended after the searched column. Text
            // conditions use ? placeholders whose values go into vrednosti. Numeric conditions put
            // the numbers' text directly into the fragment.
            String operatorPretrage = null;
            String uslovPretrage = null;
            BigDecimal uslovPretrageNum = BigDecimal.ZERO;
            // search texts bound to the query parameters
            ArrayList vrednosti = new ArrayList();

            // The header form's value object supplies the table, column, data type, condition
            // index and the two search texts and numbers.
            JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();


            // A data type whose name contains "character" is searched as text. Both the column and
            // the search text are upper-cased, so matching ignores case. getPrviText must not be
            // null here.
            if (vo.getDataType().contains("character")) {

                switch (vo.getUslovPretrage()) {

                    // Cases 0–2 build ~~ (PostgreSQL LIKE) patterns. For text "ab", case 0 gives
                    // "%AB%", case 1 gives "AB%" and case 2 gives "%AB". Any index not listed
                    // leaves operatorPretrage null.
                    case 0:
                        operatorPretrage = " ~~ ?";
                        vrednosti.add("%" + vo.getPrviText().toUpperCase() + "%");
                        break;
                    case 1:
                        operatorPretrage = " ~~ ?";
                        vrednosti.add(vo.getPrviText().toUpperCase() + "%");
                        break;
                    case 2:
                        operatorPretrage = " ~~ ?";
                        vrednosti.add("%" + vo.getPrviText().toUpperCase());
                        break;
                    case 3:
                        operatorPretrage = " = ?";
                        vrednosti.add(vo.getPrviText().toUpperCase());
                        break;
                    case 4:
                        operatorPretrage = " <> ?";
                        vrednosti.add(vo.getPrviText().toUpperCase());
                        break;
                    case 5:
                        // The two placeholders are bound in order, from the first and then the
                        // second text.
                        operatorPretrage = " BETWEEN ? AND ?";
                        vrednosti.add(vo.getPrviText().toUpperCase());
                        vrednosti.add(vo.getDrugiText().toUpperCase());
                        break;

                }
            } else {

                // Numeric indexes differ from the text ones: 4 means equals and 6 means BETWEEN.
                // For example, case 6 with 10 and 20 yields " BETWEEN 10 AND 20".
                switch (vo.getUslovPretrage()) {
                    case 0:
                        operatorPretrage = " < " + vo.getPrviNum();
                        break;
                    case 1:
                        operatorPretrage = " <= " + vo.getPrviNum();
                        break;
                    case 2:
                        operatorPretrage = " > " + vo.getPrviNum();
                        break;
                    case 3:
                        operatorPretrage = " >= " + vo.getPrviNum();
                        break;
                    case 4:
                        operatorPretrage = " =  " + vo.getPrviNum();
                        break;
                    case 5:
                        operatorPretrage = " <>  " + vo.getPrviNum();
                        break;
                    case 6:
                        operatorPretrage = " BETWEEN " + vo.getPrviNum() + " AND " + vo.getDrugiNum();
                        break;
                }

            }


            String sql;
            // The table and column names from the form are quoted by identifikator before they are
            // put into SQL.
            String tabela = identifikator(vo.getTableName());
            String kolona = identifikator(vo.getColumnName());


            // A search on artikli itself joins only tarife. Other tables are also joined to
            // artikli by artikli_id.
            if (vo.getTableName().equals("artikli")) {


                String poljeFilter;

                // When searching sifra, naziv or adresa, the filter column shows artikli.adresa.
                // Any other column shows itself.
                if (vo.getColumnName().equals("sifra") || vo.getColumnName().equals("naziv") || vo.getColumnName().equals("adresa")) {
                    poljeFilter = "artikli.adresa";
                } else {
                    poljeFilter = "artikli." + kolona;
                }


                // When both texts are empty and both numbers are null or zero, the whole list is
                // loaded unfiltered, sorted by sifra. The collected values are cleared because
                // this query has no placeholders.
                if ((vo.getPrviText().length() == 0 && (vo.getPrviNum() == null || vo.getPrviNum().compareTo(BigDecimal.ZERO) == 0) && (vo.getDrugiText().length() == 0 && (vo.getDrugiNum() == null || vo.getDrugiNum().compareTo(BigDecimal.ZERO) == 0)))) {

                    sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,tarife.tarifestopa," + poljeFilter + " as filter FROM tarife, artikli WHERE artikli.tarife_id = tarife.tarife_id ORDER BY artikli.sifra";
                    // this query has no search parameters
                    vrednosti.clear();

                } else {

                    if (vo.getDataType().contains("character")) {

                        // The text search sorts by the upper-cased column, in the same case-folded
                        // order used for matching.
                        sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,tarife.tarifestopa," + poljeFilter + " as filter FROM tarife, artikli WHERE artikli.tarife_id = tarife.tarife_id AND upper(artikli." + kolona + ") " + operatorPretrage + " ORDER BY upper(artikli." + kolona + ")";

                    } else {

                        sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,tarife.tarifestopa," + poljeFilter + " as filter FROM tarife, artikli WHERE artikli.tarife_id = tarife.tarife_id AND artikli." + kolona + operatorPretrage + " ORDER BY artikli." + kolona;
                    }
                }

            } else {

                if (vo.getDataType().contains("character")) {

                    // One grid row is produced per matching row of the joined table. The filter
                    // column shows that table's searched value.
                    sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,tarife.tarifestopa," + tabela + "." + kolona + " as filter FROM tarife," + tabela + ",artikli" + "  WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = " + tabela + ".artikli_id AND upper(" + tabela + "." + kolona + ") " + operatorPretrage + " ORDER BY upper(" + tabela + "." + kolona + ")";

                } else {

                    sql = "SELECT artikli.artikli_id,artikli.tarife_id,artikli.sifra,sifra_string_to_numeric(artikli.sifra) as sifranum,artikli.naziv,tarife.tarifestopa," + tabela + "." + kolona + " as filter FROM tarife," + tabela + ",artikli WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = " + tabela + ".artikli_id AND " + tabela + "." + kolona + operatorPretrage + " ORDER BY " + tabela + "." + kolona;

                }
            }


            // Maps ArtikliGridVO attributes to SQL columns or aliases, so QueryUtil can fill the
            // value objects and apply the grid's own filters and sorting.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli.artikli_id");
            attribute2dbField.put("tarifeId", "artikli.tarife_id");
            attribute2dbField.put("sifra", "artikli.sifra");
            attribute2dbField.put("sifraNum", "sifranum");
            attribute2dbField.put("naziv", "artikli.naziv");
            attribute2dbField.put("jedinicamere1", "artikli.jedinicamere1");
            attribute2dbField.put("stopa", "tarife.tarifestopa");
            attribute2dbField.put("filter", "filter");



            // QueryUtil binds vrednosti to the ? placeholders in order and pages the result using
            // the grid's action and start index.
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),
                    sql, vrednosti, attribute2dbField,
                    ArtikliGridVO.class,
                    "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns,
                            otherGridParams), false);


        } catch (Exception ex) {
            // Any failure, including an unknown condition or a null text, is returned to the grid
            // as an error message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Runs after success or failure and ends the transaction on the shared connection.
                // A failed commit is only printed.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Quotes a name as an SQL identifier and doubles any embedded quote. For example, my"tab
     * becomes "my""tab".
     */
    private static String identifikator(String ime) {
        return "\"" + ime.replace("\"", "\"\"") + "\"";
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        try {
            // One statement is reused and each article is deleted by its id. If an error happens
            // partway, the error is returned, and the commit in finally keeps the rows already
            // deleted.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("delete from artikli WHERE artikli_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                ArtikliGridVO vo = (ArtikliGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getArtikliId());
                stmt.execute();
            }
            Konekcija.uzmiKonekciju().commit();


            // Deferred to the Swing event thread, then selects the last row of the model. For an
            // empty model the range is -1.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                    frame.getGrid().getSelectedRow();
                }
            });



            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {

            }
        }
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options get the title "Artikli".
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Artikli";
        gridOpts.setTitle(naslov);
    }

    @Override
    public void rowChanged(int rowNumber) {
        // A row number of -1 means no selection, and nothing is refreshed.
        if (rowNumber == -1) {
            return;
        }


        // The detail form follows the grid only in READONLY mode, so edits in progress are not
        // overwritten. The bar-code grid below is refreshed in either mode.
        if (frame.getFormArtikliPanel().getMode() == Consts.READONLY) {
            this.frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);

            this.frame.getFormArtikliPanel().reload();
        }

        frame.getGridBarKod().clearData();
        frame.getGridBarKod().reloadData();


        // A controller caller gets the method named by getFunkcijaPrimKey, not the Enter method.
        // It is invoked with the id of the selected row's value object read from the model.
        if (frame.getControllerPoziv() != null) {
            try {
                int row = frame.getGrid().getSelectedRow();
                ArtikliGridVO gridVO = (ArtikliGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);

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
