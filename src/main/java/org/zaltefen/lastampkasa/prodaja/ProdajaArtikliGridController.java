/*
 * Lists the items sold for the filters in the frame's sales-items header form plus the frame's
 * item filter, and starts fiscal reports. loadData calls the database function
 * pregled_artikli_cene_fis with eight positional parameters and returns the mapped
 * SvediArtiklGridVO rows unchanged. The two print actions each ask the user to confirm, then read
 * a device function name from a different header form, SvediZaglavljeVO. They add a fixed suffix
 * to that name and call the public no-argument method with the result through reflection. The
 * flink methods at the end are such targets, and they only write to the console.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaRacunZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediArtiklGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class ProdajaArtikliGridController extends GridController implements GridDataLocator {

    private MpKasaFrame frame = null;
    /**
     * One connection is taken when the controller is built and reused for every load.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    public ProdajaArtikliGridController(MpKasaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {

            // The header is read again on every load, so changed dates, shift or point of sale
            // apply on the next reload.
            KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO) frame.getFormZaglavljeProdajaArtikala().getVOModel().getValueObject();

            String sql = "SELECT artikli_id, sifra, naziv, jedinicamere1, "
                    + "kolicina, cena_stavka, vrednost_stavka, tarifestopa FROM pregled_artikli_cene_fis(?,?,?,?,?,?,?,?)";
            // The order must match the eight placeholders; the frame's item filter sits sixth,
            // between the shift-selected flag and the two dates.
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getProdajnaMestaId());
            values.add(vo.isSelektovanoProdajnoMesto());
            values.add(vo.getSmena());
            values.add(vo.isSelectovanaSmena());
            values.add(frame.getFilterArtikla());
            values.add(vo.getPocetniDatum());
            values.add(vo.getKrajnjiDatum());
            
            // Keys are SvediArtiklGridVO attribute names and values are result columns; QueryUtil
            // also uses this map for grid filtering and sorting.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artikliId", "artikli_id");
            attribute2dbField.put("sifraArtikla", "sifra");
            attribute2dbField.put("nazivArtikla", "naziv");
            attribute2dbField.put("jmer", "jedinicamere1");
            attribute2dbField.put("kolicina", "kolicina");
            attribute2dbField.put("cena", "cena_stavka");
            attribute2dbField.put("vrednost", "vrednost_stavka");
            attribute2dbField.put("stopa", "tarifestopa");

            // "1" and "0" are the values read as Boolean true and false; paging, filter and sort
            // state come through GridParams.
            Response res = QueryUtil.getQuery(
                    conn,
                    sql,
                    values,
                    attribute2dbField,
                    SvediArtiklGridVO.class,
                    "1",
                    "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);

            return res;
        } catch (Exception ex) {
            // Any exception, including a failed header cast, becomes an ErrorResponse with its
            // message.
            return new ErrorResponse(ex.getMessage());
        }
    }


    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Below-zero quantity, price or value, such as a quantity of -2, is painted light red;
        // other values use the default colour.
        if (attributedName.equals("kolicina") || attributedName.equals("cena") || attributedName.equals("vrednost")) {
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                return new Color(255, 100, 100);
            }
        }

        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        KasaRacunZaglavljeVO vo = (KasaRacunZaglavljeVO) frame.getFormZaglavljeProdajaArtikala().getVOModel().getValueObject();
        // The title shows only the start date and the point-of-sale name, even when the query
        // covers a date range.
        String naslov = "Prodati artikli za datum\n" + vo.getPocetniDatum()
                + "-" + vo.getProdajnaMestaNaziv();

        gridOpts.setTitle(naslov);
    }

    @Override
    public void loadDataCompleted(boolean error) {


    }

    @Override
    public void rowChanged(int rowNumber) {

        if (rowNumber == -1) {
            return;
        }
    }

    public void stampajPresekStanja() {
        Object[] options = {"Da"
            ,
                    "Ne"};
        // Index 0 is "Da"; choosing "Ne" or closing the dialog returns a different index, and
        // nothing is printed.
        int izbor = JOptionPane.showOptionDialog(frame, "Da li Štampate presek stanja ?",
                "Štampa preseka stanja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == 0) {
            stampaPresekaStanja();
        }
    }

    private void stampaPresekaStanja() {
        // The function name comes from getFormZaglavljePanel, not from the sales-items form that
        // loadData reads.
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getFunkcija() != null && vo.getFunkcija().length() != 0) {
            try {
                // A function of " flink " trims to "flink" and becomes "flinkPresekStanja".
                // getMethod then finds only a public method with that exact name and no
                // parameters.
                String aMethod = vo.getFunkcija().trim().concat("PresekStanja");
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            // A null or empty function name shows this message instead of printing.
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni uređaj");
        }
    }

    public void stampajDnevniIzvestaj() {
        Object[] options = {"Da"
            ,
                    "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame, "Da li Štampate dnevni izveštaj ?",
                "Štampa dnevnog iyveštaja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);
        if (izbor == 0) {
            stampaDnevnogIzvestaja();
        }
    }

    private void stampaDnevnogIzvestaja() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        if (vo.getFunkcija() != null && vo.getFunkcija().length() != 0) {
            try {
                // Same lookup as for the cut report, with the suffix "DnevniIzvestaj"; for example
                // "flink" becomes flinkDnevniIzvestaj.
                String aMethod = vo.getFunkcija().trim().concat("DnevniIzvestaj");
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni uređaj");
        }
    }

    /**
     * Reflection target for the function name "flink"; it writes only a console line.
     */
    public void flinkPresekStanja() {
        System.out.println("Stampa preseka stanja");
    }

    public void flinkDnevniIzvestaj() {       

        System.out.println("Stampa Dnevnog izvestaja");
    }

}
