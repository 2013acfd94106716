/*
 * Stand-in for OpenSwing's LabelControl, written from the project's callers: a label whose
 * setLabel text is translated through ClientSettings' resources (the key itself when missing).
 */
package org.openswing.swing.client;

import javax.swing.JLabel;

import org.openswing.swing.util.client.ClientSettings;

public class LabelControl extends JLabel {

    public LabelControl() {
    }

    public void setLabel(String label) {
        setText(label == null ? null : ClientSettings.getInstance().getResources().getResource(label));
    }
}
