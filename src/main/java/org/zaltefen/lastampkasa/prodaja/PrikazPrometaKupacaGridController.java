/*
 * Loads customer turnover for a date range into a grid, using the header form of the
 * customer-turnover view as its filter. loadData reads the subject id and both dates from the
 * frame's partner header form and passes them as parameters to the database function
 * promet_kupaca_kasa_mp. QueryUtil then maps the function's output columns onto
 * MpKasaPrometPartneriGridVO and applies the grid's filtering, sorting and paging. Negative
 * amounts in the money columns are painted red. Exports are titled from the frame's invoice header
 * form.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaPartnerZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.KasaRacunZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaPrometPartneriGridVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PrikazPrometaKupacaGridController extends GridController implements GridDataLocator {

    /**
     * Set once in the constructor. loadData and exportGrid both read their header values from it,
     * so it must not be null.
     */
    private MpKasaFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    

    public PrikazPrometaKupacaGridController(MpKasaFrame frame) {
        this.frame = frame;
        
    }

    /**
     * Double-clicking a row does nothing.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // If the form holds a different VO type, the ClassCastException is caught below and
            // the grid gets an ErrorResponse.
            KasaPartnerZaglavljeVO vo = (KasaPartnerZaglavljeVO) frame.getFormZaglavljePregledPartneriPanel().getVOModel().getValueObject();
            String sql = "SELECT o_partneri_id,o_partneri_sifra, o_kratak_naziv,o_mesto,o_pib,o_gotovina,o_iznoscek,o_iznoskartica,o_iznoskupac,o_iznosracuna,o_procpopust,o_popust,o_kusur FROM promet_kupaca_kasa_mp(?,?,?)";
            System.out.println(sql);
            // The values must follow the order of the three ? placeholders: subject id, start
            // date, end date.
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getPocetniDatum());
            values.add(vo.getKrajnjiDatum());
            // Each key is a VO attribute name and each value is the output column it is filled
            // from. Filters and sorting on an attribute use this column.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriId", "o_partneri_id");
            attribute2dbField.put("partneriSifra", "o_partneri_sifra");
            attribute2dbField.put("kratakNaziv", "o_kratak_naziv");
            attribute2dbField.put("partneriMesto", "o_mesto");
            attribute2dbField.put("pibPartnera", "o_pib");
            attribute2dbField.put("gotovina", "o_gotovina");
            attribute2dbField.put("gotovina", "o_gotovina");
            attribute2dbField.put("iznoscek", "o_iznoscek");
            attribute2dbField.put("iznoskartica", "o_iznoskartica");
            attribute2dbField.put("iznoskupac", "o_iznoskupac");
            attribute2dbField.put("iznosRacuna", "o_iznosracuna");
            attribute2dbField.put("popust", "o_popust");
            attribute2dbField.put("procPopust", "o_procpopust");
            attribute2dbField.put("kusur", "o_kusur");



            // "Y" and "N" are the values read as true and false. GridParams passes the grid's
            // action, start index, filters and sort columns so the query returns the block the
            // grid asked for.
            Response res = QueryUtil.getQuery(
                    conn, //konekcija ka serveru
                    sql, //sql za fju promet kupaca
                    values,
                    attribute2dbField, //mapiranje polja
                    MpKasaPrometPartneriGridVO.class,
                    "Y", //vrednost za true
                    "N", //vrednost za false
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);
            return res;
        }catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
        
    }
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value) {
    // Only these seven amount attributes are coloured. kusur and all other columns keep the
    // default background.
    if (attributedName.equals("iznosRacuna") || attributedName.equals("gotovina")||
            attributedName.equals("iznoscek") ||attributedName.equals("iznoskupac")||
            attributedName.equals("popust") ||attributedName.equals("procPopust")||
            attributedName.equals("iznoskartica")){
            
    BigDecimal vrednost = (BigDecimal) value;
    // A value below zero, such as -5.00, gives compareTo -1 and a light red (255,100,100). Zero,
    // positive and null values fall through to the default colour.
    if (vrednost != null && vrednost.compareTo(BigDecimal.ZERO) == -1) return new Color(255,100,100);
    }
    return super.getBackgroundColor(row,attributedName,value);
}

     /**
      * Assumes the first component export option is the grid's. The title is "Promet partnera"
      * followed by a second line built from the invoice header form, not the partner form used in
      * loadData.
      */
     public void exportGrid(ExportOptions exportOptions) {
         GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
         KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO)frame.getFormZaglavljeRacuniPanel().getVOModel().getValueObject();
         String naslov = "Promet partnera\n"
                 + vo.getKratakNaziv()+ "-" + vo.getProdajnaMestaNaziv();
         gridOpts.setTitle(naslov);
       
 }
     
     

}
