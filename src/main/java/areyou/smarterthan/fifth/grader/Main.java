/*
 * Runs one quiz game of eleven multiple-choice questions, with a 60-second clock for each
 * question. onCreate picks eleven distinct questions from the database into m_Questions.
 * showQuestion then sets the prize label and calls loadQuestion, which fills the question and the
 * four answer buttons and restarts the timer. A tap goes through onButtonClicked, which locks the
 * buttons and, through handler callbacks, either moves m_iCurQs to the next question after 6 s or
 * opens End after 2 s; a timeout also opens End. Whether the answer buttons are enabled marks
 * whether a question is open or an answer is on screen.
 */
package areyou.smarterthan.fifth.grader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class Main extends Activity {
	/**
	 * Index into m_Questions of the question on screen; 11 means all eleven have been answered.
	 */
	int m_iCurQs;
	/**
	 * Music stream volume read in onCreate and written back in onPause.
	 */
	int m_iVolume;
	
	private TextView m_txtWon;
	private TextView m_txtQuestion;
	private ImageButton m_btnHelp;
	private ImageButton m_btnCopy;
	private TextView   m_txtTime;
	public static MediaPlayer mpnewqs = null;
	public static MediaPlayer mpright = null;
	public static MediaPlayer mpwrong = null;

	Boolean answer;
	Handler handler;
	boolean m_bMute = false;
	/**
	 * The eleven questions of this game in play order, filled by initQuestions.
	 */
	ArrayList<Question> m_Questions;
	AudioManager audioManager;
	
	private Button   m_btnA;
	private Button   m_btnB;
	private Button   m_btnC;
	private Button   m_btnD;
	private TextView m_txtNotify;
	
    /**
     * Last prize label text, saved in onPause; static so Submit can read it after this activity
     * has finished.
     */
    public static String m_strWon;
    public static int m_iDispWidth = 0;
    public static int m_iDispHeight = 0;

	DatabaseHandler m_DBHandler;

	public Main(){
		m_DBHandler = null;
	}
	
	CountDownTimer timer;
	public MediaPlayer mp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // The title and fullscreen requests come before setContentView, as window features must be
	    // requested before the content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.main);
		
        // Loads a banner ad into the layout's ad view.
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest =  new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	    
		m_btnA = findViewById(R.id.m_btn_a);
		m_btnB = findViewById(R.id.m_btn_b);
		m_btnC = findViewById(R.id.m_btn_c);
		m_btnD = findViewById(R.id.m_btn_d);

		m_btnHelp = findViewById(R.id.m_btn_icon2);
		m_btnCopy = findViewById(R.id.m_btn_icon3);
		
		m_txtWon = findViewById(R.id.m_txt_won);		
    	// Reset to empty at the start of each game.
    	m_strWon = new String();

		m_txtTime = findViewById(R.id.m_txt_time);
		m_txtQuestion = findViewById(R.id.m_txt_question);
		m_txtNotify   = findViewById(R.id.m_txt_notify);

		Typeface.createFromAsset(getAssets(), "fonts/DS-DIGIB.TTF");

	    m_DBHandler = new DatabaseHandler(this);
	    m_Questions = new ArrayList<Question>();
	    // A failure to create the database is only logged; the game goes on to read questions from
	    // it.
	    try {
            m_DBHandler.createdatabase();
        } catch(IOException e){
            e.printStackTrace();
        }
		
		// Counts 60 s in 1 s ticks. For example, 9500 ms left gives 9 s, shown in red as " 09",
		// while 42000 ms gives " 42" in green. When it finishes it shows " 00" and opens End one
		// second later.
		timer = new CountDownTimer(60000, 1000) {
			public void onFinish() {
				m_txtTime.setText(" 00");
				handler.postDelayed(new Runnable() {
			        public void run() {
        		        Intent intent = new Intent();
        		        startActivity(intent.setClass(getBaseContext(), End.class));
        		        finish();
    	            }
    	        }, 1000);
			}
			public void onTick(long millisUntilFinished) {
				if (10 > millisUntilFinished / 1000) {
					m_txtTime.setTextColor(Color.RED);
					m_txtTime.setText(" 0" + millisUntilFinished / 1000);
				} else {
					m_txtTime.setTextColor(Color.GREEN);
					m_txtTime.setText(" " + millisUntilFinished / 1000);
				}
			}
		};
		// The questions must be loaded before showQuestion(0), which reads m_Questions.get(0) and
		// starts the timer.
		initQuestions();
		showQuestion(0);
		
        // Created after showQuestion(0) has started the timer; the timer first needs it in
        // onFinish, 60 s later, and the answer buttons need it only once the listeners below are
        // set.
        handler = new Handler();

	    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
 	    
        m_iVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
 	    
		// Background music loops until an answer, a pause or the end of the game stops it.
		mp = MediaPlayer.create(this, R.raw.main);
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mp.setLooping(true);
		mp.start();
		
		// Short effects for a right and a wrong answer, released in onDestroy.
		mpright = MediaPlayer.create(this, R.raw.right);
		mpwrong = MediaPlayer.create(this, R.raw.wrong);

		// Each answer button passes its position, 0 for A to 3 for D, which onButtonClicked maps
		// back to that button's text.
		m_btnA.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  onButtonClicked(0);
		      }
		});
		m_btnB.setOnClickListener(new OnClickListener() {
  		      public void onClick(View v) {
		    	  onButtonClicked(1);    		    	  
			}
		});
		m_btnC.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  onButtonClicked(2);
		      }
		});
		m_btnD.setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  onButtonClicked(3);
		      }
		});
		
        // This lifeline works once and only shows a hint. It names the first of A, B or C whose
        // text equals the stored answer, ignoring case, and otherwise names D without checking D's
        // text.
        m_btnHelp.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        	    m_btnHelp.setEnabled(false);
        	    m_btnHelp.setImageResource(R.drawable.btn_main_icon_disable2);
        	    
           	    if(m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(m_btnA.getText().toString())) {
           	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
        	    	m_txtNotify.setText("Your friend says answer is A.");
        	    } else if(m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(m_btnB.getText().toString())) {
           	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
         	    	m_txtNotify.setText("Your friend says answer is B.");
         	    } else if(m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(m_btnC.getText().toString())) {
        	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
        	    	m_txtNotify.setText("Your friend says answer is C.");
        	    } else {
        	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
        	    	m_txtNotify.setText("Your friend says answer is D.");
        	    }
         	    
        	}
	    });
	    
	    // This lifeline works once. It answers on the player's behalf through onButtonClicked. The
	    // answer counts as correct only if some option text equals the stored answer. While an
	    // answer is on screen (answer buttons disabled) a tap does nothing.
	    m_btnCopy.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		if (!m_btnA.isEnabled()) {
        			return;
        		}
        		m_btnCopy.setEnabled(false);
            	m_btnCopy.setImageResource(R.drawable.btn_main_icon_disable3);
        	    
        	    if(m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(m_btnA.getText().toString())) {
        	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
    	    		m_txtNotify.setText("Copied friend's answer.");
    	    		onButtonClicked(0);
        	    } else if(m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(m_btnB.getText().toString())) {
            	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
        	    		m_txtNotify.setText("Copied friend's answer.");
        	    		onButtonClicked(1);
        	    } else if(m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(m_btnC.getText().toString())) {
        	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
    	    		m_txtNotify.setText("Copied friend's answer.");
    	    		onButtonClicked(2);
        	    } else {
        	    	m_txtNotify.setBackgroundResource(R.drawable.bg_inform);
    	    		m_txtNotify.setText("Copied friend's answer.");
    	    		onButtonClicked(3);
        	    }
        	}
	    });
	}
	
    @Override
    public void onBackPressed() {
    	// The timer and the pending result callbacks are cancelled first so that neither can load
    	// a question or start End a second time.
    	timer.cancel();
    	handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent();
        intent.setClass(getBaseContext(), End.class);
        startActivity(intent);
        finish();
    }
    
	public void onPause() {
		super.onPause();
    	// Saved here so Submit can show the last prize label.
    	m_strWon = m_txtWon.getText().toString();

		// The timer is cancelled here; onResume starts it again from 60 s only if a question is
		// still open.
		timer.cancel();
		mp.pause();
		// Puts the music volume back to the level read in onCreate.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, m_iVolume, 0 );
		
	} 

	@Override
	public void onResume() {
		super.onResume();
		// While a question is open the timer starts a fresh 60 s (cancelled first, as onCreate has
		// already started it) and the music plays again. While an answer is on screen the pending
		// callback goes on from there.
		if (m_btnA.isEnabled()) {
			timer.cancel();
			timer.start();
			mp.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending callbacks would use the released players, so they are dropped first.
		handler.removeCallbacksAndMessages(null);
		mp.release();
		mpright.release();
		mpwrong.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	/**
	 * Sets the label to the prize already won before question iQuestion (for example, 3 shows "Won
	 * $ 5,000") and loads that question. 11 means all eleven were answered: the texts are cleared
	 * and End opens. Any other value only changes m_iCurQs.
	 */
	public void showQuestion(int iQuestion){
		m_iCurQs=iQuestion;
		if(iQuestion == 0){
			 m_txtWon.setText("Won $ 0");
			 loadQuestion(0);
		}
		if(iQuestion == 1){
			 m_txtWon.setText("Won $ 1,000");
			 loadQuestion(1);
		}
		if(iQuestion == 2){
			 m_txtWon.setText("Won $ 2,000");
			 loadQuestion(2);
		}
		if(iQuestion == 3){
			 m_txtWon.setText("Won $ 5,000");
			 loadQuestion(3);
		}
		if(iQuestion == 4){
			 m_txtWon.setText("Won $ 10,000");
			 loadQuestion(4);
		}
		if(iQuestion == 5){
			 m_txtWon.setText("Won $ 25,000");
			 loadQuestion(5);
		}
		if(iQuestion == 6){
			 m_txtWon.setText("Won $ 50,000");
			 loadQuestion(6);
		}
		if(iQuestion == 7){
			 m_txtWon.setText("Won $ 100,000");
			 loadQuestion(7);
		}
		if(iQuestion == 8){
			 m_txtWon.setText("Won $ 175,000");
			 loadQuestion(8);
		}
		if(iQuestion == 9){
			 m_txtWon.setText("Won $ 300,000");
			 loadQuestion(9);
		}
		if(iQuestion == 10){
			 m_txtWon.setText("Won $ 500,000");
			 loadQuestion(10);
		}
		if(iQuestion == 11){
			 m_txtWon.setText("You are Smarter than A 5th Grader");
			 
			 m_btnA.setText("");
			 m_btnB.setText("");
             m_btnC.setText("");
             m_btnD.setText("");
             m_txtQuestion.setText("");
             
             Intent intent = new Intent();
        		startActivity(intent.setClass(this, End.class));
        		finish();
		}
	}

	/**
	 * Restarts the 60 s timer and fills the question and the four buttons from m_Questions; qsno
	 * must be below its size of 11. The hint line is cleared so a lifeline message does not carry
	 * over to the next question.
	 */
	public void loadQuestion(int qsno) {
       timer.start();
       
	   String strQs      = m_Questions.get(qsno).getQs();
	   String strOptiona = m_Questions.get(qsno).getOptiona();
	   String strOptionb = m_Questions.get(qsno).getOptionb();
	   String strOptionc = m_Questions.get(qsno).getOptionc();
	   String strOptiond = m_Questions.get(qsno).getOptiond();
	   
	   m_txtNotify.setText("");
	   m_txtNotify.setBackgroundResource(android.R.color.transparent);
	   m_txtQuestion.setText(strQs);

	   m_btnA.setText(strOptiona);
	   m_btnB.setText(strOptionb);
	   m_btnC.setText(strOptionc);
	   m_btnD.setText(strOptiond);
	}
	
	/**
	 * Fills m_Questions with 11 questions chosen at random from the first 162 entries of
	 * getAllQuestIds, with no index picked twice. The id array must hold at least 162 entries.
	 */
	private void initQuestions(){
	    final int QUERRY_COUNT = 11;
	    final int QUEST_COUNT = 162;
	    
		int qsCount = QUERRY_COUNT - 1;
		int j       = -1;
		int iRand   = 0;
		
		int[] arrRecorded = new int[QUERRY_COUNT];
		int[] arrIds      = null;
		
		m_Questions.clear();
		
	    arrIds = m_DBHandler.getAllQuestIds();
	    
		// -1 marks an empty slot; it never equals a drawn index, which is 0 to 161.
		for (int i = 0; i < QUERRY_COUNT; i++) {
	    	arrRecorded[i] = -1;
	    }
	    
		// pick random questions, skipping indices already chosen
		while(qsCount != -1){
			// Math.random() is below 1, so iRand lies in 0 to 161.
			iRand = (int)(Math.random() * QUEST_COUNT);
			
			j = 0;
			while(j < QUERRY_COUNT){
				if (arrRecorded[j++] == iRand){
					// -1 flags a repeat, so this draw is dropped and the loop draws again.
					iRand = -1;
					break;
				}
			}
			if(iRand != -1)	{
				Question quest = m_DBHandler.getQuestItem(arrIds[iRand]);
				m_Questions.add(quest);
				// qsCount runs from 10 down to 0, so picks fill slots 0 to 10 in turn; the loop
				// ends when qsCount reaches -1 after the 11th pick.
				arrRecorded[QUERRY_COUNT - 1 - qsCount] = iRand;
				qsCount--;
			}
		}
	}

	/**
	 * Handles an answer from a tap or from the copy lifeline. The buttons are disabled at once so
	 * a second answer cannot be given, and this also tells onResume and the copy lifeline that an
	 * answer is on screen. The choice counts as right when its text equals the current answer,
	 * ignoring case.
	 */
	private void onButtonClicked(int buttonId) {
		String strValue;
		
		m_btnA.setEnabled(false);
		m_btnB.setEnabled(false);
		m_btnC.setEnabled(false);
		m_btnD.setEnabled(false);
		timer.cancel();
		mp.pause();
		
		if( buttonId == 0 ) {
		    strValue = m_btnA.getText().toString(); 
		}
		else if( buttonId == 1 ) {
		    strValue = m_btnB.getText().toString();
		}
		else if( buttonId == 2 ) {
		    strValue = m_btnC.getText().toString();
		}
		else if( buttonId == 3 ) {
		    strValue = m_btnD.getText().toString();
		}   
		else {
		    return;	    	
		}
		
		
		// Right answer: the chosen button takes the correct image and the right sound plays. After
		// 6 s the buttons are reset and the next question is shown; after the 11th,
		// showQuestion(11) opens End.
		if (m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(strValue)){
	    	if( buttonId == 0 ) {
	    		m_btnA.setBackgroundResource(R.drawable.img_main_correct);
	    		m_btnA.setTextColor(Color.BLACK);
	    		
	    	}else if( buttonId == 1 ){
	    		m_btnB.setBackgroundResource(R.drawable.img_main_correct);
	    		m_btnB.setTextColor(Color.BLACK);

	    	}else if( buttonId == 2 ){
	    		m_btnC.setBackgroundResource(R.drawable.img_main_correct);
	    		m_btnC.setTextColor(Color.BLACK);

	    	}else if( buttonId == 3 ){
	    		m_btnD.setBackgroundResource(R.drawable.img_main_correct);
	    		m_btnD.setTextColor(Color.BLACK);
	    	}

	        mpright.start();
	        
	        handler.postDelayed(new Runnable() {
				public void run() {
					mp.start();
					
			    	m_btnA.setBackgroundResource(R.drawable.btn_main_a);
			    	m_btnB.setBackgroundResource(R.drawable.btn_main_b);
			    	m_btnC.setBackgroundResource(R.drawable.btn_main_c);
			    	m_btnD.setBackgroundResource(R.drawable.btn_main_d);
			    	
			    	m_btnA.setEnabled(true);
					m_btnB.setEnabled(true);
					m_btnC.setEnabled(true);
					m_btnD.setEnabled(true);
					
					m_btnA.setTextColor(Color.BLACK);
					m_btnB.setTextColor(Color.BLACK);
					m_btnC.setTextColor(Color.BLACK);
					m_btnD.setTextColor(Color.BLACK);
					
					// Moves on to the next question; reaching 11 ends the game in showQuestion.
					m_iCurQs++;
					showQuestion(m_iCurQs);
				}
			}, 6000);	                        
		}
	    else {
	    	// Wrong answer: the chosen button takes the wrong image. Then each button whose text
	    	// matches the answer takes the correct image, so the player sees the right option.
	    	if( buttonId == 0 ){
		    	m_btnA.setBackgroundResource(R.drawable.img_main_wrong);
		    	m_btnA.setTextColor(Color.BLACK);
	    	}
	    	else if( buttonId == 1 ) {
		    	m_btnB.setBackgroundResource(R.drawable.img_main_wrong);
		    	m_btnB.setTextColor(Color.BLACK);
	    	}
	    	else if( buttonId == 2 ) {
		    	m_btnC.setBackgroundResource(R.drawable.img_main_wrong);
		    	m_btnC.setTextColor(Color.BLACK);
	    	}
	    	else if( buttonId == 3 ) {
		    	m_btnD.setBackgroundResource(R.drawable.img_main_wrong);
		    	m_btnD.setTextColor(Color.BLACK);
	    	}
	    	else {
	    		return;	    		
	    	}
	    	
	    	strValue = m_btnA.getText().toString();
	    	if (m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(strValue)){
	    		m_btnA.setBackgroundResource(R.drawable.img_main_correct);
	            m_btnA.setTextColor(Color.BLACK);

	    	}
	    	strValue = m_btnB.getText().toString();
	    	if (m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(strValue)){
	    		m_btnB.setBackgroundResource(R.drawable.img_main_correct);
	            m_btnB.setTextColor(Color.BLACK);
	    	}

	    	strValue = m_btnC.getText().toString();
	    	if (m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(strValue)){
	    		m_btnC.setBackgroundResource(R.drawable.img_main_correct);
	            m_btnC.setTextColor(Color.BLACK);
	    	}

	    	strValue = m_btnD.getText().toString();
	    	if (m_Questions.get(m_iCurQs).getAns().equalsIgnoreCase(strValue)){
	    		m_btnD.setBackgroundResource(R.drawable.img_main_correct);
	            m_btnD.setTextColor(Color.BLACK);
	    	}
	    			    	
	    	timer.cancel();
	        // The music is stopped rather than paused because the game ends here; End opens 2 s
	        // later while the wrong sound plays.
	        mp.stop();
	    	mpwrong.start();
	    	
	        handler.postDelayed(new Runnable() {
				public void run() {
					Intent intent = new Intent();
	    			startActivity(intent.setClass(getBaseContext(), End.class));
	    			finish();
				}
			}, 2000);	     	
		}
	}
}
