/*
 * Stand-in for OpenSwing's DecimalColumn, written from the project's callers: a BigDecimal
 * attribute shown with the set number of decimals ('.' decimal separator), optional thousands
 * grouping (','), and, with hideZeroDigits, without trailing zero decimals.
 */
package org.openswing.swing.table.columns.client;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

import javax.swing.SwingConstants;

/**
 * Parses BigDecimal text first, then falls back to the grouped format, which must consume all the
 * text; with decimals set, results are rounded half-up, so 1.005 at two decimals gives 1.01.
 */
public class DecimalColumn extends Column {

    private int decimals = -1;
    private boolean grouping, hideZeroDigits;

    public void setDecimals(int decimals) { this.decimals = decimals; }
    public void setGrouping(boolean grouping) { this.grouping = grouping; }
    public void setHideZeroDigits(boolean hideZeroDigits) { this.hideZeroDigits = hideZeroDigits; }

    protected int defaultAlignment() {
        return SwingConstants.RIGHT;
    }

    private DecimalFormat fmt() {
        DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        f.setGroupingUsed(grouping);
        f.setMaximumFractionDigits(decimals < 0 ? 10 : decimals);
        f.setMinimumFractionDigits(decimals < 0 || hideZeroDigits ? 0 : decimals);
        f.setParseBigDecimal(true);
        return f;
    }

    public String format(Object value) {
        return value instanceof Number ? fmt().format(value) : super.format(value);
    }

    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) return null;
        BigDecimal d;
        try {
            d = new BigDecimal(text);
        } catch (NumberFormatException ex) {
            ParsePosition p = new ParsePosition(0);
            d = (BigDecimal) fmt().parse(text, p);
            if (d == null || p.getIndex() != text.length()) throw ex;
        }
        return decimals < 0 ? d : d.setScale(decimals, RoundingMode.HALF_UP);
    }
}
