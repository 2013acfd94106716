package org.zaltefen.lastampkasa.popis;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.ParametriNadzor;
import org.zaltefen.lastampkasa.VOObjekti.PopisDokVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PopListaZaglDetaljFrameController extends FormController {

    private PopisnaListaTemp frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    /** Creates a new instance of PopListaZaglDetaljFrameController */
    public PopListaZaglDetaljFrameController(PopisnaListaTemp frame) {
        this.frame = frame;
}

    /**
     * Load data from the persistence, in order to populate the Form.
     * @param valueObjectClass Record value objects class.
     * @return Response.VOResponse containing the loaded value object or a Response.ErrorResponse object, if an error occours.
     */
    public Response loadData(Class valueObjectClass) {

            PopisDokVO zaglDokVO = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();

            try {

                String sql =
                        "SELECT " +
                        "popis_dok.popis_dok_id," +
                        "popis_dok.broj," +
                        "popis_dok.datum," +
                        "popis_dok.objekti_id," +
                        "objekti.objekti_sifra," +
                        "objekti.naziv," +
                        "popis_dok.opis," +
                        "popis_dok.datum_svedi," +
                        "subjekti.subjekti_id," +
                        "subjekti.kratak_naziv," +
                        "subjekti.subjekti_sifra," +
                        "subjekti.mesto," +
                        "popis_dok.zakljucen "+
                        "FROM " +
                        "popis_dok," +
                        "objekti," +
                        "profitni_centri," +
                        "subjekti " +
                        "WHERE " +
                        "popis_dok.objekti_id      = objekti.objekti_id AND " +
                        "objekti.profitni_centri_id  = profitni_centri.profitni_centri_id AND " +
                        "profitni_centri.subjekti_id = subjekti.subjekti_id AND " +
                        "popis_dok.popis_dok_id = "+zaglDokVO.getPopisDokId();

                 Map attribute2dbField = new HashMap();
                    attribute2dbField.put("popisDokId"  , "popis_dok.popis_dok_id");
                    attribute2dbField.put("broj"        , "popis_dok.broj");
                    attribute2dbField.put("datum"       , "popis_dok.datum");
                    attribute2dbField.put("objektiId"   , "popis_dok.objekti_id");
                    attribute2dbField.put("objektiSifra", "objekti.objekti_sifra");
                    attribute2dbField.put("objektiNaziv", "objekti.naziv");
                    attribute2dbField.put("opis"        , "popis_dok.opis");
                    attribute2dbField.put("datumSvedi"  , "popis_dok.datum_svedi");
                    attribute2dbField.put("subjektiId"  , "subjekti.subjekti_id");
                    attribute2dbField.put("kratakNaziv" , "subjekti.kratak_naziv");
                    attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
                    attribute2dbField.put("mesto"       , "subjekti.mesto");
                    attribute2dbField.put("zakljucen"   , "popis_dok.zakljucen");


               return QueryUtil.getQuery(
                                     conn,
                                     sql,
                                     new ArrayList(),
                                     attribute2dbField,
                                     PopisDokVO.class, "Y", "N", false);
            } catch (Exception ex) {  return new ErrorResponse(ex.getMessage()); }
}


    public void loadDataCompleted(boolean error) {

         frame.getGridStavke().clearData();
         frame.getGridStavke().reloadData();

         frame.getGridStavkeArtikal().clearData();
         frame.getGridStavkeArtikal().reloadData();
    
    }

    /**
     * Insert a new record into the persistence.
     * @param newPersistentObject new value object to insert.
     * @return Response.VOResponse if the operation is successful and the value object has been persisted, or a Response.ErrorResponse object, if an error occours (for example the value object already exist).
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

                // set attribute/fields mapping...
                 Map attribute2dbField = new HashMap();
                    attribute2dbField.put("broj"        , "broj");
                    attribute2dbField.put("datum"       , "datum");
                    attribute2dbField.put("objektiId"   , "objekti_id");
                    attribute2dbField.put("opis"        , "opis");
                    attribute2dbField.put("datumSvedi"  , "datum_svedi");
                    attribute2dbField.put("zakljucen"   , "zakljucen");
                    

                Response res = QueryUtil.insertTable(
                                    conn,
                                    newPersistentObject,
                                    "popis_dok",
                                    attribute2dbField, "Y", "N", false);
                if (res.isError()) {
                    conn.rollback();
                } else {
                    PopisDokVO vo = (PopisDokVO)newPersistentObject;
                  String query ="SELECT CURRVAL('popis_dok_popis_dok_id_seq')";
                  Statement stmtcur = conn.createStatement();  ResultSet rset = stmtcur.executeQuery(query);
                  try {
                  if(rset.next()) { vo.setPopisDokId(rset.getInt(1));  }
                  else  return new ErrorResponse("Greska ocitavanja current value...");
                  } finally { rset.close(); stmtcur.close(); }
                    conn.commit();
                }
                return res;
            }



    /**
     * Callback method invoked when the insert operation is completed.
     * This method does nothing.
     */
    public void afterInsertData() {}


    /**
     * Update an existing record into the persistence.
     * @param oldPersistentObject old value object to use to lookup the record to update.
     * @param persistentObject new value object containing the new values; the primary key must NOT change.
     * @return Response.VOResponse if the operation is successful and the value object has been persisted, or a Response.ErrorResponse object, if an error occours.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

                // set attribute/fields mapping...
                 Map attribute2dbField = new HashMap();
                    attribute2dbField.put("popisDokId"  , "popis_dok_id");
                    attribute2dbField.put("broj"        , "broj");
                    attribute2dbField.put("datum"       , "datum");
                    attribute2dbField.put("objektiId"   , "objekti_id");
                    attribute2dbField.put("opis"        , "opis");
                    attribute2dbField.put("datumSvedi"  , "datum_svedi");
                    attribute2dbField.put("zakljucen"   , "zakljucen");
                    

                HashSet pki = new HashSet();
                    pki.add("popisDokId");

                Response res = QueryUtil.updateTable(
                                    conn,
                                    pki,
                                    oldPersistentObject,
                                    persistentObject,
                                    "popis_dok",
                                    attribute2dbField, "Y", "N", false);
                if (res.isError())
                    conn.rollback();
                else
                    conn.commit();
                return res;
            }

      /**
         * Callback method invoked when the edit operation is completed.
         * This method does nothing.
         */
        public void  afterEditData() {}
/**
         * Callback method invoked before the (initial) deletion of one record.
         * You can override this method to check if the current value-object can be deleted.
         * Notice that this method is invoked on each grid record, when a mass-deletion is performed.
         * This method returns true, by default.
         * @param form Form panel.
         * @return <code>true</code> if the current record can be deleted, <code>false</code> otherwise.
         */
    public boolean beforeDeleteData(Form form) {
                // check if the value-object can be deleted...
                Integer popisBrisi=ParametriNadzor.getIntegerVrednost("POP_BRISI");
                if (popisBrisi==null||popisBrisi==0){
                 // show a message the value-object cannot be deleted...
                 OptionPane.showMessageDialog(frame,"Niste ovlašćeni za\nbrisanje komplet popisa !","Brisanje komplet popisa", JOptionPane.INFORMATION_MESSAGE);
                 return false;
                }
                PopisDokVO vo=(PopisDokVO)form.getVOModel().getValueObject();
                String datumSvedi= vo.getDatumSvedi()==null ? "Nije unesen":DateFormat.getDateInstance().format(vo.getDatumSvedi());
                Object[] options = {"Da","Ne"};
                int izbor = JOptionPane.showOptionDialog(frame,
                    "!!!---!!!---!!!---!!!---!!!\n"+
                    "UNIŠTAVATE CEO DOKUMENT\n"+
                    "Objekt..."+vo.getObjektiNaziv()+"\n"+
                    "Datum popisa..."+DateFormat.getDateInstance().format(vo.getDatum())+"\n"+
                    "Datum svedi..."+datumSvedi+"\n"+
                    "Broj..."+vo.getBroj()+"\n",
                    "AisPmm (Uništenje dokumenta)",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,options[1]);
                if (izbor!=JOptionPane.YES_OPTION) return false;
                return true;
            }




        /**
         * Callback method invoked after the (initial) deletion of one record.
         * You can override this method to take additional operations after the delete operation.
         * This method does nothing by default.
         */
        public void afterDeleteData() {}

        /**
         * Delete a record from the persistence.
         * This is the implementation of abstract method of super-class.
         * @param persistentObject value object representing the record to delete.
         * @return Response.VOResponse if the operation is successful and the value object has been deleted, or a Response.ErrorResponse object, if an error occours.
         */
        public Response deleteRecord(ValueObject persistentObject) throws Exception {

                PopisDokVO vo = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
                PreparedStatement stmts =null;
                PreparedStatement stmtd =null;
                PreparedStatement stmta =null;


             try{
                 stmts =  conn.prepareStatement("delete from popis_tran_all WHERE popis_dok_id = ?");
                          stmts.setInt(1,vo.getPopisDokId());
                          stmts.execute();

                  stmta = conn.prepareStatement("delete from popis_tran WHERE popis_dok_id = ?");
                          stmta.setInt(1,vo.getPopisDokId());
                          stmta.execute();

                  stmtd =  conn.prepareStatement("delete from popis_dok WHERE popis_dok_id = ?");
                           stmtd.setInt(1,vo.getPopisDokId());
                           stmtd.execute();
            frame.getOdluka().setMode(Consts.READONLY);
            frame.getOdluka().copy();
            maxBroj();
            frame.getBroj().requestFocus();
            frame.getPopisTabbedPane().setVisible(false);
            return new VOResponse(true);

                   } catch (SQLException ex) { return new ErrorResponse(ex.getMessage());  }
                   finally  {
                        try {  if (stmts != null) stmts.close(); if (stmta != null) stmta.close(); if (stmtd != null) stmtd.close(); conn.commit();} catch (SQLException ex) {}
                             }

                }

     public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

          if(attributeName.equals("subjektiId") && newValue != null)  promenjenSubjekt((Integer)newValue);

          if(attributeName.equals("objektiId"))  promenjenObjekt();

          if(attributeName.equals("broj")) {
              
          }
          if(attributeName.equals("datum")) {
              
          }

          return true;
         }

      public void  maxBroj(){

      PopisDokVO zaglDokVO = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();

       try {
        Statement stmt = conn.createStatement();

        ResultSet rset =stmt.executeQuery("SELECT Max(lpad(Trim(FROM popis_dok.broj),20)) "+
                                          "FROM popis_dok "+
                                          "WHERE popis_dok.objekti_id = "+zaglDokVO.getObjektiId());

        if (rset.next()) {
                Integer brojPom=rset.getInt(1);
                      brojPom=brojPom+1;
                zaglDokVO.setBroj(brojPom.toString());

           }
        else {
            zaglDokVO.setBroj("1");
        }
            frame.getBroj().setValue(zaglDokVO.getBroj());

            rset.close();
            stmt.close();

       }
        catch (SQLException ex) { Exceptions.printStackTrace(ex); }

      }

    public void createPersistentObject(ValueObject persistentObject) {
        
         PopisDokVO vo = (PopisDokVO)persistentObject;
       
           vo.setDatum(getCurrentJavaSqlDate());
        
    }

public static Date getCurrentJavaSqlDate(){
     // Creating new java.util.Date object
     java.util.Date today = new java.util.Date();
     return new Date(today.getTime());
  }

public void promenjenSubjekt(int newValue){
     frame.getObjektComboLocator().setKorisnik(Konekcija.uzmiKorisnika());
     frame.getObjektCombo().reloadItems();
     if( frame.getObjektCombo().getRowCount()>0) frame.getObjektCombo().setSelectedIndex(0);
     frame.getDatum().requestFocus();
     maxBroj();
 }


public void promenjenObjekt(){
    frame.getDatum().requestFocus();
    maxBroj();
 }


 public void izabranBroj(){
     
        try {
            PopisDokVO zaglDokVO = (PopisDokVO)frame.getOdluka().getVOModel().getValueObject();
            String izracunatBroj = frame.getBroj().getText();
                   zaglDokVO.setBroj(izracunatBroj);
            frame.getPopisTabbedPane().setSelectedIndex(0);
            frame.getPopisTabbedPane().setVisible(true);

        String query="SELECT popis_dok.popis_dok_id FROM popis_dok WHERE "+
                     "popis_dok.objekti_id = "+zaglDokVO.getObjektiId()+
                     " AND popis_dok.broj = ?";

            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, zaglDokVO.getBroj());
            ResultSet rset  = stmt.executeQuery();
            try {
                if(rset.next()){
                    frame.getOdluka().setMode(Consts.READONLY);
                    zaglDokVO.setPopisDokId(rset.getInt(1));
                    frame.getOdluka().reload();
            }
                else {
                     if(frame.getOdluka().save())   {   frame.getOdluka().reload(); frame.getTextArtikal().requestFocus(); }
                     else  {
                      NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                        if(DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) frame.getBroj().requestFocus();
                     }
                }
            } finally { rset.close(); stmt.close(); }

          }
        catch (SQLException ex) {  Exceptions.printStackTrace(ex); }

}

}
