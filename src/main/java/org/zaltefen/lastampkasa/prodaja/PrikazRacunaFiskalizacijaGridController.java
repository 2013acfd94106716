/*
 * Loads the fiscalisation view of receipts from pregled_racuni_popust_fis, filtered by the frame's
 * receipt header form, and flags each receipt by whether kasa_tran has rows for it. loadData
 * builds the SQL text from the header value object, lets QueryUtil fill MpKasaDokPrikazGridVO rows
 * with the grid's filter, sort and paging, then runs one count per row on the shared connection.
 * Two actions read the selected grid row's kasaDokId and open a centred payment dialog for it.
 * exportGrid titles exports from the header form.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.KasaRacunZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO;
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

public final class PrikazRacunaFiskalizacijaGridController extends GridController implements GridDataLocator {

    /**
     * Frame supplying the header form and the fiscalisation grid; loadData, exportGrid and both
     * dialog actions dereference it, so the constructor needs a non-null frame.
     */
    private MpKasaFrame frame = null;
    /**
     * Replaced with a new instance every time a payment dialog is opened.
     */
    private PrikazSifarnikaDokument psd;
    /**
     * One connection, taken when the controller is created and reused by every loadData call for
     * the main query and the per-row counts; this class never closes it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public PrikazRacunaFiskalizacijaGridController(MpKasaFrame frame) {
        super();
        this.frame = frame;
    }

    /**
     * Double-clicking a row has no effect in this grid.
     */
    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }
     

    /**
     * Returns either the VOListResponse from QueryUtil with every row's item flag set, or an
     * ErrorResponse with an exception message. A failure during the counts replaces the whole
     * result, so a partly flagged list is never returned.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {

            //1.uzimanje parametara za ucitavanje racuna
            KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO) frame.getFormZaglavljeRacuniPanel().getVOModel().getValueObject();          

             //2. kreiranje upita sa parametrima
            String sql = "SELECT o_kasa_dok_id, o_broj, o_datum, o_vreme, o_vrednost, o_iznos_uplata, o_gotovina, o_iznoscek, o_iznoskartica, "
                    + "o_iznoskupac, o_kusur, o_fiskal, o_smena, " 
                    + "o_stampan_fiskalni, o_ponovo_fiskalni, o_sifra_partnera, o_iznos_popust, o_razlika_uplata, o_naziv_referenta, o_broj_dok_poreska, o_dat_dok_poreska, o_sifra_tipa_racuna,"
                    + " o_sifra_tipa_transakcije, o_prikazi_placanje, o_refundacija FROM "
                    + "pregled_racuni_popust_fis(" + vo.getSubjektiId() + "," + vo.getProdajnaMestaId() + "," + vo.isSelektovanoProdajnoMesto()
                    + "," + vo.getSmena() + "," + vo.isSelectovanaSmena() + ",'" + vo.getPocetniDatum() + "','" + vo.getKrajnjiDatum() + "')";

            // All function arguments are spliced into the text: ids and booleans via their Java
            // string form, dates inside single quotes. For example, ids 5 and 2, flag true, shift
            // 1 and flag false give pregled_racuni_popust_fis(5,2,true,1,false,'<start>','<end>').
            System.out.println("Racuni upit: " + sql);
            //3.Prevodjenje atributa value objects u imena kolouna iz baze
            //a zatim i izvrsevanje upita

            Map attribute2dbField = new HashMap();
            // Keys are MpKasaDokPrikazGridVO attribute names and values are output columns; each
            // of the 25 selected columns has an entry. A new column needs both a SELECT entry and
            // a mapping here.
            attribute2dbField.put("kasaDokId", "o_kasa_dok_id");
            attribute2dbField.put("kasaDokBr", "o_broj");
            attribute2dbField.put("datum", "o_datum");
            attribute2dbField.put("vreme", "o_vreme");
            attribute2dbField.put("iznosRacuna", "o_vrednost");
            attribute2dbField.put("gotovina", "o_gotovina");
            attribute2dbField.put("iznoscek", "o_iznoscek");
            attribute2dbField.put("iznoskartica", "o_iznoskartica");
            attribute2dbField.put("iznoskupac", "o_iznoskupac");
            attribute2dbField.put("fiskal", "o_fiskal");
            attribute2dbField.put("ponovoFiskalni", "o_ponovo_fiskalni");
            attribute2dbField.put("stampanFiskalni", "o_stampan_fiskalni");
            attribute2dbField.put("iznosUplate", "o_iznos_uplata");
            attribute2dbField.put("kusur", "o_kusur");
            attribute2dbField.put("smena", "o_smena");
            attribute2dbField.put("nazivReferenta", "o_naziv_referenta");
            attribute2dbField.put("sifraPartnera", "o_sifra_partnera");
            attribute2dbField.put("iznosPopusta", "o_iznos_popust");
            attribute2dbField.put("razlikaUplata", "o_razlika_uplata");
            attribute2dbField.put("brojDokPoreska", "o_broj_dok_poreska");
            attribute2dbField.put("datDokPoreska", "o_dat_dok_poreska");
            attribute2dbField.put("sifraTipaRacuna", "o_sifra_tipa_racuna");  
            // These three mappings cover the extra columns this view selects beyond the receipt
            // list: transaction type code, the payment-display column and refundacija.
            attribute2dbField.put("sifraTipaTransakcije", "o_sifra_tipa_transakcije");           
            attribute2dbField.put("prikaziPlacanje", "o_prikazi_placanje");
            attribute2dbField.put("refundacija", "o_refundacija");
            
            // No bind values are passed, since every argument is already in the text. "Y" and "N"
            // are the text forms for boolean true and false. GridParams forwards the grid's
            // action, start index, filters and sort columns.
            Response res = QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, MpKasaDokPrikazGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
   
            // Only a successful result is post-processed; an error response is returned unchanged
            // at the end.
            if (!res.isError()) {
                List rows = ((VOListResponse) res).getRows();

                //uzimaj redom po redom iz rows u listi, i proveravaj da li za taj kasadokId postoji bar jedan red u tabeli kasa_tran
                //u zavisnosti od provere postavljaj vrednost u boolean v odredjenoj vs u res
                PreparedStatement pstmt = null;
                ResultSet rset = null;

                try {
                    // Prepared once and re-executed per row, so N receipts cost N extra queries.
                    pstmt = conn.prepareStatement("SELECT COUNT(*) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = ?");

                    //iz liste uzmi kasa_dok_id i pravljenje upita
                    for (Object row : rows) {
                        MpKasaDokPrikazGridVO vos = (MpKasaDokPrikazGridVO) row;
                        pstmt.setInt(1, vos.getKasaDokId());

                        rset = pstmt.executeQuery();
                        // COUNT(*) always returns one row, so the flag equals count > 0: 2
                        // kasa_tran rows give true, 0 gives false.
                        vos.setImaStavkeRacuma(rset.next() && rset.getInt(1) > 0);
                        // Closing each result before the next execute keeps only one open; the
                        // finally block may close the last one again, which JDBC treats as a
                        // no-op.
                        rset.close();
                    }
                } catch (SQLException e) {
                    // A failed count discards the rows already loaded and reports only the
                    // message.
                    return new ErrorResponse(e.getMessage());
                } finally {
                    // Close failures are swallowed so they cannot replace the response being
                    // returned.
                    try {
                        if (rset != null) {
                            rset.close();
                        }
                    } catch (SQLException ignore) {
                    }
                    try {
                        if (pstmt != null) {
                            pstmt.close();
                        }
                    } catch (SQLException ignore) {
                    }
                }

            }
         
            return res;
        } catch (Exception ex) {

            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Only iznosPopusta is coloured: a non-null value other than zero turns green. 0.00 compares
     * equal to zero and keeps the default colour. Every other attribute defers to the superclass.
     */
    @Override
    //boji celiju zelenom ako postoji iznos popusta
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("iznosPopusta")) {
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost != null && vrednost.compareTo(BigDecimal.ZERO) != 0) {
                return Color.GREEN;
            }
        }       
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Titles the first component's export options with a fixed heading, a line break, and the
     * header form's kratakNaziv and prodajnaMestaNaziv joined by a dash.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO) frame.getFormZaglavljeRacuniPanel().getVOModel().getValueObject();
        String naslov = "Pregled računa fiskalizacija\n" + vo.getKratakNaziv() + "-" + vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);
    }  

   /**
    * Shows the payments of the selected receipt in a dialog centred on the frame. The key stays 0
    * when no row is selected (getSelectedRow returns -1), and the dialog is still built and shown
    * with 0.
    */
   public void prikaziNacinPlacanja() {
    
        int row = frame.getGridPrikazRacunaFiskalizacija().getSelectedRow();
        int pk = 0;
       
        if (row != -1) {
            // The selected row index is passed straight to the table model, so it must index the
            // model's list as shown.
            MpKasaDokPrikazGridVO gridVO = (MpKasaDokPrikazGridVO) frame.getGridPrikazRacunaFiskalizacija().getVOListTableModel().getObjectForRow(row);
            
            pk = gridVO.getKasaDokId();
           
        }
        System.out.println("Ïd dokumenta......" + pk);

        // The key is given both to the constructor and to prikaziPlacanje before the panel is
        // placed in the dialog.
        PrikazPlacanjaMpRacuna placanje = new PrikazPlacanjaMpRacuna(pk);
        placanje.prikaziPlacanje(pk);
        
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, placanje, "Prikaz placanja po računu");
        System.out.println("dialog");
    }
   /**
    * Repeats the same steps as prikaziNacinPlacanja: it reads the selected row's kasaDokId (0 when
    * nothing is selected) and opens the same payment dialog with the same title.
    */
   public void kopirajRacunFiskalizacija() {
   int row = frame.getGridPrikazRacunaFiskalizacija().getSelectedRow();
        int pk = 0;
        if (row != -1) {
            MpKasaDokPrikazGridVO gridVO = (MpKasaDokPrikazGridVO) frame.getGridPrikazRacunaFiskalizacija().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getKasaDokId();
        }
        System.out.println("Ïd dokumenta......" + pk);

        PrikazPlacanjaMpRacuna placanje = new PrikazPlacanjaMpRacuna(pk);
        placanje.prikaziPlacanje(pk);
        
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, placanje, "Prikaz placanja po računu");
        System.out.println("dialog");
   }

}
