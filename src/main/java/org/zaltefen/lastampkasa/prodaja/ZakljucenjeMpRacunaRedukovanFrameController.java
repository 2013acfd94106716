/*
 * Drives the dialog that closes a retail receipt. Every method reads and writes the document's
 * value object on the frame's form and shares a single JDBC connection. Field edits feed the flow.
 * A partner code is resolved to a partner row, a document discount is spread over the kasa_dok and
 * kasa_tran rows and summed back into the amount due, and a transaction type change reloads the
 * receipt-type list. izracunajKusur turns the entered payments into change or fills an empty
 * payment field with the shortfall. azurirajDokStavke stores the payments, then runs a closing
 * check whose verdict callers read through getIspravnaKontrola and getPorukaKontrole. Printing,
 * device display output and the calling controller's "new receipt" and "cancel" callbacks are
 * chosen by name through reflection, and stampaPosRacuna needs setZaglavlje to have been called
 * first.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Rectangle;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import org.zaltefen.lastampkasa.sifarnici.PartneriSkracenoFrame;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;

/**
 * Methods that read frame need the one-argument constructor. Only the two parsing helpers,
 * setZaglavlje, the empty display handlers and the control getters and setters run without it.
 */
public class ZakljucenjeMpRacunaRedukovanFrameController extends FormController {
    private ZakljucenjaMpRacunaRedukovan frame = null;
    /**
     * Taken once when the controller is created and used by every query and update. Each writer
     * calls commit itself, so a change left uncommitted stays pending on this shared connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Set by traziSifruPartnera when the picklist opens and read by odabranEnter to close it.
     * odabranEnter therefore expects a search to have run first.
     */
    private PrikazSifarnikaDokument psd;
    private int fiskId;
    private int posId;
    private String putanjaPos;
    private String portPos;
    /**
     * Header data for the receipt text file. It stays null until setZaglavlje, and stampaPosRacuna
     * and napraviFajlEpsonPos dereference it without a null check.
     */
    private KasaZaglavljeVO prenosZaglavlje = null; 
    /**
     * Screen bounds of the frame's graphics configuration, refreshed each time a dialog is about
     * to be centred.
     */
    private Rectangle bounds;
    /**
     * Outcome of kontrolaZakljucenjaRacuna. The message is only assigned on a failed rule and
     * never cleared, so after a passing check it still holds the last failure text.
     */
    private String porukaKontrole;
    /**
     * Becomes true before the rules run and false on the first failing rule. If the check query
     * finds no row, the value from the previous check is kept.
     */
    private boolean ispravnaKontrola;
    /**
     * Filled as a side effect of vratiPibKupca and written to kasa_dok by ubaciIdentifikacijuKupca
     * right after. When the partner row is missing, both fields keep the values from the previous
     * partner.
     */
    private int intIdentifikacijaKupca;
    private String strIdententifikacijaKupca;

    public ZakljucenjeMpRacunaRedukovanFrameController() {
    }

    /**
     * Binds the controller to its form. Every form, focus and dialog call below goes through this
     * frame.
     */
    public ZakljucenjeMpRacunaRedukovanFrameController(ZakljucenjaMpRacunaRedukovan frame) {
        this.frame = frame;
    }
    
  
    /**
     * Edits to partneriSifra always return false, and the visible partner fields are refilled by
     * the lookup in unesenaSifraPartnera. The discount and transaction type branches act on the
     * new value and still return true.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        if (attributeName.equals("partneriSifra")){
            String novaVrednost = (String) newValue;
            // An empty or null code skips the lookup entirely.
            if (novaVrednost == null || novaVrednost.length()==0) {
                return false;
            } else {
                unesenaSifraPartnera((String) oldValue, (String) newValue);
                return false;
            }
        }
        //Kada promenimo vrednost popusta na celom dokumentu
        //trebalo bi da se popust vrednost promeni za sve stavke
        if (attributeName.equals("popustDokument")) {
            // A cleared discount field does nothing here. A negative value is dropped inside
            // izracunajPopustDokumenta, while zero is applied and removes any document discount
            // from the items.
            if(newValue != null){
            BigDecimal novaVrednost = (BigDecimal) newValue;
            izracunajPopustDokumenta(novaVrednost);
            }
        }
        // A null new id reaches vratiSifruTransakcije as the text "null", matches no row and
        // yields code 0 for the receipt-type reload.
        if(attributeName.equals("tipTransakcijeMpId")){
            Integer novaVrednost = (Integer) newValue;
            Integer staraVrednost = (Integer) oldValue;
            promenjenTipTransakcije(staraVrednost, novaVrednost);
        }
        return true;
    }
    
    /**
     * Splits on a literal plus sign; the regex needs the backslash escape because + is a
     * quantifier. "1.5+2+0.25" gives [1.5, 2, 0.25], and "1+2+" gives [1, 2] because split drops
     * trailing empty parts. An inner empty part as in "1++2" throws NumberFormatException.
     */
    public ArrayList<BigDecimal> getBigDecimalFromString(String str) {
        ArrayList<BigDecimal> list = new ArrayList<>();
        String delimiter = "\\+";
        String[] temp=str.split(delimiter);
        for(String temp1:temp)
            list.add(new BigDecimal(temp1));
        return list;
    }
    
    /**
     * Going through Double.toString keeps the short decimal form. 0.1 becomes exactly 0.1, not the
     * long binary expansion that new BigDecimal(0.1) would give. A null argument throws
     * NullPointerException.
     */
    public BigDecimal getBigDecimalFromDouble(Double number){
        String strNumber = number.toString();
        return new BigDecimal(strNumber);
    }



    /**
     * Chooses which column and filter the partner picklist opens with. It tries a contains match
     * on partner code, then on short name, then on a linked account number, and stops at the first
     * query that returns any row. For example, "ab" matching no code but the name "LABOR" opens on
     * kratak_naziv with the filter "AB".
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        // Empty input skips the queries and opens the full list ordered by code.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {

                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib,partneri.indikatorpdv FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                // upper() on both sides plus surrounding % wildcards give a case-insensitive
                // contains match.
                stmt.setString(1, "%" + sifra + "%");

                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                    
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib,partneri.indikatorpdv FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // Only the name match passes the text upper-cased to the picklist. The
                        // code and account matches pass it as typed.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib,partneri.indikatorpdv FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";

                        }
                    }
                    
                }
            } catch (SQLException ex) {
                // On a database error tabela and polje stay null, and the picklist below is still
                // opened with them.
                Exceptions.printStackTrace(ex);
            }
        }
        // Focus goes back to the code field before the picklist is shown over the frame.
        frame.getSifraPartner().requestFocus();
        // The two callbacks are passed as method names and resolved on this class by the picklist.
        // Renaming setPrimKeySifraPartnera or odabranEnter breaks selection without a compile
        // error.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(ZakljucenjeMpRacunaRedukovanFrameController.class, this, "setPrimKeySifraPartnera", "odabranEnter",sifra,tabela,polje);
        psd =  new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");       
    }

    /**
     * Funkcionalnost koja se izvrsi kada se u picklist-u izabere sifra partnera
     *
     * @param iD
     */
    public void setPrimKeySifraPartnera(int iD) {
    }
    
    
    /**
     * Picklist callback for a confirmed row. It closes the picklist, loads the chosen partner into
     * the value object and hands over to prikaziPartnera for the PIB rule and the change
     * recalculation.
     */
    public void odabranEnter(int iD) {
        psd.skloniPrikazSifarnik();
        try (Statement stmt = conn.createStatement()) {
            ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
            try (ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib,partneri.indikatorpdv FROM partneri WHERE partneri.partneri_id = " + iD)) {
                // An unknown id leaves the value object and the form unchanged.
                if (rset.next()) {
                    vo.setPartneriId(iD);
                    vo.setPartneriSifra(rset.getString(2));
                    vo.setPartneriNaziv(rset.getString(3));
                    vo.setPartneriMesto(rset.getString(4));
                    vo.setPartneriPib(rset.getString(5));
                    vo.setIndikatorPdv(rset.getInt(6));
                    prikaziPartnera();
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Deferred with invokeLater so the focus request runs after the events already queued by
        // closing the picklist.
        SwingUtilities.invokeLater(()->{
                frame.getSifraPartner().requestFocus(); 
           });  
        
        
    }    

    
    

    /**
     * A partner with a non-blank PIB is always accepted. A blank PIB is accepted only when
     * indikatorPdv equals 4; otherwise a message is shown, the four visible partner fields are
     * blanked and focus moves to the firm-amount field. Each accepted case re-runs izracunajKusur.
     */
    private void prikaziPartnera() {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        System.out.println("Pib:...." + vo.getPartneriPib());
        // trim means a PIB of only spaces counts as blank.
        if (vo.getPartneriPib() != null && vo.getPartneriPib().trim().length() > 0) {
            frame.getForm().pull("partneriSifra");
            frame.getForm().pull("partneriNaziv");
            frame.getForm().pull("partneriMesto");
            frame.getForm().pull("partneriPib");
            izracunajKusur();
        } else {
            System.out.println("Pib if...." + vo.getPartneriPib());

            System.out.println("Indikator PDV...." + vo.getIndikatorPdv());
            if (vo.getIndikatorPdv() != 4) {
                OptionPane.showMessageDialog(frame, "Nemate dodeljen PIB !", "Provera PIB_a", JOptionPane.INFORMATION_MESSAGE);
                // Blanking the value object alone would not update the screen, so each field is
                // pulled back into the form below.
                vo.setPartneriSifra("");
                vo.setPartneriNaziv("");
                vo.setPartneriMesto("");
                vo.setPartneriPib("");
                frame.getForm().pull("partneriSifra");
                frame.getForm().pull("partneriNaziv");
                frame.getForm().pull("partneriMesto");
                frame.getForm().pull("partneriPib");
                frame.getIznosKupac().requestFocus();
            } else {
                frame.getForm().pull("partneriSifra");
                frame.getForm().pull("partneriNaziv");
                frame.getForm().pull("partneriMesto");
                frame.getForm().pull("partneriPib");
                izracunajKusur();
            }
        }
    }

    /*
     * Irađuje slučaj kada se u šifru partnera unese sifra partnera ili delimično
     * i ako prepozna partnera preuzima tražene parametre a ako ne onda poziva 
     * formu partnera
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        // Unlike traziSifruPartnera, these lookups use exact, case-sensitive equality. Typing the
        // full code "P001" is resolved at once, while "P0" matches nothing in all three steps and
        // falls through to the picklist with a contains search.
        ZakljuciMpRacunDetaljVO stavkaVO = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib,partneri.indikatorpdv FROM partneri WHERE partneri.partneri_sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setPartneriSifra(rset.getString(2));
                stavkaVO.setPartneriNaziv(rset.getString(3));
                stavkaVO.setPartneriMesto(rset.getString(4));
                stavkaVO.setPartneriPib(rset.getString(5));
                stavkaVO.setIndikatorPdv(rset.getInt(6));
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib,partneri.indikatorpdv FROM partneri WHERE partneri.kratak_naziv = ?";
                // The previous statement is closed before the variable is reused for the next
                // query.
                stmt.close();
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setPartneriSifra(rset.getString(2));
                    stavkaVO.setPartneriNaziv(rset.getString(3));
                    stavkaVO.setPartneriMesto(rset.getString(4));
                    stavkaVO.setPartneriPib(rset.getString(5));
                    stavkaVO.setIndikatorPdv(rset.getInt(6));
                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.pib,partneri.indikatorpdv FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND partneri_tekuci.tekuciracun = ?";
                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setPartneriSifra(rset.getString(2));
                        stavkaVO.setPartneriNaziv(rset.getString(3));
                        stavkaVO.setPartneriMesto(rset.getString(4));
                        stavkaVO.setPartneriPib(rset.getString(5));
                        stavkaVO.setIndikatorPdv(rset.getInt(6));
                        prikaziPartnera();
                    } else {
                        // Nothing matched exactly, so the interactive picklist takes over and
                        // fills the partner through odabranEnter.
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Applies the discount to the document row first and then to the items, because the item
     * update only reads the percent passed in. The items are then summed back into the amount due.
     * Unlike the public overload, this path leaves osnovica and pdv to srediPvdTabele.
     */
    private void izracunajPopustDokumenta(BigDecimal vrednost) {
        if (vrednost == null || vrednost.compareTo(BigDecimal.ZERO) < 0) {
            return;
        }
        srediPopustDokumentaTabele(vrednost);
        srediPopustStavkeTabele(vrednost);
        vratiVrednostSaPopustom();
    }

    /**
     * Pushes the form first so a freshly typed discount is in the value object. An empty field is
     * stored as zero, and VAT splitting always runs afterwards, even when the discount was
     * negative and skipped.
     */
    public void izracunajPopustDokumenta() {
        frame.getForm().push();
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        vo.setPopustDokument(vo.getPopustDokument() == null ? new BigDecimal(0) : vo.getPopustDokument());
        if (vo.getPopustDokument().compareTo(BigDecimal.ZERO) >= 0) {
            srediPopustDokumentaTabele(vo.getPopustDokument());
            srediPopustStavkeTabele(vo.getPopustDokument());
            vratiVrednostSaPopustom();
        }
        srediPvdTabele();
    }

    /**
     * Stores the document discount percent on kasa_dok. commit is also called in finally, so it
     * runs after a failed update too.
     */
    private void srediPopustDokumentaTabele(BigDecimal vrednost) {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        System.out.println(vo.getPopustDokument());
        try (PreparedStatement stmt = conn.prepareStatement("update kasa_dok set popust_dokument=? where kasa_dok_id = ?")) {
            stmt.setBigDecimal(1, vrednost);
            stmt.setInt(2, vo.getKasaDokId());

            stmt.execute();
            conn.commit();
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

    /**
     * Recomputes every item of the document from its gross vrednost and its own discount. With
     * vrednost 200, vrednost_popust 20, percent 10 and kolicina 2, this gives
     * vrednost_popust_dokumenta 180*10/100=18, vrednost_stavka 162 and cena_stavka 81. An item
     * with kolicina or vrednost of zero makes the whole statement fail on division, and the error
     * is only printed.
     */
    private void srediPopustStavkeTabele(BigDecimal vrednost) {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        if (vrednost == null || vrednost.compareTo(BigDecimal.ZERO) < 0) {
            return;
        }
        
        try (PreparedStatement stmt = conn.prepareStatement("update kasa_tran set vrednost_popust_dokumenta=(vrednost-vrednost_popust)*?/100, vrednost_stavka = vrednost - vrednost_popust - (vrednost-vrednost_popust)*?/100, cena_stavka = (vrednost - vrednost_popust - (vrednost-vrednost_popust)*?/100)/kolicina, popust = ((vrednost_popust+vrednost_popust_dokumenta)*100)/vrednost where kasa_dok_id = ?")) {
            // The same percent is bound to each of the three placeholders that use it.
            stmt.setBigDecimal(1, vrednost);
            stmt.setBigDecimal(2, vrednost);
            stmt.setBigDecimal(3, vrednost);

            stmt.setInt(4, vo.getKasaDokId());
         
            stmt.execute();
            conn.commit();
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

    /**
     * Splits each item's gross amount into base and VAT using the rate of the tariff stored on the
     * kasa_tran row. With vrednost_stavka 120 and tarifestopa 20, this gives osnovica 120/1.2=100
     * and pdv 20. Items whose tarife_id has no tariff row are left untouched by the join.
     */
    public void srediPvdTabele() {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        try (PreparedStatement stmt = conn.prepareStatement("update kasa_tran set osnovica = vrednost_stavka / (1 + tarife.tarifestopa/100), pdv = vrednost_stavka - (vrednost_stavka / (1 + tarife.tarifestopa/100)) from tarife where kasa_tran.tarife_id = tarife.tarife_id and kasa_dok_id = ?")) {

            stmt.setInt(1, vo.getKasaDokId());
         
            stmt.execute();
            conn.commit();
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

    /**
     * Each item is rounded to two decimals before summing, so 10.005 and 5.004 add up to
     * 10.01+5.00=15.01. The sum overwrites both the amount due and the cash field, so any cash
     * entered earlier is replaced by the full amount. A document without items yields null for
     * both.
     */
    private void vratiVrednostSaPopustom() {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        try {

            try (Statement stmt = conn.createStatement()) {
                try (ResultSet rset = stmt.executeQuery("SELECT sum(round(kasa_tran.vrednost_stavka,2)) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = " + vo.getKasaDokId())) {
                    if (rset.next()) {
                        vo.setGotovina(rset.getBigDecimal(1));
                        vo.setVrednostRacuna(rset.getBigDecimal(1));
                    }
                }
            }
            // The form fields are refreshed only after the value object holds the new sum.
            frame.getForm().pull("gotovina");
            frame.getForm().pull("vrednostRacuna");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The device display receives the value object's amount even when the query failed, so it
        // may show the earlier amount or null.
        BigDecimal iznos = vo.getVrednostRacuna();
        displejIznos(iznos);
    }

    /*
     * Funkcija koja proverava da li je u dokumentu evidentiran avans
     */
    private boolean proveraAvansa() {
        // True when at least one other kasa_dok row names this document in ref_avans_id. An SQL
        // error also yields false.
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        boolean tacno = false;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT kasa_dok.ref_avans_id FROM kasa_dok WHERE kasa_dok.ref_avans_id = " + vo.getKasaDokId());
            System.out.println(stmt);
            if (rset.next()) {
                tacno = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return tacno;
    }
  
    
    /*
     * Funkcija  koja upisuje vrednost avansa u dokument
     */
    public void upisiVrednostiAvansa() {
        // Sums item values and VAT over every document whose ref_avans_id points to this one and
        // stores them as positive amounts. With linked items summing -50.00 and VAT -8.33, it
        // records 50.00 and 8.33 and lowers cash from 120 to 70. The cash field must already be
        // non-null, since the advance is subtracted from it.
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        BigDecimal isnosAvansa = new BigDecimal(0);
        BigDecimal isnosPdv = new BigDecimal(0);
        frame.getGotovina().requestFocus();
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT sum(kasa_tran.vrednost_stavka), sum(kasa_tran.pdv) FROM kasa_dok, kasa_tran WHERE kasa_dok.kasa_dok_id = kasa_tran.kasa_dok_id AND kasa_dok.ref_avans_id = " + vo.getKasaDokId());
            // sum() over no rows returns one row holding null, which is why the null test rather
            // than next() selects the no-advance branch.
            if (rset.next() && rset.getBigDecimal(1) != null) {
                isnosAvansa = rset.getBigDecimal(1).abs();
                isnosPdv = rset.getBigDecimal(2).abs();
                PreparedStatement stmtUpis = conn.prepareStatement("update kasa_dok set iznos_avansa=?, iznos_avansa_pdv = ? where kasa_dok_id = ?");
                stmtUpis.setBigDecimal(1, isnosAvansa);
                stmtUpis.setBigDecimal(2, isnosPdv);
                stmtUpis.setInt(3, vo.getKasaDokId());
                stmtUpis.execute();
                stmtUpis.close();
                conn.commit();
                vo.setIznosAvansa(isnosAvansa);

                if (isnosAvansa != null) {
                    vo.setGotovina(vo.getGotovina().add(isnosAvansa.negate()));
                    frame.getForm().pull("gotovina");
                }
                frame.getForm().pull("iznosAvansa");
               
            } else {
                
                // No linked documents: the advance is shown as zero and cash is left as it was.
                vo.setIznosAvansa(new BigDecimal(0));
                frame.getForm().pull("iznosAvansa");
            }
            frame.getGotovina().requestFocus();
            
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Writes every payment field of the value object to kasa_dok, storing zero for any empty
     * amount. When a partner is set, it also records the payment-method row and the buyer
     * identification. It ends with the closing check, whose result the caller reads through
     * getIspravnaKontrola.
     */
    public void azurirajDokStavke(int fiskal) {
        fiskal = 0;
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        try (PreparedStatement stmt = conn.prepareStatement("update kasa_dok set gotovina=?, kusur=?, iznoscek=?, cek=?, iznoskartica=?, kartica=?, iznoskupac=?, partneri_id=?, fiskal=?, stampan_fiskalni=?, vreme=?, vaucher=?, mobilni=?, ostalo_placanje=?, tip_racuna_mp_id=?, tip_transakcije_mp_id=? where kasa_dok_id = ?")) {
            Calendar calendar = Calendar.getInstance();
            Date now = calendar.getTime();
            Timestamp currentTimestamp = new Timestamp(now.getTime());
            Time currentTime = new Time(now.getTime());
            // Null amounts become zero so the row never holds null amounts. That also keeps the
            // closing check's read of iznoskupac non-null.
            stmt.setBigDecimal(1, vo.getGotovina() == null ? new BigDecimal(0) : vo.getGotovina());
            stmt.setBigDecimal(2, vo.getKusur() == null ? new BigDecimal(0) : vo.getKusur());
            stmt.setBigDecimal(3, vo.getIznosCek() == null ? new BigDecimal(0) : vo.getIznosCek());
            // The cheque and card reference strings are stored as they are, including null.
            stmt.setString(4, vo.getCek());
            stmt.setBigDecimal(5, vo.getIznosKartica() == null ? new BigDecimal(0) : vo.getIznosKartica());
            stmt.setString(6, vo.getKartica());
            stmt.setBigDecimal(7, vo.getIznosKupac() == null ? new BigDecimal(0) : vo.getIznosKupac());
            stmt.setInt(8, vo.getPartneriId());
            stmt.setInt(9, fiskal);
            stmt.setTimestamp(10, currentTimestamp);
            stmt.setTime(11, currentTime);
            stmt.setBigDecimal(12, vo.getVaucher() == null ? new BigDecimal(0) : vo.getVaucher());
            stmt.setBigDecimal(13, vo.getMobilni() == null ? new BigDecimal(0) : vo.getMobilni());
            stmt.setBigDecimal(14, vo.getOstaloPlacanje() == null ? new BigDecimal(0) : vo.getOstaloPlacanje());
            stmt.setInt(15, vo.getTipRacunaMpId());
            stmt.setInt(16, vo.getTipTransakcijeMpId());
            stmt.setInt(17, vo.getKasaDokId());
            stmt.execute();
            
            conn.commit();

            // Partner id 0 means no partner was chosen, so no opis row or identification is
            // written.
            if (vo.getPartneriId() != 0) {
                ubaciNacinPlacanja(vo.getPartneriId(), vo.getKasaDokId());
                ubaciIdentifikacijuKupca(vo.getPartneriId(), vo.getKasaDokId());

            }
            
            //Autmatska kontrola upisanih parametara
            kontrolaZakljucenjaRacuna(vo.getKasaDokId());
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

    /**
     * Inserts the kasa_dok_opis row for the document or updates the existing one, always with
     * nacin_placanja 1. The existence test runs first, so a failed test falls through to the
     * insert path.
     */
    private void ubaciNacinPlacanja(int idPartnera, int kasaDokId) {
        try {

            if (!upisanKasaDokOpis(kasaDokId)) {
                PreparedStatement stmt = conn.prepareStatement("insert into  kasa_dok_opis ( partneri_id, nacin_placanja, kasa_dok_id) values(?,?,?)");
                stmt.setInt(1, idPartnera);
                stmt.setInt(2, 1);
                stmt.setInt(3, kasaDokId);
                stmt.execute();
                stmt.close();
            } else {
                PreparedStatement stmt = conn.prepareStatement("update kasa_dok_opis  set partneri_id = ?, nacin_placanja = ? WHERE kasa_dok_id = ?");
                stmt.setInt(1, idPartnera);
                stmt.setInt(2, 1);
                stmt.setInt(3, kasaDokId);

                stmt.execute();
                conn.commit();     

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

    /**
     * Runs only when the document has no identification yet. getInt returns 0 for a null column
     * and the helper returns 0 for a missing row, so an identification entered earlier through
     * unesiIdentifikacijuKupca is kept. vratiPibKupca is called for its side effect on the two
     * identification fields; its return value is not used.
     */
    private void ubaciIdentifikacijuKupca(int idPartnera, int kasaDokId) {
        if (vratiIdentifikacijuKupca(kasaDokId) == 0) {

            vratiPibKupca(idPartnera);

            try {
                PreparedStatement stmt = conn.prepareStatement("update kasa_dok  set identifikacija_kupca = ?, broj_identifikacije = ? WHERE kasa_dok_id = ?");
                stmt.setInt(1, intIdentifikacijaKupca);
                stmt.setString(2, strIdententifikacijaKupca);
                stmt.setInt(3, kasaDokId);
                stmt.execute();
                conn.commit();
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
    }
    
    /**
     * Reads the stored document joined with its receipt type, transaction type and cashier, and
     * applies two rules in order; the first that fails sets the message and returns. If any joined
     * row is missing, no row comes back and the previous verdict stays.
     */
    private void kontrolaZakljucenjaRacuna(int idDokument){
        try {
            String query = "SELECT abs(kasa_dok.gotovina) as gotovina,abs(kasa_dok.iznoskartica) as iznoskartica,abs(kasa_dok.iznoscek) as iznoscek,abs(kasa_dok.iznoskupac) as iznoskupac,abs(kasa_dok.vaucher) as vaucher,abs(kasa_dok.mobilni) as mobilni,abs(kasa_dok.ostalo_placanje) as ostalo_placanje,tip_racuna_mp.sifra as sifra_tipa_racuna,tip_transakcije_mp.sifra as sifra_tipa_transakcije,kasa_dok.partneri_id,kasa_dok.referenti_id,kasa_dok.ref_dat_dok_poreska,kasa_dok.ref_broj_dok_poreska,kasa_dok.identifikacija_kupca,kasa_dok.broj_identifikacije,kasa_dok.opciono_polje_kupca,kasa_dok.broj_opcionog_polja,kasir.naziv as naziv_kasira,kasa_dok.kusur,kasa_dok.ref_avans_id FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp, kasir WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasir_id = kasir.kasir_id AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.kasa_dok_id = " + idDokument;
            System.out.println(query);
            try (Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(query)) {
            if(rset.next()){
                System.out.println("Iznos kupac..."+rset.getBigDecimal(4).toString());
                System.out.println("Partner id...."+rset.getInt(10));
                System.out.println("-------------------------------");
                System.out.println("Tip transakcije..."+rset.getInt(9));
                System.out.println("Identifikacija kupca..."+rset.getInt(14));
                setIspravnaKontrola(true);
                // Column 4 is the absolute firm amount, column 10 the partner and column 14 the
                // identification. A firm amount of 100 with partner 0 and identification 0 fails
                // here, and negative stored amounts count too because of abs.
                if(rset.getBigDecimal(4).compareTo(BigDecimal.ZERO)>0 && rset.getInt(10)==0 && rset.getInt(14)==0){
                    porukaKontrole="Iznos firma\nnema šifru kupca\nili identifikaciju";
                    setIspravnaKontrola(false);
                    return;
                }
                // Column 9 is the transaction type's sifra, not its id. Code 1 without any
                // identification fails the check.
                if(rset.getInt(9)==1 && rset.getInt(14)==0){
                    porukaKontrole="Refundacija mora imati\nidentifikaciju kupca";
                    setIspravnaKontrola(false);
                    return;
                }           
            }
            }
        }catch (SQLException ex){
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Counts only cash, firm amount, voucher and other payment as entered; card, cheque and mobile
     * are not included. The amount due is the receipt value minus any advance. With a due of 100
     * and an advance of 20, entered cash of 100 gives change 20. A null receipt value changes
     * nothing.
     */
    public void izracunajKusur() {
        frame.getForm().push();
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();
        BigDecimal uneto = new BigDecimal(0);

        if (vo.getGotovina() != null) {
            uneto = uneto.add(vo.getGotovina());
        }
        if (vo.getIznosKupac() != null) {
            uneto = uneto.add(vo.getIznosKupac());
        }
        if (vo.getVaucher() != null) {
            uneto = uneto.add(vo.getVaucher());
        }
        if (vo.getOstaloPlacanje() != null) {
            uneto = uneto.add(vo.getOstaloPlacanje());
        }
        System.out.println("Uneto:" + uneto.toString());
        System.out.println("Iznos racuna:" + vo.getVrednostRacuna());
        BigDecimal razlikaRacunAvans;
        if (vo.getIznosAvansa() != null && vo.getVrednostRacuna() != null) {
            razlikaRacunAvans = vo.getVrednostRacuna().add(vo.getIznosAvansa().negate());
        } else {
            razlikaRacunAvans = vo.getVrednostRacuna();
        }
        if (razlikaRacunAvans != null) {
            if (uneto.compareTo(razlikaRacunAvans) >= 0) {
                BigDecimal kusur = uneto.add(razlikaRacunAvans.negate());
                vo.setKusur(kusur);
                frame.getForm().pull("kusur");
                // Enough was entered, so focus moves on to the closing choice. The change field is
                // not touched in the shortfall branch below.
                frame.getIzborZakljucenja().requestFocus();
            } else {
                // The shortfall goes into the earliest of firm amount, voucher and other payment
                // that is empty and has only empty fields after it. With a due of 100, cash 70 and
                // all three empty, the firm amount becomes 30. If only the voucher is filled,
                // other payment receives it instead.
                BigDecimal razlika = razlikaRacunAvans.add(uneto.negate());

                //Bolje bi bilo da se ne pamti razlika ako je prazno polje na firmu (nije dobra ideja)
                if (razlika != null && vo.getIznosKupac() == null && vo.getVaucher() == null && vo.getOstaloPlacanje() == null) {
                    vo.setIznosKupac(razlika);
                    frame.getForm().pull("iznosKupac");
                    razlika = null;
                }

                //Bolje bi bilo da se ne pamti razlika ako je prazno polje na voucher (nije dobra ideja)
                if (razlika != null && vo.getVaucher() == null && vo.getOstaloPlacanje() == null) {
                    vo.setVaucher(razlika);
                    frame.getForm().pull("vaucher");
                    razlika = null;
                }

                //Bolje bi bilo da se ne pamti razlika ako je prazno polje na ostalo placanje (nije dobra ideja)
                if (razlika != null && vo.getOstaloPlacanje() == null) {
                    vo.setOstaloPlacanje(razlika);
                    frame.getForm().pull("ostaloPlacanje");
                }

            }
        }

    }

    /**
     * The custom buttons replace Yes and No, and "Da" at index 0 maps to YES_OPTION. Closing the
     * dialog returns CLOSED_OPTION and is treated as No.
     */
    public void stampajPosRacun() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame, "Da li Štampate POS račun ?", "Štampa POS računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            stampaPosRacuna();
        }
    }

    /**
     * On confirmation, the calling controller's new-receipt callback runs first and the payment
     * fields are written afterwards.
     */
    public void zakljuciBezStampe() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(frame, "Da li Zaključujete račun ?", "Zaključenje računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            System.out.println("Zakljucenje");
            zakljuciStampu();
            azurirajDokStavke(1);
        } else {
            System.out.println("Prekid zakljucenja");
        }
    }

    /**
     * Re-applies a non-zero document discount to the stored rows and always recomputes VAT before
     * handing control back. It then calls the cancel method the frame names, with no arguments, on
     * the frame's caller object. Reflection failures other than the two runtime types are logged
     * at SEVERE.
     */
    public void prekidZakljucenja() {
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) frame.getForm().getVOModel().getValueObject();

        if (vo.getPopustDokument() != null && vo.getPopustDokument().compareTo(BigDecimal.ZERO) != 0) {
            srediPopustDokumentaTabele(vo.getPopustDokument());
            srediPopustStavkeTabele(vo.getPopustDokument());
        }
        srediPvdTabele();
        try {
            // getMethod finds only public methods, and with no parameter types only a no-argument
            // method matches.
            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaPrekidRacuna());
            metod.invoke(frame.getControllerPoziv());
        } catch (IllegalArgumentException | SecurityException e) {
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaRedukovanFrameController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    /*
     * Poziv metode za zatvaranje prodaje.
     */
    private void zakljuciStampu() {
        try {
            // The method name and target object both come from the frame. The callback must be
            // public and take no arguments.
            Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaNoviRacun());
            metod.invoke(frame.getControllerPoziv());
        } catch (IllegalArgumentException | SecurityException e) {
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            Logger.getLogger(ZakljucenjeMpRacunaRedukovanFrameController.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
    
    /*
     * Metoda štampa
     */
    public void stampaPosRacuna(){
        // A missing or zero printer id stops with a message. Id 1 is the only one that produces
        // output; any other id returns silently.
        int odluka = prenosZaglavlje.getPosStampaciId() == null ? 0 : prenosZaglavlje.getPosStampaciId().intValue();
        if (odluka == 0) {
            OptionPane.showMessageDialog(frame, "Nemate dodeljen Pos Štampač !", "Štampa Pos računa", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        switch (odluka) {
            case 1:
                PosEpson();
                break;
            default:
                break;
        }
    }

    /*
     * Štampa POS računa na Epson štampaču
     */
    private void PosEpson(){
    // The file is written first and the new-receipt callback runs afterwards. The callback also
    // runs when the file could not be opened or no path was configured.
    try {
               napraviFajlEpsonPos();
    } catch (FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
    }
               zakljuciStampu();
    }
    
    /**
     * metoda koja upisuje podatke za štampu u txt fajl
     */
    private void napraviFajlEpsonPos() throws FileNotFoundException{
        //Uzimam podake iz zaglavlja
        if (prenosZaglavlje.getPutanjaPos() == null) {
            // With no printer path configured, the message has no parent window and nothing is
            // written.
            OptionPane.showMessageDialog(null, "Nemate Putanju za POS štampač\n", "AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
                            // The configured path is concatenated directly, so it must end with a
                            // separator. "pos/" and document 1234 give "pos/1234.txt".
                            String fajlZaStampu = prenosZaglavlje.getPutanjaPos()+ frame.getIdKasaDok() + ".txt";
                            SimpleDateFormat sf = new SimpleDateFormat("dd.MM.yyyy");
                            DecimalFormat df = new DecimalFormat("#,##0.00");
                            SimpleDateFormat sim = new SimpleDateFormat("dd-MM-yyyy HH:mm");

                            // PrintStream creates the file or truncates an existing one. A path
                            // that cannot be opened throws FileNotFoundException to PosEpson.
                            try (PrintStream ps = new PrintStream(fajlZaStampu)) {
                                String sK = "";
                                
                                ResultSet rset = null; 
                                Statement stmt = null;
                                
                                int iCHR18Val = 18;
                                char cCHR18 = (char) iCHR18Val;
                                int iCHR15Val = 15;
                                char cCHR15 = (char) iCHR15Val;
                                
                                int iCHR12Val = 12;
                                char cCHR12 = (char) iCHR12Val;
                                
                                int iESCVal = 27;
                                char cESCVal = (char) iESCVal;
                                
                                int iCHR77Val = 77;
                                char cCHR77 = (char) iCHR77Val;
                                
                                int iCHR80Val = 80;
                                char cCHR80 = (char) iCHR80Val;
                                
                                char[] fill = new char[80];
                                Arrays.fill(fill, (char) 32);
                                String length = new String(fill);
                                
                                //Za ovu pomoćnu promenljivu kod dokumenata veće širine
                                char[] fill3 = new char[136];
                                Arrays.fill(fill3, (char) 32);
                                String length3 = new String(fill3);
                                
                                //Popunjavam liniju sa crticama
                                char[] fill4 = new char[80];
                                Arrays.fill(fill4, (char) 45);
                                // An 80-dash rule of which only the first 30 characters are
                                // printed, above and below the items.
                                String linija = new String(fill4);
                                
                                
        

                                //Upisujem podatke u fajl
                                ps.println(prenosZaglavlje.getNazivSubjekta().trim());
                                ps.println(prenosZaglavlje.getNazivObjekta().trim() + "-" + prenosZaglavlje.getProdajnaMestaNaziv().trim());
                                ps.println(prenosZaglavlje.getPrezimeReferenta().trim() + "-" + prenosZaglavlje.getImeReferenta().trim());

                                ps.println("Broj računa:" + frame.getIdKasaDok());

                                // The time printed is the moment of printing, not the document's
                                // stored time.
                                ps.println("Vreme:" + sim.format(new Date()));

                                ps.println(linija.subSequence(0, 30));
                                
                                // Only columns 2, 3, 4, 5 and 7 are read below: name, unit,
                                // quantity, price and gross value.
                                String query = "SELECT " +
                                               "kasa_tran.artikli_id," +
                                               "artikli.naziv," +
                                               "artikli.jedinicamere1," +
                                               "kasa_tran.kolicina," +
                                               "kasa_tran.cena,"+
                                               "kasa_tran.popust,"+
                                               "kasa_tran.vrednost,"+
                                               "kasa_tran,pdv,"+
                                               "kasa_tran.osnovica,"+
                                               "tarife.tarifestopa,"+
                                               "kasa_tran.vrednost_stavka,"+
                                               "kasa_tran.cena_stavka,"+
                                               "kasa_tran.vrednost_popust,"+
                                               
                                               "kasa_tran.vrednost_popust_dokumenta "+
                                               
                                               "FROM "+
                                               "kasa_tran, "+
                                               "artikli, "+
                                               "tarife "+
                                               
                                               "WHERE "+
                                               "kasa_tran.artikli_id = artikli.artikli_id AND "+
                                               "artikli.tarife_id = tarife.tarife_id AND "+
                                               "kasa_tran.kasa_dok_id = "+frame.getIdKasaDok();
                                
                                stmt = conn.createStatement();
                                
                                rset = stmt.executeQuery(query);
                                int count = 1;
                                BigDecimal totalVrednost = new BigDecimal(0);
                                while(rset.next()){
                                    String naz = rset.getString(2);
                                    String jmer = rset.getString(3);
                                    // Three decimals in a width of 10, then one trailing zero is
                                    // turned into a space to keep the width. 2.5 becomes "
                                    // 2.500" and then "     2.50 ".
                                    String kol = String.format("%10.3f",rset.getBigDecimal(4));
                                    if (kol.substring(kol.length() - 1, kol.length()).equals("0")) {
                                    kol = kol.substring(0, kol.length() - 1).concat(" ");
                                                                  }
                                    String cen = String.format("%11.3f",rset.getBigDecimal(5));
                                    if (cen.substring(cen.length() - 1, cen.length()).equals("0")) {
                                    cen = cen.substring(0, cen.length() - 1).concat(" ");
                                                                  }
                                    
                                    // First line of an item: a counter right-aligned in three
                                    // places, then name and unit, as in "  1 ARTIKAL KG".
                                    sK = String.format("%3d",count) + " " + naz + " " + jmer;
                                    ps.println(sK);
                                    
                                    // Second line: quantity X price = value, so 2.5 at 4.00 prints
                                    // "     2.50 X       4.00=      10.00".
                                    sK = kol + "X" + String.format("%11.2f",rset.getBigDecimal(5)) + "=" + String.format("%11.2f",rset.getBigDecimal(7));
                                    ps.println(sK);
                                    
                                    
                                    count++;
                                    // Null values are skipped. The total adds the gross vrednost
                                    // column, not the discounted vrednost_stavka.
                                    if(rset.getBigDecimal(7)!=null){
                                        totalVrednost=totalVrednost.add(rset.getBigDecimal(7));
                                    }
                                    
                                   
                                }
                                
                                stmt.close();
                                //Crta na kraju
                                ps.println(linija.subSequence(0, 30));
                                //ispisujem ukupno
                                sK = "Ukupno:" + String.format("%14.2f",totalVrednost);
                                ps.println(sK);
                                
                                ps.close();
                            } catch (SQLException ex) {
                                Exceptions.printStackTrace(ex);
                            }
        
    }

 

    
    /*
     * Setovanje zaglavlja
     */
    public void setZaglavlje(KasaZaglavljeVO vo){
        // Must be called before stampaPosRacuna, which reads the printer id and path from this
        // header.
        prenosZaglavlje = vo;
    }
    
    /**
     * Writes the one-line command CMD106 to CMD106.dat in the fiscal device directory, replacing
     * any earlier file of that name. The directory comes from the frame's header, not from
     * setZaglavlje.
     */
    public void otvoriFiokuGaleb(){
        KasaZaglavljeVO voZag = frame.getVoZaglavlje();
        String fajlZaStampu = voZag.getPutanjaFiskalni() + "CMD106.dat";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "CMD106";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    /**
     * One of the handlers displejIznos can select. It writes a label line and the amount in
     * BigDecimal text form, so 1234.50 becomes "ROWD2 1234.50" and null becomes "ROWD2 null".
     */
    public void galebDisplejIznos(BigDecimal iznos){
        KasaZaglavljeVO vo = frame.getVoZaglavlje();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_11.dat";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "ROWD1 Iznos:";
            ps.println(sK);
            sK = "ROWD2 " + iznos;
            ps.println(sK);
            ps.close();    
        } catch (FileNotFoundException ex){
            Exceptions.printStackTrace(ex);
        }
    }
    
    
    /**
     * Like the handlers below, it has the public name and signature displejIznos looks for, so
     * selecting its prefix succeeds and nothing is sent.
     */
    public void flinkDisplejIznos(BigDecimal iznos){
        
    }
    
    public void fiskalizacijaDisplejIznos(BigDecimal iznos){
    
    }

    public void hcpDisplejIznos(BigDecimal iznos) {
    }

    public void hcpcsvDisplejIznos(BigDecimal iznos) {
    }

    public void hcpxmlDisplejIznos(BigDecimal iznos) {
    }

    public void metalinkDisplejIznos(BigDecimal iznos) {
    }

    public void poslinkDisplejIznos(BigDecimal iznos) {
    }   

    
    /*
     * Funkcija za prikaz na displeju iznosa koji se ocekuje da upiše kupac preko tastature za displej fiskalnog uređaja
     */
    public void displejIznos(BigDecimal iznos){
        KasaZaglavljeVO vo = frame.getVoZaglavlje();
        if(vo.getFunkcija()==null||vo.getFunkcija().length()==0){
            JOptionPane.showMessageDialog(frame, "Nije dodeljena funcija\nza fiskalni uređaj");
            return;
        }
        try {
            String aMethod = vo.getFunkcija().trim().concat("DisplejIznos");
            Method metod = this.getClass().getMethod(aMethod, BigDecimal.class);
            metod.invoke(this, iznos);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        } 
    }
        
    /*
     * Unos identifikacije kupca preko dijaloga i upis u dokument
     */
    public void unesiIdentifikacijuKupca(){
     
        // The dialog is modal, so setVisible below blocks until the user closes it, and the
        // getters then read the final entries.
        IdentifikacijaKupcaDialog racdlg = new IdentifikacijaKupcaDialog(null, true);
        bounds = frame.getGraphicsConfiguration().getBounds();
 
        //centriraj dialog
        racdlg.setLocation(((int) bounds.getWidth() / 2) - (400 / 2), ((int) bounds.getHeight() / 2) - (150 / 2));
        
        racdlg.setVisible(true);
        
        Integer idIdentifikacija = racdlg.getIdIdentifikacija();
        String brojIdentifikacije = racdlg.getVrstaIdentifikacije();
        Integer idOpcionoPolje = racdlg.getIdOpcionoPolje();
        String brojOpcionogPolja = racdlg.getVrstaOpcionogPolja();        
        
        String poruka = "Id Identifikacije: "+idIdentifikacija + "\n" +
                        "unesena identifikacija: "+brojIdentifikacije+ "\n" + 
                        "id Opciono polje: "+idOpcionoPolje + "\n" + 
                        "Uneseno opciono polje: "+brojOpcionogPolja  + "\n" + 
                
                        "\n\nUpisujete identifikacijut ?\n\n";
        
        
        // Only potvrda 1 leads on to a second OK/Cancel confirmation, and only OK writes.
        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Upis identifikacije", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {

                PreparedStatement stmt = null;
                try {
                    stmt = conn.prepareStatement("update kasa_dok set identifikacija_kupca=?,broj_identifikacije = ?, opciono_polje_kupca = ?, broj_opcionog_polja = ?   where kasa_dok_id = ?");
                    // Both ids are unboxed here, so a confirmed dialog must return non-null ids.
                    stmt.setInt(1, idIdentifikacija);
                    stmt.setString(2, brojIdentifikacije);
                    stmt.setInt(3, idOpcionoPolje);
                    stmt.setString(4, brojOpcionogPolja);
                    stmt.setInt(5, frame.getIdKasaDok());
                    stmt.execute();
                    conn.commit();


                    
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        if (stmt != null) {
                            stmt.close();
                        }
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                
                // This message is shown once the dialog is confirmed, whether or not the update
                // succeeded.
                JOptionPane.showMessageDialog(frame, "Završen upis !!!");
            } 

        } else {
            return;
        }
    }
    
    
    public void unesiDatumAvansa(){
       // Same modal and centring pattern as unesiIdentifikacijuKupca, for a single date value.
       AvansnoVremeDialog racdlg = new AvansnoVremeDialog(null, true);
        bounds = frame.getGraphicsConfiguration().getBounds();
 
        //centriraj dialog
        racdlg.setLocation(((int) bounds.getWidth() / 2) - (400 / 2), ((int) bounds.getHeight() / 2) - (150 / 2));
        
        racdlg.setVisible(true);
        
        // The text returned by the dialog is stored in esir_vreme unchanged, with no parsing or
        // format check.
        String datumAvansa = racdlg.getDateForUse();
        
        String poruka = "Inesen Datum Avansa: "+datumAvansa + "\n" +
                        "Upisujete Datum Avansa ?\n\n";

        if (racdlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Upis identifikacije", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {

                PreparedStatement stmt = null;
                try {
                    stmt = conn.prepareStatement("update kasa_dok set esir_vreme=? where kasa_dok_id = ?");
                    stmt.setString(1, datumAvansa);
                    stmt.setInt(2, frame.getIdKasaDok());

                    stmt.execute();
                    conn.commit();


                    
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                } finally {
                    try {
                        if (stmt != null) {
                            stmt.close();
                        }
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                
                JOptionPane.showMessageDialog(frame, "Završen upis !!!");
            } 

        } else {
            return;
        }        
    }

    /**
     * Handler reachable from displejIznos. It writes a label record and an amount record to
     * DisplejIznos.inp, each ended by a semicolon, with the leading numeric fields written exactly
     * as given.
     */
    public void intrasterDisplejIznos(BigDecimal iznos){
        KasaZaglavljeVO vo = frame.getVoZaglavlje();
        String fajlZaStampu = vo.getPutanjaFiskalni() + "DisplejIznos.inp";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "47,1,______,_,__;Iznos;";
            ps.println(sK);
            sK = "35,1,______,_,__;" + iznos + ";";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }    

    /*
     * Funkcija koja primenjuje promenu tipa transakcije
     */
    private void promenjenTipTransakcije(Integer staraVrednost, Integer novaVrednost) {
        // Focus moves to cash first, so the receipt-type combo is reloaded while it is not being
        // edited.
        frame.getGotovina().requestFocus();
        int sifraTransakcije = vratiSifruTransakcije(novaVrednost);
        System.out.println("Sifra transakcije..." + sifraTransakcije);
        // The transaction type's code, not its id, filters the receipt-type list. The first entry
        // is then selected so the receipt type stays consistent with the new transaction type.
        frame.getTipRacunaComoDataLocator().setRefundacija(sifraTransakcije);
        frame.getTipRacuna().reloadItems();
        // An empty list leaves the current selection alone.
        if (frame.getTipRacuna().getRowCount() > 0) {
            frame.getTipRacuna().setSelectedIndex(0);
        }
    }

    /*
     * Funkcija vraca sifru transakcije
     */
    private int vratiSifruTransakcije(Integer idTransakcije) {
        // Returns 0 when the id is unknown or null, or when the query fails.
        int sifraTransakcije = 0;
        try {
            String query = "SELECT sifra FROM tip_transakcije_mp WHERE tip_transakcije_mp_id = " + idTransakcije;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                sifraTransakcije = rset.getInt(1);
            }
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return sifraTransakcije;
    }

    /*
     * Funkcija proverava da li za dokument postoji upisan kasa_dok_opis
     */
    private boolean upisanKasaDokOpis(Integer kasaDokId) {
        // Any matching row means the opis already exists. A query error returns false, which sends
        // ubaciNacinPlacanja to the insert.
        boolean upisanKasaDokOpis = false;
        try {
            String query = "SELECT kasa_dok_opis.kasa_dok_opis_id FROM kasa_dok_opis, kasa_dok WHERE kasa_dok.kasa_dok_id = kasa_dok_opis.kasa_dok_id AND kasa_dok_opis.kasa_dok_id = " + kasaDokId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                upisanKasaDokOpis = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return upisanKasaDokOpis;
    }
    
    /*
     * Funkcija vraca identifikaciju kupca upisanu u dokument
     */
    private int vratiIdentifikacijuKupca(Integer kasaDokId){
        // Returns 0 for a missing document, a null column or an error, and
        // ubaciIdentifikacijuKupca treats all three as "not set".
        int identifikacijaKupca=0;
        try {
            String query = "SELECT kasa_dok.identifikacija_kupca FROM kasa_dok WHERE kasa_dok.kasa_dok_id = "+kasaDokId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()){
                identifikacijaKupca = rset.getInt(1);
            }
        }catch (SQLException ex){
            Exceptions.printStackTrace(ex);
        }
        return identifikacijaKupca;
    }
    
    /**
     * Later rules override earlier ones, so their order decides the result. The start is type 10
     * with the PIB; a 13-character PIB gives 11; indikatorpdv 4 gives 11 with jmbg; a non-empty
     * jbkjs gives 12 with "pib:jbkjs"; vrsta 1 with delatnost 0 gives 20 with the PIB. PIB
     * "100200300" with jbkjs "12345" yields 12 and "100200300:12345". No row leaves both fields as
     * they were and returns "".
     */
    private String vratiPibKupca(Integer idPartner){
        String piKupac = "";
        try {
            String query = "SELECT partneri.pib, partneri.indikatorpdv, partneri.maticnibroj, partneri.jbkjs, partneri.jmbg, partneri.vrsta, partneri.delatnost FROM partneri WHERE partneri.partneri_id = "+idPartner;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if(rset.next()){
                piKupac=rset.getString(1);
                intIdentifikacijaKupca=10;
                strIdententifikacijaKupca = rset.getString(1);
                
                if(rset.getString(1)!=null && rset.getString(1).trim().length()==13){
                    intIdentifikacijaKupca=11;
                    
                } 
                
                if(rset.getInt(2)==4){
                    intIdentifikacijaKupca=11;
                    strIdententifikacijaKupca = rset.getString(5);
                }
                
                if(rset.getString(4)!=null && rset.getString(4).length()>0){
                    intIdentifikacijaKupca=12;
                    strIdententifikacijaKupca = rset.getString(1)+":"+ rset.getString(4);
                }
                
                if(rset.getInt(6)==1&&rset.getInt(7)==0){
                    intIdentifikacijaKupca=20;
                    strIdententifikacijaKupca = rset.getString(1);
                }  
                        
            } return piKupac;
            
            
        } catch (SQLException ex){
            Exceptions.printStackTrace(ex);
        }
        return piKupac;
    }
    
    public void setPorukaKontrole(String poruka) {
        this.porukaKontrole = poruka;
    }

    /**
     * Read by the caller after azurirajDokStavke to show why closing was refused.
     */
    public String getPorukaKontrole() {
        return porukaKontrole;
    }

    public void setIspravnaKontrola(boolean ispravnaKontrola) {
        this.ispravnaKontrola = ispravnaKontrola;
    }

    /**
     * false until the first closing check, because the field starts at its default value.
     */
    public boolean getIspravnaKontrola() {
        return ispravnaKontrola;
    }  
    
    
}
