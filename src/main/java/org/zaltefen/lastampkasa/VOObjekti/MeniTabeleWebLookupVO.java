/*
 * OpenSwing value object with two String fields, tabelaMeniWeb and staraTabelaMeni. The second
 * shares its name and accessors with MeniTabeleLookupVO, while the first is distinct. Both start
 * as null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MeniTabeleWebLookupVO extends ValueObjectImpl {


    public MeniTabeleWebLookupVO() {
    }

    private String tabelaMeniWeb;
    private String staraTabelaMeni;

    public String getTabelaMeniWeb() {
        return tabelaMeniWeb;
    }

    public void setTabelaMeniWeb(String tabelaMeniWeb) {
        this.tabelaMeniWeb = tabelaMeniWeb;
    }

    public String getStaraTabelaMeni() {
        return staraTabelaMeni;
    }

    public void setStaraTabelaMeni(String staraTabelaMeni) {
        this.staraTabelaMeni = staraTabelaMeni;
    }
    
    
}
