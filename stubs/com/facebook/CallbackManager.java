/* Stand-in for the Facebook SDK's CallbackManager; see FacebookCallback. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Routes a result from the Facebook app to the registered callback; none comes here. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
