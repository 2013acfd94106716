package org.zaltefen.lastampkasa.svedi;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.output.PrinterOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.fill.JRGzipVirtualizer;
import net.sf.jasperreports.swing.JRViewer;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PogledStampaJasper;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.zaltefen.lastampkasa.prodaja.KasaMpZaglavljeFrameController;
import org.openide.util.Exceptions;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class PresekStanjaGridController extends GridController implements GridDataLocator {    
    private SvediKasuFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /*FISKALIZACIJA POMOCNE PROMENLJIVE*/
    private String mestoProdaje;      // Naziv mesta prodaje
    private String adresaProdaje;     // Adresa prodajnog mesta
    private String opstinaProdaje;    // Opština prodaje
    private String stampac;           // Uredjaj za ispis "POS" printer
    private int velicina_rolne;       // Velicina rolne: 1 = uska rolna (Font_B)
    private int vrstaFonta;           // Velicina fonta: 1 = font velicine _1
    private int kodnaStrana;          // Kodna strana za ispis: 0 = cp855, 1 = cp1251, 2 = cp1251 Birch, 3 = cp1251 CP, 4 = cp866
    private int latinicaKodnaStrana;  // Kodna strana latinice koja se bira komandom ESC t
     /* STAMPA DNEVNOG IZVESTAJA   */
    public void fiskalizacijaDnevniIzvestaj() { 
        Object[] options = {"POS", " A4"};
        int izbor = JOptionPane.showOptionDialog(frame, "Izbor \u0161tampe?", "Izbor", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == 0) {
            fiskalizacijaDnevniIzvestajT();
        }
        if (izbor == 1) {
            fiskalizacijaDnevniIzvestajL();
        }
    }
    public void fiskalizacijaDnevniIzvestajL() {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());
        int idSubjekta = vratiIdSubjekta(vo.getProdajnaMestaId());
        try {
            WaitDialog.showDialog();
            JRGzipVirtualizer virtualizer = new JRGzipVirtualizer(2);
            Map<String, Object> params = new HashMap<>();
            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("subjekt", idSubjekta);
            params.put("prodajnomesto", vo.getProdajnaMestaId());
            params.put("nazivprodajnomesto", mestoProdaje);
            params.put("adresa", adresaProdaje);
            params.put("opstina", opstinaProdaje);
            params.put("datum", vo.getDatumDnizv());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            InputStream sourceNameIS = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/DnevniIzvestajMp.jrxml");
            params.put("SUBREPORT_DIR", subreport);
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(sourceNameIS);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            WaitDialog.hideDialog();
            int response = JOptionPane.showConfirmDialog(null, "\u0160tampate sa pogledom ?", "Odluka pri \u0161tampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "\u0160tampa dokumenta...");
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);

            }
        }
    }
    public void fiskalizacijaDnevniIzvestajT() {
        EscPos escpos;
        Style style, styleDuplo;
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());
        vratiIdSubjekta(vo.getProdajnaMestaId());
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        try {
            PrintService printService = PrinterOutputStream.getPrintServiceByName(stampac);
            escpos = new EscPos(new PrinterOutputStream(printService));
            style = new Style();
            style.setJustification(EscPosConst.Justification.Center);
            if (velicina_rolne == 1) { // uska rolna: koristi se Font_B
                style.setFontName(Style.FontName.Font_B);
            }
            if (vrstaFonta == 1) {
                style.setFontSize(Style.FontSize._1, Style.FontSize._1);
            }
            styleDuplo = new Style();
            styleDuplo.setJustification(EscPosConst.Justification.Center);
            if (velicina_rolne == 1) { // uska rolna: koristi se Font_B
                styleDuplo.setFontName(Style.FontName.Font_B);
            };
            styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);
            escpos.setStyle(style);
            escpos.setCharacterCodeTable(chtableLatin);
            escpos.write(0x1B);                 //now going to select Char table
            escpos.write(0x74);
            escpos.write(latinicaKodnaStrana);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String datumps = format.format(vo.getDatumDnizv());
            SimpleDateFormat DTF = new SimpleDateFormat("dd.MM.yyyy");
            SimpleDateFormat STF = new SimpleDateFormat("HH:mm");
            String datumst = DTF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
            String timest = STF.format(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
            String jednako = "=====================================";
            String crta = "----------------------------------------";
            String pr10 = "      ";                                    // Za usradjivanje kolone sumiranja po koloni
            String StampaR;                                             // linija za ispis u izabranoj kodnoj strani
            if (mestoProdaje.length() > 45) {
                mestoProdaje = mestoProdaje.substring(0, 45);
            }
            escpos.setStyle(styleDuplo);
            StampaR = mestoProdaje;
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            }         
            escpos.setStyle(style);
            StampaR = adresaProdaje;
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            }         
            StampaR = opstinaProdaje;        
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            } 
            escpos.feed(1);
            escpos.setStyle(styleDuplo);
            String ps = "DNEVNI IZVEŠTAJ";
            StampaR = ps;            
            switch (kodnaStrana) {
                case 0:
                    printStringCp855(escpos, StampaR);
                    break;
                case 1:
                    printStringCp1251(escpos, StampaR);
                    break;
                case 2:
                    printStringCp1251Birch(escpos, StampaR);
                    break;
                case 3:
                    printStringCP1251CP(escpos, StampaR);
                    break;
                case 4:
                    printStringCP866(escpos, StampaR);
            }              
            escpos.feed(1);
            escpos.writeLF(datumps);
            escpos.setStyle(style);
            escpos.feed(1);
            escpos.writeLF(crta);

            try {   // stamanje dnevnog izvestaja pomocu SQL UPITA
                String query = "SELECT o_gotovina,o_iznoscek,o_iznoskartica,o_iznoskupac,o_vaucher,o_mobilni,o_ostalo_placanje,o_kusur,o_vrednost,o_ukupno FROM mpkasa_dnevni_izvestaj(" + vo.getProdajnaMestaId() + ",'" + vo.getDatumDnizv() + "')";
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query);
                while (rset.next()) {
                    if (rset.getBigDecimal(1).compareTo(BigDecimal.ZERO) != 0) {
                        String gotovina = String.format("%,18.2f", rset.getBigDecimal(1));
                        escpos.writeLF("Gotovina        "+""+pr10 + gotovina);
                    }
                    if (rset.getBigDecimal(2).compareTo(BigDecimal.ZERO) != 0) {
                        String cek = String.format("%,18.2f", rset.getBigDecimal(2));
                        StampaR = "Ček             "+""+pr10 + cek;                                
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                                 
                    }
                    if (rset.getBigDecimal(3).compareTo(BigDecimal.ZERO) != 0) {
                        String kartica = String.format("%,18.2f", rset.getBigDecimal(3));
                        escpos.writeLF("Kartica         "+""+pr10 + kartica);
                    }
                    if (rset.getBigDecimal(4).compareTo(BigDecimal.ZERO) != 0) {
                        String racun = String.format("%,18.2f", rset.getBigDecimal(4));
                        StampaR = "Prenos na račun "+""+pr10 + racun;                              
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                                                  
                    }
                    if (rset.getBigDecimal(5).compareTo(BigDecimal.ZERO) != 0) {
                        String vaucer = String.format("%,18.2f", rset.getBigDecimal(5));
                        StampaR = "Vaučer          "+""+pr10 + vaucer;                    
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                                              
                    }
                    if (rset.getBigDecimal(6).compareTo(BigDecimal.ZERO) != 0) {
                        String mobilni = String.format("%,18.2f", rset.getBigDecimal(6));
                        StampaR = "Instant plaćanje"+""+pr10 + mobilni;                    
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }                     
                    }
                    if (rset.getBigDecimal(7).compareTo(BigDecimal.ZERO) != 0) {
                        String ostalo = String.format("%,18.2f", rset.getBigDecimal(7));
                        StampaR = "Ostalo plaćanje "+""+pr10 + ostalo;                     
                        switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
                        }   
                    }                    
                    if (rset.getBigDecimal(10).compareTo(BigDecimal.ZERO) != 0) {
                        String ukupno = String.format("%,18.2f", rset.getBigDecimal(10));
                        escpos.writeLF("Ukupno          "+""+pr10 + ukupno);
                    }
                    escpos.writeLF(crta);
                }
            } catch (SQLException | FileNotFoundException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {     // stamanje dnevnog izvestaja pomocu SQL UPITA za PDV-a
                String query = "SELECT o_pdv_stopa,o_oznaka_fis,o_osnovica,o_pdv FROM mpkasa_presek_stanja_pdv(" + vo.getProdajnaMestaId() + ",'" + vo.getDatumDnizv() + "')";
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query);
                BigDecimal ukOsn = new BigDecimal(0);
                BigDecimal ukPor = new BigDecimal(0);
                escpos.writeLF("REKAPITULACIJA " + " PDV");
                escpos.writeLF(crta);
                escpos.writeLF("O Stopa        Osnovica           Porez");
                escpos.writeLF(crta);
                while (rset.next()) {
                    String stopa = String.format("%6.2f", rset.getBigDecimal(1));
                    String oznaka = rset.getString(2);
                    String osnovica = String.format("%,16.2f", rset.getBigDecimal(3));
                    String porez = String.format("%,16.2f", rset.getBigDecimal(4));
                    StampaR = oznaka + stopa + osnovica + porez;
                    switch (kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, StampaR);
                            break;
                        case 1:
                            printStringCp1251(escpos, StampaR);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, StampaR);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, StampaR);
                            break;
                        case 4:
                            printStringCP866(escpos, StampaR);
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
    /* PERIODICNI IZVESTAJ */
    public void fiskalizacijaPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
        Object[] options = {"POS", " A4"};
        int izbor = JOptionPane.showOptionDialog(frame, "Izbor \u0161tampe?", "Izbor", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == 0) {
            fiskalizacijaPeriodicniIzvestajT(voperiod);
        }
        if (izbor == 1) {
            fiskalizacijaPeriodicniIzvestajL(voperiod);
        }
    }
    public void fiskalizacijaPeriodicniIzvestajL(PeriodicniIzvestajVO voperiod) {
        SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        parametriZaPoresku(vo.getProdajnaMestaId());
        int idSubjekta = vratiIdSubjekta(vo.getProdajnaMestaId());
        try {
            WaitDialog.showDialog();
            JRGzipVirtualizer virtualizer = new JRGzipVirtualizer(2);
            Map<String, Object> params = new HashMap<>();
            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("subjekt", idSubjekta);
            params.put("prodajnomesto", vo.getProdajnaMestaId());
            params.put("nazivprodajnomesto", mestoProdaje);
            params.put("adresa", adresaProdaje);
            params.put("opstina", opstinaProdaje);
            params.put("datumpocetak", voperiod.getPocetniDatum());
            params.put("datumkraj", voperiod.getKrajnjiDatum());
            System.out.println(voperiod.getPocetniDatum());
            System.out.println(voperiod.getKrajnjiDatum());
            params.put("REPORT_VIRTUALIZER", virtualizer);
            InputStream sourceNameIS = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/PeriodicniIzvestajMp.jrxml");
            params.put("SUBREPORT_DIR", subreport);
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(sourceNameIS);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, conn);
            WaitDialog.hideDialog();
            int response = JOptionPane.showConfirmDialog(null, "\u0160tampate sa pogledom ?", "Odluka pri \u0161tampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "\u0160tampa dokumenta...");
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
