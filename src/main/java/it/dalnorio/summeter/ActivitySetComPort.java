/*
 * Edits serial communication settings and returns them to the caller as result extras: device
 * address, reply delay, baud rate, stop bits and parity. onCreate seeds the fields from the
 * launching intent and shows address and delay in text views. Plus and minus buttons step those
 * two values within fixed bounds, and two radio groups set the baud rate and the frame format. The
 * save button packs every field into an Intent with RESULT_OK and finishes.
 */
package it.dalnorio.summeter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

public class ActivitySetComPort extends Activity {
	
	private TextView textViewAddressValue;
	private Button plusAddressButton;
	private Button minusAddressButton;
	
	private TextView textViewSerialDelayValue;
	private Button plusSerialDelayButton;
	private Button minusSerialDelayButton;
	
	private RadioButton radioButton96;
	private RadioButton radioButton192;
	private RadioButton radioButton384;
	private RadioButton radioButton576;
	private RadioButton radioButton1152;
	
	private RadioButton radioButton8N1;
	private RadioButton radioButton8N2;
	private RadioButton radioButton8E1;
	private RadioButton radioButton8O1;
	
	private Button saveButton;

	/**
	 * These initializers are overwritten in onCreate. baudRate in particular falls back to 0, not
	 * 19200, when the extra is missing.
	 */
	private int baudRate = 19200;
	private byte stopBit = 1;
	private byte parity = 0;
	private int address = 1;
	private int serialReplyDelay = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serial_config_layout);
        
        Bundle b = getIntent().getExtras();
        address = b.getInt("address", 1);
        serialReplyDelay = b.getInt("serialReplyDelay", 0);
        // A missing key gives 0, which matches no baud button. In that case nothing is checked,
        // and 0 is returned on save unless the user chooses a rate.
        baudRate = b.getInt("baudRate", 0);
        // getByte without a default yields 0 when the key is absent, so a missing stop bit reads
        // as 0 and a missing parity reads as none.
        stopBit = b.getByte("stopBit");
        parity = b.getByte("parity");
        
		textViewAddressValue = findViewById(R.id.textViewAddressValue);
		// The incoming address and delay are displayed as-is. The bounds below only limit button
		// steps, so an out-of-range extra survives until a button moves it.
		textViewAddressValue.setText(""+address);
		
		textViewSerialDelayValue = findViewById(R.id.textViewSerialDelayValue);
		textViewSerialDelayValue.setText(""+serialReplyDelay);
		
		plusAddressButton = findViewById(R.id.plusAddressButton);
		plusAddressButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Caps the address at 247. At 247 a press leaves it at 247 and just redraws the
				// text.
				if(address+1 <= 247) { 
					address++;
				}
				textViewAddressValue.setText(""+address);
			}
		});
		
		minusAddressButton = findViewById(R.id.minusAddressButton);
		minusAddressButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The lower limit is 1, since 1 - 1 > 0 is false. An incoming 0 also stays at 0
				// here, because -1 > 0 fails.
				if(address-1 > 0) { 
					address--;
				}
				textViewAddressValue.setText(""+address);
			}
		});
		
		plusSerialDelayButton = findViewById(R.id.plusSerialDelayButton);
		plusSerialDelayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply delay steps by 1 within 0 to 100. At 100, 101 <= 100 is false, so the
				// value stays at 100.
				if(serialReplyDelay+1 <= 100) { 
					serialReplyDelay++;
				}
				textViewSerialDelayValue.setText(""+serialReplyDelay);
			}
		});
		
		minusSerialDelayButton = findViewById(R.id.minusSerialDelayButton);
		minusSerialDelayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(serialReplyDelay-1 >= 0) { 
					serialReplyDelay--;
				}
				textViewSerialDelayValue.setText(""+serialReplyDelay);
			}
		});
		
		radioButton96 = findViewById(R.id.radioButton96);
		radioButton96.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					baudRate = 9600;
				}
			}
		});

		radioButton192 = findViewById(R.id.radioButton192);
		radioButton192.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					baudRate = 19200;
				}
			}
		});
		
		radioButton384 = findViewById(R.id.radioButton384);
		radioButton384.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					baudRate = 38400;
				}
			}
		});
		
		radioButton576 = findViewById(R.id.radioButton576);
		radioButton576.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					baudRate = 57600;
				}
			}
		});
		
		radioButton1152 = findViewById(R.id.radioButton1152);
		radioButton1152.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					baudRate = 115200;
				}
			}
		});
		
		// The listeners are already attached, so checking the matching button re-assigns the same
		// rate.
		if (baudRate == 9600) {
			radioButton96.setChecked(true);
		} else if (baudRate == 19200) {
			radioButton192.setChecked(true);
		} else if (baudRate == 38400) {
			radioButton384.setChecked(true);
		} else if (baudRate == 57600) {
			radioButton576.setChecked(true);
		} else if (baudRate == 115200) {
			radioButton1152.setChecked(true);
		}
		
		radioButton8N1 = findViewById(R.id.radioButton8N1);
		radioButton8N1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Every frame button writes both parity and stopBit, so switching format also
				// resets the other field. Parity codes: 0 none, 1 for 8O1, 2 for 8E1.
				if (isChecked) {
					parity = 0;
					stopBit = 1;
				}
			}
		});
		
		radioButton8E1 = findViewById(R.id.radioButton8E1);
		radioButton8E1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					parity = 2;
					stopBit = 1;
				}
			}
		});
		
		radioButton8O1 = findViewById(R.id.radioButton8O1);
		radioButton8O1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					parity = 1;
					stopBit = 1;
				}
			}
		});
		
		radioButton8N2 = findViewById(R.id.radioButton8N2);
		radioButton8N2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					stopBit = 2;
					parity = 0;
				}
			}
		});
		
		// The order matters. 8N2 needs stopBit 2 with parity 0. Any other parity-0 case maps to
		// 8N1 whatever stopBit holds. Parity 1 or 2 selects 8O1 or 8E1 regardless of stopBit, and
		// any other parity checks nothing.
		if (stopBit == 2 && parity == 0) {
			radioButton8N2.setChecked(true);
		} else if (parity == 0) {
			radioButton8N1.setChecked(true);
		} else if (parity == 1) {
			radioButton8O1.setChecked(true);
		} else if (parity == 2) {
			radioButton8E1.setChecked(true);
		}
		
		saveButton = findViewById(R.id.saveButton);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putExtra("address", address);
				data.putExtra("serialReplyDelay", serialReplyDelay);
				data.putExtra("baudRate", baudRate);
				// stopBit and parity are byte fields, so putExtra stores them as bytes, and the
				// receiver has to read them with getByte.
				data.putExtra("stopBit", stopBit);
				data.putExtra("parity", parity);
	            setResult(Activity.RESULT_OK, data);
	            finish();
			}
		});
	
		
	}
	
}
