package com.altazo.sdk.loader;

import com.altazo.sdk.interfaces.IAltazoProgressListener;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.entity.HttpEntityWrapper;

/**
 * Wraps a request entity and reports upload progress to the listener (when there is one) as the
 * body is written: progress in percent, bytes of this write, bytes sent so far, bytes to send.
 */
public class ProgressEntity extends HttpEntityWrapper {

    private final IAltazoProgressListener listener;

    public ProgressEntity(HttpEntity wrapped, IAltazoProgressListener listener) {
        super(wrapped);
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (listener == null) {
            super.writeTo(out);
            return;
        }
        final long total = getContentLength();
        super.writeTo(new FilterOutputStream(out) {
            private long sent;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                report(len);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                report(1);
            }

            private void report(int len) {
                sent += len;
                long toSend = Math.max(total, sent);
                listener.onUploadUpdate((float) sent / (float) toSend * 100f, len, sent, toSend);
            }
        });
    }
}
