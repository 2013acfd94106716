package org.zaltefen.lastampkasa.prodaja;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.barcode.QRCode;
import com.github.anastaciocintra.escpos.barcode.QRCodeStar;
import com.github.anastaciocintra.escpos.image.Bitonal;
import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImageImpl;
import com.github.anastaciocintra.escpos.image.RasterBitImageWrapper;
import com.github.anastaciocintra.output.PrinterOutputStream;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.print.PrintService;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.openide.util.Exceptions;

public class StampaRacuna {

    private int kasaDokId;
    private int nacinStampe;
    private String stampac;
    private int velicinaFonta;
    private int vrstaQrcoda;
    private int velicina_rolne;
    private int lineSpacing;
    private int vrstaFonta;
    private int kodnaStrana;
    private BigDecimal iznosAvansaStampa;
    private BigDecimal iznosPdvAvansStampa;
    private int latinicaKodnaStrana;
    private int byteGs;

    private final Connection conn = Konekcija.uzmiKonekciju();
    NumberFormat nfSrbija = NumberFormat.getInstance(new Locale("de", "DE"));
    private String verUrlString;
    private int imaRazlikuZaUplatu;
    private String nazivFonta;
    private int brojComPorta;

    private void stampajRacun(String journalString, String verifikacijaUrl, Integer idKasaDok, int avans) {
        try {
             String racun = journalString;
            setRacunJournal(racun);
            setVerifUrlString(verUrlString);
            String[] lines = racun.split(System.getProperty("line.separator"));
            EscPos escpos;
            if(nacinStampe == 2 || (nacinStampe == 0 && brojComPorta != 0)){
                 //serial com port printing
                String strComPort = "COM"+brojComPorta+":";
                System.out.println(strComPort);
                PrintStream ps = new PrintStream(new FileOutputStream(strComPort));
                escpos = new EscPos(new PrintStream(ps));
            }else{
                //windoze printer
                PrintService printService = PrinterOutputStream.getPrintServiceByName(stampac);
                escpos = new EscPos(new PrinterOutputStream(printService));
            }
            String fioka = ParametriNadzor.getStringVrednost("KOD_FIOKE");
            if (fioka!=null && fioka.length()>0){
            String[] kodf = fioka.split(",");
            for (String kod:kodf){
               int kodn = Integer.parseInt(kod);
               escpos.write(kodn); 
            }
           }
            
            String povracaj = vratiPovracaj(idKasaDok);
            boolean tacnoPotpis = vratiPotpisFiskal(idKasaDok);
            int tipRacuna = vratiTipRacuna(idKasaDok);
            String razlikaZaUplatu = vratiRazlikuZaUplatu(idKasaDok);
            if(nacinStampe != 0){
                EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
                Style style = new Style();
                style.setJustification(EscPosConst.Justification.Center);
                if(velicina_rolne==1)
                    style.setFontName(Style.FontName.Font_B);
                if(vrstaFonta==1)
                    style.setFontSize(Style.FontSize._1, Style.FontSize._1);
                Style styleDuplo = new Style();
                styleDuplo.setJustification(EscPosConst.Justification.Center);
                if(velicina_rolne==1)
                    styleDuplo.setFontName(Style.FontName.Font_B);
                styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);
                escpos.setStyle(style);
                escpos.setCharacterCodeTable(chtableLatin);
                // ESC t n (optionally ESC GS t n) selects the printer's code page
                escpos.write(27); 
                if(byteGs==1)
                    escpos.write(29);
                escpos.write(116);  
                escpos.write(latinicaKodnaStrana);
                
                int pojavljivanjeJednako = 0;
                String jednako = "=====================================";

                for (int i = 0; i <= lines.length -2; i++) {
                    if (tipRacuna != 1) {
                        int duzina = povracaj.length();

                        StringBuilder sb = new StringBuilder();
                        while (sb.length() < 31 - duzina) {
                            sb.append(' ');
                        }

                        String desno = sb.toString().concat(povracaj);

                        String povracajStampa = "Повраћај:" + desno;
                        if (lines[i].contains(jednako)) {
                            pojavljivanjeJednako++;
                            if (pojavljivanjeJednako == 2) {
                                switch(kodnaStrana) {
                                    case 0:
                                        printStringCp855(escpos, povracajStampa);
                                        break;
                                    case 1:
                                        printStringCp1251(escpos, povracajStampa);
                                        break;
                                    case 2:
                                        printStringCp1251Birch(escpos, povracajStampa);
                                        break;
                                    case 3:
                                        printStringCP1251CP(escpos, povracajStampa);
                                        break;
                                    case 4:
                                        printStringCP866(escpos, povracajStampa);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    if(i>3){
                        if (lines[i].contains("ОВО НИЈЕ ФИСКАЛНИ РАЧУН")){
                            escpos.setStyle(styleDuplo);
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, lines[i].trim());
                                    break;
                                case 1:
                                    printStringCp1251(escpos, lines[i].trim());
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, lines[i].trim());
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, lines[i].trim());
                                    break;
                                case 4:
                                    printStringCP866(escpos, lines[i].trim());
                                    break;
                                default:
                                    break;
                            }
                            escpos.setStyle(style);
                        }else{
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, lines[i]);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, lines[i]);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, lines[i]);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, lines[i]);
                                    break;
                                case 4:
                                    printStringCP866(escpos, lines[i]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }else{
                        switch(kodnaStrana) {
                            case 0:
                                printStringCp855(escpos, lines[i]);
                                break;
                            case 1:
                                printStringCp1251(escpos, lines[i]);
                                break;
                            case 2:
                                printStringCp1251Birch(escpos, lines[i]);
                                break;
                            case 3:
                                printStringCP1251CP(escpos, lines[i]);
                                break;
                            case 4:
                                printStringCP866(escpos, lines[i]);
                                break;
                            default:
                                break;
                        }
                    }
                    if (avans == 1) {
                        if (lines[i].contains("Касир:")) {

                        }

                        if (lines[i].contains("Укупан износ:")||lines[i].contains("Укупан износ рачуна")) {
                            String placeno = nfSrbija.format(iznosAvansaStampa);
                            int duzinaPlaceno = placeno.length();
                            StringBuilder sbIznos = new StringBuilder();
                            while (sbIznos.length() < 24 - duzinaPlaceno) {
                                sbIznos.append(' ');
                            }
                            String desnoPlaceno = sbIznos.toString().concat(placeno);

                            String iznosAvansStampa = "Плаћено авансом:" + desnoPlaceno;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosAvansStampa);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosAvansStampa);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosAvansStampa);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosAvansStampa);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosAvansStampa);
                                    break;
                                default:
                                    break;
                            }

                            String placenoPdv = nfSrbija.format(iznosPdvAvansStampa);
                            int duzinaPdv = placenoPdv.length();
                            StringBuilder sbIznosPdv = new StringBuilder();
                            while (sbIznosPdv.length() < 27 - duzinaPdv) {
                                sbIznosPdv.append(' ');

                            }

                            String desnoIznosPdv = sbIznosPdv.toString().concat(placenoPdv);
                            String iznosPdvStampa = "ПДВ на аванс:" + desnoIznosPdv;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosPdvStampa);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosPdvStampa);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosPdvStampa);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosPdvStampa);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosPdvStampa);
                                    break;
                                default:
                                    break;
                            }
                            
                            System.out.println("ima za uplatu..."+imaRazlikuZaUplatu);
                            System.out.println("razlika za uplatu..."+razlikaZaUplatu);
                            if(imaRazlikuZaUplatu == 1){
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosOstalo);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosOstalo);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosOstalo);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosOstalo);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosOstalo);
                                    break;
                                default:
                                    break;
                            }
                            }
                        }

                        if (lines[i].contains("Пренос на рачун:") && imaRazlikuZaUplatu == 0) {
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosOstalo);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosOstalo);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosOstalo);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosOstalo);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosOstalo);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }

                }

                if (vrstaQrcoda == 0) {
                    QRCode qrcode = new QRCode();
                    qrcode.setJustification(EscPosConst.Justification.Center);
                    escpos.write(qrcode, verifikacijaUrl);
                }
                if (vrstaQrcoda == 1) {
                    QRCodeStar qrcode = new QRCodeStar();
                    escpos.write(qrcode, verifikacijaUrl);
                }
                if(vrstaQrcoda==2){
                    napraviQrCode(verifikacijaUrl, escpos);
                }
                escpos.feed(1); 
                if (tacnoPotpis){
                String potpisKupca = "Потпис купца:__________________";
                switch(kodnaStrana) {
                    case 0:
                        printStringCp855(escpos, potpisKupca);
                        break;
                    case 1:
                        printStringCp1251(escpos, potpisKupca);
                        break;
                    case 2:
                        printStringCp1251Birch(escpos, potpisKupca);
                        break;
                    case 3:
                        printStringCP1251CP(escpos, potpisKupca);
                        break;
                    case 4:
                        printStringCP866(escpos, potpisKupca);
                        break;
                    default:
                        break;
                }
                escpos.feed(1);
                }
                switch(kodnaStrana) {
                    case 0:
                        printStringCp855(escpos, lines[lines.length - 1]);
                        break;
                    case 1:
                        printStringCp1251(escpos, lines[lines.length - 1]);
                        break;
                    case 2:
                        printStringCp1251Birch(escpos, lines[lines.length - 1]);
                        break;
                    case 3:
                        printStringCP1251CP(escpos, lines[lines.length - 1]);
                        break;
                    case 4:
                        printStringCP866(escpos, lines[lines.length - 1]);
                        break;
                    default:
                        break;
                }
                final String query = "SELECT kasa_dok_avans.naziv,kasa_dok_avans.vrednost FROM kasa_dok_avans WHERE kasa_dok_avans.kasa_dok_id = " + kasaDokId;
                System.out.println(query);
                Statement stmt = conn.createStatement();

                ResultSet rset = stmt.executeQuery(query);
                while (rset.next()) {

                    BigDecimal bdVrednost = rset.getBigDecimal(2);
                    String strVrednost;

                    if (bdVrednost.compareTo(BigDecimal.ZERO) <= 0) {
                        strVrednost = "";
                    } else {
                        strVrednost = nfSrbija.format(bdVrednost);
                    }
                    String strLevo = rset.getString(1);
                    String redStampa;
                    if (strVrednost.length() > 0) {
                        if (strLevo.length() > 24) {
                            strLevo = strLevo.substring(0, 23);
                        } else {
                            int duzina = strLevo.length();

                            StringBuilder sb = new StringBuilder();
                            while (sb.length() < 24 - duzina) {
                                sb.append(' ');
                            }
                            strLevo = strLevo.concat(sb.toString());
                        }
                        int duzinaVrednost = strVrednost.length();

                        StringBuilder sbv = new StringBuilder();
                        while (sbv.length() < 16 - duzinaVrednost) {
                            sbv.append(' ');
                        }
                        String strDesno = sbv.toString().concat(strVrednost);
                        redStampa = strLevo.concat(strDesno);
                    } else if (rset.getString(1).length() > 40) {
                        redStampa = rset.getString(1).substring(0, 39);

                    } else {
                        redStampa = rset.getString(1);
                    }
                    System.out.println(redStampa);
                    switch(kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, redStampa);
                            break;
                        case 1:
                            printStringCp1251(escpos, redStampa);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, redStampa);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, redStampa);
                            break;
                        case 4:
                            printStringCP866(escpos, redStampa);
                            break;
                        default:
                            break;
                    }

                }
                
                for (int i=0;i<=lineSpacing;i++){
                    escpos.writeLF(" "); 
                    System.out.println(i);
                }
                
                escpos.cut(EscPos.CutMode.FULL);
                escpos.close();  
            }else{
                int povecanred = 0;
                System.out.println(escpos.getDefaultCharsetName());
                Style style = new Style();
                style.setJustification(EscPosConst.Justification.Center);
                if(vrstaFonta==1)
                    style.setFontSize(Style.FontSize._1, Style.FontSize._1);
                escpos.setStyle(style);

                int FontSize1 = velicinaFonta;
                int FontSizeDuplo = velicinaFonta + 10;
                //print image
                BufferedImage image = new BufferedImage(528, FontSize1 * lines.length, BufferedImage.TYPE_INT_RGB);

                Graphics2D g = image.createGraphics();
                g.setColor(Color.white);
                System.out.println(g.getDeviceConfiguration().getBounds().width);
                System.out.println(g.getDeviceConfiguration().getBounds().height);
                g.fillRect(0, 0, g.getDeviceConfiguration().getBounds().width, g.getDeviceConfiguration().getBounds().height);
                g.setColor(Color.BLACK);
                Font fontMonoSpacePlan = new Font(Font.MONOSPACED, Font.BOLD, FontSize1);
                Font fontMonoSpacePlanDuplo = new Font(Font.MONOSPACED, Font.BOLD, FontSizeDuplo);
                Font fontMonoPos = new Font(nazivFonta, Font.BOLD, FontSize1);
                if(nazivFonta != null && nazivFonta.length()>0)
                    g.setFont(fontMonoPos);
                else
                    g.setFont(fontMonoSpacePlan);
                
                int pojavljivanjeJednako = 0;
                String jednako = "=====================================";
                for (int i = 0; i < lines.length - 1; i++) {
                    if (tipRacuna != 1) {
                        int duzina = povracaj.length();

                        StringBuilder sb = new StringBuilder();
                        while (sb.length() < 31 - duzina) {
                            sb.append(' ');
                        }

                        String desno = sb.toString().concat(povracaj);

                        String povracajStampa = "Повраћај:" + desno;
                        if (lines[i].contains(jednako)) {
                            pojavljivanjeJednako++;
                            if (pojavljivanjeJednako == 2) {
                                g.drawString(povracajStampa, 0, (FontSize1 * i) + 15 + povecanred);
                                povecanred += FontSize1;
                            }
                        }
                    }

                    if(i>3){
                        if (lines[i].contains("ОВО НИЈЕ ФИСКАЛНИ РАЧУН")){
                            g.setFont(fontMonoSpacePlanDuplo);
                            g.drawString(lines[i].trim(),40,(FontSize1 * i)+15+povecanred);
                            g.setFont(fontMonoSpacePlan);
                        }else{
                            g.drawString(lines[i],0,(FontSize1 * i)+15+povecanred);
                        }
                    }else{
                        g.drawString(lines[i],0,(FontSize1 * i)+15+povecanred);
                    }
                    
                    if (avans == 1) {
                        if (lines[i].contains("Касир:")) {

                        }

                        if (lines[i].contains("Укупан износ:")||lines[i].contains("Укупан износ рачуна")) {
                            String placeno = nfSrbija.format(iznosAvansaStampa);
                            int duzinaPlaceno = placeno.length();
                            StringBuilder sbIznos = new StringBuilder();
                            while (sbIznos.length() < 24 - duzinaPlaceno) {
                                sbIznos.append(' ');
                            }
                            String desnoPlaceno = sbIznos.toString().concat(placeno);

                            String iznosAvansStampa = "Плаћено авансом:" + desnoPlaceno;
                            povecanred += FontSize1;
                            g.drawString(iznosAvansStampa,0,(FontSize1 * i)+15+povecanred);
                            String placenoPdv = nfSrbija.format(iznosPdvAvansStampa);
                            int duzinaPdv = placenoPdv.length();
                            StringBuilder sbIznosPdv = new StringBuilder();
                            while (sbIznosPdv.length() < 27 - duzinaPdv) {
                                sbIznosPdv.append(' ');

                            }

                            String desnoIznosPdv = sbIznosPdv.toString().concat(placenoPdv);
                            String iznosPdvStampa = "ПДВ на аванс:" + desnoIznosPdv;
                            povecanred += FontSize1;
                            g.drawString(iznosPdvStampa,0,(FontSize1 * i)+15+povecanred);
                            System.out.println("ima za uplatu..."+imaRazlikuZaUplatu);
                            System.out.println("razlika za uplatu..."+razlikaZaUplatu);
                            if(imaRazlikuZaUplatu == 1){
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            povecanred += FontSize1;
                            g.drawString(iznosOstalo,0,(FontSize1 * i)+15+povecanred);
                            }
                        }

                        if (lines[i].contains("Пренос на рачун:") && imaRazlikuZaUplatu == 0) {
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            povecanred += FontSize1;
                            g.drawString(iznosOstalo,0,(FontSize1 * i)+15+povecanred);
                        }

                    }
                }
                ImageHelper helper = new ImageHelper();
                Bitonal algorithm = new BitonalThreshold();
                RasterBitImageWrapper imageWrapper = new RasterBitImageWrapper();

                helper.write(escpos, new CoffeeImageImpl(image), imageWrapper, algorithm);
                escpos.setStyle(style);

                if(vrstaQrcoda == 0){
                    QRCode qrcode = new QRCode();
                    qrcode.setJustification(EscPosConst.Justification.Center);
                    escpos.write(qrcode, verifikacijaUrl);
                }
                if(vrstaQrcoda == 1){
                    QRCodeStar qrcode = new QRCodeStar();
                qrcode.setJustification(EscPosConst.Justification.Center);
                escpos.write(qrcode, verifikacijaUrl);
                }
                if(vrstaQrcoda==2){
                    napraviQrCode(verifikacijaUrl, escpos);
                }
                povecanred = 0;
                int j = 0;
                final BufferedImage image_blank = new BufferedImage(528, 3*FontSize1, BufferedImage.TYPE_INT_RGB);
                Graphics2D g_blank = image_blank.createGraphics();
                g_blank.setColor(Color.white);
                g_blank.fillRect(0, 0, g.getDeviceConfiguration().getBounds().width, g.getDeviceConfiguration().getBounds().height);
                g_blank.setColor(Color.BLACK);
                g_blank.setFont(fontMonoSpacePlan);
                g_blank.drawString(" ",0,(15));
                povecanred += FontSize1;
                j++;
                //fora da stampam za treci red da ima dovoljno mesta
                final BufferedImage image_last = new BufferedImage(528, 3*FontSize1, BufferedImage.TYPE_INT_RGB);
                Graphics2D g_last = image_last.createGraphics();
                g_last.setColor(Color.white);
                g_last.fillRect(0, 0, g.getDeviceConfiguration().getBounds().width, g.getDeviceConfiguration().getBounds().height);
                g_last.setColor(Color.BLACK);
                g_last.setFont(fontMonoSpacePlan);
                g_last.drawString(lines[lines.length-1],0,(15+FontSize1));
                j++;
                
                ImageHelper helper3 = new ImageHelper();
                Bitonal algorithm3 = new BitonalThreshold();
                RasterBitImageWrapper imageWrapper3 = new RasterBitImageWrapper();
                helper3.write(escpos, new CoffeeImageImpl(image_last), imageWrapper3, algorithm3);
                helper3.write(escpos, new CoffeeImageImpl(image_blank), imageWrapper3, algorithm3);
                helper3.write(escpos, new CoffeeImageImpl(image_blank), imageWrapper3, algorithm3);
                
                escpos.cut(EscPos.CutMode.FULL);
                escpos.close();
            }

        } catch (IOException ex) {
            Logger.getLogger(StampaRacuna.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
