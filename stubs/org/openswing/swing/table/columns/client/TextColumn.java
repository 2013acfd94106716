/* Stand-in for OpenSwing's TextColumn, written from the project's callers: a String attribute. */
package org.openswing.swing.table.columns.client;

public class TextColumn extends Column {
}
