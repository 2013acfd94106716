/*
 * Keeps the header form of SvediKasuFrame in step with its cascading combos: a chosen sales place
 * (prodajnaMestaId) narrows the date combo, and a chosen date narrows the time combo. Each reload
 * preselects the first row when one exists. validateControl copies each new value into the form's
 * SvediZaglavljeVO before running the cascade step, because promenjenDatum reads the place id back
 * from that value object. createPersistentObject sets the defaults for a new header.
 */
package org.zaltefen.lastampkasa.svedi;

import java.sql.Date;
import java.sql.Time;

import org.zaltefen.lasta.lastampkasaapi.Konekcija;
import org.zaltefen.lastampkasa.VOObjekti.SvediZaglavljeVO;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class SvediMpZaglavljeFrameController extends FormController {
	private SvediKasuFrame frame = null;

	public SvediMpZaglavljeFrameController(SvediKasuFrame frame) {
		this.frame = frame;
	}

	public void loadDataCompleted(boolean error) {
	}

	public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
		if (attributeName.equals("prodajnaMestaId")) {
			SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
			vo.setProdajnaMestaId((Integer) newValue);
			promenjenProdMes((Integer) newValue);
		}
		if (attributeName.equals("datumDnizv")) {
			SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
			vo.setDatumDnizv((java.sql.Date) newValue);
			promenjenDatum((java.sql.Date) newValue);
		}
		if (attributeName.equals("vremeDnizv")) {
			SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
			// The form attribute vremeDnizv is stored in the vremeSvodjenja property of the value
			// object.
			vo.setVremeSvodjenja((java.sql.Time) newValue);
			promenjenoVreme((java.sql.Time) newValue);
		}
		return true;
	}

	public void createPersistentObject(ValueObject persistentObject) {
		SvediZaglavljeVO vo = (SvediZaglavljeVO) persistentObject;
		if (frame.getProdajnaMesta().getRowCount() > 0)
			frame.getProdajnaMesta().setSelectedIndex(0);
		// The referent id comes from the current connection, and both status flags start at 0.
		vo.setRererentiId(Konekcija.uzmiIdReferenta());
		vo.setStatusFiskal(0);
		vo.setStatusRefundacija(0);
	}

	public static java.sql.Date getCurrentJavaSqlDate() {
		java.util.Date today = new java.util.Date();
		return new java.sql.Date(today.getTime());
	}

	public void promenjenProdMes(int prodMes) {
		// The date list is filtered by the new place before reloading, so its first row belongs to
		// that place.
		frame.getComboLocatorDatumDn().setProdajnoMesto(prodMes);
		frame.getComboDatumDn().reloadItems();
		if (frame.getComboDatumDn().getRowCount() > 0)
			frame.getComboDatumDn().setSelectedIndex(0);
	}

	public void promenjenDatum(java.sql.Date datum) {
		SvediZaglavljeVO vo = (SvediZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
		vo.setDatumDnizv(datum);

		// Both locator filters are set before reloadItems, so the time list reflects the place and
		// date now held in the value object.
		frame.getComboLocatorVremeDn().setProdajnoMesto(vo.getProdajnaMestaId());
		frame.getComboLocatorVremeDn().setDatumDn(vo.getDatumDnizv());
		frame.getComboVremeDn().reloadItems();
		if (frame.getComboVremeDn().getRowCount() > 0)
			frame.getComboVremeDn().setSelectedIndex(0);
	}

	public void promenjenoVreme(Time vreme) {
	}
}
