/*
 * Drives the form for one line of a retail order, stored in mp_porudzbina_tran and linked to the
 * header shown in the frame's document panel. loadData reads the line whose id is in pk, taken
 * from the selected grid row. insertRecord sets pk to the newly generated id, so the next load
 * shows that line. insertRecord and updateRecord commit or roll back each record. Text typed in
 * the article field is matched exactly by code, then by name, then by barcode. If none of these
 * match, a lookup window opens, and its choice comes back through odabranEnterArtikal.
 * proveraArtikla separately warns when the typed code is already on the order.
 */
package org.zaltefen.lastampkasa.mpporudzbina;

import java.awt.Color;
import java.awt.Toolkit;
import java.math.BigDecimal;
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
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaDokVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaTranVO;
import org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoCenFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PorudzbinaDetaljFrameController extends FormController {
    private PorudzbinaFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the line to load. It starts at 0 and is set from the grid selection in loadData or
     * from the new id in insertRecord.
     */
    private int pk;
    /**
     * Set only in traziSifruArtikla. odabranEnterArtikal uses it to close the lookup window, so
     * calling that method before any lookup throws a NullPointerException.
     */
    private PrikazSifarnikaDokument psd;

    public PorudzbinaDetaljFrameController(PorudzbinaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no row selected, pk keeps its previous value, such as the id of the line just
            // inserted.
            if (row != -1) {
                MpPorudzbinaTranGridVO gridVO = (MpPorudzbinaTranGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getMpPorudzbinaTranId();
            }
           // pk is an int, so concatenating it into the SQL yields a plain number. When the id is
           // 0 or missing, the query returns no row.
           String sql = "SELECT  mp_porudzbina_tran.mp_porudzbina_tran_id, mp_porudzbina_tran.mp_porudzbina_dok_id, " +
                "mp_porudzbina_tran.artikli_id, mp_porudzbina_tran.kolicina, mp_porudzbina_tran.opis_artikla, " +
                "artikli.sifra, artikli.naziv, artikli.jedinicamere1 FROM  mp_porudzbina_tran, artikli " +
                "WHERE mp_porudzbina_tran.artikli_id = artikli.artikli_id AND mp_porudzbina_tran.mp_porudzbina_tran_id = " + pk;
           Map attribute2dbField = new HashMap();
           attribute2dbField.put("mpPorudzbinaTranId", "mp_porudzbina_tran.mp_porudzbina_tran_id");
           attribute2dbField.put("mpPorudzbinaDokId", "mp_porudzbina_tran.mp_porudzbina_dok_id");
           attribute2dbField.put("artikliId", "mp_porudzbina_tran.artikli_id");
           // textArtikal holds the article code (sifra), not the id, so the form field shows what
           // the user types.
           attribute2dbField.put("textArtikal", "artikli.sifra");
           attribute2dbField.put("nazivArtikla", "artikli.naziv");
           attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
           attribute2dbField.put("kolicina", "mp_porudzbina_tran.kolicina");
           attribute2dbField.put("opisArtikla", "mp_porudzbina_tran.opis_artikla");
           return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, MpPorudzbinaTranVO.class, "Y", "N", false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        frame.getFormStavkePanel().requestFocus();
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        String query;
          ResultSet rset;
          int pkFk;
          Map attribute2dbField = new HashMap();
          // The header's document id is copied into the new line so the inserted row is linked to
          // the order shown in the document panel.
          MpPorudzbinaDokVO voz = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
          MpPorudzbinaTranVO vo = (MpPorudzbinaTranVO) newPersistentObject;
          vo.setMpPorudzbinaDokId(voz.getMpPorudzbinaDokId());
          // mp_porudzbina_tran_id is not mapped, so the database fills it; the CURRVAL query below
          // reads it back.
          attribute2dbField.put("mpPorudzbinaDokId", "mp_porudzbina_dok_id");
          attribute2dbField.put("artikliId", "artikli_id");
          attribute2dbField.put("kolicina", "kolicina");
          attribute2dbField.put("opisArtikla", "opis_artikla");
          Response res = QueryUtil.insertTable(conn, newPersistentObject, "mp_porudzbina_tran",attribute2dbField, "Y", "N", false);
        if (res.isError()) {
           conn.rollback();
       } else {
           // In PostgreSQL, CURRVAL returns the value last produced by that sequence in this
           // session. This assumes the insert above drew its id from that sequence on this same
           // connection.
           query = "SELECT CURRVAL('mp_porudzbina_tran_mp_porudzbina_tran_id_seq')";
           try (Statement stmtcur = conn.createStatement()) {
               rset = stmtcur.executeQuery(query);
               // In this branch the insert is committed and an error is still returned, so the row
               // exists but its id was not copied into the value object.
               if (!rset.next()) {
                   conn.commit();
                   rset.close();
                   return new ErrorResponse("Greska ocitavanja current value...");
               }
              pkFk = rset.getInt(1);
              vo.setMpPorudzbinaTranId(pkFk);
                  // Keeping the new id in pk lets loadData show the inserted line when no grid row
                  // is selected.
                  pk = vo.getMpPorudzbinaTranId();
              conn.commit();
              rset.close();
           }
        }
       return res;
    }

    @Override
    public boolean beforeEditData(Form form) {
        // Editing is refused while the order has no lines in the grid.
        if (frame.getGrid().getVOListTableModel().getRowCount() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public void afterInsertData() {
        // The line grid is cleared and reloaded so the new line appears, and the quantity label is
        // reset to black.
        frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getLabelKolicina().setForeground(Color.black);
    }

    @Override
    public void afterEditData() {
         frame.getGrid().getBottomTable().clearData();
        frame.getGrid().getBottomTable().reload();
        frame.getGrid().requestFocus();
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("mpPorudzbinaTranId", "mp_porudzbina_tran_id");
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("opisArtikla", "opis_artikla");
        HashSet pki = new HashSet();
        pki.add("mpPorudzbinaTranId");
        Response  res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject,"mp_porudzbina_tran", attribute2dbField, "Y", "N", false);

          ///////////////////Transakcije/////////////////////////
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }
        return res;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Quantity must be set and non-zero; negative values pass. compareTo ignores scale, so
        // 0.00 compares equal to ZERO and is rejected too.
        if (attributeName.equals("kolicina")) {
            MpPorudzbinaTranVO vo = (MpPorudzbinaTranVO) frame.getFormStavkePanel().getVOModel().getValueObject();
            if (newValue == null) {
                 frame.getKolicina().requestFocus();
                return false;
            } else {
                BigDecimal kolicina = (BigDecimal) newValue;
                if (kolicina.compareTo(BigDecimal.ZERO) == 0) {
                    frame.getKolicina().requestFocus();
                    return false;
                }
            }
        }

        // Empty text is rejected. Otherwise the lookup below fills the line itself, and false is
        // returned so the form keeps the values the lookup wrote rather than the raw typed text.
        if (attributeName.equals("textArtikal")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            }
            unesenaSifraArtikla((String) oldValue, (String) newValue);
            return false;
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // A new line takes the document id of the header currently shown, the same as in
        // insertRecord.
        MpPorudzbinaTranVO vo = (MpPorudzbinaTranVO) persistentObject;
        MpPorudzbinaDokVO vodk = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        vo.setMpPorudzbinaDokId(vodk.getMpPorudzbinaDokId());
    }
    
       /**
        * The lookup window is given this method's name as one of its two callbacks, next to
        * odabranEnterArtikal.
        */
       public void setPrimKeySifraArtikla(int iD) {
    }

    /**
     * The same text is tried as an exact code, then as an exact name, then as a barcode id, and
     * the first hit fills the line. For example, "123" with no code or name equal to "123" but a
     * barcode "123" selects that barcode's article. With no hit, traziSifruArtikla opens the
     * lookup.
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        MpPorudzbinaTranVO stavkaVO = (MpPorudzbinaTranVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        try {
            // The inner join on tarife means an article whose tarife_id has no tarife row is not
            // found here, even when its code matches.
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifestopa FROM artikli, tarife WHERE artikli.tarife_id = tarife.tarife_id AND artikli.sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            try {
                stmt.setString(1, novaSifra);
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setTextArtikal(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    prikaziArtikal();
                } else {
                     query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifestopa FROM artikli, tarife WHERE artikli.tarife_id = tarife.tarife_id AND artikli.naziv = ?";
                     // The previous statement is closed before the variable is reused; the finally
                     // block closes only the last one.
                     stmt.close();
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
                         query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifestopa,barkod.barkod_id FROM artikli, tarife, barkod WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = barkod.artikli_id AND barkod.barkod_id = ?";
                         stmt.close();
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
                            traziSifruArtikla(novaSifra);
                        }
                    }
                }
                // Closing a JDBC statement also closes its result set, so the result sets of the
                // earlier queries do not stay open.
                rset.close();
            } finally {
                stmt.close();
            }
            conn.commit();
        } catch (SQLException ex) {
            // SQL errors are only printed; the line keeps its previous article values.
            Exceptions.printStackTrace(ex);
        }
        
        
    }
    
    /**
     * Chooses the table, the column and the start text for the lookup window by testing partial
     * matches in order: code, then name, then barcode. ~~ is PostgreSQL's LIKE, and upper() makes
     * the code and name tests case-insensitive. For example, "ml" with no code containing it but a
     * name containing "ML" opens on artikli.naziv with the text "ML".
     */
    public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;
        // Empty text opens the list on article codes with no search text.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                try {
                    // The text is wrapped in % so the match finds it anywhere in the value.
                    stmt.setString(1, "%" + sifra + "%");
                    ResultSet rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "sifra";
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                        stmt.close();
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "artikli";
                            polje = "naziv";
                            // The text is upper-cased here only, for the name search.
                            sifra = sifra.toUpperCase();
                        } else {
                            // The barcode test has no upper(), so it is case-sensitive.
                            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND barkod.barkod_id ~~ ?";
                            stmt.close();
                            stmt = conn.prepareStatement(query);
                            stmt.setString(1, "%" + sifra + "%");
                            rset = stmt.executeQuery();
                            if (rset.next()) {
                                tabela = "barkod";
                                polje = "barkod_id";
                            } else {
                                // With no partial match anywhere, the window opens on article
                                // codes with an empty search text.
                                tabela = "artikli";
                                polje = "sifra";
                                sifra = "";
                            }
                        }
                    }
                    rset.close();
                } finally {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        frame.getTextArtikal().requestFocus();
        MpPorudzbinaDokVO zaglVO = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        // The window gets this controller and the names of the two callback methods, plus the
        // header's objektiId.
        ArtikliSkracenoCenFrame prf = new ArtikliSkracenoCenFrame(PorudzbinaDetaljFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje, zaglVO.getObjektiId());
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }
    
       public void odabranEnterArtikal(int idArtikal) {
        // The lookup window is closed before the chosen article is loaded into the line.
        psd.skloniPrikazSifarnik();
        try {
            String query;
            ResultSet rset;
            try (Statement stmt = conn.createStatement()) {
                MpPorudzbinaTranVO vo = (MpPorudzbinaTranVO) frame.getFormStavkePanel().getVOModel().getValueObject();

                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,tarife.tarifestopa"
                        + " FROM artikli, tarife"
                        + " WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = " + idArtikal;
                rset = stmt.executeQuery(query);
                if (rset.next()) {
                    vo.setArtikliId(idArtikal);
                    vo.setTextArtikal(rset.getString(2));
                    vo.setNazivArtikla(rset.getString(3)); 
                    vo.setJmerArtikla(rset.getString(4));
                    prikaziArtikal();
                }
                rset.close();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Copies the value object's code, name and unit into the three visible controls.
     */
    private void prikaziArtikal() {
        MpPorudzbinaTranVO stavkaVO = (MpPorudzbinaTranVO) frame.getFormStavkePanel().getVOModel().getValueObject();
        frame.getTextArtikal().setValue(stavkaVO.getTextArtikal());
        frame.getNazivArtikal().setValue(stavkaVO.getNazivArtikla());
        frame.getJmerArtikal().setValue(stavkaVO.getJmerArtikla());
    }
    
    /**
     * Looks for the article field's text in grid column 2 and returns true when a match stops the
     * entry. For example, a match at row index 3 reports position 4. If the VSTDOK parameter is
     * set and non-zero, the user is asked: Yes resumes at the quantity and returns false.
     * Otherwise, and also without the parameter, the row is selected, the line form turns
     * read-only and a beep sounds.
     */
    public boolean proveraArtikla() {
        int selektujRed = -1;
        // When the article field is null, selektujRed stays -1 and the result is false.
        if (frame.getTextArtikal() != null) {
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 2);
                if (frame.getTextArtikal().getText().equals(nasaoSifru)) {
                    selektujRed = i;
                    break;
                }
            }
        }
        Boolean ispravno;
        if (selektujRed == -1) {
            ispravno = false;
        } else {
            int pozicijaTabela = selektujRed + 1;
            if (ParametriNadzor.getIntegerVrednost("VSTDOK") != null && ParametriNadzor.getIntegerVrednost("VSTDOK") != 0) {
                int izbor = OptionPane.showConfirmDialog(frame.getGrid(), "Artikal je unet\n"
                        + "Pozicija na dokumentau...:" + pozicijaTabela + "\n"
                        + "Da li nastavljate unos ?", "Više puta unešen artikal",
                        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
                if (izbor == JOptionPane.YES_OPTION) {
                    frame.getKolicina().requestFocus();
                    ispravno = false;
                } else {
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getFormStavkePanel().setMode(Consts.READONLY);
                    Toolkit.getDefaultToolkit().beep();
                    ispravno = true;
                    // The reload is posted with invokeLater so it runs after the current event has
                    // finished.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            frame.getFormStavkePanel().reload();
                        }
                    });
                }
            } else {
                frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                frame.getFormStavkePanel().setMode(Consts.READONLY);
                Toolkit.getDefaultToolkit().beep();
                ispravno = true;
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        frame.getFormStavkePanel().reload();
                    }
                });
            }
        }
        return ispravno;
    }

    /**
     * Cancels line entry: the line form becomes read-only and the header panel is reloaded.
     */
    public void prekidUnosaStavke() {
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        frame.getFormDokumentPanel().reload();
    }

}
