/*
 * Tests the NBS lookup panel and the last-code text of an empty partner table. The first test
 * writes a one-company XML register to a temporary file and points the nbs.register property at
 * it. It opens the partner screen, shows the lookup panel in its own window and searches by the
 * identification number. It then waits for the panel's value object to fill, saves under a new
 * code, and checks the partneri and partneri_tekuci rows. The second test deletes every partner
 * inside a transaction that it rolls back.
 */
package org.zaltefen.lastampkasa.sifarnici;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.edt;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.kucaj;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.otvori;
import static org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrameTest.polje;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import org.junit.jupiter.api.Test;
import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.TestPodrska;
import org.zaltefen.lastampkasa.VOObjekti.PartneriWebServisNbsVO;

class PartneriWebNbsFrameTest {

    @Test
    void firmaNadjenaURegistruNbsUpisujeSeSaRacunom() throws Exception {
        // For a non-negative nanoTime this gives an eight-digit number from 30000000 to 89999999.
        // For example, mb 31234567 gives pib 431234567 and account 905-0000031234567-77.
        long mb = 30000000 + System.nanoTime() % 60000000;
        String pib = "4" + mb, racun = "905-00000" + mb + "-77";
        File registar = File.createTempFile("nbs", ".xml");
        registar.deleteOnExit();
        Files.writeString(registar.toPath(), "<CompanyAccountDataSet><CompanyAccount><Account>" + racun + "</Account><BankCode>905</BankCode>"
                + "<BankName>Test banka</BankName><CompanyName>NBS TEST " + mb + " DOO</CompanyName><NationalIdentificationNumber>" + mb
                + "</NationalIdentificationNumber><TaxIdentificationNumber>" + pib + "</TaxIdentificationNumber><Address>Testna 1</Address>"
                + "<MunicipalityName>Beograd</MunicipalityName><ActivityName>Trgovina</ActivityName><CompanyAccountStatusID>0</CompanyAccountStatusID>"
                + "<CompanyAccountBlockadeStatusID>0</CompanyAccountBlockadeStatusID><CompanyAccountTypeID>1</CompanyAccountTypeID>"
                + "<InitializationDate>2020-01-02T00:00:00</InitializationDate></CompanyAccount></CompanyAccountDataSet>");
        // Set before the screen opens so that the lookup reads the temporary register file.
        System.setProperty("nbs.register", registar.getPath());
        PartneriSkracenoFrame partneri = (PartneriSkracenoFrame) otvori("Partneri");
        PartneriWebNbsFrame[] nbs = new PartneriWebNbsFrame[1];
        String sifra = "N" + mb;
        edt(() -> {
            // kontrolaWebServisa must return true before the lookup panel is built.
            assertTrue(partneri.formController.kontrolaWebServisa());
            // as uvuciPodatkeWebServiceNbs, in a window of its own instead of the modal one
            nbs[0] = new PartneriWebNbsFrame(PartneriSkracenoDetaljController.class, partneri.formController, "osveziPodatke");
            JFrame prozor = new JFrame();
            prozor.add(nbs[0]);
            prozor.pack();
            prozor.setVisible(true);
        });
        edt(() -> {
            kucaj(nbs[0].getMaticniBroj(), String.valueOf(mb));
            ((AbstractButton) polje(nbs[0], "trazimbr")).doClick();
        });
        // The value object is fetched once and its pib is polled up to 100 times at 50 ms, about 5
        // seconds. This works only if the search fills this same object rather than replacing it.
        PartneriWebServisNbsVO vo = (PartneriWebServisNbsVO) nbs[0].getFormPanel().getVOModel().getValueObject();
        for (int i = 0; i < 100 && !pib.equals(vo.getPib()); i++) {
            Thread.sleep(50);
        }
        edt(() -> {
            // The short name must equal CompanyName from the XML.
            assertEquals("NBS TEST " + mb + " DOO", vo.getKratakNaziv());
            // The partner code 'N' + mb is unique per run, like mb itself.
            kucaj(nbs[0].getSifraArtikla(), sifra);
            ((AbstractButton) polje(nbs[0], "saveButton1")).doClick();
        });
        // Finds the partner by pib and checks the code, identification number, MunicipalityName as
        // the place, the account and the bank name against the XML.
        try (PreparedStatement ps = Konekcija.uzmiKonekciju().prepareStatement(
                "SELECT p.partneri_sifra, p.maticnibroj, p.mesto, t.tekuciracun, t.nazivbanke FROM partneri p JOIN partneri_tekuci t ON t.partneri_id = p.partneri_id WHERE p.pib = ?")) {
            ps.setString(1, pib);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next(), "partner with its account not inserted");
            assertEquals(sifra, rs.getString(1));
            assertEquals(String.valueOf(mb), rs.getString(2));
            assertEquals("Beograd", rs.getString(3));
            assertEquals(racun, rs.getString(4));
            assertEquals("Test banka", rs.getString(5));
        } finally {
            // Commit ends the read transaction even when an assertion fails.
            Konekcija.uzmiKonekciju().commit();
        }
    }

    /**
     * With no partners, the text must be exactly 'Poslednja šifra = 0 ', trailing space included.
     */
    @Test
    void poslednjaSifraPraznogSifarnikaPartneraJeNula() throws Exception {
        TestPodrska.prijava();
        edt(() -> {
            // The panel is built with a null form controller; only its stnController is used.
            PartneriWebNbsFrameController c = new PartneriWebNbsFrame(PartneriSkracenoDetaljController.class, null, "osveziPodatke").stnController;
            c.maxBroj(); // reads (and commits) the parameters first: ZAD_SIFP = 1, the largest numeric code
            // The delete is never committed, so the rollback in finally restores every partner.
            Konekcija.uzmiKonekciju().createStatement().execute("DELETE FROM partneri");
            try {
                assertEquals("Poslednja šifra = 0 ", c.maxBroj());
            } finally {
                Konekcija.uzmiKonekciju().rollback();
            }
        });
    }
}
