/*
 * Serves as the form controller for one line of a point-of-sale receipt. It loads the selected
 * line from kasa_tran joined with artikli, resolves a typed code or barcode to an article and
 * price, and saves the line. It then opens the payment panel for the receipt. Inserting the first
 * line of a new receipt also creates its kasa_dok header, and every insert or update calls a
 * stored procedure to recompute discounts and prices before committing. All SQL runs on one
 * connection, so each path ends with a commit or rollback. psd links zakljuciRacun to the
 * noviRacun and prekidRacuna callbacks that close the payment dialog.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaTranDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaTranGridVO;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

/** Unos stavke racuna (kasa_tran): artikal po sifri ili bar kodu, kolicina, cena, popust; zakljucenje racuna. */
public class MpKasaTranDetaljController extends FormController {

    private MpKasaFrame frame = null;
    /**
     * Taken once when the controller is built; every query and update here runs on it, and each
     * commit or rollback ends whatever is pending on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Set only by zakljuciRacun; stays null until a payment dialog has been opened, which is why
     * the callbacks check it.
     */
    private PrikazSifarnikaDokument psd;

    public MpKasaTranDetaljController(MpKasaFrame frame) {
        this.frame = frame;
    }

    /**
     * Builds a java.sql.Date from the current time in milliseconds.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        return new java.sql.Date(new java.util.Date().getTime());
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        int row = frame.getGridTranStavke().getSelectedRow();
        if (row == -1) {
            return new ErrorResponse("Nije izabrana stavka");
        }
        MpKasaTranGridVO gridVO = (MpKasaTranGridVO) frame.getGridTranStavke().getVOListTableModel().getObjectForRow(row);
        Map attribute2dbField = new HashMap();
        // Holds pairs of attribute name and column. The loop builds both the attribute map and the
        // SELECT list from them, so the first two pairs give "SELECT kasa_tran.kasa_tran_id,
        // kasa_tran.kasa_dok_id". A new field needs both entries, because an odd array length
        // would read past its end.
        String[] polja = {"kasaTranId", "kasa_tran.kasa_tran_id", "kasaDokId", "kasa_tran.kasa_dok_id", "artikliId", "kasa_tran.artikli_id",
            "sifraArtikla", "artikli.sifra", "nazivArtikla", "artikli.naziv", "jmerArtikla", "artikli.jedinicamere1", "kolicina", "kasa_tran.kolicina",
            "cena", "kasa_tran.cena", "popust", "kasa_tran.popust", "vrednost", "kasa_tran.vrednost", "pdv", "kasa_tran.pdv",
            "osnovica", "kasa_tran.osnovica", "tarifaId", "kasa_tran.tarife_id", "vrednostStavka", "kasa_tran.vrednost_stavka",
            "vrednostPopust", "kasa_tran.vrednost_popust", "cenaStavka", "kasa_tran.cena_stavka"};
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < polja.length; i += 2) {
            attribute2dbField.put(polja[i], polja[i + 1]);
            sql.append(sql.length() == 0 ? "SELECT " : ", ").append(polja[i + 1]);
        }
        sql.append(" FROM kasa_tran JOIN artikli ON artikli.artikli_id = kasa_tran.artikli_id WHERE kasa_tran.kasa_tran_id = ?");
        ArrayList values = new ArrayList();
        values.add(gridVO.getKasaTranId());
        try {
            // The only bound parameter is the kasaTranId of the selected grid row.
            return QueryUtil.getQuery(conn, sql.toString(), values, attribute2dbField, MpKasaTranDetaljVO.class, "Y", "N", false);
        } finally {
            try {
                // Committing in finally ends the read transaction even when the query throws.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        MpKasaTranDetaljVO vo = (MpKasaTranDetaljVO) persistentObject;
        // The new line takes the receipt id shown in the receipt form. This is 0 when no receipt
        // is open, and insertRecord then creates one.
        vo.setKasaDokId(((MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject()).getKasaDokId());
        vo.setKolicina(BigDecimal.ONE);
        vo.setPopust(BigDecimal.ZERO);
        // Deferred so the focus moves only after the form has finished switching into insert mode.
        SwingUtilities.invokeLater(() -> frame.getSifraArtikla().requestFocus());
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only a non-blank article code is checked; a blank or null code passes validation
        // unchanged.
        if (attributeName.equals("sifraArtikla") && newValue != null && ((String) newValue).trim().length() > 0) {
            if (!nadjiArtikal(((String) newValue).trim())) {
                JOptionPane.showMessageDialog(frame, "Nepostojeći artikal: " + newValue, "Upozorenje", JOptionPane.WARNING_MESSAGE);
                return false;
            }
            // With mode 0 the line is saved at once, using the default quantity or the one from a
            // scale barcode; otherwise the cursor goes to the quantity field. The save is deferred
            // so that this validation returns first.
            if (frame.getNacinKolicina() == 0) {
                SwingUtilities.invokeLater(() -> frame.getFormTranStavke().save());
            } else {
                SwingUtilities.invokeLater(() -> frame.getKolicina().requestFocus());
            }
        }
        return true;
    }

    // artikal po sifri ili bar kodu; kod vage (maska tezine/komada) nosi sifru artikla i kolicinu
    private boolean nadjiArtikal(String kod) {
        // The article data found here is written into the line form's value object and then pulled
        // into its controls.
        MpKasaTranDetaljVO vo = (MpKasaTranDetaljVO) frame.getFormTranStavke().getVOModel().getValueObject();
        KasaZaglavljeVO zagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        String sifra = kod;
        BigDecimal kolicina = null;
        String tezina = frame.getMaskaTezinskiKod(), komad = frame.getMaskaKomadniKod();
        // A scale code must be 13 characters and start with the weight prefix, and the prefix must
        // not exceed 7 characters. For example, prefix "27" and code "2700123012345" give article
        // "00123", stripped to "123", and weight "01234", read as 1.234. The last character is
        // ignored, and the regex keeps at least one digit, so "00000" stays "0".
        if (kod.length() == 13 && tezina != null && tezina.length() > 0 && kod.startsWith(tezina)) {
            sifra = kod.substring(tezina.length(), 7).replaceFirst("^0+(?=.)", "");
            kolicina = new BigDecimal(kod.substring(7, 12)).movePointLeft(3);
        } else if (kod.length() == 13 && komad != null && komad.length() > 0 && kod.startsWith(komad)) {
            sifra = kod.substring(komad.length(), 7).replaceFirst("^0+(?=.)", "");
            kolicina = new BigDecimal(kod.substring(7, 12));
        }
        // A row matches on the article code or on the full scanned code in barcode. Sorting on
        // "sifra = ?" DESC puts an exact code match first, and LIMIT 1 keeps just that row. The
        // price comes from the general price list of the header's objekti_id, or 0 if the list has
        // no entry.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1, "
                + "artikli.tarife_id, coalesce(cenovnik_opsti.mp_cena, 0) FROM artikli LEFT JOIN cenovnik_opsti ON cenovnik_opsti.artikli_id = "
                + "artikli.artikli_id AND cenovnik_opsti.objekti_id = ? WHERE artikli.sifra = ? OR artikli.artikli_id IN "
                + "(SELECT barkod.artikli_id FROM barkod WHERE barkod.barkod_id = ?) ORDER BY artikli.sifra = ? DESC LIMIT 1")) {
            stmt.setInt(1, zagl.getObjektiId());
            stmt.setString(2, sifra);
            stmt.setString(3, kod);
            stmt.setString(4, sifra);
            ResultSet rset = stmt.executeQuery();
            // With no matching article the result is false, and validateControl then warns and
            // rejects the value.
            if (!rset.next()) {
                return false;
            }
            vo.setArtikliId(rset.getInt(1));
            vo.setNazivArtikla(rset.getString(3));
            vo.setJmerArtikla(rset.getString(4));
            vo.setTarifaId(rset.getBigDecimal(5));
            vo.setCena(rset.getBigDecimal(6));
            // Only scale codes replace the quantity; otherwise the form keeps its current value,
            // which defaults to 1.
            if (kolicina != null) {
                vo.setKolicina(kolicina);
            }
            for (String atribut : new String[]{"nazivArtikla", "jmerArtikla", "cena", "kolicina"}) {
                frame.getFormTranStavke().pull(atribut);
            }
            return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        } finally {
            try {
                // Committed in finally, so the lookup leaves no open transaction, even after an
                // SQL error.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        MpKasaTranDetaljVO vo = (MpKasaTranDetaljVO) newPersistentObject;
        // An id of 0 means no article was resolved from the code field.
        if (vo.getArtikliId() == 0) {
            return new ErrorResponse("Unesite artikal");
        }
        try {
            int kasaDokId = ((MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject()).getKasaDokId();
            // The header insert and the line insert share one transaction, so a failure below
            // rolls back the new header as well.
            if (kasaDokId == 0) {
                kasaDokId = noviKasaDok();
            }
            try (PreparedStatement stmt = conn.prepareStatement("insert into kasa_tran (kasa_dok_id, artikli_id, tarife_id, kolicina, cena, popust) values (?,?,?,?,?,?)")) {
                stmt.setInt(1, kasaDokId);
                stmt.setInt(2, vo.getArtikliId());
                // Null values are stored as defaults: tariff 0, quantity 1, price 0 and discount
                // 0.
                stmt.setInt(3, vo.getTarifaId() == null ? 0 : vo.getTarifaId().intValue());
                stmt.setBigDecimal(4, vo.getKolicina() == null ? BigDecimal.ONE : vo.getKolicina());
                stmt.setBigDecimal(5, vo.getCena() == null ? BigDecimal.ZERO : vo.getCena());
                stmt.setBigDecimal(6, vo.getPopust() == null ? BigDecimal.ZERO : vo.getPopust());
                stmt.execute();
            }
            // Must run after the line is written and before the commit, so the recomputed values
            // are saved in the same transaction.
            obracunaj(kasaDokId);
            // Stored so that afterInsertData can find and select the receipt, including a newly
            // created one.
            vo.setKasaDokId(kasaDokId);
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }

    private int noviKasaDok() throws SQLException {
        KasaZaglavljeVO zagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // The new number is the highest numeric broj for the same objekti_id plus one, as text: a
        // highest of 41 gives "42", and no receipts gives "1". Because the SELECT uses only
        // aggregates, it yields one row even on an empty table, so rset.next() finds the returned
        // id. localtime(0) stores the time without fractions of a second.
        try (PreparedStatement stmt = conn.prepareStatement("insert into kasa_dok (broj, datum, vreme, prodajna_mesta_id, objekti_id, smena, referenti_id, kasir_id) "
                + "select (coalesce(max(sifra_string_to_numeric(broj)), 0) + 1)::text, ?, localtime(0), ?, ?, ?, ?, ? from kasa_dok where objekti_id = ? "
                + "returning kasa_dok_id")) {
            stmt.setDate(1, zagl.getDatum());
            stmt.setInt(2, zagl.getProdajnaMestaId());
            stmt.setInt(3, zagl.getObjektiId());
            stmt.setInt(4, zagl.getSmena());
            stmt.setInt(5, zagl.getRererentiId());
            stmt.setInt(6, zagl.getKasirId() == null ? 0 : zagl.getKasirId());
            stmt.setInt(7, zagl.getObjektiId());
            ResultSet rset = stmt.executeQuery();
            rset.next();
            return rset.getInt(1);
        }
    }

    private void obracunaj(int kasaDokId) throws SQLException {
        try (CallableStatement call = conn.prepareCall("{call obracunaj_popust_cene(?)}")) {
            call.setInt(1, kasaDokId);
            call.execute();
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        MpKasaTranDetaljVO vo = (MpKasaTranDetaljVO) persistentObject;
        try (PreparedStatement stmt = conn.prepareStatement("update kasa_tran set kolicina = ?, cena = ?, popust = ? where kasa_tran_id = ?")) {
            // Unlike insert, a null quantity is stored as 0 here, not 1.
            stmt.setBigDecimal(1, vo.getKolicina() == null ? BigDecimal.ZERO : vo.getKolicina());
            stmt.setBigDecimal(2, vo.getCena() == null ? BigDecimal.ZERO : vo.getCena());
            stmt.setBigDecimal(3, vo.getPopust() == null ? BigDecimal.ZERO : vo.getPopust());
            stmt.setInt(4, vo.getKasaTranId());
            stmt.execute();
            obracunaj(vo.getKasaDokId());
            conn.commit();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void afterInsertData() {
        // Both after insert and after edit, the receipt list is refreshed and the receipt whose id
        // the saved line carries is selected again.
        prikaziRacun(((MpKasaTranDetaljVO) frame.getFormTranStavke().getVOModel().getValueObject()).getKasaDokId());
    }

    @Override
    public void afterEditData() {
        afterInsertData();
    }

    // osvezava listu racuna i bira racun kasaDokId (forma racuna, stavke i unos prate izbor)
    private void prikaziRacun(int kasaDokId) {
        // The list is cleared and reloaded, and the row with a matching id is selected; if none
        // matches, no row is selected. The focus then returns to the article code for the next
        // item.
        frame.getGridDokStavke().clearData();
        frame.getGridDokStavke().reloadData();
        for (int i = 0; i < frame.getGridDokStavke().getVOListTableModel().getRowCount(); i++) {
            if (((MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(i)).getKasaDokId() == kasaDokId) {
                frame.getGridDokStavke().setRowSelectionInterval(i, i);
            }
        }
        frame.getSifraArtikla().requestFocus();
    }

    /** Naplata izabranog racuna: zakljucenje (ili redukovano, prema vrsti ESIR-a prodajnog mesta). */
    public void zakljuciRacun() {
        KasaZaglavljeVO zagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        int kasaDokId = ((MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject()).getKasaDokId();
        // A zero id, or a receipt for which frame.jesteFiskalni returns true, is reported as
        // having no open receipt.
        if (kasaDokId == 0 || frame.jesteFiskalni(kasaDokId)) {
            JOptionPane.showMessageDialog(frame, "Nema otvorenog računa za naplatu");
            return;
        }
        // vrstaEsira 1 selects the reduced panel. Both panels get this controller and the names of
        // its two callback methods, noviRacun and prekidRacuna.
        JPanel zakljucenje = zagl.getVrstaEsira() == 1
                ? new ZakljucenjaMpRacunaRedukovan(kasaDokId, MpKasaTranDetaljController.class, this, "noviRacun", "prekidRacuna", zagl,
                        zagl.getProdajnaMestaId(), frame.getDozvoljenPopust(), frame.getRadiVan(), frame)
                : new ZakljucenjaMpRacuna(kasaDokId, MpKasaTranDetaljController.class, this, "noviRacun", "prekidRacuna", zagl,
                        zagl.getProdajnaMestaId(), frame.getDozvoljenPopust(), frame.getRadiVan(), frame);
        // Kept in the field so that the callbacks can close this dialog later.
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, zakljucenje, "Zaključenje računa");
    }

    /** Posle zakljucenja: zatvara naplatu i otvara unos novog racuna. */
    public void noviRacun() {
        if (psd != null) {
            psd.skloniPrikazSifarnik();
        }
        // Resets for the next sale: the receipt list is reloaded with no row selected, the receipt
        // form gets an empty value object, the lines and total are cleared, and the line form
        // waits in insert mode.
        frame.getGridDokStavke().clearData();
        frame.getGridDokStavke().reloadData();
        frame.getGridDokStavke().setRowSelectionInterval(-1, -1);
        frame.getFormDokStavke().setMode(Consts.READONLY);
        frame.getFormDokStavke().getVOModel().setValueObject(new MpKasaDokDetaljVO());
        frame.getFormDokStavke().pull();
        frame.getGridTranStavke().clearData();
        frame.getGridTranStavke().getBottomTable().clearData();
        frame.getLabelaVrednost().setText("0.00");
        frame.getFormTranStavke().setMode(Consts.INSERT);
    }

    /** Prekid naplate: zatvara naplatu i vraca se na racun. */
    public void prekidRacuna() {
        if (psd != null) {
            psd.skloniPrikazSifarnik();
        }
        // Reselects the same receipt, so entry continues on it after payment is cancelled.
        prikaziRacun(((MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject()).getKasaDokId());
    }
}
