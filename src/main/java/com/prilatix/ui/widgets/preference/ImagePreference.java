/*
 * Shows a decoded logo image in place of the standard preference row. loadLogo turns an encoded
 * string into a Bitmap and pushes it to the ImageView if the row already exists. onCreateView
 * inflates the logo layout and applies any Bitmap loaded earlier, so the two may run in either
 * order. The logoBitmap and logoView fields carry the state between them.
 */
package com.prilatix.ui.widgets.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilatix.R;
import com.prilatix.R;

import app.util3.CodecUtil;

public class ImagePreference extends Preference {

	private ImageView logoView;
	/**
	 * Keeps the last decoded logo so that a view created later can show it.
	 */
	private Bitmap logoBitmap = null;

	public ImagePreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(21)
	public ImagePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public ImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImagePreference(Context context) {
		super(context);
	}

	public final void loadLogo(String logoString) {
		byte[] buffer = CodecUtil.decode(0, logoString);
		// decodeByteArray returns null for bytes that are not an image; that null still reaches
		// the view below and clears its image.
		logoBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
		if (logoBitmap != null) {
			Log.d("Logo", "Size: " + logoBitmap.getWidth() + "," + logoBitmap.getHeight());
		}
		if (logoView != null) {
			logoView.setImageBitmap(logoBitmap);
            logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}

	@Override
    protected final View onCreateView(ViewGroup parent) {
        // The platform-built row is thrown away; only the inflated logo_settings layout is
        // returned.
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View logoLayout = inflater.inflate(R.layout.logo_settings, parent, false);
        logoView = (ImageView)logoLayout.findViewById(R.id.custom_logo);
        if (logoBitmap != null) {
            logoView.setImageBitmap(logoBitmap);
            logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return logoLayout;
    }
}
