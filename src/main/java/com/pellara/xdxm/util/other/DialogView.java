/*
 * Builds and shows the app's custom dialogs for one Activity: a spinning wait indicator with
 * optional text, a two-button confirm dialog, and one- or two-button alerts. Each dialog is
 * created lazily into its own field on the first show call, and later show calls only re-show that
 * same instance, so new titles, texts or listeners passed then are ignored. The wait dialog is the
 * only one whose field is cleared on dismissal, so the next call rebuilds it. showAlertDialog and
 * both showPromptDialog overloads share one field, so whichever runs first fixes its content. The
 * context must be an Activity, since every builder casts it to inflate layouts.
 */
package com.pellara.xdxm.util.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;

@SuppressLint({ "InflateParams", "HandlerLeak" })
public class DialogView {

	private Context context;

	private Dialog waitProgerssDialog;
	private Dialog enterDialog;
	private Dialog alertDialog;

	private String textcontent = "";

	private ImageView progerssImageView;
	private Animation mRefreshAnim;
	private TextView progerssTextView;

	public DialogView(Context context) {
		super();
		this.context = context;
	}

	// Defers work to the thread that created this object: 10086 starts the spinning animation on
	// progerssImageView, and 10087 copies textcontent into progerssTextView. These codes are
	// private to this handler and only match REQUEST_CODE_001 and REQUEST_CODE_002 in value.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10086:
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.zhuan_quan);
				LinearInterpolator lin = new LinearInterpolator();
				// A linear interpolator keeps the rotation speed constant instead of easing it in
				// and out.
				animation.setInterpolator(lin);
				progerssImageView.startAnimation(animation);
				break;
			case 10087:
				progerssTextView.setText(textcontent);
				break;
			default:
				break;
			}
		}
	};

	public void showWaitProgerssDialog(boolean flag) {
		if (waitProgerssDialog == null) {
			waitProgerssDialog = new Dialog(context, R.style.my_dialog);
			// flag decides whether the back key can dismiss the wait dialog; it applies only when
			// the dialog is first built.
			waitProgerssDialog.setCancelable(flag);
			waitProgerssDialog.show();

			View layout = ((Activity) context).getLayoutInflater().inflate(
					R.layout.view_dialog_wait, null);
			waitProgerssDialog.getWindow().setContentView(layout);
			progerssImageView = (ImageView) layout
					.findViewById(R.id.imageview_wait_progress);
			// The spin is posted rather than started directly, so it runs on a later pass of the
			// handler's message loop, after the content view is in place.
			handler.sendEmptyMessage(10086);

			WindowManager.LayoutParams lp = waitProgerssDialog.getWindow()
					.getAttributes();
			// The width is two thirds of the screen width, multiplied before dividing so integer
			// division loses less: 1080 px gives 720, and 1000 gives 666.
			lp.width = (EBApplication.metrics.widthPixels) * 2 / 3;
			waitProgerssDialog.getWindow().setAttributes(lp);
		} else {
			try {
				waitProgerssDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Works like the one-argument form but also fills the text view with content and sets an enter
	// and exit window animation. On a re-show the old text stays, because content is stored only
	// while the dialog is being built.
	public void showWaitProgerssDialog(boolean flag, String content) {
		if (waitProgerssDialog == null) {
			waitProgerssDialog = new Dialog(context, R.style.my_dialog);
			waitProgerssDialog.getWindow().setWindowAnimations(
					R.style.dialogAnimation);
			waitProgerssDialog.setCancelable(flag);
			waitProgerssDialog.show();

			View layout = ((Activity) context).getLayoutInflater().inflate(
					R.layout.view_dialog_wait, null);
			waitProgerssDialog.getWindow().setContentView(layout);
			progerssImageView = (ImageView) layout
					.findViewById(R.id.imageview_wait_progress);
			progerssTextView = (TextView) layout
					.findViewById(R.id.textview_progerss_content);

			// Stored in a field because the text is applied later, when the handler processes
			// message 10087.
			textcontent = content;

			handler.sendEmptyMessage(10086);
			handler.sendEmptyMessage(10087);

			WindowManager.LayoutParams lp = waitProgerssDialog.getWindow()
					.getAttributes();
			lp.width = (EBApplication.metrics.widthPixels) * 2 / 3;
			waitProgerssDialog.getWindow().setAttributes(lp);
		} else {
			try {
				waitProgerssDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// dismiss closes the window, and clearing the field makes the next showWaitProgerssDialog
	// build a fresh dialog. Removing all pending messages stops a queued spin or text update from
	// touching the views of the discarded dialog.
	public void dimissWaitDialog() {
		if (waitProgerssDialog != null) {
			waitProgerssDialog.dismiss();
			waitProgerssDialog.cancel();
			waitProgerssDialog = null;
			handler.removeCallbacksAndMessages(null);
		}
	}

	// Unlike the alert builders, this one sets the content view before the first show. Both
	// buttons run only the supplied listeners, so a listener that should close the dialog must
	// call dismissEnterDialog.
	public void showEnterDialog(String title, String content,
			String cancleContent, String enterContent,
			View.OnClickListener canClickListener, View.OnClickListener enterClickListener) {
		if (enterDialog == null) {
			enterDialog = new Dialog(context, R.style.my_dialog);
			enterDialog.getWindow().setWindowAnimations(
					R.style.dialogAnimation);
			enterDialog.setCancelable(true);

			View layout = ((Activity) context).getLayoutInflater().inflate(
					R.layout.view_dialog_remind, null);
			TextView titleTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_title_tv);
			titleTextView.setText(title);

			TextView contentTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_content_tv);
			contentTextView.setText(content);

			TextView enterTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_commit_btn);
			TextView cancleTextView = (TextView) layout
					.findViewById(R.id.dialog_cancel_btn);

			cancleTextView.setText(cancleContent);
			enterTextView.setText(enterContent);
			cancleTextView.setOnClickListener(canClickListener);
			enterTextView.setOnClickListener(enterClickListener);
			cancleTextView.setVisibility(View.VISIBLE);

			enterDialog.getWindow().setContentView(layout);
			enterDialog.show();
		} else {
			try {
				enterDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Builds a one-button alert sized like the wait dialog. The button runs only
	// enterClickListener, which has to call dismissAlertDialog to close it.
	public void showAlertDialog(String title, String content,
			String enterContent, View.OnClickListener enterClickListener) {
		if (alertDialog == null) {
			alertDialog = new Dialog(context, R.style.dialog);
			alertDialog.getWindow().setWindowAnimations(
					R.style.dialogAnimation);
			alertDialog.setCancelable(true);
			alertDialog.show();

			View layout = ((Activity) context).getLayoutInflater().inflate(
					R.layout.view_dialog_remind, null);
			TextView titleTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_title_tv);
			titleTextView.setText(title);

			TextView contentTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_content_tv);
			contentTextView.setText(content);

			TextView enterTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_commit_btn);

			enterTextView.setText(enterContent);
			enterTextView.setOnClickListener(enterClickListener);

			alertDialog.getWindow().setContentView(layout);

			WindowManager.LayoutParams lp = alertDialog.getWindow()
					.getAttributes();
			lp.width = (EBApplication.metrics.widthPixels) * 2 / 3;
			alertDialog.getWindow().setAttributes(lp);

		} else {
			try {
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// Builds the same one-button layout as showAlertDialog in the shared alertDialog field,
	// without setting the window width.
	public void showPromptDialog(String title, String content,
			String enterContent, View.OnClickListener enterClickListener) {
		if (alertDialog == null) {
			alertDialog = new Dialog(context, R.style.dialog);
			alertDialog.getWindow().setWindowAnimations(
					R.style.dialogAnimation);
			alertDialog.setCancelable(true);
			alertDialog.show();

			View layout = ((Activity) context).getLayoutInflater().inflate(
					R.layout.view_dialog_remind, null);
			TextView titleTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_title_tv);
			titleTextView.setText(title);

			TextView contentTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_content_tv);
			contentTextView.setText(content);

			TextView enterTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_commit_btn);
			enterTextView.setText(enterContent);
			enterTextView.setOnClickListener(enterClickListener);

			alertDialog.getWindow().setContentView(layout);

		} else {
			try {
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// Two-button form with fixed button texts. The cancel button only dismisses the dialog and
	// keeps the instance, so a later call re-shows it unchanged.
	public void showPromptDialog(String title, String content,
			View.OnClickListener enterClickListener) {
		if (alertDialog == null) {
			alertDialog = new Dialog(context, R.style.dialog);
			alertDialog.getWindow().setWindowAnimations(
					R.style.dialogAnimation);
			alertDialog.setCancelable(true);
			alertDialog.show();

			View layout = ((Activity) context).getLayoutInflater().inflate(
					R.layout.view_dialog_remind, null);
			TextView titleTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_title_tv);
			titleTextView.setText(title);

			TextView contentTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_content_tv);
			contentTextView.setText(content);

			TextView enterTextView = (TextView) layout
					.findViewById(R.id.dialog_remind_commit_btn);
			TextView cancelTextView = (TextView) layout
					.findViewById(R.id.dialog_cancel_btn);

			enterTextView.setText("确    定");
			cancelTextView.setText("取    消");
			cancelTextView.setVisibility(View.VISIBLE);
			enterTextView.setOnClickListener(enterClickListener);
			cancelTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});

			alertDialog.getWindow().setContentView(layout);

		} else {
			try {
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	// Hides the shared alert without clearing the field, so a later showAlertDialog or
	// showPromptDialog re-shows this same dialog.
	public void dismissAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	public void dismissEnterDialog() {
		if (enterDialog != null) {
			enterDialog.dismiss();
		}
	}

}
