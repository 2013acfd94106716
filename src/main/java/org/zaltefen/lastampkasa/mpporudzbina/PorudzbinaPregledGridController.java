/*
 * Lists the order documents for the subject and object held in the frame's header value object,
 * with optional filters on number, date and status. Selecting or double-clicking a row writes that
 * row's document id into the header value object and reloads the header panel; a double-click also
 * switches to the first tab. Deleting removes each chosen document's item rows, description and
 * header row, in that order. Before the delete, beforeDeleteGrid saves the selected row index, and
 * afterDeleteGrid uses it to pick the row to select next. Status cells are coloured by their
 * numeric value.
 */
package org.zaltefen.lastampkasa.mpporudzbina;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaDokVO;
import org.zaltefen.lastampkasa.VOObjekti.MpPorudzbinaPregledGridVO;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class PorudzbinaPregledGridController extends GridController implements GridDataLocator {

    
    private final Connection conn = Konekcija.uzmiKonekciju();
    private PorudzbinaFrame frame = null;
    private int pkmenu;
    /**
     * Index of the row selected when a delete starts; beforeDeleteGrid writes it and
     * afterDeleteGrid reads it.
     */
    private int preDeleteN = 0; //pre brisanja

    public PorudzbinaPregledGridController(PorudzbinaFrame frame) {
        
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The header panel's existing value object is reused: only its document id is replaced
        // before reload, so the panel loads the clicked document.
        MpPorudzbinaDokVO voz = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        MpPorudzbinaPregledGridVO vo = (MpPorudzbinaPregledGridVO) persistentObject;
        // Both panels are set to read-only before reloading, which leaves any edit mode they were
        // in.
        frame.getFormDokumentPanel().setMode(Consts.READONLY);
        frame.getFormStavkePanel().setMode(Consts.READONLY);
        voz.setMpPorudzbinaDokId(vo.getMpPorudzbinaDokId());
        frame.getFormDokumentPanel().reload();
        frame.getJTabbedPane().setSelectedIndex(0);
    }

    @Override
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        // The header's subject and object ids are concatenated into the WHERE clause, so the grid
        // shows only documents for that pair.
        MpPorudzbinaDokVO vog = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
        PreparedStatement stmt = null;
        try {
            String sql = "SELECT mp_porudzbina_dok.mp_porudzbina_dok_id, "
                    + "mp_porudzbina_dok.broj_porudzbine, "
                    + "mp_porudzbina_dok.datum, "
                    + "mp_porudzbina_dok.status "
                    + "FROM mp_porudzbina_dok "
                    + "WHERE mp_porudzbina_dok.subjekti_id = " + vog.getSubjektiId()
                    + " AND mp_porudzbina_dok.objekti_id = " + vog.getObjektiId();

            Vector vals = new Vector();
            // Filters are keyed by grid attribute name ("broj", "datum", "status"). Each key holds
            // up to two clauses, and each non-null clause adds "AND column operator ?" and appends
            // its value to vals in the same order. For example, broj >= 10 and broj <= 20 gives
            // two placeholders, with vals [10, 20] bound to positions 1 and 2.
            if (filteredColumns.size() > 0) {
                //za za broj_porudzbine polje
                FilterWhereClause[] filter0 = (FilterWhereClause[]) filteredColumns.get("broj");
                if (filter0 != null) {
                    if (filter0[0] != null) {
                        sql += " AND broj_porudzbine " + filter0[0].getOperator() + " ?";
                        vals.add(filter0[0].getValue());
                    }
                    if (filter0[1] != null) {
                        sql += " AND broj_porudzbine " + filter0[1].getOperator() + " ?";
                        vals.add(filter0[1].getValue());
                    }
                }
                //za za datum polje
                FilterWhereClause[] filter1 = (FilterWhereClause[]) filteredColumns.get("datum");
                if (filter1 != null) {
                    if (filter1[0] != null) {
                        sql += " AND datum " + filter1[0].getOperator() + " ?";
                        vals.add(filter1[0].getValue());
                    }
                    if (filter1[1] != null) {
                        sql += " AND datum " + filter1[1].getOperator() + " ?";
                        vals.add(filter1[1].getValue());
                    }
                }
                //za za status polje
                FilterWhereClause[] filter2 = (FilterWhereClause[]) filteredColumns.get("status");
                if (filter2 != null) {
                    if (filter2[0] != null) {
                        sql += " AND status " + filter2[0].getOperator() + " ?";
                        vals.add(filter2[0].getValue());
                    }
                    if (filter2[1] != null) {
                        sql += " AND status " + filter2[1].getOperator() + " ?";
                        vals.add(filter2[1].getValue());
                    }
                }

            }

            // The order is fixed, highest order number first and then latest date, whatever sort
            // columns the grid passes in.
            sql = sql + " ORDER BY mp_porudzbina_dok.broj_porudzbine DESC "
                    + ",mp_porudzbina_dok.datum DESC ";

            stmt = conn.prepareStatement(sql);

            // JDBC parameter positions start at 1, hence i + 1; values are bound in the order the
            // filter clauses were appended.
            for (int i = 0; i < vals.size(); i++) {
                stmt.setObject(i + 1, vals.get(i));
            }
            ResultSet rset = stmt.executeQuery();

            ArrayList list = new ArrayList();
            while (rset.next()) {
                MpPorudzbinaPregledGridVO vo = new MpPorudzbinaPregledGridVO();
                vo.setMpPorudzbinaDokId(rset.getInt(1));
                vo.setBroj(rset.getInt(2));
                vo.setDatum(rset.getDate(3));
                // getInt returns 0 for an SQL NULL, so a missing status is shown as status 0.
                vo.setStatus(rset.getInt(4) == 0 ? 0 : rset.getInt(4) );
                list.add(vo);
            }
            // The whole result is returned as one block; false tells the grid there are no more
            // rows to fetch, and the total is the list size.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // Once the data has loaded, focus goes to the grid so arrow keys move between rows at
        // once.
        frame.getGridUradjene().requestFocus();

    }

    @Override
    public void rowChanged(int rowNumber) {
        // A row number of -1 means nothing is selected, and the header is left unchanged.
        if (rowNumber != -1) {
            MpPorudzbinaDokVO voz = (MpPorudzbinaDokVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
            MpPorudzbinaPregledGridVO vo = (MpPorudzbinaPregledGridVO) frame.getGridUradjene().getVOListTableModel().getObjectForRow(rowNumber);
            frame.getFormDokumentPanel().setMode(Consts.READONLY);
            frame.getFormStavkePanel().setMode(Consts.READONLY);
            voz.setMpPorudzbinaDokId(vo.getMpPorudzbinaDokId());
            frame.getFormDokumentPanel().reload();
        }
    }

    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Saves the selection before the grid removes the rows, because afterDeleteGrid needs the
        // old position.
        preDeleteN = frame.getGridUradjene().getSelectedRow();
        return true;
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmts = null;
        PreparedStatement stmtd = null;
        try {
            //prvo se brisu stavke
            stmts = conn.prepareStatement("delete from mp_porudzbina_tran WHERE mp_porudzbina_dok_id = ?");
            for (Object persistentObject : persistentObjects) {
                MpPorudzbinaPregledGridVO vo = (MpPorudzbinaPregledGridVO) persistentObject;
                stmts.setInt(1, vo.getMpPorudzbinaDokId());
                stmts.execute();
            }
            //brise se opis
            stmts.close();
            // The variable is reused after closing the first statement, so the finally block
            // closes this second statement.
            stmts = conn.prepareStatement("delete from mp_porudzbina_opis WHERE mp_porudzbina_dok_id = ?");
            for (Object persistentObject : persistentObjects) {
                MpPorudzbinaPregledGridVO vo = (MpPorudzbinaPregledGridVO) persistentObject;
                stmts.setInt(1, vo.getMpPorudzbinaDokId());
                stmts.execute();
            }
            //cisti se glavni dokumnt
            stmtd = conn.prepareStatement("delete from mp_porudzbina_dok WHERE mp_porudzbina_dok_id = ?");
            for (Object persistentObject : persistentObjects) {
                MpPorudzbinaPregledGridVO vo = (MpPorudzbinaPregledGridVO) persistentObject;
                stmtd.setInt(1, vo.getMpPorudzbinaDokId());
                stmtd.execute();
            }

            return new VOResponse(true);

        } catch (SQLException ex) {
            try {
                // On an SQL failure a rollback is attempted and its own failure is ignored; the
                // error message is then returned to the grid.
                conn.rollback();
            } catch (SQLException ex1) {
            }
            return new ErrorResponse(ex.getMessage());

        } finally {
            try {
                if (stmts != null) {
                    stmts.close();
                }
                if (stmtd != null) {
                    stmtd.close();
                }
                // The commit in finally makes the deletions permanent when every statement
                // succeeded.
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    @Override
    public void afterDeleteGrid() {
        // A saved index of 0 means the first row was removed. If rows remain, row 0 is selected.
        // Otherwise the selection is cleared, the header switches to insert mode with the first
        // subject chosen, and the tabs are hidden.
        if (preDeleteN == 0) {
            if (frame.getGridUradjene().getVOListTableModel().getRowCount() >= 1) {
                frame.getGridUradjene().setRowSelectionInterval(0, 0);
            } else {
                frame.getGridUradjene().setRowSelectionInterval(-1, -1);
                frame.getFormDokumentPanel().setMode(Consts.INSERT);
                if (frame.getSubjektCombo().getRowCount() > 0) {
                    frame.getSubjektCombo().setSelectedIndex(0);
                }
                frame.getJTabbedPane().setVisible(false);
            }
        } else {
            // With 5 rows, deleting index 4 leaves 4 rows, and since 4 > 3, row 3 is selected.
            // Deleting index 2 of 5 leaves 4 rows and selects index 2, the row that followed the
            // deleted one.
            if (preDeleteN > frame.getGridUradjene().getVOListTableModel().getRowCount() - 1) {
                frame.getGridUradjene().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            } else if (frame.getGridUradjene().getVOListTableModel().getRowCount() > 0) {
                frame.getGridUradjene().setRowSelectionInterval(preDeleteN, preDeleteN);
            }
        }

    }

    @Override
    public Color getBackgroundColor(int row,
            String attributedName,
            Object value) {
        //This method allows to set the background color for a cell.
        //Params:
        //row - row relative position inside the displayed grid (0=first row)
        //attributedName - attribute code for the column the grid cell belongs to
        //value - object displayed by the grid cell
        //Returns null=default grid background color should be used for the selected cell, otherwise this color is returned to be used for the selected cell
        if (attributedName.equals("status")) //kolona Status 
        {
            // The status cell value is an Integer, unboxed here. Values 0 to 8 each get a colour;
            // any other value falls through to the default.
            int vrednost = (int) value;
            if (vrednost == 0) //neobradjeno
            {
                return new Color(255, 255, 0);

            } else if (vrednost == 1) //naworder aw
            {
                return new Color(0, 255, 0);
            } else if (vrednost == 2) // terminal
            {
                return new Color(255, 102, 51);
            } else if (vrednost == 3) //export
            {
                return new Color(0, 255, 255);

            } else if (vrednost == 4) // nije na lageru
            {
                return new Color(255, 200, 0); // oranz za nedostatak robe

            } else if (vrednost == 5) //rezervisano
            {
                return new Color(0, 255, 185); //zelena tamna

            } else if (vrednost == 6) // modofikovan
            {
                return new Color(205, 128, 255);  //ljubicasta

            } else if (vrednost == 7) { //Seobe
                return Color.PINK;
            }else if (vrednost == 8) { //pripremljeno
                return Color.magenta;
           } 
        }
        // Other columns, and status values without a case, use the grid's default background.
        return super.getBackgroundColor(row, attributedName, value);
    }

}
