/* Stand-in for OpenSwing's IntegerColumn, written from the project's callers: an int/Integer attribute. */
package org.openswing.swing.table.columns.client;

import javax.swing.SwingConstants;

public class IntegerColumn extends Column {

    protected int defaultAlignment() {
        return SwingConstants.RIGHT;
    }

    public Object parse(String text) throws Exception {
        return text == null || text.isEmpty() ? null : Integer.valueOf(text);
    }
}
