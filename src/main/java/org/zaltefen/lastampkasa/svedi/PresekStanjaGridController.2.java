package org.zaltefen.lastampkasa.svedi;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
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
import org.zaltefen.lastampkasa.VOObjekti.PeriodicniIzvestajVO;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openide.util.Exceptions;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class PresekStanjaGridController extends GridController implements GridDataLocator {

  private SvediKasuFrame frame = null;
  private final Connection conn = Konekcija.uzmiKonekciju();

  /**
   * Presek stanja Intraster
   */
  public void intrasterPresekStanja() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "XFPR.INP";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "69,1,______,_,__;1;";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Dnevni izvestaj Intraster
   */
  public void intrasterDnevniIzvestaj() {

    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "ZFPR.INP";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "69,1,______,_,__;0;";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala u kasi Intraster
   */
  public void intrasterBrisanjeArtikala() {

    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "BFPR.INP";

    // upit za najveci PLU
    String queryp;
    Statement stmtp;
    ResultSet rsetp = null;
    Integer maxPlu = null;
    try {
      queryp = "select max(artikli_plu_id) from artikli_plu";
      stmtp = conn.createStatement();
      rsetp = stmtp.executeQuery(queryp);
      if (rsetp.next()) {
        // Uzimamo najveci PLU broj
        maxPlu = rsetp.getInt(1);
      }
    } catch (SQLException ex) {
      Exceptions.printStackTrace(ex);
    }

    // Brisu se artikli od PLU=1 do najveceg PLU, najvise do 81000
    if (maxPlu == null || maxPlu > 81000) {
      maxPlu = 81000;
    }

    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "107,1,______,_,__;2;1;" + maxPlu + ";";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Periodicni izvestaj
   *
   * @param voperiod
   */
  public void intrasterPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {

    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "PFPR.INP";

    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "79,1,______,_,__;" + pocDat + ";" + kraDat + ";";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }

  }

  // Galeb kase
  /**
   * Dnevni izvestaj Galeb
   */
  public void galebDnevniIzvestaj() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "1" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "REP-Z";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Presek stanja Galeb
   */
  public void galebPresekStanja() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "2" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "REP-X";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala iz kase
   */
  public void galebBrisanjeArtikala() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "3" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "DEL-ART";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Periodicni izvestaj Galeb
   *
   * @param voperiod
   */
  public void galebPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "4" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "REP79 " + pocDat + " " + kraDat;
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  // Helcros kase
  /**
   * Dnevni izvestaj helcros
   */
  public void hcpDnevniIzvestaj() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "1" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"90\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Dnevni izvestaj helcros CSV
   */
  public void hcpcsvDnevniIzvestaj() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0001" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"90\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Dnevni izvestaj helcros XML
   */
  public void hcpxmlDnevniIzvestaj() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0001.XML";

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      // root elementi
      Document doc = docBuilder.newDocument();
      Element rootElement = doc.createElement("KOMANDE");
      doc.appendChild(rootElement);

      // podesava se komanda
      Element podaciData = doc.createElement("DATA");
      rootElement.appendChild(podaciData);
      podaciData.setAttribute("CMD", "DNEVNI_IZVESTAJ");

      //snimanje u XML fajl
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

  /**
   * Presek stanja helcros
   */
  public void hcpPresekStanja() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "2" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"80\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Presek stanja helcros CSV
   */
  public void hcpcsvPresekStanja() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0002" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"80\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Presek stanja helcros XML
   */
  public void hcpxmlPresekStanja() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0002.XML";

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      // root elementi
      Document doc = docBuilder.newDocument();
      Element rootElement = doc.createElement("KOMANDE");
      doc.appendChild(rootElement);

      // podesava se komanda
      Element podaciData = doc.createElement("DATA");
      rootElement.appendChild(podaciData);
      podaciData.setAttribute("CMD", "PRESEK_STANJA");

      //snimanje u XML fajl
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

  /**
   * Brisanje svih artikala helcros
   */
  public void hcpBrisanjeArtikala() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "3" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"110\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala helcros CSV
   */
  public void hcpcsvBrisanjeArtikala() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0003" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"110\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Brisanje svih artikala helcros XML
   */
  public void hcpxmlBrisanjeArtikala() {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0003.XML";

    try {
      DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
      // root elementi
      Document doc = docBuilder.newDocument();
      Element rootElement = doc.createElement("KOMANDE");
      doc.appendChild(rootElement);

      // podesava se komanda
      Element podaciData = doc.createElement("DATA");
      rootElement.appendChild(podaciData);
      podaciData.setAttribute("CMD", "OBRISI_SVE_ARTIKLE");

      //snimanje u XML fajl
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

  /**
   * Periodicni izvestaj helcros
   *
   * @param voperiod
   */
  public void hcpPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "4" + ".dat";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"100\",\"" + pocDat + "-" + kraDat + "\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Periodicni izvestaj helcros CSV
   *
   * @param voperiod
   */
  public void hcpcsvPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod) {
    SvediZaglavljeVO vo;
    vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
    // Pocetni i krajni datum za preuzimanje periodicnog izvestaja
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
    String pocDat = sdf.format(voperiod.getPocetniDatum());
    pocDat = pocDat.replace("/", "");
    String kraDat = sdf.format(voperiod.getKrajnjiDatum());
    kraDat = kraDat.replace("/", "");

    final String fajlZaStampu = vo.getPutanjaFiskalni() + "CMD_" + "0004" + ".DAT";
    try (final PrintStream ps = new PrintStream(fajlZaStampu)) {
      final String sK = "\"100\",\"" + pocDat + "-" + kraDat + "\"";
      ps.println(sK);
    } catch (FileNotFoundException ex) {
      Exceptions.printStackTrace(ex);
    }
  }
}
