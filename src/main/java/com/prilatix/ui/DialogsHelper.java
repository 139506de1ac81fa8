/*
 * Shows one app-wide dialog at a time under the fragment tag "dialog", either a titled message
 * with a dismiss button or a loading spinner that the user cannot cancel. Both show methods get
 * their transaction from beginDialogTransaction, which removes any dialog already under that tag,
 * so a new dialog replaces the old one. dismissDialog closes whichever dialog holds the tag. Title
 * and message travel in the fragment's argument bundle.
 */
package com.prilatix.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prilatix.R;

public final class DialogsHelper {
	public static class MessageDialog extends DialogFragment {

		/**
		 * Title and message go into the argument bundle instead of fields, so onCreateDialog can
		 * rebuild the dialog after the system recreates the fragment through its no-argument
		 * constructor.
		 */
		public static MessageDialog newInstance(String title, String message) {
			final MessageDialog frag = new MessageDialog();
			Bundle args = new Bundle();
			args.putString("title", title);
			args.putString("message", message);
			frag.setArguments(args);
			return frag;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			String title = getArguments().getString("title");
			String message = getArguments().getString("message");
			// The positive button has no listener, so clicking it only closes the dialog.
			return new AlertDialog.Builder(getActivity())
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.msg_dialog_dismiss, null)
			.create();
		}
	}
	public static class LoadingDialog extends DialogFragment {
		public static LoadingDialog newInstance(String message) {
			final LoadingDialog frag = new LoadingDialog();
			// Making the fragment non-cancelable blocks the back key. onCreateDialog also blocks
			// outside touches, so only dismissDialog can close this dialog.
			frag.setCancelable(false);
			Bundle args = new Bundle();
			args.putString("message", message);
			frag.setArguments(args);
			return frag;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			String message = getArguments().getString("message");
			ProgressDialog dialog = new ProgressDialog(getActivity());
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(message);
			return dialog;
		}
	}

	public static void showMessage(FragmentManager fragMgr, String title, String message) {
		FragmentTransaction ft = beginDialogTransaction(fragMgr);

		DialogFragment newFragment = MessageDialog.newInstance(title, message);
		newFragment.show(ft, "dialog");
	}
	public static void showLoading(FragmentManager fragMgr, String message) {
		FragmentTransaction ft = beginDialogTransaction(fragMgr);

		DialogFragment newFragment = LoadingDialog.newInstance(message);
		newFragment.show(ft, "dialog");
	}
	/**
	 * The old "dialog" fragment is removed in the same transaction that show() commits, so the
	 * swap happens in one step. A back-stack entry is added only when something was removed.
	 */
	private static FragmentTransaction beginDialogTransaction(FragmentManager fragMgr) {
		final String tag = "dialog";
		FragmentTransaction ft = fragMgr.beginTransaction();
		Fragment prev = fragMgr.findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
			ft.addToBackStack(null);
		}
		return ft;
	}
	/**
	 * This works for both dialog kinds because they share the tag. It does nothing if no fragment
	 * is found or the fragment is not a DialogFragment.
	 */
	public static void dismissDialog(FragmentManager fragMgr) {
		final String tag = "dialog";
		Fragment frag = fragMgr.findFragmentByTag(tag);
		if (frag instanceof DialogFragment)
			((DialogFragment)frag).dismiss();
	}
}
