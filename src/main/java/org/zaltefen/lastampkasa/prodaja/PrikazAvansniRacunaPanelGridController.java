/*
 * Fills a read-only grid of advance receipts for the object id held by the panel, reading rows
 * from the database function pregled_racuni_avans into MpKasaDokPrikazGridVO objects. Cells are
 * coloured red when a receipt references another advance or its amount is negative. Exports are
 * titled with the object id. The doubleClick, loadDataCompleted and rowChanged callbacks are
 * overridden with empty bodies.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PrikazAvansniRacunaPanelGridController extends GridController implements GridDataLocator {

    private PrikazAvansnihRacunaPanel frame = null;
    /**
     * Fetched once per controller instance. loadData reads through it without committing.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;
    
    public PrikazAvansniRacunaPanelGridController(PrikazAvansnihRacunaPanel frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        
    }

    /**
     * Builds the query from the panel's object id and lets QueryUtil apply the grid's paging,
     * filtering and sorting. Any exception is returned as an ErrorResponse carrying the
     * exception's message.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {
            
            // The object id is concatenated into the function call, so the function's output
            // columns, not a table, make up the row set.
            String sql = "SELECT o_kasa_dok_id, o_broj, o_datum, o_vreme, o_vrednost, o_iznos_uplata, o_gotovina, o_iznoscek, o_iznoskartica, o_iznoskupac, o_kusur, o_fiskal, o_smena, o_stampan_fiskalni, o_ponovo_fiskalni, o_sifra_partnera, o_iznos_popust, o_razlika_uplata, o_naziv_referenta, o_broj_dok_poreska, o_dat_dok_poreska, o_sifra_tipa_racuna, o_sifra_tipa_transakcije, o_prikazi_placanje, o_refundacija, o_refundacija, o_ref_avans_id FROM pregled_racuni_avans(" + frame.getObjetiId() + ")";
            System.out.println("Racuni upit: " + sql);
            // Keys are MpKasaDokPrikazGridVO attribute names and values are the function's o_
            // output columns. Filters and sorts on an attribute are translated through this map.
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
            attribute2dbField.put("sifraTipaTransakcije", "o_sifra_tipa_transakcije");
            attribute2dbField.put("prikaziPlacanje", "o_prikazi_placanje");
            attribute2dbField.put("refundacija", "o_refundacija");
            attribute2dbField.put("refAvansId", "o_ref_avans_id");
            
            
            // "Y" and "N" are the strings QueryUtil treats as boolean true and false for this
            // result set.
            Response res = QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                MpKasaDokPrikazGridVO.class,
                "Y",
                "N",
                new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),
                    false);

        return res;

        } catch (Exception ex) {            
            return new ErrorResponse(ex.getMessage());
        }
        
    }

    @Override
    public void loadDataCompleted(boolean error) {
        
      
    }

    @Override
    public void rowChanged(int rowNumber) {
        
    }

    /**
     * A positive refAvansId, for example 17, colours the cell red, while 0 does not. A negative
     * iznosRacuna is also red, and any other cell gets the default colour.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        
        if (attributedName.equals("refAvansId")) {
            Integer vrednost = (Integer) value;

            if (vrednost > 0) {
            return new Color(255, 100, 100);
            }
        }
        if (attributedName.equals("iznosRacuna")) {
            BigDecimal vrednost = (BigDecimal) value;
            

            if (vrednost.compareTo(BigDecimal.ZERO)== -1) {
                return new Color(255, 100, 100);
            }
        }        



        return super.getBackgroundColor(row, attributedName, value);
        
    }

    /**
     * Takes the first component's export options as the grid's options and sets a two-line title:
     * the fixed text, then the object id on its own line.
     */
    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Avansi za objekat\n" + frame.getObjetiId();
        gridOpts.setTitle(naslov);            
    }

}
