/*
 * Backs a price adjustment panel whose edits are all accepted without checks. A new record starts
 * with rounding 2, all tariffs selected, the up-or-down flag on and the current moment as the
 * price date. The helpers turn "+"-separated percentages or a Double into BigDecimal values.
 */
package org.zaltefen.lastampkasa.cenovnik;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import org.zaltefen.lastampkasa.VOObjekti.SrediCeneCenovnikVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class SrediCenovnikFrameController extends FormController {

    private SrediCenovnikPanel frame = null;

    public SrediCenovnikFrameController(SrediCenovnikPanel frame) {
        this.frame = frame;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /**
     * Every piece is parsed as it stands, with no trimming or skipping, so spaces or an empty
     * piece such as in "10++5" make the BigDecimal constructor throw NumberFormatException.
     */
    public ArrayList<BigDecimal> getBigDecimalFromString(String str) {
        ArrayList<BigDecimal> list = new ArrayList<BigDecimal>();
        String delimiter = "\\+";
        String[] temp;

        temp = str.split(delimiter);
        for (int i = 0; i < temp.length; i++) {
            list.add(new BigDecimal(temp[i]));
        }
        return list;
    }

    /**
     * Called for a new record to fill its starting values.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        SrediCeneCenovnikVO vo = (SrediCeneCenovnikVO) persistentObject;

        // default values for a new record
        vo.setZaokruzenje(new Integer(2));
        vo.setSveTarife(true);
        vo.setGoreDole(true);
        vo.setDatumCene(this.getCurrentJavaSqlDate());
        
    }

    /**
     * Going through Double.toString keeps the short decimal form, such as 0.1.
     */
    public BigDecimal getBigDecimalFromDouble(Double number) {
        String strNumber = number.toString();
        return new BigDecimal(strNumber);
    }
    
    private Timestamp getCurrentJavaSqlDate(){
        Date today = new Date();
        return new Timestamp(today.getTime()); 
    }
}
