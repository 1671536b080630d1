/*
 * Hosts a tag search screen in which an edit box in the top bar feeds queries to a
 * SearchTagFragment placed in content_frame, always through doSearch. Queries arrive three ways:
 * typing, debounced by 250 ms through delayHandler; the Enter or Search key, which sets the
 * fragment's canLoad to true; and the IME search action, which sets it to false. initView creates
 * or reuses the fragment and binds the views, so it must run before any listener is wired. Through
 * SearchHostCallback the fragment can fill the box and show or hide the keyboard.
 */
package com.draleren.expressnews.moonshow.compose.editphoto.addtip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvonor.android.R;
import com.google.android.gms.analytics.HitBuilders;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.EditTextWithDeleteButtonExt;
import com.draleren.expressnews.search.SearchHostCallback;

public class ActivityMoonShowSearchTag extends SlideBackAppCompatActivity implements SearchHostCallback {

	private static final String fragmentTag = ActivityMoonShowSearchTag.class.getSimpleName();
	/**
	 * Read from the "key" extra; when it is non-empty the box is prefilled and starts unfocusable.
	 */
	private String initialKeyword = "";
	private EditTextWithDeleteButtonExt searchInput;
	/**
	 * Read from the "Search.Hint" extra and also used as the query when Enter is pressed on an
	 * empty box, so it stays empty when that extra is absent.
	 */
	protected String defaultHint = "";
	private SearchTagFragment searchTagFragment;
	private EditText searchEditText;
	private TextView searchButton;
	private InputMethodManager inputMethodManager;
	/**
	 * Holds at most one pending debounced search, because each edit clears it before posting a new
	 * one.
	 */
	private Handler delayHandler = new Handler();

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialKeyword = getIntent().getStringExtra("key");

		// Asks for the soft keyboard on entry and pans the window, rather than resizing it, while
		// the keyboard is shown.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentView(R.layout.moonshow_activity_search_tag);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Assigns searchEditText and searchTagFragment, which every later step and listener
		// depends on.
		initView();

		Intent it = getIntent();
		if (it.hasExtra("search_key")) {
			// No search fires here, because the text watcher is added only below.
			searchEditText.setText(it.getStringExtra("search_key"));
		}

		searchEditText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(final Editable s) {
				// debounce: search only after typing pauses for 250 ms
				delayHandler.removeCallbacksAndMessages(null);
				delayHandler.postDelayed(()->searchText(s), 250);
			}

			private void searchText(Editable s) {
				doSearch(s.toString());
			}
		});
		searchInput.setOnDeleteClickListener(v -> onClearClick(v));

		if (it.hasExtra("Search.Hint")) {
			defaultHint = it.getStringExtra("Search.Hint");
			searchEditText.setHint(defaultHint);
		} else {
			searchEditText.setHint("搜索品牌、话题或价格");
		}
		searchEditText.setLines(1);
		searchEditText.setEllipsize(TextUtils.TruncateAt.END);

		if (!TextUtils.isEmpty(initialKeyword)) {
			searchEditText.setText(initialKeyword);
			Selection.setSelection(searchEditText.getText(), searchEditText.getText().length());
			// With a prefilled keyword the caret moves to the end and the box stays unfocusable
			// until it is first touched.
			searchEditText.setOnTouchListener(new View.OnTouchListener() {

				// Starts at 1, so the first touch makes it 2 and turns focus on; later touches
				// only keep counting.
				int tapCount = 1;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					tapCount++;
					if (tapCount == 2) {
						setEditFocus(true);
					}

					// Returning false lets the EditText still handle the touch itself.
					return false;
				}
			});
			setEditFocus(false);
		} else {
			setEditFocus(true);
		}
	}

	private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
		// Both the down and up events of Enter or Search are consumed, but only the up event
		// searches, so one press runs one search.
		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
				) {
			// 兼容主键盘的回车键盘事件
			if (event.getAction() == KeyEvent.ACTION_UP) {
				String keyword = searchEditText.getText().toString();
				if (TextUtils.isEmpty(keyword)) {
					keyword = defaultHint;
					// Putting the hint into the box also makes the watcher schedule a debounced
					// search for the same text.
					searchEditText.setText(keyword);
				}
				searchTagFragment.canLoad = true;

				// When both the typed text and the hint are empty, the keyboard stays up and
				// doSearch still receives the empty string.
				if (!TextUtils.isEmpty(keyword)) {
					hideKeyboard();
				}

				doSearch(keyword);
			}
			return true;
		}
		return false;
	}

	private void onClearClick(View v) {
		setEditFocus(true);
		toggleKeyboard(1);
	}

	private void setEditFocus(boolean isFocus) {
		// Both flags are set together because a touch can focus the box only when it is also
		// focusable in touch mode.
		searchEditText.setFocusable(isFocus);
		searchEditText.setFocusableInTouchMode(isFocus);
		searchEditText.requestFocus();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later getIntent calls see the new extras, but onCreate does not run again, so the box
		// and the fragment are not refilled here.
		setIntent(intent);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// This button closes the screen, using the slide-out animation from finish.
		if (id == R.id.search_start_search) {
			finish();
		}
	}


	@Override
	protected void initView() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fTransaction = fm.beginTransaction();

		// Looking up an existing fragment by tag, such as one restored after recreation, keeps a
		// second copy from being added.
		Fragment f = fm.findFragmentByTag(fragmentTag);

		if (null == f) {
			f = SearchTagFragment.newInstance("", getIntent().getStringExtra("search_key"));
			fTransaction.replace(R.id.content_frame, f, fragmentTag);
		} else {
			fTransaction.show(f);
		}

		// Lets the commit go ahead even after the state has been saved, though that transaction
		// may then be lost on restore.
		fTransaction.commitAllowingStateLoss();

		searchTagFragment = (SearchTagFragment) f;

		searchInput = (EditTextWithDeleteButtonExt) findViewById(R.id.search_input);
		searchEditText = searchInput.getEditText();

		searchButton = (TextView) findViewById(R.id.search_start_search);
		searchButton.setOnClickListener(this);

		EditText editText = searchEditText;

		editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChangedCursor(editText, v, hasFocus));
		editText.setOnTouchListener((v, event) -> onTouchShowCursor(editText, v, event));

		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		editText.setHintTextColor(getResources().getColor(R.color.color_aaa));

		float textSize = editText.getTextSize();
		Drawable drawable = getResources().getDrawable(R.drawable.belvonor_search_innericon_gray);
		// Caps the icon at the text size in each dimension; for example, a 26 px text size and a
		// 36 px wide icon give a 26 px wide bound.
		drawable.setBounds(0, 0, (int) Math.min(textSize, drawable.getMinimumWidth()),
				(int) Math.min(textSize, drawable.getMinimumHeight()));
		// Converts 8 dp to pixels, which is 16 px at density 2.
		editText.setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * 8));
		editText.setCompoundDrawables(drawable, null, null, null);
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		editText.setInputType(InputType.TYPE_CLASS_TEXT);

		editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(editText, v, actionId, event));
	}

	private static void onFocusChangedCursor(EditText editText, View v, boolean hasFocus) {
		// The cursor is hidden when the box loses focus and shown again on the next touch by
		// onTouchShowCursor.
		if (!hasFocus) {
			editText.setCursorVisible(false);
		}
	}

	private static boolean onTouchShowCursor(EditText editText, View v, MotionEvent event) {
		editText.setCursorVisible(true);
		return false;
	}

	private boolean onEditorAction(EditText editText, TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按键action
			// Unlike the Enter-key path, this clears canLoad before searching and does not
			// substitute the hint for empty text.
			searchTagFragment.canLoad = false;

			doSearch(searchEditText.getText().toString());

			editText.setCursorVisible(false);

			if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
				hideKeyboard();
			}
		}

		// Returning false lets the default editor-action handling still run after the search.
		return false;
	}

	/**
	 * 开始搜索
	 */
	private void doSearch(String query) {
		searchTagFragment.search(query);
	}


	protected void hideKeyboard() {
		View v = getCurrentFocus();
		if (v != null) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public void setSearchText(String query, boolean isFromHistory) {
		searchEditText.setText(query);
		// The caret goes to the end but is hidden, and the text change also schedules the
		// debounced search through the watcher.
		Selection.setSelection(searchEditText.getText(), searchEditText.getText().length());
		searchEditText.setCursorVisible(false);
	}

	@Override
	public void toggleKeyboard(int showKeyboard) {
		// Any positive value shows the keyboard, while zero or a negative value hides both the
		// keyboard and the cursor.
		if (showKeyboard > 0) {
			inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

		} else {
			searchEditText.setCursorVisible(false);
			hideKeyboard();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// tracker comes from the base class; when it is null, no screen view is sent.
		if (tracker == null) {
			return;
		}
		tracker.setScreenName("dm-ugc-tagsearchresult");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		// Clearing the screen name afterwards keeps later hits from carrying this screen's name.
		tracker.setScreenName((String) null);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending debounced search so that none reaches the fragment after the activity
		// is destroyed.
		delayHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void finishWithoutAnimation() {
		// Bypasses the override below, so the default close transition is used.
		super.finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the slide-to-bottom exit replaces the default transition.
		overridePendingTransition(0, R.anim.slide_out_to_bottom);
	}

}
