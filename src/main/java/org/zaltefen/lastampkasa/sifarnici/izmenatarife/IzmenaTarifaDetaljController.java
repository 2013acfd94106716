/*
 * Drives the form that moves articles in table artikli from an old tariff to a new one. Each
 * public promeniTarifu method copies the start and end codes from the panel into the form's
 * IzmenaTarifeVO and checks the input with NetBeans notification dialogs. It then asks for
 * confirmation in a Promeni/Prekini option dialog and, on Promeni, calls its private worker. Each
 * worker runs one UPDATE on the connection taken in the constructor while a WaitDialog is shown.
 * The UPDATE covers either every article on the old tariff or codes within the interval, compared
 * in natural order or as integers. Afterwards the worker writes a status text on the panel.
 */
package org.zaltefen.lastampkasa.sifarnici.izmenatarife;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lasta.lastampkasaapi.WaitDialog;
import org.zaltefen.lastampkasa.VOObjekti.IzmenaTarifeVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * Kontroler forme za izmenu tarife artikala.
 *
 * Menja tarifu svim artiklima sa starom tarifom, ili samo artiklima iz zadatog intervala
 * šifara (šifre poređene kao string ili kao broj), uz potvrdu korisnika.
 */
public class IzmenaTarifaDetaljController  extends FormController{
    private IzmenaTarifaPanel frame = null;
    private Connection conn = null;


    public IzmenaTarifaDetaljController(IzmenaTarifaPanel frame) {
        this.frame = frame;
        //konekcija definisana u zasebnoj klasi - samo se preuzme
        this.conn = Konekcija.uzmiKonekciju();
    }

    /**
     * Every attribute change is accepted here; input checks happen in the promeniTarifu methods
     * instead.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        return true;
    }

    /**
     * Left empty because the form never inserts records; its changes reach artikli only through
     * the update methods below.
     */
    public void createPersistentObject(ValueObject persistentObject) {
    }

    public void promeniTarifuSviArtikli() {
        // This is the value object bound to the panel's form, so the interval stored here is what
        // the worker reads when it fetches the same object again.
        IzmenaTarifeVO vo=(IzmenaTarifeVO) frame.getFormArtikliPanel().getVOModel().getValueObject() ;
        vo.setPocetnaSifra(frame.getPrvaSifra());
        vo.setKrajnjaSifra(frame.getDrugaSifra());
        // Equal old and new tariff ids raise a message, and the method returns however the dialog
        // is closed.
        if(vo.getTarifeId() == vo.getTarifeIdNovo()) {
            NotifyDescriptor d = new NotifyDescriptor.Message("Tarife su iste \n pokušajte ponovo !!!");
            Object ok = DialogDisplayer.getDefault().notify(d);
            return;
        }

        // Confirmation text shows id, name and rate of both tariffs so the user can check them
        // before the bulk change.
        String poruka ="Promena tarifa svi artikli........: \n" +
                "Stara tarifa............: \n" +
                "ID: "+vo.getTarifeId() + "\n" +
                "Naziv: "+vo.getTarifeNaziv() + "\n" +
                "Stopa: "+vo.getTarifeStopa()+ "\n" +
                "Nova tarifa............: \n" +
                "ID: "+vo.getTarifeIdNovo() + "\n" +
                "Naziv: "+vo.getTarifeNazivNovo() + "\n" +
                "Stopa: "+vo.getTarifeStopaNovo()+ "\n" +
                "Menjate tarifu ?\n\n";
           Object[] options = {"Promeni","Prekini"};
        // Prekini is the default button; 0 means Promeni and 1 Prekini, while closing the window
        // gives CLOSED_OPTION (-1) and lands in default, so only an explicit Promeni runs the
        // update.
        int response = JOptionPane.showOptionDialog(null, poruka,"Promena tarife",    JOptionPane.YES_NO_CANCEL_OPTION,  JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
            switch (response){
                case 0: izmenaTarifeSviArtikli();break;
                case 1: break;
                default:break;
            }
    }

     private void izmenaTarifeSviArtikli() {
        // The wait dialog is shown before the statement and hidden after the try block, so a
        // caught SQLException still closes it.
        WaitDialog.setPoruka("Izmena tarife");
        WaitDialog.showDialog();
        IzmenaTarifeVO vo=(IzmenaTarifeVO) frame.getFormArtikliPanel().getVOModel().getValueObject() ;
        PreparedStatement stmt = null;
        try {
             // Moves every article on the old tariff to the new one; the code interval is not used
             // in this statement.
             stmt = conn.prepareStatement("update artikli  set tarife_id = ?  where tarife_id = ?");
                stmt.setInt(1,vo.getTarifeIdNovo());
                stmt.setInt(2,vo.getTarifeId());
                stmt.execute();
          } catch (SQLException ex){
            try { conn.rollback(); } catch( SQLException e2 ) { }
            WaitDialog.hideDialog();
            frame.getPoruka().setText("Greška pri izmeni tarife: " + ex.getMessage());
            return;
          } finally {
            // Commits only when the statement was prepared; SQLExceptions from close or commit are
            // dropped.
            try { if( stmt!= null) { stmt.close(); conn.commit(); } } catch( SQLException ex ) { }
        }
        WaitDialog.hideDialog();
        frame.getPoruka().setText("Izmenjena tarifa svi artikli !!!");
    }
    public void promeniTarifuString() {
    IzmenaTarifeVO vo=(IzmenaTarifeVO) frame.getFormArtikliPanel().getVOModel().getValueObject() ;
    vo.setPocetnaSifra(frame.getPrvaSifra());
    vo.setKrajnjaSifra(frame.getDrugaSifra());
    // A missing or empty start or end code raises a message, and the method returns however that
    // dialog is closed.
    if(vo.getPocetnaSifra() == null || vo.getPocetnaSifra().length()<=0 || vo.getKrajnjaSifra() == null || vo.getKrajnjaSifra().length()<=0) {
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti interval sifara\n za promenu tarife !!!");
            Object ok = DialogDisplayer.getDefault().notify(d);
            return;
        }
     if(vo.getTarifeId() == vo.getTarifeIdNovo()) {
                    NotifyDescriptor d = new NotifyDescriptor.Message("Tarife su iste \n pokušajte ponovo !!!");
                    Object ok = DialogDisplayer.getDefault().notify(d);
                    return;
                }

       // Same confirmation as for all articles, plus the start and end codes of the interval.
       String poruka ="Interval sifara artikala string.........: \n" +
               "Poceta sifra: "+vo.getPocetnaSifra() + "\n" +
                "Krajnja sifra: "+vo.getKrajnjaSifra() + "\n"+
                "Stara tarifa........................: \n" +
                "ID: "+vo.getTarifeId() + "\n" +
                "Naziv: "+vo.getTarifeNaziv() + "\n" +
                "Stopa: "+vo.getTarifeStopa()+ "\n" +
                "Nova tarifa.........................: \n" +
                "ID: "+vo.getTarifeIdNovo() + "\n" +
                "Naziv: "+vo.getTarifeNazivNovo() + "\n" +
                "Stopa: "+vo.getTarifeStopaNovo()+ "\n" +
                "Menjate tarifu ?\n\n";

        Object[] options = {"Promeni","Prekini"};
        int response = JOptionPane.showOptionDialog(null, poruka,"Promena tarife",    JOptionPane.YES_NO_CANCEL_OPTION,  JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
            switch (response){
                // Only Promeni (index 0) runs the natural-order update; Prekini or closing the
                // dialog changes nothing.
                case 0: izmenaTarifeArtikliString();break;
                case 1: break;
                default:break;
            }
    }

    private void izmenaTarifeArtikliString() {
        WaitDialog.setPoruka("Izmena tarife Artikli");
        WaitDialog.showDialog();
        IzmenaTarifeVO vo =(IzmenaTarifeVO) frame.getFormArtikliPanel().getVOModel().getValueObject() ;
        PreparedStatement stmt2= null;
        try {
            // sifre se porede prirodnim redosledom (natural_sort_order)
            stmt2= conn.prepareStatement("update artikli set tarife_id = ? " +
                            "where natural_sort_order(artikli.sifra,13) >= natural_sort_order(?,13) AND "+
                            "natural_sort_order(artikli.sifra,13) <= natural_sort_order(?,13) AND "+
                            "tarife_id = ?");
              // Placeholders in order: new tariff, start code, end code, old tariff; both bounds
              // are inclusive and only articles still on the old tariff change.
              stmt2.setInt(1,vo.getTarifeIdNovo());
              stmt2.setString(2,vo.getPocetnaSifra());
              stmt2.setString(3,vo.getKrajnjaSifra());
              stmt2.setInt(4,vo.getTarifeId());
              stmt2.execute();
        } catch (SQLException ex){
            try { conn.rollback(); } catch( SQLException e2 ) { }
            WaitDialog.hideDialog();
            frame.getPoruka().setText("Greška pri izmeni tarife: " + ex.getMessage());
            return;
        } finally {
                try { if( stmt2!= null) { stmt2.close(); conn.commit(); } } catch( SQLException ex ) { }
            }
        WaitDialog.hideDialog();
        frame.getPoruka().setText("Izmenjena tarifa za interval artikala string!!!");
    }

/**
 * Same checks and confirmation as promeniTarifuString, but on Promeni the interval is compared as
 * integers.
 */
public void promeniTarifuNumeric() {
    IzmenaTarifeVO vo=(IzmenaTarifeVO) frame.getFormArtikliPanel().getVOModel().getValueObject() ;
    vo.setPocetnaSifra(frame.getPrvaSifra());
    vo.setKrajnjaSifra(frame.getDrugaSifra());
    if(vo.getPocetnaSifra() == null || vo.getPocetnaSifra().length()<=0 || vo.getKrajnjaSifra() == null || vo.getKrajnjaSifra().length()<=0) {
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti interval sifara\n za promenu tarife !!!");
            Object ok = DialogDisplayer.getDefault().notify(d);
            return;
        }
     if(vo.getTarifeId() == vo.getTarifeIdNovo()) {
                    NotifyDescriptor d = new NotifyDescriptor.Message("Tarife su iste \n pokušajte ponovo !!!");
                    Object ok = DialogDisplayer.getDefault().notify(d);
                    return;
                }

       String poruka ="Interval sifara artikala Numeric...........: \n" +
               "Poceta sifra: "+vo.getPocetnaSifra() + "\n" +
                "Krajnja sifra: "+vo.getKrajnjaSifra() + "\n"+
                "Stara tarifa........................: \n" +
                "ID: "+vo.getTarifeId() + "\n" +
                "Naziv: "+vo.getTarifeNaziv() + "\n" +
                "Stopa: "+vo.getTarifeStopa()+ "\n" +
                "Nova tarifa.........................: \n" +
                "ID: "+vo.getTarifeIdNovo() + "\n" +
                "Naziv: "+vo.getTarifeNazivNovo() + "\n" +
                "Stopa: "+vo.getTarifeStopaNovo()+ "\n" +
                "Menjate tarifu ?\n\n";

        Object[] options = {"Promeni","Prekini"};
        int response = JOptionPane.showOptionDialog(null, poruka,"Promena tarife",    JOptionPane.YES_NO_CANCEL_OPTION,  JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
            switch (response){
                // Index 0 is Promeni, which starts the numeric update; any other result leaves
                // articles unchanged.
                case 0: izmenaTarifeArtikliNumeric();break;
                case 1: break;
                default:break;
            }
    }

    private void izmenaTarifeArtikliNumeric() {
        WaitDialog.setPoruka("Izmena tarife Artikli");
        WaitDialog.showDialog();
        IzmenaTarifeVO vo =(IzmenaTarifeVO) frame.getFormArtikliPanel().getVOModel().getValueObject() ;
        PreparedStatement stmt2= null;
        try {
            // sifre se porede kao brojevi
            stmt2= conn.prepareStatement("update artikli set tarife_id = ? "+"where "+
                  "sifra_string_to_numeric(artikli.sifra) >= ? AND "+
                 "sifra_string_to_numeric(artikli.sifra) <= ? AND "+
                 "tarife_id = ?");
              Integer intPs,intDs;
              // Both codes go through Integer.parseInt, so they must be plain integers; for
              // example "100" and "250" select articles whose converted sifra lies from 100 to 250
              // inclusive. A non-numeric code throws NumberFormatException, which is reported on the
              // panel.
              intPs = Integer.parseInt(vo.getPocetnaSifra());
              intDs= Integer.parseInt(vo.getKrajnjaSifra());
              stmt2.setInt(1,vo.getTarifeIdNovo());
              stmt2.setInt(2,intPs);
              stmt2.setInt(3,intDs);
              stmt2.setInt(4,vo.getTarifeId());
              stmt2.execute();
        } catch (SQLException ex){
            try { conn.rollback(); } catch( SQLException e2 ) { }
            WaitDialog.hideDialog();
            frame.getPoruka().setText("Greška pri izmeni tarife: " + ex.getMessage());
            return;
        } catch (NumberFormatException ex){
            WaitDialog.hideDialog();
            frame.getPoruka().setText("Šifre moraju biti celi brojevi !!!");
            return;
        } finally {
                // As in the other workers, the commit runs only if the statement exists, and close
                // or commit errors are dropped.
                try { if( stmt2!= null) { stmt2.close(); conn.commit(); } } catch( SQLException ex ) { }
            }
        WaitDialog.hideDialog();
        frame.getPoruka().setText("Izmenjena tarifa za interval artikala numeric!!!");
    }
}
