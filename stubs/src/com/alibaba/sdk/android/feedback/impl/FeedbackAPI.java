// Stand-in for Alibaba Feedback (com.alibaba.sdk.android.feedback.impl.FeedbackAPI): the feedback
// screen belongs to an outside service that is not here, so opening it does nothing. Written from
// this project's callers.
package com.alibaba.sdk.android.feedback.impl;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
    }
}
