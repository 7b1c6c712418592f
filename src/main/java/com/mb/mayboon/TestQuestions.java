/*
 * Runs a question-by-question test on a two-page ViewFlipper. Page 0 shows one question with its
 * options, and page 1 shows the result text with buttons to confirm it or retake the test.
 * onCreate reads the subject id and title from the intent, builds the views and starts a
 * background load with TestQuestionsCallback. submitAnswer starts another background task for the
 * chosen option. showQuestion advances questionIndex and either draws the next question or, once
 * questionData carries a non-empty TestResult, flips to the result page. The package-private
 * fields are the state that those callbacks, given this activity, can reach.
 */
package com.mb.mayboon;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mb.mayboon.adapter.QuestionAdapter;
import com.mb.mayboon.control.LoadInfoView;
import com.mb.mayboon.control.TopSiteView;
import com.mb.mayboon.control.VerticalScrollTextView;
import com.mb.mayboon.task.ProgressThread;
import com.mb.mayboon.util.BitmapUtil;
import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class TestQuestions extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * Images for the digits 0 to 9, indexed by digit value, used to draw the question number as
	 * two images.
	 */
	private int[] digitDrawables = { R.drawable.question_0, R.drawable.question_1, R.drawable.question_2, R.drawable.question_3, R.drawable.question_4, 
												R.drawable.question_5, R.drawable.question_6, R.drawable.question_7, R.drawable.question_8, R.drawable.question_9};

	// viewflipper component
	private ViewFlipper viewFlipper;
	/**
	 * Fades the options list in from 10% to full opacity over 500 ms each time a new question is
	 * drawn.
	 */
	private Animation listFadeInAnimation;
	/**
	 * Cross-fade of 500 ms in each direction, applied whenever the flipper changes page.
	 */
	private Animation flipperInAnimation, flipperOutAnimation;
	/**
	 * Animation for the +1 text that plays when the result is confirmed.
	 */
	private Animation addOneAnimation;
	// top title
	private TopSiteView topSiteView;
	private String title;
	// load info view
	LoadInfoView loadInfoView;
	// middle content
	private TextView questionTitleText;
	private ImageView qrCodeImage;
	private ImageView questionDigitOne, questionDigitTwo;
	private ImageView successImage;
	private TextView pageNumberText;
	private TextView addOneText;
	TextView joinCountText;
	TextView topCountText;
	VerticalScrollTextView introductionText;
	private SeekBar progressBar;
	private ListView optionsList;
	// answer layout
	private TextView contentText;
	private Button accurateButton;
	private Button tryAgainButton;
	// parameters
	int testSubjectId;
	// adapters
	private QuestionAdapter optionsAdapter;
	// storages
	Map<String, String> testSubject = new HashMap<String, String>();
	Map<String, String> questionData = new HashMap<String, String>();
	List<Map<String, String>> optionList = new ArrayList<Map<String, String>>();
	/**
	 * Index of the question on screen; -1 means none yet, so the first showQuestion call moves it
	 * to 0 and shows number 1.
	 */
	private int questionIndex = -1;
	/**
	 * Announced number of questions; showQuestion divides by it only when it is at least the
	 * displayed number, so that division never sees zero.
	 */
	int questionCount;
	/**
	 * Lets the confirm button start the save task once per result; a retake sets it back to true.
	 */
	private boolean canAnswer = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_questions);

		addFocusListeners();

		initViews();
		// Loading comes after initViews, because it uses loadInfoView and the options adapter set
		// up there.
		loadQuestions();
	}

	private void initViews() {
		addOneAnimation = AnimationUtils.loadAnimation(this, R.anim.add_one);
		
		loadInfoView = (LoadInfoView) findViewById(R.id.loadInfoView);

		// A missing extra gives subject id 0 and a null title.
		testSubjectId = getIntent().getIntExtra("TestSubjectId", 0);
		title = getIntent().getStringExtra("Title");

		listFadeInAnimation = new AlphaAnimation(0.1f, 1.0f);
		listFadeInAnimation.setDuration(500);

		// flipper animations
		flipperInAnimation = new AlphaAnimation(0.1f, 1.0f);
		flipperInAnimation.setDuration(500);
		flipperOutAnimation = new AlphaAnimation(1.0f, 0.1f);
		flipperOutAnimation.setDuration(500);
		viewFlipper = (ViewFlipper) findViewById(R.id.vf);
		viewFlipper.setInAnimation(flipperInAnimation);
		viewFlipper.setOutAnimation(flipperOutAnimation);

		// buttons
		accurateButton = (Button) findViewById(R.id.btnAccurate);
		accurateButton.setOnClickListener(this);
		tryAgainButton = (Button) findViewById(R.id.btnTryAgain);
		tryAgainButton.setOnClickListener(this);

		// top site view
		topSiteView = (TopSiteView) findViewById(R.id.site);
		topSiteView.setTitle(title);

		// questions content
		questionTitleText = (TextView) findViewById(R.id.tvQuestionTitle);
		introductionText = (VerticalScrollTextView) findViewById(R.id.tvTestIntroduction);
		qrCodeImage = (ImageView) findViewById(R.id.ivQRCode);
		qrCodeImage.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.q_code));

		questionDigitOne = (ImageView) findViewById(R.id.ivQuestionsNumberOne);
		questionDigitTwo = (ImageView) findViewById(R.id.ivQuestionsNumberTwo);
		successImage = (ImageView) findViewById(R.id.ivSuccessSmall);
		successImage.setImageBitmap(BitmapUtil.loadBitmap(this, R.drawable.success_smail));
		pageNumberText = (TextView) findViewById(R.id.tvPageNumber);
		addOneText = (TextView) findViewById(R.id.tvAddOne_Animation);
		// The +1 text stays hidden until the confirm button animates it.
		addOneText.setVisibility(View.INVISIBLE);
		pageNumberText.setVisibility(View.GONE);
		joinCountText = (TextView) findViewById(R.id.tvUserCount_join);
		topCountText = (TextView) findViewById(R.id.tvUserCount_top);
		// question area
		optionsList = (ListView) findViewById(R.id.lvQuestion);
		// answer area
		contentText = (TextView) findViewById(R.id.tvContent);
		progressBar = (SeekBar) findViewById(R.id.skbTestProgress);
		// The seek bar only displays progress: disabling it and turning off clicks, selection and
		// focus keeps users from dragging it and keeps D-pad focus away from it.
		progressBar.setEnabled(false);
		progressBar.setClickable(false);
		progressBar.setSelected(false);
		progressBar.setFocusable(false);

		// The adapter wraps optionList itself, so showQuestion refills that same list instance and
		// then notifies, rather than swapping in a new list.
		optionsAdapter = new QuestionAdapter(this, optionList);
		optionsList.setAdapter(optionsAdapter);
		// A tap on an option goes to TestQuestionClickListener, which is built with this activity.
		optionsList.setOnItemClickListener(new TestQuestionClickListener(this));
	}

	/**
	 * Runs TestQuestionsCallback on a ProgressThread and puts loadInfoView into its loading state
	 * while it runs.
	 */
	private void loadQuestions() {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.setListener(new TestQuestionsCallback(this));
		progressThread.start();
		
		loadInfoView.startLoading();
	}

	/**
	 * Sends the chosen option through TestSubjectDetailCallback on a ProgressThread, showing the
	 * same loading view as the first load.
	 */
	final void submitAnswer(String optionIndex) {
		ProgressThread progressThread = new ProgressThread(this);
		progressThread.setListener(new TestSubjectDetailCallback(this, optionIndex));
		progressThread.start();
		
		loadInfoView.startLoading();
	}

	/**
	 * Example: with questionIndex at -1 and questionCount 5, the first call shows 1/5 and a
	 * progress of 1*100/5 = 20.
	 */
	final void showQuestion() {
		questionIndex += 1;
		int displayIndex = questionIndex + 1;
		// questionData must contain a TestResult entry, even an empty one, before this runs; a
		// non-empty value ends the test.
		if (questionData.get("TestResult").length() <= 0) {
			optionsList.startAnimation(listFadeInAnimation);
			// show questions options
			optionList.clear();
			// The new options come from the nested OptionsItems entry of questionData and replace
			// the previous question's options.
			optionList.addAll(JsonUtil.parseNestedList(questionData, "OptionsItems"));
			optionsAdapter.notifyDataSetChanged();

			// show current title
			questionTitleText.setText(Html.fromHtml("" + questionData.get("Question")));
			// When questions go past the announced count, the label shows n/n and the bar stays at
			// 100; for example, question 6 with a count of 5 shows 6/6.
			if (displayIndex > questionCount) {
				pageNumberText.setText("" + displayIndex + "/" + displayIndex);
				progressBar.setProgress(100);
			} else {
				pageNumberText.setText("" + displayIndex + "/" + questionCount);
				// Integer percentage rounded down: question 2 of 3 gives 200/3 = 66.
				progressBar.setProgress((displayIndex * 100) / questionCount);
			}
			// Example: 7 draws the digits 0 and 7, while 12 takes the two-digit branch.
			if (displayIndex < 10) {
				// single digit, padded with a leading zero
				questionDigitOne.setImageBitmap(BitmapUtil.loadBitmap(this, digitDrawables[0]));
				questionDigitTwo.setImageBitmap(BitmapUtil.loadBitmap(this, digitDrawables[displayIndex]));
			} else {
				// draw two digits
				Stack<Integer> numbers = DateUtil.splitDigits(displayIndex);
				// Entries 0 and 1 of the split digits fill the left and right images; any further
				// digits are not drawn.
				questionDigitOne.setImageBitmap(BitmapUtil.loadBitmap(this, digitDrawables[numbers.get(0)]));
				questionDigitTwo.setImageBitmap(BitmapUtil.loadBitmap(this, digitDrawables[numbers.get(1)]));
			}
		} else {
			// show result screen
			pageNumberText.setText("" + displayIndex + "/" + displayIndex);
			// The result step advances the index too, so after five questions the result page
			// shows 6/6.
			progressBar.setProgress(100);
			viewFlipper.setDisplayedChild(1);
			contentText.setText(questionData.get("TestResult"));
			// Pressing D-pad down from the result text moves focus to the confirm button.
			contentText.setNextFocusDownId(R.id.btnAccurate);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTryAgain:
			// restart the test
			canAnswer = true;
			questionIndex = -1;
			pageNumberText.setText("0/0");
			progressBar.setProgress(0);
			questionDigitOne.setImageResource(digitDrawables[0]);
			questionDigitTwo.setImageResource(digitDrawables[0]);
			// clear options
			optionList.clear();
			optionsAdapter.notifyDataSetChanged();
			// show questions screen
			viewFlipper.setDisplayedChild(0);
			// reload questions
			loadQuestions();
			break;
		case R.id.btnAccurate:
			// only counted once per result
			if (canAnswer) {
				addOneText.setVisibility(View.VISIBLE);
				addOneText.startAnimation(addOneAnimation);
				// The flag is cleared before the save thread starts, so further presses on the
				// same result do nothing.
				canAnswer = false;
				// TestQuestionsSaveTask runs on a plain Thread rather than a ProgressThread, so no
				// loading view is shown for it.
				new Thread(new TestQuestionsSaveTask(TestQuestions.this)).start();
				addOneAnimation.setAnimationListener(new AddOneAnimationListener(this));
				addOneText.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}

	/**
	 * Focus on any view this is registered with moves the activity's focus highlight onto that
	 * view; losing focus hides the highlight.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			focusManager.highlightView(v);
		} else {
			focusManager.hide();
		}
	}
}
