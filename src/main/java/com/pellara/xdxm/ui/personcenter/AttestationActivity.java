/*
 * Verification overview screen with three rows: identity, education and teacher. Each row's status
 * code is read from the "ShouYeFragment" preference store under its own key and turned into a
 * label by setTexts. Tapping a row opens the matching certification screen. The identity row is
 * blocked once its stored status shows approval.
 */
package com.pellara.xdxm.ui.personcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.constant.Event;
import com.pellara.xdxm.ui.base.BaseActivity;
import com.pellara.xdxm.util.other.MySharepreferences;

public class AttestationActivity extends BaseActivity {

	private LinearLayout layout_one;
	private LinearLayout layout_two;
	private LinearLayout layout_three;

	private TextView tv_mess_one;
	private TextView tv_mess_two;
	private TextView tv_mess_three;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_attestation);
		super.onCreate(savedInstanceState);

	}

	/**
	 * Only looks up views; the listeners and status labels are set in initListeners, which needs
	 * these fields assigned first.
	 */
	@Override
	public void initViews() {
		layout_one = findViewById(R.id.layout_one);
		layout_two = findViewById(R.id.layout_two);
		layout_three = findViewById(R.id.layout_three);
		tv_mess_one = findViewById(R.id.tv_mess_one);
		tv_mess_two = findViewById(R.id.tv_mess_two);
		tv_mess_three = findViewById(R.id.tv_mess_three);

	}

	@Override
	public void initListeners() {
		layout_one.setOnClickListener(this);
		layout_two.setOnClickListener(this);
		layout_three.setOnClickListener(this);

		// Each status is read once, here, and drawn into its row's text view.
		setTexts(MySharepreferences.getString(AttestationActivity.this, "ShouYeFragment", "identity"),tv_mess_one);
		setTexts(MySharepreferences.getString(AttestationActivity.this, "ShouYeFragment", "education"),tv_mess_two);
		setTexts(MySharepreferences.getString(AttestationActivity.this, "ShouYeFragment", "teacher"),tv_mess_three);

	}

	/**
	 * Maps a status code to a label. "1" and "4" both show in-review, "2" shows approved, "3"
	 * shows rejected, and "0" shows needs-review. For example, a stored "3" gives the rejected
	 * label. Any other value, including null, leaves the text unchanged, and the equals checks on
	 * literals cannot throw on null.
	 */
	public void setTexts(String state,TextView textView) {
		if("1".equals(state)){
			textView.setText("审核中");
		}else if("2".equals(state)){
			textView.setText("审核通过");
		}else if("3".equals(state)){
			textView.setText("审核未通过");
		}else if("4".equals(state)){
			textView.setText("审核中");
		}else if("0".equals(state)){
			textView.setText("需审核");
		}

	}

	@Override
	public void initData() {


	}

	@Override
	public void onEventMainThread(Event event) {
		super.onEventMainThread(event);

	}

	@Override
	public void onClick(View v) {

		// Unlike the About screen, this handler has no fast-double-click guard, so rapid taps can
		// open a screen more than once.
		switch (v.getId()) {
			case R.id.layout_one:
				// The status is read from preferences again at tap time. Only the identity row is
				// locked on "2"; the education and teacher rows always open.
				if("2".equals(MySharepreferences.getString(AttestationActivity.this, "ShouYeFragment", "identity"))){
					showToast("审核通过,不能修改");
				}else {
					// A null bundle means the certification screen starts with no extras.
					startActivity(IdentityCertificationActivity.class, null);
				}
				break;
			case R.id.layout_two:
				startActivity(EducationCertificationActivity.class, null);
				break;
			case R.id.layout_three:
				startActivity(TeacherCertificationActivity.class, null);
				break;
			default:
				break;
		}
		// Runs for every click after the switch, including clicks the switch ignores.
		super.onClick(v);
	}

	@Override
	public void setHeader() {
		super.setHeader();
		// Sets the title after the base header setup, which supplies the title view.
		title.setText("资料认证");
	}

	@Override
	public void onSuccess(Object response) {

	}

	@Override
	public void onError(String errorMsg, String code) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}



}
