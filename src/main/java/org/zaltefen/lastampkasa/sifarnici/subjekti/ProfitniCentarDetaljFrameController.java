package org.zaltefen.lastampkasa.sifarnici.subjekti;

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
import org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiGridVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class  ProfitniCentarDetaljFrameController extends FormController {
    
    private int pk= 0;
    private SubjektGridFrame gridFrame=null;
    private Connection conn =  Konekcija.uzmiKonekciju();
    
    public ProfitniCentarDetaljFrameController(SubjektGridFrame gridFrame){
        this.gridFrame=gridFrame;

    }
    
    /**
    Load data from some data locator.
    Please override this method when defining a form linked to
    a data locator that is not a DBDataLocator or a ServerDataLocator.
    @param valueObjectClass ValueObject class of the current form
    @return Response object that contains a VOResponse or VOListResponse object
               (if data are sucessfully fetched), or an ErrorResponse object
               (if some errors were occurred)
    */
    public Response loadData(Class valueObjectClass) {
        try {
       
            int row =  gridFrame.getGridPc().getSelectedRow();
            if (row != -1){
                ProfitniCentriGridVO gridVO = (ProfitniCentriGridVO)gridFrame.getGridPc().getVOListTableModel().getObjectForRow(row);
                  pk = gridVO.getProfitniCentriId();
            }
            else  pk = 0;

            String sql =
                    "SELECT profitni_centri.profitni_centri_id,profitni_centri.profitni_centri_sifra,profitni_centri.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv,profitni_centri.naziv,profitni_centri.status,profitni_centri.adresa,profitni_centri.postbroj,profitni_centri.mesto,profitni_centri.telefon,profitni_centri.fax,profitni_centri.subjekti_kratak_naziv,profitni_centri.subjekti_dugi_naziv"+
                    " FROM subjekti, profitni_centri"+
                    " WHERE profitni_centri.subjekti_id = subjekti.subjekti_id AND profitni_centri.profitni_centri_id="+pk;

            // map linking VO attributes to db fields
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("profitniCentriId","profitni_centri.profitni_centri_id");
            attribute2dbField.put("profitniCentriSifra","profitni_centri.profitni_centri_sifra");
            attribute2dbField.put("subjektiId","profitni_centri.subjekti_id");
            attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
            attribute2dbField.put("kratakNaziv","subjekti.kratak_naziv");
            attribute2dbField.put("nazivPc","profitni_centri.naziv");
            attribute2dbField.put("status","profitni_centri.status");
            attribute2dbField.put("adresa","profitni_centri.adresa");
            attribute2dbField.put("postBroj","profitni_centri.postbroj");
            attribute2dbField.put("mesto","profitni_centri.mesto");
            attribute2dbField.put("telefon","profitni_centri.telefon");
            attribute2dbField.put("fax","profitni_centri.fax");
            attribute2dbField.put("subjektiKratakNaziv","profitni_centri.subjekti_kratak_naziv");
            attribute2dbField.put("subjektiDugiNaziv","profitni_centri.subjekti_dugi_naziv");

            // fetching data and returning them to client-side...
            return QueryUtil.getQuery(
                    conn,                               // db connection
                    sql,                                // SQL statement
                    new ArrayList(),                           // values for binding vars (?,?,?,?...)
                    attribute2dbField,                  // map to link db fields to VO attributes
                    ProfitniCentriVO.class,                    // VO class (full-package)
                    "Y",                                // value stored for boolean true
                    "N",                                   // value stored for boolean false
                   false                                // log query
            );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
    Insert a new record to some data locator.
    Please override this method when defining a form linked to
    a data locator that is not a DBDataLocator or a ServerDataLocator.
    @param newPersistentObject value object to insert
    @return Response object that contains a VOResponse or VOListResponse object
               (if data are sucessfully fetched), or an ErrorResponse object
               (if some errors were occurred)
    */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("profitniCentriSifra","profitni_centri_sifra");
            attribute2dbField.put("subjektiId","subjekti_id");
            attribute2dbField.put("nazivPc","naziv");
            attribute2dbField.put("status","status");
            attribute2dbField.put("adresa","adresa");
            attribute2dbField.put("postBroj","postbroj");
            attribute2dbField.put("mesto","mesto");
            attribute2dbField.put("telefon","telefon");
            attribute2dbField.put("fax","fax");
            attribute2dbField.put("subjektiKratakNaziv","subjekti_kratak_naziv");
            attribute2dbField.put("subjektiDugiNaziv","subjekti_dugi_naziv");

            // insert the new record...
            Response res =  QueryUtil.insertTable(
                    conn,
                    newPersistentObject,
                    "profitni_centri",
                    attribute2dbField,
                    "Y", "N", false
            );
            if (res.isError())
                conn.rollback();
            else {
                conn.commit();
            }

          // read back the id generated for the new record
          if (!res.isError()) {
            String query = "SELECT CURRVAL('profitni_centri_profitni_centri_id_seq')";
            Statement stmtcur =  conn.createStatement();
            try {
              ResultSet rset = null;
              rset =  stmtcur.executeQuery(query);
              if (rset.next()) {
                ProfitniCentriVO curVO = (ProfitniCentriVO) newPersistentObject;
                curVO.setProfitniCentriId(rset.getInt(1));
              }
              rset.close();
            } finally {
              stmtcur.close();
            }
          }
          gridFrame.getPcController().setPozivIzUnosa(1);
          gridFrame.getGridPc().clearData();
          gridFrame.getGridPc().reloadData(); 
            return res;
    }

    /**
    Update an existing row in some data locator.
    Please override this method when defining a form linked to
    a data locator that is not a DBDataLocator or a ServerDataLocator.
    @param oldPersistentObject value object to update (old value object)
    @param persistentObject new value object
    @return Response object that contains a VOResponse or VOListResponse object
               (if data are sucessfully fetched), or an ErrorResponse object
               (if some errors were occurred)
    */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("profitniCentriId","profitni_centri_id");
            attribute2dbField.put("profitniCentriSifra","profitni_centri_sifra");
            attribute2dbField.put("subjektiId","subjekti_id");
            attribute2dbField.put("nazivPc","naziv");
            attribute2dbField.put("status","status");
            attribute2dbField.put("adresa","adresa");
            attribute2dbField.put("postBroj","postbroj");
            attribute2dbField.put("mesto","mesto");
            attribute2dbField.put("telefon","telefon");
            attribute2dbField.put("fax","fax");
            attribute2dbField.put("subjektiKratakNaziv","subjekti_kratak_naziv");
            attribute2dbField.put("subjektiDugiNaziv","subjekti_dugi_naziv");


            HashSet pki = new HashSet();
            pki.add("profitniCentriId");
            // update the current record...
            Response res = QueryUtil.updateTable(
                    conn,
                    pki,
                    oldPersistentObject,
                    persistentObject,
                    "profitni_centri",
                    attribute2dbField,
                    "Y", "N" , false
            );
          if (res.isError())
                conn.rollback();
          else
                conn.commit();
          
          ProfitniCentriVO vo =(ProfitniCentriVO) persistentObject;
          int row = gridFrame.getGridPc().getSelectedRow();
          
          if (!res.isError() && row != -1) {
            gridFrame.getGridPc().getVOListTableModel().setValue(vo.getProfitniCentriSifra(), row, 0);
            gridFrame.getGridPc().getVOListTableModel().setValue(vo.getNazivPc(), row, 1);
            gridFrame.getGridPc().getVOListTableModel().setValue(vo.getStatus(), row, 2);
          }
          
            return res;
    }

    /**
    Delete an existing row in some data locator.
    Please override this method when defining a form linked to
    a data locator that is not a DBDataLocator or a ServerDataLocator.
    @param persistentObject value object to delete
    @return Response object that contains a VOResponse or VOListResponse object
               (if data are sucessfully fetched), or an ErrorResponse object
               (if some errors were occurred)
    */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("delete from profitni_centri " +
                                         "where profitni_centri_id =?");
            
            ProfitniCentriVO vo = (ProfitniCentriVO) persistentObject;
            stmt.setInt(1, vo.getProfitniCentriId());
            stmt.execute();
            conn.commit();
            gridFrame.getGridPc().clearData();
            gridFrame.getGridPc().reloadData();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex1) {
            }
        }
        
    }


    /**
    This method is invoked before starting the editing or the insert process: your code must assign default values to the value object attributes through the value object setter methods.
    Please override this method when defining a form linked to a data locator that is not a DBDataLocator or a ServerDataLocator.
    @param persistentObject value object to be initialized with default values
    */
    public void createPersistentObject(ValueObject persistentObject) {
        int row = gridFrame.getGridSub().getSelectedRow();
        if(row != -1) {
            SubjektiGridVO gridVO =(SubjektiGridVO)gridFrame.getGridSub().getVOListTableModel().getObjectForRow(row);
            ProfitniCentriVO vo = (ProfitniCentriVO)persistentObject;
            // assign default values taken from the selected subjekt and the next free sifra
            vo.setSubjektiId(gridVO.getSubjektiId());
            vo.setSubjektiSifra(gridVO.getSubjektiSifra());
            vo.setKratakNaziv(gridVO.getKratakNaziv());
        
            try {
                vo.setProfitniCentriSifra(getMaxSifra());
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
       }
       else{
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti prvo Subjekt\n Unesite Subjekt !!!"); 
            Object result  = DialogDisplayer.getDefault().notify(d);
            if (result == NotifyDescriptor.OK_OPTION){
                gridFrame.getJTabbedPane().setSelectedIndex(0);
            } 
          }
     }
    
     /**
     * Metoda za maksimalnu sifru
     * @return int max sifra
     * @throws SQLException
     */
     public int getMaxSifra() throws SQLException{
        Statement stmt = conn.createStatement();    
        try {
            ResultSet rset = stmt.executeQuery("SELECT max(profitni_centri.profitni_centri_sifra) FROM profitni_centri");
            if (rset.next()){
                return rset.getInt(1)+1;
            }
            else return 1;
        } finally {
            stmt.close();
        }
        
    }

     /**
      *  Metoda za proveru sifre iz tekstualnog polja
      */
      public void kontrolaSifre(){
       
       int sifra = Integer.parseInt(gridFrame.getSifraPc().getValue().toString()); 
       gridFrame.getSubController().setPozivIzUnosa(0);
       Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return;
        }
        ResultSet rset=null;
        try {
            rset = stmt.executeQuery("SELECT profitni_centri.profitni_centri_sifra, profitni_centri.naziv, subjekti.subjekti_sifra, subjekti.kratak_naziv FROM profitni_centri, subjekti WHERE profitni_centri.subjekti_id = subjekti.subjekti_id AND profitni_centri.profitni_centri_sifra = "+sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            try {
                stmt.close();
            } catch (SQLException ex2) {
                Exceptions.printStackTrace(ex2);
            }
            return;
        }
        try {
            if (rset.next()){
                OptionPane.showMessageDialog(null,
                          "Šifra postoji"+
                          "\nSb šifra..."+rset.getString(3)+
                          "\nSb naziv..."+rset.getString(4)+
                          "\nPc šifra..."+rset.getString(1)+
                          "\nPc naziv..."+rset.getString(2)+"\n",
                          "AisPmm (greška)",
                          JOptionPane.ERROR_MESSAGE);
               int brojRedova = gridFrame.getGridPc().getVOListTableModel().getRowCount();
                int selektujRed=-1;
                for(int i=0;i<brojRedova;i++){
                 int nasaoSifru = (Integer) gridFrame.getGridPc().getVOListTableModel().getValueAt(i, 0);
                
                 if(sifra==nasaoSifru){
                     selektujRed=i;
                     break;
                 }
                
                }
                // sifra belongs to another subjekt: offer the next free one
                if (selektujRed==-1){
                    gridFrame.getSifraPc().setValue(getMaxSifra());
                    gridFrame.getSifraPc().requestFocus();
                    
                }
                else{
                  gridFrame.getGridPc().setRowSelectionInterval(selektujRed, selektujRed);
                  gridFrame.getProfitniCentriPanel().setMode(Consts.READONLY);
                  gridFrame.getProfitniCentriPanel().executeReload();
                
                }
            }
            else{
              rset.close();
              gridFrame.getNazivPc().requestFocus();
            }
        } catch (SQLException exSame) {
            Exceptions.printStackTrace(exSame);
        } finally {
            try {
                stmt.close();
            } catch (SQLException exClose) {
                Exceptions.printStackTrace(exClose);
            }
        }
       
    }
     
     
}
