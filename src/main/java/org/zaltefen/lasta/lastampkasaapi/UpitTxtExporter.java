/*
 * Writes each row of a query to a text file, one row per line, with the columns joined by the
 * given separator.
 */
package org.zaltefen.lasta.lastampkasaapi;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Upisuje redove upita u tekstualni fajl, jedan red upita po liniji, kolone odvojene separatorom. */
public class UpitTxtExporter {

    public void exportTable(Connection conn, String sql, File fajl, String separator) throws IOException {
        // Writes UTF-8 and overwrites any existing file; the statement and the writer are both
        // closed when the block ends.
        try (Statement stmt = conn.createStatement(); PrintWriter pw = new PrintWriter(fajl, StandardCharsets.UTF_8)) {
            ResultSet rset = stmt.executeQuery(sql);
            // The column count is read once from the metadata and used for every row.
            int kolona = rset.getMetaData().getColumnCount();
            while (rset.next()) {
                StringBuilder red = new StringBuilder();
                for (int i = 1; i <= kolona; i++) {
                    String vrednost = rset.getString(i);
                    // A NULL becomes an empty field. Values are written unquoted, and the
                    // separator goes only between columns, never at the end of a line.
                    red.append(i > 1 ? separator : "").append(vrednost == null ? "" : vrednost);
                }
                pw.println(red);
            }
            // PrintWriter does not throw on write errors, so its error flag is checked once after
            // all rows have been written.
            if (pw.checkError()) {
                throw new IOException("Greška pri upisu u fajl: " + fajl);
            }
        } catch (SQLException ex) {
            // SQL errors are wrapped so that callers handle only IOException.
            throw new IOException(ex);
        }
    }
}
