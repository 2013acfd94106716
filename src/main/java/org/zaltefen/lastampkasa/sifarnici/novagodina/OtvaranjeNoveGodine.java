/*
 * Gives a panel with two actions for moving an installation to the next year. The first copies the
 * program folder to a sibling folder named after the next year; the second rewrites a Login.xml so
 * its database name and year point to the new year. Both actions get the path of the running
 * executable from the Windows process API and cut directory levels from it to find folders. Each
 * asks for confirmation in a dialog, then runs its work on a new thread and writes progress to the
 * text area. The old year comes from formirajGodinu and the database names from ocitajBaze, and
 * both read xml/Login.xml relative to the working directory. ocitajBaze fills preStaraBaza and
 * preNovaBaza, which srediLoginXml needs, so it runs in the constructor and again before each
 * rewrite.
 */
package org.zaltefen.lastampkasa.sifarnici.novagodina;

import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.WinNT;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.text.NumberFormat;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class OtvaranjeNoveGodine extends javax.swing.JPanel {

    JFrame jFrame;
    String rutaCT;
    String godina;
    String IP;
    String user = Konekcija.uzmiKorisnika();
    String dbase; 
    String password = String.valueOf(Konekcija.uzmiLozinku());
    String imeFajlaBackup = null;
    /**
     * Database name for the next year: the kostur element plus the next year's two digits; set by
     * ocitajBaze.
     */
    String preNovaBaza = null;
    /**
     * Database name for the current year: the kostur element plus the current two-digit year;
     * srediLoginXml searches each line for this text.
     */
    String preStaraBaza = null;
    String portBaze = null;
    String novaKonekcija = null;

    /**
     * Creates new form OtvaranjeNoveGodine
     */
    public OtvaranjeNoveGodine() {
        jBint();
    }

    private void jBint() {
        initComponents();
        DefaultCaret caret = (DefaultCaret) jTextAreaBackup.getCaret();
        // ALWAYS_UPDATE moves the caret on every document change, including changes made by the
        // worker threads off the event thread, so the log scrolls to the newest line.
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
        // Reads the database names during construction so the fields are set before either button
        // is used; if Login.xml cannot be parsed, they stay null.
        ocitajBaze();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jScrollPane2 = new javax.swing.JScrollPane();
        jTextAreaBackup = new javax.swing.JTextArea();
        vreme = new javax.swing.JLabel();
        kopirajProgram = new javax.swing.JButton();
        srediLogin = new javax.swing.JButton();

        jTextAreaBackup.setColumns(20);
        jScrollPane2.setViewportView(jTextAreaBackup);

        vreme.setText("vreme");

        kopirajProgram.setText("<html>Kopiraji<br>\nprogram</html>");
        kopirajProgram.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                kopirajProgramActionPerformed(evt);
            }
        });

        srediLogin.setText("<html>Sredi<br>\nLogin.xml</html>");
        srediLogin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                srediLoginActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(kopirajProgram, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(srediLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vreme)))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(kopirajProgram, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(srediLogin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(vreme, GroupLayout.Alignment.TRAILING))
                .addGap(0, 0, 0)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>                        

    private void kopirajProgramActionPerformed(java.awt.event.ActionEvent evt) {                                               

        Toolkit.getDefaultToolkit().beep();
        
        // Empties the log left by the previous run before a new one starts.
        synchronized (jTextAreaBackup) {
            Document doc = jTextAreaBackup.getDocument();
            try {
                doc.remove(0, doc.getLength());
            } catch (BadLocationException ex) {
                System.out.println(ex.getMessage());
            }
        }

        // The runtime bean name normally has the form pid@host, so the part before @ is this
        // process's id.
        String pidString = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        int pid = Integer.parseInt(pidString);
        // The handle is needed only to ask Windows for this process's executable path; if it
        // cannot be opened, the action ends without any message.
        WinNT.HANDLE hndl = Kernel32.INSTANCE.OpenProcess(Kernel32.PROCESS_QUERY_INFORMATION | Kernel32.PROCESS_VM_READ, false, pid);
        if (hndl == null) {
            return;
        }

        char[] buffer = new char[2048];
        // With a null module handle, GetModuleFileNameEx returns the full path of the main
        // executable; result is the number of characters written, so copyOf keeps just the path.
        int result = PsApi.INSTANCE.GetModuleFileNameEx(hndl, null, buffer, buffer.length);
        Kernel32.INSTANCE.CloseHandle(hndl);
        String s = new String(Arrays.copyOf(buffer, result));

        // Cuts off the file name and two directory levels to get the source folder, then one level
        // more to get its parent, under which the target folder named after the next year goes.
        // Example: C:\A\B\2023\bin\x\app.exe gives source C:\A\B\2023 and, with year 2023 in
        // Login.xml, target C:\A\B\2024.
        int pom = s.lastIndexOf(System.getProperty("file.separator"));
        String radniFolder = s.substring(0, pom);
        pom = radniFolder.lastIndexOf(System.getProperty("file.separator"));
        radniFolder = radniFolder.substring(0, pom);
        pom = radniFolder.lastIndexOf(System.getProperty("file.separator"));
        radniFolder = radniFolder.substring(0, pom);
        String izvorniFolder = radniFolder;
        final File sourceLocation = new File(izvorniFolder);
        pom = radniFolder.lastIndexOf(System.getProperty("file.separator"));
        radniFolder = radniFolder.substring(0, pom);
        String novaGodStr = null;
        // The next year is the four-digit year from Login.xml plus one, so 2023 becomes 2024.
        Integer novaG = Integer.parseInt(formirajGodinu());
        if (novaG != null) {
            novaG++;
            novaGodStr = novaG.toString();
        }
        radniFolder = radniFolder + System.getProperty("file.separator") + novaGodStr;
        String odredisniFolder = radniFolder;
        final File targetLocation = new File(odredisniFolder);
        Object[] options = {"Da", "Ne"};
        // options[1] ("Ne") is the default button, and only index 0 ("Da") goes on; closing the
        // dialog returns -1, which does nothing.
        Integer izbor = JOptionPane.showOptionDialog(this,
                "Da li Kopirate program ?\n"
                + "Izvorni folder: " + izvorniFolder + "\n"
                + "Odredišni folder: " + odredisniFolder + "\n",
                "Kopiranje programa",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);
        if (izbor == 0) {

            // The copy runs on its own thread so the event thread stays free to repaint the log
            // and the timer label while a long copy runs.
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {
                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    // The progress handle and status text show in the platform's progress display
                    // during the copy; finish is called once kopirajProgram returns.
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kopiranje programa...", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kopiranje programa...");
                    jTextAreaBackup.append("Kopiram program sačekajte...\n");
                    kopirajProgram(sourceLocation, targetLocation);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }

    }

    private void srediLoginActionPerformed(java.awt.event.ActionEvent evt) {

        synchronized (jTextAreaBackup) {
            Document doc = jTextAreaBackup.getDocument();
            try {
                doc.remove(0, doc.getLength());
            } catch (BadLocationException ex) {
                System.out.println(ex.getMessage());
            }
        }

        String pidString = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
        int pid = Integer.parseInt(pidString);
        WinNT.HANDLE hndl = Kernel32.INSTANCE.OpenProcess(Kernel32.PROCESS_QUERY_INFORMATION | Kernel32.PROCESS_VM_READ, false, pid);
        if (hndl == null) {
            return;
        }

        char[] buffer = new char[2048];
        int result = PsApi.INSTANCE.GetModuleFileNameEx(hndl, null, buffer, buffer.length);
        Kernel32.INSTANCE.CloseHandle(hndl);
        String s = new String(Arrays.copyOf(buffer, result));

        // Only the file name and one directory level are cut here; then every occurrence of the
        // old year in what remains is replaced. Example: C:\A\2023\bin\app.exe gives C:\A\2023,
        // then C:\A\2024, so the file edited is C:\A\2024\xml\Login.xml.
        int pom = s.lastIndexOf(System.getProperty("file.separator"));
        String radniFolder = s.substring(0, pom);
        pom = radniFolder.lastIndexOf(System.getProperty("file.separator"));
        radniFolder = radniFolder.substring(0, pom);
        String novaGodStr = null;
        Integer novaG = Integer.parseInt(formirajGodinu());
        // The old year is kept as a final string so the worker thread can use it; it is the same
        // value parsed just above.
        final String staraGodStr = formirajGodinu();
        if (novaG != null) {
            novaG++;
            novaGodStr = novaG.toString();
        }
        // Final copy so the anonymous Runnable can read it.
        final String novaGodStrf = novaGodStr;
        // convert old year in the path to the new one
        radniFolder = radniFolder.replace(staraGodStr, novaGodStr);
        final String loginFile = radniFolder + System.getProperty("file.separator") + "xml" + System.getProperty("file.separator") + "Login.xml";

        Object[] options = {"Da", "Ne"};
        Integer izbor = JOptionPane.showOptionDialog(this,
                "Da li Sređujete Login.xml ?\n"
                + "Putanja: " + loginFile + "\n",
                "Sređivanje Login.xml",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);
        if (izbor == 0) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {
                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createHandle("Kopiranje programa...", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Kopiranje programa...");
                    jTextAreaBackup.append("Kopiram program sačekajte...\n");
                    // Runs on a worker thread the same way as the copy, with the same progress
                    // display.
                    srediLoginXml(loginFile, staraGodStr, novaGodStrf);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }
    }

    private void ocitajBaze() {
        // A relative path, so it resolves against the working directory, not the executable path
        // that the buttons use.
        File file = new File("xml/Login.xml");
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Turning off external entities stops the parser from loading files or URLs that the
            // document refers to.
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
        org.w3c.dom.Document doc = null;
        try {
            try {
                doc = db.parse(file);
            } catch (SAXException ex) {
                Exceptions.printStackTrace(ex);
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        // If the file is missing or cannot be parsed, every field this method sets stays as it
        // was.
        if (doc == null) {
            return;
        }
        doc.getDocumentElement().normalize();
        NodeList kosturLst = doc.getElementsByTagName("kostur");
        NodeList portLst = doc.getElementsByTagName("port");
        // Only the first element of each tag is used.
        Node kosturNode = kosturLst.item(0);
        Node portBazeNode = portLst.item(0);
        portBaze = portBazeNode.getTextContent();
        NodeList konekcijaLst = doc.getElementsByTagName("konekcija");
        Node konekcijaNode = konekcijaLst.item(0);
        konekcijaNode.getTextContent();
        NodeList godinaLst = doc.getElementsByTagName("godina");
        Node konekcijaGodina = godinaLst.item(0);
        // Takes the third and fourth characters of the untrimmed godina text, so the text must
        // begin with a four-digit year; 2023 gives 23.
        String preGodina = konekcijaGodina.getTextContent().substring(2, 4);
        preStaraBaza = kosturNode.getTextContent().trim() + preGodina;
        // Example: kostur "baza" and year 23 give preStaraBaza baza23 and preNovaBaza baza24;
        // novaKonekcija is the konekcija text with every "23" swapped for "24".
        Integer intNovaGodina = Integer.parseInt(preGodina);
        intNovaGodina++;
        String novaGodina = String.valueOf(intNovaGodina);
        preNovaBaza = kosturNode.getTextContent().trim() + novaGodina;
        novaKonekcija = konekcijaNode.getTextContent().replace(preGodina, novaGodina);
    }

    private void kopirajProgram(File sourceLocation, File targetLocation) {

        // A minimum of two integer digits makes the timer read 01:05 rather than 1:5.
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();

        vreme.setForeground(Color.red);
        vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // The Swing timer fires on the event thread once a second, first at once because of the
        // zero initial delay, and shows the time since start. Example: 75,000 ms gives 1 minute
        // and 15 seconds, shown as 01:15.
        Timer tim = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int) ((temp - start) / 60000);
                int seconds = (int) (((temp - start) % 60000) / 1000);
                vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
            }
        });
        tim.setInitialDelay(0);
        tim.start();

        jTextAreaBackup.append("Kopiranje programa...\n");
        try {
            // An IOException stops the copy where it happened and is only logged; the timer is
            // still stopped and the closing lines are still written.
            copyDirectory(sourceLocation, targetLocation);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

        tim.stop();
        jTextAreaBackup.append("------------------------------------------\n");
        jTextAreaBackup.append("Završeno, kopiranje programa\n");
        jTextAreaBackup.append("------------------------------------------\n");
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Copies a single file or a whole tree depth first and logs each pair of paths before handling
     * it.
     */
    public void copyDirectory(File sourceLocation, File targetLocation)
            throws IOException {
        jTextAreaBackup.append("Kopiram..." + sourceLocation +" ---> "+ targetLocation + "\n");
        if (sourceLocation.isDirectory()) {
            // mkdir creates one level only, so the target's parent must already exist; a folder
            // that already exists is reused.
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            // list gives bare names, so each child path is built again against both the source
            // folder and the target folder.
            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {
                copyDirectory(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {

            // An existing target file is truncated and overwritten; both streams are closed in
            // finally blocks even if a read or write fails.
            InputStream in = new FileInputStream(sourceLocation);
            try {
                OutputStream out = new FileOutputStream(targetLocation);
                try {
                    // Copy the bits from instream to outstream
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of stream, which ends the loop; data moves in 1 KB
                    // chunks.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }

    /**
     * Returns the first four characters of the trimmed godina element in xml/Login.xml, so text
     * beginning with 2023 gives "2023"; callers parse it as an integer.
     */
    private String formirajGodinu() {
        File file = new File("xml" + System.getProperty("file.separator") + "Login.xml");
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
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
        org.w3c.dom.Document doc = null;
        try {
            try {
                doc = db.parse(file);
            } catch (SAXException ex) {
                Exceptions.printStackTrace(ex);
            }
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        doc.getDocumentElement().normalize();
        NodeList godinaLst = doc.getElementsByTagName("godina");
        Node godinaNode = godinaLst.item(0);
        String staraGodina = godinaNode.getTextContent().trim();
        staraGodina = staraGodina.substring(0, 4);
        return staraGodina;
    }

    private void srediLoginXml(String file, String staraGodina, String novaGodina) {
    
        // Reads the database names again first, so the replacement uses what xml/Login.xml in the
        // working directory holds now.
        ocitajBaze();
        
        try {
            File inFile = new File(file);

            //Check if File pointed by abstract path name exists 
            if (!inFile.isFile()) {
                System.out.println("Parameter is not an existing file");
                return;
            }

            //Construct the new file that will later be renamed to the original filename.
            File tempFile = new File(inFile.getAbsolutePath() + ".tmp");

            BufferedReader br = new BufferedReader(new FileReader(file));
            try {
                PrintWriter pw = new PrintWriter(new FileWriter(tempFile));
                try {
                    String line = null;
                    //Read from the original file and write to the new one,
                    //replacing the old database name and year with the new ones.
                    while ((line = br.readLine()) != null) {
                        // A line is changed only when the old text starts after the first
                        // character of the trimmed line, as it does inside an element; replace
                        // then swaps every occurrence on that line. Example: <godina>2023</godina>
                        // becomes <godina>2024</godina>.
                        if (line.trim().indexOf(preStaraBaza) > 0) {
                            line = line.replace(preStaraBaza, preNovaBaza);
                        }
                        if (line.trim().indexOf(staraGodina) > 0 ) {
                            line = line.replace(staraGodina, novaGodina);
                        }
                        pw.println(line);
                        pw.flush();
                        // Each line written is also echoed to the log, so the user sees the whole
                        // new file.
                        jTextAreaBackup.append(line+"\n");
                    }
                } finally {
                    pw.close();
                }
            } finally {
                br.close();
            }

            //Delete the original file
            if (!inFile.delete()) {
                System.out.println("Could not delete file");
                return;
            }

            //Rename the new file to the filename the original file had.
            if (!tempFile.renameTo(inFile)) {
                // If the rename fails after the delete, only the .tmp file remains, holding the
                // new content.
                System.out.println("Could not rename file");
            }

        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    // Variables declaration - do not modify                     
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTextArea jTextAreaBackup;
    private javax.swing.JButton kopirajProgram;
    private javax.swing.JButton srediLogin;
    private javax.swing.JLabel vreme;
    // End of variables declaration                   
}
