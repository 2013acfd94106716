/*
 * Stand-in for OpenSwing's ComboColumn, written from the project's callers: an attribute holding a
 * code of a Domain (looked up in ClientSettings by setDomainId); cells show the code's description
 * and are edited with a combo box of the domain's descriptions.
 */
package org.openswing.swing.table.columns.client;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Shows a domain code as its description and reads input back as a code. parse accepts a
 * description (case ignored) or the code's text. The editor lists the codes, drawn through format.
 * The domain is looked up again on use if setDomainId found none.
 */
public class ComboColumn extends Column {

    private String domainId;
    private Domain domain;

    public void setDomainId(String domainId) {
        this.domainId = domainId;
        domain = ClientSettings.getInstance().getDomain(domainId);
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    private Domain domain() {
        if (domain == null && domainId != null) domain = ClientSettings.getInstance().getDomain(domainId);
        return domain;
    }

    public String format(Object value) {
        String d = domain() == null ? null : domain.getDescription(value);
        return d != null ? d : super.format(value);
    }

    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) return null;
        for (int i = 0; domain() != null && i < domain.size(); i++)
            if (text.equalsIgnoreCase(domain.getDescriptionAt(i)) || text.equals(String.valueOf(domain.getCodeAt(i)))) return domain.getCodeAt(i);
        throw new IllegalArgumentException(text);
    }

    public TableCellEditor getCellEditor() {
        final JComboBox<Object> combo = new JComboBox<>();
        combo.setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean focus) {
                return super.getListCellRendererComponent(l, format(v), i, sel, focus);
            }
        });
        return new DefaultCellEditor(combo) {
            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int row, int col) {
                combo.removeAllItems();
                for (int i = 0; domain() != null && i < domain.size(); i++) combo.addItem(domain.getCodeAt(i));
                combo.setSelectedIndex(domain() == null ? -1 : domain.indexOf(v));
                return combo;
            }
        };
    }
}
