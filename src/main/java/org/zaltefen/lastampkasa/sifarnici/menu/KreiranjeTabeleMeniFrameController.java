/*
 * Form controller for the table-copy panel. It puts the source table name into each new value
 * object and checks the typed new name against the database catalogue. A name is rejected when a
 * table named menijava plus the trimmed name already exists. In that case the panel's message
 * label turns red, a beep sounds and focus goes back to the input.
 */
package org.zaltefen.lastampkasa.sifarnici.menu;

import java.awt.Color;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.MeniTabeleLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class KreiranjeTabeleMeniFrameController extends FormController {
    private KreiranjeTabeleMeni frame = null;
    // uspostavlja konekciju
    private Connection conn = Konekcija.uzmiKonekciju();

    public KreiranjeTabeleMeniFrameController(KreiranjeTabeleMeni frame) {
    	this.frame = frame;
    }

    /**
     * Upisuje podatke koji se ne vide a moraju da udju u VO;
     * @param persistentObject ValueObject
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
    	MeniTabeleLookupVO vo = (MeniTabeleLookupVO) persistentObject;
    	// The source name comes from the panel, because its field is disabled and never typed
    	// into.
    	vo.setStaraTabelaMeni(frame.getTabelaMeni());
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the new-name control is checked; every other attribute passes.
        if(attributeName.equals("tabelaMeni")){
        	String staraVrednost=(String)oldValue;
        	String novaVrednost=(String)newValue;
        	// ako tabela ne postoji vrednost je ispravna
        	if(novaVrednost==null || ! proveriTabelu(novaVrednost)){
        		// A null name passes here; the panel's Kopiraj handler stops on it with a dialog.
        		return true;
        	}

        	frame.getPorukaNovaTabela().setForeground(Color.red);
        	Toolkit.getDefaultToolkit().beep();
        	frame.getPorukaNovaTabela().setText("Tabela postoji !!!...");
            frame.getNovaTabela().requestFocus();
            return false;
        }
        // svaka druga kontrola proverava ok
    	return true;
    }

    /**
     * Queries information_schema.tables for an exact table_name match, with no schema filter; any
     * returned row means the name is taken. For example, input " kasa " is checked as
     * menijavakasa. An SQLException is printed and counts as not found, so validation then accepts
     * the name.
     */
    private boolean proveriTabelu(String novaVrednost) {
    	String novaTabela ="menijava"+novaVrednost.trim();
    	// ako nadje tabelu vraca true a ako ne nadje vraca false
    	boolean tacno=false;
    	String query="";
		try {
			query = "SELECT table_name "+
					" FROM information_schema.tables WHERE table_name = ?";
			  try (PreparedStatement stmt = conn.prepareStatement(query)) {
			  stmt.setString(1, novaTabela);
			  try (ResultSet rset = stmt.executeQuery()) {
			  // tabela postoji ako je nadjen red
			  if (rset.next()) {
			    tacno=true;
			  }
			  }
			  }
		} catch (SQLException ex) {
			Exceptions.printStackTrace(ex);
		}
		return tacno;
	}
}
