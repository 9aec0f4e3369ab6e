/*
 * Routes a tap on the main list to the screen for that row. Rows 0 and 3 to 6 open DetailActivity
 * with the row's title. Rows 1 and 2 open SubListActivity, and row 7 opens SayingsActivity, each
 * with the row position. Row 8 opens QuizActivity1. Every branch starts the screen first and then
 * calls the activity's maybeShowInterstitial.
 */
package com.lornetro.hazratumar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class MainItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	/**
	 * Row titles indexed by list position; only the DetailActivity rows read from it.
	 */
	private final ArrayList titles;

	MainItemClickListener(MainActivity activity, ArrayList titles) {
		this.activity = activity;
		this.titles = titles;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A position outside 0 to 8 matches no case, so that tap does nothing.
		switch (position) {

		case 0: {
			Intent intent = new Intent(activity.getApplicationContext(),
					DetailActivity.class);
			// titles must hold a String at this index; any other element type fails the cast.
			intent.putExtra("Title", (String) titles.get(position));
			activity.startActivity(intent);
			// The interstitial check runs after startActivity, so the new screen is already
			// launching when it is called.
			activity.maybeShowInterstitial();
			break;
		}
		// SubListActivity reads MainPosition: 1 selects the during-life titles and 2 the caliph
		// titles.
		case 1: {
			Intent intent = new Intent(activity.getApplicationContext(),
					SubListActivity.class);
			intent.putExtra("MainPosition", position);
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}
		case 2: {
			Intent intent = new Intent(activity.getApplicationContext(),
					SubListActivity.class);
			intent.putExtra("MainPosition", position);
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}
		case 3: {
			Intent intent = new Intent(activity.getApplicationContext(),
					DetailActivity.class);
			intent.putExtra("Title", (String) titles.get(position));
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}

		case 4: {
			Intent intent = new Intent(activity.getApplicationContext(),
					DetailActivity.class);
			intent.putExtra("Title", (String) titles.get(position));
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}

		case 5: {
			Intent intent = new Intent(activity.getApplicationContext(),
					DetailActivity.class);
			intent.putExtra("Title", (String) titles.get(position));
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}

		case 6: {
			Intent intent = new Intent(activity.getApplicationContext(),
					DetailActivity.class);
			intent.putExtra("Title", (String) titles.get(position));
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}

		case 7: {
			Intent intent = new Intent(activity.getApplicationContext(),
					SayingsActivity.class);
			intent.putExtra("MainPosition", position);
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}
		// The quiz row sends no extras and does not read titles.
		case 8: {
			Intent intent = new Intent(activity.getApplicationContext(),
					QuizActivity1.class);
			activity.startActivity(intent);
			activity.maybeShowInterstitial();
			break;
		}

		}

	}
}
