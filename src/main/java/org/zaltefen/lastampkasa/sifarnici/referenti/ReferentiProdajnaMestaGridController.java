/*
 * Backs the link grid of sale points assigned to the referent selected in the master grid of
 * ReferentiFrame. Loading and inserting read the master grid's selected row. The rows shown join
 * referenti_prodajna_mesta with prodajna_mesta to get the code and description. New rows are
 * inserted one at a time, each getting its key back from the sequence's current value; updates
 * find rows by that key, and deletes commit and then adjust the grid's selection on the Swing
 * event thread. Every write ends with a commit or a rollback on the controller's connection.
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
import org.zaltefen.lastampkasa.VOObjekti.ReferentiProdajnaMestaVO;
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

public class ReferentiProdajnaMestaGridController extends GridController implements GridDataLocator {


	private ReferentiFrame gridFrame = null;
	/**
	 * Connection taken when the controller is built; inserts, updates and deletes commit or roll
	 * back on it.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();

	public ReferentiProdajnaMestaGridController(ReferentiFrame gridFrame) {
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

			// The selected referent's id is written into the SQL text, so QueryUtil gets no bind
			// values.
			String sql = "SELECT referenti_prodajna_mesta.referenti_prodajna_mesta_id,referenti_prodajna_mesta.referenti_id,referenti_prodajna_mesta.prodajna_mesta_id,prodajna_mesta.sifra_pm,prodajna_mesta.opis " +
					"FROM referenti_prodajna_mesta, prodajna_mesta WHERE referenti_prodajna_mesta.referenti_id = "+gridVO.getReferentiId() +
					" AND referenti_prodajna_mesta.prodajna_mesta_id = prodajna_mesta.prodajna_mesta_id "+
					"ORDER BY prodajna_mesta.sifra_pm";



			// Attribute-to-column map for QueryUtil filters and sorting; code and description come
			// from the joined prodajna_mesta and are only read.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("referentiProdajnaMestaId","referenti_prodajna_mesta.referenti_prodajna_mesta_id");
			attribute2dbField.put("referentiId","referenti_prodajna_mesta.referenti_id");
			attribute2dbField.put("prodajnaMestaId","referenti_prodajna_mesta.prodajna_mesta_id");
			attribute2dbField.put("prodajnaMestaSifra","prodajna_mesta.sifra_pm");
			attribute2dbField.put("prodajnaMestaNaziv","prodajna_mesta.opis");




			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					ReferentiProdajnaMestaVO.class,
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


		for (int i = 0; i < newValueObjects.size(); i++) {
			
			ReferentiProdajnaMestaVO newVO = (ReferentiProdajnaMestaVO)newValueObjects.get(i);
			// Each new row is tied to the master referent before any insert runs.
			newVO.setReferentiId(gridVO.getReferentiId());
			
			
			
			}

		// The key column is not mapped, so the insert does not supply referenti_prodajna_mesta_id;
		// only the referent and the sale point are written.
		Map attribute2dbField = new HashMap();
		attribute2dbField.put("referentiId","referenti_id");
		attribute2dbField.put("prodajnaMestaId","prodajna_mesta_id");

		// Rows are inserted one per call because each key is read right after its own insert;
		// inserting them all first would leave only the last key readable.
		for (int i = 0; i < newValueObjects.size(); i++) {
			ArrayList jedanVO = new ArrayList();
			jedanVO.add(newValueObjects.get(i));
			Response res = QueryUtil.insertTable(
					conn,
					jedanVO,
					"referenti_prodajna_mesta",
					attribute2dbField,
					"Y","N",false);

			// A failed insert rolls back every row inserted earlier in this call and returns the
			// error.
			if (res.isError()) {
				conn.rollback();
				return res;
			}

			// preuzmi generisani id iz sekvence
			String query = "SELECT CURRVAL('referenti_prodajna_mesta_referenti_prodajna_mesta_id_seq')";
			Statement stmtcur = conn.createStatement();
			try {
				ResultSet rset = stmtcur.executeQuery(query);

			    if(rset.next())
			    {
			    	ReferentiProdajnaMestaVO curVO = (ReferentiProdajnaMestaVO)newValueObjects.get(i);
			    	// The key read back is stored on the same VO, so the grid row carries its real
			    	// id.
			    	curVO.setReferentiProdajnaMestaId(rset.getInt(1));
			    } //if(rset.next())
			    rset.close();
			} catch (SQLException ex) {
				// A failure while reading the key rolls back all inserts of this call and rethrows
				// the exception to the caller.
				conn.rollback();
				throw ex;
			} finally {
				stmtcur.close();
			}
		} // for (int i = 0; i < newValueObjects.size(); i++) {
		// Committed only after every row has been inserted and has its key.
		conn.commit();







		// Returns the new objects, which now hold their keys.
		return new VOListResponse(newValueObjects,false,newValueObjects.size());
	}//insertRecords

	public Response updateRecords(int[] rowNumbers,
			ArrayList oldPersistentObjects,
			ArrayList persistentObjects)
			throws Exception {

			Map attribute2dbField = new HashMap();
			attribute2dbField.put("referentiProdajnaMestaId","referenti_prodajna_mesta_id");
			attribute2dbField.put("referentiId","referenti_id");
			attribute2dbField.put("prodajnaMestaId","prodajna_mesta_id");


			HashSet pk = new HashSet();
			// referentiProdajnaMestaId is the key updateTable uses to locate each row.
			pk.add("referentiProdajnaMestaId");
			for(int i=0;i<persistentObjects.size();i++) {
				// The old and new lists are paired by index, so both must list the same rows in
				// the same order.
				ReferentiProdajnaMestaVO oldVO = (ReferentiProdajnaMestaVO)oldPersistentObjects.get(i);
				ReferentiProdajnaMestaVO newVO = (ReferentiProdajnaMestaVO)persistentObjects.get(i);

				Response res = QueryUtil.updateTable(
						conn,
						pk,
						oldVO,
						newVO,
						"referenti_prodajna_mesta",
						attribute2dbField,"Y","N",false);




				// The first failing row rolls back every update of this call, and its response is
				// returned.
				if (res.isError()) {
					conn.rollback();
					return res;
				}
			}
			conn.commit();

			return new VOListResponse(persistentObjects,false,persistentObjects.size());

	}//updateRecords



	public Response deleteRecords(ArrayList persistentObjects) throws Exception {

		PreparedStatement stmt = null;
		try {
			// One prepared statement is reused for every deleted link.
			stmt = conn.prepareStatement("delete from referenti_prodajna_mesta WHERE referenti_prodajna_mesta_id = ?");
			for(int i=0;i<persistentObjects.size();i++) {
				ReferentiProdajnaMestaVO vo = (ReferentiProdajnaMestaVO)persistentObjects.get(i);
				stmt.setInt(1,vo.getReferentiProdajnaMestaId());

				stmt.execute();
			}	//for
			// One commit covers all deletes of this call.
			conn.commit();

		 // Queued on the Swing event thread so it runs after this call returns: if sale points
		 // remain, the last one is selected; otherwise the grid is cleared and reloaded.
		 SwingUtilities.invokeLater(new Runnable() {public void run() {if (gridFrame.getGridVezaProdajnaMesta().getVOListTableModel().getRowCount() > 0) {
			 gridFrame.getGridVezaProdajnaMesta().setRowSelectionInterval(gridFrame.getGridVezaProdajnaMesta().getVOListTableModel().getRowCount() - 1, gridFrame.getGridVezaProdajnaMesta().getVOListTableModel().getRowCount() - 1);
		     } else {
				gridFrame.getGridVezaProdajnaMesta().clearData();
				gridFrame.getGridVezaProdajnaMesta().reloadData();
		    }
		  }});

			return new VOResponse(Boolean.TRUE);
		} catch (SQLException ex) {
			// An SQL failure rolls back the deletes of this call and returns its message.
			conn.rollback();
			return new ErrorResponse(ex.getMessage());
		}finally {
			try {
				if (stmt !=null)
					stmt.close();
			} catch (SQLException e) {
			}
		}

	}


	@Override
	public void selectedCell(int rowNumber, int columnIndex,
			String attributeName, ValueObject persisentObject) {


	}

	@Override
	public void createValueObject(ValueObject valueObject) {
		ReferentiProdajnaMestaVO vo = (ReferentiProdajnaMestaVO)valueObject;
			// Each new row makes the frame's sale point control reload its items.
			gridFrame.getVezaProdajnaMesta().reloadItems();

	}//createValueObject

	@Override
	public void exportGrid(ExportOptions exportOptions) {
		// Sets the export title on the first component's options.
		GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
		String naslov = "Prodajna mesta za referenta";
		gridOpts.setTitle(naslov);
	}//exportGrid


}
