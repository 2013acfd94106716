/*
 * Stand-in for OpenSwing's GridControl, written from the project's callers: a table of value
 * objects of class valueObjectClassName, loaded through a GridDataLocator, with one column per
 * Column added to getColumnContainer() (model index = order of addition). The buttons handed to
 * it drive in-place editing: Insert/Copy add rows in INSERT mode, Edit enters EDIT mode, Save
 * calls insertRecords/updateRecords, Delete calls deleteRecords, Reload reloads (and cancels an
 * edit), Filter filters by the filterable columns, Export writes the rows to a CSV file. Loads
 * run synchronously on the event thread. getBottomTable() shows the totals rows of the bottom
 * locator below the grid.
 */
package org.openswing.swing.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class GridControl extends JPanel {

    private static final String[] OPERATORS = {"=", "<>", ">", ">=", "<", "<=", "like"};

    private final JPanel columnContainer = new JPanel();
    private final List<Column> cols = new ArrayList<>();
    private final VOListTableModel model = new VOListTableModel(false), bottomModel = new VOListTableModel(true);
    private final Table table = new Table(model, null, false);
    private final BottomTable bottom = new BottomTable();
    private final JScrollPane scroll = new JScrollPane(table);
    private GridController controller = new GridController(), bottomController = new GridController();
    private GridDataLocator locator, bottomLocator;
    private String voClassName;
    private int mode = Consts.READONLY, maxRowsOnInsert = 1, lockedRowsOnBottom = 1, lastRow = -1, unnotifiedRow = -1;
    private boolean autoLoadData = true, orderWithLoadData = true, insertRowsOnTop = true, loaded, moreRows, loading;
    private final Set<ValueObject> newRows = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<ValueObject, ValueObject> oldCopies = new IdentityHashMap<>();
    private final Map<String, FilterWhereClause[]> filters = new HashMap<>();
    private String sortAttr;
    private boolean sortAsc = true;
    private AbstractButton insertB, editB, copyB, deleteB, saveB, exportB, filterB;

    public GridControl() {
        super(new BorderLayout());
        columnContainer.setVisible(false);
        add(columnContainer, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
        columnContainer.addContainerListener(new ContainerAdapter() {
            public void componentAdded(ContainerEvent e) {
                if (e.getChild() instanceof Column)
                    e.getChild().addPropertyChangeListener("focus", ev -> focusColumn((Column) e.getChild()));
                buildColumns();
            }
        });
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.getSelectionModel().addListSelectionListener(e -> {
            if (e.getValueIsAdjusting()) return;
            int r = table.getSelectedRow();
            // a load changes the selection without telling the controller: reloadData tells it after loadDataCompleted
            if (r != lastRow) {
                lastRow = r;
                unnotifiedRow = loading ? r : -1;
                if (!loading) controller.rowChanged(r);
            }
            updateButtons();
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int r = table.rowAtPoint(e.getPoint()), c = table.columnAtPoint(e.getPoint());
                if (r < 0 || c < 0) return;
                int mc = table.convertColumnIndexToModel(c);
                controller.selectedCell(r, mc, cols.get(mc).getColumnName(), model.getObjectForRow(r));
                if (e.getClickCount() == 2 && mode == Consts.READONLY) controller.doubleClick(r, model.getObjectForRow(r));
            }
        });
        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (mode == Consts.INSERT && KeyStroke.getKeyStrokeForEvent(e).equals(ClientSettings.ADD_ROW_IN_GRID)) {
                    e.consume();
                    insert();
                } else if (mode == Consts.READONLY && e.getKeyCode() == KeyEvent.VK_ENTER && getSelectedRow() >= 0) {
                    e.consume();
                    controller.enterButton(getSelectedRow(), model.getObjectForRow(getSelectedRow()));
                }
            }
        });
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int c = table.columnAtPoint(e.getPoint());
                if (c >= 0 && mode == Consts.READONLY) sort(cols.get(table.convertColumnIndexToModel(c)));
            }
        });
        scroll.getVerticalScrollBar().addAdjustmentListener(e -> {
            if (moreRows && !e.getValueIsAdjusting() && e.getAdjustable().getValue() + e.getAdjustable().getVisibleAmount() >= e.getAdjustable().getMaximum())
                SwingUtilities.invokeLater(this::loadNextBlock);
        });
    }

    // ---- setup -------------------------------------------------------------------------------

    public Container getColumnContainer() {
        return columnContainer;
    }

    private void buildColumns() {
        cols.clear();
        for (Component c : columnContainer.getComponents()) if (c instanceof Column) cols.add((Column) c);
        model.fireTableStructureChanged();
        bottomModel.fireTableStructureChanged();
        TableColumnModel cm = table.getColumnModel();
        while (cm.getColumnCount() > 0) cm.removeColumn(cm.getColumn(0));
        for (int i = 0; i < cols.size(); i++) {
            Column c = cols.get(i);
            if (sortAttr == null && c.getSortVersus() != null) {
                sortAttr = c.getColumnName();
                sortAsc = !Consts.DESC_SORTED.equalsIgnoreCase(c.getSortVersus());
            }
            if (!c.isColumnVisible()) continue;
            TableColumn tc = new TableColumn(i, c.getPreferredWidth(), c.getCellRenderer(), c.getCellEditor());
            tc.setHeaderValue(header(c));
            cm.addColumn(tc);
        }
    }

    private String header(Column c) {
        String h = ClientSettings.getInstance().getResources().getResource(c.getHeaderColumnName());
        return c.getColumnName() != null && c.getColumnName().equals(sortAttr) ? h + (sortAsc ? " \u25b2" : " \u25bc") : h;
    }

    public void addNotify() {
        super.addNotify();
        buildColumns();
        if (autoLoadData && !loaded) SwingUtilities.invokeLater(() -> {
            if (!loaded) reloadData();
        });
    }

    public void setController(GridController controller) { this.controller = controller == null ? new GridController() : controller; }
    public void setGridDataLocator(GridDataLocator locator) { this.locator = locator; }
    public void setValueObjectClassName(String name) { voClassName = name; }
    public String getValueObjectClassName() { return voClassName; }
    public void setAutoLoadData(boolean b) { autoLoadData = b; }
    public void setOrderWithLoadData(boolean b) { orderWithLoadData = b; }
    public void setInsertRowsOnTop(boolean b) { insertRowsOnTop = b; }
    public void setMaxNumberOfRowsOnInsert(int n) { maxRowsOnInsert = n; }
    public void setSelectionMode(int m) { table.setSelectionMode(m); }
    public void setHeaderHeight(int h) { table.getTableHeader().setPreferredSize(new Dimension(10, h)); }
    public int getMode() { return mode; }

    public void setRowHeight(int h) {
        table.setRowHeight(h);
        bottom.setRowHeight(h);
        setLockedRowsOnBottom(lockedRowsOnBottom);
    }

    public void setLockedRowsOnBottom(int n) {
        lockedRowsOnBottom = n;
        bottom.setPreferredScrollableViewportSize(new Dimension(10, n * bottom.getRowHeight()));
    }

    public void setBottomGridController(GridController c) { bottomController = c == null ? new GridController() : c; }

    public void setBottomGridDataLocator(GridDataLocator l) {
        bottomLocator = l;
        JScrollPane bs = new JScrollPane(bottom, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.getHorizontalScrollBar().addAdjustmentListener(e -> bs.getViewport().setViewPosition(new Point(e.getValue(), 0)));
        add(bs, BorderLayout.SOUTH);
    }

    public BottomTable getBottomTable() {
        return bottom;
    }

    public VOListTableModel getVOListTableModel() {
        return model;
    }

    public void setFont(Font f) {
        super.setFont(f);
        if (table != null) {
            table.setFont(f);
            bottom.setFont(f);
        }
    }

    public void addKeyListener(KeyListener l) {
        super.addKeyListener(l);
        if (table != null) table.addKeyListener(l);
    }

    public void requestFocus() {
        table.requestFocus();
    }

    // ---- buttons -----------------------------------------------------------------------------

    private AbstractButton wire(AbstractButton b, ActionListener l) {
        if (b != null) b.addActionListener(l);
        updateButtons();
        return b;
    }

    public void setInsertButton(InsertButton b) { insertB = wire(b, e -> insert()); }
    public void setEditButton(EditButton b) { editB = wire(b, e -> edit()); }
    public void setCopyButton(CopyButton b) { copyB = wire(b, e -> copy()); }
    public void setDeleteButton(DeleteButton b) { deleteB = wire(b, e -> delete()); }
    public void setSaveButton(SaveButton b) { saveB = wire(b, e -> save()); }
    public void setReloadButton(ReloadButton b) { wire(b, e -> { clearData(); reloadData(); }); }
    public void setExportButton(ExportButton b) { exportB = wire(b, e -> exportToChosenFile()); }
    public void setFilterButton(FilterButton b) { filterB = wire(b, e -> showFilterDialog()); }

    public void setNavBar(NavigatorBar navBar) {
        if (navBar != null) navBar.setGrid(this);
    }

    private void updateButtons() {
        boolean ro = mode == Consts.READONLY, sel = table != null && table.getSelectedRow() >= 0;
        enable(insertB, ro);
        enable(editB, ro && model.getRowCount() > 0);
        enable(copyB, ro && sel);
        enable(deleteB, ro && sel);
        enable(saveB, !ro);
        enable(exportB, ro);
        enable(filterB, ro);
    }

    private static void enable(AbstractButton b, boolean on) {
        if (b != null) b.setEnabled(on);
    }

    private void setMode(int m) {
        mode = m;
        table.repaint();
        updateButtons();
    }

    // ---- loading -----------------------------------------------------------------------------

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) r.run();
        else try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private Response fetch(GridDataLocator l, int action, int start) {
        ArrayList sc = new ArrayList(), sv = new ArrayList();
        if (sortAttr != null) {
            sc.add(sortAttr);
            sv.add(sortAsc ? Consts.ASC_SORTED : Consts.DESC_SORTED);
        }
        try {
            // The last argument, the other grid parameters, is always a new empty map in this
            // stub, unlike OpenSwing's GridControl, which passes to loadData the map that callers
            // fill through getOtherGridParams or setOtherGridParams.
            return l.loadData(action, start, new HashMap(filters), sc, sv, Class.forName(voClassName), new HashMap());
        } catch (Throwable ex) {
            ex.printStackTrace();
            return new ErrorResponse(ex.toString());
        }
    }

    private void showError(Response r) {
        JOptionPane.showMessageDialog(this, r == null ? "Greška" : r.getErrorMessage(), "Greška", JOptionPane.ERROR_MESSAGE);
    }

    /** Loads the rows from the GridDataLocator (with the current filters and sorting) and selects the first; cancels an edit. */
    public void reloadData() {
        onEdt(() -> {
            if (locator == null) return;
            discardEdits();
            loaded = true;
            Response r = fetch(locator, Consts.GRID_ACTION_FROM_TOP, 0);
            boolean error = r == null || r.isError() || !(r instanceof VOListResponse);
            model.rows.clear();
            moreRows = false;
            if (!error) {
                model.rows.addAll(((VOListResponse) r).getRows());
                moreRows = ((VOListResponse) r).isMoreRows();
            }
            sortRows();
            loading = true;
            model.fireTableDataChanged();
            if (!model.rows.isEmpty()) setRowSelectionInterval(0, 0);
            loading = false;
            if (error) showError(r);
            updateButtons();
            controller.afterReloadGrid();
            controller.loadDataCompleted(error);
            int u = unnotifiedRow;
            unnotifiedRow = -1;
            if (u >= 0) controller.rowChanged(u);
            if (bottomLocator != null) bottom.reload();
        });
    }

    private void loadNextBlock() {
        if (!moreRows || locator == null || mode != Consts.READONLY) return;
        Response r = fetch(locator, Consts.GRID_ACTION_NEXT_BLOCK, model.rows.size());
        moreRows = false;
        if (r == null || r.isError() || !(r instanceof VOListResponse)) {
            showError(r);
            return;
        }
        List rows = ((VOListResponse) r).getRows();
        int n = model.rows.size();
        model.rows.addAll(rows);
        moreRows = ((VOListResponse) r).isMoreRows() && !rows.isEmpty();
        if (!rows.isEmpty()) model.fireTableRowsInserted(n, model.rows.size() - 1);
    }

    /** Removes every row (and cancels an edit). */
    public void clearData() {
        onEdt(() -> {
            discardEdits();
            model.rows.clear();
            moreRows = false;
            loading = true;
            model.fireTableDataChanged();
            loading = false;
            updateButtons();
        });
    }

    private void discardEdits() {
        if (table.isEditing()) table.getCellEditor().cancelCellEditing();
        if (mode != Consts.READONLY && !newRows.isEmpty()) model.rows.removeAll(newRows);
        newRows.clear();
        oldCopies.clear();
        if (mode != Consts.READONLY) setMode(Consts.READONLY);
    }

    private void sort(Column c) {
        if (!c.isColumnSortable()) return;
        sortAsc = !c.getColumnName().equals(sortAttr) || !sortAsc;
        sortAttr = c.getColumnName();
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            TableColumn tc = table.getColumnModel().getColumn(i);
            tc.setHeaderValue(header(cols.get(tc.getModelIndex())));
        }
        table.getTableHeader().repaint();
        if (orderWithLoadData) {
            clearData();
            reloadData();
        } else {
            sortRows();
            model.fireTableDataChanged();
        }
    }

    private void sortRows() {
        if (sortAttr == null) return;
        model.rows.sort((a, b) -> {
            Object x = VOModel.getValue(a, sortAttr), y = VOModel.getValue(b, sortAttr);
            int c = x == null ? (y == null ? 0 : -1) : y == null ? 1
                    : x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : x.toString().compareTo(y.toString());
            return sortAsc ? c : -c;
        });
    }

    // ---- selection and navigation -----------------------------------------------------------

    /** The selected row, -1 when none. */
    public int getSelectedRow() {
        return table.getSelectedRow();
    }

    /** Selects and shows the rows; an index out of range clears the selection. */
    public void setRowSelectionInterval(int from, int to) {
        if (from < 0 || to < 0 || from >= model.getRowCount() || to >= model.getRowCount()) {
            table.clearSelection();
            return;
        }
        table.setRowSelectionInterval(from, to);
        table.scrollRectToVisible(table.getCellRect(from, 0, true));
    }

    /** 0 first, 1 previous, 2 next, 3 last row (fetching further blocks when needed). */
    void navigate(int where) {
        int r = getSelectedRow();
        if (where == 3) while (moreRows) loadNextBlock();
        else if (where == 2 && r >= model.getRowCount() - 1) loadNextBlock();
        int n = model.getRowCount(), t = where == 0 ? 0 : where == 1 ? Math.max(0, r - 1) : where == 2 ? Math.min(n - 1, r + 1) : n - 1;
        if (n > 0) setRowSelectionInterval(t, t);
    }

    private void focusColumn(Column c) {
        int r = getSelectedRow(), vc = table.convertColumnIndexToView(cols.indexOf(c));
        if (r >= 0 && vc >= 0 && table.editCellAt(r, vc)) {
            table.getEditorComponent().requestFocusInWindow();
        } else table.requestFocusInWindow();
    }

    // ---- editing -----------------------------------------------------------------------------

    private boolean editable(ValueObject vo, Column c) {
        if (c instanceof ButtonColumn) return mode != Consts.READONLY || ((ButtonColumn) c).isEnableInReadOnlyMode();
        return mode == Consts.INSERT ? newRows.contains(vo) && c.isEditableOnInsert() : mode == Consts.EDIT && c.isEditableOnEdit();
    }

    private boolean stopEditing() {
        return !table.isEditing() || table.getCellEditor().stopCellEditing();
    }

    private void insert() {
        if (mode == Consts.EDIT || !stopEditing()) return;
        if (mode == Consts.INSERT) {
            if (newRows.size() < maxRowsOnInsert) addNewRow(null);
        } else if (controller.beforeInsertGrid(this)) {
            setMode(Consts.INSERT);
            if (!addNewRow(null)) setMode(Consts.READONLY);
        }
    }

    private void copy() {
        int r = getSelectedRow();
        if (mode != Consts.READONLY || r < 0 || !controller.beforeInsertGrid(this)) return;
        setMode(Consts.INSERT);
        if (!addNewRow(model.getObjectForRow(r))) setMode(Consts.READONLY);
    }

    /** Adds a new row (a copy of the duplicable columns of source, if any) and starts editing it. */
    private boolean addNewRow(ValueObject source) {
        ValueObject vo;
        try {
            vo = (ValueObject) Class.forName(voClassName).getDeclaredConstructor().newInstance();
            controller.createValueObject(vo);
            for (Column c : cols)
                if (source != null && c.isColumnDuplicable()) VOModel.setValue(vo, c.getColumnName(), VOModel.getValue(source, c.getColumnName()));
                else c.initNewRow(vo);
        } catch (Throwable ex) {
            ex.printStackTrace();
            showError(new ErrorResponse(ex.toString()));
            return false;
        }
        int r = insertRowsOnTop ? 0 : model.rows.size();
        model.rows.add(r, vo);
        newRows.add(vo);
        model.fireTableRowsInserted(r, r);
        setRowSelectionInterval(r, r);
        for (int vc = 0; vc < table.getColumnCount(); vc++)
            if (model.isCellEditable(r, table.convertColumnIndexToModel(vc)) && !(cols.get(table.convertColumnIndexToModel(vc)) instanceof ButtonColumn)) {
                if (table.editCellAt(r, vc)) table.getEditorComponent().requestFocusInWindow();
                break;
            }
        return true;
    }

    private void edit() {
        if (mode != Consts.READONLY || model.getRowCount() == 0 || !controller.beforeEditGrid(this)) return;
        oldCopies.clear();
        setMode(Consts.EDIT);
    }

    private void save() {
        if (mode == Consts.READONLY || !stopEditing()) return;
        int m = mode;
        ArrayList news = new ArrayList(), olds = new ArrayList();
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < model.rows.size(); i++) {
            ValueObject vo = model.rows.get(i);
            if (m == Consts.INSERT ? !newRows.contains(vo) : !oldCopies.containsKey(vo)) continue;
            for (Column c : cols) {
                Object v = VOModel.getValue(vo, c.getColumnName());
                if (c.isColumnRequired() && (m == Consts.INSERT ? c.isEditableOnInsert() : c.isEditableOnEdit()) && (v == null || "".equals(v))) {
                    showError(new ErrorResponse("Obavezno polje: " + c.getHeaderColumnName()));
                    return;
                }
            }
            idx.add(i);
            news.add(vo);
            olds.add(oldCopies.get(vo));
        }
        int[] rows = idx.stream().mapToInt(Integer::intValue).toArray();
        Response r = null;
        try {
            if (!news.isEmpty())
                r = m == Consts.INSERT ? controller.insertRecords(rows, news) : controller.updateRecords(rows, olds, news);
        } catch (Throwable ex) {
            ex.printStackTrace();
            r = new ErrorResponse(ex.toString());
        }
        if (r != null && r.isError()) {
            showError(r);
            return;
        }
        if (r instanceof VOListResponse && ((VOListResponse) r).getRows().size() == rows.length)
            for (int i = 0; i < rows.length; i++) model.rows.set(rows[i], (ValueObject) ((VOListResponse) r).getRows().get(i));
        newRows.clear();
        oldCopies.clear();
        setMode(Consts.READONLY);
        if (!model.rows.isEmpty()) model.fireTableRowsUpdated(0, model.rows.size() - 1);
        if (m == Consts.EDIT) controller.afterEditGrid(this);
        if (bottomLocator != null) bottom.reload();
    }

    private void delete() {
        int[] sel = table.getSelectedRows();
        if (mode != Consts.READONLY || sel.length == 0 || !controller.beforeDeleteGrid(this)) return;
        if (JOptionPane.showConfirmDialog(this, "Da li brišete izabrane redove?", "Brisanje", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        ArrayList list = new ArrayList();
        for (int r : sel) list.add(model.getObjectForRow(r));
        Response r;
        try {
            r = controller.deleteRecords(list);
        } catch (Throwable ex) {
            ex.printStackTrace();
            r = new ErrorResponse(ex.toString());
        }
        if (r != null && r.isError()) {
            showError(r);
            return;
        }
        model.rows.removeIf(vo -> list.stream().anyMatch(o -> o == vo));
        model.fireTableDataChanged();
        updateButtons();
        controller.afterDeleteGrid();
        if (bottomLocator != null) bottom.reload();
    }

    // ---- filter and export -------------------------------------------------------------------

    /** Sets (or, with two nulls, removes) the filter of a column; reloadData applies it. */
    public void setFilter(String attributeName, FilterWhereClause filter1, FilterWhereClause filter2) {
        if (filter1 == null && filter2 == null) filters.remove(attributeName);
        else filters.put(attributeName, new FilterWhereClause[]{filter1, filter2});
    }

    private void showFilterDialog() {
        List<Column> fc = new ArrayList<>();
        for (Column c : cols) if (c.isColumnFilterable()) fc.add(c);
        if (fc.isEmpty()) return;
        JPanel p = new JPanel(new GridLayout(0, 5, 4, 4));
        List<Object[]> fields = new ArrayList<>();
        for (Column c : fc) {
            p.add(new JLabel(c.getHeaderColumnName()));
            Object[] f = new Object[4];
            FilterWhereClause[] old = filters.get(c.getColumnName());
            for (int k = 0; k < 2; k++) {
                JComboBox<String> op = new JComboBox<>(OPERATORS);
                FilterWhereClause o = old == null ? null : old[k];
                op.setSelectedItem(o != null ? o.getOperator() : c instanceof TextColumn ? "like" : k == 0 ? "=" : "<=");
                JTextField v = new JTextField(o == null ? "" : o.getValue() instanceof String ? (String) o.getValue() : c.format(o.getValue()), 10);
                p.add(op);
                p.add(v);
                f[2 * k] = op;
                f[2 * k + 1] = v;
            }
            fields.add(f);
        }
        int a = JOptionPane.showOptionDialog(this, p, "Filter", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,
                new Object[]{"Primeni", "Ukloni filter", "Odustani"}, "Primeni");
        if (a == 1) filters.clear();
        if (a == 0) for (int i = 0; i < fc.size(); i++) {
            Column c = fc.get(i);
            FilterWhereClause[] w = new FilterWhereClause[2];
            for (int k = 0; k < 2; k++) {
                String op = (String) ((JComboBox) fields.get(i)[2 * k]).getSelectedItem(), t = ((JTextField) fields.get(i)[2 * k + 1]).getText().trim();
                if (t.isEmpty()) continue;
                try {
                    Object v = op.equals("like") ? (t.contains("%") ? t : "%" + t + "%") : c.parse(t);
                    w[k] = new FilterWhereClause(c.getColumnName(), op, v);
                } catch (Exception ex) {
                    showError(new ErrorResponse("Neispravna vrednost: " + c.getHeaderColumnName() + " = " + t));
                    return;
                }
            }
            setFilter(c.getColumnName(), w[0], w[1]);
        }
        if (a == 0 || a == 1) {
            clearData();
            reloadData();
        }
    }

    private void exportToChosenFile() {
        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File("export.csv"));
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        try {
            export(fc.getSelectedFile());
        } catch (IOException ex) {
            showError(new ErrorResponse(ex.toString()));
        }
    }

    /**
     * Calls the controller's exportGrid and writes the title, the visible columns' headers, the
     * rows and the bottom rows to file as CSV (UTF-8, ';'-separated), as shown in the grid.
     */
    public void export(File file) throws IOException {
        GridExportOptions go = new GridExportOptions();
        controller.exportGrid(new ExportOptions(go));
        StringBuilder sb = new StringBuilder("\ufeff");
        if (go.getTitle() != null) {
            for (String line : go.getTitle().split("\r?\n")) sb.append(csv(line)).append("\r\n");
            sb.append("\r\n");
        }
        List<Column> ec = new ArrayList<>();
        for (int i = 0; i < table.getColumnCount(); i++)
            if (!(cols.get(table.convertColumnIndexToModel(i)) instanceof ButtonColumn)) ec.add(cols.get(table.convertColumnIndexToModel(i)));
        for (Column c : ec) sb.append(c == ec.get(0) ? "" : ";").append(csv(ClientSettings.getInstance().getResources().getResource(c.getHeaderColumnName())));
        sb.append("\r\n");
        for (VOListTableModel m : new VOListTableModel[]{model, bottomModel})
            for (int r = 0; r < m.getRowCount(); r++) {
                for (Column c : ec) {
                    Object v = VOModel.getValue(m.getObjectForRow(r), c.getColumnName());
                    sb.append(c == ec.get(0) ? "" : ";").append(csv(v instanceof BigDecimal && c instanceof DecimalColumn ? ((BigDecimal) v).toPlainString()
                            : v instanceof Number && c instanceof IntegerColumn ? v.toString() : c.format(v)));
                }
                sb.append("\r\n");
            }
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String csv(String s) {
        return s.matches("(?s).*[;\"\r\n].*") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }

    // ---- model and tables --------------------------------------------------------------------

    /** The grid's rows: one value object per row, one column per attribute column. */
    public class VOListTableModel extends AbstractTableModel {

        private final List<ValueObject> rows = new ArrayList<>();
        private final boolean bottomRows;

        VOListTableModel(boolean bottomRows) {
            this.bottomRows = bottomRows;
        }

        public int getRowCount() { return rows.size(); }
        public int getColumnCount() { return cols.size(); }
        public String getColumnName(int c) { return cols.get(c).getHeaderColumnName(); }

        /** The live value object of row r. */
        public ValueObject getObjectForRow(int r) {
            return rows.get(r);
        }

        /** The raw value of the column's attribute in row r. */
        public Object getValueAt(int r, int c) {
            return VOModel.getValue(rows.get(r), cols.get(c).getColumnName());
        }

        public boolean isCellEditable(int r, int c) {
            return !bottomRows && editable(rows.get(r), cols.get(c));
        }

        /** Writes the column's attribute of row r (converted to its type) and repaints the row. */
        public void setValueAt(Object value, int r, int c) {
            ValueObject vo = rows.get(r);
            if (!bottomRows && mode == Consts.EDIT && !oldCopies.containsKey(vo)) oldCopies.put(vo, VOModel.copy(vo));
            cols.get(c).write(vo, value);
            fireTableRowsUpdated(r, r);
        }

        public void setValue(Object value, int r, int c) {
            setValueAt(value, r, c);
        }
    }

    private class Table extends JTable {

        private final boolean bottomRows;

        Table(VOListTableModel m, TableColumnModel cm, boolean bottomRows) {
            super(m, cm);
            this.bottomRows = bottomRows;
        }

        public Component prepareRenderer(TableCellRenderer r, int row, int col) {
            Component c = super.prepareRenderer(r, row, col);
            Column column = cols.get(convertColumnIndexToModel(col));
            Object v = getModel().getValueAt(row, convertColumnIndexToModel(col));
            GridController gc = bottomRows ? bottomController : controller;
            Font def = column.isFontSet() ? column.getFont() : getFont();
            Color bg = null;
            Font f = null;
            try {
                bg = gc.getBackgroundColor(row, column.getColumnName(), v);
                f = gc.getFont(row, column.getColumnName(), v, def);
            } catch (RuntimeException ex) {
            }
            if (bottomRows || !isRowSelected(row)) c.setBackground(bg != null ? bg : getBackground());
            c.setFont(f != null ? f : def);
            return c;
        }

        public void setValueAt(Object v, int row, int col) {
            int mc = convertColumnIndexToModel(col);
            if (controller.validateCell(row, cols.get(mc).getColumnName(), getModel().getValueAt(row, mc), v)) super.setValueAt(v, row, col);
        }

        protected void configureEnclosingScrollPane() {
            if (!bottomRows) super.configureEnclosingScrollPane();
        }
    }

    /** The locked rows shown below the grid (e.g. totals), loaded through the bottom locator. */
    public class BottomTable extends Table {

        BottomTable() {
            super(bottomModel, table.getColumnModel(), true);
            setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            setFocusable(false);
            setRowSelectionAllowed(false);
        }

        public void clearData() {
            bottomModel.rows.clear();
            bottomModel.fireTableDataChanged();
        }

        /** Reloads the rows from the bottom GridDataLocator. */
        public void reload() {
            if (bottomLocator == null) return;
            Response r = fetch(bottomLocator, Consts.GRID_ACTION_FROM_TOP, 0);
            bottomModel.rows.clear();
            if (r instanceof VOListResponse && !r.isError()) bottomModel.rows.addAll(((VOListResponse) r).getRows());
            bottomModel.fireTableDataChanged();
        }
    }
}
