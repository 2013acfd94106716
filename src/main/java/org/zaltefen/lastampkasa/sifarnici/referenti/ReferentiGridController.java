/*
 * Backs the master grid of referents in ReferentiFrame: it loads referents joined with their kind
 * and work group, deletes referents together with their database roles, and keeps the form panel
 * and five link grids in step with the selected row. Whenever the master data or the selection
 * changes, the link grids are cleared and reloaded. Their controllers read the selected master row
 * to build their own queries, so the selection must be set before they reload. beforeDeleteGrid
 * records the selected index, and afterDeleteGrid later uses it to choose the row to show.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiGridVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class ReferentiGridController extends GridController implements GridDataLocator {

	private ReferentiFrame frame = null;
	/**
	 * One connection is taken when the controller is built and shared by loading and deleting;
	 * deletes commit on it explicitly.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	/**
	 * Index of the row selected just before a delete, written by beforeDeleteGrid and read by
	 * afterDeleteGrid; it keeps its last value between deletes.
	 */
	int preDeleteN;

	public ReferentiGridController(ReferentiFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		// The double-clicked row is selected before the form is switched to read-only and
		// reloaded, so the record is shown rather than edited.
		frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
		frame.getFormPanel().setMode(Consts.READONLY);
		frame.getFormPanel().reload();


	}

	@Override
	public void loadDataCompleted(boolean error) {

		// After every master load, all five link grids are emptied and then reloaded, so none
		// keeps rows of a referent that is no longer selected; the error flag is not looked at.
		frame.getGridVezaSubjekt().clearData();
		frame.getGridVezaObjekti().clearData();
		frame.getGridVezaVrstaDokumenta().clearData();
		frame.getGridVezaProizvodjaci().clearData();
		frame.getGridVezaProdajnaMesta().clearData();

		frame.getGridVezaSubjekt().reloadData();
		frame.getGridVezaObjekti().reloadData();
		frame.getGridVezaVrstaDokumenta().reloadData();
		frame.getGridVezaProizvodjaci().reloadData();
		frame.getGridVezaProdajnaMesta().reloadData();
	}

	@Override
	public Color getBackgroundColor(int row, String attributedName, Object value) {
		return super.getBackgroundColor(row, attributedName, value);
	}

	@Override
	public Response loadData(int action, int startIndex, Map filteredColumns,
			ArrayList currentSortedColumns,
			ArrayList currentSortedVersusColumns, Class valueObjectType,
			Map otherGridParams) {

		try {
			String postg = "postgres";
			String adm = "admin";
			String aismp = "aismp";
			// Three boolean results are spliced into the filter text: for user postgres the clause
			// reads (referenti.naziv = ? OR true OR false OR false), so every referent is
			// returned; users aismp or any name containing admin likewise see all rows, and anyone
			// else sees only the referent whose naziv equals the user name.
			String sql = "SELECT referenti.referenti_id,referenti.naziv,referenti.ime,referenti.prezime,vrsta_referenta.naziv,grupe_posla.naziv_grupe FROM "
					+ "referenti, vrsta_referenta, grupe_posla "
					+ " WHERE referenti.vrsta_id = vrsta_referenta.vrsta_id AND referenti.grupe_posla_id = grupe_posla.grupe_posla_id" +
							" AND (referenti.naziv = ? OR "+Konekcija.uzmiKorisnika().equals(postg)+" OR "+Konekcija.uzmiKorisnika().equals(aismp)+" OR "+Konekcija.uzmiKorisnika().contains(adm)+") ORDER BY referenti.naziv";
			ArrayList values = new ArrayList();
			// The single bind value fills the one ? with the current user name.
			values.add(Konekcija.uzmiKorisnika());

			// Maps each ReferentiGridVO attribute to its column so QueryUtil can turn grid filters
			// and sorting into SQL; the two naziv columns are told apart by table prefix.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("referentiId","referenti.referenti_id");
			attribute2dbField.put("naziv","referenti.naziv");
			attribute2dbField.put("ime","referenti.ime");
			attribute2dbField.put("prezime","referenti.prezime");
			attribute2dbField.put("nazivVrste","vrsta_referenta.naziv");
			attribute2dbField.put("nazivGrupePosla","grupe_posla.naziv_grupe");


			return QueryUtil.getQuery(
					conn,
					sql,
					values,
					attribute2dbField,
					ReferentiGridVO.class,
					"Y",
					"N",
					new GridParams(
							action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams)
							,false);

		} catch (Exception ex) {
			// Any failure, including one inside QueryUtil, reaches the grid as an error response
			// carrying the exception message instead of being thrown.
			return new ErrorResponse(ex.getMessage());
		}
	}

	public boolean beforeDeleteGrid(GridControl grid) {

		// Remembers the selected index so afterDeleteGrid can pick a neighbouring row; returning
		// true lets the delete go ahead.
		preDeleteN = grid.getSelectedRow();
		return true;
	}


	@Override
	public Response deleteRecords(ArrayList persistentObjects)
	throws Exception {

		PreparedStatement stmt = null;
		try {
			// One prepared statement is reused for every selected referent.
			stmt = conn.prepareStatement("delete from referenti WHERE referenti_id = ?");
			for(int i=0;i<persistentObjects.size();i++) {
				ReferentiGridVO vo = (ReferentiGridVO) persistentObjects.get(i);
				stmt.setInt(1,vo.getReferentiId());

				stmt.execute();

				// uz referenta se brise i njegova uloga u bazi
				Statement sta = conn.createStatement();
				// A referent's naziv is also the name of a database role, which is dropped right
				// after its row is deleted; imeUloge quotes the name where needed.
				String sql = "DROP ROLE "+imeUloge(vo.getNaziv());
				try {
					sta.execute(sql);
				} finally {
					sta.close();
				}

			}
			conn.commit();
			return new VOResponse(Boolean.TRUE);
		} catch (SQLException ex) {
			return new ErrorResponse(ex.getMessage());
		}finally {
			try {
				if (stmt != null)
					stmt.close();
				// This commit also runs after a caught SQLException, so referents and roles
				// handled before the failure stay deleted.
				conn.commit();
			} catch (SQLException e) {
			}
		}

	}

	/**
	 * Returns naziv unchanged when it is a plain lowercase identifier, otherwise wraps it in
	 * double quotes with inner quotes doubled: ana_p stays ana_p, Ana P becomes "Ana P". A null
	 * naziv becomes the text null through String.valueOf.
	 */
	private static String imeUloge(String naziv) {
		String ime = String.valueOf(naziv);
		if (ime.matches("[a-z_][a-z0-9_$]*"))
			return ime;
		return "\"" + ime.replace("\"", "\"\"") + "\"";
	}

	public void afterDeleteGrid() {
		// Row count after the delete, compared below with preDeleteN, the index selected before
		// it.
		int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
		frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
		// With no referents left the form goes into insert mode and focus moves to the user field.
		if (brojRedova == 0){
			frame.getFormPanel().insert();
			frame.getKorisnik().requestFocus();
			return;
		}

		// Example: with five rows and index 4 selected, four rows remain, equal to preDeleteN, so
		// the new last row, index 3, is shown.
		if (brojRedova == preDeleteN) {

			frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
			frame.getFormPanel().reload();
			return;
		}

		// Example: with index 2 selected, four rows remain, more than 2, so index 2, now holding
		// the next referent, is shown.
		if (brojRedova > preDeleteN) {
			frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
			frame.getFormPanel().reload();

		}

	}//afterDeleteGrid

	@Override
	public void exportGrid(ExportOptions exportOptions) {
		// Only the first component's export options are used, and their title is set.
		GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
		String naslov = "Referenti";
		gridOpts.setTitle(naslov);
	}//exportGrid

	@Override
	public void rowChanged(int rowNumber) {
		// -1 means no row is selected, so neither the form nor the link grids are touched.
		if (rowNumber==-1)
			return;

		// 0 = forma u READONLY modu
		if (frame.getFormPanel().getMode()==Consts.READONLY){
			// Only a read-only form follows the selection; a form being edited or filled in keeps
			// its content.
			frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
			frame.getFormPanel().reload();
		}

		//refresuj referent Veze objekti i vrste dokumenata
		frame.getGridVezaSubjekt().clearData();
		frame.getGridVezaObjekti().clearData();
		frame.getGridVezaVrstaDokumenta().clearData();
		frame.getGridVezaProizvodjaci().clearData();
		frame.getGridVezaProdajnaMesta().clearData();

		// Reloading after the clears makes each link grid query again for the newly selected
		// referent, whatever the form's mode.
		frame.getGridVezaSubjekt().reloadData();
		frame.getGridVezaObjekti().reloadData();
		frame.getGridVezaVrstaDokumenta().reloadData();
		frame.getGridVezaProizvodjaci().reloadData();
		frame.getGridVezaProdajnaMesta().reloadData();


	}//rowChanged
}
