/*
 * Stand-in for OpenSwing's TextControl, written from the project's callers: a text field bound to
 * a String attribute of the enclosing Form's value object (see BoundControl), with optional
 * upper-casing and a maximum length.
 */
package org.openswing.swing.client;

import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class TextControl extends BoundControl {

    private final JTextField field;
    private int maxCharacters;
    private boolean upperCase;

    public TextControl() {
        this(new JTextField(10));
    }

    protected TextControl(JTextField field) {
        super(field, null);
        this.field = field;
        watch(field.getDocument());
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }

            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
                if (s != null && upperCase) s = s.toUpperCase();
                if (s != null && maxCharacters > 0)
                    s = s.substring(0, Math.max(0, Math.min(s.length(), maxCharacters - fb.getDocument().getLength() + length)));
                fb.replace(offset, length, s, a);
            }
        });
    }

    public Object getValue() {
        return field.getText();
    }

    protected void display(Object v) {
        field.setText(v == null ? "" : v.toString());
    }

    public String getText() {
        return field.getText();
    }

    /** As setValue: null clears the field. */
    public void setText(String text) {
        setValue(text);
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    public void addActionListener(ActionListener l) {
        field.addActionListener(l);
    }
}
