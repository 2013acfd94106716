/*
 * Feeds the daily-report grid with cash register documents (kasa_dok) filtered by the frame's
 * header form, and colours and titles that grid. loadData reads the header value object and builds
 * one SQL query with five bound parameters. It passes that query, with an attribute-to-column map,
 * to OpenSwing's QueryUtil, which returns MpKasaDokPrikazGridVO rows. A count query is then run
 * for each returned row to flag documents that have items. exportGrid reads the same header form
 * to title exports. One Connection, taken when the controller is created, serves every query.
 */
package org.zaltefen.lastampkasa.svedi;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaRacunZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokPrikazGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Controller koji registruje pocetno ucitavanje podatak u tabelu pre nego 
 * korisnik pokrene upit u formi zaglavlja.
 */
public final class DnevniIzvestajGridController extends GridController implements GridDataLocator {
    
    /**
     * Source of the header form whose value object supplies both the query filters and the export
     * title.
     */
    private SvediKasuFrame frame = null;
    /**
     * Fetched once per controller and reused for the main query and for the per-row item counts.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    
    public DnevniIzvestajGridController(SvediKasuFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Komanda koja se izvrsava prilikom dvoklika na red.
     * @param rowNumber int
     * @param persistentObject ValueObject
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }
    
    /**
     * Bussines logic to execute.
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // The header form's current values drive every filter, and the cast requires that form
            // to hold a KasaRacunZaglavljeVO.
            KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();

            // The payment amount sums the four payment columns, and vrednost sums item values in a
            // subquery. The sales point and shift flags are written into the text as true or
            // false. With a sales point selected, the clause reads "prodajna_mesta_id = ? AND true
            // OR false", which filters. Unselected, it reads "... AND false OR true", which is
            // always true, so the filter is dropped while the placeholder still takes its value.
            // Newest documents come first.
            String sql 
                = " SELECT kasa_dok.kasa_dok_id as kasa_dok_id, kasa_dok.datum as datum, kasa_dok.vreme as vreme, " +
                  "(kasa_dok.gotovina+kasa_dok.iznoscek+kasa_dok.iznoskartica+kasa_dok.iznoskupac) as iznos_uplate, kasa_dok.zakljucen as zakljucen, kasa_dok.fiskal as fiskal, kasa_dok.smena as smena, a.naziv as naziv_referenta, " +
                  "partneri.partneri_sifra as sifra_partnera, partneri.kratak_naziv as naziv_partnera, partneri.mesto as mesto_partnera, " +
                  "(select sum(kasa_tran.vrednost_stavka) as vrednost FROM kasa_tran WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id) as vrednost " +
                  "FROM partneri, objekti, profitni_centri, kasa_dok " +
                  "LEFT OUTER JOIN(SELECT referenti.referenti_id, referenti.naziv FROM referenti)a  ON kasa_dok.referenti_id = a.referenti_id " +
                  "LEFT OUTER JOIN(SELECT partneri.partneri_id, partneri.partneri_sifra FROM partneri)b  ON kasa_dok.partneri_id = b.partneri_id " +
                  "WHERE (kasa_dok.prodajna_mesta_id = ? AND "+vo.isSelektovanoProdajnoMesto()+" OR "+!vo.isSelektovanoProdajnoMesto()+") " +
                  "AND (kasa_dok.smena = ? AND "+vo.isSelectovanaSmena()+" OR "+!vo.isSelectovanaSmena()+") " +
                  "AND kasa_dok.datum BETWEEN ? AND ? " +
                  "AND kasa_dok.partneri_id = partneri.partneri_id " +
                  "AND kasa_dok.objekti_id = objekti.objekti_id " +
                  "AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id " +
                  "AND profitni_centri.subjekti_id = ? "+
                  "order by kasa_dok.kasa_dok_id desc";
            
            // Values bind in placeholder order: sales point, shift, start date, end date, subject.
            // Both optional values are bound even when their clause is switched off, so the count
            // always matches the five placeholders.
            ArrayList values = new ArrayList();
            values.add(vo.getProdajnaMestaId());
            values.add(vo.getSmena());
            values.add(vo.getPocetniDatum());
            values.add(vo.getKrajnjiDatum());
            values.add(vo.getSubjektiId());
            
            // Maps value-object attribute names to the query's column aliases; iznosRacuna is
            // filled from the vrednost subquery.
            Map attribute2dbField = new HashMap();
            
            attribute2dbField.put("kasaDokId","kasa_dok_id");
            attribute2dbField.put("datum","datum");
            attribute2dbField.put("vreme","vreme");
            attribute2dbField.put("iznosRacuna","vrednost");
            attribute2dbField.put("iznosUplate","iznos_uplate");
            attribute2dbField.put("zakljucen","zakljucen");
            attribute2dbField.put("fiskal","fiskal");
            attribute2dbField.put("smena","smena");
            attribute2dbField.put("nazivReferenta","naziv_referenta");
            attribute2dbField.put("sifraPartnera","sifra_partnera");
            attribute2dbField.put("nazivPartnera","naziv_partnera");
            attribute2dbField.put("mestoPartnera","mesto_partnera");
                    
            // QueryUtil receives the grid's action, start index, filters and sort order through
            // GridParams, together with "Y" and "N" as the boolean values and 25 as the block
            // size.
            Response res =
                    QueryUtil.getQuery(
                            conn,
                            sql,
                            values,
                            attribute2dbField,
                            MpKasaDokPrikazGridVO.class,
                            "Y",
                            "N",
                            new GridParams(
                                    action,
                                    startIndex,
                                    filteredColumns,
                                    currentSortedColumns,
                                    currentSortedVersusColumns,
                                    otherGridParams),
                            25,
                            false);
            
            // Item flags are added only to a successful response; an error response is returned
            // unchanged.
            if (!res.isError()) {
                List rows = ((VOListResponse)res).getRows();
                // za svaki racun se proverava da li ima stavke
                java.sql.PreparedStatement pstmt = null; java.sql.ResultSet rset = null;
                try {
                    // One prepared statement serves every row, and only the document id is rebound
                    // each time.
                    pstmt =  conn.prepareStatement("SELECT COUNT(*) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = ?");
                    for (Object row : rows) {
                        MpKasaDokPrikazGridVO vos = (MpKasaDokPrikazGridVO)row;

                        pstmt.setInt(1, vos.getKasaDokId());
                        rset = pstmt.executeQuery();
                        // The flag is true only when a count row exists and is above zero, so 3
                        // items gives true and 0 gives false.
                        vos.setImaStavkeRacuma(rset.next() && rset.getInt(1) > 0);
                        // Each result is closed before the next executeQuery on the same
                        // statement.
                        rset.close();
                    }
                } catch (SQLException e) {
                } finally {
                    // Both closes are null-guarded because an exception can stop the loop before
                    // either object is created, and each close is wrapped separately so both are
                    // attempted.
                    try { if(rset!=null) { rset.close(); } } catch(SQLException ex) { }
                    try { if(pstmt!=null) { pstmt.close(); } } catch(SQLException ex) { }
                }
            }
            
            return res;
        } catch (Exception ex) {
            // Any failure, such as a failed cast of the header value object, reaches the grid as
            // an ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
       
        // Only these four attributes are coloured, and their values are cast to BigDecimal, so
        // those columns must hold BigDecimal values.
        if(attributedName.equals("zaduzenje") || attributedName.equals("razduzenje") || attributedName.equals("usluge") || attributedName.equals("uplata")){
            BigDecimal vrednost = (BigDecimal)value;
            // BigDecimal.compareTo returns -1 below zero, so -0.50 gets the light red background,
            // while 0 and positive values fall through to the default colour.
            if (vrednost.compareTo(BigDecimal.ZERO) == -1)
             return new Color(255,100,100);
        }
        
       return super.getBackgroundColor(row, attributedName, value);
    }

    public void exportGrid(org.openswing.swing.export.java.ExportOptions exportOptions) {
        // Outcoming params modification
        org.openswing.swing.export.java.GridExportOptions gridOpts =
          (org.openswing.swing.export.java.GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        // The header form is read again at export time, so the title matches the values currently
        // in the form.
        KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // For example, short name "Shop" and sales point "Kasa 1" give a two-line title: "Pregled
        // računa", then "Shop-Kasa 1".
        String naslov ="Pregled računa \n" + vo.getKratakNaziv()+"-"+vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);
    }
    
}
