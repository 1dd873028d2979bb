/*
 * Drives the launcher end to end. A button click is caught as a started intent. The matching
 * screen is built from that intent, a choice and Save are pressed there, and the reply is fed back
 * into the launcher. Opening the same screen again then shows whether the launcher kept the new
 * value.
 */
package it.dalnorio.summeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
	
	/**
	 * JUnit builds a new test instance for each test, so every test starts from the launcher's
	 * field defaults.
	 */
	private final ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
	
	/**
	 * getNextStartedActivity pops the intent, so each call sees only the screen started by this
	 * click.
	 */
	private Intent open(int buttonId) {
		main.findViewById(buttonId).performClick();
		return shadowOf(main).getNextStartedActivity();
	}
	
	// Opens the screen with the intent the launcher started, presses widgetId and Save there, and
	// hands the screen's result back to the launcher.
	private void change(Intent started, Class<? extends Activity> screen, int widgetId, int saveId) {
		Activity activity = Robolectric.buildActivity(screen, started).setup().get();
		activity.findViewById(widgetId).performClick();
		activity.findViewById(saveId).performClick();
		// Passing the same intent lets Robolectric find the request code the launcher used, so the
		// matching branch of onActivityResult runs.
		shadowOf(main).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
	}
	
	@Test
	public void serialScreenShowsWhatWasSaved() {
		Intent started = open(R.id.serialPortButton);
		assertEquals(ActivitySetComPort.class.getName(), started.getComponent().getClassName());
		// Parity 0 is sent first; choosing 8O1 must bring it back as 1, with stop bit 1 and baud
		// 19200 unchanged.
		assertEquals(0, started.getByteExtra("parity", (byte)-1));
		change(started, ActivitySetComPort.class, R.id.radioButton8O1, R.id.saveButton);
		
		started = open(R.id.serialPortButton);
		assertEquals(1, started.getByteExtra("parity", (byte)-1));
		assertEquals(1, started.getByteExtra("stopBit", (byte)-1));
		assertEquals(19200, started.getIntExtra("baudRate", -1));
		
		// Back hands nothing on.
		shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
		assertEquals(1, open(R.id.serialPortButton).getByteExtra("parity", (byte)-1));
	}
	
	@Test
	public void analogScreenShowsWhatWasSaved() {
		Intent started = open(R.id.analogOutputButton);
		assertEquals(2, started.getIntExtra("analogOutputMode", -1));
		change(started, ActivitySetAnalDigOut.class, R.id.radioButton4_20mA, R.id.saveButtonAnalogMode);
		assertEquals(4, open(R.id.analogOutputButton).getIntExtra("analogOutputMode", -1));
	}
	
	@Test
	public void logScreenShowsWhatWasSaved() {
		Intent started = open(R.id.logSamplingButton);
		assertEquals(30, started.getIntExtra("actualDemultiplier", -1));
		// The log screen replies without an intent, so the 5 arrives only through pref_smconfig,
		// reread by the launcher.
		change(started, ActivityCampionamentoLog.class, R.id.radioButton5, R.id.saveButtonCampionamentoLog);
		assertEquals(5, open(R.id.logSamplingButton).getIntExtra("actualDemultiplier", -1));
	}
	
}
