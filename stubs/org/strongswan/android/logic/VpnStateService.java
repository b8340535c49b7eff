/*
 * Replacement for strongSwan's VpnStateService: the bound service that holds the VPN state.
 * connect() loads the named profile from VpnProfileDataSource and goes CONNECTING, then
 * CONNECTED; disconnect() goes DISCONNECTING, then DISABLED. There is no IKEv2 engine behind it
 * (CharonVpnService is a plain stand-in), so each second step follows on the main looper.
 * Listeners are told of every change on the main thread.
 */
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnProfileDataSource;

import java.util.ArrayList;
import java.util.List;

public class VpnStateService extends Service {
    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public enum ErrorState {
        NO_ERROR,
        AUTH_FAILED,
        PEER_AUTH_FAILED,
        LOOKUP_FAILED,
        UNREACHABLE,
        PASSWORD_MISSING,
        CERTIFICATE_UNAVAILABLE,
        GENERIC_ERROR
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> listeners = new ArrayList<>();
    private State state = State.DISABLED;
    private ErrorState errorState = ErrorState.NO_ERROR;
    private VpnProfile profile;
    /** The pending second step of connect() or disconnect(); a newer call replaces it. */
    private Runnable nextStep;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public State getState() {
        return state;
    }

    public ErrorState getErrorState() {
        return errorState;
    }

    /** The profile of the current (or last) connection; null before the first connect. */
    public VpnProfile getProfile() {
        return profile;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Connects the profile whose UUID the bundle holds under "_uuid"; an unknown profile ends in
     * DISABLED with GENERIC_ERROR. fromScratch has no meaning without an engine to retry in.
     */
    public void connect(Bundle profileInfo, boolean fromScratch) {
        VpnProfileDataSource dataSource = new VpnProfileDataSource(this);
        dataSource.open();
        VpnProfile found = dataSource.getVpnProfile(profileInfo.getString("_uuid"));
        dataSource.close();
        if (found == null) {
            errorState = ErrorState.GENERIC_ERROR;
            change(State.DISABLED, null);
        } else {
            profile = found;
            errorState = ErrorState.NO_ERROR;
            change(State.CONNECTING, State.CONNECTED);
        }
    }

    public void disconnect() {
        errorState = ErrorState.NO_ERROR;
        change(State.DISCONNECTING, State.DISABLED);
        stopService(new Intent(this, CharonVpnService.class));
    }

    /** Sets first now and, unless null, then afterwards, telling the listeners each time. */
    private void change(State first, State then) {
        if (nextStep != null) {
            handler.removeCallbacks(nextStep);
            nextStep = null;
        }
        setState(first);
        if (then != null) {
            nextStep = () -> {
                nextStep = null;
                setState(then);
            };
            handler.post(nextStep);
        }
    }

    private void setState(State newState) {
        state = newState;
        handler.post(() -> {
            for (VpnStateListener listener : new ArrayList<>(listeners)) {
                listener.stateChanged();
            }
        });
    }
}
