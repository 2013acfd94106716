/*
 * Stand-in for OpenSwing's ButtonColumn, written from the project's callers: a cell showing a
 * button (text and/or icon). A click selects the row and then notifies the ActionListeners. The
 * grid lets it be clicked in READONLY mode only with setEnableInReadOnlyMode(true).
 */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ButtonColumn extends Column {

    private String text;
    private Icon icon;
    private boolean enableInReadOnlyMode;

    public void setText(String text) { this.text = text; }
    public void setIcon(Icon icon) { this.icon = icon; }
    public void setEnableInReadOnlyMode(boolean b) { enableInReadOnlyMode = b; }
    public boolean isEnableInReadOnlyMode() { return enableInReadOnlyMode; }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    public String format(Object value) {
        return text == null ? "" : text;
    }

    private JButton button() {
        JButton b = new JButton(text, icon);
        b.setMargin(new java.awt.Insets(0, 0, 0, 0));
        return b;
    }

    public TableCellRenderer getCellRenderer() {
        final JButton b = button();
        return (t, v, sel, focus, row, col) -> b;
    }

    public TableCellEditor getCellEditor() {
        final JButton b = button();
        class Editor extends AbstractCellEditor implements TableCellEditor {
            private JTable table;
            private int row;
            {
                b.addActionListener(e -> {
                    cancelCellEditing();
                    table.setRowSelectionInterval(row, row);
                    ActionEvent ev = new ActionEvent(ButtonColumn.this, ActionEvent.ACTION_PERFORMED, getColumnName());
                    for (ActionListener l : ButtonColumn.this.listenerList.getListeners(ActionListener.class)) l.actionPerformed(ev);
                });
            }

            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int r, int c) {
                table = t;
                row = r;
                return b;
            }

            public Object getCellEditorValue() {
                return null;
            }
        }
        return new Editor();
    }
}
