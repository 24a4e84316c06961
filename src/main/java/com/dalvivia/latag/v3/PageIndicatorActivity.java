/*
 * Shows a five-page picture guide in a ViewPager and lets the user step through it with Next and
 * Previous buttons. The image set is Chinese or English, chosen by the language stored in the
 * Database, which is read again on every click. The static count holds the current page. The
 * button handlers move count with wrap-around, build a fresh adapter and jump to that page. The
 * page-change listener copies the swiped position into count, and onDestroy resets it to zero. The
 * Database is created at the end of onCreate, before any click can run.
 */
package com.dalvivia.latag.v3;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.ixnerio.shepherd.database.v3.Database;

public class PageIndicatorActivity extends Activity {
	ViewPager myPager;
	Button previous,next;
	Database db;
	/**
	 * Static, so it holds its value across instances of this activity; onDestroy sets it back to 0
	 * so a later launch does not step from an old page.
	 */
	static int count=0;
	/**
	 * Both image arrays have five entries, so the last index is 4 in either language and the wrap
	 * logic behaves the same.
	 */
	private int[] imageEn={R.drawable.ic_discription1, R.drawable.ic_discription2,R.drawable.ic_discription3,R.drawable.ic_discription4,R.drawable.ic_discription5};	
	private int [] imageCh={R.drawable.ic_discriptionch1, R.drawable.ic_discriptionch2,R.drawable.ic_discriptionch3,R.drawable.ic_discriptionch4,R.drawable.ic_discriptionch5};	

	protected void onDestroy() {
		super.onDestroy();
		count=0;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so this runs before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guied);
		
		next = (Button) findViewById(R.id.next);
		myPager = (ViewPager) findViewById (R.id.pager);
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(db.get_Language().equals("ch")){
					// Next wraps: from the last page (index 4) it goes back to 0; otherwise count
					// advances, for example from 2 to 3.
					if(count==imageCh.length-1){
						count=0;
						// A new adapter is set on every click, and setCurrentItem then shows the
						// page at count.
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageCh,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}else{
						count++;
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageCh,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}
					if(imageCh.length< count)
						count=0;
				}
				else{
					if(count==imageEn.length-1){
						count=0;
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageEn,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}else{
						count++;
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageEn,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}
					if(imageEn.length< count)
						count=0;
				}
			}
		});

		myPager.setOnPageChangeListener(new OnPageChangeListener() {			
			@Override
			public void onPageSelected(int position) {
				
				
				// Keeps count equal to the page on screen after a swipe, so the next button press
				// steps from where the user actually is.
				count=position;
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		previous=(Button) findViewById(R.id.previous);
		previous.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(db.get_Language().equals("ch")){
					// Previous wraps the other way: from page 0 it jumps to index 4; otherwise
					// count drops by one, for example from 3 to 2.
					if(count==0){
						count=imageCh.length-1;
						Log.e("count", ""+count);
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageCh,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}else{
						count--;
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageCh,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}
					}
				else{
					if(count==0){
						count=imageEn.length-1;
						Log.e("count", ""+count);
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageEn,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}else{
						count--;
						ViewPagerAdapter adapter = new ViewPagerAdapter(PageIndicatorActivity.this,
								imageEn,R.drawable.rounded_celll);
				
						myPager.setAdapter(adapter);
						myPager.setCurrentItem(count);
					}
				}
			}
		});
		// Assigned after the listeners are attached but before onCreate returns, so db is already
		// set when any click handler reads the language.
		db=new Database(getApplicationContext());
		
		// The first adapter uses the set that matches the stored language and always opens on page
		// 0.
		if(db.get_Language().equals("ch")){
			ViewPagerAdapter adapter = new ViewPagerAdapter(this,imageCh,R.drawable.rounded_celll);
			myPager.setAdapter(adapter);
			myPager.setCurrentItem(0);
		}
		else{
			ViewPagerAdapter adapter = new ViewPagerAdapter(this,imageEn,R.drawable.rounded_celll);
			myPager.setAdapter(adapter);
			myPager.setCurrentItem(0);
		}
	}	
	
}
