/*
 * Robolectric tests that open the rhyme player with a "RhymeClicked" extra and check the words,
 * font, picture and audio it shows for that name, and what its player does when the activity
 * pauses and is destroyed. The @Before step must run before any player is set up: it gives every
 * media source a length and makes asset data sources comparable. The open helper builds the
 * activity the way the menu starts it, and the asset helper builds the expected data source that
 * each test compares with the player's.
 */
package com.oblevel.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayRhymesActivityTest {

	@Before
	public void giveMediaPlayerTheMedia() {
		// Each source plays for 1000 ms with no preparation delay, so preparing and starting the
		// shadow player succeed at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Every asset descriptor is the package file itself, so its offset tells which asset it is.
		DataSource.setFileDescriptorTransform((fd, offset) -> "package@" + offset);
	}

	/** Opens the player with the intent that the menu starts for this rhyme. */
	static ActivityController<PlayRhymesActivity> open(String rhyme) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayRhymesActivity.class)
				.putExtra("RhymeClicked", rhyme);
		// setup() runs create, start and resume, so the returned activity has already built its
		// views and started its player.
		return Robolectric.buildActivity(PlayRhymesActivity.class, intent).setup();
	}

	/** The data source that a player is given for this asset. */
	static DataSource asset(String name) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// try-with-resources closes the descriptor; only its offset and length are kept in the
		// data source.
		try (AssetFileDescriptor fd = context.getAssets().openFd(name)) {
			// With the transform above, this data source equals the player's only when both came
			// from the same asset offset.
			return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
	}

	@Test
	public void playShowsPictureWordsAndPlaysAudio() throws Exception {
		PlayRhymesActivity player = open("HumptyDumpty").get();

		TextView words = player.findViewById(R.id.PlayRhymeTextView);
		assertTrue(words.getText().toString().startsWith("Humpty Dumpty sat on a wall."));
		// The font check reads the family name that the shadow typeface records from the asset it
		// was loaded from.
		assertEquals("fearless.ttf", shadowOf(words.getTypeface()).getFontDescription().getFamilyName());
		// A shadow radius of 4 is what the player gives the rhyme's words.
		assertEquals(4f, words.getShadowRadius(), 0f);
		ImageView picture = player.findViewById(R.id.RhymePlayBackground);
		assertEquals(R.drawable.humptydumpty, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertTrue(player.mp.isPlaying());
		// Equality here proves that the player was given this exact asset and not just some file
		// in the package.
		assertEquals(asset("humptydumpty.mp3"), shadowOf(player.mp).getDataSource());
	}

	@Test
	public void rhymeWithoutWordsPlaysAndUnknownRhymeShowsNothing() throws Exception {
		PlayRhymesActivity song = open("ABCAlphabetSong").get();
		TextView songWords = song.findViewById(R.id.PlayRhymeTextView);
		// A rhyme with no words still shows its picture and plays its audio, while the text stays
		// empty.
		assertEquals("", songWords.getText().toString());
		ImageView songPicture = song.findViewById(R.id.RhymePlayBackground);
		assertEquals(R.drawable.abcalphabetsong, shadowOf(songPicture.getDrawable()).getCreatedFromResId());
		assertTrue(song.mp.isPlaying());
		assertEquals(asset("abcalphabetsong.mp3"), shadowOf(song.mp).getDataSource());

		// An unknown name leaves the text empty, shows no picture, and never gives the player a
		// data source.
		ActivityController<PlayRhymesActivity> controller = open("NoSuchRhyme");
		PlayRhymesActivity unknown = controller.get();
		TextView unknownWords = unknown.findViewById(R.id.PlayRhymeTextView);
		assertEquals("", unknownWords.getText().toString());
		ImageView unknownPicture = unknown.findViewById(R.id.RhymePlayBackground);
		assertNull(unknownPicture.getDrawable());
		assertFalse(unknown.mp.isPlaying());
		assertNull(shadowOf(unknown.mp).getDataSource());
		// Pausing has to succeed even though this player never received a data source.
		controller.pause();
	}

	@Test
	public void leavingStopsTheRhymeAndClosingReleasesIt() {
		ActivityController<PlayRhymesActivity> controller = open("LondonBridge");
		controller.pause();
		assertFalse(controller.get().mp.isPlaying());
		controller.stop().destroy();
		// END is the state that a released shadow player reaches, so destroying the activity must
		// release its player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mp).getState());
	}
}
