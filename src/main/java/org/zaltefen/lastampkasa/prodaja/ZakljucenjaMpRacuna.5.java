package org.zaltefen.lastampkasa.prodaja;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.PrinterName;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.WaitDialogPos;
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
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.openide.util.Exceptions;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

/**
 * Panel for closing a retail receipt, including card payment through a POS terminal.
 */
public class ZakljucenjaMpRacuna extends JPanel {

    ZakljucenjeMpRacunaFrameController formControler = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int idKasaDok = 0;
    private KasaZaglavljeVO voZaglavlje;
    private String strStampacPos;
    private Form formZakljucenje;
    private NumericControl gotovina;
    private TextControl izborZakljucenja;
    private NumericControl iznosKusur;
    private JTextArea jTextAreaPoruke;

    private Integer vratiNegRacun(Integer idDokumenta) {
        Integer negRacun = 0;
        try {
            String query = "SELECT kolicina FROM kasa_tran WHERE kolicina < 0 AND kasa_tran.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                negRacun = 1;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return negRacun;
    }

    private boolean proveriDaLiJeStampacAktivan(Integer idKasaDok) {
        boolean tacno = true;
        strStampacPos = "";
        int nacinStampe = 0;
        int brojComPorta = 0;
        try {
            String query = "SELECT prodajna_mesta.stampac_pos, prodajna_mesta.radi_van, prodajna_mesta.broj_com_porta FROM prodajna_mesta, kasa_dok WHERE kasa_dok.prodajna_mesta_id = prodajna_mesta.prodajna_mesta_id AND kasa_dok.kasa_dok_id = " + idKasaDok;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                strStampacPos = rset.getString(1);
                nacinStampe = rset.getInt(2);
                brojComPorta = rset.getInt(3);
            }

            if (brojComPorta == 0) {
                if(nacinStampe < 2){
            // look for an installed printer whose name contains the configured one
            PrintService psFiskalni = null;
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            for (int i = 0; i < services.length; i++) {
                System.out.println(services[i].getName());
                PrintServiceAttribute attr = services[i].getAttribute(PrinterName.class);
                String sPrinterName = ((PrinterName) attr).getValue();
                if (sPrinterName.trim().contains(strStampacPos.trim())) {
                    psFiskalni = services[i];
                    break;
                }
            }

            if (psFiskalni == null) {
                System.out.println("Fiskalni printer is not found.");
                tacno = false;
            }

                }
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    private void placanjePosTerminalom(){
        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO) formZakljucenje.getVOModel().getValueObject();

        if(vo.getIznosKartica() == null){
            JOptionPane.showMessageDialog(null,"Nema iznosa na kartici");
                return;
        }
        if(!proveraIspravnostiRacuna()){
            JOptionPane.showMessageDialog(null,"Neispravan racun");
                return;
        }

        String strOpis = "<html><font color=\"red\" size=6>Pos terminal<br>plaćanje karticon<br>Iznos za plaćanje:<br>="+vo.getIznosKartica()+"=</html>";
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(null,strOpis,"Pos teminal plaćanje karticom",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
        izborZakljucenja.setText(null);
        if (izbor == 1)
        {
            return;
        }

        Integer idKasaDokPos = vo.getKasaDokId();

        String iznosZaPlacanje = vo.getIznosKartica().toString();
        Integer intCashierID = voZaglavlje.getKasirId();
        Integer intCashierIDExtended = voZaglavlje.getRererentiId();
        String strCashierID = intCashierID.toString();
        String strCashierIDExtended  = intCashierIDExtended.toString();

        // the terminal expects the amount without the decimal point
        iznosZaPlacanje = iznosZaPlacanje.replace(".", "");
        JSONObject posTerminalPayDetails = new JSONObject();

        posTerminalPayDetails.put("seqNumber", "0000");

        posTerminalPayDetails.put("terminalID", "00");

            posTerminalPayDetails.put("printerFlag", "1");
        if(ParametriNadzor.getIntegerVrednost("POS_STAM").intValue() != 1){
            posTerminalPayDetails.put("printerFlag", "0");
        }
        posTerminalPayDetails.put("cashierID", "00");
        posTerminalPayDetails.put("cashierIDExtended", "");
        posTerminalPayDetails.put("currencyAmount", "");
        posTerminalPayDetails.put("transactionType", "01");
        posTerminalPayDetails.put("authorisationCodeForOfflineSale", "");
        posTerminalPayDetails.put("transactionNumber", "");
        posTerminalPayDetails.put("transactionAmount", iznosZaPlacanje);
        posTerminalPayDetails.put("cashAmount", "");
        posTerminalPayDetails.put("installmentNumber", "");
        posTerminalPayDetails.put("languageID", "00");
        posTerminalPayDetails.put("languageID", "00");
        posTerminalPayDetails.put("printData", "");
        posTerminalPayDetails.put("payServices", "");
        posTerminalPayDetails.put("insurancePolicyNumber", "");
        posTerminalPayDetails.put("tacData", "");
        posTerminalPayDetails.put("ipReferenceNumber", "");
        posTerminalPayDetails.put("qRcodeData", "");
        posTerminalPayDetails.put("SpecificProcessingFlag", "");
        posTerminalPayDetails.put("EcrCommType", "SERIAL");

        try {
            WaitDialogPos.setPoruka("POS Obrada !");
            WaitDialogPos.setPorukaLabel1("Prislonite -  ili ubacite karticu...");
            WaitDialogPos.showDialog();

            HttpClient httpclient = HttpClients.createDefault();
            String noviHttpUrlLpfr =  vratiHttpPosTerminal();
            HttpPost httpPost = new HttpPost(noviHttpUrlLpfr.trim());
            httpPost.setHeader("Content-Type","application/json");
            String jedinstvenBroj = idKasaDokPos.toString();
            System.out.println(jedinstvenBroj);

            StringEntity requestBody = new StringEntity(posTerminalPayDetails.toString(),
            ContentType.APPLICATION_JSON);
            httpPost.setEntity(requestBody);
            httpPost.setEntity(requestBody);

            System.out.println("Saljem zahtev\nSačekajte...");
            String strSaljemPoruku = "Saljem zahtev\nSačekajte...\nOčitaj karticu !!!...\n";
            jTextAreaPoruke.selectAll();
            jTextAreaPoruke.replaceSelection("");

            HttpResponse response = httpclient.execute(httpPost);
            System.out.println("Prosao response");
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();

            System.out.println("Odgovor je: "+statusCode);
            String strOdgovor = "Odgovor je: "+statusCode;
            jTextAreaPoruke.append(strOdgovor+"\n" );
            if (statusCode != 200) {
                System.out.println("Neocekivan status code: "+statusCode);
                String text = new BufferedReader(
                            new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                        .lines()
                        .collect(Collectors.joining("\n"));
                JOptionPane.showMessageDialog(null,"Greska :"+text);
                System.out.println("Greska "+text);
                System.out.println("Kraj stampe teksta");
                JOptionPane.showMessageDialog(null,"Neocekivan status code: "+statusCode);
                return;
            }

            Integer odgovor = response.getStatusLine().getStatusCode();
            String strOdgovot = response.getStatusLine().getReasonPhrase();
            System.out.println(odgovor);
            System.out.println(strOdgovot);

            switch (odgovor) {
                case 200:
                {
                    String jsonString = EntityUtils.toString(entity,StandardCharsets.UTF_8);

                    JSONParser parser = new JSONParser();

                    JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                    System.out.println(jsonObjectOut.toJSONString());

                    System.out.println("CommunicationData....");
                    System.out.println(jsonObjectOut.get("CommunicationData"));
                    JSONObject communicationData = (JSONObject) jsonObjectOut.get("CommunicationData");

                    System.out.println("TransactionData....");
                    System.out.println(jsonObjectOut.get("TransactionData"));
                    JSONObject transactionData = (JSONObject) jsonObjectOut.get("TransactionData");

                    System.out.println(transactionData.toJSONString());

                    System.out.println("Message..."+communicationData.get("Message"));
                    String message = (String) communicationData.get("Message");
                    System.out.println("Result..."+communicationData.get("Result"));
                    String result = (String) communicationData.get("Result");

                    String strMessage = "Message..."+communicationData.get("Message");
                    jTextAreaPoruke.append(strMessage+"\n");
                    String strResult     = "Result..."+communicationData.get("Result");
                    jTextAreaPoruke.append(strResult+"\n");

                    if(!result.equals("0")){
                        JOptionPane.showMessageDialog(null,"Message: "+message+"\nResult: "+result);
                        WaitDialogPos.hideDialog();
                        inicijalizuj();
                        return;
                    }

                    System.out.println("TransactionData....");
                    System.out.println(jsonObjectOut.get("TransactionData"));
                    transactionData = (JSONObject) jsonObjectOut.get("TransactionData");
                    System.out.println("CardNumber..."+transactionData.get("CardNumber"));
                    System.out.println("Result..."+transactionData.get("Result"));
                    System.out.println("TransactionType..."+transactionData.get("TransactionType"));
                    System.out.println("TransactionNumber..."+transactionData.get("TransactionNumber"));
                    System.out.println("TransactionAmount1..."+transactionData.get("TransactionAmount1"));
                    System.out.println("CashierId..."+transactionData.get("CashierId"));
                    System.out.println("TransactionStatus..."+transactionData.get("TransactionStatus"));
                    System.out.println("retrievalReferenceNumber..."+transactionData.get("retrievalReferenceNumber"));
                    System.out.println("TransactionStatus..."+transactionData.get("SeqNumber"));
                    System.out.println("MidNumber..."+transactionData.get("MidNumber"));
                    System.out.println("InputLabel..."+transactionData.get("InputLabel"));
                    System.out.println("PinFlag..."+transactionData.get("PinFlag"));
                    System.out.println("InsurancePolicyNumber..."+transactionData.get("InsurancePolicyNumber"));
                    System.out.println("CardholderName..."+transactionData.get("CardholderName"));
                    System.out.println("CompanyName..."+transactionData.get("CompanyName"));
                    System.out.println("CashierId2..."+transactionData.get("CashierId2"));
                    System.out.println("displayMessage..."+transactionData.get("displayMessage"));
                    System.out.println("FullResponseCode..."+transactionData.get("FullResponseCode"));
                    System.out.println("PrinterFlag..."+transactionData.get("PrinterFlag"));
                    System.out.println("PrintData..."+transactionData.get("PrintData"));
                    System.out.println("TerminalId..."+transactionData.get("TerminalId"));
                    System.out.println("InstallmentsNumber..."+transactionData.get("InstallmentsNumber"));
                    System.out.println("dccStatus..."+transactionData.get("dccStatus"));
                    System.out.println("LanguageID..."+transactionData.get("LanguageID"));
                    System.out.println("TransactionFlag..."+transactionData.get("TransactionFlag"));
                    System.out.println("TransactionDate..."+transactionData.get("TransactionDate"));
                    System.out.println("AuthorizationCode..."+transactionData.get("AuthorizationCode"));
                    System.out.println("Ticket..."+transactionData.get("Ticket"));
                    System.out.println("TidNumber..."+transactionData.get("TidNumber"));
                    System.out.println("AllTransactions..."+transactionData.get("AllTransactions"));
                    System.out.println("TacData..."+transactionData.get("TacData"));
                    System.out.println("BatchNumber..."+transactionData.get("BatchNumber"));
                    System.out.println("PINBlock..."+transactionData.get("PINBlock"));
                    System.out.println("FormattedTextToPrint..."+transactionData.get("FormattedTextToPrint"));
                    System.out.println("TransactionTime..."+transactionData.get("TransactionTime"));
                    System.out.println("offlineCryptogram..."+transactionData.get("offlineCryptogram"));
                    System.out.println("CardPersonalVehicleData..."+transactionData.get("CardPersonalVehicleData"));
                    System.out.println("AmountCurrency..."+transactionData.get("AmountCurrency"));
                    System.out.println("LoyaltyData..."+transactionData.get("LoyaltyData"));
                    System.out.println("IPReferenceNumber..."+transactionData.get("IPReferenceNumber"));
                    System.out.println("PayServices..."+transactionData.get("PayServices"));
                    System.out.println("CardDataSource..."+transactionData.get("CardDataSource"));
                    System.out.println("SignatureLine..."+transactionData.get("SignatureLine"));
                    System.out.println("dccData..."+transactionData.get("dccData"));
                    JSONObject dccData = (JSONObject) transactionData.get("dccData");
                        System.out.println("dccExchangeRate..."+dccData.get("dccExchangeRate"));
                        System.out.println("dccMarkUpPercent..."+dccData.get("dccMarkUpPercent"));
                        System.out.println("dccProvider..."+dccData.get("dccProvider"));
                        System.out.println("dccExchangeRateDate..."+dccData.get("dccExchangeRateDate"));
                        System.out.println("dccDisclaimer..."+dccData.get("dccDisclaimer"));
                        System.out.println("dccNumber..."+dccData.get("dccNumber"));
                        System.out.println("dccAmount..."+dccData.get("dccAmount"));
                        System.out.println("dccCurrency..."+dccData.get("dccCurrency"));

                    System.out.println("CashAmount..."+transactionData.get("CashAmount"));
                    System.out.println("BalanceInquiry..."+transactionData.get("BalanceInquiry"));

                    String strZavrseno    = "Zavrseno...\n";
                    jTextAreaPoruke.append(strZavrseno);
                    WaitDialogPos.hideDialog();

                    // the terminal returns the amount without the decimal point; put it back before the last two digits
                    Long longTransactionAmountPrikazi = (Long) transactionData.get("TransactionAmount1");
                    String strVrednostTerminal = longTransactionAmountPrikazi.toString();
                    int intDuzina = strVrednostTerminal.length();
                    String strCeoDeo = strVrednostTerminal.substring(0, intDuzina-2);
                    String strDecDeo = strVrednostTerminal.substring(intDuzina-2);
                    String FormatLong = strCeoDeo+"."+strDecDeo;
                    String strCompanyNamePrikazi = (String) transactionData.get("CompanyName");
                    String strdisplayMessagePrikazi = (String) transactionData.get("displayMessage");
                    String strCardholderNamePrikazi = (String) transactionData.get("CardholderName");

                    String strPoruka  = "<html><font color=\"green\">Pos terminal<br>Završeno plaćanje<br>Zahtev:="+vo.getIznosKartica()+"=, Odgovor terminala:="+FormatLong+"=<br>Poruka terminala..."+strdisplayMessagePrikazi+", Vrsta kartice:"+strCompanyNamePrikazi+"<br>Vlasnik kartice:: " + strCardholderNamePrikazi+"<br>Izvucite karticu !!!</html>";
                    JOptionPane.showMessageDialog(null, strPoruka);
                    if(!proveriDaLiJeStampacAktivan(idKasaDok)){
                        OptionPane.showMessageDialog(null,"Termalni printer\nnije aktivan\nProverite !!!", "Parametri i naziv štampača\nControl Panel \nOpcija device and printers", 1);
                        izborZakljucenja.setText(null);
                        iznosKusur.requestFocus();
                        return;
                    }
                    if(ParametriNadzor.getIntegerVrednost("POS_STAM").intValue() != 1){
                        stampaPosTerminalOdgovor(transactionData,1);
                        stampaPosTerminalOdgovor(transactionData,2);
                    }
                    Object[] optionsPos = {"Da", "Ne"};
                    int izborPos = JOptionPane.showOptionDialog(null,"Da li Štampate\nfiskalni račun ?","Štampa fiskalnog računa",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,optionsPos,options[0]);
                    izborZakljucenja.setText(null);
                    if (izborPos == JOptionPane.YES_OPTION){
                           formControler.azurirajDokStavke(1);
                        if (formControler.getIspravnaKontrola()) {
                            String strStampaFiskalni    = "Štampam fiskalni...\n";
                            jTextAreaPoruke.append(strStampaFiskalni);
                            WaitDialogPos.hideDialog();
                            stampaFiskalnog(idKasaDok);
                        } else {
                            JOptionPane.showMessageDialog(null, formControler.getPorukaKontrole());
                            gotovina.requestFocus();
                        }
                    }
                    else{
                        gotovina.requestFocus();
                    }

                    System.out.println("Update Kasa_dok...");
                    String strCardNumber       = (String) transactionData.get("CardNumber");
                    String strTransactionType  = (String) transactionData.get("TransactionType");
                    String strTransactionNumber= (String) transactionData.get("TransactionNumber");
                    Long longTransactionAmount1= (Long) transactionData.get("TransactionAmount1");
                    String strCompanyName      = (String) transactionData.get("CompanyName");
                    String strdisplayMessage   = (String) transactionData.get("displayMessage");
                    String strTransactionTimestem = (String) transactionData.get("TransactionTime");
                    String strCardholderName   = (String) transactionData.get("CardholderName");

                    upisipodatkeKasaDokPosTerminal(strCardNumber,strTransactionType,strTransactionNumber,longTransactionAmount1,strCompanyName,
                                                   strdisplayMessage,strTransactionTimestem,strCardholderName,idKasaDokPos);
                    break;
                }
                default:
                {
                    String text = new BufferedReader(
                            new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8))
                            .lines()
                            .collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null,"Greska :"+text);
                    System.out.println("Greska "+text);
                    System.out.println("Kraj stampe teksta");
                    break;
                }
            }

            WaitDialogPos.hideDialog();

        } catch (IOException e) {
            // communication errors with the terminal are ignored
        } catch (ParseException ex) {
            Logger.getLogger(ZakljucenjaMpRacuna.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
