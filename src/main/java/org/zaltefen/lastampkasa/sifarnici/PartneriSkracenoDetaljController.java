/*
 * Loads, inserts and updates one row of the partneri table for a partner detail form, using
 * OpenSwing QueryUtil over one JDBC connection that every method shares and that this class
 * commits or rolls back after each write. loadData takes the partner id from the grid's selected
 * row and keeps it in pk; insertRecord also sets pk to the new row's id, so a reload with no
 * selected row shows the partner just saved. validateControl sends each new partner code to
 * proveraPartnera, which queries for duplicates and then drives the frame: a message, a read-only
 * form, and either a selected grid row or a grid reload. uvuciPodatkeWebServiceNbs opens a lookup
 * frame only when kontrolaWebServisa finds all three service parameters, and it passes this
 * controller and the method name osveziPodatke to that frame.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.PartneriGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PartneriSkracenoVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

/**
 * Kontroler forme detalja partnera (skraceni prikaz).
 */
public class PartneriSkracenoDetaljController extends FormController {



  private PartneriSkracenoFrame frame = null;
    /**
     * Taken once when the controller is built; every query, insert, update, commit and rollback in
     * this class runs on this one connection.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    // id partnera koji se trenutno prikazuje u formi
    private int pk;
    /**
     * Replaced on each call to uvuciPodatkeWebServiceNbs; it keeps only the last lookup document
     * shown.
     */
    private PrikazSifarnikaDokument psd;

    public PartneriSkracenoDetaljController(PartneriSkracenoFrame frame) {
        this.frame = frame;


    }

    /**
     * If no grid row is selected, pk keeps its last value, such as the id set by insertRecord, or
     * 0 if nothing was ever loaded, and that id is queried.
     */
    public Response loadData(Class valueObjectClass) {
        try {
            // uzmi koji je red selektovan u gridu
            int row = frame.getGrid().getSelectedRow();

            // getSelectedRow returns -1 when no row is selected, so pk is left unchanged.
            if(row != -1) {
                // izdvojiti konkretan primerak iz modela grida
                PartneriGridVO gridVO = (PartneriGridVO) frame.getGrid().
                  getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPartneriId();
            }


            // pk is an int, so the WHERE clause always ends in a plain number, for example
            // partneri.partneri_id = 42.
            String sql =
              "SELECT " + 
              // lista kolona u grupi PUBLIC - zaglavlje detalja
              " partneri.partneri_id," +
              " partneri.partneri_sifra," +
              " partneri.kratak_naziv," +
              " partneri.dugi_naziv," +
              " partneri.adresa," +
              " partneri.postanski_broj," +
              " partneri.mesto," +
              " partneri.pib," +
              " partneri.maticnibroj," +
              " partneri.sifradelatnosti," +
              " partneri.indikatorpdv," +
              " partneri.vrsta," +
              " partneri.jmbg," +
              " partneri.opis," +
              " partneri.devizno" +
              
              " FROM " +
              // tabele u grupi PUBLIC - zaglavlje detalja
              " partneri" +


              " WHERE " +
              "partneri.partneri_id = " + pk;


            // definisati mapu za mapiranje naziva atributa value objecta u DBfield pune notacije
            // (naziv_tabele.naziv_polja)
            Map attribute2dbField = new HashMap();

              // mapiranja za PartneriSkracenoVO
              attribute2dbField.put("partneriId","partneri.partneri_id");
              attribute2dbField.put("partneriSifra","partneri.partneri_sifra");
              attribute2dbField.put("kratakNaziv","partneri.kratak_naziv");
              attribute2dbField.put("dugiNaziv","partneri.dugi_naziv");
              attribute2dbField.put("adresa","partneri.adresa");
              attribute2dbField.put("postanskiBroj","partneri.postanski_broj");
              attribute2dbField.put("mesto","partneri.mesto");
              attribute2dbField.put("pib","partneri.pib");
              attribute2dbField.put("maticniBroj","partneri.maticnibroj");
              attribute2dbField.put("sifraDelatnosti","partneri.sifradelatnosti");
              attribute2dbField.put("indikatorPdv","partneri.indikatorpdv");
              attribute2dbField.put("vrsta","partneri.vrsta");
              attribute2dbField.put("jmbg","partneri.jmbg");
              attribute2dbField.put("opis","partneri.opis");
              attribute2dbField.put("devizno","partneri.devizno");


              // The map's keys must match PartneriSkracenoVO property names, and its values must
              // match the selected columns in table.column form, so that each column is copied
              // into the right property.
              return QueryUtil.getQuery(
                  conn,
                  // sql prosiren sa where klauzom iz linka u gridu
                  sql,
                  // lista imena veza za koje ocekujemo da ih klijent prosledi
                  new ArrayList(),
                  attribute2dbField,
                  // ime Value Object klase ciji primerci treba da budu postavljeni u kolekciju koja je resenje upita
                  PartneriSkracenoVO.class,
                  "1",
                  "0",
                  false
              );
        }
        catch (Exception ex) {
            // Any exception, including a failed cast or a failed query, comes back to the form as
            // an ErrorResponse carrying only the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
        // called immediately after form data loading
    }


    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
         // called when user choose to save new values for the current row in the form

        Map attribute2dbField = new HashMap();

          // The form's boolean devizno is copied into deviznoInt as 0 for false and 1 for true,
          // because deviznoInt is the property mapped to the devizno column.
          PartneriSkracenoVO voOld = (PartneriSkracenoVO) newPersistentObject;

          // mapiranja za PartneriSkracenoVO
          voOld.setDeviznoInt(voOld.isDevizno()==Boolean.FALSE.booleanValue()?new Integer(0):
              new Integer(1));
          // partneri_id is left out of the map, so the insert does not write it; the new id is
          // read from the sequence afterwards.
          attribute2dbField.put("partneriSifra","partneri_sifra");
          attribute2dbField.put("kratakNaziv","kratak_naziv");
          attribute2dbField.put("dugiNaziv","dugi_naziv");
          attribute2dbField.put("adresa","adresa");
          attribute2dbField.put("postanskiBroj","postanski_broj");
          attribute2dbField.put("mesto","mesto");
          attribute2dbField.put("pib","pib");
          attribute2dbField.put("maticniBroj","maticnibroj");
          attribute2dbField.put("sifraDelatnosti","sifradelatnosti");
          attribute2dbField.put("indikatorPdv","indikatorpdv");
          attribute2dbField.put("vrsta","vrsta");
          attribute2dbField.put("jmbg","jmbg");
          attribute2dbField.put("opis","opis");
          attribute2dbField.put("deviznoInt","devizno");

        Response res = QueryUtil.insertTable(
          conn,newPersistentObject,
          "partneri",
          attribute2dbField,
          "Y",
          "N",
        false
        );

        // A failed insert is rolled back on the shared connection, and the error response goes
        // back to the form.
        if(res.isError()) {
            conn.rollback();

        }
        else {

          // i ovde naci current value od getura i to stavi kao unikatni kljuc da bi mozda forma jos mogla raditi
             PartneriSkracenoVO vo = (PartneriSkracenoVO) newPersistentObject;
             // CURRVAL returns the value that nextval last produced for this sequence in this
             // database session. Because it runs on the same connection as the insert, it returns
             // this insert's id and not another client's.
             String query = "SELECT CURRVAL('partneri_partneri_id_seq')";
             Statement stmtcur = conn.createStatement();
             ResultSet rset = stmtcur.executeQuery(query);
             // If no row comes back, the insert is still committed and an ErrorResponse is
             // returned in place of res.
             if (rset.next() == false) {
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
              }
            // The id is stored in the value object and in pk, so a later loadData with no selected
            // grid row reloads this new partner.
            vo.setPartneriId(rset.getInt(1));
            pk = vo.getPartneriId();

               conn.commit();
               rset.close();
               stmtcur.close();

          //******************* konacno ocitan curr value

      }
        return res;
    }

    public void afterInsertData() {
        // called immediately after data insertion

      
    }

    public void afterEditData() {
        // called immediately after data edit
    }

    public Response updateRecord(
        ValueObject oldPersistentObject,
        ValueObject persistentObject) throws Exception {
        // called when user choose to save changed values for the current row in the form

        PartneriSkracenoVO voOld = (PartneriSkracenoVO) oldPersistentObject;
        // Both the old and the new value objects get deviznoInt recomputed, so the mapped devizno
        // property in each matches its boolean.
        voOld.setDeviznoInt(voOld.isDevizno()==Boolean.FALSE.booleanValue()?new Integer(0):
            new Integer(1));
        PartneriSkracenoVO voNew = (PartneriSkracenoVO) persistentObject;
        voNew.setDeviznoInt(voNew.isDevizno()==Boolean.FALSE.booleanValue()?new Integer(0):
            new Integer(1));


        Map attribute2dbField = new HashMap();
          // mapiranja za PartneriSkracenoVO
          attribute2dbField.put("partneriId","partneri_id");
          attribute2dbField.put("partneriSifra","partneri_sifra");
          attribute2dbField.put("kratakNaziv","kratak_naziv");
          attribute2dbField.put("dugiNaziv","dugi_naziv");
          attribute2dbField.put("adresa","adresa");
          attribute2dbField.put("postanskiBroj","postanski_broj");
          attribute2dbField.put("mesto","mesto");
          attribute2dbField.put("pib","pib");
          attribute2dbField.put("maticniBroj","maticnibroj");
          attribute2dbField.put("sifraDelatnosti","sifradelatnosti");
          attribute2dbField.put("indikatorPdv","indikatorpdv");
          attribute2dbField.put("vrsta","vrsta");
          attribute2dbField.put("jmbg","jmbg");
          attribute2dbField.put("opis","opis");
          attribute2dbField.put("deviznoInt","devizno");


     
         // partneriId is the only key property, so the update targets the row with that id.
         HashSet pki = new HashSet();
         pki.add("partneriId");

        Response res = QueryUtil.updateTable(conn,pki,
         oldPersistentObject,
         persistentObject,
        "partneri",
        attribute2dbField,
        "Y",
        "N",
            false
        );

        // Every update ends in a commit or a rollback, so no change stays open on the shared
        // connection.
        if(res.isError()) {
            conn.rollback();

        }
        else {
            conn.commit();
        }
        return res;

    }


    /**
     * Only partneriSifra is checked; every other attribute passes. A null code moves focus to the
     * code field and fails. A code that already exists, for example 100, makes proveraPartnera
     * return true, so this method returns false.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // called to fire validation method, using rules specified in the current row

       if(attributeName.equals("partneriSifra")) {
      String sifra = (String)newValue;
        if (sifra == null) {
            frame.getSifraArtikla().requestFocus();
            return false;
        }
        else {
         
           if(proveraPartnera(sifra)) {
              // sifra vec postoji
               return false;
           }
       
        }
       }  // if-kontrola samo za sifra partnera
       
       return true;


    }









    /**
     * Sets new partners to vrsta 0 and indikatorPdv 0. It also resets the message label to black,
     * after proveraPartnera may have turned it red, and shows the highest existing code.
     */
    public void createPersistentObject(ValueObject persistentObject) {
         // called when user clicks on the INSERT button:
    // use this method in order to initialize the property of the persistent object

        PartneriSkracenoVO vo = (PartneriSkracenoVO) persistentObject;
       vo.setVrsta(0); // normalan kupac mi ide
       vo.setIndikatorPdv(0);

       // prikazi poslednju postojecu sifru
       try {
           frame.getPoruka().setForeground(Color.black);
           frame.getPoruka().setText(maxBroj());
       } catch (SQLException ex) {
           Exceptions.printStackTrace(ex);
       }
    }
    
    /**
     * lpad pads each code on the left to 13 characters (PostgreSQL pads with spaces by default),
     * so shorter codes sort lower. For example, 10 sorts above 9 in descending order, where plain
     * text order would put 9 first. lpad also cuts codes longer than 13 characters down to 13.
     * trim removes the padding before display, and an empty table gives the "= 0" text.
     */
    public String maxBroj() throws SQLException {

        Statement stmt = conn.createStatement();
         ResultSet rset = stmt.executeQuery("SELECT lpad(partneri.partneri_sifra,13) FROM partneri ORDER BY lpad(partneri.partneri_sifra,13) desc LIMIT 1");
        String broj;
        if (rset.next()) {
            broj="Poslednja šifra : " + rset.getString(1).trim();
        }
        else {
          broj = "Poslednja šifra = 0 "; 
        }
        rset.close();
        stmt.close();

        return broj;
    }

    // vraca true ako partner sa datom sifrom vec postoji
    private boolean proveraPartnera(String sifra) {

        boolean tacno = false;
        try {
            // Looks for an exact match on the code, passed as a bind parameter.
            PreparedStatement stmt = conn.prepareStatement("SELECT partneri.partneri_sifra FROM partneri " +
                " WHERE partneri.partneri_sifra = ?");
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            // On a duplicate, the method shows an error dialog, turns the label red with the code,
            // sets the form panel to READONLY, and then looks for the existing row in the grid.
            if (rset.next()) {
                OptionPane.showMessageDialog(frame,
                                        "Sifra "+sifra+" postoji\n"
                                      ,"AisPmm (greška)",
                                        JOptionPane.ERROR_MESSAGE);
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra+"-Dupla sifra");
                frame.getFormArtikliPanel().setMode(Consts.READONLY);
                // idemo naci u gridu istu sifru bljesnuti u gridu
                int brojRedova =  frame.getGrid().getVOListTableModel().getRowCount();
                int selektujRed =  -1;

                // A linear scan over the rows loaded in the grid; it compares column index 1 of
                // each row with the code and stops at the first match.
                for(int i=0; i<brojRedova; i++) {

                    String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i,1);

                    if(sifra.equals(nasaoSifru))
                    {
                        selektujRed = i;
                        break;
                    }
                }
                // The grid's loaded rows do not contain the code, so the code is handed to the
                // frame and the frame's button is clicked programmatically to load the list again.
                if(selektujRed == -1) {
                    // nije nikako uspelo ga naci u gridu u globalu osvezi grid, osvezice i formu posle
                frame.setSifru(sifra);
                frame.getIzaberiPocetniSifarnik().doClick();

                }
                else {
                    // Selecting the matching row shows the existing partner that already has this
                    // code.
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                }


                tacno = true;
            }


            else {
               // ovde ima nova sifra
                frame.getNazivArtikla().requestFocus();
                // A code that is not yet in the table is accepted, and focus moves on to the name
                // field.
                tacno = false;
            }
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            // A database error is only printed, and tacno stays false, so validateControl then
            // accepts the code.
            Exceptions.printStackTrace(ex);
        }
        return tacno;

    }

    public void uvuciPodatkeWebServiceNbs() {

        System.out.println("Pozivam we servis");


        // Nothing is opened unless all three web service parameters are set and non-empty;
        // otherwise an information dialog is shown.
        if(kontrolaWebServisa()) {

        // prvo uvuci klasu i napravi controller za panel...
        PartneriWebNbsFrame prf = new PartneriWebNbsFrame(PartneriSkracenoDetaljController.class, this, "osveziPodatke");
        System.out.println("nova instanca panela");


         psd = new PrikazSifarnikaDokument();
        System.out.println("pre prikazi");

        // Shows the web service frame, built with this controller and the method name
        // osveziPodatke, through a new PrikazSifarnikaDokument under the given title.
        psd.prikaziSifarnik(frame,prf, "Web service Nbs");
        }
        else {
                 OptionPane.showMessageDialog(frame,
                                       "Nemate podatke o web servisu\nNarodne banke Srbije\n"
                                      ,"Ais-Pmm poruka za vas",
                                        JOptionPane.INFORMATION_MESSAGE);


        }

    }

    /**
     * Sets the header panel to READONLY and then to INSERT, which leaves it ready for a new entry.
     * It then clears and reloads the grid and gives the grid focus.
     */
    public void osveziPodatke() {
     // sada osvezi formu i grid
     frame.getFormJVZaglavljePanel().setMode(Consts.READONLY);
     frame.getFormJVZaglavljePanel().setMode(Consts.INSERT);
     frame.getGrid().clearData();
     frame.getGrid().reloadData();
     frame.getGrid().requestFocus();
     
    }

    // proverava da li su zadati parametri za web servis NBS
    public boolean kontrolaWebServisa() {

        // Returns true only when WNBSUSER, WNBSPASS and WNBSLIC are all non-null and non-empty.
        // For example, if WNBSUSER is "" and the other two are set, the null checks leave tacno
        // true, and the length check below sets it to false.
        boolean tacno = true;
        
        String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
        String  passw = ParametriNadzor.getStringVrednost("WNBSPASS");
        String licenca = ParametriNadzor.getStringVrednost("WNBSLIC");

        if(userName == null) tacno = false;
        else if(passw == null) tacno = false;
        else if(licenca == null) tacno = false;

        
        // A second pass is needed because a parameter can be present but empty, which the null
        // checks above let through.
        if(tacno) {
            if(userName != null)
             if(userName.length() == 0) tacno = false;
            if(passw != null)
             if(passw.length() == 0) tacno = false;
            if(licenca != null)
             if(licenca.length() == 0) tacno = false;


        }
        return tacno;
    }
    

}
