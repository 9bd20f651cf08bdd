/*
 * Shows a reminder dialog that can download and install a new APK. Each constructor calls init
 * with a type that picks which buttons show, then sets the message and cancel label. The
 * four-argument form also keeps the download URL and whether the upgrade is forced ("1"). Pressing
 * confirm hides the buttons and runs the inner AsyncTask, which saves the URL's body to a file and
 * shows progress in the bar. On completion the APK is installed only if its package name and
 * signatures match the running app; otherwise the file is deleted. Cancel or Back on a forced
 * upgrade posts a MessageEvent through EventBus before dismissing.
 */
package com.pellara.xdxm.util.update;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellara.xdxm.EBApplication;
import com.pellara.xdxm.R;
import com.pellara.xdxm.capabilities.log.EBLog;
import com.pellara.xdxm.constant.MessageEvent;
import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.other.Contanls;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;

/**app更新提醒*/
public class UpdateDialog extends Dialog implements View.OnClickListener{
	
	private TextView content; 
	private TextView txtTitle; 
	private TextView mSure, mCancel, mProgressText;
	private LinearLayout layDownload;
	private LinearLayout layout_button;
	private ProgressBar mBar;
	
	
	/**
	 * Download address passed to UpdateService; the one- and two-argument constructors never set
	 * it.
	 */
	private String mFileUrl = "";
	/**
	 * Only the exact string "1" marks a forced upgrade; null or any other value is treated as
	 * optional.
	 */
	private String vs_upforce = "";
	private Context mContext;
	private String message = "";
	
	/**
	 * Target APK, assigned in the background task before the status check, so a failed run can
	 * still delete it afterwards.
	 */
	private File mFile;
	/**
	 * Content length reported by the server, negative when unknown; set on the worker thread
	 * before readStream reads it.
	 */
	private int maxLenght = 0;
	
	
	/**
	 * message is stored before init, so init's content.setText shows it; type 3 hides confirm and
	 * progress, and the cancel label is then replaced with 退出.
	 */
	public UpdateDialog(Context context, String msg) {
		super(context, R.style.dialog);
		this.message = msg;
		init(context, 3);
		mSure.setClickable(false);
		mCancel.setText("退出");
	}
	/**
	 * 构造Dialog
	 * 
	 * @param context 不能为 ApplicationContext,如果为Activity也需要销毁时进关闭dialog,以防止窗口泄露.
	 * @param msg 提醒内容
	 * @param url 安装包下载地址
	 * @param upforce 为"1"时强制升级
	 */
	public UpdateDialog(Context context, String msg, String url, String upforce) {
		super(context, R.style.dialog);
		EBLog.i("==", "context==" +context+"  message=="+msg+"  fileUrl==" +url + "  vs_upforce==" +upforce);
		init(context, 2);
		
		// Without external storage the confirm button is made unclickable and the text replaced,
		// so no download can start.
		if(!EBApplication.hasSdcard()){
			this.message = "未检测到您的手机SD卡,请确认设备正常";
			mCancel.setText("退出");
			mSure.setClickable(false);
		}else{
			this.message = msg;
			mSure.setClickable(true);
		}
		// Needed because init ran while message still held its initial value.
		content.setText(this.message);
		
		mFileUrl = url;
		vs_upforce = upforce;
		
		if("1".equals(vs_upforce)){
			//强制升级
			mCancel.setText("退出");
		}else{
			//非强制升级
			mCancel.setText("下次再说");
		}
		
	}

	/**
	 * Type 1 leaves only the cancel button, labelled 确定; this form alone uses the default theme
	 * instead of R.style.dialog.
	 */
	public UpdateDialog(Context context) {
		super(context);
		init(context,1);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams") 
	private void init(Context context, int type) {
		mContext = context;
		// Inflated with a null parent, so the layout params come from addContentView below rather
		// than from the XML root.
		View layout = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_remind, null);
		addContentView(layout, new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		
		mProgressText = layout.findViewById(R.id.current_progress);
		content = layout.findViewById(R.id.dialog_remind_content_tv);
		txtTitle = layout.findViewById(R.id.dialog_remind_title_tv);
		mSure = layout.findViewById(R.id.dialog_remind_commit_btn);
		mCancel = layout.findViewById(R.id.dialog_cancel_btn);
		layDownload = layout.findViewById(R.id.progress_bar_layout);
		layout_button = layout.findViewById(R.id.layout_button);
		mBar = layout.findViewById(R.id.progress_bar);
		txtTitle.setText("提    示");
		EBLog.i("==", "type==" +type);
		// Types 1 and 3 set up identical views, type 2 keeps confirm and relabels it, and any
		// other value changes nothing here.
		switch (type) {
		case 1:
			mSure.setVisibility(View.GONE);
			layDownload.setVisibility(View.GONE);
			mCancel.setText("确    定");
			break;
		case 2:
			//立即更新
			mSure.setText("立即更新");
			break;
		case 3:
			mSure.setVisibility(View.GONE);
			layDownload.setVisibility(View.GONE);
			mCancel.setText("确    定");
			break;
		default:
			break;
		}
		mCancel.setVisibility(View.VISIBLE);
		mSure.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		content.setText(message);
		
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_remind_commit_btn:
			// Persists a "false" value through SaveData before the download begins.
			SaveData.saveData(getContext(), "", "", "", "false", "", "", "", "", "");
			// Swaps both buttons for the progress area, so neither can be pressed again while the
			// task runs.
			layDownload.setVisibility(View.VISIBLE);
			layout_button.setVisibility(View.GONE);
			mSure.setVisibility(View.GONE);
			mCancel.setVisibility(View.GONE);
			mBar.setVisibility(View.VISIBLE);
			mProgressText.setVisibility(View.VISIBLE);
			content.setText("正在下载");
			
			// An AsyncTask instance can execute only once, so each press builds a new one.
			UpdateService task = new UpdateService();
			task.execute(mFileUrl);
			break;
		case R.id.dialog_cancel_btn:
			//取消按钮
			if ("1".equals(vs_upforce)) {
				//强制升级，点击取消，退出该
				//让主page关闭
				EventBus.getDefault().post( new MessageEvent("UpdateDialog", "1") );
				dismiss();
			} else {
				//非强制升级,点击取消
				dismiss();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	 //获取SD卡可用空间大小
    public long getFreeBlocks() {
        // Returns -1 when storage isn't mounted; otherwise block size times available blocks less
        // four, e.g. 4096-byte blocks with 1000 free give 4096 × 996 = 4079616 bytes.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks() - 4;
            return blockSize * availableBlocks;
        } else {
            return -1;
        }
    }
	
    
    
    /**
     * doInBackground and readStream run on the worker thread; the other callbacks run on the UI
     * thread, so only they touch the views.
     */
    class UpdateService extends AsyncTask<String, Integer, File> {

    	@Override
    	protected File doInBackground(String... params) {
    		try {
    			String downUrl = params[0];
    			String filePath = Contanls.DOWN_PATH;
    			HttpResponse response = DownLoader.downLoadApk(downUrl);
    			StatusLine line = response.getStatusLine();
    			int returnState = line.getStatusCode();
    			// Named after the app's package plus .apk under Contanls.DOWN_PATH, so each
    			// download overwrites the previous file.
    			mFile = new File(filePath + "/" + AppManager.getPackageName(mContext) + ".apk");
    			HttpEntity entity = response.getEntity();
    			maxLenght = (int) entity.getContentLength();
    			// Any status other than 200 skips writing and falls through to return null.
    			if (HttpStatus.SC_OK == returnState) {
    				InputStream is = entity.getContent();
    				FileOutputStream os = null;
    				// Both streams are closed even if the file cannot be created or readStream throws.
    				try {
    					os = new FileOutputStream(mFile);
    					readStream(is, os);
    				} finally {
    					if (os != null) {
    						os.close();
    					}
    					is.close();
    				}
    				// Accepts the file when the length is unknown or the written size matches
    				// exactly; a short file, e.g. after readStream stops on an IOException, yields
    				// null.
    				if (maxLenght < 0 || mFile.length() == maxLenght) {
    					return mFile;
    				}
    			}
    		} catch (Exception e) {
    			// Any exception, including a failure to create the file, is logged and ends in
    			// null, which onPostExecute treats as a failed download.
    			e.printStackTrace();
    		}
    		return null;
    	}

    	/**
    	 * Copies in 10240-byte chunks and swallows IOException, so the caller detects a broken
    	 * transfer only through the length comparison.
    	 */
    	public void readStream(InputStream is, FileOutputStream os) {
			 int len = 0;
			 byte[] buffer = new byte[10240];
			 int currentLenght = 0;
			 try {
				while((len = is.read(buffer)) != -1){
					 //写入文件
					 os.write(buffer, 0, len);
					 currentLenght += len;
					 // e.g. 51200 of 204800 bytes gives floor(25.0) = 25%; no percentage without a length.
					 if (maxLenght > 0) {
						 publishProgress((int)Math.floor((double)currentLenght/maxLenght*100));
					 }
				 }
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

    	@Override
    	protected void onPostExecute(File result) {
    		super.onPostExecute(result);
    		//启动安装
    		if (result != null && hasSameSignature(result)) {
    			mProgressText.setText("下载完成");
    			AppManager.installApk(mContext, result);
    		} else {
    			mProgressText.setText("下载失败");
    			if (mFile != null) {
    				mFile.delete();
    			}
    		}
    		// Runs on both paths, so the completion or failure text stays visible only until the
    		// dialog closes.
    		dismiss();
    	}

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		mProgressText.setText("开始下载");
    	}

    	@Override
    	protected void onProgressUpdate(Integer... values) {
    		super.onProgressUpdate(values);
    		mProgressText.setText("下载进度:" + values[0] + "%");
    		mBar.setProgress(values[0]);
    	}

    	@Override
    	protected void onCancelled() {
    		super.onCancelled();
    		dismiss();
    	}
    }



	@SuppressWarnings("deprecation")
	private boolean hasSameSignature(File apk) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !mContext.getPackageName().equals(archive.packageName)) {
				return false;
			}
			Signature[] installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			return installed != null && Arrays.equals(installed, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors the cancel button: a forced upgrade posts the UpdateDialog event before
		// dismissing, then the default Back handling still runs.
		if ("1".equals(vs_upforce)) {
			//强制升级，点击取消，退出该
			//让主page关闭
			EventBus.getDefault().post( new MessageEvent("UpdateDialog", "1") );
			dismiss();
		} else {
			//非强制升级,点击取消
			dismiss();
		}
		super.onBackPressed();
	}
}
