package org.zaltefen.lastampkasa.prodaja;

import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

/*
 * Panel for closing a retail receipt: payment amounts per payment type,
 * partner data, messages and the buttons that start payment and fiscalization.
 */
public class ZakljucenjaMpRacuna extends javax.swing.JPanel {

    private void initComponents() {

        formZakljucenje = new Form();
        gotovina = new NumericControl();
        iznosCek = new NumericControl();
        iznosKartica = new NumericControl();
        iznosKupac = new NumericControl();
        partneriSifra = new TextControl();
        traziArtikal = new javax.swing.JButton();
        labelControl6 = new LabelControl();
        labelControlPosTerminal = new LabelControl();
        labelControl8 = new LabelControl();
        labelControl9 = new LabelControl();
        partneriNaziv = new TextControl();
        numericControl10 = new NumericControl();
        textControl1 = new TextControl();
        numericControl9 = new NumericControl();
        iznosKusur = new NumericControl();
        labelControl10 = new LabelControl();
        labelControl11 = new LabelControl();
        izborZakljucenja = new TextControl();
        labelControl12 = new LabelControl();
        popustDokument = new NumericControl();
        numericControl11 = new NumericControl();
        labelControl13 = new LabelControl();
        vaucher = new NumericControl();
        labelControl14 = new LabelControl();
        mobilni = new NumericControl();
        labelControl15 = new LabelControl();
        ostaloPlacanje = new NumericControl();
        labelControl16 = new LabelControl();
        tiptransakcijecomboBoxVOControl = new ComboBoxVOControl();
        tipracunacomboBoxVOControl = new ComboBoxVOControl();
        labelControl17 = new LabelControl();
        labelControl18 = new LabelControl();
        partneriMesto = new TextControl();
        partneriPibZak = new TextControl();
        traziArtikal1 = new javax.swing.JButton();
        otvoriZatvoriPopustIcon = new javax.swing.JButton();
        placanjeostalo = new javax.swing.JButton();
        placanjecekom = new javax.swing.JButton();
        placanjekarticom = new javax.swing.JButton();
        placanjefirma = new javax.swing.JButton();
        placanjevaucer = new javax.swing.JButton();
        placanjeinstant = new javax.swing.JButton();
        inicializujplacanje = new javax.swing.JButton();
        fiskalizujracun = new javax.swing.JButton();
        numericControl12 = new NumericControl();
        traziArtikal2 = new javax.swing.JButton();
        placanjekarticomPos = new javax.swing.JButton();
        labelControl19 = new LabelControl();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaPoruke = new javax.swing.JTextArea();
        labelControlStanjeDuga = new LabelControl();
        placanjekarticomPos1 = new javax.swing.JButton();

        setPreferredSize(new java.awt.Dimension(770, 480));

        formZakljucenje.setVOClassName("org.zaltefen.lastampkasa.VOObjekti.ZakljuciMpRacunDetaljVO");
        formZakljucenje.setPreferredSize(new java.awt.Dimension(670, 460));
        formZakljucenje.setLayout(new java.awt.GridBagLayout());

        gotovina.setAttributeName("gotovina");
        gotovina.setDecimals(2);
        gotovina.setFont(new java.awt.Font("Tahoma", 1, 24));
        gotovina.setGrouping(true);
        gotovina.setMinValue(-2.147483647E9);
        gotovina.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                gotovinaKeyReleased(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(gotovina, gridBagConstraints);

        iznosCek.setAttributeName("iznosCek");
        iznosCek.setDecimals(2);
        iznosCek.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosCek.setGrouping(true);
        iznosCek.setMinValue(-2.147483647E9);
        iznosCek.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznosCekKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosCek, gridBagConstraints);

        iznosKartica.setAttributeName("iznosKartica");
        iznosKartica.setDecimals(2);
        iznosKartica.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosKartica.setGrouping(true);
        iznosKartica.setMinValue(-2.147483647E9);
        iznosKartica.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznosKarticaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosKartica, gridBagConstraints);

        iznosKupac.setAttributeName("iznosKupac");
        iznosKupac.setDecimals(2);
        iznosKupac.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosKupac.setGrouping(true);
        iznosKupac.setMinValue(-2.147483647E9);
        iznosKupac.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznosKupacKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosKupac, gridBagConstraints);

        partneriSifra.setAttributeName("partneriSifra");
        partneriSifra.setFont(new java.awt.Font("Tahoma", 1, 24));
        partneriSifra.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                partneriSifraKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(partneriSifra, gridBagConstraints);

        traziArtikal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/Find.gif"))); // NOI18N
        traziArtikal.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.traziArtikal.text")); // NOI18N
        traziArtikal.setToolTipText("<html>Traži partnera<br>\ninicijalno po šifri<br>\npartnera, može naziv<br>\ni tekući račun</html>");
        traziArtikal.setAlignmentY(0.0F);
        traziArtikal.setFocusable(false);
        traziArtikal.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal.setPreferredSize(new java.awt.Dimension(48, 32));
        traziArtikal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        formZakljucenje.add(traziArtikal, gridBagConstraints);

        labelControl6.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl6.setLabel("Ček");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl6, gridBagConstraints);

        labelControlPosTerminal.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControlPosTerminal.setText("Pos terminal-plaćanje");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControlPosTerminal, gridBagConstraints);

        labelControl8.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl8.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl8.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl8, gridBagConstraints);

        labelControl9.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl9.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl9.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl9, gridBagConstraints);

        partneriNaziv.setAttributeName("partneriNaziv");
        partneriNaziv.setCanCopy(false);
        partneriNaziv.setEnabled(false);
        partneriNaziv.setEnabledOnEdit(false);
        partneriNaziv.setEnabledOnInsert(false);
        partneriNaziv.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriNaziv, gridBagConstraints);

        numericControl10.setAttributeName("kasaDokId");
        numericControl10.setEnabled(false);
        numericControl10.setEnabledOnEdit(false);
        numericControl10.setEnabledOnInsert(false);
        numericControl10.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl10, gridBagConstraints);

        textControl1.setAttributeName("partneriMesto");
        textControl1.setCanCopy(false);
        textControl1.setEnabled(false);
        textControl1.setEnabledOnEdit(false);
        textControl1.setEnabledOnInsert(false);
        textControl1.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(textControl1, gridBagConstraints);

        numericControl9.setAttributeName("vrednostRacuna");
        numericControl9.setCanCopy(false);
        numericControl9.setDecimals(2);
        numericControl9.setEnabled(false);
        numericControl9.setEnabledOnEdit(false);
        numericControl9.setEnabledOnInsert(false);
        numericControl9.setFont(new java.awt.Font("Tahoma", 1, 24));
        numericControl9.setGrouping(true);
        numericControl9.setMinValue(-2.147483647E9);
        numericControl9.setToolTipText("<html>Iznos računa</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl9, gridBagConstraints);

        iznosKusur.setAttributeName("kusur");
        iznosKusur.setCanCopy(false);
        iznosKusur.setDecimals(2);
        iznosKusur.setEnabled(false);
        iznosKusur.setEnabledOnEdit(false);
        iznosKusur.setEnabledOnInsert(false);
        iznosKusur.setFont(new java.awt.Font("Tahoma", 1, 24));
        iznosKusur.setMinValue(-2.147483647E9);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(iznosKusur, gridBagConstraints);

        labelControl10.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl10.setLabel("Firma");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl10, gridBagConstraints);

        labelControl11.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl11.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl11.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl11, gridBagConstraints);

        izborZakljucenja.setAttributeName("izbor");
        izborZakljucenja.setFont(new java.awt.Font("Tahoma", 1, 24));
        izborZakljucenja.setToolTipText("<html>F-Fiskalni račun<br>\nV-Pos račun<br>\nN-Nalog za ispravku</html>");
        izborZakljucenja.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                izborZakljucenjaFocusGained(evt);
            }
        });
        izborZakljucenja.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izborZakljucenjaActionPerformed(evt);
            }
        });
        izborZakljucenja.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                izborZakljucenjaKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.ipadx = -90;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(izborZakljucenja, gridBagConstraints);

        labelControl12.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl12.setLabel("Popust");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl12, gridBagConstraints);

        popustDokument.setAttributeName("popustDokument");
        popustDokument.setDecimals(2);
        popustDokument.setFont(new java.awt.Font("Tahoma", 1, 24));
        popustDokument.setGrouping(true);
        popustDokument.setMinValue(-2.147483647E9);
        popustDokument.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                popustDokumentKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(popustDokument, gridBagConstraints);

        numericControl11.setAttributeName("popustDokumentIznos");
        numericControl11.setCanCopy(false);
        numericControl11.setDecimals(2);
        numericControl11.setEnabled(false);
        numericControl11.setEnabledOnEdit(false);
        numericControl11.setEnabledOnInsert(false);
        numericControl11.setFont(new java.awt.Font("Tahoma", 1, 24));
        numericControl11.setGrouping(true);
        numericControl11.setMinValue(-2.147483647E9);
        numericControl11.setToolTipText("<html>Iznos popusta<br>\nna dokumentu</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl11, gridBagConstraints);

        labelControl13.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl13.setLabel("Gotovina");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl13, gridBagConstraints);

        vaucher.setAttributeName("vaucher");
        vaucher.setDecimals(2);
        vaucher.setFont(new java.awt.Font("Tahoma", 1, 24));
        vaucher.setGrouping(true);
        vaucher.setMinValue(-2.147483647E9);
        vaucher.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                vaucherKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(vaucher, gridBagConstraints);

        labelControl14.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl14.setLabel("Povraćaj");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl14, gridBagConstraints);

        mobilni.setAttributeName("mobilni");
        mobilni.setDecimals(2);
        mobilni.setFont(new java.awt.Font("Tahoma", 1, 24));
        mobilni.setGrouping(true);
        mobilni.setMinValue(-2.147483647E9);
        mobilni.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                mobilniKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(mobilni, gridBagConstraints);

        labelControl15.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl15.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl15.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl15, gridBagConstraints);

        ostaloPlacanje.setAttributeName("ostaloPlacanje");
        ostaloPlacanje.setDecimals(2);
        ostaloPlacanje.setFont(new java.awt.Font("Tahoma", 1, 24));
        ostaloPlacanje.setGrouping(true);
        ostaloPlacanje.setMinValue(-2.147483647E9);
        ostaloPlacanje.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                ostaloPlacanjeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(ostaloPlacanje, gridBagConstraints);

        labelControl16.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl16.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl16.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl16, gridBagConstraints);

        tiptransakcijecomboBoxVOControl.setAttributeName("tipTransakcijeMpId");
        tiptransakcijecomboBoxVOControl.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formZakljucenje.add(tiptransakcijecomboBoxVOControl, gridBagConstraints);

        tipracunacomboBoxVOControl.setAttributeName("tipRacunaMpId");
        tipracunacomboBoxVOControl.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        formZakljucenje.add(tipracunacomboBoxVOControl, gridBagConstraints);

        labelControl17.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl17.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl17.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl17, gridBagConstraints);

        labelControl18.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl18.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.labelControl18.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControl18, gridBagConstraints);

        partneriMesto.setAttributeName("partneriMesto");
        partneriMesto.setCanCopy(false);
        partneriMesto.setEnabled(false);
        partneriMesto.setEnabledOnEdit(false);
        partneriMesto.setEnabledOnInsert(false);
        partneriMesto.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriMesto, gridBagConstraints);

        partneriPibZak.setAttributeName("partneriPib");
        partneriPibZak.setCanCopy(false);
        partneriPibZak.setEnabled(false);
        partneriPibZak.setEnabledOnEdit(false);
        partneriPibZak.setEnabledOnInsert(false);
        partneriPibZak.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(partneriPibZak, gridBagConstraints);

        traziArtikal1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/prodaja/user.png"))); // NOI18N
        traziArtikal1.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.traziArtikal1.text")); // NOI18N
        traziArtikal1.setToolTipText("<html>Unesi identifikaciju<br>\nii opciono polje kupca</html>");
        traziArtikal1.setAlignmentY(0.0F);
        traziArtikal1.setFocusable(false);
        traziArtikal1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal1.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal1.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal1.setPreferredSize(new java.awt.Dimension(48, 32));
        traziArtikal1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikal1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(traziArtikal1, gridBagConstraints);

        otvoriZatvoriPopustIcon.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/document_open1.png"))); // NOI18N
        otvoriZatvoriPopustIcon.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.otvoriZatvoriPopustIcon.text")); // NOI18N
        otvoriZatvoriPopustIcon.setToolTipText("<html>Otvori zatvor<br>\npopis na dokumentu</html>");
        otvoriZatvoriPopustIcon.setAlignmentY(0.0F);
        otvoriZatvoriPopustIcon.setFocusable(false);
        otvoriZatvoriPopustIcon.setMargin(new java.awt.Insets(0, 0, 0, 0));
        otvoriZatvoriPopustIcon.setMaximumSize(new java.awt.Dimension(32, 32));
        otvoriZatvoriPopustIcon.setMinimumSize(new java.awt.Dimension(32, 32));
        otvoriZatvoriPopustIcon.setPreferredSize(new java.awt.Dimension(40, 32));
        otvoriZatvoriPopustIcon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                otvoriZatvoriPopustIconActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        formZakljucenje.add(otvoriZatvoriPopustIcon, gridBagConstraints);

        placanjeostalo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjeostalo.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjeostalo.text")); // NOI18N
        placanjeostalo.setToolTipText("<html>Plaćanje<br>\nostalo</html>");
        placanjeostalo.setAlignmentY(0.0F);
        placanjeostalo.setFocusable(false);
        placanjeostalo.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjeostalo.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjeostalo.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjeostalo.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjeostalo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjeostaloActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        formZakljucenje.add(placanjeostalo, gridBagConstraints);

        placanjecekom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjecekom.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjecekom.text")); // NOI18N
        placanjecekom.setToolTipText("<html>Plaćanje<br>\nčekom</html>");
        placanjecekom.setAlignmentY(0.0F);
        placanjecekom.setFocusable(false);
        placanjecekom.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjecekom.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjecekom.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjecekom.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjecekom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjecekomActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        formZakljucenje.add(placanjecekom, gridBagConstraints);

        placanjekarticom.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjekarticom.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjekarticom.text")); // NOI18N
        placanjekarticom.setToolTipText("<html>Plaćanje<br>\nkarticom</html>");
        placanjekarticom.setAlignmentY(0.0F);
        placanjekarticom.setFocusable(false);
        placanjekarticom.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjekarticom.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjekarticom.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjekarticom.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjekarticom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjekarticomActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(placanjekarticom, gridBagConstraints);

        placanjefirma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjefirma.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjefirma.text")); // NOI18N
        placanjefirma.setToolTipText("<html>Plaćanje<br>\nfirma</html>");
        placanjefirma.setAlignmentY(0.0F);
        placanjefirma.setFocusable(false);
        placanjefirma.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjefirma.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjefirma.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjefirma.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjefirma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjefirmaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        formZakljucenje.add(placanjefirma, gridBagConstraints);

        placanjevaucer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjevaucer.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjevaucer.text")); // NOI18N
        placanjevaucer.setToolTipText("<html>Plaćanje<br>\nvaucher<\\html>");
        placanjevaucer.setAlignmentY(0.0F);
        placanjevaucer.setFocusable(false);
        placanjevaucer.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjevaucer.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjevaucer.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjevaucer.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjevaucer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjevaucerActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        formZakljucenje.add(placanjevaucer, gridBagConstraints);

        placanjeinstant.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/coins.gif"))); // NOI18N
        placanjeinstant.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjeinstant.text")); // NOI18N
        placanjeinstant.setToolTipText("<html>Plaćanje<br>\nInstant</html>");
        placanjeinstant.setAlignmentY(0.0F);
        placanjeinstant.setFocusable(false);
        placanjeinstant.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjeinstant.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjeinstant.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjeinstant.setPreferredSize(new java.awt.Dimension(40, 32));
        placanjeinstant.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjeinstantActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        formZakljucenje.add(placanjeinstant, gridBagConstraints);

        inicializujplacanje.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/2.gif"))); // NOI18N
        inicializujplacanje.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.inicializujplacanje.text")); // NOI18N
        inicializujplacanje.setToolTipText("<html>Inicijaliziraj<br>\nizbor</html>");
        inicializujplacanje.setAlignmentY(0.0F);
        inicializujplacanje.setFocusable(false);
        inicializujplacanje.setMargin(new java.awt.Insets(0, 0, 0, 0));
        inicializujplacanje.setMaximumSize(new java.awt.Dimension(32, 32));
        inicializujplacanje.setMinimumSize(new java.awt.Dimension(32, 32));
        inicializujplacanje.setPreferredSize(new java.awt.Dimension(48, 32));
        inicializujplacanje.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                inicializujplacanjeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        formZakljucenje.add(inicializujplacanje, gridBagConstraints);

        fiskalizujracun.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/197.gif"))); // NOI18N
        fiskalizujracun.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.fiskalizujracun.text")); // NOI18N
        fiskalizujracun.setToolTipText("<html>Štampa<br>\nfiskalni račun</html>");
        fiskalizujracun.setAlignmentY(0.0F);
        fiskalizujracun.setFocusable(false);
        fiskalizujracun.setMargin(new java.awt.Insets(0, 0, 0, 0));
        fiskalizujracun.setMaximumSize(new java.awt.Dimension(32, 32));
        fiskalizujracun.setMinimumSize(new java.awt.Dimension(32, 32));
        fiskalizujracun.setPreferredSize(new java.awt.Dimension(48, 32));
        fiskalizujracun.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fiskalizujracunActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(fiskalizujracun, gridBagConstraints);

        numericControl12.setAttributeName("iznosAvansa");
        numericControl12.setCanCopy(false);
        numericControl12.setDecimals(2);
        numericControl12.setEnabled(false);
        numericControl12.setEnabledOnEdit(false);
        numericControl12.setEnabledOnInsert(false);
        numericControl12.setFont(new java.awt.Font("Tahoma", 1, 24));
        numericControl12.setGrouping(true);
        numericControl12.setMinValue(-2.147483647E9);
        numericControl12.setToolTipText("<html>Iznos Avansa</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        formZakljucenje.add(numericControl12, gridBagConstraints);

        traziArtikal2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/moneyopen1.png"))); // NOI18N
        traziArtikal2.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.traziArtikal2.text")); // NOI18N
        traziArtikal2.setToolTipText("<html>Unesi datum<br>\nplaćenog avansa</html>");
        traziArtikal2.setAlignmentY(0.0F);
        traziArtikal2.setFocusable(false);
        traziArtikal2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        traziArtikal2.setMaximumSize(new java.awt.Dimension(32, 32));
        traziArtikal2.setMinimumSize(new java.awt.Dimension(32, 32));
        traziArtikal2.setPreferredSize(new java.awt.Dimension(48, 32));
        traziArtikal2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                traziArtikal2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        formZakljucenje.add(traziArtikal2, gridBagConstraints);

        placanjekarticomPos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/money-icon.png"))); // NOI18N
        placanjekarticomPos.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjekarticomPos.text")); // NOI18N
        placanjekarticomPos.setToolTipText("<html>Plaćanje<br>\nkarticom POSTerminal</html>");
        placanjekarticomPos.setAlignmentY(0.0F);
        placanjekarticomPos.setFocusable(false);
        placanjekarticomPos.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjekarticomPos.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos.setPreferredSize(new java.awt.Dimension(50, 32));
        placanjekarticomPos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjekarticomPosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(placanjekarticomPos, gridBagConstraints);

        labelControl19.setFont(new java.awt.Font("Tahoma", 1, 14));
        labelControl19.setLabel("Kartica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        formZakljucenje.add(labelControl19, gridBagConstraints);

        jTextAreaPoruke.setColumns(20);
        jTextAreaPoruke.setRows(5);
        jScrollPane1.setViewportView(jTextAreaPoruke);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        formZakljucenje.add(jScrollPane1, gridBagConstraints);

        labelControlStanjeDuga.setFont(new java.awt.Font("Tahoma", 1, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        formZakljucenje.add(labelControlStanjeDuga, gridBagConstraints);

        placanjekarticomPos1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zaltefen/lastampkasa/2.gif"))); // NOI18N
        placanjekarticomPos1.setText(org.openide.util.NbBundle.getMessage(ZakljucenjaMpRacuna.class, "ZakljucenjaMpRacuna.placanjekarticomPos1.text")); // NOI18N
        placanjekarticomPos1.setToolTipText("<html>Inicijalizacija<br>\nPOS Terminala</html>");
        placanjekarticomPos1.setAlignmentY(0.0F);
        placanjekarticomPos1.setFocusable(false);
        placanjekarticomPos1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        placanjekarticomPos1.setMaximumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos1.setMinimumSize(new java.awt.Dimension(32, 32));
        placanjekarticomPos1.setPreferredSize(new java.awt.Dimension(50, 32));
        placanjekarticomPos1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                placanjekarticomPos1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        formZakljucenje.add(placanjekarticomPos1, gridBagConstraints);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, javax.swing.GroupLayout.DEFAULT_SIZE, 762, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZakljucenje, javax.swing.GroupLayout.PREFERRED_SIZE, 471, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    private javax.swing.JButton fiskalizujracun;
    private Form formZakljucenje;
    private NumericControl gotovina;
    private javax.swing.JButton inicializujplacanje;
    private TextControl izborZakljucenja;
    private NumericControl iznosCek;
    private NumericControl iznosKartica;
    private NumericControl iznosKupac;
    private NumericControl iznosKusur;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaPoruke;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl16;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl6;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private LabelControl labelControlPosTerminal;
    private LabelControl labelControlStanjeDuga;
    private NumericControl mobilni;
    private NumericControl numericControl10;
    private NumericControl numericControl11;
    private NumericControl numericControl12;
    private NumericControl numericControl9;
    private NumericControl ostaloPlacanje;
    private javax.swing.JButton otvoriZatvoriPopustIcon;
    private TextControl partneriMesto;
    private TextControl partneriNaziv;
    private TextControl partneriPibZak;
    private TextControl partneriSifra;
    private javax.swing.JButton placanjecekom;
    private javax.swing.JButton placanjefirma;
    private javax.swing.JButton placanjeinstant;
    private javax.swing.JButton placanjekarticom;
    private javax.swing.JButton placanjekarticomPos;
    private javax.swing.JButton placanjekarticomPos1;
    private javax.swing.JButton placanjeostalo;
    private javax.swing.JButton placanjevaucer;
    private NumericControl popustDokument;
    private TextControl textControl1;
    private ComboBoxVOControl tipracunacomboBoxVOControl;
    private ComboBoxVOControl tiptransakcijecomboBoxVOControl;
    private javax.swing.JButton traziArtikal;
    private javax.swing.JButton traziArtikal1;
    private javax.swing.JButton traziArtikal2;
    private NumericControl vaucher;
}
