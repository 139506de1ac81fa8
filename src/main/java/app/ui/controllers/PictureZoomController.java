/*
 * Shows a loaded picture in an ImageView that can be dragged with one finger and pinch-zoomed with
 * two. showBitmap fits and centers the bitmap and sets the scale limits. onTouch then edits the
 * shared image matrix from a snapshot taken at the start of each gesture. mode moves between NONE,
 * DRAG and ZOOM as fingers go down and up, and savedScale carries the zoom from one pinch to the
 * next so the limits hold across pinches. bindData must run before showPicture, since the image
 * and message views are found there.
 */
package app.ui.controllers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.loaders.PictureController;

import com.prilatix.R;
import com.prilatix.ui.load.PictureLoaderData;

public final class PictureZoomController extends BaseFragment implements View.OnTouchListener {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    float maxScale;
    ImageView imageView;
    private GestureDetector gestureDetector;
    Matrix matrix = new Matrix();
    float offsetX;
    float offsetY;
    float minScale;
    private TextView messageView;
    /**
     * Copy of matrix taken when a gesture starts; drag and pinch moves rebuild matrix from it, so
     * changes don't pile up event by event.
     */
    private Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the second finger went down; each move's zoom factor is the current
     * spacing divided by this.
     */
    private double startDistance = 1.0d;
    private double scaleFactor;
    private float currentScale;
    /**
     * Scale reached at the end of the last pinch, the base each new pinch multiplies; currentScale
     * follows it during a pinch.
     */
    float savedScale = 1.0f;

    /** Distance between the first two pointers of the event. */
    private static double spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return Math.sqrt((double) ((y * y) + (x * x)));
    }

    static void showPicture(PictureZoomController controller, PictureLoaderData data) {
        // No picture bytes means the load failed, so the loader's error text replaces the image.
        if (data.getPictureData() == null) {
            controller.messageView.setText(data.getError());
            controller.messageView.setVisibility(View.VISIBLE);
            controller.imageView.setVisibility(View.GONE);
            return;
        }
        try {
            // decodeByteArray returns null for bytes it can't decode, and that case shows
            // ScreenNotAvailable just like a thrown exception.
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data.getPictureData(), 0, data.getPictureData().length, null);
            if (decodeByteArray != null) {
                controller.showBitmap(decodeByteArray);
                controller.messageView.setVisibility(View.GONE);
                controller.imageView.setVisibility(View.VISIBLE);
                return;
            }
            controller.messageView.setText(R.string.ScreenNotAvailable);
            controller.messageView.setVisibility(View.VISIBLE);
            controller.imageView.setVisibility(View.GONE);
        } catch (Exception e2) {
            controller.messageView.setText(R.string.ScreenNotAvailable);
            controller.messageView.setVisibility(View.VISIBLE);
            controller.imageView.setVisibility(View.GONE);
        }
    }

    private void showBitmap(Bitmap bitmap) {
        // Uses the view's current size, so the view must already be laid out for the fit to be
        // right.
        int width = this.imageView.getWidth();
        int height = this.imageView.getHeight();
        this.matrix = new Matrix();
        // A bitmap matching both view dimensions only gets a 1px shift at scale 1.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            this.matrix.setTranslate(1.0f, 1.0f);
            this.minScale = 1.0f;
            this.savedScale = 1.0f;
            this.maxScale = 16.0f;
        } else {
            // Fit the bitmap into the view and center it
            float f2 = (float) height;
            // Takes the smaller of the height and width ratios so the whole bitmap fits; e.g. a
            // 2160x1440 bitmap in a 1080x1920 view gives min(1.333, 0.5) = 0.5, offsets (1080 -
            // 1080) / 2 = 0 and (1920 - 720) / 2 = 600, and a maxScale of 8.
            float scale = f2 / ((float) bitmap.getHeight());
            float f3 = (float) width;
            float widthScale = f3 / ((float) bitmap.getWidth());
            if (scale >= widthScale) {
                scale = widthScale;
            }
            this.offsetX = (f3 - (((float) bitmap.getWidth()) * scale)) / 2.0f;
            this.offsetY = (f2 - (((float) bitmap.getHeight()) * scale)) / 2.0f;
            this.minScale = scale;
            this.savedScale = scale;
            this.maxScale = 16.0f * scale;
            this.matrix.setScale(scale, scale);
            this.matrix.postTranslate(this.offsetX, this.offsetY);
        }
        this.imageView.setImageBitmap(bitmap);
        this.imageView.setImageMatrix(this.matrix);
    }

    @Override
    protected final View buildView(ControllerFragment controllerFragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.picture_with_zoom, (ViewGroup) null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment controllerFragment, BaseController baseController) {
        PictureController pictureController = (PictureController) baseController;
        if (pictureController != null) {
            this.imageView = (ImageView) view.findViewById(R.id.headerImageView);
            this.imageView.setOnTouchListener(this);
            this.messageView = (TextView) view.findViewById(R.id.message);
            this.gestureDetector = new GestureDetector(new ZoomGestureListener(this));
            pictureController.setLoadListener(new PictureUpdater(this));
            return;
        }
        // Reached only when no controller was passed; a controller of another type fails earlier
        // at the cast with ClassCastException.
        throw new RuntimeException("controller must be of type PictureController");
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageView touchedView = (ImageView) view;
        PointF pointF = this.startPoint;
        Matrix saved = this.savedMatrix;
        // Masking with 255 (ACTION_MASK) drops the pointer index, leaving 0 DOWN, 2 MOVE, 5
        // POINTER_DOWN and 6 POINTER_UP, the only actions handled.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            PointF pointF2 = this.midPoint;
            if (action != 2) {
                if (action != 5) {
                    if (action == 6) {
                        // Lifting one of two fingers ends the pinch, keeping its final scale as
                        // the base for the next one.
                        this.savedScale = this.currentScale;
                        this.mode = NONE;
                    }
                } else {
                    double distance = spacing(motionEvent);
                    this.startDistance = distance;
                    this.scaleFactor = 0.0d;
                    this.currentScale = this.savedScale;
                    // A pinch starts only when the fingers are more than 10 px apart; otherwise
                    // mode keeps its previous value.
                    if (distance > 10.0d) {
                        saved.set(this.matrix);
                        pointF2.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                        this.mode = ZOOM;
                    }
                }
            } else {
                int currentMode = this.mode;
                if (currentMode != DRAG) {
                    if (currentMode == ZOOM) {
                        double distance = spacing(motionEvent);
                        if (distance > 10.0d) {
                            double factor = distance / this.startDistance;
                            this.scaleFactor = factor;
                            // Scaling is applied only while it moves toward a limit not yet
                            // reached: up while below maxScale, down while above minScale.
                            if ((factor > 1.0d && this.currentScale < this.maxScale) || (factor < 1.0d && this.currentScale > this.minScale)) {
                                this.matrix.set(saved);
                                float f2 = this.savedScale;
                                this.currentScale = f2;
                                double newScale = ((double) f2) * this.scaleFactor;
                                // Keep the resulting scale between minScale and maxScale
                                if (newScale >= ((double) this.maxScale) && this.scaleFactor >= 1.0d) {
                                    // Example: savedScale 0.5, maxScale 8 and a factor of 20 would
                                    // give 10, so the factor is cut to 8 / 0.5 = 16 and
                                    // currentScale ends at exactly 8.
                                    this.scaleFactor = this.maxScale / f2;
                                } else if (newScale <= ((double) this.minScale) && this.scaleFactor < 1.0d) {
                                    this.scaleFactor = this.minScale / f2;
                                }
                                double applied = this.scaleFactor;
                                this.currentScale = (float) (((double) f2) * applied);
                                // Scales about the midpoint fixed when the pinch began, so that
                                // point stays put on screen.
                                this.matrix.postScale((float) applied, (float) applied, pointF2.x, pointF2.y);
                            }
                        }
                    }
                } else {
                    this.matrix.set(saved);
                    // Translation is the total finger offset since DOWN, added to the snapshot
                    // rather than to the last position.
                    this.matrix.postTranslate(motionEvent.getX() - pointF.x, motionEvent.getY() - pointF.y);
                }
            }
        } else {
            saved.set(this.matrix);
            pointF.set(motionEvent.getX(), motionEvent.getY());
            this.mode = DRAG;
        }
        touchedView.setImageMatrix(this.matrix);
        // Every event also goes to the gesture detector after the matrix is set, and returning
        // true keeps the view receiving the rest of the gesture.
        this.gestureDetector.onTouchEvent(motionEvent);
        return true;
    }
}
