// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.internationalization.java;

import java.util.Properties;

/** The translations of one language; a key without a translation is returned as it is. */
public class Resources implements java.io.Serializable {

  private final String languageId;
  private final Properties texts;

  public Resources(String languageId, Properties texts) {
    this.languageId = languageId;
    this.texts = texts == null ? new Properties() : texts;
  }

  public String getLanguageId() {
    return languageId;
  }

  public String getResource(String key) {
    return key == null ? null : texts.getProperty(key, key);
  }
}
