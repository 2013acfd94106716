/*
 * Lists the receipts of one point of sale in a grid and opens a payment-details dialog for the
 * selected receipt. loadData reads the point-of-sale id and daily-report date from the header VO
 * on the frame's header form panel. It calls the database function pregled_racuni_dnizv and maps
 * its output columns onto MpKasaDokPrikazGridVO attributes. It then runs a second query for each
 * loaded row to record whether that receipt has lines in kasa_tran. All queries share the single
 * connection taken from Konekcija when the controller is built.
 */
package org.zaltefen.lastampkasa.svedi;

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
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.zaltefen.lastampkasa.prodaja.PrikazPlacanjaMpRacuna;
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

public final class PrikazSpecifikacijePlacanjaGridController extends GridController
        implements GridDataLocator {
    /**
     * Owning frame, which supplies the header form panel, the receipt grid and the parent window
     * for dialogs.
     */
    private SvediKasuFrame frame = null;
    /**
     * Replaced with a new instance on every prikaziNacinPlacanja call.
     */
    private PrikazSifarnikaDokument psd;
    private final Connection conn;    
    
    public PrikazSpecifikacijePlacanjaGridController(SvediKasuFrame frame) {
        // The connection is taken once and reused by every loadData call for the controller's
        // lifetime; nothing in this class closes it.
        conn = Konekcija.uzmiKonekciju();
        this.frame = frame;
    }

    /**
     * Empty, so double-clicking a receipt row has no effect; payment details open only through
     * prikaziNacinPlacanja.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }


    /**
     * Builds the function call from the header VO, lets QueryUtil apply the grid's paging, filters
     * and sorting, and then flags each returned row. Any exception, including a failed cast of the
     * header VO, becomes an ErrorResponse carrying the exception message.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject());
            String sql;
            // Without a chosen daily-report date, the function is called with the fixed literal
            // date '01-01-1990' instead.
            if (vo.getDatumDnizv() == null) {
               sql =  "SELECT o_kasa_dok_id, o_broj, o_datum, o_vreme, "
                       + "o_vrednost, o_gotovina, o_iznoscek, o_iznoskartica, "
                       + "o_iznoskupac, o_zakljucen, o_fiskal, o_smena, "
                       + "o_sifra_partnera, o_naziv_referenta, o_iznos_uplata, "
                       + "o_vaucher, o_mobilni, o_ostalo_placanje, o_sifra_tipa_racuna, "
                       + "o_sifra_tipa_transakcije,o_prikazi_placanje,o_razlika,"
                       + "o_iznos_avansa FROM pregled_racuni_dnizv("
                       + vo.getProdajnaMestaId() + ",'01-01-1990')" ;
            } else {
               // The date is inserted through its toString form inside quotes, so the SQL literal
               // takes that format.
               sql =  "SELECT o_kasa_dok_id, o_broj, o_datum, o_vreme, "
                       + "o_vrednost, o_gotovina, o_iznoscek, o_iznoskartica, "
                       + "o_iznoskupac, o_zakljucen, o_fiskal, o_smena, "
                       + "o_sifra_partnera, o_naziv_referenta, o_iznos_uplata, "
                       + "o_vaucher, o_mobilni, o_ostalo_placanje, o_sifra_tipa_racuna, "
                       + "o_sifra_tipa_transakcije,o_prikazi_placanje,o_razlika,"
                       + "o_iznos_avansa FROM pregled_racuni_dnizv("
                       + vo.getProdajnaMestaId() + ",'" + vo.getDatumDnizv() +"')" ;
            }
            System.out.println(sql);
            // Maps each VO attribute to an output column of the function, so QueryUtil can fill
            // the VOs and turn grid filter and sort settings into column references. There are 24
            // entries for 23 columns.
            Map attribute2dbField = new HashMap();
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
            attribute2dbField.put("sifraTipaRacuna", "o_sifra_tipa_racuna");
            attribute2dbField.put("sifraTipaTransakcije", "o_sifra_tipa_transakcije");
            attribute2dbField.put("prikaziPlacanje", "o_prikazi_placanje");
            // ukupnoNaplata reads the same column as iznosRacuna, so both attributes always hold
            // the same value.
            attribute2dbField.put("ukupnoNaplata", "o_vrednost");        
            attribute2dbField.put("razlika", "o_razlika");  
            attribute2dbField.put("iznosAvansa", "o_iznos_avansa");  
            attribute2dbField.put("smena", "o_smena");  
            attribute2dbField.put("nazivReferenta", "o_naziv_referenta");  
            attribute2dbField.put("sifraPartnera", "o_sifra_partnera");  
            
            
            
            
            // The bind list is empty because the SQL has no placeholders. The strings "1" and "0"
            // are the stored values that QueryUtil decodes as Boolean true and false.
            Response res = QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    MpKasaDokPrikazGridVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                    ),
                    false
                    );
        // Only a successful response is enriched; an error response is returned unchanged.
        if (res.isError()==false) {
          // These are only the rows QueryUtil loaded for the current request, so the per-row check
          // below covers just those rows.
          List rows = ((VOListResponse)res).getRows();
          PreparedStatement pstmt = null;
          ResultSet rset = null;
          try {
            // One prepared statement is reused for every row, which means one COUNT round trip per
            // loaded row; for example, 50 rows cost 50 queries.
            pstmt = conn.prepareStatement(
                "SELECT COUNT(*) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = ?"
            );
            for(Object row:rows) {
              MpKasaDokPrikazGridVO vos   = (MpKasaDokPrikazGridVO)row;
              pstmt.setInt(1,vos.getKasaDokId());
              rset = pstmt.executeQuery();
              // COUNT(*) always yields one row, so the count itself decides
              vos.setImaStavkeRacuma(rset.next() && rset.getInt(1) > 0);

              // Closes each result before the next execution. The finally block may close the last
              // one again, which JDBC treats as a no-op.
              rset.close();
            }
          } catch (SQLException e) {
            // A failure here discards the rows already loaded and returns only the message.
            return new ErrorResponse(e.getMessage());
          } finally {
            // Close failures are swallowed so that they cannot replace the response being
            // returned.
            try {
              if (rset != null)
                rset.close();
            } catch (SQLException ex) {
            }
            try {
              if (pstmt != null)
                pstmt.close();
            } catch (SQLException ex) {
            }
          }
      }  
            
            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }


    /**
     * Paints a cell light red (255,100,100) when one of four money attributes holds a negative
     * BigDecimal, or when razlika is Boolean true. For example, uplata = -12.50 gives compareTo =
     * -1 and a red cell. Every other cell gets the default colour.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("zaduzenje") || attributedName.equals("razduzenje") || 
                attributedName.equals("usluge") ||  attributedName.equals("uplata") ) {
            BigDecimal vrednost = (BigDecimal)value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1 ) {
                return new Color(255, 100, 100);
            }
        }
      if (attributedName.equals("razlika")) {
           Boolean vrednost = (Boolean)value;
           if (vrednost) 
            return new Color(255, 100, 100); 
         }
            return super.getBackgroundColor(row, attributedName, value);   
    }

    

    /**
     * Sets the title on the first component export option to "Pregled računa", a line break, and
     * the point-of-sale name from the header VO.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject());
       String naslov = "Pregled ra\u010Duna \n" +
               vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);
    }

    /**
     * Opens a centred dialog showing how the selected receipt was paid.
     */
    public void prikaziNacinPlacanja() {
        int row = frame.getGridPrikazSpecifikacije().getSelectedRow();
        int pk = 0;
        // With no selected row, pk stays 0, and the dialog is still built and shown for document
        // id 0.
        if (row != -1) {
            MpKasaDokPrikazGridVO gridVO = (MpKasaDokPrikazGridVO) frame.getGridPrikazSpecifikacije().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getKasaDokId();
        }
        System.out.println("\u00CFd dokumenta......" + pk);
        // The document id goes both to the constructor and to prikaziPlacanje before the panel is
        // placed in the dialog.
        PrikazPlacanjaMpRacuna placanje = new PrikazPlacanjaMpRacuna(pk);
        placanje.prikaziPlacanje(pk);
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, placanje, "Prikaz placanja po ra\u010dunu");
        System.out.println("dialog");
    }
    
    
}
