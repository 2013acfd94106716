/*
 * Wraps one JDBC date value, datumDnizv, which starts null, behind a getter/setter pair so it can
 * be bound by property name.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Date;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class DnevniIzvestajDatumLookupVO extends ValueObjectImpl {
  private Date datumDnizv;

  public Date getDatumDnizv() {
    return datumDnizv;
  }

  public void setDatumDnizv(Date datumDnizv) {
    this.datumDnizv = datumDnizv;
  }
}
