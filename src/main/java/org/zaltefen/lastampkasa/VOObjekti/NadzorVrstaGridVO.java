/*
 * Holds one grid row of a nadzor vrsta: an int id and an opis text. It matches NadzorVrstaVO
 * attribute for attribute, so OpenSwing binds both classes by the same names.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class NadzorVrstaGridVO extends ValueObjectImpl {
    private int nadzorVrstaId;
    private String nadzorVrstaOpis;

    public NadzorVrstaGridVO() {

    }


    public int getNadzorVrstaId() {
        return nadzorVrstaId;
    }

    public void setNadzorVrstaId(int nadzorVrstaId) {
        this.nadzorVrstaId = nadzorVrstaId;
    }

    public String getNadzorVrstaOpis() {
        return nadzorVrstaOpis;
    }

    public void setNadzorVrstaOpis(String nadzorVrstaOpis) {
        this.nadzorVrstaOpis = nadzorVrstaOpis;
    }

}
