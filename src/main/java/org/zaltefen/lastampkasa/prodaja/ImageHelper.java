package org.zaltefen.lastampkasa.prodaja;

import java.io.IOException;

import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.image.Bitonal;
import com.github.anastaciocintra.escpos.image.CoffeeImage;
import com.github.anastaciocintra.escpos.image.EscPosImage;
import com.github.anastaciocintra.escpos.image.ImageWrapperInterface;

/**
 * Stampa sliku na EscPos stampac u trakama po TRAKA linija, da jedna komanda rastera ne
 * prepuni bafer stampaca.
 */
public class ImageHelper {

    private static final int TRAKA = 96;

    public void write(EscPos escpos, CoffeeImage image, ImageWrapperInterface wrapper, Bitonal algorithm) throws IOException {
        for (int y = 0; y < image.getHeight(); y += TRAKA) {
            int visina = Math.min(TRAKA, image.getHeight() - y);
            escpos.write(wrapper, new EscPosImage(image.getSubimage(0, y, image.getWidth(), visina), algorithm));
        }
    }
}
