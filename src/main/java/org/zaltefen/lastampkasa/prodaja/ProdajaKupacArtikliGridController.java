/*
 * Feeds an OpenSwing grid of articles sold to one partner between two dates. loadData reads the
 * partner header form, calls prodaja_kupac_artikli_kasa_mp_fis and lets QueryUtil fill
 * PartnerArtiklGridVO rows with quantity, net and gross price and value, discount and discount
 * percentage. getBackgroundColor marks negative amounts, and exportGrid titles exports from the
 * partner header. The PresekStanja and DnevniIzvestaj prints do not use the partner form. They
 * read a funkcija prefix from the frame's general header form, confirm with the user, and invoke
 * the matching public method of this class by reflection.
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
import org.zaltefen.lastampkasa.VOObjekti.KasaPartnerZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.PartnerArtiklGridVO;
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

/**
 *
 * Klasa kontrolera ProdajaKupacArtikliGrid-a
 *
 */
public final class ProdajaKupacArtikliGridController extends GridController implements GridDataLocator {

    private MpKasaFrame frame = null;
    /**
     * Fetched once per controller, before the constructor body runs, and reused by every loadData
     * call on this instance.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    /**
     * All grid data and print settings are read through this frame, so it must be set before any
     * other method is called.
     */
    public ProdajaKupacArtikliGridController(MpKasaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try {
            // The cast expects a KasaPartnerZaglavljeVO. A wrong type or a null value object
            // throws inside the try and is returned as an ErrorResponse.
            KasaPartnerZaglavljeVO vo = (KasaPartnerZaglavljeVO) frame.getFormZaglavljePregledPartneriPanel().getVOModel().getValueObject();
            
            String sql = "SELECT o_artikli_id, o_artikli_sifra, o_artikli_naziv, o_jedmer, o_kolicina, o_neto_vrednost, o_neto_cena, o_bruto_vrednost, o_bruto_cena, o_popust, o_procpopust FROM prodaja_kupac_artikli_kasa_mp_fis(?,?,?,?)";

            // These values bind in order to the four ? placeholders: subject id, partner id, start
            // date, end date. Changing the order passes a value to the wrong function argument.
            ArrayList values = new ArrayList();
            values.add(vo.getSubjektiId());
            values.add(vo.getPartneriId());
            values.add(vo.getPocetniDatum());
            values.add(vo.getKrajnjiDatum());

            // Maps PartnerArtiklGridVO attributes to the o_ result columns. Note that cena and
            // vrednost take the net columns, while the gross figures go to brutoCena and
            // brutoVrednost, so net and gross can appear side by side.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("artikliId", "o_artikli_id");
            attribute2dbField.put("sifraArtikla", "o_artikli_sifra");
            attribute2dbField.put("nazivArtikla", "o_artikli_naziv");
            attribute2dbField.put("jmer", "o_jedmer");
            attribute2dbField.put("kolicina", "o_kolicina");
            attribute2dbField.put("cena", "o_neto_cena");
            attribute2dbField.put("vrednost", "o_neto_vrednost");
            attribute2dbField.put("brutoVrednost", "o_bruto_vrednost");
            attribute2dbField.put("brutoCena", "o_bruto_cena");
            attribute2dbField.put("popust", "o_popust");
            attribute2dbField.put("procPopust", "o_procpopust");

            // QueryUtil gets the base query, its bound values and a GridParams holding the grid's
            // action, start index, filters and sort columns, and builds one PartnerArtiklGridVO
            // per row.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, PartnerArtiklGridVO.class, "1", "0", new GridParams(action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams)
                    , false);
        } catch (Exception ex) {
            // Any exception, including a failed cast or a database error, becomes an ErrorResponse
            // with its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        // Six numeric attributes are tested; procPopust is not among them and always keeps the
        // default colour. Each tested value is cast to BigDecimal.
        if (attributedName.equals("kolicina")
                || attributedName.equals("cena")
                || attributedName.equals("brutoVrednost")
                || attributedName.equals("brutoCena")
                || attributedName.equals("popust")
                || attributedName.equals("vrednost")) {
            BigDecimal vrednost = (BigDecimal) value;
            // manje je -1, vece 1, jednako je 0
            if (vrednost.compareTo(BigDecimal.ZERO) == -1) {
                // For example, a popust of -5 compares as -1 and turns the cell light red, while 0
                // or any positive amount falls through to the base colour.
                return new Color(255, 100, 100);
            }
        }

        return super.getBackgroundColor(row, attributedName, value);
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // This assumes the first component export option is the grid's. The second title line
        // joins the start date and the partner name with "-", and the end date is left out.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        KasaPartnerZaglavljeVO vo = (KasaPartnerZaglavljeVO) frame.getFormZaglavljePregledPartneriPanel().getVOModel().getValueObject();
        String naslov = "Prodati artikli za datum\n" + vo.getPocetniDatum() + "-" + vo.getNazivPartnera();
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

    /**
     * Button index 0 ("Da") equals YES_OPTION. Pressing "Ne" returns 1 and closing the window
     * returns -1, and both skip printing.
     */
    public void stampajPresekStanja() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Štampate presek stanja ?",
                "Štampa preseka stanja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        if (izbor == JOptionPane.YES_OPTION) {
            stampaPresekaStanja();
        }
    }

    private void stampaPresekaStanja() {
        // The prefix is read from the frame's general header form, the same one
        // ProdajaArtikliSumaGridController uses, not from the partner form this grid loads from.
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        // A null or empty funkcija stops with a message. A blank-but-non-empty value passes and is
        // trimmed to "", so the lookup becomes PresekStanja.
        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni uređaj");
        } else {
            try {
                // For example, "flink" becomes flinkPresekStanja. getMethod resolves only public
                // no-argument methods, so the target must keep that shape.
                String aMethod = vo.getFunkcija().trim().concat("PresekStanja");
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                // A lookup failure, or an exception inside the invoked method, is passed to
                // Exceptions.printStackTrace, and no dialog is shown here.
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Uses the same confirmation as stampajPresekStanja, then dispatches to a method whose name
     * ends in DnevniIzvestaj.
     */
    public void stampajDnevniIzvestaj() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame,
                "Da li Štampate dnevni izveštaj ?",
                "Štampa dnevnog iyveštaja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        if (izbor == JOptionPane.YES_OPTION) {
            stampaDnevnogIzvestaja();
        }
    }

    private void stampaDnevnogIzvestaja() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        if (vo.getFunkcija() == null || vo.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni uređaj");
        } else {
            try {
                // For example, funkcija "flink" gives flinkDnevniIzvestaj.
                String aMethod = vo.getFunkcija().trim().concat("DnevniIzvestaj");
                Method metod = this.getClass().getMethod(aMethod);
                metod.invoke(this);
            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Reached only through reflection when funkcija is "flink". Renaming it, or adding parameters,
     * makes the lookup throw NoSuchMethodException. It only prints a line.
     */
    public void flinkPresekStanja() {
        System.out.println("Stampa preseka stanja");
    }

    /**
     * Reflection target for the daily print with prefix "flink". It only prints a line.
     */
    public void flinkDnevniIzvestaj() {
        System.out.println("Stampa Dnevnog izvestaja");
    }
}
