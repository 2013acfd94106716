/*
 * Holds one row of tax-rate data as an OpenSwing value object: a boxed id, a name, a BigDecimal
 * rate, two text fields and an int status, each with a plain getter and setter and no logic. Its
 * property names differ from TarifeLookupVO and TarifeVO (tarifenaziv and tarifestopa are
 * lowercase here, and oznakaFiskalizacije differs from oznakaFiskalizacija). Name-based binding
 * therefore has to use the names declared in this class.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TarifeGridVO extends ValueObjectImpl {

    /**
     * Integer rather than the int used in TarifeLookupVO and TarifeVO, so here a missing id stays
     * null instead of reading 0.
     */
    private Integer tarifeId;
    private String tarifenaziv;
    private BigDecimal tarifestopa;
    private String oznakaFiskalizacije;
    /**
     * Stored exactly as given, with no encoding or length check.
     */
    private String unicodeFiskal;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int statusFiskal;

    public TarifeGridVO() {
        super();
    }

    public Integer getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(Integer tarifeId) {
        this.tarifeId = tarifeId;
    }

    public String getTarifenaziv() {
        return tarifenaziv;
    }

    public void setTarifenaziv(String tarifenaziv) {
        this.tarifenaziv = tarifenaziv;
    }

    public BigDecimal getTarifestopa() {
        return tarifestopa;
    }

    public void setTarifestopa(BigDecimal tarifestopa) {
        this.tarifestopa = tarifestopa;
    }

    public String getOznakaFiskalizacije() {
        return oznakaFiskalizacije;
    }

    public void setOznakaFiskalizacije(String oznakaFiskalizacije) {
        this.oznakaFiskalizacije = oznakaFiskalizacije;
    }

    public String getUnicodeFiskal() {
        return unicodeFiskal;
    }

    public void setUnicodeFiskal(String unicodeFiskal) {
        this.unicodeFiskal = unicodeFiskal;
    }

    public int getStatusFiskal() {
        return statusFiskal;
    }

    public void setStatusFiskal(int statusFiskal) {
        this.statusFiskal = statusFiskal;
    }

}
