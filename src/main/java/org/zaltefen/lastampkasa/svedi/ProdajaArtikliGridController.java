/*
 * Shows the articles sold at one point of sale, summed per article, tariff and unit price. It also
 * offers confirmation dialogs for printing a status snapshot and a daily report on a fiscal
 * device. loadData reads the point of sale, daily-report date and time, fiscal status and shift
 * from the header VO on the frame's articles header panel, and returns QueryUtil's paged result
 * as-is. Both print actions read the device function name from the receipts header panel. They
 * call, through reflection, the public no-argument method named by that function plus a fixed
 * suffix. All queries use the one connection taken from Konekcija at construction.
 */
package org.zaltefen.lastampkasa.svedi;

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

public final class ProdajaArtikliGridController extends GridController
        implements GridDataLocator {
    /**
     * Owning frame, which supplies both header panels and the parent window for dialogs.
     */
    private SvediKasuFrame frame = null;
    /**
     * Taken once in the constructor and used by every loadData call; this class never closes it.
     */
    private final Connection conn;    
    
    public ProdajaArtikliGridController(SvediKasuFrame frame) {
        conn = Konekcija.uzmiKonekciju();
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {

    }


    /**
     * The inner select sums kolicina and vrednost_stavka per article, tariff and price. The outer
     * select adds the article code, name, unit and tax rate. If an article was sold at two prices,
     * it appears as two rows.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanelArtikli().getVOModel().getValueObject());
            String sql;
            // A null date selects documents not yet included in any daily report, that is, rows
            // where datum_dnizv is NULL.
            if (vo.getDatumDnizv() == null) {
                sql = "SELECT a.artikli_id, artikli.sifra, artikli.naziv, "
                        + "artikli.jedinicamere1, a.kolicina, a.cena_stavka, "
                        + "a.vrednost_stavka, tarife.tarifestopa FROM ( select "
                        + "kasa_tran.artikli_id, kasa_tran.cena_stavka, kasa_tran.tarife_id, "
                        + "sum(kasa_tran.kolicina) as kolicina, "
                        + "sum(kasa_tran.vrednost_stavka) as vrednost_stavka "
                        + "FROM kasa_tran, kasa_dok WHERE kasa_dok.kasa_dok_id = kasa_tran.kasa_dok_id "
                        + "AND kasa_dok.prodajna_mesta_id = "
                        + vo.getProdajnaMestaId() + " AND kasa_dok.datum_dnizv is NULL "
                        + "AND (" + vo.getStatusFiskal() + " = 9 OR kasa_dok.fiskal = " + vo.getStatusFiskal() + ") "
                        + "ANd (" + vo.getSmena() + " = 0 OR kasa_dok.smena = " + vo.getSmena() + ") "
                        + "GROUP BY kasa_tran.artikli_id, kasa_tran.tarife_id, "
                        + "kasa_tran.cena_stavka ) a, artikli, tarife  "
                        + "WHERE a.artikli_id = artikli.artikli_id "
                        + "AND a.tarife_id = tarife.tarife_id "
                        + "ORDER BY artikli.naziv";
            } else {
                // Besides the date, this branch also matches vreme_dnizv against the header's time
                // string. When a date has several daily reports, only the one at that time is
                // summed.
                sql = "SELECT a.artikli_id, artikli.sifra, artikli.naziv, "
                        + "artikli.jedinicamere1, a.kolicina, a.cena_stavka, "
                        + "a.vrednost_stavka, tarife.tarifestopa FROM ( select "
                        + "kasa_tran.artikli_id, kasa_tran.tarife_id, "
                        + "kasa_tran.cena_stavka, sum(kasa_tran.kolicina) as kolicina, "
                        + "sum(kasa_tran.vrednost_stavka) as vrednost_stavka "
                        + "FROM kasa_tran, kasa_dok WHERE kasa_dok.kasa_dok_id = kasa_tran.kasa_dok_id "
                        + "AND kasa_dok.prodajna_mesta_id = "
                        + vo.getProdajnaMestaId() + " AND kasa_dok.datum_dnizv = '"
                        + vo.getDatumDnizv() + "' AND kasa_dok.vreme_dnizv = '"
                        + vo.getStrVremeSvodjenja() + "' AND (" + vo.getStatusFiskal()
                        + " = 9 OR kasa_dok.fiskal = " + vo.getStatusFiskal() + ") "
                        + "ANd (" + vo.getSmena() + " = 0 OR kasa_dok.smena = " + vo.getSmena() + ") "
                        + "GROUP BY kasa_tran.artikli_id, kasa_tran.tarife_id, "
                        + "kasa_tran.cena_stavka ) a, artikli, tarife  "
                        + "WHERE a.artikli_id = artikli.artikli_id "
                        + "AND a.tarife_id = tarife.tarife_id "
                        + "ORDER BY artikli.naziv";
            }
            System.out.println(sql);
            // Keys are SvediArtiklGridVO attributes. Values are the aliased, table-qualified
            // columns of the outer select, which grid filters and sorts refer to.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "a.artikli_id");
            attribute2dbField.put("sifraArtikla", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmer", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "a.kolicina");
            attribute2dbField.put("cena", "a.cena_stavka");
            attribute2dbField.put("vrednost", "a.vrednost_stavka");
            attribute2dbField.put("stopa", "tarife.tarifestopa");
            // Empty bind list because every value is already in the SQL text; "1" and "0" are the
            // stored values decoded as Boolean true and false.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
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
                    otherGridParams
                    ),
                    false
                    );
        } catch (Exception ex) {
            // Any failure, including a failed cast of the header VO, reaches the grid only as the
            // exception message.
            return new ErrorResponse(ex.getMessage());
        }

    }

    public void loadDataCompleted(boolean error) {
    }

    public void rowChanged(int rowNumber) {
        if (rowNumber == -1) {
            return;
        }
    }

    /**
     * Marks negative sums light red. For example, a refund that brings an article's total kolicina
     * to -2 gives compareTo = -1, so that cell is red.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("kolicina") || attributedName.equals("cena") || attributedName.equals("vrednost")) {
            BigDecimal vrednost = (BigDecimal)value;
            if (vrednost.compareTo(BigDecimal.ZERO) == -1 ) {
                return new Color(255, 100, 100);
            }
        }       
            return super.getBackgroundColor(row, attributedName, value);   
    }

    

    /**
     * The title combines the date and the point-of-sale name; a null date is written as the text
     * "null" by string concatenation.
     */
    public void exportGrid(ExportOptions exportOptions) {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanelArtikli().getVOModel().getValueObject());
       String naslov = "Prodati artikli za datum\n" +
               vo.getDatumDnizv() +  "-" + vo.getProdajnaMestaNaziv();
        gridOpts.setTitle(naslov);
    }

    /**
     * Only the first option, "Da", returns index 0; "Ne" and closing the dialog (-1) both skip
     * printing.
     */
    public void stampajPresekStanja() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame, "Da li Štampate presek stanja ?", "Štampa preseka stanja", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[0]);
        if (izbor == 0) {
            stampaPresekaStanja();
        }
    }

    /**
     * Reads the header from the receipts panel getFormZaglavljePanel, not from the articles panel
     * that loadData uses.
     */
    private void stampaPresekaStanja() {
        SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject());
        // With no function name, the user gets a message and nothing is invoked.
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\n"
                    + "za fiskalni uređaj");
        } else {
            try {
                // the fiscal device function name selects a public method of this class
                String aMethod = vo.getFunkcija().trim().concat("PresekStanja");
                System.out.println(aMethod);
                // getMethod finds only public methods with no parameters, inherited ones included,
                // and matches case-sensitively. Function "flink" resolves to flinkPresekStanja;
                // trim lets " flink " work too.
                Method metod = getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                // A missing method, or an exception thrown inside the invoked one, is only
                // reported through Exceptions; the user sees no dialog.
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    
    
    /**
     * Same confirmation flow as stampajPresekStanja, but it prints the daily report.
     */
    public void stampajDnevniIzvestaj() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame, "Da li Štampate dnevni izveštaj ?", "Štampa dnevnog iyveštaja", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, options, options[0]);
        if (izbor == 0) {
            stampaDnevnogIzvestaja();
        }
    }

    /**
     * Same lookup as stampaPresekaStanja, with the suffix "DnevniIzvestaj".
     */
    private void stampaDnevnogIzvestaja() {
        SvediZaglavljeVO vo = ((SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject());
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\n"
                    + "za fiskalni uređaj");
        } else {
            try {
                String aMethod = vo.getFunkcija().trim().concat("DnevniIzvestaj");
                System.out.println(aMethod);
                Method metod = getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Target for the function name "flink"; it only writes a line to standard output.
     */
    public void flinkPresekStanja() {
        System.out.println("Stampa preseka stanja");
    }

    /**
     * Daily-report target for "flink"; it also only writes to standard output.
     */
    public void flinkDnevniIzvestaj() {
        System.out.println("Stampa Dnevnog izvestaja");
    }
}
