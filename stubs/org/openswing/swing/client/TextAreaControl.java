/*
 * Stand-in for OpenSwing's TextAreaControl, written from the project's callers: a scrollable
 * multi-line text area bound like a TextControl (see BoundControl).
 */
package org.openswing.swing.client;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextAreaControl extends BoundControl {

    private final JTextArea area;

    public TextAreaControl() {
        this(new JTextArea(3, 20));
    }

    private TextAreaControl(JTextArea area) {
        super(area, new JScrollPane(area));
        this.area = area;
        area.setLineWrap(true);
        watch(area.getDocument());
    }

    public JTextArea getTextArea() {
        return area;
    }

    public Object getValue() {
        return area.getText();
    }

    protected void display(Object v) {
        area.setText(v == null ? "" : v.toString());
    }
}
