package org.zaltefen.lastampkasa.prodaja;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;

public class StampaRacuna {

    private KasaZaglavljeVO voZagl;
    private FormController controllerPoziv = null;
    private Class controllerKlasa;
    private String funkcijaNoviRacun;
    private int vpfrLpfr;
    private String referentniDokumentAvans;
    private String referentniDatumAvans;
    private final Connection conn = Konekcija.uzmiKonekciju();

    public void fiskalizacija(Integer idDokument) throws SQLException, IOException {
        String tipKopiran;
        tipKopiran = vratiTipRacunaKopiran(idDokument);
        String tipRacuna;
        tipRacuna = vratiTipRacunaFiskalni(idDokument);
        System.out.println("Tip racuna....:" + tipRacuna);
        System.out.println("id Broj dokumenta koji oradjujem....:" + idDokument);
        parametriZaPoresku(idDokument);
        String tipTransakcije;
        tipTransakcije = vratiTipTransakcijeFiskalni(idDokument);
        String nazivFajlaZaStampu = null;
        if (tipKopiran.length() > 0) {
            nazivFajlaZaStampu = tipRacuna + "_" + tipKopiran + "_" + tipTransakcije + "_" + idDokument;
        } else {
            nazivFajlaZaStampu = tipRacuna + "_" + tipTransakcije + "_" + idDokument;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray paymentList = new JSONArray();
        JSONArray itemsList = new JSONArray();

        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

        String dateForUse = sdf2.format(timestamp);

        System.out.print(dateForUse);
        jsonObject.put("DateAndTimeOfIssue", null);
        jsonObject.put("Cashier", null);
        jsonObject.put("BuyerId", null);
        jsonObject.put("BuyerCostCenterId", null);

        //Zaglavlje dokumenta kao i uplate na racunu
        String query1 = "SELECT abs(kasa_dok.gotovina) as gotovina,"
                + "abs(kasa_dok.iznoskartica) as iznoskartica,"
                + "abs(kasa_dok.iznoscek) as iznoscek,"
                + "abs(kasa_dok.iznoskupac) as iznoskupac,"
                + "abs(kasa_dok.vaucher) as vaucher,"
                + "abs(kasa_dok.mobilni) as mobilni,"
                + "abs(kasa_dok.ostalo_placanje) as ostalo_placanje,"
                + "tip_racuna_mp.sifra as sifra_tipa_racuna,"
                + "tip_transakcije_mp.sifra as sifra_tipa_transakcije,"
                + "kasa_dok.partneri_id,kasa_dok.referenti_id,"
                + "kasa_dok.ref_dat_dok_poreska,"
                + "kasa_dok.ref_broj_dok_poreska,"
                + "kasa_dok.identifikacija_kupca,"
                + "kasa_dok.broj_identifikacije,"
                + "kasa_dok.opciono_polje_kupca,"
                + "kasa_dok.broj_opcionog_polja,"
                + "kasir.naziv as naziv_kasira,"
                + "kasa_dok.kusur,"
                + "kasa_dok.ref_avans_id,"
                + "kasa_dok.esir_vreme,kasa_dok.iznos_avansa "
                + "FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp, kasir "
                + "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                + "AND kasa_dok.kasir_id = kasir.kasir_id "
                + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                + "AND kasa_dok.kasa_dok_id = " + idDokument;
        System.out.println(query1);
        Statement stmt1 = conn.createStatement();
        ResultSet rset1 = stmt1.executeQuery(query1);
        if (rset1.next()) {
            jsonObject.put("Cashier", rset1.getString(18));
            jsonObject.put("InvoiceType", rset1.getInt(8));
            if (rset1.getInt(8) == 4 && rset1.getInt(9) == 0) {
                if (rset1.getString(21) != null && rset1.getString(21).length() > 0) {
                    jsonObject.put("DateAndTimeOfIssue", rset1.getString(21));
                } else {
                    jsonObject.put("DateAndTimeOfIssue", dateForUse);
                }
            }
            jsonObject.put("TransactionType", rset1.getInt(9));

            if (rset1.getInt(14) > 0 && rset1.getString(15) != null) {
                String identifikacijaKupca = rset1.getInt(14) + ":" + rset1.getString(15);
                jsonObject.put("BuyerId", identifikacijaKupca);
            }

            if (rset1.getInt(14) > 0 && rset1.getString(15) != null) {
                String identifikacijaKupca = rset1.getInt(14) + ":" + rset1.getString(15);
                jsonObject.put("BuyerId", identifikacijaKupca);
            }

            if (rset1.getInt(16) > 0 && rset1.getString(17) != null) {
                String opcionoPoljeKupca = rset1.getInt(16) + ":" + rset1.getString(17);
                jsonObject.put("BuyerCostCenterId", opcionoPoljeKupca);
            }

            Double iznosAvansa = rset1.getDouble(22);
            boolean prikaziPlacanja = true;
            System.out.println("IznosAvansa...1" + iznosAvansa);
            if (iznosAvansa > 0) {
                Double iznosRacuna = vratiIznosRacuna(idDokument);
                System.out.println("IznosRacuna...2" + iznosRacuna);
                System.out.println("IznosAvansa...2" + iznosAvansa);

                if (Objects.equals(iznosAvansa, iznosRacuna)) {

                    JSONObject paymentObjectDetail = new JSONObject();
                    paymentObjectDetail.put("Amount", iznosAvansa);
                    paymentObjectDetail.put("PaymentType", 4);
                    paymentList.add(paymentObjectDetail);

                    prikaziPlacanja = false;
                    System.out.println("IznosAvansa...3" + iznosAvansa);
                }
            }
            if (prikaziPlacanja == true) {
                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(1).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal gotovina = new BigDecimal(rset1.getDouble(1));
                        paymentObjectDetail.put("Amount", gotovina.doubleValue());
                        paymentObjectDetail.put("PaymentType", 1);
                        paymentList.add(paymentObjectDetail);
                    }
                } else {
                    Double gotovina = 0d;
                    JSONObject paymentObjectDetail = new JSONObject();
                    paymentObjectDetail.put("Amount", gotovina);
                    paymentObjectDetail.put("PaymentType", 1);
                    paymentList.add(paymentObjectDetail);
                }

                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(2).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosKartica = new BigDecimal(rset1.getDouble(2));
                        paymentObjectDetail.put("Amount", iznosKartica.doubleValue());
                        paymentObjectDetail.put("PaymentType", 2);
                        paymentList.add(paymentObjectDetail);
                    }
                }
                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(3).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(3));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 3);
                        paymentList.add(paymentObjectDetail);
                    }
                }

                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(4).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(4));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 4);
                        paymentList.add(paymentObjectDetail);
                    }
                }
                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(5).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(5));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 5);
                        paymentList.add(paymentObjectDetail);
                    }
                }

                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(6).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(6));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 6);
                        paymentList.add(paymentObjectDetail);
                    }
                }

                if (rset1.getInt(8) != 1) {

                    if (rset1.getBigDecimal(7).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(7));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 0);
                        paymentList.add(paymentObjectDetail);
                    }
                }

            }
            if ((rset1.getString(13) != null) && (rset1.getString(13).length() > 0)) {
                jsonObject.put("ReferentDocumentNumber", rset1.getString(13));
            } else {
                jsonObject.put("ReferentDocumentNumber", null);
            }

            if ((rset1.getString(12) != null) && (rset1.getString(12).length() > 0)) {
                jsonObject.put("ReferentDocumentDT", rset1.getString(12));
            } else {
                jsonObject.put("ReferentDocumentDT", null);
            }

            if (ocitajReferntniDokumentaZaAvans(idDokument)) {
                if (!Objects.isNull(referentniDokumentAvans)) {
                    jsonObject.put("ReferentDocumentNumber", referentniDokumentAvans);
                    jsonObject.put("ReferentDocumentDT", referentniDatumAvans);
                }
            }
        }
        jsonObject.put("Payment", paymentList);

        String verzijaEsira = vratiVerzijuEsira();
        jsonObject.put("InvoiceNumber", verzijaEsira);

        String query = "SELECT artikli.naziv,"
                + "Abs(kasa_tran.kolicina),"
                + "kasa_tran.cena_stavka,"
                + "tarife.oznaka_fiskalizacija,"
                + "Abs(kasa_tran.vrednost_stavka) as vrednost_stavka,"
                + "kasa_tran.cena,"
                + "kasa_tran.popust,"
                + "Abs(round(kasa_tran.vrednost,2)) as vrednost,"
                + "(SELECT vrati_barkod_artikla(kasa_tran.artikli_id)) as barkod,"
                + "tarife.unicode_fiskal,"
                + "artikli.jedinicamere1 "
                + "FROM kasa_tran, tarife, artikli "
                + "WHERE kasa_tran.artikli_id = artikli.artikli_id "
                + "AND kasa_tran.tarife_id = tarife.tarife_id "
                + "AND kasa_tran.kasa_dok_id = " + idDokument + " ORDER BY kasa_tran.kasa_tran_id";
        System.out.println(query);
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery(query);
        Double totalVrednost = new Double(0);
        itemsList.clear();
        int i = 0;
        while (rset.next()) {
            JSONObject itemsDetailObject = new JSONObject();
            String sbarKod = null;
            if (rset.getString(9).length() > 7) {
                itemsDetailObject.put("GTIN", rset.getString(9));
                sbarKod = rset.getString(9);
            } else {
                itemsDetailObject.put("GTIN", null);
            }
            System.out.println("Bar kode......");
            System.out.println(sbarKod);
            String nazivArtikla = rset.getString(1) + "/" + rset.getString(11);
            itemsDetailObject.put("Name", nazivArtikla);
            itemsDetailObject.put("Quantity", rset.getDouble(2));
            itemsDetailObject.put("Discount", null);
            JSONArray labelList = new JSONArray();
            labelList.add(rset.getString(4));
            itemsDetailObject.put("Labels", labelList);
            Double cenaStavka = rset.getDouble(3);
            BigDecimal bdRoundCena = new BigDecimal(cenaStavka).setScale(2, RoundingMode.HALF_UP);
            double vrednostCenaRound = bdRoundCena.doubleValue();
            System.out.println("Rounded Double value cena: " + vrednostCenaRound);
            itemsDetailObject.put("UnitPrice", vrednostCenaRound);
            Double vrednostStavka = rset.getDouble(5);
            BigDecimal bdRound = new BigDecimal(vrednostStavka).setScale(2, RoundingMode.HALF_UP);
            double vrednostStavkaRound = bdRound.doubleValue();
            System.out.println("Rounded Double value vrednost: " + vrednostStavkaRound);
            itemsDetailObject.put("TotalAmount", vrednostStavkaRound);
            totalVrednost = totalVrednost + vrednostStavka;

            System.out.println(itemsDetailObject.toString());
            itemsList.add(itemsDetailObject);
            System.out.println(itemsList.toJSONString());
            i++;

        }
        System.out.println(itemsList.toJSONString());
        jsonObject.put("Items", itemsList);
        ObjectMapper mapper = new ObjectMapper();

        //Zakljucujemo i stampamo
        zakljuciStampu();
        if (vpfrLpfr == 1) {
            ocitajKonekcijuPoreska(jsonObject, idDokument);
        } else {
            ocitajKonekcijuPoreskaLpfr(jsonObject, idDokument);
        }
    }

    private void PosEpson(int kasaDokId) {
        try {
            napraviFajlEpsonPos(kasaDokId);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        zakljuciStampu();
    }

    private void napraviFajlEpsonPos(int kasaDokId) throws FileNotFoundException {
        if (voZagl.getPutanjaPos() == null) {
            OptionPane.showMessageDialog(null, "Nemate Putanju za POS štampač\n", "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String fajlZaStampu = voZagl.getPutanjaPos() + kasaDokId + ".txt";
        SimpleDateFormat sim = new SimpleDateFormat("dd.MM.yyyy");
        sim = new SimpleDateFormat("dd-MM-yyyy hh:mm");
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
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
            char fill[] = new char[80];
            java.util.Arrays.fill(fill, ' ');
            String red22 = new String(fill);
            char fill3[] = new char[136];
            java.util.Arrays.fill(fill3, ' ');
            String red5 = new String(fill3);
            char fill1[] = new char[80];
            java.util.Arrays.fill(fill1, '-');
            String linija = new String(fill1);
            String sK;
            ps.println(voZagl.getNazivSubjekta().trim());
            ps.println(voZagl.getNazivObjekta().trim() + "-" + voZagl.getProdajnaMestaNaziv().trim());
            ps.println(voZagl.getPrezimeReferenta().trim() + "-" + voZagl.getImeReferenta().trim());
            ps.println("Vreme:" + sim.format(new java.util.Date()));
            ps.println(linija.subSequence(0, 30));
            String query = "SELECT kasa_tran.artikli_id,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "kasa_tran.kolicina,kasa_tran.cena,"
                    + "kasa_tran.popust,kasa_tran.vrednost,"
                    + "kasa_tran,pdv,kasa_tran.osnovica,"
                    + "tarife.tarifestopa,"
                    + "kasa_tran.vrednost_stavka,"
                    + "kasa_tran.cena_stavka,"
                    + "kasa_tran.vrednost_popust,"
                    + "kasa_tran.vrednost_popust_dokumenta "
                    + "FROM kasa_tran, artikli, tarife "
                    + "WHERE kasa_tran.artikli_id = artikli.artikli_id "
                    + "AND artikli.tarife_id = tarife.tarife_id "
                    + "AND kasa_tran.kasa_dok_id = " + kasaDokId;

            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            int count = 1;
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(2);
                String jmer = rset.getString(3);
                String kol = String.format("%10.3f", rset.getBigDecimal(4));
                if (kol.substring(kol.length() - 1, kol.length()).equals("0")) {
                    kol = kol.substring(0, kol.length() - 1).concat(" ");
                }
                String cen = String.format("%11.3f", rset.getBigDecimal(5));
                if (cen.substring(cen.length() - 1, cen.length()).equals("0")) {
                    cen = cen.substring(0, cen.length() - 1).concat(" ");
                }
                sK = String.format("%3d", count) + " " + naz + " " + jmer;
                ps.println(sK);
                sK = kol + "X" + String.format("%11.2f", rset.getBigDecimal(5)) + "=" + String.format("%11.2f", rset.getBigDecimal(7));
                ps.println(sK);

                count++;

                if (rset.getBigDecimal(6) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(7));
                }
            }
            ps.println(linija.subSequence(0, 30));
            sK = "Ukupno:" + String.format("%14.2f", totalVrednost);
            ps.println(sK);

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void otvoriFiokuGaleb() {
        String fajlZaStampu = "";

        String sK;
        fajlZaStampu = voZagl.getPutanjaFiskalni() + "CMD106.dat";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            sK = "DRAW";
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
     // Poziva zadatu metodu kontrolera preko refleksije
     private void zakljuciStampu() {
         try {
             Method metod = controllerKlasa.getMethod(funkcijaNoviRacun);
             metod.invoke(controllerPoziv);
         }catch (IllegalArgumentException | SecurityException e) {
             
         } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
             Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
         }
     }
    
    
    private BigDecimal imaPopust(Integer idDokumenta) {
        BigDecimal vrednostPopusta = new BigDecimal(0);
        try {
            String query = "select a.suma "
                    + "from (select sum(kasa_tran.vrednost_popust+kasa_tran.vrednost_popust_dokumenta) as suma from kasa_tran where kasa_tran.kasa_dok_id = " + idDokumenta + ") a where a.suma > 0";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vrednostPopusta = rset.getBigDecimal(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vrednostPopusta;
    }

    private boolean imaFirma(Integer idDokumenta) {
        boolean nasao = false;
        try {
            String query = "SELECT kasa_dok.partneri_id FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta + " AND kasa_dok.partneri_id > 0 ";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                nasao = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return nasao;
    }

}
