package org.zaltefen.lastampkasa.svedi;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.output.PrinterOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.zaltefen.lastampkasa.prodaja.KasaMpZaglavljeFrameController;
import org.openide.util.Exceptions;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PresekStanjaGridController extends GridController implements GridDataLocator{
   private SvediKasuFrame frame=null;
    private final Connection conn=Konekcija.uzmiKonekciju();
    private String mestoProdaje;//String po ZFTU
    private String adresaProdaje;//String po ZFTU
    private String opstinaProdaje;//String po ZFTU
    private String stampac;//String naziv stampaca
    private int velicina_rolne;//int bira font
    private int vrstaFonta;//int za biranje velicine fonta
    private int kodnaStrana;//int za printanje celica, 0 cp855, 1 cp1251, 2 cp1251 brezina, 3 cp1251 kasa, 4 cp866
    private int latinicaKodnaStrana;//int za naredbu <ESC>t
    private int byteGs;//int za naredbu <GS>t

    // Stampa presek stanja (zbirovi po smenama i kasirima, rekapitulacija PDV) na ESC/POS stampac
    public void fiskalizacijaPresekStanjaT(){
        
        SvediZaglavljeVO vo=(SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());      
    
      if(vo.getDatumDnizv()==null){
        vo.setDatumDnizv(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
      }
            
      vratiIdSubjekta(vo.getProdajnaMestaId());
        
        
        try {
            // ESC/POS command for printing latin2-equipped printers:
            // ESC t 18
            // Above command will tell printer to switch code page to CP852
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
          
            PrintService printService = PrinterOutputStream.getPrintServiceByName(
                    stampac);
            EscPos escpos = new EscPos(new PrinterOutputStream(printService));

            Style style = new Style();
            style.setJustification(EscPosConst.Justification.Center);
            if(velicina_rolne==1){
                style.setFontName(Style.FontName.Font_B);
            }
            if(vrstaFonta==1){
                style.setFontSize(Style.FontSize._1, Style.FontSize._1);
            }
            Style styleDuplo = new Style();
            styleDuplo.setJustification(EscPosConst.Justification.Center);
            if(velicina_rolne==1){
                styleDuplo.setFontName(Style.FontName.Font_B);
            }
            styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);
            
            escpos.setStyle(style);
            
            escpos.setCharacterCodeTable(chtableLatin);
            escpos.write(0x1B); // ESC
            if(byteGs==1){
                escpos.write(0x1D); // GS
            }
            escpos.write(0x74); // t
            escpos.write(latinicaKodnaStrana);

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat DTF=new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat STF=new SimpleDateFormat("HH:mm");
            String datumps = format.format(vo.getDatumDnizv());
            String datumst = DTF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
            String timest = STF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
                   
            String jednako="=====================================";
            String crta="----------------------------------------";
            String pr10="      ";
            if(mestoProdaje.length()>45){
                mestoProdaje=mestoProdaje.substring(0, 45);
            }
            escpos.setStyle(styleDuplo);
            String StampaR=mestoProdaje;
            
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            escpos.setStyle(style);
            StampaR=adresaProdaje;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            StampaR=opstinaProdaje;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            escpos.feed(1);
            
            escpos.setStyle(styleDuplo);
            String ps="PRESEK STANJA";
            escpos.writeLF(ps);
            
            escpos.feed(1);
            escpos.writeLF(datumps);
            escpos.setStyle(style);
            
            escpos.writeLF(crta);

            
    try {
        
    String query0="SELECT o_smena,o_naziv_kasira,o_sifra_tipa_racuna,o_naziv_tipa_racuna,o_sifra_tipa_transakcije,"
            +"o_naziv_tipa_transakcije,o_gotovina,o_iznoscek,o_iznoskartica,o_iznoskupac,o_vaucher,o_mobilni,o_ostalo_placanje,"
            + "o_kusur,o_vrednost,o_ukupno FROM mpkasa_presek_stanja_smene("
            + vo.getProdajnaMestaId()+",'"+vo.getDatumDnizv()+"')";
    Statement stmt0 = conn.createStatement();
    ResultSet rset0 = stmt0.executeQuery(query0);
    String smenap=" ";
    String kasirp=" ";
    String gotovina;
    String cek;
    String kartica;
    String racun;
    String vaucer;
    String mobilni;
    String ostalo;
    String ukupno;
    BigDecimal uksGot=new BigDecimal(0);
    BigDecimal uksCek=new BigDecimal(0);
    BigDecimal uksKar=new BigDecimal(0);
    BigDecimal uksKup=new BigDecimal(0);
    BigDecimal uksVau=new BigDecimal(0);
    BigDecimal uksIns=new BigDecimal(0);
    BigDecimal uksOst=new BigDecimal(0);
    BigDecimal uksUk=new BigDecimal(0);
    BigDecimal ukGot=new BigDecimal(0);
    BigDecimal ukCek=new BigDecimal(0);
    BigDecimal ukKar=new BigDecimal(0);
    BigDecimal ukKup=new BigDecimal(0);
    BigDecimal ukVau=new BigDecimal(0);
    BigDecimal ukIns=new BigDecimal(0);
    BigDecimal ukOst=new BigDecimal(0);
    BigDecimal ukUk=new BigDecimal(0);
    
    while (rset0.next()) {
            
        // nova smena ili kasir: zbir prethodne smene i zaglavlje
        if (!rset0.getString(1).equals(smenap) || !rset0.getString(2).equals(kasirp)) {
   
            if(!rset0.getString(1).equals(smenap) && uksUk.compareTo(BigDecimal.ZERO)!=0){
                        escpos.writeLF("UKUPNO  "+smenap);
                        escpos.writeLF(crta);
                        if(uksGot.compareTo(BigDecimal.ZERO)!=0){
                            gotovina=String.format("%,18.2f", uksGot);
                            escpos.writeLF("Gotovina        "+pr10+gotovina);
                        }
                        if(uksCek.compareTo(BigDecimal.ZERO)!=0){
                           cek=String.format("%,18.2f", uksCek);
                           StampaR="Ček             "+pr10+cek;
                           switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                           }
                        }
                        if(uksKar.compareTo(BigDecimal.ZERO)!=0){
                            kartica=String.format("%,18.2f", uksKar);
                            escpos.writeLF("Kartica         "+pr10+kartica);
                        }    
                        
                        if(uksKup.compareTo(BigDecimal.ZERO)!=0){
                            racun=String.format("%,18.2f", uksKup);

                            StampaR="Prenos na račun "+pr10+racun;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }
                        if(uksVau.compareTo(BigDecimal.ZERO)!=0){
                            vaucer=String.format("%,18.2f", uksVau);
                            StampaR="Vaučer          "+pr10+vaucer;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }    
                        if(uksIns.compareTo(BigDecimal.ZERO)!=0){
                            mobilni=String.format("%,18.2f", uksIns);
                            StampaR="Instant plaćanje"+pr10+mobilni;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }
                        if(uksOst.compareTo(BigDecimal.ZERO)!=0){
                            ostalo=String.format("%,18.2f", uksOst);
                            StampaR="Ostalo plaćanje "+pr10+ostalo;
                            switch (kodnaStrana) {
                                case 0:printStringCp855(escpos, StampaR);break;
                                case 1:printStringCp1251(escpos, StampaR);break;
                                case 2:printStringCp1251Birch(escpos, StampaR);break;
                                case 3:printStringCP1251CP(escpos, StampaR);break;
                                case 4:printStringCP866(escpos, StampaR);break;
                                default:break;
                            }
                        }
                        if(uksUk.compareTo(BigDecimal.ZERO)!=0){
                            ukupno=String.format("%,18.2f", uksUk);
                            escpos.writeLF("Ukupno          "+pr10+ukupno);
                        }
                        escpos.writeLF(crta);
                        uksGot=new BigDecimal(0);
                        uksCek=new BigDecimal(0);
                        uksKar=new BigDecimal(0);
                        uksKup=new BigDecimal(0);
                        uksVau=new BigDecimal(0);
                        uksIns=new BigDecimal(0);
                        uksOst=new BigDecimal(0);
                        uksUk=new BigDecimal(0);    
            }  
                    
            style.setJustification(EscPosConst.Justification.Left_Default);
                escpos.writeLF("   "+rset0.getString(1)+"   Kasir: "+rset0.getString(2));
            style.setJustification(EscPosConst.Justification.Center);
            escpos.writeLF(crta);
                    
            smenap=rset0.getString(1);
            kasirp=rset0.getString(2);
            } 
    
        escpos.writeLF(rset0.getString(4)+" "+rset0.getString(6));//Vrsta racuna
        escpos.writeLF(crta);
            
        if(rset0.getBigDecimal(7).compareTo(BigDecimal.ZERO)!=0){
            gotovina=String.format("%,18.2f", rset0.getBigDecimal(7));
            escpos.writeLF("Gotovina        "+pr10+gotovina);
            if(rset0.getInt(3)==0){
                uksGot=uksGot.add(rset0.getBigDecimal(7));
                ukGot=ukGot.add(rset0.getBigDecimal(7));
            }
        }
        if(rset0.getBigDecimal(8).compareTo(BigDecimal.ZERO)!=0){
           cek=String.format("%,18.2f", rset0.getBigDecimal(8));
           StampaR="Ček             "+pr10+cek;
           switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksCek=uksCek.add(rset0.getBigDecimal(8));
                ukCek=ukCek.add(rset0.getBigDecimal(8));
            }
        }
        if(rset0.getBigDecimal(9).compareTo(BigDecimal.ZERO)!=0){
            kartica=String.format("%,18.2f", rset0.getBigDecimal(9));
            escpos.writeLF("Kartica         "+pr10+kartica);
            if(rset0.getInt(3)==0){
                uksKar=uksKar.add(rset0.getBigDecimal(9));
                ukKar=ukKar.add(rset0.getBigDecimal(9));
            }
        }    
        if(rset0.getBigDecimal(10).compareTo(BigDecimal.ZERO)!=0){
            racun=String.format("%,18.2f", rset0.getBigDecimal(10));
            StampaR="Prenos na račun "+pr10+racun;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksKup=uksKup.add(rset0.getBigDecimal(10));
                ukKup=ukKup.add(rset0.getBigDecimal(10));
            }
        }
        if(rset0.getBigDecimal(11).compareTo(BigDecimal.ZERO)!=0){
            vaucer=String.format("%,18.2f", rset0.getBigDecimal(11));
            StampaR="Vaučer          "+pr10+vaucer;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){    
                uksVau=uksVau.add(rset0.getBigDecimal(11));
                ukVau=ukVau.add(rset0.getBigDecimal(11));
            } 
        }    
        if(rset0.getBigDecimal(12).compareTo(BigDecimal.ZERO)!=0){
            mobilni=String.format("%,18.2f", rset0.getBigDecimal(12));
            StampaR="Instant plaćanje"+pr10+mobilni;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksIns=uksIns.add(rset0.getBigDecimal(12));
                ukIns=ukIns.add(rset0.getBigDecimal(12));
            }
        }
        if(rset0.getBigDecimal(13).compareTo(BigDecimal.ZERO)!=0){
            ostalo=String.format("%,18.2f", rset0.getBigDecimal(13));
            StampaR="Ostalo plaćanje "+pr10+ostalo;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
            if(rset0.getInt(3)==0){
                uksOst=uksOst.add(rset0.getBigDecimal(13));
                ukOst=ukOst.add(rset0.getBigDecimal(13));
            }
        }
        if(rset0.getBigDecimal(16).compareTo(BigDecimal.ZERO)!=0){
            ukupno=String.format("%,18.2f", rset0.getBigDecimal(16));
            escpos.writeLF("Ukupno          "+pr10+ukupno);
            if(rset0.getInt(3)==0){
                uksUk=uksUk.add(rset0.getBigDecimal(16));
                ukUk=ukUk.add(rset0.getBigDecimal(16));
            }
        }
        escpos.writeLF(crta);
                    
    }
    if(uksUk.compareTo(BigDecimal.ZERO)!=0){
        escpos.writeLF("UKUPNO   "+smenap);
        escpos.writeLF(crta);
        if(uksGot.compareTo(BigDecimal.ZERO)!=0){
            gotovina=String.format("%,18.2f", uksGot);
            escpos.writeLF("Gotovina        "+pr10+gotovina);
        }
        if(uksCek.compareTo(BigDecimal.ZERO)!=0){
           cek=String.format("%,18.2f", uksCek);
           StampaR="Ček             "+pr10+cek;
           switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksKar.compareTo(BigDecimal.ZERO)!=0){
            kartica=String.format("%,18.2f", uksKar);
            escpos.writeLF("Kartica         "+pr10+kartica);
        }     
                
        if(uksKup.compareTo(BigDecimal.ZERO)!=0){
            racun=String.format("%,18.2f", uksKup);
            StampaR="Prenos na račun "+pr10+racun;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksVau.compareTo(BigDecimal.ZERO)!=0){
            vaucer=String.format("%,18.2f", uksVau);
            StampaR="Vaučer          "+pr10+vaucer;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }    
        if(uksIns.compareTo(BigDecimal.ZERO)!=0){
            mobilni=String.format("%,18.2f", uksIns);
            StampaR="Instant plaćanje"+pr10+mobilni;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksOst.compareTo(BigDecimal.ZERO)!=0){
            ostalo=String.format("%,18.2f", uksOst);
            StampaR="Ostalo plaćanje "+pr10+ostalo;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(uksUk.compareTo(BigDecimal.ZERO)!=0){
            ukupno=String.format("%,18.2f", uksUk);
            escpos.writeLF("Ukupno          "+pr10+ukupno);
        }
        escpos.writeLF(crta);
    }
    if(uksUk.compareTo(BigDecimal.ZERO)!=0 && ukUk.add(uksUk.negate()).compareTo(BigDecimal.ZERO)!=0){
        escpos.writeLF("UKUPNO  SVE  SMENE");
        escpos.writeLF(crta);
        if(ukGot.compareTo(BigDecimal.ZERO)!=0){
            gotovina=String.format("%,18.2f", ukGot);
            escpos.writeLF("Gotovina        "+pr10+gotovina);
        }
        if(ukCek.compareTo(BigDecimal.ZERO)!=0){
           cek=String.format("%,18.2f", ukCek);
           StampaR="Ček             "+pr10+cek;
           switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukKar.compareTo(BigDecimal.ZERO)!=0){
            kartica=String.format("%,18.2f", ukKar);
            escpos.writeLF("Kartica         "+pr10+kartica);
        }     
                
        if(ukKup.compareTo(BigDecimal.ZERO)!=0){
            racun=String.format("%,18.2f", ukKup);
            StampaR="Prenos na račun "+pr10+racun;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukVau.compareTo(BigDecimal.ZERO)!=0){
            vaucer=String.format("%,18.2f", ukVau);
            StampaR="Vaučer          "+pr10+vaucer;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }    
        if(ukIns.compareTo(BigDecimal.ZERO)!=0){
            mobilni=String.format("%,18.2f", ukIns);
            StampaR="Instant plaćanje"+pr10+mobilni;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukOst.compareTo(BigDecimal.ZERO)!=0){
            ostalo=String.format("%,18.2f", ukOst);
            StampaR="Ostalo plaćanje "+pr10+ostalo;
            switch (kodnaStrana) {
                case 0:printStringCp855(escpos, StampaR);break;
                case 1:printStringCp1251(escpos, StampaR);break;
                case 2:printStringCp1251Birch(escpos, StampaR);break;
                case 3:printStringCP1251CP(escpos, StampaR);break;
                case 4:printStringCP866(escpos, StampaR);break;
                default:break;
            }
        }
        if(ukUk.compareTo(BigDecimal.ZERO)!=0){
            ukupno=String.format("%,18.2f", ukUk);
            escpos.writeLF("Ukupno          "+pr10+ukupno);
        }
        escpos.writeLF(crta);
    }    
        
    } catch (SQLException | FileNotFoundException ex) {
          Exceptions.printStackTrace(ex);
    }       
    
    try {
    String query1="SELECT o_pdv_stopa,o_oznaka_fis,o_osnovica,o_pdv FROM mpkasa_presek_stanja_pdv("
            + vo.getProdajnaMestaId()+",'"+vo.getDatumDnizv()+"')";
    Statement stmt = conn.createStatement();
    ResultSet rset = stmt.executeQuery(query1);
    BigDecimal ukOsn=new BigDecimal(0);
    BigDecimal ukPor=new BigDecimal(0);
    //rekapitulacija po poreskim stopama
                
    escpos.writeLF("REKAPITULACIJA  PDV");
    escpos.writeLF(crta);
    escpos.writeLF("O Stopa        Osnovica           Porez");
    escpos.writeLF(crta);
    while(rset.next()){
        String stopa=String.format("%6.2f", rset.getBigDecimal(1));
        String oznaka=rset.getString(2);
        String osnovica=String.format("%,16.2f", rset.getBigDecimal(3));
        String porez=String.format("%,16.2f", rset.getBigDecimal(4));
        StampaR=oznaka+stopa+osnovica+porez;
        switch (kodnaStrana) {
            case 0:printStringCp855(escpos, StampaR);break;
            case 1:printStringCp1251(escpos, StampaR);break;
            case 2:printStringCp1251Birch(escpos, StampaR);break;
            case 3:printStringCP1251CP(escpos, StampaR);break;
            case 4:printStringCP866(escpos, StampaR);break;
            default:break;
        }
        ukOsn=ukOsn.add(rset.getBigDecimal(3));
        ukPor=ukPor.add(rset.getBigDecimal(4));
    }
    escpos.writeLF(crta);
    String osnovica=String.format("%,18.2f", ukOsn);
    String porez=String.format("%,16.2f", ukPor);
    escpos.writeLF("Ukupno"+osnovica+porez);
    escpos.writeLF(crta);
        
    } catch (SQLException | FileNotFoundException ex) {
        Exceptions.printStackTrace(ex);
    }
    
    escpos.writeLF(datumst+ "  "+timest);
    
         
  
            escpos.feed(4);
            escpos.cut(EscPos.CutMode.FULL);
            escpos.close();
        } catch (IOException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        }finally{
        try {
            conn.commit();

        } catch (SQLException ex) {
          Exceptions.printStackTrace(ex);
          
        }
      }  
       
    }
}
