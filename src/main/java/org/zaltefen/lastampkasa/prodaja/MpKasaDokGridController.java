/*
 * Drives the grid of cash-register documents in the sales frame and keeps the frame's detail
 * forms, transaction grid and totals label in step with it. loadData fills the grid from the
 * database function mpkasa_kasa_dok_grid, using the header form's point of sale, shift and date.
 * Selection events reload the document detail form. A guarded delete path runs beforeDeleteGrid,
 * then deleteRecords, then afterDeleteGrid, with preDeleteN carrying the selected row index
 * between them. One connection, taken when the controller is created, serves every query, and the
 * code calls commit itself after each operation. Two extra actions are offered: a dialog of
 * advance receipts for the selected document, and re-pricing its transaction items without VAT
 * under a tariff chosen in a dialog.
 */
package org.zaltefen.lastampkasa.prodaja;

import java.awt.Color;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.PrikazSifarnikaDokument;
import org.zaltefen.lastampkasa.VOObjekti.KasaDokOpisVO;
import org.zaltefen.lastampkasa.VOObjekti.KasaZaglavljeVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokDetaljVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaDokGridVO;
import org.zaltefen.lastampkasa.VOObjekti.MpKasaTranDetaljVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public final class MpKasaDokGridController extends GridController implements
        GridDataLocator {

    /**
     * Shared by loading, deleting, re-pricing and the discount lookup; each of these ends by
     * calling commit on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private MpKasaFrame frame = null;
    /**
     * Row index selected when a delete starts; afterDeleteGrid uses it to choose the row to select
     * once the grid has shrunk.
     */
    private int preDeleteN;
    /**
     * kasa_dok_id of the selected document, written by beforeDeleteGrid and prikaziAvansneRacune;
     * if no row is selected it keeps its earlier value.
     */
    private int pk = 0;
    private String kontoKupci;
    private String kontoDobavljaci;
    private int vrstaPartnera;
    private int brojLoad;
    private int prviSelect;
    private PrikazSifarnikaDokument psd;
    private Rectangle bounds;

    /**
     * The frame supplies every grid, form and label this controller reads or resets, so it must
     * not be null.
     */
    public MpKasaDokGridController(MpKasaFrame frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.getFormDokStavke().setMode(Consts.READONLY);
        frame.getFormTranStavke().setMode(Consts.READONLY);

        frame.getGridDokStavke().setRowSelectionInterval(rowNumber, rowNumber);

        frame.getFormDokStavke().reload();

    }

    /**
     * Builds the query from the header values, maps VO attributes to the function's output
     * columns, and lets QueryUtil apply the grid's filters, sorting and paging through GridParams.
     */
    @Override
    public Response loadData(int action, int startIndex,
            Map filteredColumns, ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType, Map otherGridParams) {
            try {
       
            // The header value object must already be filled; its point-of-sale id, shift and date
            // go straight into the SQL text, with the date inside quotes.
            KasaZaglavljeVO voZagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();

            String sql = " SELECT o_kasa_dok_id, o_broj, o_vreme, o_vrednost, "
                    + "o_fiskal, o_uplate, o_firma, o_tip_racuna "
                    + "FROM mpkasa_kasa_dok_grid("+voZagl.getProdajnaMestaId()+","+voZagl.getSmena()+",'"+voZagl.getDatum()+"')";
            // Keys must match the attribute names of MpKasaDokGridVO, and values must match the
            // column names selected above, or QueryUtil cannot fill the rows.
            Map attribute2dbField = new HashMap();

            attribute2dbField.put("kasaDokId", "o_kasa_dok_id");
            attribute2dbField.put("kasaDokBr", "o_broj");
            attribute2dbField.put("vremeRacuna", "o_vreme");
            attribute2dbField.put("iznosRacuna", "o_vrednost");
            attribute2dbField.put("fiskal", "o_fiskal");
            attribute2dbField.put("firma", "o_firma");
            attribute2dbField.put("iznosUplata", "o_uplate");
            attribute2dbField.put("tipRacunaMpId", "o_tip_racuna");

            return QueryUtil.getQuery(conn, sql,
                    new ArrayList(),
                    attribute2dbField,
                    MpKasaDokGridVO.class,
                    "1", "0",
                    new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false);

        } catch (Exception ex) {
                // String.valueOf turns a null message into "null", so these checks never throw;
                // two known driver messages become short lost-connection errors, and any other
                // message is passed on as it is.
                if (String.valueOf(ex.getMessage()).contains("An I/O error occurred while sending to the backend")) {
                return new ErrorResponse("Izgubljena konekcija I/O DokGrid");
            } else if (String.valueOf(ex.getMessage()).contains("This connection has been closed")) {
                return new ErrorResponse("Izgubljena konekcija closed dokGrid");
            } else {
                return new ErrorResponse(ex.getMessage());
            }
        } finally {
            // Commit in finally ends the transaction opened by the select, whether or not it
            // failed; a commit failure is only logged and does not change the returned response.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
    }

    /**
     * The error flag is not consulted: only the row count decides between selecting the first
     * document and blanking every dependent view.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // Clears the old transaction rows, then puts the form in READONLY before selecting row 0,
        // so rowChanged reloads the document form for that row.
        if (frame.getGridDokStavke().getVOListTableModel().getRowCount() > 0) {
            frame.getGridTranStavke().clearData();
            frame.getGridTranStavke().getBottomTable().clearData();
            frame.getFormDokStavke().setMode(Consts.READONLY);
            frame.getGridDokStavke().setRowSelectionInterval(0, 0);
        } else {
            // With no documents, each form gets a fresh empty value object, and pull copies it
            // into the controls so nothing from the previous load stays visible.
            frame.getFormDokStavke().getVOModel().setValueObject(
                    new MpKasaDokDetaljVO());
            //fillup the form
            frame.getFormDokStavke().pull();
            frame.getFormOpis().getVOModel().setValueObject(
                    new KasaDokOpisVO());
            //fillup the form
            frame.getFormOpis().pull();

            frame.getGridTranStavke().clearData();
            frame.getGridTranStavke().getBottomTable().clearData();
            frame.getLabelaVrednost().setText("0.00");

            frame.getFormTranStavke().setMode(Consts.READONLY);

            frame.getFormTranStavke().getVOModel().setValueObject(
                    new MpKasaTranDetaljVO());
            //fillup the form
            frame.getFormTranStavke().pull();


        }


    }

    // View event
    @Override
    public void rowChanged(int rowNumber) {
        // -1 means the selection was cleared; in any mode other than READONLY the form is not
        // reloaded, so data being entered there is not replaced.
        if (rowNumber != -1 && frame.getFormDokStavke().getMode() == Consts.READONLY) {
            frame.getFormDokStavke().reload();
        }
    }

    // beforeDelete() event
    @Override
    public boolean beforeDeleteGrid(GridControl grid) {
        // Returning false cancels the delete; it is refused when no row is selected, when the
        // header's delete status equals 1, or when the frame reports the document as fiscalized.
        preDeleteN = frame.getGridDokStavke().getSelectedRow();
        MpKasaDokGridVO gridVO = null;
        if (preDeleteN != -1) {
            gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel()
                    .getObjectForRow(preDeleteN);
            KasaZaglavljeVO zagVO = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel()
                    .getValueObject();
            // pk is recorded before the permission and fiscal checks, so it is updated even when
            // the delete is refused.
            pk = gridVO.getKasaDokId();

            System.out.println("StatusBrisanja..." + zagVO.getStatusBrisanja());

            if (zagVO.getStatusBrisanja() == 1) {
                JOptionPane.showMessageDialog(
                        frame.getGridDokStavke(),
                        "Nemate ovlašćenje da brišete račun",
                        "Upozorenje",
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
            if (frame.jesteFiskalni(pk)) {
                JOptionPane.showMessageDialog(
                        frame.getGridDokStavke(),
                        "Urađen fiskalni račun",
                        "Upozorenje",
                        JOptionPane.WARNING_MESSAGE);

                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    // afterDelete() event
    public void afterDeleteGrid() {
        frame.getGridTranStavke().clearData();
        frame.getGridDokStavke().getBottomTable().clearData();
        frame.getGridDokStavke().getBottomTable().reload();

        int brojRedova = frame.getGridDokStavke().getVOListTableModel().getRowCount();

        // An empty grid is handled first; this keeps preDeleteN - 1 below from becoming -1 when
        // preDeleteN is 0.
        if (brojRedova == 0) {
            frame.getGridDokStavke().clearData();
            frame.getGridDokStavke().reloadData();
            frame.getFormDokStavke().getVOModel().setValueObject(new MpKasaDokDetaljVO());
            //fillup the form
            frame.getFormDokStavke().pull();

            frame.getGridTranStavke().clearData();
            frame.getLabelaVrednost().setText("0.00");
            // The transaction form passes through READONLY and is left in INSERT mode.
            frame.getFormTranStavke().setMode(Consts.READONLY);
            frame.getFormTranStavke().setMode(Consts.INSERT);
            return;
        }
        if (brojRedova == preDeleteN) {
            frame.getGridDokStavke().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormDokStavke().reload();
            return;
        }
        if (brojRedova > preDeleteN) {
            frame.getGridDokStavke().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormDokStavke().reload();
        }
    }

    /**
     * Method for master deleting records.
     */
    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;
        PreparedStatement stmts = null;
        PreparedStatement stmta = null;
        PreparedStatement stmto = null;

        try {
            //BRISANJE KASA TRANSAKCIJA
            stmts = conn.prepareStatement(
                    "delete from kasa_tran "
                    + "WHERE kasa_dok_id = ?");

            for (Object persistentObject : persistentObjects) {
                MpKasaDokGridVO vo = (MpKasaDokGridVO) persistentObject;

                // Only the "USR" authority is checked here; other authorities go straight on to
                // the delete.
                if (Konekcija.uzmiOvlascenjeMeni().equals("USR")) {
                    if (frame.jesteFiskalni(vo.getKasaDokId())) {
                        // Rollback undoes the kasa_tran rows already deleted by earlier iterations
                        // of this loop before the refusal is returned.
                        conn.rollback();
                        JOptionPane.showMessageDialog(frame.getGridDokStavke(),
                                "Urađen fiskalni račun", "Upozorenje",
                                JOptionPane.WARNING_MESSAGE);
                        frame.getGridDokStavke().clearData();
                        frame.getGridDokStavke().reloadData();
                        return new VOResponse(false);
                    }
                }
                stmts.setInt(1, vo.getKasaDokId());
                stmts.execute();

            }
            //BRISANJE KASA AVANSA
            stmta = conn.prepareStatement(
                    "delete from kasa_dok_avans "
                    + "WHERE kasa_dok_id = ?");


            for (Object persistentObject : persistentObjects) {
                MpKasaDokGridVO vo = (MpKasaDokGridVO) persistentObject;

                if (Konekcija.uzmiOvlascenjeMeni().equals("USR")) {
                    if (frame.jesteFiskalni(vo.getKasaDokId())) {
                        JOptionPane.showMessageDialog(frame.getGridDokStavke(),
                                "Urađen fiskalni račun", "Upozorenje",
                                JOptionPane.WARNING_MESSAGE);
                        frame.getGridDokStavke().clearData();
                        frame.getGridDokStavke().reloadData();
                        return new VOResponse(false);
                    }

                }

                stmta.setInt(1, vo.getKasaDokId());
                stmta.execute();
            }
            //BRISANJE KASA DOK OPIS
            stmto = conn.prepareStatement(
                    "delete from kasa_dok_opis "
                    + "WHERE kasa_dok_id = ?");


            for (Object persistentObject : persistentObjects) {
                MpKasaDokGridVO vo = (MpKasaDokGridVO) persistentObject;

                if (Konekcija.uzmiOvlascenjeMeni().equals("USR")) {
                    if (frame.jesteFiskalni(vo.getKasaDokId())) {
                        JOptionPane.showMessageDialog(frame.getGridDokStavke(),
                                "Urađen fiskalni račun", "Upozorenje",
                                JOptionPane.WARNING_MESSAGE);
                        frame.getGridDokStavke().clearData();
                        frame.getGridDokStavke().reloadData();
                        return new VOResponse(false);
                    }
                }
                stmto.setInt(1, vo.getKasaDokId());
                stmto.execute();
            }

            //BRISANJE DOKUMENTA
            stmt = conn.prepareStatement(
                    "delete from kasa_dok "
                    + "WHERE kasa_dok_id = ?");

            for (Object persistentObject : persistentObjects) {
                MpKasaDokGridVO vo = (MpKasaDokGridVO) persistentObject;

                if (Konekcija.uzmiOvlascenjeMeni().equals("USR")) {
                    if (frame.jesteFiskalni(vo.getKasaDokId())) {
                        JOptionPane.showMessageDialog(frame.getGridDokStavke(),
                                "Urađen fiskalni račun", "Upozorenje",
                                JOptionPane.WARNING_MESSAGE);
                        frame.getGridDokStavke().clearData();
                        frame.getGridDokStavke().reloadData();
                        return new VOResponse(false);
                    }

                }

                stmt.setInt(1, vo.getKasaDokId());
                stmt.execute();

            }

            // everything was successfully done!
            return new VOResponse(true);
        } catch (SQLException ex) {
            // After a SQL failure the work is rolled back and the driver message is returned; the
            // finally block still closes the statements and calls commit.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmts != null) {
                    stmts.close();
                }
                if (stmta != null) {
                    stmta.close();
                }
                if (stmto != null) {
                    stmto.close();
                }

                // This commit runs on every exit path, including the early returns inside the
                // loops.
                conn.commit();
            } catch (SQLException ex1) {
                Exceptions.printStackTrace(ex1);
            }
        }
    }


    /**
     * Amount columns are green when zero or null and light red when negative; positive amounts
     * fall through to the default. For example, 0.00 compares equal to 0 regardless of scale and
     * turns green, while -12.50 turns red. A true fiskal flag is also light red.
     */
    @Override
    public Color getBackgroundColor(int row, String attributedName, Object value) {
        if (attributedName.equals("iznosRacuna")) {
            // The value is cast without a check, so these columns must hold BigDecimal values.
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost == null || vrednost.compareTo(new BigDecimal(0)) == 0) {
                return new Color(0, 255, 0);
            } else if (vrednost.compareTo(new BigDecimal(0)) == -1) {
                return new Color(255, 100, 100);
            }
        }
        if (attributedName.equals("iznosUplata")) {
            BigDecimal vrednost = (BigDecimal) value;
            if (vrednost == null || vrednost.compareTo(new BigDecimal(0)) == 0) {
                return new Color(0, 255, 0);
            } else if (vrednost.compareTo(new BigDecimal(0)) == -1) {
                return new Color(255, 100, 100);
            }
        }
        if (attributedName.equals("fiskal")) {
            Boolean vrednost = (Boolean) value;
            if (vrednost) {
                return new Color(255, 100, 100);
            }
        }
        return super.getBackgroundColor(row, attributedName, value);
    }

    /**
     * Uses the header's objekti id and the selected document's id to fill
     * PrikazAvansnihRacunaPanel, which is then shown through PrikazSifarnikaDokument; with no row
     * selected, the last pk is passed.
     */
    public void prikaziAvansneRacune() {
        KasaZaglavljeVO voZagl = (KasaZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
        int row = frame.getGridDokStavke().getSelectedRow();
        if (row != -1) {
            MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel()
                    .getObjectForRow(row);
            pk = gridVO.getKasaDokId();
        }
        // Focus moves to the article code field before the dialog opens.
        frame.getSifraArtikla().requestFocus();
        PrikazAvansnihRacunaPanel prf = new PrikazAvansnihRacunaPanel(voZagl.getObjektiId(), pk);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Avansni Racuni - refundacija");
    }

    public void anulirajPdvDiplomate() {
        Object[] options = {"Da", "Ne"};
        // showOptionDialog returns the index of the chosen option, so 0 means "Da"; "Ne" is the
        // default button, and closing the dialog returns -1, which does nothing.
        int izbor = JOptionPane.showOptionDialog(frame.getGridTranStavke(),
                "Anulirate PDV, diplomate ?",
                "Štampa računa",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);
        System.out.println("Izbor..." + izbor);
        if (izbor == 0) {
            updateKasaTranDiplomate();
        }

    }

    private void updateKasaTranDiplomate() {
        System.out.println("Update kasa tarife dialog...");
        // The values are read only after setVisible returns, and nothing changes unless
        // getPotvrda() equals 1 and the confirmation below is answered with OK.
        TarifeDialog tardlg = new TarifeDialog(null, true);

        bounds = frame.getGraphicsConfiguration().getBounds();
        // Places the dialog near the screen centre: on a 1920x1080 screen it goes to (760, 465),
        // since 960 - 200 = 760 and 540 - 75 = 465.
        tardlg.setLocation(
                (int) bounds.getWidth() / 2 - (200),
                (int) bounds.getHeight() / 2 - 75);
        tardlg.setVisible(true);
        System.out.println("Update kasa...");
        Integer idTarife = tardlg.getTarifa();
        String nazivTarife = tardlg.getNazivTarife();


        String poruka = "TarifaId: " + idTarife + "\n"
                + "Naziv tarife: " + nazivTarife + "\n"
                + "Menjate taifu ?" + "\n\n";

        if (tardlg.getPotvrda() == 1) {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka,
                    "Formiranje prenosa", NotifyDescriptor.OK_CANCEL_OPTION);

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                // Re-pricing needs a selected document; without one the method returns without
                // touching the database or reloading the grid.
                int row = frame.getGridDokStavke().getSelectedRow();
                if (row == -1) {
                    return;
                }
                MpKasaDokGridVO gridVO = (MpKasaDokGridVO) frame.getGridDokStavke().getVOListTableModel()
                        .getObjectForRow(row);
                Integer idKasaDok = gridVO.getKasaDokId();
                try {
                    PreparedStatement pstmt = null;
                    // Reads every transaction item of the document together with its current
                    // tariff rate, ordered by kasa_tran_id; the document id is concatenated into
                    // the SQL text.
                    String query = "select kasa_tran.kasa_tran_id, kasa_tran.kolicina, kasa_tran.cena, kasa_tran.popust, kasa_tran.kasa_dok_id, kasa_tran.tarife_id, tarife.tarifestopa "
                            + "from kasa_tran, tarife where kasa_tran.tarife_id = tarife.tarife_id AND kasa_tran.kasa_dok_id = " + idKasaDok + " "
                            + "order by kasa_tran.kasa_tran_id";
                    System.out.println(query);
                    Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(query);
                    while (rset.next()) {
                        Integer idKasaTran = rset.getInt(1);
                        BigDecimal bdKolicina = rset.getBigDecimal(2);
                        BigDecimal bdStopaPdv = rset.getBigDecimal(7);
                        BigDecimal sto = new BigDecimal(100);
                        BigDecimal bdCena = rset.getBigDecimal(3);
                        Double dbCena = bdCena.doubleValue();
                        Double dbStopa = bdStopaPdv.doubleValue();
                        // price without VAT
                        dbCena = dbCena / (1 + dbStopa / 100);
                        System.out.println("Prethodna cena..." + bdCena);
                        System.out.println(dbCena);
                        bdCena = BigDecimal.valueOf(dbCena.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                        System.out.println("Sadasnja cena...." + bdCena);
                        BigDecimal bdPopust = rset.getBigDecimal(4);
                        Integer idKasaDokId = rset.getInt(5);
                        Integer idTaraife = rset.getInt(6);

                        System.out.println("Prethodna tarifa..." + idTaraife);
                        System.out.println("Nova tarifa........" + idTarife);

                        // vrednost is the net price times the quantity and is left unrounded;
                        // vrednostStavke starts as the same product rounded to 2 decimals.
                        BigDecimal vrednost = bdCena.multiply(bdKolicina);
                        BigDecimal stavkaCena = bdCena;
                        BigDecimal vrednostStavke = bdCena.multiply(bdKolicina).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                        BigDecimal vrednostPopustDok = new BigDecimal(0);
                        BigDecimal popustVrednost = new BigDecimal(0);
                        BigDecimal ukupanPopust = new BigDecimal(0);

                        // Document-level discount percent, read once for each item; it is 0 when
                        // the document row is missing and may be null if the column is null, which
                        // the check below allows for.
                        BigDecimal popustDokumenta = napuniVrednostPopusta(idKasaDokId);
                        // The item percent discount applies first, and the document discount
                        // applies to the value left after it. Example: price 100.00, quantity 3,
                        // item 10, document 5 gives 300.00 - 30.00 = 270.00, then 270.00 - 13.50 =
                        // 256.50, with a total discount of 43.50.
                        if (bdPopust != null && bdPopust.compareTo(new BigDecimal(0)) != 0) {
                            popustVrednost = vrednostStavke.multiply(bdPopust).divide(sto);
                            vrednostStavke = vrednostStavke.add(popustVrednost.negate()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                            ukupanPopust = ukupanPopust.add(popustVrednost).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                        }

                        if (popustDokumenta != null && popustDokumenta.compareTo(new BigDecimal(0)) != 0) {
                            vrednostPopustDok = vrednostStavke.multiply(popustDokumenta).divide(sto);
                            vrednostStavke = vrednostStavke.add(vrednostPopustDok.negate()).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                            ukupanPopust = ukupanPopust.add(vrednostPopustDok).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                        }

                        // When any discount applies, the unit price is derived back from the
                        // discounted value and the value is recomputed from it: 256.50 / 3 =
                        // 85.50, and 3 * 85.50 = 256.50. Otherwise cena_stavka stays the net
                        // price.
                        if (ukupanPopust.compareTo(new BigDecimal(0)) != 0) {
                            stavkaCena = vrednostStavke.divide(bdKolicina, 2, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                            vrednostStavke = bdKolicina.multiply(stavkaCena).setScale(2, BigDecimal.ROUND_HALF_EVEN);

                        }

                        pstmt = conn.prepareStatement("update kasa_tran  "
                                + "set tarife_id = ?,  "
                                + "popust=?, "
                                + "cena = ?, "
                                + "vrednost=?, "
                                + "vrednost_popust=?, "
                                + "vrednost_stavka=?, "
                                + "vrednost_popust_dokumenta=?, "
                                + "cena_stavka=? "
                                + "WHERE kasa_tran_id = ?");

                        // Every item gets the newly chosen tariff id, whatever its previous tariff
                        // was.
                        pstmt.setInt(1, idTarife);
                        pstmt.setBigDecimal(2, bdPopust);
                        pstmt.setBigDecimal(3, bdCena);
                        pstmt.setBigDecimal(4, vrednost == null ? new BigDecimal(0) : vrednost);
                        pstmt.setBigDecimal(5, popustVrednost == null ? new BigDecimal(0) : popustVrednost);
                        pstmt.setBigDecimal(6, vrednostStavke == null ? new BigDecimal(0) : vrednostStavke.setScale(2, BigDecimal.ROUND_HALF_EVEN));
                        pstmt.setBigDecimal(7, vrednostPopustDok == null ? new BigDecimal(0) : vrednostPopustDok);
                        pstmt.setBigDecimal(8, stavkaCena == null ? new BigDecimal(0) : stavkaCena);


                        pstmt.setInt(9, idKasaTran);
                        pstmt.execute();
                        pstmt.close();

                        // Each item is committed as soon as it is updated, so a failure part way
                        // through leaves the earlier items already changed.
                        conn.commit();
                    }
                    rset.close();
                    stmt.close();


                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

                // The transaction grid is reloaded after the loop, whether or not a SQL error
                // occurred, so it shows what is stored now.
                frame.getGridTranStavke().clearData();
                frame.getGridTranStavke().reloadData();

            }
        }
    }

    /**
     * Returns the popust_dokument value of the given document: 0 when no row matches, and whatever
     * getBigDecimal gives, possibly null, when a row exists. Query errors propagate to the caller,
     * while a failing commit in finally is ignored.
     */
    private BigDecimal napuniVrednostPopusta(int kasaDokId) throws SQLException {
        BigDecimal popust = new BigDecimal(0);
        try {
            Statement stmt = conn.createStatement();
            String query = "SELECT kasa_dok.popust_dokument "
                    + "FROM kasa_dok WHERE kasa_dok.kasa_dok_id = " + kasaDokId;

            ResultSet rset = stmt.executeQuery(query);

            if (rset.next()) {
                popust = rset.getBigDecimal(1);
            }
            rset.close();
            stmt.close();
        } finally {
            try {
                conn.commit();
            } catch (SQLException e) {
            }
        }
        return popust;
    }
}
