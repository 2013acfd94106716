package org.zaltefen.lastampkasa.prodaja;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.PropertyConfigurator;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.openide.util.Exceptions;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

public class ZakljucenjaMpRacuna extends JPanel {

    ZakljucenjeMpRacunaFrameController formControler = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idKasaDok;
    private KasaZaglavljeVO voZaglavlje;
    private String mestoProdaje;
    private String adresaProdaje;
    private String opstinaProdaje;
    private String strStampacPos;
    private int velicinaFonta;
    private int velicina_rolne;
    private int vrstaFonta;
    private int kodnaStrana;
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs;

    private Form formZakljucenje;
    private NumericControl gotovina;
    private TextControl izborZakljucenja;
    private NumericControl iznosKartica;
    private JTextArea jTextAreaPoruke;
    
    
    private boolean proveraIspravnostiRacuna() {
        ZakljuciMpRacunDetaljVO vo = ((ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject());
        //Proveri da li je uneta neka vrednost
        if (vo.getGotovina() == null && vo.getIznosCek() == null && vo.getIznosKartica() == null &&
        vo.getIznosKupac() == null && vo.getVaucher() == null && vo.getMobilni() == null &&
        vo.getOstaloPlacanje() == null) {
            inicijalizuj();
            gotovina.requestFocus();
            return false;
        }
        //Proveri da li je definisan kusur
        if (vo.getKusur() == null ) {
            //Ako vrednost nije definisana izracunaj je
            formControler.izracunajKusur();
        }

        //Kontrola ispravnosti vrsta placanja i vrednosti racuna
        BigDecimal ukIznos = new BigDecimal(0);
        BigDecimal ukIznosP = new BigDecimal(0);
        BigDecimal maxIznos = ParametriNadzor.getBigDecimalVrednost("MPK_MAXIZN");
        //ukIznos sadrzi zbir svih uplata
        //ukIznosP zbir uplata bez uplate kupca na racun
        if (vo.getGotovina() != null) {
            ukIznos = ukIznos.add(vo.getGotovina());
        }
        if (vo.getIznosCek() != null) {
            ukIznos = ukIznos.add(vo.getIznosCek());
        }
        if (vo.getIznosKartica() != null) {
            ukIznos = ukIznos.add(vo.getIznosKartica());
        }
        if (vo.getIznosKupac() != null) {
            ukIznos = ukIznos.add(vo.getIznosKupac());
        }
        if (vo.getVaucher() != null) {
            ukIznos = ukIznos.add(vo.getVaucher());
        }
        if (vo.getMobilni() != null) {
            ukIznos = ukIznos.add(vo.getMobilni());
        }
        if (vo.getOstaloPlacanje() != null) {
            ukIznos = ukIznos.add(vo.getOstaloPlacanje());
        }
        if (vo.getIznosAvansa() != null) {
            ukIznos = ukIznos.add(vo.getIznosAvansa());
        }
        ukIznosP = ukIznos;
        if (vo.getIznosKupac() != null) {
            ukIznosP = ukIznosP.add(vo.getIznosKupac().negate());
        }
        if (ukIznos.compareTo(vo.getVrednostRacuna()) < 0) {
            //Suma uplata je manja od vruednosti iznosa računa
            JOptionPane.showMessageDialog(null, "Plaćanja manja od iznosa računa\n"
                    + "Proverite !!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            gotovina.requestFocus();
            return false;
        }
        if (maxIznos != null) {
            if (maxIznos.compareTo(BigDecimal.ZERO) > 0) {
                if (ukIznosP.compareTo(maxIznos) > 0) {
                    JOptionPane.showMessageDialog(null, "Plaćanja veća od dozvoljenog iznosa\n"
                            + "Proverite !!!", "Vrste plaćánja i iznos računa\n"
                            , JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    return false;
                }
            }
        }
        if (vo.getSifraTransakcije() == 1 && ukIznos.compareTo(BigDecimal.ZERO) > 0) {
            //Na računu za refundaciju zbir uplata mora biti negativan
            JOptionPane.showMessageDialog(null, "Iznos računa za refundacuju\n"
                    + "mora biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return false;
        }
        if (vo.getSifraTransakcije() == 0 && ukIznos.compareTo(BigDecimal.ZERO) < 0) {
            //Na računu za prodaju zbir uplata ne može biti negativan
            JOptionPane.showMessageDialog(null, "Iznos računa za prodaju\n"
                    + "ne može biti negativan\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return false;
        }
        //vraca 1 ako racun ima pozitivne stavke
        int vratiPozRacun = vratiPozRacun(idKasaDok);
        //vraca 1 ako racun ima negativne stavke
        int vratiNegRacun = vratiNegRacun(idKasaDok);
        if (vratiPozRacun == 1 && vratiNegRacun == 1) {
            //Na računu ne mogu biti pozitivne i negativne stavke
            JOptionPane.showMessageDialog(null, "Na računu ne mogu biti\n"
                    + "pozitivne i negativne stavke\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                    , JOptionPane.INFORMATION_MESSAGE);
            inicijalizuj();
            izborZakljucenja.setText(null);
            gotovina.requestFocus();
            return false;
        }
        if (vo.getIznosKupac() != null) {
            if (vo.getIznosAvansa() != null) {
                if (vo.getIznosKupac().add(vo.getIznosAvansa()).compareTo(vo.getVrednostRacuna()) > 0
                        || vo.getIznosKupac().add(vo.getIznosAvansa()).compareTo(vo.getVrednostRacuna()) < 0) {
                    //Uplata kupca ne može biti različita od vrednosti računa
                    JOptionPane.showMessageDialog(null, "Iznos uplate na račun ne može\n"
                            + "biti različit od iznosa računa\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                            , JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    return false;
                }
            } else {
                if (vo.getIznosKupac().compareTo(vo.getVrednostRacuna()) > 0
                        || vo.getIznosKupac().compareTo(vo.getVrednostRacuna()) < 0) {
                    //Uplata kupca ne može biti različita od vrednosti računa
                    JOptionPane.showMessageDialog(null, "Iznos uplate na račun ne može\n"
                            + "biti različit od iznosa računa\nPritisni F4 inicijalizacija!!!", "Vrste plaćánja i iznos računa\n"
                            , JOptionPane.INFORMATION_MESSAGE);
                    inicijalizuj();
                    izborZakljucenja.setText(null);
                    gotovina.requestFocus();
                    return false;
                }
            }
        }
        //Azuriraj stavke dokumenta
        formControler.azurirajDokStavke(1);
        //Ako je sve u redu
        if (formControler.getIspravnaKontrola()) {
            return true;
        } else {
            //Kontrola po pitanju stanja racuna nije uspesno zavrsena
            JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
            gotovina.requestFocus();
            return false;
        }

    }

    private void upisipodatkeKasaDokPosTerminal(String cardNumber, String transactionType, String transactionNumber,
    Long longTransactionAmount1,  String companyName, String displayMessage, String transactionTime,
    String cardholderName, Integer idKasaDok ) {
        try {
            //Upisi podatke POS terminala u dokument kase
            PreparedStatement stmt = conn.prepareStatement("update kasa_dok set kartica=?, "
                    + "transaction_type=?, transaction_number = ?, "
                    + "transaction_amount = ?, company_name = ?, "
                    + "display_message = ?, transaction_time = ?, "
                    + "cardholder_name = ? where kasa_dok_id = ?");
            stmt.setString(1, cardNumber);
            stmt.setString(2, transactionType);
            stmt.setString(3, transactionNumber);
            stmt.setLong(4, longTransactionAmount1);
            stmt.setString(5, companyName);
            stmt.setString(6, displayMessage);
            stmt.setString(7, transactionTime);
            stmt.setString(8, cardholderName);
            stmt.setInt(9, idKasaDok);
            stmt.execute();
            stmt.close();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

   private String vratiHttpPosTerminal(){
        String strHttpTerminal = "";
        try {
            //Vrati adresu POS terminala za mesto prodaje
            String query = "SELECT prodajna_mesta.http_pos_terminal "
                    + "FROM prodajna_mesta "
                    + "WHERE prodajna_mesta.prodajna_mesta_id = "+ voZaglavlje.getProdajnaMestaId();
           System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                strHttpTerminal = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return strHttpTerminal;
    }
    
    
    private void ponistenjeTransakcije() {
        Properties log4jProp = new Properties();
        log4jProp.setProperty("log4j.rootLogger", "WARN");
        PropertyConfigurator.configure(log4jProp);
        JSONObject posTerminalPayDetails = new JSONObject();
        posTerminalPayDetails.put("seqNumber", "0000");
        posTerminalPayDetails.put("terminalID", "00");
        posTerminalPayDetails.put("printerFlag", "1");
        posTerminalPayDetails.put("cashierID", "00");
        posTerminalPayDetails.put("currencyAmount", "");
        posTerminalPayDetails.put("transactionType", "00");
        posTerminalPayDetails.put("EcrCommType", "SERIAL"); 
        try {
            HttpClient httpclient = HttpClients.createDefault();
            String noviHttpUrlLpfr = vratiHttpPosTerminal();
            HttpPost httpPost = new HttpPost(noviHttpUrlLpfr.trim());
            httpPost.setHeader("Content-Type", "application/json");
            //create request body
            StringEntity requestBody = new StringEntity(posTerminalPayDetails.toString(), ContentType.APPLICATION_JSON);

            httpPost.setEntity(requestBody);
            httpPost.setEntity(requestBody);
            HttpResponse response = httpclient.execute(httpPost);
            System.out.println("Prosao response");
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            System.out.println("Odgovor je: " +statusCode);
            if (statusCode != 200) {
                System.out.println("Neocekivan status code: " + statusCode);
                String text = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                        .lines()
                        .collect(Collectors.joining("\n"));
                JOptionPane.showMessageDialog(null, "Greska :" + text);
                System.out.println("Greska " + text);
                System.out.println("Kraj stampe teksta");
                JOptionPane.showMessageDialog(null, "Neocekivan status code: " + statusCode);
            } else {
                int odgovor = response.getStatusLine().getStatusCode();
                System.out.println(odgovor);
                switch (odgovor) {
                    case 200:
                        String jsonString = EntityUtils.toString(entity, StandardCharsets.UTF_8);
                        //Parsiraj JSON odgovor
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);
                        jTextAreaPoruke.selectAll();
                        jTextAreaPoruke.replaceSelection("");
                        System.out.println(jsonObjectOut.get("TransactionData"));
                        JSONObject transactionData = (JSONObject) jsonObjectOut.get("TransactionData");
                        System.out.println(transactionData.toJSONString());
                        break;
                    default:
                        String text = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                                .lines()
                                .collect(Collectors.joining("\n"));
                        JOptionPane.showMessageDialog(null, "Greska :" + text);
                        System.out.println("Greska " + text);
                        System.out.println("Kraj stampe teksta");
                        break;
                }
            }
            System.out.println(((Object)response).toString());
        } catch (IOException e) {
        } catch (ParseException ex) {
            Logger.getLogger(MpKasaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void prenesiNaKarticu() {
        ZakljuciMpRacunDetaljVO vo = ((ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject());
        //Prebaci vrednost racuna u polje za iznos placen karticom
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
        //Predji na placanje POS terminalom
        predjiNaPlacanjeTerminalom();
    }
    
    private void predjiNaPlacanjeTerminalom() {
        int posTerminal = ParametriNadzor.getIntegerVrednost("POS_TERM");
        //Nemam pos terminal
        if (posTerminal != 1) {
            JOptionPane.showMessageDialog(null, "Nemate instalran pos terminal");
            return;
        }
        //Plati POS terminalom
        placanjePosTerminalom();
    }

    private void parametriZaPoresku(int idProdajnaMesta) {
        try {
            //Vrati podatke o mestu prodaje
            String query = "SELECT prodajna_mesta.mesto_prodaje,"
                    + "prodajna_mesta.adresa_prodaje,"
                    + "prodajna_mesta.opstina_prodaje,"
                    + "prodajna_mesta.stampac_pos,"
                    + "prodajna_mesta.velicina_fonta,"
                    + "prodajna_mesta.velicina_rolne,"
                    + "prodajna_mesta.vrsta_fonta,"
                    + "prodajna_mesta.kodna_strana,"
                    + "prodajna_mesta.lat_kod_str,"
                    + "prodajna_mesta.cir_kod_str,"
                    + "prodajna_mesta.byte_gs "
                    + "FROM prodajna_mesta "
                    + "WHERE prodajna_mesta.prodajna_mesta_id = "+ idProdajnaMesta;
           System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                mestoProdaje = rset.getString(1);
                adresaProdaje = rset.getString(2);
                opstinaProdaje = rset.getString(3);
                strStampacPos = rset.getString(4);
                velicinaFonta = rset.getInt(5);
                velicina_rolne = rset.getInt(6);
                vrstaFonta = rset.getInt(7);
                kodnaStrana = rset.getInt(8);
                latinicaKodnaStrana = rset.getInt(9);
                cirilicaKodnaStrana = rset.getInt(10);
                byteGs = rset.getInt(11);
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void printStringCp855(EscPos escpos, String line) throws IOException {
        //for CP855 is Cyrillic
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP855_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean  latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.write(27);
        if (byteGs == 1) {
            escpos.write(29);
        }
        escpos.write(116);
        escpos.write(latinicaKodnaStrana);
        for (int j=0; j < line.length(); j++) {
            if(Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if(latinica) {
                    //Stampaju do sada pripremljeno
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(cirilicaKodnaStrana);
                }
                stampaj = stampaj + line.charAt(j);
            } else {
                if(!latinica) {
                    //Stampaju do sada pripremljeno
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(latinicaKodnaStrana);
                }
                stampaj = stampaj + line.charAt(j);
            }
        }
        //Josh teksta
        escpos.writeLF(stampaj);
    }

    private void printStringCp1251(EscPos escpos, String line) throws IOException {

       //for WCP1251 is Cyrillic
       EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
       //for CP852 is Latin
       EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
       Boolean  latinica = true;
       String stampaj = "";
       escpos.setCharacterCodeTable(chtableLatin);
       escpos.write(27);
       if (byteGs == 1) {
           escpos.write(29);
       }
       escpos.write(116);
       escpos.write(latinicaKodnaStrana);
       for (int j=0; j < line.length(); j++) {
           if(Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
               if(latinica) {
                   //Stampaju do sada pripremljeno
                   escpos.write(stampaj);
                   stampaj = "";
                   latinica = false;
                   escpos.setCharacterCodeTable(chtableCir);
                   escpos.write(27);
                   if (byteGs == 1) {
                       escpos.write(29);
                   }
                   escpos.write(116);
                   escpos.write(cirilicaKodnaStrana);
               }
               stampaj = stampaj + line.charAt(j);
           } else {
               if(!latinica) {
                   //Stampaju do sada pripremljeno
                   escpos.write(stampaj);
                   stampaj = "";
                   latinica = true;
                   escpos.setCharacterCodeTable(chtableLatin);
                   escpos.write(27);
                   if (byteGs == 1) {
                       escpos.write(29);
                   }
                   escpos.write(116);
                   escpos.write(latinicaKodnaStrana);
               }
               stampaj = stampaj + line.charAt(j);
           }
       }
       //Josh teksta
       escpos.writeLF(stampaj);
    }

    private void printStringCp1251Birch(EscPos escpos, String line) throws IOException {
        Style styleBirch = new Style();
        styleBirch.setJustification(EscPosConst.Justification.Center);
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        if (velicina_rolne == 1) {
            styleBirch.setFontName(Style.FontName.Font_B);
        }
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        escpos.setStyle(styleBirch);
        Boolean  latinica = true;
        //Definictiza brojac niza bajtova koji ce se
        //koristiti u pripemi za stampu
        int elem = 0;
        //Konvertuj kodnu stranu za latinicu u bajt
        Integer biteLatinica = latinicaKodnaStrana;
        byte bitLat = biteLatinica.byteValue();
        //Konvertuj kodnu stranu za cirilicu u bajt
        Integer biteCirilica = cirilicaKodnaStrana;
        byte bitCir = biteCirilica.byteValue();
        //Bafer: pocetna komanda, do 4 bajta po znaku i zavrsni LF
        byte[] to_send = new byte[4*line.length() + 4];
        to_send[elem++] = 27;
        if (byteGs == 1) {
            escpos.write(29);
        }
        to_send[elem++] = 116;
        to_send[elem++] = bitLat;
        for (int j=0; j < line.length(); j++) {
            if(Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if(latinica) {
                    latinica = false;
                    to_send[elem++] = 27;
                    to_send[elem++] = 116;
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    to_send[elem++] = bitCir;
                }
                to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp1251")[0];
            } else {
                if(!latinica) {
                    latinica = true;
                    to_send[elem++] = 27;
                    to_send[elem++] = 116;
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    to_send[elem++] = bitLat;
                }
                to_send[elem++] = Character.toString(line.charAt(j)).getBytes("cp852")[0];
            }
        }
        to_send[elem] = 10;
        escpos.write(to_send, 0, elem+1);
    }

}
