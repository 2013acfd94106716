/* Stand-in for OpenSwing's DateTimeColumn, written from the project's callers: a java.sql.Timestamp attribute. */
package org.openswing.swing.table.columns.client;

import org.openswing.swing.util.client.ClientSettings;

public class DateTimeColumn extends DateColumn {

    protected String pattern() {
        return ClientSettings.DATE_FORMAT + " " + ClientSettings.TIME_FORMAT;
    }

    protected Object make(long millis) {
        return new java.sql.Timestamp(millis);
    }
}
