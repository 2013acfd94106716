package org.zaltefen.lastampkasa.prodaja;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.RetreiveFileStream;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StampaRacuna {

    private final java.sql.Connection conn = Konekcija.uzmiKonekciju();
    private KasaZaglavljeVO voZagl;




 public void hcp(Integer idDokument) throws FileNotFoundException {
        
        
        String fajlZaStampu =  voZagl.getPutanjaFiskalni() + "art_0001.txt";
        String fajlZaStampu1 =  voZagl.getPutanjaFiskalni() + "bon_0001.txt";
        String fajlZaStampu2 =  voZagl.getPutanjaFiskalni() + "pay_0001.txt";
              
        String fajlZaStampuHcp =  voZagl.getPutanjaFiskalni() + "art_" + vratiStringHCP(idDokument) + ".dat";
        String fajlZaStampu1Hcp =  voZagl.getPutanjaFiskalni() + "bon_" + vratiStringHCP(idDokument) + ".dat";
        String fajlZaStampu2Hcp =  voZagl.getPutanjaFiskalni() + "pay_" + vratiStringHCP(idDokument) + ".dat";
            
        try (PrintStream ps = new PrintStream(fajlZaStampu);) {
            String poc = "\"id\",";
            
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                        + "FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
                
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query);
                while (rset.next()) {

                    String naz = rset.getString(2);
                    if (naz.length() > 32) {
                        naz = naz.substring(0, 32);
                    }
                    BigDecimal cenaStavkeStr = rset.getBigDecimal(4);
                    int tarifeFiskal;
                    switch (rset.getInt(5)) {
                        case 1:
                            tarifeFiskal = voZagl.getOznakaVisa();
                            break;
                        case 2:
                            tarifeFiskal = voZagl.getOznakaNiza();
                            break;
                        case 3:
                            tarifeFiskal = voZagl.getOznakaOslobodjeno();
                            break;
                        default:
                            tarifeFiskal = voZagl.getOznakaVisa();
                            break;
                    }
                    int artikliPLU = rset.getInt(1);
                    String sK = poc + "\""+ artikliPLU +"\",\""+ artikliPLU +"\",\""+ tarifeFiskal + "\",\"" + naz + "\",\"0\",\"" + cenaStavkeStr + "\",\"0\",\"N\",\"N\",\"N\",\"N\"";
                    ps.println(sK);

                }          
            
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        try (PrintStream ps = new PrintStream(fajlZaStampu1);) {
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                        + "FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
                
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            while (rset.next()) {                
                BigDecimal cenaStavkeStr = rset.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);
                BigDecimal kol = rset.getBigDecimal(3).setScale(3, RoundingMode.HALF_UP);                    
                int artikliPLU = rset.getInt(1);
                String sK = "\""+ artikliPLU +"\",\"" + kol + "\",\"" + cenaStavkeStr +  "\",,";              
                ps.println( sK );
            }
            
                        
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
          
        try (PrintStream ps = new PrintStream(fajlZaStampu2);) {
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek "
                        + "FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokument;
               
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            if (rset1.next()) {                
                String sK = "\"" + rset1.getBigDecimal(1) + "\",\"" + rset1.getBigDecimal(2) + "\",\"" + (rset1.getBigDecimal(3).add(rset1.getBigDecimal(4))) + "\"";
                ps.println(sK);
            }
   
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        
            File f = new File(fajlZaStampu);
            File f1 = new File(fajlZaStampu1);
            File f2 = new File(fajlZaStampu2);
        if ((!f.exists()) || (!f1.exists()) || (!f2.exists())) {
            OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", 1);
        } else {

            try {
                InputStream from = new FileInputStream(fajlZaStampu);
                OutputStream to = new FileOutputStream(fajlZaStampuHcp);
                RetreiveFileStream.copyFile(from, to);
                from.close();
                to.close();
                from = new FileInputStream(fajlZaStampu1);
                to = new FileOutputStream(fajlZaStampu1Hcp);
                RetreiveFileStream.copyFile(from, to);
                from.close();
                to.close();
                from = new FileInputStream(fajlZaStampu2);
                to = new FileOutputStream(fajlZaStampu2Hcp);
                RetreiveFileStream.copyFile(from, to);
                from.close();
                to.close();
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            
            zakljuciStampu();
            Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
            if (odlukap != null) {
                if (odlukap == 1) {
                    BigDecimal iznosPopusta = imaPopust(idDokument); 
                    if (iznosPopusta.compareTo(BigDecimal.ZERO) == 1) {
                        stampaFajlPopustHCP(iznosPopusta, idDokument);
                    }
                }
            }
            Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
            if (odlukaf != null) {
                if (odlukaf == 1) {
                    if (imaFirma(idDokument)) {
                        stampajIsecakFirmaHCP(idDokument);
                    }
                }
            }
        }
    }

public void hcpcsv(Integer idDokument) throws FileNotFoundException {
        
        
        String fajlZaStampu =  voZagl.getPutanjaFiskalni() + "ART_0001.TXT";
        String fajlZaStampu1 =  voZagl.getPutanjaFiskalni() + "BON_0001.tXT";
        String fajlZaStampu2 =  voZagl.getPutanjaFiskalni() + "PAY_0001.TXT";
              
        String fajlZaStampuHcp =  voZagl.getPutanjaFiskalni() + "ART_" + vratiStringHCP(idDokument) + ".DAT";
        String fajlZaStampu1Hcp =  voZagl.getPutanjaFiskalni() + "BON_" + vratiStringHCP(idDokument) + ".DAT";
        String fajlZaStampu2Hcp =  voZagl.getPutanjaFiskalni() + "PAY_" + vratiStringHCP(idDokument) + ".DAT";
            
        try (PrintStream ps = new PrintStream(fajlZaStampu);) {
            String poc = "\"ID\",";
            
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                        + "FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
                
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query);
                while (rset.next()) {

                    String naz = rset.getString(2);
                    if (naz.length() > 32) {
                        naz = naz.substring(0, 32);
                    }
                    int tarifeFiskal;
                    switch (rset.getInt(5)) {
                        case 1:
                            tarifeFiskal = voZagl.getOznakaVisa();
                            break;
                        case 2:
                            tarifeFiskal = voZagl.getOznakaNiza();
                            break;
                        case 3:
                            tarifeFiskal = voZagl.getOznakaOslobodjeno();
                            break;
                        default:
                            tarifeFiskal = voZagl.getOznakaVisa();
                            break;
                    }
                    int artikliPLU = rset.getInt(1);
                    BigDecimal cenaArtikla = rset.getBigDecimal(4).round(new MathContext(0, RoundingMode.HALF_UP));        
                    Integer intCena = cenaArtikla.intValue();              
                    int minus1 = -1;
                    String sK = poc + "\""+ minus1 +"\",\""+ artikliPLU +"\",\""+ tarifeFiskal + "\",\"" + naz + "\",\"0\",\"" + intCena.toString() + "\",\"0\",,\"N\",\"N\",\"N\",\"N\"";                  
                    ps.println(sK);

                }          
            
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        try (PrintStream ps = new PrintStream(fajlZaStampu1);) {
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                        + "FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
                
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            while (rset.next()) {                
                BigDecimal cenaStavkeStr = rset.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);
                BigDecimal kol = rset.getBigDecimal(3).setScale(3, RoundingMode.HALF_UP);                    
                int artikliPLU = rset.getInt(1);
                String sK = "\""+ artikliPLU +"\",\"" + kol + "\",\"" + cenaStavkeStr +  "\",,";              
                ps.println( sK );
            }
            
                        
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
          
        try (PrintStream ps = new PrintStream(fajlZaStampu2);) {
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek "
                        + "FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokument;
               
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            if (rset1.next()) {                
                String sK = "\"" + rset1.getBigDecimal(1) + "\",\"" + rset1.getBigDecimal(2) + "\",\"" + (rset1.getBigDecimal(3).add(rset1.getBigDecimal(4))) + "\"";
                ps.println(sK);
            }
   
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        
            File f = new File(fajlZaStampu);
            File f1 = new File(fajlZaStampu1);
            File f2 = new File(fajlZaStampu2);
        if ((!f.exists()) || (!f1.exists()) || (!f2.exists())) {
            OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", 1);
        } else {

            try {
                InputStream from = new FileInputStream(fajlZaStampu);
                OutputStream to = new FileOutputStream(fajlZaStampuHcp);
                RetreiveFileStream.copyFile(from, to);
                from.close();
                to.close();
                from = new FileInputStream(fajlZaStampu1);
                to = new FileOutputStream(fajlZaStampu1Hcp);
                RetreiveFileStream.copyFile(from, to);
                from.close();
                to.close();
                from = new FileInputStream(fajlZaStampu2);
                to = new FileOutputStream(fajlZaStampu2Hcp);
                RetreiveFileStream.copyFile(from, to);
                from.close();
                to.close();
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
            
            zakljuciStampu();
            Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
            if (odlukap != null) {
                if (odlukap == 1) {
                    BigDecimal iznosPopusta = imaPopust(idDokument); 
                    if (iznosPopusta.compareTo(BigDecimal.ZERO) == 1) {
                        stampaFajlPopustHCP(iznosPopusta, idDokument);
                    }
                }
            }
            Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
            if (odlukaf != null) {
                if (odlukaf == 1) {
                    if (imaFirma(idDokument)) {
                        stampajIsecakFirmaHCP(idDokument);
                    }
                }
            }
        }
    }
 
public void hcpxml (Integer idDokument) {
        
    String brojZaXml = vratiStringHCP(idDokument);
    // the file number is cut or zero-padded to six digits
    if (brojZaXml.length() > 6) {
        brojZaXml = brojZaXml.substring(0, 6);
    }
    if (brojZaXml.length() < 6) {
        brojZaXml = ("000000" + brojZaXml).substring(brojZaXml.length());
    }
               
    String fajlZaStampuHcp =  voZagl.getPutanjaFiskalni() + "ART_" + brojZaXml + ".XML";
    String fajlZaStampu1Hcp =  voZagl.getPutanjaFiskalni() + "RAC_" + brojZaXml + ".XML";
    String fajlZaStampu2Hcp =  voZagl.getPutanjaFiskalni() + "pay_" + brojZaXml + ".dat";
            
    try {
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
 
	// root elements
	Document doc = docBuilder.newDocument();
        org.w3c.dom.Element rootElement = doc.createElement("ARTIKAL");
	doc.appendChild(rootElement);
 
	// artikal elements
        String sql = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                        + "FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
         
        Statement stmt = conn.createStatement();
	ResultSet rset = stmt.executeQuery(sql);
        BigDecimal cenaArtikla = new BigDecimal(0);
        BigDecimal sto = new BigDecimal(100);
              
	while (rset.next()) {
            org.w3c.dom.Element podaciArtikal = doc.createElement("DATA");
            rootElement.appendChild(podaciArtikal);
            
            podaciArtikal.setAttribute("PLU", rset.getString(1));
            podaciArtikal.setAttribute("DESC", rset.getString(2));
            podaciArtikal.setAttribute("VAT", rset.getString(5));
            podaciArtikal.setAttribute("BCR", "-1");
            cenaArtikla = rset.getBigDecimal(4);
            cenaArtikla = rset.getBigDecimal(4).round(new MathContext(0, RoundingMode.HALF_UP));        
            Integer intCena = cenaArtikla.intValue();
            podaciArtikal.setAttribute("PRC", intCena.toString());
            podaciArtikal.setAttribute("BCR", "-1");
            podaciArtikal.setAttribute("DEP", "0");
            podaciArtikal.setAttribute("MES", "0");
            podaciArtikal.setAttribute("AMN", "0");
            
        }
        rset.close();
        stmt.close();
        conn.commit();
        File file = new File(fajlZaStampuHcp);
        
        //for output to file
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();

        transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
        
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        DOMSource source = new DOMSource(doc);
        StreamResult result = new StreamResult(file);
       
        System.out.println(file.getPath());       
 
        transformer.transform(source, result);
        hcpxmlrac(idDokument);

      } catch (ParserConfigurationException | TransformerException ex) {
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }




}
