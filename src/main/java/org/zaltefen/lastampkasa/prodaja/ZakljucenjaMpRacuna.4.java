package org.zaltefen.lastampkasa.prodaja;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;

public class ZakljucenjaMpRacuna extends JPanel
{

    ZakljucenjeMpRacunaFrameController formControler = null;
    private FormController controllerPoziv = null;
    private String funkcijaNoviRacun;
    private String funkcijaPrekidRacuna;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idKasaDok;
    private KasaZaglavljeVO voZaglavlje;
    private Form formZakljucenje;
    private NumericControl gotovina;
    private TextControl izborZakljucenja;
    private NumericControl iznosCek;
    private NumericControl iznosKartica;
    private NumericControl iznosKupac;
    private NumericControl iznosKusur;
    private NumericControl mobilni;
    private NumericControl popustDokument;
    private NumericControl vaucher;

    private void placanjecekomActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjecekomActionPerformed
    {//GEN-HEADEREND:event_placanjecekomActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setIznosCek(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        iznosCek.requestFocus();
    }//GEN-LAST:event_placanjecekomActionPerformed

    private void placanjekarticomActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjekarticomActionPerformed
    {//GEN-HEADEREND:event_placanjekarticomActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setIznosKartica(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");
        iznosKartica.requestFocus();
    }//GEN-LAST:event_placanjekarticomActionPerformed

    private void placanjefirmaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjefirmaActionPerformed
    {//GEN-HEADEREND:event_placanjefirmaActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setIznosKupac(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        iznosKupac.requestFocus();
    }//GEN-LAST:event_placanjefirmaActionPerformed

    private void placanjevaucerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjevaucerActionPerformed
    {//GEN-HEADEREND:event_placanjevaucerActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setVaucher(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        vaucher.requestFocus();
    }//GEN-LAST:event_placanjevaucerActionPerformed

    private void placanjeinstantActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjeinstantActionPerformed
    {//GEN-HEADEREND:event_placanjeinstantActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        vo.setMobilni(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setOstaloPlacanje(null);

        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");

        mobilni.requestFocus();
    }//GEN-LAST:event_placanjeinstantActionPerformed

    private void inicializujplacanjeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_inicializujplacanjeActionPerformed
    {//GEN-HEADEREND:event_inicializujplacanjeActionPerformed
        inicijalizuj();
        gotovina.requestFocus();
    }//GEN-LAST:event_inicializujplacanjeActionPerformed

    private void fiskalizujracunActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_fiskalizujracunActionPerformed
    {//GEN-HEADEREND:event_fiskalizujracunActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
        if (vo.getGotovina() == null && vo.getIznosCek() == null && vo.getIznosKartica() == null && vo.getIznosKupac() == null && vo.getVaucher() == null && vo.getMobilni() == null && vo.getOstaloPlacanje() == null)
        {
            inicijalizuj();
            gotovina.requestFocus();
            return;
        }
        if (vo.getKusur() == null)
        {
            formControler.izracunajKusur();
        }

        BigDecimal ukIznos = new BigDecimal(0);
        BigDecimal ukIznosP = new BigDecimal(0);
        BigDecimal maxIznos = ParametriNadzor.getBigDecimalVrednost("MPK_MAXIZN");

        if (vo.getGotovina() != null)
        {
            ukIznos = ukIznos.add(vo.getGotovina());
        }

        if (vo.getIznosCek() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosCek());
        }

        if (vo.getIznosKartica() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosKartica());
        }

        if (vo.getIznosKupac() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosKupac());
        }

        if (vo.getVaucher() != null)
        {
            ukIznos = ukIznos.add(vo.getVaucher());
        }

        if (vo.getMobilni() != null)
        {
            ukIznos = ukIznos.add(vo.getMobilni());
        }

        if (vo.getOstaloPlacanje() != null)
        {
            ukIznos = ukIznos.add(vo.getOstaloPlacanje());
        }

        if (vo.getIznosAvansa() != null)
        {
            ukIznos = ukIznos.add(vo.getIznosAvansa());
        }

        ukIznosP = ukIznos;
        if (vo.getIznosKupac() != null)
        {
            ukIznosP = ukIznosP.add(vo.getIznosKupac().negate());
        }

        if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Plaćanja manja od iznosa računa\n"
                    + "Proverite !!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            gotovina.requestFocus();
            return;
        }

        // Najveći dozvoljeni iznos računa bez plaćanja preko firme;
        // parametar manji ili jednak nuli isključuje proveru
        if (maxIznos != null && maxIznos.compareTo(BigDecimal.ZERO) > 0 && ukIznosP.compareTo(maxIznos) > 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Plaćanja veća od dozvoljenog iznosa\n"
                    + "Proverite !!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) > 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Iznos računa za refundacuju\n"
                    + "mora biti negativan\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO) < 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Iznos računa za prodaju\n"
                    + "ne može biti negativan\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        int vratiPozRacun = vratiPozRacun(idKasaDok);
        int vratiNegRacun = vratiNegRacun(idKasaDok);
        if (vratiPozRacun == 1 && vratiNegRacun == 1)
        {
            JOptionPane.showMessageDialog(null,
                    "Na računu ne mogu biti\n"
                    + "pozitivne i negativne stavke\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (vo.getIznosKupac() != null && vo.getIznosAvansa() != null && ukIznos.compareTo(vo.getVrednostRacuna()) > 0)
        {
            JOptionPane.showMessageDialog(null,
                    "Iznos uplate ne može da bude\n"
                    + "Veći od iznosa računa\n"
                    + ukIznos + "-" + vo.getVrednostRacuna() + "\n"
                    + "Morate uklopiti preko\n"
                    + "ostalih vrsta plaćanja\n"
                    + "Pritisni F4 inicijalizacija!!!",
                    "Vrste plaćánja i iznos računa\n",
                    JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return;
        }

        if (!proveriDaLiJeStampacAktivan(idKasaDok))
        {
            OptionPane.showMessageDialog(null,
                    "Termalni printer\n"
                    + "nije aktivan\n"
                    + "Proverite !!!",
                    "Parametri i naziv štampača\n"
                    + "Control Panel \n"
                    + "Opcija device and printers",
                    JOptionPane.INFORMATION_MESSAGE);
            izborZakljucenja.setText(null);
            iznosKusur.requestFocus();
            return;
        }
        Object[] options =
        {
            "Da", "Ne"
        };
        int izbor = JOptionPane.showOptionDialog(null,
                "Da li Štampate\n"
                + "fiskalni račun ?",
                "Štampa fiskalnog računa",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        izborZakljucenja.setText(null);
        if (izbor == 0)
        {
            formControler.azurirajDokStavke(1);
            if (formControler.getIspravnaKontrola())
            {
                stampaFiskalnog(idKasaDok);
            }
            else
            {
                JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                gotovina.requestFocus();
            }
        }
        else
        {
            gotovina.requestFocus();
        }
    }//GEN-LAST:event_fiskalizujracunActionPerformed

    private void traziArtikal2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_traziArtikal2ActionPerformed
    {//GEN-HEADEREND:event_traziArtikal2ActionPerformed
        formControler.unesiDatumAvansa();
    }//GEN-LAST:event_traziArtikal2ActionPerformed

    private void placanjekarticomPosActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjekarticomPosActionPerformed
    {//GEN-HEADEREND:event_placanjekarticomPosActionPerformed
        int aktivnost = ParametriNadzor.getIntegerVrednost("POS_TERM");
        if (aktivnost != 1)
        {
            JOptionPane.showMessageDialog(null,
                    "Nemate instalran pos terminal");
        }
        else
        {
            placanjePosTerminalom();
        }

    }//GEN-LAST:event_placanjekarticomPosActionPerformed

    private void placanjekarticomPos1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_placanjekarticomPos1ActionPerformed
    {//GEN-HEADEREND:event_placanjekarticomPos1ActionPerformed
        int aktivnost = ParametriNadzor.getIntegerVrednost("POS_TERM");
        if (aktivnost != 1)
        {
            JOptionPane.showMessageDialog(null,
                    "Nemate instalran pos terminal");
        }
        else
        {
            int intOdgovorPonisti;
            intOdgovorPonisti = JOptionPane.showConfirmDialog(null, "Poništavate transakcije", "POS TERMINAL", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
            if (intOdgovorPonisti == JOptionPane.YES_OPTION)
            {
                ponistenjeTransakcije();
            }
        }
    }//GEN-LAST:event_placanjekarticomPos1ActionPerformed

    private BigDecimal napuniVrednostPopusta()
    {
        BigDecimal popust = new BigDecimal(0);
        try
        {
            Statement stmt = conn.createStatement();
            String query = "SELECT kasa_dok.popust_dokument FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idKasaDok;

            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                popust = rset.getBigDecimal(1);
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                conn.commit();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        return popust;
    }

    private void inicijalizuj()
    {
        formControler.setZaglavlje(voZaglavlje);
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
        vo.setPopustDokument(napuniVrednostPopusta());
        vo.setPopustDokument(vo.getPopustDokument().compareTo(BigDecimal.ZERO) == 0 ? null : vo.getPopustDokument());
        vo.setGotovina(null);
        vo.setVrednostRacuna(null);
        vo.setPopustDokumentIznos(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        vo.setOstaloPlacanje(null);
        vo.setKusur(null);
        vo.setKasaDokId(idKasaDok);
        vo.setPartneriSifra(null);
        vo.setPartneriId(0);
        vo.setPartneriNaziv(null);
        vo.setPartneriMesto(null);
        vo.setPartneriPib(null);
        vo.setCek(null);
        vo.setKartica(null);

        formZakljucenje.pull();
        // Za popust na dokument
        if (popustDokument.isEnabled() == true)
        {
            popustDokument.requestFocus();
        }
        else
        {
            gotovina.requestFocus();
        }
        formControler.izracunajPopustDokumenta();
    }

    private void stampaFiskalnog(int kasaDokId)
    {
        StampaRacuna strac = new StampaRacuna(voZaglavlje, kasaDokId, controllerPoziv, MpKasaTranDetaljController.class, funkcijaNoviRacun, funkcijaPrekidRacuna);
        strac.stampaFiskalnogRacuna(kasaDokId);
        if (ParametriNadzor.getIntegerVrednost("RAC_NAGR") == 1)
        {
            proveraNagrade(idKasaDok);
        }
    }

    private void proveraNagrade(int kasaDokId)
    {
        Integer brojacr = ParametriNadzor.getIntegerVrednost("RAC_NAGBR");
        Integer brojrac = citajParametreNadzora();
        if (brojacr > 0 && brojrac > 0)
        {
            Integer brojract = brojrac + brojacr;
            if (brojract.equals(kasaDokId))
            {
                // Upita da li hoce nagradu !!!
                Object[] options =
                {
                    "Da", "Ne"
                };
                new UIManager();
                UIManager.put("OptionPane.background", new ColorUIResource(255, 0, 0));
                UIManager.put("Panel.background", new ColorUIResource(255, 0, 0));
                int izbor = JOptionPane.showOptionDialog(null,
                        "Racun id " + kasaDokId + " dobija NAGRADU !!!",
                        "Nagrada",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE,
                        null,
                        options,
                        options[1]);
                if (izbor == 0)
                {
                    upisNagrade(idKasaDok);
                }
                else
                {
                    proveraNagrade(idKasaDok);
                }
                UIManager.put("OptionPane.background", new ColorUIResource(255, 255, 255));
                UIManager.put("Panel.background", new ColorUIResource(255, 255, 255));
            }
        }
    }

    private Integer citajParametreNadzora()
    {
        Integer pocRacun = 0;
        try
        {
            String query = "SELECT nadzor_vrednost " +
                    "FROM nadzor " +
                    "WHERE nadzor_skraceno='RAC_NAGPBR'";
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                pocRacun = rset.getInt(1);
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return pocRacun;
    }

    private void upisNagrade(int kasaDokId)
    {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
                    "UPDATE nadzor " +
                    "set nadzor_vrednost=" + kasaDokId + " " +
                    "WHERE nadzor_skraceno='RAC_NAGPBR'");
            stmt.execute();
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
                conn.commit();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private Integer vratiTipRacuna(Integer idDokumenta)
    {
        Integer tipRacuna = 0;
        try
        {
            String query = "SELECT tip_racuna_mp.tip_racuna_mp_id, " +
                    "tip_racuna_mp.sifra, " +
                    "tip_racuna_mp.naziv " +
                    "FROM kasa_dok,tip_racuna_mp " +
                    "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id " +
                    "AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                tipRacuna = rset.getInt(1);
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return tipRacuna;
    }

    private Integer vratiTipTransakcije(Integer idDokumenta)
    {
        Integer tipTransakcije = 0;
        try
        {
            String query = "SELECT tip_transakcije_mp.tip_transakcije_mp_id, " +
                    "tip_transakcije_mp.sifra, " +
                    "tip_transakcije_mp.naziv " +
                    "FROM kasa_dok,tip_transakcije_mp " +
                    "WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id " +
                    "AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                tipTransakcije = rset.getInt(1);
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return tipTransakcije;
    }

    private Integer vratiPozRacun(Integer idDokumenta)
    {
        Integer pozRacun = 0;
        try
        {
            String query = "SELECT kolicina " +
                    "FROM kasa_tran " +
                    "WHERE kolicina > 0 AND kasa_tran.kasa_dok_id = " + idDokumenta;
            java.sql.Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next())
            {
                pozRacun = 1;
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        return pozRacun;
    }

}
