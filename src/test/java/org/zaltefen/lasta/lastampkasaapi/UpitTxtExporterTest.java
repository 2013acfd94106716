/*
 * Checks that UpitTxtExporter writes each row of a query as one UTF-8 line, with the columns
 * joined by the given separator.
 */
package org.zaltefen.lasta.lastampkasaapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.zaltefen.lastampkasa.TestPodrska;

/** UpitTxtExporter: the rows of a query, one a line, columns joined by the separator. */
class UpitTxtExporterTest {

    @Test
    void redoviUpitaSaSeparatorom() throws Exception {
        TestPodrska.prijava();
        File fajl = File.createTempFile("upit", ".txt");
        new UpitTxtExporter().exportTable(Konekcija.uzmiKonekciju(),
                "SELECT * FROM (VALUES (1, 'Čaj', NULL), (2, 'Kafa', 3.50)) v(a, b, c) ORDER BY a", fajl, "|");
        List<String> redovi = Files.readAllLines(fajl.toPath(), StandardCharsets.UTF_8);
        fajl.delete();
        // A NULL column becomes an empty field, 3.50 keeps its scale, and "Č" survives the UTF-8
        // round trip.
        assertEquals(List.of("1|Čaj|", "2|Kafa|3.50"), redovi);
    }
}
