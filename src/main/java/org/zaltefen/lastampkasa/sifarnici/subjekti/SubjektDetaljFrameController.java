/*
 * Backs a subject detail form that sits beside a subject grid. It reads the row selected in the
 * frame's subject grid, loads that one row of the subjekti table into a SubjektiVO, and writes
 * inserts, updates and deletes back through one connection taken when the controller is built.
 * Every write commits or rolls back on that connection and then refreshes the frame's grids, so
 * the form and the list stay in step. The pdv column is read into a boolean attribute but written
 * from an integer one, so insert and update convert the flag before saving. Helper methods propose
 * and check subject codes and copy a subject through a database function.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Form controller that reaches the grids and input fields only through the owning grid frame; it
 * keeps no rows of its own, so the grid's selection decides which subject the form shows.
 */
public class SubjektDetaljFrameController extends FormController {

    /**
     * Id of the subject last loaded into the form; it is reset on every loadData call, and 0
     * stands for no selected row.
     */
    private int pk=0;
    private SubjektGridFrame gridFrame = null;    
    /**
     * Connection obtained once, when the controller is created, and shared by every query, commit
     * and rollback below.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    /**
     * Screen bounds saved by kopirajSubjekt and used only to place the copy dialog.
     */
    private Rectangle bounds;

    /**
     * The frame is required: every data method dereferences it to read the selection or to refresh
     * grids.
     */
    public SubjektDetaljFrameController(SubjektGridFrame gridFrame) {
      this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
         
        try {
   
            // The subject to show is taken from the grid's current selection, not from any
            // argument, so the grid must be selected before the form reloads.
            int row = gridFrame.getGridSub().getSelectedRow();
            if (row != -1) {
                SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().
                        getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getSubjektiId();
            } else {
                // With no selected row the WHERE clause becomes subjekti_id=0, which matches only
                // a row with that id.
                pk = 0;
            }
            
            // The column list must match the keys of attribute2dbField below; a column added here
            // also needs a map entry and a SubjektiVO property to reach the form.
            String sql =
                "SELECT subjekti.subjekti_id,subjekti.subjekti_sifra," +
                    "subjekti.kratak_naziv,subjekti.dugi_naziv," +
                    "subjekti.adresa,subjekti.postbroj,subjekti.mesto," +
                    "subjekti.pib,subjekti.maticnibroj,subjekti.sifradelatnosti," +
                    "subjekti.knjige,subjekti.pdv,subjekti.logotip," +
                    "subjekti.vlasnik," +
                    "subjekti.sifraobveznika,subjekti.brojresenja,subjekti.brojzapio,subjekti.pdvbroj," +
                    "subjekti.sifra_veza,subjekti.nacin_obracuna,subjekti.bruto_neto," +
                    "subjekti.tekuci_zarade,subjekti.regbr_zarade," +
                    "subjekti.racun_za_subjekt,subjekti.banka_zarade,subjekti.elektronska_posta," +
                    "subjekti.poreski_savetnik,subjekti.pibporeski_savetnik," +
                    "subjekti.jmbgporeski_savetnik,subjekti.ovlasceno_lice,subjekti.opstina_pdv," +
                    "subjekti.broj_zaposlenih,subjekti.razvrstano,subjekti.meseci_poslovanja," +
                    "subjekti.vlasnistvo,subjekti.strana_lica,subjekti.strana_lica10,subjekti.lidl_barkod," +
                    "subjekti.email_naziv,subjekti.email_lozinka," +
                    "subjekti.cocacolaid,subjekti.coca_cola_http,subjekti.token,subjekti.folder_slanje_cc," +
                    "subjekti.url_poreska,subjekti.api_key_poreska," +
                    "subjekti.jbkjs," +
                    "subjekti.prosek_zaposlenih_mesec," +
                    "subjekti.prosek_zaposlenih_ag_mesec," +
                    "subjekti.prosek_zaposlenih_vol_mesec," +
                    "subjekti.obicne_akcije," +
                    "subjekti.prioritet_akcije " +
                "FROM subjekti " +
                " WHERE subjekti.subjekti_id="+pk;
  
            // Maps SubjektiVO attribute names to the qualified columns of the SELECT above.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektiId", "subjekti.subjekti_id");
            attribute2dbField.put("subjektiSifra", "subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv", "subjekti.kratak_naziv");
            attribute2dbField.put("dugiNaziv", "subjekti.dugi_naziv");
            attribute2dbField.put("adresa", "subjekti.adresa");
            attribute2dbField.put("postBroj", "subjekti.postbroj");
            attribute2dbField.put("mesto", "subjekti.mesto");
            attribute2dbField.put("pib", "subjekti.pib");
            attribute2dbField.put("maticniBroj", "subjekti.maticnibroj");
            attribute2dbField.put("sifraDelatnosti", "subjekti.sifradelatnosti");
            attribute2dbField.put("knjige", "subjekti.knjige");
            // On read, the integer pdv column feeds the boolean pdvBool attribute, whereas insert
            // and update write the integer pdv attribute instead.
            attribute2dbField.put("pdvBool", "subjekti.pdv");
            attribute2dbField.put("vlasnik", "subjekti.vlasnik");
            attribute2dbField.put("logotip", "subjekti.logotip");
            attribute2dbField.put("sifraObveznika", "subjekti.sifraobveznika");
            attribute2dbField.put("brojResenja", "subjekti.brojresenja");
            attribute2dbField.put("brojZaPio", "subjekti.brojzapio");
            attribute2dbField.put("pdvbroj", "subjekti.pdvbroj");
            attribute2dbField.put("sifraVeza", "subjekti.sifra_veza");
            attribute2dbField.put("nacinObracuna", "subjekti.nacin_obracuna");
            attribute2dbField.put("brutoNeto", "subjekti.bruto_neto");
            attribute2dbField.put("tekuciZarade", "subjekti.tekuci_zarade");
            attribute2dbField.put("regbrZarade", "subjekti.regbr_zarade");
            attribute2dbField.put("racunZaSubjekt", "subjekti.racun_za_subjekt");
            attribute2dbField.put("bankaZarade", "subjekti.banka_zarade");
            attribute2dbField.put("elektronskaPosta", "subjekti.elektronska_posta");
            attribute2dbField.put("poreskiSavetnik", "subjekti.poreski_savetnik");
            attribute2dbField.put("pibPoreskiSavetnik", "subjekti.pibporeski_savetnik");
            attribute2dbField.put("jmbgPoreskiSavetnik", "subjekti.jmbgporeski_savetnik");
            attribute2dbField.put("ovlascenoLice", "subjekti.ovlasceno_lice");
            attribute2dbField.put("opstinaPdv", "subjekti.opstina_pdv");
            attribute2dbField.put("brojZaposlenih", "subjekti.broj_zaposlenih");
            attribute2dbField.put("razvrstano", "subjekti.razvrstano");
            attribute2dbField.put("meseciPoslovanja", "subjekti.meseci_poslovanja");
            attribute2dbField.put("vlasnistvo", "subjekti.vlasnistvo");
            attribute2dbField.put("stranaLica", "subjekti.strana_lica");
            attribute2dbField.put("stranaLica10", "subjekti.strana_lica10");
            attribute2dbField.put("lidlBarkod", "subjekti.lidl_barkod");
            attribute2dbField.put("emailNaziv", "subjekti.email_naziv");
            attribute2dbField.put("emailLozinka", "subjekti.email_lozinka");
            attribute2dbField.put("cocaColaId", "subjekti.cocacolaid");            
            attribute2dbField.put("cocaColaHttp", "subjekti.coca_cola_http");
            attribute2dbField.put("token", "subjekti.token");
            attribute2dbField.put("folderSlanjaCc", "subjekti.folder_slanje_cc");
            attribute2dbField.put("urlPoreska", "subjekti.url_poreska");
            attribute2dbField.put("apiKeyPoreska", "subjekti.api_key_poreska");
            attribute2dbField.put("jbkjs", "subjekti.jbkjs");            
            attribute2dbField.put("prosekZaposlenihMesec", "subjekti.prosek_zaposlenih_mesec");
            attribute2dbField.put("prosekZaposlenihAgMesec", "subjekti.prosek_zaposlenih_ag_mesec");
            attribute2dbField.put("prosekZaposlenihVolMesec", "subjekti.prosek_zaposlenih_vol_mesec");
            attribute2dbField.put("obicneAkcije", "subjekti.obicne_akcije");
            attribute2dbField.put("prioritetAkcije", "subjekti.prioritet_akcije");

            // The empty list passes no bind values, since the id is already part of the SQL text;
            // the result is the response the form displays.
            return QueryUtil.getQuery(
                  conn,
                  sql,
                  new ArrayList(),
                  attribute2dbField,
                  SubjektiVO.class,
                  "1",
                  "0",
                  false
            );

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    
    @Override
    public void loadDataCompleted(boolean error) {
        gridFrame.getGridTekuci().clearData();
        gridFrame.getGridKontakti().clearData();
        gridFrame.getGridPc().clearData();
        
        gridFrame.getGridTekuci().reloadData();
        gridFrame.getGridKontakti().reloadData();
        gridFrame.getGridPc().reloadData();
    }
    
    @Override
    public void afterInsertData() {

    }

    @Override
    public void afterEditData() {

    }


    /**
     * Inserts a new subjekti row from the form's object, commits, reads back the id the database
     * assigned, and refreshes the subject grid.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        SubjektiVO voOld = (SubjektiVO) newPersistentObject;
        
        // Derives the stored integer from the checkbox value: only a pdvBool that is the
        // Boolean.FALSE object gives 0; TRUE, null or any other object gives 1.
        voOld.setPdv((voOld.isPdvBool()==Boolean.FALSE) ? new Integer(0):new Integer(1));
 
        // Unlike the load and update maps, this one has no subjektiId entry, so the insert leaves
        // the id to the database sequence read below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("subjektiSifra", "subjekti_sifra");
        attribute2dbField.put("kratakNaziv", "kratak_naziv");
        attribute2dbField.put("dugiNaziv", "dugi_naziv");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("postBroj", "postbroj");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pib", "pib");
        attribute2dbField.put("maticniBroj", "maticnibroj");
        attribute2dbField.put("sifraDelatnosti", "sifradelatnosti");
        attribute2dbField.put("knjige", "knjige");
        attribute2dbField.put("pdv", "pdv");            
        attribute2dbField.put("vlasnik", "vlasnik");
        attribute2dbField.put("logotip", "logotip");
        attribute2dbField.put("sifraObveznika", "sifraobveznika");
        attribute2dbField.put("brojResenja", "brojresenja");
        attribute2dbField.put("brojZaPio", "brojzapio");
        attribute2dbField.put("pdvbroj", "pdvbroj");
        attribute2dbField.put("sifraVeza", "sifra_veza");
        attribute2dbField.put("nacinObracuna", "nacin_obracuna");
        attribute2dbField.put("brutoNeto", "bruto_neto");
        attribute2dbField.put("tekuciZarade", "tekuci_zarade");
        attribute2dbField.put("regbrZarade", "regbr_zarade");
        attribute2dbField.put("racunZaSubjekt", "racun_za_subjekt");
        attribute2dbField.put("bankaZarade", "banka_zarade");
        attribute2dbField.put("elektronskaPosta", "elektronska_posta");
        attribute2dbField.put("poreskiSavetnik", "poreski_savetnik");
        attribute2dbField.put("pibPoreskiSavetnik", "pibporeski_savetnik");
        attribute2dbField.put("jmbgPoreskiSavetnik", "jmbgporeski_savetnik");            
        attribute2dbField.put("ovlascenoLice", "ovlasceno_lice");             
        attribute2dbField.put("opstinaPdv", "opstina_pdv");
        attribute2dbField.put("brojZaposlenih", "broj_zaposlenih");
        attribute2dbField.put("razvrstano", "razvrstano");
        attribute2dbField.put("meseciPoslovanja", "meseci_poslovanja");
        attribute2dbField.put("vlasnistvo", "vlasnistvo");
        attribute2dbField.put("stranaLica", "strana_lica");
        attribute2dbField.put("stranaLica10", "strana_lica10");
        attribute2dbField.put("lidlBarkod", "lidl_barkod");
        attribute2dbField.put("emailNaziv", "email_naziv");
        attribute2dbField.put("emailLozinka", "email_lozinka");
        attribute2dbField.put("cocaColaId", "cocacolaid");            
        attribute2dbField.put("cocaColaHttp", "coca_cola_http");
        attribute2dbField.put("token", "token");
        attribute2dbField.put("folderSlanjaCc", "folder_slanje_cc");
        attribute2dbField.put("urlPoreska", "url_poreska");
        attribute2dbField.put("apiKeyPoreska", "api_key_poreska");
        attribute2dbField.put("jbkjs", "jbkjs");            
        attribute2dbField.put("prosekZaposlenihMesec", "prosek_zaposlenih_mesec");
        attribute2dbField.put("prosekZaposlenihAgMesec", "prosek_zaposlenih_ag_mesec");
        attribute2dbField.put("prosekZaposlenihVolMesec", "prosek_zaposlenih_vol_mesec");
        attribute2dbField.put("obicneAkcije", "obicne_akcije");
        attribute2dbField.put("prioritetAkcije", "prioritet_akcije");
        
        // On an error response the transaction is rolled back and the response is returned at
        // once, so the id read-back and grid refresh are skipped.
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"subjekti",attribute2dbField,"Y","N",false);
        if (res.isError()) {
            conn.rollback();
            return res;
        } else 
            conn.commit();
        // CURRVAL returns the value this session last took from the sequence, so it yields the new
        // id only because the insert ran on this same connection.
        String query = "SELECT CURRVAL('subjekti_subjekti_id_seq')";
        Statement stmtcur = conn.createStatement();
        try {
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                SubjektiVO curVO = (SubjektiVO) newPersistentObject;
                // Writes the generated id into the object the form holds, so later updates or
                // deletes of this record address the right row.
                curVO.setSubjektiId(rset.getInt(1));
            }
        } finally {
            stmtcur.close();
        }
        // Sets the flag on the grid controller to 1 before reloading, marking this reload as
        // coming from an insert.
        gridFrame.getSubController().setPozivIzUnosa(1);
        gridFrame.getGridSub().clearData();
        gridFrame.getGridSub().reloadData();

        return res;
    }


    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Both the old and the new object get pdv derived from pdvBool, with the same rule as
        // insert, so the two are compared on the same integer value.
        SubjektiVO voOld = (SubjektiVO) oldPersistentObject;
        
        voOld.setPdv((voOld.isPdvBool()==Boolean.FALSE) ? new Integer(0):new Integer(1));       
        
        SubjektiVO voNew = (SubjektiVO) persistentObject;
        
        voNew.setPdv((voNew.isPdvBool()==Boolean.FALSE) ? new Integer(0):new Integer(1));
        
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("subjektiId", "subjekti_id");
        attribute2dbField.put("subjektiSifra", "subjekti_sifra");
        attribute2dbField.put("kratakNaziv", "kratak_naziv");
        attribute2dbField.put("dugiNaziv", "dugi_naziv");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("postBroj", "postbroj");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("pib", "pib");
        attribute2dbField.put("maticniBroj", "maticnibroj");
        attribute2dbField.put("sifraDelatnosti", "sifradelatnosti");
        attribute2dbField.put("knjige", "knjige");
        attribute2dbField.put("pdv", "pdv");            
        attribute2dbField.put("vlasnik", "vlasnik");
        attribute2dbField.put("logotip", "logotip");
        attribute2dbField.put("sifraObveznika", "sifraobveznika");
        attribute2dbField.put("brojResenja", "brojresenja");
        attribute2dbField.put("brojZaPio", "brojzapio");
        attribute2dbField.put("pdvbroj", "pdvbroj");
        attribute2dbField.put("sifraVeza", "sifra_veza");
        attribute2dbField.put("nacinObracuna", "nacin_obracuna");
        attribute2dbField.put("brutoNeto", "bruto_neto");
        attribute2dbField.put("tekuciZarade", "tekuci_zarade");
        attribute2dbField.put("regbrZarade", "regbr_zarade");
        attribute2dbField.put("racunZaSubjekt", "racun_za_subjekt");
        attribute2dbField.put("bankaZarade", "banka_zarade");
        attribute2dbField.put("elektronskaPosta", "elektronska_posta");
        attribute2dbField.put("poreskiSavetnik", "poreski_savetnik");
        attribute2dbField.put("pibPoreskiSavetnik", "pibporeski_savetnik");
        attribute2dbField.put("jmbgPoreskiSavetnik", "jmbgporeski_savetnik");            
        attribute2dbField.put("ovlascenoLice", "ovlasceno_lice");             
        attribute2dbField.put("opstinaPdv", "opstina_pdv");
        attribute2dbField.put("brojZaposlenih", "broj_zaposlenih");
        attribute2dbField.put("razvrstano", "razvrstano");
        attribute2dbField.put("meseciPoslovanja", "meseci_poslovanja");
        attribute2dbField.put("vlasnistvo", "vlasnistvo");
        attribute2dbField.put("stranaLica", "strana_lica"); 
        attribute2dbField.put("stranaLica10", "strana_lica10"); 
        attribute2dbField.put("lidlBarkod", "lidl_barkod");
        attribute2dbField.put("emailNaziv", "email_naziv");
        attribute2dbField.put("emailLozinka", "email_lozinka");
        attribute2dbField.put("cocaColaId", "cocacolaid");            
        attribute2dbField.put("cocaColaHttp", "coca_cola_http");
        attribute2dbField.put("token", "token");
        attribute2dbField.put("folderSlanjaCc", "folder_slanje_cc");
        attribute2dbField.put("urlPoreska", "url_poreska");
        attribute2dbField.put("apiKeyPoreska", "api_key_poreska");
        attribute2dbField.put("jbkjs", "jbkjs");            
        attribute2dbField.put("prosekZaposlenihMesec", "prosek_zaposlenih_mesec");
        attribute2dbField.put("prosekZaposlenihAgMesec", "prosek_zaposlenih_ag_mesec");
        attribute2dbField.put("prosekZaposlenihVolMesec", "prosek_zaposlenih_vol_mesec");
        attribute2dbField.put("obicneAkcije", "obicne_akcije");
        attribute2dbField.put("prioritetAkcije", "prioritet_akcije");
        
        // subjektiId is the only key attribute, so it alone identifies the row that updateTable
        // changes.
        HashSet pki = new HashSet();
        pki.add("subjektiId");
        Response res = QueryUtil.updateTable(
                    conn,
                    pki,
                    oldPersistentObject,
                    persistentObject,
                    "subjekti",
                    attribute2dbField,
                    "Y",
                    "N",
                    false
                );
        // As in insert, an error response rolls back and returns before the grid is touched.
        if (res.isError()) {
            conn.rollback();
            return res;
        } else
            conn.commit();
        SubjektiVO vo = (SubjektiVO) persistentObject;
        // Copies id, code, short name and place into columns 0 to 3 of the selected row; if no row
        // is selected the grid is left as it is until its next reload.
        int row = gridFrame.getGridSub().getSelectedRow();
        if (row != -1) {
            gridFrame.getGridSub().getVOListTableModel().setValue(vo.getSubjektiId(), row, 0);
            gridFrame.getGridSub().getVOListTableModel().setValue(vo.getSubjektiSifra(), row, 1);
            gridFrame.getGridSub().getVOListTableModel().setValue(vo.getKratakNaziv(), row, 2);
            gridFrame.getGridSub().getVOListTableModel().setValue(vo.getMesto(), row, 3);
        }
        
        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from subjekti where subjekti_id =?");
            SubjektiVO vo = (SubjektiVO) persistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.execute();
            conn.commit();
            // The reload runs before the response is returned, so the grids already lack the
            // deleted row when the form processes the result.
            gridFrame.reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Closing the statement is best effort; a failure while closing is ignored so it
            // cannot replace the method's response.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex1) {
            }
        }
    }
    
    /**
     * Fills default values into a new subject before the user edits it, including the next free
     * code.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        SubjektiVO vo = (SubjektiVO) persistentObject;
        // Ticks the frame's pdv checkbox so the visible control agrees with pdv=1 and pdvBool=TRUE
        // set below.
        gridFrame.getPdv().setSelected(true);        
        vo.setPdv(1);
        vo.setPdvBool(Boolean.TRUE);
        vo.setKnjige(1);
        vo.setMeseciPoslovanja(12);
        vo.setVlasnistvo(2);
        vo.setRazvrstano(1);
        vo.setBrojZaposlenih(0);
        vo.setStranaLica(0);
        vo.setStranaLica10(0);
        try {
            // If the code query fails, the stack trace is printed and the code is simply left
            // unset on the new object.
            vo.setSubjektiSifra(getMaxSifra());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Proposes the next subject code as the highest stored code plus one; for example, a highest
     * code of 41 gives 42.
     */
    public int getMaxSifra() throws SQLException {

        Statement stmt = conn.createStatement();
        try {
            ResultSet rset = stmt.executeQuery("SELECT max(subjekti.subjekti_sifra) FROM subjekti");
            // On an empty table max() yields SQL NULL, which getInt reads as 0, so the result is
            // 1; the else branch covers a result set with no row.
            if (rset.next())
                return rset.getInt(1)+1;
            else
                return 1;
        } finally {
            stmt.close();
        }
    }
    
    /**
     * Checks the code typed in the frame's code field against the table: a free code moves focus
     * to the short name field, a taken code shows an error and then selects the matching grid row
     * or proposes a new code.
     */
    public void kontrolaSifre() {

        // The field value is converted through its string form, so a value that is not an integer
        // throws NumberFormatException here.
        int sifra = Integer.parseInt(gridFrame.getSifraSubjekta().getValue().toString());
        // Clears the grid controller's insert flag that insertRecord sets to 1.
        gridFrame.getSubController().setPozivIzUnosa(0);
        
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            rset = stmt.executeQuery("SELECT subjekti.subjekti_sifra, subjekti.kratak_naziv FROM subjekti WHERE subjekti.subjekti_sifra = "+sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // A failed query leaves rset null; the method then returns without any message to the
            // user.
            if (rset == null)
                return;
            if (rset.next()) {
                // Shows the existing code and short name so the user sees which subject already
                // holds the code.
                OptionPane.showMessageDialog(null,
                        "Šifra postoji\nSb šifra..."+rset.getString(1)+"\nSb naziv..."+rset.getString(2)+"\n",
                        "AisPmm (greška)",
                        JOptionPane.ERROR_MESSAGE);
                int brojRedova = gridFrame.getGridSub().getVOListTableModel().getRowCount();
                int nasaoSifru = 0;
                int selektujRed = -1;
                // Scans column 1 of the loaded grid rows, which holds the subject code
                // (updateRecord writes the code there), and stops at the first match.
                for (int i=0;i<brojRedova;i++) {
                    nasaoSifru = ((Integer) gridFrame.getGridSub().
                            getVOListTableModel().getValueAt(i, 1));
                    if (sifra == nasaoSifru) {
                        selektujRed = i;
                        break;
                    }
                }
                // The code exists in the table but not among the loaded rows, so the field is
                // reset to the next free code and focused for another entry.
                if (selektujRed == -1) {
                   gridFrame.getSifraSubjekta().setValue(this.getMaxSifra());
                   gridFrame.getSifraSubjekta().requestFocus();
                   return;
                } else {
                    // The code belongs to a loaded row, so that row is selected and the typed code
                    // is left in the field.
                    gridFrame.getGridSub().setRowSelectionInterval(selektujRed,selektujRed);
                    return;
                }
            } else {
                rset.close();
                gridFrame.getKratakNaziv().requestFocus();
                gridFrame.getSubController().setPozivIzUnosa(0);
                return;
            } 
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return;
        } finally {
            // The statement is closed on every path, including the early returns above.
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }  
    }
    
    /**
     * Lets the user pick a subject in a dialog, asks for confirmation, and copies it by calling
     * the kopiraj_subjekt database function with the picked id.
     */
    public void kopirajSubjekt() {
        
        SubjektiDialog pcdlg = new SubjektiDialog(null, true);
        bounds = gridFrame.getGraphicsConfiguration().getBounds();
        // Places the dialog's top-left corner 200 pixels left of and 75 pixels above the screen
        // center; on a 1920x1080 screen that gives (760, 465).
        pcdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);
        // The dialog is created modal, so this call returns only after the user closes it and its
        // getters hold the choice.
        pcdlg.setVisible(true);
        
        Integer idPc = pcdlg.getPc();
        
        String poruka = "Subjekt: "+pcdlg.getNazivPc()+"\nID: "+pcdlg.getPc()+"\nKopirate Subjekt ?"+"\n\n";
        
        // Only a confirmation value of 1 from the dialog continues; any other value ends the
        // method before the second prompt.
        if (pcdlg.getPotvrda()!=1)
            return;
        
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Kopiranje subjekta", NotifyDescriptor.OK_CANCEL_OPTION);
        // Only an explicit cancel stops here; other results of the prompt, such as closing it, go
        // on to the copy.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.CANCEL_OPTION) {
            return;
        }
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // The function is run through a SELECT, with the picked id placed directly in the SQL
            // text.
            rset = stmt.executeQuery("SELECT kopiraj_subjekt("+idPc+")");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {            
            if (rset!=null) {
                // The subject grid is emptied and reloaded only when the function returned a row,
                // so a copied subject appears in the list.
                if (rset.next()) {
                    gridFrame.requestFocus();
                    gridFrame.getGridSub().clearData();
                    gridFrame.getGridSub().reloadData();                   
                }
                rset.close();
            }
            if (stmt!=null) {
                stmt.close();
            }
            // The success message depends only on the query having returned a result set, not on
            // whether that set had a row.
            if (rset!=null)
            OptionPane.showMessageDialog(null,
                    "Subjekt kopiran\n",
                    "AisPmm (poruka)",
                    JOptionPane.INFORMATION_MESSAGE);            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }           
    }
    
}
