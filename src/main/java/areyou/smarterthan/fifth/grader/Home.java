/*
 * Sets up the full-screen, portrait launcher screen and wires its play button to start Rules.
 * Because the screen finishes itself on Play, Rules reaches Home again only by starting a new
 * instance.
 */
package areyou.smarterthan.fifth.grader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

/**
 * Home screen, the launcher. Play opens Rules, and Back leaves the app.
 */
public class Home extends Activity {
	private ImageButton m_btnPlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    // Requested ahead of setContentView, as Android requires for window features.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.home);
	
		m_btnPlay = findViewById(R.id.h_btn_play);
		
		m_btnPlay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getBaseContext(), Rules.class);
				startActivity(intent);
				// Finishing here keeps Home off the back stack while Rules is shown.
				finish();
			}
		});
	}
}
