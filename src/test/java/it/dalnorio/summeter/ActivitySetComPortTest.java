/*
 * Tests the serial port screen. Tests open it with address, reply delay, baud rate, stop bit and
 * parity as the launcher sends them. They then press the step buttons and frame-format buttons and
 * check the shown text and the extras returned on Save. The checks cover the step limits and how a
 * stored stop bit and parity select a format button.
 */
package it.dalnorio.summeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySetComPortTest {
	
	/**
	 * Stop bit and parity are put as bytes, matching the launcher, so the screen's byte reads find
	 * them.
	 */
	private static ActivitySetComPort open(int address, int delay, int baudRate, int stopBit, int parity) {
		Intent intent = new Intent();
		intent.putExtra("address", address);
		intent.putExtra("serialReplyDelay", delay);
		intent.putExtra("baudRate", baudRate);
		intent.putExtra("stopBit", (byte)stopBit);
		intent.putExtra("parity", (byte)parity);
		return Robolectric.buildActivity(ActivitySetComPort.class, intent).setup().get();
	}
	
	/**
	 * Besides RESULT_OK, Save must also finish the screen.
	 */
	private static Intent save(Activity activity) {
		activity.findViewById(R.id.saveButton).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getResultIntent();
	}
	
	@Test
	public void editsAndReturnsTheSerialSettings() {
		// 19200 preselects radioButton192.
		ActivitySetComPort activity = open(10, 5, 19200, 1, 0);
		assertEquals("10", ((TextView)activity.findViewById(R.id.textViewAddressValue)).getText().toString());
		assertTrue(((RadioButton)activity.findViewById(R.id.radioButton192)).isChecked());
		activity.findViewById(R.id.plusAddressButton).performClick();
		activity.findViewById(R.id.minusSerialDelayButton).performClick();
		activity.findViewById(R.id.radioButton576).performClick();
		activity.findViewById(R.id.radioButton8E1).performClick();
		// One plus takes the address from 10 to 11, and one minus takes the delay from 5 to 4.
		assertEquals("11", ((TextView)activity.findViewById(R.id.textViewAddressValue)).getText().toString());
		assertEquals("4", ((TextView)activity.findViewById(R.id.textViewSerialDelayValue)).getText().toString());
		
		Intent data = save(activity);
		assertEquals(11, data.getIntExtra("address", -1));
		assertEquals(4, data.getIntExtra("serialReplyDelay", -1));
		// radioButton576 returns 57600, and 8E1 returns stop bit 1 with parity 2.
		assertEquals(57600, data.getIntExtra("baudRate", -1));
		assertEquals(1, data.getByteExtra("stopBit", (byte)-1));
		assertEquals(2, data.getByteExtra("parity", (byte)-1));
	}
	
	@Test
	public void keepsAddressAndDelayInRange() {
		// At address 247 and delay 100 the plus buttons leave both values unchanged.
		ActivitySetComPort activity = open(247, 100, 9600, 1, 0);
		activity.findViewById(R.id.plusAddressButton).performClick();
		activity.findViewById(R.id.plusSerialDelayButton).performClick();
		assertEquals("247", ((TextView)activity.findViewById(R.id.textViewAddressValue)).getText().toString());
		assertEquals("100", ((TextView)activity.findViewById(R.id.textViewSerialDelayValue)).getText().toString());
		
		// At address 1 and delay 0 the minus buttons leave both values unchanged.
		activity = open(1, 0, 9600, 1, 0);
		activity.findViewById(R.id.minusAddressButton).performClick();
		activity.findViewById(R.id.minusSerialDelayButton).performClick();
		Intent data = save(activity);
		assertEquals(1, data.getIntExtra("address", -1));
		assertEquals(0, data.getIntExtra("serialReplyDelay", -1));
	}
	
	@Test
	public void preselectsTheFrameFormat() {
		ActivitySetComPort activity = open(1, 0, 9600, 2, 0);
		// Stop bit 2 with parity 0 preselects 8N2 and returns the same pair.
		assertTrue(((RadioButton)activity.findViewById(R.id.radioButton8N2)).isChecked());
		Intent data = save(activity);
		assertEquals(2, data.getByteExtra("stopBit", (byte)-1));
		assertEquals(0, data.getByteExtra("parity", (byte)-1));
		
		// Odd parity has one stop bit only, so a stored 2 comes back as 1.
		activity = open(1, 0, 9600, 2, 1);
		assertTrue(((RadioButton)activity.findViewById(R.id.radioButton8O1)).isChecked());
		data = save(activity);
		assertEquals(1, data.getByteExtra("stopBit", (byte)-1));
		assertEquals(1, data.getByteExtra("parity", (byte)-1));
	}
	
}
