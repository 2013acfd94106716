/*
 * OpenSwing value object carrying four of MeniVO's values (meniId, nadmeniId, nazivMeni and
 * pozicija), with no behavior beyond storing and returning them.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MeniGridVO extends ValueObjectImpl {

    public MeniGridVO() {
    }
    private int meniId;

    public void setMeniId(int meniId) {
        this.meniId = meniId;
    }

    public int getMeniId() {
        return meniId;
    }
    /**
     * nadmeniId is a primitive int, so a missing value reads as 0, and nothing here distinguishes
     * 0 from an unset value.
     */
    private int nadmeniId;

    private String nazivMeni;
    private int pozicija;

    public void setNazivMeni(String nazivMeni) {
        this.nazivMeni = nazivMeni;
    }

    public String getNazivMeni() {
        return nazivMeni;
    }

    public int getPozicija() {
        return pozicija;
    }

    public void setPozicija(int pozicija) {
        this.pozicija = pozicija;
    }

    public int getNadmeniId() {
        return nadmeniId;
    }

    public void setNadmeniId(int nadmeniId) {
        this.nadmeniId = nadmeniId;
    }

    

}
