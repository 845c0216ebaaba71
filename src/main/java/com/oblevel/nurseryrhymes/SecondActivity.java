/*
 * Menu screen listing seven rhyme titles over a looping background tune played at full music
 * volume. Each title gets a custom font and a touch listener that shows a shadow while pressed. On
 * release it starts PlayRhymesActivity with the rhyme's name as the "RhymeClicked" extra. The tune
 * is created in onCreate, stopped in onPause, prepared and restarted in onResume, and released in
 * onDestroy. onResume depends on the stop in onPause, because a stopped player needs a fresh
 * prepare.
 */
package com.oblevel.nurseryrhymes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

public class SecondActivity extends Activity{

	/**
	 * Title views are kept as fields so each anonymous listener can change its own view's shadow.
	 */
	TextView OldMacDonalHadAFarmTextView;
	TextView TwinkleTwinkleLittleStarTextView;
	TextView LondonBridgeTextView;
	TextView HumptyDumptyTextView;
	TextView ABCAlphabetSongTextView;
	TextView FiveLittleDucksTextView;
	TextView BaaBaaBlackSheepTextView;
	
	/**
	 * Background tune player, returned already prepared by MediaPlayer.create and shared by the
	 * lifecycle methods below.
	 */
	MediaPlayer mp;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_activity);
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the device's music stream to its maximum each time this screen is created; flag 0
        // shows no volume panel.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

		// create returns a prepared player, so start can follow directly; it returns null if the
		// resource cannot be opened.
		mp = MediaPlayer.create(this, R.raw.baba_black_sheep_tune);
		mp.start();
		// Looping set after start still applies, so the tune begins again when it ends.
		mp.setLooping(true);
        
		Typeface font = Typeface.createFromAsset(getAssets(), "KaushanScript-Regular.otf");
		
		BaaBaaBlackSheepTextView = findViewById(R.id.BaaBaaBlackSheep);		
		BaaBaaBlackSheepTextView.setTypeface(font);
		// Returning true for every event consumes the gesture, so this view goes on to receive the
		// ACTION_UP; returning false on ACTION_DOWN would cut off the rest of the touch.
		BaaBaaBlackSheepTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					BaaBaaBlackSheepTextView.setShadowLayer(4,0,0,Color.BLACK);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					// Release launches the rhyme even if the finger has slid off the title, since
					// position is not checked; ACTION_CANCEL matches neither branch and leaves the
					// shadow on.
					BaaBaaBlackSheepTextView.setShadowLayer(0,0,0,Color.BLACK);
					Intent startNextActivity = new Intent(SecondActivity.this,PlayRhymesActivity.class);
					// This name must match a branch in PlayRhymesActivity, ignoring case, and in
					// lowercase it must name a drawable and an mp3 asset.
					startNextActivity.putExtra("RhymeClicked", "BaaBaaBlackSheep");
	    			startActivity(startNextActivity);
				}
				return true;
			}
		});
		
		ABCAlphabetSongTextView = findViewById(R.id.ABCAlphabetSong);		
		ABCAlphabetSongTextView.setTypeface(font);
		ABCAlphabetSongTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					ABCAlphabetSongTextView.setShadowLayer(4,0,0,Color.BLACK);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					ABCAlphabetSongTextView.setShadowLayer(0,0,0,Color.BLACK);
					Intent startNextActivity = new Intent(SecondActivity.this,PlayRhymesActivity.class);
					// PlayRhymesActivity has no lyric branch for this name, so that screen shows
					// only its picture and plays its audio.
					startNextActivity.putExtra("RhymeClicked", "ABCAlphabetSong");
	    			startActivity(startNextActivity);
				}
				return true;
			}
		});
		
		HumptyDumptyTextView = findViewById(R.id.HumptyDumpty);		
		HumptyDumptyTextView.setTypeface(font);
		HumptyDumptyTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					HumptyDumptyTextView.setShadowLayer(4,0,0,Color.BLACK);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					HumptyDumptyTextView.setShadowLayer(0,0,0,Color.BLACK);
					Intent startNextActivity = new Intent(SecondActivity.this,PlayRhymesActivity.class);
					startNextActivity.putExtra("RhymeClicked", "HumptyDumpty");
	    			startActivity(startNextActivity);
				}
				return true;
			}
		});		
		
		LondonBridgeTextView = findViewById(R.id.LondonBridge);		
		LondonBridgeTextView.setTypeface(font);
		LondonBridgeTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					LondonBridgeTextView.setShadowLayer(4,0,0,Color.BLACK);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					LondonBridgeTextView.setShadowLayer(0,0,0,Color.BLACK);
					Intent startNextActivity = new Intent(SecondActivity.this,PlayRhymesActivity.class);
					startNextActivity.putExtra("RhymeClicked", "LondonBridge");
	    			startActivity(startNextActivity);
				}
				return true;
			}
		});				
		
		TwinkleTwinkleLittleStarTextView = findViewById(R.id.TwinkleTwinkleLittleStar);		
		TwinkleTwinkleLittleStarTextView.setTypeface(font);
		TwinkleTwinkleLittleStarTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					TwinkleTwinkleLittleStarTextView.setShadowLayer(4,0,0,Color.BLACK);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					TwinkleTwinkleLittleStarTextView.setShadowLayer(0,0,0,Color.BLACK);
					Intent startNextActivity = new Intent(SecondActivity.this,PlayRhymesActivity.class);
					startNextActivity.putExtra("RhymeClicked", "TwinkleTwinkleLittleStar");
	    			startActivity(startNextActivity);
				}
				return true;
			}
		});			
		
		OldMacDonalHadAFarmTextView = findViewById(R.id.OldMacDonalHadAFarm);		
		OldMacDonalHadAFarmTextView.setTypeface(font);
		OldMacDonalHadAFarmTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					OldMacDonalHadAFarmTextView.setShadowLayer(4,0,0,Color.BLACK);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					OldMacDonalHadAFarmTextView.setShadowLayer(0,0,0,Color.BLACK);
					Intent startNextActivity = new Intent(SecondActivity.this,PlayRhymesActivity.class);
					startNextActivity.putExtra("RhymeClicked", "OldMacDonalHadAFarm");
	    			startActivity(startNextActivity);
				}
				return true;
			}
		});			

		FiveLittleDucksTextView = findViewById(R.id.FiveLittleDucks);		
		FiveLittleDucksTextView.setTypeface(font);
		FiveLittleDucksTextView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN)
				{
					FiveLittleDucksTextView.setShadowLayer(4,0,0,Color.BLACK);
				}
				else if(event.getAction()==MotionEvent.ACTION_UP)
				{
					FiveLittleDucksTextView.setShadowLayer(0,0,0,Color.BLACK);
					Intent startNextActivity = new Intent(SecondActivity.this,PlayRhymesActivity.class);
					startNextActivity.putExtra("RhymeClicked", "FiveLittleDucks");
	    			startActivity(startNextActivity);
				}
				return true;
			}
		});			
	}
	
	public void onPause() {
		super.onPause();
        // A stopped player can only start again after another prepare, which onResume supplies.
        if (mp.isPlaying()) {
            mp.stop();
        }
    }
	
	public void onResume()
	{
		super.onResume();
		// Right after onCreate the tune is already playing, so this branch is skipped. After a
		// pause has stopped it, isPlaying is false, so the player is prepared again and restarted
		// from the beginning.
		if (mp != null && !mp.isPlaying()) {
            try {
            	// Re-preparing keeps the raw resource set by create, so no new data source is
            	// needed.
            	mp.prepare();
		    }  catch (IllegalStateException e) {
            	e.printStackTrace();
            } catch (IOException e) {
            	e.printStackTrace();
            }
            mp.start();
        }
	}
	
	public void onDestroy() {
		super.onDestroy();
		// Frees the tune's native resources; the player cannot be used after this.
		mp.release();
	}
}
