/*
 * Stand-in for the receipt printer behind prodajna_mesta.stampac_pos (no printer or print queue is available here):
 * a javax.print print-service lookup, registered in stubs/META-INF/services/javax.print.PrintServiceLookup, offering one
 * printer named by the system property stampac.pos (POS, as seeded). The program finds it by name through escpos-coffee's
 * PrinterOutputStream.getPrintServiceByName (svedi/PresekStanjaGridController, prodaja/ZakljucenjaMpRacuna,
 * prodaja/StampaRacuna) and by its PrinterName attribute (prodaja/ZakljucenjaMpRacuna, ZakljucenjaMpRacunaRedukovan).
 * Each job's bytes (the ESC/POS stream PrinterOutputStream sends) are appended to the file of the printer's name in the
 * working folder, as the serial branch of StampaRacuna writes COM<n>:. It is not the default printer (A4 reports).
 */
package stampacstandin;

import java.io.*;
import javax.print.*;
import javax.print.attribute.*;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.*;

public class PosStampac extends PrintServiceLookup {

    static final PrintService STAMPAC = new Stampac(System.getProperty("stampac.pos", "POS"));

    // offered whatever flavor is asked: escpos-coffee looks it up among the pageable services, then sends it a byte stream
    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) { return getPrintServices(); }

    @Override
    public PrintService[] getPrintServices() { return new PrintService[]{STAMPAC}; }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) { return new MultiDocPrintService[0]; }

    @Override
    public PrintService getDefaultPrintService() { return null; }

    static class Stampac implements PrintService {

        final String ime;

        Stampac(String ime) { this.ime = ime; }

        public String getName() { return ime; }

        public DocPrintJob createPrintJob() { return new Posao(this); }

        public <T extends PrintServiceAttribute> T getAttribute(Class<T> kategorija) {
            return kategorija == PrinterName.class ? kategorija.cast(new PrinterName(ime, null)) : null;
        }

        public PrintServiceAttributeSet getAttributes() { return new HashPrintServiceAttributeSet(new PrinterName(ime, null)); }

        public DocFlavor[] getSupportedDocFlavors() { return new DocFlavor[]{DocFlavor.INPUT_STREAM.AUTOSENSE}; }

        public boolean isDocFlavorSupported(DocFlavor flavor) { return DocFlavor.INPUT_STREAM.AUTOSENSE.equals(flavor); }

        public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[0]; }

        public boolean isAttributeCategorySupported(Class<? extends Attribute> kategorija) { return false; }

        public Object getDefaultAttributeValue(Class<? extends Attribute> kategorija) { return null; }

        public Object getSupportedAttributeValues(Class<? extends Attribute> kategorija, DocFlavor flavor, AttributeSet atributi) { return null; }

        public boolean isAttributeValueSupported(Attribute atribut, DocFlavor flavor, AttributeSet atributi) { return false; }

        public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet atributi) { return atributi; }

        public ServiceUIFactory getServiceUIFactory() { return null; }

        public void addPrintServiceAttributeListener(PrintServiceAttributeListener l) { }

        public void removePrintServiceAttributeListener(PrintServiceAttributeListener l) { }

        @Override
        public String toString() { return ime; }
    }

    static class Posao implements DocPrintJob {

        final Stampac stampac;

        Posao(Stampac stampac) { this.stampac = stampac; }

        public void print(Doc doc, PrintRequestAttributeSet atributi) throws PrintException {
            try (InputStream in = doc.getStreamForBytes(); OutputStream out = new FileOutputStream(stampac.ime, true)) {
                in.transferTo(out);
            } catch (IOException ex) {
                throw new PrintException(ex);
            }
        }

        public PrintService getPrintService() { return stampac; }

        public PrintJobAttributeSet getAttributes() { return new HashPrintJobAttributeSet(); }

        public void addPrintJobListener(PrintJobListener l) { }

        public void removePrintJobListener(PrintJobListener l) { }

        public void addPrintJobAttributeListener(PrintJobAttributeListener l, PrintJobAttributeSet atributi) { }

        public void removePrintJobAttributeListener(PrintJobAttributeListener l) { }
    }
}
