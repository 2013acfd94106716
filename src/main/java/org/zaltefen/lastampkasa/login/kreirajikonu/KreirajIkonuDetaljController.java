/*
 * Builds a desktop shortcut that starts the running program's executable under a new year. When
 * the form's value object is created, createPersistentObject reads the current process's
 * executable path through Win32 calls and the old year from Login.xml. From these it derives the
 * next year, the new executable path, its working folder and a --userdir argument. Editing the
 * year later goes through validateControl and promenjenaGodina, which rebuild the path and
 * argument from the stored old values. The three dodatak methods switch only the userdir root, and
 * kreirajIkonu saves the shortcut from whatever the shared value object holds.
 */
package org.zaltefen.lastampkasa.login.kreirajikonu;

import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.WinNT;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.sql.Connection;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.jimmc.jshortcut.JShellLink;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.KreirajIkonuVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class KreirajIkonuDetaljController extends FormController {

    private KreirajIkonuPanel frame = null;
    private final Connection conn  = Konekcija.uzmiKonekciju();
    /**
     * Set only by kreirajIkonu; each call replaces both link and filePath.
     */
    JShellLink link;
    String filePath;

    public KreirajIkonuDetaljController(KreirajIkonuPanel frame) {
        this.frame = frame;
    }

    /**
     * Accepts every change; for "novaGodina" it also rebuilds the dependent fields before
     * returning true.
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        //Izvlacenje vrednosti iz polja za novu godinu
        if (attributeName.equals("novaGodina")) {
                String novaGodina = (String) newValue;
                promenjenaGodina(novaGodina);
        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
       //pozivanje value objecta iz forme

        KreirajIkonuVO vo = (KreirajIkonuVO) persistentObject;
        //ovde uzimam PID od procesa
        String pidString = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        //ovde postavljam kao integer jer je kao String
        int pid = Integer.parseInt(pidString);
        Kernel32 kernel32 = Kernel32.INSTANCE;

        // Opens the current process, by the id taken from the part of the runtime name before '@',
        // with the query and read rights GetModuleFileNameEx needs; if this fails, nothing in the
        // value object is filled.
        WinNT.HANDLE hndl = kernel32.OpenProcess(
                WinNT.PROCESS_QUERY_INFORMATION | WinNT.PROCESS_VM_READ,
                false, pid);
        if (hndl == null) {
            return;
        }
        char[] buffer = new char[2048];
        PsApi psapi = PsApi.INSTANCE;
        // With a null module handle this returns the path of the process's main executable and the
        // number of characters written, so copyOf trims the buffer to exactly that length; a
        // failed call gives 0 and an empty path.
        int result = psapi.GetModuleFileNameEx(hndl, null, buffer, buffer.length);
        kernel32.CloseHandle(hndl);
        String s = new String(Arrays.copyOf(buffer, result));

        //ovde ubacujem staru godinu i stari poziv
        vo.setStaraGodina(formirajGodinu());
        vo.setStariPoziv(s);
        // If Login.xml could not be read, the year is null and the new year, new path, folder and
        // argument stay unset.
        if (vo.getStaraGodina() == null) {
            return;
        }
        Integer novaG = Integer.parseInt(vo.getStaraGodina());
        if (novaG != null) {
            Integer integer = novaG;
            // The next year is the old one plus one, e.g. "2023" becomes "2024".
            novaG = novaG+1;
            vo.setNovaGodina(novaG.toString());
        }

        if (vo.getNovaGodina() != null) {
                  String dodatakPozivu = " --userdir %appdata%" + System.getProperty("file.separator")
                          + "nbjkobra" + System.getProperty("file.separator") + "esir" + System.getProperty("file.separator");

                  // Every occurrence of the old year in the path is replaced: ...\2023\app.exe
                  // with new year 2024 becomes ...\2024\app.exe, and the working folder below
                  // becomes ...\2024.
                  vo.setNoviPoziv(s.replace(vo.getStaraGodina(), vo.getNovaGodina() ));
                  int pom = vo.getNoviPoziv().lastIndexOf(System.getProperty("file.separator"));
                  String radniFolder = vo.getNoviPoziv().substring(0, pom);
                  vo.setRadniFolder(radniFolder);

                  // The year becomes the last folder of the userdir, so with 2024 the argument
                  // ends in esir\2024; the argument begins with a space.
                  dodatakPozivu = dodatakPozivu.concat(vo.getNovaGodina());
                  vo.setDodatak(dodatakPozivu);
        }
    }

    /**
     * Points the userdir at the d: root instead of %appdata%, keeping the year from the value
     * object, then refreshes the dodatak control so the form shows the change.
     */
    public void zameniDodatak() {
        KreirajIkonuVO vo = (KreirajIkonuVO) frame.getFormArtikliPanel().getVOModel().getValueObject();


        String dodatakPozivu = " --userdir d:" + System.getProperty("file.separator")
        + "nbjkobra" + System.getProperty("file.separator") + "esir" + System.getProperty("file.separator");

        dodatakPozivu = dodatakPozivu.concat(vo.getNovaGodina());
        vo.setDodatak(dodatakPozivu);

        frame.getFormArtikliPanel().pull("dodatak");

    }

    /**
     * Same as zameniDodatak, but with the c: root.
     */
    public void zameniDodatakC() {
        KreirajIkonuVO vo = (KreirajIkonuVO) frame.getFormArtikliPanel().getVOModel().getValueObject();


        String dodatakPozivu = " --userdir c:" + System.getProperty("file.separator")
        + "nbjkobra" + System.getProperty("file.separator") + "esir" + System.getProperty("file.separator");

        dodatakPozivu = dodatakPozivu.concat(vo.getNovaGodina());
        vo.setDodatak(dodatakPozivu);

        frame.getFormArtikliPanel().pull("dodatak");

    }

    /**
     * Restores the %appdata% based userdir that createPersistentObject and promenjenaGodina build.
     */
    public void vratiDodatak() {
        KreirajIkonuVO vo = (KreirajIkonuVO) frame.getFormArtikliPanel().getVOModel().getValueObject();


        String dodatakPozivu = " --userdir %appdata%" + System.getProperty("file.separator")
        + "nbjkobra" + System.getProperty("file.separator") + "esir" + System.getProperty("file.separator");

        dodatakPozivu = dodatakPozivu.concat(vo.getNovaGodina());
        vo.setDodatak(dodatakPozivu);

        frame.getFormArtikliPanel().pull("dodatak");

    }

    public void kreirajIkonu() {

        KreirajIkonuVO vo = (KreirajIkonuVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        // A shortcut is offered only when the executable for the new year already exists on disk.
        File file = new File(vo.getNoviPoziv());
        if (file.exists()) {
            NotifyDescriptor d = new NotifyDescriptor.Message("Da li kreirate novu ikonu !!!");
            // Any answer other than OK leaves no shortcut and no message.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                //kreiranje novog poziva programa
                link = new JShellLink();
                // The target is the new path prefixed with what JShellLink returns for the empty
                // directory key.
                filePath = JShellLink.getDirectory("") + vo.getNoviPoziv();
                //Create a shellLink and save it to the desktop.
                try {

                    link.setFolder(JShellLink.getDirectory("desktop"));
                    link.setName("jKobraApp " + vo.getNovaGodina());
                    link.setPath(filePath);
                    link.setWorkingDirectory(vo.getRadniFolder());
                    link.setArguments(vo.getDodatak());
                    // A failing save lands in the catch below and is shown in a dialog, leaving
                    // the status label unchanged.
                    link.save();

                    String noviNaziv = "<html>Završeno kreiranje poziva programa<br> Novi poziv...jKobraApp " +
                    vo.getNovaGodina() + "<br>na Desktop_u se nalazi nova ikona</html>";

                    frame.getPoruka().setText(noviNaziv);

                } catch (Exception e) {
                    JOptionPane.showMessageDialog(frame, "Ikona nije kreirana: " + e.getMessage());
                }
              }
        }
            else {
                JOptionPane.showMessageDialog(frame, "Program nije otvoren !!!");
            }
    }

    /**
     * Expects stariPoziv and staraGodina from createPersistentObject; because the new path is
     * always derived from the original executable path, repeated edits of the year do not
     * compound.
     */
    private void promenjenaGodina(String novaGodina) {

        if (novaGodina != null) {
            KreirajIkonuVO vo = (KreirajIkonuVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            vo.setNovaGodina(novaGodina);
            vo.setNoviPoziv(vo.getStariPoziv().replace(vo.getStaraGodina(), vo.getNovaGodina()));

            String dodatakPozivu = " --userdir %appdata%" + System.getProperty("file.separator")
            + "nbjkobra" + System.getProperty("file.separator") + "esir" + System.getProperty("file.separator");

            dodatakPozivu = dodatakPozivu.concat(vo.getNovaGodina());
            vo.setDodatak(dodatakPozivu);

            // pull copies each value object attribute back into its bound control so the form
            // shows the rebuilt values.
            frame.getFormArtikliPanel().pull("noviPoziv");
            frame.getFormArtikliPanel().pull("dodatak");
        }
    }

    private String formirajGodinu() {
        String staraGodina = null;
        // The path is relative, so Login.xml is looked up in an xml folder under the process's
        // current working directory.
        File file = new File("xml" +  System.getProperty("file.separator") + "Login.xml");
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //spoljni entiteti se ne ucitavaju
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        }
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        }
        Document doc = null;
        // Read or parse errors are logged, doc stays null, and the method returns null.
        try {
            try {
                doc = db.parse(file);
            } catch (SAXException ex) {
                Exceptions.printStackTrace(ex);
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        if (doc == null) {
            return null;
        }
        doc.getDocumentElement().normalize();

        NodeList godinaLst = doc.getElementsByTagName("godina");
        // Only the first godina element counts; its trimmed text needs at least four characters,
        // e.g. " 2023-24 " gives "2023".
        Node godinaNode = godinaLst.item(0);
        staraGodina = godinaNode.getTextContent().trim();
        staraGodina = staraGodina.substring(0, 4);
        return staraGodina;

    }

}
