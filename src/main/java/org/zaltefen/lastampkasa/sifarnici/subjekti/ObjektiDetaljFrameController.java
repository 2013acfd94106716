/*
 * Serves as the form controller for one objekti record, reading and writing it through a single
 * JDBC connection taken from Konekcija when the controller is built. Which record it works on
 * comes from the rows selected in the grids of the owning SubjektGridFrame. loadData maps one
 * joined SELECT row into an ObjektiVO by column position. createPersistentObject pre-fills a new
 * record, and insertRecord, updateRecord and deleteRecord bind the same fields back, turning
 * Boolean flags into 0/1, then commit and refresh the objekti grid. kontrolaSifre checks a typed
 * code against the table, and kopirajObjekt copies the shown object into a chosen profit centre
 * through a database function.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiVO;
import org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiGridVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Extends OpenSwing's FormController, so loadData, loadDataCompleted, createPersistentObject,
 * insertRecord, updateRecord and deleteRecord are the hooks the detail form invokes. Only
 * kontrolaSifre and kopirajObjekt must be called directly by the frame.
 */
public class ObjektiDetaljFrameController extends FormController {

    /**
     * Key of the record loadData last asked for. It is 0 when no grid row was selected, and the
     * query then looks for objekti_id = 0.
     */
    private int pk = 0;
    /**
     * Owning frame, through which every method reaches the grids, the detail panel and the code
     * field. Every method dereferences it, so it must not be null.
     */
    private SubjektGridFrame gridFrame = null;
    /**
     * One connection, obtained when the controller is built and shared by every method here. The
     * write methods and loadDataCompleted call commit on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Screen bounds that kopirajObjekt stores so it can centre the profit-centre dialog.
     */
    private Rectangle bounds;

    public ObjektiDetaljFrameController(SubjektGridFrame gridFrame) {
        super();
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // ucitavanje primarnog kljua
            final int row = gridFrame.getGridObj().getSelectedRow();
            if (row != -1) {
                // The cast assumes the objekti grid's table model holds ObjektiGridVO rows.
                ObjektiGridVO gridVO = (ObjektiGridVO) gridFrame.getGridObj().
                        getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getObjektiId();
            } else {
                pk = 0;
            }

            stmt = conn.createStatement();

            // Subjekti and profitni_centri are joined through the WHERE clause, so an object whose
            // profit centre or subject has no match returns no row. Aliases a and b join objekti
            // to itself to fetch the code and name of the objects referenced by objekatrepro and
            // objekat_cene. Alias c adds the fiscal device name. When a left join finds no match,
            // those columns are NULL. The key is an int, so only digits are appended to the text.
            String sql = "SELECT "
                    + "objekti.objekti_id,"
                    + "objekti.objekti_sifra,"
                    + "objekti.profitni_centri_id,"
                    + "objekti.naziv,"
                    + "objekti.adresa,"
                    + "objekti.postbroj,"
                    + "objekti.mesto,"
                    + "objekti.licezakontakt,"
                    + "objekti.vrsta,"
                    + "objekti.imalokacije,"
                    + "objekti.kategorije,"
                    + "objekti.serije,"
                    + "objekti.garancije,"
                    + "objekti.sifrezarobu,"
                    + "objekti.analitikarobe,"
                    + "objekti.vrednostboda,"
                    + "objekti.cenazaliha,"
                    + "objekti.skadistepogon,"
                    + "objekti.objekatrepro,"
                    + "objekti.negativnezalihe,"
                    + "objekti.dnevniprometutk,"
                    + "objekti.kr1uknp,"
                    + "objekti.specifikacijadp,"
                    + "objekti.vrsta_cene,"
                    + "objekti.kont_treb,"
                    + "objekti.formira_cenovnik,"
                    + "objekti.radi_po_cenovniku,"
                    + "objekti.cenaprenos,"
                    + "objekti.zaduziobjekat,"
                    + "objekti.vrsta_cene_cenovnik,"
                    + "objekti.objekat_cene,"
                    + "objekti.cene_cenovnik,"
                    + "profitni_centri.profitni_centri_sifra,"
                    + "profitni_centri.naziv,"
                    + "profitni_centri.subjekti_id,"
                    + "subjekti.subjekti_sifra,"
                    + "subjekti.kratak_naziv,"
                    + "a.objekti_sifra as repro_sifra,"
                    + "a.naziv as repro_naziv,"
                    + "b.objekti_sifra as cene_sifra,"
                    + "b.naziv as cene_naziv,"
                    + "objekti.trenutno_stanje_mp,"
                    + "objekti.mp_restoran,"
                    + "objekti.trebuje_plista,"
                    + "objekti.roba_komision,"
                    + "objekti.cena_racun,"
                    + "objekti.fiskalni_uredjaji_id,"
                    + "c.naziv_uredjaja,"
                    + "objekti.putanja_fiskalni,"
                    + "objekti.porudzbina_mp,"
                    + "objekti.ip_adresa,"
                    + "objekti.iso_text,"
                    + "objekti.porucivanje,"
                    + "objekti.redosled,"
                    + "objekti.por_zakljucaj_cene,"
                    + "objekti.por_zakljucaj_rabat,"
                    + "objekti.cocacolaid "
                    + "FROM subjekti, profitni_centri, objekti "
                    + "LEFT OUTER JOIN ( "
                    + "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv "
                    + "FROM objekti) a "
                    + "on objekti.objekatrepro = a.objekti_id "
                    + "LEFT OUTER JOIN ( "
                    + "SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv "
                    + "FROM objekti ) b "
                    + "on objekti.objekat_cene = b.objekti_id "
                    + "LEFT OUTER JOIN  (SELECT fiskalni_uredjaji.fiskalni_uredjaji_id, fiskalni_uredjaji.naziv_uredjaja "
                    + "FROM fiskalni_uredjaji) c "
                    + "ON objekti.fiskalni_uredjaji_id = c.fiskalni_uredjaji_id "
                    + "WHERE profitni_centri.subjekti_id= subjekti.subjekti_id "
                    + "AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id "
                    + " AND objekti.objekti_id=" + pk;



            // Only the first row of the result is read.
            ResultSet rset = stmt.executeQuery(sql);

            // parsing dobijenih podataka...
            if (rset.next()) {
                ObjektiVO vo = new ObjektiVO();
                // Columns are read by position, so these indexes must follow the SELECT list
                // exactly. For example, 34 is profitni_centri.naziv and 37 is
                // subjekti.kratak_naziv. Adding a column in the middle of the list shifts every
                // later index.
                vo.setObjektiId(rset.getInt(1));
                vo.setObjektiSifra(rset.getInt(2));
                vo.setProfitniCentriId(rset.getInt(3));
                vo.setNaziv(rset.getString(4));
                vo.setAdresa(rset.getString(5));
                vo.setPostBroj(rset.getBigDecimal(6));
                vo.setMesto(rset.getString(7));
                vo.setLiceZaKontakt(rset.getString(8));
                // getInt returns 0 for SQL NULL, so a NULL vrsta becomes 0. The ternary yields the
                // same number in both branches.
                vo.setVrsta(rset.getInt(9) == 0 ? 0 : new Integer(rset.getInt(9)));
                // Flag columns become Booleans: 0 or NULL gives FALSE and any other value gives
                // TRUE, so a stored 2 reads back as TRUE.
                vo.setImaLokacije(rset.getInt(10) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setKategorije(rset.getInt(11) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setSerije(rset.getInt(12) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setGarancije(rset.getInt(13) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setSifreZaRobu(rset.getInt(14) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setAnalitikaRobe(rset.getInt(15) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setVrednostBoda(rset.getBigDecimal(16));
                vo.setCenaZaliha(rset.getInt(17) == 0 ? 0 : new Integer(rset.getInt(17)));
                vo.setSkadistePogon(rset.getInt(18) == 0 ? 0 : new Integer(rset.getInt(18)));
                // The raw reference is read without a ternary. A NULL or missing reference reads
                // as 0, and insertRecord writes 0 when the VO holds null, so 0 round-trips.
                vo.setObjekatRepro(rset.getInt(19));
                vo.setNegativneZalihe(rset.getInt(20) == 0 ? 0 : rset.getInt(20));
                vo.setDnevniPrometuTk(rset.getInt(21) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setKr1uKnp(rset.getInt(22) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setSpecifikacijaDp(rset.getInt(23) == 0 ? 0 : rset.getInt(23));
                vo.setVrstaCene(rset.getInt(24) == 0 ? 0 : rset.getInt(24));
                vo.setKontTreb(rset.getInt(25) == 0 ? 0 : rset.getInt(25));
                vo.setFormiraCenovnik(rset.getInt(26) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setRadiPoCenovniku(rset.getInt(27) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setCenaPrenos(rset.getInt(28) == 0 ? 0 : rset.getInt(28));
                vo.setZaduziObjekat(rset.getInt(29) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setVrstaCeneCenovnik(rset.getInt(30) == 0 ? 0 : rset.getInt(30));
                vo.setObjekatCene(rset.getInt(31));
                vo.setCeneCenovnik(rset.getInt(32) == 0 ? 0 : rset.getInt(32));
                vo.setProfitniCentriSifra(rset.getInt(33));
                vo.setNazivPc(rset.getString(34));
                vo.setSubjektiId(rset.getInt(35));
                vo.setSubjektiSifra(rset.getInt(36));
                vo.setKratakNaziv(rset.getString(37));
                // These come from the a and b left joins. With no referenced object, the code
                // reads 0 and the name reads null.
                vo.setObjekatReproSifra(rset.getInt(38));
                vo.setObjekatReproNaziv(rset.getString(39));
                vo.setObjekatCeneSifra(rset.getInt(40));
                vo.setObjekatCeneNaziv(rset.getString(41));
                vo.setTrenutnoStanjeMp(rset.getInt(42) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setMpRestoran(rset.getInt(43) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setTrebujePlista(rset.getInt(44) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setRobaKomision(rset.getInt(45) == 0 ? 0 : rset.getInt(45));
                vo.setCenaRacun(rset.getInt(46) == 0 ? 0 : rset.getInt(46));
                vo.setFiskalniUredjajiId(rset.getInt(47) == 0 ? 0 : rset.getInt(47));
                vo.setNazivUredjaja(rset.getString(48));
                vo.setPutanjaFiskalni(rset.getString(49));
                vo.setPorudzbinaMp(rset.getInt(50) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setIpAdresa(rset.getString(51));
                vo.setIsoText(rset.getString(52));
                vo.setPorucivanje(rset.getInt(53) == 0 ? Boolean.FALSE : Boolean.TRUE);
                vo.setRedosled(rset.getInt(54));
                vo.setPorZakljucajCene(rset.getInt(55));
                vo.setPorZakljucajRabat(rset.getInt(56));
                vo.setCocaColaId(rset.getString(57));

                return new VOResponse(vo);
            } else {
                // This branch is reached when pk is 0 or no row satisfies all joins for the key.
                return new ErrorResponse("No data found.");
            }

        } catch (SQLException ex) {
            // restituisce un istanza di ErrorResponse contenente il messaggio di errore d'accesso al database...
            return new ErrorResponse(ex.getMessage());
        } finally {
            // close statement
            try {
                // The finally block runs on every path, including both returns above. A failure
                // while closing is swallowed so it cannot replace the response.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }

    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        int rowSub = gridFrame.getGridSub().getSelectedRow();
        int rowPc = gridFrame.getGridPc().getSelectedRow();
        if (rowPc != -1) {
            // Subject fields come from the row selected in the subject grid, and profit-centre
            // fields from the selected profit-centre row.
            SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().
                    getVOListTableModel().getObjectForRow(rowSub);
            ProfitniCentriGridVO gridPcVO = (ProfitniCentriGridVO) gridFrame.getGridPc().
                    getVOListTableModel().getObjectForRow(rowPc);
            ObjektiVO vo = (ObjektiVO) persistentObject;
            vo.setSubjektiId(gridVO.getSubjektiId());
            vo.setSubjektiSifra(gridVO.getSubjektiSifra());
            vo.setKratakNaziv(gridVO.getKratakNaziv());
            vo.setProfitniCentriId(gridPcVO.getProfitniCentriId());
            vo.setProfitniCentriSifra(gridPcVO.getProfitniCentriSifra());
            vo.setNazivPc(gridPcVO.getNazivPc());
            // Defaults for a new record: vrednostboda is zero, the three reference fields start at
            // 0 so they are off at entry, cenaRacun is 1, and the ordering and lock fields are 0.
            vo.setVrednostBoda(BigDecimal.ZERO);
            vo.setObjekatCene(0); // iskljucujemo ovo polje pri unosu
            vo.setObjekatRepro(0); // iskljucujemo ovo polje pri unosu
            vo.setRobaKomision(0); // iskljucujemo ovo polje pri unosu
            vo.setCenaRacun(1);
            vo.setRedosled(0);
            vo.setPorZakljucajCene(0);
            vo.setPorZakljucajRabat(0);
            //generiranje sifre
            try {
                // The new code is the current maximum plus one (see getMaxSifra). If that query
                // fails, the trace is printed and the code stays as the VO had it.
                vo.setObjektiSifra(getMaxSifra());
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        } else {
            // With no profit centre selected, a message asks for the subject first. Pressing OK
            // switches the tabbed pane to its first tab.
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti prvo Subjekt\n " + "Unesite Subjekt !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                gridFrame.getJTabbedPane().setSelectedIndex(0);
            }

        }


    }

    @Override
    public void loadDataCompleted(boolean error) {

        try {
            // The panel's current value object supplies the objekti_id used in every query below.
            ObjektiVO vo = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();

            // clearData runs before reloadData so the lokacije grid is emptied before it refetches
            // rows for the newly shown object.
            gridFrame.getGridLokacije().clearData();
            gridFrame.getGridLokacije().reloadData();

            // Objeti Konta
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.
                    executeQuery("SELECT objekti_konta.objekti_konta_id "
                    + "FROM objekti_konta "
                    + "WHERE objekti_konta.objekti_id = " + vo.getObjektiId());
            if (rset.next()) {
            }
            rset.close();
            stmt.close();

            // Objeti Pos konta
            Statement stmtGp = conn.createStatement();
            ResultSet rsetGp = stmtGp.
                    executeQuery("SELECT objekti_konta_gp.objekti_konta_gp_id "
                    + "FROM objekti_konta_gp "
                    + "WHERE objekti_konta_gp.objekti_id = " + vo.getObjektiId());
            if (rsetGp.next()) {
            }
            rsetGp.close();
            stmtGp.close();
            // Objeti Konta parneri
            Statement stmtKon = conn.createStatement();

            ResultSet rsetKon = stmtKon.
                    executeQuery("SELECT objekti_partneri.objekti_partneri_id "
                    + "FROM objekti_partneri "
                    + "WHERE objekti_partneri.objekti_id = " + vo.getObjektiId());
            if (rsetKon.next()) {
            }
            rsetKon.close();
            stmtKon.close();

            // Objeti Konta Troskovna mesta
            stmtKon = conn.createStatement();

            rsetKon = stmtKon.
                    executeQuery("SELECT objekti_trmesta.objekti_trmesta_id "
                    + "FROM objekti_trmesta "
                    + "WHERE objekti_trmesta.objekti_id = " + vo.getObjektiId());
            if (rsetKon.next()) {
            }
            rsetKon.close();
            stmtKon.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Commits even when a query above threw. A commit failure is only printed.
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Inserts the VO as a new objekti row, reads back the generated objekti_id, refreshes the
     * objekti grid and returns the VO with its id set.
     */
    public Response insertRecord(
            ValueObject newPersistentObject) throws Exception {

        PreparedStatement stmt = null;
        Statement stmtcur = null;
        try {
            // The 46 placeholders follow the column list in order, and the setXxx indexes below
            // must match that order. The key column is absent because the database generates it.
            stmt = conn.prepareStatement(
                    "insert into "
                    + "objekti("
                    + "objekti_sifra,"
                    + "profitni_centri_id,"
                    + "naziv,"
                    + "adresa,"
                    + "postbroj,"
                    + "mesto,"
                    + "licezakontakt,"
                    + "vrsta,"
                    + "imalokacije,"
                    + "kategorije,"
                    + "serije,"
                    + "garancije,"
                    + "sifrezarobu,"
                    + "analitikarobe,"
                    + "vrednostboda,"
                    + "cenazaliha,"
                    + "skadistepogon,"
                    + "objekatrepro,"
                    + "negativnezalihe,"
                    + "dnevniprometutk,"
                    + "kr1uknp,"
                    + "specifikacijadp,"
                    + "vrsta_cene,"
                    + "kont_treb,"
                    + "formira_cenovnik,"
                    + "radi_po_cenovniku,"
                    + "cenaprenos,"
                    + "zaduziobjekat,"
                    + "vrsta_cene_cenovnik,"
                    + "objekat_cene,"
                    + "cene_cenovnik,"
                    + "trenutno_stanje_mp,"
                    + "mp_restoran,"
                    + "trebuje_plista,"
                    + "roba_komision,"
                    + "cena_racun,"
                    + "fiskalni_uredjaji_id,"
                    + "putanja_fiskalni,"
                    + "porudzbina_mp,"
                    + "ip_adresa,"
                    + "iso_text,"
                    + "porucivanje,"
                    + "redosled,"
                    + "por_zakljucaj_cene,"
                    + "por_zakljucaj_rabat,"
                    + "cocacolaid"
                    + ")" +
                    " VALUES (" +
                    "?," + //objekti_sifra
                    "?," + //profitni_centri_id
                    "?," + //naziv
                    "?," + //adresa
                    "?," + //postbroj
                    "?," + //mesto
                    "?," + //licezakontakt
                    "?," + //vrsta
                    "?," + //imalokacije
                    "?," + //kategorije
                    "?," + //serije
                    "?," + //garancije
                    "?," + //sifrezarobu
                    "?," + //analitikarobe
                    "?," + //vrednostboda
                    "?," + //cenazaliha
                    "?," + //skadistepogon
                    "?," + //objekatrepro
                    "?," + //negativnezalihe
                    "?," + //dnevniprometutk
                    "?," + //kr1uknp
                    "?," + //specifikacijadp
                    "?," + //vrsta_cene
                    "?," + //kont_treb
                    "?," + //formira_cenovnik
                    "?," + //radi_po_cenovniku
                    "?," + //cenaprenos
                    "?," + //zaduziobjekat
                    "?," + //vrsta_cene_cenovnik
                    "?," + //objekat_cene
                    "?," + //cene_cenovnik
                    "?," + //trenutno_stanje_mp
                    "?," + //mp_restoran
                    "?," + //trebuje_plista
                    "?," + //roba_komision
                    "?," + //cena_racun
                    "?," + //fiskalni_uredjaji_id
                    "?," + //putanja_fiskalni
                    "?," + //porudzbina_mp
                    "?," + //ip_adresa
                    "?," + //iso_text
                    "?," + //porucivanje
                    "?," + //redosled
                    "?," + //por_zakljucaj_cene
                    "?," + //por_zakljucaj_rabat
                    "?" + //cocacolaid
                    ")");

            ObjektiVO vo = (ObjektiVO) newPersistentObject;

            // The profit centre is re-read from the row selected now. If the selection changed
            // after createPersistentObject, the current row wins.
            int rowPc = gridFrame.getGridPc().getSelectedRow();
            ProfitniCentriGridVO gridPcVO = (ProfitniCentriGridVO) gridFrame.getGridPc().
                    getVOListTableModel().getObjectForRow(rowPc);
            vo.setProfitniCentriId(gridPcVO.getProfitniCentriId());

            // Indexes 1 to 46 here match loadData's columns 2 to 32, 42 to 47 and 49 to 57,
            // shifted because the key and the joined columns are not written.
            stmt.setInt(1, vo.getObjektiSifra());
            stmt.setInt(2, vo.getProfitniCentriId());
            stmt.setString(3, vo.getNaziv());
            stmt.setString(4, vo.getAdresa());
            stmt.setBigDecimal(5, vo.getPostBroj());
            stmt.setString(6, vo.getMesto());
            stmt.setString(7, vo.getLiceZaKontakt());
            stmt.setInt(8, vo.getVrsta() == 0 ? 0 : vo.getVrsta());
            // Booleans are stored as 1 or 0, the reverse of the mapping in loadData.
            stmt.setInt(9, vo.isImaLokacije() == false ? 0 : 1);
            stmt.setInt(10, vo.isKategorije() == false ? 0 : 1);
            stmt.setInt(11, vo.isSerije() == false ? 0 : 1);
            stmt.setInt(12, vo.isGarancije() == false ? 0 : 1);
            stmt.setInt(13, vo.isSifreZaRobu() == false ? 0 : 1);
            stmt.setInt(14, vo.isAnalitikaRobe() == false ? 0 : 1);
            stmt.setBigDecimal(15, vo.getVrednostBoda());
            stmt.setInt(16, vo.getCenaZaliha() == 0 ? 0 : vo.getCenaZaliha());
            stmt.setInt(17, vo.getSkadistePogon() == 0 ? 0 : vo.getSkadistePogon());
            //objekat repro moze biti null
            if (vo.getObjekatRepro() == null) {

                stmt.setInt(18, 0);
            } else {
                stmt.setInt(18, vo.getObjekatRepro());
            }
            stmt.setInt(19, vo.getNegativneZalihe() == 0 ? 0 : vo.getNegativneZalihe());
            stmt.setInt(20, vo.isDnevniPrometuTk() == false ? 0 : 1);
            stmt.setInt(21, vo.isKr1uKnp() == false ? 0 : 1);
            stmt.setInt(22, vo.getSpecifikacijaDp() == 0 ? 0 : vo.getSpecifikacijaDp());
            stmt.setInt(23, vo.getVrstaCene() == 0 ? 0 : vo.getVrstaCene());
            stmt.setInt(24, vo.getKontTreb() == 0 ? 0 : vo.getKontTreb());
            stmt.setInt(25, vo.isFormiraCenovnik() == false ? 0 : 1);
            stmt.setInt(26, vo.isRadiPoCenovniku() == false ? 0 : 1);
            stmt.setInt(27, vo.getCenaPrenos() == 0 ? 0 : vo.getCenaPrenos());
            stmt.setInt(28, vo.isZaduziObjekat() == false ? 0 : 1);

            stmt.setInt(29, vo.getVrstaCeneCenovnik() == 0 ? 0 : vo.getVrstaCeneCenovnik());
            if (vo.getObjekatCene() == null) {
                stmt.setInt(30, 0);
            } else {
                stmt.setInt(30, vo.getObjekatCene());
            }

            stmt.setInt(31, vo.getCeneCenovnik() == 0 ? 0 : vo.getCeneCenovnik());
            stmt.setInt(32, vo.isTrenutnoStanjeMp() == false ? 0 : 1);
            stmt.setInt(33, vo.isMpRestoran() == false ? 0 : 1);
            stmt.setInt(34, vo.isTrebujePlista() == false ? 0 : 1);
            stmt.setInt(35, vo.getRobaKomision() == 0 ? 0 : vo.getRobaKomision());
            stmt.setInt(36, vo.getCenaRacun() == 0 ? 0 : vo.getCenaRacun());
            // A null fiscal device id is stored as 0, the same convention as the two reference
            // fields.
            stmt.setInt(37, vo.getFiskalniUredjajiId() == null ? 0 : vo.getFiskalniUredjajiId());
            stmt.setString(38, vo.getPutanjaFiskalni());
            stmt.setInt(39, vo.isPorudzbinaMp() == false ? 0 : 1);
            stmt.setString(40, vo.getIpAdresa());
            stmt.setString(41, vo.getIsoText());
            stmt.setInt(42, vo.isPorucivanje() == false ? 0 : 1);
            stmt.setInt(43, vo.getRedosled() == 0 ? 0 : vo.getRedosled());
            stmt.setInt(44, vo.getPorZakljucajCene() == 0 ? 0 : vo.getPorZakljucajCene());
            stmt.setInt(45, vo.getPorZakljucajRabat() == 0 ? 0 : vo.getPorZakljucajRabat());
            stmt.setString(46, vo.getCocaColaId());

            stmt.execute();

            // CURRVAL returns the value most recently drawn from that sequence in this session.
            // Because the insert ran on the same connection, this is the id just generated,
            // provided this sequence is the one that fills objekti_id.
            String query = "SELECT CURRVAL('objekti_objekti_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {
                vo.setObjektiId(rset.getInt(1));

                // refresh objekti grida
                gridFrame.getObjController().setPozivIzUnosa(1);
                gridFrame.getGridObj().clearData();
                gridFrame.getGridObj().reloadData();
                return new VOResponse(vo);
            } else {
                // This is reached only if the CURRVAL query returns no row after a successful
                // insert.
                return new ErrorResponse("Greska ocitavanja current value...");
            }


        } catch (SQLException ex) {

            // A failed insert returns its SQL message. The finally block still commits.
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmtcur != null) {
                    stmtcur.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                // Commit runs after the statements close, on both success and error. Any
                // SQLException from closing or committing is dropped silently.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Writes every field of the edited VO back to its row, keyed by objekti_id.
     * oldPersistentObject is not read. Instead of reloading the grid, the three visible cells of
     * the selected row are patched.
     */
    public Response updateRecord(
            ValueObject oldPersistentObject,
            ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(
                    "update objekti "
                    + "set "
                    + "objekti_sifra = ?,"
                    + "profitni_centri_id = ?,"
                    + "naziv = ?,"
                    + "adresa = ?,"
                    + "postbroj = ?,"
                    + "mesto = ?,"
                    + "licezakontakt = ?,"
                    + "vrsta = ?,"
                    + "imalokacije = ?,"
                    + "kategorije = ?,"
                    + "serije = ?,"
                    + "garancije = ?,"
                    + "sifrezarobu = ?,"
                    + "analitikarobe = ?,"
                    + "vrednostboda = ?,"
                    + "cenazaliha = ?,"
                    + "skadistepogon = ?,"
                    + "objekatrepro = ?,"
                    + "negativnezalihe = ?,"
                    + "dnevniprometutk = ?,"
                    + "kr1uknp = ?,"
                    + "specifikacijadp = ?,"
                    + "vrsta_cene = ?,"
                    + "kont_treb = ?,"
                    + "formira_cenovnik = ?,"
                    + "radi_po_cenovniku = ?,"
                    + "cenaprenos = ?,"
                    + "zaduziobjekat = ?,"
                    + "vrsta_cene_cenovnik = ?,"
                    + "objekat_cene = ?,"
                    + "cene_cenovnik = ?,"
                    + "trenutno_stanje_mp = ?,"
                    + "mp_restoran = ?,"
                    + "trebuje_plista = ?,"
                    + "roba_komision  = ?,"
                    + "cena_racun  = ?,"
                    + "fiskalni_uredjaji_id = ?,"
                    + "putanja_fiskalni  = ?,"
                    + "porudzbina_mp  = ?,"
                    + "ip_adresa  = ?,"
                    + "iso_text  = ?,"
                    + "porucivanje  = ?,"
                    + "redosled  = ?,"
                    + "por_zakljucaj_cene  = ?,"
                    + "por_zakljucaj_rabat  = ?,"
                    + "cocacolaid  = ?"
                    + " WHERE objekti_id = ?");

            // Parameters 1 to 46 are bound exactly as in insertRecord, so both methods must change
            // together when a column is added.
            ObjektiVO vo = (ObjektiVO) persistentObject;
            stmt.setInt(1, vo.getObjektiSifra());
            stmt.setInt(2, vo.getProfitniCentriId());
            stmt.setString(3, vo.getNaziv());
            stmt.setString(4, vo.getAdresa());
            stmt.setBigDecimal(5, vo.getPostBroj());
            stmt.setString(6, vo.getMesto());
            stmt.setString(7, vo.getLiceZaKontakt());
            stmt.setInt(8, vo.getVrsta() == 0 ? 0 : vo.getVrsta());
            stmt.setInt(9, vo.isImaLokacije() == false ? 0 : 1);
            stmt.setInt(10, vo.isKategorije() == false ? 0 : 1);
            stmt.setInt(11, vo.isSerije() == false ? 0 : 1);
            stmt.setInt(12, vo.isGarancije() == false ? 0 : 1);
            stmt.setInt(13, vo.isSifreZaRobu() == false ? 0 : 1);
            stmt.setInt(14, vo.isAnalitikaRobe() == false ? 0 : 1);
            stmt.setBigDecimal(15, vo.getVrednostBoda());
            stmt.setInt(16, vo.getCenaZaliha() == 0 ? 0 : vo.getCenaZaliha());
            stmt.setInt(17, vo.getSkadistePogon() == 0 ? 0 : vo.getSkadistePogon());
            //objekat repro moze biti null
            if (vo.getObjekatRepro() == null) {
                stmt.setInt(18, 0);
            } else {
                stmt.setInt(18, vo.getObjekatRepro());
            }
            stmt.setInt(19, vo.getNegativneZalihe() == 0 ? 0 : vo.getNegativneZalihe());
            stmt.setInt(20, vo.isDnevniPrometuTk() == false ? 0 : 1);
            stmt.setInt(21, vo.isKr1uKnp() == false ? 0 : 1);
            stmt.setInt(22, vo.getSpecifikacijaDp() == 0 ? 0 : vo.getSpecifikacijaDp());
            stmt.setInt(23, vo.getVrstaCene() == 0 ? 0 : vo.getVrstaCene());
            stmt.setInt(24, vo.getKontTreb() == 0 ? 0 : vo.getKontTreb());
            stmt.setInt(25, vo.isFormiraCenovnik() == false ? 0 : 1);
            stmt.setInt(26, vo.isRadiPoCenovniku() == false ? 0 : 1);
            stmt.setInt(27, vo.getCenaPrenos() == 0 ? 0 : vo.getCenaPrenos());
            stmt.setInt(28, vo.isZaduziObjekat() == false ? 0 : 1);
            stmt.setInt(29, vo.getVrstaCeneCenovnik() == 0 ? 0 : vo.getVrstaCeneCenovnik());
            if (vo.getObjekatCene() == null) {
                stmt.setInt(30, 0);
            } else {
                stmt.setInt(30, vo.getObjekatCene());
            }
            stmt.setInt(31, vo.getCeneCenovnik() == 0 ? 0 : vo.getCeneCenovnik());
            stmt.setInt(32, vo.isTrenutnoStanjeMp() == false ? 0 : 1);
            stmt.setInt(33, vo.isMpRestoran() == false ? 0 : 1);
            stmt.setInt(34, vo.isTrebujePlista() == false ? 0 : 1);
            stmt.setInt(35, vo.getRobaKomision() == 0 ? 0 : vo.getRobaKomision());
            stmt.setInt(36, vo.getCenaRacun() == 0 ? 0 : vo.getCenaRacun());
            stmt.setInt(37, vo.getFiskalniUredjajiId() == null ? 0 : vo.getFiskalniUredjajiId());
            stmt.setString(38, vo.getPutanjaFiskalni());
            stmt.setInt(39, vo.isPorudzbinaMp()== false? 0 : 1);
            stmt.setString(40, vo.getIpAdresa());
            stmt.setString(41, vo.getIsoText());
            stmt.setInt(42, vo.isPorucivanje() == false?0 : 1);
            stmt.setInt(43, vo.getRedosled() == 0 ? 0 : vo.getRedosled());
            stmt.setInt(44, vo.getPorZakljucajCene() == 0 ? 0 : vo.getPorZakljucajCene());
            stmt.setInt(45, vo.getPorZakljucajRabat() == 0 ? 0 : vo.getPorZakljucajRabat());
            stmt.setString(46, vo.getCocaColaId());
            // Parameter 47 is the WHERE key. If no row has this id, execute still succeeds with
            // zero rows changed, and a VOResponse is returned.
            stmt.setInt(47, vo.getObjektiId());
            stmt.execute();

            // kada nema greske osvjezavanje grida i response
            int row = gridFrame.getGridObj().getSelectedRow();
            // Grid columns 1, 2 and 3 hold sifra, naziv and licezakontakt. kontrolaSifre also
            // reads column 1 as the code.
            if (row != -1) {
                gridFrame.getGridObj().getVOListTableModel().setValue(vo.getObjektiSifra(), row, 1);
                gridFrame.getGridObj().getVOListTableModel().setValue(vo.getNaziv(), row, 2);
                gridFrame.getGridObj().getVOListTableModel().setValue(vo.getLiceZaKontakt(), row, 3);
            }

            return new VOResponse(vo);

        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }



    }

    /**
     * Deletes the row by objekti_id, resets the flag to 0, reloads the grid and commits. If the
     * database refuses the delete, the SQLException becomes an ErrorResponse and the commit still
     * runs.
     */
    public Response deleteRecord(
            ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from objekti "
                    + "where objekti_id =?");
            ObjektiVO vo = (ObjektiVO) persistentObject;
            stmt.setInt(1, vo.getObjektiId());
            stmt.execute();

            // refresh objekti grida
            gridFrame.getObjController().setPozivIzUnosa(0);
            gridFrame.getGridObj().clearData();
            gridFrame.getGridObj().reloadData();

            return new VOResponse(vo);

        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }


    }

    /**
     * Returns the highest objekti_sifra plus one. For example, a maximum of 17 gives 18. On an
     * empty table MAX is NULL, getInt returns 0, and the result is 1. The statement is closed
     * whether the query succeeds or throws.
     */
    public int getMaxSifra() throws SQLException {

        Statement stmt = conn.createStatement();
        try {
            ResultSet rset = stmt.executeQuery("SELECT max(objekti.objekti_sifra) FROM objekti");
            if (rset.next()) {

                return rset.getInt(1) + 1;
            }
            // This fallback applies only when the aggregate returns no row at all.
            return 1;
        } finally {
            stmt.close();
        }
    }

    /**
     * Checks the code typed in the frame's code field against every object in the table. A text
     * that is not an integer makes parseInt throw NumberFormatException before any query runs.
     */
    public void kontrolaSifre() {
        int sifra = Integer.parseInt(gridFrame.getSifraObj().getValue().toString());
        // kontrola šifre Poziv iz unosa
        gridFrame.getObjController().setPozivIzUnosa(0);
        // kontrole šifre Dataserver
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // The joins report which subject and profit centre already use the code. The code is
            // an int, so only digits reach the SQL text.
            rset = stmt.executeQuery("SELECT objekti.objekti_sifra, objekti.naziv, profitni_centri.profitni_centri_sifra, "
                    + "profitni_centri.naziv, subjekti.subjekti_sifra, subjekti.kratak_naziv FROM objekti, profitni_centri, subjekti "
                    + "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = subjekti.subjekti_id "
                    + "AND objekti.objekti_sifra = " + sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // rset is null when the query above failed. The trace has already been printed, so the
            // method just returns.
            if (rset == null)
                return;
            if (rset.next()) {
                // Result columns are shown in subject, profit centre, object order: 5 and 6, then
                // 3 and 4, then 1 and 2.
                OptionPane.showMessageDialog(null,
                        "Šifra postoji\n"
                        + "Sb šifra..." + rset.getString(5) + "\n"
                        + "Sb naziv..." + rset.getString(6) + "\n"
                        + "Pc šifra..." + rset.getString(3) + "\n"
                        + "Pc naziv..." + rset.getString(4) + "\n"
                        + "Ob šifra..." + rset.getString(1) + "\n"
                        + "Ob Naziv..." + rset.getString(2) + "\n",
                        "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                int brojRedova = gridFrame.getGridObj().getVOListTableModel().getRowCount();
                int selektujRed = -1;

                // Looks for the duplicate code among the rows already loaded in the objekti grid.
                // Column 1 must hold Integer values or the cast throws.
                for (int i = 0; i < brojRedova; i++) {
                    int nasaoSifru =
                            (int) ((Integer) gridFrame.getGridObj().getVOListTableModel().getValueAt(i, 1));
                    if (sifra == nasaoSifru) {
                        selektujRed = i;
                        break;
                    }
                }
                // The code exists in the database but not among the loaded rows, for example under
                // another profit centre. The field is given the next free code and refocused.
                if (selektujRed == -1) { // nije našao sifru

                    gridFrame.getSifraObj().setValue(getMaxSifra());
                    gridFrame.getSifraObj().requestFocus();
                    return;
                }

                // The code was found in the grid, so the existing row is selected and the panel is
                // set to READONLY and reloaded to show that record instead of a duplicate entry.
                gridFrame.getGridObj().
                        setRowSelectionInterval(selektujRed, selektujRed);
                gridFrame.getObjektiPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
                gridFrame.getObjektiPanel().executeReload();

            } else {
                // The code is free, so focus moves to the name field and entry continues.
                rset.close();
                // ako šifra ne postoji

                gridFrame.getNazivObjekta().requestFocus();
                // iskljucenje onSifraNotFind
                gridFrame.getObjController().setPozivIzUnosa(0);
            }

        } catch (SQLException ex1) {
            Exceptions.printStackTrace(ex1);
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Asks for a target profit centre, confirms, then copies the object shown in the panel through
     * the database function kopiraj_objekt and reloads the objekti grid.
     */
    public void kopirajObjekt() {
        PrifitniCentriDialog pcdlg = new PrifitniCentriDialog(null, true);

        // The dialog is centred on the screen of the frame's graphics configuration.
        bounds = gridFrame.getGraphicsConfiguration().getBounds();

        // The offsets of 200 and 75 are half of a 400 by 150 box. On a 1920 by 1080 screen the
        // dialog is placed at 760, 465.
        pcdlg.setLocation((int) bounds.getWidth() / 2 - (200), (int) bounds.getHeight() / 2 - (75));
        // The code below reads the dialog's choice, so it relies on setVisible returning only
        // after the dialog has closed.
        pcdlg.setVisible(true);

        Integer idPc = pcdlg.getPc();
        String poruka = "Profitni centar: " + pcdlg.getNazivPc() + "\n"
                + "ID: " + pcdlg.getPc() + "\n"
                + "Kopirate objekat ?\n\n";

        // Unless the dialog reports confirmation as 1, nothing is copied.
        if (pcdlg.getPotvrda() != 1) {
            return;
        }
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Kopiranje objekta",
                NotifyDescriptor.OK_CANCEL_OPTION);


        // Only CANCEL_OPTION stops here. Any other value returned by notify goes on to the copy.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.CANCEL_OPTION) {
            return;
        }
        // The source is the value object currently in the detail panel, not the grid row.
        ObjektiVO vo = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();

        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // The copy itself is done by the database function, called with the target
            // profit-centre id first and the source objekti_id second. A null idPc is concatenated
            // as the text null.
            rset = stmt.executeQuery("SELECT kopiraj_objekt(" + idPc + "," + vo.getObjektiId() + ")");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if (rset != null) {
                // The grid is reloaded only if the function returns a row. The message below
                // appears whenever the query ran.
                if (rset.next()) {
                    gridFrame.getGridObj().clearData();
                    gridFrame.getGridObj().reloadData();
                }
                rset.close();
                OptionPane.showMessageDialog(null,
                        "Objekat kopiran\n",
                        "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            }
            if (stmt != null) {
                stmt.close();
            }

        } catch (SQLException ex1) {
            Exceptions.printStackTrace(ex1);
        }


    }
}
