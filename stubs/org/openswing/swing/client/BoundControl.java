/*
 * Part of the OpenSwing stand-in (a helper base class the project never names): the common base
 * of the input controls. A panel around one editor component; listeners, focus, tooltip, font and
 * enabling go to the editor. setAttributeName binds the control to that attribute of the value
 * object of the nearest enclosing Form: the form's mode and the enabledOnInsert/OnEdit settings
 * decide whether it is editable, and a value the user commits (Enter, focus lost, selection) goes
 * through the form controller's validateControl before it is written into the value object.
 */
package org.openswing.swing.client;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public abstract class BoundControl extends JPanel {

    protected final JComponent editor;
    private String attributeName;
    private boolean canCopy = true, enabledOnInsert = true, enabledOnEdit = true, required, enabled = true, validating;
    /** Mode of the enclosing form, -1 while no form has set it (then the control is editable). */
    private int formMode = -1;
    /** updating: the display is being set by code; dirty: the user changed the text since. */
    protected boolean updating, dirty;

    protected BoundControl(JComponent editor, JComponent view) {
        super(new BorderLayout());
        this.editor = editor;
        add(view == null ? editor : view);
        editor.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
        // added first, so Enter commits before the screen's own key listeners run
        editor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) commit();
            }
        });
    }

    /** Marks the control dirty whenever the user edits the document. */
    protected void watch(Document d) {
        d.addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                dirty |= !updating;
            }

            public void removeUpdate(DocumentEvent e) {
                dirty |= !updating;
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /** The control's current value (typed for the control, converted to the attribute's type on commit). */
    public abstract Object getValue();

    /** Shows v in the editor without writing it anywhere. */
    protected abstract void display(Object v);

    /** Shows v and writes it into the form's value object (no validation: the caller sets it). */
    public void setValue(Object v) {
        show(v);
        Form f = getForm();
        if (f != null) VOModel.setValue(f.getVOModel().getValueObject(), attributeName, v);
    }

    protected void show(Object v) {
        updating = true;
        try {
            display(v);
        } finally {
            updating = false;
            dirty = false;
        }
    }

    /** Shows the value object's attribute, when the value object has it. */
    public void pull() {
        Form f = getForm();
        ValueObject vo = f == null ? null : f.getVOModel().getValueObject();
        if (VOModel.getType(vo, attributeName) != null) show(VOModel.getValue(vo, attributeName));
    }

    /** Empties the editor. */
    public void clear() {
        show(null);
    }

    /** Commits a value the user typed; false if it was rejected. */
    public boolean commit() {
        return !dirty || commitValue(getValue());
    }

    /**
     * Calls validateControl(attribute, old, new) when the value changed and writes it into the
     * value object if accepted; a rejected value is replaced by the value object's one.
     */
    protected boolean commitValue(Object v) {
        dirty = false;
        Form f = getForm();
        ValueObject vo = f == null || attributeName == null ? null : f.getVOModel().getValueObject();
        if (vo == null) return true;
        Class t = VOModel.getType(vo, attributeName);
        Object old = VOModel.getValue(vo, attributeName), nv = VOModel.convert(v, t);
        if (!VOModel.same(old, nv)) {
            FormController fc = f.getFormController();
            if (fc != null && !validating) {
                boolean ok;
                validating = true;
                try {
                    ok = fc.validateControl(attributeName, old, nv);
                } finally {
                    validating = false;
                }
                if (!ok) {
                    pull();
                    return false;
                }
            }
            VOModel.setValue(vo, attributeName, nv);
        }
        committed(f, vo);
        return true;
    }

    /** Hook run after a commit was accepted (combos copy linked attributes here). */
    protected void committed(Form f, ValueObject vo) {
    }

    public Form getForm() {
        return (Form) SwingUtilities.getAncestorOfClass(Form.class, this);
    }

    /** Called by the form: READONLY locks the control, INSERT/EDIT follow enabledOnInsert/OnEdit. */
    public void setFormMode(int mode) {
        formMode = mode;
        dirty &= mode != Consts.READONLY; // text typed but not committed is dropped
        applyEnabled();
    }

    private void applyEnabled() {
        if (editor != null)
            editor.setEnabled(enabled && (formMode < 0 || formMode == Consts.INSERT && enabledOnInsert || formMode == Consts.EDIT && enabledOnEdit));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        applyEnabled();
    }

    public boolean isEnabled() {
        return editor == null ? super.isEnabled() : editor.isEnabled();
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setCanCopy(boolean canCopy) {
        this.canCopy = canCopy;
    }

    public boolean isCanCopy() {
        return canCopy;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isRequired() {
        return required;
    }

    public void setEnabledOnInsert(boolean enabledOnInsert) {
        this.enabledOnInsert = enabledOnInsert;
        applyEnabled();
    }

    public void setEnabledOnEdit(boolean enabledOnEdit) {
        this.enabledOnEdit = enabledOnEdit;
        applyEnabled();
    }

    public synchronized void addKeyListener(KeyListener l) {
        if (editor == null) super.addKeyListener(l);
        else editor.addKeyListener(l);
    }

    public synchronized void addFocusListener(FocusListener l) {
        if (editor == null) super.addFocusListener(l);
        else editor.addFocusListener(l);
    }

    public void requestFocus() {
        editor.requestFocus();
    }

    public boolean requestFocusInWindow() {
        return editor.requestFocusInWindow();
    }

    public void setToolTipText(String text) {
        super.setToolTipText(text);
        if (editor != null) editor.setToolTipText(text);
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (editor != null) editor.setFont(font);
    }
}
