/*
 * Builds the menu tree of a MenuFrame from the menu table chosen in the frame's form and keeps the
 * frame's form in step with the tree selection. getTreeModel stores the table name in tabelaMeni,
 * adds a synthetic root with id 0, then loads rows whose nadmeni_id is 0. recurseTree then
 * descends the tree, running one query per node. tabelaMeni is set only by getTreeModel, so
 * promeniNadgrupu relies on a tree having been loaded first. After loading, loadDataCompleted
 * picks a row and calls leftClick, which either starts an insert for the root or reloads the form.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.zaltefen.lastampkasa.VOObjekti.MeniVO;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.client.TreeController;
import org.openswing.swing.tree.client.TreeDataLocator;
import org.openswing.swing.tree.java.OpenSwingTreeNode;
import org.openswing.swing.util.java.Consts;

/**
 * Tree kontroler
 *
 *
 */
public class MenuTreeFrameController extends TreeDataLocator implements TreeController {

	private MenuFrame formPanel = null;
	/**
	 * One connection serves every tree query and the commit or rollback in promeniNadgrupu.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Set by getTreeModel and read by recurseTree and promeniNadgrupu.
	 */
	private String tabelaMeni;

	public MenuTreeFrameController(MenuFrame formPanel) {
		this.formPanel = formPanel;
		setNodeNameAttribute("nazivMeni");
	}
	@Override
	public Response getTreeModel(JTree tree) {
		// uzimanje izabrane tabele menija iz forme
		MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) formPanel.getFormMeni().getVOModel().getValueObject();
		tabelaMeni = formVO.getTabelaMeni();
		MeniVO vo = null;

		/* Root node */
		vo = new MeniVO();
		// Id 0 equals the nadmeni_id of top-level rows, so the root stands as the parent of the
		// first query's results.
		vo.setMeniId(0);
		vo.setNazivMeni("Meni");
		vo.setOpisMeni(null);
		vo.setNivoMeni(null);
		vo.setAktivan(0);
		vo.setPodMeni(0);
		vo.setMeniTabela(null);
		vo.setMeniForma(null);
		vo.setNadmeniId(0);
		vo.setPozicija(0);
		vo.setIconName("appicon.gif");
		DefaultMutableTreeNode root = new OpenSwingTreeNode(vo);
		DefaultTreeModel model = new DefaultTreeModel(root);
		Statement stmt = null;
		ResultSet rset = null;

		/* Glavni nodovi stabla, where nadmeni_id = 0 */
		String sql = "select "+tabelaMeni+".meni_id,"+tabelaMeni+".naziv_meni,"+tabelaMeni+".opis_meni,"+tabelaMeni+".nivo_meni,"+tabelaMeni+".aktivan,"+tabelaMeni+".pod_meni,"+tabelaMeni+".meni_tabela,"+tabelaMeni+".meni_forma,"+tabelaMeni+".nadmeni_id,"+tabelaMeni+".pozicija FROM "+tabelaMeni+" WHERE "+tabelaMeni+".nadmeni_id = 0 ORDER BY "+tabelaMeni+".pozicija,"+tabelaMeni+".naziv_meni";
		// If the statement can't be created, the tree gets an error response and no model.
		try {
			stmt = conn.createStatement();
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
			return new ErrorResponse(ex.getMessage());
		}
		try {
			rset = stmt.executeQuery(sql);
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
			zatvori(stmt, null);
			return new ErrorResponse(ex.getMessage());
		}
		// An SQLException while reading rows is only printed, and the partly built model is still
		// returned.
		try {
			while (rset.next()) {
				vo = new MeniVO();
				vo.setMeniId(rset.getInt(1));
				vo.setNazivMeni(rset.getString(2));
				vo.setOpisMeni(rset.getString(3));
				vo.setNivoMeni(rset.getString(4));
				vo.setAktivan(rset.getInt(5));
				vo.setPodMeni(rset.getInt(6));
				vo.setMeniTabela(rset.getString(7));
				vo.setMeniForma(rset.getString(8));
				vo.setNadmeniId(rset.getInt(9));
				vo.setPozicija(rset.getInt(10));
				vo.setIconName("folder.gif");
				DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
				// Each top-level node receives its whole subtree before it is attached to the
				// root.
				recurseTree(node, vo.getMeniId());	// poziv rekurzije
				root.add(node);
			}
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		} finally {
			zatvori(stmt, rset);
		}
		return new VOResponse(model);
	}

	/**
	 * Attaches to n every row whose nadmeni_id equals nadgrupa, then does the same for each child,
	 * e.g. nadgrupa 7 loads the children of menu 7. Each level keeps its statement and result set
	 * open while its children are loaded, so a tree d levels deep holds d open statements. Errors
	 * are printed and leave that subtree incomplete without telling the caller.
	 */
	private void recurseTree(DefaultMutableTreeNode n, int nadgrupa) {
		Statement stmt = null;
		ResultSet rset = null;
		String sql = "select "+tabelaMeni+".meni_id,"+tabelaMeni+".naziv_meni,"+tabelaMeni+".opis_meni,"+tabelaMeni+".nivo_meni,"+tabelaMeni+".aktivan,"+tabelaMeni+".pod_meni,"+tabelaMeni+".meni_tabela,"+tabelaMeni+".meni_forma,"+tabelaMeni+".nadmeni_id,"+tabelaMeni+".pozicija FROM "+tabelaMeni+" WHERE "+tabelaMeni+".nadmeni_id = " + nadgrupa + " ORDER BY "+tabelaMeni+".pozicija,"+tabelaMeni+".naziv_meni";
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
			zatvori(stmt, null);
			return;
		}
		try {
			while (rset.next()) {
				MeniVO vo = new MeniVO();
				vo.setMeniId(rset.getInt(1));
				vo.setNazivMeni(rset.getString(2));
				vo.setOpisMeni(rset.getString(3));
				vo.setNivoMeni(rset.getString(4));
				vo.setAktivan(rset.getInt(5));
				vo.setPodMeni(rset.getInt(6));
				vo.setMeniTabela(rset.getString(7));
				vo.setMeniForma(rset.getString(8));
				vo.setNadmeniId(rset.getInt(9));
				vo.setPozicija(rset.getInt(10));
				vo.setIconName("folder.gif");
				DefaultMutableTreeNode node = new OpenSwingTreeNode(vo);
				// The child is attached before its own children are loaded, so siblings keep the
				// query order of pozicija and then naziv_meni.
				n.add(node);
				recurseTree(node, vo.getMeniId());
			}
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		} finally {
			zatvori(stmt, rset);
		}
	}

	@Override
	public void doubleClick(DefaultMutableTreeNode node) {
	}

	/**
	 *  Za root node otvara unos novog menija,
	 *  za ostale ucitava podatke izabranog menija u formu
	 */
	@Override
	public void leftClick(DefaultMutableTreeNode node) {
		// Index 0 is the root row.
		int selInd = formPanel.getTreePanel().getSelectedIndex();
		formPanel.getFormPanel().setMode(Consts.READONLY);
		if(selInd == 0) {
			// Selecting the root starts entry of a new menu, moves focus to the name field and
			// empties the grid of child entries.
			formPanel.getFormPanel().insert();
			formPanel.getNazivGrupe().requestFocus();
			formPanel.getGridGrupa().clearData();
		} else {
			// Any other node reloads its data into the form.
			formPanel.getFormPanel().reload();
		}
	}

	@Override
	public boolean rightClick(DefaultMutableTreeNode node) {
		return true;
	}


	@Override
	public void loadDataCompleted(boolean error) {
		// A row count of 1 means only the root is shown, so the root is selected; otherwise the
		// first row below it is selected.
		if (formPanel.getTreePanel().getRowCount() == 1) {
			formPanel.getTreePanel().setSelectedIndex(0);
		} else {
			formPanel.getTreePanel().setSelectedIndex(1);
		}
		// Called directly so that the form reflects the selection made here.
		leftClick(formPanel.getTreePanel().getSelectedNode());
	}

	/**
	 * Moves menu grupaId under nadgrupaId and commits at once. Returns false after printing the
	 * error and rolling back. The ids are bound as parameters, while the table name comes from
	 * tabelaMeni.
	 */
	public boolean promeniNadgrupu(int nadgrupaId, int grupaId) {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("UPDATE "+tabelaMeni+" SET nadmeni_id = ? WHERE meni_id = ?");
			stmt.setInt(1, nadgrupaId);
			stmt.setInt(2, grupaId);
			stmt.execute();
			conn.commit();
			return true;
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
			try {
				conn.rollback();
			} catch (SQLException ex1) {
				Exceptions.printStackTrace(ex1);
			}
			return false;
		} finally {
			zatvori(stmt, null);
		}
	}

	/**
	 * Closes the result set and then the statement. Each close has its own try, so a failure in
	 * one doesn't skip the other, and either argument may be null.
	 */
	private void zatvori(Statement stmt, ResultSet rset) {
		try {
			if (rset != null) rset.close();
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		try {
			if (stmt != null) stmt.close();
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
	}

}
