/*
 * Carries one grid row as a plain bean. Each private field has a get/set pair that stores and
 * returns the value unchanged, with no checks, conversion or link between fields. It extends the
 * OpenSwing ValueObjectImpl base. Every field is an object type, so any value never filled in
 * reads back as null.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.sql.Timestamp;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

/**
 * Objekat za prenos podataka aktivnih korisnika.
 * 
 */
public class AktivniKorisniciGridVO extends ValueObjectImpl {
  /**
   * Left empty, so all eleven fields start as null until a setter is called.
   */
  public AktivniKorisniciGridVO() {
  }


  private String datName;
  /**
   * Integer rather than int, so a missing value stays null instead of turning into 0; clientPort
   * works the same way.
   */
  private Integer procPid;
  private String useName;
  private String currentQuery;
  /**
   * The Timestamp fields are held by reference: each getter returns the stored object itself, so
   * calling setTime on a returned Timestamp also changes this row.
   */
  private Timestamp xactStart;
  private Timestamp queryStart;
  private Timestamp backendStart;
  private String clientAddr;
  private Integer clientPort;
  private Timestamp stateChange;
  private String state;

  public Timestamp getBackendStart() {
    return backendStart;
  }

  public void setBackendStart(Timestamp backendStart) {
    this.backendStart = backendStart;
  }

  public String getClientAddr() {
    return clientAddr;
  }

  public void setClientAddr(String clientAddr) {
    this.clientAddr = clientAddr;
  }

  public Integer getClientPort() {
    return clientPort;
  }

  public void setClientPort(Integer clientPort) {
    this.clientPort = clientPort;
  }

  public String getDatName() {
    return datName;
  }

  public void setDatName(String datName) {
    this.datName = datName;
  }

  public Integer getProcPid() {
    return procPid;
  }

  public void setProcPid(Integer procPid) {
    this.procPid = procPid;
  }

  public Timestamp getQueryStart() {
    return queryStart;
  }

  public void setQueryStart(Timestamp queryStart) {
    this.queryStart = queryStart;
  }

  public String getUseName() {
    return useName;
  }

  public void setUseName(String useName) {
    this.useName = useName;
  }

  public Timestamp getXactStart() {
    return xactStart;
  }

  public void setXactStart(Timestamp xactStart) {
    this.xactStart = xactStart;
  }

  public String getCurrentQuery() {
    return currentQuery;
  }

  public void setCurrentQuery(String currentQuery) {
    this.currentQuery = currentQuery;
  }

  public Timestamp getStateChange() {
    return stateChange;
  }

  public void setStateChange(Timestamp stateChange) {
    this.stateChange = stateChange;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }
}
