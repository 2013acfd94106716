/*
 * Turns a stored till sale (a kasa_dok header with its kasa_tran item rows) into output for a
 * fiscal device, a receipt printer or a fiscal web service. Most public route methods query the
 * database and write a device-specific text, CSV or XML command file into the header's fiscal
 * folder. They then call zakljuciStampu, which reflectively invokes the controller method named at
 * construction, and may add a discount note (parameter FISK_POP) or a company slip (FISK_FIR). The
 * fiskalizacija route instead builds a JSON invoice, sends it over HTTP to the service configured
 * for the point of sale, stores the returned number, journal and verification URL, and prints the
 * journal as ESC/POS text or as a raster image followed by a QR code. Point-of-sale settings live
 * in fields filled by parametriZaPoresku, which must run before any HTTP call or receipt print
 * because both read those fields. stampaFiskalnogRacuna picks the route at run time from a method
 * name stored on the header.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.MathContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.zaltefen.lasta.lastampkasaapi.RetreiveFileStream;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.sql.Timestamp;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import java.sql.Time;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.barcode.QRCode;
import com.github.anastaciocintra.escpos.barcode.QRCodeStar;
import com.github.anastaciocintra.escpos.image.Bitonal;
import com.github.anastaciocintra.escpos.image.BitonalThreshold;
import com.github.anastaciocintra.escpos.image.CoffeeImageImpl;
import com.github.anastaciocintra.escpos.image.RasterBitImageWrapper;
import com.github.anastaciocintra.output.PrinterOutputStream;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.print.PrintService;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import java.lang.Character.UnicodeBlock;
import java.sql.PreparedStatement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import java.awt.Graphics;

/**
 * Holds one sale document's printing context. The constructor fixes the header object and the
 * controller callback, and later calls fill the remaining fields. Most fields below are set by no
 * constructor: parametriZaPoresku, ocitajAvansZaDokument, ocitajReferntniDokumentaZaAvans and
 * vratiRazlikuZaUplatu overwrite them. When those queries find no row, the values from an earlier
 * call on the same instance stay in place, so an instance reused for another document can carry
 * settings over.
 */
public class StampaRacuna {
    /**
     * Header value object that supplies the output folders, the fiscal function name, the tariff
     * markers, the POS printer id and the cashier name. Methods dereference it without a null
     * check, so the six-argument constructor must have set it before any route runs.
     */
    private KasaZaglavljeVO voZagl;
    private int kasaDokId;
    /**
     * Controller instance, its class and a public no-argument method name. Only zakljuciStampu
     * uses them: it looks the method up on controllerKlasa and invokes it on controllerPoziv once
     * a document's output has been produced.
     */
    private FormController controllerPoziv = null;
    private Class controllerKlasa;
    private String funkcijaNoviRacun;
    private String funkcijaPrekidRacuna;
    /**
     * Settings for the certificate-based fiscal route, loaded by parametriZaPoresku: the service
     * URL, the PKCS12 file path, the password used for both the keystore and its key, and the
     * value sent in the PAC header. Every use calls trim(), so they must be loaded before any HTTP
     * method runs.
     */
    private String httpUrlFis;
    private String certificatFis;
    private String lozinkaFis;
    private String pacVrednostFis;
    /**
     * Print mode from the point of sale. A value of 2 sends ESC/POS to a serial COM port, and 0
     * does so too when brojComPorta is non-zero; otherwise output goes to the named print service.
     * In stampajRacun any non-zero value prints the journal as text, while 0 renders it as a
     * raster image.
     */
    private int nacinStampe;
    /**
     * Print service name passed to PrinterOutputStream.getPrintServiceByName when the serial route
     * is not chosen.
     */
    private String stampac;
    /**
     * Font size for the image route. It is also the row height in pixels, so a size of 20 places
     * journal line i at baseline 20*i + 15.
     */
    private int velicinaFonta;
    /**
     * QR style: 0 uses the library QRCode command, 1 uses QRCodeStar and 2 uses a raster image
     * built by napraviQrCode; any other value prints no code.
     */
    private int vrstaQrcoda;
    /**
     * When 1, the text styles switch to Font_B.
     */
    private int velicina_rolne;
    /**
     * stampajRacun writes lineSpacing + 1 blank lines before the cut in the text route, so a value
     * of 0 still feeds one line.
     */
    private int lineSpacing;
    /**
     * When 1, the text styles use the single-width, single-height font size.
     */
    private int vrstaFonta;
    /**
     * Side length in pixels of the QR image built by napraviQrCode.
     */
    private int velicinaQrcoda;
    /**
     * Settings for the PIN-based fiscal route. The PIN is sent as the first request body, and the
     * PIN URL has its 'pin' part replaced by 'invoices' for the second request. vpfrLpfr equal to
     * 1 chooses the certificate route; any other value chooses this PIN route.
     */
    private String pinLpfr;
    private String httpUrlLpfr;
    private int vpfrLpfr;

    /**
     * Selects the per-line print helper in stampajRacun: 0 printStringCp855, 1 printStringCp1251,
     * 2 printStringCp1251Birch, 3 printStringCP1251CP, 4 printStringCP866. With any other value
     * the text route prints none of the journal lines.
     */
    private int kodnaStrana;
    /**
     * Advance paid and its VAT. ocitajAvansZaDokument sets both, and stampajRacun prints them
     * after the total line when its avans flag is 1.
     */
    private BigDecimal iznosAvansaStampa;
    private BigDecimal iznosPdvAvansStampa;
    /**
     * Fiscal number and date of a document whose ref_avans_id points at the current one.
     * ocitajReferntniDokumentaZaAvans sets them and fiskalizacija copies them into the JSON
     * reference fields.
     */
    private String referentniDokumentAvans;
    private String referentniDatumAvans;

    /**
     * Code page numbers written after ESC t (or ESC GS t) when the print helpers switch between
     * Latin and Cyrillic runs.
     */
    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    /**
     * When 1, every code page switch is sent as 27, 29, 116, n instead of 27, 116, n.
     */
    private int byteGs;

    /**
     * Database connection taken once when the object is created. Every query and update in this
     * class goes through it, and several methods call commit on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    /**
     * German-locale number format, so amounts print with a comma decimal and dot grouping. With
     * the two minimum fraction digits set in the six-argument constructor, 1234.5 becomes
     * '1.234,50'.
     */
    NumberFormat nfSrbija = NumberFormat.getInstance(new Locale("de", "DE"));

    /**
     * Journal text and verification URL of the last receipt passed to stampajRacun, exposed
     * through the getters at the end of the class.
     */
    private String journalString;
    private String verUrlString;
    /**
     * Set by vratiRazlikuZaUplatu: 1 when the invoice total exceeds the advance, 0 otherwise.
     * stampajRacun reads it to decide where the 'remaining to pay' line is printed.
     */
    private int imaRazlikuZaUplatu;
    /**
     * Font name for the image route, read from the ibfm_kase column; when null or empty the bold
     * monospaced font is used instead.
     */
    private String nazivFonta;
    /**
     * Serial port number. 0 means no port, so mode 0 then prints through the named print service.
     */
    private int brojComPorta;

    /**
     * Leaves every field null or zero, including voZagl and the controller callback, and does not
     * set the two minimum fraction digits on nfSrbija.
     */
    public StampaRacuna() {
    }

    /**
     * Stores the header and the reflective callback used by zakljuciStampu; the remaining fields
     * are loaded per document by the lookup methods.
     */
    public StampaRacuna(KasaZaglavljeVO voZagl, int kasaDokId, FormController controllerPoziv, Class controllerKlasa, String funkcijaNoviRacun, String funkcijaPrekidRacuna) {
        this.voZagl = voZagl;
        this.kasaDokId = kasaDokId;
        this.controllerPoziv = controllerPoziv;
        this.controllerKlasa = controllerKlasa;
        this.funkcijaNoviRacun = funkcijaNoviRacun;
        this.funkcijaPrekidRacuna = funkcijaPrekidRacuna;
        // Amounts always show at least two decimals, so 150 prints as '150,00' rather than '150'.
        nfSrbija.setMinimumFractionDigits(2);
    }
    
    /**
     * Asks for confirmation and prints only when the first option is chosen. Closing the dialog
     * returns CLOSED_OPTION, so nothing happens.
     */
    public void stampajPosRacun(int kasaDokId) {
        Object[] options = {"Da", "Ne"};
        // With custom option labels the returned value is the chosen array index; index 0, the
        // first label, equals YES_OPTION.
        int izbor = JOptionPane.showOptionDialog(null, "Da li Štampate POS račun ?", "Štampa POS računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            stampaPosRacuna(kasaDokId);
        }
    }

    /**
     * Confirms and then runs only the controller callback, so the document is closed without any
     * device file or receipt being produced.
     */
    public void zakljuciBezStampe() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(null, "Da li Zaključujete račun ?", "Yaključenje računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            zakljuciStampu();
        }
    }

    /**
     * Requires a POS printer id on the header. Both null and 0 stop with a message before any file
     * is written.
     */
    public void stampaPosRacuna(int kasaDokId) {
        int odluka = (voZagl.getPosStampaciId() == null) ? 0 : voZagl.getPosStampaciId().intValue();
        if (odluka == 0) {
            OptionPane.showMessageDialog(null, "Nemate dodeljen Pos Štampač !", "Štampa Pos računa", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        PosEpson(kasaDokId);
    }



    /**
     * Dispatches to a route method by name. The header's function string, for example 'metalink'
     * or 'fiskalizacija', must name a public method of this class that takes one Integer. Methods
     * with an int parameter, such as stampaPosRacuna, are not found by this lookup.
     */
    public void stampaFiskalnogRacuna(int kasaDokId) {
        if (voZagl.getFunkcija() == null || voZagl.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(null, "Nije dodeljena funcija\nza fiskalni uređaj");
            return;

        }
        try {
            String aMethod = voZagl.getFunkcija().trim();
            System.out.println(aMethod);
            // getMethod sees only public methods whose single parameter is exactly Integer. A
            // misspelled or private name raises NoSuchMethodException, which is only printed.
            Method metod = this.getClass().getMethod(aMethod, Integer.class);
            // The int argument is boxed. Exceptions thrown inside the route, such as SQLException
            // from fiskalizacija, arrive wrapped in InvocationTargetException and are printed, not
            // rethrown.
            metod.invoke(this, kasaDokId);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Reprints the fiscal service's stored result for this document without changing the database.
     * The parameters must be loaded first because vpfrLpfr is read right after.
     */
    public void stampaPosledjegFiskalnogRacuna(int kasaDokId) {
        JOptionPane.showMessageDialog(null, "Poslednji racun");
        parametriZaPoresku(kasaDokId);
       // A value of 1 uses the certificate-based GET; any other value goes through the PIN
       // exchange first.
       if (vpfrLpfr == 1){ //vpfr
                ocitajPoslednjiFiskalniRacunVpfr(kasaDokId);
       } else {
                ocitajPoslednjiFiskalniRacunLpfr(kasaDokId);
            }
    }

    /**
     * Prints a sample receipt from response_test.json in the input folder. The document's receipt
     * and transaction type ids are first set to 1, then the file's journal and verificationUrl are
     * printed with the advance flag 0.
     */
    public void stampaTestaStampaca(int kasaDokId) {
        FileReader reader = null;
        try {
            // Runs before printing because stampajRacun queries the document's type codes to
            // decide on the refund and signature lines.
            updateTestStampaca(kasaDokId);
            JOptionPane.showMessageDialog(null, "Test štampača");
            // Loads the printer settings; without this call nacinStampe, kodnaStrana and the
            // printer name would still hold their defaults.
            parametriZaPoresku(kasaDokId);
            JSONParser jsonParser = new JSONParser();
            // The input folder is joined with the platform file separator, unlike the fiscal
            // folder paths elsewhere, which are concatenated directly.
            String fajlJsonInput = voZagl.getFolderIn() + System.getProperty("file.separator") + "response_test.json";
            reader = new FileReader(fajlJsonInput);
            Object obj = jsonParser.parse(reader);
            JSONObject jsonObject = (JSONObject) obj;
            String strJournalString = (String) jsonObject.get("journal");
            String strVrerifikacijaUrl = (String) jsonObject.get("verificationUrl");
            // A missing or unparsable file ends in the catch blocks, so nothing is printed in that
            // case.
            stampajRacun(strJournalString, strVrerifikacijaUrl, kasaDokId, 0);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Reprint is allowed only when parameter FISK_PONV equals 1. Null or any other value shows the
     * red refusal message instead.
     */
    public void stampaFiskalnogRacunaPonovo(int kasaDokId) {
        Integer intStampaPonovo = ParametriNadzor.getIntegerVrednost("FISK_PONV");
        if (intStampaPonovo != null && intStampaPonovo == 1) {
            JOptionPane.showMessageDialog(null, "Ponovi račun");
            parametriZaPoresku(kasaDokId);
            // Journal and URL come from kasa_dok_opis, stored by ubaciUrlKasaDokOpis after the
            // first successful fiscalization. When no row exists, both are empty strings.
            String strJournalString = vratiJsonText(kasaDokId);
            String strVrerifikacijaUrl = vratiVerificationUrl(kasaDokId);
            stampajRacun(strJournalString, strVrerifikacijaUrl, kasaDokId, 0);
        } else {
            JOptionPane.showMessageDialog(null, "<html><font color = red size = 6>Ponovna štampa fiskalnog<br>nije dozvoljena<br>Ako imate potrebe morate se<br>prijaviti na Poresku upravu<br>Fiskalizacija FISK_PONV<br></html>");
        }
    }

    /**
     * Writes the sale for this route as a semicolon-separated command file named <fiscal
     * folder><id>.inp (id 42 gives '42.inp'), then closes the sale through the controller. The
     * folder string must end with a separator because it is concatenated directly.
     */
    public void flink(Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + idDokument + ".inp";
        String sK;
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String poc = "S,1,______,_,__;";
            // Items come from an inner join, so a kasa_tran row whose article has no PLU row or no
            // tariff row is left out of the file.
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                    + "FROM kasa_tran, artikli_plu, tarife "
                    + "WHERE kasa_tran.artikli_id = artikli_plu.artikli_id "
                    + "AND artikli_plu.tarife_id = tarife.tarife_id "
                    + "AND kasa_tran.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            int tarifeFiskal;
            BigDecimal kol;
            BigDecimal cenaStavkeStr;
            BigDecimal totalVrednost = new BigDecimal(0);
            BigDecimal vrednost;
            int artikliPLU;
            while (rset.next()) {
                String naz = rset.getString(2);
                // Price is rounded to two places and quantity to three, so price 12.5 and quantity
                // 2 print as '12.50' and '2.000'.
                cenaStavkeStr = rset.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);
                kol = rset.getBigDecimal(3).setScale(3, RoundingMode.HALF_UP);
                vrednost = kol.multiply(cenaStavkeStr).setScale(2, RoundingMode.HALF_UP);
                // Maps tarife.ind_stope to a device tax marker taken from the header: 1 uses
                // getOznakaVisa, 2 getOznakaNiza and 3 getOznakaOslobodjeno; any other value falls
                // back to getOznakaVisa.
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
                artikliPLU = rset.getInt(1);
                // Item line: fixed prefix, name, price, quantity, two literal 1s, tax marker, 0
                // and PLU. For example 'S,1,______,_,__;Milk;12.50;2.000;1;1;2;0;105;'.
                sK = (poc + naz + ";" + cenaStavkeStr + ";" + kol + ";1;1;" + tarifeFiskal + ";0;" + artikliPLU + ";");
                ps.println(sK);
                totalVrednost = totalVrednost.add(vrednost);
            }
            /**
             * Štampanje plaćanja
             */
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek "
                    + "FROM kasa_dok "
                    + "WHERE kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            BigDecimal iznoskartica;
            BigDecimal gotovina;
            BigDecimal iznoscek;
            String poc1 = "T,1,______,_,__;";
            // The payment query returns at most one row; when the document is missing, no payment
            // lines are written.
            if (rset1.next()) {
                // Only positive amounts produce lines: cash uses code 0, card code 3, and the sum
                // of iznoskupac and iznoscek code 2.
                if (rset1.getBigDecimal(1).compareTo(BigDecimal.ZERO) > 0) {
                    gotovina = rset1.getBigDecimal(1);
                    sK = (poc1 + "0;" + gotovina + ";");
                    ps.println(sK);
                }
                if (rset1.getBigDecimal(2).compareTo(BigDecimal.ZERO) > 0) {
                    iznoskartica = rset1.getBigDecimal(2);
                    sK = (poc1 + "3;" + iznoskartica + ";");
                    ps.println(sK);
                }
                if (rset1.getBigDecimal(3).add(rset1.getBigDecimal(4)).compareTo(BigDecimal.ZERO) > 0) {
                    iznoscek = rset1.getBigDecimal(3).add(rset1.getBigDecimal(4));
                    sK = (poc1 + "2;" + iznoscek + ";");
                    ps.println(sK);
                }
            }
            ps.close();
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Runs outside the try, so the controller is invoked even when the query or the file
        // creation failed.
        zakljuciStampu();

    }

    /**
     * Writes the sale as a CSV command file 'ABC_nnn.csv', where nnn is the last three digits of
     * the id: 12345 gives 'ABC_345.csv' and 7 gives 'ABC_007.csv'. Documents whose ids share those
     * digits therefore reuse one file name. After the controller callback it may add a discount
     * note and a company slip.
     */
    public void metalink(Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "ABC_" + vratiStringMetalink(idDokument) + ".csv";
        String sK;
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            char[] fill = new char[40];
            Arrays.fill(fill, ' ');
            char[] fill1 = new char[20];
            Arrays.fill(fill1, ' ');
            String niz = new String(fill);
            String nizPIB = new String(fill1);
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                    + "FROM kasa_tran, artikli_plu, tarife "
                    + "WHERE kasa_tran.artikli_id = artikli_plu.artikli_id "
                    + "AND artikli_plu.tarife_id = tarife.tarife_id "
                    + "AND kasa_tran.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            int tarifeFiskal;

            int artikliPLU;
            while (rset.next()) {
                String naz = rset.getString(2);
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
                artikliPLU = rset.getInt(1);
                // Item line: PLU, tax marker, quoted name, then price and quantity with whatever
                // scale the database columns return, without rescaling.
                sK = (artikliPLU + "," + tarifeFiskal + ",\"" + naz + "\"," + rset.getBigDecimal(4) + "," + rset.getBigDecimal(3));
                ps.println(sK);
            }
            // Marks the end of the item list; the payment and footer lines follow it.
            String krajBona="KRAJBONA,0,0,0,0";
            sK = krajBona;
            ps.println(sK);
            /**
             * Štampanje plaćanja
             */
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek "
                    + "FROM kasa_dok "
                    + "WHERE kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            String pay1;
            String pay2;
            String pay3;
            // Three payment lines are always written, in the order PAY_1, PAY_2, PAY_3. A zero
            // amount uses the shorter four-field form, and a positive one uses the five-field form
            // with the amount in the fourth field.
            if (rset1.next()) {
                // PAY_1 carries iznoskupac plus iznoscek and is written as zero only when both are
                // zero or negative.
                if (rset1.getBigDecimal(4).compareTo(BigDecimal.ZERO) <= 0 && rset1.getBigDecimal(3).compareTo(BigDecimal.ZERO) <= 0) {
                    pay1 = "PAY_1,0,0,0";
                } else {
                    pay1 = "PAY_1,0,0," + rset1.getBigDecimal(4).add(rset1.getBigDecimal(3)) + ",0";
                }
                // PAY_2 carries the card amount and PAY_3 the cash amount; negative values are
                // written as zero.
                if(rset1.getBigDecimal(2).compareTo(BigDecimal.ZERO) > 0){
                    pay2 = "PAY_2,0,0," + rset1.getBigDecimal(2)+ ",0";
                }else{
                    pay2 = "PAY_2,0,0,0";
                }
                if(rset1.getBigDecimal(1).compareTo(BigDecimal.ZERO) > 0){
                    pay3 = "PAY_3,0,0," + rset1.getBigDecimal(1)+ ",0";
                }else{
                    pay3 = "PAY_3,0,0,0";
                }
                sK = pay1;
                ps.println(sK);
                sK = pay2;
                ps.println(sK);
                sK = pay3;
                ps.println(sK);
            }
            rset1.close();
            stmt1.close();
            // A cashier name line and a 'RACUN ID' line with the document id close the file.
            String usrIdStr = "USR_NAME,1,\""+voZagl.getImeReferenta()+"\",1.00,0";
            sK=usrIdStr;
            ps.println(sK); 
            String cmd159 = "CMD159,1,\"RACUN ID:"+idDokument+"\",1.00,0";
            sK=cmd159;
            ps.println(sK);
            ps.close();
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        zakljuciStampu();
        // FISK_POP = 1 enables a separate discount note, written only when imaPopust finds a
        // positive total discount.
        Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
            if (odlukap != null && odlukap == 1){
                BigDecimal iznosPopusta = imaPopust(idDokument);
                // compareTo returns exactly 1 when greater, so this requires the discount to be
                // strictly above zero.
                if (iznosPopusta.compareTo(BigDecimal.ZERO) == 1){
                    stampaFajlPopustMetalink (iznosPopusta,idDokument);
                }
            }
        // FISK_FIR = 1 enables a company slip, written only when the document has a partner id
        // above zero.
        Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
            if (odlukaf != null && odlukaf == 1 && imaFirma (idDokument)){
                stampajIsecakFirmaMetalink(idDokument);
            }

    }








 /**
  * Writes three quoted-CSV staging files with fixed names: art_0001.txt for items, bon_0001.txt
  * for quantities and prices, and pay_0001.txt for payments. Each is then copied to a .dat name
  * ending in the id's last four digits, so id 12345 gives 'art_2345.dat'. The copies, the
  * controller callback and the follow-up slips happen only when all three staging files exist.
  */
 public void hcp(Integer idDokument) throws FileNotFoundException {
        
        
        String fajlZaStampu =  voZagl.getPutanjaFiskalni() + "art_0001.txt";
        String fajlZaStampu1 =  voZagl.getPutanjaFiskalni() + "bon_0001.txt";
        String fajlZaStampu2 =  voZagl.getPutanjaFiskalni() + "pay_0001.txt";
              
        String fajlZaStampuHcp =  voZagl.getPutanjaFiskalni() + "art_" + vratiStringHCP(idDokument) + ".dat";
        String fajlZaStampu1Hcp =  voZagl.getPutanjaFiskalni() + "bon_" + vratiStringHCP(idDokument) + ".dat";
        String fajlZaStampu2Hcp =  voZagl.getPutanjaFiskalni() + "pay_" + vratiStringHCP(idDokument) + ".dat";
            
        try (PrintStream ps = new PrintStream(fajlZaStampu);) {
            String poc = "\"id\",";
            
            // Each of the three blocks runs its own query inside its own try, so a failure in one
            // block still lets the next file be written.
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.kolicina,kasa_tran.cena_stavka,tarife.ind_stope "
                        + "FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
                
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(query);
                while (rset.next()) {

                    String naz = rset.getString(2);
                    // Names are cut to 32 characters.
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
                    // Item line, every field quoted: "id", PLU twice, tax marker, name, "0", the
                    // unrounded price, "0" and four "N" flags.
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
                // Quantity has scale 3 and price scale 2, e.g. '"105","2.000","12.50",,', with two
                // empty trailing fields.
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
                // One line: cash, card, and iznoskupac plus iznoscek, each quoted.
                String sK = "\"" + rset1.getBigDecimal(1) + "\",\"" + rset1.getBigDecimal(2) + "\",\"" + (rset1.getBigDecimal(3).add(rset1.getBigDecimal(4))) + "\"";
                ps.println(sK);
            }
   
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        
            File f = new File(fajlZaStampu);
            File f1 = new File(fajlZaStampu1);
            File f2 = new File(fajlZaStampu2);
        // All three staging files must exist. Otherwise a communication error message is shown,
        // and neither the copies nor the controller callback run.
        if ((!f.exists()) || (!f1.exists()) || (!f2.exists())) {
            OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", JOptionPane.INFORMATION_MESSAGE);
        } else {

            try {
                // Copies each staging file to its numbered .dat name through
                // RetreiveFileStream.copyFile. Each pair of streams is closed before the variables
                // are reused for the next pair.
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
            
            // The controller callback and the follow-up slips run only in this branch, after the
            // copies.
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

/**
 * Variant of hcp with upper-case file names: 'ART_0001.TXT' for staging and 'ART_2345.DAT' for id
 * 12345. Its item line starts with "ID" and "-1", has an extra empty field before the "N" flags,
 * and carries the price as a whole number. The quantity, payment and copy steps match hcp.
 */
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
                    // A MathContext of precision 0 means unlimited precision, so round leaves the
                    // value unchanged and intValue then drops the fraction: 12.75 becomes 12.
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
            OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", JOptionPane.INFORMATION_MESSAGE);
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
 
/**
 * Builds the item list as XML in 'ART_nnnnnn.XML', where nnnnnn is the last four digits of the id
 * zero-padded to six (12345 gives '002345'). It then calls hcpxmlrac for the receipt file, which
 * runs only if this file was written without an exception.
 */
public void hcpxml (Integer idDokument) {
        
    String brojZaXml = vratiStringHCP(idDokument);
    // the file number is cut or zero-padded to six digits
    if (brojZaXml.length() > 6) {
        brojZaXml = brojZaXml.substring(0, 6);
    }
    if (brojZaXml.length() < 6) {
        // Prepends six zeros and keeps the last six characters: '2345' becomes
        // '0000002345'.substring(4), which is '002345'.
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
        // Root ARTIKAL receives one DATA element per item, with the item fields stored as
        // attributes.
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
            // VAT here is the raw ind_stope value, not the header tax marker that the text routes
            // map it to.
            podaciArtikal.setAttribute("VAT", rset.getString(5));
            podaciArtikal.setAttribute("BCR", "-1");
            cenaArtikla = rset.getBigDecimal(4);
            // Price is rounded half-up to a whole number: 12.50 gives 13 and 12.49 gives 12.
            cenaArtikla = rset.getBigDecimal(4).setScale(0, RoundingMode.HALF_UP);        
            Integer intCena = cenaArtikla.intValue();
            podaciArtikal.setAttribute("PRC", intCena.toString());
            podaciArtikal.setAttribute("BCR", "-1");
            podaciArtikal.setAttribute("DEP", "0");
            podaciArtikal.setAttribute("MES", "0");
            podaciArtikal.setAttribute("AMN", "0");
            
        }
        rset.close();
        stmt.close();
        // Commits after the read-only queries, ending the current transaction on the shared
        // connection before the file is produced.
        conn.commit();
        File file = new File(fajlZaStampuHcp);
        
        //for output to file
        TransformerFactory transformerFactory = TransformerFactory.newInstance();
        Transformer transformer = transformerFactory.newTransformer();

        // The XML declaration and the written bytes use windows-1250, with indentation between
        // elements.
        transformer.setOutputProperty(OutputKeys.ENCODING, "windows-1250");
        
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        DOMSource source = new DOMSource(doc);
        StreamResult result = new StreamResult(file);
       
        System.out.println(file.getPath());       
 
        transformer.transform(source, result);
        // Runs only after the item file has been written, so this route never produces a receipt
        // file without its item file from the same call.
        hcpxmlrac(idDokument);

      } catch (ParserConfigurationException | TransformerException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }







    /**
     * Writes 'RAC_nnnnnn.XML' with the same six-digit number as the item file. It holds one DATA
     * per item (BCR = PLU, PRC = stored unit price, AMN = quantity), then three payment DATA
     * elements G, K and C, which are written even when zero. Only after the file exists does it
     * run the controller callback and the optional discount and company files.
     */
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
                // PRC is the unit price string exactly as stored, unrounded, unlike the
                // whole-number PRC in the item file.
                podaciRacun.setAttribute("PRC", rset.getString(4));
                podaciRacun.setAttribute("AMN", rset.getString(3));
                // appendChild on a node that is already a child moves it to the end instead of
                // duplicating it, so each item still yields one DATA element.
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
               // G carries cash, K card, and C iznoskupac plus iznoscek. Whether an attribute is
               // set before or after the element is appended makes no difference to the output.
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
            // Reached only when the transform succeeded; parser or transformer failures leave the
            // sale without the controller callback.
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

    /**
     * Writes a space-separated command file 'PRODAJA_<id>.dat', then a drawer file through
     * otvoriFiokuGaleb, then runs the controller callback. After that come the optional discount
     * and company slips, whose file names use the full id.
     */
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
                // Names longer than 28 characters are cut to their first 27; a name of exactly 28
                // characters stays whole.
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
                
                // Item line: PLU, tax marker, name, price with two decimals and quantity with
                // three, e.g. '105 2 Milk 12.50 2.000'. Names containing spaces are not quoted.
                String sK = artikliPLU + " " + tarifeFiskal + " " + naz + " " + cenaStavkeStr + " " + kol;
                ps.println(sK);
                totalVrednost = totalVrednost.add(vrednost);
            }

            // Plaćanje: kartica, ček, gotovina
            String query1 = "SELECT kasa_dok.gotovina,kasa_dok.iznoskartica,kasa_dok.iznoskupac,kasa_dok.iznoscek FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt1 = conn.createStatement();
            ResultSet rset1 = stmt1.executeQuery(query1);
            if(rset1.next()) {
                // Payment lines come in the order card, cheque, cash, each only when positive. The
                // CHEK amount sums iznoskupac and iznoscek, treating a null column as zero.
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
            // The last line names the cashier after the literal KASIR.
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

    /**
     * Writes numbered command lines to 'PRODAJA_<id>.inp': one 107 line per item with its tax
     * marker, PLU, price and name; a fixed 48 line; one 52 line per item with PLU, quantity and
     * price; the 53 payment lines; and a closing 56 line. Items therefore appear twice, produced
     * by two separate queries.
     */
    public void intraster(Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "PRODAJA_" + idDokument + ".inp";
        
        // Open the stream and write to the file
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String query = "SELECT artikli_plu.artikli_plu_id,artikli_plu.plunaziv,kasa_tran.cena_stavka,tarife.ind_stope FROM kasa_tran, artikli_plu, tarife WHERE kasa_tran.artikli_id = artikli_plu.artikli_id AND artikli_plu.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);

            while (rset.next()) {
                String naz = rset.getString(2);
                // This query has four columns, so the price is column 3 and ind_stope column 4,
                // unlike the other routes.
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
                
                // For PLU 105, marker 2 and price 12.5 the line reads
                // '107,1,______,_,__;1;2;105;12.50;Milk;'.
                String sK = "107,1,______,_,__;1;" + tarifeFiskal + ";" + artikliPLU + ";" + cenaStavkeStr + ";" + naz + ";";
                ps.println(sK);
            }
            
            // A fixed 48 line written between the item definition section and the sale section.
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
            // A final 56 line ends the command sequence after the payments.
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
   
    /**
     * Writes a fixed-width record file named by the id zero-padded to five digits: 42 gives
     * '00042.bon', and longer ids stay whole because %5s never truncates. It holds a 100 header
     * with date, time and id, one 200 line per item, and one 300 line per positive payment. The
     * follow-ups reuse the intraster discount and company writers.
     */
    public void poslink(Integer idDokument) {  
        // U fajl za stampace poslati ukupno sve stavke i podatak o danu u mesecu
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + String.format("%5s", idDokument).replace(' ', '0') + ".bon";
        
        // An 80-space string used to right-pad item names.
        char[] fill = new char[80];
        Arrays.fill(fill, ' ');
        
        String prazno = new String(fill);
        
        // Date and time are taken when the method runs, not from the document.
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
        String datumRac = format.format(new Date());
        
        SimpleDateFormat formatv = new SimpleDateFormat("HHmmss");
        String vremeRac = formatv.format(new Date());
        
        // Open the stream and write to the file
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            // Header: '100' + ddMMyyyy + HHmmss + five-digit id + '01'.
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
                
                // After the cut above, names shorter than 32 characters are right-padded with
                // spaces, so every name field is exactly 32 characters.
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
                // PLU is zero-padded to 13 digits: 105 gives '0000000000105'.
                String artikliplus = String.format("%13s", artikliPLU).replace(' ', '0');
                // Price is formatted to width 10 with two decimals, then the point is removed and
                // spaces are turned to zeros: 12.50 gives '     12.50' and then '000001250', nine
                // characters.
                String cenaStavkeStrs = String.format("%10.2f", cenaStavkeStr);
                cenaStavkeStrs = cenaStavkeStrs.replace(".","");
                cenaStavkeStrs = cenaStavkeStrs.replace(" ","0");

                // Quantity is handled the same way: 2 gives '    2.000' and then '00002000', eight
                // characters.
                String kols = String.format("%9.3f", kol);
                kols = kols.replace(".","");
                kols = kols.replace(" ","0");
                
                // Line: '200', the 32-character name, price, quantity, '00', the 13-digit PLU, '0'
                // and the tax marker.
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
                    // Amounts use width 12 with two decimals, reduced to 11 digits: 150.00 gives
                    // '00000015000'. The trailing code is 02 for card, 01 for iznoskupac plus
                    // iznoscek and 00 for cash.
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
                    // The discount and company slips go through the intraster writers, so they
                    // land in TPFPR.INP and TFFPR.INP.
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



    /**
     * Builds the JSON invoice for the fiscal service from the document header and items, runs the
     * controller callback, and then sends the invoice through the certificate route (vpfrLpfr 1)
     * or the PIN route. The chosen route stores the returned number and journal and prints the
     * receipt.
     */
    public void fiskalizacija(Integer idDokument) throws SQLException, IOException {
        String tipKopiran;
        tipKopiran = vratiTipRacunaKopiran(idDokument);
        String tipRacuna;
        tipRacuna = vratiTipRacunaFiskalni(idDokument);
        System.out.println("Tip racuna....:" + tipRacuna);
        System.out.println("id Broj dokumenta koji oradjujem....:" + idDokument);
        // Loads the URL, certificate, PIN and printer fields; the send at the end and stampajRacun
        // both depend on them.
        parametriZaPoresku(idDokument);
        String tipTransakcije;
        tipTransakcije = vratiTipTransakcijeFiskalni(idDokument);
        String nazivFajlaZaStampu = null;
        if (tipKopiran.length() > 0) {
            nazivFajlaZaStampu = tipRacuna + "_" + tipKopiran + "_" + tipTransakcije + "_" + idDokument;
        } else {
            nazivFajlaZaStampu = tipRacuna + "_" + tipTransakcije + "_" + idDokument;
        }

        JSONObject jsonObject = new JSONObject();
        JSONArray paymentList = new JSONArray();
        JSONArray itemsList = new JSONArray();

        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // Current time in ISO 8601 form with milliseconds and zone offset. It is used as the issue
        // time for type 4 / transaction 0 invoices that have no stored esir_vreme.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

        String dateForUse = sdf2.format(timestamp);

        System.out.print(dateForUse);
        // These four keys are always present; a key whose value is not replaced below is
        // serialised as JSON null.
        jsonObject.put("DateAndTimeOfIssue", null);
        jsonObject.put("Cashier", null);
        jsonObject.put("BuyerId", null);
        jsonObject.put("BuyerCostCenterId", null);

        //Zaglavlje dokumenta kao i uplate na racunu
        String query1 = "SELECT abs(kasa_dok.gotovina) as gotovina,"
                + "abs(kasa_dok.iznoskartica) as iznoskartica,"
                + "abs(kasa_dok.iznoscek) as iznoscek,"
                + "abs(kasa_dok.iznoskupac) as iznoskupac,"
                + "abs(kasa_dok.vaucher) as vaucher,"
                + "abs(kasa_dok.mobilni) as mobilni,"
                + "abs(kasa_dok.ostalo_placanje) as ostalo_placanje,"
                + "tip_racuna_mp.sifra as sifra_tipa_racuna,"
                + "tip_transakcije_mp.sifra as sifra_tipa_transakcije,"
                + "kasa_dok.partneri_id,kasa_dok.referenti_id,"
                + "kasa_dok.ref_dat_dok_poreska,"
                + "kasa_dok.ref_broj_dok_poreska,"
                + "kasa_dok.identifikacija_kupca,"
                + "kasa_dok.broj_identifikacije,"
                + "kasa_dok.opciono_polje_kupca,"
                + "kasa_dok.broj_opcionog_polja,"
                + "kasir.naziv as naziv_kasira,"
                + "kasa_dok.kusur,"
                + "kasa_dok.ref_avans_id,"
                + "kasa_dok.esir_vreme,kasa_dok.iznos_avansa "
                + "FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp, kasir "
                + "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id "
                + "AND kasa_dok.kasir_id = kasir.kasir_id "
                + "AND kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id "
                + "AND kasa_dok.kasa_dok_id = " + idDokument;
        System.out.println(query1);
        Statement stmt1 = conn.createStatement();
        // The header query returns payment columns as absolute values, so a document stored with
        // negative amounts still produces positive payment entries.
        ResultSet rset1 = stmt1.executeQuery(query1);
        // When the join finds no row, for example because the cashier is missing, InvoiceType and
        // TransactionType are never put and Payment stays an empty array.
        if (rset1.next()) {
            jsonObject.put("Cashier", rset1.getString(18));
            jsonObject.put("InvoiceType", rset1.getInt(8));
            // Invoice type 4 with transaction 0 gets an explicit issue time: the stored esir_vreme
            // when present, otherwise the current time.
            if (rset1.getInt(8) == 4 && rset1.getInt(9) == 0) {
                if (rset1.getString(21) != null && rset1.getString(21).length() > 0) {
                    jsonObject.put("DateAndTimeOfIssue", rset1.getString(21));
                } else {
                    jsonObject.put("DateAndTimeOfIssue", dateForUse);
                }
            }
            jsonObject.put("TransactionType", rset1.getInt(9));

            // BuyerId takes the form '<identification code>:<number>', so code 10 and number '123'
            // give '10:123'. A code of 0 or a null number leaves it null.
            if (rset1.getInt(14) > 0 && rset1.getString(15) != null) {
                String identifikacijaKupca = rset1.getInt(14) + ":" + rset1.getString(15);
                jsonObject.put("BuyerId", identifikacijaKupca);
            }

            if (rset1.getInt(14) > 0 && rset1.getString(15) != null) {
                String identifikacijaKupca = rset1.getInt(14) + ":" + rset1.getString(15);
                jsonObject.put("BuyerId", identifikacijaKupca);
            }

            // The cost centre id follows the same '<code>:<value>' pattern.
            if (rset1.getInt(16) > 0 && rset1.getString(17) != null) {
                String opcionoPoljeKupca = rset1.getInt(16) + ":" + rset1.getString(17);
                jsonObject.put("BuyerCostCenterId", opcionoPoljeKupca);
            }

            // getDouble returns 0 for SQL NULL, so a missing advance counts as no advance.
            Double iznosAvansa = rset1.getDouble(22);
            boolean prikaziPlacanja = true;
            System.out.println("IznosAvansa...1" + iznosAvansa);
            if (iznosAvansa > 0) {
                Double iznosRacuna = vratiIznosRacuna(idDokument);
                System.out.println("IznosRacuna...2" + iznosRacuna);
                System.out.println("IznosAvansa...2" + iznosAvansa);

                // Uses exact Double equality: the advance must match vratiIznosRacuna's total
                // rounded to two decimals, e.g. 1000.0 against 1000.0. In that case one payment of
                // type 4 carrying the advance replaces all other payments.
                if (Objects.equals(iznosAvansa, iznosRacuna)) {

                    JSONObject paymentObjectDetail = new JSONObject();
                    paymentObjectDetail.put("Amount", iznosAvansa);
                    paymentObjectDetail.put("PaymentType", 4);
                    paymentList.add(paymentObjectDetail);

                    prikaziPlacanja = false;
                    System.out.println("IznosAvansa...3" + iznosAvansa);
                }
            }
            // Invoice type 1 always sends a single cash entry of 0. Other types send one entry per
            // positive amount: cash 1, card 2, iznoscek 3, iznoskupac 4, vaucher 5, mobilni 6 and
            // ostalo_placanje 0.
            if (prikaziPlacanja == true) {
                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(1).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        // Converting the double to new BigDecimal and back returns the same
                        // double, so the amount is sent exactly as read.
                        BigDecimal gotovina = new BigDecimal(rset1.getDouble(1));
                        paymentObjectDetail.put("Amount", gotovina.doubleValue());
                        paymentObjectDetail.put("PaymentType", 1);
                        paymentList.add(paymentObjectDetail);
                    }
                } else {
                    Double gotovina = 0d;
                    JSONObject paymentObjectDetail = new JSONObject();
                    paymentObjectDetail.put("Amount", gotovina);
                    paymentObjectDetail.put("PaymentType", 1);
                    paymentList.add(paymentObjectDetail);
                }

                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(2).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosKartica = new BigDecimal(rset1.getDouble(2));
                        paymentObjectDetail.put("Amount", iznosKartica.doubleValue());
                        paymentObjectDetail.put("PaymentType", 2);
                        paymentList.add(paymentObjectDetail);
                    }
                }
                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(3).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(3));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 3);
                        paymentList.add(paymentObjectDetail);
                    }
                }

                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(4).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(4));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 4);
                        paymentList.add(paymentObjectDetail);
                    }
                }
                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(5).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(5));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 5);
                        paymentList.add(paymentObjectDetail);
                    }
                }

                if (rset1.getInt(8) != 1) {
                    if (rset1.getBigDecimal(6).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(6));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 6);
                        paymentList.add(paymentObjectDetail);
                    }
                }

                if (rset1.getInt(8) != 1) {

                    if (rset1.getBigDecimal(7).compareTo(BigDecimal.ZERO) > 0) {
                        JSONObject paymentObjectDetail = new JSONObject();
                        BigDecimal iznosCek = new BigDecimal(rset1.getDouble(7));
                        paymentObjectDetail.put("Amount", iznosCek.doubleValue());
                        paymentObjectDetail.put("PaymentType", 0);
                        paymentList.add(paymentObjectDetail);
                    }
                }

            }
            // The reference number and time come from the document's own ref fields, or are null
            // when those fields are empty.
            if ((rset1.getString(13) != null) && (rset1.getString(13).length() > 0)) {
                jsonObject.put("ReferentDocumentNumber", rset1.getString(13));
            } else {
                jsonObject.put("ReferentDocumentNumber", null);
            }

            if ((rset1.getString(12) != null) && (rset1.getString(12).length() > 0)) {
                jsonObject.put("ReferentDocumentDT", rset1.getString(12));
            } else {
                jsonObject.put("ReferentDocumentDT", null);
            }

            // A document whose ref_avans_id points here overrides the references with its fiscal
            // number and date, provided that number is not null.
            if (ocitajReferntniDokumentaZaAvans(idDokument)) {
                if (!Objects.isNull(referentniDokumentAvans)) {
                    jsonObject.put("ReferentDocumentNumber", referentniDokumentAvans);
                    jsonObject.put("ReferentDocumentDT", referentniDatumAvans);
                }
            }
        }
        jsonObject.put("Payment", paymentList);

        // InvoiceNumber is '<serial>/<version>' from opsti_podaci, or empty when that table has no
        // row.
        String verzijaEsira = vratiVerzijuEsira();
        jsonObject.put("InvoiceNumber", verzijaEsira);

        // Items are ordered by kasa_tran_id so the invoice lists them in entry order. Quantity and
        // amounts are absolute values, and the tariff comes from kasa_tran.tarife_id, not from the
        // article.
        String query = "SELECT artikli.naziv,"
                + "Abs(kasa_tran.kolicina),"
                + "kasa_tran.cena_stavka,"
                + "tarife.oznaka_fiskalizacija,"
                + "Abs(kasa_tran.vrednost_stavka) as vrednost_stavka,"
                + "kasa_tran.cena,"
                + "kasa_tran.popust,"
                + "Abs(round(kasa_tran.vrednost,2)) as vrednost,"
                + "(SELECT vrati_barkod_artikla(kasa_tran.artikli_id)) as barkod,"
                + "tarife.unicode_fiskal,"
                + "artikli.jedinicamere1 "
                + "FROM kasa_tran, tarife, artikli "
                + "WHERE kasa_tran.artikli_id = artikli.artikli_id "
                + "AND kasa_tran.tarife_id = tarife.tarife_id "
                + "AND kasa_tran.kasa_dok_id = " + idDokument + " ORDER BY kasa_tran.kasa_tran_id";
        System.out.println(query);
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery(query);
        Double totalVrednost = new Double(0);
        itemsList.clear();
        int i = 0;
        while (rset.next()) {
            JSONObject itemsDetailObject = new JSONObject();
            String sbarKod = null;
            // A barcode longer than 7 characters becomes the GTIN; shorter ones send null.
            if (rset.getString(9).length() > 7) {
                itemsDetailObject.put("GTIN", rset.getString(9));
                sbarKod = rset.getString(9);
            } else {
                itemsDetailObject.put("GTIN", null);
            }
            System.out.println("Bar kode......");
            System.out.println(sbarKod);
            // The item name is '<name>/<unit>', e.g. 'Milk/l'.
            String nazivArtikla = rset.getString(1) + "/" + rset.getString(11);
            itemsDetailObject.put("Name", nazivArtikla);
            itemsDetailObject.put("Quantity", rset.getDouble(2));
            itemsDetailObject.put("Discount", null);
            JSONArray labelList = new JSONArray();
            // Labels holds a single entry, the tax label from tarife.oznaka_fiskalizacija.
            labelList.add(rset.getString(4));
            itemsDetailObject.put("Labels", labelList);
            Double cenaStavka = rset.getDouble(3);
            // Unit price and line total are rounded half-up to two places, e.g. 99.999 gives
            // 100.0.
            BigDecimal bdRoundCena = new BigDecimal(cenaStavka).setScale(2, RoundingMode.HALF_UP);
            double vrednostCenaRound = bdRoundCena.doubleValue();
            System.out.println("Rounded Double value cena: " + vrednostCenaRound);
            itemsDetailObject.put("UnitPrice", vrednostCenaRound);
            Double vrednostStavka = rset.getDouble(5);
            BigDecimal bdRound = new BigDecimal(vrednostStavka).setScale(2, RoundingMode.HALF_UP);
            double vrednostStavkaRound = bdRound.doubleValue();
            System.out.println("Rounded Double value vrednost: " + vrednostStavkaRound);
            itemsDetailObject.put("TotalAmount", vrednostStavkaRound);
            totalVrednost = totalVrednost + vrednostStavka;

            System.out.println(itemsDetailObject.toString());
            itemsList.add(itemsDetailObject);
            System.out.println(itemsList.toJSONString());
            i++;

        }
        System.out.println(itemsList.toJSONString());
        jsonObject.put("Items", itemsList);
        ObjectMapper mapper = new ObjectMapper();

        //Zakljucujemo i stampamo
        zakljuciStampu();
        // A value of 1 sends through the certificate route and any other value through the PIN
        // route. The controller callback just above has already run, so the controller closes the
        // sale whether or not the service accepts it.
        if (vpfrLpfr == 1) {
            ocitajKonekcijuPoreska(jsonObject, idDokument);
        } else {
            ocitajKonekcijuPoreskaLpfr(jsonObject, idDokument);
        }
    }

    /**
     * Writes the plain-text POS file and then runs the controller callback. The callback also runs
     * when the POS path is missing or the file cannot be created.
     */
    private void PosEpson(int kasaDokId) {
        try {
            napraviFajlEpsonPos(kasaDokId);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        zakljuciStampu();
    }

    /**
     * Writes '<POS folder><id>.txt' with a header (subject, object and point of sale, cashier,
     * time), two lines per item and a total. A null POS path shows a message and writes nothing.
     */
    private void napraviFajlEpsonPos(int kasaDokId) throws FileNotFoundException {
        if (voZagl.getPutanjaPos() == null) {
            OptionPane.showMessageDialog(null, "Nemate Putanju za POS štampač\n", "AisPmm (poruka)", javax.swing.JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String fajlZaStampu = voZagl.getPutanjaPos() + kasaDokId + ".txt";
        SimpleDateFormat sim = new SimpleDateFormat("dd.MM.yyyy");
        // The second format replaces the first, so the time line reads 'dd-MM-yyyy HH:mm'.
        sim = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            ResultSet rset = null;
            Statement stmt = null;
            int iCHR18Val = 18;
            char cCHR18 = (char) iCHR18Val;
            int iCHR15Val = 15;
            char cCHR15 = (char) iCHR15Val;
            int iCHR12Val = 12;
            char cCHR12 = (char) iCHR12Val;
            int iESCVal = 27;
            char cESCVal = (char) iESCVal;
            int iCHR77Val = 77;
            char cCHR77 = (char) iCHR77Val;
            int iCHR80Val = 80;
            char cCHR80 = (char) iCHR80Val;
            char fill[] = new char[80];
            java.util.Arrays.fill(fill, ' ');
            String red22 = new String(fill);
            char fill3[] = new char[136];
            java.util.Arrays.fill(fill3, ' ');
            String red5 = new String(fill3);
            char fill1[] = new char[80];
            java.util.Arrays.fill(fill1, '-');
            String linija = new String(fill1);
            String sK;
            // The header takes trimmed names from voZagl; each getter must return a non-null value
            // for trim to succeed.
            ps.println(voZagl.getNazivSubjekta().trim());
            ps.println(voZagl.getNazivObjekta().trim() + "-" + voZagl.getProdajnaMestaNaziv().trim());
            ps.println(voZagl.getPrezimeReferenta().trim() + "-" + voZagl.getImeReferenta().trim());
            ps.println("Vreme:" + sim.format(new java.util.Date()));
            // A separator of 30 dashes taken from the 80-character dash line.
            ps.println(linija.subSequence(0, 30));
            String query = "SELECT kasa_tran.artikli_id,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "kasa_tran.kolicina,kasa_tran.cena,"
                    + "kasa_tran.popust,kasa_tran.vrednost,"
                    + "kasa_tran,pdv,kasa_tran.osnovica,"
                    + "tarife.tarifestopa,"
                    + "kasa_tran.vrednost_stavka,"
                    + "kasa_tran.cena_stavka,"
                    + "kasa_tran.vrednost_popust,"
                    + "kasa_tran.vrednost_popust_dokumenta "
                    + "FROM kasa_tran, artikli, tarife "
                    + "WHERE kasa_tran.artikli_id = artikli.artikli_id "
                    + "AND artikli.tarife_id = tarife.tarife_id "
                    + "AND kasa_tran.kasa_dok_id = " + kasaDokId;

            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            int count = 1;
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(2);
                String jmer = rset.getString(3);
                // Quantity uses width 10 with three decimals, and one trailing zero is replaced by
                // a space: 2.500 becomes '     2.50 ' and 2.000 becomes '     2.00 '.
                String kol = String.format("%10.3f", rset.getBigDecimal(4));
                if (kol.substring(kol.length() - 1, kol.length()).equals("0")) {
                    kol = kol.substring(0, kol.length() - 1).concat(" ");
                }
                String cen = String.format("%11.3f", rset.getBigDecimal(5));
                if (cen.substring(cen.length() - 1, cen.length()).equals("0")) {
                    cen = cen.substring(0, cen.length() - 1).concat(" ");
                }
                // The item counter is right-aligned in three characters, followed by name and
                // unit, e.g. '  1 Milk kom'.
                sK = String.format("%3d", count) + " " + naz + " " + jmer;
                ps.println(sK);
                // Second item line: quantity, 'X', price and line value (kasa_tran.vrednost), both
                // in width 11 with two decimals.
                sK = kol + "X" + String.format("%11.2f", rset.getBigDecimal(5)) + "=" + String.format("%11.2f", rset.getBigDecimal(7));
                ps.println(sK);

                count++;

                // Null line values are skipped, so the running total always stays defined.
                if (rset.getBigDecimal(7) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(7));
                }
            }
            ps.println(linija.subSequence(0, 30));
            // The total is printed in width 14 with two decimals.
            sK = "Ukupno:" + String.format("%14.2f", totalVrednost);
            ps.println(sK);

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Writes the single word DRAW to CMD106.dat in the fiscal folder, overwriting any earlier file
     * of that name.
     */
    public void otvoriFiokuGaleb() {
        String fajlZaStampu = "";

        String sK;
        fajlZaStampu = voZagl.getPutanjaFiskalni() + "CMD106.dat";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            sK = "DRAW";
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
     // Poziva zadatu metodu kontrolera preko refleksije
     private void zakljuciStampu() {
         try {
             // Looks up a public no-argument method named funkcijaNoviRacun on controllerKlasa and
             // invokes it on controllerPoziv. Argument and security failures are ignored, and a
             // missing method or an exception inside it is logged at SEVERE. Either way the
             // calling route continues.
             Method metod = controllerKlasa.getMethod(funkcijaNoviRacun);
             metod.invoke(controllerPoziv);
         }catch (IllegalArgumentException | SecurityException e) {
             
         } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
             Logger.getLogger(ZakljucenjeMpRacunaFrameController.class.getName()).log(Level.SEVERE, null, ex);
         }
     }
    
    
    /**
     * Returns the document's total discount, the sum of item and document-level discounts. The
     * outer WHERE drops a sum of zero or less, so then no row comes back and the initial zero is
     * returned; callers test for a strictly positive result.
     */
    private BigDecimal imaPopust(Integer idDokumenta) {
        BigDecimal vrednostPopusta = new BigDecimal(0);
        try {
            String query = "select a.suma "
                    + "from (select sum(kasa_tran.vrednost_popust+kasa_tran.vrednost_popust_dokumenta) as suma from kasa_tran where kasa_tran.kasa_dok_id = " + idDokumenta + ") a where a.suma > 0";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                vrednostPopusta = rset.getBigDecimal(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return vrednostPopusta;
    }

    /**
     * True when the document has a partner id above zero; FISK_FIR slips are written only then.
     */
    private boolean imaFirma(Integer idDokumenta) {
        boolean nasao = false;
        try {
            String query = "SELECT kasa_dok.partneri_id FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta + " AND kasa_dok.partneri_id > 0 ";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                nasao = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return nasao;
    }




    /**
     * Writes the discount text to the staging file TXT_0001.txt and copies it to 'TXT_0nnn.dat',
     * where nnn is the last three digits of the id, so 12345 gives 'TXT_0345.dat'.
     */
    private void stampaFajlPopustHCP(BigDecimal iznosPopusta, Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TXT_0001.txt";
        String fajlZaStampuHcp = voZagl.getPutanjaFiskalni() + "TXT_0" + vratiStringHCPNefiskalni(idDokument) + ".dat";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            // The first dash line has no line break after it, so the first text line follows it
            // directly.
            String sK = "--------------------------------"
                    + "Ostvarili ste popust\n"
                    + "u iznosu od:\n"
                    + iznosPopusta
                    + " dinara\n"
                    + "Hvala na kupovini!!!\n"
                    + "--------------------------------";
            ps.println(sK);
            // Closing here flushes the text to disk before the copy below; try-with-resources
            // would close the stream only after the copy.
            ps.close();
            File f = new File(fajlZaStampu);
            // If the staging file does not exist, an error message is shown and no copy is made.
            if (f.exists()) {
                // Copy the written text into the file picked up by the HCP device
                try (InputStream from = new FileInputStream(fajlZaStampu); OutputStream to = new FileOutputStream(fajlZaStampuHcp)) {
                    RetreiveFileStream.copyFile(from, to);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            } else {
                OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Writes the discount text as the TXT attribute of one DATA element under NEFISKALNI_TEKST in
     * 'TXT_0nnn.XML', using the id's last three digits, in windows-1250. The text has no line
     * breaks; its parts are simply concatenated.
     */
    private void stampaFajlPopustHCPXML(BigDecimal iznosPopusta, Integer idDokument) {
        String brojZaXml = vratiStringHCP(idDokument);
        if (brojZaXml.length() > 6) {
            brojZaXml = brojZaXml.substring(0, 6);
        }
        if (brojZaXml.length() < 6) {
            brojZaXml = ("000000" + brojZaXml).substring(brojZaXml.length());
        }

        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TXT_0" + vratiStringHCPNefiskalni(idDokument) + ".XML";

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

    /**
     * Writes a company slip to the staging file TXT_1001.txt: a header with partner code and name,
     * document id, date and time, one line per item, and a total. It then copies the file to
     * 'TXT_1nnn.dat' using the id's last three digits. When the partner join finds no row, the
     * header is skipped and only the items and total are written.
     */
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
                // Header fields are padded to 32 characters and joined without line breaks, except
                // after the id and after the date-time pair. padRight does not truncate, but the
                // name was already cut to 32.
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
                // Item line: 32-character name, a space, quantity right-aligned in 8, 'x  ', price
                // in 8, two spaces and the rounded value in 10 with two decimals, 64 characters
                // when no value overflows its field.
                String sK = padRight(naz, 32) + " "
                        + padLeft(rset.getBigDecimal(2).toString(), 8) + "x  "
                        + padLeft(rset.getBigDecimal(3).toString(), 8) + "  "
                        + padLeft(String.format("%6.2f", rset.getBigDecimal(4)), 10);
                if (rset.getBigDecimal(4) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(4));
                }
                ps.print(sK);
            }
            // Footer: dashes, 'UKUPNO' right-aligned in 20, the total in 12, dashes, POTPIS and
            // asterisks.
            String sK = "--------------------------------"
                    + padLeft("UKUPNO", 20)
                    + padLeft(String.format("%6.2f", totalVrednost), 12) + "--------------------------------"
                    + "POTPIS\n"
                    + "********************************";
            ps.println(sK);
            // Closed here so the content is on disk before the copy below.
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
                OptionPane.showMessageDialog(null, "Greska u komunikaciji nije stampan\nfiskalni pokusajte ponovo\n", "Ais (poruka)", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Same slip content as stampajIsecakFirmaHCP, but collected into one string without line
     * breaks and written as the TXT attribute of one DATA element under KOMANDE in 'TXT_1nnn.XML'.
     */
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

    /**
     * Writes the discount note as quoted CSV lines to 'TXT_0nn.csv', where nn is the last two
     * digits of the id (12345 gives 'TXT_045.csv'); there is no staging copy.
     */
    private void stampaFajlPopustMetalink(BigDecimal iznosPopusta, Integer idDokument) {
        String fajlZaStampuMetalink = voZagl.getPutanjaFiskalni() + "TXT_0" + vratiStringMetalnikNefiskalni(idDokument) + ".csv";
        try (PrintStream ps = new PrintStream(fajlZaStampuMetalink)) {
            // Every text line is quoted and ends with a comma, and println adds one more line
            // break after the last.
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

    /**
     * Company slip for the metalink route in 'TXT_1nn.csv': quoted header lines padded to 30, two
     * quoted lines per item, then the total and POTPIS lines.
     */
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
                // Each item gives a name line, then a line with a leading space, quantity in 6, 'x
                // ', price in 8, two spaces and the value in 10.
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

    /**
     * Discount note in 'TXT_0<id>.dat' with the full id, so 42 gives 'TXT_042.dat'.
     */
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

    /**
     * Company slip for the galeb route in 'TXT_1<id>.dat', with every field on its own line and
     * sized to 18 columns.
     */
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
                // Each item takes three lines: the name, the quantity 'x' price, and the value
                // right-aligned in 18.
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



    /**
     * Writes the discount note to the fixed file TPFPR.INP: a 38 line, 42 lines each carrying one
     * text line before the closing ';', and a 39 line. A later call overwrites the file.
     */
    private void stampaFajlPopustIntraster(BigDecimal iznosPopusta, Integer idDokument) {
        String sK;
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TPFPR.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            sK = "38,1,______,_,__;";
            ps.println(sK);
            sK = "42,1,______,_,__;------------------------------;";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "Ostvarili ste popust" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "u iznosu od:" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + iznosPopusta + " dinara" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "Hvala na kupovini!!!" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "------------------------------" + ";";
            ps.println(sK);
            sK = "39,1,______,_,__;";
            ps.println(sK);
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Company slip in the fixed file TFFPR.INP, framed by a 38 and a 39 line like the discount
     * note, with every text line written as a 42 command. The header lines, including the opening
     * 38, appear only when the partner join finds a row.
     */
    private void stampajIsecakFirmaIntraster(Integer idDokument) {
        String sK;
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + "TFFPR.INP";
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String query = "select partneri.partneri_sifra, partneri.kratak_naziv, kasa_dok.kasa_dok_id, kasa_dok.vreme, kasa_dok.datum from kasa_dok, partneri where kasa_dok.partneri_id = partneri.partneri_id "
                    + "and kasa_dok.kasa_dok_id = " + idDokument;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                String naz = rset.getString(2);
                if (naz.length() > 30) {
                    naz = naz.substring(0, 30);
                }
                java.util.Date datum = rset.getDate(5);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String datumRac = format.format(datum);
                Time vreme = rset.getTime(4);
                sK = "38,1,______,_,__;";
                ps.println(sK);
                sK = "42,1,______,_,__;" + padRight(rset.getString(1), 18) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + padRight(naz, 30) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + "PR.ID " + rset.getInt(3) + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + datumRac + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + vreme + ";";
                ps.println(sK);
                sK = "42,1,______,_,__;" + "******************************" + ";";
                ps.println(sK);
            }
            query = "select artikli_plu.plunaziv, kasa_tran.kolicina, kasa_tran.cena_stavka, round(kasa_tran.kolicina*kasa_tran.cena_stavka,2) as vrednost "
                    + "from kasa_tran, artikli_plu where kasa_tran.artikli_id = artikli_plu.artikli_id and kasa_tran.kasa_dok_id = " + idDokument;
            stmt = conn.createStatement();
            rset = stmt.executeQuery(query);
            BigDecimal totalVrednost = new BigDecimal(0);
            while (rset.next()) {
                String naz = rset.getString(1);
                if (naz.length() > 30) {
                    naz = naz.substring(0, 30);
                }
                sK = "42,1,______,_,__;" + padRight(naz, 30) + ";";
                ps.println(sK);
                // Quantity right-aligned in 8, ' x ', and price in 9, 20 characters together.
                sK = "42,1,______,_,__;" + padLeft(rset.getBigDecimal(2).toString(), 8) + " x " + padLeft(rset.getBigDecimal(3).toString(), 9) + ";";
                ps.println(sK);
                // The line value is right-aligned in 20 characters.
                sK = "42,1,______,_,__;" + padLeft(String.format("%6.2f", rset.getBigDecimal(4)), 20) + ";";
                ps.println(sK);
                if (rset.getBigDecimal(4) != null) {
                    totalVrednost = totalVrednost.add(rset.getBigDecimal(4));
                }
            }
            // 'UKUPNO' is already 6 characters, so padLeft leaves it unchanged; the total fills 14
            // more, 20 in all.
            sK = "42,1,______,_,__;" + padLeft("UKUPNO", 6) + padLeft(String.format("%6.2f", totalVrednost), 14) + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "******************************" + ";";
            ps.println(sK);
            sK = "42,1,______,_,__;" + "POTPIS" + ";";
            ps.println(sK);
            sK = "39,1,______,_,__;";
            ps.println(sK);
        } catch (SQLException | FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Right-aligns s in a field of n characters: padLeft("7", 4) gives "   7". Longer strings come
     * back whole, and null is formatted as "null".
     */
    public static String padLeft(String s, int n) {
        return String.format("%1$" + n + "s", s);
    }

    /**
     * Left-aligns s in a field of n characters: padRight("AB", 5) gives "AB   ". Longer strings
     * come back whole.
     */
    public static String padRight(String s, int n) {
        return String.format("%1$-" + n + "s", s);
    }

    /**
     * Returns the last four digits of the id, or the id zero-padded to four: 12345 gives "2345"
     * and 42 gives "0042".
     */
    public String vratiStringHCP(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 4) {
            idDokumenta = idDokumenta.substring(duzina - 4, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 4);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }

    /**
     * Three-digit form: 12345 gives "345" and 5 gives "005".
     */
    public String vratiStringHCPNefiskalni(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 3) {
            idDokumenta = idDokumenta.substring(duzina - 3, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 3);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }
    /**
     * Same rule as vratiStringHCPNefiskalni, used for the 'ABC_' file name: 9876 gives "876".
     */
    public String vratiStringMetalink(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 3) {
            idDokumenta = idDokumenta.substring(duzina - 3, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 3);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }

    /**
     * Two-digit form: 12345 gives "45" and 7 gives "07".
     */
    public String vratiStringMetalnikNefiskalni(Integer idDokument) {
        String idDokumenta = idDokument.toString();
        int duzina = idDokumenta.length();
        if (duzina >= 2) {
            idDokumenta = idDokumenta.substring(duzina - 2, duzina);
        } else {
            idDokumenta = padLeft(idDokumenta, 2);
            idDokumenta = idDokumenta.replace(" ", "0");
        }
        return idDokumenta;
    }

    /**
     * Returns the receipt type's name, or "Prodaja" when the document or its type is missing or
     * the query fails.
     */
    private String vratiTipRacunaFiskalni(Integer idDokumenta) {
        String tipRacuna = "Prodaja";
        try {
            String query = "SELECT tip_racuna_mp.sifra, tip_racuna_mp.naziv FROM kasa_dok,tip_racuna_mp "
                    + "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipRacuna = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipRacuna;
    }

    /**
     * Returns the transaction type's name, also defaulting to "Prodaja".
     */
    private String vratiTipTransakcijeFiskalni(Integer idDokumenta) {
        String tipTransakcije = "Prodaja";
        try {
            String query = "SELECT tip_transakcije_mp.sifra, tip_transakcije_mp.naziv FROM kasa_dok,tip_transakcije_mp "
                    + "WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipTransakcije = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipTransakcije;
    }

    /**
     * Returns the receipt type name of the document referenced by ref_kasa_dok_id, or an empty
     * string when there is none; fiskalizacija tests its length to choose the name format.
     */
    private String vratiTipRacunaKopiran(Integer idDokumenta) {
        String tipRacunaKopiran = "";
        try {
            String query = "SELECT tip_racuna_mp.sifra, tip_racuna_mp.naziv FROM tip_racuna_mp, kasa_dok "
                    + "WHERE kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id in"
                    + "(SELECT kasa_dok.ref_kasa_dok_id FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta + ")";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipRacunaKopiran = rset.getString(2);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipRacunaKopiran;
    }

    /**
     * Returns the journal stored for the document, or an empty string when no kasa_dok_opis row
     * exists.
     */
    private String vratiJsonText(Integer idDokumenta) {
        String jsonText = "";
        try {
            String query = "SELECT kasa_dok_opis.vrednost_journal FROM kasa_dok_opis WHERE kasa_dok_opis.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                jsonText = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return jsonText;
    }
    /**
     * Returns the stored verification URL, or an empty string when no row exists.
     */
    private String vratiVerificationUrl(Integer idDokumenta) {
        String verificationUrl = "";
        try {
            String query = "SELECT kasa_dok_opis.vrednost_url FROM kasa_dok_opis WHERE kasa_dok_opis.kasa_dok_id = " + idDokumenta;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                verificationUrl = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return verificationUrl;
    }

    /**
     * Runs an external jar and waits for it to finish. A map passes it paths, fiscal credentials,
     * database settings and the document id. Afterwards any error output is shown in a dialog, as
     * is every output line containing GRESKA.
     */
    private void obradaFiskalnogPoreskaUputstvo(String pathFileOut, String pathFileIn, String pathQrCodIn, Integer idKasadok) {
        try {
            System.out.println("-----------------------------------------");
            System.out.println("imeFajlaOutput...." + pathFileOut.trim());
            System.out.println("pathFileIn........" + pathFileIn.trim());
            System.out.println("pathQrCod........." + pathQrCodIn.trim());
            System.out.println("httpurl..........." + httpUrlFis.trim());
            System.out.println("certificatFis....." + certificatFis.trim());
            System.out.println("lozinkaFis........" + "********");
            System.out.println("pacVrednostFis...." + "********");
            System.out.println("-----------------------------------------");
            Map params = new HashMap();
            params.put("pathFileOut", pathFileOut.trim());
            params.put("pathFileIn", pathFileIn.trim());
            params.put("pathQrCodIn", pathQrCodIn.trim());
            params.put("httpUrlFis", httpUrlFis.trim());
            params.put("certificatFis", certificatFis.trim());
            params.put("lozinkaFis", lozinkaFis.trim());
            params.put("pacVrednostFis", pacVrednostFis.trim());
            params.put("driver", Konekcija.uzmiStrDriver());
            params.put("konekcija", Konekcija.uzmiUrl());
            params.put("kasadokid", idKasadok);
            params.put("user", Konekcija.uzmiKorisnika());
            String strLozinka = String.valueOf(Konekcija.uzmiLozinku());
            params.put("lozinka", strLozinka);
            // Runtime.exec(String) splits the command at whitespace, so the map's toString text,
            // e.g. '{user=a, kasadokid=5}', reaches the jar as tokens such as '{user=a,' and
            // 'kasadokid=5}'. A value containing spaces is split as well, and the order of HashMap
            // entries is unspecified.
            Process proc = Runtime.getRuntime().exec("java -Dfile.encoding=UTF-8 -jar extjar/ResponseFiskalni/ResponseFiskalni.jar " + params);
            // the parameters hold passwords, so only the command itself is logged
            System.out.println("java -Dfile.encoding=UTF-8 -jar extjar/ResponseFiskalni/ResponseFiskalni.jar");
            System.out.println("aktiviram proces");
            // Blocks until the process ends; its streams are read only afterwards.
            proc.waitFor();
            String lle;
            InputStream isError;
            StringBuilder content;
            isError = proc.getErrorStream();
            InputStreamReader isrErrori = new InputStreamReader(isError);
            BufferedReader bre = new BufferedReader(isrErrori);
            content = new StringBuilder();
            while ((lle = bre.readLine()) != null) {
                System.out.println(lle);
                content.append(lle);
                content.append(System.lineSeparator());
            }
            // Any error output at all is shown to the user.
            if (content.length() > 0) {
                JOptionPane.showMessageDialog(null, content.toString());
            }
            String lli;
            InputStream isizlaz = proc.getInputStream();

            InputStreamReader isizlazp = new InputStreamReader(isizlaz);
            BufferedReader bri = new BufferedReader(isizlazp);
            while ((lli = bri.readLine()) != null) {
                System.out.println(lli);
                // The match ignores case, and the text after the first seven characters is shown,
                // so 'GRESKA:bad input' shows 'bad input'.
                if (lli.toUpperCase().contains("GRESKA")) {
                    String prikaz = "Greska...!!!\nOpis:" + lli.substring(7);
                    System.out.println(prikaz);
                    JOptionPane.showMessageDialog(null, prikaz);
                }
            }
            System.out.println("Zavrseno kreiranja txt fajla");
        } catch (IOException | InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Sends the JSON invoice over HTTPS with the PKCS12 client certificate. On status 200 it
     * stores the result and prints the receipt, and only then returns true; any other status shows
     * the response body. Exceptions are printed and the method returns false.
     */
    private boolean ocitajKonekcijuPoreska(JSONObject jsonObject, Integer idKasaDok) {
        boolean tacno = false;
        try {
            // The same password opens the keystore and its private key.
            KeyStore clientStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream certStream = new FileInputStream(new File(certificatFis.trim()))) {
                clientStore.load(certStream, lozinkaFis.trim().toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientStore, lozinkaFis.trim().toCharArray());
            // A null trust manager array makes SSLContext use the JVM's default trust store when
            // checking the server.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(kmf.getKeyManagers(), null, new SecureRandom());
            HttpClientBuilder builder = HttpClientBuilder.create();
            SSLConnectionSocketFactory sslConnectionFactory = new SSLConnectionSocketFactory(sslContext);
            builder.setSSLSocketFactory(sslConnectionFactory);
            // Only https is registered, so httpUrlFis must be an https URL.
            Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("https", sslConnectionFactory)
                    .build();
            HttpClientConnectionManager ccm = new BasicHttpClientConnectionManager(registry);
            builder.setConnectionManager(ccm);
            HttpClient httpclient = builder.build();
            HttpPost httpPost = new HttpPost(httpUrlFis.trim());
            httpPost.setHeader("Content-Type", "application/json");
            // PAC carries the point-of-sale value and RequestID the document id.
            httpPost.setHeader("PAC", pacVrednostFis.trim());
            String jedinstvenBroj = idKasaDok.toString();
            System.out.println(jedinstvenBroj);
            httpPost.setHeader("RequestID", jedinstvenBroj.trim());
            StringEntity requestBody = new StringEntity(jsonObject.toString(), ContentType.APPLICATION_JSON);
            httpPost.setEntity(requestBody);
            HttpResponse response = httpclient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            int odgovor = response.getStatusLine().getStatusCode();
            System.out.println(odgovor);
            switch (odgovor) {
                case HttpStatus.SC_OK:
                    String jsonString = EntityUtils.toString(entity, StandardCharsets.UTF_8);
                    System.out.println(jsonString);
                    JSONParser parser = new JSONParser();
                    JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);
                    String journalString = (String) jsonObjectOut.get("journal");
                    String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                    String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                    String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");
                    // The result is saved before printing, so the fiscal number is kept even if
                    // printing fails.
                    upisipodatkeKasaDokKasaDokOpis(brojRacuna, datumRacuna, idKasaDok, vrerifikacijaUrl, journalString);

                    int imaAvans = 0;
                    // Advance flag for stampajRacun; ocitajAvansZaDokument also loads the amounts
                    // printed on the advance lines.
                    if (ocitajAvansZaDokument(idKasaDok)) {
                        imaAvans = 1;
                    }
                    stampajRacun(journalString, vrerifikacijaUrl, idKasaDok, imaAvans);
                    tacno = true;
                    break;
                default:
                    String text = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8)).lines()
                            .collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta");
                    tacno = false;
                    break;
            }
            System.out.println(response.toString());
        } catch (KeyStoreException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchAlgorithmException ex) {
            Exceptions.printStackTrace(ex);
        } catch (CertificateException ex) {
            Exceptions.printStackTrace(ex);
        } catch (UnrecoverableKeyException ex) {
            Exceptions.printStackTrace(ex);
        } catch (KeyManagementException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }




    /**
     * Two-step exchange with the local service. First it POSTs the PIN to httpUrlLpfr and requires
     * the body to be exactly "0100" including the quotes. Then it POSTs the JSON invoice to the
     * same URL with 'pin' replaced by 'invoices'. On status 200 the result is stored and printed;
     * every failure shows a message and returns false.
     */
    private boolean ocitajKonekcijuPoreskaLpfr(JSONObject jsonObject, Integer idKasaDok){
        boolean tacno = false;
        try {
            //Kreiranje HTTP klijenta za slanje zahteva.
            HttpClient httpclient = HttpClients.createDefault();
            //Kreiranje HTTP post metoda sa URL-om adrese dokumenta.
            HttpPost httpPost = new HttpPost(httpUrlLpfr.trim());
            //POST metod saglasno konfiguraciji koja je uradjena za slanje zahteva u ovom primeru saljemo za slanje u JSON formatu. 
            httpPost.setHeader("Content-Type", "application/json");
            httpPost.setHeader("PAC", pacVrednostFis.trim());

            //Za LPFR se prvo salje PIN kod.
            StringEntity requestBody = new StringEntity(pinLpfr);

            //Formiran objekat tipa StringEntity se postavlja u POST objekat.
            httpPost.setEntity(requestBody);
            
            //Objekat se salje kao zahtev, a odgovor se smesta u varijablu tipa HttpResponse.
            HttpResponse response = httpclient.execute(httpPost);
            //Provera da li je pao ili ne
            int statusCode = response.getStatusLine().getStatusCode();
            // A non-200 PIN response shows the body and stops before any invoice is sent.
            if (statusCode != HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();

                //Metoda za uzimanje teksta u character-based stream
                BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8));
                //Uzimamo punu poruku
                String text = reader.lines().collect(Collectors.joining("\n"));
                JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                System.out.println("Kraj stampe teksta");
                System.out.println("Neocekivan status code: " + statusCode);
                tacno = false;
                return tacno;

            }

            HttpEntity entity = response.getEntity();
            String responseCode = EntityUtils.toString(entity, StandardCharsets.UTF_8);
            // The body is compared with the JSON string "0100", quotes included. Codes containing
            // 1300 or 2100 add a hint about the card or the PIN.
            if (!responseCode.equals("\"0100\"")){
                System.out.println("Greska! Primili smo od servera: "+responseCode);
                String dodatakString = "";
                if (responseCode.contains("1300")) dodatakString = "Ubacite karticu...";
                if (responseCode.contains("2100")) dodatakString = "Pogre\u0161an PIN...";
                JOptionPane.showMessageDialog(null, "Greska! Primili smo od servera:\n "+responseCode + "\n" + dodatakString);
                tacno = false; 
                return tacno; 
            }else{
                System.out.println("Primili kod: " + responseCode);
                
                //Sada saljemo racun
                String noviHttpUrlLpfr = httpUrlLpfr.replace("pin", "invoices");
                //Kreiranje HTTP post metoda sa URL-om adrese dokumenta.
                HttpPost httpPost2 = new HttpPost(noviHttpUrlLpfr.trim());
                //POST metod saglasno konfiguraciji koja je uradjena za slanje zahteva u ovom primeru saljemo za slanje u JSON formatu. 
                httpPost2.setHeader("Content-Type", "application/json");
                httpPost2.setHeader("PAC", "PAC_PLACEHOLDER");
                // RequestID is the document id, as in the certificate route.
                String jedinstvenBroj = idKasaDok.toString();
                System.out.println(jedinstvenBroj);
                httpPost2.setHeader("RequestID", jedinstvenBroj);
                
                //Telo zahteva je JSON dokument racuna.
                StringEntity requestBody2 = new StringEntity(jsonObject.toString(),ContentType.APPLICATION_JSON);
                //Formiran objekat tipa StringEntity se postavlja u POST objekat.
                
                httpPost.setEntity(requestBody2);
                httpPost2.setEntity(requestBody2);
                
                //Objekat se salje kao zahtev, a odgovor se smesta u varijablu tipa HttpResponse.
                HttpResponse response2 = httpclient.execute(httpPost2);

                //Provera da li je pao ili ne
                statusCode = response2.getStatusLine().getStatusCode();
                HttpEntity entity2 = response2.getEntity();

                // A non-200 invoice response shows the body and the status code and returns false.
                if (statusCode != HttpStatus.SC_OK) {
                    System.out.println("Neocekivan status code: " + statusCode);
                    //Metoda za uzimanje teksta u character-based stream
                    BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                    //Uzimamo punu poruku
                    String text = reader.lines().collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta");
                    JOptionPane.showMessageDialog(null, "Neocekivan status code: " + statusCode);
                    return false;
                }

                int odgovor = response2.getStatusLine().getStatusCode();
                System.out.println(odgovor);
                switch (odgovor) {
                    case HttpStatus.SC_OK: {   //Statuskod je 200 to znaci da nema greske
                        String jsonString = EntityUtils.toString(entity2, StandardCharsets.UTF_8);
                        System.out.println(jsonString);
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                        //Dohvatanje podataka iz JSON Objekta
                        String journalString = (String) jsonObjectOut.get("journal");
                        String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                        String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                        String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");

                        // Stores the number, time, URL and journal before printing.
                        upisipodatkeKasaDokKasaDokOpis(brojRacuna, datumRacuna, idKasaDok, vrerifikacijaUrl,journalString);

                        int imaAvans = 0; //podrazumevno nema
                        if (ocitajAvansZaDokument(idKasaDok)){
                            //to znaci da je deo avansa
                            imaAvans = 1;
                        }
                        stampajRacun(journalString,vrerifikacijaUrl, idKasaDok, imaAvans);

                        tacno = true; 
                        break;
                    }
                    default: {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                        //Uzimamo punu poruku
                        String text = reader.lines().collect(Collectors.joining("\n"));
                        JOptionPane.showMessageDialog(null, "Greska :" + text);
                        System.out.println("Greska " + text);
                        System.out.println("Kraj stampe teksta");
                        tacno = false; 
                    }
                }

                //Ispisuje odgovor na PIN zahtev
                System.out.println(response.toString());
            }
              
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        } 
        return tacno;  
    } 


    /**
     * Fetches the stored result for this document with GET <httpUrlFis>/<id>, using the same
     * client certificate setup as ocitajKonekcijuPoreska, and reprints it. Nothing is written to
     * the database.
     */
    private boolean ocitajPoslednjiFiskalniRacunVpfr(Integer idKasaDok){
        boolean tacno = false;
        try {
            //Lokacija na disku, gde se nalazi *.p12 sertifikat
            //Lokacija se cita iz programa..
            KeyStore clientStore = KeyStore.getInstance("PKCS12");
            
            clientStore.load(new FileInputStream(new File(certificatFis.trim())), lozinkaFis.trim().toCharArray());

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientStore, lozinkaFis.trim().toCharArray());
            SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(
                kmf.getKeyManagers (), 
                null, 
                new SecureRandom());


            HttpClientBuilder builder = HttpClientBuilder.create();
            

            SSLConnectionSocketFactory sslConnectionFactory = new SSLConnectionSocketFactory(sslContext);
            builder.setSSLSocketFactory(sslConnectionFactory);

            Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                                    .register("https", sslConnectionFactory)
                                    .build();

            HttpClientConnectionManager ccm = new BasicHttpClientConnectionManager(registry);

            builder.setConnectionManager(ccm);

            HttpClient httpclient =builder.build();

            // The document id is appended as a path segment, so id 42 requests '<httpUrlFis>/42'.
            HttpGet httpGet = new HttpGet(httpUrlFis.trim() + "/" + idKasaDok.toString());
            httpGet.setHeader("Content-Type", "application/json");
            httpGet.setHeader("PAC", pacVrednostFis.trim());
            System.out.println("Zahtev se salje");
            HttpResponse response = httpclient.execute(httpGet);
            HttpEntity entity = response.getEntity();

            int odgovor = response.getStatusLine().getStatusCode();
            
            System.out.println("Procitan odgovor poslednji racn....");
            System.out.println(odgovor);

            switch (odgovor) {
                case HttpStatus.SC_OK:   //Statuskod je 200 to znaci da nema greske
                    //Citamo poslednji broj racuna i datum
                    String jsonString = null;
                    jsonString = EntityUtils.toString(entity, StandardCharsets.UTF_8);
                    System.out.println("Odgovor posldenji broj........");
                    System.out.println(jsonString);
                    // A null body shows a message and the method returns false.
                    if (jsonString!=null){
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                        //Dohvatanje podataka iz JSON Objekta
                        String journalString = (String) jsonObjectOut.get("journal");
                        String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                        String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                        String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");

                        int imaAvans = 0; //podrazumevno nema
                        if (ocitajAvansZaDokument(idKasaDok)){
                            //to znaci da je deo avansa
                            imaAvans = 1;
                        }
                        
                        stampajRacun(journalString,vrerifikacijaUrl, idKasaDok,imaAvans);

                        tacno = true; 
                    } else {
                        JOptionPane.showMessageDialog(null, "odgovor je null");
                        tacno = false;
                    }  
                    break;
                default: {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), StandardCharsets.UTF_8));
                    //Uzimamo punu poruku
                    String text = reader.lines().collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta" );
                    tacno = false; 
                }
            }
            //Ispisuje odgovor servera
            System.out.println(response.toString());
        } catch (KeyStoreException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (NoSuchAlgorithmException ex) {
            Exceptions.printStackTrace(ex);
        } catch (CertificateException ex) {
            Exceptions.printStackTrace(ex);
        } catch (UnrecoverableKeyException ex) {
            Exceptions.printStackTrace(ex);
        } catch (KeyManagementException ex) {
            Exceptions.printStackTrace(ex);
        }  catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    
    
    /**
     * Runs the PIN step as in ocitajKonekcijuPoreskaLpfr, then GETs <invoices URL>/<id> and
     * reprints the result. A non-200 PIN response returns false without a dialog, and nothing is
     * written to the database.
     */
    private boolean ocitajPoslednjiFiskalniRacunLpfr(Integer idKasaDok){
        boolean tacno = false;
        
        try {
            //Kreiranje HTTP klijenta za slanje zahteva.
            HttpClient httpclient = HttpClients.createDefault();
            //Kreiranje HTTP post metoda sa URL-om adrese dokumenta.
            HttpPost httpPost = new HttpPost(httpUrlLpfr.trim());
            //POST metod saglasno konfiguraciji koja je uradjena za slanje zahteva u ovom primeru saljemo za slanje u JSON formatu. 
            httpPost.setHeader("Content-Type", "application/json");
            httpPost.setHeader("PAC", pacVrednostFis.trim());

            //Za LPFR se prvo salje PIN kod.
            StringEntity requestBody = new StringEntity(pinLpfr);

            //Formiran objekat tipa StringEntity se postavlja u POST objekat.
            httpPost.setEntity(requestBody);
            
            //Objekat se salje kao zahtev, a odgovor se smesta u varijablu tipa HttpResponse.
            HttpResponse response = httpclient.execute(httpPost);
            //Provera da li je pao ili ne
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                System.out.println("Neocekivan status code: " + statusCode);
                tacno = false;
                return tacno;

            }

            HttpEntity entity = response.getEntity();
            String responseCode = EntityUtils.toString(entity, StandardCharsets.UTF_8);
            if (!responseCode.equals("\"0100\"")){
                System.out.println("Greska! Primili smo od servera: "+responseCode);
                
                JOptionPane.showMessageDialog(null, "Greska! Primili smo od servera:\n "+responseCode);
                tacno = false; 
                return tacno; 
            }else{
                System.out.println("Primili kod: " + responseCode);
                
                // replace swaps every occurrence of 'pin' in the URL, so '.../pin' becomes
                // '.../invoices'; a URL without 'pin' stays unchanged.
                String noviHttpUrlLpfr = httpUrlLpfr.replace("pin", "invoices");
                String jedinstvenBroj = idKasaDok.toString();
                System.out.println(jedinstvenBroj);
                
                System.out.println(noviHttpUrlLpfr.trim() + "/" + jedinstvenBroj);
                HttpGet httpGet2 = new HttpGet(noviHttpUrlLpfr.trim() + "/" + jedinstvenBroj);
                httpGet2.setHeader("Content-Type", "application/json");
                httpGet2.setHeader("PAC", "PAC_PLACEHOLDER");
                
                HttpResponse response2 = httpclient.execute(httpGet2);
                statusCode = response2.getStatusLine().getStatusCode();
                HttpEntity entity2 = response2.getEntity();
                
                if (statusCode != HttpStatus.SC_OK) {
                    System.out.println("Neocekivan status code: " + statusCode);
                    //Metoda za uzimanje teksta u character-based stream
                    BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                    //Uzimamo punu poruku
                    String text = reader.lines().collect(Collectors.joining("\n"));
                    JOptionPane.showMessageDialog(null, "Greska :" + text);
                    System.out.println("Greska " + text);
                    System.out.println("Kraj stampe teksta");
                    tacno = false;
                    return false;
                }
                
                int odgovor = response2.getStatusLine().getStatusCode();
                System.out.println("Citam odgovor");
                System.out.println(odgovor);
                switch (odgovor) {
                    case HttpStatus.SC_OK:   //Statuskod je 200 to znaci da nema greske
                        //Citamo poslednji broj racuna i datum
                        String jsonString = EntityUtils.toString(entity2, StandardCharsets.UTF_8);
                        System.out.println("Odgovor poslednji racun...");
                        System.out.println(jsonString);
                        JSONParser parser = new JSONParser();
                        JSONObject jsonObjectOut = (JSONObject) parser.parse(jsonString);

                        //Dohvatanje podataka iz JSON Objekta
                        String journalString = (String) jsonObjectOut.get("journal");
                        String vrerifikacijaUrl = (String) jsonObjectOut.get("verificationUrl");
                        String brojRacuna = (String) jsonObjectOut.get("invoiceNumber");
                        String datumRacuna = (String) jsonObjectOut.get("sdcDateTime");

                        int imaAvans = 0; //podrazumevno nema
                        if (ocitajAvansZaDokument(idKasaDok)){
                            //to znaci da je deo avansa
                            imaAvans = 1;
                        }
                        
                        stampajRacun(journalString,vrerifikacijaUrl, idKasaDok,imaAvans);

                        tacno = true; 
                        
                        break;
                    default: {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(entity2.getContent(), StandardCharsets.UTF_8));
                        //Uzimamo punu poruku
                        String text = reader.lines().collect(Collectors.joining("\n"));
                        JOptionPane.showMessageDialog(null, "Greska :" + text);
                        System.out.println("Greska " + text);
                        System.out.println("Kraj stampe teksta" );
                        tacno = false; 
                    }
                }
                
                
                //Ispisuje odgovor na PIN zahtev
                System.out.println(response.toString());
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
          
        return tacno;
    }
    
    

    /**
     * Returns '<serial number>/<version>' from the first opsti_podaci row, used as InvoiceNumber,
     * or an empty string when the table is empty.
     */
    private String vratiVerzijuEsira() {
        String query = "SELECT opsti_podaci.verzija,opsti_podaci.serijski_broj FROM opsti_podaci";
        //priprema statement objekta
        Statement stmt;
        String verzijaEsir = "";
        try {
            stmt = conn.createStatement();
            //slanje zahteva bazi podataka za izvrsavanje query-a
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                verzijaEsir = rset.getString(2) + "/" + rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return verzijaEsir;
    }
    
    /**
     * Loads the settings of the document's prodajna_mesta row into the fields, by column position.
     * When no row matches, every field keeps its previous value, so on a fresh instance the
     * strings stay null and the numbers zero.
     */
    private void parametriZaPoresku(int idDokumenta){
         String query = "SELECT prodajna_mesta.http_url_adresa,prodajna_mesta.certificat,prodajna_mesta.lozinka,prodajna_mesta.pac_vrednost,prodajna_mesta.radi_van,prodajna_mesta.stampac_pos,prodajna_mesta.velicina_fonta,prodajna_mesta.vrsta_qrcoda,prodajna_mesta.velicina_rolne,prodajna_mesta.line_spacing,prodajna_mesta.vrsta_fonta,prodajna_mesta.pin_lpfr,prodajna_mesta.http_url_lpfr,prodajna_mesta.vpfr_lpfr,prodajna_mesta.kodna_strana,prodajna_mesta.velicina_qrcoda,prodajna_mesta.lat_kod_str,prodajna_mesta.cir_kod_str,prodajna_mesta.byte_gs,prodajna_mesta.ibfm_kase,prodajna_mesta.broj_com_porta FROM prodajna_mesta, kasa_dok " +
                        "WHERE kasa_dok.prodajna_mesta_id = prodajna_mesta.prodajna_mesta_id " +
                        "AND kasa_dok.kasa_dok_id = " + idDokumenta;
                        
        //priprema statement objekta
            Statement stmt;
        try {
            //izvlacimo parametre prodajnog mesta za dokument
            System.out.println(query);
            stmt = conn.createStatement();
            //slanje zahteva bazi podataka za izvrsavanje query-a
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                httpUrlFis = rset.getString(1);
                certificatFis = rset.getString(2);
                lozinkaFis = rset.getString(3);
                pacVrednostFis = rset.getString(4);
                nacinStampe = rset.getInt(5);
                stampac = rset.getString(6);
                velicinaFonta = rset.getInt(7);
                vrstaQrcoda = rset.getInt(8);
                velicina_rolne = rset.getInt(9);
                lineSpacing = rset.getInt(10);
                vrstaFonta = rset.getInt(11);
                pinLpfr = rset.getString(12);
                httpUrlLpfr = rset.getString(13);
                vpfrLpfr = rset.getInt(14);
                kodnaStrana = rset.getInt(15);
                velicinaQrcoda = rset.getInt(16);
                latinicaKodnaStrana = rset.getInt(17);
                cirilicaKodnaStrana = rset.getInt(18);
                byteGs= rset.getInt(19);
                // Column 20 (ibfm_kase) becomes the font name for the image route.
                nazivFonta = rset.getString(20);
                brojComPorta = rset.getInt(21);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }




    /**
     * Prints a fiscal journal. It opens the serial port or the named print service, sends optional
     * drawer bytes, and reads the refund amount, signature rule, receipt type and balance due. It
     * then prints every journal line except the last, inserting refund, advance and balance lines
     * at fixed markers, followed by the QR code, an optional signature line, the last journal
     * line, any kasa_dok_avans rows, blank lines and a cut. Mode 0 draws the journal into one
     * image instead of sending text.
     */
    private void stampajRacun(String journalString, String verifikacijaUrl, Integer idKasaDok, int avans) {
        try {
             String racun = journalString;
            // Stored before printing, so the getters return this journal and URL even if printing
            // fails.
            setRacunJournal(racun);
            setVerifUrlString(verifikacijaUrl);
            // Splits on the platform line separator, so the journal must use the same line breaks.
            // The final element is held back and printed after the QR code as the closing line.
            String[] lines = racun.split(System.getProperty("line.separator"));
            EscPos escpos;
            // Serial output is used for mode 2, and for mode 0 when a COM port number is set; port
            // 3 opens the device name 'COM3:'.
            if(nacinStampe == 2 || (nacinStampe == 0 && brojComPorta != 0)){
                 //serial com port printing
                String strComPort = "COM"+brojComPorta+":";
                System.out.println(strComPort);
                PrintStream ps = new PrintStream(new FileOutputStream(strComPort));
                escpos = new EscPos(new PrintStream(ps));
            }else{
                //windoze printer
                PrintService printService = PrinterOutputStream.getPrintServiceByName(stampac);
                escpos = new EscPos(new PrinterOutputStream(printService));
            }
            // Optional KOD_FIOKE parameter: comma-separated decimal values sent as raw bytes
            // before the receipt, so '10,20' writes bytes 10 and 20. Entries must be bare
            // integers, because parseInt rejects ' 20' and the NumberFormatException is not caught
            // in this method.
            String fioka = ParametriNadzor.getStringVrednost("KOD_FIOKE");
            if (fioka!=null && fioka.length()>0){
            String[] kodf = fioka.split(",");
            for (String kod:kodf){
               int kodn = Integer.parseInt(kod);
               escpos.write(kodn); 
            }
           }
            
            // These four lookups run before printing. vratiRazlikuZaUplatu also sets
            // imaRazlikuZaUplatu, which the advance lines below read, so it must stay ahead of the
            // loop.
            String povracaj = vratiPovracaj(idKasaDok);
            boolean tacnoPotpis = vratiPotpisFiskal(idKasaDok);
            int tipRacuna = vratiTipRacuna(idKasaDok);
            String razlikaZaUplatu = vratiRazlikuZaUplatu(idKasaDok);
            // Any non-zero mode sends the journal as text in printer fonts; mode 0 takes the image
            // branch below.
            if(nacinStampe != 0){
                EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
                Style style = new Style();
                style.setJustification(EscPosConst.Justification.Center);
                if(velicina_rolne==1)
                    style.setFontName(Style.FontName.Font_B);
                if(vrstaFonta==1)
                    style.setFontSize(Style.FontSize._1, Style.FontSize._1);
                // Double-height style, used only for the line that marks a non-fiscal receipt.
                Style styleDuplo = new Style();
                styleDuplo.setJustification(EscPosConst.Justification.Center);
                if(velicina_rolne==1)
                    styleDuplo.setFontName(Style.FontName.Font_B);
                styleDuplo.setFontSize(Style.FontSize._1, Style.FontSize._2);
                escpos.setStyle(style);
                escpos.setCharacterCodeTable(chtableLatin);
                // ESC t n (optionally ESC GS t n) selects the printer's code page
                escpos.write(27); 
                // With byteGs 1 the code page command becomes 27, 29, 116, n.
                if(byteGs==1)
                    escpos.write(29);
                escpos.write(116);  
                escpos.write(latinicaKodnaStrana);
                
                // Counts lines containing a run of 37 '=' characters; the refund line goes right
                // before the second such line.
                int pojavljivanjeJednako = 0;
                String jednako = "=====================================";

                // Stops before the last element, which is printed after the QR code.
                for (int i = 0; i <= lines.length -2; i++) {
                    // Every receipt type other than 1 gets a refund line: 'Повраћај:' (9
                    // characters) plus the change amount right-aligned in 31, 40 columns in all.
                    // '150,00', for example, is preceded by 25 spaces.
                    if (tipRacuna != 1) {
                        int duzina = povracaj.length();

                        StringBuilder sb = new StringBuilder();
                        while (sb.length() < 31 - duzina) {
                            sb.append(' ');
                        }

                        String desno = sb.toString().concat(povracaj);

                        String povracajStampa = "Повраћај:" + desno;
                        if (lines[i].contains(jednako)) {
                            pojavljivanjeJednako++;
                            if (pojavljivanjeJednako == 2) {
                                // kodnaStrana picks the encoding helper; the same five-way choice
                                // repeats for every line printed in this route.
                                switch(kodnaStrana) {
                                    case 0:
                                        printStringCp855(escpos, povracajStampa);
                                        break;
                                    case 1:
                                        printStringCp1251(escpos, povracajStampa);
                                        break;
                                    case 2:
                                        printStringCp1251Birch(escpos, povracajStampa);
                                        break;
                                    case 3:
                                        printStringCP1251CP(escpos, povracajStampa);
                                        break;
                                    case 4:
                                        printStringCP866(escpos, povracajStampa);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    // The first four journal lines always print unchanged. From the fifth line on,
                    // a line containing 'ОВО НИЈЕ ФИСКАЛНИ РАЧУН' prints trimmed in the
                    // double-height style, and the normal style is restored right after.
                    if(i>3){
                        if (lines[i].contains("ОВО НИЈЕ ФИСКАЛНИ РАЧУН")){
                            escpos.setStyle(styleDuplo);
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, lines[i].trim());
                                    break;
                                case 1:
                                    printStringCp1251(escpos, lines[i].trim());
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, lines[i].trim());
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, lines[i].trim());
                                    break;
                                case 4:
                                    printStringCP866(escpos, lines[i].trim());
                                    break;
                                default:
                                    break;
                            }
                            escpos.setStyle(style);
                        }else{
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, lines[i]);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, lines[i]);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, lines[i]);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, lines[i]);
                                    break;
                                case 4:
                                    printStringCP866(escpos, lines[i]);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }else{
                        switch(kodnaStrana) {
                            case 0:
                                printStringCp855(escpos, lines[i]);
                                break;
                            case 1:
                                printStringCp1251(escpos, lines[i]);
                                break;
                            case 2:
                                printStringCp1251Birch(escpos, lines[i]);
                                break;
                            case 3:
                                printStringCP1251CP(escpos, lines[i]);
                                break;
                            case 4:
                                printStringCP866(escpos, lines[i]);
                                break;
                            default:
                                break;
                        }
                    }
                    if (avans == 1) {
                        if (lines[i].contains("Касир:")) {

                        }

                        // After the total line, an advance receipt adds 'Плаћено авансом:' (16
                        // characters) with the advance right-aligned in 24, and 'ПДВ на аванс:'
                        // (13) with its VAT in 27, both 40 columns wide. An advance of '600,00'
                        // gets 18 spaces.
                        if (lines[i].contains("Укупан износ:")||lines[i].contains("Укупан износ рачуна")) {
                            String placeno = nfSrbija.format(iznosAvansaStampa);
                            int duzinaPlaceno = placeno.length();
                            StringBuilder sbIznos = new StringBuilder();
                            while (sbIznos.length() < 24 - duzinaPlaceno) {
                                sbIznos.append(' ');
                            }
                            String desnoPlaceno = sbIznos.toString().concat(placeno);

                            String iznosAvansStampa = "Плаћено авансом:" + desnoPlaceno;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosAvansStampa);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosAvansStampa);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosAvansStampa);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosAvansStampa);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosAvansStampa);
                                    break;
                                default:
                                    break;
                            }

                            String placenoPdv = nfSrbija.format(iznosPdvAvansStampa);
                            int duzinaPdv = placenoPdv.length();
                            StringBuilder sbIznosPdv = new StringBuilder();
                            while (sbIznosPdv.length() < 27 - duzinaPdv) {
                                sbIznosPdv.append(' ');

                            }

                            String desnoIznosPdv = sbIznosPdv.toString().concat(placenoPdv);
                            String iznosPdvStampa = "ПДВ на аванс:" + desnoIznosPdv;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosPdvStampa);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosPdvStampa);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosPdvStampa);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosPdvStampa);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosPdvStampa);
                                    break;
                                default:
                                    break;
                            }
                            
                            System.out.println("ima za uplatu..."+imaRazlikuZaUplatu);
                            System.out.println("razlika za uplatu..."+razlikaZaUplatu);
                            // The balance line, 'Остало за плаћање:' (18 characters) plus the
                            // amount right-aligned in 22, is added here only when the total
                            // exceeds the advance.
                            if(imaRazlikuZaUplatu == 1){
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosOstalo);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosOstalo);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosOstalo);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosOstalo);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosOstalo);
                                    break;
                                default:
                                    break;
                            }
                            }
                        }

                        // When the advance covers the total, the balance line with '0,00' follows
                        // the account transfer line instead.
                        if (lines[i].contains("Пренос на рачун:") && imaRazlikuZaUplatu == 0) {
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            switch(kodnaStrana) {
                                case 0:
                                    printStringCp855(escpos, iznosOstalo);
                                    break;
                                case 1:
                                    printStringCp1251(escpos, iznosOstalo);
                                    break;
                                case 2:
                                    printStringCp1251Birch(escpos, iznosOstalo);
                                    break;
                                case 3:
                                    printStringCP1251CP(escpos, iznosOstalo);
                                    break;
                                case 4:
                                    printStringCP866(escpos, iznosOstalo);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }

                }

                // The QR code encodes the verification URL in the style chosen by vrstaQrcoda.
                if (vrstaQrcoda == 0) {
                    QRCode qrcode = new QRCode();
                    qrcode.setJustification(EscPosConst.Justification.Center);
                    escpos.write(qrcode, verifikacijaUrl);
                }
                if (vrstaQrcoda == 1) {
                    QRCodeStar qrcode = new QRCodeStar();
                    escpos.write(qrcode, verifikacijaUrl);
                }
                if(vrstaQrcoda==2){
                    napraviQrCode(verifikacijaUrl, escpos);
                }
                // One line of feed separates the QR code from what follows.
                escpos.feed(1); 
                // The signature line is printed only when vratiPotpisFiskal is true, that is, for
                // receipt type code 2 with transaction code 1.
                if (tacnoPotpis){
                String potpisKupca = "Потпис купца:__________________";
                switch(kodnaStrana) {
                    case 0:
                        printStringCp855(escpos, potpisKupca);
                        break;
                    case 1:
                        printStringCp1251(escpos, potpisKupca);
                        break;
                    case 2:
                        printStringCp1251Birch(escpos, potpisKupca);
                        break;
                    case 3:
                        printStringCP1251CP(escpos, potpisKupca);
                        break;
                    case 4:
                        printStringCP866(escpos, potpisKupca);
                        break;
                    default:
                        break;
                }
                escpos.feed(1);
                }
                // The held-back last journal line goes after the QR code and the signature.
                switch(kodnaStrana) {
                    case 0:
                        printStringCp855(escpos, lines[lines.length - 1]);
                        break;
                    case 1:
                        printStringCp1251(escpos, lines[lines.length - 1]);
                        break;
                    case 2:
                        printStringCp1251Birch(escpos, lines[lines.length - 1]);
                        break;
                    case 3:
                        printStringCP1251CP(escpos, lines[lines.length - 1]);
                        break;
                    case 4:
                        printStringCP866(escpos, lines[lines.length - 1]);
                        break;
                    default:
                        break;
                }
                // Extra lines stored in kasa_dok_avans for this document print at the very end,
                // after the closing journal line.
                final String query = "SELECT kasa_dok_avans.naziv,kasa_dok_avans.vrednost FROM kasa_dok_avans WHERE kasa_dok_avans.kasa_dok_id = " + idKasaDok;
                System.out.println(query);
                Statement stmt = conn.createStatement();

                ResultSet rset = stmt.executeQuery(query);
                while (rset.next()) {

                    BigDecimal bdVrednost = rset.getBigDecimal(2);
                    String strVrednost;

                    // A value of zero or less prints the name alone, cut to 39 characters when it
                    // is longer than 40.
                    if (bdVrednost.compareTo(BigDecimal.ZERO) <= 0) {
                        strVrednost = "";
                    } else {
                        strVrednost = nfSrbija.format(bdVrednost);
                    }
                    String strLevo = rset.getString(1);
                    String redStampa;
                    if (strVrednost.length() > 0) {
                        // With a value, the name is padded to 24 (names over 24 are cut to 23) and
                        // the value right-aligned in 16, 40 columns in total. A value of
                        // '1.200,00' gets 8 leading spaces.
                        if (strLevo.length() > 24) {
                            strLevo = strLevo.substring(0, 23);
                        } else {
                            int duzina = strLevo.length();

                            StringBuilder sb = new StringBuilder();
                            while (sb.length() < 24 - duzina) {
                                sb.append(' ');
                            }
                            strLevo = strLevo.concat(sb.toString());
                        }
                        int duzinaVrednost = strVrednost.length();

                        StringBuilder sbv = new StringBuilder();
                        while (sbv.length() < 16 - duzinaVrednost) {
                            sbv.append(' ');
                        }
                        String strDesno = sbv.toString().concat(strVrednost);
                        redStampa = strLevo.concat(strDesno);
                    } else if (rset.getString(1).length() > 40) {
                        redStampa = rset.getString(1).substring(0, 39);

                    } else {
                        redStampa = rset.getString(1);
                    }
                    System.out.println(redStampa);
                    switch(kodnaStrana) {
                        case 0:
                            printStringCp855(escpos, redStampa);
                            break;
                        case 1:
                            printStringCp1251(escpos, redStampa);
                            break;
                        case 2:
                            printStringCp1251Birch(escpos, redStampa);
                            break;
                        case 3:
                            printStringCP1251CP(escpos, redStampa);
                            break;
                        case 4:
                            printStringCP866(escpos, redStampa);
                            break;
                        default:
                            break;
                    }

                }
                
                // Writes lineSpacing + 1 blank lines, then makes a full cut and closes the output
                // stream.
                for (int i=0;i<=lineSpacing;i++){
                    escpos.writeLF(" "); 
                    System.out.println(i);
                }
                
                escpos.cut(EscPos.CutMode.FULL);
                escpos.close();  
            }else{
                // povecanred is the extra pixel offset from inserted lines; each inserted line
                // pushes every later journal line down by one font height.
                int povecanred = 0;
                System.out.println(escpos.getDefaultCharsetName());
                Style style = new Style();
                style.setJustification(EscPosConst.Justification.Center);
                if(vrstaFonta==1)
                    style.setFontSize(Style.FontSize._1, Style.FontSize._1);
                escpos.setStyle(style);

                int FontSize1 = velicinaFonta;
                // The non-fiscal marker line is drawn in a font 10 points larger than the base
                // size.
                int FontSizeDuplo = velicinaFonta + 10;
                //print image
                BufferedImage image = new BufferedImage(528, FontSize1 * lines.length, BufferedImage.TYPE_INT_RGB);

                Graphics2D g = image.createGraphics();
                g.setColor(Color.white);
                System.out.println(g.getDeviceConfiguration().getBounds().width);
                System.out.println(g.getDeviceConfiguration().getBounds().height);
                // A new RGB image starts black, so the whole device area is filled white before
                // any text is drawn.
                g.fillRect(0, 0, g.getDeviceConfiguration().getBounds().width, g.getDeviceConfiguration().getBounds().height);
                g.setColor(Color.BLACK);
                Font fontMonoSpacePlan = new Font(Font.MONOSPACED, Font.BOLD, FontSize1);
                Font fontMonoSpacePlanDuplo = new Font(Font.MONOSPACED, Font.BOLD, FontSizeDuplo);
                Font fontMonoPos = new Font(nazivFonta, Font.BOLD, FontSize1);
                // A configured font name takes precedence; a null or empty name falls back to bold
                // monospaced at the same size.
                if(nazivFonta != null && nazivFonta.length()>0)
                    g.setFont(fontMonoPos);
                else
                    g.setFont(fontMonoSpacePlan);
                
                int pojavljivanjeJednako = 0;
                String jednako = "=====================================";
                for (int i = 0; i < lines.length - 1; i++) {
                    if (tipRacuna != 1) {
                        int duzina = povracaj.length();

                        StringBuilder sb = new StringBuilder();
                        while (sb.length() < 31 - duzina) {
                            sb.append(' ');
                        }

                        String desno = sb.toString().concat(povracaj);

                        String povracajStampa = "Повраћај:" + desno;
                        if (lines[i].contains(jednako)) {
                            pojavljivanjeJednako++;
                            if (pojavljivanjeJednako == 2) {
                                // The refund line takes the current row and povecanred grows
                                // afterwards, so the '=' line itself moves down one row.
                                g.drawString(povracajStampa, 0, (FontSize1 * i) + 15 + povecanred);
                                povecanred += FontSize1;
                            }
                        }
                    }

                    if(i>3){
                        if (lines[i].contains("ОВО НИЈЕ ФИСКАЛНИ РАЧУН")){
                            g.setFont(fontMonoSpacePlanDuplo);
                            g.drawString(lines[i].trim(),40,(FontSize1 * i)+15+povecanred);
                            g.setFont(fontMonoSpacePlan);
                        }else{
                            g.drawString(lines[i],0,(FontSize1 * i)+15+povecanred);
                        }
                    }else{
                        g.drawString(lines[i],0,(FontSize1 * i)+15+povecanred);
                    }
                    
                    if (avans == 1) {
                        if (lines[i].contains("Касир:")) {

                        }

                        if (lines[i].contains("Укупан износ:")||lines[i].contains("Укупан износ рачуна")) {
                            String placeno = nfSrbija.format(iznosAvansaStampa);
                            int duzinaPlaceno = placeno.length();
                            StringBuilder sbIznos = new StringBuilder();
                            while (sbIznos.length() < 24 - duzinaPlaceno) {
                                sbIznos.append(' ');
                            }
                            String desnoPlaceno = sbIznos.toString().concat(placeno);

                            String iznosAvansStampa = "Плаћено авансом:" + desnoPlaceno;
                            // Here the offset grows before drawing, so each advance line lands one
                            // row below the previous line.
                            povecanred += FontSize1;
                            g.drawString(iznosAvansStampa,0,(FontSize1 * i)+15+povecanred);
                            String placenoPdv = nfSrbija.format(iznosPdvAvansStampa);
                            int duzinaPdv = placenoPdv.length();
                            StringBuilder sbIznosPdv = new StringBuilder();
                            while (sbIznosPdv.length() < 27 - duzinaPdv) {
                                sbIznosPdv.append(' ');

                            }

                            String desnoIznosPdv = sbIznosPdv.toString().concat(placenoPdv);
                            String iznosPdvStampa = "ПДВ на аванс:" + desnoIznosPdv;
                            povecanred += FontSize1;
                            g.drawString(iznosPdvStampa,0,(FontSize1 * i)+15+povecanred);
                            System.out.println("ima za uplatu..."+imaRazlikuZaUplatu);
                            System.out.println("razlika za uplatu..."+razlikaZaUplatu);
                            if(imaRazlikuZaUplatu == 1){
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            povecanred += FontSize1;
                            g.drawString(iznosOstalo,0,(FontSize1 * i)+15+povecanred);
                            }
                        }

                        // As in the text route, with the advance covering the total, the balance
                        // line with '0,00' follows the account transfer line.
                        if (lines[i].contains("Пренос на рачун:") && imaRazlikuZaUplatu == 0) {
                            String ostaloZaUplatu = razlikaZaUplatu;
                            int duzinaOstalo = ostaloZaUplatu.length();
                            StringBuilder sbOstalo = new StringBuilder();
                            while (sbOstalo.length() < 22 - duzinaOstalo) {
                                sbOstalo.append(' ');
                            }
                            String desnoOstalo = sbOstalo.toString().concat(ostaloZaUplatu);

                            String iznosOstalo = "Остало за плаћање:" + desnoOstalo;
                            povecanred += FontSize1;
                            g.drawString(iznosOstalo,0,(FontSize1 * i)+15+povecanred);
                        }

                    }
                }
                // The drawn journal is converted with a threshold bitonal algorithm and sent as a
                // raster bit image through ImageHelper.
                ImageHelper helper = new ImageHelper();
                Bitonal algorithm = new BitonalThreshold();
                RasterBitImageWrapper imageWrapper = new RasterBitImageWrapper();

                helper.write(escpos, new CoffeeImageImpl(image), imageWrapper, algorithm);
                escpos.setStyle(style);

                // The QR code follows the journal image; in this branch QRCodeStar is centred as
                // well.
                if(vrstaQrcoda == 0){
                    QRCode qrcode = new QRCode();
                    qrcode.setJustification(EscPosConst.Justification.Center);
                    escpos.write(qrcode, verifikacijaUrl);
                }
                if(vrstaQrcoda == 1){
                    QRCodeStar qrcode = new QRCodeStar();
                qrcode.setJustification(EscPosConst.Justification.Center);
                escpos.write(qrcode, verifikacijaUrl);
                }
                if(vrstaQrcoda==2){
                    napraviQrCode(verifikacijaUrl, escpos);
                }
                povecanred = 0;
                int j = 0;
                // A blank strip three font heights tall, printed twice at the end as trailing
                // space.
                final BufferedImage image_blank = new BufferedImage(528, 3*FontSize1, BufferedImage.TYPE_INT_RGB);
                Graphics2D g_blank = image_blank.createGraphics();
                g_blank.setColor(Color.white);
                g_blank.fillRect(0, 0, g.getDeviceConfiguration().getBounds().width, g.getDeviceConfiguration().getBounds().height);
                g_blank.setColor(Color.BLACK);
                g_blank.setFont(fontMonoSpacePlan);
                g_blank.drawString(" ",0,(15));
                povecanred += FontSize1;
                j++;
                //fora da stampam za treci red da ima dovoljno mesta
                final BufferedImage image_last = new BufferedImage(528, 3*FontSize1, BufferedImage.TYPE_INT_RGB);
                Graphics2D g_last = image_last.createGraphics();
                g_last.setColor(Color.white);
                g_last.fillRect(0, 0, g.getDeviceConfiguration().getBounds().width, g.getDeviceConfiguration().getBounds().height);
                g_last.setColor(Color.BLACK);
                g_last.setFont(fontMonoSpacePlan);
                // The closing journal line is drawn into its own strip at baseline 15 + size, then
                // printed before the two blank strips.
                g_last.drawString(lines[lines.length-1],0,(15+FontSize1));
                j++;
                
                ImageHelper helper3 = new ImageHelper();
                Bitonal algorithm3 = new BitonalThreshold();
                RasterBitImageWrapper imageWrapper3 = new RasterBitImageWrapper();
                helper3.write(escpos, new CoffeeImageImpl(image_last), imageWrapper3, algorithm3);
                helper3.write(escpos, new CoffeeImageImpl(image_blank), imageWrapper3, algorithm3);
                helper3.write(escpos, new CoffeeImageImpl(image_blank), imageWrapper3, algorithm3);
                
                // Full cut, then the stream is closed, which also releases the serial port or
                // print job.
                escpos.cut(EscPos.CutMode.FULL);
                escpos.close();
            }

        } catch (IOException ex) {
            Logger.getLogger(StampaRacuna.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }



    /**
     * 855 kodno stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    private void printStringCp855(EscPos escpos, String line) throws IOException {
        // Prints one line, switching both the library's character table and the printer's code
        // page whenever the text moves between Cyrillic and other characters. 'Укупно 100', for
        // example, goes out as 'Укупно' under CP855 and ' 100' under CP852. Each call starts in
        // the Latin state and ends with a line feed.
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP855_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";
        // The library table decides how characters are encoded to bytes, and the ESC t bytes below
        // tell the printer which table to read them with, so the two must change together.
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.write(27);
        if (byteGs == 1) {
            escpos.write(29);
        }
        escpos.write(116);
        escpos.write(latinicaKodnaStrana);

        for (int j = 0; j < line.length(); j++) {
            // Only the basic Cyrillic Unicode block counts as Cyrillic; digits, spaces and Latin
            // letters stay in the Latin run.
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    // The pending Latin run is flushed before switching, so each run is encoded
                    // under its own table.
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(cirilicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(latinicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            }
        }
        // The final run is written with a line feed; an empty line prints only the feed.
        escpos.writeLF(stampaj);
    }

    /**
     * 1251 kodna stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    private void printStringCp1251(EscPos escpos, String line) throws IOException {
        // Same run switching as printStringCp855, with Windows-1251 as the library table for
        // Cyrillic runs.
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.write(27);
        if (byteGs == 1) {
            escpos.write(29);
        }
        escpos.write(116);
        escpos.write(latinicaKodnaStrana);

        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(cirilicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.write(27);
                    if (byteGs == 1) {
                        escpos.write(29);
                    }
                    escpos.write(116);
                    escpos.write(latinicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * 1251 kodna stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    private void printStringCp1251Birch(EscPos escpos, String line) throws IOException {
        // Builds the whole line as raw bytes instead of letting the library encode it. Each
        // character is encoded on its own with Java's cp1251 or cp852 charset and its first byte
        // kept, with code page switches inserted where the script changes. It sets its own style
        // on every call, replacing any style the caller set.
        Style styleBirch = new Style();
        styleBirch.setJustification(EscPosConst.Justification.Center);
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        if (velicina_rolne == 1) {
            styleBirch.setFontName(Style.FontName.Font_B);
        }
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        escpos.setStyle(styleBirch);
        Boolean latinica = true;
        int elem = 0;
        // Code page numbers are narrowed to a byte, so values above 127 become negative bytes but
        // keep their bit pattern.
        Integer biteLatinica = latinicaKodnaStrana;
        byte bitLat = biteLatinica.byteValue();
        Integer biteCirilica = cirilicaKodnaStrana;
        byte bitCir = biteCirilica.byteValue();
        // each character may need a 4-byte code page switch before it, plus the leading switch and the line feed
        byte[] to_send = new byte[5 * line.length() + 5];
        to_send[elem++] = (byte) 27;
        if (byteGs == 1) {
            to_send[elem++] = (byte) 29;
        }

        to_send[elem++] = (byte) 116;
        to_send[elem++] = bitLat;

        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    latinica = false;
                    to_send[elem++] = (byte) 27;
                    if (byteGs == 1) {
                        to_send[elem++] = (byte) 29;
                    }
                    to_send[elem++] = (byte) 116;
                    to_send[elem++] = bitCir;
                }
                // String.getBytes substitutes '?' for characters the charset cannot map, so such
                // characters print as question marks.
                to_send[elem++] = (Character.toString(line.charAt(j)).getBytes("cp1251")[0]);
            } else {
                if (latinica == false) {
                    latinica = true;
                    to_send[elem++] = (byte) 27;
                    if (byteGs == 1) {
                        to_send[elem++] = (byte) 29;
                    }
                    to_send[elem++] = (byte) 116;
                    to_send[elem++] = bitLat;
                }
                to_send[elem++] = (Character.toString(line.charAt(j)).getBytes("cp852")[0]);
            }
        }
        // LF ends the line and elem + 1 bytes are sent. With byteGs 0, 'Аб' sends 3 + 4 + 1 + 1 =
        // 9 bytes: the opening switch, a switch plus 'А', then 'б' and the LF.
        to_send[elem] = (byte) 10;
        escpos.write(to_send, 0, elem + 1);

    }

    /**
     * Same run switching, but the printer code page is selected through the library's
     * setPrinterCharacterTable instead of raw ESC t bytes, so no byte 29 is ever inserted here.
     * Like the Birch helper, it applies its own style on each call.
     */
    public void printStringCP1251CP(EscPos escpos, String line) throws IOException {
        Style styleBirch = new Style();
        styleBirch.setJustification(EscPosConst.Justification.Center);
        if (vrstaFonta == 1) {
            styleBirch.setFontSize(Style.FontSize._1, Style.FontSize._1);
        }
        if (velicina_rolne == 1) {
            styleBirch.setFontName(Style.FontName.Font_B);
        }
        escpos.setStyle(styleBirch);
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.WCP1251_Cyrillic;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;

        Boolean latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        escpos.setPrinterCharacterTable(latinicaKodnaStrana);
        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                    escpos.setPrinterCharacterTable(cirilicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                    escpos.setPrinterCharacterTable(latinicaKodnaStrana);
                }
                stampaj += line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * 866 kodna stranica
     *
     * @param escpos
     * @param line
     * @throws IOException
     */
    public void printStringCP866(EscPos escpos, String line) throws IOException {
        // Prints a line using CP866 for Cyrillic runs. It changes only the library table and sends
        // no printer code page command. Twelve specific Cyrillic characters are not encoded but
        // printed as user-defined characters.
        EscPos.CharacterCodeTable chtableCir = EscPos.CharacterCodeTable.CP866_Cyrillic_2;
        EscPos.CharacterCodeTable chtableLatin = EscPos.CharacterCodeTable.CP852_Latin2;
        Boolean latinica = true;
        String stampaj = "";
        escpos.setCharacterCodeTable(chtableLatin);
        // Each of these strings is a lowercase hexadecimal code point, compared against
        // Integer.toHexString of the current character.
        String tshe = "45b";
        String tsheC = "40b";
        String je = "458";
        String jeC = "408";
        String nje = "45a";
        String njeC = "40a";
        String dj = "452";
        String djC = "402";
        String lj = "459";
        String ljC = "409";
        String dz = "45f";
        String dzC = "40f";
        int spec_cirilica_code = 0;

        for (int j = 0; j < line.length(); j++) {
            if (UnicodeBlock.of(line.charAt(j)).equals(UnicodeBlock.CYRILLIC)) {
                if (latinica == true) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = false;
                    escpos.setCharacterCodeTable(chtableCir);
                }
                // The first test stands outside the else-if chain; a character matching it fails
                // every later test, so code 65 is kept. Codes 65 to 76 follow the same order in
                // which dodajSrpskuCirilicu defines characters 0x41 to 0x4C.
                if (tshe.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 65;
                }
                if (tsheC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 66;
                } else if (je.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 67;
                } else if (jeC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 68;
                } else if (nje.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 69;
                } else if (njeC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 70;
                } else if (dj.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 71;
                } else if (djC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 72;
                } else if (lj.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 73;
                } else if (ljC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 74;
                } else if (dz.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 75;
                } else if (dzC.equals(Integer.toHexString(line.charAt(j)))) {
                    spec_cirilica_code = 76;
                }
                // For a matched character the pending run is flushed, then ESC % 1 selects the
                // user-defined character set, the code byte prints the character, and ESC % 0
                // returns to the resident set. The matched character itself is never added to the
                // run.
                if (spec_cirilica_code != 0) {
                    escpos.write(stampaj);
                    stampaj = "";
                    escpos.write(0x1B);
                    escpos.write(0x25);
                    escpos.write(0x01);
                    escpos.write(spec_cirilica_code);
                    escpos.write(0x1B);
                    escpos.write(0x25);
                    escpos.write(0x00);
                    spec_cirilica_code = 0;
                } else {
                    stampaj += line.charAt(j);
                }
            } else {
                if (latinica == false) {
                    escpos.write(stampaj);
                    stampaj = "";
                    latinica = true;
                    escpos.setCharacterCodeTable(chtableLatin);
                }
                stampaj += line.charAt(j);
            }
        }
        escpos.writeLF(stampaj);
    }

    /**
     * Saves the fiscal number and time, marks the document fiscalized (fiskal = 1), commits, and
     * then stores the URL and journal in kasa_dok_opis. An empty number skips both writes, so
     * nothing is recorded.
     */
    private void upisipodatkeKasaDokKasaDokOpis(String brojRacuna, String datumRacuna, Integer idKasaDok, String verifikacijaUrl, String journalString) {
        if (brojRacuna.length() > 0) {
            try {
                PreparedStatement stmt = conn.prepareStatement("update kasa_dok set broj_dok_poreska=?, dat_dok_poreska = ?, fiskal = ? where kasa_dok_id = ?");
                stmt.setString(1, brojRacuna);
                stmt.setString(2, datumRacuna);
                stmt.setInt(3, 1);
                stmt.setInt(4, idKasaDok);
                stmt.execute();
                stmt.close();
                conn.commit();
                ubaciUrlKasaDokOpis(idKasaDok, verifikacijaUrl, journalString);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Formats the change (kusur): zero or negative gives '0,00', otherwise the German-locale
     * format applies, so 150 gives '150,00'. A missing document gives an empty string.
     */
    private String vratiPovracaj(int idDokumenta) {
        String povracaj = "";
        try {
            String query = "SELECT kasa_dok.kusur FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                BigDecimal bdPovracaj = rset.getBigDecimal(1);
                if (bdPovracaj.compareTo(BigDecimal.ZERO) <= 0) {
                    povracaj = "0,00";
                } else {
                    povracaj = nfSrbija.format(bdPovracaj);
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("povracaj:" + povracaj);
        return povracaj;
    }

    /**
     * Computes the amount still due after the advance and sets imaRazlikuZaUplatu. The left join
     * sums vrednost_stavka per document. A total of 1000 with an advance of 600 gives '400,00' and
     * flag 1, while an advance of 1000 or more gives '0,00' and flag 0. A missing document leaves
     * the string empty and the flag at its previous value.
     */
    private String vratiRazlikuZaUplatu(int idDokumenta) {
        String razlikaZaUplatu = "";
        try {
            String query = "SELECT kasa_dok.iznos_avansa,a.iznos_racuna from kasa_dok left OUTER JOIN (select kasa_tran.kasa_dok_id, sum(kasa_tran.vrednost_stavka) as iznos_racuna from kasa_tran GROUP BY kasa_tran.kasa_dok_id ) a on a.kasa_dok_id = kasa_dok.kasa_dok_id WHERE kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                BigDecimal vrednostRacuna = rset.getBigDecimal(2);

                BigDecimal iznosAvansaUplata = rset.getBigDecimal(1);
                BigDecimal bdRazlikaZaUplatu = vrednostRacuna.add(iznosAvansaUplata.negate());
                if (vrednostRacuna.compareTo(iznosAvansaUplata) <= 0) {
                    razlikaZaUplatu = "0,00";
                    imaRazlikuZaUplatu = 0;
                } else {
                    razlikaZaUplatu = nfSrbija.format(bdRazlikaZaUplatu);
                    imaRazlikuZaUplatu = 1;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        System.out.println("povracaj:" + razlikaZaUplatu);
        return razlikaZaUplatu;
    }

    /**
     * True only for receipt type code 2 combined with transaction type code 1; stampajRacun then
     * adds the customer signature line.
     */
    private boolean vratiPotpisFiskal(int idDokumenta) {
        boolean tacno = false;
        try {
            String query = "SELECT tip_racuna_mp.sifra,tip_transakcije_mp.sifra FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getInt(1) == 2 && rset.getInt(2) == 1) {
                    tacno = true;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Returns the receipt type code, or 0 when the document or its type rows are missing;
     * stampajRacun skips the refund line only for code 1.
     */
    private int vratiTipRacuna(int idDokumenta) {
        int tipRacuna = 0;
        try {
            String query = "SELECT tip_racuna_mp.sifra,tip_transakcije_mp.sifra FROM kasa_dok, tip_racuna_mp, tip_transakcije_mp WHERE kasa_dok.tip_transakcije_mp_id = tip_transakcije_mp.tip_transakcije_mp_id AND kasa_dok.tip_racuna_mp_id = tip_racuna_mp.tip_racuna_mp_id AND kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                tipRacuna = rset.getInt(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tipRacuna;
    }

    /**
     * Loads the advance and its VAT into the print fields and reports whether the advance is
     * positive; a non-positive advance resets both to zero. When the document is missing, the
     * fields keep their earlier values and the method returns false.
     */
    private boolean ocitajAvansZaDokument(int idDokumenta) {
        boolean tacno = false;
        try {
            String query = "SELECT kasa_dok.iznos_avansa,kasa_dok.iznos_avansa_pdv FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                if (rset.getBigDecimal(1).compareTo(BigDecimal.ZERO) == 1) {
                    iznosAvansaStampa = rset.getBigDecimal(1);
                    iznosPdvAvansStampa = rset.getBigDecimal(2);
                    tacno = true;
                } else {
                    iznosAvansaStampa = new BigDecimal(0);
                    iznosPdvAvansStampa = new BigDecimal(0);
                    tacno = false;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Looks for another document whose ref_avans_id equals this id and keeps the first row's
     * fiscal number and date. When none exists, the fields keep whatever an earlier call stored
     * and the method returns false.
     */
    private boolean ocitajReferntniDokumentaZaAvans(int idDokumenta) {
        boolean tacno = false;
        try {
            String query = "SELECT kasa_dok.broj_dok_poreska,kasa_dok.dat_dok_poreska FROM kasa_dok WHERE kasa_dok.ref_avans_id = " + idDokumenta;
            System.out.println(query);
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                referentniDokumentAvans = rset.getString(1);
                referentniDatumAvans = rset.getString(2);
                tacno = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * Inserts or updates the single kasa_dok_opis row for the document, then commits in finally,
     * so the insert path, which has no commit of its own, is committed as well.
     */
    private void ubaciUrlKasaDokOpis(int kasaDokId, String url, String journal) {
        try {
            if (upisanKasaDokOpis(kasaDokId) == false) {
                PreparedStatement stmt = conn.prepareStatement("insert into  kasa_dok_opis ( vrednost_url, vrednost_journal, kasa_dok_id) values(?,?,?)");
                stmt.setString(1, url);
                stmt.setString(2, journal);
                stmt.setInt(3, kasaDokId);
                stmt.execute();
            } else {
                PreparedStatement stmt = conn.prepareStatement("update kasa_dok_opis  set vrednost_url = ?,vrednost_journal = ? WHERE kasa_dok_id = ?");
                stmt.setString(1, url);
                stmt.setString(2, journal);
                stmt.setInt(3, kasaDokId);
                stmt.execute();
                conn.commit();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * True when any kasa_dok_opis row exists for the document; ubaciUrlKasaDokOpis uses it to
     * choose between insert and update.
     */
    private boolean upisanKasaDokOpis(Integer kasaDokId) {
        boolean upisanKasaDokOpis = false;
        try {
            String query = "SELECT kasa_dok_opis.kasa_dok_opis_id FROM kasa_dok_opis WHERE kasa_dok_opis.kasa_dok_id = " + kasaDokId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                upisanKasaDokOpis = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return upisanKasaDokOpis;
    }

    /**
     * Builds a square QR image of side velicinaQrcoda, centred on a 528-pixel strip, and prints it
     * as a raster. Writer or IO failures are printed, and then no code appears on the receipt.
     */
    private void napraviQrCode(String qrCodeText, EscPos escpos) {
        try {
            String qrCodePath = voZagl.getFolderOut() + System.getProperty("file.separator") + "Qr_temp.png";
            String path = qrCodePath;
            String myCodeText = qrCodeText;
            String charset = "UTF-8";
            Map<EncodeHintType, ErrorCorrectionLevel> hashMap = new HashMap<>();
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            int size = velicinaQrcoda;

            BufferedImage image = null;
            image = generateQRcode(myCodeText, path, charset, hashMap, size, size);
            System.out.println("QR Code created successfully.");

            // print the image as a bitonal raster
            ImageHelper helper = new ImageHelper();
            Bitonal algorithm = new BitonalThreshold();
            RasterBitImageWrapper imageWrapper = new RasterBitImageWrapper();
            helper.write(escpos, new CoffeeImageImpl(image), imageWrapper, algorithm);

        } catch (WriterException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }




    
        /**
         * Encodes the text as a QR matrix of the requested width and height with no quiet zone
         * (MARGIN 0), then centres it on a white strip. The side margin is white = (528 - w) / 2,
         * so w = 200 gives 164 pixels each side and a 528-pixel image, while w = 201 gives 163 and
         * 527 pixels.
         */
        private BufferedImage generateQRcode(String data, String path, String charset, Map map,int h, int w)
	throws WriterException, IOException
	{
	  //the BitMatrix class represents the 2D matrix of bits
	  //MultiFormatWriter is a factory class that finds the appropriate Writer subclass for the BarcodeFormat requested
	  
          Map<EncodeHintType, Object> hintMap = new HashMap<EncodeHintType, Object>();
          hintMap.put(EncodeHintType.MARGIN, 0);
          
          // Converting the text to bytes and back with the same UTF-8 charset yields the same
          // string, so the matrix encodes the text unchanged.
          BitMatrix matrix = new MultiFormatWriter().encode(new String(data.getBytes(charset), charset), BarcodeFormat.QR_CODE, w, h,hintMap);
	  BufferedImage image = MatrixToImageWriter.toBufferedImage(matrix);
          
          // center the code horizontally on a 528 pixel wide white strip
          int white = (528 - w)/2;
          BufferedImage newImage = new BufferedImage(image.getWidth() + (2*white), image.getHeight(),image.getType());
          Graphics g = newImage.getGraphics();
          g.setColor(Color.white);
          g.fillRect(0, 0, image.getWidth() + 2*white, image.getHeight());
          g.drawImage(image, white, 0, null);
            
          g.dispose();
          
          
	  return newImage;
	}
        
        /**
         * Called by stampajRacun before printing, so the last journal is available even if
         * printing fails.
         */
        public void setRacunJournal(String journal) {
        journalString = journal;
        }
        
        public String getRacunJournal(){
            return journalString;
        }
        
     public void setVerifUrlString(String verUrlString) {
        this.verUrlString= verUrlString;
        }
        
     public String getverUrlString(){
            return verUrlString;
        }    

        
/**
 * Returns the document total as a Double: the sum of item values each rounded to two places,
 * rounded again to two. getDouble gives 0 for a NULL sum, so a document without items returns 0.0.
 * fiskalizacija compares this value exactly with the advance.
 */
private Double vratiIznosRacuna(int idKasaDokId){
        Double iznosRacuna = 0.0;    
    try {
            Statement stmt = conn.createStatement();
            String query="SELECT sum(round(kasa_tran.vrednost_stavka,2)) FROM kasa_tran WHERE kasa_tran.kasa_dok_id = " + idKasaDokId;
            ResultSet rset=stmt.executeQuery(query);
            if (rset.next()){
                Double vrednostStavka = rset.getDouble(1);
                BigDecimal bdRound = new BigDecimal(vrednostStavka.doubleValue()).setScale(2, RoundingMode.HALF_UP);
                double vrednostStavkaRound = bdRound.doubleValue();
                iznosRacuna = vrednostStavkaRound;
            }
    } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
       }
     return iznosRacuna;  
}

/**
 * Sends one ESC/POS command that loads twelve user-defined character patterns into the printer, in
 * the order of the arrays below. Each array holds 36 bytes, matching 12 columns of 3 bytes, and
 * each is preceded by the column count 12. The write order matches the codes printStringCP866
 * uses, so the n-th array becomes character 64 + n.
 */
private void dodajSrpskuCirilicu(EscPos escpos) throws IOException{
    System.out.println("Dodajem srpsku cirilicu..............");
byte[] tshe =  {   3, 0, 0, 3, 0, 0, 31, -1, -4, 31, -1, -4, 3, 12, 0, 3, 12, 0, 3, 12, 0, 0, 12, 0, 0, 4, 0, 0, 3, -4, 0, 3, -4, 0, 0, 0 };
byte[] tsheC = {   48, 0, 0, 48, 0, 0, 63, -1, -4, 63, -1, -4, 48, 12, 0, 48, 12, 0, 48, 12, 0, 0, 12, 0, 0, 4, 0, 0, 3, -4, 0, 3, -4, 0, 0, 0 };
byte[] je =    {   0, 0, 0, 0, 0, 0, 0, 0, 112, 0, 0, 120, 0, 0, 12, 0, 0, 12, 0, 0, 12, 28, -64, 8, 28, -1, -8, 28, -1, -16, 0, 0, 0, 0, 0, 0 };
byte[] jeC =   {   0, 0, 0, 0, 0, 112, 0, 0, 120, 0, 0, 12, 0, 0, 12, 0, 0, 12, 0, 0, 12, 0, 0, 12, 0, 0, 12, 63, -1, -8, 63, -1, -16, 0, 0, 0 };
byte[] nje =   {   1, -1, -8, 1, -1, -8, 0, 6, 0, 0, 6, 0, 0, 6, 0, 1, -1, -8, 1, -1, -8, 0, 2, 32, 0, 12, 24, 0, 12, 24, 0, 3, -32, 0, 1, -64 };
byte[] njeC =  {   63, -1, -4, 63, -1, -4, 0, 24, 0, 0, 24, 0, 0, 24, 0, 63, -1, -4, 63, -1, -4, 0, 8, 16, 0, 48, 12, 0, 48, 12, 0, 15, -16, 0, 7, -32 };
byte[] djC =   {   48, 0, 0, 48, 0, 0, 63, -1, -8, 63, -1, -8, 48, 48, 0, 48, 96, 0, 48, -64, 24, 0, -64, 24, 0, 96, 24, 0, 48, 48, 0, 31, -32, 0, 15, -64 };
byte[] dj =    {   3, 0, 0, 3, 0, 0, 31, -1, -8, 31, -1, -8, 3, 12, 0, 3, 24, 0, 3, 48, 6, 0, 48, 6, 0, 24, 6, 0, 15, -4, 0, 7, -8, 0, 0, 0 };
byte[] lj =    {   0, 0, 56, 0, 0, 24, 1, -1, -8, 1, -1, -8, 1, -128, 0, 1, -128, 0, 1, -1, -8, 1, -1, -8, 0, 12, 24, 0, 12, 24, 0, 3, -32, 0, 1, -64 };
byte[] ljC =   {   0, 0, 28, 0, 0, 12, 63, -1, -4, 63, -1, -4, 48, 0, 0, 48, 0, 0, 63, -1, -4, 63, -1, -4, 0, 48, 12, 0, 48, 12, 0, 15, -16, 0, 7, -32 };
byte[] dz =    {   0, 0, 0, 0, 0, 0, 0, -1, -4, 0, -1, -4, 0, 0, 12, 0, 0, 15, 0, 0, 15, 0, 0, 12, 0, -1, -4, 0, -1, -4, 0, 0, 0, 0, 0, 0 };
byte[] dzC =   {   0, 0, 0, 63, -1, -4, 63, -1, -4, 0, 0, 12, 0, 0, 12, 0, 0, 15, 0, 0, 15, 0, 0, 12, 0, 0, 12, 63, -1, -4, 63, -1, -4, 0, 0, 0 };
// ESC & 3: define user characters 'A' to 'L', each 12 columns of 3 bytes
escpos.write(0x1b);

escpos.write(0x26);
escpos.write(3);

escpos.write(0x41);
escpos.write(0x4C);
escpos.write(12);
escpos.write(tshe, 0, tshe.length);

escpos.write(12);
escpos.write(tsheC, 0, tsheC.length);

escpos.write(12);
escpos.write(je, 0, je.length);

escpos.write(12);
escpos.write(jeC, 0, jeC.length);

escpos.write(12);
escpos.write(nje, 0, nje.length);

escpos.write(12);
escpos.write(njeC, 0, njeC.length);

escpos.write(12);
escpos.write(dj, 0, dj.length);

escpos.write(12);
escpos.write(djC, 0, djC.length);

escpos.write(12);
escpos.write(lj, 0, lj.length);

escpos.write(12);
escpos.write(ljC, 0, ljC.length);

escpos.write(12);
escpos.write(dz, 0, dz.length);

escpos.write(12);
escpos.write(dzC, 0, dzC.length);
System.out.print("Kraj dodavanja....");
}

/**
 * Sets the document's receipt and transaction type ids to 1 and commits; the finally block commits
 * again whether or not the update failed.
 */
private void updateTestStampaca(int idKasaDok){
        try {
             PreparedStatement stmt = conn.prepareStatement("update kasa_dok  set tip_racuna_mp_id = ?,tip_transakcije_mp_id = ? WHERE kasa_dok_id = ?");
            stmt.setInt(1, 1); 
            stmt.setInt(2, 1);
            stmt.setInt(3, idKasaDok);
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally{
             try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
         }
    }
}
