/*
 * Stand-in for OpenSwing's FormController, written from the project's callers: the callbacks a
 * Form calls while it loads, validates, inserts, updates and deletes its value object. Every
 * default is harmless, since subclasses override only some of them.
 */
package org.openswing.swing.form.client;

import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;

public class FormController {

    public FormController() {
    }

    /** On reload: a VOResponse replaces the form's value object; null keeps the current one. */
    public Response loadData(Class valueObjectClass) {
        return null;
    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        return new ErrorResponse("Unos nije podržan");
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        return new ErrorResponse("Izmena nije podržana");
    }

    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        return new ErrorResponse("Brisanje nije podržano");
    }

    /** Called before a new value is written into the value object; false rejects it. */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /** Called with a new value object (insert, copy), already in the form's model. */
    public void createPersistentObject(ValueObject persistentObject) {
    }

    public boolean beforeInsertData(Form form) {
        return true;
    }

    public boolean beforeEditData(Form form) {
        return true;
    }

    public boolean beforeDeleteData(Form form) {
        return true;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public void afterDeleteData() {
    }

    /** Called after the form's mode changed (Consts.READONLY, INSERT or EDIT). */
    public void modeChanged(int currentMode) {
    }
}
