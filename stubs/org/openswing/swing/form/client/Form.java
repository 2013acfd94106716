/*
 * Stand-in for OpenSwing's Form, written from the project's callers: a panel whose input controls
 * (found anywhere inside it, when needed) are bound by attribute name to the attributes of its
 * value object. Modes READONLY, INSERT and EDIT (Consts); reload, insert, edit, copy, save and
 * delete call the FormController's callbacks; the buttons handed to it run those actions and are
 * enabled by mode.
 */
package org.openswing.swing.form.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openswing.swing.client.BoundControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class Form extends JPanel {

    private final VOModel model = new VOModel();
    private Class voClass;
    private FormController controller;
    private int mode = Consts.READONLY;
    /** Until a mode is set (some dialogs never set one) the controls stay editable. */
    private boolean modeSet;
    /** Copy of the value object taken when EDIT started, handed to updateRecord. */
    private ValueObject oldVO;
    private AbstractButton insertButton, editButton, copyButton, deleteButton, saveButton, reloadButton;
    /** The grid of linkGrid, its key attributes and whether it is reloaded after an insert, an edit or a delete. */
    private GridControl grid;
    private HashSet gridPk;
    private boolean[] reloadGridAfter = new boolean[3];

    public Form() {
    }

    /** Loads the value object class; the model gets a new, empty instance of it. */
    public void setVOClassName(String className) {
        try {
            voClass = Class.forName(className);
            model.setValueObject(newVO());
        } catch (Throwable ex) {
            voClass = null;
            System.err.println("Form: value object class " + className + " not available: " + ex);
        }
    }

    private ValueObject newVO() throws Exception {
        return voClass == null ? null : (ValueObject) voClass.getDeclaredConstructor().newInstance();
    }

    public void setFormController(FormController controller) {
        this.controller = controller;
    }

    public FormController getFormController() {
        return controller;
    }

    public VOModel getVOModel() {
        return model;
    }

    public int getMode() {
        return mode;
    }

    /** The bound controls inside this form (not inside a nested form). */
    public List<BoundControl> getControls() {
        List<BoundControl> l = new ArrayList<>();
        collect(this, l);
        return l;
    }

    private static void collect(Container c, List<BoundControl> l) {
        for (Component x : c.getComponents())
            if (x instanceof BoundControl) l.add((BoundControl) x);
            else if (x instanceof Container && !(x instanceof Form)) collect((Container) x, l);
    }

    /**
     * INSERT puts a new value object into the model, calls createPersistentObject and shows it;
     * EDIT keeps a copy of the value object for updateRecord; READONLY locks the controls.
     */
    public void setMode(int mode) {
        if (mode == Consts.INSERT) {
            try {
                ValueObject vo = newVO();
                if (vo != null) model.setValueObject(vo);
            } catch (Exception ex) {
                System.err.println("Form: cannot create value object: " + ex);
            }
            changeMode(mode);
            if (controller != null && model.getValueObject() != null) controller.createPersistentObject(model.getValueObject());
            pull();
        } else {
            if (mode == Consts.EDIT) oldVO = VOModel.copy(model.getValueObject());
            changeMode(mode);
        }
    }

    private void changeMode(int mode) {
        this.mode = mode;
        modeSet = true;
        for (BoundControl c : getControls()) c.setFormMode(mode);
        boolean ro = mode == Consts.READONLY;
        for (AbstractButton b : new AbstractButton[]{insertButton, editButton, copyButton, deleteButton})
            if (b != null) b.setEnabled(ro);
        if (saveButton != null) saveButton.setEnabled(!ro);
        if (controller != null) controller.modeChanged(mode);
    }

    /** Controls added since the last mode change get the form's mode when it is shown. */
    public void addNotify() {
        super.addNotify();
        if (modeSet) for (BoundControl c : getControls()) c.setFormMode(mode);
    }

    /** As the insert button: beforeInsertData, then INSERT mode. */
    public void insert() {
        if (controller == null || controller.beforeInsertData(this)) setMode(Consts.INSERT);
    }

    /** As the edit button: beforeEditData, then EDIT mode. */
    public void edit() {
        if (controller == null || controller.beforeEditData(this)) setMode(Consts.EDIT);
    }

    /**
     * A copy of the value object, without the attributes of controls set with setCanCopy(false),
     * becomes the new value object; createPersistentObject is called with it and the form enters
     * INSERT mode.
     */
    public void copy() {
        ValueObject vo = VOModel.copy(model.getValueObject());
        if (vo == null) return;
        for (BoundControl c : getControls())
            if (!c.isCanCopy()) VOModel.setValue(vo, c.getAttributeName(), null);
        model.setValueObject(vo);
        changeMode(Consts.INSERT);
        if (controller != null) controller.createPersistentObject(vo);
        pull();
    }

    /**
     * Calls loadData; a value object in the response replaces the model's one (which is still in
     * place while loadData runs) and is shown; an error is shown. Then loadDataCompleted.
     */
    public void reload() {
        if (controller == null) return;
        Response r;
        try {
            r = controller.loadData(voClass);
        } catch (Exception ex) {
            r = new ErrorResponse(ex.toString());
        }
        boolean error = r != null && r.isError();
        if (error) showError(r);
        else if (r instanceof VOResponse && ((VOResponse) r).getVo() instanceof ValueObject) {
            model.setValueObject((ValueObject) ((VOResponse) r).getVo());
            if (mode == Consts.EDIT) oldVO = VOModel.copy(model.getValueObject());
        }
        pull();
        controller.loadDataCompleted(error);
    }

    public void executeReload() {
        reload();
    }

    /**
     * Commits the controls, checks required ones, then calls insertRecord (INSERT) or
     * updateRecord(copy taken at EDIT, value object) (EDIT). On success the form keeps the saved
     * value object, goes READONLY and calls afterInsertData/afterEditData; on failure it shows the
     * error and stays in its mode.
     */
    public boolean save() {
        if (mode == Consts.READONLY || controller == null || !push()) return false;
        ValueObject vo = model.getValueObject();
        for (BoundControl c : getControls()) {
            Object v = VOModel.getValue(vo, c.getAttributeName());
            if (c.isRequired() && c.isEnabled() && (v == null || v.toString().trim().isEmpty())) {
                OptionPane.showMessageDialog(this, "Obavezno polje nije popunjeno", "Greška", JOptionPane.ERROR_MESSAGE);
                c.requestFocus();
                return false;
            }
        }
        int m = mode;
        Response r;
        try {
            r = m == Consts.INSERT ? controller.insertRecord(vo) : controller.updateRecord(oldVO, vo);
        } catch (Exception ex) {
            r = new ErrorResponse(ex.toString());
        }
        if (r == null || r.isError()) {
            showError(r);
            return false;
        }
        model.setValueObject(vo);
        oldVO = null;
        changeMode(Consts.READONLY);
        pull();
        if (reloadGridAfter[m == Consts.INSERT ? 0 : 1]) reloadGrid(vo);
        if (m == Consts.INSERT) controller.afterInsertData();
        else controller.afterEditData();
        return true;
    }

    /** As the delete button: beforeDeleteData, deleteRecord, then an empty form and afterDeleteData. */
    public boolean delete() {
        ValueObject vo = model.getValueObject();
        if (controller == null || vo == null || !controller.beforeDeleteData(this)) return false;
        Response r;
        try {
            r = controller.deleteRecord(vo);
        } catch (Exception ex) {
            r = new ErrorResponse(ex.toString());
        }
        if (r == null || r.isError()) {
            showError(r);
            return false;
        }
        changeMode(Consts.READONLY);
        try {
            ValueObject n = newVO();
            if (n != null) model.setValueObject(n);
        } catch (Exception ex) {
        }
        cleanUp();
        if (reloadGridAfter[2]) reloadGrid(null);
        controller.afterDeleteData();
        return true;
    }

    private void showError(Response r) {
        OptionPane.showMessageDialog(this, r instanceof ErrorResponse ? ((ErrorResponse) r).getErrorMessage() : "Greška",
                "Greška", JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the value object in every bound control. */
    public void pull() {
        for (BoundControl c : getControls()) c.pull();
    }

    /** Shows the value object's attribute in the controls bound to it. */
    public void pull(String attributeName) {
        for (BoundControl c : getControls())
            if (attributeName.equals(c.getAttributeName())) c.pull();
    }

    /** Writes what the user typed into the value object; false if a value was rejected. */
    public boolean push() {
        boolean ok = true;
        for (BoundControl c : getControls()) ok &= c.commit();
        return ok;
    }

    /** Empties the controls (the value object is kept; the edits are not undone afterwards). */
    public void cleanUp() {
        for (BoundControl c : getControls()) c.clear();
        oldVO = null;
    }

    public void cleanUp(boolean resetVO) {
        cleanUp();
    }

    /**
     * Ties the form to the grid it details: the form's navigator bar moves the grid's selection
     * (the screens reload the form themselves when the grid row changes), and the grid is reloaded
     * after a save of an insert or an edit, or after a delete, as the three flags ask.
     */
    public void linkGrid(GridControl grid, HashSet pkAttributes, boolean afterInsert, boolean afterEdit, boolean afterDelete, NavigatorBar navBar) {
        this.grid = grid;
        gridPk = pkAttributes;
        reloadGridAfter = new boolean[]{afterInsert, afterEdit, afterDelete};
        if (navBar != null) navBar.setGrid(grid);
    }

    /** Reloads the linked grid and selects the row whose key attributes are those of vo, if it is there. */
    private void reloadGrid(ValueObject vo) {
        if (grid == null) return;
        grid.reloadData();
        for (int i = 0; vo != null && gridPk != null && !gridPk.isEmpty() && i < grid.getVOListTableModel().getRowCount(); i++) {
            ValueObject row = grid.getVOListTableModel().getObjectForRow(i);
            if (gridPk.stream().allMatch(a -> VOModel.getValue(vo, (String) a) != null && Objects.equals(VOModel.getValue(vo, (String) a), VOModel.getValue(row, (String) a)))) {
                grid.setRowSelectionInterval(i, i);
                return;
            }
        }
    }

    private AbstractButton wire(AbstractButton b, ActionListener l) {
        if (b != null) {
            b.addActionListener(l);
            b.setEnabled(b == saveButton ? mode != Consts.READONLY : b == reloadButton || mode == Consts.READONLY);
        }
        return b;
    }

    public void setInsertButton(InsertButton b) {
        insertButton = wire(b, e -> insert());
    }

    public void setEditButton(EditButton b) {
        editButton = wire(b, e -> edit());
    }

    public void setCopyButton(CopyButton b) {
        copyButton = wire(b, e -> copy());
    }

    public void setDeleteButton(DeleteButton b) {
        deleteButton = wire(b, e -> delete());
    }

    public void setSaveButton(SaveButton b) {
        saveButton = b;
        wire(b, e -> save());
    }

    public void setReloadButton(ReloadButton b) {
        reloadButton = b;
        // In INSERT/EDIT the button cancels the edits, unless the screen handles it with a listener of its own.
        wire(b, e -> {
            if (mode == Consts.READONLY || b.getActionListeners().length == 1) {
                changeMode(Consts.READONLY);
                reload();
            }
        });
    }
}
