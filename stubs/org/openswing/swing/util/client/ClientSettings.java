/*
 * Stand-in for OpenSwing's ClientSettings, written from the project's callers: the client-wide
 * settings. getInstance() works before any screen creates one (then with no domains and labels
 * left as they are). Each new ClientSettings becomes the instance; its domains are added to those
 * of earlier ones, so combos of screens opened before keep theirs. Labels are translated through
 * the resources of the chosen language (xml/Resources_<lang>.xml of the XMLResourcesFactory); a
 * missing file or key gives the key itself. Numbers always use '.' for decimals (the screens parse
 * NumericControl.getText() with Double.parseDouble).
 */
package org.openswing.swing.util.client;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.KeyStroke;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.internationalization.java.Resources;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;

public class ClientSettings {

    /** Key that adds a further row to a grid in INSERT mode. */
    public static KeyStroke ADD_ROW_IN_GRID = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
    /** Formats of dates and times shown in date controls and columns (SimpleDateFormat patterns). */
    public static String DATE_FORMAT = "dd.MM.yyyy";
    public static String TIME_FORMAT = "HH:mm";

    private static ClientSettings instance;
    private static final java.util.List<Hashtable> DOMAINS = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final XMLResourcesFactory factory;
    private Resources resources;

    public ClientSettings(XMLResourcesFactory factory, Hashtable domains) {
        this.factory = factory;
        if (domains != null) DOMAINS.add(0, domains);
        resources = factory == null ? new Resources(null, null) : factory.getResources(null);
        instance = this;
    }

    public static synchronized ClientSettings getInstance() {
        if (instance == null) new ClientSettings(null, null);
        return instance;
    }

    /** Chooses the resources of languageId; their dateFormat and timeFormat entries, when present, become the formats. */
    public void setLanguage(String languageId) {
        if (factory == null) return;
        resources = factory.getResources(languageId);
        DATE_FORMAT = format("dateFormat", DATE_FORMAT);
        TIME_FORMAT = format("timeFormat", TIME_FORMAT);
    }

    private String format(String key, String def) {
        String f = resources.getResource(key);
        return f == null || f.equals(key) ? def : f;
    }

    public Resources getResources() {
        return resources;
    }

    public Domain getDomain(String domainId) {
        for (Hashtable d : DOMAINS) {
            if (domainId != null && d.get(domainId) != null) return (Domain) d.get(domainId);
        }
        return null;
    }
}
