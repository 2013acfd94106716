package org.zaltefen.lastampkasa.prodaja;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.openide.util.Exceptions;

/**
 * Prints fiscal receipts: writes the fiscal printer output files, looks up
 * receipt data in the database and calls the fiscal web service.
 */
public class StampaRacuna {
    private KasaZaglavljeVO voZagl;
    private String httpUrlFis;
    private String certificatFis;
    private String lozinkaFis;
    private String pacVrednostFis;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private String journalString;

    private void stampaFajlPopustIntraster(BigDecimal iznosPopusta, Integer idDokument) {
        String sK;
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TPFPR.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            sK = "38,1,______,_,__;";
            ps.println(sK);
            sK = "42,1,______,_,__;------------------------------;";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "Ostvarili ste popust" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "u iznosu od:" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + iznosPopusta + " dinara" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "Hvala na kupovini!!!" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "------------------------------" + ";";
            ps.println(sK);
            sK = "39,1,______,_,__;";
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    private void stampajIsecakFirmaIntraster(Integer idDokument) {
        String sK;
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TFFPR.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String query = "select partneri.partneri_sifra, partneri.kratak_naziv, kasa_dok.kasa_dok_id, kasa_dok.vreme, kasa_dok.datum from kasa_dok, partneri where kasa_dok.partneri_id = partneri.partneri_id "
                    + "and kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                String naz = rset.getString(2);
                if (naz.length() > 30) {
                    naz = naz.substring(0, 30);
                }
                java.util.Date datum = rset.getDate(5);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String datumRac = format.format(datum);
                Time vreme = rset.getTime(4);
                sK = "38,1,______,_,__;";
                ps.println(sK);
                sK = "42,1,______,_,__;" + padRight(rset.getString(1), 18) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + padRight(naz, 30) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + "PR.ID " + rset.getInt(3) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + datumRac + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + vreme + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + "******************************" + ";";
                ps.println(sK);
            }
            query = "select artikli_plu.plunaziv, kasa_tran.kolicina, kasa_tran.cena_stavka, round(kasa_tran.kolicina*kasa_tran.cena_stavka,2) as vrednost "
                    + "from kasa_tran, artikli_plu where kasa_tran.artikli_id = artikli_plu.artikli_id and kasa_tran.kasa_dok_id = " + idDokument;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(1);
                if (naz.length() > 30) {
                    naz = naz.substring(0, 30);
                }
                sK = "42,1,______,_,__;" + padRight(naz, 30) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + padLeft(rset.getBigDecimal(2).toString(), 8) + " x " + padLeft(rset.getBigDecimal(3).toString(), 9) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + padLeft(String.format("%6.2f", rset.getBigDecimal(4)), 20) + ";";
                ps.println(sK);
                if (rset.getBigDecimal(4) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(4));
                }
                sK = "42,1,______,_,__;" + padLeft("UKUPNO", 6) + padLeft(String.format("%6.2f", totalVrednost), 14) + ";";
                ps.println(sK);
            }
            sK = "42,1,______,_,__;" + "******************************" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "POTPIS" + ";";
            ps.println(sK);
            sK = "39,1,______,_,__;";
            ps.println(sK);
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    public static String padLeft(String s, int n) {
        return String.format("%1$" + n + "s", s);
    }

    public static String padRight(String s, int n) {
        return String.format("%1$-" + n + "s", s);
    }

    public String vratiStringHCP(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 4) {
            idDokumenta = idDokumenta.substring(duzina - 4, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 4);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }

    public String vratiStringHCPNefiskalni(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 3) {
            idDokumenta = idDokumenta.substring(duzina - 3, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 3);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }
    public String vratiStringMetalink(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 3) {
            idDokumenta = idDokumenta.substring(duzina - 3, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 3);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }

    public String vratiStringMetalnikNefiskalni(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 2) {
            idDokumenta = idDokumenta.substring(duzina - 2, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 2);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }

    private String vratiTipRacunaFiskalni(Integer idDokumenta) {
        String tipRacuna = "Prodaja";
        try {
            String query = "SELECT tip_racuna_mp.sifra, tip_racuna_mp.naziv FROM kasa_dok,tip_racuna_mp "
                    + "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipRacuna = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipRacuna;
    }

    private String vratiTipTransakcijeFiskalni(Integer idDokumenta) {
        String tipTransakcije = "Prodaja";
        try {
            String query = "SELECT tip_transakcije_mp.sifra, tip_transakcije_mp.naziv FROM kasa_dok,tip_transakcije_mp "
                    + "WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipTransakcije = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipTransakcije;
    }

    private String vratiTipRacunaKopiran(Integer idDokumenta) {
        String tipRacunaKopiran = "";
        try {
            String query = "SELECT tip_racuna_mp.sifra, tip_racuna_mp.naziv FROM tip_racuna_mp, kasa_dok "
                    + "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id in"
                    + "(SELECT kasa_dok.ref_kasa_dok_id FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta + ")";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipRacunaKopiran = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipRacunaKopiran;
    }

    private String vratiJsonText(Integer idDokumenta) {
        String jsonText = "";
        try {
            String query = "SELECT kasa_dok_opis.vrednost_journal FROM kasa_dok_opis WHERE kasa_dok_opis.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                jsonText = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return jsonText;
    }
    private String vratiVerificationUrl(Integer idDokumenta) {
        String verificationUrl = "";
        try {
            String query = "SELECT kasa_dok_opis.vrednost_url FROM kasa_dok_opis WHERE kasa_dok_opis.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                verificationUrl = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return verificationUrl;
    }

    private void obradaFiskalnogPoreskaUputstvo(String pathFileOut, String pathFileIn, String pathQrCodIn, Integer idKasadok) {
        try {
            System.out.println("-----------------------------------------");
            System.out.println("imeFajlaOutput...." + pathFileOut.trim());
            System.out.println("pathFileIn........" + pathFileIn.trim());
            System.out.println("pathQrCod........." + pathQrCodIn.trim());
            System.out.println("httpurl..........." + httpUrlFis.trim());
            System.out.println("certificatFis....." + certificatFis.trim());
            System.out.println("lozinkaFis........" + "********");
            System.out.println("pacVrednostFis...." + "********");
            System.out.println("-----------------------------------------");
            Map params = new HashMap();
            params.put("pathFileOut", pathFileOut.trim());
            params.put("pathFileIn", pathFileIn.trim());
            params.put("pathQrCodIn", pathQrCodIn.trim());
            params.put("httpUrlFis", httpUrlFis.trim());
            params.put("certificatFis", certificatFis.trim());
            params.put("lozinkaFis", lozinkaFis.trim());
            params.put("pacVrednostFis", pacVrednostFis.trim());
            params.put("driver", Konekcija.uzmiStrDriver());
            params.put("konekcija", Konekcija.uzmiUrl());
            params.put("kasadokid", idKasadok);
            params.put("user", Konekcija.uzmiKorisnika());
            String strLozinka = String.valueOf(Konekcija.uzmiLozinku());
            params.put("lozinka", strLozinka);
            Process proc = Runtime.getRuntime().exec("java -Dfile.encoding=UTF-8 -jar extjar/ResponseFiskalni/ResponseFiskalni.jar " + params);
            // the parameters hold passwords, so only the command itself is logged
            System.out.println("java -Dfile.encoding=UTF-8 -jar extjar/ResponseFiskalni/ResponseFiskalni.jar");
            System.out.println("aktiviram proces");
            proc.waitFor();
            String lle;
            InputStream isError;
            StringBuilder content;
            isError = proc.getErrorStream();
            InputStreamReader isrErrori = new InputStreamReader(isError);
            BufferedReader bre = new BufferedReader(isrErrori);
            content = new StringBuilder();
            while ((lle = bre.readLine()) != null) {
                System.out.println(lle);
                content.append(lle);
                content.append(System.lineSeparator());
            }
            if (content.length() > 0) {
                JOptionPane.showMessageDialog(null, content.toString());
            }
            String lli;
            InputStream isizlaz = proc.getInputStream();

            InputStreamReader isizlazp = new InputStreamReader(isizlaz);
            BufferedReader bri = new BufferedReader(isizlazp);
            while ((lli = bri.readLine()) != null) {
                System.out.println(lli);
                if (lli.toUpperCase().contains("GRESKA")) {
                    String prikaz = "Greska...!!!\nOpis:" + lli.substring(7);
                    System.out.println(prikaz);
                    JOptionPane.showMessageDialog(null, prikaz);
                }
            }
            System.out.println("Zavrseno kreiranja txt fajla");
        } catch (IOException | InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private boolean ocitajKonekcijuPoreska(JSONObject jsonObject, Integer idKasaDok) {
        boolean tacno = false;
        try {
            KeyStore clientStore = KeyStore.getInstance("PKCS12");
            clientStore.load(new FileInputStream(new File(certificatFis.trim())), lozinkaFis.trim().toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientStore, lozinkaFis.trim().toCharArray());
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(kmf.getKeyManagers(), null, new SecureRandom());
            HttpClientBuilder builder = HttpClientBuilder.create();
            SSLConnectionSocketFactory sslConnectionFactory = new SSLConnectionSocketFactory(sslContext);
            builder.setSSLSocketFactory(sslConnectionFactory);
            Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("https", sslConnectionFactory)
                    .build();
            HttpClientConnectionManager ccm = new BasicHttpClientConnectionManager(registry);
            builder.setConnectionManager(ccm);
            HttpClient httpclient = builder.build();
            HttpPost httpPost = new HttpPost(httpUrlFis.trim());
            httpPost.setHeader("Content-Type", "application/json");
            httpPost.setHeader("PAC", pacVrednostFis.trim());
            String jedinstvenBroj = idKasaDok.toString();
            System.out.println(jedinstvenBroj);
            httpPost.setHeader("RequestID", jedinstvenBroj.trim());
            StringEntity requestBody = new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON);
            httpPost.setEntity(requestBody);
            HttpResponse response = httpclient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            int odgovor = response.getStatusLine().getStatusCode();
            System.out.println(odgovor);
            switch (odgovor) {
                case (200):
                    String jsonString = EntityUtils.toString(entity, StandardCharsets.UTF_8);
                    System.out.println(jsonString);
                    JSONParser parser = new JSONParser();
                    JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);
                    String journalString = (String) jsonObjectOut.get("journal");
                    String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                    String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                    String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");
                    upisipodatkeKasaDokKasaDokOpis(brojRacuna, datumRacuna, idKasaDok, vrerifikacijaUrl, journalString);

                    int imaAvans = 0;
                    if (ocitajAvansZaDokument(idKasaDok)) {
                        imaAvans = 1;
                    }
                    stampajRacun(journalString, vrerifikacijaUrl, idKasaDok, imaAvans);
                    tacno = true;
                    break;
                default:
                    String text = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8)).lines()
                            .collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta");
                    tacno = false;
                    break;
            }
            System.out.println(response.toString());
        } catch (KeyStoreException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchAlgorithmException ex) {
            Exceptions.printStackTrace(ex);
        } catch (CertificateException ex) {
            Exceptions.printStackTrace(ex);
        } catch (UnrecoverableKeyException ex) {
            Exceptions.printStackTrace(ex);
        } catch (KeyManagementException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

}
