/*
 * Loads the plain receipt list for a grid from pregled_racuni_popust_fis, filtered by the frame's
 * receipt header form, and flags each receipt by whether kasa_tran holds rows for it. loadData
 * builds the SQL text from the header value object, lets QueryUtil fill MpKasaDokPrikazGridVO rows
 * with the grid's filter, sort and paging, then counts item rows per receipt on the shared
 * connection. This view selects closing status and voucher, mobile and other payment totals
 * instead of the discount columns. getBackgroundColor marks negative amounts, and exportGrid
 * titles exports.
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

public final class PrikazRacunaGridController extends GridController implements GridDataLocator {

    /**
     * Frame that owns the header form used by loadData and exportGrid; it is dereferenced without
     * a null check, so the constructor needs a non-null frame.
     */
    private MpKasaFrame frame = null;
    /**
     * One connection, taken at construction and reused by every loadData call; this class never
     * closes it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public PrikazRacunaGridController(MpKasaFrame frame) {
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
     * Returns the QueryUtil response with every row's item flag set, or an ErrorResponse with an
     * exception message. A failure during the counts replaces the whole result.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {

            //1.uzimanje parametara za ucitavanje racuna
            KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO) frame.getFormZaglavljeRacuniPanel().getVOModel().getValueObject();          

             //2. kreiranje upita sa parametrima
            String sql = "SELECT o_kasa_dok_id, o_broj, o_datum, o_vreme, o_vrednost, o_gotovina, o_iznoscek, o_iznoskartica, "
                    + "o_iznoskupac, o_zakljucen, o_fiskal, o_smena, o_sifra_partnera, o_naziv_referenta, "
                    + "o_iznos_uplata, o_vaucher, o_mobilni, o_ostalo_placanje, o_ukupno_naplata, o_sifra_tipa_racuna " +                 
                    "FROM pregled_racuni_popust_fis(" + vo.getSubjektiId() + "," + vo.getProdajnaMestaId() + "," + vo.isSelektovanoProdajnoMesto() +
                    "," + vo.getSmena() + "," + vo.isSelectovanaSmena() + ",'" + vo.getPocetniDatum() + "','" + vo.getKrajnjiDatum() + "')";

            // The text carries all arguments inline: ids and booleans via their Java string form,
            // dates in single quotes. For example, 5, 2, true, 1, false give
            // pregled_racuni_popust_fis(5,2,true,1,false,'<start>','<end>').
            System.out.println(sql);
            //3.Prevodjenje atributa value objects u imena kolouna iz baze
            //a zatim i izvrsevanje upita
            
            Map attribute2dbField = new HashMap();
            // Keys are MpKasaDokPrikazGridVO attribute names and values are output columns; each
            // of the 20 selected columns has an entry, and a new column needs both.
            attribute2dbField.put("kasaDokId", "o_kasa_dok_id");
            attribute2dbField.put("kasaDokBr", "o_broj");
            attribute2dbField.put("datum", "o_datum");
            attribute2dbField.put("vreme", "o_vreme");
            attribute2dbField.put("iznosRacuna", "o_vrednost");
            attribute2dbField.put("gotovina", "o_gotovina");
            attribute2dbField.put("iznoscek", "o_iznoscek");
            attribute2dbField.put("iznoskartica", "o_iznoskartica");
            attribute2dbField.put("iznoskupac", "o_iznoskupac");
            attribute2dbField.put("zakljucen", "o_zakljucen");
            attribute2dbField.put("fiskal", "o_fiskal");
            attribute2dbField.put("iznosUplate", "o_iznos_uplata");
            attribute2dbField.put("vaucher", "o_vaucher");
            attribute2dbField.put("mobilni", "o_mobilni");
            attribute2dbField.put("ostaloPlacanje", "o_ostalo_placanje");
            attribute2dbField.put("ukupnoNaplata", "o_ukupno_naplata");
            attribute2dbField.put("smena", "o_smena");
            attribute2dbField.put("nazivReferenta", "o_naziv_referenta");
            attribute2dbField.put("sifraPartnera", "o_sifra_partnera");
            attribute2dbField.put("sifraTipaRacuna", "o_sifra_tipa_racuna");
           
            // No bind values are passed, since everything is already in the text. "Y" and "N" are
            // the text forms for boolean true and false. GridParams carries the grid's paging,
            // filters and sort columns.
            Response res = QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, MpKasaDokPrikazGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
   
            // Only a successful result gets item flags; an error response is returned unchanged.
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
                        // COUNT(*) always returns one row, so the flag equals count > 0: 4 rows
                        // give true, 0 gives false.
                        vos.setImaStavkeRacuma(rset.next() && rset.getInt(1) > 0);
                        // Each result is closed before the next execute; a second close in finally
                        // is a JDBC no-op.
                        rset.close();
                    }
                } catch (SQLException e) {
                    // A failed count discards the loaded rows and reports only the message.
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
     * For zaduzenje, razduzenje, usluge and uplata, a value below zero is painted light red: -1.50
     * compared with zero gives -1, while 0 or 3.20 keeps the default. For those attributes the
     * value must be a non-null BigDecimal because it is cast and compared directly. Other
     * attributes defer to the superclass.
     */
    @Override
    //boji celiju crvenom ako je vrednost negativna
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        if (attributedName.equals("zaduzenje") || attributedName.equals("razduzenje") || attributedName.equals("usluge") || attributedName.equals("uplata")) {
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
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
        String naslov = "Pregled računa \n" + vo.getKratakNaziv() + "-" + vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);
    }  

}
