/*
 * Holds one grid row with the fields kasirId, prodajnaMestaId and nazivKasira, exposed as getter
 * and setter pairs with no logic between them.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KasirGridVO extends ValueObjectImpl {

    /**
     * Both ids are Integer, so a row without a value reads null rather than 0.
     */
    private Integer kasirId;

    private Integer prodajnaMestaId;

    private String nazivKasira;


    public Integer getKasirId() {
        return kasirId;
    }

    public void setKasirId(Integer kasirId) {
        this.kasirId = kasirId;
    }

    public Integer getProdajnaMestaId() {
        return prodajnaMestaId;
    }

    public void setProdajnaMestaId(Integer prodajnaMestaId) {
        this.prodajnaMestaId = prodajnaMestaId;
    }

    public String getNazivKasira() {
        return nazivKasira;
    }

    public void setNazivKasira(String nazivKasira) {
        this.nazivKasira = nazivKasira;
    }


}
