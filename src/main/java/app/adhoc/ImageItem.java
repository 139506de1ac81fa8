/*
 * Shows a byte array as a downscaled image in a list row. A null array, an undecodable array or
 * any exception during decoding shows the no-image drawable instead. A first pass reads only the
 * image bounds; a power-of-two sample size is then chosen and the image is decoded once.
 */
package app.adhoc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.prilatix.R;

public final class ImageItem extends ListItem<byte[]> {
	public ImageItem(Object data) {
		super((byte[]) data);
	}

	@Override
	public int getLayoutResId(boolean selected) {
		return R.layout.list_item_image;
	}

	@Override
	public void bindView(View view) {
		ImageView image = (ImageView) view.findViewById(R.id.image);
		if (data == null)
			image.setImageResource(R.drawable.noimage);
		else {
			try {
				BitmapFactory.Options decodeBounds = new BitmapFactory.Options();
				decodeBounds.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, decodeBounds);
				int sampleSize = 1;
				// Doubles the sample size while another halving would still leave at least
				// 320x240. For example, 1280x960 gives 2, then 4 (320x240), and stops before 8.
				while (decodeBounds.outWidth / (sampleSize * 2) >= 320
						&& decodeBounds.outHeight / (sampleSize * 2) >= 240)
					sampleSize *= 2;
				decodeBounds.inJustDecodeBounds = false;
				decodeBounds.inSampleSize = sampleSize;
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeBounds);
				if (bitmap != null) {
					image.setImageBitmap(bitmap);
				} else
					image.setImageResource(R.drawable.noimage);
			} catch (Exception e) {
				image.setImageResource(R.drawable.noimage);
			}
		}
		view.setClickable(true);
	}
}
