/*
 * Holds one process-wide PostgreSQL connection and the identity of the user who opened it. prijava
 * gets the JDBC address from citajUrl, opens a new connection with the given credentials and looks
 * up the matching referenti row. Only after both succeed does it close the previous connection and
 * replace all the static fields. Other classes, such as ComboUpit and ParametriNadzor, then read
 * that state through the getters. Until the first successful prijava, every getter except
 * uzmiStrDriver returns null or 0.
 */
package org.zaltefen.lasta.lastampkasaapi;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Jedna zajednicka veza sa bazom (auto-commit iskljucen) za prijavljenog korisnika, koji je PostgreSQL rola
 * i referent (referenti.naziv). JDBC adresa je element konekcija iz xml/Login.xml radnog foldera, a ako tog
 * fajla nema, iz xml/Login.xml koji ide uz program.
 */
public class Konekcija {

    private static final String DRIVER = "org.postgresql.Driver";
    /**
     * Replaced only by a successful prijava. Auto-commit is off, so work done on it stays in a
     * transaction until someone commits.
     */
    private static Connection conn;
    private static String korisnik;
    /**
     * A char array copy of the password string passed to prijava.
     */
    private static char[] lozinka;
    private static String url;
    /**
     * Stays 0 when no referenti row has naziv equal to the login name; the login still succeeds in
     * that case.
     */
    private static int idReferenta;
    /**
     * Empty string, not null, when the column is null or no row matched.
     */
    private static String ovlascenjeMeni;

    /**
     * Prijava korisnika: otvara vezu sa njegovom lozinkom i cita njegov referenti_id i ovlascenje_meni.
     * @return null kad je prijava uspela, inace poruka greske (stara veza tada ostaje)
     */
    public static String prijava(String korisnik, String lozinka) {
        try {
            String adresa = citajUrl();
            Connection nova = DriverManager.getConnection(adresa, korisnik, lozinka);
            // With auto-commit off, even the SELECT below opens a transaction, and the commit
            // after it ends that transaction.
            nova.setAutoCommit(false);
            int id = 0;
            String ovlascenje = "";
            try (PreparedStatement ps = nova.prepareStatement("SELECT referenti_id, ovlascenje_meni FROM referenti WHERE naziv = ?")) {
                ps.setString(1, korisnik);
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    id = rs.getInt(1);
                    // A null column becomes "", and anything else is trimmed.
                    ovlascenje = rs.getString(2) == null ? "" : rs.getString(2).trim();
                }
                nova.commit();
            } catch (SQLException ex) {
                // The new connection is closed before the exception is rethrown, so a failed
                // lookup leaves nothing open and keeps the old connection and fields as they were.
                nova.close();
                throw ex;
            }
            // The old connection is closed only now, after the new one has proved usable.
            if (conn != null) {
                conn.close();
            }
            conn = nova;
            Konekcija.korisnik = korisnik;
            Konekcija.lozinka = lozinka.toCharArray();
            url = adresa;
            idReferenta = id;
            ovlascenjeMeni = ovlascenje;
            return null;
        } catch (Exception ex) {
            // Failures while reading Login.xml, connecting or querying come back as text. The
            // message is used when it exists, and toString otherwise.
            return ex.getMessage() == null ? ex.toString() : ex.getMessage();
        }
    }

    /**
     * Prefers xml/Login.xml relative to the working directory and falls back to the /xml/Login.xml
     * classpath resource. It returns the trimmed text of the first konekcija element. Without such
     * an element, item(0) is null and the call fails, which prijava turns into its error text.
     */
    private static String citajUrl() throws Exception {
        File fajl = new File("xml" + File.separator + "Login.xml");
        try (InputStream in = fajl.isFile() ? new FileInputStream(fajl) : Konekcija.class.getResourceAsStream("/xml/Login.xml")) {
            if (in == null) {
                throw new IllegalStateException("Nema xml/Login.xml");
            }
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("konekcija").item(0).getTextContent().trim();
        }
    }

    public static Connection uzmiKonekciju() {
        return conn;
    }

    public static String uzmiKorisnika() {
        return korisnik;
    }

    public static char[] uzmiLozinku() {
        return lozinka;
    }

    public static int uzmiIdReferenta() {
        return idReferenta;
    }

    public static String uzmiOvlascenjeMeni() {
        return ovlascenjeMeni;
    }

    public static String uzmiUrl() {
        return url;
    }

    /**
     * Driver class name for callers that need it by name; prijava does not use it.
     */
    public static String uzmiStrDriver() {
        return DRIVER;
    }
}
