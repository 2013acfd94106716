/*
 * Edits rows of the grupe_posla table through a form tied to the selected node of a tree panel
 * held by the frame. loadData reads the row whose id matches the selected node, and
 * loadDataCompleted then refreshes two detail grids. Insert and update first copy four boolean
 * flags into Integer 0/1 attributes, write through QueryUtil, commit or roll back on the
 * connection, and then change the tree to match. createPersistentObject sets the new row's parent
 * to the selected node. kontrolaBrisanja blocks deleting a group that still has children, and
 * obrisiCeluGrupu deletes a group together with every descendant.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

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
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.GrupePoslaVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.tree.java.OpenSwingTreeNode;
import org.openswing.swing.util.java.Consts;

public class GrupePoslaFrameController extends FormController {

    /**
     * Source of the tree panel, form panel, grids and input fields; every method takes the current
     * selection from its tree panel.
     */
    private GrupePoslaFrame frame = null;
    /**
     * Taken once when the controller is built; every query, commit and rollback in this class runs
     * on this one connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Costructor.
     */
    public GrupePoslaFrameController(GrupePoslaFrame frame) {
        // set detail form
        this.frame = frame;
    }

    /**
     * Method used to fetch the record of the node selected in the tree.
     */
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        //get selected node from tree
        try {
            // Index -1 means no selection and 0 is the synthetic root, whose id is 0, so row 1 is
            // selected first and a real group is loaded.
            int selInd = frame.getTreePanel().getSelectedIndex();
            if (selInd == -1 || selInd == 0){
                frame.getTreePanel().setSelectedIndex(1);
            }
            // Only the id of the selected node's value object is used, to build the WHERE clause
            // below.
            GrupePoslaVO vo = (GrupePoslaVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();
            String sql = "select grupe_posla.grupe_posla_id,grupe_posla.naziv_grupe,grupe_posla.zahtevana_sprema,grupe_posla.raspoloziva_sprema,grupe_posla.nadgrupa_id,grupe_posla.meni_grupa,grupe_posla.dokumenta_grupa,grupe_posla.cita,grupe_posla.pise,grupe_posla.brise,grupe_posla.rasknjizi " +
                    "FROM grupe_posla " +
                    "WHERE grupe_posla.grupe_posla_id = " + vo.getGrupePoslaId();
            // Maps value-object attributes to qualified columns for filling a GrupePoslaVO; the
            // four flag columns map to the boolean attributes here, whereas insert and update
            // write them through the *Int attributes.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("grupePoslaId","grupe_posla.grupe_posla_id");
            attribute2dbField.put("nazivGrupe" , "grupe_posla.naziv_grupe");
            attribute2dbField.put("zahtevanaSprema" , "grupe_posla.zahtevana_sprema");
            attribute2dbField.put("raspolozivaSprema", "grupe_posla.raspoloziva_sprema");
            attribute2dbField.put("nadgrupaId","grupe_posla.nadgrupa_id");
            attribute2dbField.put("meniGrupa","grupe_posla.meni_grupa");
            attribute2dbField.put("dokumentaGrupa","grupe_posla.dokumenta_grupa");
            attribute2dbField.put("cita","grupe_posla.cita");
            attribute2dbField.put("pise","grupe_posla.pise");
            attribute2dbField.put("brise","grupe_posla.brise");
            attribute2dbField.put("rasknjizi","grupe_posla.rasknjizi");
            // The empty list means no bind values, because the id is already inside the SQL; "1"
            // and "0" are the column values QueryUtil reads as boolean true and false.
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,GrupePoslaVO.class,"1","0",false);
        } catch (Exception ex) {
            // Any failure, such as a missing selected node or a failed query, comes back to the
            // form as an ErrorResponse carrying the exception message.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Close errors are ignored, so they never replace the response already returned.
            try { if (stmt != null) stmt.close(); } catch (SQLException ex1) { }
        }
    }
    /**
     * Runs after every form load, whatever the error flag; each grid is cleared before its reload
     * so rows of the previously shown group do not stay visible.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // refresh grid detail records
        GrupePoslaVO vo = (GrupePoslaVO) frame.getFormPanel().getVOModel().getValueObject();
        frame.getGridMeni().clearData();
        frame.getGridVd().clearData();
        frame.getGridMeni().reloadData();
        frame.getGridVd().reloadData();
    }

    /**
     * Method used to insert a new record and add it to the tree.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // convert boolean flags to integer columns
        GrupePoslaVO vo = (GrupePoslaVO) newPersistentObject;
        // Each flag becomes 0 or 1, for example isCita() true gives citaInt 1. The map below
        // writes these Integer attributes, so the stored values match the "1"/"0" that loadData
        // reads, not the "Y"/"N" booleans passed to insertTable.
        vo.setCitaInt(vo.isCita()==false?new Integer(0):new Integer(1));
        vo.setPiseInt(vo.isPise()==false?new Integer(0):new Integer(1));
        vo.setBriseInt(vo.isBrise()==false?new Integer(0):new Integer(1));
        vo.setRasknjiziInt(vo.isRasknjizi()==false?new Integer(0):new Integer(1));
        // Gives the new tree node the same icon the tree controller sets on groups it loads.
        vo.setIconName("folder.gif");
        // grupePoslaId is left out so the database assigns it; nadgrupaId is included and was set
        // earlier by createPersistentObject.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("nazivGrupe","naziv_grupe");
        attribute2dbField.put("zahtevanaSprema","zahtevana_sprema");
        attribute2dbField.put("raspolozivaSprema","raspoloziva_sprema");
        attribute2dbField.put("nadgrupaId","nadgrupa_id");
        attribute2dbField.put("meniGrupa","meni_grupa");
        attribute2dbField.put("dokumentaGrupa","dokumenta_grupa");
        attribute2dbField.put("citaInt","cita");
        attribute2dbField.put("piseInt","pise");
        attribute2dbField.put("briseInt","brise");
        attribute2dbField.put("rasknjiziInt","rasknjizi");
        // On error the transaction is rolled back and the tree is left untouched; on success the
        // insert is committed before the generated id is read back.
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"grupe_posla",attribute2dbField,"Y","N",false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        else
            conn.commit();
        // read the generated id back into the value object
        String query = "SELECT CURRVAL('grupe_posla_grupe_posla_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        // If no row comes back, the value object keeps its id unset.
        if (rset.next()) {
            GrupePoslaVO curVO = (GrupePoslaVO) newPersistentObject;
            curVO.setGrupePoslaId(rset.getInt(1));
        }
        rset.close();
        stmtcur.close();
        // The node is built here, outside the runnable, so the runnable can capture it; it already
        // carries the generated id.
        DefaultMutableTreeNode novaNode = new OpenSwingTreeNode(newPersistentObject);
        // The tree changes go through invokeLater so the Swing model is changed only on the event
        // thread.
        SwingUtilities.invokeLater( new Runnable() {
            @Override
            public void run() {
                // The parent is the node selected when the runnable runs, which is the node whose
                // id createPersistentObject used as nadgrupaId.
                DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                int selInd = frame.getTreePanel().getSelectedIndex();
                node.add(novaNode);
                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);
                int brojDece = node.getChildCount();
                int brojRedova = frame.getTreePanel().getRowCount();
                // This scrolls only when the selected node's children end at the last visible row.
                // Example: selInd 3, 2 children and 6 rows gives 5 == 3+2, so the view scrolls to
                // row 5.
                if ((brojRedova-1)==selInd+brojDece) {
                    frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount()-1);
                }
            }
        });
        return res;
    }

    /**
     * Method used to update the record and the name shown in the tree.
     */
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject)
            throws Exception {

        // Both objects get their Integer flags because updateTable reads the mapped *Int
        // attributes from the old and new objects alike.
        GrupePoslaVO voOld = (GrupePoslaVO) oldPersistentObject;
        voOld.setCitaInt(voOld.isCita()==false?new Integer(0):new Integer(1));
        voOld.setPiseInt(voOld.isPise()==false?new Integer(0):new Integer(1));
        voOld.setBriseInt(voOld.isBrise()==false?new Integer(0):new Integer(1));
        voOld.setRasknjiziInt(voOld.isRasknjizi()==false?new Integer(0):new Integer(1));
        GrupePoslaVO voNew = (GrupePoslaVO) persistentObject;
        voNew.setCitaInt(voNew.isCita()==false?new Integer(0):new Integer(1));
        voNew.setPiseInt(voNew.isPise()==false?new Integer(0):new Integer(1));
        voNew.setBriseInt(voNew.isBrise()==false?new Integer(0):new Integer(1));
        voNew.setRasknjiziInt(voNew.isRasknjizi()==false?new Integer(0):new Integer(1));
        // nadgrupaId is not mapped, so an update never moves a group to another parent.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("grupePoslaId","grupe_posla_id");
        attribute2dbField.put("nazivGrupe","naziv_grupe");
        attribute2dbField.put("zahtevanaSprema","zahtevana_sprema");
        attribute2dbField.put("raspolozivaSprema","raspoloziva_sprema");
        attribute2dbField.put("meniGrupa","meni_grupa");
        attribute2dbField.put("dokumentaGrupa","dokumenta_grupa");
        attribute2dbField.put("citaInt","cita");
        attribute2dbField.put("piseInt","pise");
        attribute2dbField.put("briseInt","brise");
        attribute2dbField.put("rasknjiziInt","rasknjizi");
        // Names the attribute that identifies the row to update.
        HashSet pki = new HashSet();
        pki.add("grupePoslaId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "grupe_posla",
                attribute2dbField,
                "Y",
                "N",
                false
        );
        // Same handling as insert: roll back and return on error, otherwise commit.
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        else
            conn.commit();
        // Only the name is copied to the tree node's value object, since the tree labels nodes by
        // nazivGrupe; unlike insert and delete, this runs on the calling thread.
        GrupePoslaVO voTree = (GrupePoslaVO) frame.getTreePanel().getSelectedNode().getUserObject();
        voTree.setNazivGrupe(voNew.getNazivGrupe());
        frame.getTreePanel().revalidateTree();

        return res;

    }


    /**
     * Deletion goes ahead only when kontrolaBrisanja finds no child groups.
     */
    public boolean beforeDeleteData(Form form) {
        if (!kontrolaBrisanja()){
            return false;
        }
        return true;
    }

    /**
     * Method used to delete the record and remove its node from the tree.
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        // Deletes one row by id, then removes the selected node from the tree on the event thread;
        // the commit in finally runs after both success and error.
        PreparedStatement stmt = null;
        try {
            GrupePoslaVO vo = (GrupePoslaVO) persistentObject;
            stmt = conn.prepareStatement("delete from grupe_posla where grupe_posla_id = ?");
            stmt.setInt(1, vo.getGrupePoslaId());
            stmt.execute();
            SwingUtilities.invokeLater( new Runnable() {
                @Override
                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    // Removes the node from its parent, selects the row above (deleting row 4
                    // selects row 3) and reloads the form read-only; with no rows the tree is
                    // rebuilt.
                    if (frame.getTreePanel().getRowCount()>0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode)node.getParent()).remove(node);
                        frame.getTreePanel().setSelectedIndex(selInd-1);

                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();

                        frame.getTreePanel().revalidateTree();
                    } else
                        frame.getTreePanel().reloadTree();
                }
            });
            // The deleted value object is returned as the response.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try { if (stmt != null) stmt.close(); conn.commit(); } catch (SQLException ex1) { }
        }
    }

    /**
     * The new record's parent is the selected node's id; with the root selected this is 0, which
     * the tree controller loads as top level.
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        GrupePoslaVO treeVO = (GrupePoslaVO) frame.getTreePanel().getSelectedNode().getUserObject();
        GrupePoslaVO vo = (GrupePoslaVO) persistentObject;
        vo.setNadgrupaId(treeVO.getGrupePoslaId());
    }

    /**
     * Method used to validate an attribute value.
     *
     * @param attributeName attribute name
     * @param oldValue old value
     * @param newValue new value
     * @return true if the value is valid
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        return true;
    }

    /**
     * Looks up rows with exactly the name typed in the name field. If one exists, an error dialog
     * shows its id and name and focus goes back to the name field; otherwise focus moves on to the
     * next field.
     */
    public void kontrolaNaziva() {
        String naziv = frame.getNazivGrupe().getValue().toString();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("SELECT grupe_posla_id, naziv_grupe FROM grupe_posla WHERE grupe_posla.naziv_grupe = ?");
            stmt.setString(1, naziv);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            rset = stmt.executeQuery();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // Only the first matching row is reported.
            if (rset.next()) {
                OptionPane.showMessageDialog(null, "Grupa posla postoji\n"+
                                            "Grupa id..."+rset.getString(1)+"\n"+
                                            "Naziv......"+rset.getString(2)+"\n" ,
                                           "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                frame.getNazivGrupe().requestFocus();
                return;
            }
            rset.close();
            frame.getZahtevanaSprema().requestFocus();
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return;
        } finally {
            try { if (stmt != null) stmt.close(); } catch (SQLException ex1) { }
        }
    }

    /**
     * Does nothing when no node is selected; otherwise removes the group and all groups below it.
     */
    public void obrisiCeluGrupu() {
        int selInd = frame.getTreePanel().getSelectedIndex();
        if (selInd == -1) return;
        GrupePoslaVO vo = (GrupePoslaVO) frame.getTreePanel().getSelectedNode().getUserObject();
        int grupaId = vo.getGrupePoslaId();
        String nazivGrupe = vo.getNazivGrupe();
        PreparedStatement stmt = null;
        try {
            // deletes all descendant groups of the selected group
            stmt = conn.prepareStatement("DELETE FROM grupe_posla " +
                    "WHERE grupe_posla_id in (WITH RECURSIVE included_grupe( grupe_id, nadgrupa_id, naziv) AS (" +
                    "SELECT grupe_posla_id, nadgrupa_id, naziv_grupe  " +
                    "FROM grupe_posla " +
                    "WHERE nadgrupa_id = ? " +
                    "UNION ALL  " +
                    "SELECT p.grupe_posla_id, p.nadgrupa_id, p.naziv_grupe " +
                    "FROM included_grupe pr, grupe_posla p " +
                    "WHERE p.nadgrupa_id = pr.grupe_id " +
                    ") " +
                    "SELECT grupe_id " +
                    "FROM included_grupe" +
                    ")");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            stmt.setInt(1, vo.getGrupePoslaId());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            // The recursive query starts from the direct children of the selected id and keeps
            // adding children of rows already found. Example: group 5 with child 8, which has
            // child 12, yields 8 and 12. The group itself is not in that set, so the second
            // statement deletes it.
            stmt.execute();
            stmt.close();
            stmt = conn.prepareStatement("delete from grupe_posla where grupe_posla_id = ?");
            stmt.setInt(1, vo.getGrupePoslaId());
            stmt.execute();
            // The dialog uses the id and name captured before the deletes, and appears before the
            // tree is updated.
            OptionPane.showMessageDialog(null, "Obrisana grupa\n"+
                                            "Grupa id..."+grupaId+"\n"+
                                            "Naziv......"+nazivGrupe+"\n" ,
                                           "AisPmm (poruka)",JOptionPane.INFORMATION_MESSAGE);
            SwingUtilities.invokeLater( new Runnable() {
                @Override
                public void run() {
                    // Same tree update as in deleteRecord: remove the node, select the row above
                    // and reload the form read-only.
                    int selInd = frame.getTreePanel().getSelectedIndex();
                    if (frame.getTreePanel().getRowCount()>0) {
                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                        ((DefaultMutableTreeNode)node.getParent()).remove(node);
                        frame.getTreePanel().setSelectedIndex(selInd-1);

                        frame.getFormPanel().setMode(Consts.READONLY);
                        frame.getFormPanel().reload();

                        frame.getTreePanel().revalidateTree();
                    } else
                        frame.getTreePanel().reloadTree();
                }
            });
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            // A failed delete is rolled back, and the finally block then commits.
            try { conn.rollback(); } catch (SQLException ex1) { }
        } finally {
            try { stmt.close(); conn.commit(); } catch (SQLException ex1) { }
        }

    }

    /**
     * Returns false when nothing is selected, or when any row has the selected id as nadgrupa_id,
     * in which case an error dialog is shown. It returns true otherwise, and also when the query
     * fails.
     */
    public boolean kontrolaBrisanja() {
        int selInd = frame.getTreePanel().getSelectedIndex();
        Statement stmt =null;
        try {
            if (selInd == -1) return false;
            GrupePoslaVO vo = (GrupePoslaVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();
            ResultSet rset = null;
            rset = stmt.executeQuery("SELECT grupe_posla_id, naziv_grupe FROM grupe_posla WHERE grupe_posla.nadgrupa_id = "+vo.getGrupePoslaId());
            // One child row is enough to refuse the delete.
            if (rset.next()) {
                OptionPane.showMessageDialog(null, "Grupa ima podgrupe\n"+
                                            "Obrišite podgrupe\n"+
                                            "Grupa id..."+vo.getGrupePoslaId()+"\n"+
                                            "Naziv......"+vo.getNazivGrupe()+"\n" ,
                                           "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                return false;
            }
            return true;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return true;
        } finally {
            try { if (stmt != null) stmt.close(); conn.commit(); } catch (SQLException ex1) { }
        }
    }
}
