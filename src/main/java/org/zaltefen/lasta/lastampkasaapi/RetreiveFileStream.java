package org.zaltefen.lasta.lastampkasaapi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Kopiranje sadrzaja jednog toka u drugi (tokove zatvara pozivalac). */
public class RetreiveFileStream {

    public static void copyFile(InputStream from, OutputStream to) throws IOException {
        from.transferTo(to);
        to.flush();
    }
}
