/*
 * Tests the analog output screen. Each test opens it with a mode code, a select code and the PT100
 * flag. It checks which widgets start checked, changes or leaves them, presses Save and reads the
 * three values back from the result intent.
 */
package it.dalnorio.summeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetAnalDigOutTest {
	
	private static ActivitySetAnalDigOut open(int mode, int select, boolean pt100) {
		Intent intent = new Intent();
		intent.putExtra("analogOutputMode", mode);
		intent.putExtra("analogOutputSelect", select);
		intent.putExtra("PT100ReadingEnabled", pt100);
		return Robolectric.buildActivity(ActivitySetAnalDigOut.class, intent).setup().get();
	}
	
	/**
	 * Save must reply RESULT_OK; the returned intent carries the edited values.
	 */
	private static Intent save(Activity activity) {
		activity.findViewById(R.id.saveButtonAnalogMode).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}
	
	@Test
	public void editsAndReturnsTheAnalogSettings() {
		// Mode 1 preselects 0-10V, select 0 preselects Irradiation and true checks the PT100 box.
		ActivitySetAnalDigOut activity = open(1, 0, true);
		assertTrue(((RadioButton)activity.findViewById(R.id.radioButton0_10V)).isChecked());
		assertTrue(((RadioButton)activity.findViewById(R.id.radioButtonIrradiation)).isChecked());
		assertTrue(((CheckBox)activity.findViewById(R.id.checkBoxPT100TempReading)).isChecked());
		activity.findViewById(R.id.radioButton4_20mA).performClick();
		activity.findViewById(R.id.radioButtonByModbusReg).performClick();
		// Clicking the checked box clears it, so false is expected on return.
		activity.findViewById(R.id.checkBoxPT100TempReading).performClick();
		// The mode buttons share one group, so checking 4-20mA unchecks 0-10V.
		assertFalse(((RadioButton)activity.findViewById(R.id.radioButton0_10V)).isChecked());
		
		Intent data = save(activity);
		assertEquals(4, data.getIntExtra("analogOutputMode", -1));
		// The Modbus register button maps to select code 3.
		assertEquals(3, data.getIntExtra("analogOutputSelect", -1));
		assertFalse(data.getBooleanExtra("PT100ReadingEnabled", true));
	}
	
	@Test
	public void returnsACodeOutsideTheRangeUnchanged() {
		// Codes 7 and 9 match no button.
		ActivitySetAnalDigOut activity = open(7, 9, false);
		RadioButton anyMode = activity.findViewById(R.id.radioButtonDisabled);
		// The Disabled button only serves to reach the mode group; -1 means no button in it is
		// checked.
		assertEquals(-1, ((RadioGroup)anyMode.getParent()).getCheckedRadioButtonId());
		
		Intent data = save(activity);
		// With nothing clicked, Save returns the received codes rather than a default.
		assertEquals(7, data.getIntExtra("analogOutputMode", -1));
		assertEquals(9, data.getIntExtra("analogOutputSelect", -1));
		assertFalse(data.getBooleanExtra("PT100ReadingEnabled", true));
	}
	
}
