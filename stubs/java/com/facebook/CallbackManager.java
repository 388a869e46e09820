package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

/** Stand-in for the Facebook SDK's CallbackManager: passes activity results to the handler registered for their request code. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    class Impl implements CallbackManager {
        private final SparseArray<ResultHandler> handlers = new SparseArray<ResultHandler>();

        public void register(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only handlers registered on this instance are consulted, so an unknown request code
            // gives false; the Facebook SDK also tries its process-wide static callbacks before
            // giving false.
            ResultHandler handler = handlers.get(requestCode);
            if (handler == null) {
                return false;
            }
            handler.onResult(resultCode, data);
            return true;
        }
    }
}
