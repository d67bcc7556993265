/*
 * Shows the prize label saved by Main and lets the player send a report by email. The submit
 * button builds an ACTION_SEND intent from the typed address and comment and opens a chooser of
 * mail apps. Cancel and the back key both return to End and finish this screen.
 */
package areyou.smarterthan.fifth.grader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class Submit extends Activity {
	private ImageButton m_btnCancel;
	private ImageButton m_btnSubmit;
	private TextView m_txtWon;
	private EditText m_edComment;
	private EditText m_edEmail;

    public static int m_iDispWidth = 0;
    public static int m_iDispHeight = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.submit);
	
		m_txtWon = findViewById(R.id.s_txt_won);
		// Main.m_strWon is set in Main.onPause, so it holds the label that was shown when the game
		// screen last paused.
		m_txtWon.setText(Main.m_strWon);
		
		m_edEmail = findViewById(R.id.s_ed_email);
		m_edComment = findViewById(R.id.s_ed_comment);
		
		m_btnSubmit = findViewById(R.id.s_btn_submit);
		m_btnCancel = findViewById(R.id.s_btn_cancel);
		
		m_btnSubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The typed address is the recipient, placed in an array because EXTRA_EMAIL takes
				// an array of addresses.
				final String to = m_edEmail.getText().toString();
                final String subject = "Word Search Game Report";
                final String message = m_edComment.getText().toString();
                final Intent emailActivity = new Intent(Intent.ACTION_SEND);
 
                emailActivity.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                emailActivity.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailActivity.putExtra(Intent.EXTRA_TEXT, message);
                // The message/rfc822 type limits the chooser to apps that handle email.
                emailActivity.setType("message/rfc822");
                // The chooser appears on each tap, and this screen stays open behind it, so the
                // player can send more than once.
                startActivity(Intent.createChooser(emailActivity, "Select your Email Provider :"));
			}
		});

		m_btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setClass(getBaseContext(), End.class);
                startActivity(intent);
                finish();
			}
		});
	}
    @Override
    public void onBackPressed() {
        // Like cancel, back opens End explicitly and finishes this screen.
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), End.class);
        startActivity(intent);
        finish();
    }
    
	public void onPause() {
		super.onPause();
	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}	
}
