// Stand-in for the NBS company-account web service client (org.nbs.imaociracuna, the register of bank-account
// holders), used by sifarnici/PartneriWebNbsFrameController: instead of calling the NBS SOAP service it searches a
// local register file (system property nbs.register, default stubs/nbs-register.xml relative to the working
// directory) and returns the matching CompanyAccount rows as a CompanyAccountDataSet XML string.
package org.nbs.imaociracuna;

import java.io.*;
import javax.xml.parsers.*;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class CompanyAccountXmlService {

    public CompanyAccountXmlServiceSoap getCompanyAccountXmlServiceSoap12() { return CompanyAccountXmlService::trazi; }

    static String trazi(long mb, String pib, long banka, long racun, int kontrolni, String naziv, String mesto, long od, long doo,
            AuthenticationHeader ah) throws Exception {
        DocumentBuilder b = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        NodeList l = b.parse(new File(System.getProperty("nbs.register", "stubs/nbs-register.xml"))).getElementsByTagName("CompanyAccount");
        Document out = b.newDocument();
        Element root = (Element) out.appendChild(out.createElement("CompanyAccountDataSet"));
        for (int i = 0, n = 0; i < l.getLength(); i++) {
            Element e = (Element) l.item(i);
            String[] r = tekst(e, "Account").split("-");
            if (isti(mb, tekst(e, "NationalIdentificationNumber")) && (pib == null || pib.isBlank() || pib.trim().equals(tekst(e, "TaxIdentificationNumber")))
                    && isti(banka, r[0]) && isti(racun, r[1]) && isti(kontrolni, r[2]) && sadrzi(naziv, tekst(e, "CompanyName"))
                    && sadrzi(mesto, tekst(e, "MunicipalityName")) && n++ >= od && (doo <= 0 || n <= doo))
                root.appendChild(out.importNode(e, true));
        }
        StringWriter w = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(out), new StreamResult(w));
        return w.toString();
    }

    static String tekst(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    static boolean isti(long trazeno, String vrednost) { return trazeno <= 0 || trazeno == Long.parseLong(vrednost); }

    static boolean sadrzi(String trazeno, String vrednost) {
        return trazeno == null || trazeno.isBlank() || vrednost.toUpperCase().contains(trazeno.trim().toUpperCase());
    }
}
