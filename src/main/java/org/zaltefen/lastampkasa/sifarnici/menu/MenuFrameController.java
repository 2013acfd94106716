/*
 * Backs the menu editor's detail form: it loads, inserts, updates and deletes single menu rows and
 * whole subtrees in the menu table named by the header form's tabelaMeni, and mirrors each change
 * in the frame's tree. Every query reads that table name afresh from frame.getFormMeni(), so
 * switching tables in the header redirects all later calls. The selected tree node supplies the
 * MeniVO for loads and deletes, and the parent id for new rows. Writes end with an explicit commit
 * or rollback on the shared connection. Tree edits run later on the Swing event thread via
 * invokeLater.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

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
import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.zaltefen.lastampkasa.VOObjekti.MeniVO;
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

public class MenuFrameController extends FormController {

    /**
     * Owning frame; gives access to the header form, detail form, tree panel and group grid that
     * every method reads from or updates.
     */
    private MenuFrame frame = null;
    /**
     * One connection taken when the controller is built and reused by every query; transactions
     * are ended here by explicit commit or rollback calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public MenuFrameController(MenuFrame frame) {
        this.frame = frame;
    }

    /**
     * Loads the row for the selected tree node: QueryUtil.getQuery runs the SQL and fills a MeniVO
     * through the attribute-to-column map, returning the response or an ErrorResponse with the
     * exception message.
     */
    public Response loadData(Class valueObjectClass) {
        // ucitavanje jednog menija
        Statement stmt = null;
        try {
            int selInd = frame.getTreePanel().getSelectedIndex();
            // Index 0 is the tree's root row and -1 means nothing is selected; in both cases row 1
            // is selected instead, so that a menu row is loaded rather than the root.
            if (selInd == -1 || selInd == 0) {
                frame.getTreePanel().setSelectedIndex(1);
            }

            MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
            String tabelaMeni = formVO.getTabelaMeni();

            MeniVO vo = (MeniVO) frame.getTreePanel().getSelectedNode().getUserObject();
            stmt = conn.createStatement();

            String sql = "select "
                    + tabelaMeni + ".meni_id," + tabelaMeni + ".naziv_meni,"
                    + tabelaMeni + ".opis_meni," + tabelaMeni + ".nivo_meni,"
                    + tabelaMeni + ".aktivan," + tabelaMeni + ".pod_meni,"
                    + tabelaMeni + ".meni_tabela," + tabelaMeni + ".meni_forma,"
                    + tabelaMeni + ".nadmeni_id," + tabelaMeni + ".pozicija"
                    + " FROM " + tabelaMeni + " WHERE " + tabelaMeni + ".meni_id = " + vo.getMeniId();
            // Keys are MeniVO attribute names and values are the table-qualified columns selected
            // above; every selected column needs an entry for the VO field to be filled.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("meniId", tabelaMeni + ".meni_id");
            attribute2dbField.put("nazivMeni", tabelaMeni + ".naziv_meni");
            attribute2dbField.put("opisMeni", tabelaMeni + ".opis_meni");
            attribute2dbField.put("nivoMeni", tabelaMeni + ".nivo_meni");
            attribute2dbField.put("aktivan", tabelaMeni + ".aktivan");
            attribute2dbField.put("podMeni", tabelaMeni + ".pod_meni");
            attribute2dbField.put("meniTabela", tabelaMeni + ".meni_tabela");
            attribute2dbField.put("meniForma", tabelaMeni + ".meni_forma");
            attribute2dbField.put("nadmeniId", tabelaMeni + ".nadmeni_id");
            attribute2dbField.put("pozicija", tabelaMeni + ".pozicija");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    MeniVO.class,
                    "1",
                    "0",
                    false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Runs after a load: the database keeps aktivan as an int, so it is turned into the Boolean
     * aktivanBol and the checkbox state, with 0 as false and any other value as true; the group
     * grid is then cleared and reloaded.
     */
    public void loadDataCompleted(boolean error) {
    // nakon ucitavanja jednog menija
        MeniVO vo = (MeniVO) frame.getFormPanel().getVOModel().getValueObject();
        vo.setAktivanBol(vo.getAktivan() == 0 ? Boolean.FALSE : Boolean.TRUE);
        frame.getAktivan().setSelected(vo.getAktivan() == 0 ? Boolean.FALSE : Boolean.TRUE);

        frame.getGridGrupa().clearData();
        frame.getGridGrupa().reloadData();

    }

    /**
     * Inserts the new row into the current menu table, commits or rolls back, then appends it to
     * the tree as a child of the node selected when the Swing task runs.
     */
    public Response insertRecord(final ValueObject newPersistentObject) throws Exception {
        MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
        String tabelaMeni = formVO.getTabelaMeni();

        // meni insert
        MeniVO vo = (MeniVO) newPersistentObject;
        // New nodes get the folder icon for their tree node.
        vo.setIconName("folder.gif");

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("meniId", "meni_id");
        attribute2dbField.put("nazivMeni", "naziv_meni");
        attribute2dbField.put("opisMeni", "opis_meni");
        attribute2dbField.put("nivoMeni", "nivo_meni");
        attribute2dbField.put("aktivan", "aktivan");
        attribute2dbField.put("podMeni", "pod_meni");
        attribute2dbField.put("meniTabela", "meni_tabela");
        attribute2dbField.put("meniForma", "meni_forma");
        attribute2dbField.put("nadmeniId", "nadmeni_id");
        attribute2dbField.put("pozicija", "pozicija");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                tabelaMeni,
                attribute2dbField,
                "Y",
                "N",
                false);

        // On error the transaction is rolled back and the tree is left untouched, so the tree only
        // ever shows rows that were committed.
        if (res.isError()) {
            conn.rollback();
            return res;
        } else {
            conn.commit();
        }
        // Built before invokeLater so that the Swing task can capture it as a final local.
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
                int selInd = frame.getTreePanel().getSelectedIndex();

                node.add(node1);

                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);

                int brojDece = node.getChildCount();
                int brojRedova = frame.getTreePanel().getRowCount();

                // Scrolls only when the selected node's children are the last rows of the tree.
                // Example: selInd 3, 2 children and 6 rows gives 5 == 3 + 2, so the new last row
                // is scrolled into view.
                if ((brojRedova - 1) == (selInd + brojDece)) {
                    frame.getTreePanel().scrollRowToVisible(frame.getTreePanel().getRowCount() - 1);
                }
            }
        });

        return res;
    }

    /**
     * Updates the row keyed by meniId from the old and new VOs, then copies the new name into the
     * selected tree node's object so the tree label matches without a reload.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject)
            throws Exception {
        MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
        String tabelaMeni = formVO.getTabelaMeni();

        // meni update
        MeniVO voNew = (MeniVO) persistentObject;

        // nadmeni_id has no entry here, so an update never changes a row's parent; only insert
        // sets it.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("meniId", "meni_id");
        attribute2dbField.put("nazivMeni", "naziv_meni");
        attribute2dbField.put("opisMeni", "opis_meni");
        attribute2dbField.put("nivoMeni", "nivo_meni");
        attribute2dbField.put("aktivan", "aktivan");
        attribute2dbField.put("podMeni", "pod_meni");
        attribute2dbField.put("meniTabela", "meni_tabela");
        attribute2dbField.put("meniForma", "meni_forma");
        attribute2dbField.put("pozicija", "pozicija");

        // meniId is the only key attribute, so updateTable finds the row by meni_id.
        HashSet pki = new HashSet();
        pki.add("meniId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                tabelaMeni,
                attribute2dbField,
                "Y",
                "N",
                false);

        if (res.isError()) {
            conn.rollback();
            return res;
        } else {
            conn.commit();
        }

        // update meni naziv u tree-u
        MeniVO voTree = (MeniVO) frame.getTreePanel().getSelectedNode().getUserObject();
        voTree.setNazivMeni(voNew.getNazivMeni());
        frame.getTreePanel().revalidateTree();

        return res;

    } // updateRecord

    /**
     * Blocks deletion whenever kontrolaBrisanja reports no selection or existing children.
     */
    public boolean beforeDeleteData(Form form) {
        if (!kontrolaBrisanja()) {
            return false;
        }
        return true;

    } // beforeDeleteData

    /**
     * Deletes one row by meni_id after beforeDeleteData has checked that it has no children, then
     * removes the selected node from the tree and loads the row above it.
     */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {

            // meni delete
            MeniVO vo = (MeniVO) persistentObject;

            MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
            String tabelaMeni = formVO.getTabelaMeni();

            stmt = conn.prepareStatement("delete from " + tabelaMeni
                    + " where meni_id = ?");
            stmt.setInt(1, vo.getMeniId());
            stmt.execute();

            // frame delete
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();

                    if (frame.getTreePanel().getRowCount() > 0) {

                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();

                        ((DefaultMutableTreeNode) node.getParent()).remove(node);

                        frame.getTreePanel().revalidateTree();

                        // If the previous row would be the root (selInd 1 gives 0) and rows
                        // remain, row 1 is selected so a real menu row is loaded; otherwise the
                        // row above the deleted one is selected.
                        if (selInd - 1 == 0 && frame.getTreePanel().getRowCount() > 1) {
                            frame.getTreePanel().setSelectedIndex(1);
                        } else {
                            frame.getTreePanel().setSelectedIndex(selInd - 1);
                        }
                        // Simulates a click on the new selection so the tree controller loads that
                        // row into the form.
                        frame.getTreeController().leftClick(frame.getTreePanel().getSelectedNode());
                    }
                }
            });

            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs in finally, so it is issued whether or not the delete raised an
                // exception.
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    } // deleteRecord

    /**
     * Prepares a new row: inactive (aktivan 0, aktivanBol false), its parent set to the selected
     * tree node, and its id set to max(meni_id) + 1. If that query fails the id is left as it was.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        MeniVO treeVO = (MeniVO) frame.getTreePanel().getSelectedNode().getUserObject();
        MeniVO vo = (MeniVO) persistentObject;
        vo.setAktivan(0);
        vo.setAktivanBol(Boolean.FALSE);
        vo.setNadmeniId(treeVO.getMeniId());
        try {
            vo.setMeniId(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Handles two fields: aktivanBol writes its Boolean back to the int aktivan (true gives 1,
     * false gives 0), and meniId is accepted only if it is non-zero and not already in the current
     * menu table.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("aktivanBol")) {
            MeniVO vo = (MeniVO) frame.getFormPanel().getVOModel().getValueObject();
            Boolean akt = (Boolean) newValue;
            if (akt.booleanValue() == Boolean.TRUE.booleanValue()) {
                vo.setAktivan(1);
            } else {
                vo.setAktivan(0);
            }
        }

        if (attributeName.equals("meniId")) {
            MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
            String tabelaMeni = formVO.getTabelaMeni();
            int sifra = ((Integer) newValue).intValue();

            // Zero is refused and focus returns to the id field.
            if (sifra == 0) {
                frame.getMeniId().requestFocus();
                return false;
            }

            Statement stmt = null;
            try {
                stmt = conn.createStatement();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            ResultSet rset = null;
            try {
                rset = stmt.executeQuery("SELECT " + tabelaMeni + ".meni_id FROM " + tabelaMeni
                        + " WHERE " + tabelaMeni + ".meni_id = " + sifra);

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
            try {
                // A returned row means the id is taken, so the value is rejected. When it is free,
                // focus moves to the name field.
                if (rset.next()) { // meni id postoji
                    OptionPane.showMessageDialog(null, "Id meni postoji" + "\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    return false;
                } else {
                    frame.getNazivGrupe().requestFocus();
                    rset.close();
                    return true;
                }
            } catch (SQLException ex) {
                // A failed lookup still accepts the value.
                Exceptions.printStackTrace(ex);
                return true;
            } finally {
                try {
                    if (rset != null) {
                        rset.close();
                    }
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (SQLException ex) {
                }
            }

        }
        return true;
    }

    /**
     * Deletes the selected menu together with all of its descendants, shows a message with its id
     * and name, then removes the node from the tree and reloads the form read-only.
     */
    public void obrisiCeluGrupu() {

        int selInd = frame.getTreePanel().getSelectedIndex();
        if (selInd == -1) {
            return;
        }

        MeniVO vo = (MeniVO) frame.getTreePanel().getSelectedNode().getUserObject();


        MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
        String tabelaMeni = formVO.getTabelaMeni();

        int meniId = vo.getMeniId();
        String nazivMeni = vo.getNazivMeni();
        PreparedStatement stmt = null;
        try {


            // The recursive query starts from the direct children of the bound id and keeps adding
            // rows whose nadmeni_id is an id already found. Example: with 11 under 10 and 12 under
            // 11, binding 10 yields 11 and 12. The selected row itself is deleted by the second
            // statement below.
            stmt = conn.prepareStatement("DELETE FROM " + tabelaMeni
                    + " WHERE meni_id in ("
                    + "WITH RECURSIVE included_grupe( meni_id, nadmeni_id, naziv_meni) AS ("
                    + "SELECT meni_id, nadmeni_id, naziv_meni "
                    + " FROM " + tabelaMeni
                    + " WHERE nadmeni_id = ? "
                    + "UNION ALL "
                    + " SELECT p.meni_id, p.nadmeni_id, p.naziv_meni "
                    + "FROM included_grupe pr, " + tabelaMeni + " p "
                    + "WHERE p.nadmeni_id = pr.meni_id "
                    + ") "

                    + "SELECT meni_id "
                    + "FROM included_grupe"
                    + ")");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return;
        }
        try {
            stmt.setInt(1, vo.getMeniId());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            stmt.execute();
            stmt.close();

            stmt = conn.prepareStatement("delete from " + tabelaMeni
                    + " where meni_id = ?");
            stmt.setInt(1, vo.getMeniId());
            stmt.execute();
            OptionPane.showMessageDialog(null,
                    "Obrisan meni" + "\n" + "Meni id..." + meniId + "\n" + "Naziv......" + nazivMeni + "\n",
                    "AisPmm (poruka)",
                    JOptionPane.INFORMATION_MESSAGE);

            // frame brisanje
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    int selInd = frame.getTreePanel().getSelectedIndex();

                    if (frame.getTreePanel().getRowCount() > 0) {

                        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();

                        ((DefaultMutableTreeNode) node.getParent()).remove(node);

                        // Moves the selection to the row above the removed node before the form
                        // reloads.
                        frame.getTreePanel().setSelectedIndex(selInd - 1);

                        frame.getFormPanel().setMode(org.openswing.swing.util.java.Consts.READONLY);
                        frame.getFormPanel().reload();

                        frame.getTreePanel().revalidateTree();

                    } else {
                        frame.getTreePanel().reloadTree();
                    }
                }
            });

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    /**
     * Returns false when nothing is selected, or when some row in the current table has the
     * selected id as nadmeni_id, which also shows an error naming the group. It returns true
     * otherwise, including when the query fails.
     */
    public boolean kontrolaBrisanja() {
        int selInd = frame.getTreePanel().getSelectedIndex();

        Statement stmt = null;

        MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
        String tabelaMeni = formVO.getTabelaMeni();

        try {
            if (selInd == -1) {

                return false;
            } else {
                MeniVO vo = (MeniVO) frame.getTreePanel().getSelectedNode().getUserObject();

                stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery("SELECT meni_id, naziv_meni FROM " + tabelaMeni
                        + " WHERE " + tabelaMeni + ".nadmeni_id = " + vo.getMeniId());
                if (rset.next()) {
                    OptionPane.showMessageDialog(null,
                            "Grupa ima podgrupe" + "\n"
                            + "Obrišite podgrupe" + "\n"
                            + "Meni id..." + vo.getMeniId() + "\n"
                            + "Naziv......" + vo.getNazivMeni() + "\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                } else {
                    return true;
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return true;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    /**
     * Returns max(meni_id) + 1 for the current table. On an empty table max is SQL NULL, which
     * getInt reads as 0, so the result is 1. If there is no result row, the result is 0.
     */
    public int maxBroj() throws SQLException {
        MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) frame.getFormMeni().getVOModel().getValueObject();
        String tabelaMeni = formVO.getTabelaMeni();

        int broj = 0;
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(" + tabelaMeni + ".meni_id) FROM " + tabelaMeni);
        if (rset.next()) {
            broj = rset.getInt(1) + 1;
        }
        rset.close();
        stmt.close();
        return broj;
    }
}
