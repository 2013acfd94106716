/*
 * Holds one opis text entry with its own id and a mpPorudzbinaDokId, each behind a plain getter
 * and setter.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class MpPorudzbinaOpisVO extends ValueObjectImpl {

    private int mpPorudzbinaOpisId;
    /**
     * Same name and int type as the id in MpPorudzbinaDokVO; nothing here checks that such a
     * record exists.
     */
    private int mpPorudzbinaDokId;
    private String opis;

    public int getMpPorudzbinaOpisId () {
        return mpPorudzbinaOpisId;
    }

    public void setMpPorudzbinaOpisId (int mpPorudzbinaOpisId) {
        this.mpPorudzbinaOpisId = mpPorudzbinaOpisId;
    }

    public int getMpPorudzbinaDokId () {
        return mpPorudzbinaDokId;
    }

    public void setMpPorudzbinaDokId (int mpPorudzbinaDokId) {
        this.mpPorudzbinaDokId = mpPorudzbinaDokId;
    }

    public String getOpis () {
        return opis;
    }

    public void setOpis (String opis) {
        this.opis = opis;
    }
    
    
}
