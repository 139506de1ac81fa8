/*
 * Fills a cloud backup job details screen. bindData finds the header views, sets the strength
 * indicator's colors and registers a CloudBackupDetailsCallback on the BackupJobBaseFragment; each
 * loaded result then reaches showDetails. showDetails updates the inherited list, the title, the
 * percentage with its strength level, the optional portions and icon, and the status text. The
 * status gets a spinner while the job runs and a clock icon otherwise. The search box is exposed
 * through addSearchWatcher and setSearchVisible, which need bindData to have run first.
 */
package app.ui.controllers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.dialogs.IconBuilder;
import app.lock.ControllerFragment;
import app.loaders.BaseController;
import app.util3.DeviceUtils;
import app.util3.ViewUtils;

import cloudbackup.ui.BackupJobBaseFragment;

import com.prilatix.R;
import com.prilatix.data.types.cloudbackup.BackupJobStatus;
import com.prilatix.ui.load.CloudBackupJobDetailsListLoaderData;
import com.prilatix.ui.widgets.PortionView;
import com.prilatix.ui.widgets.StrengthIndicator;

public final class CloudBackupJobDetailsController extends ListFragment {
    private TextView percentView;
    private StrengthIndicator strengthIndicator;
    private TextView titleView;
    private PortionView portionView;
    private ImageView iconView;
    private EditText searchEditText;
    private TextView statusValueView;
    private TextView statusLabelView;

    @Override
    protected final View buildView(ControllerFragment controllerFragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.details_cloud_backup_job, (ViewGroup) null);
    }

    @Override
    protected final void bindData(View view, ControllerFragment controllerFragment, BaseController baseController) {
        BackupJobBaseFragment backupJobFragment = (BackupJobBaseFragment) baseController;
        // setupList runs before the header lookups and before the listener is registered, so the
        // list is ready when a result reaches updateList.
        setupList(view, controllerFragment, backupJobFragment);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.portionView = (PortionView) view.findViewById(R.id.portionView);
        this.percentView = (TextView) view.findViewById(R.id.percentTextView);
        this.iconView = (ImageView) view.findViewById(R.id.image);
        this.searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        this.statusValueView = (TextView) view.findViewById(R.id.statusValueTextView);
        this.statusLabelView = (TextView) view.findViewById(R.id.statusLabelTextView);
        this.strengthIndicator = (StrengthIndicator) view.findViewById(R.id.strengthIndicator);
        this.strengthIndicator.setActiveColor(ContextCompat.getColor(view.getContext(), R.color.primary_color));
        this.strengthIndicator.setInactiveColor(ContextCompat.getColor(view.getContext(), R.color.neutral));
        this.strengthIndicator.reset();
        // The status label is shown only on tablets; phones show the status value alone.
        this.statusLabelView.setVisibility(DeviceUtils.isTablet(view.getContext()) ? 0 : 8);
        backupJobFragment.setLoadListener(new CloudBackupDetailsCallback(this));
    }

    /**
     * searchEditText is assigned in bindData, so calling this earlier throws NullPointerException.
     */
    public final void addSearchWatcher(TextWatcher textWatcher) {
        this.searchEditText.addTextChangedListener(textWatcher);
    }

    protected final void showDetails(CloudBackupJobDetailsListLoaderData cloudBackupJobDetailsListLoaderData) {
        updateList(cloudBackupJobDetailsListLoaderData);
        this.titleView.setText(cloudBackupJobDetailsListLoaderData.getTitle());
        TextView percentText = this.percentView;
        // A position of 42 is shown as "42%"; the same value drives the strength level below.
        percentText.setText(cloudBackupJobDetailsListLoaderData.getPosition() + "%");
        // Portions and icon are only replaced when the result carries them (non-null portions,
        // positive resource id), so earlier values remain otherwise.
        if (cloudBackupJobDetailsListLoaderData.getPortions() != null) {
            this.portionView.setPortions(cloudBackupJobDetailsListLoaderData.getPortions());
        }
        if (cloudBackupJobDetailsListLoaderData.getIconResId() > 0) {
            this.iconView.setImageResource(cloudBackupJobDetailsListLoaderData.getIconResId());
        }
        // Stop a spinner left over from a previous running state
        Drawable[] compoundDrawables = this.statusValueView.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the left
        // drawable, where the status icon is placed below.
        if (compoundDrawables != null && compoundDrawables.length > 0) {
            Drawable drawable = compoundDrawables[0];
            if ((drawable instanceof AnimatedVectorDrawableCompat) && ((AnimatedVectorDrawableCompat) drawable).isRunning()) {
                ((AnimatedVectorDrawableCompat) compoundDrawables[0]).stop();
            }
        }
        this.strengthIndicator.setLevel(ViewUtils.getStrengthLevel(cloudBackupJobDetailsListLoaderData.getPosition()));
        this.statusValueView.setText(cloudBackupJobDetailsListLoaderData.getStatus().value);
        // A running job gets a fresh spinner drawable on each result; the early return keeps the
        // clock icon below from replacing it.
        if (cloudBackupJobDetailsListLoaderData.getStatus() == BackupJobStatus.RUNNING) {
            AnimatedVectorDrawableCompat spinner = AnimatedVectorDrawableCompat.create(this.statusValueView.getContext(), R.drawable.spinner_animation);
            this.statusValueView.setCompoundDrawablesWithIntrinsicBounds((Drawable) spinner, (Drawable) null, (Drawable) null, (Drawable) null);
            spinner.start();
            return;
        }
        // Any status other than RUNNING gets the clock icon, tinted intermediate for PROVISIONING
        // and primary_color for all others.
        int colorRes = cloudBackupJobDetailsListLoaderData.getStatus() == BackupJobStatus.PROVISIONING ? R.color.intermediate : R.color.primary_color;
        IconBuilder iconBuilder = IconBuilder.from(this.statusValueView.getContext());
        iconBuilder.setIcon(R.drawable.bs_clock);
        iconBuilder.setColor(colorRes);
        this.statusValueView.setCompoundDrawablesWithIntrinsicBounds(iconBuilder.build(), (Drawable) null, (Drawable) null, (Drawable) null);
    }

    public final void setSearchVisible(boolean z) {
        // Uses GONE rather than INVISIBLE so a hidden search box takes no space.
        this.searchEditText.setVisibility(z ? 0 : 8);
    }
}
