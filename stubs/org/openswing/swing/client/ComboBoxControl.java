/*
 * Stand-in for OpenSwing's ComboBoxControl, written from the project's callers: a combo showing
 * the descriptions of a Domain; its value is the selected pair's code, bound to the enclosing
 * Form's value object (see BoundControl). A selection (user, setSelectedIndex, setValue) goes
 * through validateControl. setDomainId looks the domain up once, in ClientSettings.
 */
package org.openswing.swing.client;

import javax.swing.JComboBox;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.util.client.ClientSettings;

public class ComboBoxControl extends BoundControl {

    private final JComboBox<String> combo;
    private Domain domain;

    public ComboBoxControl() {
        super(new JComboBox<String>(), null);
        combo = (JComboBox<String>) editor;
        combo.addActionListener(e -> {
            if (!updating) commitValue(getValue());
        });
    }

    public void setDomainId(String domainId) {
        setDomain(ClientSettings.getInstance().getDomain(domainId));
    }

    /** Shows the pairs of domain, keeping the current code selected when it is in the new domain. */
    public void setDomain(Domain domain) {
        Object v = getValue();
        this.domain = domain;
        updating = true;
        try {
            combo.removeAllItems();
            for (int i = 0; domain != null && i < domain.size(); i++) combo.addItem(domain.getDescriptionAt(i));
        } finally {
            updating = false;
        }
        show(v);
    }

    public Object getValue() {
        int i = combo.getSelectedIndex();
        return i < 0 || domain == null ? null : domain.getCodeAt(i);
    }

    protected void display(Object v) {
        int idx = -1;
        for (int i = 0; domain != null && i < domain.size() && idx < 0; i++)
            if (VOModel.sameKey(domain.getCodeAt(i), v)) idx = i;
        combo.setSelectedIndex(idx);
    }

    /** Selects the pair with code v and commits it. */
    public void setValue(Object v) {
        show(v);
        commitValue(getValue());
    }

    public void setSelectedIndex(int index) {
        updating = true;
        try {
            combo.setSelectedIndex(index);
        } finally {
            updating = false;
        }
        commitValue(getValue());
    }

    /** The description at index. */
    public String getValueAt(int index) {
        return combo.getItemAt(index);
    }
}
