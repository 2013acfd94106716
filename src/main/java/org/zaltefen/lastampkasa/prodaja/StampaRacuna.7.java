package org.zaltefen.lastampkasa.prodaja;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.openide.util.Exceptions;

public class StampaRacuna {
    private String httpUrlFis;
    private String certificatFis;
    private String lozinkaFis;
    private String pacVrednostFis;
    private int nacinStampe;
    private String stampac;
    private int velicinaFonta;
    private int vrstaQrcoda;
    private int velicina_rolne;
    private int lineSpacing;
    private int vrstaFonta;
    private int velicinaQrcoda;
    private String pinLpfr;
    private String httpUrlLpfr;
    private int vpfrLpfr;
    private int kodnaStrana;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private String journalString;
    private String nazivFonta;
    private int brojComPorta;

    private boolean ocitajKonekcijuPoreskaLpfr(JSONObject jsonObject, Integer idKasaDok){
        boolean tacno = false;
        try {
            //Kreiranje HTTP klijenta za slanje zahteva.
            HttpClient httpclient = HttpClients.createDefault();
            //Kreiranje HTTP post metoda sa URL-om adrese dokumenta.
            HttpPost httpPost = new HttpPost(httpUrlLpfr.trim());
            //POST metod saglasno konfiguraciji koja je uradjena za slanje zahteva u ovom primeru saljemo za slanje u JSON formatu. 
            httpPost.setHeader("Content-Type", "application/json");
            httpPost.setHeader("PAC", pacVrednostFis.trim());

            //Za LPFR se prvo salje PIN kod.
            StringEntity requestBody = new StringEntity(pinLpfr);

            //Formiran objekat tipa StringEntity se postavlja u POST objekat.
            httpPost.setEntity(requestBody);
            
            //Objekat se salje kao zahtev, a odgovor se smesta u varijablu tipa HttpResponse.
            HttpResponse response = httpclient.execute(httpPost);
            //Provera da li je pao ili ne
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();

                //Metoda za uzimanje teksta u character-based stream
                BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8));
                //Uzimamo punu poruku
                String text = reader.lines().collect(Collectors.joining("\n"));
                JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                System.out.println("Kraj stampe teksta");
                System.out.println("Neocekivan status code: " + statusCode);
                tacno = false;
                return tacno;

            }

            HttpEntity entity = response.getEntity();
            String responseCode = EntityUtils.toString(entity, StandardCharsets.UTF_8);
            if (!responseCode.equals("\"0100\"")){
                System.out.println("Greska! Primili smo od servera: "+responseCode);
                String dodatakString = "";
                if (responseCode.contains("1300")) dodatakString = "Ubacite karticu...";
                if (responseCode.contains("2100")) dodatakString = "Pogre\u0161an PIN...";
                JOptionPane.showMessageDialog(null, "Greska! Primili smo od servera:\n "+responseCode + "\n" + dodatakString);
                tacno = false; 
                return tacno; 
            }else{
                System.out.println("Primili kod: " + responseCode);
                
                //Sada saljemo racun
                String noviHttpUrlLpfr = httpUrlLpfr.replace("pin", "invoices");
                //Kreiranje HTTP post metoda sa URL-om adrese dokumenta.
                HttpPost httpPost2 = new HttpPost(noviHttpUrlLpfr.trim());
                //POST metod saglasno konfiguraciji koja je uradjena za slanje zahteva u ovom primeru saljemo za slanje u JSON formatu. 
                httpPost2.setHeader("Content-Type", "application/json");
                httpPost2.setHeader("PAC", "PAC_PLACEHOLDER");
                String jedinstvenBroj = idKasaDok.toString();
                System.out.println(jedinstvenBroj);
                httpPost2.setHeader("RequestID", jedinstvenBroj);
                
                //Telo zahteva je JSON dokument racuna.
                StringEntity requestBody2 = new StringEntity(jsonObject.toString(),ContentType.APPLICATION_JSON);
                //Formiran objekat tipa StringEntity se postavlja u POST objekat.
                
                httpPost.setEntity(requestBody2);
                httpPost2.setEntity(requestBody2);
                
                //Objekat se salje kao zahtev, a odgovor se smesta u varijablu tipa HttpResponse.
                HttpResponse response2 = httpclient.execute(httpPost2);

                //Provera da li je pao ili ne
                statusCode = response2.getStatusLine().getStatusCode();
                HttpEntity entity2 = response2.getEntity();

                if (statusCode != HttpStatus.SC_OK) {
                    System.out.println("Neocekivan status code: " + statusCode);
                    //Metoda za uzimanje teksta u character-based stream
                    BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                    //Uzimamo punu poruku
                    String text = reader.lines().collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta");
                    JOptionPane.showMessageDialog(null, "Neocekivan status code: " + statusCode);
                    return false;
                }

                int odgovor = response2.getStatusLine().getStatusCode();
                System.out.println(odgovor);
                switch (odgovor) {
                    case HttpStatus.SC_OK: {   //Statuskod je 200 to znaci da nema greske
                        String jsonString = EntityUtils.toString(entity2, StandardCharsets.UTF_8);
                        System.out.println(jsonString);
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                        //Dohvatanje podataka iz JSON Objekta
                        String journalString = (String) jsonObjectOut.get("journal");
                        String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                        String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                        String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");

                        upisipodatkeKasaDokKasaDokOpis(brojRacuna, datumRacuna, idKasaDok, vrerifikacijaUrl,journalString);

                        int imaAvans = 0; //podrazumevno nema
                        if (ocitajAvansZaDokument(idKasaDok)){
                            //to znaci da je deo avansa
                            imaAvans = 1;
                        }
                        stampajRacun(journalString,vrerifikacijaUrl, idKasaDok, imaAvans);

                        tacno = true; 
                        break;
                    }
                    default: {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                        //Uzimamo punu poruku
                        String text = reader.lines().collect(Collectors.joining("\n"));
                        JOptionPane.showMessageDialog(null, "Greska :" + text);
                        System.out.println("Greska " + text);
                        System.out.println("Kraj stampe teksta");
                        tacno = false; 
                    }
                }

                //Ispisuje odgovor na PIN zahtev
                System.out.println(response.toString());
            }
              
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        } 
        return tacno;  
    } 


    private boolean ocitajPoslednjiFiskalniRacunVpfr(Integer idKasaDok){
        boolean tacno = false;
        try {
            //Lokacija na disku, gde se nalazi *.p12 sertifikat
            //Lokacija se cita iz programa..
            KeyStore clientStore = KeyStore.getInstance("PKCS12");
            
            clientStore.load(new FileInputStream(new File(certificatFis.trim())), lozinkaFis.trim().toCharArray());

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientStore, lozinkaFis.trim().toCharArray());
            SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(
                kmf.getKeyManagers (), 
                null, 
                new SecureRandom());


            HttpClientBuilder builder = HttpClientBuilder.create();
            

            SSLConnectionSocketFactory sslConnectionFactory = new SSLConnectionSocketFactory(sslContext);
            builder.setSSLSocketFactory(sslConnectionFactory);

            Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                                    .register("https", sslConnectionFactory)
                                    .build();

            HttpClientConnectionManager ccm = new BasicHttpClientConnectionManager(registry);

            builder.setConnectionManager(ccm);

            HttpClient httpclient =builder.build();

            HttpGet httpGet = new HttpGet(httpUrlFis.trim() + "/" + idKasaDok.toString());
            httpGet.setHeader("Content-Type", "application/json");
            httpGet.setHeader("PAC", pacVrednostFis.trim());
            System.out.println("Zahtev se salje");
            HttpResponse response = httpclient.execute(httpGet);
            HttpEntity entity = response.getEntity();

            int odgovor = response.getStatusLine().getStatusCode();
            
            System.out.println("Procitan odgovor poslednji racn....");
            System.out.println(odgovor);

            switch (odgovor) {
                case HttpStatus.SC_OK:   //Statuskod je 200 to znaci da nema greske
                    //Citamo poslednji broj racuna i datum
                    String jsonString = null;
                    jsonString = EntityUtils.toString(entity, StandardCharsets.UTF_8);
                    System.out.println("Odgovor posldenji broj........");
                    System.out.println(jsonString);
                    if (jsonString!=null){
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                        //Dohvatanje podataka iz JSON Objekta
                        String journalString = (String) jsonObjectOut.get("journal");
                        String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                        String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                        String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");

                        int imaAvans = 0; //podrazumevno nema
                        if (ocitajAvansZaDokument(idKasaDok)){
                            //to znaci da je deo avansa
                            imaAvans = 1;
                        }
                        
                        stampajRacun(journalString,vrerifikacijaUrl, idKasaDok,0);

                        tacno = true; 
                    } else {
                        JOptionPane.showMessageDialog(null, "odgovor je null");
                        tacno = false;
                    }  
                    break;
                default: {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8));
                    //Uzimamo punu poruku
                    String text = reader.lines().collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta" );
                    tacno = false; 
                }
            }
            //Ispisuje odgovor servera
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
        }  catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    
    
    private boolean ocitajPoslednjiFiskalniRacunLpfr(Integer idKasaDok){
        boolean tacno = false;
        
        try {
            //Kreiranje HTTP klijenta za slanje zahteva.
            HttpClient httpclient = HttpClients.createDefault();
            //Kreiranje HTTP post metoda sa URL-om adrese dokumenta.
            HttpPost httpPost = new HttpPost(httpUrlLpfr.trim());
            //POST metod saglasno konfiguraciji koja je uradjena za slanje zahteva u ovom primeru saljemo za slanje u JSON formatu. 
            httpPost.setHeader("Content-Type", "application/json");
            httpPost.setHeader("PAC", pacVrednostFis.trim());

            //Za LPFR se prvo salje PIN kod.
            StringEntity requestBody = new StringEntity(pinLpfr);

            //Formiran objekat tipa StringEntity se postavlja u POST objekat.
            httpPost.setEntity(requestBody);
            
            //Objekat se salje kao zahtev, a odgovor se smesta u varijablu tipa HttpResponse.
            HttpResponse response = httpclient.execute(httpPost);
            //Provera da li je pao ili ne
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                System.out.println("Neocekivan status code: " + statusCode);
                tacno = false;
                return tacno;

            }

            HttpEntity entity = response.getEntity();
            String responseCode = EntityUtils.toString(entity, StandardCharsets.UTF_8);
            if (!responseCode.equals("\"0100\"")){
                System.out.println("Greska! Primili smo od servera: "+responseCode);
                
                JOptionPane.showMessageDialog(null, "Greska! Primili smo od servera:\n "+responseCode);
                tacno = false; 
                return tacno; 
            }else{
                System.out.println("Primili kod: " + responseCode);
                
                String noviHttpUrlLpfr = httpUrlLpfr.replace("pin", "invoices");
                String jedinstvenBroj = idKasaDok.toString();
                System.out.println(jedinstvenBroj);
                
                System.out.println(noviHttpUrlLpfr.trim() + "/" + jedinstvenBroj);
                HttpGet httpGet2 = new HttpGet(noviHttpUrlLpfr.trim() + "/" + jedinstvenBroj);
                httpGet2.setHeader("Content-Type", "application/json");
                httpGet2.setHeader("PAC", "PAC_PLACEHOLDER");
                
                HttpResponse response2 = httpclient.execute(httpGet2);
                statusCode = response2.getStatusLine().getStatusCode();
                HttpEntity entity2 = response2.getEntity();
                
                if (statusCode != HttpStatus.SC_OK) {
                    System.out.println("Neocekivan status code: " + statusCode);
                    //Metoda za uzimanje teksta u character-based stream
                    BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                    //Uzimamo punu poruku
                    String text = reader.lines().collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta");
                    tacno = false;
                    return false;
                }
                
                int odgovor = response2.getStatusLine().getStatusCode();
                System.out.println("Citam odgovor");
                System.out.println(odgovor);
                switch (odgovor) {
                    case HttpStatus.SC_OK:   //Statuskod je 200 to znaci da nema greske
                        //Citamo poslednji broj racuna i datum
                        String jsonString = EntityUtils.toString(entity2, StandardCharsets.UTF_8);
                        System.out.println("Odgovor poslednji racun...");
                        System.out.println(jsonString);
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                        //Dohvatanje podataka iz JSON Objekta
                        String journalString = (String) jsonObjectOut.get("journal");
                        String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                        String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                        String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");

                        int imaAvans = 0; //podrazumevno nema
                        if (ocitajAvansZaDokument(idKasaDok)){
                            //to znaci da je deo avansa
                            imaAvans = 1;
                        }
                        
                        stampajRacun(journalString,vrerifikacijaUrl, idKasaDok,imaAvans);

                        tacno = true; 
                        
                        break;
                    default: {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                        //Uzimamo punu poruku
                        String text = reader.lines().collect(Collectors.joining("\n"));
                        JOptionPane.showMessageDialog(null, "Greska :" + text);
                        System.out.println("Greska " + text);
                        System.out.println("Kraj stampe teksta" );
                        tacno = false; 
                    }
                }
                
                
                //Ispisuje odgovor na PIN zahtev
                System.out.println(response.toString());
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
          
        return tacno;
    }
    
    

    private String vratiVerzijuEsira() {
        String query = "SELECT opsti_podaci.verzija,opsti_podaci.serijski_broj FROM opsti_podaci";
        //priprema statement objekta
        Statement stmt;
        String verzijaEsir = "";
        try {
            stmt = conn.createStatement();
            //slanje zahteva bazi podataka za izvrsavanje query-a
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                verzijaEsir = rset.getString(2) + "/" + rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return verzijaEsir;
    }
    
    private void parametriZaPoresku(int idDokumenta){
         String query = "SELECT prodajna_mesta.http_url_adresa,prodajna_mesta.certificat,prodajna_mesta.lozinka,prodajna_mesta.pac_vrednost,prodajna_mesta.radi_van,prodajna_mesta.stampac_pos,prodajna_mesta.velicina_fonta,prodajna_mesta.vrsta_qrcoda,prodajna_mesta.velicina_rolne,prodajna_mesta.line_spacing,prodajna_mesta.vrsta_fonta,prodajna_mesta.pin_lpfr,prodajna_mesta.http_url_lpfr,prodajna_mesta.vpfr_lpfr,prodajna_mesta.kodna_strana,prodajna_mesta.velicina_qrcoda,prodajna_mesta.lat_kod_str,prodajna_mesta.cir_kod_str,prodajna_mesta.byte_gs,prodajna_mesta.ibfm_kase,prodajna_mesta.broj_com_porta FROM prodajna_mesta, kasa_dok " +
                        "WHERE kasa_dok.prodajna_mesta_id = prodajna_mesta.prodajna_mesta_id " +
                        "AND kasa_dok.kasa_dok_id = " + idDokumenta;
                        
        //priprema statement objekta
            Statement stmt;
        try {
            //izvlacimo parametre prodajnog mesta za dokument
            System.out.println(query);
            stmt = conn.createStatement();
            //slanje zahteva bazi podataka za izvrsavanje query-a
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                httpUrlFis = rset.getString(1);
                certificatFis = rset.getString(2);
                lozinkaFis = rset.getString(3);
                pacVrednostFis = rset.getString(4);
                nacinStampe = rset.getInt(5);
                stampac = rset.getString(6);
                velicinaFonta = rset.getInt(7);
                vrstaQrcoda = rset.getInt(8);
                velicina_rolne = rset.getInt(9);
                lineSpacing = rset.getInt(10);
                vrstaFonta = rset.getInt(11);
                pinLpfr = rset.getString(12);
                httpUrlLpfr = rset.getString(13);
                vpfrLpfr = rset.getInt(14);
                kodnaStrana = rset.getInt(15);
                velicinaQrcoda = rset.getInt(16);
                latinicaKodnaStrana = rset.getInt(17);
                cirilicaKodnaStrana = rset.getInt(18);
                byteGs= rset.getInt(19);
                nazivFonta = rset.getString(20);
                brojComPorta = rset.getInt(21);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
