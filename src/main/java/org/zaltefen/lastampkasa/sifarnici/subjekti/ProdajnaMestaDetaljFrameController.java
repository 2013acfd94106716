/*
 * Backs a detail form for one sales point (prodajna_mesta row) that sits under a subject, profit
 * centre, object and location chain shown in the grids of SubjektGridFrame. loadData reads the row
 * selected in the sales-point grid and maps a joined query into a ProdajnaMestaVO.
 * createPersistentObject fills a new VO from the four parent grid selections and proposes the next
 * free code. insertRecord and updateRecord write the VO back and commit. kontrolaSifre checks a
 * typed code against the database and either jumps to the existing record or proposes a new code.
 * All of it runs on one shared JDBC connection.
 */
package org.zaltefen.lastampkasa.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.LokacijeGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ObjektiGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ProdajnaMestaGridVO;
import org.zaltefen.lastampkasa.VOObjekti.ProdajnaMestaVO;
import org.zaltefen.lastampkasa.VOObjekti.ProfitniCentriGridVO;
import org.zaltefen.lastampkasa.VOObjekti.SubjektiGridVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class ProdajnaMestaDetaljFrameController extends FormController {

    /**
     * Id of the sales point last loaded or inserted; loadData overwrites it from the grid
     * selection on every call and builds its query from it.
     */
    private int pk = 0;
    /**
     * Owning frame whose grids, panel and fields supply selections and receive focus and mode
     * changes.
     */
    private SubjektGridFrame gridFrame = null;
    /**
     * Taken once when the controller is built; every statement and every commit in this class runs
     * on this one connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public ProdajnaMestaDetaljFrameController(SubjektGridFrame grf) {
        gridFrame = grf;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            // The sales-point grid's selection decides which record is loaded; with nothing
            // selected pk becomes 0, so the query finds nothing unless a row with id 0 exists and
            // the method returns "Ne Postoji.".
            int row = gridFrame.getGridProdajnaMesta().getSelectedRow();
            if (row != -1) {
                ProdajnaMestaGridVO gridVO = (ProdajnaMestaGridVO) gridFrame.getGridProdajnaMesta().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getProdajnaMestaId();
            } else {
                pk = 0;
            }
            stmt = conn.createStatement();
            // The WHERE clause joins location, object, profit centre and subject as inner joins,
            // so a sales point missing any link in that chain is not found; fiscal device, scale
            // and POS printer are left joins, so their names come back null when the id has no
            // match.
            String query = "SELECT prodajna_mesta.prodajna_mesta_id,"+
                            "subjekti.subjekti_id,"+
                            "subjekti.subjekti_sifra,"+
                            "subjekti.kratak_naziv,"+
                            "profitni_centri.profitni_centri_id,"+
                            "profitni_centri.profitni_centri_sifra,"+
                            "profitni_centri.naziv,"+
                            "objekti.objekti_id,"+
                            "objekti.objekti_sifra,"+
                            "objekti.naziv,"+
                            "lokacije.lokacije_id,"+
                            "lokacije.lokacije_sifra,"+
                            "lokacije.naziv,"+
                            "prodajna_mesta.sifra_pm,"+
                            "prodajna_mesta.opis,"+
                            "prodajna_mesta.cena,"+
                            "prodajna_mesta.popust,"+
                            "prodajna_mesta.fiskalni_uredjaji_id,"+
                            "a.naziv_uredjaja,"+
                            "prodajna_mesta.vage_barkod_id,"+
                            "b.naziv_vage,"+
                            "prodajna_mesta.pos_stampaci_id,"+
                            "c.naziv_stampaca,"+
                            "prodajna_mesta.putanja_fiskalni,"+
                            "prodajna_mesta.putanja_pos,"+
                            "prodajna_mesta.port_pos,"+
                            "prodajna_mesta.stampac_pos,"+
                            "prodajna_mesta.ibfm_kase,"+
                            "prodajna_mesta.status_brisanja,"+
                            "prodajna_mesta.nacin_kolicina,"+
                            "prodajna_mesta.radi_van,"+
                            "prodajna_mesta.folder_out,"+
                            "prodajna_mesta.folder_In,"+
                            "prodajna_mesta.http_url_adresa,"+
                            "prodajna_mesta.certificat,"+
                            "prodajna_mesta.lozinka,"+
                            "prodajna_mesta.pac_vrednost,"+
                            "prodajna_mesta.vrsta_esira "+
                            "FROM subjekti,"+
                            " profitni_centri,"+
                            " objekti,"+
                            " lokacije,"+
                            " prodajna_mesta"+
                            " LEFT OUTER JOIN "+
                            " (SELECT fiskalni_uredjaji.fiskalni_uredjaji_id, fiskalni_uredjaji.naziv_uredjaja "+
                            "FROM fiskalni_uredjaji) a ON prodajna_mesta.fiskalni_uredjaji_id = a.fiskalni_uredjaji_id "+
                            "LEFT OUTER JOIN "+
                            " (SELECT vage_barkod.vage_barkod_id, vage_barkod.naziv_vage "+
                            "FROM vage_barkod) b ON prodajna_mesta.vage_barkod_id = b.vage_barkod_id "+
                            "LEFT OUTER JOIN "+
                            " (SELECT pos_stampaci.pos_stampaci_id, pos_stampaci.naziv_stampaca "+
                            "FROM pos_stampaci) c ON prodajna_mesta.pos_stampaci_id = c.pos_stampaci_id "+
                            "WHERE prodajna_mesta.lokacije_id = lokacije.lokacije_id "+
                            "AND lokacije.objekti_id = objekti.objekti_id "+
                            "AND objekti.profitni_centri_id = profitni_centri.profitni_centri_id "+
                            "AND profitni_centri.subjekti_id = subjekti.subjekti_id "+
                            "AND prodajna_mesta.prodajna_mesta_id="+pk;
            // pk is an int, so the concatenated value is always a plain number.
            ResultSet rset = stmt.executeQuery(query);
            // prodajna_mesta_id identifies one sales point, so only the first row is read.
            if (rset.next()) {
                ProdajnaMestaVO vo = new ProdajnaMestaVO();
                // Column numbers follow the SELECT list order; adding or moving a column in the
                // query shifts every index below.
                vo.setProdajnaMestaId(rset.getInt(1));
                vo.setSubjektiId(rset.getInt(2));
                vo.setSubjektiSifra(rset.getInt(3));
                vo.setKratakNaziv(rset.getString(4));
                vo.setProfitniCentriId(rset.getInt(5));
                vo.setProfitniCentriSifra(rset.getInt(6));
                vo.setNazivPc(rset.getString(7));
                vo.setObjektiId(rset.getInt(8));
                vo.setObjektiSifra(rset.getInt(9));
                vo.setObjektiNaziv(rset.getString(10));
                vo.setLokacijeId(rset.getInt(11));
                vo.setLokacijeSifra(rset.getInt(12));
                vo.setLokacijeNaziv(rset.getString(13));
                vo.setSifraPm(rset.getString(14));
                vo.setOpis(rset.getString(15));
                vo.setCena(rset.getInt(16));
                vo.setPopust(rset.getInt(17));
                // getInt returns 0 for SQL NULL, so a sales point with no fiscal device, scale or
                // printer ends up with 0 in these id fields rather than null.
                vo.setFiskalniUredjajiId(rset.getInt(18)==0?0:new Integer(rset.getInt(18)));
                vo.setNazivUredjaja(rset.getString(19));
                vo.setVageBarkodId(rset.getInt(20)==0?0:new Integer(rset.getInt(20)));
                vo.setNazivVage(rset.getString(21));
                vo.setPosStampaciId(rset.getInt(22)==0?0:rset.getInt(22));
                vo.setNazivStampaca(rset.getString(23));
                vo.setPutanjaFiskalni(rset.getString(24));
                vo.setPutanjaPos(rset.getString(25));
                vo.setPortPos(rset.getString(26));
                vo.setStampacPos(rset.getString(27));
                vo.setIbfmKase(rset.getString(28));
                vo.setStatusBrisanja(rset.getInt(29)==0?0:rset.getInt(29));
                vo.setNacinKolicina(rset.getInt(30)==0?0:rset.getInt(30));
                vo.setRadiVan(rset.getInt(31)==0?0:rset.getInt(31));
                vo.setFolderOut(rset.getString(32));
                vo.setFolderIn(rset.getString(33));
                vo.setHttpUrlAdresa(rset.getString(34));
                vo.setCertificat(rset.getString(35));
                vo.setLozinka(rset.getString(36));
                vo.setPacVrednost(rset.getString(37));
                vo.setVrstaEsira(rset.getInt(38)==0?0:rset.getInt(38));

                // The form receives this VO; updateRecord later gets the edited copy of it.
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Inserts the new sales point, then reads back the generated id so the returned VO carries it.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        Statement stmtcur = null;



        try {

            // prodajna_mesta_id is not listed, so the database supplies it; the CURRVAL query
            // below depends on that.
            stmt = conn.prepareStatement("insert into prodajna_mesta(sifra_pm,opis,lokacije_id,popust,cena,fiskalni_uredjaji_id,vage_barkod_id,putanja_fiskalni,putanja_pos,port_pos,pos_stampaci_id,stampac_pos,ibfm_kase,status_brisanja,nacin_kolicina,radi_van,folder_out,folder_in,http_url_adresa,certificat,lozinka,pac_vrednost,vrsta_esira)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ProdajnaMestaVO vo = ((ProdajnaMestaVO) newPersistentObject);

            stmt.setString(1, vo.getSifraPm());
            stmt.setString(2, vo.getOpis());
            // lokacije_id comes from the location that createPersistentObject copied from the
            // location grid selection.
            stmt.setInt(3, vo.getLokacijeId());
            stmt.setInt(4, vo.getPopust());
            stmt.setInt(5, vo.getCena());
            // A null device, scale or printer id is written as 0, matching the 0 that loadData
            // produces for a missing link.
            stmt.setInt(6, vo.getFiskalniUredjajiId()==null?0:vo.getFiskalniUredjajiId());
            stmt.setInt(7, vo.getVageBarkodId()==null?0:vo.getVageBarkodId());
            stmt.setString(8, vo.getPutanjaFiskalni());
            stmt.setString(9, vo.getPutanjaPos());
            stmt.setString(10, vo.getPortPos());
            stmt.setInt(11, vo.getPosStampaciId()==null?0:vo.getPosStampaciId());
            stmt.setString(12, vo.getStampacPos());
            stmt.setString(13, vo.getIbfmKase());
            stmt.setInt(14, vo.getStatusBrisanja());
            stmt.setInt(15, vo.getNacinKolicina());
            stmt.setInt(16, vo.getRadiVan());
            stmt.setString(17, vo.getFolderOut());
            stmt.setString(18, vo.getFolderIn());
            stmt.setString(19, vo.getHttpUrlAdresa());
            stmt.setString(20, vo.getCertificat());
            stmt.setString(21, vo.getLozinka());
            stmt.setString(22, vo.getPacVrednost());
            stmt.setInt(23, vo.getVrstaEsira());

            stmt.execute();

            // CURRVAL returns the value this session last drew from the sequence, which is the id
            // just assigned by the insert on the same connection; it must run after stmt.execute.
            String query = "SELECT CURRVAL('prodajna_mesta_prodajna_mesta_id_seq')";
            stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {

                vo.setProdajnaMestaId((rset.getInt(1)));
                // Keeps pk in step with the newly inserted record.
                pk = vo.getProdajnaMestaId();

                return new VOResponse(vo);

            } else {

                return new ErrorResponse("Greska ocitavanja current value...");
            }

        } catch (SQLException ex) {

            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs on every exit, including after an SQLException: statements are closed and
            // commit is attempted; if closing stmt throws, the remaining close and the commit are
            // skipped, and any such error is swallowed.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (stmtcur != null) {
                    stmtcur.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Writes every editable column of the sales point identified by prodajna_mesta_id; lokacije_id
     * is not in the SET list, so a sales point stays under its original location.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("update prodajna_mesta set sifra_pm=?, opis=?, cena=?, popust=?, fiskalni_uredjaji_id=?, vage_barkod_id=?, putanja_fiskalni=?, putanja_pos=?, port_pos=?, pos_stampaci_id=?, stampac_pos=?, ibfm_kase=?, status_brisanja=?, nacin_kolicina=?, radi_van=?, folder_out=?, folder_in=?, http_url_adresa=?, certificat=?, lozinka=?, pac_vrednost=?, vrsta_esira=? where prodajna_mesta_id = ?");

            // Only the edited object is used; oldPersistentObject is not read.
            ProdajnaMestaVO vo = ((ProdajnaMestaVO) persistentObject);

            stmt.setString(1, vo.getSifraPm());
            stmt.setString(2, vo.getOpis());
            stmt.setInt(3, vo.getCena());
            stmt.setInt(4, vo.getPopust());
            stmt.setInt(5, vo.getFiskalniUredjajiId()==null?0:vo.getFiskalniUredjajiId());
            stmt.setInt(6, vo.getVageBarkodId()==null?0:vo.getVageBarkodId());
            stmt.setString(7, vo.getPutanjaFiskalni());
            stmt.setString(8, vo.getPutanjaPos());
            stmt.setString(9, vo.getPortPos());
            stmt.setInt(10, vo.getPosStampaciId()==null?0:vo.getPosStampaciId());
            stmt.setString(11, vo.getStampacPos());
            stmt.setString(12, vo.getIbfmKase());
            stmt.setInt(13, vo.getStatusBrisanja());
            stmt.setInt(14, vo.getNacinKolicina());
            stmt.setInt(15, vo.getRadiVan());
            stmt.setString(16, vo.getFolderOut());
            stmt.setString(17, vo.getFolderIn());
            stmt.setString(18, vo.getHttpUrlAdresa());
            stmt.setString(19, vo.getCertificat());
            stmt.setString(20, vo.getLozinka());
            stmt.setString(21, vo.getPacVrednost());
            stmt.setInt(22,vo.getProdajnaMestaId());


            // Parameter 22 binds vrsta_esira, the last SET column, since this assignment is the
            // last one to index 22.
            stmt.setInt(22, vo.getVrstaEsira());

            // Parameter 23 is the WHERE key, so the row updated is the one whose id the VO carries
            // from loadData.
            stmt.setInt(23,vo.getProdajnaMestaId());

            stmt.execute();

            // The same VO is returned as the saved state; nothing is read back from the database.
            return new VOResponse(vo);


        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Commit is attempted on every exit, even after a failed update; errors while closing
            // or committing are ignored.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Called for a new record: copies identifiers, codes and names of the selected subject, profit
     * centre, object and location into the VO so the form shows the full chain before saving.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        int rowSub = gridFrame.getGridSub().getSelectedRow();
        int rowPc = gridFrame.getGridPc().getSelectedRow();
        int rowObj = gridFrame.getGridObj().getSelectedRow();
        int rowLok = gridFrame.getGridLokacije().getSelectedRow();

        // All four parent grids must have a selection; one missing selection sends the user to the
        // message instead.
        if (rowSub != -1 && rowPc != -1 && rowObj != -1 && rowLok != -1) {
            SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(rowSub);
            ProfitniCentriGridVO gridPcVO = (ProfitniCentriGridVO) gridFrame.getGridPc().getVOListTableModel().getObjectForRow(rowPc);
            ObjektiGridVO gridObjVO = (ObjektiGridVO) gridFrame.getGridObj().getVOListTableModel().getObjectForRow(rowObj);

            ProdajnaMestaVO vo = (ProdajnaMestaVO) persistentObject;
            vo.setSubjektiId(gridVO.getSubjektiId());
            vo.setSubjektiSifra(gridVO.getSubjektiSifra());
            vo.setKratakNaziv(gridVO.getKratakNaziv());
            vo.setProfitniCentriId(gridPcVO.getProfitniCentriId());
            vo.setProfitniCentriSifra(gridPcVO.getProfitniCentriSifra());
            vo.setNazivPc(gridPcVO.getNazivPc());
            vo.setObjektiId(gridObjVO.getObjektiId());
            vo.setObjektiSifra(gridObjVO.getObjektiSifra());
            vo.setObjektiNaziv(gridObjVO.getNaziv());
            LokacijeGridVO gridLokVO = (LokacijeGridVO) gridFrame.getGridLokacije().getVOListTableModel().getObjectForRow(rowLok);
            vo.setLokacijeId(gridLokVO.getLokacijeId());
            vo.setLokacijeSifra(gridLokVO.getLokacijeSifra());
            vo.setLokacijeNaziv(gridLokVO.getNaziv());

            try {
                // If reading the highest code fails, the error is only logged and the code field
                // stays unset.
                vo.setSifraPm(getMaxSifra());

            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }


        } else {

            // Tells the user to select the chain of subject, profit centre, object and location
            // first.
            NotifyDescriptor d = new NotifyDescriptor.Message(
                    "Unosite subjekt,\n pc.\n objekt,\n lokaciju\n pa prodajno mesto\n Unesite Profitni centar !!!");
            // Only when the dialog is confirmed with OK is the panel set to READONLY and the first
            // tab shown.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                gridFrame.getProdajnaMestaPanel().setMode(Consts.READONLY);
                gridFrame.getJTabbedPane().setSelectedIndex(0);
            }
        }
    }

    /**
     * Proposes the next sales-point code as one more than the highest existing code, or "1" when
     * the table has no rows.
     */
    public String getMaxSifra() throws SQLException {

        Statement stmt = conn.createStatement();
        try {
            // Codes are ranked on their left-padded five-character form and only the top row is
            // read.
            ResultSet rset = stmt.executeQuery(
                    "SELECT lpad(prodajna_mesta.sifra_pm,5) FROM prodajna_mesta ORDER BY lpad(prodajna_mesta.sifra_pm,5) desc LIMIT 1");
            if (rset.next()) {
                // The padding is trimmed before parsing, so a top code of "  42" yields 43 and the
                // method returns "43"; a top code that is not a whole number throws
                // NumberFormatException, which is not caught here.
                Integer broj = Integer.parseInt(rset.getString(1).trim());
                broj = broj + 1;
                return broj.toString();
            } else {
                return "1";

            }
        } finally {
            // The statement is closed even when parsing throws.
            stmt.close();
        }
    }

    /**
     * Validates the code typed into the sales-point code field: if it is already used, shows where
     * it belongs and either selects it in the grid or proposes a new code; if not, moves focus on
     * to the name field.
     */
    public void kontrolaSifre() {
        // The field value is parsed as an int, so a typed "007" is looked up as '7'; text that is
        // not a whole number throws NumberFormatException here.
        int sifra = Integer.parseInt(gridFrame.getSifraPm1().getValue().toString());
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        ResultSet rset = null;

        try {
            // Joins the sales point up through location, object and profit centre to subject so
            // the dialog can show the whole chain that owns the code.
            rset = stmt.executeQuery("SELECT prodajna_mesta.sifra_pm, prodajna_mesta.opis, " +
                    "lokacije.lokacije_sifra, lokacije.naziv, " +
                    "objekti.objekti_sifra, objekti.naziv as naziv_objekta, " +
                    "profitni_centri.profitni_centri_sifra, profitni_centri.naziv, " +
                    "subjekti.subjekti_sifra, subjekti.kratak_naziv " +
                    "FROM prodajna_mesta,lokacije, objekti, profitni_centri, subjekti " +
                    "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND " +
                    "prodajna_mesta.lokacije_id = lokacije.lokacije_id AND " +
                    "lokacije.objekti_id = objekti.objekti_id AND " +
                    "profitni_centri.subjekti_id = subjekti.subjekti_id AND " +
                    "prodajna_mesta.sifra_pm = '" + sifra + "'");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            // A failed query leaves rset null, and the method then returns without a message.
            if (rset == null)
                return;

            if (rset.next()) {
                // Fields are listed from subject down to sales point; the result-set indices
                // follow the SELECT order, not the order shown.
                OptionPane.showMessageDialog(null, "Šifra postoji\n" +
                        "Sb šifra..." + rset.getString(9) + "\n" +
                        "Sb naziv..." + rset.getString(10) + "\n" +
                        "Pc šifra..." + rset.getString(7) + "\n" +
                        "Pc naziv..." + rset.getString(8) + "\n" +
                        "Ob šifra..." + rset.getString(5) + "\n" +
                        "Ob Naziv..." + rset.getString(6) + "\n" +
                        "Lo šifra..." + rset.getString(3) + "\n" +
                        "Lo Naziv..." + rset.getString(4) + "\n" +
                        "Pm šifra..." + rset.getString(1) + "\n" +
                        "Pm Naziv..." + rset.getString(2) + "\n",
                        "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);


                // Searches column 1 of the sales-point grid, read as an Integer, for the duplicate
                // code so the matching row can be selected.
                int brojRedova = gridFrame.getGridProdajnaMesta().getVOListTableModel().getRowCount();
                int selektujRed = -1;
                int nasaoSifru = Integer.MIN_VALUE;
                for (int i = 0; i < brojRedova; i++) {
                    nasaoSifru = (Integer) gridFrame.getGridProdajnaMesta().getVOListTableModel().getValueAt(i, 1);
                    if (sifra == nasaoSifru) {
                        selektujRed = i;
                        break;
                    }
                }
                // The code exists but is not in the rows the grid currently holds, so the field is
                // reset to the next free code and gets focus for another try.
                if (selektujRed == -1) {
                    gridFrame.getSifraPm1().setValue(getMaxSifra());
                    gridFrame.getSifraPm1().requestFocus();
                    return;
                }
                // Selecting the row before executeReload matters, because loadData takes its id
                // from the grid's selected row.
                gridFrame.getGridProdajnaMesta().setRowSelectionInterval(selektujRed, selektujRed);
                // READONLY ends the insert in progress and the panel shows the existing record
                // instead.
                gridFrame.getProdajnaMestaPanel().setMode(Consts.READONLY);
                gridFrame.getProdajnaMestaPanel().executeReload();

            } else {
                rset.close();
                // The code is free, so input moves on to the name field.
                gridFrame.getNazivPm().requestFocus();
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            // The statement is closed on every path after the query, including the early return
            // for a code found outside the grid.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

}
