/*
 * Stand-in for OpenSwing's DateControl, written from the project's callers: a date field bound
 * like the other controls (see BoundControl). Text follows ClientSettings.DATE_FORMAT, followed by
 * the time format when setDateType(2) is set; the value is a java.util.Date (converted to the
 * attribute's java.sql.Date/Timestamp on commit). Text that is not a date is refused.
 */
package org.openswing.swing.client;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

import org.openswing.swing.util.client.ClientSettings;

public class DateControl extends BoundControl {

    private final JTextField field;
    private int dateType = 1;
    private String timeFormat;
    private Date last;

    public DateControl() {
        super(new JTextField(10), null);
        field = (JTextField) editor;
        watch(field.getDocument());
    }

    private SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat(ClientSettings.DATE_FORMAT + (dateType == 2 ? " " + (timeFormat == null ? ClientSettings.TIME_FORMAT : timeFormat) : ""));
        f.setLenient(false);
        return f;
    }

    /** The date shown, null when empty or not a date. */
    public Date getDate() {
        try {
            return field.getText().trim().isEmpty() ? null : format().parse(field.getText().trim());
        } catch (ParseException ex) {
            return null;
        }
    }

    public void setDate(Date date) {
        setValue(date);
    }

    public Object getValue() {
        return getDate();
    }

    protected void display(Object v) {
        last = v instanceof Date ? (Date) v : null;
        field.setText(last == null ? "" : format().format(last));
    }

    public boolean commit() {
        if (!dirty) return true;
        Date d = getDate();
        if (d == null && !field.getText().trim().isEmpty()) {
            show(last);
            return false;
        }
        boolean ok = commitValue(d);
        if (ok) show(d);
        return ok;
    }

    /** 1: date only, 2: date and time. */
    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    /** Only the one date order (ClientSettings.DATE_FORMAT) is supported. */
    public void setFormat(int format) {
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setTextAlignment(int alignment) {
        field.setHorizontalAlignment(alignment);
    }
}
