package org.zaltefen.lastampkasa.prodaja;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

public class ZakljucenjaMpRacuna extends JPanel {

    ZakljucenjeMpRacunaFrameController formControler = null;
    private Form formZakljucenje;

    private int idKasaDok;

    private boolean otvoriZatvoriPopust;

    private NumericControl gotovina;
    private TextControl izborZakljucenja;
    private NumericControl iznosCek;
    private NumericControl iznosKartica;
    private NumericControl iznosKupac;
    private NumericControl mobilni;
    private NumericControl ostaloPlacanje;
    private TextControl partneriMesto;
    private TextControl partneriNaziv;
    private TextControl partneriPibZak;
    private TextControl partneriSifra;
    private NumericControl popustDokument;
    private NumericControl vaucher;

    private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
        formControler.traziSifruPartnera("");
    }//GEN-LAST:event_traziArtikalActionPerformed

    private void gotovinaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_gotovinaKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setOstaloPlacanje(vo.getGotovina());
                formZakljucenje.pull("ostaloPlacanje");
                vo.setGotovina(null);
                formZakljucenje.pull("gotovina");
                ostaloPlacanje.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosCek(vo.getGotovina());
                formZakljucenje.pull("iznosCek");
                vo.setGotovina(null);
                formZakljucenje.pull("gotovina");
                iznosCek.requestFocus();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F8:
                prenesiNaKarticu();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
        }
    }//GEN-LAST:event_gotovinaKeyReleased

    private void iznosCekKeyReleased(KeyEvent evt) {//GEN-FIRST:event_iznosCekKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setGotovina(vo.getIznosCek());
                formZakljucenje.pull("gotovina");
                vo.setIznosCek(null);
                formZakljucenje.pull("iznosCek");
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKartica(vo.getIznosCek());
                formZakljucenje.pull("iznosKartica");
                vo.setIznosCek(null);
                formZakljucenje.pull("iznosCek");
                iznosKartica.requestFocus();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
        }
    }//GEN-LAST:event_iznosCekKeyReleased

    private void iznosKarticaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_iznosKarticaKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosCek(vo.getIznosKartica());
                formZakljucenje.pull("iznosCek");
                vo.setIznosKartica(null);
                formZakljucenje.pull("iznosKartica");
                iznosCek.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKupac(vo.getIznosKartica());
                formZakljucenje.pull("iznosKupac");
                vo.setIznosKartica(null);
                formZakljucenje.pull("iznosKartica");
                iznosKupac.requestFocus();
                break;
            case KeyEvent.VK_F8:
                predjiNaPlacanjeTerminalom();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
        }
    }//GEN-LAST:event_iznosKarticaKeyReleased

    private void iznosKupacKeyReleased(KeyEvent evt) {//GEN-FIRST:event_iznosKupacKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKartica(vo.getIznosKupac());
                formZakljucenje.pull("iznosKartica");
                vo.setIznosKupac(null);
                formZakljucenje.pull("iznosKupac");
                iznosKartica.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setVaucher(vo.getIznosKupac());
                formZakljucenje.pull("vaucher");
                vo.setIznosKupac(null);
                formZakljucenje.pull("iznosKupac");
                vaucher.requestFocus();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
        }
    }//GEN-LAST:event_iznosKupacKeyReleased

    private void izborZakljucenjaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_izborZakljucenjaKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_ESCAPE:
                izborZakljucenja.setText(null);
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F1:
                izborZakljucenja.setText(null);
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_F:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                if (vo.getGotovina() == null && vo.getIznosCek() == null && vo.getIznosKartica() == null
                        && vo.getIznosKupac() == null && vo.getVaucher() == null && vo.getMobilni() == null
                        && vo.getOstaloPlacanje() == null) {
                    inicijalizuj();
                    gotovina.requestFocus();
                } else {
                    if (vo.getKusur() == null) {
                        formControler.izracunajKusur();
                    }
                    BigDecimal ukIznos = new BigDecimal(0);
                    BigDecimal ukIznosP = new BigDecimal(0);
                    BigDecimal maxIznos = ParametriNadzor.getBigDecimalVrednost("MPK_MAXIZN");
                    if (vo.getGotovina() != null) {
                        ukIznos = ukIznos.add(vo.getGotovina());
                    }
                    // cekovi
                    if (vo.getIznosCek() != null) {
                        ukIznos = ukIznos.add(vo.getIznosCek());
                    }
                    // kartice
                    if (vo.getIznosKartica() != null) {
                        ukIznos = ukIznos.add(vo.getIznosKartica());
                    }
                    // kupac
                    if (vo.getIznosKupac() != null) {
                        ukIznos = ukIznos.add(vo.getIznosKupac());
                    }
                    // vaucher
                    if (vo.getVaucher() != null) {
                        ukIznos = ukIznos.add(vo.getVaucher());
                    }
                    // mobilni
                    if (vo.getMobilni() != null) {
                        ukIznos = ukIznos.add(vo.getMobilni());
                    }
                    // ostaloPlacanje
                    if (vo.getOstaloPlacanje() != null) {
                        ukIznos = ukIznos.add(vo.getOstaloPlacanje());
                    }

                    if (vo.getIznosAvansa() != null) {
                        ukIznos = ukIznos.add(vo.getIznosAvansa());
                    }

                    if (vo.getIznosAvansa() == null || vo.getIznosAvansa().compareTo(BigDecimal.ZERO) == 0) {
                        // proveri da li su pla\u0107anja manja
                        if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0) {
                            JOptionPane.showMessageDialog(null, "Pla\u0107anja manja od iznosa ra\u010duna\n"
                                    + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                    JOptionPane.INFORMATION_MESSAGE);
                            inicijalizuj();
                            izborZakljucenja.setText(null);
                            gotovina.requestFocus();
                            return;
                        }
                    }
                    ukIznosP = ukIznos;
                    if (vo.getIznosKupac() != null) {
                        ukIznosP = ukIznosP.add(vo.getIznosKupac().negate());
                    }
                    if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0 && ukIznos.compareTo(BigDecimal.ZERO) > 0
                            || ukIznos.compareTo(vo.getVrednostRacuna()) > 0
                            && ukIznos.compareTo(BigDecimal.ZERO) < 0) {
                        // proveri da li su pla\u0107anja manja
                        JOptionPane.showMessageDialog(null, "Pla\u0107anja manja od iznosa ra\u010duna\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (maxIznos != null && maxIznos.compareTo(BigDecimal.ZERO) > 0
                            && ukIznosP.compareTo(maxIznos) > 0) {
                        // proveri da li su pla\u0107anja ve\u0107a od dozvoljene vrednosti
                        JOptionPane.showMessageDialog(null, "Pla\u0107anja ve\u0107a od dozvoljenog iznosa\n" + "Proverite !!!",
                                "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n", JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) > 0) {
                        // proveri da li je iznos refundacije negativan
                        JOptionPane.showMessageDialog(null, "Iznos ra\u010duna za refundacuju\n" + "mora biti negativan\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO) < 0) {
                        // proveri da iznos prodaje nije negativan
                        JOptionPane.showMessageDialog(null, "Iznos ra\u010duna za prodaju\n" + "ne mo\u017ee biti negativan\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    }

                    int vratiPozRacun = vratiPozRacun(idKasaDok);
                    int vratiNegRacun = vratiNegRacun(idKasaDok);
                    if (vratiPozRacun == 1 && vratiNegRacun == 1) {
                        JOptionPane.showMessageDialog(null, "Na ra\u010dunu ne mogu biti\n" + "pozitivne i negativne stavke\n"
                                + "Pritisni F4 inicijalizacija!!!", "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n",
                                JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    } else if (vo.getIznosKupac() != null && vo.getIznosAvansa() != null
                            && ukIznos.compareTo(vo.getVrednostRacuna()) > 0) {
                        JOptionPane.showMessageDialog(null,
                                "Iznos uplate ne mo\u017ee da bude\n" + "Ve\u0107i od iznosa ra\u010duna\n" + ukIznos + "-"
                                + vo.getVrednostRacuna() + "\nMorate uklopiti preko\n"
                                + "ostalih vrsta pla\u0107anja\n" + "Pritisni F4 inicijalizacija!!!",
                                "Vrste pla\u0107\u00e1nja i iznos ra\u010duna\n", JOptionPane.INFORMATION_MESSAGE);
                        inicijalizuj();
                        izborZakljucenja.setText(null);
                        gotovina.requestFocus();
                        return;
                    }

                    // proveri da li je termalni printer aktivan
                    if (!proveriDaLiJeStampacAktivan(idKasaDok)) {
                        JOptionPane.showMessageDialog(null,
                                "Termalni printer\n" + "nije aktivan\n" + "Proverite !!!",
                                "Parametri i naziv \u0161tampa\u010da\n" + "Control Panel \n" + "Opcija device and printers",
                                JOptionPane.INFORMATION_MESSAGE);
                        izborZakljucenja.setText(null);
                        izborZakljucenja.requestFocus();
                        return;
                    }
                    Object[] options = {"Da", "Ne"};
                    int n = JOptionPane.showOptionDialog(null, "Da li \u0160tampate\n" + "fiskalni ra\u010dun ?",
                            "\u0160tampa fiskalnog ra\u010duna", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                            null, options, options[0]);

                    izborZakljucenja.setText(null);
                    if (n == JOptionPane.YES_OPTION) {
                        formControler.azurirajDokStavke(1);
                        if (formControler.getIspravnaKontrola()) {
                            stampaFiskalnog(idKasaDok);
                        } else {
                            JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                            gotovina.requestFocus();

                        }
                    } else {
                        gotovina.requestFocus();
                    }
                }
                break;

            default:

                izborZakljucenja.setText(null);
                break;

        }
    }//GEN-LAST:event_izborZakljucenjaKeyReleased

    private void partneriSifraKeyReleased(KeyEvent evt) {//GEN-FIRST:event_partneriSifraKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_F4) {
            inicijalizuj();
            partneriSifra.setText("");
            partneriNaziv.setText("");
            partneriMesto.setText("");
            partneriPibZak.setText("");
            gotovina.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            partneriSifra.setText("");
            partneriNaziv.setText("");
            partneriMesto.setText("");
            partneriPibZak.setText("");
            iznosKupac.requestFocus();
        }

        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            if (partneriSifra.getText() == null || partneriSifra.getText().length() <= 0) {
                partneriSifra.requestFocus();
            }
        }
    }//GEN-LAST:event_partneriSifraKeyReleased

    private void popustDokumentKeyReleased(KeyEvent evt) {//GEN-FIRST:event_popustDokumentKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_F4) {
            inicijalizuj();
            gotovina.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            formControler.izracunajPopustDokumenta();
            formZakljucenje.pull();
            gotovina.requestFocus();
        }
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formControler.prekidZakljucenja();
        }
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            formControler.prekidZakljucenja();
        }
    }//GEN-LAST:event_popustDokumentKeyReleased

    private void izborZakljucenjaFocusGained(FocusEvent evt) {//GEN-FIRST:event_izborZakljucenjaFocusGained
    }//GEN-LAST:event_izborZakljucenjaFocusGained

    private void izborZakljucenjaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izborZakljucenjaActionPerformed
    }//GEN-LAST:event_izborZakljucenjaActionPerformed

    private void vaucherKeyReleased(KeyEvent evt) {//GEN-FIRST:event_vaucherKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setIznosKupac(vo.getVaucher());
                formZakljucenje.pull("iznosKupac");
                vo.setVaucher(null);
                formZakljucenje.pull("vaucher");
                iznosKupac.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setMobilni(vo.getVaucher());
                formZakljucenje.pull("mobilni");
                vo.setVaucher(null);
                formZakljucenje.pull("vaucher");
                mobilni.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
        }
    }//GEN-LAST:event_vaucherKeyReleased

    private void mobilniKeyReleased(KeyEvent evt) {//GEN-FIRST:event_mobilniKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setVaucher(vo.getMobilni());
                formZakljucenje.pull("vaucher");
                vo.setMobilni(null);
                formZakljucenje.pull("mobilni");
                vaucher.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setOstaloPlacanje(vo.getMobilni());
                formZakljucenje.pull("ostaloPlacanje");
                vo.setMobilni(null);
                formZakljucenje.pull("mobilni");
                ostaloPlacanje.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
        }
    }//GEN-LAST:event_mobilniKeyReleased

    private void ostaloPlacanjeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_ostaloPlacanjeKeyReleased
        switch (evt.getKeyCode()) {
            case KeyEvent.VK_UP:
                ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setMobilni(vo.getOstaloPlacanje());
                formZakljucenje.pull("mobilni");
                vo.setOstaloPlacanje(null);
                formZakljucenje.pull("ostaloPlacanje");
                mobilni.requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
                vo.setGotovina(vo.getOstaloPlacanje());
                formZakljucenje.pull("gotovina");
                vo.setOstaloPlacanje(null);
                formZakljucenje.pull("ostaloPlacanje");
                gotovina.requestFocus();
                break;
            case KeyEvent.VK_F1:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ESCAPE:
                formControler.prekidZakljucenja();
                break;
            case KeyEvent.VK_ENTER:
                formControler.izracunajKusur();
                break;
            case KeyEvent.VK_F4:
                inicijalizuj();
                gotovina.requestFocus();
                break;
        }
    }//GEN-LAST:event_ostaloPlacanjeKeyReleased

    private void traziArtikal1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikal1ActionPerformed
        formControler.unesiIdentifikacijuKupca();
    }//GEN-LAST:event_traziArtikal1ActionPerformed

    private void otvoriZatvoriPopustIconActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriZatvoriPopustIconActionPerformed
        if (!otvoriZatvoriPopust) {
            popustDokument.setEnabled(true);
            popustDokument.setEnabledOnInsert(true);
            popustDokument.setEnabledOnEdit(true);
            otvoriZatvoriPopust = true;
        } else {
            popustDokument.setEnabled(false);
            popustDokument.setEnabledOnInsert(false);
            popustDokument.setEnabledOnEdit(false);
            otvoriZatvoriPopust = false;
        }
    }//GEN-LAST:event_otvoriZatvoriPopustIconActionPerformed

    private void placanjeostaloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_placanjeostaloActionPerformed
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();
        vo.setOstaloPlacanje(vo.getVrednostRacuna());
        vo.setGotovina(null);
        vo.setIznosCek(null);
        vo.setIznosKartica(null);
        vo.setIznosKupac(null);
        vo.setVaucher(null);
        vo.setMobilni(null);
        formZakljucenje.pull("gotovina");
        formZakljucenje.pull("iznosCek");
        formZakljucenje.pull("iznosKartica");
        formZakljucenje.pull("iznosKupac");
        formZakljucenje.pull("vaucher");
        formZakljucenje.pull("mobilni");
        formZakljucenje.pull("ostaloPlacanje");
        ostaloPlacanje.requestFocus();
    }//GEN-LAST:event_placanjeostaloActionPerformed

}
