/*
 * Double-tap zoom for PictureZoomController: below the maximum, a tap doubles the scale around the
 * tap point, capped at the maximum; at the maximum it resets to the minimum scale and stored
 * offset.
 */
package app.ui.controllers;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final PictureZoomController owner;

    ZoomGestureListener(PictureZoomController pictureZoomController)
    {
        this.owner = pictureZoomController;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        if (owner.savedScale < owner.maxScale)
        {
            float scale = 2f;
            if (owner.savedScale * scale > owner.maxScale)
            {
                // Example: savedScale 3 and maxScale 4 give 6 > 4, so scale becomes 4/3 and
                // savedScale ends at exactly 4, which makes the next double tap reset.
                scale = owner.maxScale / owner.savedScale;
            }
            owner.savedScale *= scale;
            owner.matrix.postScale(scale, scale, e.getX(), e.getY());
        }
        else
        {
            owner.savedScale = owner.minScale;
            owner.matrix.setScale(owner.minScale, owner.minScale);
            owner.matrix.postTranslate(owner.offsetX, owner.offsetY);
        }
        return true;
    }
}
