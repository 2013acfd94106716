// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.internationalization.java;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * Loads translations per language from XML files: language id -> file path (relative to the working
 * directory, else looked up on the classpath), in java.util.Properties XML form
 * (&lt;entry key="..."&gt;text&lt;/entry&gt;). A missing file gives resources that return each key itself.
 */
public class XMLResourcesFactory {

  private final Hashtable xmlFiles;
  private final Map<String, Resources> loaded = new HashMap<>();

  public XMLResourcesFactory(Hashtable xmlFiles, boolean showResourceNotFoundWarning) {
    this.xmlFiles = xmlFiles == null ? new Hashtable() : xmlFiles;
  }

  public synchronized Resources getResources(String languageId) {
    return loaded.computeIfAbsent(languageId == null ? "" : languageId, id -> new Resources(id, load((String) xmlFiles.get(id))));
  }

  private static Properties load(String path) {
    Properties p = new Properties();
    if (path == null) {
      return p;
    }
    try (InputStream in = new java.io.File(path).isFile() ? new FileInputStream(path)
        : XMLResourcesFactory.class.getClassLoader().getResourceAsStream(path)) {
      if (in != null) {
        p.loadFromXML(in);
      }
    } catch (Exception ex) {
      System.err.println("Resources not loaded from " + path + ": " + ex.getMessage());
    }
    return p;
  }
}
