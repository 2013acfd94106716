/*
 * Backs the link grid listing the objects assigned to the referent selected in the master grid of
 * ReferentiFrame. Loading and inserting both read the master grid's selected row, so a master row
 * must be selected whenever this grid loads or saves. Inserts take their keys from a sequence
 * before writing, updates find rows by that key, and deletes commit and then adjust this grid's
 * selection on the Swing event thread. Every write method ends with a commit or a rollback on the
 * controller's own connection.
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

import javax.swing.SwingUtilities;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ReferentiObjektiVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class ReferentiObjektiGridController extends GridController implements GridDataLocator {


	private ReferentiFrame gridFrame = null;
	/**
	 * Connection taken when the controller is built; each write here ends with a commit or a
	 * rollback on it.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

	public ReferentiObjektiGridController(ReferentiFrame gridFrame) {
		super();
		this.gridFrame = gridFrame;
	}

	public Response loadData(int action,
			int startIndex,
			Map filteredColumns,
			ArrayList currentSortedColumns,
			ArrayList currentSortedVersusColumns,
			Class valueObjectType,
			Map otherGridParams) {

		try {
			//treba da vidim koji red je selektovan u gridu
			int row = gridFrame.getGrid().getSelectedRow();
			//treba da vidim vo za row
			ReferentiGridVO gridVO = (ReferentiGridVO)gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);

			// The master referent's id is written straight into the SQL text, which is why an
			// empty bind list is passed to QueryUtil.
			String sql = "SELECT referenti_objekti.referenti_objekti_id,referenti_objekti.referenti_id,referenti_objekti.objekti_id,objekti.objekti_sifra,objekti.naziv " +
					"FROM referenti_objekti, objekti WHERE referenti_objekti.referenti_id = "+gridVO.getReferentiId() +" AND referenti_objekti.objekti_id = objekti.objekti_id "+
					"ORDER BY objekti.objekti_sifra";



			// Attribute-to-column map used by QueryUtil for filters and sorting; the objekti
			// columns come from the join and are only read.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("referentiObjektiId","referenti_objekti.referenti_objekti_id");
			attribute2dbField.put("referentiId","referenti_objekti.referenti_id");
			attribute2dbField.put("objektiId","referenti_objekti.objekti_id");
			attribute2dbField.put("objektiSifra","objekti.objekti_sifra");
			attribute2dbField.put("objektiNaziv","objekti.naziv");




			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					ReferentiObjektiVO.class,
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
			// Failures reach the grid as an error response with the exception message.
			return new ErrorResponse(ex.getMessage());
		}

	}//loadData

	public Response insertRecords(int[] rowNumbers,
			ArrayList newValueObjects)
	throws Exception {

//		treba da vidim koji red je selektovan u gridu
		int row = gridFrame.getGrid().getSelectedRow();
//		treba da vidim vo za row
		ReferentiGridVO gridVO = (ReferentiGridVO)gridFrame.getGrid().getVOListTableModel().getObjectForRow(row);


		// preuzmi generisani id iz sekvence
		for (int i = 0; i < newValueObjects.size(); i++) {
			ReferentiObjektiVO newVO = (ReferentiObjektiVO)newValueObjects.get(i);
			// Every new row belongs to the referent selected in the master grid.
			newVO.setReferentiId(gridVO.getReferentiId());
			// NEXTVAL draws a fresh key for each row before the insert, so the key is written with
			// the row and the VO carries it back to the grid; if no row is returned the key stays
			// unset.
			String query = "SELECT NEXTVAL('referenti_objekti_referenti_objekti_id_seq')";
			Statement stmtcur = conn.createStatement();
			try {
				ResultSet rset = stmtcur.executeQuery(query);
				if(rset.next())
				{
					newVO.setReferentiObjektiId(rset.getInt(1));
				}
				rset.close();
			} finally {
				stmtcur.close();
			}
			}

		// Only the three columns of referenti_objekti are written; the code and name shown in the
		// grid live in objekti.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("referentiObjektiId","referenti_objekti_id");
		attribute2dbField.put("referentiId","referenti_id");
		attribute2dbField.put("objektiId","objekti_id");

		// All new rows go in one insertTable call; an error response is rolled back, otherwise the
		// work is committed, and the response is returned as it is.
		Response res = QueryUtil.insertTable(
				conn,
				newValueObjects,
				"referenti_objekti",
				attribute2dbField,
				"Y","N",false);

		if (res.isError()) {
			conn.rollback();
		}
		else {
			conn.commit();
		}







		return res;
	}//insertRecords

	public Response updateRecords(int[] rowNumbers,
			ArrayList oldPersistentObjects,
			ArrayList persistentObjects)
			throws Exception {

			Map attribute2dbField = new HashMap();
			attribute2dbField.put("referentiObjektiId","referenti_objekti_id");
			attribute2dbField.put("referentiId","referenti_id");
			attribute2dbField.put("objektiId","objekti_id");


			// referentiObjektiId is the key updateTable uses to find the row to change.
			HashSet pk = new HashSet();
			pk.add("referentiObjektiId");

			for(int i=0;i<persistentObjects.size();i++) {
				// The old and new lists are paired by index, so both must hold the same rows in
				// the same order.
				ReferentiObjektiVO oldVO = (ReferentiObjektiVO)oldPersistentObjects.get(i);
				ReferentiObjektiVO newVO = (ReferentiObjektiVO)persistentObjects.get(i);

				Response res = QueryUtil.updateTable(
						conn,
						pk,
						oldVO,
						newVO,
						"referenti_objekti",
						attribute2dbField,"Y","N",false);




				// The first failing row rolls back every update of this call, and its response is
				// returned.
				if (res.isError()) {
					conn.rollback();
					return res;
				}
			}
			conn.commit();

			// The updated objects are returned to the grid as its rows.
			return new VOListResponse(persistentObjects,false,persistentObjects.size());

	}//updateRecords



	public Response deleteRecords(ArrayList persistentObjects) throws Exception {

		PreparedStatement stmt = null;
		try {
			// One prepared statement is reused for every deleted link.
			stmt = conn.prepareStatement("delete from referenti_objekti WHERE referenti_objekti_id = ?");
			for(int i=0;i<persistentObjects.size();i++) {
				ReferentiObjektiVO vo = (ReferentiObjektiVO)persistentObjects.get(i);
				stmt.setInt(1,vo.getReferentiObjektiId());

				stmt.execute();
			}	//for

			// One commit covers all deletes of this call.
			conn.commit();

		 // Queued on the Swing event thread so it runs after this call returns: if rows remain,
		 // the last one is selected; if none remain, the grid is cleared and reloaded.
		 SwingUtilities.invokeLater(new Runnable() {public void run() {if (gridFrame.getGridVezaObjekti().getVOListTableModel().getRowCount() > 0) {
			 gridFrame.getGridVezaObjekti().setRowSelectionInterval(gridFrame.getGridVezaObjekti().getVOListTableModel().getRowCount() - 1, gridFrame.getGridVezaObjekti().getVOListTableModel().getRowCount() - 1);
		     } else {
				gridFrame.getGridVezaObjekti().clearData();
				gridFrame.getGridVezaObjekti().reloadData();
		    }
		  }});

			return new VOResponse(Boolean.TRUE);
		} catch (SQLException ex) {
			// An SQL failure rolls back the deletes of this call and returns its message.
			conn.rollback();
			return new ErrorResponse(ex.getMessage());
		}finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
			}
		}

	}


	@Override
	public void selectedCell(int rowNumber, int columnIndex,
			String attributeName, ValueObject persisentObjekt) {


	}

	@Override
	public void createValueObject(ValueObject valueObject) {
		ReferentiObjektiVO vo = (ReferentiObjektiVO)valueObject;
			// Each new row makes the frame's object control reload its items.
			gridFrame.getVezaObjekt().reloadItems();

	}//createValueObject

	@Override
	public void exportGrid(ExportOptions exportOptions) {
		// Sets the export title on the first component's options.
		GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
		String naslov = "Objekti za referenta";
		gridOpts.setTitle(naslov);
	}//exportGrid


}
