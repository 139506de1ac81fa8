/*
 * Preference row that shows a logo image. setLogoData decodes a string into a Bitmap and keeps it,
 * and onCreateView inflates the logo layout and applies the stored bitmap, so the image appears
 * whether the data arrives before or after the view exists.
 */
package com.prilatix.ui.widgets;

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
import app.util3.CodecUtil;

public class ImagePreference extends Preference{

	private Bitmap logo = null;
	private ImageView logoView;
	
	public ImagePreference(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public ImagePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImagePreference(Context context) {
		super(context);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent) {
		// The superclass view is created but not used; the inflated layout is returned in its
		// place.
		super.onCreateView(parent);
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = li.inflate(R.layout.logo_settings, parent, false);
		
		logoView = (ImageView)layout.findViewById(R.id.custom_logo);
		if(logo != null) {
			logoView.setImageBitmap(logo);
			logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
		return layout;
	}
	
	// Decodes the Base64-encoded logo image and shows it if the view exists
	public final void setLogoData(String data) {
		byte[] logoBytes = CodecUtil.decode(0, data);
		// decodeByteArray returns null when the bytes are not a supported image; logo is then null
		// and the shown image is cleared below.
		logo = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
		if(logo != null) {
			Log.d("Logo", "Size: " + logo.getWidth() + "," + logo.getHeight());
		}
		
		// logoView is null until onCreateView runs; in that case the stored bitmap is applied
		// there instead.
		if(logoView != null) {
			logoView.setImageBitmap(logo);
			logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}
}
