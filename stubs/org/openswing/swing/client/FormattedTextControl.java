/*
 * Stand-in for OpenSwing's FormattedTextControl, written from the project's callers: a formatted
 * text field bound like the other controls (see BoundControl); its value is what the formatter
 * set with setFormatter makes of the text (the text itself without a formatter).
 */
package org.openswing.swing.client;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

public class FormattedTextControl extends BoundControl {

    private final JFormattedTextField field;

    public FormattedTextControl() {
        super(new JFormattedTextField(), null);
        field = (JFormattedTextField) editor;
        watch(field.getDocument());
    }

    public Object getValue() {
        JFormattedTextField.AbstractFormatter f = field.getFormatter();
        try {
            return f == null ? field.getText() : f.stringToValue(field.getText());
        } catch (ParseException ex) {
            return null;
        }
    }

    protected void display(Object v) {
        if (field.getFormatter() == null) field.setText(v == null ? "" : v.toString());
        else field.setValue(v);
    }

    public String getText() {
        return field.getText();
    }

    public void setFormatter(JFormattedTextField.AbstractFormatter formatter) {
        field.setFormatterFactory(new DefaultFormatterFactory(formatter));
    }

    public void setColumns(int columns) {
        field.setColumns(columns);
    }

    public void setTextAlignment(int alignment) {
        field.setHorizontalAlignment(alignment);
    }
}
