/*
 * Robolectric tests for the rhyme menu, started the way a phone's launcher starts the app. The
 * launch helper finds the one MAIN/LAUNCHER activity in the manifest and sets it up, so each test
 * also checks that this activity is the menu. The tests check the looping background tune at full
 * music volume, the seven visible titles, the touch feedback and the intent each title sends, and
 * how the tune follows pause, resume and destroy.
 */
package com.oblevel.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	/**
	 * The order of these ids matches the order of the expected titles and extra names in the
	 * tests, so index i pairs each id with its own values.
	 */
	static final int[] TITLES = {R.id.BaaBaaBlackSheep, R.id.ABCAlphabetSong, R.id.HumptyDumpty, R.id.LondonBridge,
			R.id.TwinkleTwinkleLittleStar, R.id.OldMacDonalHadAFarm, R.id.FiveLittleDucks};

	@Before
	public void giveMediaPlayerTheMedia() {
		// Robolectric's MediaPlayer knows no media: the host says how long each source plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts the app as a phone's launcher does: the manifest's MAIN/LAUNCHER activity. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
		// Exactly one launcher activity has to be declared; if there are none or several, the test
		// fails here.
		assertEquals(1, found.size());
		String name = found.get(0).activityInfo.name;
		launcher.setClassName(context, name);
		// asSubclass throws if the manifest's launcher class is not an Activity.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup();
	}

	@Test
	public void startOpensMenuWithTuneLoopingAtFullVolume() throws Exception {
		// The cast fails unless the launcher activity is the menu.
		SecondActivity menu = (SecondActivity) launch().get();

		ShadowMediaPlayer tune = shadowOf(menu.mp);
		assertEquals(R.raw.baba_black_sheep_tune, tune.getSourceResId());
		assertTrue(menu.mp.isPlaying());
		assertTrue(menu.mp.isLooping());
		AudioManager am = (AudioManager) menu.getSystemService(Context.AUDIO_SERVICE);
		// Starting the menu must have set the music stream to its highest volume.
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC));
		String[] titles = {"Baa Baa Black Sheep", "ABC Alphabet Song", "Humpty Dumpty", "London Bridge",
				"Twinkle Twinkle Little Star", "Old MacDonald Had a Farm", "Five Little Ducks"};
		for (int i = 0; i < TITLES.length; i++) {
			TextView title = menu.findViewById(TITLES[i]);
			assertEquals(titles[i], title.getText().toString());
			assertTrue(title.isShown());
		}
	}

	@Test
	public void pressMarksTitleAndReleaseOpensThatRhyme() throws Exception {
		SecondActivity menu = (SecondActivity) launch().get();
		String[] names = {"BaaBaaBlackSheep", "ABCAlphabetSong", "HumptyDumpty", "LondonBridge",
				"TwinkleTwinkleLittleStar", "OldMacDonalHadAFarm", "FiveLittleDucks"};
		for (int i = 0; i < TITLES.length; i++) {
			TextView title = menu.findViewById(TITLES[i]);
			long now = SystemClock.uptimeMillis();
			// The touch lands at (1, 1), inside the title, with no meta keys; the press should
			// give the title a shadow radius of 4.
			title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
			assertEquals(4f, title.getShadowRadius(), 0f);
			title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
			// Releasing the touch clears the shadow and starts the player for that title.
			assertEquals(0f, title.getShadowRadius(), 0f);

			// getNextStartedActivity takes the intent off the queue, so each pass of the loop sees
			// only the intent sent by its own title.
			Intent opened = shadowOf(menu).getNextStartedActivity();
			assertEquals(PlayRhymesActivity.class.getName(), opened.getComponent().getClassName());
			assertEquals(names[i], opened.getStringExtra("RhymeClicked"));
		}
	}

	@Test
	public void leavingStopsTuneReturningPlaysItAgainAndClosingReleasesIt() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		SecondActivity menu = (SecondActivity) controller.get();

		controller.pause();
		assertFalse(menu.mp.isPlaying());
		controller.resume();
		// Coming back to the menu must start the tune again.
		assertTrue(menu.mp.isPlaying());
		controller.pause().stop().destroy();
		// After pause, stop and destroy, the tune's player must have reached END, its released
		// state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menu.mp).getState());
	}
}
