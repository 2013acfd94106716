/*
 * OpenSwing value object with two String fields, tabelaMeni and staraTabelaMeni, both null until
 * set. It differs from MeniTabeleWebLookupVO only in the name of its first field and that field's
 * accessors.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MeniTabeleLookupVO extends ValueObjectImpl {


    public MeniTabeleLookupVO() {
    }

    private String tabelaMeni;
    private String staraTabelaMeni;

    public String getTabelaMeni() {
        return tabelaMeni;
    }

    public void setTabelaMeni(String tabelaMeni) {
        this.tabelaMeni = tabelaMeni;
    }

    public String getStaraTabelaMeni() {
        return staraTabelaMeni;
    }

    public void setStaraTabelaMeni(String staraTabelaMeni) {
        this.staraTabelaMeni = staraTabelaMeni;
    }
    
    
}
