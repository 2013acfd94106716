/*
 * Stand-in for OpenSwing's CheckBoxControl, written from the project's callers: a check box bound
 * to a boolean attribute of the enclosing Form's value object (see BoundControl); every change,
 * by the user or setSelected, is committed at once.
 */
package org.openswing.swing.client;

import javax.swing.JCheckBox;

import org.openswing.swing.form.client.VOModel;

public class CheckBoxControl extends BoundControl {

    private final JCheckBox box;

    public CheckBoxControl() {
        super(new JCheckBox(), null);
        box = (JCheckBox) editor;
        box.addItemListener(e -> {
            if (!updating) commitValue(box.isSelected());
        });
    }

    public Object getValue() {
        return box.isSelected();
    }

    protected void display(Object v) {
        box.setSelected(Boolean.TRUE.equals(VOModel.convert(v, Boolean.class)));
    }

    public void setSelected(boolean selected) {
        box.setSelected(selected);
    }

    public boolean isSelected() {
        return box.isSelected();
    }

    public void setText(String text) {
        box.setText(text);
    }

    public void setActionCommand(String command) {
        box.setActionCommand(command);
    }
}
