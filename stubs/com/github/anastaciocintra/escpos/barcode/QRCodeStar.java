// Stand-in for QRCodeStar, which escpos-coffee 4.1.0 lacks; used by prodaja/StampaRacuna (vrsta_qrcoda = 1):
// emits the QR code in Star line-mode commands (ESC GS y ...) instead of the ESC/POS GS ( k of escpos-coffee's QRCode.
package com.github.anastaciocintra.escpos.barcode;

import com.github.anastaciocintra.escpos.EscPosConst;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class QRCodeStar implements BarCodeWrapperInterface<QRCodeStar> {

    private EscPosConst.Justification justification = EscPosConst.Justification.Left_Default;

    @Override
    public QRCodeStar setJustification(EscPosConst.Justification j) {
        justification = j;
        return this;
    }

    @Override
    public byte[] getBytes(String data) {
        byte[] d = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[]{27, 29, 'a', (byte) justification.value, // ESC GS a n: alignment
            27, 29, 'y', 'S', '0', 2, // ESC GS y S 0 n: model 2
            27, 29, 'y', 'S', '1', 1, // ESC GS y S 1 n: error correction M
            27, 29, 'y', 'S', '2', 4, // ESC GS y S 2 n: cell size 4 dots
            27, 29, 'y', 'D', '1', 0, (byte) d.length, (byte) (d.length >> 8)}); // ESC GS y D 1 m nL nH: data, auto mode
        b.writeBytes(d);
        b.writeBytes(new byte[]{27, 29, 'y', 'P', 27, 29, 'a', 0}); // ESC GS y P: print; back to left alignment
        return b.toByteArray();
    }
}
