/*
 * Stand-in for OpenSwing's grid column base, written from the project's callers: a column is bound
 * by columnName to a value-object attribute and is added, in display order, to
 * GridControl.getColumnContainer(). It formats, parses, renders and edits the attribute's values.
 */
package org.openswing.swing.table.columns.client;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.message.receive.java.ValueObject;

public class Column extends JComponent {

    private String columnName, headerColumnName, additionalHeaderColumnName, sortVersus;
    private int preferredWidth = 100, textAlignment = -1;
    private boolean filterable, sortable, required = true, visible = true, duplicable, editableOnEdit, editableOnInsert;

    public void setColumnName(String columnName) { this.columnName = columnName; }
    public String getColumnName() { return columnName; }
    public void setHeaderColumnName(String headerColumnName) { this.headerColumnName = headerColumnName; }
    public String getHeaderColumnName() { return headerColumnName == null ? columnName : headerColumnName; }
    public void setAdditionalHeaderColumnName(String name) { additionalHeaderColumnName = name; }
    public String getAdditionalHeaderColumnName() { return additionalHeaderColumnName; }
    /** "ASC" or "DESC": the grid starts sorted on this column. */
    public void setSortVersus(String sortVersus) { this.sortVersus = sortVersus; }
    public String getSortVersus() { return sortVersus; }
    public void setPreferredWidth(int preferredWidth) { this.preferredWidth = preferredWidth; }
    public int getPreferredWidth() { return preferredWidth; }
    public void setTextAlignment(int textAlignment) { this.textAlignment = textAlignment; }
    public int getTextAlignment() { return textAlignment >= 0 ? textAlignment : defaultAlignment(); }
    protected int defaultAlignment() { return SwingConstants.LEFT; }
    public void setColumnFilterable(boolean b) { filterable = b; }
    public boolean isColumnFilterable() { return filterable; }
    public void setColumnSortable(boolean b) { sortable = b; }
    public boolean isColumnSortable() { return sortable; }
    public void setColumnRequired(boolean b) { required = b; }
    public boolean isColumnRequired() { return required; }
    public void setColumnVisible(boolean b) { visible = b; }
    public boolean isColumnVisible() { return visible; }
    public void setColumnDuplicable(boolean b) { duplicable = b; }
    public boolean isColumnDuplicable() { return duplicable; }
    public void setEditableOnEdit(boolean b) { editableOnEdit = b; }
    public boolean isEditableOnEdit() { return editableOnEdit; }
    public void setEditableOnInsert(boolean b) { editableOnInsert = b; }
    public boolean isEditableOnInsert() { return editableOnInsert; }

    /** Asks the grid holding this column to edit this column in the selected row. */
    public void requestFocus() {
        firePropertyChange("focus", false, true);
    }

    /** Display (and export) text of a raw attribute value. */
    public String format(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Typed value from the text a user typed; empty text is null. Throws on text it cannot read. */
    public Object parse(String text) throws Exception {
        return text == null || text.isEmpty() ? null : text;
    }

    /** Writes an edited value into the row's value object. */
    public void write(ValueObject vo, Object value) {
        VOModel.setValue(vo, columnName, value);
    }

    /** Called by the grid for each new row of INSERT mode, after createValueObject. */
    public void initNewRow(ValueObject vo) {
    }

    public TableCellRenderer getCellRenderer() {
        return new DefaultTableCellRenderer() {
            protected void setValue(Object v) {
                setText(format(v));
                setHorizontalAlignment(getTextAlignment());
            }
        };
    }

    public TableCellEditor getCellEditor() {
        final JTextField f = new JTextField();
        return new DefaultCellEditor(f) {
            private Object value;

            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int row, int col) {
                f.setBorder(BorderFactory.createLineBorder(Color.black));
                f.setHorizontalAlignment(getTextAlignment());
                return super.getTableCellEditorComponent(t, format(v), sel, row, col);
            }

            public boolean stopCellEditing() {
                try {
                    value = parse(f.getText().trim());
                } catch (Exception ex) {
                    f.setBorder(BorderFactory.createLineBorder(Color.red));
                    return false;
                }
                return super.stopCellEditing();
            }

            public Object getCellEditorValue() {
                return value;
            }
        };
    }
}
