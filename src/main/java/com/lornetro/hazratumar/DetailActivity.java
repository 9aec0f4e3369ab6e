/*
 * Shows one chapter of text chosen by the "Title" extra, styled by the user's saved colors and
 * font size, with a hidden banner ad area. onCreate maps the title to a string-array resource and
 * displays its first element; for a fixed set of chapters it also shows previous and next buttons,
 * and onNavigationClick walks them in two fixed chains by matching the current header text.
 * onResume rereads settings through applySettings into the shared GlobalData application object,
 * applies them to the views and starts the ad delay worker; onPause stops it.
 */
package com.lornetro.hazratumar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lornetro.hazratumar.helper.GlobalData;
import com.lornetro.hazratumar.helper.SettingsPreferences;

import java.util.HashMap;

public class DetailActivity extends Activity implements Runnable {

	Thread workerThread;
	ImageView adImage;
	AdView adView;
	Boolean adLoaded = false;
	/**
	 * Starts at 1, but onResume sets it to 6 before any worker runs.
	 */
	int retryCount = 1;
	int delayMillis = 3000;
	RelativeLayout mainLayout;
	LinearLayout navLayout;
	ImageView homeButton;
	TextView titleText;
	TextView detailText;
	String title;
	/**
	 * Holds the string array of the chapter now shown; only its first element is ever put on
	 * screen.
	 */
	String[] contents;
	/**
	 * Created in onCreate and read by applySettings on every resume.
	 */
	SettingsPreferences preferences;
	/**
	 * Chooses which of the two sites onClickAdImage opens; false picks the first.
	 */
	boolean useAltSite = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new DetailAdHandler(DetailActivity.this);

	/**
	 * Returns a label for each of the four known AdRequest error codes and an empty string for any
	 * other code.
	 */
	final String getErrorMessage(int errorCode) {
		String error = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			error = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			error = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			error = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			error = "No fill";
			break;
		}
		return error;
	}

	/**
	 * Copies the stored preferences into GlobalData, fills in defaults for unset values, and then
	 * picks the English font size from the table that matches the device size.
	 */
	public void applySettings() {
		((GlobalData) this.getApplication()).setDevice(preferences
				.getDevice());
		// Both maps come from SettingsPreferences; the keys read below must match the ones it
		// stores.
		HashMap<String, String> colorSettings = preferences.getColorSettings();
		HashMap<String, Integer> fontSettings = preferences.getFontSettings();

		((GlobalData) this.getApplication()).setFontColor(colorSettings
				.get("fontColor"));
		((GlobalData) this.getApplication()).setBackgroundColor(colorSettings
				.get("backgrndColor"));
		((GlobalData) this.getApplication()).setFontIndex(fontSettings
				.get("fontIndex"));
		((GlobalData) this.getApplication()).setFontEnglish(fontSettings
				.get("fontEnglish"));

		// Defaults are filled in before the size lookup: an index of -1 is replaced by 2, since
		// indexing a size table with -1 would throw ArrayIndexOutOfBoundsException. Empty color
		// strings become the first entry of each color table.
		if (((GlobalData) this.getApplication()).getFontColor().equals(""))
			((GlobalData) this.getApplication())
					.setFontColor(((GlobalData) this.getApplication()).fontColors[0]);
		if (((GlobalData) this.getApplication()).getBackgroundColor().equals(
				""))
			((GlobalData) this.getApplication())
					.setBackgroundColor(((GlobalData) this.getApplication()).backgroundColors[0]);
		if (((GlobalData) this.getApplication()).getFontIndex() == -1)
			((GlobalData) this.getApplication())
					.setFontIndex(2);

		// Example: device "large" with index 2 gives fontSizesLarge[2]. Any other device keeps the
		// fontEnglish value read from preferences.
		if (((GlobalData) this.getApplication()).getDevice()
				.equals("small"))
			((GlobalData) this.getApplication())
					.setFontEnglish(((GlobalData) this.getApplication()).fontSizes[((GlobalData) this
							.getApplication()).getFontIndex()]);
		else if (((GlobalData) this.getApplication()).getDevice()
				.equals("medium"))
			((GlobalData) this.getApplication())
					.setFontEnglish(((GlobalData) this.getApplication()).fontSizesMedium[((GlobalData) this
							.getApplication()).getFontIndex()]);
		else if (((GlobalData) this.getApplication()).getDevice()
				.equals("large"))
			((GlobalData) this.getApplication())
					.setFontEnglish(((GlobalData) this.getApplication()).fontSizesLarge[((GlobalData) this
							.getApplication()).getFontIndex()]);
	}

	/**
	 * A null NetworkInfo means no active network and yields false; otherwise the network must
	 * report both connected and available.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		return networkInfo != null && networkInfo.isConnected()
				&& networkInfo.isAvailable();
	}

	/**
	 * Opens the site picked by useAltSite with an ACTION_VIEW intent.
	 */
	public void onClickAdImage(View view) {
		if (useAltSite) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.site-two.example/"));
			startActivity(intent);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.site-one.example/"));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or Android throws; it removes the
		// title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_detail);
		// Ads
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);

		// intial
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		// The listener receives the banner's ad events; both ad views start GONE.
		adView.setAdListener(new DetailAdListener(this));
		detailText = (TextView) findViewById(R.id.text_detail);
		titleText = (TextView) findViewById(R.id.txt_header_title);
		mainLayout = (RelativeLayout) findViewById(R.id.layout_main);
		navLayout = (LinearLayout) findViewById(R.id.layout_nevagation);
		homeButton = (ImageView) findViewById(R.id.btn_home);
		// The title must be non-null, since equals is called on it below; it is also the key that
		// picks the chapter.
		title = getIntent().getStringExtra("Title");
		titleText.setText(title);
		preferences = new SettingsPreferences(this);
		// The first five titles are standalone chapters: navigation is hidden and the home button
		// is INVISIBLE, so it still takes space. The remaining titles belong to the navigable
		// chains and show both. A title matching no branch leaves contents null and the detail
		// text as the layout set it.
		if (title.equals("Early Life")) {
			navLayout.setVisibility(View.GONE);
			homeButton.setVisibility(View.INVISIBLE);
			contents = getResources().getStringArray(R.array.early_life);
			detailText.setText(contents[0]);
		} else if (title.equals("Political & Civil Administration")) {
			homeButton.setVisibility(View.INVISIBLE);
			navLayout.setVisibility(View.GONE);
			contents = getResources().getStringArray(
					R.array.political_civil_admin);
			detailText.setText(contents[0]);
		} else if (title.equals("The Great Famine")) {
			homeButton.setVisibility(View.INVISIBLE);
			navLayout.setVisibility(View.GONE);
			contents = getResources().getStringArray(R.array.the_great_famine);
			detailText.setText(contents[0]);
		} else if (title.equals("The Great Plague")) {
			homeButton.setVisibility(View.INVISIBLE);
			navLayout.setVisibility(View.GONE);
			contents = getResources().getStringArray(R.array.the_great_plague);
			detailText.setText(contents[0]);
		} else if (title.equals("Assassination")) {
			homeButton.setVisibility(View.INVISIBLE);
			navLayout.setVisibility(View.GONE);
			contents = getResources().getStringArray(R.array.assassination);
			detailText.setText(contents[0]);
		} else if (title.equals("Migration to Medina")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.migration_to_medina);
			detailText.setText(contents[0]);
		} else if (title.equals("Life in Medina")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.life_in_medina);
			detailText.setText(contents[0]);
		} else if (title.equals("Appointment as Caliph")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.appointment_as_caliph);
			detailText.setText(contents[0]);
		} else if (title.equals("Converting to Islam")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.converting_to_islam);
			detailText.setText(contents[0]);
		} else if (title.equals("Death of Prophet (P.B.U.H)")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.death_of_prophet);
			detailText.setText(contents[0]);
		} else if (title.equals("Hostility to Islam")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.hostility_to_islam);
			detailText.setText(contents[0]);
		} else if (title.equals("Reign")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.reign);
			detailText.setText(contents[0]);
		} else if (title.equals("Initial Challenges")) {
			homeButton.setVisibility(View.VISIBLE);
			navLayout.setVisibility(View.VISIBLE);
			contents = getResources().getStringArray(R.array.initial_challenges);
			detailText.setText(contents[0]);
		}
	}

	/**
	 * Settings opens SettingsActivity; home finishes the SubListActivity held in its static
	 * instance field and then this activity, so both leave the back stack together.
	 */
	public void onHeaderButtonClick(final View button) {
		Intent intent;
		switch (button.getId()) {
		case R.id.btn_settings:
			intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_home:
			SubListActivity.instance.finish();
			finish();
			break;
		}
	}

	/**
	 * Moves by matching the header's current text. Next runs Migration to Medina, Life in Medina,
	 * Appointment as Caliph, Converting to Islam, Death of Prophet (P.B.U.H), Hostility to Islam,
	 * and separately Reign to Initial Challenges; previous runs the same chains backwards. Past
	 * either end a toast reports the start or end of the list and nothing changes.
	 */
	public void onNavigationClick(View view) {
		switch (view.getId()) {
		case R.id.btn_next:
			// Each step sets the new title first, so the next click matches from the chapter now
			// shown; these strings must equal those used in onCreate exactly.
			if (titleText.getText().equals("Migration to Medina")) {
				titleText.setText("Life in Medina");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.life_in_medina);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Life in Medina")) {
				titleText.setText("Appointment as Caliph");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.appointment_as_caliph);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Appointment as Caliph")) {
				titleText.setText("Converting to Islam");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.converting_to_islam);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Converting to Islam")) {
				titleText.setText("Death of Prophet (P.B.U.H)");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.death_of_prophet);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Death of Prophet (P.B.U.H)")) {
				titleText.setText("Hostility to Islam");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.hostility_to_islam);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Hostility to Islam")) {
				// Last chapter of the first chain: only a toast, and the view stays as it is.
				Toast.makeText(DetailActivity.this, "End of List", Toast.LENGTH_SHORT).show();
			} else if (titleText.getText().equals("Reign")) {
				titleText.setText("Initial Challenges");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.initial_challenges);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Initial Challenges")) {
				Toast.makeText(DetailActivity.this, "End of List", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_previous:
			// Migration to Medina and Reign are the chain starts, so previous there only shows a
			// toast.
			if (titleText.getText().equals("Migration to Medina")) {
				Toast.makeText(DetailActivity.this, "Start of List", Toast.LENGTH_SHORT).show();
			} else if (titleText.getText().equals("Life in Medina")) {
				titleText.setText("Migration to Medina");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.migration_to_medina);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Appointment as Caliph")) {
				titleText.setText("Life in Medina");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.life_in_medina);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Converting to Islam")) {
				titleText.setText("Appointment as Caliph");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.appointment_as_caliph);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Death of Prophet (P.B.U.H)")) {
				titleText.setText("Converting to Islam");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.converting_to_islam);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Hostility to Islam")) {
				titleText.setText("Death of Prophet (P.B.U.H)");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.death_of_prophet);
				detailText.setText(contents[0]);
			} else if (titleText.getText().equals("Reign")) {
				Toast.makeText(DetailActivity.this, "Start of List", Toast.LENGTH_SHORT).show();
			} else if (titleText.getText().equals("Initial Challenges")) {
				titleText.setText("Reign");
				navLayout.setVisibility(View.VISIBLE);
				contents = getResources().getStringArray(R.array.reign);
				detailText.setText(contents[0]);
			}
			break;
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Ends a pending sleep and drops a message already posted, so the handler receives no
		// message after the screen is paused.
		workerThread.interrupt();
		handler.removeMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// applySettings must run first: it replaces empty color strings with table entries, and
		// Color.parseColor throws IllegalArgumentException on an unrecognised string such as an
		// empty one. Running it in onResume means values changed while this screen was in the
		// background take effect on return.
		applySettings();
		mainLayout.setBackgroundColor(Color.parseColor(((GlobalData) this
				.getApplication()).getBackgroundColor()));
		detailText.setTextColor(Color.parseColor(((GlobalData) this
				.getApplication()).getFontColor()));
		// The value is passed to setTextSize, which reads it as scaled pixels.
		detailText.setTextSize(((GlobalData) this.getApplication())
				.getFontEnglish());
		// Both are reset on every resume, so a new visit always waits 3000 ms before message 0 is
		// sent.
		retryCount = 6;
		delayMillis = 3000;
		// A new Thread is created each time because a finished Thread cannot be started again.
		workerThread = new Thread(this);
		workerThread.start();
	}

	/**
	 * Catching Exception covers the InterruptedException from onPause; the stack trace is printed
	 * and no message follows.
	 */
	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
