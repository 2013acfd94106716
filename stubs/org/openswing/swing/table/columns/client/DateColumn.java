/* Stand-in for OpenSwing's DateColumn, written from the project's callers: a java.sql.Date attribute. */
package org.openswing.swing.table.columns.client;

import java.text.SimpleDateFormat;

import javax.swing.SwingConstants;

import org.openswing.swing.util.client.ClientSettings;

/**
 * Formats and parses strictly with pattern(); subclasses change only the pattern and the type
 * built.
 */
public class DateColumn extends Column {

    protected String pattern() {
        return ClientSettings.DATE_FORMAT;
    }

    protected Object make(long millis) {
        return new java.sql.Date(millis);
    }

    protected int defaultAlignment() {
        return SwingConstants.CENTER;
    }

    public String format(Object value) {
        return value instanceof java.util.Date ? new SimpleDateFormat(pattern()).format(value) : super.format(value);
    }

    public Object parse(String text) throws Exception {
        if (text == null || text.isEmpty()) return null;
        SimpleDateFormat f = new SimpleDateFormat(pattern());
        f.setLenient(false);
        return make(f.parse(text).getTime());
    }
}
