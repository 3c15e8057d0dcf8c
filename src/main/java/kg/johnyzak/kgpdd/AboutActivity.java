package kg.johnyzak.kgpdd;

import android.app.Activity;
import android.os.Bundle;

/**
 * О программе: название и версия из строковых ресурсов.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
