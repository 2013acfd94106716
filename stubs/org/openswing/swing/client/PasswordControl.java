/*
 * Stand-in for OpenSwing's PasswordControl, written from the project's callers: a TextControl
 * whose field hides what is typed.
 */
package org.openswing.swing.client;

import javax.swing.JPasswordField;

public class PasswordControl extends TextControl {

    public PasswordControl() {
        super(new JPasswordField(10));
    }
}
