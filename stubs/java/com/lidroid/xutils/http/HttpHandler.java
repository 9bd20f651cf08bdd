// Stand-in for xUtils' HttpHandler: the real library is not to be had here; one request handed
// on to okhttp3 (which honours the JVM proxy setting), reporting to its RequestCallBack on the
// main thread; cancel() stops the call and its callbacks.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds the request and queues it with okhttp3 as soon as it is constructed, and hands every
 * callback to the main thread through post, which drops any callback still waiting to run once
 * cancel() has been called; unlike xUtils, whose RequestCallBack gets onCancelled after a cancel,
 * this handler then calls nothing at all.
 */
public class HttpHandler<T> {

    // Progress is reported at most this often, and once more when the body is fully written.
    private static final long LOADING_RATE_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;
    private Call call;

    public HttpHandler(OkHttpClient client, String method, String url, RequestParams params,
                       RequestCallBack<T> callBack) {
        this.callBack = callBack;
        post(new Runnable() {
            @Override
            public void run() {
                HttpHandler.this.callBack.onStart();
            }
        });
        try {
            Request request = new Request.Builder().url(url)
                    .method(method, new ProgressBody(params.build())).build();
            call = client.newCall(request);
        } catch (final RuntimeException e) {
            failure(new HttpException(e), e.getMessage());
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (response.isSuccessful()) {
                        post(new Runnable() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void run() {
                                HttpHandler.this.callBack.onSuccess(new ResponseInfo<T>((T) body));
                            }
                        });
                    } else {
                        // For an error status, the msg given to onFailure is the reply body,
                        // whereas xUtils passes the exception's own message, which there is the
                        // status's reason phrase.
                        failure(new HttpException(response.code(), response.message()), body);
                    }
                } catch (IOException e) {
                    failure(new HttpException(e), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    private void failure(final HttpException error, final String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    // Runs on the main thread unless the request was cancelled meanwhile.
    private void post(final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    r.run();
                }
            }
        });
    }

    /**
     * The request body, counting the bytes as they are written to report onLoading.
     */
    private class ProgressBody extends RequestBody {

        private final RequestBody body;

        ProgressBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long current;
                private long last = System.currentTimeMillis();

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    long now = System.currentTimeMillis();
                    if (current == total || now - last >= LOADING_RATE_MS) {
                        last = now;
                        final long written = current;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onLoading(total, written, true);
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
