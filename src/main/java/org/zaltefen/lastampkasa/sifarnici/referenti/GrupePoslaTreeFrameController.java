/*
 * Builds the tree model of grupe_posla rows for the frame's tree panel and handles clicks on its
 * nodes. getTreeModel creates a synthetic root with id 0, loads the rows whose nadgrupa_id is 0,
 * and recurseTree fills in each row's children depth-first with one query per node, ordered by
 * name at each level. Nodes are labelled by nazivGrupe. A left click on the root puts the form
 * into insert mode; a click on any other node reloads the form and may call a method on another
 * controller by reflection, passing the node's id.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.GrupePoslaVO;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;
import org.openswing.swing.util.java.Consts;

public class GrupePoslaTreeFrameController extends TreeDataLocator implements TreeController {

    /**
     * Holds the frame, which gives access to the tree panel, the form panel and the reflective
     * call target.
     */
    private GrupePoslaFrame tree = null;
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pozivIzUnosa = 0;
    
    public GrupePoslaTreeFrameController(GrupePoslaFrame tree) {
        this.tree = tree;
        // Labels each node with its nazivGrupe, which is why renaming in the form controller only
        // has to change that attribute.
        setNodeNameAttribute("nazivGrupe");

    }

    public Response getTreeModel(JTree tree) {
        // The root's id and nadgrupa id are 0, the same value top-level rows have in nadgrupa_id.
        // A group inserted while the root is selected therefore gets parent 0 and loads as top
        // level.
        GrupePoslaVO vo = new GrupePoslaVO();
        vo.setGrupePoslaId(0);
        vo.setZahtevanaSprema("");
        vo.setRaspolozivaSprema("");
        vo.setNadgrupaId(0);
        vo.setNazivGrupe("Grupe Posla");
        vo.setIconName("appicon.gif");
        DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
        DefaultTreeModel model = new DefaultTreeModel(root);
        Statement stmt = null;
        ResultSet rset = null;
        String sql = "select grupe_posla.grupe_posla_id,grupe_posla.naziv_grupe,grupe_posla.zahtevana_sprema,grupe_posla.raspoloziva_sprema,grupe_posla.nadgrupa_id " +
                    "FROM grupe_posla " +
                    "WHERE grupe_posla.nadgrupa_id = 0 " +
                    "ORDER BY grupe_posla.naziv_grupe";
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            // If the statement or the query fails, an ErrorResponse is returned; after a failed
            // query the statement is closed first.
            Exceptions.printStackTrace(ex);
            return new ErrorResponse(ex.getMessage());
        }
        try {
            rset = stmt.executeQuery(sql);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            zatvori(stmt);
            return new ErrorResponse(ex.getMessage());
        }
        try {
            // Each top-level node gets its whole subtree before it is attached to the root.
            while (rset.next()) {
                vo = new GrupePoslaVO();
                vo.setGrupePoslaId(rset.getInt(1));
                vo.setNazivGrupe(rset.getString(2));
                vo.setZahtevanaSprema(rset.getString(3));
                vo.setRaspolozivaSprema(rset.getString(4));
                vo.setNadgrupaId(rset.getInt(5));
                vo.setIconName("folder.gif");
                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                recurseTree(node, vo.getGrupePoslaId());
                root.add(node);
            }
        } catch (SQLException ex) {
            // An error while reading is logged, and the model built so far is still returned.
            Exceptions.printStackTrace(ex);
        } finally {
            zatvori(stmt);
        }
        return new VOResponse(model);
    }
    // adds the subgroups of the given group to the node, recursively
    private void recurseTree(DefaultMutableTreeNode n,int nadgrupa) {
        Statement stmt = null;
        ResultSet rset = null;
        String sql = "select grupe_posla.grupe_posla_id,grupe_posla.naziv_grupe,grupe_posla.zahtevana_sprema,grupe_posla.raspoloziva_sprema,grupe_posla.nadgrupa_id " +
                    "FROM grupe_posla " +
                    "WHERE grupe_posla.nadgrupa_id = " + nadgrupa + " " +
                    "ORDER BY grupe_posla.naziv_grupe";
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return;
        }
        try {
            rset = stmt.executeQuery(sql);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            zatvori(stmt);
            return;
        }
        try {
            while (rset.next()) {
                GrupePoslaVO vo = new GrupePoslaVO();
                vo.setGrupePoslaId(rset.getInt(1));
                vo.setNazivGrupe(rset.getString(2));
                vo.setZahtevanaSprema(rset.getString(3));
                vo.setRaspolozivaSprema(rset.getString(4));
                vo.setNadgrupaId(rset.getInt(5));
                vo.setIconName("folder.gif");
                DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
                // The node is attached before its own children are loaded.
                n.add(node);
                recurseTree(node,vo.getGrupePoslaId());
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            zatvori(stmt);
        }
    }

    /**
     * Closing the statement also closes its open ResultSet, as JDBC requires; close errors are
     * only logged.
     */
    private void zatvori(Statement stmt) {
        try {
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Double clicks are ignored.
     */
    public void doubleClick(DefaultMutableTreeNode node) {
    }
    
    public void leftClick(DefaultMutableTreeNode node) {
        int selInd = tree.getTreePanel().getSelectedIndex();
        // Row 0 is the root, so clicking it starts a new top-level group.
        if (selInd==0) {
            tree.getFormPanel().setMode(Consts.READONLY);
            tree.getFormPanel().insert();
        }
        else {
            // Reloading the form makes the form controller fetch the row of the node just clicked.
            tree.getFormPanel().setMode(Consts.READONLY);
            tree.getFormPanel().reload();
            // When the frame names a controller class, the method named by getFunkcijaPrimKey,
            // taking one int, is called on getControllerPoziv with the selected id. Every
            // reflection error is logged and ignored.
            if (tree.getControllerKlasa()!=null) {
                try {
                    GrupePoslaVO vo = (GrupePoslaVO) tree.getTreePanel().getSelectedNode().getUserObject();
                    Method metod = tree.getControllerKlasa().getMethod(tree.getFunkcijaPrimKey(),int.class);
                    metod.invoke(tree.getControllerPoziv(),vo.getGrupePoslaId());
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (NoSuchMethodException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (SecurityException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
    }

    /**
     * Returns true for every node.
     */
    public boolean rightClick(DefaultMutableTreeNode node) {
        return true;
    }

}
