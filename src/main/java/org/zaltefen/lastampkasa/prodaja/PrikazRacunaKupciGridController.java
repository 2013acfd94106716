/*
 * Supplies the rows of a read-only grid of receipts together with their partner data for a subject
 * and date range, colours negative values and sets the export title. loadData reads the receipts
 * header value object from the frame and passes seven positional parameters, ids paired with
 * selection flags, to the database function pregled_racuni_kupci. QueryUtil maps the prefixed
 * output columns onto MpKasaDokPrikazGridVO under the grid's paging, filter and sort settings. A
 * per-row count on kasa_tran then marks which receipts have items. The header value object read by
 * loadData is also the source of the export title.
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

public final class PrikazRacunaKupciGridController extends GridController implements GridDataLocator {
    /**
     * Both loadData and exportGrid read the receipts header value object from this frame, so that
     * form must be populated before either runs.
     */
    private MpKasaFrame frame = null;
    /**
     * One connection fetched at construction and shared by the main query and the per-row item
     * counts of every load.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public PrikazRacunaKupciGridController(MpKasaFrame frame) {
        this.frame=frame;
    }

    /**
     * Double-clicking a row has no effect in this grid.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {


    }

    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        // Exceptions outside the item-count block, such as a wrong header value object type, come
        // back as an ErrorResponse with the exception message.
        try {
            KasaRacunZaglavljeVO vo =(KasaRacunZaglavljeVO)frame.getFormZaglavljeRacuniPanel().getVOModel().getValueObject();
            String sql = "SELECT o_kasa_dok_id, o_broj, o_datum, o_vreme, o_vrednost, "+
                "o_iznos_uplata, o_zakljucen, o_fiskal, o_smena, o_naziv_referenta, "+
                "o_sifra_partnera, o_naziv_partnera, o_mesto_partnera, o_opis, o_tip_racuna FROM pregled_racuni_kupci"+
                "(?,?,?,?,?,?,?)";
            // Binding is positional across seven placeholders: subject id, point-of-sale id and
            // its selection flag, shift and its selection flag, then start and end date; moving
            // one add shifts every later parameter.
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getProdajnaMestaId());
            values.add(vo.isSelektovanoProdajnoMesto());
            values.add(vo.getSmena());
            values.add(vo.isSelectovanaSmena());
            values.add(vo.getPocetniDatum());
            values.add(vo.getKrajnjiDatum());
            System.out.println(sql);
            // Every result column carries an o_ prefix while the attributes do not, so grid
            // filters and sorts reach the right column only through this map.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kasaDokId", "o_kasa_dok_id");
            attribute2dbField.put("kasaDokBr", "o_broj");
            attribute2dbField.put("datum", "o_datum");
            attribute2dbField.put("vreme", "o_vreme");
            attribute2dbField.put("iznosRacuna", "o_vrednost");
            attribute2dbField.put("iznosUplate", "o_iznos_uplata");
            attribute2dbField.put("zakljucen", "o_zakljucen");
            attribute2dbField.put("fiskal", "o_fiskal");
            attribute2dbField.put("smena", "o_smena");
            attribute2dbField.put("nazivReferenta", "o_naziv_referenta");
            attribute2dbField.put("sifraPartnera", "o_sifra_partnera");
            attribute2dbField.put("nazivPartnera", "o_naziv_partnera");
            attribute2dbField.put("mestoPartnera", "o_mesto_partnera");
            attribute2dbField.put("opis", "o_opis");
            attribute2dbField.put("tipRacuna", "o_tip_racuna");
            // The grid parameters let QueryUtil apply paging from startIndex along with the
            // current filters and sort order; "Y"/"N" are read as true/false for boolean
            // attributes.
            Response res = QueryUtil.getQuery(conn, sql, values, attribute2dbField, MpKasaDokPrikazGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams),false);
            if (!res.isError()) {
                VOListResponse voListResponse = (VOListResponse) res;
                List<MpKasaDokPrikazGridVO> rows = voListResponse.getRows();
               PreparedStatement pstmt = null;
                ResultSet rset = null;
                try {
                  // Prepared once before the loop, rebound with each row's kasaDokId.
                  pstmt = conn.prepareStatement("SELECT COUNT(*) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = ?");
                for (MpKasaDokPrikazGridVO vos : rows) {

                   pstmt.setInt(1, vos.getKasaDokId());
                   rset = pstmt.executeQuery();
                   // Samo ispitujem da li postoji stavka racuna za tekuci kasa_dok_id
                   vos.setImaStavkeRacuma(rset.next() && rset.getInt(1) > 0);
                   rset.close();
                 }
                }catch (SQLException sqe) {
                    // One failing count replaces the whole list with this error.
                    return new ErrorResponse(sqe.getMessage());
                }finally{
                    // Both resources are closed whether the loop finished or failed, and close
                    // errors are ignored so the chosen response stands.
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
        // These four attribute names get a light red background when their BigDecimal value is
        // negative, e.g. -20.00; 0 or positive values use the default.
        if (attributedName.equals("zaduzenje") || attributedName.equals("razduzenje") || attributedName.equals("usluge")
        || attributedName.equals("uplata")) {
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo( BigDecimal.ZERO) == -1)
                return new Color(255, 100, 100);
            }

        return super.getBackgroundColor(row, attributedName, value);
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are retitled.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO)frame.getFormZaglavljeRacuniPanel().getVOModel().getValueObject();
        // A fixed heading on the first line, then getKratakNaziv and getProdajnaMestaNaziv joined
        // by a hyphen on the second.
        String naslov = "Pregled računa \n"+vo.getKratakNaziv()+"-"+vo.getProdajnaMestaNaziv();

         gridOpts.setTitle(naslov);
    }
}
