/*
 * Loads and saves the grid of menu entries that sit directly under the node selected in a
 * MenuFrame's tree. loadData reads the menu table name from the frame's menu form and the parent
 * id from the selected tree node's MeniVO, builds a query over that table and passes it to
 * QueryUtil with the grid's GridParams, so the grid's filtering, sorting and paging are applied.
 * updateRecords writes back each edited row on the same connection, commits once after all rows,
 * or rolls back at the first failed row. exportGrid only sets the export title.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MeniGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.zaltefen.lastampkasa.VOObjekti.MeniVO;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class MenuGridController extends GridController implements  GridDataLocator {

	private MenuFrame gridFrame = null;
	/**
	 * Taken once, when the instance is created, and shared by both methods, so commit and rollback
	 * in updateRecords act on this one connection.
	 */
	private Connection conn = Konekcija.uzmiKonekciju();
	
	public MenuGridController(MenuFrame gridFram) {
		this.gridFrame = gridFram;
	}

	@Override
	public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
	
        try {
			
			MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) gridFrame.getFormMeni().getVOModel().getValueObject();
			MeniVO vo = (MeniVO) gridFrame.getFormPanel().getVOModel().getValueObject();
			String tabelaMeni = formVO.getTabelaMeni();
			MeniVO voTree = (MeniVO) gridFrame.getTreePanel().getSelectedNode().getUserObject();

			// With table menijavamp1 and a selected node whose meniId is 5, this returns the rows
			// with nadmeni_id = 5, ordered by pozicija and then naziv_meni; the root node has id
			// 0, so selecting it lists the top-level entries.
			String sql = "SELECT " + tabelaMeni + ".meni_id," + tabelaMeni + ".nadmeni_id," + tabelaMeni + ".naziv_meni," + tabelaMeni + ".pozicija FROM " + tabelaMeni + " WHERE " + tabelaMeni + ".nadmeni_id = " + voTree.getMeniId() + " ORDER BY " + tabelaMeni + ".pozicija, " + tabelaMeni + ".naziv_meni";
			
			// Maps MeniGridVO attributes to table-qualified columns so QueryUtil can turn the
			// grid's filter and sort columns into SQL.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("meniId",tabelaMeni + ".meni_id");
			attribute2dbField.put("nadmeniId",tabelaMeni + ".nadmeni_id");
			attribute2dbField.put("nazivMeni",tabelaMeni + ".naziv_meni");
			attribute2dbField.put("pozicija", tabelaMeni + ".pozicija");
			
			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField, 
					MeniGridVO.class, 
					"Y", 
					"N", 
					new GridParams(
							action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams
					),
					false				
			);
        }
        catch (Exception ex) {
        	// Any exception, including a failed cast of a form or tree value object, reaches the
        	// grid as an error response carrying only its message.
        	return new ErrorResponse(ex.getMessage());
        }
	}

	
	
	
  
	public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {

		MeniTabeleLookupVO formVO = (MeniTabeleLookupVO) gridFrame.getFormMeni().getVOModel().getValueObject();
		String tabelaMeni = formVO.getTabelaMeni();

		Map attribute2dbField = new HashMap();
		// Only meniId and pozicija are mapped, so an update changes the position column alone;
		// meniId serves as the key below.
		attribute2dbField.put("meniId","meni_id");
		attribute2dbField.put("pozicija","pozicija");
		
		HashSet pk = new HashSet();
		pk.add("meniId");
		
		MeniGridVO oldVO = null;
		MeniGridVO newVO = null;

		// The old and new lists are paired by index, so they must have the same length and order.
		for (int i=0;i<persistentObjects.size();i++) {
			oldVO = (MeniGridVO)oldPersistentObjects.get(i);
			newVO = (MeniGridVO)persistentObjects.get(i);
			Response res = QueryUtil.updateTable(
					conn,
					pk,
					oldVO,
					newVO,
					tabelaMeni,
					attribute2dbField,
					"Y",
					"N",
					false
			);
			if (res.isError()) {
				// Undoes the updates already made for earlier rows in this call, so either all
				// rows are saved or none are.
				conn.rollback();
				return res;
			}

		}
		conn.commit();
		return new VOListResponse(persistentObjects,false,persistentObjects.size());
	}
  

	public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
		
	}

	/**
	 * Postavlja naslov izvoza tabele
	 * @param exportOptions
	 */
	public void exportGrid(ExportOptions exportOptions) {

		// Uses the first component's options, so the export must contain at least one component.
		GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);

        String naslov = "meni";

		gridOpts.setTitle(naslov);
        
	}
	
}
