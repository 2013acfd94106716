/*
 * Holds one lookup row of three values, two Integers and a String, behind plain getters and
 * setters, with no checks on what is stored.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KasiriProdajnaMestaLookupVO extends ValueObjectImpl {
    private Integer prodajnaMestaId;
    /**
     * Kept apart from prodajnaMestaId as its own Integer; nothing here keeps the two consistent,
     * and either can be null.
     */
    private Integer prodajnaMestaSifra;
    private String prodajnaMestaNaziv;

    /**
     * Leaves all three fields null until the setters are called.
     */
    public KasiriProdajnaMestaLookupVO() {
    }

    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public Integer getProdajnaMestaSifra() {
        return prodajnaMestaSifra;
    }

    public void setProdajnaMestaSifra(Integer prodajnaMestaSifra) {
        this.prodajnaMestaSifra = prodajnaMestaSifra;
    }

    public String getProdajnaMestaNaziv() {
        return prodajnaMestaNaziv;
    }

    public void setProdajnaMestaNaziv(String prodajnaMestaNaziv) {
        this.prodajnaMestaNaziv = prodajnaMestaNaziv;
    }
}
