/*
 * OpenSwing value object with three values also found in MeniVO: meniId as an int, and nazivMeni
 * and nivoMeni as Strings.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MeniLookupVO extends ValueObjectImpl {

    public MeniLookupVO() {
    }

    private int meniId;

    private String nazivMeni;

    /**
     * nivoMeni is a String here, as it is in MeniVO, so it starts as null and is never parsed.
     */
    private String nivoMeni;

    public int getMeniId() {
        return meniId;
    }

    public void setMeniId(int meniId) {
        this.meniId = meniId;
    }

    public String getNazivMeni() {
        return nazivMeni;
    }

    public void setNazivMeni(String nazivMeni) {
        this.nazivMeni = nazivMeni;
    }

    public String getNivoMeni() {
        return nivoMeni;
    }

    public void setNivoMeni(String nivoMeni) {
        this.nivoMeni = nivoMeni;
    }
    
}
