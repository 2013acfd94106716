/*
 * Backs the shift-closing screen for one sales point (prodajna_mesta). loadData fills the main
 * grid with per-shift payment sums for the place, date and time in the form header, and a row
 * change reloads the shift detail grid. Each action reads that header value object through frame
 * and uses the single connection in conn, committing when it ends. Report and delete actions add a
 * fixed suffix to the header's function name and call that public method by reflection: most
 * targets write a command file under the fiscal path, while fiskalizacija targets print ESC/POS
 * slips or Jasper reports from settings parametriZaPoresku loads first.
 */
package org.zaltefen.lastampkasa.svedi;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lasta.lastampkasaapi.UpitTxtExporter;
import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;
import org.zaltefen.lastampkasa.VOObjekti.PresekStanjaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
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
import java.sql.SQLException;
import java.sql.Statement;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import java.io.InputStream;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.swing.JRViewer;
import org.zaltefen.lasta.lastampkasaapi.PogledStampaJasper;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.prodaja.KasaMpZaglavljeFrameController;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.output.PrinterOutputStream;
import javax.print.PrintService;
import java.sql.CallableStatement;
import java.sql.Date;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometPeriodVO;
import org.zaltefen.lastampkasa.VOObjekti.DnevniPrometVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciProdajuVO;
import org.zaltefen.lastampkasa.prodaja.StampaRacuna;

public final class PresekStanjaGridController extends GridController implements GridDataLocator {

    /**
     * Set once by the constructor and never replaced. Every method reads the header value object,
     * both grids and the two refresh buttons through it, so it must be non-null before any action
     * or callback runs.
     */
    private SvediKasuFrame frame = null; //sadrzi pointer na formu na kojoj je grid  
    /**
     * Taken from Konekcija when the instance is created and shared by loadData, the print routines
     * and the update callbacks. Many methods call commit on it in a finally block, so a step that
     * fails part way still ends with a commit of whatever ran before the failure.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Holder of the dialog now on screen. zakljuciProdaju, napraviDnevniPromet,
     * napraviDnevniPrometPeriod and napraviPeriodicniIzvestaj each store a fresh one here, and
     * every callback closes it with skloniPrikazSifarnik, so a callback reached before any opener
     * would find it null.
     */
    private PrikazSifarnikaDokument psd;
    /**
     * Name, address and municipality of the sales point become the header lines of each slip and
     * the Jasper parameters of the same names. parametriZaPoresku fills them, and the slip methods
     * cut mestoProdaje to 45 characters in place, so the shorter value stays until the next load.
     */
    private String mestoProdaje;
    private String adresaProdaje;
    private String opstinaProdaje;
    /**
     * Name of the print service that the ESC/POS slip methods look up through
     * PrinterOutputStream.getPrintServiceByName.
     */
    private String stampac;
    private int velicinaFonta;
    /**
     * A value of 1 switches both slip styles, and the style built in printStringCp1251Birch, to
     * Font_B; any other value keeps the printer's default font.
     */
    private int velicina_rolne;
    /**
     * A value of 1 sets the normal style to size 1 by 1; any other value leaves the size the
     * library uses by default.
     */
    private int vrstaFonta;
    /**
     * Picks the line routine in every slip switch: 0 printStringCp855, 1 printStringCp1251, 2
     * printStringCp1251Birch, 3 printStringCP1251CP, 4 printStringCP866. Any other value makes
     * those switch lines print nothing, while lines written straight with writeLF still appear. A
     * SQL NULL arrives as 0 through getInt and so selects the first routine.
     */
    private int kodnaStrana;
    /**
     * Table numbers sent after ESC t, or ESC GS t, whenever a routine switches the printer to
     * Latin or to Cyrillic text; both come from the sales point row.
     */
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    /**
     * When 1, a GS byte (0x1D, decimal 29) is placed between ESC and t in the table switches that
     * check it, so the printer receives ESC GS t n instead of ESC t n.
     */
    private int byteGs;

    /**
     * conn is already assigned by its field initializer when this body runs, so building a
     * controller also takes a connection from Konekcija.
     */
    public PresekStanjaGridController(SvediKasuFrame frame) {
        this.frame = frame;
    }

    /**
     * Left empty, so double-clicking a row of this grid starts no action from this controller.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Serves the main grid with one row per shift holding the sum of each payment type, then sets
     * on each row whether matching documents exist for that shift. An open day, with no closing
     * date in the header, reads documents whose datum_dnizv is null; a closed day reads documents
     * stamped with the header's closing date and time. Both failure paths return an ErrorResponse
     * carrying only the exception message.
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
            // preuzima vrednosti sa forme zaglavlja
            SvediZaglavljeVO voZagl = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            String sql;
            // The two texts differ only in how datum_dnizv and vreme_dnizv are matched.
            // Placeholder order is place, then date and time in the closed variant only, then
            // tip_racuna_mp.sifra, and the values list below must follow the same order.
            if (voZagl.getDatumDnizv() == null) {
                // gotovina is summed net of change (gotovina minus kusur) while kusur is also
                // summed on its own. vrednost adds, per document, the sum of its kasa_tran item
                // values, so a shift with two documents whose items total 100 and 250 shows 350.
                sql = "SELECT kasa_dok.smena as smena, "
                        + "sum(kasa_dok.gotovina-kasa_dok.kusur) as gotovina, "
                        + "sum(kasa_dok.iznoscek) as iznoscek, "
                        + "sum(kasa_dok.iznoskartica) as iznoskartica, "
                        + "sum(kasa_dok.iznoskupac) as iznoskupac, "
                        + "sum(kasa_dok.kusur) as kusur, "
                        + "sum(kasa_dok.vaucher) as vaucher, "
                        + "sum(kasa_dok.mobilni) as mobilni, "
                        + "sum(kasa_dok.ostalo_placanje) as ostalo_placanje, "
                        + "sum(kasa_dok.iznos_avansa) as iznos_avansa, "
                        + "sum((select sum(kasa_tran.vrednost_stavka) as iznosracuna "
                        + "FROM kasa_tran WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id)) as vrednost "
                        + "FROM kasa_dok,tip_racuna_mp, tip_transakcije_mp "
                        + "WHERE kasa_dok.prodajna_mesta_id = ? "
                        + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                        + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                        + "AND kasa_dok.datum_dnizv is NULL "
                        + "AND tip_racuna_mp.sifra = ? "
                        + "GROUP BY kasa_dok.smena "
                        + "ORDER BY kasa_dok.smena";

            } else {
                sql = "SELECT kasa_dok.smena as smena, "
                        + "sum(kasa_dok.gotovina-kasa_dok.kusur) as gotovina, "
                        + "sum(kasa_dok.iznoscek) as iznoscek, "
                        + "sum(kasa_dok.iznoskartica) as iznoskartica, "
                        + "sum(kasa_dok.iznoskupac) as iznoskupac, "
                        + "sum(kasa_dok.kusur) as kusur, "
                        + "sum(kasa_dok.vaucher) as vaucher, "
                        + "sum(kasa_dok.mobilni) as mobilni, "
                        + "sum(kasa_dok.ostalo_placanje) as ostalo_placanje, "
                        + "sum(kasa_dok.iznos_avansa) as iznos_avansa, "
                        + "sum((select sum(kasa_tran.vrednost_stavka) as iznosracuna "
                        + "FROM kasa_tran WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id)) as vrednost "
                        + "FROM kasa_dok,tip_racuna_mp, tip_transakcije_mp "
                        + "WHERE kasa_dok.prodajna_mesta_id = ? "
                        + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                        + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                        + "AND kasa_dok.datum_dnizv = ? "
                        + "AND kasa_dok.vreme_dnizv = ? "
                        + "AND tip_racuna_mp.sifra = ? "
                        + "GROUP BY kasa_dok.smena "
                        + "ORDER BY kasa_dok.smena";

            }
            System.out.println(sql);

            // Bound in placeholder order: for an open day [place, status]; for a closed day
            // [place, date, time text, status]. The status value is compared with
            // tip_racuna_mp.sifra.
            ArrayList values = new ArrayList();
            values.add(voZagl.getProdajnaMestaId());
            if (voZagl.getDatumDnizv() != null) {
                values.add(voZagl.getDatumDnizv());
                values.add(voZagl.getStrVremeSvodjenja());
            }
            values.add(voZagl.getStatusFiskal());

            // mapirati field-ove object-a sa db poljima
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("smena", "smena");
            attribute2dbField.put("gotovina", "gotovina");
            attribute2dbField.put("iznoscek", "iznoscek");
            attribute2dbField.put("iznoskartica", "iznoskartica");
            attribute2dbField.put("iznoskupac", "iznoskupac");
            attribute2dbField.put("kusur", "kusur");
            attribute2dbField.put("iznosracuna", "vrednost");
            attribute2dbField.put("vaucher", "vaucher");
            attribute2dbField.put("mobilni", "mobilni");
            attribute2dbField.put("ostaloPlacanje", "ostalo_placanje");
            attribute2dbField.put("iznosAvansa", "iznos_avansa");


            // QueryUtil runs the SQL with the bound values and builds value objects of
            // valueObjectType from the aliased columns, applying the grid's filter and sort
            // settings carried in GridParams. Y and N are the text values it reads as true and
            // false, and 25 is the number of rows per block.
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

            // The per-shift flags are added only after a successful query; an error response from
            // QueryUtil is returned untouched.
            if (!res.isError()) 
            {

                // rows holds the PresekStanjaGridVO objects of the current block. Setting
                // hasOrderRows on them changes the same objects the returned response carries, so
                // the grid sees the flags.
                List rows = ((VOListResponse) res).getRows();
                PreparedStatement pstmt = null;
                ResultSet rset = null;

                try {

                    // The count query repeats the grid query's filter and adds kasa_dok.smena, so
                    // each shift's count covers the same documents its sums came from.
                    if (voZagl.getDatumDnizv() == null) 
                    {
                        sql = "select count(*) from kasa_dok, tip_racuna_mp, tip_transakcije_mp "
                                + "WHERE kasa_dok.prodajna_mesta_id = ? "
                                + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                                + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id  "
                                + "AND tip_racuna_mp.sifra = ? "
                                + "AND kasa_dok.smena = ? AND kasa_dok.datum_dnizv is NULL";

                    } else 
                    {
                        sql = "select count(*) from kasa_dok, tip_racuna_mp, tip_transakcije_mp "
                                + "WHERE kasa_dok.prodajna_mesta_id = ? "
                                + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                                + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id  "
                                + "AND tip_racuna_mp.sifra = ? "
                                + "AND kasa_dok.smena = ? AND kasa_dok.datum_dnizv = ? "
                                + "AND kasa_dok.vreme_dnizv = ?";
                    }

                    // Placeholders 1, 2, 4 and 5 are bound once before the loop and only index 3,
                    // the shift, is rebound per row; this works because a PreparedStatement keeps
                    // earlier bindings between executions.
                    pstmt = conn.prepareStatement(sql);
                    pstmt.setObject(1, voZagl.getProdajnaMestaId());
                    pstmt.setObject(2, voZagl.getStatusFiskal());
                    if (voZagl.getDatumDnizv() != null) 
                    {
                        pstmt.setObject(4, voZagl.getDatumDnizv());
                        pstmt.setObject(5, voZagl.getStrVremeSvodjenja());
                    }

                    // One count query runs per shift row. A count of 3 sets hasOrderRows true, a
                    // count of 0 sets it false, and an empty result also gives false through the
                    // rset.next() test.
                    for (Iterator it = rows.iterator(); it.hasNext();) 
                    {
                        PresekStanjaGridVO vo = (PresekStanjaGridVO) it.next();
                        pstmt.setInt(3, vo.getSmena());
                        rset = pstmt.executeQuery();
                        vo.setHasOrderRows(rset.next() && rset.getInt(1) > 0);
                        rset.close();
                    }
                } catch (Exception e) {
                    // A failure while flagging discards the rows already loaded and returns only
                    // the message.
                    return new ErrorResponse(e.getMessage());
                } finally {
                    // These closes run after the loop already closed each result; the empty
                    // catches absorb a second close and the case where rows was empty and rset
                    // stayed null.
                    try {
                        rset.close();
                    } catch (Exception e) {
                    }
                    try {
                        pstmt.close();
                    } catch (Exception e) {
                    }
                }

            }

            return res;
        } catch (Exception ex) {
            // Any exception raised before the flagging step ends up here and becomes the grid's
            // error message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Paints a cell light red (255, 100, 100) when it belongs to one of the listed amount columns
     * and holds a negative value. For example -0.01 turns red, while 0 and null keep the color
     * returned by super. Any other column goes straight to super.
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
                || attributedName.equals("iznoskartica")) 
        {
            
            // The listed columns are read as BigDecimal. BigDecimal.compareTo returns -1, 0 or 1,
            // so the test selects strictly negative amounts.
            BigDecimal vrednost = (BigDecimal) value;
            if(vrednost != null && vrednost.compareTo( BigDecimal.ZERO) == -1)
                return new Color(255, 100, 100);
        }
        return super.getBackgroundColor(row, attributedName, value);
    }  
    
    /**
     * Changes only the title in the first component's export options: the fixed heading, a line
     * break, then the header date and sales point name joined by a dash. A null date appears as
     * the text null because of string concatenation.
     */
    @Override 
    public void exportGrid(ExportOptions exportOptions)
    {
        GridExportOptions gridOpts = ((GridExportOptions)exportOptions.getComponentsExportOptions().get(0));
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String naslov = "Presek stanja za datum\n" + 
                     vo.getDatumDnizv() + "-" + vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);    
    }    
    
    /**
     * After each load the first row is selected when there is one, and the shift detail grid is
     * then cleared and reloaded for it. With no rows the selection is set to -1, and the detail
     * grid is reloaded only if a row ends up selected.
     */
    @Override 
    public void loadDataCompleted(boolean error)
    {
        if(frame.getGridPresekStanja().getVOListTableModel().getRowCount() > 0)
            frame.getGridPresekStanja().setRowSelectionInterval(0, 0);
        else
             frame.getGridPresekStanja().setRowSelectionInterval(-1, -1);
            
        int row = frame.getGridPresekStanja().getSelectedRow();
        if(row != -1)
        {
            frame.getGridPresekStanjaSmena().clearData();
            frame.getGridPresekStanjaSmena().reloadData();
        }
    }    
    
    /**
     * Called with -1 when no row is current; otherwise the detail grid is cleared and reloaded so
     * it follows the newly selected shift.
     */
    @Override
    public void rowChanged(int rowNumber) 
    {
        if(rowNumber == -1)
            return;
        frame.getGridPresekStanjaSmena().clearData();
        frame.getGridPresekStanjaSmena().reloadData();
    }        
    /**
     * showOptionDialog returns the index of the chosen button, so 0 means Da and starts the
     * dispatch; Ne (1) or closing the dialog (-1) does nothing.
     */
    public void stampajPresekStanja() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li \u0160tampate presek stanja ?",  "\u0160tampa preseka stanja", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            stampaPresekaStanja();
    }  
    
    
    /**
     * Refuses an empty or null function name with a message, then calls the public no-argument
     * method named by the trimmed function name plus PresekStanja; for example ' galeb ' gives
     * galebPresekStanja. Class.getMethod finds only public methods, so each target must stay
     * public. An unknown name raises NoSuchMethodException, which is only printed, and an
     * exception thrown by the target arrives wrapped in InvocationTargetException.
     */
    private void stampaPresekaStanja()
    {
        
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
        {
            JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
            return;
        }
        try {
            
            // poziva metodu fiskalnog uredjaja po imenu funkcije
            String aMethod = vo.getFunkcija().trim().concat("PresekStanja");
            Method metod = this.getClass().getMethod(aMethod);
            metod.invoke(this);
            
            
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }        
    }
    
    /**
     * Same Da/Ne confirmation as stampajPresekStanja, leading to the DnevniIzvestaj dispatch.
     */
    public void stampajDnevniIzvestaj() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li \u0160tampate dnevni izve\u0161taj ?",  "\u0160tampa dnevnog iyve\u0161taja", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            stampaDnevnogIzvestaja();
    }
    
    /**
     * On Da, dispatches to the device method whose name ends in BrisanjeArtikala.
     */
    public void obrisiArtikle() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li Bri\u0161ete artikle ?",  "Brisanje Artikala", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            brisanjeArtikalaFiskalni();
    } 
    
    /**
     * On Da, writes the daily traffic CSV through napraviCsvFileAis.
     */
    public void pripremiCsvFile() 
    {
        Object[] options = {"Da", "Ne"};
        int izbor =  JOptionPane.showOptionDialog(frame,"Da li Pravite csv fajl ?",  "Csv fajl ais_dp", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,  
                                                   null, options, options[0]); 
        if(izbor == 0)
            napraviCsvFileAis();
    }     
    
    /**
     * Selects every ceo_red row of ais_dnevni_promet_csv for the header's sales point and date and
     * hands the query to UpitTxtExporter together with the file named by the DPROM_CSV parameter.
     * The id and the date are put straight into the SQL text, the date as its string form inside
     * single quotes.
     */
    private void napraviCsvFileAis()
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        
        String query = "SELECT ceo_red FROM ais_dnevni_promet_csv "
                + "(" + vo.getProdajnaMestaId() + ",'" + vo.getDatumDnizv() + "')";

        System.out.println(query);
        
        // The target file name comes from a stored parameter, so this export writes to the same
        // path on every run and replaces its previous content only if the exporter does so.
        String imeFajla = ParametriNadzor.getStringVrednost("DPROM_CSV");
        
         File file = new File(imeFajla);
         UpitTxtExporter exp = new UpitTxtExporter();
         if (file != null) {
             try {
                 exp.exportTable(conn,query, file, "");
                 OptionPane.showMessageDialog(null, "Zavr\u0161en prenos u CSV:\n" + file.getPath(), "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
             } catch (IOException ex) {
                 // An IOException is logged at SEVERE and no message is shown to the user, so the
                 // success box appears only when the export returned normally.
                 Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
             }
        }        
    }   
    
    
    /**
     * Same dispatch as stampaPresekaStanja with the suffix DnevniIzvestaj; for example hcpxml
     * leads to hcpxmlDnevniIzvestaj and fiskalizacija to fiskalizacijaDnevniIzvestaj.
     */
    private void stampaDnevnogIzvestaja()
    {
        
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
        {
            JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
            return;
        }
        try {
            
            String aMethod = vo.getFunkcija().trim().concat("DnevniIzvestaj");
            Method metod = this.getClass().getMethod(aMethod);
            metod.invoke(this);
            
            
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }        
    }
    
    /**
     * Dispatch with the suffix BrisanjeArtikala; for the fiskalizacija function the target only
     * shows a notice.
     */
    private void brisanjeArtikalaFiskalni()
    {
         SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
         if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
         {
             JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
             return;
         }
         try 
         {

             String aMethod = vo.getFunkcija().trim().concat("BrisanjeArtikala");
             Method metod = this.getClass().getMethod(aMethod);
             metod.invoke(this);


         } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
             Exceptions.printStackTrace(ex);
        }        
    }
    
    /**
     * Unlike the other dispatchers, looks up a method taking one PeriodicniIzvestajVO and passes
     * the period on; metalink, for example, leads to metalinkPeriodicniIzvestaj(voPeriod). A
     * target with the right name but no such parameter is not found and only a stack trace
     * appears.
     */
    private void periodicniIzvestajFiskalni(PeriodicniIzvestajVO voPeriod)
    {
         SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
         if(vo.getFunkcija() == null || vo.getFunkcija().length() == 0)
         {
             JOptionPane.showMessageDialog(frame,"Nije dodeljena funcija\nza fiskalni ure\u0111aj");
             return;
         }
         try 
         {

             String aMethod = vo.getFunkcija().trim().concat("PeriodicniIzvestaj");
             Method metod = this.getClass().getMethod(aMethod,PeriodicniIzvestajVO.class);
             metod.invoke(this,voPeriod);


         } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
             Exceptions.printStackTrace(ex);
        }        
    }    
  
    
    /**
     * Writes one fixed command line to XFP.INP under the header's fiscal path. PrintStream creates
     * the file or truncates an existing one, and a folder that does not exist ends in
     * FileNotFoundException, which is only printed.
     */
    public void flinkPresekStanja()
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The path is a plain concatenation, so getPutanjaFiskalni must end with a separator for
        // the file to land inside that folder rather than beside it under a longer name.
        String fajlZaStampu = vo.getPutanjaFiskalni() + "XFP.INP";
        
        // println adds the platform line separator after the command text.
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "X,1,______,_,__;";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }
    
    /**
     * Same pattern as flinkPresekStanja, writing its own fixed line to ZFP.INP.
     */
    public void flinkDnevniIzvestaj()
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "ZFP.INP";
        
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "Z,1,______,_,__;";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }    
    
    /**
     * Writes its fixed line, which ends in ALL, to BrisanjeART.inp under the fiscal path.
     */
    public void flinkBrisanjeArtikala()
    {
        
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "BrisanjeART.inp";
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "O,1,______,_,__;ALL";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }    
    }    
    
    /**
     * Each period date is formatted dd/MM/yy and loses both slashes, leaving six digits in ddMMyy
     * order. The line is the fixed prefix, then 6, then the start and end fields, each followed by
     * a semicolon, written to PFP.INP.
     */
    public void flinkPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod)
    {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "PFP.INP";
        
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        String pocDat = sdf.format(voperiod.getPocetniDatum()); 
        pocDat = pocDat.replace("/",""); 
        
        String kraDat = sdf.format(voperiod.getKrajnjiDatum()); 
        kraDat = kraDat.replace("/","");
        
        try(PrintStream ps = new PrintStream(fajlZaStampu))
        {
            
            String sK = "R,1,______,_,__;6;" + pocDat + ";" + kraDat + ";";
            ps.println(sK);
        }
        catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }      



  /**
   * Presek stanja Intraster
   */
  public void intrasterPresekStanja() {
    // Writes its fixed line to XFPR.INP under the fiscal path, replacing any earlier file of that
    // name.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "XFPR.INP";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "69,1,______,_,__;1;";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Dnevni izvestaj Intraster
   */
  public void intrasterDnevniIzvestaj() {

    // Same as intrasterPresekStanja but writes ZFPR.INP, and the line ends in 0 instead of 1.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "ZFPR.INP";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "69,1,______,_,__;0;";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala u kasi Intraster
   */
  public void intrasterBrisanjeArtikala() {

    // Writes a delete request for a PLU range that starts at 1 and ends at the highest
    // artikli_plu_id, capped at 81000, into BFPR.INP.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "BFPR.INP";

    // upit za najveci PLU
    String queryp;
    Statement stmtp;
    ResultSet rsetp = null;
    Integer maxPlu = null;
    try {
      // max() returns one row even on an empty table, so next() succeeds and getInt turns the SQL
      // NULL into 0; the range end is then 0 rather than the 81000 default.
      queryp = "select max(artikli_plu_id) from artikli_plu";
      stmtp = conn.createStatement();
      rsetp = stmtp.executeQuery(queryp);
      if (rsetp.next()) {
        // Uzimamo najveci PLU broj
        maxPlu = rsetp.getInt(1);
      }
    } catch (SQLException ex) {
      Exceptions.printStackTrace(ex);
    }

    // Brisu se artikli od PLU=1 do najveceg PLU, najvise do 81000
    if (maxPlu == null || maxPlu > 81000) {
      maxPlu = 81000;
    }

    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "107,1,______,_,__;2;1;" + maxPlu + ";";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Periodicni izvestaj
   *
   * @param voperiod
   */
  public void intrasterPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {

    // Writes the fixed prefix followed by the six-digit ddMMyy start and end, each ending in a
    // semicolon, into PFPR.INP; the dates are built as in flinkPeriodicniIzvestaj.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "PFPR.INP";

    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "79,1,______,_,__;" + pocDat + ";" + kraDat + ";";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }

  }

  // Galeb kase
  /**
   * Dnevni izvestaj Galeb
   */
  public void galebDnevniIzvestaj() {
    // Writes REP-Z to CMD_1.dat. The galeb and hcp methods use the same CMD_1 to CMD_4 .dat names
    // for daily, snapshot, delete and period, so pointed at one folder they write the same files.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "1" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "REP-Z";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Presek stanja Galeb
   */
  public void galebPresekStanja() {
    // Writes REP-X to CMD_2.dat under the fiscal path.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "2" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "REP-X";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala iz kase
   */
  public void galebBrisanjeArtikala() {
    // Writes DEL-ART to CMD_3.dat under the fiscal path.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "3" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "DEL-ART";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Periodicni izvestaj Galeb
   *
   * @param voperiod
   */
  public void galebPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
    // Writes REP79 followed by the six-digit ddMMyy start and end, separated by single spaces,
    // into CMD_4.dat.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "4" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "REP79 " + pocDat + " " + kraDat;
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  // Helcros kase
  /**
   * Dnevni izvestaj helcros
   */
  public void hcpDnevniIzvestaj() {
    // The command is the number 90 inside double quotes, written to CMD_1.dat.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "1" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"90\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Dnevni izvestaj helcros CSV
   */
  public void hcpcsvDnevniIzvestaj() {
    // Same quoted 90 as hcpDnevniIzvestaj, but the file name uses four digits and an upper-case
    // extension, CMD_0001.DAT.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0001" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"90\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Dnevni izvestaj helcros XML
   */
  public void hcpxmlDnevniIzvestaj() {
    // Builds an XML document with root KOMANDE holding one DATA element whose CMD attribute is
    // DNEVNI_IZVESTAJ, and saves it as KOM_0001.XML under the fiscal path; the Transformer creates
    // or overwrites the file.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0001.XML";

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      // root elementi
      Document doc = docBuilder.newDocument();
      Element rootElement = doc.createElement("KOMANDE");
      doc.appendChild(rootElement);

      // podesava se komanda
      Element podaciData = doc.createElement("DATA");
      rootElement.appendChild(podaciData);
      podaciData.setAttribute("CMD", "DNEVNI_IZVESTAJ");

      //snimanje u XML fajl
      File file = new File(fajlZaStampu);
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      // The encoding set here is used both for the XML declaration and for the bytes written, and
      // INDENT puts the DATA element on its own line.
      transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      DOMSource source = new DOMSource(doc);
      StreamResult result = new StreamResult(file);
      transformer.transform(source, result);
    } catch (ParserConfigurationException | TransformerException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Presek stanja helcros
   */
  public void hcpPresekStanja() {
    // Writes the quoted 80 to CMD_2.dat under the fiscal path.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "2" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"80\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Presek stanja helcros CSV
   */
  public void hcpcsvPresekStanja() {
    // Writes the quoted 80 to CMD_0002.DAT, the four-digit naming used by the hcpcsv methods.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0002" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"80\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Presek stanja helcros XML
   */
  public void hcpxmlPresekStanja() {
    // Same XML layout as hcpxmlDnevniIzvestaj with CMD set to PRESEK_STANJA, saved as
    // KOM_0002.XML.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0002.XML";

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      // root elementi
      Document doc = docBuilder.newDocument();
      Element rootElement = doc.createElement("KOMANDE");
      doc.appendChild(rootElement);

      // podesava se komanda
      Element podaciData = doc.createElement("DATA");
      rootElement.appendChild(podaciData);
      podaciData.setAttribute("CMD", "PRESEK_STANJA");

      //snimanje u XML fajl
      File file = new File(fajlZaStampu);
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      DOMSource source = new DOMSource(doc);
      StreamResult result = new StreamResult(file);
      transformer.transform(source, result);
    } catch (ParserConfigurationException | TransformerException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala helcros
   */
  public void hcpBrisanjeArtikala() {
    // Writes the quoted 110 to CMD_3.dat under the fiscal path.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "3" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"110\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala helcros CSV
   */
  public void hcpcsvBrisanjeArtikala() {
    // Writes the quoted 110 to CMD_0003.DAT under the fiscal path.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0003" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"110\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala helcros XML
   */
  public void hcpxmlBrisanjeArtikala() {
    // Same XML layout with CMD set to OBRISI_SVE_ARTIKLE, saved as KOM_0003.XML.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0003.XML";

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      // root elementi
      Document doc = docBuilder.newDocument();
      Element rootElement = doc.createElement("KOMANDE");
      doc.appendChild(rootElement);

      // podesava se komanda
      Element podaciData = doc.createElement("DATA");
      rootElement.appendChild(podaciData);
      podaciData.setAttribute("CMD", "OBRISI_SVE_ARTIKLE");

      //snimanje u XML fajl
      File file = new File(fajlZaStampu);
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      DOMSource source = new DOMSource(doc);
      StreamResult result = new StreamResult(file);
      transformer.transform(source, result);
    } catch (ParserConfigurationException | TransformerException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Periodicni izvestaj helcros
   *
   * @param voperiod
   */
  public void hcpPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
    // Writes the quoted 100, a comma, then one quoted field holding the six-digit ddMMyy start and
    // end joined by a hyphen, into CMD_4.dat.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "4" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"100\",\"" + pocDat + "-" + kraDat + "\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Periodicni izvestaj helcros CSV
   *
   * @param voperiod
   */
  public void hcpcsvPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
    // Same text as hcpPeriodicniIzvestaj, written to CMD_0004.DAT.
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0004" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"100\",\"" + pocDat + "-" + kraDat + "\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }


      
    
    /**
     * Adds FROM and TO attributes holding the six-digit ddMMyy start and end to a DATA element
     * whose CMD is PERIODICNI_IZVESTAJ, then saves KOM_0004.XML in windows-1250 with indentation.
     */
    public void hcpxmlPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod){ 

        SvediZaglavljeVO vo
                = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

        String pocDat = sdf.format(voperiod.getPocetniDatum());
        pocDat = pocDat.replace("/", "");

        String kraDat = sdf.format(voperiod.getKrajnjiDatum());
        kraDat = kraDat.replace("/", "");

        //pozivi programa putanja  
        String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0004.XML";

        try {
            DocumentBuilderFactory docFactory
                    = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            // root elements
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("KOMANDE");
            doc.appendChild(rootElement);

            Element podaciData = doc.createElement("DATA");
            rootElement.appendChild(podaciData);
            // atributi komande
            podaciData.setAttribute("CMD", "PERIODICNI_IZVESTAJ");
            podaciData.setAttribute("FROM", pocDat);
            podaciData.setAttribute("TO", kraDat);

            // write the content into xml file
            File file = new File(fajlZaStampu);
            TransformerFactory transformerFactory
                    = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult((file));
            transformer.transform(source, result);
  
        } catch (ParserConfigurationException | TransformerException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * With custom buttons showOptionDialog returns the button index, so 0 (equal to YES_OPTION)
     * prints the ESC/POS slip and 1 (equal to NO_OPTION) the A4 report; closing the dialog returns
     * -1 and prints nothing.
     */
    public void fiskalizacijaPresekStanja() {

        Object[] options = {"POS", " A4"};
        int izbor = JOptionPane.showOptionDialog(frame,
                 "Izbor štampe?",
                "Izbor",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null, //ikonica pored poruke 
                options, //Lista dugmadi
                options[0]); //dugme koje je uzeto

        if (izbor == JOptionPane.YES_OPTION) {

            fiskalizacijaPresekStanjaT();
        }
        if (izbor == JOptionPane.NO_OPTION) {
            fiskalizacijaPresekStanjaL();
        }
        
    }

    /**
     * Fills PresekStanjaMp.jrxml with the sales point fields loaded by parametriZaPoresku, the
     * subject id and the header date, then lets the user preview, print directly or cancel.
     */
    public void fiskalizacijaPresekStanjaL() {

        //zaglavlje sa forme    
        SvediZaglavljeVO vo
                = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        // Must run before the params map is built, since the map reads mestoProdaje, adresaProdaje
        // and opstinaProdaje from the fields this call sets.
        parametriZaPoresku(vo.getProdajnaMestaId());

        // A missing closing date defaults to the current date. The value is written into the
        // header object itself, so later actions on this form see that date as well.
        if (vo.getDatumDnizv() == null) {
            vo.setDatumDnizv(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
        }

        // Returns 0 when the sales point has no linked subject or the query fails, and the report
        // then receives 0 as subjekt.
        int idSubjekta = vratiIdSubjekta(vo.getProdajnaMestaId());    

        try {
            WaitDialog.showDialog();

            // JRGzipVirtualizer(2) keeps at most two filled pages in memory and stores the rest
            // compressed, which bounds memory use for long reports.
            JRGzipVirtualizer virtualizer
                    = new JRGzipVirtualizer(2);
            Map<String, Object> params = new HashMap<>();

            // Both strings are classpath-relative folders handed to the template as SUBREPORT_DIR
            // and LOGO_DIR below.
            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("subjekt", idSubjekta);
            params.put("prodajnomesto", vo.getProdajnaMestaId());
            params.put("nazivprodajnomesto", this.mestoProdaje);
            params.put("adresa", this.adresaProdaje);
            params.put("opstina", this.opstinaProdaje);
            params.put("datum", vo.getDatumDnizv());
            params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

            // The template is read from the classpath and compiled again on every call, so a
            // change to the jrxml takes effect without other steps.
            InputStream izvorNaziv = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/PresekStanjaMp.jrxml");
            params.put("SUBREPORT_DIR", subreport);
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport
                    = JasperCompileManager.compileReport(izvorNaziv);
            // fillReport runs the template's queries on the shared connection, and the finally
            // block commits that connection afterwards.
            JasperPrint jasperPrint
                    = JasperFillManager.fillReport(jasperReport, params, conn);

            // The wait dialog is hidden on success here and in the JRException catch on failure,
            // before any question is shown.
            WaitDialog.hideDialog();
            int response = JOptionPane.showConfirmDialog(
                    null,
                    "Štampate sa pogledom ?",
                    "Odluka pri štampi",
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // YES opens the JRViewer preview, NO prints at once without a print dialog because
            // printReport gets false, and CANCEL or a closed box leaves the report unprinted.
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj
                            = new PogledStampaJasper();
                    psj.pogledStampa(
                            new JRViewer(jasperPrint),
                            "Štampa dokumenta...");                        
                    break;
                case JOptionPane.NO_OPTION:
                   JasperPrintManager.printReport(jasperPrint, false);                       
                    break;
                default:
                    break;
            }

        } catch (JRException ex) {
            WaitDialog.hideDialog();
            Logger.getLogger(PresekStanjaGridController.class.getName()).
                    log(Level.SEVERE, null, ex);
        } finally {
            // Runs on every exit path, including after a failed fill.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    

//int za naredbu <GS>t

    // Stampa presek stanja (zbirovi po smenama i kasirima, rekapitulacija PDV) na ESC/POS stampac
    public void fiskalizacijaPresekStanjaT(){
        
        // Loads the printer and header settings first, since every later step reads stampac, the
        // font flags, kodnaStrana and the table numbers from the fields filled by
        // parametriZaPoresku.
        SvediZaglavljeVO vo=(SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());      
    
      // Defaults the header date to today, like the A4 variant, and keeps it in the header object
      // for later actions.
      if(vo.getDatumDnizv()==null){
        vo.setDatumDnizv(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
      }
            
      vratiIdSubjekta(vo.getProdajnaMestaId());
        
        
        EscPos escpos = null;
        try {
            // ESC/POS command for printing latin2-equipped printers:
            // ESC t 18
            // Above command will tell printer to switch code page to CP852
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
          
            // Opens the named print service as an output stream; every slip byte goes through
            // escpos until it is closed in the finally block.
            PrintService printService = PrinterOutputStream.getPrintServiceByName(
                    stampac);
            escpos = new EscPos(new PrinterOutputStream(printService));

            // style is normal centered text. styleDuplo is also centered but double height (width
            // 1, height 2) and is used for the sales point name, the title and the date.
            Style style = new Style();
            style.setJustification(EscPosConst.Justification.Center);
            if(velicina_rolne==1){
                style.setFontName(Style.FontName.Font_B);
            }
            if(vrstaFonta==1){
                style.setFontSize(Style.FontSize._1, Style.FontSize._1);
            }
            Style styleDuplo = new Style();
            styleDuplo.setJustification(EscPosConst.Justification.Center);
            if(velicina_rolne==1){
                styleDuplo.setFontName(Style.FontName.Font_B);
            }
            styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);
            
            escpos.setStyle(style);
            
            // setCharacterCodeTable sets the encoding the library applies to text. The raw bytes
            // that follow send ESC t, or ESC GS t when byteGs is 1, with the Latin table number
            // configured for the sales point, so the printer's table need not match the library's
            // own code.
            escpos.setCharacterCodeTable(chtableLatin);
            escpos.write(0x1B); // ESC
            if(byteGs==1){
                escpos.write(0x1D); // GS
            }
            escpos.write(0x74); // t
            escpos.write(latinicaKodnaStrana);

            // format gives the report date in dd/MM/yyyy under the title; DTF and STF print the
            // value of getCurrentJavaSqlDate as date and as HH:mm at the bottom of the slip.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat DTF=new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat STF=new SimpleDateFormat("HH:mm");
            String datumps = format.format(vo.getDatumDnizv());
            String datumst = DTF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
            String timest = STF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
                   
            String jednako="=====================================";
            String crta="----------------------------------------";
            String pr10="      ";
            // The name is cut to 45 characters and stored back into the field, so it stays
            // shortened until parametriZaPoresku reloads it.
            if(mestoProdaje.length()>45){
                mestoProdaje=mestoProdaje.substring(0, 45);
            }
            escpos.setStyle(styleDuplo);
            String StampaR=mestoProdaje;
            
            // Each header line goes through the routine picked by kodnaStrana so Cyrillic and
            // Latin letters print under matching tables; with a value outside 0 to 4 the line is
            // not printed.
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            escpos.setStyle(style);
            StampaR=adresaProdaje;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            StampaR=opstinaProdaje;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            // One blank line separates the sales point block from the title.
            escpos.feed(1);
            
            // The title and the date are plain text written with writeLF, bypassing the code-page
            // routines, so they print under whatever table the last header line left active.
            escpos.setStyle(styleDuplo);
            String ps="PRESEK STANJA";
            escpos.writeLF(ps);
            
            escpos.feed(1);
            escpos.writeLF(datumps);
            escpos.setStyle(style);
            
            escpos.writeLF(crta);

            
    try {
        
    // The shift summary comes from mpkasa_presek_stanja_smene for the sales point and header date,
    // both placed into the SQL text. Rows are read by position: 1 shift, 2 cashier name, 3
    // receipt-type code, 4 its name, 5 and 6 transaction-type code and name, 7 to 13 payment
    // amounts, 14 change, 15 value, 16 total.
    String query0="SELECT o_smena,o_naziv_kasira,o_sifra_tipa_racuna,o_naziv_tipa_racuna,o_sifra_tipa_transakcije,"
            +"o_naziv_tipa_transakcije,o_gotovina,o_iznoscek,o_iznoskartica,o_iznoskupac,o_vaucher,o_mobilni,o_ostalo_placanje,"
            + "o_kusur,o_vrednost,o_ukupno FROM mpkasa_presek_stanja_smene("
            + vo.getProdajnaMestaId()+",'"+vo.getDatumDnizv()+"')";
    // try-with-resources closes stmt0 and rset0 even if a print call throws inside the loop.
    try (Statement stmt0 = conn.createStatement();
    ResultSet rset0 = stmt0.executeQuery(query0)) {
    // smenap and kasirp start as a single space, so a first row whose shift and cashier differ
    // from that space counts as a new group and prints its heading.
    String smenap=" ";
    String kasirp=" ";
    String gotovina;
    String cek;
    String kartica;
    String racun;
    String vaucer;
    String mobilni;
    String ostalo;
    String ukupno;
    // uks* add up the current shift and uk* the whole day. Both take only rows whose receipt-type
    // code (column 3) is 0; rows of other types are printed but left out of every total.
    BigDecimal uksGot=new BigDecimal(0);
    BigDecimal uksCek=new BigDecimal(0);
    BigDecimal uksKar=new BigDecimal(0);
    BigDecimal uksKup=new BigDecimal(0);
    BigDecimal uksVau=new BigDecimal(0);
    BigDecimal uksIns=new BigDecimal(0);
    BigDecimal uksOst=new BigDecimal(0);
    BigDecimal uksUk=new BigDecimal(0);
    BigDecimal ukGot=new BigDecimal(0);
    BigDecimal ukCek=new BigDecimal(0);
    BigDecimal ukKar=new BigDecimal(0);
    BigDecimal ukKup=new BigDecimal(0);
    BigDecimal ukVau=new BigDecimal(0);
    BigDecimal ukIns=new BigDecimal(0);
    BigDecimal ukOst=new BigDecimal(0);
    BigDecimal ukUk=new BigDecimal(0);
    
    while (rset0.next()) {
            
        // nova smena ili kasir: zbir prethodne smene i zaglavlje
        if (!rset0.getString(1).equals(smenap) || !rset0.getString(2).equals(kasirp)) {
   
            // A shift subtotal is printed only when the shift number changes and the running shift
            // total is not zero. A change of cashier alone prints a new heading but keeps adding
            // into the same subtotal; for example shift 1 with cashiers A and B totalling 100 and
            // 40 prints one subtotal of 140 when shift 2 begins.
            if(!rset0.getString(1).equals(smenap) && uksUk.compareTo(BigDecimal.ZERO)!=0){
                        escpos.writeLF("UKUPNO  "+smenap);
                        escpos.writeLF(crta);
                        // Each payment line appears only when its amount is not zero, so a shift
                        // paid only in cash shows just Gotovina and Ukupno.
                        if(uksGot.compareTo(BigDecimal.ZERO)!=0){
                            // %,18.2f right-aligns in 18 characters with two decimals and the
                            // default locale's grouping and decimal marks. With the 16-character
                            // label and the six spaces of pr10 each amount line is 40 characters
                            // wide.
                            gotovina=String.format("%,18.2f", uksGot);
                            escpos.writeLF("Gotovina        "+pr10+gotovina);
                        }
                        if(uksCek.compareTo(BigDecimal.ZERO)!=0){
                           cek=String.format("%,18.2f", uksCek);
                           // Labels containing č, ć or š go through the code-page routine, while
                           // plain ASCII labels such as Gotovina and Kartica use writeLF.
                           StampaR="Ček             "+pr10+cek;
                           switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                           }
                        }
                        if(uksKar.compareTo(BigDecimal.ZERO)!=0){
                            kartica=String.format("%,18.2f", uksKar);
                            escpos.writeLF("Kartica         "+pr10+kartica);
                        }    
                        
                        if(uksKup.compareTo(BigDecimal.ZERO)!=0){
                            racun=String.format("%,18.2f", uksKup);

                            StampaR="Prenos na račun "+pr10+racun;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }
                        if(uksVau.compareTo(BigDecimal.ZERO)!=0){
                            vaucer=String.format("%,18.2f", uksVau);
                            StampaR="Vaučer          "+pr10+vaucer;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }    
                        if(uksIns.compareTo(BigDecimal.ZERO)!=0){
                            mobilni=String.format("%,18.2f", uksIns);
                            StampaR="Instant plaćanje"+pr10+mobilni;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }
                        if(uksOst.compareTo(BigDecimal.ZERO)!=0){
                            ostalo=String.format("%,18.2f", uksOst);
                            StampaR="Ostalo plaćanje "+pr10+ostalo;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }
                        if(uksUk.compareTo(BigDecimal.ZERO)!=0){
                            ukupno=String.format("%,18.2f", uksUk);
                            escpos.writeLF("Ukupno          "+pr10+ukupno);
                        }
                        escpos.writeLF(crta);
                        // Reset after printing so the next shift starts from zero; the day totals
                        // uk* keep running.
                        uksGot=new BigDecimal(0);
                        uksCek=new BigDecimal(0);
                        uksKar=new BigDecimal(0);
                        uksKup=new BigDecimal(0);
                        uksVau=new BigDecimal(0);
                        uksIns=new BigDecimal(0);
                        uksOst=new BigDecimal(0);
                        uksUk=new BigDecimal(0);    
            }  
                    
            style.setJustification(EscPosConst.Justification.Left_Default);
                escpos.writeLF("   "+rset0.getString(1)+"   Kasir: "+rset0.getString(2));
            style.setJustification(EscPosConst.Justification.Center);
            escpos.writeLF(crta);
                    
            // Remembered so that following rows with the same shift and cashier skip the heading.
            smenap=rset0.getString(1);
            kasirp=rset0.getString(2);
            } 
    
        // One block per row: the receipt-type and transaction-type names as a heading, then the
        // row's non-zero amounts and a dash line.
        escpos.writeLF(rset0.getString(4)+" "+rset0.getString(6));//Vrsta racuna
        escpos.writeLF(crta);
            
        // getBigDecimal returns null for a SQL NULL, so columns 7 to 13 and 16 must be non-null
        // for these comparisons to run.
        if(rset0.getBigDecimal(7).compareTo(BigDecimal.ZERO)!=0){
            gotovina=String.format("%,18.2f", rset0.getBigDecimal(7));
            escpos.writeLF("Gotovina        "+pr10+gotovina);
            // Only receipt-type code 0 counts toward the totals; a row with code 1 and 50 in cash
            // prints 50 but adds nothing to uksGot or ukGot.
            if(rset0.getInt(3)==0){
                uksGot=uksGot.add(rset0.getBigDecimal(7));
                ukGot=ukGot.add(rset0.getBigDecimal(7));
            }
        }
        if(rset0.getBigDecimal(8).compareTo(BigDecimal.ZERO)!=0){
           cek=String.format("%,18.2f", rset0.getBigDecimal(8));
           StampaR="Ček             "+pr10+cek;
           switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksCek=uksCek.add(rset0.getBigDecimal(8));
                ukCek=ukCek.add(rset0.getBigDecimal(8));
            }
        }
        if(rset0.getBigDecimal(9).compareTo(BigDecimal.ZERO)!=0){
            kartica=String.format("%,18.2f", rset0.getBigDecimal(9));
            escpos.writeLF("Kartica         "+pr10+kartica);
            if(rset0.getInt(3)==0){
                uksKar=uksKar.add(rset0.getBigDecimal(9));
                ukKar=ukKar.add(rset0.getBigDecimal(9));
            }
        }    
        if(rset0.getBigDecimal(10).compareTo(BigDecimal.ZERO)!=0){
            racun=String.format("%,18.2f", rset0.getBigDecimal(10));
            StampaR="Prenos na račun "+pr10+racun;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksKup=uksKup.add(rset0.getBigDecimal(10));
                ukKup=ukKup.add(rset0.getBigDecimal(10));
            }
        }
        if(rset0.getBigDecimal(11).compareTo(BigDecimal.ZERO)!=0){
            vaucer=String.format("%,18.2f", rset0.getBigDecimal(11));
            StampaR="Vaučer          "+pr10+vaucer;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){    
                uksVau=uksVau.add(rset0.getBigDecimal(11));
                ukVau=ukVau.add(rset0.getBigDecimal(11));
            } 
        }    
        if(rset0.getBigDecimal(12).compareTo(BigDecimal.ZERO)!=0){
            mobilni=String.format("%,18.2f", rset0.getBigDecimal(12));
            StampaR="Instant plaćanje"+pr10+mobilni;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksIns=uksIns.add(rset0.getBigDecimal(12));
                ukIns=ukIns.add(rset0.getBigDecimal(12));
            }
        }
        if(rset0.getBigDecimal(13).compareTo(BigDecimal.ZERO)!=0){
            ostalo=String.format("%,18.2f", rset0.getBigDecimal(13));
            StampaR="Ostalo plaćanje "+pr10+ostalo;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksOst=uksOst.add(rset0.getBigDecimal(13));
                ukOst=ukOst.add(rset0.getBigDecimal(13));
            }
        }
        // Column 16 is printed as Ukupno and added to the totals; columns 14 and 15 are selected
        // but not printed.
        if(rset0.getBigDecimal(16).compareTo(BigDecimal.ZERO)!=0){
            ukupno=String.format("%,18.2f", rset0.getBigDecimal(16));
            escpos.writeLF("Ukupno          "+pr10+ukupno);
            if(rset0.getInt(3)==0){
                uksUk=uksUk.add(rset0.getBigDecimal(16));
                ukUk=ukUk.add(rset0.getBigDecimal(16));
            }
        }
        escpos.writeLF(crta);
                    
    }
    // After the loop the last shift's subtotal is printed here, since no later shift change
    // triggers it.
    if(uksUk.compareTo(BigDecimal.ZERO)!=0){
        escpos.writeLF("UKUPNO   "+smenap);
        escpos.writeLF(crta);
        if(uksGot.compareTo(BigDecimal.ZERO)!=0){
            gotovina=String.format("%,18.2f", uksGot);
            escpos.writeLF("Gotovina        "+pr10+gotovina);
        }
        if(uksCek.compareTo(BigDecimal.ZERO)!=0){
           cek=String.format("%,18.2f", uksCek);
           StampaR="Ček             "+pr10+cek;
           switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksKar.compareTo(BigDecimal.ZERO)!=0){
            kartica=String.format("%,18.2f", uksKar);
            escpos.writeLF("Kartica         "+pr10+kartica);
        }     
                
        if(uksKup.compareTo(BigDecimal.ZERO)!=0){
            racun=String.format("%,18.2f", uksKup);
            StampaR="Prenos na račun "+pr10+racun;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksVau.compareTo(BigDecimal.ZERO)!=0){
            vaucer=String.format("%,18.2f", uksVau);
            StampaR="Vaučer          "+pr10+vaucer;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }    
        if(uksIns.compareTo(BigDecimal.ZERO)!=0){
            mobilni=String.format("%,18.2f", uksIns);
            StampaR="Instant plaćanje"+pr10+mobilni;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksOst.compareTo(BigDecimal.ZERO)!=0){
            ostalo=String.format("%,18.2f", uksOst);
            StampaR="Ostalo plaćanje "+pr10+ostalo;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksUk.compareTo(BigDecimal.ZERO)!=0){
            ukupno=String.format("%,18.2f", uksUk);
            escpos.writeLF("Ukupno          "+pr10+ukupno);
        }
        escpos.writeLF(crta);
    }
    // The all-shifts block prints only when the last shift's subtotal is non-zero and the day
    // total differs from it, that is when some earlier shift also contributed. Shift 1 with 100
    // and shift 2 with 50 give 150 minus 50, non-zero, so it prints; a single shift of 100 gives 0
    // and it does not.
    if(uksUk.compareTo(BigDecimal.ZERO)!=0 && ukUk.add(uksUk.negate()).compareTo(BigDecimal.ZERO)!=0){
        escpos.writeLF("UKUPNO  SVE  SMENE");
        escpos.writeLF(crta);
        if(ukGot.compareTo(BigDecimal.ZERO)!=0){
            gotovina=String.format("%,18.2f", ukGot);
            escpos.writeLF("Gotovina        "+pr10+gotovina);
        }
        if(ukCek.compareTo(BigDecimal.ZERO)!=0){
           cek=String.format("%,18.2f", ukCek);
           StampaR="Ček             "+pr10+cek;
           switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukKar.compareTo(BigDecimal.ZERO)!=0){
            kartica=String.format("%,18.2f", ukKar);
            escpos.writeLF("Kartica         "+pr10+kartica);
        }     
                
        if(ukKup.compareTo(BigDecimal.ZERO)!=0){
            racun=String.format("%,18.2f", ukKup);
            StampaR="Prenos na račun "+pr10+racun;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukVau.compareTo(BigDecimal.ZERO)!=0){
            vaucer=String.format("%,18.2f", ukVau);
            StampaR="Vaučer          "+pr10+vaucer;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }    
        if(ukIns.compareTo(BigDecimal.ZERO)!=0){
            mobilni=String.format("%,18.2f", ukIns);
            StampaR="Instant plaćanje"+pr10+mobilni;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukOst.compareTo(BigDecimal.ZERO)!=0){
            ostalo=String.format("%,18.2f", ukOst);
            StampaR="Ostalo plaćanje "+pr10+ostalo;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukUk.compareTo(BigDecimal.ZERO)!=0){
            ukupno=String.format("%,18.2f", ukUk);
            escpos.writeLF("Ukupno          "+pr10+ukupno);
        }
        escpos.writeLF(crta);
    }    
        
    }
    } catch (SQLException | FileNotFoundException ex) {
          // SQL failures and FileNotFoundException end the shift section but the slip goes on with
          // the tax recap; other IOExceptions escape to the outer catch and end the slip without
          // the footer and cut.
          Exceptions.printStackTrace(ex);
    }       
    
    try {
    // The tax recap comes from mpkasa_presek_stanja_pdv for the same place and date; its columns
    // are rate, fiscal mark, base and tax.
    String query1="SELECT o_pdv_stopa,o_oznaka_fis,o_osnovica,o_pdv FROM mpkasa_presek_stanja_pdv("
            + vo.getProdajnaMestaId()+",'"+vo.getDatumDnizv()+"')";
    Statement stmt = conn.createStatement();
    ResultSet rset = stmt.executeQuery(query1);
    // Base and tax are summed over all rows for the closing Ukupno line.
    BigDecimal ukOsn=new BigDecimal(0);
    BigDecimal ukPor=new BigDecimal(0);
    //rekapitulacija po poreskim stopama
                
    escpos.writeLF("REKAPITULACIJA  PDV");
    escpos.writeLF(crta);
    escpos.writeLF("O Stopa        Osnovica           Porez");
    escpos.writeLF(crta);
    while(rset.next()){
        // A row is the mark, the rate in six characters and base and tax in 16 each, so a
        // one-character mark gives a 39-character line; mark A with rate 20 starts as A followed
        // by ' 20.00', with the decimal mark of the default locale.
        String stopa=String.format("%6.2f", rset.getBigDecimal(1));
        String oznaka=rset.getString(2);
        String osnovica=String.format("%,16.2f", rset.getBigDecimal(3));
        String porez=String.format("%,16.2f", rset.getBigDecimal(4));
        StampaR=oznaka+stopa+osnovica+porez;
        switch (kodnaStrana) {
            case 0:printStringCp855(escpos, StampaR);break;
            case 1:printStringCp1251(escpos, StampaR);break;
            case 2:printStringCp1251Birch(escpos, StampaR);break;
            case 3:printStringCP1251CP(escpos, StampaR);break;
            case 4:printStringCP866(escpos, StampaR);break;
            default:break;
        }
        ukOsn=ukOsn.add(rset.getBigDecimal(3));
        ukPor=ukPor.add(rset.getBigDecimal(4));
    }
    escpos.writeLF(crta);
    String osnovica=String.format("%,18.2f", ukOsn);
    String porez=String.format("%,16.2f", ukPor);
    // Ukupno (6 characters) plus the base in 18 plus the tax in 16 makes a 40-character line.
    escpos.writeLF("Ukupno"+osnovica+porez);
    escpos.writeLF(crta);
    // Closing the statement also closes its result set under JDBC rules; this close is skipped if
    // a row fails to print.
    stmt.close();
        
    } catch (SQLException | FileNotFoundException ex) {
        Exceptions.printStackTrace(ex);
    }
    
    // Print date and time, then four feed lines and a full cut end the slip.
    escpos.writeLF(datumst+ "  "+timest);
    
         
  
            escpos.feed(4);
            escpos.cut(EscPos.CutMode.FULL);
        } catch (IOException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
        // escpos stays null when the print service could not be opened, in which case there is
        // nothing to close.
        if (escpos != null) {
            try {
                escpos.close();
            } catch (IOException ex) {
                Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Commits after every slip, whether printing succeeded or not.
        try {
            conn.commit();

        } catch (SQLException ex) {
          Exceptions.printStackTrace(ex);
          
        }
      }  
       
    }

  // Kodna strana latinice koja se bira komandom ESC t
     /* STAMPA DNEVNOG IZVESTAJA   */
    public void fiskalizacijaDnevniIzvestaj() { 
        // Button 0 (POS) prints the slip and button 1 (A4) the Jasper report; closing the dialog
        // returns -1 and does nothing.
        Object[] options = {"POS", " A4"};
        int izbor = JOptionPane.showOptionDialog(frame, "Izbor \u0161tampe?", "Izbor", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == 0) {
            fiskalizacijaDnevniIzvestajT();
        }
        if (izbor == 1) {
            fiskalizacijaDnevniIzvestajL();
        }
    }
    /**
     * A4 daily report from DnevniIzvestajMp.jrxml with the same parameter set as the snapshot
     * report. Unlike fiskalizacijaPresekStanjaL, a null header date is passed to the report as is
     * rather than replaced by today.
     */
    public void fiskalizacijaDnevniIzvestajL() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());
        int idSubjekta = vratiIdSubjekta(vo.getProdajnaMestaId());
        try {
            WaitDialog.showDialog();
            JRGzipVirtualizer virtualizer = new JRGzipVirtualizer(2);
            Map<String, Object> params = new HashMap<>();
            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("subjekt", idSubjekta);
            params.put("prodajnomesto", vo.getProdajnaMestaId());
            params.put("nazivprodajnomesto", mestoProdaje);
            params.put("adresa", adresaProdaje);
            params.put("opstina", opstinaProdaje);
            params.put("datum", vo.getDatumDnizv());
            // The key text equals the value of JRParameter.REPORT_VIRTUALIZER, so the fill picks
            // up the virtualizer just as in the snapshot report.
            params.put("REPORT_VIRTUALIZER", virtualizer);
            InputStream sourceNameIS = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/DnevniIzvestajMp.jrxml");
            params.put("SUBREPORT_DIR", subreport);
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(sourceNameIS);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            WaitDialog.hideDialog();
            int response = JOptionPane.showConfirmDialog(null, "\u0160tampate sa pogledom ?", "Odluka pri \u0161tampi", JOptionPane.YES_NO_CANCEL_OPTION);
            // Only NO and YES have cases; CANCEL or a closed box falls through and produces no
            // output.
            switch (response) {
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "\u0160tampa dokumenta...");
                    break;
            }
        } catch (JRException ex) {
            WaitDialog.hideDialog();
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);

            }
        }
    }
    /**
     * Prints the daily slip: header lines, title, date, one block of payment totals per row of
     * mpkasa_dnevni_izvestaj, the tax recap from mpkasa_presek_stanja_pdv that the snapshot slip
     * also uses, and a print timestamp.
     */
    public void fiskalizacijaDnevniIzvestajT() {
        EscPos escpos;
        Style style, styleDuplo;
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());
        if (vo.getDatumDnizv() == null) {
            vo.setDatumDnizv(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
        }
        vratiIdSubjekta(vo.getProdajnaMestaId());
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        try {
            PrintService printService = PrinterOutputStream.getPrintServiceByName(stampac);
            escpos = new EscPos(new PrinterOutputStream(printService));
            style = new Style();
            style.setJustification(EscPosConst.Justification.Center);
            if (velicina_rolne == 1) { // uska rolna: koristi se Font_B
                style.setFontName(Style.FontName.Font_B);
            }
            if (vrstaFonta == 1) {
                style.setFontSize(Style.FontSize._1, Style.FontSize._1);
            }
            styleDuplo = new Style();
            styleDuplo.setJustification(EscPosConst.Justification.Center);
            if (velicina_rolne == 1) { // uska rolna: koristi se Font_B
                styleDuplo.setFontName(Style.FontName.Font_B);
            };
            styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);
            escpos.setStyle(style);
            escpos.setCharacterCodeTable(chtableLatin);
            // This opening switch always sends ESC t without the GS byte; the per-line routines
            // that check byteGs add it when it is 1.
            escpos.write(0x1B);                 //now going to select Char table
            escpos.write(0x74);
            escpos.write(latinicaKodnaStrana);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String datumps = format.format(vo.getDatumDnizv());
            SimpleDateFormat DTF = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat STF = new SimpleDateFormat("HH:mm");
            String datumst = DTF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
            String timest = STF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
            String jednako = "=====================================";
            String crta = "----------------------------------------";
            String pr10 = "      ";                                    // Za usradjivanje kolone sumiranja po koloni
            String StampaR;                                             // linija za ispis u izabranoj kodnoj strani
            // Same 45-character cut as in the snapshot slip, also stored back into the field.
            if (mestoProdaje.length() > 45) {
                mestoProdaje = mestoProdaje.substring(0, 45);
            }
            escpos.setStyle(styleDuplo);
            StampaR = mestoProdaje;
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            }         
            escpos.setStyle(style);
            StampaR = adresaProdaje;
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            }         
            StampaR = opstinaProdaje;        
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            } 
            escpos.feed(1);
            escpos.setStyle(styleDuplo);
            // Unlike the snapshot title, this one contains Š and therefore goes through the
            // code-page routine instead of writeLF.
            String ps = "DNEVNI IZVEŠTAJ";
            StampaR = ps;            
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            }              
            escpos.feed(1);
            escpos.writeLF(datumps);
            escpos.setStyle(style);
            escpos.feed(1);
            escpos.writeLF(crta);

            try {   // stamanje dnevnog izvestaja pomocu SQL UPITA
                // Columns 1 to 7 are payment amounts printed when non-zero and 10 is the total; 8
                // and 9 are selected but not printed. Each result row prints its own block closed
                // by a dash line.
                String query = "SELECT o_gotovina,o_iznoscek,o_iznoskartica,o_iznoskupac,o_vaucher,o_mobilni,o_ostalo_placanje,o_kusur,o_vrednost,o_ukupno FROM mpkasa_dnevni_izvestaj(" + vo.getProdajnaMestaId() + ",'" + vo.getDatumDnizv() + "')";
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query);
                while (rset.next()) {
                    if (rset.getBigDecimal(1).compareTo(BigDecimal.ZERO) != 0) {
                        String gotovina = String.format("%,18.2f", rset.getBigDecimal(1));
                        escpos.writeLF("Gotovina        "+""+pr10 + gotovina);
                    }
                    if (rset.getBigDecimal(2).compareTo(BigDecimal.ZERO) != 0) {
                        String cek = String.format("%,18.2f", rset.getBigDecimal(2));
                        StampaR = "Ček             "+""+pr10 + cek;                                
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                                 
                    }
                    if (rset.getBigDecimal(3).compareTo(BigDecimal.ZERO) != 0) {
                        String kartica = String.format("%,18.2f", rset.getBigDecimal(3));
                        escpos.writeLF("Kartica         "+""+pr10 + kartica);
                    }
                    if (rset.getBigDecimal(4).compareTo(BigDecimal.ZERO) != 0) {
                        String racun = String.format("%,18.2f", rset.getBigDecimal(4));
                        StampaR = "Prenos na račun "+""+pr10 + racun;                              
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                                                  
                    }
                    if (rset.getBigDecimal(5).compareTo(BigDecimal.ZERO) != 0) {
                        String vaucer = String.format("%,18.2f", rset.getBigDecimal(5));
                        StampaR = "Vaučer          "+""+pr10 + vaucer;                    
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                                              
                    }
                    if (rset.getBigDecimal(6).compareTo(BigDecimal.ZERO) != 0) {
                        String mobilni = String.format("%,18.2f", rset.getBigDecimal(6));
                        StampaR = "Instant plaćanje"+""+pr10 + mobilni;                    
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                     
                    }
                    if (rset.getBigDecimal(7).compareTo(BigDecimal.ZERO) != 0) {
                        String ostalo = String.format("%,18.2f", rset.getBigDecimal(7));
                        StampaR = "Ostalo plaćanje "+""+pr10 + ostalo;                     
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }   
                    }                    
                    if (rset.getBigDecimal(10).compareTo(BigDecimal.ZERO) != 0) {
                        String ukupno = String.format("%,18.2f", rset.getBigDecimal(10));
                        escpos.writeLF("Ukupno          "+""+pr10 + ukupno);
                    }
                    escpos.writeLF(crta);
                }
            } catch (SQLException | FileNotFoundException ex) {
                // A failure here skips the remaining payment lines but still prints the tax recap
                // and the footer.
                Exceptions.printStackTrace(ex);
            }
            try {     // stamanje dnevnog izvestaja pomocu SQL UPITA za PDV-a
                String query = "SELECT o_pdv_stopa,o_oznaka_fis,o_osnovica,o_pdv FROM mpkasa_presek_stanja_pdv(" + vo.getProdajnaMestaId() + ",'" + vo.getDatumDnizv() + "')";
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query);
                BigDecimal ukOsn = new BigDecimal(0);
                BigDecimal ukPor = new BigDecimal(0);
                escpos.writeLF("REKAPITULACIJA " + " PDV");
                escpos.writeLF(crta);
                escpos.writeLF("O Stopa        Osnovica           Porez");
                escpos.writeLF(crta);
                while (rset.next()) {
                    String stopa = String.format("%6.2f", rset.getBigDecimal(1));
                    String oznaka = rset.getString(2);
                    String osnovica = String.format("%,16.2f", rset.getBigDecimal(3));
                    String porez = String.format("%,16.2f", rset.getBigDecimal(4));
                    StampaR = oznaka + stopa + osnovica + porez;
                    switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                    }
                    ukOsn = ukOsn.add(rset.getBigDecimal(3));
                    ukPor = ukPor.add(rset.getBigDecimal(4));
                }
                escpos.writeLF(crta);
                String osnovica = String.format("%,18.2f", ukOsn);
                String porez = String.format("%,16.2f", ukPor);
                escpos.writeLF("Ukupno" + osnovica + porez);
                escpos.writeLF(crta);
            } catch (SQLException | FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            }
            escpos.writeLF(datumst + "  " + timest);
            escpos.feed(4);
            escpos.cut(EscPos.CutMode.FULL);
            escpos.close();
        } catch (IOException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    /* PERIODICNI IZVESTAJ */
    public void fiskalizacijaPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
        // Hands the period to whichever variant is chosen: 0 prints the POS slip, 1 the A4 report,
        // anything else nothing.
        Object[] options = {"POS", " A4"};
        int izbor = JOptionPane.showOptionDialog(frame, "Izbor \u0161tampe?", "Izbor", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == 0) {
            fiskalizacijaPeriodicniIzvestajT(voperiod);
        }
        if (izbor == 1) {
            fiskalizacijaPeriodicniIzvestajL(voperiod);
        }
    }
    /**
     * Fills PeriodicniIzvestajMp.jrxml with the sales point fields and the period's start and end
     * as datumpocetak and datumkraj; the header date is not passed to this report.
     */
    public void fiskalizacijaPeriodicniIzvestajL(PeriodicniIzvestajVO voperiod) {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());
        int idSubjekta = vratiIdSubjekta(vo.getProdajnaMestaId());
        try {
            WaitDialog.showDialog();
            JRGzipVirtualizer virtualizer = new JRGzipVirtualizer(2);
            Map<String, Object> params = new HashMap<>();
            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("subjekt", idSubjekta);
            params.put("prodajnomesto", vo.getProdajnaMestaId());
            params.put("nazivprodajnomesto", mestoProdaje);
            params.put("adresa", adresaProdaje);
            params.put("opstina", opstinaProdaje);
            params.put("datumpocetak", voperiod.getPocetniDatum());
            params.put("datumkraj", voperiod.getKrajnjiDatum());
            System.out.println(voperiod.getPocetniDatum());
            System.out.println(voperiod.getKrajnjiDatum());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            InputStream sourceNameIS = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/PeriodicniIzvestajMp.jrxml");
            params.put("SUBREPORT_DIR", subreport);
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(sourceNameIS);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            WaitDialog.hideDialog();
            int response = JOptionPane.showConfirmDialog(null, "\u0160tampate sa pogledom ?", "Odluka pri \u0161tampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "\u0160tampa dokumenta...");
                    break;
            }
        } catch (JRException ex) {
            WaitDialog.hideDialog();
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }




    /**
     * Periodic slip laid out like the daily slip, but the line under the title shows start and
     * end, and both database functions take the sales point and the two period dates.
     */
    public void fiskalizacijaPeriodicniIzvestajT(PeriodicniIzvestajVO voperiod) {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());

        // The header date is defaulted to today here, although this slip prints only the period
        // dates.
        if (vo.getDatumDnizv() == null) {
            vo.setDatumDnizv(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
        }

        vratiIdSubjekta(vo.getProdajnaMestaId());

        EscPos escpos;

        try {
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
            
                PrintService printService = PrinterOutputStream.getPrintServiceByName(stampac);
                escpos = new EscPos(new PrinterOutputStream(printService));

                Style style = new Style();
                style.setJustification(EscPosConst.Justification.Center);
                
                if (velicina_rolne == 1) {
                    style.setFontName(Style.FontName.Font_B);
                }
                
                if(vrstaFonta == 1){
                    style.setFontSize(Style.FontSize._1, Style.FontSize._1);
                    }
                
                Style styleDuplo = new Style();
                styleDuplo.setJustification(EscPosConst.Justification.Center);
    
                if (velicina_rolne == 1) {
                    styleDuplo.setFontName(Style.FontName.Font_B);
                }
                
                styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);

                escpos.setStyle(style);

                escpos.setCharacterCodeTable(chtableLatin);

                // 27 and 116 are ESC and t written in decimal, the same selection the other slips
                // write as 0x1B and 0x74; no GS byte is sent here.
                escpos.write(27);
                escpos.write(116);
                escpos.write(latinicaKodnaStrana);


                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                // Both dates are formatted dd/MM/yyyy and joined with a hyphen for the line
                // printed under the title.
                String datumps = format.format(voperiod.getPocetniDatum());
                String datumks = format.format(voperiod.getKrajnjiDatum());

                SimpleDateFormat DTF = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat STF = new SimpleDateFormat("HH:mm");

                String datumst = DTF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
                String timest = STF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());

                String jednako = "=====================================";
                String crta = "----------------------------------------";
                String pr10 = "      ";

                // Same 45-character cut as the other slips, stored back into the field.
                if (mestoProdaje.length() > 45) {
                    mestoProdaje = mestoProdaje.substring(0, 45);
                }

                escpos.setStyle(styleDuplo);
                String StampaR = mestoProdaje;
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }
                
                escpos.setStyle(style);
                StampaR = adresaProdaje;
                
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }
                
                StampaR = opstinaProdaje;
                
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }
                
                escpos.feed(1);

                escpos.setStyle(styleDuplo);

                String ps = "PERIODIČNI IZVEŠTAJ";
                StampaR = ps;
                
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }

                escpos.feed(1);

                escpos.writeLF(datumps + "-" + datumks);

                escpos.setStyle(style);

                escpos.feed(1);

                escpos.writeLF(crta);

                //iznosi po vrstama placanja
                try {

                    // mpkasa_periodicni_izvestaj receives the sales point and both period dates as
                    // quoted text. Its columns are read at the same positions as the daily
                    // function's, so 1 to 7 and 10 are printed.
                    String query = "SELECT o_gotovina,o_iznoscek,o_iznoskartica,o_iznoskupac,o_vaucher,o_mobilni,o_ostalo_placanje,o_kusur,o_vrednost,o_ukupno FROM mpkasa_periodicni_izvestaj(" + vo.getProdajnaMestaId() + ",'" + voperiod.getPocetniDatum()
                            + "','" + voperiod.getKrajnjiDatum() + "')";

                    Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(query);

                    while (rset.next()) {

                        if (rset.getBigDecimal(1).compareTo(BigDecimal.ZERO) != 0) {
                            String gotovina = String.format("%,18.2f", rset.getBigDecimal(1));
                            escpos.writeLF("Gotovina        " + pr10 + gotovina);
                        }
                        if (rset.getBigDecimal(2).compareTo(BigDecimal.ZERO) != 0) {
                            String cek = String.format("%,18.2f", rset.getBigDecimal(2));
                            StampaR = "Ček             " + pr10 + cek;
                                
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(3).compareTo(BigDecimal.ZERO) != 0) {
                            String kartica = String.format("%,18.2f", rset.getBigDecimal(3));
                            escpos.writeLF("Kartica         " + pr10 + kartica);
                        }
                        if (rset.getBigDecimal(4).compareTo(BigDecimal.ZERO) != 0) {
                            String racun = String.format("%,18.2f", rset.getBigDecimal(4));
                            StampaR = "Prenos na račun " + pr10 + racun;
                            
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(5).compareTo(BigDecimal.ZERO) != 0) {
                            String vaucer = String.format("%,18.2f", rset.getBigDecimal(5));
                            StampaR = "Vaučer          " + pr10 + vaucer;
                                
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(6).compareTo(BigDecimal.ZERO) != 0) {
                            String mobilni = String.format("%,18.2f", rset.getBigDecimal(6));
                            StampaR = "Instant plaćanje" + pr10 + mobilni;
                                
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(7).compareTo(BigDecimal.ZERO) != 0) {
                            String ostalo = String.format("%,18.2f", rset.getBigDecimal(7));
                            StampaR = "Ostalo plaćanje " + pr10 + ostalo;
                            
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }

                        if (rset.getBigDecimal(10).compareTo(BigDecimal.ZERO) != 0) {
                            String ukupno = String.format("%,18.2f", rset.getBigDecimal(10));
                            escpos.writeLF("Ukupno          " + pr10 + ukupno);
                        }

                        escpos.writeLF(crta);

                    }

                } catch (SQLException | FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                }
               
                //mesto za rekapitulaciju
                try {

                    // The recap uses mpkasa_periodicni_izvestaj_pdv over the whole period instead
                    // of the single-day tax function.
                    String query = "SELECT o_pdv_stopa,o_oznaka_fis,o_osnovica,o_pdv FROM mpkasa_periodicni_izvestaj_pdv(" + vo.getProdajnaMestaId() + ",'" + voperiod.getPocetniDatum()
                            + "','" + voperiod.getKrajnjiDatum() + "')";

                    Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(query);

                    BigDecimal ukOsn = new BigDecimal(0);
                    BigDecimal ukPor = new BigDecimal(0);

                    escpos.writeLF("REKAPITULACIJA  PDV");
                    escpos.writeLF(crta);
                    escpos.writeLF("O Stopa        Osnovica           Porez");
                    escpos.writeLF(crta);

                    while (rset.next()) {
                        String stopa = String.format("%6.2f",rset.getBigDecimal(1));
                        String oznaka = rset.getString(2);
                        String osnovica = String.format("%,16.2f", rset.getBigDecimal(3));
                        String porez = String.format("%,16.2f", rset.getBigDecimal(4));
                        StampaR = oznaka + stopa + osnovica + porez;
                        
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        
                        ukOsn = ukOsn.add(rset.getBigDecimal(3));
                        ukPor = ukPor.add(rset.getBigDecimal(4));

                    }
                    
                        escpos.writeLF(crta);
                        String osnovica = String.format("%,18.2f", ukOsn);
                        String porez = String.format("%,16.2f", ukPor);
                        escpos.writeLF("Ukupno" + osnovica + porez);
                        escpos.writeLF(crta);
                    

                } catch (SQLException | FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                }

                // Footer, feed and cut match the daily slip.
                escpos.writeLF(datumst + "  " + timest);

                escpos.feed(4);

                escpos.cut(EscPos.CutMode.FULL);

                escpos.close();

        } catch (IOException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Target of stampa4 for the fiskalizacija function; it leads to the same POS or A4 choice as
     * the daily report.
     */
    public void fiskalizacijaStampa4() {
        fiskalizacijaDnevniIzvestaj();
    }

    /**
     * Target of the BrisanjeArtikala dispatch for fiskalizacija; it shows a notice and sends
     * nothing.
     */
    public void fiskalizacijaBrisanjeArtikala() {
        JOptionPane.showMessageDialog(null, "<html>Opcija nije potrebna za<br>novu fiskalizaciju</html>");

    }

    /**
     * Writes 90 followed by a comma and an empty quoted field to CMD_001.csv under the fiscal
     * path.
     */
    public void metalinkDnevniIzvestaj() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_001.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("90,\"\"");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Writes 80 with an empty quoted field to CMD_002.csv.
     */
    public void metalinkPresekStanja() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_002.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("80,\"\"");

            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Writes 140 with an empty quoted field to CMD_003.csv.
     */
    public void metalinkBrisanjeArtikala() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_003.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("140,\"\"");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Writes 100 and one quoted field holding the ddMMyy start and end joined by a hyphen into
     * CMD_004.csv, the same period text as the hcp variant.
     */
    public void metalinkPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        String pocDat = sdf.format(voperiod.getPocetniDatum());
        pocDat = pocDat.replace("/", "");

        String kraDat = sdf.format(voperiod.getKrajnjiDatum());
        kraDat = kraDat.replace("/", "");

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_004.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("100,\"" + pocDat + "-" + kraDat + "\"");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Builds the file name from parts of the fiscal path itself: its first eight characters, then
     * ukasu, then its twelfth character, then ps.sys. A path ABCDEFGHIJKL gives
     * ABCDEFGHukasuLps.sys; a path shorter than twelve characters makes substring throw
     * StringIndexOutOfBoundsException, which is not caught here.
     */
    public void poslinkPresekStanja() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);

        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);

        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "ps.sys";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            // Only a line separator is written, so the name built above is the only part that
            // differs between the poslink snapshot, daily and delete actions.
            String sK = ("");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same naming scheme as poslinkPresekStanja, ending in di.sys.
     */
    public void poslinkDnevniIzvestaj() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);

        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);

        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "di.sys";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }




    /**
     * Same naming scheme, ending in ik.sys.
     */
    public void poslinkBrisanjeArtikala() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);
        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);
        // brisanje artikla na kasi sa hendlovanje
        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "ik.sys";

        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "";
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same naming scheme, ending in pi.sys, with the start date on the first line and the end date
     * on the second.
     */
    public void poslinkPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);
        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);
        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "pi.sys";

        // The pattern uses dots, so replacing slashes changes nothing and each line keeps the
        // ten-character dd.MM.yyyy form.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String pocDat = sdf.format(voperiod.getPocetniDatum());
        pocDat = pocDat.replace("/", "");
        String kraDat = sdf.format(voperiod.getKrajnjiDatum());
        kraDat = kraDat.replace("/", "");
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = pocDat;
            ps.println(sK);
            sK = kraDat;
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Opens the closing dialog prefilled with the header's closing date and time. The three
     * strings name methods of this class used as callbacks: prekidZakljucenja to cancel,
     * prekidZakljuciProdaju to stamp open documents, vratiZakljucenjeProdaje to undo a stamp; they
     * must stay in step with those method names.
     */
    public void zakljuciProdaju() {
                SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // A null sales point id stops here before any dialog opens.
        if (vo.getProdajnaMestaId() == null) {
            JOptionPane.showMessageDialog(frame, "Morate odabrati prodajno mesto\nili ste izgubili konekciju");
            return;
        }
        String vremez;
        // The header time becomes four digits HHmm: 15:30:00 loses its colons to 153000 and keeps
        // 1530. With no time, null is passed on to the dialog.
        if (vo.getStrVremeSvodjenja() != null) {
            vremez = vo.getStrVremeSvodjenja().replace(":", "");
            vremez = vremez.substring(0, 4);
        } else {
            vremez = vo.getStrVremeSvodjenja();
        }
        ZakljucenjeProdajaFrame prf = new ZakljucenjeProdajaFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "prekidZakljuciProdaju",
                "vratiZakljucenjeProdaje", vo.getDatumDnizv(), vremez);
        // A new holder is created each time and kept in psd so the callbacks can close this
        // dialog.
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Zakljuci prodaju");
    }

    /**
     * Cancel callback shared by every dialog opened from this class; it only closes the dialog
     * held in psd.
     */
    public void prekidZakljucenja() {
        psd.skloniPrikazSifarnik();
    }

    /**
     * Confirm callback for closing: after Da, stamps every open document of the chosen date at the
     * header's sales point with that date and the chosen time, then refreshes the grids.
     */
    public void prekidZakljuciProdaju(ZakljuciProdajuVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String vemePren = vo.getVremeZakljucenja();
        Date datumPren = vo.getDatumZakljucenja();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Zaključujete prodaju ?\nDatum:" + datumPren + "\nVreme:" + vemePren + "\n",
                "Zaključrnje prodaje",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                // The dialog's time is four digits HHmm; 0830 becomes 08:30 and parses to a Time
                // with zero seconds. Fewer than four characters make substring throw, and a
                // non-numeric value fails parsing, which is only printed.
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());
                // Only documents still open (datum_dnizv null) whose own datum equals the closing
                // date are stamped; open documents from other days stay open.
                try (PreparedStatement stmt = conn.prepareStatement("update kasa_dok set datum_dnizv = ?, vreme_dnizv = ? "
                        + "where datum_dnizv is null AND datum = ? AND prodajna_mesta_id = ?")) {
                    stmt.setDate(1, vo.getDatumZakljucenja());
                    stmt.setTime(2, timeValue);
                    stmt.setDate(3, vo.getDatumZakljucenja());
                    stmt.setObject(4, zaglVO.getProdajnaMestaId());
                    // The wait dialog spans only the UPDATE; on SQL failure the catch hides it.
                    WaitDialog.setPoruka("Zaključujem, sačekajte...");
                    WaitDialog.showDialog();
                    stmt.execute();
                    WaitDialog.hideDialog();
                    // Clicking the form's refresh buttons reloads the grids, so the stamped
                    // documents leave the open-day view.
                    frame.getOsveziButton().doClick();
                    frame.getOsveziArtikliButton().doClick();
                } catch (SQLException ex) {
                    WaitDialog.hideDialog();
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        // The commit makes the stamp permanent and also runs after a failed
                        // update.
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
     * Undo callback: after Da, clears the closing date and time on every document at the sales
     * point stamped with exactly the chosen date and time, returning them to the open day.
     */
    public void vratiZakljucenjeProdaje(ZakljuciProdajuVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Vraćate zaključenje prodaje ?",
                "Vraćanje Zaključrnja prodaje",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());

                // The match is exact, and prekidZakljuciProdaju stamps times with zero seconds, so
                // the same HHmm used when closing finds those documents; a close at 1530 is undone
                // with 1530, not 1531.
                try (PreparedStatement stmt = conn.prepareStatement("update kasa_dok set datum_dnizv = null, vreme_dnizv = null "
                        + "where datum_dnizv = ? AND vreme_dnizv = ? AND prodajna_mesta_id = ?")) {
                    stmt.setDate(1, vo.getDatumZakljucenja());
                    stmt.setTime(2, timeValue);
                    stmt.setObject(3, zaglVO.getProdajnaMestaId());
                    WaitDialog.setPoruka("Vraćam, sačekajte...");
                    WaitDialog.showDialog();
                    stmt.execute();
                    WaitDialog.hideDialog();
                    frame.getOsveziButton().doClick();
                    frame.getOsveziArtikliButton().doClick();
                } catch (SQLException ex) {
                    WaitDialog.hideDialog();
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

    // ovo se radi samo u periodima kad nema nikog na kasi
    private void uskladjivanjeArtikalaFiskal() {
        // After Yes to the warning, runs the stored procedure update_artikli_plu with no arguments
        // and commits; No returns before any database call.
        CallableStatement call = null;
        try {
            int izbor = OptionPane.showConfirmDialog(frame,
                    "Podaci se manjaju kada su sve kase\n"
                    + "završile sa radom, na kraju dana\n"
                    + "posle urađenih svih dnevnih izveštaja\n"
                    + "Da li menjate nazive i stope ?", "Promena naziva i stopa", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izbor != JOptionPane.YES_OPTION) {
                return;
            }
            WaitDialog.setPoruka("Promena podataka...");
            WaitDialog.showDialog();
            call = conn.prepareCall("{call update_artikli_plu()}");
            call.executeQuery();
            WaitDialog.hideDialog();
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The call is closed only if it was prepared, and the commit runs either way.
                if (call != null) {
                    call.close();
                }
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Opens the period dialog with prekidZakljucenja as cancel and dnevniPrometPeriod as the
     * confirm callback.
     */
    public void napraviDnevniPrometPeriod() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        DnevniPrometPeriodFrame prf = new DnevniPrometPeriodFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "dnevniPrometPeriod");
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Dnevni promet period");
    }

    /**
     * After Da, calls mpkasa_dnevni_promet_time_fis with sales point, booking date, document type,
     * start date and time and end date and time, discards its result and commits.
     */
    public void dnevniPrometPeriod(DnevniPrometPeriodVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Formirate dnevni promet period ?",
                "Dnevni promet period",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                // Start and end arrive as HHmm; the start gets :00 and the end :59 seconds, so
                // 0800 to 2000 covers 08:00:00 through 20:00:59, taking in the whole final minute.
                String pt = vo.getPocetnoVreme().substring(0, 2) + ":" + vo.getPocetnoVreme().substring(2, 4) + ":00";
                DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                Time timeValuePocetak = new Time(formatter.parse(pt).getTime());
                String kt = vo.getKrajnjeVreme().substring(0, 2) + ":" + vo.getKrajnjeVreme().substring(2, 4) + ":59";
                Time timeValueKraj = new Time(formatter.parse(kt).getTime());

                try {
                    String upit = "SELECT mpkasa_dnevni_promet_time_fis(?,?,?,?,?,?,?)";
                    System.out.println(upit);
                    WaitDialog.setPoruka("Dnevni promet period");
                    WaitDialog.showDialog();
                    PreparedStatement stmt = conn.prepareStatement(upit);
                    // Binding order must match the function's seven arguments; the two times use
                    // setTime and the other values setObject.
                    stmt.setObject(1, zaglVO.getProdajnaMestaId());
                    stmt.setObject(2, vo.getDatumKnjizenja());
                    stmt.setObject(3, vo.getVrstaDokumentaId());
                    stmt.setObject(4, vo.getPocetniDatum());
                    stmt.setTime(5, timeValuePocetak);
                    stmt.setObject(6, vo.getKrajnjiDatum());
                    stmt.setTime(7, timeValueKraj);
                    // The result is closed unread; the call is made for its effect, which the
                    // commit below keeps.
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno formiranje Dnevnog prometa period");
                } catch (SQLException ex) {
                    WaitDialog.hideDialog();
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
     * Needs both a closing date and a closing time in the header; either one missing stops with a
     * message. The time is reduced to HHmm as in zakljuciProdaju before being passed to the
     * dialog.
     */
    public void napraviDnevniPromet() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getDatumDnizv() == null) {
            JOptionPane.showMessageDialog(frame, "Morate odabrati datum zaključenja");
            return;
        }
        if (vo.getStrVremeSvodjenja() == null) {
            JOptionPane.showMessageDialog(frame, "Morate odabrati vreme zaključenja");
            return;
        }
        String vremez = vo.getStrVremeSvodjenja().replace(":", "");
        vremez = vremez.substring(0, 4);

        DnevniPrometFrame prf = new DnevniPrometFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "dnevniPromet", vo.getDatumDnizv(), vremez);
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Dnevni promet");
    }

    /**
     * After Da, calls mpkasa_dnevni_promet_fis with sales point, booking date, document type,
     * closing date and the closing time parsed from HHmm, then commits. SQL errors hide the wait
     * dialog and are printed, and the commit still runs.
     */
    public void dnevniPromet(DnevniPrometVO vo) {
        psd.skloniPrikazSifarnik();
        SvediZaglavljeVO zaglVO = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Formirate dnevni promet ?",
                "Dnevni promet",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            try {
                String t = vo.getVremeZakljucenja().substring(0, 2) + ":" + vo.getVremeZakljucenja().substring(2, 4);
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                Time timeValue = new Time(formatter.parse(t).getTime());
                try {
                    String upit = "SELECT * FROM  mpkasa_dnevni_promet_fis(?,?,?,?,?)";
                    System.out.println(upit);
                    WaitDialog.setPoruka("Dnevni promet");
                    WaitDialog.showDialog();
                    PreparedStatement stmt = conn.prepareStatement(upit);
                    stmt.setObject(1, zaglVO.getProdajnaMestaId());
                    stmt.setObject(2, vo.getDatumKnjizenja());
                    stmt.setObject(3, vo.getVrstaDokumentaId());
                    stmt.setObject(4, vo.getDatumZakljucenja());
                    stmt.setTime(5, timeValue);
                    ResultSet rest = stmt.executeQuery();
                    rest.close();
                    stmt.close();
                    WaitDialog.hideDialog();
                    JOptionPane.showMessageDialog(frame, "Završeno formiranje Dnevnog prometa");
                } catch (SQLException ex) {
                    WaitDialog.hideDialog();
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
     * Opens the period dialog; its confirm callback periodicniIzvestaj receives the chosen
     * PeriodicniIzvestajVO.
     */
    public void napraviPeriodicniIzvestaj() {

        PeriodicniIzvestajFrame prf = new PeriodicniIzvestajFrame(PresekStanjaGridController.class,
                this, "prekidZakljucenja", "periodicniIzvestaj");
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, prf, "Periodicni izvestaj");
    }

    /**
     * Closes the dialog and, on Da, hands the period to the reflection dispatch that picks the
     * device's PeriodicniIzvestaj method.
     */
    public void periodicniIzvestaj(PeriodicniIzvestajVO vo) {
        psd.skloniPrikazSifarnik();
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li štampate periodični izveštaj ?",
                "Periodični iyveštaj",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            periodicniIzvestajFiskalni(vo);
        }
    }

    /**
     * Accepts only the exact function names intraster and fiskalizacija. The check runs before
     * trim, so a name with surrounding spaces is refused here although the dispatch trims; an
     * accepted name reaches intrasterStampa4 or fiskalizacijaStampa4.
     */
    public void stampa4() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0
                || (!vo.getFunkcija().equals("intraster") && !vo.getFunkcija().equals("fiskalizacija"))) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni uređaj");
            System.out.println(vo.getFunkcija());
            return;
        }

        try {
            String aMethod = vo.getFunkcija().trim().concat("Stampa4");
            Method metod = getClass().getMethod(aMethod);
            // intrasterStampa4 declares SQLException; invoke wraps it in
            // InvocationTargetException, which the catch prints.
            metod.invoke(this);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    

 // za 1 se posle ESC salje i bajt 29
    
    public void intrasterStampa4() throws SQLException {
        // Writes a payment specification to TSFPR.INP from the sums of the header's documents,
        // using the same open or closed selection as loadData but filtering on kasa_dok.fiskal.
        SvediZaglavljeVO voZagl = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String fajlZaStampu = voZagl.getPutanjaFiskalni()+"TSFPR.INP";

        try (PrintStream ps= new PrintStream(fajlZaStampu)) {
            String sK;

            String query1;
            
            // (fiskal = ? OR ? = 9) binds the status twice: status 9 makes the second test true
            // and takes every document, while any other status keeps only documents whose fiskal
            // equals it.
            if( voZagl.getDatumDnizv()==null )
                query1 = "SELECT sum(kasa_dok.gotovina-kasa_dok.kusur), sum(kasa_dok.iznoscek), sum(kasa_dok.iznoskartica), sum(kasa_dok.iznoskupac), sum(kasa_dok.kusur) FROM kasa_dok WHERE kasa_dok.prodajna_mesta_id = ? AND kasa_dok.datum_dnizv is NULL AND (kasa_dok.fiskal = ? OR ?=9)";
            else
                query1 = "SELECT sum(kasa_dok.gotovina-kasa_dok.kusur), sum(kasa_dok.iznoscek), sum(kasa_dok.iznoskartica), sum(kasa_dok.iznoskupac), sum(kasa_dok.kusur) FROM kasa_dok WHERE kasa_dok.prodajna_mesta_id = ? AND kasa_dok.datum_dnizv = ? AND kasa_dok.vreme_dnizv = ? AND (kasa_dok.fiskal = ? OR ?=9)";

            
            PreparedStatement stmt1 = conn.prepareStatement(query1);
            // param counts up so the status lands on positions 2 and 3 for an open day and on 4
            // and 5 when date and time are bound.
            int param = 1;
            stmt1.setObject(param++, voZagl.getProdajnaMestaId());
            if( voZagl.getDatumDnizv()!=null ) {
                stmt1.setObject(param++, voZagl.getDatumDnizv());
                stmt1.setString(param++, voZagl.getStrVremeSvodjenja());
            }
            stmt1.setObject(param++, voZagl.getStatusFiskal());
            stmt1.setObject(param++, voZagl.getStatusFiskal());
            ResultSet rset1 = stmt1.executeQuery();

            // SUM over no rows yields NULL, so when nothing matches the file is left empty, since
            // PrintStream already created it.
            if (rset1.next() && rset1.getBigDecimal(1) != null) {
                // The total adds net cash (cash minus change), cheques, cards and customer
                // transfers; change (column 5) is not added. Amounts of 1000, 0, 500 and 200 give
                // 1700.
                BigDecimal ukupanp = rset1.getBigDecimal(1).add(rset1.getBigDecimal(2)).add(rset1.getBigDecimal(3)).add(rset1.getBigDecimal(4));
                // The block opens with a line prefixed 38 and closes with one prefixed 39; each
                // text row between them uses the 42 prefix and ends with a semicolon.
                sK="38,1,______,_,__;";
                ps.println(sK);
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);
                sK="42,1,______,_,__;    SPECIFIKACIJA PAZARA:;";
                ps.println(sK);
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);            
                
                // Each amount goes through StampaRacuna.padLeft with 15 and uses
                // BigDecimal.toString, so it keeps the scale the database returns and has no
                // grouping marks.
                sK="42,1,______,_,__;Gotovina:"+StampaRacuna.padLeft(rset1.getBigDecimal(1).toString(),15)+";";
                ps.println(sK);
                sK="42,1,______,_,__;Cekovi  :"+StampaRacuna.padLeft(rset1.getBigDecimal(2).toString(),15)+";";
                ps.println(sK);
                sK="42,1,______,_,__;Kartice :"+StampaRacuna.padLeft(rset1.getBigDecimal(3).toString(),15)+";";
                ps.println(sK);
                sK="42,1,______,_,__;Firme   :"+StampaRacuna.padLeft(rset1.getBigDecimal(4).toString(),15)+";";
                ps.println(sK);            
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);   
                sK="42,1,______,_,__;Ukupno  :"+StampaRacuna.padLeft(ukupanp.toString(),15)+";";
                ps.println(sK);            
                sK="42,1,______,_,__;------------------------------;";
                ps.println(sK);            

                sK="39,1,______,_,__;"; // kraj iskucavanja
                ps.println(sK);


                // The stream and result set are closed here only when data was written; the
                // statement is closed in both cases.
                ps.close();
                rset1.close();
            }           
            stmt1.close();
            
            
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        

    }    
    
    /**
     * Follows prodajna_mesta through lokacije and objekti to profitni_centri and returns that
     * row's subjekti_id. It returns 0 when no row matches or the query fails; the id is placed
     * into the SQL text, and the shared connection is committed before returning.
     */
    public int vratiIdSubjekta(int idProdajnoMesto) {
        String query;
        int idSubjekta=0;
        
        try {
            query = "select profitni_centri.subjekti_id FROM prodajna_mesta,lokacije, objekti,profitni_centri WHERE prodajna_mesta.lokacije_id = lokacije.lokacije_id AND lokacije.objekti_id = objekti.objekti_id AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND prodajna_mesta.prodajna_mesta_id ="+idProdajnoMesto;
            System.out.println(query);

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                idSubjekta=rset.getInt(1);
            }
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        
        return idSubjekta;
    }
    
    
    /**
     * Copies eleven columns of the sales point's prodajna_mesta row into the fields read by the
     * slip and report methods. When no row matches or the query fails, the fields keep whatever an
     * earlier call left, and SQL NULL numbers become 0 through getInt.
     */
    private void parametriZaPoresku(int idProdajnaMesta) {
        String query;
        
        try {
            query = "SELECT prodajna_mesta.mesto_prodaje,prodajna_mesta.adresa_prodaje,prodajna_mesta.opstina_prodaje,prodajna_mesta.stampac_pos,prodajna_mesta.velicina_fonta,prodajna_mesta.velicina_rolne,prodajna_mesta.vrsta_fonta,prodajna_mesta.kodna_strana,prodajna_mesta.lat_kod_str,prodajna_mesta.cir_kod_str,prodajna_mesta.byte_gs FROM prodajna_mesta WHERE prodajna_mesta.prodajna_mesta_id = "+idProdajnaMesta;   
                        
            System.out.println(query);

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            // Column order in the SELECT sets which field each value lands in, so a change to the
            // column list must keep these indexes in step.
            if (rset.next()) {
                mestoProdaje=rset.getString(1);  //naziv prodajnog mesta
                adresaProdaje=rset.getString(2); //adresa prodajnog mesta
                opstinaProdaje=rset.getString(3);
                stampac = rset.getString(4); // ime stampaca za stampu
                velicinaFonta = rset.getInt(5);
                velicina_rolne = rset.getInt(6);
                vrstaFonta = rset.getInt(7);
                kodnaStrana = rset.getInt(8);
                latinicaKodnaStrana = rset.getInt(9);
                cirilicaKodnaStrana = rset.getInt(10);                
                byteGs = rset.getInt(11);
                
            }
            stmt.close();
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Ispisuje red, menjajuci kodnu stranu izmedju latinice (CP852) i cirilice (CP855).
     * @param escpos printer
     * @param line tekst koji se ispisuje
     * @throws java.io.IOException 
     */
    private void printStringCp855(EscPos escpos, String line) throws IOException {
            EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP855_Cyrillic;
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            // latinica tracks which table is active and stampaj buffers the run of characters to
            // print under it; a run is written whenever the script changes, and the last run is
            // written with a line feed.
            Boolean latinica = true;
            String stampaj="";
            
            // Each call starts in Latin, both in the library's encoding and, through the raw ESC t
            // bytes, on the printer, whatever the previous line left active.
            escpos.setCharacterCodeTable(chtableLatin);                                        
            escpos.write(27);  // ESC

            if(byteGs==1)
                escpos.write(29); 

            escpos.write(0x74); //Select character code table
            escpos.write(latinicaKodnaStrana); 

            for (int j = 0; j < line.length(); j++) {
                // Character.UnicodeBlock.CYRILLIC is the block U+0400 to U+04FF, so digits, spaces
                // and punctuation count as Latin. 'Ab Вг' writes 'Ab ' under the Latin table,
                // switches, then writes 'Вг' with the line feed under the Cyrillic table.
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        // Flushing before the switch makes each buffered run print under the table
                        // it was collected for.
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=false;
                        escpos.setCharacterCodeTable(chtableCir);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        escpos.write(0x74); //Select character code table
                        escpos.write(cirilicaKodnaStrana);
                    }
                    stampaj+=line.charAt(j);                
                } else {
                    if (!latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=true;
                        escpos.setCharacterCodeTable(chtableLatin);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        
                        escpos.write(0x74); //Select character code table
                        escpos.write(latinicaKodnaStrana);
                        
                    }                    
                    stampaj+=line.charAt(j);                 
                }
            }
            escpos.writeLF(stampaj);
        
    }

    /**
     * Isto kao i za CP855_Cyrillic, samo sa WCP1251 za cirilicu.
     * @param escpos printer
     * @param line tekst koji se ispisuje na rolni
     * @throws IOException 
     */
    private void printStringCp1251(EscPos escpos, String line) throws IOException {
        
        
            // Same run logic as printStringCp855, with WCP1251 as the library's Cyrillic encoding;
            // the printer table numbers sent are the same configured ones.
            EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            Boolean latinica = true;
            String stampaj="";
            
            escpos.setCharacterCodeTable(chtableLatin);                                        
            escpos.write(27);  // ESC
            if(byteGs==1)
                escpos.write(29);

            escpos.write(0x74); //Select character code table
            escpos.write(latinicaKodnaStrana); 

            for (int j = 0; j < line.length(); j++) {
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=false;
                        escpos.setCharacterCodeTable(chtableCir);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        escpos.write(0x74); //Select character code table
                        
                        escpos.write(cirilicaKodnaStrana);
                    }
                    stampaj+=line.charAt(j);
                } else {
                    if (!latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=true;
                        escpos.setCharacterCodeTable(chtableLatin);
                        escpos.write(27);  // ESC
                        if(byteGs==1)
                            escpos.write(29);
                        
                        escpos.write(0x74); //Select character code table
                        escpos.write(latinicaKodnaStrana); 
                    }                    
                    stampaj+=line.charAt(j);                   
                }
            }
            escpos.writeLF(stampaj);            
    }
    /**
     * Ispisuje red centriran, slazuci bajtove u jedan niz: latinica u cp852,
     * cirilica u cp1251, uz izbor kodne strane pri svakoj promeni pisma.
     * @param escpos - printer
     * @param line - string koji se ispisuje
     * @throws IOException
     */
    private void printStringCp1251Birch(EscPos escpos, String line) throws IOException {
            // Sets its own centered style, replacing the style the caller chose, so in this mode a
            // line the caller asked for in styleDuplo prints with this normal style.
            Style styleBirch = new Style();
            styleBirch.setJustification(EscPosConst.Justification.Center);
            
            if(vrstaFonta==1)
                styleBirch.setFontSize(Style.FontSize._1,Style.FontSize._1);
            
            if(velicina_rolne==1){
                styleBirch.setFontName(Style.FontName.Font_B);
            }
            
            if(vrstaFonta==1)
                styleBirch.setFontSize(Style.FontSize._1,Style.FontSize._1);
            
            escpos.setStyle(styleBirch);

            Boolean latinica = true;
            int elem=0;
            
            // Integer.byteValue keeps the low eight bits, so table numbers 0 to 255 pass through
            // as raw bytes.
            Integer biteLatinica= latinicaKodnaStrana;
            byte bitLat = biteLatinica.byteValue();
            
            Integer biteCirilica= cirilicaKodnaStrana;
            byte bitCir = biteCirilica.byteValue();
            
            
            // najvise 5 bajtova po znaku, uz pocetni izbor kodne strane i zavrsni LF
            byte[] to_send = new byte[5*line.length()+5];  
            
            // Worst case per character is a four-byte switch (ESC GS t n) plus one text byte; with
            // the four opening bytes and the final LF that is 5 per character plus 5. 'aБc' with
            // byteGs 1 needs 4 + 1 + 5 + 5 + 1 = 16 of the 20 bytes reserved.
            to_send[elem++]=0x1B;
            if(byteGs==1)
                to_send[elem++]=29;
            to_send[elem++]=0x74;
            to_send[elem++]=bitLat;

            for (int j = 0; j < line.length(); j++) {
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        latinica=false;
                        to_send[elem++] = 0x1B;
                        if(byteGs==1)
                            to_send[elem++] = 29;
                        to_send[elem++] = 0x74; 
                        to_send[elem++] = bitCir; 
                    }
                    // Only the first encoded byte is kept; cp1251 and cp852 are single-byte
                    // charsets, and a character they cannot map is replaced by getBytes, usually
                    // with '?'.
                    to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp1251")[0];
                    
                } else {
                    if (!latinica) {
                        latinica=true;
                        to_send[elem++] = 0x1B;
                        if(byteGs==1)
                            to_send[elem++] = 29;
                        to_send[elem++] = 0x74;
                        to_send[elem++] = bitLat;
                    }
                    to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp852")[0];
                }
            }            
            to_send[elem] = 0x0A; 
            // The whole line goes out in one write of elem+1 bytes, the +1 covering the LF stored
            // at index elem.
            escpos.write(to_send,0,elem+1);
       
    }

    /**
     * Ispisuje red, menjajuci kodnu stranu izmedju latinice (CP852) i cirilice (WCP1251)
     * preko setPrinterCharacterTable.
     * @param escpos printer
     * @param line tekst koji se ispisuje
     * @throws java.io.IOException 
     */
    public void printStringCP1251CP(EscPos escpos, String line) throws IOException {
        
            // Switches the printer table through setPrinterCharacterTable with the configured
            // numbers instead of raw ESC t bytes, so byteGs is not consulted in this mode.
            EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            Boolean latinica = true;
            String stampaj="";
            
            // Only the printer table is set at the start; the library encoding stays as the caller
            // left it until the first Cyrillic run, when both change together.
            escpos.setPrinterCharacterTable(latinicaKodnaStrana);

            for (int j = 0; j < line.length(); j++) {
                if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                    if (latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=false;
                        escpos.setCharacterCodeTable(chtableCir);
                        escpos.setPrinterCharacterTable(cirilicaKodnaStrana);
                    }
                    stampaj+=line.charAt(j);
                } else {
                    if (!latinica) {
                        escpos.write(stampaj);
                        stampaj="";
                        latinica=true;
                        escpos.setCharacterCodeTable(chtableLatin);
                        escpos.setPrinterCharacterTable(latinicaKodnaStrana);
                    }                    
                    stampaj+=line.charAt(j);
                }
            }
            escpos.writeLF(stampaj);                         
    }    

    /**
     * Ispisuje red u CP866; slova ћ Ћ ј Ј њ Њ ђ Ђ љ Љ џ Џ salje kao znakove
     * iz korisnickog skupa (ESC % 1 ... ESC % 0).
     * @param escpos printer
     * @param line tekst koji se ispisuje
     * @throws java.io.IOException
     */
    public void printStringCP866(EscPos escpos, String line) throws IOException {
        // No configured table numbers are sent in this mode; switching rests on
        // setCharacterCodeTable alone, with CP852 for Latin runs and CP866 for Cyrillic runs.
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP866_Cyrillic_2;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj="";
        
        escpos.setCharacterCodeTable(chtableLatin);                                        
    
        // Integer.toHexString of a char gives lowercase hex without leading zeros, which is the
        // form these constants use; ћ is U+045B and yields 45b.
        String tshe = "45b"; // ћ
        String tsheC = "40b"; // Ћ
        
        String je = "458"; // ј
        String jeC = "408"; // Ј
        
        String nje = "45a"; // њ
        String njeC = "40a"; // Њ
                
        String dj = "452"; // ђ
        String djC = "402"; // Ђ

        String lj = "459"; // љ
        String ljC = "409"; // Љ
        
        String dz = "45f"; // џ
        String dzC = "40f"; // Џ

        // Zero means an ordinary letter; a non-zero value is the user-defined code for one of the
        // twelve listed letters, 65 to 76 in list order.
        int spec_cirilica_code=0;
        
        for (int j = 0; j < line.length(); j++) {
            if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if (latinica) {
                    escpos.write(stampaj);
                    stampaj="";
                    latinica=false;
                    escpos.setCharacterCodeTable(chtableCir);
                }

                // This first test stands apart from the else-if chain below, but the letters
                // differ, so at most one branch sets the code for a character.
                if(tshe.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 65 ; //  0x41;
                }

                if(tsheC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 66; //0x42;            
                }else if(je.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 67 ; //0x43;            
                }
                else if(jeC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 68 ; //0x44;
                }else if(nje.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 69 ; //0x45;
                }else if(njeC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 70 ; //0x46;
                }else if(dj.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 71 ; //0x47;
                }else if(djC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 72 ; //0x48;
                }else if(lj.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 73 ; //0x49;
                }else if(ljC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 74 ; //0x4A; 
                }else if(dz.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 75 ; //0x4B;
                }else if(dzC.equals(Integer.toHexString(line.charAt(j)))  ){
                    spec_cirilica_code = 76 ; //0x4C;
                }
                
                // A special letter flushes the buffer, then sends ESC % 1 to switch the
                // user-defined set on, the code byte, and ESC % 0 to switch it off, so the printer
                // shows the glyph it holds for that code. Џ sends 27 37 1 76 27 37 0.
                if(spec_cirilica_code!=0){
                    escpos.write(stampaj);
                    stampaj="";
                    
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(1);
                    escpos.write(spec_cirilica_code);
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(0);
                    spec_cirilica_code=0;
                    
                }else{
                    // Other Cyrillic letters stay in the buffer and print with the CP866 encoding.
                    stampaj+=line.charAt(j);
                }

            } else {
                if (!latinica) {
                    escpos.write(stampaj);
                    stampaj="";
                    latinica=true;                    
                    escpos.setCharacterCodeTable(chtableLatin);
                }                    
                stampaj+=line.charAt(j);
            }
        }

    // The final run is written with the line feed, so each call ends exactly one printed line.
    escpos.writeLF(stampaj); 
 }
}
