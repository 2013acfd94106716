/*
 * Drives the item form of the price-list window, where one form row is one cenovnik_opsti record
 * linking an object, an article, a retail price and its date. loadData reads the record whose id
 * is in pk, taken from the grid selection; insertRecord and updateRecord write through OpenSwing's
 * QueryUtil and commit or roll back on the shared connection. Typing an article goes through
 * validateControl to unesenaSifraArtikla: exact lookups by code, name and then barcode, falling
 * back to traziSifruArtikla, which opens a search dialog whose chosen id comes back through
 * odabranEnterArtikal. Each accepted article passes through prikaziArtikal into proveraArtikla,
 * which looks for an existing record with the same object and article and moves the frame to it.
 * The psd field holds whichever dialog is open, and the callbacks that close it
 * (odabranEnterArtikal, promenaCena, promenaCenaObjekti) expect the method that opened it to have
 * run first.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiVO;
import org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.KalkulacijaCenaCenovnikVO;
import org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrame;
import org.zaltefen.lastampkasa.sifarnici.SifarniciJDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class CenovnikDetaljFrameController extends FormController {

    private CenovnikFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the cenovnik_opsti record the form shows. It is set from the grid selection in
     * loadData and from the sequence after an insert; it starts at 0.
     */
    private int pk;
    private SifarniciJDialog sjd = new SifarniciJDialog(null, true);
    private Rectangle bounds;
    private Form unosForma = null;
    private int negativnaZaliha = 0;
    private int vrstaObjekta = 0;
    /**
     * Id of the existing record found by the last proveraArtikla call, or 0 if there was none.
     */
    private int stavkaCenovnikId = 0;
    /**
     * Replaced by each method that opens a dialog; callbacks use it to close that same dialog.
     */
    private PrikazSifarnikaDokument psd;

    /** Creates a new instance of CenovnikDetaljFrameController
     * @param frame
     */
    public CenovnikDetaljFrameController(CenovnikFrame frame) {
        this.frame = frame;
        unosForma = frame.getFormStavkePanel();
    }

    public Response loadData(Class valueObjectClass) {
        try {
            // With no selected row (-1), pk keeps its previous value and that record is reloaded.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                CenovnikOpstiGridVO gridVO = (CenovnikOpstiGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getCenovnikId();
            }
            // The object name is aliased to naziv_objekta so it does not clash with artikli.naziv
            // in the attribute map below.
            String sql = "SELECT cenovnik_opsti.cenovnik_id,cenovnik_opsti.objekti_id,objekti.objekti_sifra,objekti.naziv as naziv_objekta,cenovnik_opsti.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,cenovnik_opsti.mp_cena,cenovnik_opsti.datum_cene FROM  cenovnik_opsti, objekti, artikli WHERE cenovnik_opsti.artikli_id = artikli.artikli_id AND cenovnik_opsti.objekti_id = objekti.objekti_id AND cenovnik_opsti.cenovnik_id = " + pk;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("cenovnikId", "cenovnik_opsti.cenovnik_id");
            attribute2dbField.put("objektiStavkaId", "cenovnik_opsti.objekti_id");
            attribute2dbField.put("objektiStavkaSifra", "objekti.objekti_sifra");
            attribute2dbField.put("objektiStavkaNaziv", "naziv_objekta");
            attribute2dbField.put("artikliId", "cenovnik_opsti.artikli_id");
            attribute2dbField.put("textArtikal", "artikli.sifra");
            attribute2dbField.put("nazivArtikla", "artikli.naziv");
            attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
            attribute2dbField.put("mpCena", "cenovnik_opsti.mp_cena");
            attribute2dbField.put("datum", "cenovnik_opsti.datum_cene");


            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,
                    CenovnikOpstiVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Only the four mapped attributes are written, so cenovnik_id is left to the database sequence
     * and read back afterwards.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        CenovnikOpstiVO vo = (CenovnikOpstiVO) newPersistentObject;
        vo.setLokacijeId(0);
        attribute2dbField.put("objektiStavkaId", "objekti_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("datum", "datum_cene");
        attribute2dbField.put("mpCena", "mp_cena");
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "cenovnik_opsti", attribute2dbField, "Y", "N", false);
        // A failed insert is rolled back and its error response is returned unchanged.
        if (res.isError()) {
            conn.rollback();
        } else {
            //ocitamo id novog zapisa iz sekvence
            String query = "SELECT CURRVAL('cenovnik_opsti_cenovnik_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setCenovnikId(rset.getInt(1));
                rset.close();
                stmtcur.close();
                // Storing the new id in pk makes the next loadData show the inserted record.
                pk = vo.getCenovnikId();
                // The commit happens only after the new id has been read.
                conn.commit();
            } else {
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }

        }
        return res;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("cenovnikId", "cenovnik_id");
        attribute2dbField.put("objektiStavkaId", "objekti_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("datum", "datum_cene");
        attribute2dbField.put("mpCena", "mp_cena");
        // cenovnikId is the only key attribute, so the update is matched on cenovnik_id alone.
        HashSet pki = new HashSet();
        pki.add("cenovnikId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "cenovnik_opsti",
                attribute2dbField, "Y", "N", false);
        // The update is committed on success and rolled back on error, so each save is its own
        // transaction.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // The article field always returns false. Empty input is rejected, and non-empty input is
        // resolved by unesenaSifraArtikla, which fills the article fields itself instead of
        // letting the typed text be kept.
        if (attributeName.equals("textArtikal")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                //trazimo artikal po unesenoj sifri, nazivu ili barkodu
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                //vraca false jer se ovo obradjuje u drugoj metodi...
                return false;
            }
        }
        //provera cene
        if (attributeName.equals("mpCena")) {
            // A missing price is rejected.
            if (newValue == null) {
                return false;
            }
            BigDecimal cena = (BigDecimal) newValue;
            // compareTo ignores scale, so both 0 and 0.00 count as zero and are rejected; equals
            // would treat 0.00 as different from 0. Negative prices are not checked here.
            if (cena.compareTo(new BigDecimal(0)) == 0) {
                return false;
            }
        }


        // Attributes other than the article and the price are accepted without checks.
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
        // A new item takes its object from the header form's value object, so the header must
        // already hold an object.
        CenovnikOpstiVO vo = (CenovnikOpstiVO) persistentObject;
        //možemo samo da uzmemo value objekte iz gornjeg dela...
        CenovnikOpstiZaglavljeVO vodk = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        vo.setObjektiStavkaId(vodk.getObjektiId());
        vo.setObjektiStavkaNaziv(vodk.getObjektiNaziv());
        vo.setObjektiStavkaSifra(vodk.getObjektiSifra());
        // The price starts at zero, which validateControl rejects, so a real price has to be
        // entered before saving.
        vo.setMpCena(BigDecimal.ZERO);
        vo.setDatum(this.getCurrentJavaSqlTimestamp());
    }

    /**
     * izvuci trenutni datum kao java.sql.Date
     * @return trenutni datum
     */
    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        // The current millisecond time becomes a java.sql.Date; getCurrentJavaSqlTimestamp below
        // keeps the same instant as a Timestamp.
        return new java.sql.Date(today.getTime());
    }

    public static Timestamp getCurrentJavaSqlTimestamp() {
        java.util.Date today = new java.util.Date();
        return new Timestamp(today.getTime());
    }

    /**
     * metoda koju poziva sifarnik artikala sa odabranim primarnim kljucem; ovde nema obrade
     * @param id - primarni kljuc iz pozvanog sifarnika
     */
    public void setPrimKeySifraArtikla(int id) {
    }

    /**
     * Tries three exact, case-insensitive lookups in turn: article code, then article name, then
     * barcode. The first hit fills the item value object and is shown. For example "abc" matches
     * code "ABC" through upper() on both sides. When a name or barcode matches several articles,
     * the first row returned is used.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        CenovnikOpstiVO stavkaVO = (CenovnikOpstiVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        // prvo probajmo preko sifre:
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id" +
                    " FROM artikli WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setTextArtikal(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
            } else {
                //probajmo s nazivom
                rset.close();
                // The current result set and statement are closed before the variables are reused
                // for the next lookup.
                stmt.close();
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id" +
                        " FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setTextArtikal(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    prikaziArtikal();
                } else {
                    //probajmo s barkodom
                    rset.close();
                    stmt.close();
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,barkod.barkod_id" +
                            " FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setTextArtikal(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                        prikaziArtikal();
                    } else {
                        // When none of the exact lookups match, the partial-match search and its
                        // dialog take over.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }

            // Closes whichever lookup ran last; the earlier ones were closed before being
            // replaced.
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            // A database error is only printed, and the form keeps its previous article values.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * metoda koja otvara dijalog pretrazivanja artikla
     * @param sifra
     */
    public void traziSifruArtikla(String sifra) {
        // Chooses the table, column and filter text that the search dialog starts with. An empty
        // input opens the full article list.
        String tabela = null;
        String polje = null;
        Integer ceoSifarnik = 0;
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
            ceoSifarnik = 1;
        } else {
//probamo prvo po sifri
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1" +
                        " FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                // ~~ is PostgreSQL's LIKE operator. Wrapping the input in % makes this a substring
                // test, so "12" also finds code "A123".
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    //probajmo s nazivom
                    rset.close();
                    stmt.close();
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1" +
                            " FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // Only the name filter is passed to the dialog in upper case; the code and
                        // barcode filters keep the text as typed.
                        sifra = sifra.toUpperCase();
                    } else {
//probajmo s barkodom
                        rset.close();
                        stmt.close();
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1" +
                                " FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // With no partial match anywhere, the filter is cleared so the dialog
                            // lists every article.
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = ""; // ovo da reaguje `bez sifre` tj ceo sifarnik
                        }
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                // On a database error no dialog is opened.
                return;
            }
        }
        //okidamo novi frame sa sifarnikom
        this.frame.getTextArtikal().requestFocus();
        // The controller passes its own class and instance with two method names;
        // odabranEnterArtikal is the one that loads a chosen article.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(CenovnikDetaljFrameController.class, this, null,
                "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    /**
     * metoda koja preuzima i prikazuje novi artikal odabran enterom
     * @param id
     */
    public void odabranEnterArtikal(int id) {
        // Closes the dialog that traziSifruArtikla stored in psd, so this method depends on that
        // one having opened it.
        psd.skloniPrikazSifarnik();
        try {
            //ucitamo podatke odabranog artikla
            Statement stmt = conn.createStatement();
            CenovnikOpstiVO vo = (CenovnikOpstiVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id" +
                    " FROM artikli WHERE artikli.artikli_id = " + id);
            // An id with no article row leaves the item value object unchanged.
            if (rset.next()) {
                vo.setArtikliId(id);
                vo.setTextArtikal(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * prikaz vrednosti odabranog artikla u formi stavke
     */
    private void prikaziArtikal() {

        // Copies the article values from the value object into the visible controls, then checks
        // the object and article pair for a duplicate.
        CenovnikOpstiVO stavkaVO = (CenovnikOpstiVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        frame.getTextArtikal().setValue(stavkaVO.getTextArtikal());
        frame.getNazivArtikal().setValue(stavkaVO.getNazivArtikla());
        frame.getJmerArtikal().setValue(stavkaVO.getJmerArtikla());
        //provera da li artikal vec postoji u cenovniku objekta
        proveraArtikla();
    }

    /**
     * metoda koja proverava da li je već uparen taj artikal sa tim objektom cenovnika
     */
    public void proveraArtikla() {
        try {
            // Reset first so a match from an earlier check cannot carry over.
            stavkaCenovnikId = 0;
            CenovnikOpstiVO stavkaVO = (CenovnikOpstiVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            // Looks for a record that already pairs the item's object with the chosen article.
            String query = "SELECT cenovnik_opsti.cenovnik_id,cenovnik_opsti.objekti_id,cenovnik_opsti.artikli_id,objekti.objekti_sifra,objekti.naziv,artikli.sifra,artikli.naziv as naziv_artikla" +
                    " FROM cenovnik_opsti, objekti, artikli WHERE cenovnik_opsti.objekti_id = objekti.objekti_id AND cenovnik_opsti.artikli_id = artikli.artikli_id AND cenovnik_opsti.objekti_id = " + stavkaVO.getObjektiStavkaId() + " AND cenovnik_opsti.artikli_id = " + stavkaVO.getArtikliId();
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                // Reports the existing record's object code, object name and id.
                OptionPane.showMessageDialog(null, "Artikal je unet\nObjekat: " + rset.getString(4) + "\nNaziv: " + rset.getString(5) + "\nId: " + rset.getString(1), "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                stavkaCenovnikId = rset.getInt(1);
                int idO = rset.getInt(2);
                int idA = rset.getInt(3);
                String sifraObjekta = rset.getString(4);
                String sifraArtikla = rset.getString(6);
                String nazivArtikla = rset.getString(7);
                frame.getTextArtikal().requestFocus();
                // The form becomes read-only so the duplicate cannot be saved as a new record.
                frame.getFormStavkePanel().setMode(Consts.READONLY);
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                int selektujRed = -1;
                // Column 0 of the grid model is read as the Integer record id and compared with
                // the id found.
                for (int i = 0; i < brojRedova; i++) {
                    int nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                    if (stavkaCenovnikId == nasaoSifru) {
                        selektujRed = i;
                        break;
                    }
                }
                //ukoliko red nije u gridu
                if (selektujRed == -1) {
                    int selektovano = -1;
                    int brojCombo = frame.getObjektCombo().getRowCount();
                    for (int i = 0; i < brojCombo; i++) {
                        if (frame.getObjektCombo().getValueAt(i).indexOf(sifraObjekta) != -1) {
                            selektovano = i;
                            break;
                        }
                    }
                    if (selektovano != -1) {
                        frame.getObjektCombo().setSelectedIndex(selektovano);
                    }
                    selektovano = -1;
                    //isto i za artikal
                    brojCombo = frame.getArtikalCombo().getRowCount();
                    for (int i = 0; i < brojCombo; i++) {
                        if (frame.getArtikalCombo().getValueAt(i).indexOf(nazivArtikla) != -1) {
                            selektovano = i;
                            break;
                        }
                    }
                    if (selektovano != -1) {
                        frame.getArtikalCombo().setSelectedIndex(selektovano);
                    }
                    //ucitaj i odaberi taj novi artikal
                    frame.setId(stavkaCenovnikId);
                    frame.getGrid().clearData();
                    frame.getGrid().reloadData();
                } else {
                    frame.setId(0);
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormStavkePanel().reload();
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The commit runs whether or not a match was found or an error occurred, which
                // ends the transaction the select opened on the shared connection.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * prikaz forme sredi cenovnik, sa postojecim zaglavljem, tj. po objektu ili proizvođaču
     */
    public void srediCenovnik() {
        // The tidy-up panel gets the header's object and manufacturer ids, plus osveziStavke as
        // the method name to call when the grid should refresh.
        CenovnikOpstiZaglavljeVO vo = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        SrediCenovnikPanel topis = new SrediCenovnikPanel(CenovnikDetaljFrameController.class, this,
                "osveziStavke", vo.getObjektiId(), vo.getProizvodjaciId());
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, topis, "Sredi cenovnik");
    }

    /**
     * ponovno ucitavanje stavki cenovnika
     */
    public void osveziStavke() {
        //osvezi stavke gridu
        frame.getGrid().clearData();
        // The data is cleared before reloading.
        frame.getGrid().reloadData();
    }

    /**
     * forma za kalkulaciju cena odabrane stavke cenovnika
     */
    public void kalkulacijaCena(){
        // The calculation dialog works on the current item's object and article, and promenaCena
        // is named as its callback.
        CenovnikOpstiVO vo = (CenovnikOpstiVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        KalkulacijaCenaCenovnik kalkc = new KalkulacijaCenaCenovnik(vo.getObjektiStavkaId(), vo.getArtikliId(),
                CenovnikDetaljFrameController.class, this, "promenaCena");
        psd = new PrikazSifarnikaDokument();
        psd.prikazSredinaDialog(frame, kalkc, "Kalkulacija cena: ");
    }
    
    /**
     * upis nove maloprodajne cene iz kalkulacije u odabranu stavku cenovnika
     */
    public void promenaCena(KalkulacijaCenaCenovnikVO voCena){
                try {
            // The dialog opened by kalkulacijaCena is closed first.
            psd.skloniPrikazSifarnik();
            CenovnikOpstiVO vo = (CenovnikOpstiVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            // Only the current item's record, matched by cenovnik_id, gets the new price and a new
            // price date.
            PreparedStatement stmt = conn.prepareStatement("update cenovnik_opsti set mp_cena = ?, datum_cene = ? where cenovnik_opsti.cenovnik_id = ?");
            stmt.setBigDecimal(1 , voCena.getMpCena());
            stmt.setTimestamp(2, this.getCurrentJavaSqlTimestamp());
            stmt.setInt(3, vo.getCenovnikId());
            stmt.execute();
            stmt.close();
            conn.commit();
            //promeni ovo i u grid-u...
            int row = frame.getGrid().getSelectedRow();
            // The selected grid row is updated in place (price in column 6, date in column 7)
            // instead of reloading the grid. The date shown comes from a separate timestamp call,
            // not the one written to the database.
            frame.getGrid().getVOListTableModel().setValueAt(voCena.getMpCena(), row, 6);
            frame.getGrid().getVOListTableModel().setValueAt(this.getCurrentJavaSqlTimestamp(), row, 7);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Sets one article's price in every object of the given vrsta. For example, vrsta 2 and
     * article 15 update all cenovnik_opsti rows for article 15 whose object has vrsta 2.
     */
    public void promenaCenaObjekti(KalkulacijaCenaCenovnikVO voCena, int vrsta){

                try {
            psd.skloniPrikazSifarnik();
            CenovnikOpstiVO vo = (CenovnikOpstiVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            //nova cena artikla za sve objekte date vrste
            PreparedStatement stmt = conn.prepareStatement("update cenovnik_opsti set mp_cena = ?, datum_cene = ? FROM objekti where cenovnik_opsti.objekti_id = objekti.objekti_id AND objekti.vrsta = "+vrsta+" AND cenovnik_opsti.artikli_id = ?");
            stmt.setBigDecimal(1 , voCena.getMpCena());
            stmt.setTimestamp(2, this.getCurrentJavaSqlTimestamp());
            stmt.setInt(3, vo.getArtikliId());
            stmt.execute();
            stmt.close();
            conn.commit();
            // Many rows may have changed, so the whole grid is reloaded instead of being patched
            // row by row.
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
    }
}
