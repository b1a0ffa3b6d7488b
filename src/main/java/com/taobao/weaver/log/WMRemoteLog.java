/*
 * Buffers log entries in memory and uploads them in batches to a remote server, but only after
 * that server has proven itself. openRemoteLog sends a GET with a random client id to the server's
 * verify endpoint and checks the reply as an RSA signature, made with the embedded certificate's
 * key, over the current GMT minute plus both ids. On success it stores the write URL in static
 * state and in shared preferences. writeRemoteLog queues JSON entries under a shared lock and
 * starts a one-second timer whose flushLogs posts the queue as a JSON array to the stored address
 * and empties it. Each method first offers its call to $ipChange and returns that result when
 * support says so.
 */
package com.taobao.weaver.log;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class WMRemoteLog {

    /**
     * When support returns true for a method's string key, that method skips its own body and
     * returns whatever ipc$dispatch returns.
     */
    private static transient IpChange $ipChange;

    private static String rsaPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArlNJx85tVyR+jWmjFhwT7CAc2o0Fu8NGEhX/yHyJcJSrRgCdXiheAwaE6Nhex8y8uw4U1gIplq8tKqowMFcF7v67AXA4oS68yI6ci7wCSOSI58OsvW1ACD10mG7gmO/8/zphiSDYLZbQLzH29YSutnc5nAabSGZcZ4PG2JwcqefwWK9ei6RJKa10XcZ5e4qU0fQqBlOFSdy4MaBoDBJiGbvrkVfPuic2ApmbwP0vVLcml0WmP+vECpA18xoUAFpvjGgTUdZ9swTjzoQuO4adeWiZNO3lpG5/pZmVuUlufPb9rA8EZW/Tp9/10DCVu0wcga6IROtAiD8O/5xRBOXKDQIDAQAB";

    /**
     * Base64 DER certificate whose public key verifyServerResponse uses to check the
     * verify-endpoint signature.
     */
    private static String certificate = "MIIDBjCCAe4CCQC9oohSmwbeRzANBgkqhkiG9w0BAQUFADBFMQswCQYDVQQGEwJBVTETMBEGA1UECBMKU29tZS1TdGF0ZTEhMB8GA1UEChMYSW50ZXJuZXQgV2lkZ2l0cyBQdHkgTHRkMB4XDTE3MDcxMTA4MzM0NVoXDTI3MDcwOTA4MzM0NVowRTELMAkGA1UEBhMCQVUxEzARBgNVBAgTClNvbWUtU3RhdGUxITAfBgNVBAoTGEludGVybmV0IFdpZGdpdHMgUHR5IEx0ZDCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAK5TScfObVckfo1poxYcE+wgHNqNBbvDRhIV/8h8iXCUq0YAnV4oXgMGhOjYXsfMvLsOFNYCKZavLSqqMDBXBe7+uwFwOKEuvMiOnIu8AkjkiOfDrL1tQAg9dJhu4Jjv/P86YYkg2C2W0C8x9vWErrZ3OZwGm0hmXGeDxticHKnn8FivXoukSSmtdF3GeXuKlNH0KgZThUncuDGgaAwSYhm765FXz7onNgKZm8D9L1S3JpdFpj/rxAqQNfMaFABab4xoE1HWfbME486ELjuGnXlomTTt5aRuf6WZlblJbnz2/awPBGVv06ff9dAwlbtMHIGuiETrQIg/Dv+cUQTlyg0CAwEAATANBgkqhkiG9w0BAQUFAAOCAQEAfHHWTBWxiH2pQz2qZLBThlXAjhoaCGbFVcmiEEmAG52GMgh5TZ23ZOD1Chi0+6mXq/eKzJYLAEtZT2CsVRrBVPdqzbPU0phh8dz5RDHEywkfcLIZ8H1v6Kp3nA48URFCtL1PgUaihpoFmoo0phjTpMQH+eYycAwyhRGGFY0XNbfEJO62I93BaybDpSGM9hHWBVTlad/0gG55UkVIeFzCIIWsDm1qiVG9+KeSU418/JHprSJYeKvkghgk/Oz/mznWQvIWsncRY1D0MneusIrKHVIj17/hPqCXncaUkXkBJsQjYSy9Qk3zdeHx1u9EAmsAQzR+EO/oK70sgvBkuFITUA==";

    /**
     * Used both as the preferences file name and as the key inside it.
     */
    private static String remoteServerAddressKey = "remoteServerAddress";
    /**
     * In-memory copy of the verified write URL; while null, reads fall back to shared preferences.
     */
    private static String remoteServerAddress;
    /**
     * Created by the first accepted log entry; the class never cancels it.
     */
    private static Timer flushTimer;
    /**
     * Shared between writeRemoteLog and the timer thread; every access except the size check in
     * flushLogs happens under lock.
     */
    private static ArrayList<JSONObject> pendingLogs;
    private static Application application;
    private static Object lock = new Object();

    /**
     * Returns null until openRemoteLog has stored an Application, so every caller checks for null
     * first.
     */
    public static SharedPreferences getSharedPreferences() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1865599560")) {
            return (SharedPreferences) ipChange.ipc$dispatch("1865599560", new Object[0]);
        }
        if (application != null) {
            return application.getSharedPreferences(remoteServerAddressKey, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Passing null forgets the address in memory and on disk; commit writes synchronously on the
     * calling thread.
     */
    public static void setRemoteServerAddress(String address) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-903313518")) {
            ipChange.ipc$dispatch("-903313518", new Object[]{address});
            return;
        }
        remoteServerAddress = address;
        if (address == null) {
            if (getSharedPreferences() != null) {
                getSharedPreferences().edit().remove(remoteServerAddressKey).commit();
            }
        } else if (getSharedPreferences() != null) {
            getSharedPreferences().edit().putString(remoteServerAddressKey, address).commit();
        }
    }

    /**
     * Prefers the in-memory value; otherwise reads preferences, which yield an empty string, not
     * null, when nothing is stored, and null only when no Application is known.
     */
    public static String getRemoteServerAddress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "332480612")) {
            return (String) ipChange.ipc$dispatch("332480612", new Object[0]);
        } else if (remoteServerAddress != null) {
            return remoteServerAddress;
        } else {
            if (getSharedPreferences() != null) {
                return getSharedPreferences().getString(remoteServerAddressKey, "");
            }
            return null;
        }
    }

    /**
     * configJson must hold string fields "server" and "id"; getString throws when either is
     * absent, and that exception, like any network failure, is swallowed, so completion is then
     * never called.
     */
    public static void openRemoteLog(String configJson, Application app, String version, CompletionHandler completion) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-724869460")) {
            ipChange.ipc$dispatch("-724869460", new Object[]{configJson, app, version, completion});
            return;
        }
        try {
            JSONObject config = new JSONObject(configJson);
            application = app;
            String server = config.getString("server");
            String identifier = config.getString("id");
            if ((server == null || identifier == null) && completion != null) {
                completion.result(false, "Invalid parameter");
            }
            // Builds a fresh 32-character client id, which the server must echo inside its signed
            // reply.
            char[] chars = new char[32];
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < chars.length; i++) {
                // nextInt(95) gives 0 to 94, so each char falls in 32 to 126, the printable ASCII
                // range including space, which is why the id is URL-encoded below.
                chars[i] = (char) (random.nextInt(95) + 32);
            }
            String clientId = String.valueOf(chars);
            String appName = app.getPackageName();
            // The version is appended as given, without URL encoding, unlike clientId and appName.
            String url = server + "/remoteLog/verify?v=1.0&id=" + identifier + "&clientId=" + URLEncoder.encode(clientId, "UTF-8") + "&os=Android&appName=" + URLEncoder.encode(appName, "UTF-8") + "&appVersion=" + version;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            int statusCode = connection.getResponseCode();
            BufferedInputStream stream = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies the whole body into memory; the loop ends when read returns 0 or -1.
            while (true) {
                int len = stream.read(buffer);
                if (len <= 0) {
                    break;
                }
                responseBuffer.write(buffer, 0, len);
            }
            connection.disconnect();
            stream.close();
            String errorMessage = "";
            switch (statusCode) {
                case 200:
                    // The raw response bytes are the signature itself, not text.
                    if (verifyServerResponse(responseBuffer.toByteArray(), clientId, identifier)) {
                        setRemoteServerAddress(server + "/remoteLog/write?id=" + identifier);
                        break;
                    } else {
                        errorMessage = "Server connect failed, try again";
                        break;
                    }
                case 400:
                    break;
                default:
                    errorMessage = "Server connect failed: network error";
                    break;
            }
            if (completion != null) {
                // Success is reported exactly when no error message was set.
                completion.result(errorMessage.length() == 0, errorMessage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Entries with any null argument are dropped silently; nothing is sent here, only queued.
     */
    public static void writeRemoteLog(String module, String log, String level) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-104744656")) {
            ipChange.ipc$dispatch("-104744656", new Object[]{module, log, level});
            return;
        }
        try {
            if (log != null && module != null && level != null) {
                synchronized (lock) {
                    if (pendingLogs == null) {
                        pendingLogs = new ArrayList<>();
                    }
                    // Each entry records level, module, the current time in epoch milliseconds and
                    // the text.
                    pendingLogs.add(new JSONObject().put("level", level).put("module", module).put("time", System.currentTimeMillis()).put("log", log));
                    if (flushTimer == null) {
                        flushTimer = new Timer();
                        // Zero delay and a 1000 ms period, so the first flush runs almost at once
                        // and then once per second on the timer's own thread.
                        flushTimer.schedule(new TimerTask() {

                            private static transient IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1014707099")) {
                                    ipChange.ipc$dispatch("1014707099", new Object[]{this});
                                } else {
                                    WMRemoteLog.flushLogs();
                                }
                            }
                        }, 0, 1000);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only from the timer, which starts after pendingLogs is created, so the list is never
     * null here.
     */
    private static void flushLogs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "971218940")) {
            ipChange.ipc$dispatch("971218940", new Object[0]);
            return;
        }
        try {
            String server = getRemoteServerAddress();
            // Nothing is posted while no address is known or the queue is empty; an empty-string
            // address makes the URL constructor throw, which the catch absorbs.
            if (server != null && pendingLogs.size() != 0) {
                HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.connect();
                BufferedWriter writer;
                // Serialising and clearing under the lock means an entry queued meanwhile waits
                // for the lock and goes out in the next batch rather than being cleared unsent.
                synchronized (lock) {
                    writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
                    writer.write("[");
                    // Writes entries comma-separated with no trailing comma, e.g. three entries
                    // give [a,b,c].
                    for (int i = 0; i < pendingLogs.size(); i++) {
                        JSONObject log = pendingLogs.get(i);
                        writer.write(log.toString());
                        if (i != pendingLogs.size() - 1) {
                            writer.write(",");
                        }
                    }
                    writer.write("]");
                    // The queue is emptied once written to the stream, before the response code is
                    // known.
                    pendingLogs.clear();
                }
                writer.flush();
                writer.close();
                // Any non-200 reply clears the address, so later flushes send nothing until
                // openRemoteLog stores a new one.
                if (connection.getResponseCode() != 200) {
                    setRemoteServerAddress(null);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the message the server is expected to have signed and checks the SHA256withRSA
     * signature against the certificate's key.
     */
    private static boolean verifyServerResponse(byte[] signed, String clientId, String identifier) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "979731321")) {
            return ((Boolean) ipChange.ipc$dispatch("979731321", new Object[]{signed, clientId, identifier})).booleanValue();
        }
        // Minute precision means the check passes only if the server signed within the same GMT
        // minute as this call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Message is the formatted time, a space, the client id, a dash and the identifier; with
        // id a1 that is 16 + 1 + 32 + 1 + 2 = 52 characters.
        String message = dateFormat.format(new Date()) + " " + clientId + "-" + identifier;
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(generatePublicKey(certificate));
        verifier.update(message.getBytes());
        return verifier.verify(signed);
    }

    /**
     * Returns null for null or empty input; otherwise hashes the bytes of the platform default
     * charset.
     */
    private static byte[] sha256(String input) throws NoSuchAlgorithmException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-48612346")) {
            return (byte[]) ipChange.ipc$dispatch("-48612346", new Object[]{input});
        }
        if (input == null || input.length() <= 0) {
            return null;
        }
        MessageDigest crypt = MessageDigest.getInstance("SHA-256");
        crypt.update(input.getBytes());
        return crypt.digest();
    }

    /**
     * Parses the whole certificate and keeps only its key, so a bare key encoding would fail here
     * with a CertificateException.
     */
    public static PublicKey generatePublicKey(String publicKey) throws CertificateException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1305835967")) {
            return (PublicKey) ipChange.ipc$dispatch("1305835967", new Object[]{publicKey});
        }
        // The input must be a Base64 DER X.509 certificate, and its public key is returned.
        byte[] bytes = Base64.decode(publicKey, Base64.DEFAULT);
        CertificateFactory factory = CertificateFactory.getInstance("X509");
        return factory.generateCertificate(new ByteArrayInputStream(bytes)).getPublicKey();
    }

    private static byte[] rsaDecrypt(byte[] data, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-7259252")) {
            return (byte[]) ipChange.ipc$dispatch("-7259252", new Object[]{data, key});
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; with PKCS1 padding the input must be exactly one RSA
        // block.
        cipher.init(2, key);
        return cipher.doFinal(data);
    }

    /**
     * Receives the outcome of openRemoteLog; the message is empty on success.
     */
    public interface CompletionHandler {
        void result(boolean success, String message);
    }
}
