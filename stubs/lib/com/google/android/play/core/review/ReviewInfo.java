package com.google.android.play.core.review;

/** Stand-in for Play Core's in-app review token (see ReviewManagerFactory). */
public final class ReviewInfo {
}
