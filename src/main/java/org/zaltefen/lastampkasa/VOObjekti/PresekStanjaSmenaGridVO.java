/*
 * Holds one row of per-tariff figures as an OpenSwing ValueObjectImpl bean: a tariff id and five
 * BigDecimal amounts, each behind a plain get/set pair. The class does not compute or check any
 * relation between the amounts. Whatever fills it decides whether vrednost, porez and
 * vrednostBezpdv agree.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class PresekStanjaSmenaGridVO extends ValueObjectImpl {
    /**
     * Primitive int, so an unset tariff id reads as 0.
     */
    private int tarifeId;
    /**
     * Rates and amounts are BigDecimal and remain null until their setters run. A null stays null
     * through the getters.
     */
    private BigDecimal tarifestopa;
    private BigDecimal prerStopa;
    private BigDecimal vrednost;
    private BigDecimal porez;
    private BigDecimal vrednostBezpdv;

    public int getTarifeId() {
        return tarifeId;
    }

    public void setTarifeId(int tarifeId) {
        this.tarifeId = tarifeId;
    }

    public BigDecimal getTarifestopa() {
        return tarifestopa;
    }

    public void setTarifestopa(BigDecimal tarifestopa) {
        this.tarifestopa = tarifestopa;
    }

    public BigDecimal getPrerStopa() {
        return prerStopa;
    }

    public void setPrerStopa(BigDecimal prerStopa) {
        this.prerStopa = prerStopa;
    }

    public BigDecimal getVrednost() {
        return vrednost;
    }

    public void setVrednost(BigDecimal vrednost) {
        this.vrednost = vrednost;
    }

    public BigDecimal getPorez() {
        return porez;
    }

    public void setPorez(BigDecimal porez) {
        this.porez = porez;
    }

    public BigDecimal getVrednostBezpdv() {
        return vrednostBezpdv;
    }

    public void setVrednostBezpdv(BigDecimal vrednostBezpdv) {
        this.vrednostBezpdv = vrednostBezpdv;
    }
    
    

}
