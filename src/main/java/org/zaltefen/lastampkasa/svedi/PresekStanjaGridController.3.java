package org.zaltefen.lastampkasa.svedi;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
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
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class PresekStanjaGridController extends GridController implements GridDataLocator{
 
    private SvediKasuFrame frame = null;
 
    //parametri za POS stampu i za izradu XML fajla
    private final Connection conn = Konekcija.uzmiKonekciju();   
    private String mestoProdaje;   
    private String adresaProdaje;
    private String opstinaProdaje;
      
    
    public void hcpxmlPeriodicniIzvestaj(PeriodicniIzvestajVO voperiod){ 

        SvediZaglavljeVO vo
                = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

        String pocDat = sdf.format(voperiod.getPocetniDatum());
        pocDat = pocDat.replace("/", "");

        String kraDat = sdf.format(voperiod.getKrajnjiDatum());
        kraDat = kraDat.replace("/", "");

        //pozivi programa putanja  
        String fajlZaStampu = vo.getPutanjaFiskalni() + "KOM_0004.XML";

        try {
            DocumentBuilderFactory docFactory
                    = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            // root elements
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("KOMANDE");
            doc.appendChild(rootElement);

            Element podaciData = doc.createElement("DATA");
            rootElement.appendChild(podaciData);
            // atributi komande
            podaciData.setAttribute("CMD", "PERIODICNI_IZVESTAJ");
            podaciData.setAttribute("FROM", pocDat);
            podaciData.setAttribute("TO", kraDat);

            // write the content into xml file
            File file = new File(fajlZaStampu);
            TransformerFactory transformerFactory
                    = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult((file));
            transformer.transform(source, result);
  
        } catch (ParserConfigurationException | TransformerException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    public void fiskalizacijaPresekStanja() {

        Object[] options = {"POS", " A4"};
        int izbor = JOptionPane.showOptionDialog(frame,
                 "Izbor štampe?",
                "Izbor",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null, //ikonica pored poruke 
                options, //Lista dugmadi
                options[0]); //dugme koje je uzeto

        if (izbor == JOptionPane.YES_OPTION) {

            fiskalizacijaPresekStanjaT();
        }
        if (izbor == JOptionPane.NO_OPTION) {
            fiskalizacijaPresekStanjaL();
        }
        
    }

    public void fiskalizacijaPresekStanjaL() {

        //zaglavlje sa forme    
        SvediZaglavljeVO vo
                = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        parametriZaPoresku(vo.getProdajnaMestaId());

        if (vo.getDatumDnizv() == null) {
            vo.setDatumDnizv(KasaMpZaglavljeFrameController.getCurrentJavaSqlDate());
        }

        int idSubjekta = vratiIdSubjekta(vo.getProdajnaMestaId());    

        try {
            WaitDialog.showDialog();

            JRGzipVirtualizer virtualizer
                    = new JRGzipVirtualizer(2);
            Map<String, Object> params = new HashMap<>();

            String subreport = "org/zaltefen/lastampkasa/reports/subreports/";
            String logoDir = "org/zaltefen/lastampkasa/reports/logo/";
            params.put("subjekt", idSubjekta);
            params.put("prodajnomesto", vo.getProdajnaMestaId());
            params.put("nazivprodajnomesto", this.mestoProdaje);
            params.put("adresa", this.adresaProdaje);
            params.put("opstina", this.opstinaProdaje);
            params.put("datum", vo.getDatumDnizv());
            params.put(JRParameter.REPORT_VIRTUALIZER, virtualizer);

            InputStream izvorNaziv = this.getClass().getResourceAsStream("/org/zaltefen/lastampkasa/reports/PresekStanjaMp.jrxml");
            params.put("SUBREPORT_DIR", subreport);
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport
                    = JasperCompileManager.compileReport(izvorNaziv);
            JasperPrint jasperPrint
                    = JasperFillManager.fillReport(jasperReport, params, conn);

            WaitDialog.hideDialog();
            int response = JOptionPane.showConfirmDialog(
                    null,
                    "Štampate sa pogledom ?",
                    "Odluka pri štampi",
                    JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj
                            = new PogledStampaJasper();
                    psj.pogledStampa(
                            new JRViewer(jasperPrint),
                            "Štampa dokumenta...");                        
                    break;
                case JOptionPane.NO_OPTION:
                   JasperPrintManager.printReport(jasperPrint, false);                       
                    break;
                default:
                    break;
            }

        } catch (JRException ex) {
            Logger.getLogger(PresekStanjaGridController.class.getName()).
                    log(Level.SEVERE, null, ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    
}
