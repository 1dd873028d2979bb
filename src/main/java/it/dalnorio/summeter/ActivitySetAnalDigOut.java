/*
 * Edits three analog output settings and hands them back to the caller as result extras. onCreate
 * seeds the fields from the launching intent, attaches listeners to two groups of radio buttons
 * and a checkbox, and then checks the controls that match the incoming values. Each listener only
 * writes its field. The save button copies all three fields into a new Intent under the same keys
 * they were read from and finishes with RESULT_OK.
 */
package it.dalnorio.summeter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class ActivitySetAnalDigOut extends Activity {
	
	private RadioButton radioButtonDisabled;
	private RadioButton radioButton0_10V;
	private RadioButton radioButton0_5V;
	private RadioButton radioButton0_20mA;
	private RadioButton radioButton4_20mA;
	private Button saveButtonAnalogMode;
	
	private RadioButton radioButtonIrradiation;
	private RadioButton radioButtonPT100Temperature;
	private RadioButton radioButtonSelectByDigInput;
	private RadioButton radioButtonByModbusReg;
	private CheckBox checkBoxPT100TempReading;

	/**
	 * These initial values are replaced in onCreate by the extras, which fall back to the same
	 * defaults (2, 2, true) when a key is missing.
	 */
	private int analogOutputMode = 2;
	private int analogOutputSelect = 2;
	private boolean PT100ReadingEnabled = true;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analog_layout);

		Bundle b = getIntent().getExtras();
		// Output mode codes used by the buttons below: 0 disabled, 1 for 0_10V, 2 for 0_5V, 3 for
		// 0_20mA and 4 for 4_20mA.
		analogOutputMode = b.getInt("analogOutputMode", 2);
		analogOutputSelect = b.getInt("analogOutputSelect", 2);
		PT100ReadingEnabled = b.getBoolean("PT100ReadingEnabled", true);
		
		radioButtonDisabled = findViewById(R.id.radioButtonDisabled);
		radioButtonDisabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The field changes only on the checked transition, so clearing the previously
				// selected button leaves the new value in place.
				if (isChecked) {
					analogOutputMode = 0;
				}
			}
		});
		
		radioButton0_10V = findViewById(R.id.radioButton0_10V);
		radioButton0_10V.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					analogOutputMode = 1;
				}
			}
		});
		
		radioButton0_5V = findViewById(R.id.radioButton0_5V);
		radioButton0_5V.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					analogOutputMode = 2;
				}
			}
		});
		
		radioButton0_20mA = findViewById(R.id.radioButton0_20mA);
		radioButton0_20mA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					analogOutputMode = 3;
				}
			}
		});
		
		radioButton4_20mA = findViewById(R.id.radioButton4_20mA);
		radioButton4_20mA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					analogOutputMode = 4;
				}
			}
		});
		
		// Listeners are attached before this point, so checking a button re-assigns the same code
		// it already holds. A code outside 0 to 4 checks nothing and is returned unchanged on save
		// unless the user picks a button.
		if(analogOutputMode == 0) {
			radioButtonDisabled.setChecked(true);
		} else if(analogOutputMode == 1) {
			radioButton0_10V.setChecked(true);
		} else if(analogOutputMode == 2) {
			radioButton0_5V.setChecked(true);
		} else if(analogOutputMode == 3) {
			radioButton0_20mA.setChecked(true);
		} else if(analogOutputMode == 4) {
			radioButton4_20mA.setChecked(true);
		}
		
		radioButtonIrradiation = findViewById(R.id.radioButtonIrradiation);
		radioButtonIrradiation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Source codes run 0 to 3 across the four buttons in this group: irradiation,
					// PT100 temperature, selection by digital input, and Modbus register.
					analogOutputSelect = 0;
				}
			}
		});
		
		radioButtonPT100Temperature = findViewById(R.id.radioButtonPT100Temperature);
		radioButtonPT100Temperature.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					analogOutputSelect = 1;
				}
			}
		});
		
		radioButtonSelectByDigInput = findViewById(R.id.radioButtonSelectByDigInput);
		radioButtonSelectByDigInput.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					analogOutputSelect = 2;
				}
			}
		});
		
		radioButtonByModbusReg = findViewById(R.id.radioButtonByModbusReg);
		radioButtonByModbusReg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					analogOutputSelect = 3;
				}
			}
		});
		
		// As with the mode group, an unknown source code leaves every button unchecked and passes
		// through to the result as it came in.
		if(analogOutputSelect == 0) {
			radioButtonIrradiation.setChecked(true);
		} else if(analogOutputSelect == 1) {
			radioButtonPT100Temperature.setChecked(true);
		} else if(analogOutputSelect == 2) {
			radioButtonSelectByDigInput.setChecked(true);
		} else if(analogOutputSelect == 3) {
			radioButtonByModbusReg.setChecked(true);
		}
		
		checkBoxPT100TempReading = findViewById(R.id.checkBoxPT100TempReading);
		// The box is set before its listener is attached, so this initial state does not trigger
		// the listener. That is harmless, because the field already holds the same value.
		checkBoxPT100TempReading.setChecked(PT100ReadingEnabled);
		checkBoxPT100TempReading.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					PT100ReadingEnabled = true;
				} else {
					PT100ReadingEnabled = false;
				}
			}
		});
		
		saveButtonAnalogMode = findViewById(R.id.saveButtonAnalogMode);
		saveButtonAnalogMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras use the same keys as the incoming bundle, so the caller can read them
				// back symmetrically.
				Intent data = new Intent();
				data.putExtra("analogOutputMode", analogOutputMode);
				data.putExtra("analogOutputSelect", analogOutputSelect);
				data.putExtra("PT100ReadingEnabled", PT100ReadingEnabled);
				setResult(Activity.RESULT_OK, data);
	            finish();
			}
		});
	
		
	}
	
}
