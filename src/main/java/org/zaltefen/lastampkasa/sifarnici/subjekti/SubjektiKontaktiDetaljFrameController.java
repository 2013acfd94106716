/*
 * Form controller for the detail panel of one subject contact, tied to the contacts grid of
 * SubjektGridFrame. loadData reads the contact selected in that grid, or id 0 when none is
 * selected. loadDataCompleted and validateControl keep the integer naFakturi in step with its
 * boolean form and the checkbox. An insert attaches the contact to the subject shown in the main
 * panel, commits or rolls back, reads the new id from the sequence, then flags the contacts grid
 * controller with 1 and reloads that grid. An update commits or rolls back, then copies type,
 * contact and person into the selected grid row; all of this uses one connection obtained at
 * construction.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiKontaktiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiKontaktiVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class SubjektiKontaktiDetaljFrameController extends FormController {

    // Ovo je za detalj formu subjekti kontakata
    private int pk=0;
    private SubjektGridFrame gridFrame=null;
    private Connection conn=Konekcija.uzmiKonekciju();

    public SubjektiKontaktiDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame=gridFrame;
    }
    
    public Response loadData(Class valueObjectClass) {
        try {
            
            // The selected row is read when the form loads, so the grid selection must already
            // point at the wanted contact.
            int row=gridFrame.getGridKontakti().getSelectedRow();
            if(row!=-1) {
                SubjektiKontaktiGridVO gridVO = (SubjektiKontaktiGridVO)gridFrame.getGridKontakti().getVOListTableModel().getObjectForRow(row);
                pk=gridVO.getSubjektiKontaktiId();
            } else {
                pk=0;
            }
            // pk is an int joined into the WHERE clause, so exactly one id, possibly 0, is
            // requested.
            String sql="SELECT subjekti_kontakti.subjekti_kontakti_id,subjekti_kontakti.subjekti_id,subjekti_kontakti.tip,"+
                 "subjekti_kontakti.kontakt,subjekti_kontakti.kontaktosoba,subjekti_kontakti.zvanje,"+
                 "subjekti_kontakti.funkcija,subjekti_kontakti.redosled,subjekti_kontakti.na_fakturi,"+
                 "subjekti_kontakti.preopis "+
                 "FROM subjekti_kontakti  WHERE subjekti_kontakti.subjekti_kontakti_id = "+pk;

            // Maps SubjektiKontaktiVO attributes to selected columns; column names such as preopis
            // and kontaktosoba are used as they stand.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektiKontaktiId", "subjekti_kontakti.subjekti_kontakti_id");
            attribute2dbField.put("subjektiId", "subjekti_kontakti.subjekti_id");
            attribute2dbField.put("tip", "subjekti_kontakti.tip");
            attribute2dbField.put("kontakt", "subjekti_kontakti.kontakt");
            attribute2dbField.put("kontaktOsoba", "subjekti_kontakti.kontaktosoba");
            attribute2dbField.put("zvanje", "subjekti_kontakti.zvanje");
            attribute2dbField.put("funkcija", "subjekti_kontakti.funkcija");
            attribute2dbField.put("redosled", "subjekti_kontakti.redosled");
            attribute2dbField.put("naFakturi", "subjekti_kontakti.na_fakturi");
            attribute2dbField.put("preopis", "subjekti_kontakti.preopis");

            // Single-record query without GridParams, filling one SubjektiKontaktiVO for the form.
            return QueryUtil.getQuery(
                           conn,
                           sql,
                           new ArrayList(),
                           attribute2dbField,   // mappatura tra i nomi delle colonne della clausola select e i nomi dei corrispondenti attributi del VO
                           SubjektiKontaktiVO.class,   //classe VO da valorizzare...
                           "Y",
                           "N",
                           false
        );
        } catch (Exception ex) {
          return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
        // Any non-zero na_fakturi counts as true; for example, 0 gives an unchecked box and 1 or 2
        // a checked one. Both the VO boolean and the checkbox are set.
        SubjektiKontaktiVO vo = (SubjektiKontaktiVO) gridFrame.getSubKontaktPanel().getVOModel().getValueObject();

        vo.setNaFakturiBool(vo.getNaFakturi()==0?Boolean.FALSE:Boolean.TRUE);
        gridFrame.getNaFakturi().setSelected(vo.getNaFakturi()==0?Boolean.FALSE:Boolean.TRUE);
    }

    public void afterInsertData()
     {
     }

     public void afterEditData()
     {

     }

  public Response insertRecord(ValueObject newPersistentObject)
         throws Exception {


    // The main panel must hold a loaded subject, because its id becomes this contact's
    // subjekti_id.
    SubjektiVO voSub=(SubjektiVO) gridFrame.getMainPanel().getVOModel().getValueObject();
    SubjektiKontaktiVO newVO = (SubjektiKontaktiVO) newPersistentObject;
    newVO.setSubjektiId(voSub.getSubjektiId());

    // Only the integer naFakturi is mapped to a column, so the checkbox boolean is turned into 0
    // or 1 before the insert.
    newVO.setNaFakturi(newVO.isNaFakturiBool()==false?new Integer(0):new Integer(1));

    // subjektiKontaktiId is left out of the mapping, so the database sequence supplies the new
    // key.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("subjektiId", "subjekti_id");
    attribute2dbField.put("tip", "tip");
    attribute2dbField.put("kontakt", "kontakt");
    attribute2dbField.put("kontaktOsoba", "kontaktosoba");
    attribute2dbField.put("zvanje", "zvanje");
    attribute2dbField.put("funkcija", "funkcija");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("naFakturi", "na_fakturi");
    attribute2dbField.put("preopis", "preopis");

    Response res=QueryUtil.insertTable(conn,newPersistentObject,"subjekti_kontakti",attribute2dbField,"Y","N",false);
            
    // The insert is committed on success; on error it is rolled back and its error returned, so
    // the generated id is read only after a saved insert.
    if(res.isError()) { conn.rollback(); return res; } else conn.commit();
            
            
    // PostgreSQL CURRVAL returns the value the sequence last produced in this session, which is
    // the id of the row just inserted on this connection; it is written back into the VO.
    String query = "SELECT CURRVAL('subjekti_kontakti_subjekti_kontakti_id_seq')";
    Statement stmtcur = conn.createStatement();
    try {
    ResultSet rset = stmtcur.executeQuery(query);
    if (rset.next())
    {
        SubjektiKontaktiVO curVO=(SubjektiKontaktiVO) newPersistentObject;
        curVO.setSubjektiKontaktiId(rset.getInt(1));
    }
    rset.close();
    } finally {
        stmtcur.close();
    }
    
    // The contacts grid controller gets flag 1 before its grid is cleared and reloaded to show the
    // new row.
    gridFrame.getKontaktiController().setPozivIzUnosa(1);
    gridFrame.getGridKontakti().clearData();
    gridFrame.getGridKontakti().reloadData();
    
    return res;
  }


  /**
   * subjektiKontaktiId is the key, listed in pki, that QueryUtil.updateTable uses with the old and
   * new VO; naFakturi is converted to 0 or 1 first, as in insertRecord.
   */
  public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
    SubjektiKontaktiVO newVO = (SubjektiKontaktiVO) persistentObject;

    newVO.setNaFakturi(newVO.isNaFakturiBool()==false?new Integer(0):new Integer(1));

    Map attribute2dbField = new HashMap();
    attribute2dbField.put("subjektiKontaktiId", "subjekti_kontakti_id");
    attribute2dbField.put("subjektiId", "subjekti_id");
    attribute2dbField.put("tip", "tip");
    attribute2dbField.put("kontakt", "kontakt");
    attribute2dbField.put("kontaktOsoba", "kontaktosoba");
    attribute2dbField.put("zvanje", "zvanje");
    attribute2dbField.put("funkcija", "funkcija");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("naFakturi", "na_fakturi");
    attribute2dbField.put("preopis", "preopis");

    HashSet pki = new HashSet();
    pki.add("subjektiKontaktiId");

    Response res = QueryUtil.updateTable(
                   conn,
                   pki,
                   oldPersistentObject,
                   persistentObject,
                   "subjekti_kontakti",
                   attribute2dbField,
                   "Y",
                   "N",
                   false
               );
        
    // The transaction is committed or rolled back here, so each save stands on its own.
    if(res.isError()) conn.rollback(); else conn.commit();
        
        
    SubjektiKontaktiVO vo = (SubjektiKontaktiVO) persistentObject;
    // Instead of reloading the grid, after a saved update the three visible columns 0 to 2 of the
    // selected row are overwritten. This assumes the selected row is the edited contact and that
    // the grid's columns follow this order.
    int row=gridFrame.getGridKontakti().getSelectedRow();
    if (!res.isError() && row != -1) {
    gridFrame.getGridKontakti().getVOListTableModel().setValue(vo.getTip(),row,0);
    gridFrame.getGridKontakti().getVOListTableModel().setValue(vo.getKontakt(),row,1);
    gridFrame.getGridKontakti().getVOListTableModel().setValue(vo.getKontaktOsoba(),row,2);
    }
    return res;     
 }

 /**
  * Every change of the naFakturiBool checkbox is copied at once into the integer naFakturi, false
  * as 0 and true as 1. The method always returns true, so no value is rejected.
  */
 public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
     if(attributeName.equals("naFakturiBool")) {
        SubjektiKontaktiVO vo = (SubjektiKontaktiVO) gridFrame.getSubKontaktPanel().getVOModel().getValueObject();
        boolean rac=(boolean)newValue;
        vo.setNaFakturi(rac==Boolean.FALSE?0:1);
     }
     return true;
 }

 public void createPersistentObject(ValueObject persistentObject) {
     SubjektiKontaktiVO vo = (SubjektiKontaktiVO) persistentObject;
        
 }
}
