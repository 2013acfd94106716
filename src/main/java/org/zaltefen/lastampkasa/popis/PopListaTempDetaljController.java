/*
 * Edits one stocktake line (a row of popis_tran_all) in a detail form, loading, inserting and
 * updating it through QueryUtil on one shared JDBC connection. loadData takes the row id from the
 * frame's items grid, and insertRecord and updateRecord commit or roll back after writing. When an
 * article code is typed, validateControl passes it to unesenaSifraArtikla, which tries exact
 * matches by code, then name, then barcode. If none match, traziSifruArtikla opens a lookup window
 * whose selection comes back through odabranEnterArtikal. Each match fills the form's PopListaVO,
 * then prikaziArtikal shows the article and prikaziLager fetches price and stock.
 */
package org.zaltefen.lastampkasa.popis;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.PopListaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.PopListaVO;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;
import org.zaltefen.lastampkasa.sifarnici.ArtikliSkracenoFrame;
import org.zaltefen.lastampkasa.sifarnici.SifarniciJDialog;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class PopListaTempDetaljController extends FormController
{
    
    /**
     * Parent window that holds the grids, the form panel, the message label and the article
     * fields; every read and UI update goes through it.
     */
    private PopisnaListaTemp frame = null;
    /**
     * Taken once when the controller is built and shared by every method, so each commit or
     * rollback here ends whatever work is open on this connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the line that loadData selects. It is set from the grid selection or from the sequence
     * after an insert, and it keeps its last value (initially 0) when no grid row is selected.
     */
    private int pk;
    private SifarniciJDialog sjd = new SifarniciJDialog(null,true);
    public PopListaTempDetaljController(PopisnaListaTemp frame)
    {

        this.frame = frame;

    }

    @Override
    public Response loadData(Class valueObjectClass)
    {
        
        try
        {
            
            
            // getSelectedRow returns -1 when nothing is selected; pk is then left unchanged and
            // the query reloads the previous line, or finds nothing while pk is 0.
            int row = frame.getGridStavke().getSelectedRow();
      
            if( row != -1 )
            {
                PopListaGridVO gridVO = (PopListaGridVO) (frame.getGridStavke().getVOListTableModel().
                        getObjectForRow(row));

                pk = gridVO.getPopisTranAllId();
            }

            // The joins are written as WHERE conditions, so a line whose article or tariff row is
            // missing is not returned. pk is an int, so only a number is concatenated into the
            // text.
            String sql = "SELECT "
                +        " popis_tran_all.popis_tran_all_id,"
                +        "popis_tran_all.popis_dok_id,"
                +        "popis_tran_all.artikli_id,"
                +        "artikli.sifra,"
                +        "artikli.naziv,"
                +        "artikli.jedinicamere1,"
                +        "popis_tran_all.kolicina,"
                +        "popis_tran_all.cena,"
                +        "popis_tran_all.regal,"
                +        "popis_tran_all.zaliha,"
                +        "popis_tran_all.vreme,"
                +        "popis_tran_all.korisnik,"
                +        "popis_tran_all.tarife_id,"
                +        "tarife.tarifestopa"
                +        " FROM "
                +        " popis_tran_all, artikli, tarife"
                +        " WHERE"
                +        " popis_tran_all.artikli_id = artikli.artikli_id"
                +        " AND popis_tran_all.tarife_id = tarife.tarife_id"
                +        " AND popis_tran_all.popis_tran_all_id = " + pk ;


            // Keys are PopListaVO attribute names and values are the qualified columns of the
            // select above; QueryUtil uses this to copy each column into the matching property.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("popisTranAllId",         "popis_tran_all.popis_tran_all_id");
            attribute2dbField.put("popisDokId",             "popis_tran_all.popis_dok_id");
            attribute2dbField.put("artikliId",              "popis_tran_all.artikli_id");
            attribute2dbField.put("sifraArtikla",           "artikli.sifra");
            attribute2dbField.put("nazivArtikla",           "artikli.naziv");
            attribute2dbField.put("jmer",                   "artikli.jedinicamere1");
            attribute2dbField.put("kolicina",               "popis_tran_all.kolicina");
            attribute2dbField.put("cena",                   "popis_tran_all.cena");
            attribute2dbField.put("regal",                  "popis_tran_all.regal");
            attribute2dbField.put("zaliha",                 "popis_tran_all.zaliha");
            attribute2dbField.put("vreme",                  "popis_tran_all.vreme");
            attribute2dbField.put("korisnik",               "popis_tran_all.korisnik");
            attribute2dbField.put("tarifeId",               "popis_tran_all.tarife_id");
            attribute2dbField.put("tarifeStopa",            "tarife.tarifestopa");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,PopListaVO.class,"Y","N",false);
        }
        catch(Exception ex)
        {
            // Any failure, including a bad cast of the grid row, is reported as an error response
            // carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error)
    {
        // The article grid is emptied and reloaded after every load, including a failed one, so it
        // reflects the current line.
        frame.getGridArtikal().clearData();
        frame.getGridArtikal().reloadData();
    }


    public Response insertRecord(ValueObject newPersistentObject) throws Exception
    {

        // popis_tran_all_id is not mapped because the database sequence generates it; popisDokId
        // must already be set, which createPersistentObject does.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("popisDokId",         "popis_dok_id");
        attribute2dbField.put("artikliId",          "artikli_id");
        attribute2dbField.put("kolicina",           "kolicina");
        attribute2dbField.put("cena",               "cena");
        attribute2dbField.put("regal",              "regal");
        attribute2dbField.put("zaliha",             "zaliha");
        attribute2dbField.put("vreme",              "vreme");
        attribute2dbField.put("korisnik",           "korisnik");
        attribute2dbField.put("tarifeId",           "tarife_id");

        Response res = QueryUtil.insertTable(conn,newPersistentObject,"popis_tran_all",attribute2dbField,"Y","N",false);
        
          // A failed insert rolls back the shared connection, discarding anything else still
          // uncommitted on it.
          if (res.isError()) conn.rollback();
        else
        {
            PopListaVO vo = (PopListaVO)newPersistentObject;

            // CURRVAL returns the value nextval last produced for this sequence in the current
            // session. Read on the same connection straight after the insert, it is the new row's
            // id.
            String query="SELECT CURRVAL('popis_tran_all_popis_tran_all_id_seq')";
             Statement stmtcur = conn.createStatement();
             ResultSet rset = stmtcur.executeQuery(query);
             if (rset.next())
                 vo.setPopisTranAllId(rset.getInt(1));
             else
             {
                 rset.close();
                 stmtcur.close();
                 // This early return skips the commit below, so the inserted row stays in the open
                 // transaction.
                 return new ErrorResponse("Greska ocitavanja current value...");
             }
             rset.close();
             stmtcur.close();
             // Remembered so that loadData reloads the new line when no grid row is selected.
             pk = vo.getPopisTranAllId();
              conn.commit();
        }
        return res;

    }

    /**
     * afterInsertData and afterEditData refresh the article grid in the same way as
     * loadDataCompleted.
     */
    public void afterInsertData()
    {
        
        frame.getGridArtikal().clearData();
        frame.getGridArtikal().reloadData();
    }
    
    public void afterEditData()
    {
        frame.getGridArtikal().clearData();
        frame.getGridArtikal().reloadData();
    }
    
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception
    {
        Map attribute2dbField = new HashMap();
        // popisTranAllId is both mapped and listed in pki, so QueryUtil uses it to find the row.
        // popisDokId is not mapped, so an update never moves a line to another document.
        attribute2dbField.put("popisTranAllId","popis_tran_all_id");
        attribute2dbField.put("artikliId",         "artikli_id");
        attribute2dbField.put("kolicina",         "kolicina");
        attribute2dbField.put("cena",             "cena");
        attribute2dbField.put("regal",            "regal");
        attribute2dbField.put("zaliha",              "zaliha");
        attribute2dbField.put("vreme",            "vreme");
        attribute2dbField.put("korisnik",              "korisnik");
        attribute2dbField.put("tarifeId",            "tarife_id");

        HashSet pki = new HashSet();
        pki.add("popisTranAllId");
        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"popis_tran_all",attribute2dbField,"Y","N",false);
          if (res.isError()) conn.rollback();
        else
              conn.commit();
        return res;
    }
    
    
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue)
    {

        // For the article code field, non-empty text starts the lookup. The method returns false
        // on both branches, so the typed text is not accepted as the value; the article fields
        // come from the lookup filling the value object instead.
        if(attributeName.equals("sifraArtikla"))
        {
            
            // newValue has to be a String or null here, otherwise the cast throws.
            String novaVrednost = (String)newValue;

            if (novaVrednost != null && novaVrednost.length() != 0)
            {
                unesenaSifraArtikla((String)oldValue,(String)newValue);
            }
            else
                return false;
            return false;
        }

        return true;
    }


@Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Links a new line to the document currently shown in the frame's Odluka form;
        // insertRecord relies on this having run first.
        PopisDokVO voz = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
        PopListaVO vo = (PopListaVO)persistentObject;
        vo.setPopisDokId(voz.getPopisDokId());
    }
    /**
     * Empty handler whose name is passed to the lookup window together with odabranEnterArtikal.
     */
    public void setPrimKeySifraArtikla(int id){};

/**
 * Lookup window opened by traziSifruArtikla; odabranEnterArtikal closes it, so it must not be null
 * when that method is called.
 */
private PrikazSifarnikaDokument psd;
    public void unesenaSifraArtikla(String staraSifra,String novaSifra) {

        // The red wait message is reset to black "Poruka" only by prikaziLager, so it stays red
        // when no article is found.
        frame.getLabelPoruka().setForeground(Color.red);
        frame.getLabelPoruka().setText("Sačekaj...!");

        // The form's own value object is changed in place, so the form sees the new article fields
        // without being reloaded.
        PopListaVO stavkaVO = (PopListaVO)frame.getFormPanel().getVOModel().getValueObject();

        try {

            // trazi se artikal po sifri, zatim po nazivu, zatim po barkodu
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id"
                    + " FROM artikli"
                    + " WHERE artikli.sifra = ?";

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            // If several articles share the code, only the first row returned is used.
            if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmer(rset.getString(4));

                    // getInt yields 0 when tarife_id is NULL.
                    stavkaVO.setTarifeId(rset.getInt(5));

                    prikaziArtikal();
                    prikaziLager();
            }
            else
            {
                // Only an exact, case-sensitive name match counts here; partial text is left to
                // traziSifruArtikla.
                query = "SELECT "
                    + "artikli.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "artikli.tarife_id"
                    + " FROM artikli   WHERE  artikli.naziv = ? "
                    + "";
                    rset.close();
                    stmt.close();
                        
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                            stavkaVO.setArtikliId(rset.getInt(1));
                            stavkaVO.setSifraArtikla(rset.getString(2));
                            stavkaVO.setNazivArtikla(rset.getString(3));
                            stavkaVO.setJmer(rset.getString(4));

                            stavkaVO.setTarifeId(rset.getInt(5));

                            prikaziArtikal();
                            prikaziLager();
                    }
                    else
                    {
                            // The typed text is compared with barkod.barkod_id as a whole string.
                            query = "SELECT "
                                + "artikli.artikli_id,"
                                + "artikli.sifra,"
                                + "artikli.naziv,"
                                + "artikli.jedinicamere1,"
                                + "artikli.tarife_id,"
                                + "barkod.barkod_id"
                                + " FROM artikli,barkod"
                                + " WHERE artikli.artikli_id = barkod.artikli_id AND barkod.barkod_id = ?";
                            rset.close();
                            stmt.close();
                            stmt = conn.prepareStatement(query);
                            stmt.setString(1, novaSifra);
                            rset = stmt.executeQuery();
                            if (rset.next()) {
                                    stavkaVO.setArtikliId(rset.getInt(1));
                                    stavkaVO.setSifraArtikla(rset.getString(2));
                                    stavkaVO.setNazivArtikla(rset.getString(3));
                                    stavkaVO.setJmer(rset.getString(4));

                                    stavkaVO.setTarifeId(rset.getInt(5));

                                    prikaziArtikal();
                                    prikaziLager();
                            }
                        else
                            traziSifruArtikla(novaSifra);
                    }
            }
            // Closes the statement of whichever query ran last; the earlier ones were closed
            // before being replaced.
            rset.close();
            stmt.close();
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
    }
    
        /**
         * Chooses the table, column and filter text for the lookup window; sifra must not be null.
         * ~~ is PostgreSQL LIKE, and wrapping the text in % makes it a substring test. For
         * example, "12" leads to sifra LIKE '%12%'; if any code matches, the window opens on
         * artikli.sifra with "12".
         */
        public void traziSifruArtikla(String sifra) {
            
        String tabela = null;
        String polje = null;
  
        // Empty input skips the database and opens the code list with no filter.
        if (sifra.length() == 0) {
                tabela = "artikli";
                polje = "sifra";
                sifra = "";
  
        }  
        else
        
        {
            try {
                String query;
                PreparedStatement stmt;
                ResultSet rset;
            query = "SELECT "
                    + "artikli.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1"
                    + " FROM artikli"
                    + " WHERE artikli.sifra ~~ ?";
            
            stmt = conn.prepareStatement(query);
            stmt.setString(1, "%" + sifra + "%");
            rset = stmt.executeQuery();
            if (rset.next()) {
                tabela = "artikli";
                polje = "sifra";
                
            }
            else
            {
                query = "SELECT "
                    + "artikli.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1"
                    + " FROM artikli"
                    + " WHERE artikli.naziv ~~ upper(?)";
            rset.close();
            stmt.close();
            
            stmt = conn.prepareStatement(query);
            stmt.setString(1, "%" + sifra + "%");
            rset = stmt.executeQuery();
            if (rset.next()) {
                tabela = "artikli";
                polje = "naziv";
                // Uppercased so that the window filters with the same text that matched.
                sifra = sifra.toUpperCase();
            }
               else
                {
                    query = "SELECT "
                            + "artikli.artikli_id,"
                            + "artikli.sifra,"
                            + "artikli.naziv,"
                            + "artikli.jedinicamere1"
                            + " FROM artikli, barkod"
                            + " WHERE artikli.artikli_id = barkod.artikli_id AND barkod.barkod_id ~~ ?";
                    rset.close();
                    stmt.close();

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) 
                    {
                        tabela = "barkod";
                        polje = "barkod_id";

                    } 
                    else 
                    {
                        tabela = "artikli";
                        polje = "sifra";
                        // No match anywhere, so the window opens on article codes with an empty
                        // filter.
                        sifra = "";
                    }
                }
            }
            rset.close();
            stmt.close();
          }

            catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
        frame.getSifraArtikla().requestFocus();
          // The controller class, this instance, the two handler names, the filter and the chosen
          // table and column are handed to the lookup window; the literal names have to follow any
          // rename of those methods.
          ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(PopListaTempDetaljController.class,this,null,"setPrimKeySifraArtikla","odabranEnterArtikal",sifra,tabela,polje);

          psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf,"Ažuriranje artikala");
    }

/**
 * Called with the id of the article picked in the lookup window. It closes the window first and
 * then reloads that article by id, so psd must have been set by traziSifruArtikla.
 */
public void  odabranEnterArtikal(int id)
{
     psd.skloniPrikazSifarnik();
      
        frame.getLabelPoruka().setForeground(Color.red);
        frame.getLabelPoruka().setText("Sačekaj...!");
        try
        {
            Statement stmt = conn.createStatement();
            PopListaVO vo = (PopListaVO)frame.getFormPanel().getVOModel().getValueObject();
            // id is an int, so only a number goes into the SQL. If no row comes back, the value
            // object is left as it was and the label stays red.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.tarife_id FROM artikli WHERE artikli.artikli_id = " +id);
            if (rset.next())
            {
                vo.setArtikliId(id);
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmer(rset.getString(4));
                vo.setTarifeId(rset.getInt(5));
                prikaziArtikal();
                prikaziLager();
            }
            rset.close();
            stmt.close();
        }
            catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
}
/**
 * Copies the article fields from the value object to the frame's display fields. The lookups never
 * set tarifeStopa, so that field shows whatever the value object already holds.
 */
private void prikaziArtikal() {

PopListaVO stavkaVO = (PopListaVO)frame.getFormPanel().getVOModel().getValueObject();
        frame.getTextArtikal().setValue(stavkaVO.getSifraArtikla());
        frame.getNazivArtikal().setValue(stavkaVO.getNazivArtikla());
        frame.getJmerArtikal().setValue(stavkaVO.getJmer());
        frame.getTarifeStopa().setValue(stavkaVO.getTarifeStopa());
        frame.getTarifeId().setValue(stavkaVO.getTarifeId());
}
    /**
     * Fills price and stock for the chosen article at the document's object, and for that
     * document's date when stock is read.
     */
    public void prikaziLager() {
        try 
        {
          PopisDokVO vob = (PopisDokVO) frame.getOdluka().getVOModel().getValueObject();   
          PopListaVO stavkaVO = (PopListaVO) frame.getFormPanel().getVOModel().getValueObject();
          Statement stmt;
          ResultSet rset;
          
          Integer popisStanje = ParametriNadzor.getIntegerVrednost("POP_STANJE"); //#1 - stanje u cenama,#0 - samo cenovnik
                // A missing parameter is treated like 0: the price comes from the price list only,
                // and stock is forced to 0.
                if (popisStanje==null || popisStanje == 0)
                {
          
                        // The article and object ids are concatenated into the call text rather
                        // than bound as parameters.
                        String query = "SELECT e_cena FROM cena_cenovnik_popis(" + stavkaVO.getArtikliId() + "," + vob.getObjektiId() + ")";

                        stmt = conn.createStatement();
                        rset = stmt.executeQuery(query);

                        if (rset.next()) {
                            stavkaVO.setZaliha(new BigDecimal(0));
                            stavkaVO.setCena(rset.getBigDecimal(1));  //Cena

                            frame.getZaliha().setValue(new BigDecimal(0));
                            frame.getCena().setValue(rset.getBigDecimal(1));
                        }
                }
                else
                {
                         // The document date goes in through its string form inside quotes, so the
                         // database has to parse whatever getDatum's toString produces.
                         String query = "SELECT e_stanje,e_cenazaliha FROM stanja_cene_popis(" + stavkaVO.getArtikliId() + "," + vob.getObjektiId() + ",'" + vob.getDatum() + "')";
                        stmt = conn.createStatement();
                        rset = stmt.executeQuery(query);

                        // With no result row, the stock and price already in the value object and
                        // fields stay as they were.
                        if (rset.next()) {
                            stavkaVO.setZaliha(rset.getBigDecimal(1));
                            stavkaVO.setCena(rset.getBigDecimal(2));

                            frame.getZaliha().setValue(rset.getBigDecimal(1));
                            frame.getCena().setValue(rset.getBigDecimal(2));
                        }
                }

                rset.close();
                stmt.close();
                // Reached only when no exception was thrown, so an SQL error leaves the red wait
                // message in place.
                frame.getLabelPoruka().setForeground(Color.black);
                frame.getLabelPoruka().setText("Poruka");
                frame.getGridArtikal().clearData();
                frame.getGridArtikal().reloadData();
            } 
            catch (SQLException ex) 
            {
            Exceptions.printStackTrace(ex);
            } 
            finally
            { 
                try {
                        // Runs after both success and failure, committing everything open on the
                        // shared connection, including a pending insert.
                        conn.commit();
                    } catch (SQLException ex) {
                        Exceptions.printStackTrace(ex);
                    }
            }

     }

}
