/*
 * Stand-in for OpenSwing's ComboVOColumn, written from the project's callers: columnName is a
 * foreign key of the row; the lookup value objects come (lazily, and again after reloadItems) from
 * an ItemsDataLocator. Cells show the visible lookup columns of the matching lookup row; choosing
 * one copies each addCombo2ParentLink(lookupAttr, rowAttr) into the row. Unless
 * setNullAsDefaultValue(true), a new row starts with the first lookup row.
 */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ComboVOColumn extends Column {

    private ItemsDataLocator locator;
    private String lookupClassName, foreignKeyAttributeName;
    private boolean nullAsDefaultValue;
    private final List<String[]> links = new ArrayList<>();
    private final List<String> visibleColumns = new ArrayList<>();
    private List items;

    public void setComboDataLocator(ItemsDataLocator locator) { this.locator = locator; }
    public void setComboValueObjectClassName(String name) { lookupClassName = name; }
    public void setForeignKeyAttributeName(String attr) { foreignKeyAttributeName = attr; }
    public void setNullAsDefaultValue(boolean b) { nullAsDefaultValue = b; }
    /** The drop-down and the cells show the setVisibleColumn attributes (the key when there are none). */
    public void setAllColumnVisible(boolean b) { }
    /** Widths of the drop-down columns are not laid out: the visible columns are shown as one text. */
    public void setPreferredWidthColumn(String attr, int width) { }

    public void addCombo2ParentLink(String lookupAttr, String rowAttr) {
        links.add(new String[]{lookupAttr, rowAttr});
    }

    public void setVisibleColumn(String attr, boolean visible) {
        visibleColumns.remove(attr);
        if (visible) visibleColumns.add(attr);
    }

    /** Drops the lookup rows; they are fetched again from the locator on next use. */
    public void reloadItems() {
        items = null;
    }

    private List items() {
        if (items == null) {
            items = new ArrayList();
            try {
                Response r = locator.loadData(Class.forName(lookupClassName));
                if (r instanceof VOListResponse && !r.isError()) items.addAll(((VOListResponse) r).getRows());
                else if (r != null) System.err.println("ComboVOColumn " + getColumnName() + ": " + r.getErrorMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return items;
    }

    private String keyAttr() {
        if (foreignKeyAttributeName != null) return foreignKeyAttributeName;
        for (String[] l : links) if (l[1].equals(getColumnName())) return l[0];
        return getColumnName();
    }

    private Object find(Object key) {
        if (key != null) for (Object it : items()) if (VOModel.sameKey(VOModel.getValue(it, keyAttr()), key)) return it;
        return null;
    }

    private String text(Object item) {
        List<String> attrs = visibleColumns.isEmpty() ? List.of(keyAttr()) : visibleColumns;
        StringBuilder sb = new StringBuilder();
        for (String a : attrs) {
            Object v = VOModel.getValue(item, a);
            if (v != null) sb.append(sb.length() > 0 ? "  " : "").append(v);
        }
        return sb.toString();
    }

    public String format(Object value) {
        Object it = find(value);
        return it != null ? text(it) : super.format(value);
    }

    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) return null;
        for (Object it : items())
            if (text.equalsIgnoreCase(text(it)) || text.equals(String.valueOf(VOModel.getValue(it, keyAttr())))) return VOModel.getValue(it, keyAttr());
        throw new IllegalArgumentException(text);
    }

    /** value is a lookup row (from the editor) or a key: the matching lookup row's links are copied. */
    public void write(ValueObject vo, Object value) {
        Object it = value != null && items().stream().anyMatch(o -> o == value) ? value : find(value);
        if (it == null) {
            super.write(vo, value);
            return;
        }
        boolean keySet = false;
        for (String[] l : links) {
            VOModel.setValue(vo, l[1], VOModel.getValue(it, l[0]));
            keySet |= l[1].equals(getColumnName());
        }
        if (!keySet) super.write(vo, VOModel.getValue(it, keyAttr()));
    }

    public void initNewRow(ValueObject vo) {
        if (!nullAsDefaultValue && !items().isEmpty()) write(vo, items().get(0));
    }

    public TableCellEditor getCellEditor() {
        final JComboBox<Object> combo = new JComboBox<>();
        combo.setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean focus) {
                return super.getListCellRendererComponent(l, v == null ? "" : text(v), i, sel, focus);
            }
        });
        return new DefaultCellEditor(combo) {
            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int row, int col) {
                combo.removeAllItems();
                for (Object it : items()) combo.addItem(it);
                combo.setSelectedItem(find(v));
                return combo;
            }
        };
    }
}
