/*
 * Holds two values, a nullable Integer key and a description String, in an OpenSwing value object
 * whose accessors store and return them unchanged.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OpcionoPoljeKupcaGridVO extends ValueObjectImpl {

   /**
    * Integer rather than int, so an empty instance reads null here, not 0.
    */
   private Integer opcionoPoljeKupcaId;
   private String opisOpcionoPolje;

   public OpcionoPoljeKupcaGridVO() {
   }


   public Integer getOpcionoPoljeKupcaId() {
      return opcionoPoljeKupcaId;
   }


   public void setOpcionoPoljeKupcaId(Integer opcionoPoljeKupcaId) {
      this.opcionoPoljeKupcaId = opcionoPoljeKupcaId;
   }


   public String getOpisOpcionoPolje() {
      return opisOpcionoPolje;
   }


   public void setOpisOpcionoPolje(String opisOpcionoPolje) {
      this.opisOpcionoPolje = opisOpcionoPolje;
   }

}
