package com.prilatix.helper;

import app.util3.AuthListener;

/** Told by FingerprintHelper how a fingerprint try went. */
public interface FingerprintListener {
	/** ERROR and HELP carry the platform's text; FAILED carries none. */
	void onStateChanged(AuthListener.Result state, String message);

	void onAuthenticated();
}
