/*
 * Keeps each referent row in table referenti in step with a PostgreSQL login role of the same
 * name, and backs the detail form that edits that row. loadData reads the row whose id comes from
 * the grid's selected row; insertRecord and updateRecord write it through QueryUtil, and
 * afterInsertData then creates the matching role in group role referenti. The other public methods
 * rename a role, change its password, pick a work group by name or from a lookup window, and
 * create roles for rows that have none. All of them share one Connection and the pk field, and the
 * methods that write commit or roll back explicitly on that connection.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.PromenaLozinkeVO;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;
import org.postgresql.util.PasswordUtil;

public class ReferentiDetaljController extends FormController{
    
    /**
     * Owning window. It supplies the grid whose selected row picks the record, the form panel
     * whose value object the helpers edit, and the input fields they focus or fill.
     */
    private ReferentiFrame frame=null;
    /**
     * Taken once when the controller is built and used by every query here, so a commit or
     * rollback issued by any method also ends work begun by the others on this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the record to load. It is set only when a grid row is selected, so with no selection
     * loadData reuses the previous id, which is 0 before any selection.
     */
    private int pk;
    
    public ReferentiDetaljController(ReferentiFrame frame) {
        super();
        this.frame=frame;
    }

    // escapes single quotes for use inside an SQL string literal
    private static String escapeLiteral(String value) {
        // Doubling each single quote keeps the value inside one literal: O'Brien becomes O''Brien,
        // which PostgreSQL reads back as O'Brien. null is returned unchanged.
        return value==null?null:value.replace("'", "''");
    }

    // writes a role name as an SQL identifier; plain names stay unquoted, others are double-quoted
    private static String quoteIdentifier(String name) {
        // Names made only of lower-case letters, digits, underscore and dollar, and not starting
        // with a digit or dollar, stay bare because PostgreSQL folds unquoted identifiers to lower
        // case anyway. Anything else, such as Marko, is quoted so its case is kept. null is
        // returned unchanged.
        if(name==null||name.matches("[a-z_][a-z0-9_$]*"))
            return name;
        // Embedded double quotes are doubled, so the name a"b is written as "a""b".
        return "\""+name.replace("\"", "\"\"")+"\"";
    }

    /**
     * Runs one SELECT that joins referenti with vrsta_referenta and grupe_posla on their ids, and
     * lets QueryUtil copy the columns into a ReferentiVO through the attribute map. The joins are
     * inner, so a referent whose vrsta_id or grupe_posla_id has no matching row returns no record.
     * Any exception becomes an ErrorResponse carrying its message.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // The grid is read first so pk follows the current selection; -1 means nothing is
            // selected and pk keeps its last value.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                ReferentiGridVO gridVO = (ReferentiGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getReferentiId();
            }
            // pk is an int, so appending it puts a plain number into the WHERE clause.
            String sql = "SELECT referenti.referenti_id,referenti.naziv,referenti.ime,referenti.prezime,referenti.vrsta_id,vrsta_referenta.naziv,referenti.grupe_posla_id,grupe_posla.naziv_grupe,referenti.lozinka," +
                    "referenti.adresa,referenti.mesto,referenti.jmbg,referenti.brlk,referenti.telefoni,referenti.ovlascenje_rasknjizi,referenti.ovlascenje_meni," +
                    "referenti.ovlascenje_subjekt,referenti.tabela_meni,referenti.tabela_meni_web,referenti.prijava_pdv,referenti.partner_zabrana,referenti.odvaja_robu," +
                    "referenti.prima_robu,referenti.salon,referenti.cc_ime,referenti.cc_prezime " +
                    "FROM referenti, vrsta_referenta, grupe_posla " +
                    " WHERE referenti.vrsta_id = vrsta_referenta.vrsta_id AND referenti.grupe_posla_id = grupe_posla.grupe_posla_id " +
                    "AND referenti.referenti_id = "+pk;
            // Maps each ReferentiVO attribute to the qualified column it is read from. naziv
            // exists in two of the joined tables, so the map ties naziv to referenti.naziv and
            // nazivVrste to vrsta_referenta.naziv.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("referentiId", "referenti.referenti_id");
            attribute2dbField.put("naziv", "referenti.naziv");
            attribute2dbField.put("ime", "referenti.ime");
            attribute2dbField.put("prezime", "referenti.prezime");
            attribute2dbField.put("vrstaId", "referenti.vrsta_id");
            attribute2dbField.put("nazivVrste", "vrsta_referenta.naziv");
            attribute2dbField.put("grupePoslaId", "referenti.grupe_posla_id");
            attribute2dbField.put("nazivGrupePosla", "grupe_posla.naziv_grupe");
            attribute2dbField.put("lozinka", "referenti.lozinka");
            attribute2dbField.put("adresa", "referenti.adresa");
            attribute2dbField.put("mesto", "referenti.mesto");
            attribute2dbField.put("jmbg", "referenti.jmbg");
            attribute2dbField.put("brlk", "referenti.brlk");
            attribute2dbField.put("telefoni", "referenti.telefoni");
            attribute2dbField.put("ovlascenjeRasknjizi", "referenti.ovlascenje_rasknjizi");
            attribute2dbField.put("ovlascenjeMeni", "referenti.ovlascenje_meni");
            attribute2dbField.put("ovlascenjeSubjekt", "referenti.ovlascenje_subjekt");
            attribute2dbField.put("tabelaMeni", "referenti.tabela_meni");
            attribute2dbField.put("tabelaMeniWeb", "referenti.tabela_meni_web");
            attribute2dbField.put("prijavaPdv", "referenti.prijava_pdv");
            attribute2dbField.put("partneriZabrana", "referenti.partner_zabrana");
            attribute2dbField.put("odvajaRobu", "referenti.odvaja_robu");
            attribute2dbField.put("primaRobu", "referenti.prima_robu");
            attribute2dbField.put("salon", "referenti.salon");
            attribute2dbField.put("ccime", "referenti.cc_ime");
            attribute2dbField.put("ccprezime", "referenti.cc_prezime");
            
            // The empty list means the SQL has no bind parameters. Y and N are passed as the
            // stored forms of boolean true and false.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ReferentiVO.class, "Y", "N", false);
        }catch(Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
                
    }

    /**
     * Hashes the entered password, inserts the row, then reads back the id the sequence gave it.
     * On an insert error the plain password is put back into the value object, so the form still
     * shows what was typed, and the transaction is rolled back. The map has no referentiId entry,
     * so the insert does not write the id column; the id is read afterwards from
     * referenti_referenti_id_seq.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ReferentiVO vo=(ReferentiVO)newPersistentObject;
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("ime", "ime");
        attribute2dbField.put("prezime", "prezime");
        attribute2dbField.put("vrstaId", "vrsta_id");
        attribute2dbField.put("grupePoslaId", "grupe_posla_id");
        attribute2dbField.put("lozinka", "lozinka");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("jmbg", "jmbg");
        attribute2dbField.put("brlk", "brlk");
        attribute2dbField.put("telefoni", "telefoni");
        attribute2dbField.put("ovlascenjeRasknjizi", "ovlascenje_rasknjizi");
        attribute2dbField.put("ovlascenjeMeni", "ovlascenje_meni");
        attribute2dbField.put("ovlascenjeSubjekt", "ovlascenje_subjekt");
        attribute2dbField.put("tabelaMeni", "tabela_meni");
        attribute2dbField.put("tabelaMeniWeb", "tabela_meni_web");
        attribute2dbField.put("prijavaPdv", "prijava_pdv");
        attribute2dbField.put("partneriZabrana", "partner_zabrana");
        attribute2dbField.put("odvajaRobu", "odvaja_robu");
        attribute2dbField.put("primaRobu", "prima_robu");
        attribute2dbField.put("salon", "salon");
        attribute2dbField.put("ccime", "cc_ime");
        attribute2dbField.put("ccprezime", "cc_prezime");
        
        // The plain text is kept so it can be restored on failure. After a successful insert the
        // value object holds the hashed form, not this text.
        String lozinka=vo.getLozinka();
        // encodeScramSha256 builds the SCRAM-SHA-256 verifier string PostgreSQL uses for role
        // passwords. A null password fails here with a NullPointerException before any database
        // call.
        vo.setLozinka(PasswordUtil.encodeScramSha256(lozinka.toCharArray()));
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "referenti", attribute2dbField, "Y", "N", false);
        if(res.isError()) {
            vo.setLozinka(lozinka);
            conn.rollback();
        }else {
            conn.commit();
            // CURRVAL returns the value this session last drew from the sequence, so it must run
            // on the same connection right after the insert. The commit just before it does not
            // reset that value.
            String query="SELECT CURRVAL('referenti_referenti_id_seq')";
            Statement stmtcur=conn.createStatement();

            ResultSet rset = stmtcur.executeQuery(query);
            // When no row comes back the method returns an error response, but the insert has
            // already been committed by then.
            if(rset.next()){
                // The new id goes into the value object so later form actions refer to the stored
                // row.
                vo.setReferentiId(rset.getInt(1));
        }else
                return new ErrorResponse("Greska ocitavanja current value...");
        conn.commit();
        rset.close();
        stmtcur.close();
        
        conn.commit();
        rset.close();
        stmtcur.close();
        }

        return res;
    }

    /**
     * Creates a login role named after the saved referent, using the password currently in the
     * form's value object, and makes it a member of group role referenti. If that value object
     * already holds the SCRAM-SHA-256 verifier set by insertRecord, PostgreSQL stores the verifier
     * as given instead of hashing it again. An SQL failure is only printed, so the row inserted
     * earlier stays in place without a role.
     */
    @Override
    public void afterInsertData() {
        try {
            ReferentiVO voRef=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
            Statement sta=conn.createStatement();
            // For naziv Ana and password it's, the statement reads CREATE ROLE "Ana" LOGIN
            // PASSWORD 'it''s' IN ROLE referenti.
            String sql="CREATE ROLE "+quoteIdentifier(voRef.getNaziv())+" LOGIN PASSWORD '"+escapeLiteral(voRef.getLozinka())+"' IN ROLE referenti";
            sta.execute(sql);
            sta.close();
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally {
            try {
                // Runs after a failure as well, so the connection is not left inside an open
                // transaction. PostgreSQL treats a commit of a failed transaction as a rollback.
                conn.commit();
            }catch(SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    @Override
    public void afterEditData() {
        
        
    }

    /**
     * Updates the referenti row chosen by referentiId, writing only the mapped columns. naziv and
     * lozinka are not in the map, so this path does not write them; they change through
     * setKorisnik and setLozinka, which also alter the role.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject)throws Exception {
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("referentiId", "referenti_id");
        attribute2dbField.put("ime", "ime");
        attribute2dbField.put("prezime", "prezime");
        attribute2dbField.put("vrstaId", "vrsta_id");
        attribute2dbField.put("grupePoslaId", "grupe_posla_id");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("mesto", "mesto");
        attribute2dbField.put("jmbg", "jmbg");
        attribute2dbField.put("brlk", "brlk");
        attribute2dbField.put("telefoni", "telefoni");
        attribute2dbField.put("ovlascenjeRasknjizi", "ovlascenje_rasknjizi");
        attribute2dbField.put("ovlascenjeMeni", "ovlascenje_meni");
        attribute2dbField.put("ovlascenjeSubjekt", "ovlascenje_subjekt");
        attribute2dbField.put("tabelaMeni", "tabela_meni");
        attribute2dbField.put("tabelaMeniWeb", "tabela_meni_web");
        attribute2dbField.put("prijavaPdv", "prijava_pdv");
        attribute2dbField.put("partneriZabrana", "partner_zabrana");
        attribute2dbField.put("odvajaRobu", "odvaja_robu");
        attribute2dbField.put("primaRobu", "prima_robu");
        attribute2dbField.put("salon", "salon");
        attribute2dbField.put("ccime", "cc_ime");
        attribute2dbField.put("ccprezime", "cc_prezime");
        
        // pki names the attribute whose old value selects the row to update.
        HashSet pki=new HashSet();
        pki.add("referentiId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "referenti", attribute2dbField, "Y", "N", false);
        // A rollback on error discards the partial update on the shared connection, and a success
        // is committed at once.
        if(res.isError())
            conn.rollback();
        else {
            conn.commit();
        }
        return res;
    }

    /**
     * Checks only the naziv attribute; every other attribute is accepted, and so is naziv when its
     * lookup throws an SQL error. An empty name puts focus back on the user field and is rejected.
     * A name already present in referenti shows an error, switches the form to read-only and moves
     * the grid to that existing row so its record is shown instead. A name not present moves focus
     * to the password field.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if(attributeName.equals("naziv")) {//korisnik je obavezno polje
            try {
                String sifra=(String)newValue;
                PreparedStatement stmt=conn.prepareStatement("SELECT referenti.naziv FROM referenti WHERE referenti.naziv = ?");
                String naziv=(String)newValue;
                if(naziv==null||naziv.length()==0){
                    frame.getKorisnik().requestFocus();
                    return false;
                }
                stmt.setString(1, naziv);
                ResultSet rset=stmt.executeQuery();
                if(rset.next()){
                    OptionPane.showMessageDialog(null, "Korisnik postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(Consts.READONLY);
                    int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed=-1;
                    for(int i=0;i<brojRedova;i++){
                        // Column 1 of the grid model is compared with the typed name, so the
                        // search depends on the name being the second grid column; the first match
                        // wins.
                        String nasaoSifru=(String)frame.getGrid().getVOListTableModel().getValueAt(i,1);
                        if(sifra.equals(nasaoSifru)){
                            selektujRed=i;
                            break;
                        }
                    }
                    // The existing name is not among the loaded grid rows, so the grid is cleared
                    // and reloaded, the value is rejected and the form stays read-only.
                    if(selektujRed==-1){
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        return false;
                    }
                    // Selecting the row, binding the form to the grid and reloading the form show
                    // the existing referent in place of the duplicate being typed.
                    frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                    frame.poveziSaGrid();
                    frame.getFormPanel().executeReload();
                    
                    
                    return false;
                }
                frame.getLozinka().requestFocus();
                rset.close();
                
                
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
        return true;
    }
    
    /**
     * Prepares a blank record by refreshing the vrsta combo box and both menu combo boxes and
     * selecting their first entry when they have any, so a new referent starts with a value in
     * each. The persistent object itself is not filled here.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ReferentiVO vo=(ReferentiVO)persistentObject;
        frame.getVrstaId().reloadItems();
        frame.getVrstaId().reloadItems();
        if(frame.getVrstaId().getRowCount()>0) 
            frame.getVrstaId().setSelectedIndex(0);
        
        frame.getComboMeni().reloadItems();
        if(frame.getComboMeni().getRowCount()>0) 
            frame.getComboMeni().setSelectedIndex(0);
        frame.getComboMeniWeb().reloadItems();
        if(frame.getComboMeniWeb().getRowCount()>0) 
            frame.getComboMeniWeb().setSelectedIndex(0);
    }
    
    /**
     * Opens a work-group lookup in its own frame, prefilled with the typed group name. The lookup
     * is told to call setPrimKey on this controller with the chosen id. The window is placed
     * against the top and right edge of the referent frame, and its listener disposes it as soon
     * as it loses activation.
     */
    public void pretragaGrupePosla(String nazivGrupe) {
        JFrame jfr=new JFrame();
        jfr.setTitle("Grupe posla-ažuriranje");
        // The class, this controller and the method name are handed over so the lookup can call
        // setPrimKey back.
        GrupePoslaFrame prf=new GrupePoslaFrame(ReferentiDetaljController.class, this, "setPrimKey", nazivGrupe);
        jfr.add(prf);
        jfr.pack();
        Rectangle bounds=frame.getBounds();
        Point lokacija=frame.getLocationOnScreen();
        int sirina=(int)jfr.getPreferredSize().getWidth();
        // Right-aligns the lookup: for a referent frame at x=100 that is 800 wide and a lookup 300
        // wide, x becomes 100+(800-300)=600.
        double lokacijaX=lokacija.getX()+(bounds.getWidth()-sirina);
        double lokacijaY=lokacija.getY();
        jfr.setLocation((int)lokacijaX, (int)lokacijaY);
        jfr.addWindowListener(new WindowListener() {

            @Override
            public void windowOpened(WindowEvent e) {
                
            }

            @Override
            public void windowClosing(WindowEvent e) {
                
            }

            @Override
            public void windowClosed(WindowEvent e) {
                
            }

            @Override
            public void windowIconified(WindowEvent e) {
                
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
                
            }

            @Override
            public void windowActivated(WindowEvent e) {
                               
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
                // Disposing on deactivation closes the lookup when another window becomes active,
                // so it never stays open behind the form.
                jfr.dispose();
            }
        });
        jfr.setVisible(true);
    }
    
    
    
    /**
     * Callback from the lookup. It loads the group by id and, only if it exists, stores its id and
     * name in the form's value object and shows the name; an unknown id changes nothing. grupaId
     * is an int, so concatenating it keeps the query a numeric comparison. The commit in finally
     * ends the read transaction on the shared connection.
     */
    public void setPrimKey(int grupaId) {
        try {
            Statement stmt=conn.createStatement();
            ReferentiVO vo=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
            ResultSet rset=stmt.executeQuery("SELECT grupe_posla.grupe_posla_id,grupe_posla.naziv_grupe FROM grupe_posla WHERE grupe_posla_id = "+grupaId);
            if(rset.next()){
                vo.setGrupePoslaId(grupaId);
                vo.setNazivGrupePosla(rset.getString(2));
                frame.getNazivGrupePosla().setValue(vo.getNazivGrupePosla());
            }
            rset.close();
            stmt.close();
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally {
            try {
                conn.commit();
            }catch(SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    /**
     * Resolves a group name typed into the form. An exact match sets the group id, shows the name
     * and calls the odabranaGrupaPosla hook; no match opens the lookup window prefilled with the
     * text. The typed text is stored in the value object before the search, so it is kept while
     * the lookup is open.
     */
    public void unesenNazivGrupe() {
        ReferentiVO stavkaVO=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
        stavkaVO.setNazivGrupePosla(frame.getNazivGrupePosla().getText());
        try {
            String query="SELECT grupe_posla.grupe_posla_id,grupe_posla.naziv_grupe FROM grupe_posla WHERE grupe_posla.naziv_grupe = ?";
            PreparedStatement stmt=conn.prepareStatement(query);
            stmt.setString(1, stavkaVO.getNazivGrupePosla());
            ResultSet rset=stmt.executeQuery();
            if(rset.next()){
                stavkaVO.setGrupePoslaId(rset.getInt(1));
                frame.getNazivGrupePosla().setValue(rset.getString(2));
                odabranaGrupaPosla();
            }else{
                pretragaGrupePosla(stavkaVO.getNazivGrupePosla());
            }
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally {
            try {
                conn.commit();
            }catch(SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Hook called after a group is matched by name; it does nothing here.
     */
    public void odabranaGrupaPosla(){}
    
    /**
     * Opens the modal password dialog for the current referent, naming setLozinka as the method it
     * calls back with the entered values. The dialog is centred on the screen that holds the
     * frame: for a 1920x1080 screen and a 400x200 dialog it is placed at (760, 440).
     */
    public void promenaLozinke() {
        ReferentiVO vo=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
        PromenaLozinkeDialog promLoz=new PromenaLozinkeDialog(null, true, ReferentiDetaljController.class, this, "setLozinka",vo.getNaziv());       
        Rectangle bounds = frame.getGraphicsConfiguration().getBounds();
        int sirina=(int)promLoz.getPreferredSize().getWidth();
        int visina=(int)promLoz.getPreferredSize().getHeight();
        promLoz.setLocation((int)bounds.getWidth()/2-(sirina/2)  ,(int)bounds.getHeight()/2-(visina/2));
        promLoz.setVisible(true);
    }
    
    /**
     * Same dialog flow for renaming, with setKorisnik as the callback. The user named postgres is
     * refused before any dialog opens.
     */
    public void promenaKorisnika() {
        ReferentiVO vo=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
        if(vo.getNaziv().equals("postgres")) {
             OptionPane.showMessageDialog(null, "Promena imena sytemskog korisnika\n zabranjena\nRezervisan korisnik\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
             return;
        }
        PromenaKorisnikaDialog promRef=new PromenaKorisnikaDialog(null, true, ReferentiDetaljController.class, this, "setKorisnik",vo.getNaziv());       
        Rectangle bounds = frame.getGraphicsConfiguration().getBounds();
        int sirina=(int)promRef.getPreferredSize().getWidth();
        int visina=(int)promRef.getPreferredSize().getHeight();
        promRef.setLocation((int)bounds.getWidth()/2-(sirina/2)  ,(int)bounds.getHeight()/2-(visina/2));
        promRef.setVisible(true);
    }
    
    
    
    /**
     * Applies a new password from the dialog: first to the PostgreSQL role with ALTER ROLE, then
     * as a SCRAM-SHA-256 hash into referenti.lozinka, and both are committed in one step. The
     * current login reported by Konekcija decides which fields must be filled. Users other than
     * postgres and admin must also give the old password, while those two need only the new one
     * and its confirmation. Each of these fields is checked here only for being filled in.
     */
    public void setLozinka(PromenaLozinkeVO vo) {
        try {
            ReferentiVO voRef=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
            if(!Konekcija.uzmiKorisnika().equals("postgres")&&!Konekcija.uzmiKorisnika().equals("admin")) {
                if(vo.getStaraLozinka().length()==0||vo.getNovaLozinka().length()==0||vo.getVerifikacija().length()==0) {
                    OptionPane.showMessageDialog(null, "Stara lozinka \nNova lozinka i \n verifikacija\nMoraju biti popunjene\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                    return;
                }                       
            }else {
                if(vo.getNovaLozinka().length()==0||vo.getVerifikacija().length()==0) {
                    OptionPane.showMessageDialog(null, "Nova lozinka i \n verifikacija\nMoraju biti popunjene\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                    return;
                }                       
            }
            Statement sta=conn.createStatement();
            // The role is altered before the table update. An SQL error in either statement jumps
            // to the catch before the commit, so neither change is committed by this method.
            String sql="ALTER ROLE "+quoteIdentifier(voRef.getNaziv())+" PASSWORD '"+escapeLiteral(vo.getNovaLozinka())+"'";
            sta.execute(sql);
            sta.close();
            
            // The form field gets the plain new password while the table gets its hash. The reload
            // below then reloads the form.
            frame.getLozinka().setValue(vo.getNovaLozinka());
            PreparedStatement stmt=conn.prepareStatement("update referenti set lozinka = ? where referenti_id = ?");
            stmt.setString(1, PasswordUtil.encodeScramSha256(vo.getNovaLozinka().toCharArray()));
            stmt.setInt(2, voRef.getReferentiId());
            stmt.execute();
            stmt.close();
            conn.commit();
            OptionPane.showMessageDialog(null, "Lozinka uspešno promenjena\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
            frame.getFormPanel().reload();
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Renames the current referent. An empty name is rejected; otherwise the PostgreSQL role is
     * renamed and committed at once, then the form field, the selected grid row and
     * referenti.naziv get the new name. The table update is committed by the commit in finally.
     * The selected grid row's value object is set twice: once directly and once later on the Swing
     * event thread.
     */
    public void setKorisnik(String noviKorisnik) {
        
        ReferentiVO vo=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
            try {
                if(noviKorisnik.length()==0) {
                    OptionPane.showMessageDialog(null, "Novi naziv korisnika\nMora biti popunjen\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                Statement sta = conn.createStatement();
                // Renaming ana to Ana produces ALTER ROLE ana RENAME TO "Ana".
                String sql = "ALTER ROLE "+quoteIdentifier(vo.getNaziv())+" RENAME TO "+quoteIdentifier(noviKorisnik);
                sta.execute(sql);
                sta.close();
                // The rename is committed before referenti is touched, so if the table update then
                // fails, the role already carries the new name while the row keeps the old one.
                conn.commit();
                
                frame.getKorisnik().setValue(noviKorisnik);
                int row = frame.getGrid().getSelectedRow();
                if (row != -1) {
                    ReferentiGridVO gridVO = (ReferentiGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                    gridVO.setNaziv(noviKorisnik);
                }
                PreparedStatement stmt = conn.prepareStatement("update referenti set naziv = ? where referenti_id = ?");
                stmt.setString(1, noviKorisnik);
                stmt.setInt(2, vo.getReferentiId());
                stmt.execute();
                stmt.close();
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        int row = frame.getGrid().getSelectedRow();
                        if (row != -1) {
                            ReferentiGridVO gridVO = (ReferentiGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                            gridVO.setNaziv(noviKorisnik);
                        }
                    }
                });
                
                OptionPane.showMessageDialog(null, "Korisnik uspešno promenjen\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                
                frame.getFormPanel().reload();
                
                frame.getFormPanel().reload();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }finally {
                     try {
                         conn.commit();
                     }catch(SQLException ex) {
                         Exceptions.printStackTrace(ex);
                     }
                }
    }
    
    /**
     * Creates a login role for the current referent only when pg_user has no user of that name and
     * the operator confirms; an existing user just gets a notice. The role gets the password held
     * in the form's value object and membership in referenti.
     */
    public void upisPostgresUser() {
       try {
           ReferentiVO vo=(ReferentiVO)frame.getFormPanel().getVOModel().getValueObject();
           String query="SELECT pg_user.usename FROM pg_user WHERE pg_user.usename = ?";
           PreparedStatement stmt=conn.prepareStatement(query);
           stmt.setString(1, vo.getNaziv());
           ResultSet rset=stmt.executeQuery();
           if(rset.next()) {
               OptionPane.showMessageDialog(null, "Korisnik je upisan\nu Postgres korisnike\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
           }else {
               NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li upisujete korisnika ?", "Upis korisnika", NotifyDescriptor.YES_NO_OPTION);
               if(DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
                   Statement sta=conn.createStatement();
                   // quoteIdentifier keeps the created name exactly as it is stored, so later
                   // pg_user lookups match it: Ana is created as "Ana", not folded to ana.
                   String sql = "CREATE ROLE "+quoteIdentifier(vo.getNaziv())+" LOGIN PASSWORD '"+escapeLiteral(vo.getLozinka())+"' IN ROLE referenti";
                   sta.execute(sql);
                   sta.close();
                   conn.commit();
                   OptionPane.showMessageDialog(null, "Korisnik upisan\nu Postgres korisnike\n","AisPmm (poruka)", JOptionPane.INFORMATION_MESSAGE);
               }
               
           }

       }catch(SQLException ex) {
           Exceptions.printStackTrace(ex);
       }finally {
           try {
               conn.commit();
           }catch(SQLException ex) {
               Exceptions.printStackTrace(ex);
           }
       }
    }
    
    /**
     * After one confirmation, walks every referenti row and creates a login role in group
     * referenti for each name not found in pg_user, using the stored lozinka column as the
     * password, and counts the roles created. Where that column holds SCRAM-SHA-256 verifiers, as
     * written by insertRecord and setLozinka, PostgreSQL keeps them as given. The first SQL error
     * ends the loop, and the message still reports the count reached by then.
     */
    public void upisPostgresUsere() {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li upisujete referente\nu Postgres korisnike ?","Upis referenata", NotifyDescriptor.YES_NO_OPTION);
        if(DialogDisplayer.getDefault().notify(d) != NotifyDescriptor.YES_OPTION)
            return;
        Statement stmtRef=null;ResultSet rsetRef=null;
        PreparedStatement stmt=null;ResultSet rset=null;
        int upisano=0;
        try {
            String sqlRef="SELECT referenti.referenti_id,referenti.naziv,referenti.lozinka FROM referenti";
            stmtRef=conn.createStatement();
            rsetRef=stmtRef.executeQuery(sqlRef);
            while(rsetRef.next()) {
                String query="SELECT pg_user.usename FROM pg_user WHERE pg_user.usename = ?";
                stmt=conn.prepareStatement(query);
                stmt.setString(1, rsetRef.getString(2));
                rset=stmt.executeQuery();
                // An existing user of the same name is skipped, and its password is left
                // unchanged.
                if(rset.next()) {
                    continue;
                }else {Statement sta=conn.createStatement();
                   String sql = "CREATE ROLE "+quoteIdentifier(rsetRef.getString(2))+" LOGIN PASSWORD '"+escapeLiteral(rsetRef.getString(3))+"' IN ROLE referenti";
                   sta.execute(sql);
                   upisano++;
                }
            }
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }finally {
            try {
                if(rset!=null)rset.close();
                if(stmt!=null)stmt.close();
                if(rsetRef!=null)rsetRef.close();
                if(stmtRef!=null)stmtRef.close();
                
                conn.commit();
            }catch(SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
       
        
        // Reports how many roles this run created; for example, 3 when three referenti had no
        // matching user.
        OptionPane.showMessageDialog(null, "Upiano :"+upisano+" referenata\nu Postgres korisnike\n","AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
    }
    
}
