/*
 * native-lib: the native side of com.prilatix.NativeBridge (FIPS mode through OpenSSL 3's FIPS
 * provider) and of com.prilatix.network.CurlServiceConnection, CurlInputStream and
 * CurlOutputStream (HTTP through libcurl's easy interface). A connection's request body is kept
 * until its output stream is closed, which sends the request; the answer's body is kept for reading.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <curl/curl.h>
#include <openssl/evp.h>
#include <openssl/provider.h>

typedef struct {
    char *data;
    size_t len;
} buffer;

typedef struct {
    CURL *curl;
    struct curl_slist *headers;
    buffer request, response, response_headers;
    size_t request_pos, response_pos;
    curl_off_t fixed_length;
    long code;
    int performed;
    volatile int cancelled;
    char error[CURL_ERROR_SIZE];
} connection;

static int append(buffer *b, const void *data, size_t len) {
    char *grown = realloc(b->data, b->len + len + 1);
    if (!grown) return 0;
    memcpy(grown + b->len, data, len);
    b->data = grown;
    b->len += len;
    return 1;
}

static void throw_io(JNIEnv *env, const char *message) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    curl_global_init(CURL_GLOBAL_DEFAULT);
    return JNI_VERSION_1_6;
}

/* ---- NativeBridge ---- */

JNIEXPORT jboolean JNICALL Java_com_prilatix_NativeBridge_isFipsEnabled(JNIEnv *env, jobject self) {
    return EVP_default_properties_is_fips_enabled(NULL) ? JNI_TRUE : JNI_FALSE;
}

/* base is the directory that OpenSslFipsManager extracts to: openssl/openssl.cnf and openssl/modules. */
JNIEXPORT jboolean JNICALL Java_com_prilatix_NativeBridge_enableFips(JNIEnv *env, jobject self, jstring base) {
    const char *dir = (*env)->GetStringUTFChars(env, base, NULL);
    char modules[4096], config[4096];
    snprintf(modules, sizeof modules, "%s/openssl/modules", dir);
    snprintf(config, sizeof config, "%s/openssl/openssl.cnf", dir);
    (*env)->ReleaseStringUTFChars(env, base, dir);
    int ok = OSSL_PROVIDER_set_default_search_path(NULL, modules)
            && OSSL_LIB_CTX_load_config(NULL, config)
            && OSSL_PROVIDER_load(NULL, "fips") != NULL
            && OSSL_PROVIDER_load(NULL, "base") != NULL
            && EVP_default_properties_enable_fips(NULL, 1);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* ---- CurlServiceConnection ---- */

static size_t on_body(char *data, size_t size, size_t count, void *user) {
    return append(&((connection *) user)->response, data, size * count) ? size * count : 0;
}

/* Keeps the header lines of the last answer (a 100 Continue or a redirect starts a new one). */
static size_t on_header(char *data, size_t size, size_t count, void *user) {
    connection *c = user;
    if (size * count > 5 && strncmp(data, "HTTP/", 5) == 0) c->response_headers.len = 0;
    return append(&c->response_headers, data, size * count) ? size * count : 0;
}

static size_t on_upload(char *data, size_t size, size_t count, void *user) {
    connection *c = user;
    size_t n = c->request.len - c->request_pos;
    if (n > size * count) n = size * count;
    memcpy(data, c->request.data + c->request_pos, n);
    c->request_pos += n;
    return n;
}

static int on_progress(void *user, curl_off_t dltotal, curl_off_t dlnow, curl_off_t ultotal, curl_off_t ulnow) {
    return ((connection *) user)->cancelled;
}

JNIEXPORT jlong JNICALL Java_com_prilatix_network_CurlServiceConnection_nativeCreate(JNIEnv *env, jobject self, jstring url) {
    connection *c = calloc(1, sizeof *c);
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    c->curl = curl_easy_init();
    c->fixed_length = -1;
    curl_easy_setopt(c->curl, CURLOPT_URL, chars);
    (*env)->ReleaseStringUTFChars(env, url, chars);
    curl_easy_setopt(c->curl, CURLOPT_NOSIGNAL, 1L);
    curl_easy_setopt(c->curl, CURLOPT_ERRORBUFFER, c->error);
    curl_easy_setopt(c->curl, CURLOPT_WRITEFUNCTION, on_body);
    curl_easy_setopt(c->curl, CURLOPT_WRITEDATA, c);
    curl_easy_setopt(c->curl, CURLOPT_HEADERFUNCTION, on_header);
    curl_easy_setopt(c->curl, CURLOPT_HEADERDATA, c);
    curl_easy_setopt(c->curl, CURLOPT_XFERINFOFUNCTION, on_progress);
    curl_easy_setopt(c->curl, CURLOPT_XFERINFODATA, c);
    curl_easy_setopt(c->curl, CURLOPT_NOPROGRESS, 0L);
    return (jlong) (intptr_t) c;
}

JNIEXPORT void JNICALL Java_com_prilatix_network_CurlServiceConnection_nativeConfigure(JNIEnv *env, jobject self,
        jlong handle, jstring method, jint connectTimeout, jint readTimeout, jint writeTimeout, jlong fixedLength,
        jobjectArray headers) {
    connection *c = (connection *) (intptr_t) handle;
    const char *chars = (*env)->GetStringUTFChars(env, method, NULL);
    if (strcmp(chars, "HEAD") == 0) curl_easy_setopt(c->curl, CURLOPT_NOBODY, 1L);
    else curl_easy_setopt(c->curl, CURLOPT_CUSTOMREQUEST, chars);
    (*env)->ReleaseStringUTFChars(env, method, chars);
    curl_easy_setopt(c->curl, CURLOPT_CONNECTTIMEOUT_MS, (long) connectTimeout);
    /* libcurl has no read or write timeout: a transfer that stalls that long is aborted */
    long stall = readTimeout > writeTimeout ? readTimeout : writeTimeout;
    if (stall > 0) {
        curl_easy_setopt(c->curl, CURLOPT_LOW_SPEED_LIMIT, 1L);
        curl_easy_setopt(c->curl, CURLOPT_LOW_SPEED_TIME, (stall + 999) / 1000);
    }
    c->fixed_length = fixedLength;
    curl_slist_free_all(c->headers);
    c->headers = NULL;
    for (jsize i = 0; i < (*env)->GetArrayLength(env, headers); i++) {
        jstring header = (*env)->GetObjectArrayElement(env, headers, i);
        chars = (*env)->GetStringUTFChars(env, header, NULL);
        c->headers = curl_slist_append(c->headers, chars);
        (*env)->ReleaseStringUTFChars(env, header, chars);
        (*env)->DeleteLocalRef(env, header);
    }
    curl_easy_setopt(c->curl, CURLOPT_HTTPHEADER, c->headers);
}

/* Sends the request, with the body written so far when with_body, and keeps the answer. */
static void perform(JNIEnv *env, connection *c, int with_body) {
    if (c->performed) return;
    c->performed = 1;
    if (with_body) {
        curl_easy_setopt(c->curl, CURLOPT_POST, 1L);
        curl_easy_setopt(c->curl, CURLOPT_READFUNCTION, on_upload);
        curl_easy_setopt(c->curl, CURLOPT_READDATA, c);
        curl_easy_setopt(c->curl, CURLOPT_POSTFIELDSIZE_LARGE, c->fixed_length);
    }
    CURLcode result = curl_easy_perform(c->curl);
    curl_easy_getinfo(c->curl, CURLINFO_RESPONSE_CODE, &c->code);
    if (result != CURLE_OK) throw_io(env, c->error[0] ? c->error : curl_easy_strerror(result));
}

JNIEXPORT void JNICALL Java_com_prilatix_network_CurlServiceConnection_nativePerform(JNIEnv *env, jobject self, jlong handle) {
    perform(env, (connection *) (intptr_t) handle, 0);
}

JNIEXPORT jint JNICALL Java_com_prilatix_network_CurlServiceConnection_nativeResponseCode(JNIEnv *env, jobject self, jlong handle) {
    return (jint) ((connection *) (intptr_t) handle)->code;
}

/* The answer's header lines without line ends; puts them into lines when given, and counts them. */
static jsize header_lines(JNIEnv *env, buffer *h, jobjectArray lines) {
    char *text = strndup(h->len ? h->data : "", h->len), *rest = NULL;
    jsize n = 0;
    for (char *line = strtok_r(text, "\r\n", &rest); line; line = strtok_r(NULL, "\r\n", &rest), n++) {
        if (lines) {
            jstring value = (*env)->NewStringUTF(env, line);
            (*env)->SetObjectArrayElement(env, lines, n, value);
            (*env)->DeleteLocalRef(env, value);
        }
    }
    free(text);
    return n;
}

JNIEXPORT jobjectArray JNICALL Java_com_prilatix_network_CurlServiceConnection_nativeResponseHeaders(JNIEnv *env, jobject self,
        jlong handle) {
    buffer *h = &((connection *) (intptr_t) handle)->response_headers;
    jobjectArray lines = (*env)->NewObjectArray(env, header_lines(env, h, NULL), (*env)->FindClass(env, "java/lang/String"), NULL);
    header_lines(env, h, lines);
    return lines;
}

JNIEXPORT void JNICALL Java_com_prilatix_network_CurlServiceConnection_nativeCancel(JNIEnv *env, jobject self, jlong handle) {
    ((connection *) (intptr_t) handle)->cancelled = 1;
}

JNIEXPORT void JNICALL Java_com_prilatix_network_CurlServiceConnection_nativeFree(JNIEnv *env, jclass type, jlong handle) {
    connection *c = (connection *) (intptr_t) handle;
    curl_easy_cleanup(c->curl);
    curl_slist_free_all(c->headers);
    free(c->request.data);
    free(c->response.data);
    free(c->response_headers.data);
    free(c);
}

/* ---- CurlInputStream: the answer's body ---- */

JNIEXPORT jint JNICALL Java_com_prilatix_network_CurlInputStream_nativeRead(JNIEnv *env, jobject self, jlong handle,
        jbyteArray b, jint off, jint len) {
    connection *c = (connection *) (intptr_t) handle;
    size_t n = c->response.len - c->response_pos;
    if (n == 0) return -1;
    if (n > (size_t) len) n = len;
    (*env)->SetByteArrayRegion(env, b, off, (jsize) n, (const jbyte *) c->response.data + c->response_pos);
    c->response_pos += n;
    return (jint) n;
}

/* ---- CurlOutputStream: the request's body, sent on close ---- */

JNIEXPORT void JNICALL Java_com_prilatix_network_CurlOutputStream_nativeWrite(JNIEnv *env, jobject self, jlong handle,
        jbyteArray b, jint off, jint len) {
    connection *c = (connection *) (intptr_t) handle;
    jbyte *bytes = (*env)->GetByteArrayElements(env, b, NULL);
    if (!append(&c->request, bytes + off, len)) throw_io(env, "Out of memory");
    (*env)->ReleaseByteArrayElements(env, b, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_prilatix_network_CurlOutputStream_nativeWriteByte(JNIEnv *env, jobject self, jlong handle, jint b) {
    char byte = (char) b;
    if (!append(&((connection *) (intptr_t) handle)->request, &byte, 1)) throw_io(env, "Out of memory");
}

JNIEXPORT void JNICALL Java_com_prilatix_network_CurlOutputStream_nativeCloseOutput(JNIEnv *env, jobject self, jlong handle) {
    perform(env, (connection *) (intptr_t) handle, 1);
}
