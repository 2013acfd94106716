/*
 * Holds three values, an int id, a name and a BigDecimal rate, behind plain getters and setters
 * for use as an OpenSwing value object. The id is primitive, so it reads 0 until set, and passing
 * a null Integer to setTarifeId throws NullPointerException at the call site.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TarifeLookupVO extends ValueObjectImpl {

    private int tarifeId;
    private String tarifeNaziv;
    private BigDecimal tarifeStopa;

    public TarifeLookupVO() {
        super();
    }

    public int getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(int tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifeNaziv() {
        return tarifeNaziv;
    }

    public void setTarifeNaziv(String tarifeNaziv) {
        this.tarifeNaziv = tarifeNaziv;
    }

    public BigDecimal getTarifeStopa() {
        return tarifeStopa;
    }

    public void setTarifeStopa(BigDecimal tarifeStopa) {
        this.tarifeStopa = tarifeStopa;
    }

}
