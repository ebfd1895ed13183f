// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core), which is not served:
// keeps the errors it is given in memory; nothing is sent anywhere.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    private final boolean disabled;
    private final List<Throwable> loggedExceptions = Collections.synchronizedList(new ArrayList<Throwable>());

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void logException(Throwable throwable) {
        if (!disabled && throwable != null) {
            loggedExceptions.add(throwable);
        }
    }

    /**
     * @return the errors recorded so far, oldest first
     */
    public List<Throwable> getLoggedExceptions() {
        synchronized (loggedExceptions) {
            return new ArrayList<>(loggedExceptions);
        }
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
