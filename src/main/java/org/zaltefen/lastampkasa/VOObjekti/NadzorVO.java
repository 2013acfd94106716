/*
 * Holds a single nadzor entry with the same six attributes as NadzorGridVO: an id, a
 * nadzorVrstaId, and skraceno, opis, vrednost and type strings. OpenSwing binds each attribute
 * through its matching getter and setter. A change to either class's attributes has to be mirrored
 * in the other to keep copies between them lossless.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class NadzorVO extends ValueObjectImpl {
    /**
     * nadzorId and nadzorVrstaId are primitive ints and read 0 until set, while the four String
     * attributes read null.
     */
    private int nadzorId;
    private int nadzorVrstaId;
    private String nadzorSkraceno;
    private String nadzorOpis;
    private String nadzorVrednost;
    private String nadzorType;

    public NadzorVO() {

    }

    public int getNadzorId() {
        return nadzorId;
    }

    public void setNadzorId(int nadzorId) {
        this.nadzorId = nadzorId;
    }

    public String getNadzorOpis() {
        return nadzorOpis;
    }

    public void setNadzorOpis(String nadzorOpis) {
        this.nadzorOpis = nadzorOpis;
    }

    public String getNadzorSkraceno() {
        return nadzorSkraceno;
    }

    public void setNadzorSkraceno(String nadzorSkraceno) {
        this.nadzorSkraceno = nadzorSkraceno;
    }

    public String getNadzorType() {
        return nadzorType;
    }

    public void setNadzorType(String nadzorType) {
        this.nadzorType = nadzorType;
    }

    public String getNadzorVrednost() {
        return nadzorVrednost;
    }

    public void setNadzorVrednost(String nadzorVrednost) {
        this.nadzorVrednost = nadzorVrednost;
    }

    public int getNadzorVrstaId() {
        return nadzorVrstaId;
    }

    public void setNadzorVrstaId(int nadzorVrstaId) {
        this.nadzorVrstaId = nadzorVrstaId;
    }

}
