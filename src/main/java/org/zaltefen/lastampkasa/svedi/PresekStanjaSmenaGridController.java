/*
 * Reads the selected row of a parent grid and the header form of the frame each time the grid
 * loads. It builds SQL whose date clause depends on whether a closing date is set, binds
 * parameters in the placeholder order, and lets QueryUtil return one row per tax rate. The same
 * class serves two grids; each instance gets its parent grid from the frame.
 */
package org.zaltefen.lastampkasa.svedi;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PresekStanjaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PresekStanjaVrstaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Rekapitulacija po poreskim stopama za red izabran u gridu preseka stanja: za smenu (grid po smenama,
 * vrsta racuna iz zaglavlja) ili za vrstu racuna (grid po vrsti racuna, sve smene); nezakljuceni racuni
 * ili racuni izabranog zakljucenja.
 */
public final class PresekStanjaSmenaGridController extends GridController implements GridDataLocator {

    private final SvediKasuFrame frame;
    /**
     * Grid whose selected row decides the filter. It is read at load time, so this grid must be
     * reloaded whenever that selection changes.
     */
    private final GridControl gridRoditelj;
    private final Connection conn = Konekcija.uzmiKonekciju();

    public PresekStanjaSmenaGridController(SvediKasuFrame frame, GridControl gridRoditelj) {
        this.frame = frame;
        this.gridRoditelj = gridRoditelj;
    }

    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns,
                             ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            int row = gridRoditelj.getSelectedRow();
            // With no parent row selected the grid gets an empty list, not an error.
            if (row == -1) {
                return new VOListResponse(new ArrayList(), false, 0);
            }
            ValueObject red = gridRoditelj.getVOListTableModel().getObjectForRow(row);
            SvediZaglavljeVO voZagl = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            // A shift row filters by its shift. Any other parent row leaves smena null, so every
            // shift is counted.
            Integer smena = red instanceof PresekStanjaGridVO ? ((PresekStanjaGridVO) red).getSmena() : null;
            // A shift row takes the bill-type code from the header form. Any other row is cast to
            // PresekStanjaVrstaGridVO, and its fiskal code is used.
            int sifraTipaRacuna = red instanceof PresekStanjaGridVO ? voZagl.getStatusFiskal() : ((PresekStanjaVrstaGridVO) red).getFiskal();
            // prer_stopa is the tax share inside a gross amount: at a 20% rate, 20*100/120 =
            // 16.6667. The net amount is the gross sum divided by 1 + rate/100 and rounded to 2
            // places, and porez is gross minus that rounded net. Net plus tax therefore always
            // equals the gross sum: 1200.00 at 20% gives 1000.00 and 200.00. The tariff is the
            // line's own, or the article's when the line has none. The CAST lets the database type
            // a NULL shift, which switches the shift filter off.
            String sql = "SELECT tarife.tarife_id, tarife.tarifestopa, "
                    + "round(tarife.tarifestopa * 100 / (100 + tarife.tarifestopa), 4) as prer_stopa, "
                    + "sum(kasa_tran.vrednost_stavka) as vrednost, "
                    + "round(sum(kasa_tran.vrednost_stavka) / (1 + tarife.tarifestopa / 100), 2) as vrednost_bezpdv, "
                    + "sum(kasa_tran.vrednost_stavka) - round(sum(kasa_tran.vrednost_stavka) / (1 + tarife.tarifestopa / 100), 2) as porez "
                    + "FROM kasa_tran, kasa_dok, artikli, tarife, tip_racuna_mp "
                    + "WHERE kasa_tran.kasa_dok_id = kasa_dok.kasa_dok_id "
                    + "AND kasa_tran.artikli_id = artikli.artikli_id "
                    + "AND tarife.tarife_id = coalesce(kasa_tran.tarife_id, artikli.tarife_id) "
                    + "AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                    + "AND kasa_dok.prodajna_mesta_id = ? AND tip_racuna_mp.sifra = ? "
                    + "AND (CAST(? AS int) IS NULL OR kasa_dok.smena = ?) "
                    + (voZagl.getDatumDnizv() == null ? "AND kasa_dok.datum_dnizv is NULL "
                    : "AND kasa_dok.datum_dnizv = ? AND kasa_dok.vreme_dnizv = ? ")
                    + "GROUP BY tarife.tarife_id, tarife.tarifestopa ORDER BY tarife.tarifestopa";
            // The parameter order follows the ? order in the SQL: sales point, bill-type code, the
            // shift twice, then date and time text only when a closing date is set. Without a date
            // only open bills (null datum_dnizv) are counted.
            ArrayList values = new ArrayList();
            values.add(voZagl.getProdajnaMestaId());
            values.add(sifraTipaRacuna);
            values.add(smena);
            values.add(smena);
            if (voZagl.getDatumDnizv() != null) {
                values.add(voZagl.getDatumDnizv());
                values.add(voZagl.getStrVremeSvodjenja());
            }
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tarifeId", "tarife.tarife_id");
            attribute2dbField.put("tarifestopa", "tarife.tarifestopa");
            attribute2dbField.put("prerStopa", "prer_stopa");
            attribute2dbField.put("vrednost", "vrednost");
            attribute2dbField.put("vrednostBezpdv", "vrednost_bezpdv");
            attribute2dbField.put("porez", "porez");
            // Results are built as the grid's own VO class, and an empty map stands in for
            // otherGridParams.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, valueObjectType, "Y", "N",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, new HashMap()), false);
        } catch (Exception ex) {
            // Any failure, including a bad cast of the parent row, reaches the grid as an error
            // message.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
