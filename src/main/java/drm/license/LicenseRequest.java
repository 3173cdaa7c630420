/*
 * Plays several roles, picked by the constructor used. It can be a stream observer that forwards
 * to another observer, runs a fallback job when a stream ends empty, and holds a replaceable
 * Disposable. It can be a DRM client that sends key and provisioning requests over the listener's
 * transport. It can also edit one ThrottledLoader cache entry. The Object fields hold different
 * types for each constructor, and each method casts them to its own constructor's types, so a
 * mismatched call throws ClassCastException.
 */
package drm.license;

import app.task.ComposerUpdater;
import app.task.PremiumStateContinuation2;
import app.task.PurchaseUpdateListener;

import cache.Entry;
import cache.ThrottledLoader;

import datasource.ConnectionReadyListener;
import datasource.DataRequest;

import disposable.Disposable;
import disposal.DisposableSlot;
import disposal.DisposalState;

import drm.ColorValue;
import drm.Composer;
import drm.LicenseException;

import media.DrmSchemes;

import stream.StreamObserver;

import android.net.Uri;
import android.opengl.Matrix;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class LicenseRequest implements StreamObserver {
    public final Object downstream;
    public final Object extra;

    /**
     * Holds a ComposerUpdater, a DisposableSlot, a header map added to key requests, or the owning
     * loader whose monitor guards entry edits, depending on the constructor.
     */
    public final Object state;
    /**
     * As an observer, this is true until the first item arrives; as a license client, true makes
     * the constructor URL win over the request's.
     */
    public boolean pending;

    public LicenseRequest() {
        this.downstream = new float[16];
        this.extra = new float[16];
        this.state = new ComposerUpdater(0);
    }

    public LicenseRequest(StreamObserver downstream, PlayIndexJob extra) {
        this.downstream = downstream;
        this.extra = extra;
        this.pending = true;
        this.state = new DisposableSlot(0);
    }

    public LicenseRequest(String url, boolean pending, ConnectionReadyListener downstream) {
        // A forced URL must be non-empty, or key requests would have no URL to fall back on.
        PremiumStateContinuation2.checkArgument(!pending || !TextUtils.isEmpty(url));
        this.downstream = downstream;
        this.extra = url;
        this.pending = pending;
        this.state = new java.util.HashMap();
    }

    public LicenseRequest(ThrottledLoader loader, Entry entry) {
        this.state = loader;
        this.downstream = entry;
        // Per-value written flags, left null when the entry is already readable; getCacheFile only
        // touches them in the unreadable case.
        this.extra = entry.readable ? null : new boolean[loader.valueCount];
    }

    // Keeps only the rotation about the y axis, taken from the x and z parts of the source's third column.
    public static void setTiltMatrix(float[] result, float[] source) {
        Matrix.setIdentityM(result, 0);
        float z = source[10];
        float x = source[8];
        // For source[8]=3 and source[10]=4, length is 5, so result[0]=0.8, result[2]=0.6,
        // result[8]=-0.6 and result[10]=0.8; if both are zero the divisions give NaN.
        float length = (float)Math.sqrt(z * z + x * x);
        float value = source[10];
        result[0] = value / length;
        value = source[8];
        result[2] = value / length;
        result[8] = -source[8] / length;
        result[10] = source[10] / length;
    }

    @Override
    public void setDisposable(Disposable disposable) {
        while (true) {
            AtomicReference slot = (DisposableSlot)this.state;
            Disposable current = (Disposable)slot.get();
            if (current == DisposalState.DISPOSED) {
                break;
            }

            // Retries the swap while the slot still holds the value read; if another thread
            // changed it, the outer loop rereads it and checks again for DISPOSED.
            do {
                if (slot.compareAndSet(current, disposable)) {
                    if (current != null) {
                        current.dispose();
                    }
                    return;
                }
            } while (slot.get() == current);
        }

        // The slot is already disposed, so the new value is disposed right away.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void commit() throws IOException {
        ThrottledLoader.completeEdit((ThrottledLoader)this.state, this, false);
    }

    @Override
    public void onNext(Object object) {
        if (this.pending) {
            // Any item clears the flag, so the later completion is forwarded and not rescheduled.
            this.pending = false;
        }

        StreamObserver observer = (StreamObserver)this.downstream;
        observer.onNext(object);
    }

    public byte[] executeKeyRequest(UUID uuid, Composer request) throws LicenseException {
        String url = request.url;
        if (this.pending || TextUtils.isEmpty(url)) {
            // For example, a forced client still sends to its constructor URL even when the
            // request carries its own.
            url = (String)this.extra;
        }

        if (!TextUtils.isEmpty(url)) {
            HashMap headers = new HashMap();
            String contentType;
            if (DrmSchemes.playReadyUuid.equals(uuid)) {
                contentType = "text/xml";
            } else if (DrmSchemes.clearKeyUuid.equals(uuid)) {
                contentType = "application/json";
            } else {
                contentType = "application/octet-stream";
            }

            headers.put("Content-Type", contentType);
            if (DrmSchemes.playReadyUuid.equals(uuid)) {
                headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
            }

            // These are added after the fixed headers, so a stored Content-Type or SOAPAction
            // replaces the default; the map is copied under its own lock.
            synchronized ((HashMap)this.state) {
                headers.putAll((HashMap)this.state);
            }

            return com.bumptech.glide.d_2.p(((ConnectionReadyListener)this.downstream).getTransport(), url, request.data, headers);
        } else {
            Map emptyHeaders = Collections.EMPTY_MAP;
            Uri uri = Uri.EMPTY;
            PremiumStateContinuation2.checkNotNull(uri, "The uri must be set.");
            new DataRequest(uri, 1, null, emptyHeaders, 0L, -1L, null, 0);
            // With no URL from either source, the call fails with a LicenseException wrapping
            // IllegalStateException.
            throw new LicenseException(new IllegalStateException("No license URL"));
        }
    }

    public byte[] executeProvisionRequest(ColorValue request) throws LicenseException {
        // Sends the encoded data as a signedRequest query parameter, with no body and no headers.
        String url = request.url + "&signedRequest=" + PurchaseUpdateListener.encode(request.data);
        return com.bumptech.glide.d_2.p(((ConnectionReadyListener)this.downstream).getTransport(), url, null, Collections.EMPTY_MAP);
    }

    public File getCacheFile() {
        File file;
        synchronized ((ThrottledLoader)this.state) {
            Entry entry = (Entry)this.downstream;
            // Only the entry's current editor may get its file; any other caller gets
            // IllegalStateException.
            if (entry.editor != this) {
                throw new IllegalStateException();
            }

            if (!entry.readable) {
                ((boolean[])this.extra)[0] = true;
            }

            // The directory is created under the same lock, so the returned file's parent exists.
            file = entry.files[0];
            ((ThrottledLoader)this.state).directory.mkdirs();
        }

        return file;
    }

    @Override
    public void onError(Throwable throwable) {
        StreamObserver observer = (StreamObserver)this.downstream;
        observer.onError(throwable);
    }

    @Override
    public void onComplete() {
        if (this.pending) {
            // When the stream ends with no items, this same observer is handed to the fallback job
            // once; the flag stays false, so the job's completion reaches downstream.
            this.pending = false;
            ((PlayIndexJob)this.extra).schedule(this);
        } else {
            StreamObserver observer = (StreamObserver)this.downstream;
            observer.onComplete();
        }
    }
}
