/*
 * Stand-in for OpenSwing's NumericControl, written from the project's callers: a right-aligned
 * number field bound like the other controls (see BoundControl). The value is a BigDecimal with
 * setDecimals digits (converted to the attribute's type, e.g. Integer, on commit); the text uses
 * '.' as decimal separator and, with setGrouping(true), ',' between thousands; setHideZeroDigits
 * drops trailing zero decimals. Values below setMinValue (0 unless set) are refused.
 */
package org.openswing.swing.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.openswing.swing.form.client.VOModel;

public class NumericControl extends BoundControl {

    private final JTextField field;
    private int decimals;
    private boolean grouping, hideZeroDigits;
    private double minValue;
    /** Last value shown or committed, restored when the typed text is refused. */
    private BigDecimal last;

    public NumericControl() {
        super(new JTextField(10), null);
        field = (JTextField) editor;
        field.setHorizontalAlignment(JTextField.RIGHT);
        watch(field.getDocument());
        field.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isDigit(c) && "-.,".indexOf(c) < 0 && !Character.isISOControl(c)) e.consume();
            }
        });
    }

    private BigDecimal parse() {
        String s = field.getText().trim();
        if (s.isEmpty()) return null;
        s = grouping ? s.replace(",", "") : s.replace(',', '.');
        return new BigDecimal(s).setScale(decimals, RoundingMode.HALF_UP);
    }

    /** The number shown, null when empty or not a number. */
    public Object getValue() {
        try {
            return parse();
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    protected void display(Object v) {
        last = (BigDecimal) VOModel.convert(v, BigDecimal.class);
        String p = (grouping ? "#,##0" : "0") + (decimals > 0 ? "." + (hideZeroDigits ? "#" : "0").repeat(decimals) : "");
        field.setText(last == null ? "" : new DecimalFormat(p, DecimalFormatSymbols.getInstance(Locale.US)).format(last));
    }

    public boolean commit() {
        if (!dirty) return true;
        BigDecimal v;
        try {
            v = parse();
        } catch (NumberFormatException ex) {
            v = BigDecimal.valueOf(-Double.MAX_VALUE);
        }
        if (v != null && v.doubleValue() < minValue) {
            show(last);
            return false;
        }
        boolean ok = commitValue(v);
        if (ok) show(v);
        return ok;
    }

    /** The formatted text, "" when empty. */
    public String getText() {
        return field.getText();
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setGrouping(boolean grouping) {
        this.grouping = grouping;
    }

    public void setHideZeroDigits(boolean hideZeroDigits) {
        this.hideZeroDigits = hideZeroDigits;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setTextAlignment(int alignment) {
        field.setHorizontalAlignment(alignment);
    }
}
