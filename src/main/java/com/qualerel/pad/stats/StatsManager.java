/*
 * Process-wide holder for tracking state: a random session id, synchronized page-view and
 * track-event lists, and a single-thread executor, all created once by the synchronized
 * getInstance.
 */
package com.qualerel.pad.stats;

import android.content.Context;

import com.qualerel.pad.entity.json.common.obj.PageViewObject;
import com.qualerel.pad.entity.json.common.obj.TrackEventListObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class has all the information needed for collecting tracks 
 * 
 */
public class StatsManager {
	
	private static StatsManager instance;
	private Context context;
	private final int capacity = 15; 
	private List<PageViewObject> pageViews;
	private List<TrackEventListObject> trackEvents;
	private ExecutorService executor;
	private String sessionId;
	
	private StatsManager(Context context) {
		// The application context is kept so that the singleton does not hold on to whichever
		// component first requested it.
		this.context = context.getApplicationContext();
		
		pageViews = new ArrayList<PageViewObject>(capacity);
		pageViews = Collections.synchronizedList(pageViews);
		
		trackEvents = new ArrayList<TrackEventListObject>(capacity);
		trackEvents = Collections.synchronizedList(trackEvents);
		
		executor = Executors.newSingleThreadExecutor();
		
		// Math.random() times Integer.MAX_VALUE, rounded to a long, gives 0 to 2147483647; a draw
		// of 0.5 yields "1073741824".
		sessionId = "" + Math.round(Math.random()* Integer.MAX_VALUE) ;
	}
	
	public static synchronized StatsManager getInstance(Context context) {
		if (instance == null) {
			instance = new StatsManager(context);
		}
		return instance;
	}
	
	public String getSessionId() {
		return sessionId;
	}
}
