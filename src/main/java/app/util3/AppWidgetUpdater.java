/*
 * Renders the content of two kinds of home-screen widget, a systems summary and an alert-count
 * chart, into RemoteViews and pushes it to AppWidgetManager for one widget id. Each render or
 * error method reads the widget's current minimum width and height options to pick a tiny, medium
 * or big layout, and picks a dark or light variant from DeviceUtils.isDarkTheme. Rings and bars
 * are drawn into ARGB_8888 bitmaps on a Canvas and attached with setBitmap, which calls
 * setImageBitmap on the target view. The error methods use the same size rules as their matching
 * update methods, so an error for a given size lands in the layout that the data would use. The
 * two enqueue methods schedule three one-time WorkManager jobs each, one per widget size.
 */
package app.util3;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import androidx.core.graphics.ColorUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.prilatix.R;
import com.prilatix.data.types.computer.RegisteredSystemsDetailsWidget;
import com.prilatix.data.types.deviceactivealerts.DeviceActiveAlert;
import com.prilatix.ui.homescreenwidgets.notifications.BaseChartAlertsWidget;
import com.prilatix.ui.homescreenwidgets.systems.BaseSystemsWidget;
import com.prilatix.workmanager.UpdateChartsWidgetBigWorker;
import com.prilatix.workmanager.UpdateChartsWidgetMediumWorker;
import com.prilatix.workmanager.UpdateChartsWidgetTinyWorker;
import com.prilatix.workmanager.UpdateSystemsWidgetBigWorker;
import com.prilatix.workmanager.UpdateSystemsWidgetMediumWorker;
import com.prilatix.workmanager.UpdateSystemsWidgetTinyWorker;

/**
 * Holds no fields, so calls share no state beyond the AppWidgetManager and WorkManager instances
 * fetched from the context.
 */
public final class AppWidgetUpdater {
	/**
	 * Chart widget sizes: width under 300 is tiny, width 300 or more with height under 240 is
	 * medium, and anything else is big. For example, 320 by 200 picks medium. The third branch is
	 * the complement of the first two, so one layout is always updated.
	 */
	public static void showChartAlertsError(Context context, String errorMessage, int appWidgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
		// Bundle.getInt returns 0 for a missing key, so a widget without size options falls into
		// the tiny branch.
		int minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int[] appWidgetIds = { appWidgetId };

		RemoteViews updateViews;
		int clickedPos = BaseChartAlertsWidget.defaultValue;

		if (minWidth < 300) {
			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.chart_alerts_widget_tiny_dark : R.layout.chart_alerts_widget_tiny);
			// The id is read back from the one-element array and replaces the default before it is
			// used as the update target.
			clickedPos = appWidgetIds[0];

			// The loading view is hidden and the error layout shown, so only the message is
			// visible whatever the layout showed before.
			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.VISIBLE);
			updateViews.setTextViewText(R.id.errorMessage, errorMessage);

			// updateAppWidget sends the whole RemoteViews for this id, so views not set here show
			// their values from the layout file.
			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
		else if (minWidth >= 300 && minHeight < 240) {
			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.chart_alerts_widget_medium_dark : R.layout.chart_alerts_widget_medium);
			clickedPos = appWidgetIds[0];

			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.VISIBLE);
			updateViews.setTextViewText(R.id.errorMessage, errorMessage);

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
		else if (minWidth >= 300 && minHeight >= 240) {
			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.chart_alerts_widget_big_dark : R.layout.chart_alerts_widget_big);
			clickedPos = appWidgetIds[0];

			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.VISIBLE);
			updateViews.setTextViewText(R.id.errorMessage, errorMessage);

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
	}

	/**
	 * Systems widget sizes differ from the chart widget: width under 240 is tiny, width 300 or
	 * more with height 240 or more is big, and everything else is medium. For example, 260 by 300
	 * and 320 by 200 both pick medium.
	 */
	public static void showError(Context context, String errorMessage, int appWidgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
		int minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int[] appWidgetIds = { appWidgetId };

		RemoteViews updateViews;
		int clickedPos = BaseSystemsWidget.DEFAULT_VALUE;

		if (minWidth < 240) {
			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.systems_widget_tiny_dark : R.layout.systems_widget_tiny);

			clickedPos = appWidgetIds[0];

			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.VISIBLE);
			updateViews.setTextViewText(R.id.errorMessage, errorMessage);

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
		else if (minWidth >= 300 && minHeight >= 240) {
			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.systems_widget_big_dark : R.layout.systems_widget_big);
			clickedPos = appWidgetIds[0];

			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.VISIBLE);
			updateViews.setTextViewText(R.id.errorMessage, errorMessage);

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
		else {
			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.systems_widget_medium_dark : R.layout.systems_widget_medium);
			clickedPos = appWidgetIds[0];

			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.VISIBLE);
			updateViews.setTextViewText(R.id.errorMessage, errorMessage);

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
	}

	/**
	 * Builds three independent one-time requests with no constraints or chaining, so WorkManager
	 * may run them in any order. A null context does nothing.
	 */
	public static void enqueueSystemsWidgetWork(Context context) {
		try {
			if (context != null) {

				OneTimeWorkRequest workRequestBig = new OneTimeWorkRequest.Builder(UpdateSystemsWidgetBigWorker.class).build();
				WorkManager.getInstance(context).enqueue(workRequestBig);
				OneTimeWorkRequest workRequestMedium = new OneTimeWorkRequest.Builder(UpdateSystemsWidgetMediumWorker.class).build();
				WorkManager.getInstance(context).enqueue(workRequestMedium);
				OneTimeWorkRequest workRequestTiny = new OneTimeWorkRequest.Builder(UpdateSystemsWidgetTinyWorker.class).build();
				WorkManager.getInstance(context).enqueue(workRequestTiny);
			}
		}
		catch (IllegalStateException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Same scheme as the systems method, for the three chart workers, enqueued tiny first.
	 */
	public static void enqueueChartsWidgetWork(Context context) {
		try {
			if (context != null) {
				OneTimeWorkRequest workRequestTiny = new OneTimeWorkRequest.Builder(UpdateChartsWidgetTinyWorker.class).build();
				WorkManager.getInstance(context).enqueue(workRequestTiny);
				OneTimeWorkRequest workRequestMedium = new OneTimeWorkRequest.Builder(UpdateChartsWidgetMediumWorker.class).build();
				WorkManager.getInstance(context).enqueue(workRequestMedium);
				OneTimeWorkRequest workRequestBig = new OneTimeWorkRequest.Builder(UpdateChartsWidgetBigWorker.class).build();
				WorkManager.getInstance(context).enqueue(workRequestBig);
			}
		}
		catch (IllegalStateException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Uses the same size rules as showError. Tiny shows the name and counts as text, big draws an
	 * online ring and an offline ring plus per-type counts, and medium draws one online ring.
	 */
	public static void updateSystemsWidget(Context context, RegisteredSystemsDetailsWidget response, int appWidgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
		int minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int[] appWidgetIds = { appWidgetId };


		RemoteViews updateViews;
		int clickedPos = BaseSystemsWidget.DEFAULT_VALUE;

		if (minWidth < 240) {
			int onlineSystems = response.getOnlineSystemsCount();

			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.systems_widget_tiny_dark : R.layout.systems_widget_tiny);

			clickedPos = appWidgetIds[0];

			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.GONE);
			updateViews.setTextViewText(R.id.companyName, response.getCompanyName());
			updateViews.setTextViewText(R.id.onlineSystems, String.valueOf(onlineSystems));
			updateViews.setTextViewText(R.id.offlineSystems, String.valueOf(response.getOfflineSystemsCount()));

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
		else if (minWidth >= 300 && minHeight >= 240) {
			// Each arc sweeps its share of 360 degrees, and the percentages are truncated to int.
			// For example, 3 online of 4 total gives onlineDegrees 270 and percent2 75. With 1 of
			// 3, percent2 is 33, and the offline percent, taken as 100 minus percent2, is 67. The
			// offline sweep uses its own count, so the two sweeps add to 360 only when online plus
			// offline equals the total.
			int totalSystems = response.getTotalSystemsCount();
			int onlineSystems = response.getOnlineSystemsCount();
			int offlineSystems = response.getOfflineSystemsCount();
			float onlineDegrees = onlineSystems * 360f / (float)totalSystems;
			float offlineDegrees = offlineSystems * 360f / (float)totalSystems;
			int percent2 = (int)((onlineSystems / (float)totalSystems) * 100);
			int percent = 100 - percent2;

			// Online Systems
			int whiteLineWidth = (int) BaseSystemsWidget.dpToPx(108f, context);
			int height = (int) BaseSystemsWidget.dpToPx(108f, context);
			int spaceBetween = (int) BaseSystemsWidget.dpToPx(6f, context);

			Bitmap easyBitmapOnline = Bitmap.createBitmap(whiteLineWidth, height, Bitmap.Config.ARGB_8888);
			Canvas canvasOnline = new Canvas(easyBitmapOnline);

			// One Paint is shared by both bitmaps. It uses stroke style with round caps so the arc
			// ends are rounded, and stroke width and color are set again before each drawing.
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);

			// background ring.
			paint.setStrokeWidth(spaceBetween);
			paint.setColor(context.getResources().getColor(R.color.widget_small_ring_color));
			// Center is half the side and radius is half the side minus the stroke, using integer
			// division. For a 324 px side and 18 px stroke, that is center 162 and radius 144.
			canvasOnline.drawCircle(whiteLineWidth / 2, whiteLineWidth / 2, whiteLineWidth / 2 - spaceBetween, paint);

			// Online arc.
			float width = (float) whiteLineWidth;
			paint.setStrokeWidth(spaceBetween);
			paint.setColor(context.getResources().getColor(R.color.widget_big_ring_color_online));
			// The oval is inset by the stroke on every side. For the same 324 px side, that is 18
			// to 306, which gives radius 144 around 162, so the arc lies exactly on the background
			// ring. A start of -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
			canvasOnline.drawArc(new RectF(0 + spaceBetween, 0 + spaceBetween, width - spaceBetween, width - spaceBetween), -90f, onlineDegrees, false, paint);

			// Offline Systems
			Bitmap easyBitmapOffline = Bitmap.createBitmap(whiteLineWidth, height, Bitmap.Config.ARGB_8888);
			Canvas canvasOffline = new Canvas(easyBitmapOffline);

			// background ring.
			paint.setStrokeWidth(spaceBetween);
			paint.setColor(context.getResources().getColor(R.color.widget_small_ring_color));
			canvasOffline.drawCircle(whiteLineWidth / 2, whiteLineWidth / 2, whiteLineWidth / 2 - spaceBetween, paint);

			// Offline arc.
			paint.setStrokeWidth(spaceBetween);
			paint.setColor(context.getResources().getColor(R.color.widget_big_ring_color_offline));
			// Same geometry as the online arc, on its own bitmap, so each ring image shows one
			// status.
			canvasOffline.drawArc(new RectF(0 + spaceBetween, 0 + spaceBetween, width - spaceBetween, width - spaceBetween), -90f, offlineDegrees, false, paint);

			boolean isDarkTheme = DeviceUtils.isDarkTheme(context);
			clickedPos = appWidgetIds[0];
			// isDarkTheme is read once and reused for both the layout and the icon set below.
			final RemoteViews widget = new RemoteViews(context.getPackageName(), isDarkTheme ? R.layout.systems_widget_big_dark : R.layout.systems_widget_big);
			widget.setTextViewText(R.id.companyName, response.getCompanyName());
			widget.setBitmap(R.id.circleImageOnline, "setImageBitmap", easyBitmapOnline);
			widget.setTextViewText(R.id.percentsOnline, String.valueOf(percent2));
			widget.setBitmap(R.id.circleImageOffline, "setImageBitmap", easyBitmapOffline);
			widget.setTextViewText(R.id.percentsOffline, String.valueOf(percent));
			widget.setTextViewText(R.id.onlineSystems, String.valueOf(onlineSystems));
			widget.setTextViewText(R.id.offlineSystems, String.valueOf(response.getOfflineSystemsCount()));
			widget.setTextViewText(R.id.totalSystems, String.valueOf(totalSystems));
			widget.setTextViewText(R.id.workstation, String.valueOf(response.getWorkstationsCount()));
			widget.setTextViewText(R.id.server, String.valueOf(response.getServerCount()));
			widget.setTextViewText(R.id.networkDevice, String.valueOf(response.getNetworkDeviceCount()));
			widget.setTextViewText(R.id.api, String.valueOf(response.getApiCount()));
			widget.setTextViewText(R.id.cloud, String.valueOf(response.getCloudCount()));
			widget.setTextViewText(R.id.maintenance, String.valueOf(response.getMaintainceCount()));

			// Hide loading and error views.
			widget.setViewVisibility(R.id.loading, View.GONE);
			widget.setViewVisibility(R.id.errorLayout, View.GONE);

			// Change images.
			if (isDarkTheme) {
				widget.setBitmap(R.id.companyLogo, "setImageBitmap", BaseSystemsWidget.drawableToBitmap(context.getResources().getDrawable(R.drawable.globe_widget_dark)));
				widget.setImageViewResource(R.id.imageWorkstation, R.drawable.desktop);
				widget.setImageViewResource(R.id.imageServer, R.drawable.server);
				widget.setImageViewResource(R.id.imageNetworkDevice, R.drawable.router);
				widget.setImageViewResource(R.id.imageApi, R.drawable.api_widget_dark);
				widget.setImageViewResource(R.id.imageCloud, R.drawable.cloud);
				widget.setImageViewResource(R.id.imageMaintenance, R.drawable.wrench);
			}
			else {
				widget.setBitmap(R.id.companyLogo, "setImageBitmap", BaseSystemsWidget.drawableToBitmap(context.getResources().getDrawable(R.drawable.globe_widget)));
				widget.setImageViewResource(R.id.imageWorkstation, R.drawable.desktop_widget);
				widget.setImageViewResource(R.id.imageServer, R.drawable.server_widget);
				widget.setImageViewResource(R.id.imageNetworkDevice, R.drawable.network_device_widget);
				widget.setImageViewResource(R.id.imageApi, R.drawable.api_widget);
				widget.setImageViewResource(R.id.imageCloud, R.drawable.cloud_widget);
				widget.setImageViewResource(R.id.imageMaintenance, R.drawable.maintenance_widget);
			}

			appWidgetManager.updateAppWidget(clickedPos, widget);
		}
		else {
			// Reached for width 240 to 299, or width 300 or more with height under 240. Only the
			// online ring is drawn, and percent is truncated, so 2 of 3 shows 66.
			int totalSystems = response.getTotalSystemsCount();
			int onlineSystems = response.getOnlineSystemsCount();
			float onlineDegrees = onlineSystems * 360f / (float)totalSystems;

			int percent = (int)((onlineSystems / (float)totalSystems) * 100);

			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.systems_widget_medium_dark : R.layout.systems_widget_medium);

			// Online Systems
			int large = (int) BaseSystemsWidget.dpToPx(60f, context);
			int height = (int) BaseSystemsWidget.dpToPx(60f, context);
			int spaceBetween = (int) BaseSystemsWidget.dpToPx(4f, context);

			Bitmap easyBitmapOnline = Bitmap.createBitmap(large, height, Bitmap.Config.ARGB_8888);
			Canvas canvasOnline = new Canvas(easyBitmapOnline);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);

			// background ring.
			paint.setStrokeWidth(spaceBetween);
			// Unlike the big branch, the ring colors here switch to dark-theme variants when the
			// dark theme is on.
			int color1 = context.getResources().getColor(R.color.widget_small_ring_color);
			if (DeviceUtils.isDarkTheme(context))
				color1 = context.getResources().getColor(R.color.widget_small_ring_color_dark_theme);
			paint.setColor(color1);
			canvasOnline.drawCircle(large / 2, large / 2, large / 2 - spaceBetween, paint);

			// Online arc.
			int color2 = context.getResources().getColor(R.color.widget_big_ring_color_online);
			if (DeviceUtils.isDarkTheme(context))
				color2 = context.getResources().getColor(R.color.widget_big_ring_color_online_dark_theme);
			float width = (float) large;
			paint.setStrokeWidth(spaceBetween);
			paint.setColor(color2);
			canvasOnline.drawArc(new RectF(0 + spaceBetween, 0 + spaceBetween, width - spaceBetween, width - spaceBetween), -90f, onlineDegrees, false, paint);


			clickedPos = appWidgetIds[0];
			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.GONE);
			updateViews.setTextViewText(R.id.companyName, response.getCompanyName());
			updateViews.setBitmap(R.id.circleImage, "setImageBitmap", easyBitmapOnline);
			updateViews.setTextViewText(R.id.percents, String.valueOf(percent));
			updateViews.setTextViewText(R.id.onlineSystems, String.valueOf(onlineSystems));
			updateViews.setTextViewText(R.id.offlineSystems, String.valueOf(response.getOfflineSystemsCount()));
			updateViews.setTextViewText(R.id.totalSystems, String.valueOf(totalSystems));

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
	}

	/**
	 * Uses the same size rules as showChartAlertsError. The four counts come from getCritical,
	 * getElevated, getNormal and getLow, held in the locals critical, notable, warning and
	 * emergency. Tiny shows text only, medium draws one stacked horizontal bar, and big draws four
	 * vertical bar images. maxHeight is used only by the big branch.
	 */
	public static void updateChartAlertsWidget(Context context, String statusName, DeviceActiveAlert response, int appWidgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId);
		int minWidth = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
		int minHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
		int maxHeight = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
		int[] appWidgetIds = { appWidgetId };


		RemoteViews updateViews;
		int clickedPos = BaseChartAlertsWidget.defaultValue;

		if (minWidth < 300) {
			float critical = response.getCritical();
			float notable = response.getElevated();
			float warning = response.getNormal();
			float emergency = response.getLow();

			float totalSum = critical + notable  + warning + emergency;

			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.chart_alerts_widget_tiny_dark : R.layout.chart_alerts_widget_tiny);

			clickedPos = appWidgetIds[0];

			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.GONE);
			// Counts are truncated from float to int. The title is statusName followed by the
			// total in parentheses, such as " (12)" after the name for a total of 12.
			updateViews.setTextViewText(R.id.totalAlerts, String.format(statusName + " (%d)", (int)totalSum));
			updateViews.setTextViewText(R.id.criticalTextCount, String.format("%d", (int)critical));
			updateViews.setTextViewText(R.id.elevatedTextCount, String.format("%d", (int)notable));
			updateViews.setTextViewText(R.id.normalTextCount, String.format("%d", (int)warning));
			updateViews.setTextViewText(R.id.lowTextCount, String.format("%d", (int)emergency));

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
		else if (minWidth >= 300 && minHeight < 240) {
			// The 330 dp bar width is scaled by minWidth relative to 381. For example, minWidth
			// 320 gives a fraction of about 0.84 and a bar width of about 277 dp.
			int width1 = 381;
			if (minWidth != -1) {
				width1 = minWidth;
			}
			float fraction = width1 / 381f;

			float critical = response.getCritical();
			float notable = response.getElevated();
			float warning = response.getNormal();
			float emergency = response.getLow();

			float totalSum = critical + notable + warning + emergency;

			float width = fraction * 330f;
			float widthInPixels = BaseChartAlertsWidget.dpToPx(width, context);
			// The 30 dp height is truncated to int before being stored as a float, so the bitmap
			// size and the rectangles agree.
			float heightInPixels = (int) BaseChartAlertsWidget.dpToPx(30, context);
			float stroke = BaseChartAlertsWidget.dpToPx(1, context);

			Bitmap easyBitmap = Bitmap.createBitmap((int)widthInPixels, (int)heightInPixels, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(easyBitmap);

			Paint paint = new Paint();
			float textSize = BaseChartAlertsWidget.dpToPx(15, context);
			paint.setAntiAlias(true);
			paint.setTextSize(textSize);
			paint.setStrokeWidth(stroke);
			paint.setStyle(Paint.Style.FILL);

			// Filled shapes without stroke.
			paint.setStrokeWidth(0f);

			// Background in faded low color.
			int color4 = context.getResources().getColor(R.color.widget_chart_low);
			paint.setColor(ColorUtils.setAlphaComponent(color4, 30));
			canvas.drawRect(0, heightInPixels, widthInPixels, 0, paint);

			// Critical bar.
			int color = context.getResources().getColor(R.color.widget_chart_critical);
			// Segments are stacked left to right in the order critical, elevated, normal, low.
			// Each starts at the previous right edge and is as wide as its share of totalSum. For
			// counts 2, 1, 1, 0 on 400 px, the segments cover 0 to 200, 200 to 300, 300 to 400,
			// and an empty one at 400.
			float relativeWidth = critical / totalSum;
			float barWidth = widthInPixels * relativeWidth;
			paint.setColor(color);
			RectF rect = new RectF(0, heightInPixels, barWidth + 0, 0);
			// A corner radius of 0 makes drawRoundRect draw square corners, so neighbouring
			// segments meet without gaps.
			canvas.drawRoundRect(rect, 0, 0, paint);

			// Elevated.
			int color1 = context.getResources().getColor(R.color.widget_chart_elevated);
			float relativeWidth1 = notable / totalSum;
			float barWidth1 = widthInPixels * relativeWidth1;
			paint.setColor(color1);
			RectF rect1 = new RectF(rect.right, heightInPixels, barWidth1 + rect.right, 0);
			canvas.drawRoundRect(rect1, 0, 0, paint);

			// Normal.
			int color2 = context.getResources().getColor(R.color.widget_chart_normal);
			float relativeWidth2 = warning / totalSum;
			float barWidth2 = widthInPixels * relativeWidth2;
			paint.setColor(color2);
			RectF rect2 = new RectF(rect1.right, heightInPixels, barWidth2 + rect1.right, 0);
			canvas.drawRoundRect(rect2, 0, 0, paint);

			// Low.
			int color3 = context.getResources().getColor(R.color.widget_chart_low);
			float relativeWidth3 = emergency / totalSum;
			float barWidth3 = widthInPixels * relativeWidth3;
			paint.setColor(color3);
			RectF rect3 = new RectF(rect2.right, heightInPixels, barWidth3 + rect2.right, 0);
			canvas.drawRoundRect(rect3, 0, 0, paint);

			// The medium layout's logo is built from globe_widget in both themes.
			clickedPos = appWidgetIds[0];
			updateViews = new RemoteViews(context.getPackageName(), DeviceUtils.isDarkTheme(context) ? R.layout.chart_alerts_widget_medium_dark : R.layout.chart_alerts_widget_medium);
			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.GONE);
			updateViews.setBitmap(R.id.companyLogo, "setImageBitmap", BaseSystemsWidget.drawableToBitmap(context.getResources().getDrawable(R.drawable.globe_widget)));
			updateViews.setBitmap(R.id.chartImage, "setImageBitmap", easyBitmap);
			updateViews.setTextViewText(R.id.totalAlerts, String.format(statusName + " (%d)", (int)totalSum));
			updateViews.setTextViewText(R.id.criticalTextCount, String.format("%d", (int)critical));
			updateViews.setTextViewText(R.id.elevatedTextCount, String.format("%d", (int)notable));
			updateViews.setTextViewText(R.id.normalTextCount, String.format("%d", (int)warning));
			updateViews.setTextViewText(R.id.lowTextCount, String.format("%d", (int)emergency));

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
		else if (minWidth >= 300 && minHeight >= 240) {

			// Read once and used for the layout and the logo at the end of this branch.
			boolean isDarkTheme = DeviceUtils.isDarkTheme(context);

			int width1 = 381;
			if (minWidth != -1) {
				width1 = minWidth;
			}
			float fraction = width1 / 381f;

			float critical = response.getCritical();
			float notable = response.getElevated();
			float warning = response.getNormal();
			float emergency = response.getLow();

			// Bar.
			float heightInPixels = BaseChartAlertsWidget.dpToPx(maxHeight - 105f, context);
			float heightLabels = BaseChartAlertsWidget.dpToPx(5, context); // padding.
			float stroke = BaseChartAlertsWidget.dpToPx(1, context); // stroke width.
			float widthBar = BaseChartAlertsWidget.dpToPx(33, context);
			float radius = BaseChartAlertsWidget.dpToPx(5, context);
			float textSize = BaseChartAlertsWidget.dpToPx(15, context);

			// The paint starts as stroke style in the divider color for the grid lines. The bold,
			// centered 15 dp text settings are set now because they carry over to the count labels
			// drawn later in fill style.
			Paint paint = new Paint();
			float totalSum = critical + notable  + warning + emergency;
			float startPointY = 0;

			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);

			// for horizontal lines on the background.
			paint.setColor(context.getResources().getColor(R.color.widget_chart_devider));
			paint.setTextSize(textSize);
			Typeface bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
			paint.setTypeface(bold);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setStrokeWidth(stroke);

			// Background of the chart.
			float width2 = BaseChartAlertsWidget.dpToPx(335 * fraction, context);
			Bitmap easyBitmap2 = Bitmap.createBitmap((int) width2, (int) heightInPixels, Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(easyBitmap2);

			// Add horizontal the lines.
			float space = heightInPixels / 7f;
			for (int i = 0; i < 7; i++) {
				canvas2.drawLine(startPointY, heightInPixels - (space * i + stroke), width2, heightInPixels - (space * i + stroke), paint);
			}

			// Filled shapes without stroke.
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0f);

			// The space for labels.
			float positionForLabels = heightLabels * 2 + textSize;
			float additionalPosition = positionForLabels;

			// For Critical Bar.
			int color = context.getResources().getColor(R.color.widget_chart_critical);
			// Each severity gets its own 33 dp wide bitmap of the full bar height. The totalSum
			// check makes every share 0 when all counts are zero.
			Bitmap easyBitmap = Bitmap.createBitmap((int) widthBar, (int) heightInPixels, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(easyBitmap);
			float relativeHeight = totalSum > 0 ? critical / totalSum : 0f;
			startPointY = (1 - relativeHeight) * heightInPixels; // heightInPixels = base line.

			// Background in faded color.
			paint.setColor(ColorUtils.setAlphaComponent(color, 30));
			canvas.drawRect(0, positionForLabels, widthBar, heightInPixels, paint);

			// Draw rounded bar.
			paint.setColor(color);
			// The round rect rounds all four corners. The plain rect drawn next starts one radius
			// below the bar top and covers the lower rounded corners, so only the top corners stay
			// rounded.
			RectF rect = new RectF(0, startPointY + additionalPosition, widthBar, heightInPixels);
			canvas.drawRoundRect(rect, radius, radius, paint);

			// Rectangular part without round corners.
			canvas.drawRect(0, startPointY + radius + additionalPosition, widthBar, heightInPixels, paint);

			String textCount = String.format("%d", (int) critical);

			// Position for Critical.
			float startPointYText = startPointY - heightLabels;

			if ((int)critical > 0) {
				startPointYText = startPointYText + additionalPosition;
			}

			// Center alignment at half the bar width centers the label, and it is drawn in the bar
			// color still set on the paint.
			canvas.drawText(textCount, widthBar / 2, startPointYText, paint);


			// Elevated Bar.
			int color2 = context.getResources().getColor(R.color.widget_chart_elevated);
			Bitmap easyBitmap1 = Bitmap.createBitmap((int) widthBar, (int) heightInPixels, Bitmap.Config.ARGB_8888);
			Canvas canvas1 = new Canvas(easyBitmap1);
			float relativeHeight1 = totalSum > 0 ? notable / totalSum : 0f;
			startPointY = (1 - relativeHeight1) * heightInPixels; // heightInPixels = base line.

			// Draw background and round corners.
			paint.setColor(ColorUtils.setAlphaComponent(color2, 30));
			canvas1.drawRect(0, positionForLabels, widthBar, heightInPixels, paint);
			paint.setColor(color2);
			RectF rect1 = new RectF(0, startPointY + additionalPosition, widthBar, heightInPixels);
			canvas1.drawRoundRect(rect1, radius, radius, paint);

			// Rectangular part without round corners.
			canvas1.drawRect(0, startPointY + radius + additionalPosition, widthBar, heightInPixels, paint);

			// Position for Elevated.
			float startPointYText1 = startPointY - heightLabels;

			if ((int)notable > 0) {
				startPointYText1 = startPointYText1 + additionalPosition;
			}

			// Draw text.
			String textCount1 = String.format("%d", (int) notable);
			canvas1.drawText(textCount1, widthBar / 2, startPointYText1, paint);


			// For Normal Bar.
			int color3 = context.getResources().getColor(R.color.widget_chart_normal);
			Bitmap easyBitmap3 = Bitmap.createBitmap((int) widthBar, (int) heightInPixels, Bitmap.Config.ARGB_8888);
			Canvas canvas3 = new Canvas(easyBitmap3);
			float relativeHeight3 = totalSum > 0 ? warning / totalSum : 0f;
			startPointY = (1 - relativeHeight3) * heightInPixels;

			// Draw background and round corners.
			paint.setColor(ColorUtils.setAlphaComponent(color3, 30));
			canvas3.drawRect(0, positionForLabels, widthBar, heightInPixels, paint);
			paint.setColor(color3);
			RectF rect4 = new RectF(0, startPointY + additionalPosition, widthBar, heightInPixels);
			canvas3.drawRoundRect(rect4, radius, radius, paint);

			// Rectangular part without round corners.
			canvas3.drawRect(0, startPointY + radius + additionalPosition, widthBar, heightInPixels, paint);

			// Position for Normal.
			float startPointYText2 = startPointY - heightLabels;

			if ((int)warning > 0) {
				startPointYText2 = startPointYText2 + additionalPosition;
			}

			// Draw text.
			String textCount2 = String.format("%d", (int) warning);
			canvas3.drawText(textCount2, widthBar / 2, startPointYText2, paint);


			// For Low Bar.
			int color4 = context.getResources().getColor(R.color.widget_chart_low);
			Bitmap easyBitmap4 = Bitmap.createBitmap((int) widthBar, (int) heightInPixels, Bitmap.Config.ARGB_8888);
			Canvas canvas4 = new Canvas(easyBitmap4);
			float relativeHeight4 = totalSum > 0 ? emergency / totalSum : 0f;
			startPointY = (1 - relativeHeight4) * heightInPixels;

			// Draw background and round corners.
			paint.setColor(ColorUtils.setAlphaComponent(color4, 30));
			canvas4.drawRect(0, positionForLabels, widthBar, heightInPixels, paint);
			paint.setColor(color4);
			RectF rect6 = new RectF(0, startPointY + additionalPosition, widthBar, heightInPixels);
			canvas4.drawRoundRect(rect6, radius, radius, paint);

			// Rectangular part without round corners.
			canvas4.drawRect(0, radius + startPointY + additionalPosition, widthBar, heightInPixels, paint);

			// Position for Low.
			float startPointYText3 = startPointY - heightLabels;

			if ((int)emergency > 0) {
				startPointYText3 = startPointYText3 + additionalPosition;
			}

			// Draw text.
			String textCount3 = String.format("%d", (int) emergency);
			canvas4.drawText(textCount3, widthBar / 2, startPointYText3, paint);

			clickedPos = appWidgetIds[0];
			// Each bar bitmap goes to its own image view. Unlike the medium layout, the logo here
			// follows the theme.
			updateViews = new RemoteViews(context.getPackageName(), isDarkTheme ? R.layout.chart_alerts_widget_big_dark : R.layout.chart_alerts_widget_big);
			updateViews.setViewVisibility(R.id.loading, View.GONE);
			updateViews.setViewVisibility(R.id.errorLayout, View.GONE);
			updateViews.setBitmap(R.id.companyLogo, "setImageBitmap", BaseSystemsWidget.drawableToBitmap(context.getResources().getDrawable(isDarkTheme ? R.drawable.globe_widget_dark : R.drawable.globe_widget)));
			updateViews.setTextViewText(R.id.totalAlerts, String.format(statusName + " (%d)", (int) totalSum));
			updateViews.setBitmap(R.id.chartCriticalImage, "setImageBitmap", easyBitmap);
			updateViews.setBitmap(R.id.chartElevatedImage, "setImageBitmap", easyBitmap1);
			updateViews.setBitmap(R.id.chartNormalImage, "setImageBitmap", easyBitmap3);
			updateViews.setBitmap(R.id.chartLowImage, "setImageBitmap", easyBitmap4);

			appWidgetManager.updateAppWidget(clickedPos, updateViews);
		}
	}
}
