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

public class StampaRacuna {
    private KasaZaglavljeVO voZagl;
    private int kasaDokId;
    private FormController controllerPoziv = null;
    private Class controllerKlasa;
    private String funkcijaNoviRacun;
    private String funkcijaPrekidRacuna;
    private String httpUrlFis;
    private String certificatFis;
    private String lozinkaFis;
    private String pacVrednostFis;
    private int nacinStampe;
    private String stampac;
    private int velicinaFonta;
    private int vrstaQrcoda;
    private int velicina_rolne;
    private int lineSpacing;
    private int vrstaFonta;
    private int velicinaQrcoda;
    private String pinLpfr;
    private String httpUrlLpfr;
    private int vpfrLpfr;

    private int kodnaStrana;
    private BigDecimal iznosAvansaStampa;
    private BigDecimal iznosPdvAvansStampa;
    private String referentniDokumentAvans;
    private String referentniDatumAvans;

    private int latinicaKodnaStrana;
    private int cirilicaKodnaStrana;
    private int byteGs;

    private final Connection conn = Konekcija.uzmiKonekciju();

    NumberFormat nfSrbija = NumberFormat.getInstance(new Locale("de", "DE"));

    private String journalString;
    private String verUrlString;
    private int imaRazlikuZaUplatu;
    private String nazivFonta;
    private int brojComPorta;

    public StampaRacuna() {
    }

    public StampaRacuna(KasaZaglavljeVO voZagl, int kasaDokId, FormController controllerPoziv, Class controllerKlasa, String funkcijaNoviRacun, String funkcijaPrekidRacuna) {
        this.voZagl = voZagl;
        this.kasaDokId = kasaDokId;
        this.controllerPoziv = controllerPoziv;
        this.controllerKlasa = controllerKlasa;
        this.funkcijaNoviRacun = funkcijaNoviRacun;
        this.funkcijaPrekidRacuna = funkcijaPrekidRacuna;
        nfSrbija.setMinimumFractionDigits(2);
    }
    
    public void stampajPosRacun(int kasaDokId) {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(null, "Da li Štampate POS račun ?", "Štampa POS računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            stampaPosRacuna(kasaDokId);
        }
    }

    public void zakljuciBezStampe() {
        Object[] options = {"Da", "Ne"};
        int izbor = JOptionPane.showOptionDialog(null, "Da li Zaključujete račun ?", "Yaključenje računa", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        if (izbor == JOptionPane.YES_OPTION) {
            zakljuciStampu();
        }
    }

    public void stampaPosRacuna(int kasaDokId) {
        int odluka = (voZagl.getPosStampaciId() == null) ? 0 : voZagl.getFiskalniUredjajiId().intValue();
        if (odluka == 0) {
            OptionPane.showMessageDialog(null, "Nemate dodeljen Pos Štampač !", "Štampa Pos računa", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        PosEpson(kasaDokId);
    }



    public void stampaFiskalnogRacuna(int kasaDokId) {
        if (voZagl.getFunkcija() == null || voZagl.getFunkcija().length() == 0) {
            JOptionPane.showMessageDialog(null, "Nije dodeljena funcija\nza fiskalni uređaj");
            return;

        }
        try {
            String aMethod = voZagl.getFunkcija().trim();
            System.out.println(aMethod);
            Method metod = this.getClass().getMethod(aMethod, Integer.class);
            metod.invoke(this, kasaDokId);
        } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    public void stampaPosledjegFiskalnogRacuna(int kasaDokId) {
        JOptionPane.showMessageDialog(null, "Poslednji racun");
        parametriZaPoresku(kasaDokId);
       if (vpfrLpfr == 1){ //vpfr
                ocitajPoslednjiFiskalniRacunVpfr(kasaDokId);
       } else {
                ocitajPoslednjiFiskalniRacunLpfr(kasaDokId);
            }
    }

    public void stampaTestaStampaca(int kasaDokId) {
        FileReader reader = null;
        try {
            updateTestStampaca(kasaDokId);
            JOptionPane.showMessageDialog(null, "Test štampača");
            parametriZaPoresku(kasaDokId);
            JSONParser jsonParser = new JSONParser();
            String fajlJsonInput = voZagl.getFolderIn() + System.getProperty("file.separator") + "response_test.json";
            reader = new FileReader(fajlJsonInput);
            Object obj = jsonParser.parse(reader);
            JSONObject jsonObject = (JSONObject) obj;
            String strJournalString = (String) jsonObject.get("journal");
            String strVrerifikacijaUrl = (String) jsonObject.get("verificationUrl");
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

    public void stampaFiskalnogRacunaPonovo(int kasaDokId) {
        Integer intStampaPonovo = ParametriNadzor.getIntegerVrednost("FISK_PONV");
        if (intStampaPonovo == 1) {
            JOptionPane.showMessageDialog(null, "Ponovi račun");
            parametriZaPoresku(kasaDokId);
            String strJournalString = vratiJsonText(kasaDokId);
            String strVrerifikacijaUrl = vratiVerificationUrl(kasaDokId);
            stampajRacun(strJournalString, strVrerifikacijaUrl, kasaDokId, 0);
        } else {
            JOptionPane.showMessageDialog(null, "<html><font color = red size = 6>Ponovna štampa fiskalnog<br>nije dozvoljena<br>Ako imate potrebe morate se<br>prijaviti na Poresku upravu<br>Fiskalizacija FISK_PONV<br></html>");
        }
    }

    public void flink(Integer idDokument) {
        String fajlZaStampu = voZagl.getPutanjaFiskalni() + idDokument + ".inp";
        String sK;
        try (PrintStream ps = new PrintStream(fajlZaStampu)) {
            String poc = "S,1,______,_,__;";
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
                cenaStavkeStr = rset.getBigDecimal(4).setScale(2, RoundingMode.HALF_UP);
                kol = rset.getBigDecimal(3).setScale(3, RoundingMode.HALF_UP);
                vrednost = kol.multiply(cenaStavkeStr).setScale(2, RoundingMode.HALF_UP);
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
            if (rset1.next()) {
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
        zakljuciStampu();

    }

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
                sK = (artikliPLU + "," + tarifeFiskal + ",\"" + naz + "\"," + rset.getBigDecimal(4) + "," + rset.getBigDecimal(3));
                ps.println(sK);
            }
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
            if (rset1.next()) {
                if (rset1.getBigDecimal(4).compareTo(BigDecimal.ZERO) <= 0 && rset1.getBigDecimal(3).compareTo(BigDecimal.ZERO) <= 0) {
                    pay1 = "PAY_1,0,0,0";
                } else {
                    pay1 = "PAY_1,0,0," + rset1.getBigDecimal(4).add(rset1.getBigDecimal(3)) + ",0";
                }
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
        Integer odlukap = ParametriNadzor.getIntegerVrednost("FISK_POP");
            if (odlukap != null && odlukap == 1){
                BigDecimal iznosPopusta = imaPopust(idDokument);
                if (iznosPopusta.compareTo(BigDecimal.ZERO) == 1){
                    stampaFajlPopustMetalink (iznosPopusta,idDokument);
                }
            }
        Integer odlukaf = ParametriNadzor.getIntegerVrednost("FISK_FIR");
            if (odlukaf != null && odlukaf == 1 && imaFirma (idDokument)){
                stampajIsecakFirmaMetalink(idDokument);
            }

    }


}
