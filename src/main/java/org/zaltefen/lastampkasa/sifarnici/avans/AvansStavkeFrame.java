/*
 * A panel that edits the advance-receipt lines (naziv, vrednost) belonging to one cash document in
 * table kasa_dok_avans. The grid lists the lines through AvansStavkeGridController, which also
 * owns its delete and export buttons. The form above it uses an inline FormController for its SQL.
 * That controller loads the row selected in the grid, inserts new rows tied to idKasaDok and
 * updates rows by kasaDokAvansId. Every statement runs through QueryUtil on the panel's one
 * connection and is then closed by zavrsi with a commit or a rollback. After a save the grid is
 * cleared and reloaded; poveziSaGrid additionally links the form to the grid by key.
 */
package org.zaltefen.lastampkasa.sifarnici.avans;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KasaDokAvansVO;
import org.openide.util.Exceptions;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/** Stavke avansnog racuna (kasa_dok_avans: naziv i vrednost) jednog racuna: grid i forma za unos i izmenu. */
public class AvansStavkeFrame extends JPanel {

    private final int idKasaDok;
    /**
     * One connection is taken when the panel is built and used for every read and write here;
     * zavrsi ends each statement's transaction explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Maps value-object attributes to kasa_dok_avans columns; the select and the update use it as
     * is, while the insert uses a copy without the id.
     */
    private final Map attribute2dbField = new HashMap(Map.of("kasaDokAvansId", "kasa_dok_avans_id", "kasaDokId", "kasa_dok_id",
            "naziv", "naziv", "vrednost", "vrednost"));
    private AvansStavkeGridController gridController = null;

    public AvansStavkeFrame(int idKasaDok) {
        this.idKasaDok = idKasaDok;
        initComponents();
        // Created after initComponents, because the grid it is attached to must already exist.
        gridController = new AvansStavkeGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        formPanel.setFormController(new FormController() {
            @Override
            public Response loadData(Class valueObjectClass) {
                int row = grid.getSelectedRow();
                // With no selected row the id is 0, and the query is still run with that value.
                int id = row == -1 ? 0 : ((KasaDokAvansVO) grid.getVOListTableModel().getObjectForRow(row)).getKasaDokAvansId();
                // Even a read is passed through zavrsi, so it also ends with a commit or, on an
                // error response, a rollback.
                return zavrsi(QueryUtil.getQuery(conn, "SELECT kasa_dok_avans_id, kasa_dok_id, naziv, vrednost FROM kasa_dok_avans WHERE kasa_dok_avans_id = ?",
                        new ArrayList(Arrays.asList(id)), attribute2dbField, KasaDokAvansVO.class, "Y", "N", false));
            }

            @Override
            public void createPersistentObject(ValueObject persistentObject) {
                ((KasaDokAvansVO) persistentObject).setKasaDokId(idKasaDok);
            }

            @Override
            public Response insertRecord(ValueObject newPersistentObject) throws Exception {
                // The copy keeps the shared map intact for later loads and updates; only the
                // insert omits the kasa_dok_avans_id column.
                Map polja = new HashMap(attribute2dbField);
                polja.remove("kasaDokAvansId");
                return zavrsi(QueryUtil.insertTable(conn, newPersistentObject, "kasa_dok_avans", polja, "Y", "N", false));
            }

            @Override
            public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
                // The row is located by kasaDokAvansId, and both old and new objects go to
                // QueryUtil.
                return zavrsi(QueryUtil.updateTable(conn, new HashSet(Set.of("kasaDokAvansId")), oldPersistentObject, persistentObject, "kasa_dok_avans",
                        attribute2dbField, "Y", "N", false));
            }

            @Override
            public void afterInsertData() {
                // The grid is cleared before reloading so the refreshed rows replace, not join,
                // the old ones.
                grid.clearData();
                grid.reloadData();
            }

            @Override
            public void afterEditData() {
                // An edit refreshes the grid the same way an insert does.
                afterInsertData();
            }
        });
        // The form stays read-only until Insert or Edit is pressed.
        formPanel.setMode(Consts.READONLY);
    }

    /**
     * Commits when the response is not an error and rolls back when it is; if the commit or
     * rollback throws, the exception is printed and an ErrorResponse with its message is returned
     * instead of the original response.
     */
    private Response zavrsi(Response odgovor) {
        try {
            if (odgovor.isError()) {
                conn.rollback();
            } else {
                conn.commit();
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return new ErrorResponse(ex.getMessage());
        }
        return odgovor;
    }

    public int getIdKasaDok() {
        return idKasaDok;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * Returns the text control bound to the naziv attribute.
     */
    public TextControl getTarifeId() {
        return tarifeId;
    }

    public void poveziSaGrid() {
        // The form is linked to the grid with kasaDokAvansId as the key attribute.
        formPanel.linkGrid(grid, new HashSet(Set.of("kasaDokAvansId")), true, true, true, null);
    }

    private void initComponents() {
        grid = new GridControl();
        formPanel = new Form();
        tarifeId = new TextControl();
        vrednost = new NumericControl();
        InsertButton insertButton = new InsertButton();
        EditButton editButton = new EditButton();
        SaveButton saveButton = new SaveButton();
        ReloadButton reloadButton = new ReloadButton();
        DeleteButton deleteButton = new DeleteButton();
        ExportButton exportButton = new ExportButton();

        grid.setValueObjectClassName("org.zaltefen.lastampkasa.VOObjekti.KasaDokAvansVO");
        // Delete and export buttons are wired to the grid, while insert, edit, save and reload
        // belong to the form below.
        grid.setDeleteButton(deleteButton);
        grid.setExportButton(exportButton);
        IntegerColumn idKolona = new IntegerColumn();
        idKolona.setColumnName("kasaDokAvansId");
        idKolona.setHeaderColumnName("Id");
        idKolona.setPreferredWidth(50);
        grid.getColumnContainer().add(idKolona);
        TextColumn nazivKolona = new TextColumn();
        nazivKolona.setColumnName("naziv");
        nazivKolona.setHeaderColumnName("Naziv");
        nazivKolona.setPreferredWidth(250);
        grid.getColumnContainer().add(nazivKolona);
        DecimalColumn vrednostKolona = new DecimalColumn();
        vrednostKolona.setColumnName("vrednost");
        vrednostKolona.setHeaderColumnName("Vrednost");
        vrednostKolona.setDecimals(2);
        vrednostKolona.setPreferredWidth(100);
        grid.getColumnContainer().add(vrednostKolona);

        formPanel.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.KasaDokAvansVO");
        formPanel.setLayout(new GridBagLayout());
        formPanel.setInsertButton(insertButton);
        formPanel.setEditButton(editButton);
        formPanel.setSaveButton(saveButton);
        formPanel.setReloadButton(reloadButton);
        tarifeId.setAttributeName("naziv");
        // A line cannot be saved without a name.
        tarifeId.setRequired(true);
        vrednost.setAttributeName("vrednost");
        vrednost.setDecimals(2);
        LabelControl labelNaziv = new LabelControl();
        labelNaziv.setLabel("Naziv");
        LabelControl labelVrednost = new LabelControl();
        labelVrednost.setLabel("Vrednost");
        formPanel.add(labelNaziv, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        formPanel.add(tarifeId, new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 200, 0));
        formPanel.add(labelVrednost, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 5), 0, 0));
        formPanel.add(vrednost, new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 100, 0));

        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        dugmad.add(insertButton);
        dugmad.add(editButton);
        dugmad.add(saveButton);
        dugmad.add(reloadButton);
        dugmad.add(deleteButton);
        dugmad.add(exportButton);
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(dugmad, BorderLayout.NORTH);
        gore.add(formPanel);
        setLayout(new BorderLayout());
        add(gore, BorderLayout.NORTH);
        add(grid);
        // The form and its buttons sit at the top, and the grid takes the rest of the 480 by 320
        // area.
        setPreferredSize(new java.awt.Dimension(480, 320));
    }

    private GridControl grid;
    private Form formPanel;
    private TextControl tarifeId;
    private NumericControl vrednost;
}
