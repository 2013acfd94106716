/*
 * Loads the cash-register settlement grid for one sales point and drives the fiscal-device and
 * sales-closing actions tied to it. loadData totals kasa_dok payments per receipt type code,
 * either for documents not yet closed (datum_dnizv null) or for those closed at the header's date
 * and time. It then flags each row with whether matching documents exist for that code as a shift.
 * Row selection reloads the sibling shift grid. Fiscal actions build a public method name from the
 * header's function string plus a suffix and invoke it by reflection; those methods write one-line
 * command files. zakljuciProdaju opens a dialog whose callbacks close or reopen sales through the
 * shared connection.
 */
package org.zaltefen.lastampkasa.svedi;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.PresekStanjaVrstaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciProdajuVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PresekStanjaNaplataGridController extends GridController implements GridDataLocator {

    /**
     * Source of the header value object and of both sibling grids; every method reads through it,
     * so it must be non-null after construction.
     */
    private SvediKasuFrame frame = null;
    /**
     * Obtained once when the controller is built and shared by all queries, updates and the stored
     * procedure call; the update methods call commit on it themselves.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Assigned only in zakljuciProdaju; prekidZakljucenja, prekidZakljuciProdaju and
     * vratiZakljucenjeProdaje call skloniPrikazSifarnik on it, so zakljuciProdaju must have run
     * first or those callbacks meet a null field.
     */
    private PrikazSifarnikaDokument psd;

    public PresekStanjaNaplataGridController(SvediKasuFrame frame) {
        this.frame = frame;
    }

    /**
     * Double-clicking a row does nothing here.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Runs two passes: a grouped totals query through QueryUtil that fills the grid's value
     * objects, then a count query per returned row that sets hasOrderRows. Any exception in the
     * first pass becomes an ErrorResponse carrying the exception message.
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
            // The header is read on every load, so the query always follows the currently shown
            // sales point and closing date.
            SvediZaglavljeVO voZagl = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            String sql;
            // Positional parameters for the ? placeholders; their order must match the SQL: sales
            // point first, then date and time only in the closed-sales branch.
            ArrayList values = new ArrayList();
            values.add(voZagl.getProdajnaMestaId());
            // A null closing date selects documents that have not been closed yet; otherwise the
            // exact closing date and time pick one earlier closing.
            if (voZagl.getDatumDnizv() == null) {
                // gotovina is cash minus change, and vrednost adds each document's item total
                // through a correlated subquery on kasa_tran. Only receipt type codes 0 and 4 are
                // kept, and grouping by code gives at most one row per code, so at most two rows.
                sql = "SELECT "
                        + "tip_racuna_mp.sifra as sifra_tipa_racuna, "
                        + "sum(kasa_dok.gotovina-kasa_dok.kusur) as gotovina, "
                        + "sum(kasa_dok.iznoscek) as iznoscek, "
                        + "sum(kasa_dok.iznoskartica) as iznoskartica, "
                        + "sum(kasa_dok.iznoskupac) as iznoskupac, "
                        + "sum(kasa_dok.vaucher) as vaucher, "
                        + "sum(kasa_dok.mobilni) as mobilni, "
                        + "sum(kasa_dok.ostalo_placanje) as ostalo_placanje, "
                        + "sum(kasa_dok.iznos_avansa) as iznos_avansa, "
                        + "sum(kasa_dok.kusur) as kusur, "
                        + "sum((select sum(kasa_tran.vrednost_stavka) as iznosracuna FROM kasa_tran WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id)) as vrednost "
                        + "FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp WHERE "
                        + "kasa_dok.prodajna_mesta_id = ?"
                        + " AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                        + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                        + "AND kasa_dok.datum_dnizv is NULL "
                        + "AND tip_racuna_mp.sifra in (0,4) "
                        + "GROUP BY tip_racuna_mp.sifra "
                        + "ORDER BY tip_racuna_mp.sifra";
            } else {
                // Same columns as the open branch, but matched on both datum_dnizv and
                // vreme_dnizv, so documents closed at another time on the same date are left out.
                sql = "SELECT "
                        + "tip_racuna_mp.sifra as sifra_tipa_racuna, "
                        + "sum(kasa_dok.gotovina-kasa_dok.kusur) as gotovina, "
                        + "sum(kasa_dok.iznoscek) as iznoscek, "
                        + "sum(kasa_dok.iznoskartica) as iznoskartica, "
                        + "sum(kasa_dok.iznoskupac) as iznoskupac, "
                        + "sum(kasa_dok.vaucher) as vaucher, "
                        + "sum(kasa_dok.mobilni) as mobilni, "
                        + "sum(kasa_dok.ostalo_placanje) as ostalo_placanje, "
                        + "sum(kasa_dok.iznos_avansa) as iznos_avansa, "
                        + "sum(kasa_dok.kusur) as kusur, "
                        + "sum((select sum(kasa_tran.vrednost_stavka) as iznosracuna FROM kasa_tran WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id)) as vrednost "
                        + "FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp WHERE "
                        + "kasa_dok.prodajna_mesta_id = ?"
                        + " AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                        + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                        + "AND kasa_dok.datum_dnizv = ? "
                        + "AND kasa_dok.vreme_dnizv = ? "
                        + "AND tip_racuna_mp.sifra in (0,4) "
                        + "GROUP BY tip_racuna_mp.sifra "
                        + "ORDER BY tip_racuna_mp.sifra";
                values.add(voZagl.getDatumDnizv());
                // The closing time is passed as the header's string form and must compare equal to
                // the stored vreme_dnizv.
                values.add(voZagl.getStrVremeSvodjenja());
            }

            System.out.println(sql);

            // Maps value-object attribute names to the SQL column aliases so QueryUtil can fill
            // instances of valueObjectType; fiskal receives the receipt type code, which the
            // second pass reads back as getFiskal.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("fiskal", "sifra_tipa_racuna");
            attribute2dbField.put("gotovina", "gotovina");
            attribute2dbField.put("iznoscek", "iznoscek");
            attribute2dbField.put("iznoskartica", "iznoskartica");
            attribute2dbField.put("iznoskupac", "iznoskupac");
            attribute2dbField.put("vaucher", "vaucher");
            attribute2dbField.put("mobilni", "mobilni");
            attribute2dbField.put("ostaloPlacanje", "ostalo_placanje");
            attribute2dbField.put("iznosAvansa", "iznos_avansa");
            attribute2dbField.put("kusur", "kusur");
            attribute2dbField.put("iznosracuna", "vrednost");

            // Passes the grid's action, start index, filters and sort columns through GridParams,
            // so the grid's own filtering and sorting are applied to this base query.
            Response res = QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    valueObjectType,
                    "Y",
                    "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            new HashMap()),
                    25,
                    false);

            // The flags are only computed when the totals query succeeded, because only then is
            // the response a VOListResponse with rows.
            if (!res.isError()) {
                List rows = ((VOListResponse) res).getRows();
                PreparedStatement pstmt = null;
                ResultSet rset = null;
                try {
                    String sqle;
                    // Mirrors the open or closed split of the totals query, so each count covers
                    // the same set of documents as the row it flags.
                    if (voZagl.getDatumDnizv() == null) {
                        sqle = "select count(*) from kasa_dok WHERE kasa_dok.prodajna_mesta_id = ?"
                                + " AND kasa_dok.smena = ? AND kasa_dok.datum_dnizv is NULL";
                    } else {
                        sqle = "select count(*) from kasa_dok WHERE kasa_dok.prodajna_mesta_id = ?"
                                + " AND kasa_dok.smena = ? AND kasa_dok.datum_dnizv = ?"
                                + " AND kasa_dok.vreme_dnizv = ?";
                    }
                    // Prepared once and reused for every row; only placeholder 2 changes inside
                    // the loop.
                    pstmt = conn.prepareStatement(sqle);
                    pstmt.setObject(1, voZagl.getProdajnaMestaId());
                    // Placeholders 3 and 4 exist only in the closed-sales statement, so they are
                    // bound only when a closing date is set.
                    if (voZagl.getDatumDnizv() != null) {
                        pstmt.setObject(3, voZagl.getDatumDnizv());
                        pstmt.setString(4, voZagl.getStrVremeSvodjenja());
                    }
                    for (Object row : rows) {
                        PresekStanjaVrstaGridVO vo = (PresekStanjaVrstaGridVO) row;
                        // The row's receipt type code is used as the shift value; for example a
                        // row with fiskal 4 counts documents whose smena is 4.
                        pstmt.setInt(2, vo.getFiskal());
                        rset = pstmt.executeQuery();
                        // The flag is true only when a count row exists and exceeds zero, so a
                        // count of 0 gives false.
                        vo.setHasOrderRows(rset.next() && rset.getInt(1) > 0);
                        rset.close();
                    }
                } catch (Exception e) {
                    // A failure here is only printed; res is still returned, so the totals show
                    // while rows after the failing one keep their default flag.
                    Exceptions.printStackTrace(e);
                } finally {

                    // Cleanup swallows close errors so they cannot replace the response being
                    // returned.
                    try {
                        if (rset != null) {
                            rset.close();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (pstmt != null) {
                            pstmt.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Paints a cell light red (255, 100, 100) when one of the listed amount columns holds a
     * negative value; kusur and fiskal are not in the list and every other column falls back to
     * the default colour.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("iznosRacuna")
                || attributedName.equals("gotovina")
                || attributedName.equals("iznoscek")
                || attributedName.equals("iznoskupac")
                || attributedName.equals("vaucher")
                || attributedName.equals("mobilni")
                || attributedName.equals("ostaloPlacanje")
                || attributedName.equals("iznosAvansa")
                || attributedName.equals("iznoskartica")) {
            BigDecimal vrednost = (BigDecimal) value;
            // compareTo returning -1 means less than zero: -5.00 turns red, while 0.00 and 3.50
            // keep the default colour.
            if (vrednost.compareTo(BigDecimal.ZERO) == -1)
                return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Only the first component's export options get a title, built from the header's closing date
     * and the sales point name on the line after the heading.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String naslov = "Presek stanja za datum\n" + vo.getDatumDnizv() + "-" + vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);
    }

    /**
     * After each load, the first row is selected when there is one and the selection is cleared
     * otherwise. The shift grid is cleared and reloaded only when a row ended up selected.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        if (frame.getGridPresekStanjaNaplata().getVOListTableModel().getRowCount() > 0)
            frame.getGridPresekStanjaNaplata().setRowSelectionInterval(0, 0);
        else
            frame.getGridPresekStanjaNaplata().setRowSelectionInterval(-1, -1);
        int row = frame.getGridPresekStanjaNaplata().getSelectedRow();
        if (row != -1) {
            frame.getGridPresekStanjaSmenaNaplata().clearData();
            frame.getGridPresekStanjaSmenaNaplata().reloadData();
        }
    }

    /**
     * A row number of -1 means no selection, and the shift grid is left as it is; any real row
     * clears and reloads the shift grid so it follows the new selection.
     */
    @Override
    public void rowChanged(int rowNumber) {
        if (rowNumber == -1)
            return;

        frame.getGridPresekStanjaSmenaNaplata().clearData();
        frame.getGridPresekStanjaSmenaNaplata().reloadData();
    }


    /**
     * Asks for confirmation with the buttons Da and Ne. Da is index 0, which equals YES_OPTION, so
     * only Da continues; Ne or closing the dialog does nothing.
     */
    public void stampajPresekStanja() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li \u0160tampate presek stanja ?",
                "\u0160tampa preseka stanja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        
        if (izbor == JOptionPane.YES_OPTION) {
            stampaPresekaStanja();
        }
    }
    
    /**
     * Appends PresekStanja to the trimmed function string from the header and invokes the public
     * no-argument method with that name; for example "flink " becomes flinkPresekStanja. getMethod
     * finds only public methods, so every target must stay public.
     */
    private void stampaPresekaStanja(){
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // A null or empty function name stops here with a message, before any reflection is
        // attempted.
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni ure\u0111aj");
        } else {
            try {
                String aMethod = vo.getFunkcija().trim().concat("PresekStanja");
                System.out.println(aMethod);
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                // Unknown method names and exceptions thrown inside the invoked method (wrapped as
                // InvocationTargetException) are only printed, and the user sees no error.
                Exceptions.printStackTrace(ex);
            }
        }
    }
 
    /**
     * Same Da/Ne confirmation as stampajPresekStanja, leading to the daily report dispatch.
     */
    public void stampajDnevniIzvestaj() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li \u0160tampate dnevni izve\u0161taj ?",
                "\u0160tampa dnevnog iyve\u0161taja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            stampaDnevnogIzvestaja();
        }
    }
    
    
     /**
      * Same confirmation pattern, leading to the periodic report dispatch.
      */
     public void periodicniIzvestaj() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li \u0160tampate periodi\u010dni izve\u0161taj ?",
                "Periodi\u010dni izve\u0161taj",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            periodicniIzvestajFiskalni();
        }
    }
    
     
      /**
       * Same confirmation pattern, leading to the article deletion dispatch.
       */
      public void obrisiArtikle() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Bri\u0161ete artikle ?",
                "Brisanje Artikala",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            brisanjeArtikalaFiskalni();
        }
    }
    
    
    
    /**
     * Same confirmation pattern, leading to uskladjivanjeArtikalaFiskal, which asks once more
     * before running the stored procedure.
     */
    public void uskladiArtikle() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Uskla\u0111ujete artikle ?",
                "Uskla\u0111ivanje Artikala",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            uskladjivanjeArtikalaFiskal();
        }
    }


    
    
    
    /**
     * Same reflective dispatch as stampaPresekaStanja, with the suffix DnevniIzvestaj; "flink"
     * resolves to flinkDnevniIzvestaj.
     */
    private void stampaDnevnogIzvestaja(){
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni ure\u0111aj");
        } else {
            try {
                String aMethod = vo.getFunkcija().trim().concat("DnevniIzvestaj");
                System.out.println(aMethod);
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    
    /**
     * Same reflective dispatch, with the suffix BrisanjeArtikala; "intraster" resolves to
     * intrasterBrisanjeArtikala.
     */
    private void brisanjeArtikalaFiskalni(){
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni ure\u0111aj");
        } else {
            try {
                String aMethod = vo.getFunkcija().trim().concat("BrisanjeArtikala");
                System.out.println(aMethod);
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    
    /**
     * Same reflective dispatch, with the suffix PeriodicniIzvestaj; "flink" resolves to
     * flinkPeriodicniIzvestaj.
     */
    private void periodicniIzvestajFiskalni(){
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni ure\u0111aj");
        } else {
            try {
                String aMethod = vo.getFunkcija().trim().concat("PeriodicniIzvestaj");
                System.out.println(aMethod);
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    
    /**
     * Target of reflective dispatch, so it must stay public with no parameters. It writes a single
     * command line to XFP.INP under the header's fiscal path; the path is concatenated as is, so
     * it must end with a separator. An existing file is truncated first.
     */
    public void flinkPresekStanja(){
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "XFP.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "X,1,______,_,__;";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            // A missing directory or an unwritable path is only printed, and no command file is
            // produced.
            Exceptions.printStackTrace(ex);
        }
    }
    

    
    /**
     * Same as flinkPresekStanja, but it writes its own command line to ZFP.INP.
     */
    public void flinkDnevniIzvestaj(){
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "ZFP.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "Z,1,______,_,__;";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    
     /**
      * Reached by dispatch for the flink function; it only prints a line and sends nothing to the
      * device.
      */
     public void flinkBrisanjeArtikala(){
         System.out.println("Brisanje Artikala");
     }
     
     
     /**
      * Reached by dispatch for the flink function; it only prints a line.
      */
     public void flinkPeriodicniIzvestaj(){
         System.out.println("Periodicni izvestaj");
     }
     
     
     
    /**
     * Writes its command line to XFPR.INP under the fiscal path, truncating any earlier file of
     * that name.
     */
    public void intrasterPresekStanja() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "XFPR.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "69,1,______,_,__;1;";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    
    
    /**
     * Writes to ZFPR.INP; the command differs from intrasterPresekStanja only in its trailing
     * field.
     */
    public void intrasterDnevniIzvestaj() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "ZFPR.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "69,1,______,_,__;0;";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    /**
     * Writes the article deletion command line to BFPR.INP under the fiscal path.
     */
    public void intrasterBrisanjeArtikala() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "BFPR.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "107,1,______,_,__;2;1;81000;";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Turns the header's closing time into four digits and opens the closing dialog with the
     * header date. For example "14:30:00" loses its colons to become "143000" and is cut to
     * "1430"; the stripped string needs at least four characters or substring throws.
     */
    public void zakljuciProdaju(){
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String vremez = null;
        if (vo.getStrVremeSvodjenja() != null) {
            vremez = vo.getStrVremeSvodjenja().replace(":", "");
            vremez = vremez.substring(0, 4);
        } else {
            vremez = vo.getStrVremeSvodjenja();
        }
        // The three strings are the names of this class's callback methods prekidZakljucenja,
        // prekidZakljuciProdaju and vratiZakljucenjeProdaje; they must stay public and match these
        // names exactly.
        ZakljucenjeProdajaFrame prf = new ZakljucenjeProdajaFrame(
                PresekStanjaNaplataGridController.class, this, "prekidZakljucenja",
                "prekidZakljuciProdaju", "vratiZakljucenjeProdaje", vo.getDatumDnizv(), vremez);
        // Created before the dialog is shown so that any of the callbacks can close it through
        // psd.
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Zakljuci prodaju");
    }
    
    
    /**
     * Cancel callback: it only closes the dialog and changes no data.
     */
    public void prekidZakljucenja(){
        psd.skloniPrikazSifarnik();
    }
    
    
    /**
     * Closes the dialog, then after a Da confirmation stamps every not-yet-closed document of the
     * header's sales point with the chosen date and time. vremeZakljucenja must hold at least four
     * digits in HHmm form.
     */
    public void prekidZakljuciProdaju(ZakljuciProdajuVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Zaklju\u010dujete prodaju ?",
                "Zaklju\u010drnje prodaje",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        if (izbor == JOptionPane.YES_OPTION) {
            try {
                // Rebuilds HH:mm from the four digits, for example "0915" becomes "09:15"; the
                // parsed Time carries only the time of day that is bound to vreme_dnizv.
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());
                // The where clause datum_dnizv is null limits the update to documents still open,
                // so documents closed earlier keep their original stamp.
                try (PreparedStatement stmt = conn.prepareStatement(
                        "update kasa_dok set datum_dnizv = ?, vreme_dnizv = ? where datum_dnizv is null AND prodajna_mesta_id = ?")) {
                    stmt.setDate(1, vo.getDatumZakljucenja());
                    stmt.setTime(2, timeValue);
                    stmt.setObject(3, zaglVO.getProdajnaMestaId());
                    // The wait dialog covers only the execute call and is hidden in finally even
                    // when the update throws.
                    WaitDialog.setPoruka("Zaklju\u010dujem, sa\u010dekajte...");
                    WaitDialog.showDialog();
                    try {
                        stmt.execute();
                    } finally {
                        WaitDialog.hideDialog();
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Reverses a closing: after a Da confirmation it clears the date and time on the sales point's
     * documents that match both the chosen date and time exactly, making them open again for
     * loadData's null branch.
     */
    public void vratiZakljucenjeProdaje(ZakljuciProdajuVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Vra\u0107ate zaklju\u010denje prodaje ?",
                "Vra\u0107anje Zaklju\u010drnja prodaje",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        if (izbor == JOptionPane.YES_OPTION) {
            try {
                // Same HHmm to HH:mm parsing as prekidZakljuciProdaju, so the time must match the
                // stored vreme_dnizv to the minute or no rows change.
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());
                try (PreparedStatement stmt = conn.prepareStatement(
                        "update kasa_dok set datum_dnizv = null, vreme_dnizv = null where datum_dnizv = ? AND vreme_dnizv = ? AND prodajna_mesta_id = ?")) {
                    stmt.setDate(1, vo.getDatumZakljucenja());
                    stmt.setTime(2, timeValue);
                    stmt.setObject(3, zaglVO.getProdajnaMestaId());
                    WaitDialog.setPoruka("Vra\u0107am, sa\u010dekajte...");
                    WaitDialog.showDialog();
                    try {
                        stmt.execute();
                    } finally {
                        WaitDialog.hideDialog();
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
            } catch (ParseException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    
    
    /**
     * Asks for confirmation through the OpenSwing OptionPane and, unless the answer is NO_OPTION,
     * runs the stored procedure update_artikli_plu while the wait dialog is shown.
     */
    private void uskladjivanjeArtikalaFiskal(){
        CallableStatement call= null;
         try {
             int izbor = OptionPane.showConfirmDialog(frame,
                "Podaci se manjaju kada su sve kase\nzavr\u0161ile sa radom, na kraju dana\nposle ura\u0111enih svih dnevnih izve\u0161taja\nDa li menjate nazive i stope ?",
                "Promena naziva i stopa", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
             
             // The return still passes through the finally block, so conn.commit is called even
             // when the user answers no; call is then null and is not closed.
             if (izbor == JOptionPane.NO_OPTION)
                 return;
                    
                    WaitDialog.setPoruka("Promena podataka...");
                    WaitDialog.showDialog();
                    
                    try {
                        // The procedure takes no arguments; its result from executeQuery is not
                        // read.
                        call = conn.prepareCall("{call update_artikli_plu()}");
                        call.executeQuery();
                    } finally {
                        WaitDialog.hideDialog();
                    }
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            // The call is closed before committing, and a failure in either is only printed.
            try {
                if (call != null)
                    call.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
