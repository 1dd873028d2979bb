/*
 * Tests the log screen on its own. Each test starts the screen with the two extras the launcher
 * sends and reads the interval text it shows. It then presses Save and checks what ends up in
 * pref_smconfig, since the screen returns no intent.
 */
package it.dalnorio.summeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityCampionamentoLogTest {
	
	/**
	 * setup() runs the screen through create, start and resume, as a real launch would.
	 */
	private static ActivityCampionamentoLog open(int tempoCampionamento, int actualDemultiplier) {
		Intent intent = new Intent();
		intent.putExtra("tempoCampionamento", tempoCampionamento);
		intent.putExtra("actualDemultiplier", actualDemultiplier);
		return Robolectric.buildActivity(ActivityCampionamentoLog.class, intent).setup().get();
	}
	
	private static String interval(Activity activity) {
		return ((TextView)activity.findViewById(R.id.textViewNewTempoCampionamento)).getText().toString();
	}
	
	/**
	 * The default -1 makes a missing write fail the check instead of passing as a stored 0.
	 */
	private static int saved(Activity activity) {
		activity.findViewById(R.id.saveButtonCampionamentoLog).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertNull(shadowOf(activity).getResultIntent());
		return activity.getSharedPreferences("pref_smconfig", Context.MODE_PRIVATE).getInt("actualDemultiplier", -1);
	}
	
	@Test
	public void showsTheIntervalAndStoresTheChoice() {
		ActivityCampionamentoLog activity = open(2000, 30);
		// Halving the demultiplier from 30 to 15 halves the shown value from 60.0 to 30.0 at the
		// same tempoCampionamento of 2000.
		assertEquals("New sample frequency: 60.0", interval(activity));
		activity.findViewById(R.id.radioButton15).performClick();
		assertEquals("New sample frequency: 30.0", interval(activity));
		assertEquals(15, saved(activity));
	}
	
	@Test
	public void disabledLoggingShowsZeroAndStoresZero() {
		// A demultiplier of 0 preselects the Disabled button and is stored back unchanged as 0.
		ActivityCampionamentoLog activity = open(2000, 0);
		assertTrue(((RadioButton)activity.findViewById(R.id.radioButtonDisabled)).isChecked());
		assertEquals("New sample frequency: 0.0", interval(activity));
		assertEquals(0, saved(activity));
	}
	
}
