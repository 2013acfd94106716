package org.zaltefen.lastampkasa.prodaja;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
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
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.openide.util.Exceptions;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StampaRacuna {

    private KasaZaglavljeVO voZagl;
    private final Connection conn = Konekcija.uzmiKonekciju();

    private void hcpxmlrac(Integer idDokument) {
        // Broj racuna u imenu fajla ima tacno 6 znakova, dopunjeno nulama sleva
        String brojZaXml = vratiStringHCP(idDokument);
        if(brojZaXml.length()>6) {
            brojZaXml = brojZaXml.substring(0, 6);
        }
        if(brojZaXml.length()<6) {
            brojZaXml = ("000000"+brojZaXml).substring(brojZaXml.length());
        }
        String fajlZaStampuHcp = voZagl.getPutanjaFiskalni() + "RAC_" + brojZaXml + ".XML";

        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            
            Element rootElement = doc.createElement("RACUN");
            doc.appendChild(rootElement);
            
            String sql="SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                    + "FROM kasa_tran, artikli_plu, tarife "
                    + "WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id "
                    + "AND kasa_tran.kasa_dok_id = " + idDokument;

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);

            while (rset.next()) {
                Element podaciRacun = doc.createElement("DATA");
                rootElement.appendChild(podaciRacun);
                podaciRacun.setAttribute("BCR", rset.getString(1));
                podaciRacun.setAttribute("PRC", rset.getString(4));
                podaciRacun.setAttribute("AMN", rset.getString(3));
                rootElement.appendChild(podaciRacun);
            }
            rset.close();
            stmt.close();
            conn.commit();
           
           String query1="SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek "
                   + "FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokument;

           Statement stmt1 = conn.createStatement();
           ResultSet rset1 = stmt1.executeQuery(query1);
           if (rset1.next()) {
               Element podaciRacun = doc.createElement("DATA");
               rootElement.appendChild(podaciRacun);
               podaciRacun.setAttribute("PAY", "G");
               podaciRacun.setAttribute("AMN", rset1.getBigDecimal(1).toString());
               podaciRacun = doc.createElement("DATA");
               
               podaciRacun.setAttribute("PAY", "K");
               podaciRacun.setAttribute("AMN", rset1.getBigDecimal(2).toString());
               rootElement.appendChild(podaciRacun);
               podaciRacun = doc.createElement("DATA");
               rootElement.appendChild(podaciRacun);
               podaciRacun.setAttribute("PAY", "C");
               podaciRacun.setAttribute("AMN", rset1.getBigDecimal(3).add(rset1.getBigDecimal(4)).toString());
               rootElement.appendChild(podaciRacun);
               
           }
            
            rset1.close();
            stmt1.close();
            conn.commit();

            File file = new File(fajlZaStampuHcp);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
 
            System.out.println(file.getPath());
            System.out.println(fajlZaStampuHcp);
            
            transformer.transform(source, result);
            zakljuciStampu();
            
            // Stampa popusta ako je ukljucen parametar FISK_POP
            Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
            if(odlukap!=null) {
                if(odlukap==1) {
                    BigDecimal iznosPopusta = imaPopust(idDokument);
                    if(iznosPopusta.compareTo(BigDecimal.ZERO)==1) {
                        stampaFajlPopustHCPXML(iznosPopusta,idDokument);
                    }
                }
            }
            
            // Ispisivanje Istampaj fiskalni racun za firmu
            Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
            if(odlukaf!=null) {
                if(odlukaf==1) {
                    boolean imaFirma = imaFirma(idDokument);
                    if(imaFirma) {
                        stampajIsecakFirmaHCPXML(idDokument);
                    }
                }
            }
        } catch (ParserConfigurationException | TransformerException e) {
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
    }

    public void galeb(Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "PRODAJA_" + idDokument + ".dat";
        
        // Open the stream and write to the file
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            BigDecimal totalVrednost = new BigDecimal(0);

            while (rset.next()) {
                String naz = rset.getString(2);
                if (naz.length() > 28) {
                    naz = naz.substring(0, 27);
                }

                BigDecimal cenaStavkeStr = rset.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);
                BigDecimal kol = rset.getBigDecimal(3).setScale(3, RoundingMode.HALF_UP);
                BigDecimal vrednost = kol.multiply(cenaStavkeStr).setScale(2, RoundingMode.HALF_UP);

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
                }
                
                int artikliPLU = rset.getInt(1);
                
                String sK = artikliPLU + " " + tarifeFiskal + " " + naz + " " + cenaStavkeStr + " " + kol;
                ps.println(sK);
                totalVrednost = totalVrednost.add(vrednost);
            }

            // Plaćanje: kartica, ček, gotovina
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            if(rset1.next()) {
                if((rset1.getBigDecimal(2)).compareTo(BigDecimal.ZERO)>0) {
                    BigDecimal iznoskartica = rset1.getBigDecimal(2);
                    String sK = "KARTICA " + iznoskartica;
                    ps.println(sK);                    
                }
                if(((rset1.getBigDecimal(4)).compareTo(BigDecimal.ZERO)>0)||((rset1.getBigDecimal(3)).compareTo(BigDecimal.ZERO)>0)) {
                    BigDecimal iznoscek = new BigDecimal(0);
                    if((rset1.getBigDecimal(3))!=null) {
                        iznoscek = iznoscek.add(rset1.getBigDecimal(3));
                    }
                    if((rset1.getBigDecimal(4))!=null) {
                        iznoscek = iznoscek.add(rset1.getBigDecimal(4));
                    }
                    String sK = "CHEK " + iznoscek;
                    ps.println(sK);                    
                }
                if((rset1.getBigDecimal(1)).compareTo(BigDecimal.ZERO)>0) {
                    BigDecimal gotovina = rset1.getBigDecimal(1);
                    String sK = "GOTOVINA " + gotovina;
                    ps.println(sK);                    
                }
            }
            String usrName = "KASIR";
            String sK = usrName + " " + voZagl.getImeReferenta();
            ps.println(sK);
            ps.close();
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
            
        // Otvoriti fioku
        otvoriFiokuGaleb();
        
        // Zaključiti štampu
        zakljuciStampu();       
        
        // Stampa popusta ako je ukljucen parametar FISK_POP
        Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
        if(odlukap!=null) {
            if(odlukap==1) {
                BigDecimal iznosPopusta = imaPopust(idDokument);
                if(iznosPopusta.compareTo(BigDecimal.ZERO)==1) {
                    stampaFajlPopustGaleb(iznosPopusta,idDokument);
                }
            }
        }
        
        // Ispisivanje Istampaj fiskalni racun za firmu
        Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
        if(odlukaf!=null) {
            if(odlukaf==1) {
                boolean imaFirma = imaFirma(idDokument);
                if(imaFirma) {
                    stampajIsecakFirmaGaleb(idDokument);
                }
            }
        }
    }

    public void intraster(Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "PRODAJA_" + idDokument + ".inp";
        
        // Open the stream and write to the file
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.cena_stavka,tarife.ind_stope FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            while (rset.next()) {
                String naz = rset.getString(2);
                BigDecimal cenaStavkeStr = rset.getBigDecimal(3).setScale(2, RoundingMode.HALF_UP);

                int tarifeFiskal;

                switch (rset.getInt(4)) {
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
                }
                
                int artikliPLU = rset.getInt(1);
                
                String sK = "107,1,______,_,__;1;" + tarifeFiskal + ";" + artikliPLU + ";" + cenaStavkeStr + ";" + naz + ";";
                ps.println(sK);
            }
            
            String sK = "48,1,______,_,__;1;0000;1";
            ps.println(sK);

            // Kolicine i cene stavki
            String query2 = "SELECT artikli_plu.artikli_plu_id,kasa_tran.kolicina,kasa_tran.cena_stavka FROM kasa_tran, artikli_plu WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND kasa_tran.kasa_dok_id = " + idDokument;
            Statement stmt2 = conn.createStatement();
            ResultSet rset2 = stmt2.executeQuery(query2);
            while(rset2.next()) {
                BigDecimal cenaStavkeStr = rset2.getBigDecimal(3).setScale(2, RoundingMode.HALF_UP);
                BigDecimal kol = rset2.getBigDecimal(2).setScale(3, RoundingMode.HALF_UP);
                int artikliPLU = rset2.getInt(1);
                sK = "52,1,______,_,__;" + artikliPLU + ";" + kol + ";" + cenaStavkeStr + ";";
                ps.println(sK);
            }
            // Plaćanje:
            // 0 gotovina
            // 1 ček
            // 2 kartica
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            if(rset1.next()) {
                if((rset1.getBigDecimal(2)).compareTo(BigDecimal.ZERO)>0) {
                    BigDecimal iznoskartica = rset1.getBigDecimal(2);
                    sK = "53,1,______,_,__;2;" + iznoskartica + ";";
                    ps.println(sK);                    
                }
                if(((rset1.getBigDecimal(3)).compareTo(BigDecimal.ZERO)>0)||((rset1.getBigDecimal(4)).compareTo(BigDecimal.ZERO)>0)) {
                    BigDecimal iznoscek = new BigDecimal(0);
                    if((rset1.getBigDecimal(3))!=null) {
                        iznoscek = iznoscek.add(rset1.getBigDecimal(3));
                    }
                    if((rset1.getBigDecimal(4))!=null) {
                        iznoscek = iznoscek.add(rset1.getBigDecimal(4));
                    }
                    sK = "53,1,______,_,__;1;" + iznoscek + ";";
                    ps.println(sK);                    
                }
                if((rset1.getBigDecimal(1)).compareTo(BigDecimal.ZERO)>0) {
                    BigDecimal gotovina = rset1.getBigDecimal(1);
                    sK = "53,1,______,_,__;0;" + gotovina + ";";
                    ps.println(sK);                    
                }
            }
            sK = "56,1,______,_,__;";
            ps.println(sK);

            ps.close();
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        // Zaključiti štampu
        zakljuciStampu();       
        
        // Stampa popusta ako je ukljucen parametar FISK_POP
        Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
        if(odlukap!=null) {
            if(odlukap==1) {
                BigDecimal iznosPopusta = imaPopust(idDokument);
                if(iznosPopusta.compareTo(BigDecimal.ZERO)==1) {
                    stampaFajlPopustIntraster(iznosPopusta,idDokument);
                }
            }
        }
        
        // Ispisivanje Istampaj fiskalni racun za firmu
        Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
        if(odlukaf!=null) {
            if(odlukaf==1) {
                boolean imaFirma = imaFirma(idDokument);
                if(imaFirma) {
                    stampajIsecakFirmaIntraster(idDokument);
                }
            }
        }
    }    
   
    public void poslink(Integer idDokument) {  
        // U fajl za stampace poslati ukupno sve stavke i podatak o danu u mesecu
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + String.format("%5s", idDokument).replace(' ', '0') + ".bon";
        
        char[] fill = new char[80];
        Arrays.fill(fill, ' ');
        
        String prazno = new String(fill);
        
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
        String datumRac = format.format(new Date());
        
        SimpleDateFormat formatv = new SimpleDateFormat("HHmmss");
        String vremeRac = formatv.format(new Date());
        
        // Open the stream and write to the file
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "100" + datumRac + vremeRac + String.format("%5s", idDokument).replace(' ', '0') + "01";
            ps.println(sK);
     
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            while (rset.next()) {
                
                String naz = rset.getString(2);
                if (naz.length() > 32) {
                    naz = naz.substring(0, 32);
                }
                
                if(naz.length()<32) {
                    int duzinaPrazno = 32-naz.length();
                    String stringSredina = prazno.substring(0, duzinaPrazno);
                    naz = naz + stringSredina; 
                }                
                else
                {
                    naz = naz.substring(0, 32);                    
                }
                
                BigDecimal kol = rset.getBigDecimal(3).setScale(3, RoundingMode.HALF_UP);
                BigDecimal cenaStavkeStr = rset.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);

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
                }
                
                int artikliPLU = rset.getInt(1);
                String artikliplus = String.format("%13s", artikliPLU).replace(' ', '0');
                String cenaStavkeStrs = String.format("%10.2f", cenaStavkeStr);
                cenaStavkeStrs = cenaStavkeStrs.replace(".","");
                cenaStavkeStrs = cenaStavkeStrs.replace(" ","0");

                String kols = String.format("%9.3f", kol);
                kols = kols.replace(".","");
                kols = kols.replace(" ","0");
                
                sK = "200" + naz + cenaStavkeStrs + kols + "00" + artikliplus + "0" + tarifeFiskal;
                ps.println(sK);

            }
            
            // Plaćanje, provera koliki je u pitanju i koji je način plaćanja:
            // 0 gotovina
            // 1 cek
            // 2 kartica
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            if (rset1.next()) {
                if((rset1.getBigDecimal(2)).compareTo(BigDecimal.ZERO)>0) {
                    String iznoskartica = String.format("%12.2f", rset1.getBigDecimal(2));
                    iznoskartica = iznoskartica.replace(".","");
                    iznoskartica = iznoskartica.replace(" ","0");
                    sK = "300" + iznoskartica + "02";
                    ps.println(sK);                    
                }
                if(((rset1.getBigDecimal(3)).compareTo(BigDecimal.ZERO)>0)||((rset1.getBigDecimal(4)).compareTo(BigDecimal.ZERO)>0)) {
                    BigDecimal iznoscek = new BigDecimal(0);
                    if((rset1.getBigDecimal(3))!=null) {
                        iznoscek = iznoscek.add(rset1.getBigDecimal(3));
                    }
                    if((rset1.getBigDecimal(4))!=null) {
                        iznoscek = iznoscek.add(rset1.getBigDecimal(4));
                    }
                    String iznosceks = String.format("%12.2f", iznoscek);
                    iznosceks = iznosceks.replace(".","");
                    iznosceks = iznosceks.replace(" ","0");
                    sK = "300" + iznosceks + "01";
                    ps.println(sK);                    
                }
                if((rset1.getBigDecimal(1)).compareTo(BigDecimal.ZERO)>0) {
                    String gotovina = String.format("%12.2f", rset1.getBigDecimal(1));
                    gotovina = gotovina.replace(".","");
                    gotovina = gotovina.replace(" ","0");
                    sK = "300" + gotovina + "00";
                    ps.println(sK);                    
                }
            }
            
            ps.close();
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        // Zaključiti štampu
        zakljuciStampu();       
        
        // Stampa popusta ako je ukljucen parametar FISK_POP
        Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
        if(odlukap!=null) {
            if(odlukap==1) {
                BigDecimal iznosPopusta = imaPopust(idDokument);
                if(iznosPopusta.compareTo(BigDecimal.ZERO)==1) {
                    stampaFajlPopustIntraster(iznosPopusta,idDokument);
                }
            }
        }
        
        // Ispisivanje Istampaj fiskalni racun za firmu
        Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
        if(odlukaf!=null) {
            if(odlukaf==1) {
                boolean imaFirma = imaFirma(idDokument);
                if(imaFirma) {
                    stampajIsecakFirmaIntraster(idDokument);
                }
            }
        }
    }
}
