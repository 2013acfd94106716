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
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.text.SimpleDateFormat;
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
import org.zaltefen.lasta.lastampkasaapi.RetreiveFileStream;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StampaRacuna {

    private KasaZaglavljeVO voZagl;
    private final Connection conn = Konekcija.uzmiKonekciju();

    private void stampaFajlPopustHCP(BigDecimal iznosPopusta, Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TXT_0001.txt";
        String fajlZaStampuHcp = voZagl.getPutanjaFiskalni() + "TXT_0" + vratiStringHCPNefiskalni(idDokument) + ".dat";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String sK = "--------------------------------"
                    + "Ostvarili ste popust\n"
                    + "u iznosu od:\n"
                    + iznosPopusta
                    + " dinara\n"
                    + "Hvala na kupovini!!!\n"
                    + "--------------------------------";
            ps.println(sK);
            ps.close();
            File f = new File(fajlZaStampu);
            if (f.exists()) {
                // Copy the written text into the file picked up by the HCP device
                try (InputStream from = new FileInputStream(fajlZaStampu); OutputStream to = new FileOutputStream(fajlZaStampuHcp)) {
                    RetreiveFileStream.copyFile(from, to);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", 1);
            }
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stampaFajlPopustHCPXML(BigDecimal iznosPopusta, Integer idDokument) {
        String brojZaXml = vratiStringHCP(idDokument);
        if (brojZaXml.length() > 6) {
            brojZaXml = brojZaXml.substring(0, 6);
        }
        if (brojZaXml.length() < 6) {
            brojZaXml = ("000000" + brojZaXml).substring(brojZaXml.length());
        }

        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TXT_0" + vratiStringHCP(idDokument) + ".XML";

        String sK = "--------------------------------"
                + "Ostvarili ste popustu iznosu od:"
                + iznosPopusta
                + " dinara"
                + "Hvala na kupovini!!!"
                + "--------------------------------";
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            // root elements
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("NEFISKALNI_TEKST");
            doc.appendChild(rootElement);
            Element podaciData = doc.createElement("DATA");
            rootElement.appendChild(podaciData);
            podaciData.setAttribute("TXT", sK);
            // Write the content into xml file
            File file = new File(fajlZaStampu);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            transformer.transform(source, result);
        } catch (ParserConfigurationException | TransformerException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stampajIsecakFirmaHCP(Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TXT_1001.txt";
        String fajlZaStampuHcp = voZagl.getPutanjaFiskalni() + "TXT_1" + vratiStringHCPNefiskalni(idDokument) + ".dat";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String query = "select partneri.partneri_sifra, partneri.kratak_naziv, kasa_dok.kasa_dok_id, kasa_dok.vreme, kasa_dok.datum from kasa_dok, partneri where kasa_dok.partneri_id = partneri.partneri_id and kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                String naz = rset.getString(2);
                if (naz.length() > 32) {
                    naz = naz.substring(0, 32);
                }
                Date datum = rset.getDate(5);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String datumRac = format.format(datum);
                Time vreme = rset.getTime(4);
                String sK = "********************************"
                        + "        NEFISKALNI TEKST        "
                        + "--------------------------------"
                        + padRight(rset.getString(1), 32)
                        + padRight(naz, 32)
                        + "PREDRACUN ID " + rset.getInt(3) + "\n"
                        + datumRac + " " + vreme + "\n"
                        + "--------------------------------";
                ps.print(sK);
            }
            query = "select artikli_plu.plunaziv, kasa_tran.kolicina, kasa_tran.cena_stavka, round(kasa_tran.kolicina*kasa_tran.cena_stavka,2) as vrednost from kasa_tran, artikli_plu where kasa_tran.artikli_id = artikli_plu.artikli_id and kasa_tran.kasa_dok_id = " + idDokument;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(1);
                if (naz.length() > 32) {
                    naz = naz.substring(0, 32);
                }
                String sK = padRight(naz, 32) + " "
                        + padLeft(rset.getBigDecimal(2).toString(), 8) + "x  "
                        + padLeft(rset.getBigDecimal(3).toString(), 8) + "  "
                        + padLeft(String.format("%6.2f", rset.getBigDecimal(4)), 10);
                if (rset.getBigDecimal(4) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(4));
                }
                ps.print(sK);
            }
            String sK = "--------------------------------"
                    + padLeft("UKUPNO", 20)
                    + padLeft(String.format("%6.2f", totalVrednost), 12) + "--------------------------------"
                    + "POTPIS\n"
                    + "********************************";
            ps.println(sK);
            ps.close();

            File f = new File(fajlZaStampu);
            if (f.exists()) {
                // Copy the written text into the file picked up by the HCP device
                try (InputStream from = new FileInputStream(fajlZaStampu); OutputStream to = new FileOutputStream(fajlZaStampuHcp)) {
                    RetreiveFileStream.copyFile(from, to);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", 1);
            }
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stampajIsecakFirmaHCPXML(Integer idDokument) {
        try {
            String brojZaXml = vratiStringHCP(idDokument);
            if (brojZaXml.length() > 6) {
                brojZaXml = brojZaXml.substring(0, 6);
            }
            if (brojZaXml.length() < 6) {
                brojZaXml = ("000000" + brojZaXml).substring(brojZaXml.length());
            }
            String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TXT_1" + vratiStringHCPNefiskalni(idDokument) + ".XML";

            String sKceo = "";
            String query = "select partneri.partneri_sifra, partneri.kratak_naziv, kasa_dok.kasa_dok_id, kasa_dok.vreme, kasa_dok.datum from kasa_dok, partneri where kasa_dok.partneri_id = partneri.partneri_id and kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                String naz = rset.getString(2);
                if (naz.length() > 32) {
                    naz = naz.substring(0, 32);
                }
                Date datum = rset.getDate(5);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String datumRac = format.format(datum);
                Time vreme = rset.getTime(4);
                String sK = padRight(rset.getString(1), 32)
                        + padRight(naz, 32)
                        + "PREDRACUN ID " + rset.getInt(3)
                        + datumRac + " " + vreme
                        + "--------------------------------";
                sKceo = sKceo + sK;
            }
            query = "select artikli_plu.plunaziv, kasa_tran.kolicina, kasa_tran.cena_stavka, round(kasa_tran.kolicina*kasa_tran.cena_stavka,2) as vrednost from kasa_tran, artikli_plu where kasa_tran.artikli_id = artikli_plu.artikli_id and kasa_tran.kasa_dok_id = " + idDokument;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(1);
                if (naz.length() > 32) {
                    naz = naz.substring(0, 32);
                }
                String sK = padRight(naz, 32) + " "
                        + padLeft(rset.getBigDecimal(2).toString(), 8) + "x  "
                        + padLeft(rset.getBigDecimal(3).toString(), 8) + "  "
                        + padLeft(String.format("%6.2f", rset.getBigDecimal(4)), 10);
                if (rset.getBigDecimal(4) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(4));
                }
                sKceo = sKceo + sK;
            }
            String sK = "--------------------------------"
                    + padLeft("UKUPNO", 20)
                    + padLeft(String.format("%6.2f", totalVrednost), 12)
                    + "--------------------------------"
                    + "POTPIS"
                    + "********************************";
            sKceo = sKceo + sK;
            try {
                DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
                // root elements
                Document doc = docBuilder.newDocument();
                Element rootElement = doc.createElement("KOMANDE");
                doc.appendChild(rootElement);
                Element podaciData = doc.createElement("DATA");
                rootElement.appendChild(podaciData);
                podaciData.setAttribute("TXT", sKceo);
                // Write the content into xml file
                File file = new File(fajlZaStampu);
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                DOMSource source = new DOMSource(doc);
                StreamResult result = new StreamResult(file);
                transformer.transform(source, result);
            } catch (ParserConfigurationException | TransformerException ex) {
                Exceptions.printStackTrace(ex);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stampaFajlPopustMetalink(BigDecimal iznosPopusta, Integer idDokument) {
        String fajlZaStampuMetalink = voZagl.getPutanjaFiskalni() + "TXT_0" + vratiStringMetalnikNefiskalni(idDokument) + ".csv";
        try (PrintStream ps = new PrintStream(fajlZaStampuMetalink)) {
            String sK = "\"Ostvarili ste popust\",\n"
                    + "\"u iznosu od:\",\n\""
                    + iznosPopusta
                    + " dinara\",\n"
                    + "\"Hvala na kupovini!!!\",\n";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stampajIsecakFirmaMetalink(Integer idDokument) {
        String fajlZaStampuMetalink = voZagl.getPutanjaFiskalni() + "TXT_1" + vratiStringMetalnikNefiskalni(idDokument) + ".csv";
        try (PrintStream ps = new PrintStream(fajlZaStampuMetalink)) {
            String query = "select partneri.partneri_sifra, partneri.kratak_naziv, kasa_dok.kasa_dok_id, kasa_dok.vreme, kasa_dok.datum from kasa_dok, partneri where kasa_dok.partneri_id = partneri.partneri_id and kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                String naz = rset.getString(2);
                if (naz.length() > 30) {
                    naz = naz.substring(0, 30);
                }
                Date datum = rset.getDate(5);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String datumRac = format.format(datum);
                Time vreme = rset.getTime(4);
                String sK = "\"" + padRight(rset.getString(1), 30) + "\",\n"
                        + "\"" + padRight(naz, 30) + "\",\n"
                        + "\"PREDRACUN ID " + rset.getInt(3) + "\",\n"
                        + "\"" + datumRac + " " + vreme + "\",\n";
                ps.print(sK);
            }
            query = "select artikli_plu.plunaziv, kasa_tran.kolicina, kasa_tran.cena_stavka, round(kasa_tran.kolicina*kasa_tran.cena_stavka,2) as vrednost from kasa_tran, artikli_plu where kasa_tran.artikli_id = artikli_plu.artikli_id and kasa_tran.kasa_dok_id = " + idDokument;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(1);
                if (naz.length() > 30) {
                    naz = naz.substring(0, 30);
                }
                String sK = "\"" + padRight(naz, 30) + "\",\n"
                        + "\" "
                        + padLeft(rset.getBigDecimal(2).toString(), 6) + "x  "
                        + padLeft(rset.getBigDecimal(3).toString(), 8) + "  "
                        + padLeft(String.format("%6.2f", rset.getBigDecimal(4)), 10) + "\",\n";
                if (rset.getBigDecimal(4) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(4));
                }
                ps.print(sK);
            }
            String sK = "\"" + padLeft("UKUPNO", 18)
                    + padLeft(String.format("%6.2f", totalVrednost), 12) + "\",\n"
                    + "\"POTPIS\",\n";
            ps.println(sK);
            ps.close();
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stampaFajlPopustGaleb(BigDecimal iznosPopusta, Integer idDokument) {
        String fajlZaStampuGaleb = voZagl.getPutanjaFiskalni() + "TXT_0" + idDokument + ".dat";
        try (PrintStream ps = new PrintStream(fajlZaStampuGaleb)) {
            String sK = "Ostvarili ste \n"
                    + "popust\n"
                    + "u iznosu od:\n"
                    + iznosPopusta
                    + " dinara\n"
                    + "Hvala na kupovini!";
            ps.println(sK);
            ps.close();
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void stampajIsecakFirmaGaleb(Integer idDokument) {
        String fajlZaStampuGaleb = voZagl.getPutanjaFiskalni() + "TXT_1" + idDokument + ".dat";
        try (PrintStream ps = new PrintStream(fajlZaStampuGaleb)) {
            String query = "select partneri.partneri_sifra, partneri.kratak_naziv, kasa_dok.kasa_dok_id, kasa_dok.vreme, kasa_dok.datum from kasa_dok, partneri where kasa_dok.partneri_id = partneri.partneri_id and kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                String naz = rset.getString(2);
                if (naz.length() > 18) {
                    naz = naz.substring(0, 18);
                }
                Date datum = rset.getDate(5);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String datumRac = format.format(datum);
                Time vreme = rset.getTime(4);
                String sK = padRight(rset.getString(1), 18) + "\n"
                        + padRight(naz, 18) + "\n"
                        + "PR ID " + rset.getInt(3) + "\n"
                        + datumRac + "\n"
                        + vreme + "\n"
                        + "******************\n";
                ps.print(sK);
            }
            query = "select artikli_plu.plunaziv, kasa_tran.kolicina, kasa_tran.cena_stavka, round(kasa_tran.kolicina*kasa_tran.cena_stavka,2) as vrednost from kasa_tran, artikli_plu where kasa_tran.artikli_id = artikli_plu.artikli_id and kasa_tran.kasa_dok_id = " + idDokument;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(1);
                if (naz.length() > 18) {
                    naz = naz.substring(0, 18);
                }
                String sK = padRight(naz, 18) + "\n"
                        + padLeft(rset.getBigDecimal(2).toString(), 7) + "x  "
                        + padLeft(rset.getBigDecimal(3).toString(), 8) + "\n"
                        + padLeft(String.format("%6.2f", rset.getBigDecimal(4)), 18) + "\n";
                if (rset.getBigDecimal(4) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(4));
                }
                ps.print(sK);
            }
            String sK = padLeft("UKUPNO", 8)
                    + padLeft(String.format("%6.2f", totalVrednost), 10) + "\n"
                    + "******************\n"
                    + "POTPIS\n";
            ps.println(sK);
            ps.close();
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
