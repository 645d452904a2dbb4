/*
 * Signs and sends HTTP requests (GET, DELETE, form POST and PUT, multipart POST and PUT) through
 * one pooled client that is built on first use, and returns each response body fully buffered.
 * Each load method checks the abort controller between steps and builds its request through a
 * matching addPayload method. That method signs the HTTP method, the path after the host, the app
 * key, the content type, a millisecond timestamp and the parameters, using the prod or test key.
 * execute then applies timeouts, sends the request, requires status 200 and reads the body with
 * progress updates. All request methods are synchronized, so one loader runs one request at a
 * time.
 */
package com.altazo.sdk.loader;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpStatus;
import ch.boye.httpclientandroidlib.HttpVersion;
import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.client.config.RequestConfig;
import ch.boye.httpclientandroidlib.client.methods.CloseableHttpResponse;
import ch.boye.httpclientandroidlib.client.methods.HttpDelete;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.client.methods.HttpPut;
import ch.boye.httpclientandroidlib.client.methods.HttpRequestBase;
import ch.boye.httpclientandroidlib.client.utils.URLEncodedUtils;
import ch.boye.httpclientandroidlib.config.ConnectionConfig;
import ch.boye.httpclientandroidlib.config.Registry;
import ch.boye.httpclientandroidlib.config.RegistryBuilder;
import ch.boye.httpclientandroidlib.config.SocketConfig;
import ch.boye.httpclientandroidlib.conn.socket.ConnectionSocketFactory;
import ch.boye.httpclientandroidlib.conn.socket.PlainConnectionSocketFactory;
import ch.boye.httpclientandroidlib.conn.ssl.SSLConnectionSocketFactory;
import ch.boye.httpclientandroidlib.conn.ssl.SSLContextBuilder;
import ch.boye.httpclientandroidlib.conn.ssl.SSLContexts;
import ch.boye.httpclientandroidlib.entity.ContentType;
import ch.boye.httpclientandroidlib.entity.StringEntity;
import ch.boye.httpclientandroidlib.entity.mime.MultipartEntityBuilder;
import ch.boye.httpclientandroidlib.entity.mime.content.ByteArrayBody;
import ch.boye.httpclientandroidlib.entity.mime.content.StringBody;
import ch.boye.httpclientandroidlib.impl.client.CloseableHttpClient;
import ch.boye.httpclientandroidlib.impl.client.HttpClientBuilder;
import ch.boye.httpclientandroidlib.impl.client.HttpClients;
import ch.boye.httpclientandroidlib.impl.conn.PoolingHttpClientConnectionManager;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;
import ch.boye.httpclientandroidlib.util.CharArrayBuffer;

import com.altazo.sdk.exceptions.ResponseCodeException;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoAbortController;
import com.altazo.sdk.interfaces.IAltazoProgressListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class ApacheResourceLoader {
    /**
     * Chunk size for reading upload files into memory and for reading response characters in
     * toString.
     */
    private static final int FILE_BUFFER_SIZE = 1024;
    /**
     * Charset name used to turn the buffered response text back into bytes for
     * InputStreamWrapper.inputStream.
     */
    private static final String charsetType = "UTF-8";

    /**
     * Log prefixes: NETWORK_RESPONSE marks a received body and NETWORK_ENCODED marks the encoded
     * parameters about to be sent.
     */
    private static final String NETWORK_RESPONSE = "NETWORK_RESPONSE: ";
    private static final String NETWORK_ENCODED = "NETWORK_ENCODED: ";

    /**
     * Null until getClient first calls createClient; after that it is reused for every request,
     * and nothing in this class closes or resets it.
     */
    protected CloseableHttpClient client;

    /**
     * Source of the host prefix, app key, timeouts, user agent, log tag, TCP_NODELAY flag and the
     * prod/test switch read while building and sending requests.
     */
    protected final IAltazo altazoInstance;

    /**
     * isUsingProd is read each time a request is signed, so switching modes between requests
     * changes the key without a new loader.
     */
    protected final String privateKey_prod;
    protected final String privateKey_test;

    /**
     * Only stores references; no client or connection is created until the first request.
     */
    public ApacheResourceLoader(IAltazo AltazoInstance, String privateKey_prod, String privateKey_test) {
        this.altazoInstance = AltazoInstance;
        this.privateKey_prod = privateKey_prod;
        this.privateKey_test = privateKey_test;
    }

    /**
     * Adds a file to the request entity and returns the entity.
     */
    public MultipartEntityBuilder addFileToMultipartEntity(final String filePath, final String fileName, final String fieldName, final MultipartEntityBuilder reqEntity, final boolean logging) throws Exception {
        try {

            // The whole file is read into memory; a missing or unreadable path throws here and
            // nothing is added to reqEntity.
            final byte[] data = getByteArrayFromFile(filePath);
            final String extension = MimeUtils.getFileExtension(filePath);
            final String type = MimeUtils.guessMimeTypeFromExtension(extension);
            // The part's file name is the caller's name plus the path's extension, e.g. fileName
            // "avatar" with an extension of "jpg" is sent as "avatar.jpg".
            final String filename = fileName + "." + extension;

            // The guessed MIME type is paired with a UTF-8 charset for the part header.
            final ContentType contentType = ContentType.create(type, Consts.UTF_8);
            final ByteArrayBody byteArrayBody = new ByteArrayBody(data, contentType, filename);
            // Adds to the caller's builder and returns that same builder, so calls can be chained;
            // the parts only reach a request when addPayloadPostMultipart or
            // addPayloadPutMultipart calls build().
            reqEntity.addPart(fieldName, byteArrayBody);

            if (logging)
                LogCat.logD(altazoInstance.getLogTag(), "Added " + fieldName + " to request as " + filename + " with mimeType of " + type);

            return reqEntity;
        } catch (final Exception e) {
            // Rethrows unchanged, so callers see the original IOException or other failure.
            throw e;
        }
    }

    /**
     * Holds the same response body twice, as the decoded text and as a stream over its UTF-8
     * bytes. It is a non-static inner class, so each instance keeps a reference to its loader.
     */
    public class InputStreamWrapper {
        public InputStream inputStream;
        public String jsonString;
    }

    /**
     * Executes an HttpRequestBase depending on the type (GET/POST)
     *
     * @param requestBase
     * @param fileUpload, is this a multipart image upload
     * @param logging,    are we logging?
     * @return wrapper holding the response from the server, or null if aborted
     * @throws Exception
     */
    public synchronized InputStreamWrapper execute(final HttpRequestBase requestBase, final boolean fileUpload, final boolean logging, final IAltazoProgressListener listener, final IAltazoAbortController controller) throws Exception {
        // Declared outside the try so that finally can close the response on every exit path,
        // including the abort return and every throw.
        CloseableHttpResponse response = null;
        try {

            RequestConfig.Builder builder = RequestConfig.custom();
            // Upload requests get the separate upload timeouts. The connection-request timeout,
            // the wait for a pooled connection, reuses the connect timeout value in both branches.
            if (fileUpload) {
                builder.setConnectTimeout(altazoInstance.getConnectionTimeoutForUpload());
                builder.setSocketTimeout(altazoInstance.getSocketTimeoutForUpload());
                builder.setConnectionRequestTimeout(altazoInstance.getConnectionTimeoutForUpload());
            } else {
                builder.setConnectTimeout(altazoInstance.getConnectionTimeout());
                builder.setSocketTimeout(altazoInstance.getSocketTimeout());
                builder.setConnectionRequestTimeout(altazoInstance.getConnectionTimeout());
            }

            RequestConfig requestConfig = builder.build();
            // This per-request config overrides the socket timeout that createClient fixed when
            // the client was built.
            requestBase.setConfig(requestConfig);

            requestBase.setProtocolVersion(HttpVersion.HTTP_1_1);

            // The first call here builds the client through getClient, so TLS or socket setup
            // failures surface from the first request.
            response = getClient().execute(requestBase);

            // Abort is only seen once the response has arrived. Aborting the request lets the load
            // methods detect it through isAborted, and the null return then turns into their own
            // null result.
            if (controller != null && controller.isAborted()) {
                requestBase.abort();
                return null;
            }

            if (response == null) {
                throw new AltazoException("The HttpResponse was null.");
            }

            if (response.getStatusLine() == null) {
                throw new AltazoException("The HttpResponse status line was null.");
            }

            // Any status other than 200 throws, including other 2xx codes such as 201 or 204, and
            // the body is not read.
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new ResponseCodeException(response.getStatusLine().getStatusCode());
            }

            final HttpEntity httpEntity = response.getEntity();

            // Reads the entire body into memory while the response is still open, reporting
            // download progress to the listener.
            final String responseText = this.toString(httpEntity, listener);

            if (logging) {
                LogCat.logD(altazoInstance.getLogTag(), NETWORK_RESPONSE + responseText);
            }

            // The stream wraps the already-read text, so it stays readable after the response is
            // closed in finally.
            final InputStream responseStream = new ByteArrayInputStream(responseText.getBytes(charsetType));

            InputStreamWrapper wrapper = new InputStreamWrapper();
            wrapper.inputStream = responseStream;
            wrapper.jsonString = responseText;

            return wrapper;

        } catch (final Exception e) {
            // Rethrown unchanged; the finally block still closes the response first.
            throw e;
        } finally {
            if (response != null) {
                // Closing the response ends use of its connection so the pool can hand it out
                // again.
                response.close();
            }
        }
    }

    /**
     * The abort controller is checked before the request is built, after it is built, and after
     * execute; an abort at any of these points logs through aborted and returns null. Exceptions
     * from building or sending propagate to the caller.
     */
    public synchronized InputStreamWrapper loadDelete(final String url, final Map<String, String> payload, final boolean logging, final String tag, final IAltazoProgressListener listener, final IAltazoAbortController controller) throws Exception {

        try {

            InputStreamWrapper wrapper;
            if (controller != null && controller.isAborted()) {
                wrapper = aborted(logging, tag, url, payload);
            } else {
                final HttpDelete httpDelete = addPayloadDelete(payload, url, logging);

                if (controller != null && controller.isAborted()) {
                    wrapper = aborted(logging, tag, url, payload);
                } else {
                    // Returns null by itself if the controller aborted after the response arrived;
                    // the isAborted check below then only adds the abort log lines.
                    wrapper = execute(httpDelete, false, logging, listener, controller);

                    // successfully aborted during call.
                    if (httpDelete.isAborted())
                        wrapper = aborted(logging, tag, url, payload);
                }
            }

            return wrapper;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Same abort and error handling as loadDelete, with a signed GET whose parameters go in the
     * query string.
     */
    public synchronized InputStreamWrapper loadGet(final String url, final Map<String, String> payload, final boolean logging, final String tag, final IAltazoProgressListener listener, final IAltazoAbortController controller) throws Exception {
        try {

            InputStreamWrapper wrapper;
            if (controller != null && controller.isAborted()) {
                wrapper = aborted(logging, tag, url, payload);
            } else {
                final HttpGet httpGet = addPayloadGet(payload, url, logging);

                if (controller != null && controller.isAborted()) {
                    wrapper = aborted(logging, tag, url, payload);
                } else {
                    wrapper = execute(httpGet, false, logging, listener, controller);

                    // successfully aborted during call.
                    if (httpGet.isAborted())
                        wrapper = aborted(logging, tag, url, payload);
                }
            }

            return wrapper;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Loads an abstract resource via Apache Http Component's HttpPost
     * and returns the response.
     *
     * @param url
     * @param payload
     * @param logging,
     * @return wrapper holding the response, or null if aborted
     * @throws Exception
     */
    public synchronized InputStreamWrapper loadPost(final String url, final Map<String, String> payload, final boolean logging, final String tag, final IAltazoProgressListener listener, final IAltazoAbortController controller) throws Exception {
        // Returns null on abort, like loadDelete, with one more abort check after the body and
        // signature are added.
        try {

            InputStreamWrapper wrapper;
            if (controller != null && controller.isAborted()) {
                wrapper = aborted(logging, tag, url, payload);
            } else {
                // The request is created before the payload is added because addPayloadPost reads
                // the path to sign from this request's URI.
                final HttpPost httpPost = new HttpPost(url);

                if (controller != null && controller.isAborted()) {
                    wrapper = aborted(logging, tag, url, payload);
                } else {
                    // Sets headers, signature and the URL-encoded body on httpPost; it also passes
                    // the listener in for the request body.
                    addPayloadPost(payload, httpPost, logging, listener);

                    if (controller != null && controller.isAborted()) {
                        wrapper = aborted(logging, tag, url, payload);
                    } else {
                        wrapper = execute(httpPost, false, logging, listener, controller);

                        // successfully aborted during call.
                        if (httpPost.isAborted())
                            wrapper = aborted(logging, tag, url, payload);
                    }
                }
            }

            return wrapper;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Loads an abstract resource via Apache Http Component's HttpPost
     * as a multipart request and returns the response.
     *
     * @param payload
     * @param httpPost
     * @param entity
     * @param logging,
     * @return wrapper holding the response, or null if aborted
     * @throws Exception
     */
    public synchronized InputStreamWrapper loadPostMultipart(final Map<String, String> payload, final HttpPost httpPost, final MultipartEntityBuilder entity, final boolean logging, final String tag, final IAltazoProgressListener listener, final IAltazoAbortController controller) throws Exception {
        // The caller supplies a post that already has its URI and a builder that may already hold
        // file parts, for example from addFileToMultipartEntity. This method adds the text fields,
        // signs the request and sends it with the upload timeouts.
        try {

            InputStreamWrapper wrapper;
            if (controller != null && controller.isAborted()) {
                // No URL argument exists here, so the abort log uses the post's own URI.
                wrapper = aborted(logging, tag, httpPost.getURI().toString(), payload);
            } else {
                /* Add non-file key-value pairs to the multipart entity and sign the request */
                addPayloadPostMultipart(payload, httpPost, entity, logging, listener);

                if (controller != null && controller.isAborted()) {
                    wrapper = aborted(logging, tag, httpPost.getURI().toString(), payload);
                } else {
                    /* Send request to server */
                    wrapper = execute(httpPost, true, logging, listener, controller);

                    // successfully aborted during call.
                    if (httpPost.isAborted())
                        wrapper = aborted(logging, tag, httpPost.getURI().toString(), payload);
                }
            }

            return wrapper;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Loads an abstract resource via Apache Http Component's HttpPut
     * and returns the response.
     *
     * @param url
     * @param payload
     * @param logging,
     * @return wrapper holding the response, or null if aborted
     * @throws Exception
     */
    public synchronized InputStreamWrapper loadPut(final String url, final Map<String, String> payload, final boolean logging, final String tag, final IAltazoProgressListener listener, final IAltazoAbortController controller) throws Exception {
        // Unlike loadPost, the form body is set without a progress wrapper, so the listener only
        // receives download updates from execute.
        try {

            InputStreamWrapper wrapper;
            if (controller != null && controller.isAborted()) {
                wrapper = aborted(logging, tag, url, payload);
            } else {
                // Created before addPayloadPut for the same reason as in loadPost: the signer
                // reads the path from the request's URI.
                final HttpPut httpPut = new HttpPut(url);

                if (controller != null && controller.isAborted()) {
                    wrapper = aborted(logging, tag, url, payload);
                } else {
                    addPayloadPut(payload, httpPut, logging);

                    if (controller != null && controller.isAborted()) {
                        wrapper = aborted(logging, tag, httpPut.getURI().toString(), payload);
                    } else {
                        /* Send request to server */
                        wrapper = execute(httpPut, false, logging, listener, controller);

                        // successfully aborted during call.
                        if (httpPut.isAborted())
                            wrapper = aborted(logging, tag, httpPut.getURI().toString(), payload);
                    }

                }
            }

            return wrapper;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Loads an abstract resource via Apache Http Component's HttpPut
     * as a multipart request and returns the response.
     *
     * @param payload
     * @param httpPut
     * @param reqEntity
     * @param logging,
     * @return wrapper holding the response, or null if aborted
     * @throws Exception
     */
    public synchronized InputStreamWrapper loadPutMultipart(final Map<String, String> payload, final HttpPut httpPut, final MultipartEntityBuilder reqEntity, final boolean logging, final String tag, final IAltazoProgressListener listener, final IAltazoAbortController controller) throws Exception {
        // Sent with the upload timeouts like loadPostMultipart, but the listener is not passed to
        // addPayloadPutMultipart, so only response download progress is reported.
        try {

            InputStreamWrapper wrapper;
            if (controller != null && controller.isAborted()) {
                wrapper = aborted(logging, tag, httpPut.getURI().toString(), payload);
            } else {

                addPayloadPutMultipart(payload, httpPut, reqEntity, logging);

                if (controller != null && controller.isAborted()) {
                    wrapper = aborted(logging, tag, httpPut.getURI().toString(), payload);
                } else {
                    /* Send request to server */
                    wrapper = execute(httpPut, true, logging, listener, controller);

                    // successfully aborted during call.
                    if (httpPut.isAborted())
                        wrapper = aborted(logging, tag, httpPut.getURI().toString(), payload);
                }
            }

            return wrapper;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Create the Apache HttpClient instance and return it
     *
     * @return
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * @throws KeyManagementException
     */
    protected CloseableHttpClient createClient() throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

        // Connection-level defaults: UTF-8 charset and a 4 KiB I/O buffer for every pooled
        // connection.
        final ConnectionConfig connectionConfig = ConnectionConfig.custom().setCharset(Consts.UTF_8).setBufferSize(4 * 1024).build();
        // TCP_NODELAY and the default socket timeout are read once, when the client is built;
        // later timeout changes reach requests only through the per-request config in execute.
        final SocketConfig socketConfig = SocketConfig.custom().setTcpNoDelay(altazoInstance.isTcpNoDelayEnabled()).setSoTimeout(altazoInstance.getSocketTimeout()).build();

        // The TLS context gets no added key or trust material, so the platform's default trust
        // store decides which server certificates are accepted.
        final SSLContextBuilder sslContextBuilder = SSLContexts.custom();
        sslContextBuilder.useTLS();

        final SSLContext sslcontext = sslContextBuilder.build();
        final SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslcontext, SSLConnectionSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        //Now let's register the socket factories in the Registry
        final Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory> create().register("https", sslsf).register("http", new PlainConnectionSocketFactory()).build();

        // Pool limits stay at the library defaults; because the request methods are synchronized,
        // one loader uses at most one connection at a time.
        final PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager(socketFactoryRegistry);

        final HttpClientBuilder clientBuilder = HttpClients.custom();
        // The custom user agent is fixed into the client, so it applies to every request made
        // through this loader.
        clientBuilder.setUserAgent(altazoInstance.getCustomUserAgent());
        clientBuilder.setConnectionManager(connManager);
        clientBuilder.setDefaultConnectionConfig(connectionConfig);
        clientBuilder.setDefaultSocketConfig(socketConfig);

        CloseableHttpClient httpClient = clientBuilder.build();;

        return httpClient;
    }

    /**
     * Instantiate (once) and return our HttpClient for use
     *
     * @return
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     */
    protected final synchronized CloseableHttpClient getClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
        // Lazy creation under the instance lock, so concurrent first calls cannot build two
        // clients.
        if (client == null)
            client = createClient();

        return client;
    }

    /**
     * Just a helper method to handle when a request has been aborted.
     *
     * @param logging
     * @param tag
     * @param url
     * @param payload
     */
    private InputStreamWrapper aborted(final boolean logging, final String tag, final String url, final Map<String, String> payload) {
        // Logs under the caller's tag instead of altazoInstance.getLogTag(), and only when logging
        // is on.
        if (logging) {
            LogCat.logD(tag, "Call aborted: " + url);
            LogCat.logD(tag, "Aborted call params: " + payload);
        }

        // Always null; the load methods pass this null back as their abort result.
        return null;
    }

    /**
     * Builds a signed delete request to the given URL with values supplied via payload
     *
     * @param payload
     * @param url
     * @param logging
     * @throws Exception
     */
    private HttpDelete addPayloadDelete(final Map<String, String> payload, final String url, final boolean logging) throws Exception {
        try {

            // The query list and the signed string come from the same loop over the map, so the
            // parameters appear in the same order in both. The signed form is the unencoded
            // "key=value" text from BasicNameValuePair.toString, e.g. {id=7} adds "&id=7".
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            String paramsString = "";

            if (payload != null) {
                for (final Map.Entry<String, String> entry : payload.entrySet()) {
                    final BasicNameValuePair bnvp = new BasicNameValuePair(entry.getKey(), entry.getValue());
                    params.add(bnvp);
                    paramsString = paramsString + "&" + bnvp.toString();
                }
            }
            final Date currentDate = new Date();
            // Milliseconds since the epoch as a decimal string. The same value is signed and sent
            // in the Timestamp header so the receiver can rebuild the signed string.
            final String currentDateString = String.valueOf(currentDate.getTime());
            final String currentURL = url.substring(altazoInstance.getHost().length());
            final String securityString = "DELETE/" + currentURL + "?" + "Application-Key=" + altazoInstance.getAppKey() + "&" + "Content-Type=application/json" + "&" + "Timestamp=" + currentDateString + paramsString;
            // The signed string and the prod or test key go to StringHelper.sha1, and the result
            // is sent as the Signature header.
            final String hash = StringHelper.sha1(securityString, altazoInstance.isUsingProd() ? privateKey_prod : privateKey_test);
            // The "?" is appended even for an empty payload, giving a URL that ends in "?".
            String finalURL = url + "?" + URLEncodedUtils.format(params, Consts.UTF_8);

            if (logging) {
                LogCat.logD(altazoInstance.getLogTag(), NETWORK_ENCODED + finalURL);
            }

            final HttpDelete request = new HttpDelete(finalURL);
            // The Content-Type header carries the same value that was signed, application/json.
            request.setHeader("Content-Type", "application/json");
            request.setHeader("Signature", hash);
            request.setHeader("Application-Key", altazoInstance.getAppKey());
            request.setHeader("Timestamp", currentDateString);

            return request;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Builds a signed get request to the given URL with values supplied via payload
     *
     * @param payload
     * @param url
     * @param logging
     * @throws Exception
     */
    private HttpGet addPayloadGet(final Map<String, String> payload, final String url, final boolean logging) throws Exception {
        try {

            // Same signing scheme as addPayloadDelete with "GET/" as the prefix; the parameters
            // are signed unencoded and sent URL-encoded in the query string.
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            String paramsString = "";

            if (payload != null) {
                for (final Map.Entry<String, String> entry : payload.entrySet()) {
                    final BasicNameValuePair bnvp = new BasicNameValuePair(entry.getKey(), entry.getValue());
                    params.add(bnvp);
                    paramsString = paramsString + "&" + bnvp.toString();
                }
            }
            final Date currentDate = new Date();
            final String currentDateString = String.valueOf(currentDate.getTime());
            // Path after the host prefix, with the same precondition that url starts with
            // getHost().
            final String currentURL = url.substring(altazoInstance.getHost().length());
            final String securityString = "GET/" + currentURL + "?" + "Application-Key=" + altazoInstance.getAppKey() + "&" + "Content-Type=application/json" + "&" + "Timestamp=" + currentDateString + paramsString;
            final String hash = StringHelper.sha1(securityString, altazoInstance.isUsingProd() ? privateKey_prod : privateKey_test);
            // As with DELETE, the query separator is added even when params is empty.
            String finalURL = url + "?" + URLEncodedUtils.format(params, Consts.UTF_8);

            if (logging) {
                LogCat.logD(altazoInstance.getLogTag(), NETWORK_ENCODED + finalURL);
            }

            final HttpGet request = new HttpGet(finalURL);
            request.setHeader("Content-Type", "application/json");
            request.setHeader("Signature", hash);
            request.setHeader("Application-Key", altazoInstance.getAppKey());
            request.setHeader("Timestamp", currentDateString);

            return request;
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Adds the values supplied via payload to the given post and signs it
     *
     * @param payload
     * @param httpPost
     * @throws Exception
     */
    private void addPayloadPost(final Map<String, String> payload, final HttpPost httpPost, final boolean logging, final IAltazoProgressListener listener) throws Exception {
        try {

            // Parameters are collected in map order; that order is used both in the signed string
            // and in the encoded body.
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            String paramsString = "";
            if (payload != null) {
                for (final Map.Entry<String, String> entry : payload.entrySet()) {
                    final BasicNameValuePair bnvp = new BasicNameValuePair(entry.getKey(), entry.getValue());
                    params.add(bnvp);
                    paramsString = paramsString + "&" + bnvp.toString();
                }
            }
            final Date currentDate = new Date();
            final String currentDateString = String.valueOf(currentDate.getTime());
            // Read from the request itself, so the post must already carry its final URI before
            // this is called.
            String currentURL = httpPost.getURI().toString();
            currentURL = currentURL.substring(altazoInstance.getHost().length());
            // The signed string names the form content type and lists the raw values, while the
            // body below is encoded. For example, a value "a b" is signed as "&name=a b" but sent
            // as "name=a+b".
            final String securityString = "POST/" + currentURL + "?" + "Application-Key=" + altazoInstance.getAppKey() + "&" + "Content-Type=application/x-www-form-urlencoded" + "&" + "Timestamp=" + currentDateString + paramsString;
            final String hash = StringHelper.sha1(securityString, altazoInstance.isUsingProd() ? privateKey_prod : privateKey_test);
            final String entityValue = URLEncodedUtils.format(params, Consts.UTF_8);
            if (logging) {
                LogCat.logD(altazoInstance.getLogTag(), NETWORK_ENCODED + entityValue);
            }
            StringEntity entity;
            entity = new StringEntity(entityValue, Consts.UTF_8);
            // The content type is set on both the entity and the request header so the sent header
            // matches the signed value.
            entity.setContentType("application/x-www-form-urlencoded");
            httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
            httpPost.setHeader("Signature", hash);
            httpPost.setHeader("Application-Key", altazoInstance.getAppKey());
            httpPost.setHeader("Timestamp", currentDateString);
            // This listener is the same one execute later passes to toString, so one listener
            // object receives both the request-body wrapper and the download updates.
            final ProgressEntity progressEntity = new ProgressEntity(entity, listener);
            httpPost.setEntity(progressEntity);
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Adds the values supplied via payload to the given multipart post and signs it
     *
     * @param payload
     * @param httpPost
     * @throws Exception
     */
    private void addPayloadPostMultipart(final Map<String, String> payload, final HttpPost httpPost, final MultipartEntityBuilder entity, final boolean logging, final IAltazoProgressListener listener) throws Exception {
        try {

            String paramsString = "";
            String logParamsString = "";
            // Every text field becomes a text/plain UTF-8 part next to any file parts already in
            // the builder.
            final ContentType contentType = ContentType.create("text/plain", Consts.UTF_8);

            if (payload != null) {
                for (final Map.Entry<String, String> entry : payload.entrySet()) {
                    final StringBody sb = new StringBody(entry.getValue(), contentType);
                    entity.addPart(entry.getKey(), sb);

                    // Each part's content is read back through its reader only to build the log
                    // line. The array is sized from the part's byte length, which also counts
                    // characters encoded as more than one byte.
                    final char[] buff = new char[(int) sb.getContentLength()];
                    sb.getReader().read(buff);

                    // Only text fields are signed, as raw "key=value" pairs in map order; file
                    // parts already in the builder are not part of the signature.
                    paramsString = paramsString + "&" + entry.getKey() + "=" + entry.getValue();
                    logParamsString = logParamsString + "&" + entry.getKey() + "=" + new String(buff);
                }
            }
            if (logging) {
                LogCat.logD(altazoInstance.getLogTag(), NETWORK_ENCODED + logParamsString);
            }

            final Date currentDate = new Date();
            final String currentDateString = String.valueOf(currentDate.getTime());

            String currentURL = httpPost.getURI().toString();
            currentURL = currentURL.substring(altazoInstance.getHost().length());
            // The signature names multipart/form-data, but no Content-Type header is set here. The
            // built entity supplies its own multipart content type, including its boundary, when
            // the request is sent.
            final String securityString = "POST/" + currentURL + "?" + "Application-Key=" + altazoInstance.getAppKey() + "&" + "Content-Type=multipart/form-data" + "&" + "Timestamp=" + currentDateString + paramsString;
            final String hash = StringHelper.sha1(securityString, altazoInstance.isUsingProd() ? privateKey_prod : privateKey_test);


            httpPost.setHeader("Signature", hash);
            httpPost.setHeader("Application-Key", altazoInstance.getAppKey());
            httpPost.setHeader("Timestamp", currentDateString);

            // build() fixes the parts at this point; parts added to the builder afterwards do not
            // reach this request.
            final ProgressEntity progressEntity = new ProgressEntity(entity.build(), listener);
            httpPost.setEntity(progressEntity);

        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Adds the values supplied via payload to the given put and signs it
     *
     * @param payload
     * @param httpPut
     * @throws Exception
     */
    private void addPayloadPut(final Map<String, String> payload, final HttpPut httpPut, final boolean logging) throws Exception {
        try {

            // Same signing scheme as addPayloadPost with "PUT/" as the prefix and the form content
            // type.
            final List<NameValuePair> params = new ArrayList<NameValuePair>();
            String paramsString = "";
            if (payload != null) {
                for (final Map.Entry<String, String> entry : payload.entrySet()) {
                    final BasicNameValuePair bnvp = new BasicNameValuePair(entry.getKey(), entry.getValue());
                    params.add(bnvp);
                    paramsString = paramsString + "&" + bnvp.toString();
                }
            }
            final Date currentDate = new Date();
            final String currentDateString = String.valueOf(currentDate.getTime());
            // Read from the request's URI, so httpPut must already be constructed with its final
            // URL, as loadPut does.
            String currentURL = httpPut.getURI().toString();
            currentURL = currentURL.substring(altazoInstance.getHost().length());
            final String securityString = "PUT/" + currentURL + "?" + "Application-Key=" + altazoInstance.getAppKey() + "&" + "Content-Type=application/x-www-form-urlencoded" + "&" + "Timestamp=" + currentDateString + paramsString;
            final String hash = StringHelper.sha1(securityString, altazoInstance.isUsingProd() ? privateKey_prod : privateKey_test);
            final String entityValue = URLEncodedUtils.format(params, Consts.UTF_8);
            if (logging) {
                LogCat.logD(altazoInstance.getLogTag(), NETWORK_ENCODED + entityValue);
            }
            // The form body is set as a plain StringEntity, with no progress wrapper, unlike
            // addPayloadPost.
            final StringEntity entity = new StringEntity(entityValue, Consts.UTF_8);
            entity.setContentType("application/x-www-form-urlencoded");
            httpPut.setHeader("Content-Type", "application/x-www-form-urlencoded");
            httpPut.setHeader("Signature", hash);
            httpPut.setHeader("Application-Key", altazoInstance.getAppKey());
            httpPut.setHeader("Timestamp", currentDateString);
            httpPut.setEntity(entity);
        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Adds the values supplied via payload to the given multipart put and signs it
     *
     * @param payload
     * @param httpPut
     * @throws Exception
     */
    private void addPayloadPutMultipart(final Map<String, String> payload, final HttpPut httpPut, final MultipartEntityBuilder entity, final boolean logging) throws Exception {
        try {
            String paramsString = "";
            String logParamsString = "";
            // Text fields are added and logged exactly as in addPayloadPostMultipart; only the
            // "PUT/" prefix and the missing progress wrapper differ.
            final ContentType contentType = ContentType.create("text/plain", Consts.UTF_8);
            if (payload != null) {
                for (final Map.Entry<String, String> entry : payload.entrySet()) {
                    final StringBody sb = new StringBody(entry.getValue(), contentType);
                    entity.addPart(entry.getKey(), sb);

                    final char[] buff = new char[(int) sb.getContentLength()];
                    sb.getReader().read(buff);

                    paramsString = paramsString + "&" + entry.getKey() + "=" + entry.getValue();
                    logParamsString = logParamsString + "&" + entry.getKey() + "=" + new String(buff);
                }
            }

            if (logging) {
                LogCat.logD(altazoInstance.getLogTag(), NETWORK_ENCODED + logParamsString);
            }

            final Date currentDate = new Date();

            final String currentDateString = String.valueOf(currentDate.getTime());

            String currentURL = httpPut.getURI().toString();
            currentURL = currentURL.substring(altazoInstance.getHost().length());
            // Only the text fields are signed, with multipart/form-data as the content type; the
            // built entity provides the actual Content-Type header with its boundary.
            final String securityString = "PUT/" + currentURL + "?" + "Application-Key=" + altazoInstance.getAppKey() + "&" + "Content-Type=multipart/form-data" + "&" + "Timestamp=" + currentDateString + paramsString;
            final String hash = StringHelper.sha1(securityString, altazoInstance.isUsingProd() ? privateKey_prod : privateKey_test);


            httpPut.setHeader("Signature", hash);
            httpPut.setHeader("Application-Key", altazoInstance.getAppKey());
            httpPut.setHeader("Timestamp", currentDateString);

            // Building here fixes the parts, so anything added to the builder after this call is
            // not sent.
            httpPut.setEntity(entity.build());

        } catch (final Exception e) {
            throw e;
        }
    }

    /**
     * Get a file and convert it to a byte[]
     *
     * @param filePath
     * @return
     * @throws IOException
     */
    private byte[] getByteArrayFromFile(final String filePath) throws IOException {
        // Throws if the path cannot be opened; callers get the IOException through
        // addFileToMultipartEntity.
        final FileInputStream fileInputStream = new FileInputStream(filePath);
        byte[] data;
        int read = 0;
        final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        final byte[] buffer = new byte[FILE_BUFFER_SIZE];
        // Copies up to FILE_BUFFER_SIZE bytes per read until read returns -1 at end of file, so
        // files of any size end up whole in byteBuffer.
        while ((read = fileInputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, read);
        }
        data = byteBuffer.toByteArray();
        fileInputStream.close();
        return data;
    }

    /**
     * Returns the content of an entity as a String, reporting download progress
     * to the listener. Modelled on the {@code EntityUtils.toString()} Apache method.
     *
     * @param entity
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     * @throws IOException
     */
    private String toString(HttpEntity entity, final IAltazoProgressListener listener) throws IllegalArgumentException, IllegalStateException, IOException {

        // A response with no entity, for example a 200 with no body, is rejected here rather than
        // returning empty text.
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }

        final InputStream instream = entity.getContent();
        // When the entity has no content stream, null is returned instead of an empty string.
        if (instream == null) {
            return null;
        }

        // A declared length above Integer.MAX_VALUE is refused before anything is read, since the
        // body is kept in one char buffer.
        if (entity.getContentLength() > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
        }
        int i = (int) entity.getContentLength();
        // getContentLength is negative when the length is unknown, so 4096 is used instead; this
        // is only the starting capacity and the buffer grows as needed.
        if (i < 0) {
            i = 4096;
        }

        // Always decodes as UTF-8, whatever charset the server declares in its headers.
        final Reader reader = new InputStreamReader(instream, Consts.UTF_8);
        final CharArrayBuffer buffer = new CharArrayBuffer(i);
        try {

            char[] tmp = new char[FILE_BUFFER_SIZE];
            long contentDownloaded = 0;
            // The declared byte length, or a negative value when it is unknown, used as the
            // progress denominator.
            long toDownload = entity.getContentLength();

            int l;
            while ((l = reader.read(tmp)) != -1) {
                buffer.append(tmp, 0, l);
                // The reader hides the raw byte count, so the bytes for this block are estimated
                // from the decoded characters with utf8Length.
                final int bytes = utf8Length(tmp, l);
                contentDownloaded += bytes;

                // if the length is unknown or already exceeded, use what has been downloaded so far.
                if (contentDownloaded > toDownload)
                    toDownload = contentDownloaded;

                if (listener != null) {
                    float progress = (float) contentDownloaded / (float) toDownload * 100f;
                    listener.onDownloadUpdate(progress, bytes, contentDownloaded, toDownload);
                }
            }
        } finally {
            // Closing the reader also closes the entity's content stream, even when a read throws.
            reader.close();
        }
        return buffer.toString();
    }

    /**
     * Returns how many UTF-8 bytes the first len chars take; each half of a surrogate pair counts two.
     */
    private static int utf8Length(final char[] chars, final int len) {
        // Mirrors UTF-8 sizes by code unit: 1 byte below 0x80, 2 below 0x800, 3 for the rest of
        // the BMP. Each half of a surrogate pair counts 2, so a full pair totals 4, its real UTF-8
        // size. For example, 'é' (0xE9) counts 2 and '€' (0x20AC) counts 3.
        int n = 0;
        for (int k = 0; k < len; k++) {
            final char c = chars[k];
            if (c < 0x80)
                n += 1;
            else if (c < 0x800 || Character.isHighSurrogate(c) || Character.isLowSurrogate(c))
                n += 2;
            else
                n += 3;
        }
        // An unpaired surrogate or a replacement character produced by the decoder is counted by
        // its char value, so the total is an estimate of the bytes received.
        return n;
    }

}
