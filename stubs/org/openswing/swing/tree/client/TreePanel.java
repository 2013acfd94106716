/*
 * Stand-in for OpenSwing's TreePanel, written from the project's callers: a JTree whose model
 * (nodes holding value objects) comes from a TreeDataLocator, loaded once the locator is set and
 * again on reloadTree(). Node text, icon file and tooltip are value-object attributes. Row indexes
 * are JTree rows (0 = root). Selecting a node calls the TreeController's leftClick; right click
 * shows the popup items when rightClick returns true; enableDrag gives drag and drop inside the
 * tree, reported to a TreeDragNDropListener.
 */
package org.openswing.swing.tree.client;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.openswing.swing.form.client.VOModel;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;

/**
 * Wraps a JTree whose cells show the node value object's name attribute, icon and tooltip. Icons
 * are cached per name, and a name with no file is cached as null. The quiet flag keeps leftClick
 * from firing while reloadTree and revalidateTree replace the model, re-expand nodes or restore
 * the selection. A failed load, including one that throws, shows an error dialog but still calls
 * loadDataCompleted. Drag and drop carries the tree id as text, and dropEnabled runs later on the
 * event thread.
 */
public class TreePanel extends JPanel {

    private final JTree tree = new JTree(new DefaultTreeModel(null));
    private final JPopupMenu popup = new JPopupMenu();
    private final Map<String, JMenuItem> menuItems = new HashMap<>();
    private final Map<String, Icon> icons = new HashMap<>();
    private TreeController controller;
    private TreeDataLocator locator;
    private String iconAttributeName, leavesImageName, tooltipAttributeName;
    private boolean expandAllNodes, loaded, quiet;

    public TreePanel() {
        super(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        tree.setShowsRootHandles(true);
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object node, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
                Object vo = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) node).getUserObject() : node;
                Object name = locator == null ? null : VOModel.getValue(vo, locator.getNodeNameAttribute());
                super.getTreeCellRendererComponent(t, name != null ? name : vo, sel, exp, leaf, row, focus);
                Object img = leaf && leavesImageName != null ? leavesImageName : VOModel.getValue(vo, iconAttributeName);
                Icon i = img == null ? null : icon(img.toString());
                if (i != null) setIcon(i);
                Object tip = VOModel.getValue(vo, tooltipAttributeName);
                setToolTipText(tip == null ? null : tip.toString());
                return this;
            }
        });
        tree.addTreeSelectionListener(e -> {
            if (!quiet && controller != null && getSelectedNode() != null) controller.leftClick(getSelectedNode());
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            public void mouseReleased(MouseEvent e) {
                popup(e);
            }

            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && controller != null && getSelectedNode() != null)
                    controller.doubleClick(getSelectedNode());
            }

            private void popup(MouseEvent e) {
                int r = tree.getRowForLocation(e.getX(), e.getY());
                if (!e.isPopupTrigger() || r < 0) return;
                tree.setSelectionRow(r);
                if (controller != null && controller.rightClick(getSelectedNode()) && popup.getComponentCount() > 0) popup.show(tree, e.getX(), e.getY());
            }
        });
    }

    /** Icon file name from the classpath (/images/name) or the working directory (images/name). */
    private Icon icon(String name) {
        if (!icons.containsKey(name)) {
            URL u = TreePanel.class.getResource("/images/" + name);
            File f = new File("images", name);
            icons.put(name, u != null ? new ImageIcon(u) : f.isFile() ? new ImageIcon(f.getPath()) : null);
        }
        return icons.get(name);
    }

    public void setTreeController(TreeController controller) { this.controller = controller; }
    public void setIconAttributeName(String attr) { iconAttributeName = attr; }
    public void setLeavesImageName(String name) { leavesImageName = name; }
    public void setTooltipAttributeName(String attr) { tooltipAttributeName = attr; }
    public void setExpandAllNodes(boolean b) { expandAllNodes = b; }
    public JTree getTree() { return tree; }
    public int getRowCount() { return tree.getRowCount(); }
    public void expandNode(int row) { tree.expandRow(row); }
    public void scrollRowToVisible(int row) { tree.scrollRowToVisible(row); }

    /** The tree is loaded from the locator once the current event is done. */
    public void setTreeDataLocator(TreeDataLocator locator) {
        this.locator = locator;
        SwingUtilities.invokeLater(() -> {
            if (!loaded) reloadTree();
        });
    }

    /** Fetches the model from the TreeDataLocator again, then calls its loadDataCompleted. */
    public void reloadTree() {
        if (locator == null) return;
        loaded = true;
        Response r;
        try {
            r = locator.getTreeModel(tree);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            r = null;
        }
        boolean error = !(r instanceof VOResponse) || !(((VOResponse) r).getVo() instanceof TreeModel);
        if (error) JOptionPane.showMessageDialog(this, r == null ? "Greška" : r.getErrorMessage(), "Greška", JOptionPane.ERROR_MESSAGE);
        else {
            quiet = true;
            tree.setModel((TreeModel) ((VOResponse) r).getVo());
            if (expandAllNodes) for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
            quiet = false;
        }
        locator.loadDataCompleted(error);
    }

    /** Shows nodes the project added, removed or moved, keeping expanded nodes and the selection. */
    public void revalidateTree() {
        if (!(tree.getModel() instanceof DefaultTreeModel) || tree.getModel().getRoot() == null) return;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        Enumeration<TreePath> expanded = tree.getExpandedDescendants(new TreePath(root));
        TreePath sel = tree.getSelectionPath();
        quiet = true;
        ((DefaultTreeModel) tree.getModel()).reload();
        if (expanded != null)
            for (TreePath p : Collections.list(expanded)) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) p.getLastPathComponent();
                if (n.getRoot() == root) tree.expandPath(new TreePath(n.getPath()));
            }
        if (sel != null && ((DefaultMutableTreeNode) sel.getLastPathComponent()).getRoot() == root)
            tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) sel.getLastPathComponent()).getPath()));
        quiet = false;
    }

    public void repaintTree() {
        revalidateTree();
    }

    /** The selected JTree row, -1 when none. */
    public int getSelectedIndex() {
        int[] rows = tree.getSelectionRows();
        return rows == null || rows.length == 0 ? -1 : rows[0];
    }

    /** Selects a JTree row; a change of selection calls leftClick. */
    public void setSelectedIndex(int row) {
        if (row < 0 || row >= tree.getRowCount()) tree.clearSelection();
        else tree.setSelectionRow(row);
    }

    public DefaultMutableTreeNode getSelectedNode() {
        TreePath p = tree.getSelectionPath();
        return p == null ? null : (DefaultMutableTreeNode) p.getLastPathComponent();
    }

    public void addPopupMenuItem(String text, char mnemonic, boolean enabled, ActionListener listener) {
        JMenuItem mi = new JMenuItem(text);
        mi.setMnemonic(mnemonic);
        mi.setEnabled(enabled);
        mi.addActionListener(listener);
        popup.add(mi);
        menuItems.put(text, mi);
    }

    public void addPopupSeparator() {
        popup.addSeparator();
    }

    public void setMenuItemEnabled(String text, boolean enabled) {
        if (menuItems.containsKey(text)) menuItems.get(text).setEnabled(enabled);
    }

    public void setMenuItemVisible(String text, boolean visible) {
        if (menuItems.containsKey(text)) menuItems.get(text).setVisible(visible);
    }

    /** Drag and drop of nodes inside the tree: the listener is asked at drag start and told of the drop. */
    public void enableDrag(final String treeId, final TreeDragNDropListener listener) {
        tree.setDragEnabled(true);
        tree.setDropMode(DropMode.ON);
        tree.setTransferHandler(new TransferHandler() {
            public int getSourceActions(JComponent c) {
                return MOVE;
            }

            protected Transferable createTransferable(JComponent c) {
                return listener.dragEnabled() ? new StringSelection(treeId) : null;
            }

            public boolean canImport(TransferSupport s) {
                return s.isDrop() && s.isDataFlavorSupported(DataFlavor.stringFlavor);
            }

            public boolean importData(TransferSupport s) {
                TreePath p = canImport(s) ? ((JTree.DropLocation) s.getDropLocation()).getPath() : null;
                if (p == null) return false;
                try {
                    String id = (String) s.getTransferable().getTransferData(DataFlavor.stringFlavor);
                    SwingUtilities.invokeLater(() -> listener.dropEnabled((DefaultMutableTreeNode) p.getLastPathComponent(), id));
                    return true;
                } catch (Exception ex) {
                    return false;
                }
            }
        });
    }
}
