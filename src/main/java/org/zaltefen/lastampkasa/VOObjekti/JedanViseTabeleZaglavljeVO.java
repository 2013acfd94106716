/*
 * Holds a table name and number, a column name, a data type string and an ordinal position, plus
 * an int code uslovPretrage and two text and two BigDecimal operands. All are plain OpenSwing
 * value-object properties. No setter validates or converts, so which operand pair is read, and how
 * uslovPretrage is interpreted, is decided by the caller.
 */
package org.zaltefen.lastampkasa.VOObjekti;

import java.math.BigDecimal;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class JedanViseTabeleZaglavljeVO extends ValueObjectImpl {
    private int tableNameBroj;
    private String tableName;
    private String columnName;
    private String dataType;
    private int ordinalPosition;
    /**
     * Defaults to 0 when never set, and there is no separate null state for an absent code.
     */
    private int uslovPretrage;
    private String prviText;
    private String drugiText;
    /**
     * Both BigDecimal operands start null, as do the text ones, so code reading them must check
     * for null before doing arithmetic.
     */
    private BigDecimal prviNum;
    private BigDecimal drugiNum;

    /**
     * Explicit public no-argument constructor: keep it if other constructors are added, because
     * bean-style frameworks create value objects through it.
     */
    public JedanViseTabeleZaglavljeVO() {

    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getOrdinalPosition() {
        return ordinalPosition;
    }

    public void setOrdinalPosition(int ordinalPosition) {
        this.ordinalPosition = ordinalPosition;
    }

    public BigDecimal getDrugiNum() {
        return drugiNum;
    }

    public void setDrugiNum(BigDecimal drugiNum) {
        this.drugiNum = drugiNum;
    }

    public String getDrugiText() {
        return drugiText;
    }

    public void setDrugiText(String drugiText) {
        this.drugiText = drugiText;
    }

    public BigDecimal getPrviNum() {
        return prviNum;
    }

    public void setPrviNum(BigDecimal prviNum) {
        this.prviNum = prviNum;
    }

    public String getPrviText() {
        return prviText;
    }

    public void setPrviText(String prviText) {
        this.prviText = prviText;
    }

    public int getUslovPretrage() {
        return uslovPretrage;
    }

    public void setUslovPretrage(int uslovPretrage) {
        this.uslovPretrage = uslovPretrage;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getTableNameBroj() {
        return tableNameBroj;
    }

    public void setTableNameBroj(int tableNameBroj) {
        this.tableNameBroj = tableNameBroj;
    }
}
