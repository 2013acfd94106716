/*
 * Feeds an OpenSwing grid of article stock for the objekti entry chosen in the frame's
 * multi-location stock header form. loadData passes that objekti id and the odlukaVise value to
 * lager_mpkasa_fis. It uses the same LagerArtikalaGridVO and column mapping as
 * ProdajaLagerGridController, so both grids share a row shape. Negative amounts are marked in red,
 * and exports are titled with the objekti name.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.LagerArtikalaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.LagerArtikalaZaglavljeVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class ProdajaLagerViseGridController extends GridController implements GridDataLocator {

    private MpKasaFrame frame = null;
    /**
     * Fetched once per controller, before the constructor body, and reused by every loadData call
     * on this instance.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Every data and export call reads getFormZaglavljeLagerVise through this frame, so the frame
     * must be set first.
     */
    public ProdajaLagerViseGridController(MpKasaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

//Globalno odredjivanje boje reda
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Tests the same three attributes as the single-sales-point stock grid. Each value is cast
        // to BigDecimal, so these columns must deliver that type.
        if (attributedName.equals("stanje")
                || attributedName.equals("cena")
                || attributedName.equals("vrednost")) {

            BigDecimal vrednost = ((BigDecimal) value);

            // manje je -1, vece 1, jednako je 0
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                // For example, a vrednost of -20.00 compares as -1 and turns the cell light red,
                // while zero and positive amounts use the base colour.
                return new Color(255, 100, 100);
            }
        }

        return super.getBackgroundColor(row, attributedName, value);
    }
    
    @Override
    public void exportGrid(ExportOptions exportOptions) {
         // This assumes the first component export option is this grid's. The objekti name goes
         // under the fixed caption.
         GridExportOptions gridOpts =
         (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        LagerArtikalaZaglavljeVO vo = (LagerArtikalaZaglavljeVO) frame.getFormZaglavljeLagerVise().getVOModel().getValueObject();
        String naslov = "Tekući Lager Objekt Artikala\n" + vo.getObjektiNaziv();
        gridOpts.setTitle(naslov);
    }

    @Override
    public void loadDataCompleted(boolean error) {
 }

    @Override
    public void rowChanged(int rowNumber) {
 }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // This reads the multi-location header form, not the one ProdajaLagerGridController
            // uses. A wrong type or a null value object throws here and becomes an ErrorResponse.
            LagerArtikalaZaglavljeVO vo = (LagerArtikalaZaglavljeVO) frame.getFormZaglavljeLagerVise().getVOModel().getValueObject();

            // The base order is by article name; grid sorting and filters are passed separately
            // through GridParams.
            String sql =
                    "SELECT artikli_id, sifra, naziv, jedmer, stanje, cena, vrednost, bar_kod, stopa FROM lager_mpkasa_fis(?,?) ORDER BY naziv";

            // These values bind in order to the two placeholders: objekti id, then odlukaVise.
            ArrayList values = new ArrayList();
            values.add(vo.getObjektiId());
            values.add(vo.getOdlukaVise());

            // This is the same attribute-to-column mapping as the single-sales-point grid, so a
            // change to LagerArtikalaGridVO affects both controllers.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artikliId", "artikli_id");
            attribute2dbField.put("sifraArtikla", "sifra");
            attribute2dbField.put("nazivArtikla", "naziv");
            attribute2dbField.put("jmer", "jedmer");
            attribute2dbField.put("stanje", "stanje");
            attribute2dbField.put("cena", "cena");
            attribute2dbField.put("vrednost", "vrednost");
            attribute2dbField.put("stopa", "stopa");
            attribute2dbField.put("barKod", "bar_kod");

            return QueryUtil.getQuery(conn, sql, values,attribute2dbField, LagerArtikalaGridVO.class, "1", "0", new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams)
                    , false);

        } catch (Exception ex) {
            // Any failure is reported back as an ErrorResponse with the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
