package org.zaltefen.lastampkasa.prodaja;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.output.PrinterOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import javax.print.PrintService;
import javax.swing.JPanel;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO;
import org.json.simple.JSONObject;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;

public class ZakljucenjaMpRacuna extends JPanel {

    // Promenljive
    private KasaZaglavljeVO voZaglavlje;
    private String mestoProdaje, adresaProdaje, opstinaProdaje;
    private String strStampacPos;
    private int velicina_rolne, vrstaFonta, kodnaStrana;
    private int latinicaKodnaStrana, cirilicaKodnaStrana;
    private Form formZakljucenje;

    public void printStringCP1251CP(EscPos escpos, String line) throws IOException {

        EscPos.CharacterCodeTable chtableCir= EscPos.CharacterCodeTable.WCP1251_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";

        //Postavljanje latinicne kodne strane
        escpos.setPrinterCharacterTable(latinicaKodnaStrana);

        for (int j = 0; j < line.length(); j++) {
            if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    //Postavljanje cirilicne kodne strane
                    escpos.setPrinterCharacterTable(cirilicaKodnaStrana);
                }
                stampaj +=line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    //Postavljanje latinicne kodne strane
                    escpos.setPrinterCharacterTable(latinicaKodnaStrana);
                }
                stampaj +=line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    public void printStringCP866(EscPos escpos, String line) throws IOException {

        EscPos.CharacterCodeTable chtableCir= EscPos.CharacterCodeTable.CP866_Cyrillic_2;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";

        //Postavljanje latinicne kodne strane
        escpos.setCharacterCodeTable(chtableLatin);

        String tshe="45b";
        String tsheC="40b";
        String je="458";
        String jeC="408";
        String nje="45a";
        String njeC="40a";
        String dj="452";
        String djC="402";
        String lj="459";
        String ljC="409";
        String dz="45f";
        String dzC="40f";

        int spec_cirilica_code=0;
        for (int j = 0; j < line.length(); j++) {
            if (Character.UnicodeBlock.of(line.charAt(j)).equals(Character.UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                }

                if (tshe.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x41;
                if (tsheC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x42;
                else if (je.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x43;
                else if (jeC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x44;
                else if (nje.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x45;
                else if (njeC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x46;
                else if (dj.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x47;
                else if (djC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x48;
                else if (lj.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x49;
                else if (ljC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x4A;
                else if (dz.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x4B;
                else if (dzC.equals(Integer.toHexString(line.charAt(j)))) spec_cirilica_code=0x4C;

                if (spec_cirilica_code!=0){
                    escpos.write(stampaj);
                    stampaj="";
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(1);
                    escpos.write(spec_cirilica_code);
                    escpos.write(27);
                    escpos.write(37);
                    escpos.write(0);
                    spec_cirilica_code=0;
                }
                else{
                    stampaj +=line.charAt(j);
                }
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                }
                stampaj +=line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    private void stampaPosTerminalOdgovor(JSONObject transactionData, int vrstaStampe) {

        ZakljuciMpRacunDetaljVO vo = (ZakljuciMpRacunDetaljVO)formZakljucenje.getVOModel().getValueObject();
        Integer intProdajnoMesto = voZaglavlje.getProdajnaMestaId();
        parametriZaPoresku(intProdajnoMesto);

        try {

            //  ************** P O M O C N E    P R O M E N E **************
            String datumst;
            String timest;
            String jednako = "=====================================";
            String crta = "----------------------------------------";
            String pr10 = "      ";
            String pr14 = "              ";

            //  ************** Verovanje izlaznog porta za stampu **************
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

            PrintService printService = PrinterOutputStream.getPrintServiceByName(strStampacPos);
            EscPos escpos;
            escpos = new EscPos(new PrinterOutputStream(printService));

            //  ************** P r v i   S t i l   **************
            Style style = new Style();
            style.setJustification(EscPosConst.Justification.Center);
            if (velicina_rolne == 1) {
                style.setFontName(Style.FontName.Font_B);
            }
            if (vrstaFonta == 1) {
                style.setFontSize(Style.FontSize._1, Style.FontSize._1);
            }
            Style styleDuplo = new Style();
            styleDuplo.setJustification(EscPosConst.Justification.Center);

            //  ************** B o l d   S t i l   **************
            Style styleBold = new Style();
            styleBold.setBold(true);
            styleBold.setJustification(EscPosConst.Justification.Center);

            Style styleLevo = new Style();
            styleLevo.setJustification(EscPosConst.Justification.Left_Default);

            Style styleBoldLeft = new Style();
            styleBoldLeft.setBold(true);
            styleBoldLeft.setJustification(EscPosConst.Justification.Left_Default);

            //  ************** St i l   sa   duplim   s l o v o m   **************
            styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);

            //Postavljamo Latin-2 za ANSI
            escpos.setCharacterCodeTable(chtableLatin);

            escpos.write(0x1B); // ESC
            escpos.write(0x74); // t
            escpos.write(latinicaKodnaStrana);  // latinicna kodna strana stampaca

            //Definisanje formata datuma
            SimpleDateFormat DF = new SimpleDateFormat("dd/MM/yyyy");
            DF.format(voZaglavlje.getDatum());
            SimpleDateFormat DTF = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat STF = new SimpleDateFormat("HH:mm");
            datumst = DTF.format(MpKasaTranDetaljController.getCurrentJavaSqlDate());
            timest = STF.format(MpKasaTranDetaljController.getCurrentJavaSqlDate());

            //Skraćenje naziva firme na stampi u zaglavlju fiskalnog isecka
            if (mestoProdaje.length() > 45) {
                mestoProdaje = mestoProdaje.substring(0, 45);
            }

            //  ************** Z a g l a v l j e   I s e c k a  **************
            escpos.setStyle(styleBold);
            String StampaR = mestoProdaje;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }

            //Adresa  prodaje u zaglavlju
            escpos.setStyle(style);
            StampaR = adresaProdaje;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            StampaR = opstinaProdaje;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            escpos.writeLF(crta);

            //  ************** Naslov isecka *************
            escpos.setStyle(styleBold);
            String ps = "PLAĆANJE KARTICOM";
            StampaR = ps;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            escpos.writeLF(crta);
            escpos.setStyle(style);

            //Načitavanje podataka iz odgovora
            String strCardNumber= (String) transactionData.get("CardNumber");
            String strTransactionType= (String) transactionData.get("TransactionType");
            String strTransactionNumber= (String) transactionData.get("TransactionNumber");
            Long longTransactionAmount1= (Long) transactionData.get("TransactionAmount1");
            String strCompanyName= (String) transactionData.get("CompanyName");
            String strdisplayMessage= (String) transactionData.get("displayMessage");
            String strTransactionTimestem= (String) transactionData.get("TransactionTime");
            String strCardholderName= (String) transactionData.get("CardholderName");

            //Ispis atributa odgovora na POS terminal
            escpos.setStyle(styleLevo);
            if(strTransactionType.equals("01")) {
                escpos.writeLF("Tip transakcije.....PPRODAJA");
            }
            else  escpos.writeLF("Tip transakcije....." + strTransactionType);

            escpos.writeLF("Broj transakcije...." + strTransactionNumber);
            escpos.writeLF("CompanyName........." + strCompanyName);
            escpos.writeLF("Display Message....." + strdisplayMessage);
            String strVreme = strTransactionTimestem;
            strVreme = strVreme.substring(0, 2) + ":" + strVreme.substring(2, 4) + ":" + strVreme.substring(4, 6);
            escpos.writeLF("Transaction_time...." + strVreme);

            //Formatiranje tip stringa u dva decimalna broja
            longTransactionAmount1.toString();
            String strVrednostTerminal = longTransactionAmount1.toString();
            int intDuzina = strVrednostTerminal.length();
            String strCeoDeo = strVrednostTerminal.substring(0, intDuzina - 2);
            String strDecDeo = strVrednostTerminal.substring(intDuzina - 2);
            String FormatLong = strCeoDeo + "." + strDecDeo;

            double myDouble = Double.parseDouble(FormatLong);
            System.out.println(myDouble);

            BigDecimal bdIznos = new BigDecimal(myDouble);
            System.out.println(bdIznos);
            String kartica = String.format("%,18.2f", bdIznos);
            kartica = kartica.trim();
            escpos.setStyle(styleBoldLeft);
            escpos.writeLF("Transaction amount.." + kartica);
            escpos.setStyle(styleLevo);
            StampaR = "Cardholder_name....." + strCardholderName;
            switch(kodnaStrana){
                case 0: printStringCp855(escpos, StampaR); break;
                case 1: printStringCp1251 (escpos, StampaR); break;
                case 2: printStringCp1251Birch (escpos, StampaR); break;
                case 3: printStringCP1251CP (escpos, StampaR); break;
                case 4: printStringCP866 (escpos, StampaR); break;
            }
            escpos.setStyle(style);
            escpos.writeLF(crta);
            escpos.setStyle(style);

            if (vrstaStampe == 1) {
                StampaR = "Teretite moj račun za navedeni izznos";
                switch(kodnaStrana){
                    case 0: printStringCp855(escpos, StampaR); break;
                    case 1: printStringCp1251 (escpos, StampaR); break;
                    case 2: printStringCp1251Birch (escpos, StampaR); break;
                    case 3: printStringCP1251CP (escpos, StampaR); break;
                    case 4: printStringCP866 (escpos, StampaR); break;
                }
                escpos.writeLF("Hvala");
                StampaR = "Molimo sačuvajte račun";
                switch(kodnaStrana){
                    case 0: printStringCp855(escpos, StampaR); break;
                    case 1: printStringCp1251 (escpos, StampaR); break;
                    case 2: printStringCp1251Birch (escpos, StampaR); break;
                    case 3: printStringCP1251CP (escpos, StampaR); break;
                    case 4: printStringCP866 (escpos, StampaR); break;
                }
                escpos.writeLF("Kopija za akceptanta");

            } else {
                escpos.writeLF("Hvala");
                StampaR = "Molimo sačekajte račun";
                switch(kodnaStrana){
                    case 0: printStringCp855(escpos, StampaR); break;
                    case 1: printStringCp1251 (escpos, StampaR); break;
                    case 2: printStringCp1251Birch (escpos, StampaR); break;
                    case 3: printStringCP1251CP (escpos, StampaR); break;
                    case 4: printStringCP866 (escpos, StampaR); break;
                }
                escpos.writeLF("Kopija za korisnika");
            }

            // *************************************************************
            //****************           S T A M P A          **************
            // *************************************************************
            escpos.writeLF(crta);
            escpos.writeLF(datumst + "  " + timest);
            escpos.feed(4);
            escpos.cut(EscPos.CutMode.FULL);
            escpos.close();

        } catch (java.io.IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
