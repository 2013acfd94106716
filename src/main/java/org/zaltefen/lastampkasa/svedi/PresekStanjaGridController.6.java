package org.zaltefen.lastampkasa.svedi;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.output.PrinterOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.zaltefen.lastampkasa.prodaja.KasaMpZaglavljeFrameController;
import org.openide.util.Exceptions;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PresekStanjaGridController extends GridController implements GridDataLocator {

    private SvediKasuFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();

    private String mestoProdaje;
    private String adresaProdaje;
    private String opstinaProdaje;

    private String stampac;
    
    private int velicina_rolne;
    private int vrstaFonta;
    private int kodnaStrana;
    private int latinicaKodnaStrana;


    public void fiskalizacijaPeriodicniIzvestajT(PeriodicniIzvestajVO voperiod) {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());

        if (vo.getDatumDnizv() == null) {
            vo.setDatumDnizv(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
        }

        vratiIdSubjekta(vo.getProdajnaMestaId());

        EscPos escpos;

        try {
            EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
            
                PrintService printService = PrinterOutputStream.getPrintServiceByName(stampac);
                escpos = new EscPos(new PrinterOutputStream(printService));

                Style style = new Style();
                style.setJustification(EscPosConst.Justification.Center);
                
                if (velicina_rolne == 1) {
                    style.setFontName(Style.FontName.Font_B);
                }
                
                if(vrstaFonta == 1){
                    style.setFontSize(Style.FontSize._1, Style.FontSize._1);
                    }
                
                Style styleDuplo = new Style();
                styleDuplo.setJustification(EscPosConst.Justification.Center);
    
                if (velicina_rolne == 1) {
                    styleDuplo.setFontName(Style.FontName.Font_B);
                }
                
                styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);

                escpos.setStyle(style);

                escpos.setCharacterCodeTable(chtableLatin);

                escpos.write(27);
                escpos.write(116);
                escpos.write(latinicaKodnaStrana);


                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String datumps = format.format(voperiod.getPocetniDatum());
                String datumks = format.format(voperiod.getKrajnjiDatum());

                SimpleDateFormat DTF = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat STF = new SimpleDateFormat("HH:mm");

                String datumst = DTF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
                String timest = STF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());

                String jednako = "=====================================";
                String crta = "----------------------------------------";
                String pr10 = "      ";

                if (mestoProdaje.length() > 45) {
                    mestoProdaje = mestoProdaje.substring(0, 45);
                }

                escpos.setStyle(styleDuplo);
                String StampaR = mestoProdaje;
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }
                
                escpos.setStyle(style);
                StampaR = adresaProdaje;
                
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }
                
                StampaR = opstinaProdaje;
                
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }
                
                escpos.feed(1);

                escpos.setStyle(styleDuplo);

                String ps = "PERIODIČNI IZVEŠTAJ";
                StampaR = ps;
                
                    switch (kodnaStrana){
                        case 0: printStringCp855(escpos, StampaR);
                                break;
                        case 1: printStringCp1251(escpos, StampaR);
                                break;
                        case 2: printStringCp1251Birch(escpos, StampaR);
                                break;
                        case 3: printStringCP1251CP(escpos, StampaR);
                                break;
                        case 4: printStringCP866(escpos, StampaR);
                                break;
                    }

                escpos.feed(1);

                escpos.writeLF(datumps + "-" + datumks);

                escpos.setStyle(style);

                escpos.feed(1);

                escpos.writeLF(crta);

                //iznosi po vrstama placanja
                try {

                    String query = "SELECT o_gotovina,o_iznoscek,o_iznoskartica,o_iznoskupac,o_vaucher,o_mobilni,o_ostalo_placanje,o_kusur,o_vrednost,o_ukupno FROM mpkasa_periodicni_izvestaj(" + vo.getProdajnaMestaId() + ",'" + voperiod.getPocetniDatum()
                            + "','" + voperiod.getKrajnjiDatum() + "')";

                    Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(query);

                    while (rset.next()) {

                        if (rset.getBigDecimal(1).compareTo(BigDecimal.ZERO) != 0) {
                            String gotovina = String.format("%,18.2f", rset.getBigDecimal(1));
                            escpos.writeLF("Gotovina        " + pr10 + gotovina);
                        }
                        if (rset.getBigDecimal(2).compareTo(BigDecimal.ZERO) != 0) {
                            String cek = String.format("%,18.2f", rset.getBigDecimal(2));
                            StampaR = "Ček             " + pr10 + cek;
                                
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(3).compareTo(BigDecimal.ZERO) != 0) {
                            String kartica = String.format("%,18.2f", rset.getBigDecimal(3));
                            escpos.writeLF("Kartica         " + pr10 + kartica);
                        }
                        if (rset.getBigDecimal(4).compareTo(BigDecimal.ZERO) != 0) {
                            String racun = String.format("%,18.2f", rset.getBigDecimal(4));
                            StampaR = "Prenos na račun " + pr10 + racun;
                            
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(5).compareTo(BigDecimal.ZERO) != 0) {
                            String vaucer = String.format("%,18.2f", rset.getBigDecimal(5));
                            StampaR = "Vaučer          " + pr10 + vaucer;
                                
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(6).compareTo(BigDecimal.ZERO) != 0) {
                            String mobilni = String.format("%,18.2f", rset.getBigDecimal(6));
                            StampaR = "Instant plaćanje" + pr10 + mobilni;
                                
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }
                        if (rset.getBigDecimal(7).compareTo(BigDecimal.ZERO) != 0) {
                            String ostalo = String.format("%,18.2f", rset.getBigDecimal(7));
                            StampaR = "Ostalo plaćanje " + pr10 + ostalo;
                            
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        }

                        if (rset.getBigDecimal(10).compareTo(BigDecimal.ZERO) != 0) {
                            String ukupno = String.format("%,18.2f", rset.getBigDecimal(10));
                            escpos.writeLF("Ukupno          " + pr10 + ukupno);
                        }

                        escpos.writeLF(crta);

                    }

                } catch (SQLException | FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                }
               
                //mesto za rekapitulaciju
                try {

                    String query = "SELECT o_pdv_stopa,o_oznaka_fis,o_osnovica,o_pdv FROM mpkasa_periodicni_izvestaj_pdv(" + vo.getProdajnaMestaId() + ",'" + voperiod.getPocetniDatum()
                            + "','" + voperiod.getKrajnjiDatum() + "')";

                    Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(query);

                    BigDecimal ukOsn = new BigDecimal(0);
                    BigDecimal ukPor = new BigDecimal(0);

                    escpos.writeLF("REKAPITULACIJA  PDV");
                    escpos.writeLF(crta);
                    escpos.writeLF("O Stopa        Osnovica           Porez");
                    escpos.writeLF(crta);

                    while (rset.next()) {
                        String stopa = String.format("%6.2f",rset.getBigDecimal(1));
                        String oznaka = rset.getString(2);
                        String osnovica = String.format("%,16.2f", rset.getBigDecimal(3));
                        String porez = String.format("%,16.2f", rset.getBigDecimal(4));
                        StampaR = oznaka + stopa + osnovica + porez;
                        
                                switch (kodnaStrana){
                                    case 0: printStringCp855(escpos, StampaR);
                                            break;
                                    case 1: printStringCp1251(escpos, StampaR);
                                            break;
                                    case 2: printStringCp1251Birch(escpos, StampaR);
                                            break;
                                    case 3: printStringCP1251CP(escpos, StampaR);
                                            break;
                                    case 4: printStringCP866(escpos, StampaR);
                                            break;
                                }
                        
                        ukOsn = ukOsn.add(rset.getBigDecimal(3));
                        ukPor = ukPor.add(rset.getBigDecimal(4));

                    }
                    
                        escpos.writeLF(crta);
                        String osnovica = String.format("%,18.2f", ukOsn);
                        String porez = String.format("%,16.2f", ukPor);
                        escpos.writeLF("Ukupno" + osnovica + porez);
                        escpos.writeLF(crta);
                    

                } catch (SQLException | FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                }

                escpos.writeLF(datumst + "  " + timest);

                escpos.feed(4);

                escpos.cut(EscPos.CutMode.FULL);

                escpos.close();

        } catch (IOException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    public void fiskalizacijaStampa4() {
        fiskalizacijaDnevniIzvestaj();
    }

    public void fiskalizacijaBrisanjeArtikala() {
        JOptionPane.showMessageDialog(null, "<html>Opcija nije potrebna za<br>novu fiskalizaciju</html>");

    }

    public void metalinkDnevniIzvestaj() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_001.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("90,\"\"");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void metalinkPresekStanja() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_002.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("80,\"\"");

            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void metalinkBrisanjeArtikala() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_003.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("140,\"\"");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void metalinkPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        String pocDat = sdf.format(voperiod.getPocetniDatum());
        pocDat = pocDat.replace("/", "");

        String kraDat = sdf.format(voperiod.getKrajnjiDatum());
        kraDat = kraDat.replace("/", "");

        String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_004.csv";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("100,\"" + pocDat + "-" + kraDat + "\"");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    public void poslinkPresekStanja() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);

        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);

        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "ps.sys";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void poslinkDnevniIzvestaj() {

        SvediZaglavljeVO vo = (SvediZaglavljeVO) this.frame.getFormZaglavljePanel().getVOModel().getValueObject();

        String fajl1 = vo.getPutanjaFiskalni().substring(0, 8);

        String fajl2 = vo.getPutanjaFiskalni().substring(11, 12);

        String fajlZaStampu = fajl1 + "ukasu" + fajl2 + "di.sys";

        try ( PrintStream ps = new PrintStream(fajlZaStampu)) {

            String sK = ("");
            ps.println(sK);

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
