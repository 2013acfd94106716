/*
 * Drives the detail form of a retail cash-register document screen: it loads one kasa_dok row with
 * payment totals, partner and fiscal fields, saves a few editable fields, and runs partner lookup,
 * receipt copy, storno, refund, clearing of empty documents and conversion of a pre-invoice into a
 * fiscal receipt. Selecting a row in the frame's document grid leads to loadData, which also
 * writes fresh totals back into that grid row, and loadDataCompleted then refreshes the item grid
 * and the description form. Partner entry starts in unesenaSifraPartnera, which falls back to
 * traziSifruPartnera; that opens a picker, and the picker later calls odabranEnter, so the picker
 * handle in psd is shared between the opening and the closing call. Each database method works on
 * the connection taken at construction and calls commit on it in a finally block.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.DialogSifarnik;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.KasaDokOpisVO;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokGridVO;
import org.zaltefen.lastampkasa.prodaja.predracun.PredracunFrame;
import org.zaltefen.lastampkasa.prodaja.predracun.PredracunObjekatDialog;
import org.zaltefen.lastampkasa.sifarnici.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * OpenSwing form controller; the framework calls loadData, loadDataCompleted, updateRecord,
 * beforeEditData and afterEditData, while the remaining public methods are called from the owning
 * frame or, by name, from the pickers they open.
 */
public class MpKasaDokDetaljController extends FormController {
    /**
     * Owning frame; the controller reaches every grid, form and control it reads or refreshes
     * through it.
     */
    private  MpKasaFrame frame = null;
    /**
     * Single connection used for the controller's whole life; every method except setDokumentaId
     * runs its statements on it and commits it.
     */
    private final Connection conn;
    /**
     * Id of the document last loaded; when no grid row is selected, loadData reloads this id
     * again, and it starts at 0.
     */
    private int pk = 0;
    private int preDeleteN = 0;
    /**
     * Picker display opened by traziSifruPartnera and preuzmiPredracun; odabranEnter and
     * setDokumentaId close it, so they must only run after one of those opened it.
     */
    private PrikazSifarnikaDokument psd;
    private DialogSifarnik jdlg;
    private int brojLoad = 0;

    public MpKasaDokDetaljController(MpKasaFrame frame){
        this.frame = frame;
        this.conn = Konekcija.uzmiKonekciju();
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // A value of -1 means no selection, and pk then keeps its previous value.
            int row = frame.getGridDokStavke().getSelectedRow(); 
            if (row != -1) {
                MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getKasaDokId();
            }
            stmt = conn.createStatement();
            // The partner join is outer, so documents without a partner still load with null
            // partner columns; subquery b sums item values and item plus document discounts per
            // document; iznosuplata adds the seven payment columns, e.g. gotovina 100 and
            // iznoskartica 50 with the others 0 give 150; firma is 1 whenever partneri_id is not
            // 0.
            String query = "select kasa_dok.gotovina, kasa_dok.cek, kasa_dok.iznoscek, kasa_dok.kartica, kasa_dok.kasa_dok_id, kasa_dok.iznoskartica, kasa_dok.iznoskupac, kasa_dok.kusur, partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto, b.vrednost, kasa_dok.popust_dokument, b.vrednostpopusta, (kasa_dok.gotovina + kasa_dok.iznoscek + kasa_dok.iznoskupac + kasa_dok.iznoskartica+kasa_dok.vaucher+kasa_dok.mobilni+kasa_dok.ostalo_placanje) as iznosuplata, kasa_dok.fiskal, (case when kasa_dok.partneri_id = 0 THEN 0 else 1 END) as firma, kasa_dok.broj_dok_poreska, kasa_dok.dat_dok_poreska, kasa_dok.vaucher, kasa_dok.mobilni, kasa_dok.ostalo_placanje, kasa_dok.tip_racuna_mp_id, kasa_dok.tip_transakcije_mp_id, kasa_dok.ref_broj_dok_poreska, kasa_dok.ref_dat_dok_poreska, kasa_dok.ref_kasa_dok_id, kasa_dok.identifikacija_kupca, kasa_dok.broj_identifikacije, kasa_dok.opciono_polje_kupca, kasa_dok.broj_opcionog_polja, kasa_dok.datum, kasa_dok.partneri_id, kasa_dok.iznos_avansa, kasa_dok.transaction_type, kasa_dok.transaction_number, kasa_dok.company_name, kasa_dok.display_message, kasa_dok.transaction_time, kasa_dok.transaction_amount, kasa_dok.cardholder_name from kasa_dok left outer join partneri on kasa_dok.partneri_id = partneri.partneri_id left outer join (select kasa_tran.kasa_dok_id as kasa_dok_id, sum(kasa_tran.vrednost_stavka) as vrednost, sum(vrednost_popust+vrednost_popust_dokumenta) as vrednostpopusta from kasa_tran group by kasa_tran.kasa_dok_id) b on kasa_dok.kasa_dok_id = b.kasa_dok_id where kasa_dok.kasa_dok_id = "+pk;
            ResultSet rset = stmt.executeQuery(query);
            // Only the first row is read; columns are taken by position, so any change to the
            // select list must shift every index below.
            if (rset.next()){
                MpKasaDokDetaljVO vo = new MpKasaDokDetaljVO();
                // Money columns that are null become zero, so the form never holds a null amount;
                // a null in any summed payment column makes iznosuplata null and therefore 0.
                vo.setGotovina((rset.getBigDecimal(1) == null) ? new BigDecimal(0) : rset.getBigDecimal(1));
                vo.setCek(rset.getString(2));
                vo.setIznosCek((rset.getBigDecimal(3) == null) ? new BigDecimal(0) : rset.getBigDecimal(3));
                vo.setKartica(rset.getString(4));
                vo.setKasaDokId((rset.getInt(5) == 0) ? 0 : rset.getInt(5));
                vo.setIznosKartica((rset.getBigDecimal(6) == null) ? new BigDecimal(0) : rset.getBigDecimal(6));
                vo.setIznosKupac((rset.getBigDecimal(7) == null) ? new BigDecimal(0) : rset.getBigDecimal(7));
                vo.setKusur((rset.getBigDecimal(8) == null) ? new BigDecimal(0) : rset.getBigDecimal(8));
                vo.setPartneriSifra(rset.getString(9));
                vo.setPartneriNaziv(rset.getString(10));
                vo.setPartneriMesto(rset.getString(11));
                // Comes from aggregate b, so a document with no kasa_tran rows gets a null sum and
                // shows 0.
                vo.setIznosRacuna((rset.getBigDecimal(12) == null) ? new BigDecimal(0) : rset.getBigDecimal(12));
                vo.setPopustDokument((rset.getBigDecimal(13) == null) ? new BigDecimal(0) : rset.getBigDecimal(13));
                vo.setPopustDokumentIznos((rset.getBigDecimal(14) == null) ? new BigDecimal(0) : rset.getBigDecimal(14));
                vo.setIznosUplata((rset.getBigDecimal(15) == null) ? new BigDecimal(0) : rset.getBigDecimal(15));
                vo.setFiskal((rset.getInt(16) == 0) ? 0 : rset.getInt(16));
                vo.setFirma((rset.getInt(17) == 0) ? 0 : rset.getInt(17));
                vo.setBrojDokPoreska(rset.getString(18));
                vo.setDatDokPoreska(rset.getString(19));
                vo.setVaucher((rset.getBigDecimal(20) == null) ? new BigDecimal(0) : rset.getBigDecimal(20));
                vo.setMobilni((rset.getBigDecimal(21) == null) ? new BigDecimal(0) : rset.getBigDecimal(21));
                vo.setOstaloPlacanje((rset.getBigDecimal(22) == null) ? new BigDecimal(0) : rset.getBigDecimal(22));
                // Column 34 is iznos_avansa, read out of order; the index follows the select list,
                // not the order of these calls.
                vo.setIznosAvansa((rset.getBigDecimal(34) == null) ? new BigDecimal(0) : rset.getBigDecimal(34));
                // These two ids are only taken when column 5, kasa_dok_id, is non-zero; otherwise
                // they are set to 0.
                vo.setTipRacunaMpId((rset.getInt(5) == 0) ? 0 : rset.getInt(23));
                vo.setTipTransakcijeMpId((rset.getInt(5) == 0) ? 0 : rset.getInt(24));
                vo.setRefBrojDokPoreska(rset.getString(25));
                vo.setRefDatDokPoreska(rset.getString(26));
                vo.setRefKasaDokId(rset.getInt(27));
                vo.setIdIdentifikacijaKupca((rset.getInt(28) == 0) ? 0 : rset.getInt(28) );
                vo.setBrojIdentifikacijeKupca((rset.getString(29)));
                vo.setIdOpispoljaKupca((rset.getInt(30) == 0) ? 0 : rset.getInt(30) );
                vo.setBrojOpisaPoljaKupca(rset.getString(31));
                // Display text joins id and number with a colon, replacing nulls with empty text,
                // e.g. id 2 and number "123" give "2:123" and two nulls give ":".
                vo.setPrikaziIdentifikacijuKupca((rset.getString(28) == null ? "" : rset.getString(28)) + ":" + (rset.getString(29) == null ? "" : rset.getString(29)));
                vo.setPrikaziOpcionoPoljeKupca((rset.getString(30) == null ? "" : rset.getString(30)) + ":" + (rset.getString(31) == null ? "" : rset.getString(31)));
                vo.setDatumDokumenta(rset.getDate(32));
                vo.setPartneriId(rset.getInt(33));
                vo.setTransactionType(rset.getString(35));
                vo.setTransactionNumber(rset.getString(36));
                vo.setCompanyName(rset.getString(37));
                vo.setDisplayMessage(rset.getString(38));
                vo.setTransactionTime(rset.getString(39));
                vo.setTransactionAmount((rset.getInt(40) == 0) ? 0 : rset.getInt(40));
                vo.setCardholderName(rset.getString(41));
                System.out.println(vo.getPrikaziIdentifikacijuKupca());
                System.out.println(vo.getPrikaziOpcionoPoljeKupca());
                // With a selected row, the newly computed invoice total, paid total and the
                // company and fiscal flags (as booleans) are written into grid columns 2 to 5, so
                // the grid matches the database without a full reload.
                if(row != -1){
                    frame.getGridDokStavke().getVOListTableModel().setValueAt(vo.getIznosRacuna(), row, 2);
                    frame.getGridDokStavke().getVOListTableModel().setValueAt(vo.getIznosUplata(), row, 3);
                    frame.getGridDokStavke().getVOListTableModel().setValueAt(vo.getFirma() != 0, row, 4);
                    frame.getGridDokStavke().getVOListTableModel().setValueAt(vo.getFiskal() != 0, row, 5);
                    frame.getGridDokStavke().getBottomTable().clearData();
                    frame.getGridDokStavke().getBottomTable().reload();
                }
                return new VOResponse(vo);
            }
            // Reached when no document has id pk, e.g. on a first load with no selected row, where
            // pk is still 0.
            return new ErrorResponse("Ne Postoji.");
        }catch(SQLException ex){
            return new ErrorResponse(ex.getMessage());
        }finally{
            try {
                if(stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Reads the value object that loadData's VOResponse placed in the form model.
        MpKasaDokDetaljVO vo = (MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject();
        // Clears and reloads the item grid so it shows the items of the newly loaded document.
        frame.getGridTranStavke().clearData();
        frame.getGridTranStavke().reloadData();
        // Without a description row, the description form is set read-only and given an empty
        // KasaDokOpisVO, so values of the previously shown document are not left on screen.
        if (frame.imaKasaDokOpis(vo.getKasaDokId())) {
            frame.getFormOpis().executeReload();
        } else {
            frame.getFormOpis().setMode(Consts.READONLY);
            if (frame.getFormOpis().getMode() == Consts.READONLY) {
                frame.getFormOpis().getVOModel().setValueObject(new KasaDokOpisVO());
                frame.getFormOpis().pull();
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Only reference number, reference date, document date and partner are persisted; any
            // other field changed on the form is not written.
            stmt = conn.prepareStatement("update kasa_dok set ref_broj_dok_poreska=?, ref_dat_dok_poreska=?, datum=?, partneri_id=? where kasa_dok_id = ?");
            MpKasaDokDetaljVO vo = (MpKasaDokDetaljVO) persistentObject;
            stmt.setString(1, vo.getRefBrojDokPoreska());
            stmt.setString(2, vo.getRefDatDokPoreska());
            stmt.setDate(3, vo.getDatumDokumenta());
            stmt.setInt(4, vo.getPartneriId());
            stmt.setInt(5, vo.getKasaDokId());
            stmt.execute();
            // Returns the edited object itself, so the form keeps what was entered; an SQL error
            // comes back as an ErrorResponse with the driver message.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt != null) 
                    stmt.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public boolean beforeEditData(Form form) {
        // A fiscal flag of exactly 1 locks both reference fields and both combo boxes; any other
        // value unlocks them. Editing is never refused, since the method always returns true.
        MpKasaDokDetaljVO vo = (MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject();
        System.out.println("Fiskal......" + vo.getFiskal());
        if (vo.getFiskal() == 1) {
            frame.getRefBrojDokPoreska().setEnabledOnEdit(false);
            frame.getRefDatDokPoreska().setEnabledOnEdit(false);
            frame.getTipracunacomboBoxVOControl().setEnabledOnEdit(false);
            frame.getTiptransakcijecomboBoxVOControl().setEnabledOnEdit(false);
        } else {
            frame.getRefBrojDokPoreska().setEnabledOnEdit(true);
            frame.getRefDatDokPoreska().setEnabledOnEdit(true);
            frame.getTipracunacomboBoxVOControl().setEnabledOnEdit(true);
            frame.getTiptransakcijecomboBoxVOControl().setEnabledOnEdit(true);
        }
        return true;
    }

    @Override
    public void afterEditData() {
        MpKasaDokDetaljVO vo = (MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject();
        // Copies the saved partner into kasa_dok_opis before any reload, so the description form
        // reloaded next already shows it; when no description row exists the update changes
        // nothing.
        updateKasaDokOpis(vo.getKasaDokId(), vo.getPartneriId());
        if (frame.imaKasaDokOpis(vo.getKasaDokId())) {
            frame.getFormOpis().executeReload();
        }
        // Focus returns to the detail form and it reloads, which runs loadData again for the same
        // document.
        frame.getFormDokStavke().requestFocus();
        frame.getFormDokStavke().reload();
    }

    /**
     * Chooses the table and column on which the partner picker opens filtered, by probing which
     * lookup finds the typed text.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        // Empty input skips every query and opens the picker unfiltered on partner code.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            PreparedStatement stmt = null;
            try {
                // ~~ is PostgreSQL LIKE; with both sides upper-cased and the value wrapped in %,
                // this is a case-insensitive substring search, e.g. "ab" matches code "XAB1".
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    // Second try, on the short name, used only when no code contained the text.
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // The text is upper-cased before it is handed to the picker as the name
                        // filter.
                        sifra = sifra.toUpperCase();
                    } else {
                        // Third try, on bank account numbers joined through partneri_tekuci.
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) ~~ upper(?)";
                        stmt.close();
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        }else {
                            // Nothing matched any of the three searches, so the picker opens
                            // unfiltered on partner code.
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                // On an SQL error the picker still opens, unfiltered on partner code.
                tabela = "partneri";
                polje = "partneri_sifra";
                sifra = "";
            } finally {
                try {
                    if (stmt != null)
                        stmt.close();
                    conn.commit();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        frame.getSifraPartner().requestFocus();
        // Callback method names are passed as strings, so "setPrimKeySifraPartnera" and
        // "odabranEnter" must match the methods declared below.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(MpKasaDokDetaljController.class, this, null, "setPrimKeySifraPartnera", "odabranEnter", sifra, tabela, polje);
        // Kept in psd so odabranEnter can close this picker.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");
    }

    /**
     * Does nothing; the picked partner is applied in odabranEnter.
     */
    public void setPrimKeySifraPartnera(int iD) {
    }

    /**
     * Closes the picker first, then loads the chosen partner by id; if no row has that id, the
     * form object keeps its previous partner.
     */
    public void odabranEnter(int iD) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            try {
                MpKasaDokDetaljVO vo = (MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject();
                try (ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_id = " + iD)) {
                    if (rset.next()) {
                        // Sets id, code, name and place on the object held by the detail form, so
                        // the next save in updateRecord writes this partner id.
                        vo.setPartneriId(iD);
                        vo.setPartneriSifra(rset.getString(2));
                        vo.setPartneriNaziv(rset.getString(3));
                        vo.setPartneriMesto(rset.getString(4));
                        prikaziPartnera();
                    }
                }
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private void prikaziPartnera() {
        // Only the control bound to partneriSifra is refreshed from the value object.
        frame.getFormDokStavke().pull("partneriSifra");
    }

    /**
     * Looks the typed text up by exact, case-sensitive equality, first as partner code, then as
     * short name, then as bank account; the first hit fills the form, e.g. typing "12" where a
     * partner has code "12" selects it at once.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        MpKasaDokDetaljVO stavkaVO = (MpKasaDokDetaljVO) frame.getFormDokStavke().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_sifra = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setPartneriSifra(rset.getString(2));
                stavkaVO.setPartneriNaziv(rset.getString(3));
                stavkaVO.setPartneriMesto(rset.getString(4));
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.kratak_naziv = ?";
                stmt.close();
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setPartneriSifra(rset.getString(2));
                    stavkaVO.setPartneriNaziv(rset.getString(3));
                    stavkaVO.setPartneriMesto(rset.getString(4));
                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND partneri_tekuci.tekuciracun = ?";
                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setPartneriSifra(rset.getString(2));
                        stavkaVO.setPartneriNaziv(rset.getString(3));
                        stavkaVO.setPartneriMesto(rset.getString(4));
                        prikaziPartnera();
                    } else {
                        // With no exact match, the picker opens with the typed text, where the
                        // substring search of traziSifruPartnera applies.
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    /**
     * Keeps the description row's partner in step with the document; SQL errors are only printed
     * and the caller is not told.
     */
    private void updateKasaDokOpis(int kasaDokId, int partneriId) {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update kasa_dok_opis set partneri_id=? where kasa_dok_id = ?");
            stmt.setInt(1, partneriId);
            stmt.setInt(2, kasaDokId);
            stmt.execute();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if(stmt != null) 
                    stmt.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    //Kopija fiskalnog racuna i Storno fiskalnog racuna
    public void kopijaRacuna(int kasaDokId, int vrsta) {
        // Runs the stored procedure storno_racun with the document id and vrsta, behind a wait
        // dialog that is hidden on success and on SQL error.
        CallableStatement call = null;
                try {
            WaitDialog.setPoruka("Kopija/Storno racun...");
            WaitDialog.showDialog();
            call = conn.prepareCall("{call storno_racun(?,?)}");
            call.setInt(1, kasaDokId);
            call.setInt(2, vrsta);
            call.executeQuery();
            WaitDialog.hideDialog();
            // After the procedure, the document grid is cleared and reloaded so rows it created or
            // changed appear.
            frame.getGridDokStavke().requestFocus();
            frame.getGridDokStavke().clearData();
            frame.getGridDokStavke().reloadData();
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // Close and commit happen only when the call was prepared; if prepareCall itself
                // failed, nothing is committed here.
                if(call != null) {
                    call.close();
                    conn.commit();
                }
                    
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    public void kopijaRacunaFiskalizacija(int kasaDokId) {
        // The header object is read before the database call because the printer needs it.
        KasaZaglavljeVO voZagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Statement stmt = null;
        Integer outKasaDokId = 0;
        try {
            WaitDialog.setPoruka("Kopija računa...");
            WaitDialog.showDialog();
            // The database function returns the id of the new copy document; if it yields no row,
            // outKasaDokId stays 0 and printing is still started with 0.
            String query = "SELECT out_kasa_dok_id FROM kopija_racuna_fiskalizacija("+kasaDokId+")";
            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if(rset.next()){
                outKasaDokId = rset.getInt(1);
            }
            WaitDialog.hideDialog();
            frame.getGridDokStavke().requestFocus();
            frame.getGridDokStavke().clearData();
            frame.getGridDokStavke().reloadData();
            // Printing gets this controller with the names of the two empty methods below as its
            // callbacks.
            StampaRacuna strac = new StampaRacuna(voZagl, outKasaDokId, this, MpKasaDokDetaljController.class, "prekidStampaKopije", "prekidKopije" );
            System.out.println(outKasaDokId);
            strac.stampaFiskalnogRacuna(outKasaDokId);
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                // The commit runs in finally, after stampaFiskalnogRacuna has returned, so the
                // copy is committed only once the print call is over.
                if(stmt != null) {
                    stmt.close();
                    conn.commit();
                }
                    
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    public void refundacijaRacunaFiskalizacija(int kasaDokId) {
        KasaZaglavljeVO voZagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        Statement stmt = null;
        Integer outKasaDokId = 0;
        try {
            WaitDialog.setPoruka("Refundacija racuna...");
            WaitDialog.showDialog();
            // The refund function returns the id of the new document; unlike the copy, no printing
            // follows and the id is only kept in a local variable.
            String query = "SELECT out_kasa_dok_id FROM refundacija_fiskalnog_racuna("+kasaDokId+")";
            stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if(rset.next()){
                outKasaDokId = rset.getInt(1);
            }
            WaitDialog.hideDialog();
            frame.getGridDokStavke().requestFocus();
            frame.getGridDokStavke().clearData();
            frame.getGridDokStavke().reloadData();
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if(stmt != null) {
                    stmt.close();
                    conn.commit();
                }
                    
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    /**
     * Named as a callback to StampaRacuna; it does nothing.
     */
    public void prekidStampaKopije(){
    }
    
    /**
     * Named as a callback to StampaRacuna; it does nothing.
     */
    public void prekidKopije(){
    }
    
    public void obrisiOtvorenRacun(){
        KasaZaglavljeVO voZagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try{
            // Deletes documents of the header's sales point, shift and date that have neither
            // items nor a description row, e.g. of two such documents where only one has items,
            // only the empty one goes; the date is inserted as quoted text from the header value.
            stmt = conn.prepareStatement("delete from kasa_dok WHERE kasa_dok.kasa_dok_id not in  (SELECT kasa_tran.kasa_dok_id  FROM kasa_tran) AND kasa_dok.kasa_dok_id not in  (SELECT kasa_dok_opis.kasa_dok_id  FROM kasa_dok_opis) AND kasa_dok.prodajna_mesta_id = "+voZagl.getProdajnaMestaId()+" AND kasa_dok.smena = "+voZagl.getSmena()+ " AND kasa_dok.datum = '"+voZagl.getDatum()+"'");
            stmt.execute();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if(stmt != null) 
                    stmt.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    public void preuzmiPredracun() {
        KasaZaglavljeVO voZagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // A result of 0 means the object has no profit centre row or the lookup failed, and the
        // method stops with a message.
        int subjekt = vratiSubjekt();
        if (subjekt == 0) {
            JOptionPane.showMessageDialog(frame, "Pogresan subjekt");
            return;
        }
        PredracunObjekatDialog racdlg = new PredracunObjekatDialog(null, true, subjekt);
        Rectangle bounds = frame.getGraphicsConfiguration().getBounds();
        // Places the dialog 200 left of and 75 above the centre of the frame's screen, e.g. on
        // 1920 by 1080 at (760, 465).
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);
        racdlg.setVisible(true);
        // The choice is read right after setVisible returns.
        Integer vrstaDokumenta = racdlg.getVd();
        Integer objekat = racdlg.getObjekat();
        String poruka = "Naziv VD: " + racdlg.getNazivVd() + "\n\nVD: " + vrstaDokumenta + "\n\nObjekat: " + racdlg.getNazivObjekta() + "\n\nPregled Predračununa ?\n\n";
        // Only a confirmation value of 1 goes on to open the pre-invoice picker, which calls
        // setDokumentaId by name.
        if (racdlg.getPotvrda() == 1) {
            PredracunFrame prf = new PredracunFrame(MpKasaDokDetaljController.class, this, "setDokumentaId", subjekt, objekat, vrstaDokumenta);
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame, prf, "Predračuni");
        }
    }
    
        /**
         * Maps the header object, through its profit centre, to the subject id; returns 0 when no
         * row exists or when an SQL error occurs, since that exception is swallowed.
         */
        private int vratiSubjekt(){
        int subjekt = 0;
        try {
            KasaZaglavljeVO zagVO = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            String query="SELECT profitni_centri.subjekti_id FROM objekti, profitni_centri WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND objekti.objekti_id = " + zagVO.getObjektiId();
            Statement stmt = conn.createStatement();
            try (ResultSet rset = stmt.executeQuery(query)) {
                if(rset.next()){
                    subjekt = rset.getInt(1);
                }
            }finally { if (stmt != null) stmt.close(); }
        }catch(SQLException e){}
            finally {
                try {
                    conn.commit();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        return subjekt;
    }

    /**
     * Called by the pre-invoice picker with the chosen pre-invoice id; it closes the picker before
     * building the receipt.
     */
    public void setDokumentaId(int dokumentaId) {
        psd.skloniPrikazSifarnik();
        KasaZaglavljeVO zagVO = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        try {
            // The next document number for the object is stored in the header object first,
            // because the function call below passes it along.
            zagVO.setBroj(maxBroj(zagVO.getObjektiId()));
            // The database function receives the pre-invoice id and the header date, object, sales
            // point, shift, referent, number and cashier, and creates the fiscal receipt from
            // them.
            String upit = "SELECT predracun_mpracun_fiskalni_fis("+dokumentaId+",'"+zagVO.getDatum()+"',"+zagVO.getObjektiId()+","+zagVO.getProdajnaMestaId()+","+zagVO.getSmena()+","+zagVO.getRererentiId()+",'"+zagVO.getBroj()+"',"+zagVO.getKasirId()+")";
            WaitDialog.setPoruka("Formiram fiskalni račun");
            WaitDialog.showDialog();
            // This statement is taken from a fresh Konekcija.uzmiKonekciju() call rather than from
            // conn, while the finally block commits conn.
            try (Statement stmt = Konekcija.uzmiKonekciju().createStatement()) {
                ResultSet rest= stmt.executeQuery (upit);
                rest.close();               
            }
            WaitDialog.hideDialog();
            // The document grid is reloaded so the new receipt appears.
            frame.getGridDokStavke().clearData();
            frame.getGridDokStavke().reloadData();
        } catch (SQLException ex) {
            WaitDialog.hideDialog();
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Returns the highest numeric value of broj among the object's documents plus one, as text,
     * e.g. "7" and "12" give "13".
     */
    public String maxBroj(int objekt) {
        String vratiBroj = "1";
        try {
            Statement stmt = conn.createStatement();
            String sql = "SELECT Max(sifra_string_to_numeric(kasa_dok.broj)) FROM kasa_dok WHERE kasa_dok.objekti_id = " + objekt;
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                // With no documents, MAX is null and getInt returns 0, so the result is "1"; an
                // SQL error also leaves "1".
                Integer noviBroj = rset.getInt(1) + 1;
                vratiBroj = noviBroj.toString();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vratiBroj;
    }

}
