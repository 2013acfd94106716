/*
 * Drives a partner form that is filled from a company-account SOAP lookup by registration number,
 * PIB or three-part account number, and saved to the partneri and partneri_tekuci tables over the
 * shared Konekcija connection. Each search method starts an elapsed-time label, calls
 * getCompanyAccount with credentials read from ParametriNadzor, and passes the XML reply to
 * formirajTabelu. formirajTabelu fills the form's value object and builds one text line per
 * account. When the PIB is already stored, partnerUnesen keeps that row's code and id so
 * formirajTabelu can point the form at that row. loadData reloads the row by the remembered PIB,
 * and afterInsertData or afterEditData store each account line through upisiRacune and then call
 * the opener's refresh method by reflection.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.PartnerWebZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.PartneriWebServisNbsVO;
import org.nbs.imaociracuna.AuthenticationHeader;
import org.nbs.imaociracuna.CompanyAccountXmlService;
import org.nbs.imaociracuna.CompanyAccountXmlServiceSoap;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PartneriWebNbsFrameController  extends FormController {
    
/**
 * The owning form window; every dialog, label and form panel this controller touches is reached
 * through it.
 */
private PartneriWebNbsFrame frame = null;

 
    private int pk;
    /**
     * PIB remembered from the last web lookup or from partnerUnesen; loadData selects the partner
     * by this value.
     */
    private String procitanPib;
    /**
     * Account lines built by formirajTabelu, one per account as "account;bank;Radi or
     * Blokada;blockade status;type;dd-MM-yyyy", which loadDataCompleted copies back into the form.
     */
    private String textRacuni;

    /**
     * Code and id of an already stored partner with the looked-up PIB, set by partnerUnesen and
     * copied into the form by formirajTabelu so that an edit targets that existing row.
     */
    private String procitanaSifra;
    private int procitanId;
    
    private String getProcitanPib() {
        return procitanPib;
    }
    
      private void setProcitanPib(String pib) {
        this.procitanPib = pib;
    }
    
    private String getTekuciRacuni() {
        return textRacuni;
    }
    
      private void setTekuciRacuni(String racuni) {
        this.textRacuni = racuni;
    }
      
    
     private String getProcitanaSifra() {
        return procitanaSifra;
    }
    
      private void setProcitanaSifra(String sifra) {
        this.procitanaSifra = sifra;
    }
      
      
       private int getProcitanId() {
        return procitanId;
    }
    
      private void setProcitanId(int id) {
        this.procitanId = id;
    }
    
    
     public PartneriWebNbsFrameController(PartneriWebNbsFrame frame) {
       this.frame = frame;
     }
     
    /**
     * Reads the partner whose pib equals getProcitanPib() and maps its columns into a new value
     * object; if several rows share the PIB, only the first is used. With no row the form gets the
     * ErrorResponse "Ne Postoji.", and an SQLException passes its message through the same way.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
         try {
                String query = "SELECT "+
                    " partneri.partneri_id,"+
                    "partneri.partneri_sifra,"+
                    "partneri.kratak_naziv,"+
                    "partneri.dugi_naziv,"+
                    "partneri.adresa,"+
                    "partneri.postanski_broj,"+
                    "partneri.mesto,"+
                    "partneri.pib,"+
                    "partneri.maticnibroj,"+
                    "partneri.sifradelatnosti,"+
                    "partneri.indikatorpdv,"+
                    "partneri.vrsta,"+
                    "partneri.jmbg,"+
                    "partneri.opis,"+
                    "partneri.devizno "+
                    "FROM "+
                    " partneri " +
                    "WHERE partneri.pib = ?"; 
                stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
                stmt.setString(1, getProcitanPib());
                ResultSet rset = stmt.executeQuery();
                if(rset.next()) {
                    PartneriWebServisNbsVO vo = new PartneriWebServisNbsVO();
                    vo.setPartneriId(rset.getInt(1));
                    vo.setPartneriSifra(rset.getString(2));
                    vo.setKratakNaziv(rset.getString(3));
                    vo.setDugiNaziv(rset.getString(4));
                    vo.setAdresa(rset.getString(5));
                    vo.setPostanskiBroj(rset.getString(6));
                    vo.setMesto(rset.getString(7));
                    vo.setPib(rset.getString(8));
                    vo.setMaticniBroj(rset.getString(9));
                    vo.setSifraDelatnosti(rset.getString(10));
                    // getInt returns 0 for SQL NULL, so a null indikatorpdv or vrsta arrives as 0;
                    // both branches of the conditional give the same number.
                    vo.setIndikatorPdv(rset.getInt(11)==0 ? 0 :new Integer(rset.getInt(11)));
                    vo.setVrsta(rset.getInt(12)==0 ? 0 :new Integer(rset.getInt(12)));
                    vo.setJmbg(rset.getString(13));
                    vo.setOpis(rset.getString(14));
                    // Any non-zero devizno value maps to true; 0 or NULL maps to false.
                    vo.setDevizno(rset.getInt(15)==0 ? false : true);
                    return new VOResponse(vo);
                }else{
                    return new ErrorResponse("Ne Postoji.");
                }
            }catch (SQLException ex) {
                return new ErrorResponse(ex.getMessage());
            }finally {
                // Closing the statement also closes its result set under JDBC, so rset needs no
                // separate close here.
                try { if (stmt!=null) stmt.close(); } catch (SQLException ex) { }
        } 
    }
     
    
    /**
     * The value object that loadData builds carries no account text, so after a reload the lines
     * kept in textRacuni are put back, and only the tekuciRacuni field is redrawn.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        PartneriWebServisNbsVO vo = (PartneriWebServisNbsVO) frame.getFormPanel().getVOModel().getValueObject();
        vo.setTekuciRacuni(getTekuciRacuni());
        this.frame.getFormPanel().pull("tekuciRacuni");
    }  
    
    /**
     * Inserts every form field except the id, then reads the new id back from the
     * partneri_partneri_id_seq sequence into the value object. Later steps such as upisiRacune
     * need that id to link accounts to the partner.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = Konekcija.uzmiKonekciju().prepareStatement("insert into partneri(partneri_sifra,kratak_naziv,dugi_naziv,adresa,postanski_broj,mesto,pib,maticnibroj,sifradelatnosti,indikatorpdv,vrsta,jmbg,opis,devizno) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
              
                  PartneriWebServisNbsVO vo=(PartneriWebServisNbsVO)newPersistentObject;
                  stmt.setString(1,vo.getPartneriSifra());
                  stmt.setString(2,vo.getKratakNaziv());
                  stmt.setString(3,vo.getDugiNaziv());
                  stmt.setString(4,vo.getAdresa());
                  stmt.setString(5,vo.getPostanskiBroj());
                  stmt.setString(6,vo.getMesto());
                  stmt.setString(7,vo.getPib());
                  stmt.setString(8,vo.getMaticniBroj());
                  stmt.setString(9,vo.getSifraDelatnosti());
                  // As in loadData, 0 and non-zero values both pass through unchanged as the
                  // column's int value.
                  stmt.setInt(10,vo.getIndikatorPdv()==0 ? 0 : new Integer(vo.getIndikatorPdv()));
                  stmt.setInt(11,vo.getVrsta()==0 ? 0 : new Integer(vo.getVrsta()));
                  stmt.setString(12,vo.getJmbg());
                  stmt.setString(13,vo.getOpis());
                  // Stores the boolean as 0 or 1, the inverse of the mapping in loadData.
                  stmt.setInt(14, vo.isDevizno()== false ? 0 : 1);//Devizno
                  stmt.execute();
                  
                    // CURRVAL returns the value most recently taken from the sequence in this
                    // database session, so it must run on the same connection right after the
                    // insert.
                    String query = "SELECT CURRVAL('partneri_partneri_id_seq')";
                    Statement stmtcur = Konekcija.uzmiKonekciju().createStatement();
                    ResultSet rset = stmtcur.executeQuery(query);
                    if(rset.next()) {
                        vo.setPartneriId(rset.getInt(1));
                        // Both branches commit, and the finally block commits again. The error
                        // branch means the row was inserted but its id could not be read.
                        Konekcija.uzmiKonekciju().commit(); 
                        rset.close();
                        stmtcur.close(); 
                        return new VOResponse(vo);
                    }else{
                       Konekcija.uzmiKonekciju().commit(); 
                       rset.close();
                       stmtcur.close();
                       return new ErrorResponse("Greska ocitavanja current value...");
                    }
        }catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }finally {
            try {
              if (stmt!=null) stmt.close();
              // The commit sits in finally, so it runs after a successful insert and also after an
              // SQLException.
              Konekcija.uzmiKonekciju().commit();
            }catch(SQLException ex) { }
        }
    }

    /**
     * Asks whether to store the account lines from the tekuciRacuni text area; on yes, each line
     * goes through upisiRacune, which needs the partner id already in the form's value object. If
     * the frame was opened by another controller, the no-argument method named by
     * getFunkcijaOsvezi is then invoked on it. Answering no skips both the account save and the
     * refresh.
     */
    public void afterInsertData() {
        int izborp = OptionPane.showConfirmDialog(frame, "Da li unosite tekuće račune\n"+"koje je pročitao Web service ?", "Insert podataka" ,JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if(izborp == JOptionPane.YES_OPTION) {
         // Splits on newline. String.split drops trailing empty strings, so the final "\n" that
         // formirajTabelu appends to each line adds no empty entry.
         for(String line:frame.getTekuciRacuni().getTextArea().getText().split("\\n")) {
             upisiRacune(line);
         }
         OptionPane.showMessageDialog(frame,"Završen upis računa \n","AisPmm (Insert)",JOptionPane.ERROR_MESSAGE);
         if(frame.getControllerPoziv() != null) {  
            try {
                // getMethod with no parameter types finds only a public no-argument method; any
                // reflection failure, or an exception thrown inside the method, is printed and the
                // refresh is skipped.
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaOsvezi());
                metod.invoke(frame.getControllerPoziv());
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }               
         }
        } 
     }
    
    /**
     * Same flow as afterInsertData with "Edit" dialog titles. upisiRacune skips accounts already
     * linked to the partner id, so running this after an edit adds only the new accounts.
     */
    public void afterEditData() {
        int izborp = OptionPane.showConfirmDialog(frame, "Da li unosite tekuće račune\n"+"koje je pročitao Web service ?", "Edit podataka" ,JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if(izborp == JOptionPane.YES_OPTION) {
         for(String line:frame.getTekuciRacuni().getTextArea().getText().split("\\n")) {
             upisiRacune(line);
         }
         OptionPane.showMessageDialog(frame,"Završen upis računa \n","AisPmm (Edit)",JOptionPane.ERROR_MESSAGE);
         if(frame.getControllerPoziv() != null) {  
            try {
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaOsvezi());
                metod.invoke(frame.getControllerPoziv());
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            }               
         }
        } 
     }
    
    
   
    /**
     * Overwrites every column of the row whose partneri_id is in the value object; that id comes
     * from the row loaded by loadData or, through formirajTabelu, from partnerUnesen. If no row
     * has that id, nothing changes and a VOResponse is still returned.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
         try {
            stmt = Konekcija.uzmiKonekciju().prepareStatement("update "+
                    "partneri set partneri_sifra=?, "+
                    "kratak_naziv=?, "+
                    "dugi_naziv=?, " +
                    "adresa=?, " +
                    "postanski_broj=?, " +
                    "mesto=?, " +
                    "pib=?, " +
                    "maticnibroj=?, " +
                    "sifradelatnosti=?, " +
                    "indikatorpdv=?, " +
                    "vrsta=?, " +
                    "jmbg=?, " +
                    "opis=?, " +
                    "devizno=? " +
                    "where partneri_id = ?");

              
                  PartneriWebServisNbsVO vo=(PartneriWebServisNbsVO)persistentObject;
                  stmt.setString(1,vo.getPartneriSifra());
                  stmt.setString(2,vo.getKratakNaziv());
                  stmt.setString(3,vo.getDugiNaziv());
                  stmt.setString(4,vo.getAdresa());
                  stmt.setString(5,vo.getPostanskiBroj());
                  stmt.setString(6,vo.getMesto());
                  stmt.setString(7,vo.getPib());
                  stmt.setString(8,vo.getMaticniBroj());
                  stmt.setString(9,vo.getSifraDelatnosti());
                  stmt.setInt(10,vo.getIndikatorPdv()==0 ? 0 : vo.getIndikatorPdv());
                  stmt.setInt(11, vo.getVrsta()==0 ? 0 : vo.getVrsta());
                  stmt.setString(12,vo.getJmbg());
                  stmt.setString(13,vo.getOpis());
                  stmt.setInt(14, vo.isDevizno()== false ? 0 : 1);//Devizno
                  // The id fills the last placeholder, matching the where clause.
                  stmt.setInt(15,vo.getPartneriId());
                  stmt.execute();
                  return new VOResponse(vo);
                    
        }catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            try {
                if (stmt!=null) stmt.close();
                // Committed in finally, as in insertRecord, whether or not the update succeeded.
                Konekcija.uzmiKonekciju().commit();
            }catch(SQLException ex) {
             }
        }
    }
    
       /**
        * Only partneriSifra is checked. A null code sends focus back to the code field and rejects
        * the value, and a code that proveraPartnera finds in partneri is also rejected. Every
        * other attribute is accepted.
        */
       @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        if(attributeName.equals("partneriSifra")) {
             String sifra = (String)newValue;
             if(sifra == null) {
                frame.getSifraArtikla().requestFocus();
                return false;
             };
                // proveraPartnera returns true for a duplicate, so true here means reject.
                if(proveraPartnera(sifra)) {
                     return false;
                };
        }
	return true;
    }
    
    
    /**
     * A new record starts with vrsta and indikatorPdv at 0. The message label shows the last used
     * partner code from maxBroj as a hint, in black, which replaces any red duplicate warning. If
     * maxBroj fails, the trace is printed and the label text is set to null.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
    	PartneriWebServisNbsVO vo = (PartneriWebServisNbsVO) persistentObject;
        vo.setVrsta(0);
        vo.setIndikatorPdv(0);
        frame.getPoruka().setForeground(Color.black);
        String maxBr = null;
        try {
            maxBr =  maxBroj();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        frame.getPoruka().setText(maxBr);
    }
    
    
    /**
     * Builds label text with the highest existing partner code, choosing the query by parameter
     * ZAD_SIFP. With the value 1, the database function sifra_string_to_numeric ranks codes.
     * Otherwise codes are left-padded with spaces to width 10 and sorted as text, so "100" becomes
     * "       100" and sorts above "        99". An empty table or a null result yields "Poslednja
     * šifra = 0 ".
     */
    public String maxBroj() throws SQLException {
         Statement stmt = Konekcija.uzmiKonekciju().createStatement();
         Integer zadnjaSifra = ParametriNadzor.getIntegerVrednost("ZAD_SIFP");
         String upit;
         if(zadnjaSifra == 1){
         upit = "SELECT Max(sifra_string_to_numeric(partneri.partneri_sifra)) FROM partneri";
         }else{
         upit ="SELECT lpad(partneri.partneri_sifra,10) FROM partneri ORDER BY lpad(partneri.partneri_sifra,10) desc LIMIT 1";
         }
         ResultSet rset = stmt.executeQuery(upit);
         String broj;
         if(rset.next() && rset.getString(1) != null) {
          // trim removes the spaces that lpad added before the code is shown.
          broj = "Poslednja šifra : "+rset.getString(1).trim();
         }else {
          broj = "Poslednja šifra = 0 ";
         }
         
        rset.close();
        stmt.close();
        return broj;
    }
    
     
      /**
       * Returns true when the code already exists, after showing an error dialog, writing
       * "<code>-Dupla sifra" in red and putting the form panel into read-only mode. When the code
       * is free, focus moves on to the name field and it returns false. An SQL error is printed
       * and counts as not found, which lets validation pass.
       */
      private boolean proveraPartnera(String sifra) {
        boolean tacno = false;
        try {
             PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT partneri.partneri_sifra FROM partneri WHERE partneri.partneri_sifra = ?");
             stmt.setString(1, sifra);
             ResultSet rset = stmt.executeQuery();   
             if(rset.next()) {
                  OptionPane.showMessageDialog(frame,"Sifra "+sifra+" postoji\n",
                  "AisPmm (greška)",
                  JOptionPane.ERROR_MESSAGE);
                  frame.getPoruka().setForeground(Color.red);
                  frame.getPoruka().setText(sifra+"-Dupla sifra");
                  this.frame.getFormPanel().setMode(Consts.READONLY);
                  tacno = true;
             }else{
                 frame.getNazivArtikla().requestFocus();
                 tacno = false;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
      }
      
     
       /**
        * Looks up the company by the registration number from the search header form and hands the
        * XML reply to formirajTabelu. An empty or non-numeric header value throws
        * NumberFormatException from Long.parseLong, and a value of zero or below skips the call.
        * An exception from the service call is caught and dropped, leaving the form as it was.
        */
       public void pretragaMaticniBroj() {
         NumberFormat format = NumberFormat.getNumberInstance();
            // Two minimum integer digits make the clock read like " 01:05".
            format.setMinimumIntegerDigits(2);
             final long start = System.currentTimeMillis();
             
             frame.getVreme().setForeground(Color.red);
	     frame.getVreme().setFont(new Font("Tahoma",Font.BOLD,12));
             
	     // The Swing Timer fires every second on the event thread and shows minutes and seconds
	     // since start. For example, 75300 ms gives 75300/60000 = 1 minute and (75300 %
	     // 60000)/1000 = 15 seconds, shown as " 01:15".
	     Timer tim = new Timer(1000, new ActionListener() {
		 public void actionPerformed(ActionEvent e) {
		     long temp = System.currentTimeMillis();                     
                     int minutes = (int) ((temp-start) / (60000));
                     int seconds = (int) (((temp-start) % 60000) / 1000);
                     frame.getVreme().setText(" "+format.format(minutes)+":"+format.format(seconds));
		 }
	     });
	     // With no initial delay, the label shows " 00:00" at once instead of after the first
	     // second.
	     tim.setInitialDelay(0);
	     tim.start();
             
            PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO) frame.getFormPretraga().getVOModel().getValueObject();
            long maticniBroj = Long.parseLong(voZagl.getMaticniBrojZaglavlje());
            
              if(maticniBroj > 0){
              
              try{
                    CompanyAccountXmlService service = new CompanyAccountXmlService();
                    // Uses the SOAP 1.2 port of the generated client. The user name, password and
                    // licence are read from parameters WNBSUSER, WNBSPASS and WNBSLIC and sent in
                    // the authentication header.
                    CompanyAccountXmlServiceSoap port = service.getCompanyAccountXmlServiceSoap12();
                    AuthenticationHeader ah = new AuthenticationHeader();
                    String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
                    String passw = ParametriNadzor.getStringVrednost("WNBSPASS");
                    String licenca = ParametriNadzor.getStringVrednost("WNBSLIC");
                    ah.setUserName(userName);
                    ah.setPassword(passw);
                    ah.setLicenceID(licenca);
                    // Only the registration number argument carries a value; the PIB and
                    // account-part arguments are left empty or zero.
                    String result = port.getCompanyAccount(maticniBroj, "",new Long(0),new Long(0), 0, "", "", new Long(0), new Long(10), ah);
                    formirajTabelu(result);
              }catch(Exception e){}
            }
            // Stopping the timer leaves the last elapsed time on the label.
            tim.stop();
       }
       
       
       /**
        * Same flow as pretragaMaticniBroj, keyed by the three parts of an account number from the
        * header form. All three must parse, or NumberFormatException is thrown, and all must be
        * positive for the call to happen.
        */
       public void pretragaTekuci() {
         NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
             final long start = System.currentTimeMillis();
             
             frame.getVreme().setForeground(Color.red);
	     frame.getVreme().setFont(new Font("Tahoma",Font.BOLD,12));
             
	     Timer tim = new Timer(1000, new ActionListener() {
		 public void actionPerformed(ActionEvent e) {
		     long temp = System.currentTimeMillis();                     
                     int minutes = (int) ((temp-start) / (60000));
                     int seconds = (int) (((temp-start) % 60000) / 1000);
                     frame.getVreme().setText(" "+format.format(minutes)+":"+format.format(seconds));
		 }
	     });
	     tim.setInitialDelay(0);
	     tim.start(); 
  
            
            PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO) frame.getFormPretraga().getVOModel().getValueObject();
            long tekuci1 = Long.parseLong(voZagl.getTekuci1Zaglavlje());
            long tekuci2 = Long.parseLong(voZagl.getTekuci2Zaglavlje());
            int tekuci3 = Integer.parseInt(voZagl.getTekuci3Zaglavlje());

            
            if(tekuci1 > 0 && tekuci2 > 0 && tekuci3 > 0){
            
              try{
                    CompanyAccountXmlService service = new CompanyAccountXmlService();
                    CompanyAccountXmlServiceSoap port = service.getCompanyAccountXmlServiceSoap12();
                    AuthenticationHeader ah = new AuthenticationHeader();
                        String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
                        String passw = ParametriNadzor.getStringVrednost("WNBSPASS");
                        String licenca = ParametriNadzor.getStringVrednost("WNBSLIC");
                    ah.setUserName(userName);
                    ah.setPassword(passw);
                    ah.setLicenceID(licenca);
                    // The three account parts fill the third to fifth arguments; the registration
                    // number and PIB are left as zero and empty.
                    String result = port.getCompanyAccount(new Long(0), "",tekuci1,tekuci2,tekuci3,"", "", new Long(0), new Long(10), ah);
                    formirajTabelu(result);
              }catch(Exception e){}
            }
            tim.stop();
       }
       
         /**
          * Same flow, keyed by the PIB text, which is sent without parsing; a null or empty PIB
          * skips the call. Unlike the other searches, it first switches the form panel through
          * read-only into insert mode. The looked-up data then fills a new record unless
          * formirajTabelu moves the form to edit mode.
          */
         public void pretragaPib() {
         NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
             final long start = System.currentTimeMillis();
             frame.getVreme().setForeground(Color.red);
	     frame.getVreme().setFont(new Font("Tahoma",Font.BOLD,12));
	     Timer tim = new Timer(1000, new ActionListener() {
		 public void actionPerformed(ActionEvent e) {
		     long temp = System.currentTimeMillis();                     
                     int minutes = (int) ((temp-start) / (60000));
                     int seconds = (int) (((temp-start) % 60000) / 1000);
                     frame.getVreme().setText(" "+format.format(minutes)+":"+format.format(seconds));
		 }
	     });
	     tim.setInitialDelay(0);
	     tim.start(); 
            this.frame.getFormPanel().setMode(Consts.READONLY);
            this.frame.getFormPanel().setMode(Consts.INSERT); 
            PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO) frame.getFormPretraga().getVOModel().getValueObject();
            String pibZaglavlje = voZagl.getPibZaglavlje();
            if(pibZaglavlje != null && pibZaglavlje.length() > 0){
              try{
                    CompanyAccountXmlService service = new CompanyAccountXmlService();
                    CompanyAccountXmlServiceSoap port = service.getCompanyAccountXmlServiceSoap12();
                    AuthenticationHeader ah = new AuthenticationHeader();
                    String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
                    String passw    = ParametriNadzor.getStringVrednost("WNBSPASS");
                    String licenca  = ParametriNadzor.getStringVrednost("WNBSLIC");
                    ah.setUserName(userName);
                    ah.setPassword(passw);
                    ah.setLicenceID(licenca);
                    // The PIB is the second argument; the registration number and account parts
                    // stay zero.
                    String result = port.getCompanyAccount(new Long(0), pibZaglavlje,new Long(0),new Long(0), 0, "", "", new Long(0), new Long(10), ah);
                   formirajTabelu(result);
              }catch(Exception e){
                  
              }
            }
         tim.stop();
       }
        
        /**
         * Parses the service XML and fills the form's value object from the first CompanyAccount
         * element: names, registration number, PIB, address, municipality and activity name. Every
         * account element adds one line to the account text, so a reply with two accounts yields
         * two lines. The PIB and line text are kept in fields for loadData and loadDataCompleted,
         * and the form is redrawn. Any exception is printed, and values already set stay in the
         * value object.
         */
        private void formirajTabelu(String xml){
        PartneriWebServisNbsVO voStavke = (PartneriWebServisNbsVO) frame.getFormPanel().getVOModel().getValueObject();
             try{
              Document doc = loadXMLFromString(xml);
              doc.getDocumentElement().normalize();
            NodeList nListUpis = doc.getElementsByTagName("CompanyAccountDataSet");
            String tekuciRacuni = null;
            String account, companyName, nationalIdentificationNumber, taxIdentificationNumber, address;
            String municipalityName, activityName, bankName, companyAccountStatusID;
            String companyAccountBlockadeStatusID, companyAccountTypeID, initializationDate;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
             // With no CompanyAccountDataSet element, the user sees "Nema podataka" and neither
             // the fields nor the form are changed.
             if (nListUpis.getLength() > 0) {
                // prviPutProsao stays 0 until the first account element is done. Partner fields
                // are set only on that pass; later accounts only add account lines.
                int prviPutProsao = 0;
                for (int temp = 0; temp < nListUpis.getLength(); temp++) {
                 nListUpis.item(temp);
                   // getElementsByTagName on doc searches the whole document, so each pass of the
                   // outer loop walks all CompanyAccount elements.
                   NodeList child = doc.getElementsByTagName("CompanyAccount");
                   if (child.getLength() > 0) {
                        for(int ch = 0;ch < child.getLength();ch++ ) {
                           Node nNodech = child.item(ch);
                           if (nNodech.getNodeType() == Node.ELEMENT_NODE) {
                                Element eElement = (Element) nNodech;
                                account = getTagValue("Account", eElement);
                                if(prviPutProsao == 0) voStavke.setPib(xml);
                                // The first account starts the text; each later one is appended
                                // after the previous line's "\n".
                                if(prviPutProsao == 0){ tekuciRacuni = account;
                                }else{  tekuciRacuni = tekuciRacuni+account;
                                }
                               getTagValue("BankCode", eElement);
                               companyName = getTagValue("CompanyName", eElement);
                               if(prviPutProsao == 0){
                                   // The short name keeps only the first 40 characters, so a
                                   // 55-character company name keeps characters 0 to 39 in
                                   // kratakNaziv while dugiNaziv keeps all 55.
                                   if(companyName.length() > 40){
                                        voStavke.setKratakNaziv(companyName.substring(0, 40));
                                   }else{
                                        voStavke.setKratakNaziv(companyName);
                                   }
                                    voStavke.setDugiNaziv(companyName);
                               }
                                nationalIdentificationNumber = getTagValue("NationalIdentificationNumber", eElement);
                                if(prviPutProsao == 0) voStavke.setMaticniBroj(nationalIdentificationNumber);
                                taxIdentificationNumber = getTagValue("TaxIdentificationNumber", eElement);
                                // The PIB is trimmed before storing because it becomes the key for
                                // the duplicate check and for loadData.
                                if(prviPutProsao == 0) voStavke.setPib(taxIdentificationNumber.trim());
                                address = getTagValue("Address", eElement);
                                if(prviPutProsao == 0) voStavke.setAdresa(address);
                                getTagValue("MunicipalityCode", eElement);
                                getTagValue("ActivityCode", eElement);
                                municipalityName = getTagValue("MunicipalityName", eElement);
                                if(prviPutProsao == 0) voStavke.setMesto(municipalityName);
                                activityName = getTagValue("ActivityName", eElement);
                                if(prviPutProsao == 0) voStavke.setOpis(activityName);
                                bankName = getTagValue("BankName", eElement);
                                tekuciRacuni =  tekuciRacuni +";"+ bankName;
                                companyAccountStatusID = getTagValue("CompanyAccountStatusID", eElement);
                                // Status "0" is written as "Radi"; any other value, including the
                                // empty string returned for a missing tag, is written as
                                // "Blokada".
                                if(companyAccountStatusID.equals("0")){
                                tekuciRacuni =  tekuciRacuni +";"+ "Radi";
                                }else{
                                tekuciRacuni =  tekuciRacuni +";"+ "Blokada";
                                }
                                    companyAccountBlockadeStatusID = getTagValue("CompanyAccountBlockadeStatusID", eElement);
                                    tekuciRacuni =  tekuciRacuni +";"+ companyAccountBlockadeStatusID;
                                    companyAccountTypeID = getTagValue("CompanyAccountTypeID", eElement);
                                    tekuciRacuni =  tekuciRacuni +";"+ companyAccountTypeID;
                                getTagValue("LegalUserTypeID", eElement);
                                initializationDate = getTagValue("InitializationDate", eElement);
                                // The first ten characters are parsed as yyyy-MM-dd and
                                // reformatted through sdf as dd-MM-yyyy. A value shorter than ten
                                // characters throws, and the catch-all below ends the method.
                                Date utilDate = new SimpleDateFormat("yyyy-MM-dd").parse(initializationDate.substring(0, 10));
                                 tekuciRacuni =  tekuciRacuni +";"+ sdf.format(utilDate);
                                if(doc.getElementById("ChangeDate") != null)
                                 getTagValue("ChangeDate", eElement);
                                 getTagValue("UpdateDate", eElement); 
                                 // Each account line ends here, giving the fields
                                 // account;bank;status;blockade status;type;date that upisiRacune
                                 // later splits on ";".
                                 tekuciRacuni = tekuciRacuni+"\n";
                                 prviPutProsao = 1;
                                 }
                          }       
                  }else{
                      // Reached when a data set exists but has no CompanyAccount element; it
                      // returns before the PIB or account text is stored.
                      OptionPane.showMessageDialog(frame,"Nema podataka\n",
                     "AisPmm (greška)",
                     JOptionPane.ERROR_MESSAGE);
                      return;
                  }
                }  
                voStavke.setTekuciRacuni(tekuciRacuni); 
                // These copies let loadData find the partner and let loadDataCompleted restore the
                // account lines after a reload.
                setProcitanPib(voStavke.getPib());
                setTekuciRacuni(voStavke.getTekuciRacuni());
                frame.getFormPanel().pull();                
                // partnerUnesen also loads the stored row's code and id into the fields read
                // further down.
                if(partnerUnesen(voStavke.getPib())){ // ako ima partnera kog proveravamo i ispisujemo njegovu sifru i id
                int izborp = OptionPane.showConfirmDialog(frame, "Da li uzimate nove podatke\n"+"koje je pročitao Web service ?", "Pročitani podaci" ,JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
                 if(izborp != JOptionPane.YES_OPTION){
                   this.frame.getFormPanel().setMode(Consts.READONLY);
                   // reload goes through loadData with the remembered PIB, so the stored record
                   // replaces the looked-up values.
                   this.frame.getFormPanel().reload();
                   return;
                 }
               this.frame.getFormPanel().setMode(Consts.READONLY);  
               // Passing through read-only before edit switches the panel's mode. The id and code
               // set next point the save at the existing row.
               this.frame.getFormPanel().setMode(Consts.EDIT);
                voStavke.setPartneriSifra(getProcitanaSifra());
                voStavke.setPartneriId(getProcitanId());         
                // Only these two fields are redrawn, because the rest were pulled above.
                this.frame.getFormPanel().pull("partneriId");
                this.frame.getFormPanel().pull("partneriSifra");
               }
             }else{
                  OptionPane.showMessageDialog(frame,"Nema podataka\n",
                 "AisPmm (greška)",
                 JOptionPane.ERROR_MESSAGE);
                }
         }catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
  }
    
   /**
    * Returns the value of the first child node of the first descendant element named sTag, or ""
    * when no such element exists. normalize in formirajTabelu merges adjacent text nodes, so that
    * first child holds the full text.
    */
   private static String getTagValue(String sTag, Element eElement) {
        if (eElement.getElementsByTagName(sTag).item(0) != null) {
                NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
                Node nValue = nlList.item(0);
                return nValue.getNodeValue();
        } else{
            return "";
        }
  }
  
   /**
    * Builds the BigDecimal from Double.toString, so 0.1 gives exactly 0.1 instead of the long
    * binary expansion that new BigDecimal(0.1) produces. A null argument throws
    * NullPointerException.
    */
   public BigDecimal getBigDecimalFromDouble(Double number){
        String strNumber = number.toString();
        return new BigDecimal(strNumber);
    }
    
    /**
     * Parses a complete XML string in memory into a namespace-aware DOM Document; malformed input
     * raises SAXException to the caller.
     */
    public Document loadXMLFromString(String xml) throws Exception{
        DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
        fact.setNamespaceAware(true);
        // the service response needs no DTD; refusing it blocks external entities
        fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = fact.newDocumentBuilder();
        return builder.parse(new InputSource(new StringReader(xml)));
    }
    
    /**
     * Returns true when partneri already has a row with this PIB. It first shows a duplicate-PIB
     * dialog and writes a red "<pib>-Dupli pib" note on the item message label. It also stores
     * that row's PIB, code and id in the fields used by formirajTabelu and loadData; with several
     * matches, only the first row is used. An SQL error is printed and reported as not found.
     */
    private boolean partnerUnesen(String pib){
       boolean tacno = false;
   try{
         String sql = "SELECT partneri.pib, partneri.partneri_sifra, partneri.partneri_id FROM partneri WHERE partneri.pib = ?";
         PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);
         stmt.setString(1, pib);
         ResultSet rset = stmt.executeQuery();
        if(rset.next()){
           OptionPane.showMessageDialog(frame,"Pib "+pib+" postoji\n",
                                         "AisPmm (greška)",
                                          JOptionPane.ERROR_MESSAGE);
             frame.getPorukaStavka().setForeground(Color.red);
             frame.getPorukaStavka().setText(pib.trim()+"-Dupli pib");
              setProcitanaSifra(rset.getString(2));
              setProcitanPib(rset.getString(1));
              setProcitanId(rset.getInt(3));
              tacno = true; 
        }else{
         tacno = false;
        }
        rset.close();
        stmt.close();
        Konekcija.uzmiKonekciju().commit();
    }catch(SQLException ex){
        Exceptions.printStackTrace(ex);
    }
  return tacno;
 }
      
    /**
     * Takes one account line and inserts its first field as the account number and its second as
     * the bank name into partneri_tekuci, with vaznost 0, for the partner id in the form. A pair
     * already linked is skipped, so running it twice on the same text adds nothing the second
     * time. The commit in finally runs whether or not the insert succeeded.
     */
    private void upisiRacune(String line){
       try{
          PartneriWebServisNbsVO voStavke = (PartneriWebServisNbsVO) frame.getFormPanel().getVOModel().getValueObject();
          String red[] = line.split(";");
          // The partner id must already be set in the value object, by insertRecord or loadData;
          // the check and the insert both use whatever id it holds.
          if(!proveraTekucegRacuna(voStavke.getPartneriId(),red[0])){
        PreparedStatement istmt = Konekcija.uzmiKonekciju().prepareStatement("insert into partneri_tekuci (partneri_id, tekuciracun, vaznost, nazivbanke) values (?,?,?,?)");               
        istmt.setInt(1,voStavke.getPartneriId());
        istmt.setString(2, red[0]);
        istmt.setInt(3, 0);
        istmt.setString(4, red[1]);
        istmt.execute();
        istmt.close();
        }
      }catch(SQLException ex){
         Exceptions.printStackTrace(ex);
      }finally{
          try {
              Konekcija.uzmiKonekciju().commit();
          } catch (SQLException ex) {
              Exceptions.printStackTrace(ex);
          }
     }  
  }
    
       /**
        * Returns true when partneri_tekuci already links this account number to this partner id.
        * On an SQL error it returns false, so upisiRacune goes on to attempt the insert.
        */
       private boolean proveraTekucegRacuna(int partneriId, String tekuci){
          boolean tacno = false;
         try {
             PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT partneri_tekuci.tekuciracun FROM partneri_tekuci WHERE partneri_tekuci.partneri_id = ? AND partneri_tekuci.tekuciracun = ?");
             stmt.setInt(1, partneriId);
             stmt.setString(2, tekuci);
             ResultSet rset = stmt.executeQuery();   
             if(rset.next()) {
                  tacno = true;
             }else{
                 tacno = false;
            }
            rset.close();
            stmt.close();
            // The return value is fixed before finally runs; the commit there cannot change it.
            return tacno;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return tacno;
        } finally{
           try {
               Konekcija.uzmiKonekciju().commit();
           } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
           } 
        }
   }
 
}
