/*
 * Stand-in for OpenSwing's ComboBoxVOControl, written from the project's callers: a lookup combo
 * whose items are the value objects an ItemsDataLocator returns (loaded on first use, focus,
 * popup or the first value shown, and on reloadItems). It shows the visible columns of each item. Its value is the item's key attribute
 * (setForeignKeyAttributeName, else the lookup attribute linked to the control's attribute name).
 * A selection (user, setSelectedIndex, setValue) copies, through every addCombo2ParentLink(lookupAttribute,
 * formAttribute), that attribute of the chosen item into the enclosing Form's value object (so validateControl
 * can read them), goes through validateControl, and the controls bound to them are refreshed.
 */
package org.openswing.swing.client;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class ComboBoxVOControl extends BoundControl {

    private final JComboBox combo;
    private ItemsDataLocator locator;
    private String voClassName, foreignKey;
    private final List<String[]> links = new ArrayList<>();
    private final List<String> visible = new ArrayList<>();
    private boolean allColumnVisible = true, loaded;

    public ComboBoxVOControl() {
        super(new JComboBox(), null);
        combo = (JComboBox) editor;
        combo.setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean focus) {
                return super.getListCellRendererComponent(l, v == null ? " " : text(v), i, sel, focus);
            }
        });
        combo.addActionListener(e -> {
            if (!updating) commitValue(getValue());
        });
        combo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                load();
            }
        });
        combo.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                load();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    private void load() {
        if (!loaded) reloadItems();
    }

    /** Asks the locator for the items again; the item matching the current value stays selected. */
    public void reloadItems() {
        loaded = true;
        Form f = getForm();
        ValueObject vo = f == null ? null : f.getVOModel().getValueObject();
        Object v = VOModel.getType(vo, getAttributeName()) != null ? VOModel.getValue(vo, getAttributeName()) : getValue();
        List rows = new ArrayList();
        if (locator != null) {
            Class c = null;
            try {
                c = Class.forName(voClassName);
            } catch (Exception ex) {
                System.err.println("ComboBoxVOControl: class " + voClassName + " not available: " + ex);
            }
            Response r = locator.loadData(c);
            if (r instanceof VOListResponse && !r.isError()) rows = ((VOListResponse) r).getRows();
            else if (r != null) System.err.println("ComboBoxVOControl: " + r.getErrorMessage());
        }
        updating = true;
        try {
            combo.setModel(new DefaultComboBoxModel(rows.toArray()));
        } finally {
            updating = false;
        }
        show(v);
    }

    private String keyAttribute() {
        if (foreignKey != null) return foreignKey;
        for (String[] l : links)
            if (l[1].equals(getAttributeName())) return l[0];
        return getAttributeName();
    }

    /** Text of the visible columns of item (all its attributes when none was chosen). */
    private String text(Object item) {
        List<String> cols = new ArrayList<>(visible);
        if (cols.isEmpty() && allColumnVisible)
            for (Method m : item.getClass().getMethods())
                if (m.getParameterCount() == 0 && m.getName().matches("(get|is)[A-Z].*") && !m.getName().equals("getClass"))
                    cols.add(m.getName().substring(m.getName().startsWith("is") ? 2 : 3));
        StringBuilder b = new StringBuilder();
        for (String c : cols) {
            Object v = VOModel.getValue(item, c);
            b.append(b.length() > 0 ? "  " : "").append(v == null ? "" : v);
        }
        return b.toString();
    }

    public Object getValue() {
        Object it = combo.getSelectedItem();
        return it == null ? null : VOModel.getValue(it, keyAttribute());
    }

    protected void display(Object v) {
        if (v != null && !loaded) {
            reloadItems();
            return;
        }
        int idx = -1;
        for (int i = 0; i < combo.getItemCount() && idx < 0; i++)
            if (VOModel.sameKey(VOModel.getValue(combo.getItemAt(i), keyAttribute()), v)) idx = i;
        combo.setSelectedIndex(idx);
    }

    /** Selects the item whose key equals v and commits it. */
    public void setValue(Object v) {
        load();
        show(v);
        commitValue(getValue());
    }

    public void setSelectedIndex(int index) {
        load();
        updating = true;
        try {
            combo.setSelectedIndex(index);
        } finally {
            updating = false;
        }
        commitValue(getValue());
    }

    /** The chosen item's other linked attributes are in the value object before validateControl reads them. */
    protected boolean commitValue(Object v) {
        Form f = getForm();
        ValueObject vo = f == null ? null : f.getVOModel().getValueObject();
        if (vo != null) copyLinks(vo, false);
        return super.commitValue(v);
    }

    /** Copies the chosen item's linked attributes into vo, the one of the control's own attribute only if own. */
    private void copyLinks(ValueObject vo, boolean own) {
        Object it = combo.getSelectedItem();
        for (String[] l : links)
            if (own || !l[1].equals(getAttributeName())) VOModel.setValue(vo, l[1], it == null ? null : VOModel.getValue(it, l[0]));
    }

    protected void committed(Form f, ValueObject vo) {
        copyLinks(vo, true);
        for (BoundControl c : f.getControls())
            for (String[] l : links)
                if (c != this && l[1].equals(c.getAttributeName())) c.pull();
    }

    public int getRowCount() {
        load();
        return combo.getItemCount();
    }

    /** Text of the visible columns of the item at row. */
    public String getValueAt(int row) {
        load();
        return text(combo.getItemAt(row));
    }

    /** The inner combo; its selected item is the lookup value object itself. */
    public JComboBox getComboBox() {
        return combo;
    }

    public void addItemListener(ItemListener l) {
        combo.addItemListener(l);
    }

    public void setComboDataLocator(ItemsDataLocator locator) {
        this.locator = locator;
    }

    public void setComboValueObjectClassName(String className) {
        voClassName = className;
    }

    public void addCombo2ParentLink(String comboAttributeName, String parentAttributeName) {
        links.add(new String[]{comboAttributeName, parentAttributeName});
    }

    public void setForeignKeyAttributeName(String attributeName) {
        foreignKey = attributeName;
    }

    public void setAllColumnVisible(boolean allColumnVisible) {
        this.allColumnVisible = allColumnVisible;
    }

    public void setVisibleColumn(String attributeName, boolean visible) {
        this.visible.remove(attributeName);
        if (visible) this.visible.add(attributeName);
    }

    /** Column widths are not kept: the items are shown as one line of text. */
    public void setPreferredWidthColumn(String attributeName, int width) {
    }
}
