/*
 * Form controller for PromenaLozinkeDialog that keeps the dialog and a Konekcija.uzmiKonekciju()
 * connection, and adds nothing to FormController's default behaviour.
 */
package org.zaltefen.lastampkasa.sifarnici.referenti;

import java.sql.Connection;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.openswing.swing.form.client.FormController;

public class PromenaLozinkeDetaljController extends FormController {

  private PromenaLozinkeDialog frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();

  public PromenaLozinkeDetaljController(PromenaLozinkeDialog frame) {
    this.frame = frame;
  }

}
