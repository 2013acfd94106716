/*
 * Backs an OpenSwing grid of transaction types stored in table tip_transakcije_mp: it loads rows
 * ordered by redosled, saves edits to that ordering, deletes rows by id, and keeps the frame's
 * entry form in step with the grid selection. Every database call uses the single connection taken
 * when the controller is built, and the update and delete paths commit or roll back on it
 * themselves. Grid events call back into the frame to re-bind the form to the grid and reload it
 * in read-only mode.
 */
package org.zaltefen.lastampkasa.sifarnici.tiptransakcije;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.TipTransakcijeGridVO;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class TipTransakcijeGridController extends GridController implements GridDataLocator {
	private TipTransakcijeFrame frame = null;
	/**
	 * Obtained once per controller and shared by loadData, updateRecords and deleteRecords.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	private int fk = 0;
	JFrame jfr;

	public TipTransakcijeGridController(TipTransakcijeFrame frame) {
		this.frame = frame;
	}

	public void doubleClick(int rowNumber, ValueObject persistentObject) {
		// Re-binds the form to the grid first so the reload shows the double-clicked row.
		frame.poveziSaGrid();
		frame.getFormUnos().setMode(Consts.READONLY);
		frame.getFormUnos().executeReload();
		frame.getFormUnos().requestFocus();
		frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
		frame.getFormUnos().setMode(Consts.READONLY);
		frame.getFormUnos().reload();
	}

	public void loadDataCompleted(boolean error) {
		frame.poveziSaGrid();
		// With no rows the form is cleared while in EDIT mode, then returned to READONLY, leaving
		// a blank, non-editable form.
		if (frame.getGrid().getVOListTableModel().getRowCount() == 0) {
			frame.getFormUnos().setMode(Consts.EDIT);
			frame.getFormUnos().cleanUp(true);
			frame.getFormUnos().setMode(Consts.READONLY);

		} else {
			frame.getFormUnos().setMode(Consts.READONLY);
			frame.getFormUnos().reload();
		}
	}

	public Response loadData(int action, int startIndex,
			Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
		try {
			String sql = "SELECT tip_transakcije_mp.tip_transakcije_mp_id,"
									+ "tip_transakcije_mp.sifra,"
									+ "tip_transakcije_mp.naziv,"
									+ "tip_transakcije_mp.redosled"
									+ " FROM tip_transakcije_mp"
									+ " ORDER BY tip_transakcije_mp.redosled";
						System.out.println(sql);
			// Maps value-object attributes to qualified columns so QueryUtil can apply the grid's
			// filter and sort columns to this SQL.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("tipTransakcijeMpId", "tip_transakcije_mp.tip_transakcije_mp_id");
			attribute2dbField.put("sifra", "tip_transakcije_mp.sifra");
			attribute2dbField.put("naziv", "tip_transakcije_mp.naziv");
			attribute2dbField.put("redosled", "tip_transakcije_mp.redosled");
			
			return QueryUtil.getQuery(conn,	sql, new ArrayList(),
			    	attribute2dbField,			
					TipTransakcijeGridVO.class,
					"Y", "N",
					new GridParams(action, startIndex, filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns, otherGridParams), false);

		} catch (Exception ex) {
			return new ErrorResponse(ex.getMessage());
		}
		
	}

	public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
		// Only the id and redosled are mapped, so each update writes just the ordering column,
		// keyed by the id in pk.
		Map attribute2dbField=new HashMap();
		attribute2dbField.put("tipTransakcijeMpId","tip_transakcije_mp_id");
		attribute2dbField.put("redosled","redosled");
		
		HashSet pk=new HashSet();
		pk.add("tipTransakcijeMpId");
		for (int i=0;i<persistentObjects.size();i++) {
			// The old and new lists are read in parallel: index i of each describes the same row.
			TipTransakcijeGridVO oldVO=(TipTransakcijeGridVO)oldPersistentObjects.get(i);
			TipTransakcijeGridVO newVO=(TipTransakcijeGridVO)persistentObjects.get(i);
			Response res=QueryUtil.updateTable(conn,pk,oldVO,newVO,"tip_transakcije_mp",attribute2dbField,"Y","N",false);
			// The first failing row rolls back every update already made in this batch; commit
			// happens only when all rows succeed.
			if (res.isError()) {
				conn.rollback();
				return res;
			}
		}
		conn.commit();
		return new VOListResponse(persistentObjects,false,persistentObjects.size());
	}

	@Override
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		// Captured before deleting so the deferred task below can pick the row to reselect.
		final int preDelete = frame.getGrid().getSelectedRow();
		PreparedStatement stmt = null;
		try {
			 stmt = conn.prepareStatement("delete from tip_transakcije_mp WHERE tip_transakcije_mp_id = ? ");
			 for (int i = 0; i < persistentObjects.size(); i++) {
				TipTransakcijeGridVO vo = (TipTransakcijeGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getTipTransakcijeMpId());
				stmt.execute();
			}
			// restore the grid selection once the grid has been refreshed
			SwingUtilities.invokeLater(new Runnable()  {
				@Override
				public void run() {
					// Runs after the grid reloads. By default the last row is selected. Example:
					// with 5 rows, deleting index 2 leaves 4 rows, 4 > 2, so index 2 (the former
					// next row) is selected; deleting index 4 leaves 4 rows equal to preDelete, so
					// index 3 is selected.
					int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
					if (brojRedova > 0)
						frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
					// An emptied grid switches the form to insert and focuses the sifra field.
					if (brojRedova==0){
						frame.getFormUnos().insert();
						frame.getSifra().requestFocus();
						return;}
					if (brojRedova==preDelete)
						{
							frame.getGrid().setRowSelectionInterval(preDelete-1, preDelete-1);
							frame.getFormUnos().executeReload();
					} else 
					if (brojRedova>preDelete) {
						frame.getGrid().setRowSelectionInterval(preDelete,preDelete);
						frame.getFormUnos().executeReload();
					} 
				}
			});
		
			return new VOResponse(true);
		} 
		catch (SQLException ex) {
			// The finally block still closes the statement and calls commit, and any SQLException
			// there is ignored.
			conn.rollback();
			return new ErrorResponse(ex.getMessage());
		} finally {
			try {
				if (stmt != null)
					stmt.close();
				conn.commit();	
			} catch (SQLException ex) {
			}
		}
	}
	
	public void rowChanged(int rowNumber){
		// -1 means no selected row; the form is reloaded only in READONLY mode, so an edit in
		// progress is not overwritten.
		if (rowNumber != -1){
			if (frame.getFormUnos().getMode() == Consts.READONLY){
			frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
			frame.getFormUnos().reload();
			}
		}
	
	}
}
