/*
 * Lets the user pick a log sampling multiplier and stores it in shared preferences rather than
 * returning it. onCreate reads the base sample time and the current multiplier from the launching
 * intent's extras, then wires five radio buttons that each set actualDemultiplier and refresh the
 * preview through writeTextView. The save button persists the value under
 * "pactualDemultiplier"-style key in "pref_smconfig" and closes the screen with RESULT_OK, so the
 * caller has to read the preference itself.
 */
package it.dalnorio.summeter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

public class ActivityCampionamentoLog extends Activity {
	
	private TextView textViewNewTempoCampionamento;
	
	private RadioButton radioButtonDisabled;
	private RadioButton radioButton2;
	private RadioButton radioButton5;
	private RadioButton radioButton15;
	private RadioButton radioButton30;
	
	private Button saveButtonCampionamentoLog;
	
	/**
	 * Multiplier applied to the base sample time. Only 0 (disabled), 2, 5, 15 and 30 have a
	 * matching radio button.
	 */
	private int actualDemultiplier;
	private int tempoCampionamento;
	
	String newTempoCampionamento = "New sample frequency: ";

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campionamento_log_layout);
        
        Bundle b = getIntent().getExtras();
		// Defaults apply only when a key is absent from the extras bundle: 1 for the base time and
		// 30 for the multiplier.
		tempoCampionamento = b.getInt("tempoCampionamento", 1);
		actualDemultiplier = b.getInt("actualDemultiplier", 30);
	    
		textViewNewTempoCampionamento = findViewById(R.id.textViewNewTempoCampionamento);

		radioButtonDisabled = findViewById(R.id.radioButtonDisabled);
		radioButtonDisabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only a button becoming checked changes the value, so a button being cleared
				// never overwrites it.
				if (isChecked) {
					actualDemultiplier = 0;
					writeTextView();
				}
			}
		});
		
		radioButton2 = findViewById(R.id.radioButton2);
		radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					actualDemultiplier = 2;
					writeTextView();
				}
			}
		});
		
		radioButton5 = findViewById(R.id.radioButton5);
		radioButton5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					actualDemultiplier = 5;
					writeTextView();
				}
			}
		});
		
		radioButton15 = findViewById(R.id.radioButton15);
		radioButton15.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					actualDemultiplier = 15;
					writeTextView();
				}
			}
		});
		
		radioButton30 = findViewById(R.id.radioButton30);
		radioButton30.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					actualDemultiplier = 30;
					writeTextView();
				}
			}
		});
		
		// The listeners are attached before these calls, so checking the matching button also runs
		// writeTextView and fills the preview. If the value is none of the five, no button is
		// checked, the preview stays unwritten and the untouched value is what gets saved.
		if (actualDemultiplier == 0) {
			radioButtonDisabled.setChecked(true);
		}

		if (actualDemultiplier == 2) {
			radioButton2.setChecked(true);
		}

		if (actualDemultiplier == 5) {
			radioButton5.setChecked(true);
		}
		
		if (actualDemultiplier == 15) {
			radioButton15.setChecked(true);
		}
		
		if (actualDemultiplier == 30) {
			radioButton30.setChecked(true);
		}
		
		saveButtonCampionamentoLog = findViewById(R.id.saveButtonCampionamentoLog);
		saveButtonCampionamentoLog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit() writes synchronously, so the value is stored before finish().
				SharedPreferences settings = getSharedPreferences("pref_smconfig", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("actualDemultiplier", actualDemultiplier);
				editor.commit();
				// No result Intent is attached. The chosen value travels only through the
				// preference written above.
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
		
	}//onCreate
	
	// Shows the resulting log interval in seconds (tempoCampionamento is in milliseconds)
	private void writeTextView () {
		// The cast makes the product a double. For example, multiplier 15 with tempoCampionamento
		// 2000 gives 15 * 2000 / 1000.0 = 30.0, and the disabled choice always shows 0.0.
		textViewNewTempoCampionamento.setText(newTempoCampionamento + Double.toString((double)actualDemultiplier * tempoCampionamento / 1000.0));
	}
	
}
