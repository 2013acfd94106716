/*
 * A form controller for a partner header that turns typed partner input into a looked-up partner.
 * validateControl catches every change to the partner code and hands it to unesenaSifraPartnera.
 * That method tries exact matches on code, short name and bank account, and on a hit writes the
 * partner into the panel's value object and pulls it onto the screen. When nothing matches
 * exactly, traziSifruPartnera runs substring searches to decide which column a partner lookup
 * window should open on. When the user picks a partner there, the window calls back into
 * odabranEnter, which reloads that partner by id. The window reference psd is shared, so
 * odabranEnter relies on an earlier traziSifruPartnera call having set it.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.KasaPartnerZaglavljeVO;
import org.zaltefen.lastampkasa.sifarnici.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KasaMpPartneriZaglavljeFrameController extends FormController {

    private MpKasaFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private PrikazSifarnikaDokument psd;

    public KasaMpPartneriZaglavljeFrameController(MpKasaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Every change to the partner code is reported invalid, including a successful lookup, so
        // the field shows only what prikaziPartnera pulls from the value object. An empty input
        // starts no lookup, and a null input is rejected at once.
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost == null) {
                return false;
            }
            if (novaVrednost.length() != 0) {
                unesenaSifraPartnera((String) oldValue, (String) newValue);
            }

            return false;
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        KasaPartnerZaglavljeVO vo = (KasaPartnerZaglavljeVO) persistentObject;
        if (frame.getSubjektPartneri().getRowCount() > 0) {
            frame.getSubjektPartneri().setSelectedIndex(0);
        }
        // Unlike the other header controllers, the dates come from ParametriNadzor rather than
        // from today.
        vo.setPocetniDatum(ParametriNadzor.getPocetniJavaSqlDate());
        vo.setKrajnjiDatum(ParametriNadzor.getKrajnjiJavaSqlDate());
        frame.getUnosSifrePartnera().requestFocus();
    }

    public static Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new Date(today.getTime());
    }

    // trazi partnera redom po sifri, kratkom nazivu i tekucem racunu; ako nema pogotka otvara sifarnik
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        // The lookups write into the value object currently bound to the panel, so the screen
        // changes only when prikaziPartnera pulls the fields.
        KasaPartnerZaglavljeVO stavkaVO = (KasaPartnerZaglavljeVO) frame.getFormZaglavljePregledPartneriPanel().getVOModel().getValueObject();
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                    + "FROM partneri "
                    + "WHERE partneri.partneri_sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            // Only the first matching row is used when several partners share the value.
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                stavkaVO.setMestoPartnera(rset.getString(4));
                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                        + "FROM partneri "
                        + "WHERE partneri.kratak_naziv = ?";
                stmt.close();
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartnera(rset.getString(2));
                    stavkaVO.setNazivPartnera(rset.getString(3));
                    stavkaVO.setMestoPartnera(rset.getString(4));
                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                            + "FROM partneri, partneri_tekuci "
                            + "WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND partneri_tekuci.tekuciracun = ?";
                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartnera(rset.getString(2));
                        stavkaVO.setNazivPartnera(rset.getString(3));
                        stavkaVO.setMestoPartnera(rset.getString(4));
                        prikaziPartnera();
                    } else {
                        // Reached only when the code, short-name and bank-account lookups all
                        // miss, so the lookup window decides the outcome.
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
            stmt.close();
        } catch (SQLException ex) {
            // SQL errors are printed and not rethrown, so the form keeps its previous partner
            // values.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Refreshes only the three visible fields. The partner id is set in the value object but is
     * not pulled here.
     */
    private void prikaziPartnera() {
        frame.getFormZaglavljePregledPartneriPanel().pull("sifraPartnera");
        frame.getFormZaglavljePregledPartneriPanel().pull("nazivPartnera");
        frame.getFormZaglavljePregledPartneriPanel().pull("mestoPartnera");
    }

    /**
     * Chooses the table, the column and the filter text for the lookup window. The ~~ operator is
     * PostgreSQL's LIKE, and with upper() on both sides plus the % wrapping it becomes a
     * case-insensitive substring match, so "abc" matches "XABCY". Code is tried first, then short
     * name, then bank account. The first search that finds any row decides the column.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        // Empty input opens the window on the code column with an empty filter.
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                        + "FROM partneri "
                        + "WHERE upper(partneri.partneri_sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                            + "FROM partneri "
                            + "WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // For a short-name match the filter text is upper-cased before it is
                        // handed to the window.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto "
                                + "FROM partneri, partneri_tekuci "
                                + "WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND "
                                + "upper(partneri_tekuci.tekuciracun) ~~ upper(?)";
                        stmt.close();
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            // With no substring match anywhere, the window opens on the code
                            // column with an empty filter, the same as for empty input.
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                // After an SQL error the lookup window is not opened.
                return;
            }
        }
        frame.getSifraPartner().requestFocus();
        // The window receives this controller and the names of two of its methods as strings,
        // matching setPrimKeySifraPartnera and odabranEnter, so renaming either method breaks the
        // callback.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(KasaMpPartneriZaglavljeFrameController.class, this, "setPrimKeySifraPartnera", "odabranEnter", sifra, tabela, polje);
        // Kept in a field so that odabranEnter can close the same window it opened.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");
    }

    /**
     * Left empty, so this callback changes nothing in the form.
     */
    public void setPrimKeySifraPartnera(int iD) {
    }

    /**
     * Closes the lookup window, then loads the chosen partner by id and fills the value object. If
     * no row has that id, the form keeps its previous values.
     */
    public void odabranEnter(int iD) {
        psd.skloniPrikazSifarnik();
        try (Statement stmt = conn.createStatement()) {
            KasaPartnerZaglavljeVO vo = (KasaPartnerZaglavljeVO) frame.getFormZaglavljePregledPartneriPanel().getVOModel().getValueObject();
            try (ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri "
                    + "WHERE partneri.partneri_id = " + iD)) {
                if (rset.next()) {
                    vo.setPartneriId(iD);
                    vo.setSifraPartnera(rset.getString(2));
                    vo.setNazivPartnera(rset.getString(3));
                    vo.setMestoPartnera(rset.getString(4));
                    prikaziPartnera();
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Focus is restored later on the event thread, after pending events from closing the
        // window have been handled.
        SwingUtilities.invokeLater(() -> {
            frame.getUnosSifrePartnera().requestFocus();
        });
    }
}
