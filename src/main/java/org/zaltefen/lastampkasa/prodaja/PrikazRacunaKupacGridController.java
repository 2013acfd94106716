/*
 * Supplies the rows of a read-only grid listing one partner's receipts in a date range, colours
 * negative amounts and titles the export. loadData reads the partner header value object from the
 * frame's panel. It calls the database function pregled_racuna_kupac with four positional
 * parameters, and QueryUtil maps the result columns onto MpKasaDokPrikazGridVO attributes under
 * the grid's paging, filter and sort settings. It then runs one count query per loaded row to flag
 * whether that receipt has items. The grid calls getBackgroundColor per cell and exportGrid before
 * exporting, and both work from values the frame already holds.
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
import org.zaltefen.lastampkasa.VOObjekti.KasaPartnerZaglavljeVO;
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

/**
 * Controler sloja za prikaz racuna za odredjenog partnera
 */
public final class PrikazRacunaKupacGridController extends GridController implements GridDataLocator {
    /**
     * loadData and exportGrid read header value objects from this frame's panels on every call, so
     * the header form must already hold a value object when the grid loads or exports.
     */
    private MpKasaFrame frame = null;
    /**
     * Taken once when the controller is built and reused by every loadData call, for both the main
     * query and the per-row counts.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public PrikazRacunaKupacGridController(MpKasaFrame frame) {
        this.frame=frame;
    }

    /**
     * Double-clicking a row has no effect in this grid.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {


    }

    /**
     * Ucitavanje i parametrima iz  grida i rezultiranje VOListResponse objektom koji se prosledjuje gridu
     * @param action - akcija iz grida
     * @param startIndex - indeks prvog reda za ucitavanje
     * @param filteredColumns - mapa filtriranih kolona i vrednosti filtriranja
     * @param currentSortedColumns - trenutno sortirane kolone
     * @param currentSortedVersusColumns  - trenutno sortirane kolone sa indikatorom opadajuce ili rastuce
     * @param valueObjectType  - klasa vo objekta, nije koriscena (koristi se MpKasaDokPrikazGridVO)
     * @param otherGridParams - drugi parametri grida
     * @return VOListResponse objekt, odnosno ErrorResponse u slucaju greske
     */
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        // Any exception from here on, such as a failed cast of the header value object, becomes an
        // ErrorResponse carrying its message instead of reaching the grid.
        try {
            KasaPartnerZaglavljeVO vo =(KasaPartnerZaglavljeVO)frame.getFormZaglavljePregledPartneriPanel().getVOModel().getValueObject();
            String sql = "SELECT kasa_dok_id, broj, datum, vreme, gotovina, iznoscek, iznoskartica, iznoskupac, iznosuplate, zakljucen, "+
      "fiskal, smena, opis, naziv_referenta, vrednost, tip_racuna FROM pregled_racuna_kupac(?,?,?,?)";
            // The order must follow the four placeholders: subject id, partner id, start date and
            // end date bind to the first through fourth ? in turn.
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getPartneriId());
            values.add(vo.getPocetniDatum());
            values.add(vo.getKrajnjiDatum());
            System.out.println(sql);
            // Keys are MpKasaDokPrikazGridVO attribute names and values are result columns, so
            // grid filters and sorts on an attribute act on its column; iznosRacuna reads vrednost
            // and nazivProdajnogMesta reads opis.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kasaDokId", "kasa_dok_id");
            attribute2dbField.put("kasaDokBr", "broj");
            attribute2dbField.put("datum", "datum");
            attribute2dbField.put("vreme", "vreme");
            attribute2dbField.put("iznosRacuna", "vrednost");
            attribute2dbField.put("gotovina", "gotovina");
            attribute2dbField.put("iznoscek", "iznoscek");
            attribute2dbField.put("iznoskartica", "iznoskartica");
            attribute2dbField.put("iznoskupac", "iznoskupac");
            attribute2dbField.put("iznosUplate", "iznosuplate");
            attribute2dbField.put("zakljucen", "zakljucen");
            attribute2dbField.put("fiskal", "fiskal");
            attribute2dbField.put("smena", "smena");
            attribute2dbField.put("tipRacuna", "tip_racuna");
            attribute2dbField.put("nazivReferenta", "naziv_referenta");
            attribute2dbField.put("nazivProdajnogMesta", "opis");
            // QueryUtil binds the values, applies the grid's action, start index, filters and sort
            // columns, and fills one value object per row; "Y" and "N" are the database values
            // read as true and false for boolean attributes.
            Response res = QueryUtil.getQuery(conn, sql, values, attribute2dbField, MpKasaDokPrikazGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),false);
            // Items are counted only for a successful list; an error response from the main query
            // is returned unchanged.
            if (!res.isError()) {
                VOListResponse voListResponse = (VOListResponse) res;
                List<MpKasaDokPrikazGridVO> rows = voListResponse.getRows();
                PreparedStatement pstmt = null;
                ResultSet rset = null;
                try {
                  // The statement is prepared once and rebound for each row, so each loaded row
                  // costs one extra query.
                  pstmt = conn.prepareStatement("SELECT COUNT(*) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = ?");
                for (MpKasaDokPrikazGridVO vos : rows) {

                   pstmt.setInt(1, vos.getKasaDokId());
                   rset = pstmt.executeQuery();
                   // Samo ispitujem da li postoji stavka racuna za tekuci kasa_dok_id
                    vos.setImaStavkeRacuma(rset.next() && rset.getInt(1) > 0);
                    // Closing here keeps at most one result set open while the loop advances.
                    rset.close();
                 }
                }catch (SQLException sqe) {
                    // A failure on any row discards the whole list, and the grid gets only this
                    // error.
                    return new ErrorResponse(sqe.getMessage());
                }finally{
                    // The finally block releases the result set and statement on both paths, and
                    // swallowing close failures keeps them from replacing the response already
                    // chosen.
                    try {
                        if (rset != null) {
                            rset.close();
                        }
                    } catch (SQLException sqlEx) {}
                    try {
                         if (pstmt != null) {
                             pstmt.close();
                         }
                     } catch (SQLException sqlEx) {}
                }
            }
            return res;
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Only these five amount attributes are checked, and their cell values are cast to
        // BigDecimal.
        if (attributedName.equals("iznosRacuna") || attributedName.equals("gotovina")|| attributedName.equals("iznoscek")
        || attributedName.equals("iznoskupac")|| attributedName.equals("iznoskartica")) {
            BigDecimal vrednost = (BigDecimal) value;
            // A negative amount such as -150.00 compares as -1 and gets a light red background; 0
            // or 40.00 falls through to the default colour.
            if (vrednost.compareTo( BigDecimal.ZERO) == -1)
                return new Color(255, 100, 100);
            }

        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Export menjamo naslov korisniku prilagodjen
     * @param exportOptions
     */
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are changed, cast to grid options.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO)frame.getFormZaglavljeRacuniPanel().getVOModel().getValueObject();
        // The title is two lines: a fixed heading, then getKratakNaziv and getProdajnaMestaNaziv
        // joined by a hyphen, both read from the frame's receipts header form.
        String naslov = "Pregled računa za kupca\n"+vo.getKratakNaziv()+"-"+vo.getProdajnaMestaNaziv();

         gridOpts.setTitle(naslov);
    }
}
