/*
 * Sends a URL-encoded form POST on its own thread and reports the outcome to a Handler as a
 * Message with a Bundle. The constructor only stores the URL, parameters and Handler and builds
 * the response handler. run, started through start(), creates the client with timeoutMillis,
 * builds the HttpPost, attaches the form body and executes it. The response handler rejects error
 * statuses, decodes and trims the body, and posts the success message itself, while run's catch
 * posts the failure message. Both paths use the same Handler, which must be non-null.
 */
package app.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;

import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.client.ResponseHandler;

import cz.msebera.android.httpclient.client.methods.HttpPost;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import cz.msebera.android.httpclient.entity.ContentType;

import app.logging.Logger;

import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.client.HttpClient;

import cz.msebera.android.httpclient.params.HttpParams;

import cz.msebera.android.httpclient.protocol.HTTP;

import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

/**
 * Results come back as a Message on the handler. On success HTTP_CONNECTION is 0 and
 * HTTP_REQUEST_VALUE holds the trimmed body. On failure, an error status among them,
 * HTTP_CONNECTION is 1. HTTP_SEND_PARAM always carries the params.
 */
public class HttpRequestTask extends Thread {
    public static Logger LOG = Logger.getLogger(HttpRequestTask.class.getSimpleName());

    /**
     * Created in run, not in the constructor, so each started thread gets its own client and
     * request.
     */
    public HttpClient httpClient = null;
    public HttpPost request = null;
    public String url = null;
    public HashMap<String, String> params = null;
    public ResponseHandler<String> responseHandler = null;
    public Handler handler = null;

    /**
     * run copies it into both the connection timeout and the socket timeout, so it must be set
     * before start().
     */
    public int timeoutMillis = 15000;	// default : 15 sec


    public HttpRequestTask( String url, HashMap<String, String> params, Handler handler) {
        this.url = url;
        this.params = params;
        this.handler = handler;


        // Built here but invoked by httpClient.execute inside run, on the worker thread; an
        // exception it throws propagates out of execute into run's catch, which sends the failure
        // message.
        responseHandler = new ResponseHandler<String>() {
            @Override
            public String handleResponse(HttpResponse httpResponse) throws IOException {
                // An error status, such as 404 or 500, is a failure whatever its body.
                int status = httpResponse.getStatusLine().getStatusCode();
                // For example, a 404 becomes HttpResponseException(404, reason) and no success
                // message is sent.
                if (status >= 300) {
                    throw new HttpResponseException(status, httpResponse.getStatusLine().getReasonPhrase());
                }
                HttpEntity entity = httpResponse.getEntity();
                if (entity == null) {
                    throw new IllegalArgumentException("HTTP entity may not be null");
                }
                // Read the entity body as text in the entity's charset, or the default one.
                InputStream stream = entity.getContent();
                String result;
                if (stream == null) {
                    result = null;
                } else {
                    try {
                        // The body is buffered in an int-indexed char array, so a declared length
                        // above Integer.MAX_VALUE is rejected.
                        if (entity.getContentLength() > Integer.MAX_VALUE) {
                            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
                        }
                        // A missing length arrives as a negative value and falls back to a
                        // 4096-char starting buffer; a known length only sizes the first
                        // allocation, since the loop grows the buffer as needed.
                        int capacity = (int) entity.getContentLength();
                        if (capacity < 0) {
                            capacity = 4096;
                        }
                        Charset charset;
                        try {
                            ContentType contentType = ContentType.get(entity);
                            if (contentType != null) {
                                charset = contentType.getCharset();
                            } else {
                                charset = null;
                            }
                        } catch (UnsupportedCharsetException e) {
                            throw new UnsupportedEncodingException(e.getMessage());
                        }
                        // Without a charset in the Content-Type, the client library's default
                        // content charset decodes the bytes.
                        Charset readCharset = charset == null ? HTTP.DEF_CONTENT_CHARSET : charset;
                        Reader reader = new InputStreamReader(stream, readCharset);
                        char[] buffer = new char[capacity];
                        char[] chunk = new char[1024];
                        int length = 0;
                        while (true) {
                            int read = reader.read(chunk);
                            if (read == -1) {
                                break;
                            }
                            // Counts from 1 to 1024 are appended, 0 reads again, and anything
                            // outside 0..1024 breaks the Reader contract and throws.
                            if (read >= 0) {
                                if (read <= 1024) {
                                    if (read == 0) {
                                        continue;
                                    }
                                    int newLength = length + read;
                                    if (newLength > buffer.length) {
                                        // Grows to at least double: a 4096-char buffer holding
                                        // 4000 chars needs 5024 after a 1024-char read and gets an
                                        // 8192-char array.
                                        char[] grown = new char[Math.max(buffer.length << 1, newLength)];
                                        System.arraycopy(buffer, 0, grown, 0, length);
                                        buffer = grown;
                                    }
                                    System.arraycopy(chunk, 0, buffer, length, read);
                                    length = newLength;
                                    continue;
                                }
                            }
                            throw new IndexOutOfBoundsException("off: 0 len: " + read + " b.length: 1024");
                        }
                        result = new String(buffer, 0, length);
                    } finally {
                        // Closing in finally releases the stream even when decoding throws.
                        stream.close();
                    }
                }
                // Surrounding whitespace is stripped, so a body of "  OK\n" arrives as "OK".
                result = result.trim();

                Handler handler = HttpRequestTask.this.handler;
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                RequestParams data = new RequestParams();
                data.params = HttpRequestTask.this.params;
                bundle.putInt("HTTP_CONNECTION", 0);
                bundle.putString("HTTP_REQUEST_VALUE", result);
                bundle.putSerializable("HTTP_SEND_PARAM", data);
                msg.setData(bundle);
                // Sent from the worker thread; the Handler delivers it on its own looper's thread.
                handler.sendMessage(msg);

                // run discards what execute returns, so results reach the caller only through the
                // message.
                return null;
            }
        };
    }

    /**
     * Expects request to exist, so run calls it only after building the HttpPost; each value must
     * be non-null because toString is called on it, and the pairs are URL-encoded as UTF-8.
     */
    public void setFormEntity(HashMap<String, String> params) throws UnsupportedEncodingException {
        if(params == null) {
            // With no params, the POST is sent without a body.
            return;
        }
        List<BasicNameValuePair> formParams = new ArrayList<BasicNameValuePair>();
        Set<String> keys = params.keySet();
        for(String key : keys) {
            formParams.add(new BasicNameValuePair(key, params.get(key).toString()));
        }
        UrlEncodedFormEntity postParams = new UrlEncodedFormEntity(formParams, "UTF-8");
        this.request.setEntity(postParams);
    }

    @Override
    public void run() {
        try {
            httpClient = new DefaultHttpClient();
            HttpParams httpParams = httpClient.getParams();
            if (httpParams == null) {
                throw new IllegalArgumentException("HTTP parameters may not be null");
            }
            httpParams.setIntParameter("http.connection.timeout", timeoutMillis);
            httpParams.setIntParameter("http.socket.timeout", timeoutMillis);

            request = new HttpPost(url);
            setFormEntity(params);

            httpClient.execute(request, responseHandler);
        } catch (Exception e) {
            // Any Exception from client setup, form encoding, the network or the response handler
            // ends up here, so errors reach the caller as a message rather than ending the thread;
            // the failure bundle has no HTTP_REQUEST_VALUE.
            Handler handler = this.handler;
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            RequestParams data = new RequestParams();
            data.params = params;
            bundle.putSerializable("HTTP_SEND_PARAM", data);
            bundle.putInt("HTTP_CONNECTION", 1);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } finally {
            // Each run makes its own client, so its pooled connections are closed as it ends.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
