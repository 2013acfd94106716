/*
 * Stand-in for OpenSwing's GridController, written from the project's callers: the callbacks a
 * GridControl calls while it loads, selects, edits, saves, deletes, renders and exports its rows.
 * Every default is harmless, since subclasses override only some of them.
 */
package org.openswing.swing.table.client;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;

public class GridController {

    public GridController() {
    }

    /** After every load, once the rows are in the grid. */
    public void loadDataCompleted(boolean error) {
    }

    /** When the selected row changes (-1: no selection). */
    public void rowChanged(int rowNumber) {
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /** On Enter in the grid while it is read only. */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
    }

    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistentObject) {
    }

    /** On Save in INSERT mode, with the new rows; a VOListResponse of the saved rows, or an error. */
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        return new ErrorResponse("Unos nije podržan");
    }

    /** On Save in EDIT mode, with the changed rows and copies of them taken before editing. */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        return new ErrorResponse("Izmena nije podržana");
    }

    /** On Delete, with the selected rows. */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        return new ErrorResponse("Brisanje nije podržano");
    }

    public boolean beforeInsertGrid(GridControl grid) {
        return true;
    }

    public boolean beforeEditGrid(GridControl grid) {
        return true;
    }

    public void afterEditGrid(GridControl grid) {
    }

    public boolean beforeDeleteGrid(GridControl grid) {
        return true;
    }

    public void afterDeleteGrid() {
    }

    /** Called with the new row of INSERT mode (insert or copy) before it is edited. */
    public void createValueObject(ValueObject valueObject) throws Exception {
    }

    /** Called when a cell edit is committed, before the value is written; false rejects it. */
    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /** After reloadData has put the new rows in the grid, before loadDataCompleted. */
    public void afterReloadGrid() {
    }

    /** On Export, before the file is written; the project sets the title here. */
    public void exportGrid(ExportOptions exportOptions) {
    }

    /** Background of a cell; value is the raw attribute value. null means the default colour. */
    public Color getBackgroundColor(int row, String attributeName, Object value) {
        return null;
    }

    /** Font of a cell; null means defaultFont. */
    public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
        return null;
    }
}
