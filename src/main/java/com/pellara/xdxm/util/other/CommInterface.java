/*
 * Sends an image file to a server as a multipart POST and reports the outcome to the caller's
 * Handler, and builds the common parameter sets sent with other requests. uploadFile streams the
 * file at imgPath into one form part, then reads and parses the JSON reply. On success it posts a
 * message carrying the uploaded resource string; a non-200 reply or any exception posts the empty
 * message 12580 instead. It blocks on network I/O, so it has to run off the main thread, where
 * Android forbids network calls. The two static builders read the app version, the OS release and
 * the API level, and the first also adds a stored session token.
 */
package com.pellara.xdxm.util.other;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pellara.xdxm.util.database.SaveData;
import com.pellara.xdxm.util.http.BaseRequest;
import com.pellara.xdxm.util.update.AppManager;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 
 * @Description: 公共接口类
 * @Package com.pellara.xdxm.util.other
 */
public class CommInterface implements Contanls {

	private static final String LOG_TAG = "CommInterface ";

	private Context context;
	/**
	 * Receives the upload result messages; only the two-argument constructor sets it, so
	 * uploadFile has to be called on an instance built that way.
	 */
	private Handler handler;

	public CommInterface(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	public CommInterface(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 
	 * @功能说明：上传图片
	 * @param picType
	 * @param actionUrl
	 * @param imgPath
	 * @param msgWhat
	 * @param temptoken
	 */
	public void uploadFile(String picType, String actionUrl, String imgPath,
			int msgWhat, String temptoken) {
		Log.e("图片上传1", "url==" + actionUrl + picType);

		DataOutputStream ds = null;
		FileInputStream fStream = null;
		try {
			String end = "\r\n";
			String twoHyphens = "--";
			String boundary = "*****";

			String newName = "image.jpg";

			// The query is picType and temptoken joined with nothing between them: for an
			// actionUrl A, a picType of "t=" and a token of "abc" give A?t=abc.
			URL connectUrl = new URL(actionUrl + "?" + picType + temptoken);
			Log.e("图片上传", "url==" + actionUrl);

			HttpURLConnection conn = (HttpURLConnection) connectUrl
					.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");

			// The boundary declared here must match the delimiter lines written to the body below:
			// each part opens with "--*****" and the body ends with "--*****--".
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + boundary);

			ds = new DataOutputStream(conn.getOutputStream());
			ds.writeBytes(twoHyphens + boundary + end);
			// The field is always named file and the file name is always image.jpg, whatever the
			// name or type of the file at imgPath.
			ds.writeBytes("Content-Disposition: form-data; "
					+ "name=\"file\";filename=\"" + newName + "\"" + end);

			// The blank line ends the part headers, and the raw file bytes follow it with no
			// Content-Type header for the part.
			ds.writeBytes(end);

			fStream = new FileInputStream(imgPath);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];

			int length = -1;

			// Copies the file 1 KB at a time and writes only the count actually read, so a final
			// partial chunk of, say, 300 bytes is not padded.
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			ds.writeBytes(end);
			// The trailing "--" after the boundary marks the end of the multipart body.
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
			Log.e("图片上传",
					"DataOutputStream==" + twoHyphens + boundary + twoHyphens
							+ end);

			// The body is flushed and closed before the response code is requested, so the server
			// receives the whole request first.
			fStream.close();
			ds.flush();
			ds.close();

			int res = conn.getResponseCode();
			Log.e("上传头像返回码", "" + res);
			// A non-200 reply, like any exception, sends message 12580. A 200 reply whose success
			// is not 0 sends nothing.
			if (res == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				StringBuffer reply = new StringBuffer();
				int ch;
				while ((ch = is.read()) != -1) {
					reply.append((char) ch);
				}

				is.close();

				// Each byte was appended as one char in the range 0 to 255, which is the
				// ISO-8859-1 mapping. Re-encoding with ISO-8859-1 recovers the exact bytes, so
				// they can then be decoded as UTF-8 and multi-byte characters in the reply stay
				// intact.
				String json = new String(reply.toString().getBytes("ISO-8859-1"),
						"UTF-8");

				Log.e("devlog", json);

				// Throws JSONException if the reply is not JSON or lacks success, entities or
				// resource; the catch below then sends 12580.
				JSONObject object = new JSONObject(json);

				if (object.getInt("success") == 0) {
					JSONObject dataJsonObject = object.getJSONObject("entities");

					Log.e("图片上传", "11111111==");
					// what is REQUEST_CODE_001 (10086) for every successful upload, and the
					// caller's msgWhat travels in arg1 to tell uploads apart. obj and the picurl
					// extra both hold the server's resource string, while pathurl and fileurl both
					// hold the local imgPath.
					Message msg = new Message();
					msg.arg1 = msgWhat;
					msg.what = Contanls.REQUEST_CODE_001;

					msg.obj = dataJsonObject.getString("resource");

					Log.e("图片上传", "2222222222==");

					Bundle bundle = new Bundle();
					bundle.putString("pathurl", imgPath);
					bundle.putString("picurl",
							dataJsonObject.getString("resource"));
					bundle.putString("fileurl", imgPath);

					msg.setData(bundle);
					handler.sendMessage(msg);

				}

			} else {
				handler.sendEmptyMessage(12580);
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(12580);
		} finally {
			// closed above on success; here also when writing the file fails
			try {
				if (fStream != null) {
					fStream.close();
				}
				if (ds != null) {
					ds.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * @功能说明：BasicParams
	 * @param context
	 * @return
	 */
	public static BaseRequest getBasicRequestParams(Context context) {
		// Each call builds a new request with four entries. The session token is the element at
		// index 3 of the array SaveData.getData returns, so that array must have at least four
		// elements.
		final BaseRequest baseRequest = new BaseRequest();
		baseRequest.put("appversion", AppManager.getVersionName(context));// 版本号
		baseRequest.put("systemversion", SystemUtils.getSystemVersion());
		baseRequest.put("apiversion", SystemUtils.getAPIVersion());
		baseRequest.put("sessiontoken", SaveData.getData(context)[3]);
		return baseRequest;
	}

	/**
	 * Holds the same entries as getBasicRequestParams without the session token, for calls that
	 * send none.
	 */
	public static BaseRequest getNoSessionBasicRequestParams(Context context) {
		final BaseRequest baseRequest = new BaseRequest();
		baseRequest.put("appversion", AppManager.getVersionName(context));// 版本号
		baseRequest.put("systemversion", SystemUtils.getSystemVersion());
		baseRequest.put("apiversion", SystemUtils.getAPIVersion());
		return baseRequest;
	}

}
