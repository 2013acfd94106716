/* Stand-in for OpenSwing's TimeColumn, written from the project's callers: a java.sql.Time attribute. */
package org.openswing.swing.table.columns.client;

import org.openswing.swing.util.client.ClientSettings;

public class TimeColumn extends DateColumn {

    protected String pattern() {
        return ClientSettings.TIME_FORMAT;
    }

    protected Object make(long millis) {
        return new java.sql.Time(millis);
    }
}
