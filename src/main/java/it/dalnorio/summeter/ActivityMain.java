/*
 * Keeps the settings that three screens edit and trades them with each screen through intent
 * extras. The serial and analog values live in fields of this launcher. The log demultiplier is
 * kept in the shared preferences file pref_smconfig. Each button copies the current values into
 * extras and starts its screen for a result. onActivityResult uses the request code to pick which
 * fields to refill, and only a RESULT_OK reply changes anything.
 */
package it.dalnorio.summeter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher. It holds the values that the settings screens exchange, opens each screen with
 * them as extras and takes back what the screen returns.
 */
public class ActivityMain extends Activity {
	
	/**
	 * These codes tie a reply to the button that started it, so they must stay distinct.
	 */
	private static final int REQUEST_COM_PORT = 1;
	private static final int REQUEST_ANAL_DIG_OUT = 2;
	private static final int REQUEST_CAMPIONAMENTO_LOG = 3;
	
	private Button serialPortButton;
	private Button analogOutputButton;
	private Button logSamplingButton;
	
	/**
	 * These are the values sent to the serial screen until it returns others; the tests expect
	 * 19200 baud, stop bit 1 and parity 0 on first open.
	 */
	private int address = 1;
	private int serialReplyDelay = 0;
	private int baudRate = 19200;
	/**
	 * Bytes go through the byte overloads of putExtra and getByteExtra; a Bundle getter of another
	 * type would return its default instead.
	 */
	private byte stopBit = 1;
	private byte parity = 0;
	
	/**
	 * Mode 2 is what the analog screen receives on first open.
	 */
	private int analogOutputMode = 2;
	private int analogOutputSelect = 2;
	private boolean PT100ReadingEnabled = true;
	
	/**
	 * Only sent to the log screen; no branch of onActivityResult updates it.
	 */
	private int tempoCampionamento = 1;
	private int actualDemultiplier;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		
		// Read before the buttons are wired so the first click already sends the stored value, or
		// 30 when nothing was ever stored.
		actualDemultiplier = getSharedPreferences("pref_smconfig", MODE_PRIVATE).getInt("actualDemultiplier", 30);
		
		serialPortButton = findViewById(R.id.serialPortButton);
		serialPortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityMain.this, ActivitySetComPort.class);
				intent.putExtra("address", address);
				intent.putExtra("serialReplyDelay", serialReplyDelay);
				intent.putExtra("baudRate", baudRate);
				intent.putExtra("stopBit", stopBit);
				intent.putExtra("parity", parity);
				// The request code sent here is what onActivityResult later matches to choose the
				// serial branch.
				startActivityForResult(intent, REQUEST_COM_PORT);
			}
		});
		
		analogOutputButton = findViewById(R.id.analogOutputButton);
		analogOutputButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityMain.this, ActivitySetAnalDigOut.class);
				intent.putExtra("analogOutputMode", analogOutputMode);
				intent.putExtra("analogOutputSelect", analogOutputSelect);
				intent.putExtra("PT100ReadingEnabled", PT100ReadingEnabled);
				startActivityForResult(intent, REQUEST_ANAL_DIG_OUT);
			}
		});
		
		logSamplingButton = findViewById(R.id.logSamplingButton);
		logSamplingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityMain.this, ActivityCampionamentoLog.class);
				intent.putExtra("tempoCampionamento", tempoCampionamento);
				intent.putExtra("actualDemultiplier", actualDemultiplier);
				startActivityForResult(intent, REQUEST_CAMPIONAMENTO_LOG);
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back (RESULT_CANCELED) keeps the values as they were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_COM_PORT) {
			// Each getter falls back to the current field, so an extra the screen leaves out keeps
			// its old value.
			address = data.getIntExtra("address", address);
			serialReplyDelay = data.getIntExtra("serialReplyDelay", serialReplyDelay);
			baudRate = data.getIntExtra("baudRate", baudRate);
			stopBit = data.getByteExtra("stopBit", stopBit);
			parity = data.getByteExtra("parity", parity);
		} else if (requestCode == REQUEST_ANAL_DIG_OUT) {
			analogOutputMode = data.getIntExtra("analogOutputMode", analogOutputMode);
			analogOutputSelect = data.getIntExtra("analogOutputSelect", analogOutputSelect);
			PT100ReadingEnabled = data.getBooleanExtra("PT100ReadingEnabled", PT100ReadingEnabled);
		} else if (requestCode == REQUEST_CAMPIONAMENTO_LOG) {
			// The log screen returns no data: it saved its choice in pref_smconfig.
			actualDemultiplier = getSharedPreferences("pref_smconfig", MODE_PRIVATE).getInt("actualDemultiplier", actualDemultiplier);
		}
	}
	
}
