/*
 * Shows the rules screen full screen in portrait. The play button opens the game activity Main and
 * the back key opens Home; each finishes this screen afterwards.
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

public class Rules extends Activity {
	private ImageButton m_btnPlay;

    public static int m_iDispWidth = 0;
    public static int m_iDispHeight = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.rules);
	
		m_btnPlay = findViewById(R.id.r_btn_play);
		
		m_btnPlay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				
				intent.setClass(getBaseContext(), Main.class);
				startActivity(intent);
				// Finished so this screen does not stay beneath the game.
				finish();
			}
		});
	}
    @Override
    public void onBackPressed() {
        // Back opens Home directly instead of only closing this screen, so Home comes back even if
        // it was finished earlier.
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), Home.class);
        startActivity(intent);
        finish();
    }
    
	public void onPause() {
		super.onPause();
	} 
}
