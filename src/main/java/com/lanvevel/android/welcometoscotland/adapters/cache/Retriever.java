package com.lanvevel.android.welcometoscotland.adapters.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Container for a group of retrieval methods - some may be cacheable, some not - only {@link #retrieve(CacheKey, retrofit.Callback)} is safe to use
 */
public class Retriever<S extends CacheKey, T> {

    /**
     * Insertion order is fallback order: index 0 is always tried first, then each later method
     * after a failure.
     */
    protected final List<RetrievalMethod<S, T>> retrievalMethods = new ArrayList<>();
    /**
     * One callback per key. While a key is pending, a second caller's callback takes the place of
     * the first, and its call starts no new chain.
     */
    protected final Map<S, Callback<T>> pendingCallbacks = new HashMap<>();

    /**
     * Adds a retrieval method to the retriever
     *
     * @param retrievalMethod The retrieval method to add to the retriever
     */
    public void addRetrievalMethod(RetrievalMethod<S, T> retrievalMethod) {
        retrievalMethods.add(retrievalMethod);
    }

    /**
     * Retrieves a value using the specified key. Executes callback methods on success/failure
     *
     * @param key       The key to use to check the cache/retrieve the required value
     * @param callback  Callback to execute on success/failure
     */
    public void retrieve(S key, Callback<T> callback) {

            // With no methods added, nothing runs and the callback is never invoked.
            if (retrievalMethods.size() > 0) {

                boolean pending = pendingCallbacks.containsKey(key);
                pendingCallbacks.put(key, callback);

                // Each chain gets a fresh callback starting at attempt 0.
                if (!pending)
                    retrievalMethods.get(0).retrieve(key, createCallback(key));
            }


    }

    /**
     * Creates a {@link RetrievalCallback} with the given key
     *
     * @param key The key to be supplied to the retrieval method
     * @return An instance of {@link RetrievalCallback}
     */
    protected RetrievalCallback createCallback(S key) {
        return new RetrievalCallback(key);
    }


    /**
     * Callback which executes the correct next retrieval as required
     */
    protected class RetrievalCallback implements Callback<T> {
        protected final S key;
        /**
         * Index into retrievalMethods of the method currently running; only failure() advances it.
         */
        protected int attempt;

        public RetrievalCallback(S key) {
            this.key = key;
            attempt = 0;
        }

        @Override
        public void success(T result, Response response) {
            //there was success - but has it filled the result variable
            if (result != null) {
                //the call was successful - spawn of value to any interested callbacks
                Callback<T> pendingCallback = pendingCallbacks.remove(key);
                if (pendingCallback != null)
                    pendingCallback.success(result, response);
            } else { //there wasn't an error, but there was no result
                // A null result counts as a failure so the next method is tried. Passing null
                // makes the final report a "No Results" error.
                failure(null);
            }
        }


        @Override
        public void failure(RetrofitError error) {
            // With 3 methods, failures from methods 0 and 1 move on to 1 and 2; a failure from
            // method 2 makes attempt 3 and reports the error.
            attempt++;
            //if there are further retrieval method to check - execute them
            if (attempt < retrievalMethods.size()) {
                // The same callback is reused so the attempt count carries across methods.
                retrievalMethods.get(attempt).retrieve(key, this);
                //all retrieval methods have been exhausted - an error should be reported back to pending callbacks
            } else {
                //if there was an error - return it - otherwise report a 'No Results' error
                if (error == null)
                    error = RetrofitError.unexpectedError(null, new Exception("No Results"));

                //the pending callback is the latest one asked for this key
                Callback<T> pendingCallback = pendingCallbacks.remove(key);
                if (pendingCallback != null)
                    pendingCallback.failure(error);
            }
        }
    }
}
