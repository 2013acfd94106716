/*
 * Stand-in for OpenSwing's OptionPane, written from the project's callers: JOptionPane dialogs
 * whose message and title are translated through ClientSettings' resources (kept as they are when
 * there is no translation). Without a display (headless) the message goes to the error stream and
 * a confirmation returns JOptionPane.CLOSED_OPTION.
 */
package org.openswing.swing.client;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import org.openswing.swing.util.client.ClientSettings;

public class OptionPane {

    private static Object tr(Object text) {
        return text instanceof String ? ClientSettings.getInstance().getResources().getResource((String) text) : text;
    }

    public static void showMessageDialog(Component parent, Object message, String title, int messageType) {
        if (GraphicsEnvironment.isHeadless()) System.err.println(tr(title) + ": " + tr(message));
        else JOptionPane.showMessageDialog(parent, tr(message), (String) tr(title), messageType);
    }

    public static int showConfirmDialog(Component parent, Object message, String title, int optionType, int messageType) {
        if (!GraphicsEnvironment.isHeadless())
            return JOptionPane.showConfirmDialog(parent, tr(message), (String) tr(title), optionType, messageType);
        System.err.println(tr(title) + ": " + tr(message));
        return JOptionPane.CLOSED_OPTION;
    }

    public static int showConfirmDialog(Component parent, Object message, String title, int optionType) {
        return showConfirmDialog(parent, message, title, optionType, JOptionPane.QUESTION_MESSAGE);
    }
}
