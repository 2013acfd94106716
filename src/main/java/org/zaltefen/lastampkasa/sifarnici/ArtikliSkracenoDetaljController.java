/*
 * Backs the detail form for one article: it loads a row of the artikli table, joined with its tax
 * rate and goods type, and inserts or updates artikli through OpenSwing QueryUtil. Each save is
 * committed or rolled back by hand on the connection from Konekcija. The pk field links loading
 * and saving: loadData takes it from the selected grid row, and insertRecord sets it from the
 * sequence, so a later load shows the new row. For a new record, createPersistentObject fills in
 * defaults. validateControl rejects an empty or duplicate sifra, and it also moves the frame's
 * grid and form to the existing article.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.awt.Color;
import java.math.BigDecimal;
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
import org.zaltefen.lastampkasa.VOObjekti.ArtikliGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ArtikliSkracenoVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ArtikliSkracenoDetaljController extends org.openswing.swing.form.client.FormController  {
    /**
     * Owning frame, used for its grid, PDV combo, message label, input fields and the button that
     * picks the starting list.
     */
    private ArtikliSkracenoFrame frame=null;
    /**
     * Id of the article being shown. It keeps its last value when no grid row is selected, so a
     * reload after an insert fetches the inserted row.
     */
    private int pk;

    public ArtikliSkracenoDetaljController(ArtikliSkracenoFrame frame) {
       this.frame=frame;
    }

    public Response loadData(Class valueObjectClass) {
        try {
           
            // getSelectedRow returns -1 when nothing is selected, and then pk is left as it was.
            int row=frame.getGrid().getSelectedRow();
            if (row!=-1) {
               ArtikliGridVO gridVO=(ArtikliGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
               pk=gridVO.getArtikliId();
            }

            // read data from persistent storage...
            String sql="SELECT " +
                " artikli.artikli_id," +
                "artikli.sifra," +
                "artikli.naziv," +
                      "artikli.jedinicamere1," +
                      "artikli.jedinicamere2," +
                      "artikli.tarife_id," +
                      "tarife.tarifestopa," +
                      "tarife.tarifenaziv," +
                      "artikli.vrsta,"+
                      "vrsta_robe.opis,"+
                      "vrsta_robe.konto_id,"+
                      "vrsta_robe.dp,"+
                      "vrsta_robe.indru,"+
                      "artikli.koefjmer1jmer2,"+
                      "artikli.tezina,"+
                      "artikli.transpak,"+
                      "artikli.komerpak,"+
                      "artikli.adresa,"+
                      "artikli.zapremina,"+
                      "artikli.paleta_sadrzi "+
                      
                    "FROM " +
                " artikli," +
                " tarife," +
                      " vrsta_robe "+
              "WHERE "+
              "artikli.vrsta = vrsta_robe.vrsta AND "+
            "artikli.tarife_id = tarife.tarife_id AND "+
                "artikli.artikli_id = "+pk;

            // Maps each ArtikliSkracenoVO attribute to the qualified column QueryUtil reads it
            // from. The inner joins in the query return no row for an article whose tarife_id or
            // vrsta has no matching row.
            Map attribute2dbField=new HashMap();
                          
                          attribute2dbField.put("artikliId","artikli.artikli_id");
                          attribute2dbField.put("sifra","artikli.sifra");
                          attribute2dbField.put("naziv","artikli.naziv");
                          attribute2dbField.put("jedinicamere1","artikli.jedinicamere1");
                          attribute2dbField.put("jedinicamere2","artikli.jedinicamere2");
                          attribute2dbField.put("tarifeId","artikli.tarife_id");
                          attribute2dbField.put("tarifeNaziv","tarife.tarifenaziv");
                          attribute2dbField.put("tarifeStopa","tarife.tarifestopa");
                          attribute2dbField.put("vrsta","artikli.vrsta");
                          attribute2dbField.put("opisVrsteRobe","vrsta_robe.opis"); 
                          attribute2dbField.put("kontoId","vrsta_robe.konto_id");
                          attribute2dbField.put("dugujePotrazuje","vrsta_robe.dp"); 
                          attribute2dbField.put("indRobaUsluga","vrsta_robe.indru");
                          attribute2dbField.put("koefJmer1Jmer2","artikli.koefjmer1jmer2");
                          attribute2dbField.put("tezina","artikli.tezina");
                          attribute2dbField.put("transPak","artikli.transpak");
                          attribute2dbField.put("komerPak","artikli.komerpak");
                          attribute2dbField.put("adresa","artikli.adresa");
                          attribute2dbField.put("zapremina","artikli.zapremina");
                          attribute2dbField.put("paletaSadrzi","artikli.paleta_sadrzi");
                          // The id is already built into the SQL, so the bind-value list is empty.
                          // "Y" and "N" are the strings QueryUtil treats as boolean true and
                          // false.
                          return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),sql,new ArrayList(),attribute2dbField,ArtikliSkracenoVO.class,"Y","N",false);


        }
        catch (Exception ex) {
            // Any failure, including a failed connection or mapping, is returned as an error
            // response carrying the exception message instead of being thrown.
            return new ErrorResponse(ex.getMessage());
        }

    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
         // The columns are unqualified and artikliId is left out, so the database assigns the new
         // artikli_id itself.
         Map attribute2dbField = new HashMap();
                          attribute2dbField.put("sifra","sifra");
                          attribute2dbField.put("naziv","naziv");
                          attribute2dbField.put("jedinicamere1","jedinicamere1");
                          attribute2dbField.put("jedinicamere2","jedinicamere2");
                          attribute2dbField.put("tarifeId","tarife_id");
                          attribute2dbField.put("vrsta","vrsta");
                          attribute2dbField.put("koefJmer1Jmer2","koefjmer1jmer2");
                          attribute2dbField.put("tezina","tezina");
                          attribute2dbField.put("transPak","transpak");
                          attribute2dbField.put("komerPak","komerpak");
                          attribute2dbField.put("adresa","adresa");
                          attribute2dbField.put("zapremina","zapremina");
                          attribute2dbField.put("paletaSadrzi","paleta_sadrzi");
        Response res=QueryUtil.insertTable(Konekcija.uzmiKonekciju(),
                                           newPersistentObject,"artikli",attribute2dbField,"Y","N", false);
        // On failure the insert is rolled back; on success it is committed only after the new id
        // has been read back.
        if (res.isError())
          Konekcija.uzmiKonekciju().rollback();
        else {
           ArtikliSkracenoVO vo=(ArtikliSkracenoVO)newPersistentObject;
           
           // CURRVAL gives the value the artikli_id sequence last produced in the current session,
           // which is read here as the id of the row just inserted.
           String query="SELECT CURRVAL('artikli_artikli_id_seq')";
           
           /**Pravimo statament pa ga izvrsavamo na nasem upitu*/

           Statement stmtcur=Konekcija.uzmiKonekciju().createStatement();
           ResultSet rset=stmtcur.executeQuery(query);
           // If no value comes back, the inserted row is still committed before the error response
           // is returned.
           if (!rset.next()) {
              Konekcija.uzmiKonekciju().commit();
              rset.close();
              stmtcur.close();
              return new ErrorResponse("Greska ocitavanja current value...");
           }
           //imas nam jos i polje koje se zove artikli_id ... 
           vo.setArtikliId( rset.getInt(1) );
           // Storing the generated id in pk makes the next loadData show this new record even
           // though no grid row points to it yet.
           pk=vo.getArtikliId();
           Konekcija.uzmiKonekciju().commit();
           rset.close();
           stmtcur.close();


        }
            // The response is returned as QueryUtil produced it, while the value object now
            // carries the generated artikliId.
            return res;
    }

    public void afterInsertData() {
        // metoda ce se izvrsiti nakon sto se novi slog upise u bazu
    }

    public void afterEditData() {
        // metoda ce se izvrsiti nakon sto se promenjeni slog upise u bazu
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Unlike the insert map, this one includes artikliId, because the key attribute must be
        // mapped for QueryUtil to find the row.
        Map attribute2dbField = new HashMap();
                          attribute2dbField.put("artikliId","artikli_id");
                          attribute2dbField.put("sifra","sifra");
                          attribute2dbField.put("naziv","naziv");
                          
                          attribute2dbField.put("jedinicamere1","jedinicamere1");
                          attribute2dbField.put("jedinicamere2","jedinicamere2");
                          attribute2dbField.put("tarifeId","tarife_id");
                          attribute2dbField.put("vrsta","vrsta");
                          attribute2dbField.put("koefJmer1Jmer2","koefjmer1jmer2");
                          attribute2dbField.put("tezina","tezina");
                          attribute2dbField.put("transPak","transpak");
                          attribute2dbField.put("komerPak","komerpak");
                          attribute2dbField.put("adresa","adresa");
                          attribute2dbField.put("zapremina","zapremina");
                          attribute2dbField.put("paletaSadrzi","paleta_sadrzi");


        // Names artikliId as the primary-key attribute QueryUtil uses to locate the row it
        // updates.
        java.util.HashSet pki = new java.util.HashSet();
                          pki.add("artikliId");

        Response res=QueryUtil.updateTable(Konekcija.uzmiKonekciju(),
                                           pki,
                                           oldPersistentObject,
                                           persistentObject,
                                           "artikli",
                                           attribute2dbField,"Y","N", false);
        // Same pattern as the insert: roll back on error, otherwise commit on the shared
        // connection.
        if (res.isError())
          Konekcija.uzmiKonekciju().rollback();
        else {
            Konekcija.uzmiKonekciju().commit();
        }
        return res;
    }

    /**
     * Returning false rejects the new value for the field. Only sifra is checked; every other
     * attribute is accepted as is.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifra")) { //proveravamo da li postoji sifra artikla
            //proveravamo da li polje ima vrednost
            System.out.println(attributeName);
            System.out.println((String)oldValue);
            System.out.println((String)newValue);
            String sifra=(String)newValue;
            // A cleared code is rejected, and focus goes back to the code field so it can be
            // filled in.
            if (sifra==null){
                frame.getSifraArtikla().requestFocus();
                return false;
            }
            // proveravamo da li postoji ista sifra u tabeli artikla
            if (proveraArtikla(sifra))
                return false;
            
        }
        
        
        return true;
    }

    /**
     * Sets the defaults for a new article: vrsta 0, conversion factor 1, and zero packaging,
     * volume and weight. It also reloads the PDV combo and selects its first entry if it has one.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        ArtikliSkracenoVO vo=(ArtikliSkracenoVO)persistentObject;
        vo.setVrsta(0);
        frame.getPdvCombo().reloadItems();
        if (frame.getPdvCombo().getRowCount()>0) {
               frame.getPdvCombo().setSelectedIndex(0);
           }
        vo.setKoefJmer1Jmer2(BigDecimal.ONE);
        vo.setTransPak(BigDecimal.ZERO);
        vo.setKomerPak(BigDecimal.ZERO);
        vo.setZapremina(BigDecimal.ZERO);
        vo.setTezina(BigDecimal.ZERO);
        
        try {
            frame.getPoruka().setForeground(Color.black);
            // Shows the highest existing code in black, as a hint for choosing the next one.
            frame.getPoruka().setText(maxBroj());
        } catch (SQLException ex) {
            // A failed lookup is only printed, and the label keeps whatever text it had.
            Exceptions.printStackTrace(ex);
        }

    }
    
    /**
     * Builds the text for the highest existing sifra. lpad to 13 characters pads shorter codes on
     * the left with spaces, so text ordering follows numeric ordering. For example, "99" and "100"
     * become 11 and 10 spaces plus digits, and "100" sorts first in the descending order. trim
     * then removes the padding. With an empty table the text reports zero.
     */
    public String maxBroj() throws SQLException {
  
      Statement stmt=null;
      ResultSet rset=null;
      stmt=Konekcija.uzmiKonekciju().createStatement();
      rset=stmt.executeQuery("SELECT lpad(artikli.sifra,13) FROM artikli ORDER BY lpad(artikli.sifra,13) desc "+
                             "LIMIT 1");
      String broj;
      if (rset.next()) 
          broj="Poslednja šifra : "+rset.getString(1).trim();
      else 
          broj= "Poslednja šifra = 0 ";
      rset.close();
      stmt.close();
      return broj;
  
    }
    
    /**
     * Returns true when the given code already exists in artikli. In that case it also shows an
     * error dialog, writes a red "Dupla sifra" message, makes the form read-only and brings the
     * existing article into view.
     */
    private boolean proveraArtikla (String sifra){
        PreparedStatement stmt;
        ResultSet rset;
        boolean tacno=false;
        try {
            stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT artikli.sifra FROM artikli WHERE artikli.sifra = ?");
            stmt.setString(1, sifra);
            rset=stmt.executeQuery();
            
            if (rset.next()) { //ako postoji ista sifra
                
                OptionPane.showMessageDialog(frame,
                                                 "Sifra "+sifra+" postoji\n",
                                                 "AisPmm (greška)",
                                                 JOptionPane.ERROR_MESSAGE);
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra+"-Dupla sifra");
                frame.getFormArtikliPanel().setMode(Consts.READONLY); //omogucuje da se nista nemoze menjati
                int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                int selektujRed=-1;
                String nasaoSifru="";
                // Searches the rows already loaded in the grid; column 2 is read as the article
                // code.
                for (int i=0;i<brojRedova;i++){
                  nasaoSifru=(String )frame.getGrid().getVOListTableModel().getValueAt(i, 2);
                  if (sifra.equals(nasaoSifru)){
                     selektujRed=i;
                     break;
                  }
                }
                // If the loaded rows don't contain the code, the frame is given the code and the
                // starting-list button is clicked in code instead of selecting a row.
                if (selektujRed==-1){
                    frame.setSifru(sifra);
                    frame.getIzaberiPocetniSifarnik().doClick();
                }
                else
                frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                rset.close();
                stmt.close();
                tacno=true;
                return tacno;
            }
            else {
                // A new, unused code moves focus on to the name field.
                frame.getNazivArtikla().requestFocus();
                rset.close();
                stmt.close();
                tacno=false;
            }
        } catch (SQLException ex) {
            // A database error is only printed, and false is returned, so validateControl accepts
            // the code.
            Exceptions.printStackTrace(ex);
        }
         
        return tacno;
    }
}
