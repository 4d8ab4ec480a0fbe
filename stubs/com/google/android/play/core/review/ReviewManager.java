// Stand-in for Play In-App Review's ReviewManager: there is no review service here, so the request fails.
package com.google.android.play.core.review;

import com.google.android.gms.tasks.Task;

public class ReviewManager {

    public Task requestReviewFlow() {
        return new Task(new IllegalStateException("No review service"));
    }
}
