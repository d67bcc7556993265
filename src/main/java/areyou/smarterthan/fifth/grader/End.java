/*
 * Shows the prize text that the game left in Main.m_strWon and leads on from it. The submit button
 * starts Submit and Back starts Home, and each path finishes this screen so it does not stay on
 * the back stack.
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
import android.widget.TextView;

/**
 * End screen. It shows the prize label the game ended on; its button opens the report form, and
 * Back returns to Home.
 */
public class End extends Activity {
	private ImageButton m_btnSubmit;
	private TextView m_txtWon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    // Must run before setContentView, because Android rejects window features requested after
	    // the content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.end);
	
		m_txtWon = findViewById(R.id.e_txt_won);
		// The static is read once here, so the label keeps the value it had at creation and later
		// changes are not shown.
		m_txtWon.setText(Main.m_strWon);
		
		m_btnSubmit = findViewById(R.id.e_btn_submit);
		
		m_btnSubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getBaseContext(), Submit.class);
				startActivity(intent);
				finish();
			}
		});
	}
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), Home.class);
        startActivity(intent);
        finish();
    }
}
