/*
 * Shows one nursery rhyme chosen by the name in the launching intent. That name picks a background
 * drawable, an mp3 asset that starts playing at once, and the lyric text, drawn in a custom font
 * with a black shadow. The player is created in onCreate, stopped in onPause if it is playing, and
 * released in onDestroy.
 */
package com.oblevel.nurseryrhymes;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class PlayRhymesActivity extends Activity{
	MediaPlayer mp;
	String ClickedRhyme;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rhyme_play_activity);
		Typeface font = Typeface.createFromAsset(getAssets(), "fearless.ttf");
		
		
		// The launcher must set this extra, as the menu screen does with names such as
		// "BaaBaaBlackSheep"; the next line calls a method on it.
		ClickedRhyme = getIntent().getStringExtra("RhymeClicked");
		
		// Android resource names are lowercase, so "BaaBaaBlackSheep" becomes "baabaablacksheep",
		// which serves as both the drawable name and the asset "baabaablacksheep.mp3"; the
		// branches below compare ignoring case, so they still match.
		ClickedRhyme = ClickedRhyme.toLowerCase();
		
		// getIdentifier returns 0 when no drawable has this name.
		int iconId = getResourceId(getApplicationContext(), ClickedRhyme, "drawable");		
		ImageView BackgroundImage = findViewById(R.id.RhymePlayBackground);
		BackgroundImage.setImageResource(iconId);
		
	
		// Media Player
		mp = new MediaPlayer();
		try {
			AssetFileDescriptor descriptor = getAssets().openFd(ClickedRhyme+".mp3");
            // The asset sits inside the package file, so the player needs the offset and length of
            // its slice; the descriptor may be closed once this call returns.
            mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            
			// Synchronous prepare must finish before start; if opening or preparing throws, the
			// exception is dropped and the screen keeps its picture and text with no sound.
			mp.prepare();
			mp.start();
		} catch (Exception e) {
		}
		
		
		// Only six names have lyrics here; any other name, such as "ABCAlphabetSong", leaves the
		// text view as the layout defines it.
		if(ClickedRhyme.equalsIgnoreCase("BaaBaaBlackSheep"))
		{
			TextView BaaBaaBlackSheepTextView = findViewById(R.id.PlayRhymeTextView);
			
			BaaBaaBlackSheepTextView.setText("Baa, baa black sheep\nHave you any wool?" +
					"\nYes sir, yes sir.  Three bags full.\nOne for the master\n" +
					"and one for the dame.\nAnd one for the little boy" +
					"\nwho lives down the lane.");	
			
			BaaBaaBlackSheepTextView.setTypeface(font);
			// Outline text
			BaaBaaBlackSheepTextView.setShadowLayer(4,0,0,Color.BLACK);			
		}
		else if(ClickedRhyme.equalsIgnoreCase("HumptyDumpty"))
		{
			TextView HumptyDumptyTextView = findViewById(R.id.PlayRhymeTextView);
			HumptyDumptyTextView.setText("Humpty Dumpty sat on a wall.\nHumpty Dumpty had a great fall.\n" +
					"All the king's horses\nand all the King's men \ncouldn't put Humpty together again!\n");
			HumptyDumptyTextView.setTypeface(font);						
			HumptyDumptyTextView.setShadowLayer(4,0,0,Color.BLACK);	
		}
		else if(ClickedRhyme.equalsIgnoreCase("LondonBridge"))
		{
			TextView LondonBridgeTextView = findViewById(R.id.PlayRhymeTextView);
			LondonBridgeTextView.setText("London Bridge is falling down\nLondon Bridge is falling\n" +
					"My lady fair where are you now\nCause London Bridge is falling\n");
			LondonBridgeTextView.setTypeface(font);			
			LondonBridgeTextView.setShadowLayer(4,0,0,Color.BLACK);
		}
		else if(ClickedRhyme.equalsIgnoreCase("TwinkleTwinkleLittleStar"))
		{
			TextView TwinkleTwinkleLittleStarTextView = findViewById(R.id.PlayRhymeTextView);
			TwinkleTwinkleLittleStarTextView.setText("Twinkle, twinkle little star.\nHow I wonder what you are." +
					"\nUp above the world so high.\nLike a diamond in the sky.\n" +
					"Twinkle, twinkle little star.\nHow I wonder what you are!\n");
			TwinkleTwinkleLittleStarTextView.setTypeface(font);						
			TwinkleTwinkleLittleStarTextView.setShadowLayer(4,0,0,Color.BLACK);
		}
		else if(ClickedRhyme.equalsIgnoreCase("OldMacDonalHadAFarm"))
		{
			TextView OldMacDonalHadAFarmTextView = findViewById(R.id.PlayRhymeTextView);
			OldMacDonalHadAFarmTextView.setText("Old MacDonald had a farm,\nE-I-E-I-O,\nE-I-E-I-O,\nWith a moo-moo here,\nAnd a moo-moo there,\nHere a moo, there a moo,\nEverywhere a moo-moo.\nOld MacDonald had a farm,\nE-I-E-I-O.\n");
			OldMacDonalHadAFarmTextView.setTypeface(font);						
			OldMacDonalHadAFarmTextView.setShadowLayer(4,0,0,Color.BLACK);
		}
		else if(ClickedRhyme.equalsIgnoreCase("FiveLittleDucks"))
		{
			TextView FiveLittleDucksTextView = findViewById(R.id.PlayRhymeTextView);
			FiveLittleDucksTextView.setText("Five little ducks\nWent out one day\nOver the hill and far away\nMother duck said\nMother duck said\nQuack, quack, quack, quack.\nBut only four little ducks came back.\n");
			FiveLittleDucksTextView.setTypeface(font);						
			FiveLittleDucksTextView.setShadowLayer(4,0,0,Color.BLACK);
		}
	}
	
	public static int getResourceId(Context context, String name, String resourceType) {
        return context.getResources().getIdentifier(name, resourceType, context.getPackageName());
    }	
	public void onPause() {
		super.onPause();
        // After stop, start would need a new prepare; this class has no onResume, so the rhyme
        // stays silent if the screen returns.
        if (mp.isPlaying()) {
            mp.stop();
        }
    }
	
	public void onDestroy() {
		super.onDestroy();
		// Frees the player's native resources; mp cannot be used after this.
		mp.release();
	}
}
