/*
 * Drives the header form of a search dialog in which the user picks a table, one of its columns, a
 * comparison operator and one or two values, and keeps the value object and the visible input
 * fields in step. createPersistentObject seeds a new header with a default or caller-supplied
 * table, column and text. validateControl then reacts to each changed attribute: a table change
 * reloads the column list and clears the values, a column change picks text or numeric inputs by
 * data type, and an operator change shows or hides the second value field. Every method works on
 * the value object held by the frame's header panel.
 */
package org.zaltefen.lastampkasa.sifarnici;

import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.zaltefen.lastampkasa.VOObjekti.JedanViseTabeleZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class ArtikliSkracCenZaglDetaljFrameController extends FormController {

    /**
     * Source of every widget and lookup list used below; all callbacks read through it.
     */
    private ArtikliSkracenoCenFrame frame = null;

    public ArtikliSkracCenZaglDetaljFrameController(ArtikliSkracenoCenFrame frame) {
        this.frame = frame;

        // Queued on the Swing event thread, so the mode switch and the grid focus happen after the
        // constructor has returned.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                frame.getFormZaglavljePanel().setMode(Consts.INSERT);
                frame.getGrid().requestFocus();
                
                postaviPolja();
            }
        });
    }

    public void loadDataCompleted(boolean error) {
    }

    /**
     * Always returns true, so no change is ever rejected; the work is done through side effects on
     * the value object and widgets, chosen by attribute name.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        if (attributeName.equals("tableNameBroj")) {
            // newValue is an index into the frame's table-name list, which getValueAt turns into
            // the table name.
            Integer tabela = (Integer) newValue;
            String imeTabele = frame.getTableName().getValueAt(tabela);
            
            vo.setTableName(imeTabele);

            // The locator must point at the new table before reloadItems, otherwise the combo
            // would keep listing the old table's columns.
            frame.getPoljaComboLocator().setTabela(imeTabele);
            frame.getPoljaCombo().reloadItems();

            // Only "artikli" and "barkod" get a preset column; for any other table the value
            // object keeps its previous column name.
            if (imeTabele.equals("artikli")) {
                vo.setColumnName("sifra");
                frame.getPoljaCombo().setValue("sifra");
            }
            if (imeTabele.equals("barkod")) {
                vo.setColumnName("barkod_id");
                frame.getPoljaCombo().setValue("barkod_id");
            }

            // Values entered for the previous table's column no longer apply, so they are cleared
            // in both model and fields.
            anulirajUslove();
        }

        if (attributeName.equals("columnName")) {
            // Matched by substring, so "character varying" and "character" both lead to text
            // input; every other type is handled as numeric.
            if (vo.getDataType().contains("character")) {
                frame.getUslovPretrage().setDomain(frame.getUslovVar());
                frame.getText1().setVisible(true);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(false);
                frame.getNumeric2().setVisible(false);

                vo.setDrugiText("");
                vo.setPrviNum(BigDecimal.ZERO);
                vo.setDrugiNum(BigDecimal.ZERO);
            } else {
                frame.getUslovPretrage().setDomain(frame.getUslovNum());
                frame.getText1().setVisible(false);
                frame.getText2().setVisible(false);
                frame.getNumeric1().setVisible(true);
                frame.getNumeric2().setVisible(false);

                vo.setPrviText("");
                vo.setDrugiText("");
                vo.setDrugiNum(BigDecimal.ZERO);

                // For example "integer" gives 0 decimals, while a type such as "numeric" gets 2.
                if (vo.getDataType().contains("integer")) {
                    frame.getNumeric1().setDecimals(0);
                } else {
                    frame.getNumeric1().setDecimals(2);
                }
            }
            // The previous index may name a different operator in the newly set list, so the
            // selection restarts at the first entry.
            frame.getUslovPretrage().setSelectedIndex(0);
        }

        if (attributeName.equals("uslovPretrage")) {
            int odabranOperator = (int) newValue;

            // Text and numeric operators come from separate domains set in the columnName branch,
            // so the second-value operator is index 5 for text but 6 for numbers.
            if (vo.getDataType().contains("character")) {
                //between
                if (odabranOperator == 5) {
                    frame.getText2().setVisible(true);
                } else {
                    frame.getText2().setVisible(false);
                    // Hiding the second field also empties its value, so no hidden upper bound
                    // stays in the model.
                    vo.setDrugiText("");
                }
            } else //between
             if (odabranOperator == 6) {
                    frame.getNumeric2().setVisible(true);
                    if (vo.getDataType().contains("integer")) {
                        frame.getNumeric2().setDecimals(0);
                    } else {
                        frame.getNumeric2().setDecimals(2);
                    }
                } else {
                    frame.getNumeric2().setVisible(false);
                    vo.setDrugiNum(BigDecimal.ZERO);
                }
        }

        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Reads the value object from the header panel's model, not from the persistentObject
        // parameter.
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

        vo.setTableNameBroj(0);
        
        // With no calling controller the dialog opens on "artikli" by "sifra" with an empty first
        // value; otherwise table, column and typed text come from the frame's getTabela, getPolje
        // and getUkucakNaziv.
        if (frame.getControllerPoziv() == null) {
            vo.setTableName("artikli");
            frame.getPoljaComboLocator().setTabela("artikli");
            frame.getPoljaCombo().reloadItems();
            vo.setColumnName("sifra");
            frame.getPoljaCombo().setValue("sifra");
            // Both branches set the text operator list and, below, show only the first text field,
            // whatever the preset column's data type.
            frame.getUslovPretrage().setDomain(frame.getUslovVar());
            vo.setUslovPretrage(0);
            vo.setPrviText("");
        } else {
            vo.setTableName(frame.getTabela());
            frame.getPoljaComboLocator().setTabela(frame.getTabela());
            frame.getPoljaCombo().reloadItems();
            vo.setColumnName(frame.getPolje());
            frame.getPoljaCombo().setValue(frame.getPolje());
            frame.getUslovPretrage().setDomain(frame.getUslovVar());
            vo.setUslovPretrage(0);
            vo.setPrviText(frame.getUkucakNaziv());
        }

        vo.setDrugiText("");
        vo.setPrviNum(BigDecimal.ZERO);
        vo.setDrugiNum(BigDecimal.ZERO);
        
        frame.getText1().setVisible(true);
        frame.getText2().setVisible(false);
        frame.getNumeric1().setVisible(false);
        frame.getNumeric2().setVisible(false);
    }

    public void promenjenSubjekt(String newValue) {
    }

    public void postaviPolja() {
    }

    /**
     * Zeroes all four condition values in the value object and sets the four widgets to matching
     * empty values.
     */
    public void anulirajUslove() {
        JedanViseTabeleZaglavljeVO vo = (JedanViseTabeleZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        // poništi prateći uslov i vrednosti

        vo.setPrviText("");
        vo.setDrugiText("");
        vo.setPrviNum(BigDecimal.ZERO);
        vo.setDrugiNum(BigDecimal.ZERO);

        frame.getText1().setValue("");
        frame.getText2().setValue("");
        frame.getNumeric1().setValue(BigDecimal.ZERO);
        frame.getNumeric2().setValue(BigDecimal.ZERO);
    }

}
