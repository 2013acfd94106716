/* Stand-in for OpenSwing's CheckBoxColumn, written from the project's callers: a boolean attribute shown as a check box. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class CheckBoxColumn extends Column {

    public String format(Object value) {
        return value == null ? "" : Boolean.TRUE.equals(value) ? "Da" : "Ne";
    }

    public Object parse(String text) {
        if (text == null || text.isEmpty()) return null;
        return text.equalsIgnoreCase("da") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("y") || text.equals("1");
    }

    private static JCheckBox box() {
        JCheckBox b = new JCheckBox();
        b.setHorizontalAlignment(SwingConstants.CENTER);
        return b;
    }

    public TableCellRenderer getCellRenderer() {
        final JCheckBox b = box();
        b.setBorderPainted(false);
        return new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int row, int col) {
                b.setSelected(Boolean.TRUE.equals(v));
                b.setOpaque(true);
                b.setBackground(sel ? t.getSelectionBackground() : t.getBackground());
                return b;
            }
        };
    }

    public TableCellEditor getCellEditor() {
        return new DefaultCellEditor(box());
    }
}
