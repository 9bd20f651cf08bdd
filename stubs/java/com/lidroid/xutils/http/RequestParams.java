// Stand-in for xUtils' RequestParams: the real library is not to be had here; the parts of a
// multipart form, in the order they are added, built with okhttp3.
package com.lidroid.xutils.http;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestParams {

    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void addBodyParameter(String name, String value) {
        builder.addFormDataPart(name, value);
    }

    /**
     * A file part that sends the next length bytes of the stream.
     */
    public void addBodyParameter(String key, final InputStream stream, final long length, String fileName) {
        builder.addFormDataPart(key, fileName, new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source = Okio.source(stream);
                try {
                    sink.write(source, length);
                } finally {
                    source.close();
                }
            }
        });
    }

    RequestBody build() {
        return builder.build();
    }
}
