/*
 * Controls the price list header form, where the user picks an object and an article. A change of
 * object resets the article combo to that object's articles. Typed article text is matched
 * case-insensitively, first by exact code, then by exact name, then by barcode. When none of these
 * match, a lookup window opens, filtered by partial match. Whichever way an article is found, its
 * id, code, name and unit go into the header value object, and the article combo and the price
 * grid are reloaded from it. The window is given the name odabranEnterArtikal, and that method
 * closes the window kept in psd.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.CenovnikOpstiZaglavljeVO;
import org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class CenovnikZaglavljeDetaljFrameController extends FormController {

    private CenovnikFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Set each time traziSifruArtikla opens a lookup; odabranEnterArtikal uses it to close that
     * window, so it has to be set before that method runs.
     */
    private PrikazSifarnikaDokument psd;

    public CenovnikZaglavljeDetaljFrameController(CenovnikFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // For sifraArtikla this returns false even when an article is found, so the typed text is
        // not stored as the field value; the lookup code fills the article fields instead. Empty
        // text does nothing. Every other attribute is accepted, and a change of objektiId first
        // reloads the article combo.
        if (attributeName.equals("objektiId")) {
            // newValue is unboxed to int, so objektiId must not be null here.
            promenjenObjekt((Integer) newValue);
        }
        if (attributeName.equals("sifraArtikla")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
            } else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
            }
            return false;
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        CenovnikOpstiZaglavljeVO vo = (CenovnikOpstiZaglavljeVO) persistentObject;
    }

    public void promenjenObjekt(int newValue) {
        // Points the combo's locator at the new object with article 0, then selects the first
        // article of the reloaded list if there is one.
        frame.getArtikalCenovnikComboLocator().setObjekt(newValue);
        frame.getArtikalCenovnikComboLocator().setArtikal(0);
        frame.getArtikalCombo().reloadItems();
        if (frame.getArtikalCombo().getRowCount() > 0) {
            frame.getArtikalCombo().setSelectedIndex(0);
        }
    }

    public void setPrimKeySifraArtikla(int iD) {
    }

    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        // Tries three exact, case-insensitive matches in order: code, then name, then barcode. It
        // takes the first row found. For example, text that equals no code or name but one barcode
        // fills the article from the third query. Only when all three miss does it open the lookup
        // with the same text.
        CenovnikOpstiZaglavljeVO stavkaVO = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                // artikliId and artikliIdUnos both get the article id; prikaziArtikal reloads the
                // combo and the grid from artikliIdUnos.
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setArtikliIdUnos(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setArtikliNaziv(rset.getString(3));
                stavkaVO.setArtikliJmer(rset.getString(4));
                prikaziArtikal();
            } else {
                // Each earlier statement is closed before the next query reuses the variable; the
                // close after the chain covers the last one.
                rset.close();
                stmt.close();
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setArtikliIdUnos(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setArtikliNaziv(rset.getString(3));
                    stavkaVO.setArtikliJmer(rset.getString(4));
                    prikaziArtikal();
                } else {
                    rset.close();
                    stmt.close();
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id,barkod.barkod_id FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setArtikliIdUnos(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setArtikliNaziv(rset.getString(3));
                        stavkaVO.setArtikliJmer(rset.getString(4));
                        prikaziArtikal();
                    } else {
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void traziSifruArtikla(String sifra) {
        // Decides which table and column the lookup window opens on, and with what filter text.
        // Empty input opens the whole article list. Otherwise the text is searched as a
        // case-insensitive substring in code, then name, then barcode, and the first hit picks the
        // table and column. When nothing matches, the list opens unfiltered. A query error logs
        // the exception and opens no window.
        String tabela = null;
        String polje = null;
        if (sifra.length() == 0) {
            // zovemo prikaz iz tabele artikli ali bez trazenog podatka
            // jer nije ni uneo broj artikla
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            // da li ima u artiklima ovu sifru
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                // Wrapped in % so ~~ (PostgreSQL LIKE) matches anywhere in the value: "ab" becomes
                // %ab%, which matches code 1ABC once both sides are upper-cased.
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    // zovemo prikaz iz tabele artikli
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    // trazi u nazivu artikala
                    rset.close();
                    stmt.close();
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        // zovemo prikaz iz tabele artikli
                        tabela = "artikli";
                        polje = "naziv";
                        // After a name hit, the text handed to the window as its filter is
                        // upper-cased.
                        sifra = sifra.toUpperCase();
                    } else {
                        rset.close();
                        stmt.close();
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            // zovemo prikaz iz tabele barkod
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                return;
            }

        }
        // Focus goes back to the code field before the window is opened.
        frame.getSifraArtikla().requestFocus();
        CenovnikOpstiZaglavljeVO stavkaVO = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        // The window receives this controller's class and instance, the method names
        // setPrimKeySifraArtikla and odabranEnterArtikal, and the filter text, table and column
        // chosen above.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(CenovnikZaglavljeDetaljFrameController.class,
                this,
                null,
                "setPrimKeySifraArtikla",
                "odabranEnterArtikal",
                sifra,
                tabela,
                polje);

        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    public void odabranEnterArtikal(int iD) {
        // Closes the lookup first, then loads the article by id and fills the header the same way
        // a typed code does. An id with no matching article leaves the header unchanged.
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            CenovnikOpstiZaglavljeVO vo = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setArtikliId(iD);
                vo.setArtikliIdUnos(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setArtikliNaziv(rset.getString(3));
                vo.setArtikliJmer(rset.getString(4));
                prikaziArtikal();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
    private void prikaziArtikal() {
        // Narrows the article combo to the entered article and selects it, then clears and reloads
        // the grid, whose query reads the header object again.
        CenovnikOpstiZaglavljeVO vo = (CenovnikOpstiZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        frame.getArtikalCenovnikComboLocator().setArtikal(vo.getArtikliIdUnos());
        frame.getArtikalCombo().reloadItems();
        if (frame.getArtikalCombo().getRowCount() > 0) {
          frame.getArtikalCombo().setSelectedIndex(0);
        }
       frame.getGrid().clearData();
        frame.getGrid().reloadData();
    }
}
